// Stand-in for the PremiumHelper SDK (com.zipoapps), an ad and billing service that no registry serves.
package com.zipoapps.premiumhelper.ui.rate;

public class RateHelper {
    public enum RateMode { VALIDATE_INTENT }
}
