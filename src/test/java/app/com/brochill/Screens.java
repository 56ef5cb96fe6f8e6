/*
 * Renders an activity's decor view into an ARGB_8888 bitmap, saves it as a PNG and returns the
 * file.
 */
package app.com.brochill;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes what an activity shows to target/screens/NAME.png (Robolectric's native graphics draws real pixels). */
public final class Screens {
    private Screens() {
    }

    public static File save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view that is not yet laid out reports a width and height of 0. In that case 1080 by
        // 1920 is used, so createBitmap never gets a zero size.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when it is absent; a reused name overwrites its PNG.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + file);
        return file;
    }
}
