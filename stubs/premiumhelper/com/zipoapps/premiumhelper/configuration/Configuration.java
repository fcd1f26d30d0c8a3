// Stand-in for the PremiumHelper SDK (com.zipoapps), an ad and billing service that no registry serves.
package com.zipoapps.premiumhelper.configuration;

public class Configuration {
    public enum RateDialogType { STARS }
}
