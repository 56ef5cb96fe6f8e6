package app.com.brochill.creation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.com.brochill.helpers.AppPreferences;

/** What the user brings: a language picked at first run, and photos in the gallery. */
final class Photos {
    private Photos() {
    }

    /** as the first-run language pick stores it */
    static void englishPicked() {
        AppPreferences.getInstance().saveString("locale", "en");
        AppPreferences.getInstance().saveString("language", "1");
        AppPreferences.getInstance().saveString("languageName", "English");
    }

    /** a photo as the gallery would hold it: a PNG in the app's cache */
    static File write(Context context, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
