package app.com.brochill.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Touch;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.CreateQuizImageActivity;

/** Quiz result image: the frame, the name and the photo are drawn into one picture, which downloads as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizImageTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void resultImageIsDrawnAndDownloaded() throws Exception {
        Photos.englishPicked();
        // a guest who made a profile: name and uploaded photo
        AppPreferences.getInstance().saveString("GUEST_USERNAME", "Asha");
        AppPreferences.getInstance().saveString("GUEST_USER_PROFILE_IMAGE", StubServer.start() + "/media/image.png");
        int edgeResults = edgeResults("q5");
        Intent intent = new Intent().putExtra("quiz_id", "q5").putExtra("title", "Which Flower Are You?")
                .putExtra("quiz_tags", "quiz").putExtra("is_transparent", false);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateQuizImageActivity activity = Robolectric.buildActivity(CreateQuizImageActivity.class, intent).setup().get();
        ImageView shown = activity.findViewById(R.id.wish_image);
        for (long end = System.currentTimeMillis() + 20_000; !(shown.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end; ) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
        }
        Screens.save(activity, "creation-quiz-result-image");
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);
        Bitmap picture = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // the frame's size (180x320), with the photo drawn in its circle at (40,60) 100x100
        assertEquals(180, picture.getWidth());
        assertEquals(320, picture.getHeight());
        assertTrue(picture.getPixel(90, 110) != picture.getPixel(5, 5));
        // the name (white, its baseline at y=280) lies inside the picture: none of it is cut at the left edge
        for (int y = 255; y <= 285; y++) assertTrue("name at the left edge, row " + y, picture.getPixel(0, y) != Color.WHITE);

        Touch.tap(activity.findViewById(R.id.download));
        Launch.idle(2, TimeUnit.SECONDS);
        Screens.save(activity, "creation-quiz-result-downloaded");
        File saved = new File(Environment.getExternalStorageDirectory(), "Brochill/Brochill Images/q5.png");
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull("downloaded PNG", png);
        assertEquals(picture.getWidth(), png.getWidth());
        assertEquals(picture.getHeight(), png.getHeight());
        assertEquals(edgeResults + 1, edgeResults("q5"));
    }

    private static int edgeResults(String quizId) throws Exception {
        JSONArray results = new JSONObject(StubServer.state()).getJSONArray("results");
        int n = 0;
        for (int i = 0; i < results.length(); i++) {
            JSONObject r = results.getJSONObject(i);
            if ("edge".equals(r.optString("type")) && quizId.equals(r.optString("quiz_id"))) n++;
        }
        return n;
    }
}
