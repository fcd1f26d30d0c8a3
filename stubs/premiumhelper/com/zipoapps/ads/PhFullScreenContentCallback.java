// Stand-in for the PremiumHelper SDK (com.zipoapps), an ad and billing service that no registry serves.
package com.zipoapps.ads;

/** Told when a full-screen ad fails to show or is dismissed. */
public abstract class PhFullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(PhAdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
