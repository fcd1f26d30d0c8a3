/*
 * Runs five maps, inputImageTexture2 to 6, through IFImageFilter's shader: a rim multiply, a soft
 * light, the sutro curve on colour at 60% saturation, a 30% metal multiply, and a second rim
 * multiply by the edge burn map.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Sutro: dark, muted purple-brown with burnt edges. */
public class IFSutroFilter extends IFImageFilter {

    /**
     * Both rim steps are weighted by 1 − vignette(uv). Pixels within 0.35 of the centre are
     * untouched by either, so the edges are darkened twice over.
     */
    public IFSutroFilter(Context context) {
        super(context, ""
                + "  c *= mix(vec3(1.0), texture2D(inputImageTexture2, uv).rgb, 1.0 - vignette(uv));\n"
                + "  c = softLight(c, texture2D(inputImageTexture3, uv).rgb);\n"
                + "  c = curves(inputImageTexture4, adjustSaturation(c, 0.6));\n"
                + "  c = mix(c, c * texture2D(inputImageTexture5, uv).rgb, 0.3);\n"
                + "  c *= mix(vec3(1.0), texture2D(inputImageTexture6, uv).rgb, 1.0 - vignette(uv));\n",
                R.drawable.vignette_map, R.drawable.soft_light, R.drawable.sutro_curves,
                R.drawable.sutro_metal, R.drawable.sutro_edge_burn);
    }
}
