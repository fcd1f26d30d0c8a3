// Stand-in for the PremiumHelper SDK (com.zipoapps), an ad and billing service that no registry serves.
package com.zipoapps.ads;

/** Told when the user has watched a rewarded ad to its end. */
public interface PhOnUserEarnedRewardListener {
    void onUserEarnedReward(int amount);
}
