// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api): the reward a rewarded ad
// grants; none is ever granted here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
