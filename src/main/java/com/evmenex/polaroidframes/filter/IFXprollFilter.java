/*
 * Applies the xpro curve in IFImageFilter's shader, then a 30% self-overlay for contrast and an
 * edge multiply by vignette_map.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** X-Pro II: cross-processed, strong contrast and colour with a dark vignette. */
public class IFXprollFilter extends IFImageFilter {

    /**
     * overlay(c, c) pushes tones away from 0.5: 0.25 becomes 0.125 and 0.75 becomes 0.875, then
     * only 30% of that change is kept.
     */
    public IFXprollFilter(Context context) {
        super(context, ""
                + "  c = curves(inputImageTexture2, c);\n"
                + "  c = mix(c, overlay(c, c), 0.3);\n"
                + "  c *= mix(vec3(1.0), texture2D(inputImageTexture3, uv).rgb, 1.0 - vignette(uv));\n",
                R.drawable.xpro_map, R.drawable.vignette_map);
    }
}
