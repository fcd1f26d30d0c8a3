// Stand-in for the PremiumHelper SDK (com.zipoapps), an ad and billing service that no registry serves.
package com.zipoapps.premiumhelper.ui.rate;

import com.zipoapps.premiumhelper.configuration.Configuration;

/** How and when the rate dialog would be offered; kept as given, no dialog is shown. */
public class RateDialogConfiguration {
    public final Configuration.RateDialogType dialogType;
    public final RateHelper.RateMode dialogMode;
    public final int rateSessionStart;
    public final RateBarDialogStyle dialogStyle;
    public final String supportEmail, supportEmailVip;

    private RateDialogConfiguration(Builder b) {
        dialogType = b.dialogType;
        dialogMode = b.dialogMode;
        rateSessionStart = b.rateSessionStart;
        dialogStyle = b.dialogStyle;
        supportEmail = b.supportEmail;
        supportEmailVip = b.supportEmailVip;
    }

    public static class Builder {
        private Configuration.RateDialogType dialogType;
        private RateHelper.RateMode dialogMode;
        private int rateSessionStart;
        private RateBarDialogStyle dialogStyle;
        private String supportEmail, supportEmailVip;

        public Builder dialogType(Configuration.RateDialogType type) { dialogType = type; return this; }

        public Builder dialogMode(RateHelper.RateMode mode) { dialogMode = mode; return this; }

        public Builder rateSessionStart(int session) { rateSessionStart = session; return this; }

        public Builder dialogStyle(RateBarDialogStyle style) { dialogStyle = style; return this; }

        public Builder supportEmail(String email) { supportEmail = email; return this; }

        public Builder supportEmailVip(String email) { supportEmailVip = email; return this; }

        public RateDialogConfiguration build() { return new RateDialogConfiguration(this); }
    }

    public static class RateBarDialogStyle {
        public final int buttonColor;

        private RateBarDialogStyle(int buttonColor) {
            this.buttonColor = buttonColor;
        }

        public static class Builder {
            private int buttonColor;

            public Builder buttonColor(int colorRes) { buttonColor = colorRes; return this; }

            public RateBarDialogStyle build() { return new RateBarDialogStyle(buttonColor); }
        }
    }
}
