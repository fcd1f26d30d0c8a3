// Stand-in for the PremiumHelper SDK (com.zipoapps), an ad and billing service that no registry serves.
package com.zipoapps.ads;

/** Why an ad could not be shown. */
public class PhAdError {
    private final String message;

    public PhAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
