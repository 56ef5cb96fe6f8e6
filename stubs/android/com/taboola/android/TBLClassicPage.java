// Stand-in for the Taboola SDK's page (com.taboola.android.TBLClassicPage): builds the units placed on it.
package com.taboola.android;

import android.content.Context;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicPage {

    TBLClassicPage() {
    }

    public TBLClassicUnit build(Context context, String placement, String mode, int placementType,
                                TBLClassicListener listener) {
        TBLClassicUnit unit = new TBLClassicUnit(context);
        unit.setTBLClassicListener(listener);
        return unit;
    }

    public static class Builder {
        public TBLClassicPage build() {
            return new TBLClassicPage();
        }
    }
}
