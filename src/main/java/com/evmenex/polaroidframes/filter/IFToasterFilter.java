/*
 * Gives IFImageFilter five maps as inputImageTexture2 to 6: a 20% metal multiply, a soft light,
 * the toaster curve, an edge-weighted warm overlay, then a colour shift curve last.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Toaster: burnt, warm centre glow and brown edges. */
public class IFToasterFilter extends IFImageFilter {

    /**
     * The overlay weight is 1 − vignette(uv): none within 0.35 of the centre, and full strength
     * from distance 0.85 outward. The centre keeps only the curves.
     */
    public IFToasterFilter(Context context) {
        super(context, ""
                + "  c = mix(c, c * texture2D(inputImageTexture2, uv).rgb, 0.2);\n"
                + "  c = softLight(c, texture2D(inputImageTexture3, uv).rgb);\n"
                + "  c = curves(inputImageTexture4, c);\n"
                + "  c = mix(c, overlay(c, texture2D(inputImageTexture5, uv).rgb), 1.0 - vignette(uv));\n"
                + "  c = curves(inputImageTexture6, c);\n",
                R.drawable.toaster_metal, R.drawable.toaster_soft_light, R.drawable.toaster_curves,
                R.drawable.toaster_overlay_map_warm, R.drawable.toaster_color_shift);
    }
}
