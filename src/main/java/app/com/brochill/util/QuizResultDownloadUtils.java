package app.com.brochill.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a finished video or a result image to the device's Downloads, under BroChill, where the
 * gallery finds it.
 */
public class QuizResultDownloadUtils {

    private static final String VIDEOS_FOLDER = "BroChill/BroChill Videos";
    private static final String IMAGES_FOLDER = "BroChill/BroChill Images";

    /**
     * Copies the video at videoPath into Downloads/BroChill/BroChill Videos and returns the copy's
     * path. Runs on the caller's thread.
     */
    public static String saveVideoQuizResult(Context context, String videoPath) throws IOException {
        File source = new File(videoPath);
        if (!source.isFile()) throw new IOException("no video at " + videoPath);
        File out = new File(outputFolder(context, VIDEOS_FOLDER, Environment.DIRECTORY_MOVIES),
                "BroChill_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new FileInputStream(source)) {
            copy(in, out);
        }
        scan(context, out);
        return out.getAbsolutePath();
    }

    /**
     * Saves the image at image (a web address, a content uri or a local path) into
     * Downloads/BroChill/BroChill Images, off the main thread, and tells the user with a toast.
     */
    public static void downloadImageQuizResult(Context context, String image) {
        if (context == null || image == null || image.isEmpty()) return;
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved;
            try {
                File out = new File(outputFolder(appContext, IMAGES_FOLDER, Environment.DIRECTORY_PICTURES),
                        "BroChill_" + System.currentTimeMillis() + extensionOf(image));
                try (InputStream in = open(appContext, image)) {
                    copy(in, out);
                }
                scan(appContext, out);
                saved = true;
            } catch (IOException | SecurityException e) {
                Utils.Companion.log("image download failed: " + e.getMessage());
                saved = false;
            }
            final boolean done = saved;
            main.post(() -> Toast.makeText(appContext,
                    done ? "Image downloaded!" : "Unable to download image, please try again.",
                    Toast.LENGTH_SHORT).show());
        }).start();
    }

    static InputStream open(Context context, String image) throws IOException {
        if (image.startsWith("http://") || image.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(image).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + image);
            }
            return connection.getInputStream();
        }
        if (image.startsWith("content://") || image.startsWith("file://")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(image));
            if (in == null) throw new IOException("cannot open " + image);
            return in;
        }
        return new FileInputStream(image);
    }

    static void copy(InputStream in, File out) throws IOException {
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        }
    }

    private static String extensionOf(String image) {
        String name = Uri.parse(image).getLastPathSegment();
        if (name != null) {
            String lower = name.toLowerCase();
            if (lower.endsWith(".png")) return ".png";
            if (lower.endsWith(".webp")) return ".webp";
            if (lower.endsWith(".gif")) return ".gif";
        }
        return ".jpg";
    }

    /**
     * The public Downloads sub-folder; where the device does not let the app write there, the
     * app's own folder of that type.
     */
    private static File outputFolder(Context context, String subFolder, String privateType) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), subFolder);
        if ((folder.isDirectory() || folder.mkdirs()) && folder.canWrite()) return folder;
        File own = context.getExternalFilesDir(privateType);
        if (own == null) own = new File(context.getFilesDir(), privateType);
        folder = new File(own, subFolder);
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
        return folder;
    }

    private static void scan(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
