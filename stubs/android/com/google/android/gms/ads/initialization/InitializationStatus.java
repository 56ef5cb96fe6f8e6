// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api): the empty status MobileAds.initialize reports.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
