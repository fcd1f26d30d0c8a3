/*
 * Chains five maps, bound in order as inputImageTexture2 to 6, through IFImageFilter's shader: a
 * process curve, a 40% multiply by the blowout map, a contrast curve, a desaturated luma-curve
 * step, and a final screen.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Brannan: hard contrast, low saturation and a metallic yellow-green tint. */
public class IFBrannanFilter extends IFImageFilter {

    /**
     * adjustSaturation(c, 0.7) keeps 70% of each channel's distance from grey. The result is
     * multiplied by the luma curve and a gain of 1.2, then screened with the last map at quarter
     * strength.
     */
    public IFBrannanFilter(Context context) {
        super(context, ""
                + "  c = curves(inputImageTexture2, c);\n"
                + "  c = mix(c, c * texture2D(inputImageTexture3, uv).rgb, 0.4);\n"
                + "  c = curves(inputImageTexture4, c);\n"
                + "  c = adjustSaturation(c, 0.7) * curves(inputImageTexture5, vec3(luma(c))) * 1.2;\n"
                + "  c = screen(c, texture2D(inputImageTexture6, uv).rgb * 0.25);\n",
                R.drawable.brannan_process, R.drawable.brannan_blowout, R.drawable.brannan_contrast,
                R.drawable.brannan_luma, R.drawable.brannan_screen);
    }
}
