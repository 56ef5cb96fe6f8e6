// Stand-in for the LanSong video SDK's entry point (com.lansosdk.videoeditor.LanSoEditor). There is no native engine
// here: initSDK only records the application context (for the SDK's working folder) and the key asset's name.
package com.lansosdk.videoeditor;

import android.content.Context;

public class LanSoEditor {
    static Context appContext;
    static String keyAssetName;

    public static void initSDK(Context context, String keyAssetName) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LanSoEditor.keyAssetName = keyAssetName;
    }
}
