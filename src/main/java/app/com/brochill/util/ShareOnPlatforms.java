package app.com.brochill.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shares an image with one app (by package name, e.g. "com.whatsapp") or, with an empty package,
 * through the system's chooser.
 */
public class ShareOnPlatforms {

    /**
     * image is a web address, a content uri or a local path. A web image is fetched into the cache
     * first, off the main thread, and shared when it arrives.
     */
    public void shareOn(Context context, String image, String packageName) {
        if (context == null || TextUtils.isEmpty(image)) return;
        if (image.startsWith("http://") || image.startsWith("https://")) {
            final Context appContext = context.getApplicationContext();
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                File file = new File(shareFolder(appContext), "share_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = QuizResultDownloadUtils.open(appContext, image)) {
                    QuizResultDownloadUtils.copy(in, file);
                    main.post(() -> share(context, fileUri(appContext, file), packageName));
                } catch (IOException e) {
                    Utils.Companion.log("share download failed: " + e.getMessage());
                    main.post(() -> Toast.makeText(appContext, "Unable to share, please try again.", Toast.LENGTH_SHORT).show());
                }
            }).start();
        } else if (image.startsWith("content://")) {
            share(context, Uri.parse(image), packageName);
        } else {
            String path = image.startsWith("file://") ? Uri.parse(image).getPath() : image;
            share(context, fileUri(context, new File(path)), packageName);
        }
    }

    public void shareOnFromBitmap(Context context, Bitmap bitmap, String packageName) {
        if (context == null || bitmap == null) return;
        Uri uri = FileUtilities.getInstance().getBitmapFromUri(bitmap, context);
        if (uri != null) share(context, uri, packageName);
    }

    private static File shareFolder(Context context) {
        File folder = new File(context.getCacheDir(), "shared_images");
        folder.mkdirs();
        return folder;
    }

    private static Uri fileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static void share(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        } else {
            intent = Intent.createChooser(intent, null);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "App not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
