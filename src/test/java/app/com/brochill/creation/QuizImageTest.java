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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Touch;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.database.model.QuizImageAnnotations;
import app.com.brochill.database.model.QuizTextAnnotations;
import app.com.brochill.helpers.QuizCanvasHelper;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.CreateQuizImageActivity;
import app.com.brochill.ui.activity.QuizCollectionFeed;

/**
 * Quiz result image, opened from a collection's image quiz: the frame, the name and the photo are drawn into one
 * picture, which downloads as a PNG; below it, more quizzes by its tags.
 */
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
        AppPreferences.getInstance().saveString("GUEST_USERNAME", "Asha Sandhu");
        AppPreferences.getInstance().saveString("GUEST_USER_PROFILE_IMAGE", StubServer.start() + "/media/image.png");
        int edgeResults = edgeResults("q5");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the Birthday Wishes collection as its tile opens it; the user taps its image quiz
        QuizCollectionFeed feed = Robolectric.buildActivity(QuizCollectionFeed.class, new Intent()
                .putExtra("collectionId", "c1").putExtra("title", "Birthday Wishes")).setup().get();
        Touch.tap(card(feed.findViewById(R.id.quiz_new_recycler), "Which Flower Are You?").findViewById(R.id.quizitem_block));
        Intent intent = Launch.waitForNextActivity(feed, 10, TimeUnit.SECONDS);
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
        // the name of two words (white, its baseline at y=280) lies whole in the picture, centred on the middle (x 90)
        int left = 180, right = -1;
        for (int y = 255; y <= 285; y++) {
            for (int x = 0; x < 180; x++) {
                int p = picture.getPixel(x, y);
                if (Math.min(Color.red(p), Math.min(Color.green(p), Color.blue(p))) > 200) { left = Math.min(left, x); right = Math.max(right, x); }
            }
        }
        assertTrue("name's ink from x " + left + " to " + right, left > 4 && right < 175 && Math.abs(left + right - 180) <= 12);

        Touch.tap(activity.findViewById(R.id.download));
        Launch.idle(2, TimeUnit.SECONDS);
        Screens.save(activity, "creation-quiz-result-downloaded");
        File saved = new File(Environment.getExternalStorageDirectory(), "Brochill/Brochill Images/q5.png");
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull("downloaded PNG", png);
        assertEquals(picture.getWidth(), png.getWidth());
        assertEquals(picture.getHeight(), png.getHeight());
        assertEquals(edgeResults + 1, edgeResults("q5"));

        // under the picture, more quizzes by its tags: the server's other quizzes of the tags quiz and birthday
        RecyclerView more = activity.findViewById(R.id.wish_quiz_recycler);
        activity.findViewById(R.id.wish_nestedscroll).scrollTo(0, more.getTop());
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(activity, "creation-quiz-result-more-by-tags");
        assertEquals(List.of("Happy Birthday Video", "Birthday Dance"), titles(more));
    }

    @Test
    public void photosFillTheirOwnBoxes() {
        // a frame with a round photo, then a wide square photo (120 wide, 60 high), then a small square one
        Bitmap frame = Bitmap.createBitmap(180, 320, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        List<QuizImageAnnotations> boxes = List.of(
                new QuizImageAnnotations("im1", "a1", "circle", 10, 200, 0, 50, 50, "#FFFFFF", 0, "q5"),
                new QuizImageAnnotations("im2", "a1", "square", 10, 20, 0, 120, 60, "#FFFFFF", 0, "q5"),
                new QuizImageAnnotations("im3", "a1", "square", 100, 200, 0, 50, 50, "#FFFFFF", 0, "q5"));
        Bitmap picture = new QuizCanvasHelper(org.robolectric.RuntimeEnvironment.getApplication(), false)
                .createCanvas(frame, "Asha Sandhu", photo, new ArrayList<>(), boxes);
        // the wide photo covers its box across, and not below it
        assertEquals(Color.RED, picture.getPixel(120, 40));
        assertEquals(Color.BLACK, picture.getPixel(30, 120));
        // the round photo is round; the square one after it is square, its corners filled
        assertEquals(Color.BLACK, picture.getPixel(13, 203));
        assertEquals(Color.RED, picture.getPixel(103, 203));
    }

    @Test
    public void aCentredNameWithAPrefixIsCentredWhole() {
        Bitmap frame = Bitmap.createBitmap(180, 100, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        Bitmap photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // "Dear Asha" in white, centred on x 90 with its baseline at y 60
        QuizTextAnnotations text = new QuizTextAnnotations("tx1", "a1", 90, 60, 0, 20, "#FFFFFF", "font", "fullname", "none",
                "Dear", null, "center", "font", "font1", "", "q5");
        Bitmap picture = new QuizCanvasHelper(org.robolectric.RuntimeEnvironment.getApplication(), false)
                .createCanvas(frame, "Asha", photo, List.of(text), new ArrayList<>());
        int left = 180, right = -1;
        for (int y = 30; y <= 70; y++) {
            for (int x = 0; x < 180; x++) {
                if (Color.red(picture.getPixel(x, y)) > 200) { left = Math.min(left, x); right = Math.max(right, x); }
            }
        }
        assertTrue("ink from x " + left + " to " + right, right > left && Math.abs(left + right - 180) <= 6);
    }

    /** The row of the list whose title is this text, once the list shows it. */
    private static View card(RecyclerView list, String title) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(R.id.quizitem_title);
                if (shown != null && title.contentEquals(shown.getText())) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.quizitem_title);
            if (shown != null && shown.isShown()) out.add(shown.getText().toString());
        }
        return out;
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
