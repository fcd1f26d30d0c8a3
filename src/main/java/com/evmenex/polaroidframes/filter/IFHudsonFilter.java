/*
 * Gives IFImageFilter three maps as inputImageTexture2 to 4: a 40% multiply by the background map,
 * a 30% overlay with overlay_map, then the hudson curve with a cool channel scale.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Hudson: cool, icy highlights and a bright centre. */
public class IFHudsonFilter extends IFImageFilter {

    /**
     * The final scale cools the colour: a curve result of (0.5, 0.5, 0.5) becomes (0.475, 0.5,
     * 0.54).
     */
    public IFHudsonFilter(Context context) {
        super(context, ""
                + "  vec3 background = texture2D(inputImageTexture2, uv).rgb;\n"
                + "  c = mix(c, c * background, 0.4);\n"
                + "  c = mix(c, overlay(c, texture2D(inputImageTexture3, uv).rgb), 0.3);\n"
                + "  c = curves(inputImageTexture4, c) * vec3(0.95, 1.0, 1.08);\n",
                R.drawable.hudson_background, R.drawable.overlay_map, R.drawable.hudson_map);
    }
}
