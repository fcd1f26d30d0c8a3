/*
 * Applies the nashville curve in IFImageFilter's shader, then a per-channel scale and lift.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Nashville: pastel pink and cream, lifted shadows. */
public class IFNashvilleFilter extends IFImageFilter {

    /**
     * After the curve, 0 becomes (0.08, 0.04, 0.1) and 1 becomes (1.1, 0.99, 1.0) before the base
     * clamps it.
     */
    public IFNashvilleFilter(Context context) {
        super(context, ""
                + "  c = curves(inputImageTexture2, c);\n"
                + "  c = c * vec3(1.02, 0.95, 0.9) + vec3(0.08, 0.04, 0.1);\n",
                R.drawable.nashville_map);
    }
}
