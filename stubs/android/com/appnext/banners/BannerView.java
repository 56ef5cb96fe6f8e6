// Stand-in for the Appnext ad SDK's banner view (com.appnext.banners.BannerView): an empty FrameLayout; loadAd reports
// NO_ADS to the banner listener (on the main thread, so a listener set right after loadAd hears it).
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.appnext.core.AppnextError;

public class BannerView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerSize(BannerSize size) {
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        main.post(() -> {
            if (listener != null) listener.onError(new AppnextError(AppnextError.NO_ADS));
        });
    }
}
