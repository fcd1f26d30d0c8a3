// Stand-in for the PremiumHelper SDK (com.zipoapps), an ad and billing service that no registry serves.
// Billing sells nothing: there is no active purchase unless a test's own call sets one. There is no ad
// network: interstitials are only logged and a rewarded ad fails to show unless a test's own call makes
// one available.
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zipoapps.ads.PhAdError;
import com.zipoapps.ads.PhFullScreenContentCallback;
import com.zipoapps.ads.PhOnUserEarnedRewardListener;

public class Premium {
    public static final String TAG = "PremiumStandIn";

    private static boolean activePurchase = false;

    /** For tests only: the app never calls this, so the app always runs unpaid. */
    public static void setActivePurchaseForTest(boolean purchased) {
        activePurchase = purchased;
    }

    public static boolean hasActivePurchase() {
        return activePurchase;
    }

    public static void showPremiumOffering(Activity activity, String source) {
        Log.i(TAG, "showPremiumOffering: " + source + " (nothing is sold here)");
    }

    public static void onHappyMoment(AppCompatActivity activity, int layout, int delayMillis) {
        Log.i(TAG, "onHappyMoment");
    }

    public static void showHappyMomentOnNextActivity(AppCompatActivity activity, int delayMillis) {
        Log.i(TAG, "showHappyMomentOnNextActivity");
    }

    public static void showTermsAndConditions(AppCompatActivity activity) {
        Log.i(TAG, "showTermsAndConditions");
    }

    public static void ignoreNextAppStart() {
        Log.i(TAG, "ignoreNextAppStart");
    }

    public static void showPrivacyPolicy(Activity activity) {
        Log.i(TAG, "showPrivacyPolicy");
    }

    public static void showRateDialog(FragmentManager fragmentManager) {
        Log.i(TAG, "showRateDialog");
    }

    /** No exit ad or rate dialog is shown, so the app handles back itself. */
    public static boolean onMainActivityBackPressed(Activity activity) {
        return false;
    }

    public static class Ads {
        private static boolean rewardedAdAvailable = false;

        /** For tests only: makes the next rewarded ads play to their end. */
        public static void setRewardedAdAvailableForTest(boolean available) {
            rewardedAdAvailable = available;
        }

        public static void showInterstitialAdOnNextActivity(Activity activity) {
            Log.i(TAG, "showInterstitialAdOnNextActivity: " + activity.getClass().getSimpleName());
        }

        public static void showInterstitialAd(Activity activity, PhFullScreenContentCallback callback) {
            Log.i(TAG, "showInterstitialAd: " + activity.getClass().getSimpleName());
        }

        public static void loadRewardedAd(Activity activity) {
            Log.i(TAG, "loadRewardedAd");
        }

        public static void showRewardedAd(Activity activity, PhOnUserEarnedRewardListener rewardListener,
                                          PhFullScreenContentCallback callback) {
            if (rewardedAdAvailable) {
                rewardListener.onUserEarnedReward(1);
                callback.onAdDismissedFullScreenContent();
            } else {
                callback.onAdFailedToShowFullScreenContent(new PhAdError("no ad network"));
            }
        }
    }

    public static class Utils {
        public static void sendEmail(Activity activity, String email, String vipEmail) {
            Log.i(TAG, "sendEmail: " + email);
        }

        public static void shareMyApp(Activity activity) {
            Log.i(TAG, "shareMyApp");
        }

        public static void setDayMode() {
            Log.i(TAG, "setDayMode");
        }
    }
}
