// Stand-in for the Appnext ad SDK's suggested-apps view
// (com.appnext.nativeads.designed_native_ads.views.AppnextDesignedNativeAdView): an empty FrameLayout; load reports
// NO_ADS to the callbacks (on the main thread).
package com.appnext.nativeads.designed_native_ads.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.designed_native_ads.interfaces.AppnextDesignedNativeAdViewCallbacks;

public class AppnextDesignedNativeAdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());

    public AppnextDesignedNativeAdView(Context context) {
        super(context);
    }

    public AppnextDesignedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
    }

    public void setTitleColor(int color) {
    }

    public void setAppTitleColor(int color) {
    }

    public void setTransparency(int transparency) {
    }

    /**
     * The placement id (and the appCount of the overload below) is ignored and NO_ADS always
     * follows, where the SDK would fetch suggested apps for that placement.
     */
    public void load(String placementId, AppnextDesignedNativeAdViewCallbacks callbacks) {
        main.post(() -> callbacks.onAppnextAdsError(new AppnextError(AppnextError.NO_ADS)));
    }

    public void load(String placementId, int appCount, AppnextDesignedNativeAdViewCallbacks callbacks) {
        load(placementId, callbacks);
    }
}
