/*
 * Starts from SplashScreenNewActivity against StubServer, builds Dashboard from the intent the
 * splash starts, and opens the Create tab. The first test follows the lens button through
 * MainActivity to CustomCameraKitActivity, carries the capture result back by hand, and checks the
 * saved file and the ACTION_SEND intent. The other two tests use createTab and
 * camerasAfterRebuild: they recreate Dashboard while the Create tab is open and count the camera
 * fragments of the expected type, with the server's camera_kit_config kept or blanked. Every
 * activity is built by the test from the intent the previous one started.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Touch;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.camera_kit.CustomCameraKitActivity;
import app.com.brochill.camera_kit.MainActivity;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.splashScreen.SplashScreenNewActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.fragments.camera_image_upload.fragment.CameraFragment;
import app.com.brochill.ui.fragments.camera_image_upload.fragment.CameraKitFragment;
import app.com.brochill.ui.fragments.camera_image_upload.fragment.ImageUploadFragment;

/** Lens camera, opened by the Create tab's lens button: the camera opens by itself, the captured picture is saved to Download/BroChill and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LensCameraTest {
    @BeforeClass
    public static void server() {
        // Started once for the class, before any splash asks the server for its options.
        StubServer.start();
    }

    @Test
    public void capturedPictureIsSavedAndShared() throws Exception {
        Photos.englishPicked();
        // Granted up front, so no permission prompt stands between the steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // from the launcher: the splash stores the server's options, its camera_kit_config among them
        SplashScreenNewActivity splash = Robolectric.buildActivity(SplashScreenNewActivity.class).setup().get();
        // Dashboard is built from the very intent the splash started, extras included.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, Launch.waitForNextActivity(splash, 20, TimeUnit.SECONDS)).setup().get();
        Launch.idle(3, TimeUnit.SECONDS);
        Touch.tap(dashboard.findViewById(R.id.nav_create));
        Launch.idle(2, TimeUnit.SECONDS);
        Screens.save(dashboard, "creation-create-tab-lens-button");
        // the Create tab's lens button opens the lens camera
        Touch.tap(dashboard.findViewById(R.id.iv_camera_kit));
        // The tap only records the start; the test builds MainActivity from that intent itself.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity lens = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        // MainActivity starts the camera on its own, with no tap between.
        Intent camera = Launch.waitForNextActivity(lens, 5, TimeUnit.SECONDS);
        assertEquals(CustomCameraKitActivity.class.getName(), camera.getComponent().getClassName());

        CustomCameraKitActivity kit = Robolectric.buildActivity(CustomCameraKitActivity.class, camera).setup().get();
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(kit, "creation-lens-camera");
        // The capture control is found by its text "Capture", searched through the whole decor
        // view tree.
        Touch.tap(button(kit.getWindow().getDecorView(), "Capture"));
        assertTrue(kit.isFinishing());
        // Results are not passed between activities here, so the kit's code and intent are
        // delivered to MainActivity as the answer to the camera intent.
        shadowOf(lens).receiveResult(camera, shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(lens, "creation-lens-result");

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download/BroChill").listFiles();
        // Exactly one file; a folder that was never created makes listFiles return null and the
        // test fails on it.
        assertEquals(1, saved.length);
        assertNotNull("a PNG", BitmapFactory.decodeFile(saved[0].getPath()));

        View share = lens.findViewById(R.id.share);
        assertEquals(View.VISIBLE, share.getVisibility());
        Touch.tap(share);
        Intent send = shadowOf(lens).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri ends with the saved file's name, which ties the share to that file.
        assertTrue(stream.toString().endsWith(saved[0].getName()));
    }

    /** From the launcher to the Create tab, with the server's lens camera option or (cleared after the splash stores it) without it. */
    private static ActivityController<Dashboard> createTab(boolean lens) throws Exception {
        Photos.englishPicked();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.POST_NOTIFICATIONS);
        SplashScreenNewActivity splash = Robolectric.buildActivity(SplashScreenNewActivity.class).setup().get();
        Intent next = Launch.waitForNextActivity(splash, 20, TimeUnit.SECONDS);
        // Blanked after the splash stored it and before Dashboard is built, so Dashboard reads an
        // empty camera_kit_config.
        if (!lens) AppPreferences.getInstance().saveString("camera_kit_config", "");
        // The controller is returned rather than the activity, so callers can recreate and destroy
        // it.
        ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class, next).setup();
        Launch.idle(3, TimeUnit.SECONDS);
        Touch.tap(controller.get().findViewById(R.id.nav_create));
        Launch.idle(2, TimeUnit.SECONDS);
        return controller;
    }

    /** The phone is turned: Dashboard is rebuilt from its saved state and the user goes back to the Create tab; the cameras of the type it shows. */
    private static int camerasAfterRebuild(ActivityController<Dashboard> controller, Class<? extends Fragment> type) throws Exception {
        // recreate saves Dashboard's state and builds a new instance from it; controller.get()
        // below returns that new instance.
        controller.recreate();
        Launch.idle(3, TimeUnit.SECONDS);
        Dashboard dashboard = controller.get();
        Touch.tap(dashboard.findViewById(R.id.nav_create));
        Launch.idle(2, TimeUnit.SECONDS);
        Fragment create = null;
        // Scans the nav host's child fragments for a resumed ImageUploadFragment; if several
        // match, the last one wins.
        for (Fragment f : dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments()) {
            if (f instanceof ImageUploadFragment && f.isResumed()) create = f;
        }
        assertNotNull("the Create tab is shown", create);
        int cameras = 0;
        for (Fragment f : create.getChildFragmentManager().getFragments()) {
            // Only added fragments count; a result above 1 means the rebuilt tab holds more than
            // one camera of that type.
            if (type.isInstance(f) && f.isAdded()) cameras++;
        }
        return cameras;
    }

    /** The phone is turned on the Create tab: the rebuilt Dashboard does not fail, and the Create tab shows one camera whose lens button opens the lens camera. */
    @Test
    public void createTabCameraAfterTheScreenIsRebuilt() throws Exception {
        ActivityController<Dashboard> controller = createTab(true);
        try {
            assertEquals("one camera on the Create tab", 1, camerasAfterRebuild(controller, CameraKitFragment.class));
            // The lens button is looked up on the rebuilt activity, not on the one before
            // recreate.
            Touch.tap(controller.get().findViewById(R.id.iv_camera_kit));
            assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Run in finally so the Dashboard is torn down even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }

    /** Without the lens option the Create tab shows the plain camera; the phone is turned there, and the rebuilt tab shows one. */
    @Test
    public void plainCameraAfterTheScreenIsRebuilt() throws Exception {
        ActivityController<Dashboard> controller = createTab(false);
        try {
            // Here the expected camera type is CameraFragment, because createTab(false) blanked
            // the lens option.
            assertEquals("one camera on the Create tab", 1, camerasAfterRebuild(controller, CameraFragment.class));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static Button button(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled button text still matches.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first, in child order: the first match in that order is returned; null
                // means no button in the tree has that text.
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
