package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Lord Kelvin: hot orange-yellow, like an old faded print left in the sun. */
public class IFLordKelvinFilter extends IFImageFilter {

    public IFLordKelvinFilter(Context context) {
        // After the curve, red gains 10% and blue drops 20%; red above about 0.91 clips at 1.
        super(context, ""
                + "  c = curves(inputImageTexture2, c) * vec3(1.1, 1.0, 0.8);\n",
                R.drawable.kelvin_map);
    }
}
