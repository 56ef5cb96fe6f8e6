// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
