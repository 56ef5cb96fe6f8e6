package app.com.brochill.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import android.os.Environment;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.fragments.camera_image_upload.fragment.ImageUploadFragment;
import com.image.stories.images.photoediting.TextEditorDialogFragment;

/** The create tab: a gallery pick, the frames from the server, a text on the picture, then download writes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCreateTest {
    private static final int PHOTO_COLOR = Color.rgb(200, 80, 40);

    @BeforeClass
    public static void server() {
        StubServer.start();
        // Retrofit runs enqueue() callbacks on the main thread, as the frames list needs, only on Android, which it
        // tells by this name (StubServer should set it before the app's first request; see the report).
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void createTabFramesTextAndDownload() throws Exception {
        String uid = ImageFeedTest.login("creator-user");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        Launch.idle(4, TimeUnit.SECONDS);
        ((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).setSelectedItemId(R.id.nav_create);
        Launch.idle(2, TimeUnit.SECONDS);
        assertTrue(dashboard.getForegroundFragment() instanceof ImageUploadFragment);

        // Gallery: the system picker hands back one photo.
        dashboard.findViewById(R.id.iv_gallery).performClick();
        Intent picker = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        Launch.idle(4, TimeUnit.SECONDS);
        RecyclerView frames = dashboard.findViewById(R.id.rvfilter);
        assertTrue(frames.getAdapter().getItemCount() > 0);
        Screens.save(dashboard, "create-frames");

        dashboard.findViewById(R.id.img_text).performClick();
        Launch.idle(1, TimeUnit.SECONDS);
        DialogFragment textDialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
        ((EditText) textDialog.requireView().findViewById(R.id.add_text_edit_text)).setText("Hello Frames");
        textDialog.requireView().findViewById(R.id.add_text_done_tv).performClick();
        Launch.idle(1, TimeUnit.SECONDS);

        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images");
        File[] before = pictures(folder);
        dashboard.findViewById(R.id.download_tv).performClick();
        Launch.idle(3, TimeUnit.SECONDS);
        File[] after = pictures(folder);
        assertEquals(before.length + 1, after.length);
        Arrays.sort(after);
        byte[] png = Files.readAllBytes(after[after.length - 1].toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(PHOTO_COLOR, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 8));
        Files.copy(after[after.length - 1].toPath(), new File("target/screens/create-saved.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Screens.save(dashboard, "create-text");
        JSONArray shares = new JSONObject(StubServer.state()).getJSONArray("shares");
        boolean counted = false;
        for (int i = 0; i < shares.length(); i++) {
            JSONObject share = shares.getJSONObject(i);
            counted |= share.getString("type").equals("frame") && "download".equals(share.optString("shared_on"))
                    && uid.equals(share.optString("user_id"));
        }
        assertTrue(counted);
    }

    private static File[] pictures(File folder) {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".png"));
        return files == null ? new File[0] : files;
    }

    /** A photo in the user's gallery. */
    private static File photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "create-photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
