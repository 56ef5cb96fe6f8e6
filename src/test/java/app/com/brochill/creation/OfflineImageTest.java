/*
 * Starts ImageGenerationActivity for quiz q5 as a guest and polls until the result ImageView has a
 * drawable. Counts in StubServer's state JSON are taken before and after: one more offline result,
 * carrying the guest's profile image id, and two more quiz shares, one after download and one
 * after share. It also checks the PNG in the downloads folder and the ACTION_SEND intent wrapped
 * in the share chooser.
 */
package app.com.brochill.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Touch;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.ImageGenerationActivity;

/** Offline annotated image: a guest's result comes from the server, shows, downloads as a file and is shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineImageTest {
    @BeforeClass
    public static void server() {
        // Started once for the class; the test calls start again below, using what it returns as
        // the base of the profile image address.
        StubServer.start();
    }

    @Test
    public void guestResultShowsDownloadsAndShares() throws Exception {
        Photos.englishPicked();
        // as the guest sign-up saves them
        AppPreferences.getInstance().saveString("GUEST_USERNAME", "Asha");
        AppPreferences.getInstance().saveString("GUEST_USER_PROFILE_IMAGE", StubServer.start() + "/media/image.png");
        AppPreferences.getInstance().saveString("USER_PROFILE_IMAGE_ID", "up-guest");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Counted before the activity starts, so rows already in the server's state don't disturb
        // the +1 and +2 checks.
        int offline = count("results", "offline", "q5");
        int shares = count("shares", "quiz", "q5");

        // as the search results start it
        ImageGenerationActivity activity = Robolectric.buildActivity(ImageGenerationActivity.class, new Intent()
                .putExtra("type", "quiz").putExtra("quiz_id", "q5").putExtra("title", "Which Flower Are You?")
                .putExtra("quiz_tags", "")).setup().get();
        ImageView shown = activity.findViewById(R.id.wish_image);
        // Polls in 200 ms steps for up to 20 s of wall clock, and stops as soon as the image has a
        // drawable.
        for (long end = System.currentTimeMillis() + 20_000; shown.getDrawable() == null && System.currentTimeMillis() < end; ) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
        }
        Screens.save(activity, "creation-offline-image");
        assertNotNull("result image shown", shown.getDrawable());
        assertEquals(offline + 1, count("results", "offline", "q5"));
        JSONArray results = new JSONObject(StubServer.state()).getJSONArray("results");
        // The last row of results is the one this screen just posted.
        assertEquals("up-guest", results.getJSONObject(results.length() - 1).optString("profile_pic_bs2_id"));

        Touch.tap(activity.findViewById(R.id.download));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "BroChill/BroChill Images");
        // Polls until the download folder exists and holds a file.
        for (long end = System.currentTimeMillis() + 10_000; folder.list() == null || folder.list().length == 0
                && System.currentTimeMillis() < end; ) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
        }
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertNotNull("a PNG", BitmapFactory.decodeFile(saved[0].getPath()));

        Touch.tap(activity.findViewById(R.id.share));
        Intent chooser = null;
        // Polls for the started intent; getNextStartedActivity takes it off the list, so a later
        // call will not see it again.
        for (long end = System.currentTimeMillis() + 10_000; chooser == null && System.currentTimeMillis() < end; ) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("share sheet", chooser);
        // The chooser carries the real send intent inside EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        // the download and the share are both counted
        assertEquals(shares + 2, count("shares", "quiz", "q5"));
    }

    private static int count(String list, String type, String quizId) throws Exception {
        JSONArray rows = new JSONObject(StubServer.state()).getJSONArray(list);
        int n = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            // A row matches on its type, and on either quiz_id or id equal to quizId; so a "quiz"
            // share row with id "q5" counts as well as a row with quiz_id "q5".
            if (type.equals(r.optString("type")) && (quizId.equals(r.optString("quiz_id")) || quizId.equals(r.optString("id")))) n++;
        }
        return n;
    }
}
