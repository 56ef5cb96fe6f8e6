// Stand-in for the LanSong video SDK's file helper (com.lansosdk.videoeditor.LanSongFileUtil): the SDK's working
// folder ("lansongBox" in the app's cache), where exports are written.
package com.lansosdk.videoeditor;

import android.content.Context;

import java.io.File;

public class LanSongFileUtil {

    static File defaultDir(Context context) {
        Context ctx = LanSoEditor.appContext != null ? LanSoEditor.appContext : context;
        if (ctx == null) return null;
        File base = ctx.getExternalCacheDir() != null ? ctx.getExternalCacheDir() : ctx.getCacheDir();
        File dir = new File(base, "lansongBox");
        dir.mkdirs();
        return dir;
    }

    /** a new .mp4 path in the working folder */
    static String createMp4FileInBox(Context context) {
        return new File(defaultDir(context), System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    public static void deleteDefaultDir() {
        File dir = defaultDir(null);
        if (dir == null) return;
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
        dir.delete();
    }
}
