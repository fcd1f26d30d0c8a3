// Stand-in for the PremiumHelper SDK (com.zipoapps), an ad and billing service that no registry serves.
package com.zipoapps.premiumhelper;

import android.app.Application;

import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

/** Holds the configuration given at start; getInstance fails before initialize, as the SDK does. */
public class PremiumHelper {
    private static PremiumHelper instance;

    public final Application application;
    public final PremiumHelperConfiguration configuration;

    private PremiumHelper(Application application, PremiumHelperConfiguration configuration) {
        this.application = application;
        this.configuration = configuration;
    }

    public static void initialize(Application application, PremiumHelperConfiguration configuration) {
        instance = new PremiumHelper(application, configuration);
    }

    public static PremiumHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PremiumHelper.initialize() was not called");
        }
        return instance;
    }

    /** No consent form can be shown without the ad network. */
    public boolean isConsentAvailable() {
        return false;
    }
}
