// Stand-in for the LanSong video SDK's json loader (com.lansosdk.LanSongAe.LSOLoadAeJsons): reads each AE/Lottie json
// file on a worker thread and hands the loaded LSOAeDrawables to the listener on the main thread.
package com.lansosdk.LanSongAe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lansosdk.box.LSOLog;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class LSOLoadAeJsons {

    public static void loadAsync(Context context, String[] jsonPaths, OnLSOAeJsonLoadedListener listener) {
        new Thread(() -> {
            List<LSOAeDrawable> loaded = new ArrayList<>();
            if (jsonPaths != null) {
                for (String path : jsonPaths) {
                    if (path == null) continue;
                    try {
                        String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
                        loaded.add(new LSOAeDrawable(new d_2(path, new JSONObject(text))));
                    } catch (Exception e) {
                        LSOLog.e("load ae json error: " + path + " " + e);
                    }
                }
            }
            LSOAeDrawable[] result = loaded.isEmpty() ? null : loaded.toArray(new LSOAeDrawable[0]);
            new Handler(Looper.getMainLooper()).post(() -> listener.onCompositionsLoaded(result));
        }, "LSOLoadAeJsons").start();
    }
}
