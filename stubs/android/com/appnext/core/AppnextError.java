// Stand-in for the Appnext ad SDK's error (com.appnext.core.AppnextError).
package com.appnext.core;

public class AppnextError {
    /** what every load gets here: there is no ad to show */
    public static final String NO_ADS = "No Ads";

    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
