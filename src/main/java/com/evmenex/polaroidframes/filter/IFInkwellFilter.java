package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Inkwell: black and white, its tones set by the inkwell curve. */
public class IFInkwellFilter extends IFImageFilter {

    public IFInkwellFilter(Context context) {
        // Grey goes through the curve; keeping only red gives neutral grey whatever the map's
        // other channels hold.
        super(context, ""
                + "  c = curves(inputImageTexture2, vec3(luma(c)));\n"
                + "  c = vec3(c.r);\n",
                R.drawable.inkwell_map);
    }
}
