/*
 * Tests the AI video screen. CreateVideoActivity is opened for video "q2" as customized, the test
 * waits for the navigation graph to reach the play screen, presses create, and waits for the
 * background-removal editor. The first test answers the captured photo picker with two files in
 * one ClipData, waits until the images list holds two, checks that the stub server logged exactly
 * one more AI request carrying two images, and reads the preview destination's video path to check
 * a non-empty mp4. The second stores Hindi preferences, then checks the add-photos button's text
 * and that picked photos are still placed. TemplateVideoTest and Photos supply the waiting and
 * file-writing helpers.
 */
package app.com.brochill.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Touch;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.fragments.PreviewVideoFragmentArgs;

/** AI video: the picked photos go through the server's background removal, come back, are placed and rendered. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiVideoTest {
    @BeforeClass
    public static void server() {
        // Started once for the class; both tests share its state, so counts read from it are taken
        // relative to a baseline.
        StubServer.start();
    }

    @Test
    public void photosComeBackFromTheAiAndAreRendered() throws Exception {
        Photos.englishPicked();
        // Registers 100,000 total, free and available blocks for the data directory, so StatFs
        // reads of that path report space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
        // A baseline taken before the screen opens: with 3 requests already logged, the check
        // later expects exactly 4.
        int aiRequests = new JSONObject(StubServer.state()).getJSONArray("ai_requests").length();
        CreateVideoActivity activity = Robolectric.buildActivity(CreateVideoActivity.class,
                new Intent().putExtra("video", "q2").putExtra("access_key", "customized")).setup().get();
        // Granted before the add-photos tap, which opens the picker instead of a permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavController nav = Navigation.findNavController(activity, R.id.fragContainerCreate);
        // Waits until the navigation graph reaches the play screen; the create button is clicked
        // only after that.
        TemplateVideoTest.waitFor(nav, R.id.playVideoFragment);
        activity.findViewById(R.id.createVideo).performClick();
        TemplateVideoTest.waitFor(nav, R.id.createBgRemoveVideoFragment);
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(activity, "creation-ai-editor");

        // the template takes two photos: both are picked at once
        Touch.tap(activity.findViewById(R.id.addImages));
        TemplateVideoTest.settle(500);
        // Picks up the picker intent the tap started. receiveResult then answers that same intent,
        // so the activity's result handling gets RESULT_OK with both URIs.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // newRawUri creates the clip with its first item; addItem appends the second, giving the
        // two photos the template takes.
        ClipData photos = ClipData.newRawUri("photos", Uri.fromFile(Photos.write(activity, "a.png")));
        photos.addItem(new ClipData.Item(Uri.fromFile(Photos.write(activity, "b.png"))));
        Intent picked = new Intent();
        picked.setClipData(photos);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        // the photos come back and are placed; the preview then plays and the export starts by itself
        RecyclerView placed = activity.findViewById(R.id.images);
        // Polls for up to 10 seconds, idling the main looper and sleeping 20 ms, so work finishing
        // off the main thread can post its results.
        for (long end = System.currentTimeMillis() + 10_000; (placed.getAdapter() == null
                || placed.getAdapter().getItemCount() < 2) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Screens.save(activity, "creation-ai-photos-placed");
        // Asserted after the loop because the loop also ends when time runs out.
        assertEquals(2, placed.getAdapter().getItemCount());

        JSONArray requests = new JSONObject(StubServer.state()).getJSONArray("ai_requests");
        assertEquals(aiRequests + 1, requests.length());
        // The newest request, the last in the array, must report two images.
        assertEquals(2, requests.getJSONObject(requests.length() - 1).getInt("images"));

        // the preview plays once, then the video is exported and shown
        TemplateVideoTest.waitFor(nav, R.id.previewVideoFragment);
        // The NavHostFragment's primary navigation fragment is the current destination; its
        // arguments are read through PreviewVideoFragmentArgs.
        Fragment preview = activity.getSupportFragmentManager().findFragmentById(R.id.fragContainerCreate)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        File video = new File(PreviewVideoFragmentArgs.fromBundle(preview.requireArguments()).getVidPath());
        assertTrue(video.getName().endsWith(".mp4"));
        // A zero length would mean the export produced an empty file or none at all.
        assertTrue(video.length() > 0);
        Screens.save(activity, "creation-ai-rendered");
    }

    @Test
    public void aUserOfALanguageWithNoEditorTextsGetsTheEditor() throws Exception {
        // the user picked Hindi at first run; the editor's add and replace texts come in English only
        AppPreferences.getInstance().saveString("locale", "hi");
        // These three values are what the screen reads as the user's chosen language.
        AppPreferences.getInstance().saveString("language", "2");
        AppPreferences.getInstance().saveString("languageName", "Hindi");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
        CreateVideoActivity activity = Robolectric.buildActivity(CreateVideoActivity.class,
                new Intent().putExtra("video", "q2").putExtra("access_key", "customized")).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.fragContainerCreate);
        TemplateVideoTest.waitFor(nav, R.id.playVideoFragment);
        Touch.tap(activity.findViewById(R.id.createVideo));
        TemplateVideoTest.waitFor(nav, R.id.createBgRemoveVideoFragment);
        // The idle lets the editor load its texts before the screenshot and the checks.
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(activity, "creation-ai-editor-hindi");

        // the add-photos button falls back to the app's own text
        TextView addImages = activity.findViewById(R.id.addImages);
        assertTrue(addImages.isShown());
        // The expected text is upload_no_photos with its %1$d placeholder replaced by 2, the
        // number of photos the template takes.
        assertEquals(activity.getString(R.string.upload_no_photos).replace("%1$d", "2"), addImages.getText().toString());

        // and the photos picked are placed
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Touch.tap(addImages);
        TemplateVideoTest.settle(500);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        ClipData photos = ClipData.newRawUri("photos", Uri.fromFile(Photos.write(activity, "a.png")));
        photos.addItem(new ClipData.Item(Uri.fromFile(Photos.write(activity, "b.png"))));
        Intent picked = new Intent();
        picked.setClipData(photos);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        RecyclerView placed = activity.findViewById(R.id.images);
        // Same polling as the first test: up to 10 seconds, idling the main looper and sleeping 20
        // ms each round.
        for (long end = System.currentTimeMillis() + 10_000; (placed.getAdapter() == null
                || placed.getAdapter().getItemCount() < 2) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Screens.save(activity, "creation-ai-photos-placed-hindi");
        // Two photos placed show that the Hindi preferences do not stop the photos from being
        // placed.
        assertEquals(2, placed.getAdapter().getItemCount());
    }
}
