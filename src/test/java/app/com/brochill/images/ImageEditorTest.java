package app.com.brochill.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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
import org.robolectric.fakes.RoboMenuItem;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.ui.activity.CreateImageActivity;
import com.image.stories.images.CropImageActivity;
import com.image.stories.images.photoediting.EditImageActivity;
import com.image.stories.images.photoediting.TextEditorDialogFragment;

/** The image editor as the feed opens it (photo pick, crop, OpenEditText): a text overlay, then download writes the edited image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorTest {
    private static final int PHOTO_COLOR = Color.rgb(30, 120, 200);

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void editorAddsTextAndDownloadsThePicture() throws Exception {
        ImageFeedTest.login("editor-user");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateImageActivity feed = Robolectric.buildActivity(CreateImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateImageActivity.class)
                        .putExtra("quizId", "i1").putExtra("collectionId", "c3")).setup().get();
        Launch.idle(3, TimeUnit.SECONDS);
        ViewPager2 pager = feed.findViewById(R.id.image_home_rv);
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;

        // Edit: the feed asks the system picker for the user's photo, then has it cropped.
        page.findViewById(R.id.editButton).performClick();
        Intent picker = shadowOf(feed).getNextStartedActivityForResult().intent;
        shadowOf(feed).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        Intent cropIntent = shadowOf(feed).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        Launch.idle(2, TimeUnit.SECONDS);
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.menu_crop_image));
        Launch.idle(2, TimeUnit.SECONDS);
        assertEquals(2000, shadowOf(crop).getResultCode());
        shadowOf(feed).receiveResult(cropIntent, 2000, shadowOf(crop).getResultIntent());

        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), next.getComponent().getClassName());
        int tries = tries("i1");
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, next).setup().get();
        Launch.idle(4, TimeUnit.SECONDS);
        assertEquals(tries + 1, tries("i1"));
        Screens.save(editor, "image-editor");

        editor.findViewById(R.id.textLayout).performClick();
        Launch.idle(1, TimeUnit.SECONDS);
        DialogFragment textDialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
        ((EditText) textDialog.requireView().findViewById(R.id.add_text_edit_text)).setText("Happy Birthday");
        textDialog.requireView().findViewById(R.id.add_text_done_tv).performClick();
        Launch.idle(1, TimeUnit.SECONDS);
        assertNotNull(findText(editor.findViewById(R.id.photoEditorView), "Happy Birthday"));
        Screens.save(editor, "image-editor-text");

        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images");
        editor.findViewById(R.id.download3).performClick();
        Launch.idle(4, TimeUnit.SECONDS);
        File[] saved = folder.listFiles((dir, name) -> name.endsWith(".png"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        byte[] png = Files.readAllBytes(saved[0].toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // the user's photo is in the written picture
        assertEquals(PHOTO_COLOR, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 8));
        File copy = new File("target/screens/image-editor-saved.png");
        Files.copy(saved[0].toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("screen: edited image -> " + copy);
    }

    private static int tries(String image) throws Exception {
        JSONArray images = new JSONObject(StubServer.state()).getJSONArray("images");
        for (int i = 0; i < images.length(); i++) {
            if (images.getJSONObject(i).getString("edge_image_id").equals(image)) {
                return images.getJSONObject(i).getInt("tries");
            }
        }
        throw new AssertionError("no image " + image);
    }

    /** A photo in the user's gallery. */
    private static File photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
