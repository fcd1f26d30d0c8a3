/*
 * Runs three passes in IFImageFilter's shader, using maps bound in the order given as
 * inputImageTexture2 to 4: an overlay with blackboard, a screen with overlay_map, then the amaro
 * curve.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Amaro: brighter middle and a soft warm fade (blackboard, overlay map, amaro curves). */
public class IFAmaroFilter extends IFImageFilter {

    /**
     * The screen is weighted 0.2 × vignette(uv). That is the full 0.2 within 0.35 of the centre,
     * and about 0.04 at a corner (distance 0.707, where vignette is about 0.2).
     */
    public IFAmaroFilter(Context context) {
        super(context, ""
                + "  vec3 board = texture2D(inputImageTexture2, uv).rgb;\n"
                + "  c = mix(c, overlay(c, board), 0.3);\n"
                + "  c = mix(c, screen(c, texture2D(inputImageTexture3, uv).rgb), 0.2 * vignette(uv));\n"
                + "  c = curves(inputImageTexture4, c);\n",
                R.drawable.blackboard, R.drawable.overlay_map, R.drawable.amaro_map);
    }
}
