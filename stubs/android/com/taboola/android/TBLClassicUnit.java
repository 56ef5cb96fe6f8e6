// Stand-in for the Taboola SDK's widget (com.taboola.android.TBLClassicUnit): an empty FrameLayout; fetchContent reports
// NO_ITEMS to the listener's onAdReceiveFail (on the main thread, so a listener set right after hears it).
package com.taboola.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicUnit extends FrameLayout {
    public static final String NO_ITEMS = "NO_ITEMS";

    private final Handler main = new Handler(Looper.getMainLooper());
    private TBLClassicListener listener;

    TBLClassicUnit(Context context) {
        super(context);
    }

    public void setTBLClassicListener(TBLClassicListener listener) {
        this.listener = listener;
    }

    public void setInterceptScroll(boolean intercept) {
    }

    public void setAutoResizeHeight(boolean autoResize) {
    }

    public void setTargetType(String targetType) {
    }

    public void setPublisherName(String publisherName) {
    }

    public TBLClassicUnit fetchContent() {
        main.post(() -> {
            if (listener != null) listener.onAdReceiveFail(NO_ITEMS);
        });
        return this;
    }
}
