/*
 * Boosts saturation before the lomo curve, multiplies toward vignette_map at the edges, then
 * darkens by distance from the centre, all inside IFImageFilter's shader.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Lomo: saturated, punchy colour with a strong dark vignette. */
public class IFLomoFilter extends IFImageFilter {

    /**
     * The last line scales by 0.55 + 0.45 × vignette(uv). That is 1 near the centre and about 0.64
     * at a corner, where vignette is about 0.2.
     */
    public IFLomoFilter(Context context) {
        super(context, ""
                + "  c = curves(inputImageTexture2, adjustSaturation(c, 1.3));\n"
                + "  c *= mix(vec3(1.0), texture2D(inputImageTexture3, uv).rgb, 1.0 - vignette(uv));\n"
                + "  c *= 0.55 + 0.45 * vignette(uv);\n",
                R.drawable.lomo_map, R.drawable.vignette_map);
    }
}
