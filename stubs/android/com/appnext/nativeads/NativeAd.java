// Stand-in for the Appnext ad SDK's native ad (com.appnext.nativeads.NativeAd): loadAd reports NO_ADS to the listener's
// onError (on the main thread); with no ad, its texts are null and binding views does nothing.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.appnext.core.AppnextError;

public class NativeAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setPrivacyPolicyColor(int color) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        main.post(() -> {
            if (listener != null) listener.onError(this, new AppnextError(AppnextError.NO_ADS));
        });
    }

    public void destroy() {
        listener = null;
    }

    public String getIconURL() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getCtaText() {
        return null;
    }

    public void downloadAndDisplayImage(Context context, ImageView view, String url) {
    }

    public void setMediaView(MediaView view) {
    }

    public void registerClickableViews(View view) {
    }

    public void setNativeAdView(NativeAdView view) {
    }
}
