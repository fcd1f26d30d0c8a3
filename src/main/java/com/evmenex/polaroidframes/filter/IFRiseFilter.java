/*
 * Uses three maps as inputImageTexture2 to 4 in IFImageFilter's shader: a 25% overlay with
 * blackboard, a 25% screen with overlay_map, then the rise curve plus a small warm lift.
 */
package com.evmenex.polaroidframes.filter;

import android.content.Context;

import com.evmenex.polaroidframes.R;

/** Rise: a soft golden glow over lifted, even tones. */
public class IFRiseFilter extends IFImageFilter {

    /**
     * The lift adds 0.04 red and 0.03 green after the curve; blue is unchanged, and anything over
     * 1 is clamped by the base.
     */
    public IFRiseFilter(Context context) {
        super(context, ""
                + "  c = mix(c, overlay(c, texture2D(inputImageTexture2, uv).rgb), 0.25);\n"
                + "  c = mix(c, screen(c, texture2D(inputImageTexture3, uv).rgb), 0.25);\n"
                + "  c = curves(inputImageTexture4, c) + vec3(0.04, 0.03, 0.0);\n",
                R.drawable.blackboard, R.drawable.overlay_map, R.drawable.rise_map);
    }
}
