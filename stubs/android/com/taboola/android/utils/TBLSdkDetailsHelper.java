// Stand-in for the Taboola SDK's device helper (com.taboola.android.utils.TBLSdkDetailsHelper).
package com.taboola.android.utils;

import android.content.Context;

public final class TBLSdkDetailsHelper {
    private TBLSdkDetailsHelper() {
    }

    /** the display height in pixels */
    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
