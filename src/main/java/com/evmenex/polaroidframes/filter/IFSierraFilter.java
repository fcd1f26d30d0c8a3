/*
 * Feeds IFImageFilter four maps as inputImageTexture2 to 5: a 20% overlay and a 20% screen, the
 * sierra curve on colour at 85% saturation, then an edge multiply by sierra_vignette.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Sierra: faded, soft contrast with a gentle dark rim. */
public class IFSierraFilter extends IFImageFilter {

    /**
     * The map order matters, because each map's position picks its sampler. Swapping sierra_map
     * and sierra_vignette would run the vignette image as a curve.
     */
    public IFSierraFilter(Context context) {
        super(context, ""
                + "  c = mix(c, overlay(c, texture2D(inputImageTexture2, uv).rgb), 0.2);\n"
                + "  c = mix(c, screen(c, texture2D(inputImageTexture3, uv).rgb), 0.2);\n"
                + "  c = curves(inputImageTexture4, adjustSaturation(c, 0.85));\n"
                + "  c *= mix(vec3(1.0), texture2D(inputImageTexture5, uv).rgb, 1.0 - vignette(uv));\n",
                R.drawable.blackboard, R.drawable.overlay_map, R.drawable.sierra_map, R.drawable.sierra_vignette);
    }
}
