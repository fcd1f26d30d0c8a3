package com.evmenex.polaroidframes.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Base of the IF* looks: a fragment shader over the photo (inputImageTexture) that also reads up
 * to six texture maps, loaded from drawables and bound as inputImageTexture2, 3, and so on in the
 * order given. A subclass passes only the body of main(): it reads and changes vec3 c, the
 * photo's colour at uv, and can use the helpers below. Curve maps are read along their middle
 * row: curves(map, c) looks each channel up in the same channel of the map.
 */
public class IFImageFilter extends GPUImageFilter {

    /**
     * Samplers go up to inputImageTexture7, so a subclass can pass at most six maps. luma uses
     * Rec. 601 weights. vignette(uv) is 1 within 0.35 of the centre and 0 beyond 0.85; a corner,
     * at about 0.707, gets roughly 0.2. Examples: screen(0.5, 0.5) is 0.75; softLight with b = 0.5
     * returns a unchanged.
     */
    private static final String HEADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform sampler2D inputImageTexture3;\n"
            + "uniform sampler2D inputImageTexture4;\n"
            + "uniform sampler2D inputImageTexture5;\n"
            + "uniform sampler2D inputImageTexture6;\n"
            + "uniform sampler2D inputImageTexture7;\n"
            + "vec3 curves(sampler2D map, vec3 c) {\n"
            + "  return vec3(texture2D(map, vec2(c.r, 0.5)).r, texture2D(map, vec2(c.g, 0.5)).g,"
            + " texture2D(map, vec2(c.b, 0.5)).b);\n"
            + "}\n"
            + "float luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }\n"
            + "vec3 screen(vec3 a, vec3 b) { return 1.0 - (1.0 - a) * (1.0 - b); }\n"
            + "vec3 overlay(vec3 a, vec3 b) {\n"
            + "  return mix(2.0 * a * b, 1.0 - 2.0 * (1.0 - a) * (1.0 - b), step(0.5, a));\n"
            + "}\n"
            + "vec3 softLight(vec3 a, vec3 b) { return (1.0 - 2.0 * b) * a * a + 2.0 * b * a; }\n"
            + "vec3 adjustSaturation(vec3 c, float amount) { return mix(vec3(luma(c)), c, amount); }\n"
            + "float vignette(vec2 uv) { return 1.0 - smoothstep(0.35, 0.85, distance(uv, vec2(0.5))); }\n";

    private final Context context;
    private final int[] mapResources;
    private final int[] textureIds;
    private final int[] uniforms;

    public IFImageFilter(Context context, String mainBody, int... mapResources) {
        // mainBody is pasted between the setup and the output, so it must be complete GLSL
        // statements. The result is clamped to 0..1 and keeps the photo's alpha.
        super(NO_FILTER_VERTEX_SHADER, HEADER
                + "void main() {\n"
                + "  vec4 source = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec3 c = source.rgb;\n"
                + mainBody
                + "  gl_FragColor = vec4(clamp(c, 0.0, 1.0), source.a);\n"
                + "}\n");
        // The application context keeps the filter from holding on to an activity.
        this.context = context.getApplicationContext();
        this.mapResources = mapResources;
        this.textureIds = new int[mapResources.length];
        this.uniforms = new int[mapResources.length];
    }

    @Override
    public void onInit() {
        super.onInit();
        for (int i = 0; i < mapResources.length; i++) {
            // Runs after super.onInit has linked the program; map i answers to inputImageTexture(i
            // + 2).
            uniforms[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
            textureIds[i] = OpenGlUtils.NO_TEXTURE;
        }
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Decoding and upload run on the GL thread before the next draw, where a GL context is
        // current.
        runOnDraw(() -> {
            for (int i = 0; i < mapResources.length; i++) {
                Bitmap map = BitmapFactory.decodeResource(context.getResources(), mapResources[i]);
                // The last argument has the bitmap recycled once it is uploaded.
                textureIds[i] = OpenGlUtils.loadTexture(map, OpenGlUtils.NO_TEXTURE, true);
            }
        });
    }

    @Override
    protected void onDrawArraysPre() {
        for (int i = 0; i < mapResources.length; i++) {
            // Unit 0 holds the photo; the maps take units 3 and up.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
            GLES20.glUniform1i(uniforms[i], 3 + i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
        // Marks the ids as unloaded so they no longer name deleted textures.
        for (int i = 0; i < textureIds.length; i++) textureIds[i] = OpenGlUtils.NO_TEXTURE;
    }
}
