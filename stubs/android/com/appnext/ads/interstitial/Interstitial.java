// Stand-in for the Appnext ad SDK's interstitial (com.appnext.ads.interstitial.Interstitial): no ad (see Ad).
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.Ad;

public class Interstitial extends Ad {
    public Interstitial(Context context, String placementId) {
        super(context, placementId);
    }
}
