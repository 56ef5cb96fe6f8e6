// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api): a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
