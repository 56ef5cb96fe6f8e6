// Stand-in for the Appnext ad SDK's com.appnext.ads.fullscreen.RewardedVideo: no ad (see Ad).
package com.appnext.ads.fullscreen;

import android.content.Context;

public class RewardedVideo extends Video {
    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }
}
