// Part of the Appnext ad SDK stand-in: the callback types of its full-screen ads (Interstitial,
// RewardedVideo, FullScreenVideo), gathered in one holder class.
package com.appnext.core;

public final class AdCallbacks {
    private AdCallbacks() {
    }

    public interface OnAdLoaded {
        void adLoaded(String bannerId, AppnextAdCreativeType creativeType);
    }

    public interface OnAdOpened {
        void adOpened();
    }

    public interface OnAdClosed {
        void onAdClosed();
    }

    public interface OnAdClicked {
        void adClicked();
    }

    public interface OnAdError {
        void adError(String error);
    }

    public interface OnVideoEnded {
        void videoEnded();
    }
}
