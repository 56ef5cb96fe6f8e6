// Part of the Appnext ad SDK stand-in: the base of RewardedVideo and FullScreenVideo; no ad (see Ad), so the
// video never ends.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;
import com.appnext.core.AdCallbacks;

public abstract class Video extends Ad {
    protected Video(Context context, String placementId) {
        super(context, placementId);
    }

    public void setOnVideoEndedCallback(AdCallbacks.OnVideoEnded callback) {
    }
}
