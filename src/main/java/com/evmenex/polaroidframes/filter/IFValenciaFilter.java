/*
 * Applies the valencia curve in IFImageFilter's shader, then mixes in 25% of the luma run through
 * the gradient map.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Valencia: warm, faded, slightly yellow vintage. */
public class IFValenciaFilter extends IFImageFilter {

    /**
     * The second curve receives grey (luma in all three channels), so each channel of the gradient
     * map sets the tint.
     */
    public IFValenciaFilter(Context context) {
        super(context, ""
                + "  c = curves(inputImageTexture2, c);\n"
                + "  c = mix(c, curves(inputImageTexture3, vec3(luma(c))), 0.25);\n",
                R.drawable.valencia_map, R.drawable.valencia_gradient_map);
    }
}
