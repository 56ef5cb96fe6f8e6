/*
 * Exercises the photo editor as it is reached from the image feed, under Robolectric with native
 * graphics and against a stub server started once for the class. openEditorController opens
 * CreateImageActivity on image i1 of collection c3. editThenCrop then plays the feed's route by
 * hand: tap Edit, answer any permission request, return a generated photo from the system picker,
 * run the crop screen and pass its result back, so that the feed starts EditImageActivity, which
 * is then launched from that intent. Tests add text, emoji and stickers. They check the canvas's
 * child count, PNGs written to the public Downloads/BroChill/BroChill Images folder, the share
 * chooser's intents and the server's recorded state.
 */
package app.com.brochill.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import androidx.core.content.FileProvider;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.Touch;
import app.com.brochill.StubServer;
import app.com.brochill.ui.activity.CreateImageActivity;
import app.com.brochill.ui.activity.Dashboard;
import com.image.stories.images.CropImageActivity;
import com.image.stories.images.photoediting.EditImageActivity;
import com.image.stories.images.photoediting.EditImageActivityStickerBottomSheetDialog;
import com.image.stories.images.photoediting.EmojiBSFragment;
import com.image.stories.images.photoediting.TextEditorDialogFragment;

/** The image editor as the feed opens it (photo pick, crop, OpenEditText): a text overlay, a sticker that Undo takes back, then download writes the edited image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorTest {
    /**
     * Solid colour of the generated gallery photo, read back from the written picture at (width/2,
     * height/8).
     */
    private static final int PHOTO_COLOR = Color.rgb(30, 120, 200);

    /**
     * Every test in this class uses this one server, so its recorded state grows from test to
     * test.
     */
    @BeforeClass
    public static void server() {
        // Started once, before any test runs.
        StubServer.start();
    }

    /** FileProvider keeps the storage roots of the first test that used it; each test has its own storage folders. */
    @Before
    public void freshFileProviderRoots() throws Exception {
        // The private static cache is read with a null receiver and cleared, so the next
        // FileProvider lookup works out its roots again from this test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // Without this, reading the private field throws IllegalAccessException.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void editorAddsTextAndDownloadsThePicture() throws Exception {
        // Server's tries count for image i1 before the editor opens; opening it must raise the
        // count by exactly one.
        int tries = tries("i1");
        EditImageActivity editor = openEditor("editor-user");
        assertEquals(tries + 1, tries("i1"));
        Screens.save(editor, "image-editor");

        // The text tool opens a dialog fragment, which is found by its TAG.
        Touch.tap(editor.findViewById(R.id.textLayout));
        Launch.idle(1, TimeUnit.SECONDS);
        DialogFragment textDialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
        ((EditText) textDialog.requireView().findViewById(R.id.add_text_edit_text)).setText("Happy Birthday");
        // Captures the dialog's own window, which the activity's screenshot doesn't include.
        ImageFeedTest.saveWindow(textDialog.getDialog(), "image-editor-text-dialog");
        Touch.tap(textDialog.requireView().findViewById(R.id.add_text_done_tv));
        Launch.idle(1, TimeUnit.SECONDS);
        // The entered text must appear as a TextView somewhere inside the editor's canvas.
        assertNotNull(findText(editor.findViewById(R.id.photoEditorView), "Happy Birthday"));
        Screens.save(editor, "image-editor-text");

        // A sticker, then one Undo: it takes back the sticker only.
        Touch.tap(editor.findViewById(R.id.stickersLayout));
        // A longer idle than for text, so the sticker list can fill before sheet() looks for a
        // non-empty list.
        Launch.idle(3, TimeUnit.SECONDS);
        // Taps the first sticker of the sheet's first non-empty list.
        Touch.tap(sheet(editor, EditImageActivityStickerBottomSheetDialog.class).findViewHolderForAdapterPosition(0).itemView);
        Launch.idle(2, TimeUnit.SECONDS);
        // A single Undo takes back the sticker only; the white-pixel check below shows the text is
        // still there.
        Touch.tap(editor.findViewById(R.id.undoButton));
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(editor, "image-editor-undo");

        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images");
        // download3 is the editor's download control.
        Touch.tap(editor.findViewById(R.id.download3));
        Launch.idle(4, TimeUnit.SECONDS);
        File[] saved = folder.listFiles((dir, name) -> name.endsWith(".png"));
        assertNotNull(saved);
        // An absolute count: this test starts with no pictures in its own storage folder.
        assertEquals(1, saved.length);
        byte[] png = Files.readAllBytes(saved[0].toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // the user's photo is in the written picture
        assertEquals(PHOTO_COLOR, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 8));
        // and the text, white across the middle of the picture
        int white = 0;
        // Counts pure white pixels along the middle row. The photo is a single non-white colour,
        // so any white there comes from the text overlay.
        for (int x = 0; x < picture.getWidth(); x++) {
            if (picture.getPixel(x, picture.getHeight() / 2) == Color.WHITE) white++;
        }
        assertTrue(white > 0);
        // Keeps the written picture next to the screenshots so it can be looked at after the run.
        File copy = new File("target/screens/image-editor-saved.png");
        Files.copy(saved[0].toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("screen: edited image -> " + copy);
    }

    /** Background removal at the AI stand-in, an emoji and a sticker on the picture, the watermark offer, then share. */
    @Test
    public void editorRemovesBackgroundAddsEmojiAndStickerAndShares() throws Exception {
        // Count of AI requests before opening; opening the editor on i1 must add exactly one.
        int aiRequests = new JSONObject(StubServer.state()).getJSONArray("ai_requests").length();
        EditImageActivity editor = openEditor("editor-sharer");
        // i1 is an AI image: the picked photo went to the server's background removal and came back as the picture
        JSONArray ai = new JSONObject(StubServer.state()).getJSONArray("ai_requests");
        // Opening the editor on i1 must send exactly one request to the server's AI endpoint.
        assertEquals(aiRequests + 1, ai.length());
        // The new request's feature must be bg-remove.
        assertEquals("bg-remove", ai.getJSONObject(ai.length() - 1).getString("feature"));
        ViewGroup canvas = editor.findViewById(R.id.photoEditorView);
        // Baseline child count of the canvas; each item added must add one child.
        int views = canvas.getChildCount();

        Touch.tap(editor.findViewById(R.id.emojiLayout));
        Launch.idle(1, TimeUnit.SECONDS);
        // The emoji sheet's first non-empty list; its first entry is tapped next.
        RecyclerView emojis = sheet(editor, EmojiBSFragment.class);
        Touch.tap(emojis.findViewHolderForAdapterPosition(0).itemView);
        Launch.idle(1, TimeUnit.SECONDS);
        // One emoji adds exactly one view to the canvas.
        assertEquals(views + 1, canvas.getChildCount());

        Touch.tap(editor.findViewById(R.id.stickersLayout));
        Launch.idle(3, TimeUnit.SECONDS);
        RecyclerView stickers = sheet(editor, EditImageActivityStickerBottomSheetDialog.class);
        Touch.tap(stickers.findViewHolderForAdapterPosition(0).itemView);
        Launch.idle(2, TimeUnit.SECONDS);
        // The sticker adds a second view on top of the emoji.
        assertEquals(views + 2, canvas.getChildCount());
        Screens.save(editor, "image-editor-emoji-sticker");

        // Remove watermark: the offer of a rewarded ad; with no ad served the watermark stays.
        Touch.tap(editor.findViewById(R.id.remove_logo_edit_image_bt));
        Launch.idle(1, TimeUnit.SECONDS);
        // The offer is the latest dialog shown; its window is captured before its button is
        // tapped.
        ImageFeedTest.saveWindow(ShadowDialog.getLatestDialog(), "image-editor-watermark-offer");
        // Accepts the offer to watch a video.
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.watch_video));
        Launch.idle(3, TimeUnit.SECONDS);
        // The watermark stays visible after accepting.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.watermark_textview).getVisibility());

        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images");
        // Clears earlier starts so the chooser read below comes from this tap.
        shadowOf(editor).clearNextStartedActivities();
        // getMore() hands back the share control.
        Touch.tap(editor.getMore());
        Launch.idle(4, TimeUnit.SECONDS);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        File[] saved = folder.listFiles((dir, name) -> name.endsWith(".png"));
        // Sharing writes exactly one PNG into this test's empty folder.
        assertEquals(1, saved.length);
        // The shared stream URI ends in the written file's name, so the file on disk is the one
        // being shared.
        assertEquals(saved[0].getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        File copy = new File("target/screens/image-editor-shared.png");
        Files.copy(saved[0].toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The phone is turned while the sticker sheet is up: the rebuilt editor drops that sheet, and the sticker tool works again. */
    @Test
    public void stickerSheetOpenWhenTheEditorIsRebuilt() throws Exception {
        // The controller is kept so the activity can be recreated and then destroyed at the end.
        ActivityController<EditImageActivity> controller = openEditorController("editor-turner");
        try {
            // Opens the sticker sheet before the rebuild.
            Touch.tap(controller.get().findViewById(R.id.stickersLayout));
            Launch.idle(3, TimeUnit.SECONDS);
            // the phone is turned: the editor is rebuilt from its saved state
            controller.recreate();
            // recreate() replaces the activity instance, and controller.get() then returns the new
            // one.
            Launch.idle(4, TimeUnit.SECONDS);
            EditImageActivity editor = controller.get();
            // No sticker sheet fragment may be left in the rebuilt editor's fragment manager.
            for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
                assertFalse("a sticker sheet without its editor listener", f instanceof EditImageActivityStickerBottomSheetDialog);
            }
            ViewGroup canvas = editor.findViewById(R.id.photoEditorView);
            // Baseline before using the sticker tool on the rebuilt editor.
            int views = canvas.getChildCount();
            Touch.tap(editor.findViewById(R.id.stickersLayout));
            Launch.idle(3, TimeUnit.SECONDS);
            Touch.tap(sheet(editor, EditImageActivityStickerBottomSheetDialog.class).findViewHolderForAdapterPosition(0).itemView);
            Launch.idle(2, TimeUnit.SECONDS);
            // The tool must add exactly one view after the rebuild.
            assertEquals(views + 1, canvas.getChildCount());
        } finally {
            // the editors share the app's view models: a rebuilt editor left running would take the next test's events
            controller.pause().stop().destroy();
        }
    }

    /** The list of the bottom sheet of that type the editor shows. */
    private static RecyclerView sheet(EditImageActivity editor, Class<?> type) throws Exception {
        // Takes the first fragment of the given type from the editor's manager and captures its
        // dialog window. It then searches the dialog's decor view for a list. AssertionError if no
        // such fragment exists.
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                ImageFeedTest.saveWindow(((DialogFragment) f).getDialog(), "image-editor-" + type.getSimpleName());
                // firstList can return null if no list has items yet; the caller's tap then
                // throws.
                return firstList(((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView firstList(View view) {
        // Only a RecyclerView with an adapter holding at least one item matches, so empty or
        // unfilled lists are passed over and the search goes deeper.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** The images tab of the Dashboard: edit, the photo pick and the crop open the editor on the tab's image. */
    @Test
    public void imagesTabEditOpensTheEditorAfterTheCrop() throws Exception {
        // A separate login name keeps this test's records apart in the shared server state.
        ImageFeedTest.login("tab-editor");
        // Opens the Dashboard on its images tab.
        Dashboard dashboard = ImageFeedTest.imagesTab();
        // Photos not yet allowed: Edit asks first, and Allow goes on to the picker.
        shadowOf(dashboard.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Launches the editor from the intent the tab started after the crop.
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, editThenCrop(dashboard)).setup().get();
        Launch.idle(8, TimeUnit.SECONDS);
        Screens.save(editor, "images-tab-editor");
        // The first permission in the Dashboard's last request must be READ_MEDIA_IMAGES.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
        // The editor must carry the tab's current image, i4, as img_id.
        assertEquals("i4", editor.getIntent().getStringExtra("img_id"));
    }

    /** The feed's route into the editor: edit on image i1, the system picker hands back a photo, the crop screen. */
    private static EditImageActivity openEditor(String user) throws Exception {
        // Returns the controller's activity, for tests that never need to rebuild it.
        return openEditorController(user).get();
    }

    /** The same route, keeping the editor's controller so that a test can rebuild the screen. */
    private static ActivityController<EditImageActivity> openEditorController(String user) throws Exception {
        // Logs in under the given name before the feed opens, so the server sees this user.
        ImageFeedTest.login(user);
        // With these permissions granted, Edit goes straight to the picker and editThenCrop skips
        // its permission branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens the feed on image i1 of collection c3.
        CreateImageActivity feed = Robolectric.buildActivity(CreateImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateImageActivity.class)
                        .putExtra("quizId", "i1").putExtra("collectionId", "c3")).setup().get();
        Launch.idle(3, TimeUnit.SECONDS);
        // setup() without get() keeps the controller for recreate and destroy.
        ActivityController<EditImageActivity> editor = Robolectric.buildActivity(EditImageActivity.class, editThenCrop(feed)).setup();
        Launch.idle(4, TimeUnit.SECONDS);
        return editor;
    }

    /** Edit on the image shown, the system picker hands back a photo, crop: the intent that opens the editor. */
    private static Intent editThenCrop(Activity feed) throws Exception {
        // The feed's images are pages of a ViewPager2.
        ViewPager2 pager = feed.findViewById(R.id.image_home_rv);
        // A ViewPager2's first child is its internal RecyclerView. The page shown is the view
        // holder at the pager's current item.
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        Touch.tap(page.findViewById(R.id.editButton));
        // Null when Edit asked for nothing; otherwise the request is answered as if the user
        // tapped Allow.
        ShadowActivity.PermissionsRequest asked = shadowOf(feed).getLastRequestedPermission();
        if (asked != null) {
            // The system's permission dialog: the user taps Allow.
            shadowOf(feed.getApplication()).grantPermissions(asked.requestedPermissions);
            // The result array holds one PERMISSION_GRANTED entry for each requested permission,
            // in the same order.
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Delivers the answer with the same request code the activity used.
            feed.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        // The next start for a result must be the system's photo picker.
        Intent picker = shadowOf(feed).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        // Answers the picker with the generated photo's file URI.
        shadowOf(feed).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // Receiving the photo makes the feed start the crop screen.
        Intent cropIntent = shadowOf(feed).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The crop screen is built by hand from that intent, since Robolectric doesn't start
        // activities itself.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        Launch.idle(2, TimeUnit.SECONDS);
        Screens.save(crop, "image-crop");
        // The crop menu action finishes the crop screen with a result.
        Touch.tap(crop.findViewById(R.id.menu_crop_image));
        Launch.idle(2, TimeUnit.SECONDS);
        // The crop screen finishes with result code 2000, and that code and its result intent are
        // passed back to the feed unchanged.
        assertEquals(2000, shadowOf(crop).getResultCode());
        shadowOf(feed).receiveResult(cropIntent, 2000, shadowOf(crop).getResultIntent());
        // The crop result makes the feed start the editor; that intent is returned for the caller
        // to launch.
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Finds the image by its edge_image_id in the server state and returns its tries count.
     * AssertionError if the id is absent.
     */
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
        // A 300×300 bitmap filled with PHOTO_COLOR, written as PNG to a fixed name in the cache
        // directory and overwritten on each call.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text in a TextView
        // still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first search; the first matching TextView wins, and null means no view under the
        // root shows that text.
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
