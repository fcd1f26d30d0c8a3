/*
 * Applies the walden curve with a small lift in IFImageFilter's shader, then multiplies toward
 * vignette_map at the edges.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Walden: washed-out yellow with a light vignette. */
public class IFWaldenFilter extends IFImageFilter {

    /**
     * The lift adds 0.04 to red and green only, before the rim multiply.
     */
    public IFWaldenFilter(Context context) {
        super(context, ""
                + "  c = curves(inputImageTexture2, c) + vec3(0.04, 0.04, 0.0);\n"
                + "  c *= mix(vec3(1.0), texture2D(inputImageTexture3, uv).rgb, 1.0 - vignette(uv));\n",
                R.drawable.walden_map, R.drawable.vignette_map);
    }
}
