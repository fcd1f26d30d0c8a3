/*
 * Wraps the PremiumHelper library behind static methods for the rest of the app. initialize
 * assembles one configuration from app resources (ad unit ids, rate dialog settings, premium
 * screen layouts, legal links) and passes it to PremiumHelper.initialize. Most other methods
 * forward directly to the Premium facade. The interstitial and rewarded display methods first
 * check hasActivePurchase and show nothing to users with an active purchase. showRewardedAd adapts
 * the library's reward and full-screen listeners to the app's RewardedCallback and requests a new
 * rewarded ad after each dismissal or failure to show.
 */
package com.evmenex.polaroidframes.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zipoapps.ads.PhAdError;
import com.zipoapps.ads.PhFullScreenContentCallback;
import com.zipoapps.ads.PhOnUserEarnedRewardListener;
import com.zipoapps.ads.config.AdManagerConfiguration;
import com.zipoapps.premiumhelper.Premium;
import com.zipoapps.premiumhelper.PremiumHelper;
import com.zipoapps.premiumhelper.configuration.Configuration;
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.zipoapps.premiumhelper.ui.rate.RateDialogConfiguration;
import com.zipoapps.premiumhelper.ui.rate.RateHelper;
import com.evmenex.polaroidframes.MainActivity;
import com.evmenex.polaroidframes.R;

import timber.log.Timber;

public class PhUtils {

    public static void initialize(Application application) {
        // Debug mode is fixed off here and passed to the builder; test ads are likewise turned off
        // further down.
        boolean isDebugMode = false;
        // Create configuration
        PremiumHelperConfiguration configuration = new PremiumHelperConfiguration.Builder(isDebugMode)
                //Set main activity
                .mainActivityClass(MainActivity.class)
                //Set main offer
                .configureMainOffer(application.getString(R.string.ph_main_sku))
                //Set layout for "Start Like a Pro" screen
                .startLikeProActivityLayout(R.layout.activity_start_like_pro_x_to_close)
                //Set layouts for relaunch screens
                .relaunchPremiumActivityLayout(R.layout.activity_relaunch_premium)
                .relaunchOneTimeActivityLayout(R.layout.activity_relaunch_premium_one_time)
                //Set rate bar configuration
                .rateDialogConfiguration(getRateBarConfiguration(application))
                // Set configuration ads
                .adManagerConfiguration(getAdMobConfig(application), null)
                // Show ads on exit confirmation
                .showExitConfirmationAds(true)
                // Set interstitial capping
                .setInterstitialCapping(20)
                // Use real ads
                .useTestAds(false)
                // Set happy moment capping
                .setHappyMomentCapping(2 * 60)
                //Set terms and conditions url
                .termsAndConditionsUrl(application.getString(R.string.ph_terms_link))
                //Set privacy policy url
                .privacyPolicyUrl(application.getString(R.string.ph_privacy_policy_link))
                .build();

        // The rate dialog and ad settings built by the two helpers below are embedded in this
        // configuration, so they only take effect through this call.
        PremiumHelper.initialize(application, configuration);
    }

    /**
     * Reads six ad unit ids from string resources: banner, interstitial, rewarded, native and the
     * two exit-screen variants used by the exit confirmation ads enabled above.
     */
    private static AdManagerConfiguration getAdMobConfig(Context context) {
        return new AdManagerConfiguration.Builder()
                .bannerAd(context.getString(R.string.ph_banner_ad_id))
                .interstitialAd(context.getString(R.string.ph_interstitial_ad_id))
                .rewardedAd(context.getString(R.string.ph_rewarded_ad_id))
                .nativeAd(context.getString(R.string.ph_native_ad_id))
                .exitBannerAd(context.getString(R.string.ph_exit_banner_ad_id))
                .exitNativeAd(context.getString(R.string.ph_exit_native_ad_id))
                .build();
    }

    /**
     * Builds a star-style rate dialog in VALIDATE_INTENT mode, tinted with the app's purple button
     * color, starting at session 3, with separate regular and VIP support addresses.
     */
    private static RateDialogConfiguration getRateBarConfiguration(Context context) {
        //Setup style of default rate bar
        RateDialogConfiguration.RateBarDialogStyle rateBarStyle = new RateDialogConfiguration.RateBarDialogStyle.Builder()
                .buttonColor(R.color.purple_main)
                .build();
        //Setup rate bar configuration
        return new RateDialogConfiguration.Builder()
                .dialogType(Configuration.RateDialogType.STARS)
                .dialogMode(RateHelper.RateMode.VALIDATE_INTENT)
                .rateSessionStart(3)
                .dialogStyle(rateBarStyle)
                .supportEmail(context.getString(R.string.ph_support_email))
                .supportEmailVip(context.getString(R.string.ph_support_email_vip))
                .build();
    }

    public static boolean hasActivePurchase() {
        return Premium.hasActivePurchase();
    }

    /**
     * The debug log is written even when the ad is then skipped for a purchasing user.
     */
    public static void showInterstitialAdOnNextActivity(Activity activity) {
        Timber.d("InterstitialAd: showInterstitialAdOnNextActivity(): Activity=%s", activity.getClass().getSimpleName());
        if (!hasActivePurchase()) {
            Premium.Ads.showInterstitialAdOnNextActivity(activity);
        }
    }

    public static void showInterstitialAd(Activity activity) {
        Timber.d("InterstitialAd: showInterstitialAd(): Activity=%s", activity.getClass().getSimpleName());
        if (!hasActivePurchase()) {
            // No content callback is passed, so the caller is not told when the interstitial
            // closes or fails.
            Premium.Ads.showInterstitialAd(activity, null);
        }
    }

    public static void showPremiumOffering(Activity activity, String offer) {
        Premium.showPremiumOffering(activity, offer);
    }

    public static void onHappyMoment(AppCompatActivity activity, int delayMillis) {
        Premium.onHappyMoment(activity, -1, delayMillis);
    }

    public static void showHappyMomentOnNextActivity(AppCompatActivity activity, int delayMillis) {
        Premium.showHappyMomentOnNextActivity(activity, delayMillis);
    }

    public static void showTermsAndConditions(AppCompatActivity activity) {
        Premium.showTermsAndConditions(activity);
    }

    public static void sendEmail(Activity activity) {
        // The same support address resource is passed as both email arguments.
        Premium.Utils.sendEmail(activity, activity.getString(R.string.ph_support_email), activity.getString(R.string.ph_support_email));
    }

    public static void shareMyApp(Activity activity) {
        Premium.Utils.shareMyApp(activity);
    }

    public static void ignoreNextAppStart() {
        Premium.ignoreNextAppStart();
    }

    public static void showPrivacyPolicy(Activity activity) {
        Premium.showPrivacyPolicy(activity);
    }

    public static void showRateDialog(FragmentManager fragmentManager) {
        Premium.showRateDialog(fragmentManager);
    }

    public static boolean onMainActivityBackPressed(Activity activity) {
        return Premium.onMainActivityBackPressed(activity);
    }

    public static void loadRewardedAd(Activity activity) {
        Premium.Ads.loadRewardedAd(activity);
    }

    /**
     * For users with an active purchase, neither callback method is ever invoked, so a caller
     * waiting on the reward hears nothing.
     */
    public static void showRewardedAd(Activity activity, RewardedCallback callback) {
        Timber.d("InterstitialAd: showRewardedAd(): Activity=%s", activity.getClass().getSimpleName());
        if (!hasActivePurchase()) {
            Premium.Ads.showRewardedAd(activity, new PhOnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(int amount) {
                    callback.onEarnedReward(amount);
                }
            }, new PhFullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(PhAdError adError) {
                    // The failure is reported first, then a fresh rewarded ad is requested.
                    callback.onFailedToShow();
                    PhUtils.loadRewardedAd(activity);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dismissal is not reported to the caller; only a new rewarded ad is
                    // requested.
                    PhUtils.loadRewardedAd(activity);
                }
            });
        }
    }

    public static void setDayMode() {
        Premium.Utils.setDayMode();
    }

    public static boolean isConsentAvailable() {
        // Unlike the other methods, this goes through PremiumHelper.getInstance() rather than the
        // Premium facade.
        return PremiumHelper.getInstance().isConsentAvailable();
    }

    /**
     * Callers of showRewardedAd implement this; onEarnedReward receives the amount from the
     * library unchanged.
     */
    public interface RewardedCallback {
        void onEarnedReward(int amount);

        void onFailedToShow();
    }
}
