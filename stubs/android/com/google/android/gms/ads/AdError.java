// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api).
package com.google.android.gms.ads;

/**
 * Lacks the SDK's error domain and cause.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
