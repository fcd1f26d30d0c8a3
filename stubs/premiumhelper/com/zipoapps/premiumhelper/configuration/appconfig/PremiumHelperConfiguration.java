// Stand-in for the PremiumHelper SDK (com.zipoapps), an ad and billing service that no registry serves.
package com.zipoapps.premiumhelper.configuration.appconfig;

import android.app.Activity;

import com.zipoapps.ads.config.AdManagerConfiguration;
import com.zipoapps.premiumhelper.ui.rate.RateDialogConfiguration;

/** Everything the app configured the SDK with; kept as given. */
public class PremiumHelperConfiguration {
    public final boolean debugMode;
    public final Class<? extends Activity> mainActivityClass;
    public final String mainOffer, termsUrl, privacyUrl;
    public final int startLikeProLayout, relaunchLayout, relaunchOneTimeLayout;
    public final RateDialogConfiguration rateDialogConfiguration;
    public final AdManagerConfiguration adManagerConfiguration;
    public final boolean showExitConfirmationAds, useTestAds;
    public final long interstitialCapping, happyMomentCapping;

    private PremiumHelperConfiguration(Builder b) {
        debugMode = b.debugMode;
        mainActivityClass = b.mainActivityClass;
        mainOffer = b.mainOffer;
        termsUrl = b.termsUrl;
        privacyUrl = b.privacyUrl;
        startLikeProLayout = b.startLikeProLayout;
        relaunchLayout = b.relaunchLayout;
        relaunchOneTimeLayout = b.relaunchOneTimeLayout;
        rateDialogConfiguration = b.rateDialogConfiguration;
        adManagerConfiguration = b.adManagerConfiguration;
        showExitConfirmationAds = b.showExitConfirmationAds;
        useTestAds = b.useTestAds;
        interstitialCapping = b.interstitialCapping;
        happyMomentCapping = b.happyMomentCapping;
    }

    public static class Builder {
        private final boolean debugMode;
        private Class<? extends Activity> mainActivityClass;
        private String mainOffer, termsUrl, privacyUrl;
        private int startLikeProLayout, relaunchLayout, relaunchOneTimeLayout;
        private RateDialogConfiguration rateDialogConfiguration;
        private AdManagerConfiguration adManagerConfiguration;
        private boolean showExitConfirmationAds, useTestAds;
        private long interstitialCapping, happyMomentCapping;

        public Builder(boolean debugMode) { this.debugMode = debugMode; }

        public Builder mainActivityClass(Class<? extends Activity> c) { mainActivityClass = c; return this; }

        public Builder configureMainOffer(String sku) { mainOffer = sku; return this; }

        public Builder startLikeProActivityLayout(int layout) { startLikeProLayout = layout; return this; }

        public Builder relaunchPremiumActivityLayout(int layout) { relaunchLayout = layout; return this; }

        public Builder relaunchOneTimeActivityLayout(int layout) { relaunchOneTimeLayout = layout; return this; }

        public Builder rateDialogConfiguration(RateDialogConfiguration c) { rateDialogConfiguration = c; return this; }

        /** The second argument (test ads configuration) is not kept: there is no ad network. */
        public Builder adManagerConfiguration(AdManagerConfiguration c, AdManagerConfiguration testAds) {
            adManagerConfiguration = c;
            return this;
        }

        public Builder showExitConfirmationAds(boolean show) { showExitConfirmationAds = show; return this; }

        public Builder setInterstitialCapping(long seconds) { interstitialCapping = seconds; return this; }

        public Builder useTestAds(boolean test) { useTestAds = test; return this; }

        public Builder setHappyMomentCapping(long seconds) { happyMomentCapping = seconds; return this; }

        public Builder termsAndConditionsUrl(String url) { termsUrl = url; return this; }

        public Builder privacyPolicyUrl(String url) { privacyUrl = url; return this; }

        public PremiumHelperConfiguration build() { return new PremiumHelperConfiguration(this); }
    }
}
