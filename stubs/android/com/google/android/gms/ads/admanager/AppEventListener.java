// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api).
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
    void onAppEvent(String name, String info);
}
