package com.evmenex.polaroidframes;

import android.app.Application;

import com.evmenex.polaroidframes.utils.PhUtils;

/**
 * Sets up PremiumHelper once per process, before any screen uses it.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so PhUtils is ready for every screen.
        PhUtils.initialize(this);
    }
}
