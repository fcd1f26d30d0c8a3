/*
 * Runs five maps through IFImageFilter's shader as inputImageTexture2 to 6: a curve, a 50%
 * overlay, an edge multiply by vignette_map, a 20% screen with the blowout map, and a final curve
 * applied after 0.8 saturation.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Earlybird: washed-out warm sepia with a dark rim. */
public class IFEarlybirdFilter extends IFImageFilter {

    /**
     * The multiply is weighted by 1 − vignette(uv). A pixel within 0.35 of the centre keeps its
     * colour, and one at distance 0.85 or more is fully multiplied by the map.
     */
    public IFEarlybirdFilter(Context context) {
        super(context, ""
                + "  c = curves(inputImageTexture2, c);\n"
                + "  c = mix(c, overlay(c, texture2D(inputImageTexture3, uv).rgb), 0.5);\n"
                + "  c *= mix(vec3(1.0), texture2D(inputImageTexture4, uv).rgb, 1.0 - vignette(uv));\n"
                + "  c = screen(c, texture2D(inputImageTexture5, uv).rgb * 0.2);\n"
                + "  c = curves(inputImageTexture6, adjustSaturation(c, 0.8));\n",
                R.drawable.earlybird_curves, R.drawable.earlybird_overlay_map, R.drawable.vignette_map,
                R.drawable.earlybird_blowout, R.drawable.earlybird_map);
    }
}
