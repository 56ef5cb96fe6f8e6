// Stand-in for the LanSong video SDK's logger (com.lansosdk.box.LSOLog): writes to android.util.Log.
package com.lansosdk.box;

import android.util.Log;

public class LSOLog {
    private static final String TAG = "LanSongSDK";
    public static boolean enabled = true;

    public static void e(String msg) {
        if (enabled) Log.e(TAG, msg);
    }
}
