/*
 * Passes IFImageFilter five maps, bound as inputImageTexture2 to 6. Edge burn is applied first
 * toward the rim, then the hefe curve, a 30% boosted luma-gradient step, a soft light with its
 * map, and a 20% metal multiply.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Hefe: rich contrast and warm saturation, with burnt edges. */
public class IFHefeFilter extends IFImageFilter {

    /**
     * softLight leaves a channel unchanged where the map is 0.5: (1 − 1) × a² + 2 × 0.5 × a = a.
     * Darker map values pull the channel down, and lighter ones push it up.
     */
    public IFHefeFilter(Context context) {
        super(context, ""
                + "  c *= mix(vec3(1.0), texture2D(inputImageTexture2, uv).rgb, 1.0 - vignette(uv));\n"
                + "  c = curves(inputImageTexture3, c);\n"
                + "  c = mix(c, curves(inputImageTexture4, vec3(luma(c))) * c * 1.5, 0.3);\n"
                + "  c = softLight(c, texture2D(inputImageTexture5, uv).rgb);\n"
                + "  c = mix(c, c * texture2D(inputImageTexture6, uv).rgb, 0.2);\n",
                R.drawable.edge_burn, R.drawable.hefe_map, R.drawable.hefe_gradient_map,
                R.drawable.hefe_soft_light, R.drawable.hefe_metal);
    }
}
