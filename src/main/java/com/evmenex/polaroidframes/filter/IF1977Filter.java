/*
 * Builds a shader body for IFImageFilter that reads two maps. nmap is bound as inputImageTexture2
 * for the curve, and nblowout as inputImageTexture3, screened over the photo at 25%.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** 1977: faded, lifted blacks with a pink-red cast (nmap curves, nblowout light). */
public class IF1977Filter extends IFImageFilter {

    /**
     * The last line scales and lifts the colour: a curve result of 0 becomes (0.06, 0.03, 0.04),
     * and 1 becomes (1.12, 0.97, 1.02), which the base clamps to 1.
     */
    public IF1977Filter(Context context) {
        super(context, ""
                + "  c = curves(inputImageTexture2, c);\n"
                + "  c = mix(c, screen(c, texture2D(inputImageTexture3, uv).rgb), 0.25);\n"
                + "  c = c * vec3(1.06, 0.94, 0.98) + vec3(0.06, 0.03, 0.04);\n",
                R.drawable.nmap, R.drawable.nblowout);
    }
}
