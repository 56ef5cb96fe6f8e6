// Stand-in for the Appnext ad SDK's com.appnext.ads.fullscreen.FullScreenVideo: no ad (see Ad).
package com.appnext.ads.fullscreen;

import android.content.Context;

public class FullScreenVideo extends Video {
    public FullScreenVideo(Context context, String placementId) {
        super(context, placementId);
    }
}
