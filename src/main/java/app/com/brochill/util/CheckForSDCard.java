/*
 * Reports whether primary external storage is in state MEDIA_MOUNTED; a read-only mount is a
 * different state and gives false.
 */
package app.com.brochill.util;

import android.os.Environment;

public class CheckForSDCard {
    public boolean isSDCardPresent() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

}
