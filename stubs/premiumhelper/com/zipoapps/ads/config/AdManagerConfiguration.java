// Stand-in for the PremiumHelper SDK (com.zipoapps), an ad and billing service that no registry serves.
package com.zipoapps.ads.config;

/** The ad unit ids the app was configured with; kept as given. */
public class AdManagerConfiguration {
    public final String bannerAd, interstitialAd, rewardedAd, nativeAd, exitBannerAd, exitNativeAd;

    private AdManagerConfiguration(Builder b) {
        bannerAd = b.bannerAd;
        interstitialAd = b.interstitialAd;
        rewardedAd = b.rewardedAd;
        nativeAd = b.nativeAd;
        exitBannerAd = b.exitBannerAd;
        exitNativeAd = b.exitNativeAd;
    }

    public static class Builder {
        private String bannerAd, interstitialAd, rewardedAd, nativeAd, exitBannerAd, exitNativeAd;

        public Builder bannerAd(String id) { bannerAd = id; return this; }

        public Builder interstitialAd(String id) { interstitialAd = id; return this; }

        public Builder rewardedAd(String id) { rewardedAd = id; return this; }

        public Builder nativeAd(String id) { nativeAd = id; return this; }

        public Builder exitBannerAd(String id) { exitBannerAd = id; return this; }

        public Builder exitNativeAd(String id) { exitNativeAd = id; return this; }

        public AdManagerConfiguration build() { return new AdManagerConfiguration(this); }
    }
}
