// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api): every load here ends in
// a LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
