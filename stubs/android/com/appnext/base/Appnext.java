// Stand-in for the Appnext ad SDK's entry point (com.appnext.base.Appnext). There is no ad network here: every ad the
// stand-in is asked to load fails with AppnextError.NO_ADS, so the app takes its own no-ad path.
package com.appnext.base;

import android.content.Context;

public final class Appnext {
    private Appnext() {
    }

    public static void init(Context context) {
    }
}
