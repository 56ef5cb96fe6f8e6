/*
 * Drives the create tab from start to end under Robolectric with native graphics, against a stub
 * server started once for the whole class. Each test logs a user in, opens the create tab through
 * createTab and, except the two-photo case, goes on through framesScreen. framesScreen answers the
 * gallery picker with a generated solid-colour PNG, so the frames strip fills from the server.
 * Results are checked three ways: new PNG files in the public Downloads/BroChill/BroChill Images
 * folder, counts in the server's recorded JSON state, and intents the activity started. Every tap
 * is followed by Launch.idle with a time budget before the next view lookup.
 */
package app.com.brochill.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import org.robolectric.shadows.ShadowDialog;
import app.com.brochill.ui.fragments.camera_image.ImageUploadEditingFragment;
import app.com.brochill.ui.fragments.camera_image_upload.fragment.EditImageFragment;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import androidx.core.content.FileProvider;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.Touch;
import app.com.brochill.StubServer;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.fragments.camera_image_upload.fragment.ImageUploadFragment;
import com.image.stories.images.photoediting.TextEditorDialogFragment;

/** The create tab: the camera's controls, a gallery pick of one or two photos, the frames from the server, a text on the picture, then download writes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCreateTest {
    /**
     * Solid colour of the generated gallery photo. A pixel read back at (width/2, height/8) that
     * equals this colour shows the user's photo reached that spot of the written picture.
     */
    private static final int PHOTO_COLOR = Color.rgb(200, 80, 40);

    /**
     * The server's state carries over from one test to the next, so tests compare counts before
     * and after an action rather than absolute totals.
     */
    @BeforeClass
    public static void server() {
        // Runs once, before any test of the class, so every test talks to the same server
        // instance.
        StubServer.start();
        // On Android, Retrofit hands enqueue() callbacks to the main thread; the frames list is filled from one. Retrofit
        // tells Android by this VM name, and off it calls back on OkHttp's thread, where the list is never filled.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** FileProvider keeps the storage roots of the first test that used it; each test has its own storage folders. */
    @Before
    public void freshFileProviderRoots() throws Exception {
        // sCache is a private static field of FileProvider. It is read with a null receiver, and
        // clearing it makes the next URI lookup work out the roots again from the current test's
        // folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // Without this, reading the private field throws IllegalAccessException.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void createTabFramesTextAndDownload() throws Exception {
        // The returned user id is what the server records on this user's shares; it is matched
        // further down.
        String uid = ImageFeedTest.login("creator-user");
        Dashboard dashboard = framesScreen();
        // The text tool opens the text editor as a dialog fragment, which is then found by its TAG
        // and not through the view tree.
        Touch.tap(dashboard.findViewById(R.id.img_text));
        Launch.idle(1, TimeUnit.SECONDS);
        DialogFragment textDialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
        ((EditText) textDialog.requireView().findViewById(R.id.add_text_edit_text)).setText("Hello Frames");
        // Captures the dialog's own window, which a screenshot of the activity alone would not
        // include.
        ImageFeedTest.saveWindow(textDialog.getDialog(), "create-text-dialog");
        Touch.tap(textDialog.requireView().findViewById(R.id.add_text_done_tv));
        Launch.idle(1, TimeUnit.SECONDS);

        // The public folder the download writes into; pictures() returns an empty array while the
        // folder doesn't exist yet.
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images");
        File[] before = pictures(folder);
        Touch.tap(dashboard.findViewById(R.id.download_tv));
        Launch.idle(3, TimeUnit.SECONDS);
        File[] after = pictures(folder);
        // Exactly one new PNG: a second file, or none, fails here.
        assertEquals(before.length + 1, after.length);
        // File sorts by path, and the last entry in that order is taken as the file just written.
        Arrays.sort(after);
        byte[] png = Files.readAllBytes(after[after.length - 1].toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // No frame was picked in this test, so the top-middle pixel should still be the photo's
        // colour.
        assertEquals(PHOTO_COLOR, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 8));
        // Keeps the written picture next to the screenshots so it can be looked at after the run.
        Files.copy(after[after.length - 1].toPath(), new File("target/screens/create-saved.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Screens.save(dashboard, "create-text");
        JSONArray shares = new JSONObject(StubServer.state()).getJSONArray("shares");
        boolean counted = false;
        for (int i = 0; i < shares.length(); i++) {
            JSONObject share = shares.getJSONObject(i);
            // A single matching share is enough. optString returns an empty string for a missing
            // field, so shares without shared_on or user_id simply don't match. A share without
            // "type" makes getString throw.
            counted |= share.getString("type").equals("frame") && "download".equals(share.optString("shared_on"))
                    && uid.equals(share.optString("user_id"));
        }
        // Passes only if the server recorded a frame share with shared_on "download" for this
        // user.
        assertTrue(counted);
    }

    /** On the frames screen: a brush stroke, share of the framed photo, a report of the frame. */
    @Test
    @Config(qualifiers = "h1000dp") // a tall phone: the editor's tool list gets room below the 300dp picture
    public void createTabBrushSharesAndReports() throws Exception {
        // A different login name from the other tests keeps this user's shares and reports apart
        // in the shared server state.
        String uid = ImageFeedTest.login("creator-brush");
        Dashboard dashboard = framesScreen();
        // The editor is looked up through the nested fragment managers, because it sits in a child
        // manager.
        EditImageFragment page = editor(dashboard.getSupportFragmentManager());
        // The editor's tool strip; tool() addresses its entries by adapter position.
        RecyclerView tools = page.requireView().findViewById(R.id.rvConstraintTools);
        // the user picks the first of the server's frames from the strip
        RecyclerView frames = dashboard.findViewById(R.id.rvfilter);
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out, so the
        // strip is scrolled there and idled first.
        frames.scrollToPosition(1);
        Launch.idle(1, TimeUnit.SECONDS);
        // Tapping the row at position 1 selects the frame whose id is checked as "f1" below.
        Touch.tap(frames.findViewHolderForAdapterPosition(1).itemView);
        Launch.idle(1, TimeUnit.SECONDS);

        // Brush: the tool, then a finger stroke across the picture.
        tool(tools, 3);
        // Found by the simple class name, so the brush layer is reached without referring to its
        // class.
        View brush = child(page.requireView().findViewById(R.id.photoEditorView), "BrushDrawingView");
        // The stroke runs across the middle row from a quarter to three quarters of the width.
        stroke(brush);
        Launch.idle(1, TimeUnit.SECONDS);
        // the brush layer shows the stroke (the stand-in frames are opaque, so in the written picture the frame hides it)
        Bitmap layer = Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws only the brush layer into its own bitmap, so the frame drawn over the picture
        // can't hide the stroke here.
        brush.draw(new Canvas(layer));
        // Counts fully opaque pixels on the middle row.
        int stroked = 0;
        for (int x = 0; x < layer.getWidth(); x++) {
            stroked += Color.alpha(layer.getPixel(x, layer.getHeight() / 2)) == 255 ? 1 : 0;
        }
        // The stroke covers half the width, so more than a third must be painted. For example, at
        // width 900 the stroke runs from x=225 to x=675 (450 px), and the check needs more than
        // 300.
        assertTrue("the stroke crosses the middle of the picture: " + stroked, stroked > layer.getWidth() / 3);

        // Share: the framed picture is written and handed to the system chooser; the server counts a frame share.
        String frame = ImageUploadEditingFragment.Companion.getStrId();
        // The companion's id is the frame currently selected in the editor.
        assertEquals("f1", frame);
        // Frame shares for this user and frame before sharing; the share must add exactly one.
        int shares = frameShares(uid, frame);
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images");
        File[] before = pictures(folder);
        // Clears earlier starts so that the next started activity read below is the one this tap
        // caused.
        shadowOf(dashboard).clearNextStartedActivities();
        Touch.tap(page.requireView().findViewById(R.id.share_tv));
        Launch.idle(3, TimeUnit.SECONDS);
        // getNextStartedActivity returns null if nothing was started, and the next line then fails
        // with a NullPointerException.
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The server must count the share against this frame and this user.
        assertEquals(shares + 1, frameShares(uid, frame));
        File[] after = pictures(folder);
        // Sharing also writes the framed picture to the downloads folder.
        assertEquals(before.length + 1, after.length);
        Arrays.sort(after);
        Files.copy(after[after.length - 1].toPath(), new File("target/screens/create-brush-shared.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Screens.save(dashboard, "create-brush");

        // Report: the tool's menu, then a reason from the server's list.
        int reports = new JSONObject(StubServer.state()).getJSONArray("reports").length();
        // This tool opens a popup menu and not a screen.
        tool(tools, 8);
        // The menu's list is the first ListView under the content view of the most recent popup
        // window.
        ListView menu = (ListView) first(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        // The tap lands on the list view as a whole; the menu holds a single item.
        Touch.tap(menu); // the menu's one item, Report, fills its list
        Launch.idle(2, TimeUnit.SECONDS);
        // The reasons dialog is taken as the latest dialog shown, so no other dialog may open
        // between the menu tap and here.
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.recycler_dialog);
        // Ticks the check control inside the first reason's row.
        Touch.tap(first(list.findViewHolderForAdapterPosition(0).itemView, CompoundButton.class));
        Touch.tap(reasons.findViewById(R.id.report));
        Launch.idle(2, TimeUnit.SECONDS);
        JSONArray all = new JSONObject(StubServer.state()).getJSONArray("reports");
        // Exactly one new report. The last entry must name this frame, with type "frames", and
        // this user.
        assertEquals(reports + 1, all.length());
        assertEquals("frames", all.getJSONObject(all.length() - 1).getString("type"));
        assertEquals(frame, all.getJSONObject(all.length() - 1).getString("id"));
        assertEquals(uid, all.getJSONObject(all.length() - 1).getString("user_id"));
    }

    /** Picking a frame shows the loading dialog only while the frame loads: afterwards the editor is free to use. */
    @Test
    public void pickingAFrameLeavesNoLoadingDialog() throws Exception {
        // A separate login name keeps this test's records apart in the shared server state.
        ImageFeedTest.login("creator-frame-pick");
        Dashboard dashboard = framesScreen();
        RecyclerView frames = dashboard.findViewById(R.id.rvfilter);
        frames.scrollToPosition(1);
        Launch.idle(1, TimeUnit.SECONDS);
        // Same pick as in the brush test: position 1 after scrolling it into layout.
        Touch.tap(frames.findViewHolderForAdapterPosition(1).itemView);
        // The longer idle lets the frame finish loading before the dialogs are checked.
        Launch.idle(2, TimeUnit.SECONDS);
        // Confirms the pick went through before the dialog check means anything.
        assertEquals("f1", ImageUploadEditingFragment.Companion.getStrId());
        // getShownDialogs also lists dialogs that were shown once and then dismissed. Only
        // AlertDialogs are checked, and each must no longer be showing. With none shown the loop
        // checks nothing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                assertFalse("the loading dialog is still up over the editor", dialog.isShowing());
            }
        }
    }

    /** The editor's back button asks whether to save; Save writes the framed photo and opens no share chooser. */
    @Test
    public void saveFromTheBackDialogSavesWithoutSharing() throws Exception {
        // A separate login name keeps this test's saves apart in the shared server state.
        ImageFeedTest.login("creator-back-save");
        Dashboard dashboard = framesScreen();
        // The editor is the child fragment in image_container of the tab's ImageUploadFragment.
        Fragment editor = ((ImageUploadFragment) dashboard.getForegroundFragment()).getChildFragmentManager().findFragmentById(R.id.image_container);
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images");
        File[] before = pictures(folder);
        // After this, any activity started by the save shows up in getNextStartedActivity.
        shadowOf(dashboard).clearNextStartedActivities();
        Touch.tap(editor.requireView().findViewById(R.id.cvBack));
        Launch.idle(1, TimeUnit.SECONDS);
        // The dialog opened by the back button is taken as the latest one shown.
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is Save.
        Touch.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Launch.idle(3, TimeUnit.SECONDS);
        // Null means the save started no activity at all, chooser included.
        assertNull("no share chooser", shadowOf(dashboard).getNextStartedActivity());
        // Exactly one PNG was written by the save.
        assertEquals(before.length + 1, pictures(folder).length);
    }

    /**
     * Scrolls the position into layout and idles, so that its view holder exists, then taps it and
     * idles again for the tool to open.
     */
    private static void tool(RecyclerView tools, int position) throws Exception {
        tools.scrollToPosition(position);
        Launch.idle(1, TimeUnit.SECONDS);
        Touch.tap(tools.findViewHolderForAdapterPosition(position).itemView);
        Launch.idle(1, TimeUnit.SECONDS);
    }

    /**
     * Sends a down, ten moves and an up along the view's middle row. X goes from width/4 in steps
     * of width/20 to 3*width/4. For example, at width 400 it runs 100, 120, …, 300. Event times
     * are 10 ms apart and the up comes at 200 ms.
     */
    private static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 4f, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, view.getWidth() / 4f + i * view.getWidth() / 20f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, view.getWidth() * 3 / 4f, y, 0));
    }

    /**
     * Depth-first search through the manager's fragments and their child managers. Only a resumed
     * EditImageFragment is returned, so instances that exist but aren't resumed are skipped; null
     * if none is found.
     */
    private static EditImageFragment editor(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof EditImageFragment && f.isResumed()) return (EditImageFragment) f;
            EditImageFragment found = editor(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Pre-order depth-first search that counts the root itself. It returns the first view that is
     * an instance of the type, or null.
     */
    private static View first(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under root whose class has that simple name. */
    private static View child(View root, String simpleName) {
        // The class's simple name is compared, so a class of that name from any package matches.
        if (root.getClass().getSimpleName().equals(simpleName)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = child(((ViewGroup) root).getChildAt(i), simpleName);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Counts the shares of type frame with this id and user. A frame share without an "id" makes
     * getString throw JSONException.
     */
    private static int frameShares(String uid, String frame) throws Exception {
        JSONArray shares = new JSONObject(StubServer.state()).getJSONArray("shares");
        int n = 0;
        for (int i = 0; i < shares.length(); i++) {
            JSONObject share = shares.getJSONObject(i);
            n += share.getString("type").equals("frame") && share.getString("id").equals(frame) && uid.equals(share.optString("user_id")) ? 1 : 0;
        }
        return n;
    }

    /** Several photos at once: the camera's gallery button, two photos from the system picker, both in the editor's strip. */
    @Test
    public void createTabTwoPhotos() throws Exception {
        // A separate login name keeps this test's records apart in the shared server state.
        ImageFeedTest.login("creator-two");
        Dashboard dashboard = createTab();
        Touch.tap(dashboard.findViewById(R.id.iv_gallery));
        // The gallery button starts the picker for a result; its intent is needed to deliver the
        // answer.
        Intent picker = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        // Two items in one ClipData is how a multi-select picker answers; the label is left empty.
        // The first photo has the usual colour and the second is blue.
        ClipData two = ClipData.newRawUri("", Uri.fromFile(photo("create-photo.png", PHOTO_COLOR)));
        two.addItem(new ClipData.Item(Uri.fromFile(photo("create-photo-2.png", Color.BLUE))));
        Intent picked = new Intent();
        picked.setClipData(two);
        // Delivers the two photos as the picker's successful result to the activity.
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, picked);
        Launch.idle(4, TimeUnit.SECONDS);

        Fragment editor = ((ImageUploadFragment) dashboard.getForegroundFragment()).getChildFragmentManager().findFragmentById(R.id.image_container);
        assertTrue(editor instanceof ImageUploadEditingFragment);
        RecyclerView strip = editor.requireView().findViewById(R.id.rvSelected);
        // A RecyclerView's child count is the number of rows laid out, so both photos must have a
        // row.
        assertEquals(2, strip.getChildCount());
        for (int i = 0; i < 2; i++) {
            // A non-zero size shows that each thumbnail was measured and laid out, not only added.
            assertTrue(strip.getChildAt(i).getWidth() > 0 && strip.getChildAt(i).getHeight() > 0);
        }
        // the second photo's thumbnail brings it to the front
        Touch.tap(strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image));
        Launch.idle(1, TimeUnit.SECONDS);
        // The pager must now show the second photo, at index 1.
        assertEquals(1, ((ViewPager2) editor.requireView().findViewById(R.id.vp_images)).getCurrentItem());
        Screens.save(dashboard, "create-tab-two-photos");
    }

    /** The create tab of the bottom bar, opened by a user with the camera allowed: the camera and its controls. */
    private static Dashboard createTab() throws Exception {
        // With these permissions granted up front, the tab opens the camera without asking for any
        // of them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // setup() takes the activity through create, start and resume; the later idle lets its
        // startup work finish.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        Launch.idle(4, TimeUnit.SECONDS);
        // Taps the create entry inside the bottom navigation view.
        Touch.tap(((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).findViewById(R.id.nav_create));
        Launch.idle(2, TimeUnit.SECONDS);
        // The tab is in place only if the foreground fragment is ImageUploadFragment.
        assertTrue(dashboard.getForegroundFragment() instanceof ImageUploadFragment);
        Screens.save(dashboard, "create-tab");
        return dashboard;
    }

    /** The create tab of the bottom bar: the system picker hands back a photo, the frames screen loads the server's frames. */
    private static Dashboard framesScreen() throws Exception {
        // Starts from the camera screen of the create tab.
        Dashboard dashboard = createTab();

        // Gallery: the system picker hands back one photo.
        Touch.tap(dashboard.findViewById(R.id.iv_gallery));
        // The picker was started for a result; its intent is needed to send the result back.
        Intent picker = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        // A single photo comes back as the result's data URI, where the two-photo test uses
        // ClipData.
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("create-photo.png", PHOTO_COLOR))));
        Launch.idle(4, TimeUnit.SECONDS);
        RecyclerView frames = dashboard.findViewById(R.id.rvfilter);
        // A non-empty adapter shows that the frames list came back from the server and reached the
        // strip.
        assertTrue(frames.getAdapter().getItemCount() > 0);
        Screens.save(dashboard, "create-frames");

        return dashboard;
    }

    /**
     * Lists only .png files. listFiles returns null when the folder doesn't exist, so the result
     * is never null and is empty before the first download.
     */
    private static File[] pictures(File folder) {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".png"));
        return files == null ? new File[0] : files;
    }

    /** A photo in the user's gallery. */
    private static File photo(String name, int color) throws Exception {
        // A 300×300 bitmap filled with one colour, written as PNG into the app's cache directory.
        // A second call with the same name overwrites the file.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
