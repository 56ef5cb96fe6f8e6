/*
 * Drives the template-video flow under Robolectric against a stub server: a customisable quiz's
 * video page, its create button, the template editor, a photo picked and cropped, the rendered mp4
 * and its share intent, and going back from the editor. TemplateTextTest imports
 * openTemplateEditor, pickAndCrop, settle and waitFor. openTemplateEditor must run first. It
 * stores the activity controller in editor and returns once the template json has had time to
 * download. settle only runs tasks already due on the main looper. waitFor polls the navigation
 * destination through Launch.idle for up to 30 seconds of real time.
 */
package app.com.brochill.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.Touch;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.fragments.PreviewVideoFragmentArgs;
import app.com.brochill.ui.fragments.createvideo.CreateVideoNewFragment;
import app.com.brochill.ui.fragments.createvideo.CropImageActivityNew;

/** Personalised template video: video page -> template editor -> photo picked and cropped -> rendered mp4 -> shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateVideoTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void photoIsRenderedIntoTheTemplateAndShared() throws Exception {
        // These steps up to the editor repeat openTemplateEditor's, but the activity is built
        // directly here, so this test never sets the static editor controller.
        Photos.englishPicked();
        // the splash saves this from ads/info
        AppPreferences.getInstance().saveString("personalized_quiz_tryagain_config", "{\"show_ad_after_every\": 2, "
                + "\"try_again_variant_one\": true, \"try_again_variant_two\": false, \"show_image_remove_logo\": true, "
                + "\"redirect_profile_page\": false}");
        // Registers 100,000 total, free and available blocks for the data directory, so a
        // free-space query the app makes on it in this test sees room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
        CreateVideoActivity activity = Robolectric.buildActivity(CreateVideoActivity.class,
                new Intent().putExtra("video", "q1").putExtra("access_key", "customized")).setup().get();
        // Granted after setup and before the add-photos tap, so the permission checks made when
        // photos are picked pass.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavController nav = Navigation.findNavController(activity, R.id.fragContainerCreate);
        waitFor(nav, R.id.playVideoFragment);
        Screens.save(activity, "creation-video-page");

        Touch.tap(activity.findViewById(R.id.createVideo));
        waitFor(nav, R.id.createVideoNewFragment);
        // the user picks photos while the template previews: the clock stands still until the crop is done
        File template = new File(activity.getFilesDir(), "AppData/.TempNew/q1/q1json.json");
        // Polls in real time for up to 10 seconds, 100 ms at a time, until the downloaded template
        // json exists. If it never arrives or is empty, the assertion below fails with its
        // message.
        for (long end = System.currentTimeMillis() + 10_000; !template.exists() && System.currentTimeMillis() < end; ) {
            settle(100);
        }
        // Another half second runs the tasks posted after the file appeared, before the check and
        // the screenshot.
        settle(500);
        assertTrue("template json downloaded", template.length() > 0);
        Screens.save(activity, "creation-template-editor");

        // the picker returns one photo, as the system picker does; a single photo goes through the crop screen
        pickAndCrop(activity, "creation-crop", "creation-photo-in-template");

        // the preview plays once, then the video is exported and shown
        waitFor(nav, R.id.previewVideoFragment);
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(activity, "creation-rendered-video");
        Fragment preview = activity.getSupportFragmentManager().findFragmentById(R.id.fragContainerCreate)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The rendered file's path is taken from the navigation arguments the preview fragment was
        // opened with.
        File video = new File(PreviewVideoFragmentArgs.fromBundle(preview.requireArguments()).getVidPath());
        assertTrue(video.getName().endsWith(".mp4"));
        // An mp4 begins with its ftyp box, so this shows the file is ISO media and not just named
        // like one.
        assertEquals("ftyp", mp4Box(video));

        ArrayList<View> shareButton = new ArrayList<>();
        // The share button is matched by content description, not by id. get(0) below throws if no
        // view carries that description.
        preview.requireView().findViewsWithText(shareButton, activity.getString(R.string.share_tag), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Touch.tap(shareButton.get(0));
        Launch.idle(1, TimeUnit.SECONDS);
        // The share tap opens a dialog fragment tagged share_video in the preview's child fragment
        // manager. Its own share view starts the chooser.
        Touch.tap(((DialogFragment) preview.getChildFragmentManager().findFragmentByTag("share_video")).requireView()
                .findViewById(R.id.share));
        Launch.idle(1, TimeUnit.SECONDS);
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT. That intent's
        // EXTRA_STREAM URI must end with the rendered file's name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        assertTrue(stream.toString().endsWith(video.getName()));

        // a second template video in the same session: the editor keeps the photo picked before, renders and exports it
        CreateVideoActivity second = openTemplateEditor("q1");
        // No pickAndCrop here: reaching the preview shows the editor reused the photo picked for
        // the first video.
        waitFor(Navigation.findNavController(second, R.id.fragContainerCreate), R.id.previewVideoFragment);
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(second, "creation-second-video");
    }

    @Test
    public void backFromTheEditorShowsTheVideoPage() throws Exception {
        CreateVideoActivity activity = openTemplateEditor("q1");
        NavController nav = Navigation.findNavController(activity, R.id.fragContainerCreate);
        CreateVideoNewFragment editorPage = (CreateVideoNewFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragContainerCreate).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue("the template previews", editorPage.getBinding().aePreview.isPlaying());

        activity.onBackPressed();
        // longer than the template: the preview left behind must not go on to the export
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(R.id.playVideoFragment, nav.getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.createVideo).isShown());
        Screens.save(activity, "creation-back-from-editor");
    }

    /** the user taps the add-photos button, the picker returns one photo, and the crop screen's Crop is tapped */
    static void pickAndCrop(Activity activity, String cropScreen, String placedScreen) throws Exception {
        // Sequence: tap add-photos, answer the ACTION_GET_CONTENT request with one file URI, and
        // expect CropImageActivityNew to be started. Then build the cropper from that intent, tap
        // Crop, and hand the cropper's result back to the editor.
        Touch.tap(activity.findViewById(R.id.addImages));
        settle(500);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Photos.write supplies the file. Its URI is returned as the intent's data, the form a
        // single-item picker result takes.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Photos.write(activity, "photo.png"))));
        settle(1000);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivityNew.class.getName(), crop.getComponent().getClassName());
        CropImageActivityNew cropper = Robolectric.buildActivity(CropImageActivityNew.class, crop).setup().get();
        settle(1000);
        // A null screen name skips that screenshot; TemplateTextTest passes null for both.
        if (cropScreen != null) Screens.save(cropper, cropScreen);
        Touch.tap(cropButton(cropper));
        settle(1000);
        // Under Robolectric the crop activity is built apart from the editor, so its result code
        // and intent must be delivered by hand against the intent that started it.
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        settle(300);
        if (placedScreen != null) Screens.save(activity, placedScreen);
        settle(1200);
    }

    /** the type of the file's first box: "ftyp" for an mp4 */
    private static String mp4Box(File file) throws Exception {
        // An ISO media box starts with a 4-byte size and then a 4-byte type, so the first 8 bytes
        // are enough.
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(file)) {
            // A file shorter than 8 bytes, or a read that returns fewer, fails here instead of
            // yielding a partial type.
            assertEquals(8, in.read(head));
        }
        // Bytes 4 to 7, decoded as ASCII, are the first box's type.
        return new String(head, 4, 4, "US-ASCII");
    }

    /** the activity of the last editor opened, to pause it while another screen covers it */
    static ActivityController<CreateVideoActivity> editor;

    /** the editor as the user reaches it: a customisable quiz's video page, its create button, the template downloaded */
    static CreateVideoActivity openTemplateEditor(String quizId) throws InterruptedException {
        Photos.englishPicked();
        // the splash saves this from ads/info
        AppPreferences.getInstance().saveString("personalized_quiz_tryagain_config", "{\"show_ad_after_every\": 2, "
                + "\"try_again_variant_one\": true, \"try_again_variant_two\": false, \"show_image_remove_logo\": true, "
                + "\"redirect_profile_page\": false}");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
        // The controller, not just the activity, is kept in editor so TemplateTextTest can pause
        // and resume the editor while the text screen covers it.
        editor = Robolectric.buildActivity(CreateVideoActivity.class,
                new Intent().putExtra("video", quizId).putExtra("access_key", "customized")).setup();
        CreateVideoActivity activity = editor.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavController nav = Navigation.findNavController(activity, R.id.fragContainerCreate);
        waitFor(nav, R.id.playVideoFragment);
        Touch.tap(activity.findViewById(R.id.createVideo));
        waitFor(nav, R.id.createVideoNewFragment);
        // The path is built from the quiz id: q1 gives AppData/.TempNew/q1/q1json.json under the
        // files dir. The loop gives up after 10 seconds even if the file never appears, leaving
        // any check to the caller.
        File template = new File(activity.getFilesDir(), "AppData/.TempNew/" + quizId + "/" + quizId + "json.json");
        for (long end = System.currentTimeMillis() + 10_000; !template.exists() && System.currentTimeMillis() < end; ) {
            settle(100);
        }
        settle(500);
        return activity;
    }

    /** the crop screen's Crop action in its tool bar */
    static View cropButton(Activity cropper) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole decor view, since the action sits in the tool bar outside the content
        // view. get(0) throws IndexOutOfBoundsException if no view shows the text.
        cropper.getWindow().getDecorView().findViewsWithText(found, cropper.getString(R.string.menu_crop_title), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** runs the main looper's due tasks for a while, without moving the clock */
    static void settle(long millis) throws InterruptedException {
        // Loops on wall-clock time: settle(500) makes about 25 rounds of idle followed by a 20 ms
        // sleep. Results that background threads post meanwhile are run by the next idle, while
        // the looper's own clock stays where it was.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void waitFor(NavController nav, int destination) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        // Stops as soon as the destination is current; otherwise it keeps calling Launch.idle for
        // 200 ms a round until 30 seconds of real time have passed.
        while (nav.getCurrentDestination().getId() != destination && System.currentTimeMillis() < end) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
        }
        // The message is the destination's resource entry name, so a timeout names the screen that
        // never came.
        assertEquals(nav.getContext().getResources().getResourceEntryName(destination), destination, nav.getCurrentDestination().getId());
    }
}
