// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api): no ad response ever arrives.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
