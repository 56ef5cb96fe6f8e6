// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api), not part of that API: the one
// place where the stand-ins fail a load. No ad network can be reached here, so each load reports
// "No fill" (code 3) through the caller's failure callback, later, on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class NoAdNetwork {
    public static final int ERROR_CODE_NO_FILL = 3;

    private NoAdNetwork() {
    }

    public static void failLoad(Consumer<LoadAdError> onFailure) {
        new Handler(Looper.getMainLooper()).post(
                () -> onFailure.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill")));
    }
}
