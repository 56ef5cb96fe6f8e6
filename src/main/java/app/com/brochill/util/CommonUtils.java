/*
 * Static helpers for screens: turning Base64 text into a Bitmap, checking free space on the data
 * partition, showing a two-button custom alert dialog that reports the tapped button through
 * DialogClickListener, and picking a random integer in a closed range.
 */
package app.com.brochill.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Base64;
import android.widget.Button;
import android.widget.TextView;

import app.com.brochill.R;

import java.io.File;
import java.util.Random;

@SuppressWarnings("deprecation")
public class CommonUtils {

    /** An image sent as Base64 text (the AI effect's answer) as a Bitmap; null when it is no image. */
    public static Bitmap convertBase64Image(String base64) {
        // Malformed Base64 makes decode throw IllegalArgumentException instead of returning null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    /**
     * Returns true when at least 50 MB is free on the data partition. For example, 12,800 free
     * blocks of 4096 bytes is 52,428,800 bytes, which is 50 MB, so the result is true.
     */
    public static boolean getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // From API 18 the long getters are used, so block counts and sizes on large volumes do not
        // overflow int.
        long blockSize = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 ? stat.getBlockSizeLong() : stat.getBlockSize();
        long availableBlocks = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks();
        long memory = (availableBlocks * blockSize) / 1024 / 1024;
        if (memory < 50L) {
            return false;
        }
        return true;
    }



    /**
     * Because the dialog is cancelable, back or an outside tap dismisses it without calling either
     * listener method.
     */
    public static void showAlertDialog(final Activity activity, String positiveButtonText, String negativeButtonText, String message,final DialogClickListener listener) {

        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.custom_alert_dial);

        TextView textViewText = dialog.findViewById(R.id.textViewText);
        textViewText.setText(message);
        dialog.setCancelable(true);
        final Button positiveButton = (Button) dialog.findViewById(R.id.positive_button);
        Button negativeButton = (Button) dialog.findViewById(R.id.negative_button);


        positiveButton.setText(positiveButtonText);
        positiveButton.setOnClickListener(v -> {
            // Disabled before the callback, so a second quick tap cannot call positiveButtonClick
            // again before the dismiss takes effect.
            positiveButton.setEnabled(false);
            listener.positiveButtonClick();
            dialog.dismiss();
        });

        negativeButton.setText(negativeButtonText);
        negativeButton.setOnClickListener(v -> {
            listener.negativeButtonClick();
            dialog.dismiss();
        });

        dialog.show();
    }

    public interface DialogClickListener {

        void positiveButtonClick();

        void negativeButtonClick();
    }


    /**
     * Returns a random number inside the range [min, max]
     */
    public static int getRandomNumber(int min, int max) {
        // Requires min < max; equal bounds also throw, even though they name a single value.
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        // nextInt(max - min + 1) gives 0 to max - min. For example, min 1 and max 6 give
        // nextInt(6), which is 0 to 5, plus 1, which is 1 to 6.
        return r.nextInt((max - min) + 1) + min;
    }
}
