/*
 * Drives the image feed of CreateImageActivity under Robolectric against a stub HTTP server, and
 * checks each tap's effect in the server's recorded state rather than in the UI. Each test first
 * calls login, which copies the server's app options and tokens into AppPreferences and returns
 * the user id. It then builds the activity from an image id and a collection id, lets loading run
 * with Launch.idle, and taps views of the pager's current page. Helpers read the server state
 * (image, savedBy, studio, contains) and the Downloads folder (pictures), so counts taken before a
 * tap can be compared with counts after it. The @Before step resets FileProvider's cached roots so
 * that each test's own storage folders are used.
 */
package app.com.brochill.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import java.io.FileOutputStream;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Map;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import app.com.brochill.splashScreen.SplashScreenNewActivity;
import app.com.brochill.ui.activity.Dashboard;
import com.image.stories.images.ImageHomeFragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.annotation.GraphicsMode;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.Touch;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.CreateImageActivity;
import com.image.stories.images.CreateImageHomeFragment;
import com.image.stories.images.models.ImagesModel;

/** The image feed as a feed image row opens it: categories and images from the server; like and unlike, save, follow, share, download, report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFeedTest {
    /**
     * Starts the stub server once for the class, before any test's login sends it a request.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * As on a device, Downloads lies inside the external storage that FileProvider's external-path names; and
     * FileProvider keeps the storage roots of the first test that used it, while each test has its own folders.
     */
    @Before
    public void downloadsInExternalStorage() throws Exception {
        // Sets the public-directory root to the external storage directory, so DIRECTORY_DOWNLOADS
        // resolves under the root that FileProvider maps. The share test later opens the shared
        // picture through its content URI, and that needs the file to sit under this root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // sCache is a private static field, so it is reached by reflection and cache.get(null)
        // reads it without an instance. Clearing the map makes FileProvider rebuild its roots from
        // this test's folders the next time it is used.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * One flow on image i2 of collection c3: like, unlike, save from the menu, share, download,
     * then follow. Each step is checked in StubServer.state(), and a fresh snapshot is taken after
     * each tap.
     */
    @Test
    public void feedLikesSavesFollowsSharesAndDownloads() throws Exception {
        // The returned user_id is the value the server lists under likes, saved rows and
        // followers.
        String uid = login("feed-liker");
        // The permissions are granted before the screen opens, so share and download write to
        // Downloads at once; shareGoesOnOnceThePermissionIsAllowed covers the path where the app
        // has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // quizId carries the image id and collectionId the collection. setup() runs create, start
        // and resume, so the feed starts loading here.
        CreateImageActivity activity = Robolectric.buildActivity(CreateImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateImageActivity.class)
                        .putExtra("quizId", "i2").putExtra("collectionId", "c3")).setup().get();
        Launch.idle(5, TimeUnit.SECONDS);
        Screens.save(activity, "images-feed");

        // The fragment is cast to CreateImageHomeFragment to reach its adapter, whose items are
        // ImagesModel rows indexed by pager position.
        CreateImageHomeFragment feed = (CreateImageHomeFragment) activity.getImageHomeFragment();
        RecyclerView tabs = activity.findViewById(R.id.rv_image_collection_tab);
        assertTrue(tabs.getAdapter().getItemCount() > 0);
        ViewPager2 pager = activity.findViewById(R.id.image_home_rv);
        ImagesModel image = (ImagesModel) feed.adapter.getItem(pager.getCurrentItem());
        // The pager must open on the requested image, so the current item's id equals the quizId
        // passed in, i2.
        assertEquals("i2", image.getEdge_image_id());

        Touch.tap(page(pager).findViewById(R.id.stories_like_iv));
        Launch.idle(2, TimeUnit.SECONDS);
        // In the server state, likes.image maps an image id to an array of user ids, and after the
        // first tap that array must hold this user.
        JSONObject state = new JSONObject(StubServer.state());
        assertTrue(contains(state.getJSONObject("likes").getJSONObject("image").getJSONArray(image.getEdge_image_id()), uid));

        // A second tap on the same icon turns the like off, so the uid must be gone from the same
        // array.
        Touch.tap(page(pager).findViewById(R.id.stories_like_iv));
        Launch.idle(2, TimeUnit.SECONDS);
        assertFalse(contains(new JSONObject(StubServer.state()).getJSONObject("likes").getJSONObject("image")
                .getJSONArray(image.getEdge_image_id()), uid));

        // The more icon opens a DialogFragment tagged image. The idle lets that transaction commit
        // before findFragmentByTag looks it up.
        Touch.tap(page(pager).findViewById(R.id.more));
        Launch.idle(1, TimeUnit.SECONDS);
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("image");
        saveWindow(menu.getDialog(), "images-feed-menu");
        Touch.tap(menu.getDialog().findViewById(R.id.saveTextView));
        Launch.idle(2, TimeUnit.SECONDS);
        // savedBy needs a saved row that matches the user, the type image and this image id all
        // together.
        assertTrue(savedBy(new JSONObject(StubServer.state()), uid, image.getEdge_image_id()));

        // Share: the picture is written, then handed to the system chooser; the server counts the share.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The counts are taken just before the tap because the server and the Downloads folder may
        // already hold entries. Share and download each add one share on the server and one
        // picture file.
        int shares = image(image.getEdge_image_id()).getInt("shares");
        int files = pictures(downloads).length;
        Touch.tap(page(pager).findViewById(R.id.shareUn));
        Launch.idle(4, TimeUnit.SECONDS);
        // The next started intent is the chooser, and its EXTRA_INTENT holds the wrapped
        // ACTION_SEND.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(shares + 1, image(image.getEdge_image_id()).getInt("shares"));
        assertEquals(files + 1, pictures(downloads).length);

        // Download: one more picture in Downloads, the server's image itself.
        Touch.tap(page(pager).findViewById(R.id.downloadUn));
        Launch.idle(4, TimeUnit.SECONDS);
        File[] saved = pictures(downloads);
        // The share wrote one file and the download writes another, so the folder must hold files
        // + 2.
        assertEquals(files + 2, saved.length);
        // Sorting by modification time puts the newest file, the download, last, because listFiles
        // gives no guaranteed order.
        Arrays.sort(saved, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        // decodeFile returns null for data it cannot decode, and getWidth would then throw, so the
        // test fails either way.
        assertTrue(BitmapFactory.decodeFile(saved[saved.length - 1].getPath()).getWidth() > 0);
        // Copies the downloaded picture into target/screens, where saveWindow also writes.
        // REPLACE_EXISTING lets a rerun overwrite the earlier copy.
        Files.copy(saved[saved.length - 1].toPath(), new File("target/screens/images-feed-downloaded.png").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The server counts the download as a share too, so after two taps the count must be
        // shares + 2.
        assertEquals(shares + 2, image(image.getEdge_image_id()).getInt("shares"));

        // The studio id from the image's studio_info picks the entry in the server's studios list
        // whose followers must gain the uid.
        String studio = image.getStudio_info().getStudio_id();
        Touch.tap(page(pager).findViewById(R.id.id_follow));
        Launch.idle(2, TimeUnit.SECONDS);
        assertTrue(contains(studio(new JSONObject(StubServer.state()), studio).getJSONArray("followers"), uid));
        Screens.save(activity, "images-feed-after");
    }

    /**
     * Share before the pictures permission is allowed: allowing it goes on with the share, and the chooser gets the
     * picture as a content URI that another app can open.
     */
    @Test
    public void shareGoesOnOnceThePermissionIsAllowed() throws Exception {
        // No permission is granted in this test, so the share tap makes the activity request one.
        login("feed-asker");
        CreateImageActivity activity = Robolectric.buildActivity(CreateImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateImageActivity.class)
                        .putExtra("quizId", "i2").putExtra("collectionId", "c3")).setup().get();
        Launch.idle(5, TimeUnit.SECONDS);
        ViewPager2 pager = activity.findViewById(R.id.image_home_rv);
        Touch.tap(page(pager).findViewById(R.id.shareUn));
        Launch.idle(1, TimeUnit.SECONDS);
        // The last recorded request carries the code and the names the activity asked for, and
        // READ_MEDIA_IMAGES is expected first.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);

        // Robolectric records the request but does not answer it. The test therefore grants the
        // names and then delivers the result itself with the same request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Launch.idle(4, TimeUnit.SECONDS);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // EXTRA_STREAM on the inner ACTION_SEND holds the picture's Uri.
        Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // Opening the Uri through the content resolver proves it leads to a readable image file.
        // This relies on the FileProvider reset done in downloadsInExternalStorage.
        try (InputStream in = activity.getContentResolver().openInputStream(picture)) {
            assertTrue(BitmapFactory.decodeStream(in).getWidth() > 0);
        }
    }

    /** Before the server's share texts have arrived (a first start offline), a share still reaches the chooser. */
    @Test
    public void shareGoesOnBeforeTheShareTextsArrive() throws Exception {
        login("feed-early-sharer");
        // Removes any stored content_dynamic_link_text, including one that login may have copied
        // from ads/info, so the share runs without it.
        AppPreferences.getInstance().removeItem("content_dynamic_link_text");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateImageActivity activity = Robolectric.buildActivity(CreateImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateImageActivity.class)
                        .putExtra("quizId", "i2").putExtra("collectionId", "c3")).setup().get();
        Launch.idle(5, TimeUnit.SECONDS);
        Touch.tap(page(activity.findViewById(R.id.image_home_rv)).findViewById(R.id.shareUn));
        Launch.idle(4, TimeUnit.SECONDS);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Back on the report reasons closes them. */
    @Test
    public void backClosesTheReportReasons() throws Exception {
        login("feed-reporter");
        CreateImageActivity activity = Robolectric.buildActivity(CreateImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateImageActivity.class)
                        .putExtra("quizId", "i2").putExtra("collectionId", "c3")).setup().get();
        Launch.idle(5, TimeUnit.SECONDS);
        ViewPager2 pager = activity.findViewById(R.id.image_home_rv);
        Touch.tap(page(pager).findViewById(R.id.more));
        Launch.idle(1, TimeUnit.SECONDS);
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("image");
        Touch.tap(menu.getDialog().findViewById(R.id.reportTextView));
        Launch.idle(2, TimeUnit.SECONDS);
        // getLatestDialog returns the most recently created dialog, which is the reasons list the
        // report row opened.
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(reasons.findViewById(R.id.recycler_dialog) != null && reasons.isShowing());
        // Back is sent to the dialog itself, as the system would send it while the dialog has
        // focus.
        reasons.onBackPressed();
        Launch.idle(1, TimeUnit.SECONDS);
        assertFalse(reasons.isShowing());
    }

    /**
     * A Hindi user opens Hindi image i4 of the English collection c3: the user's language has one image category
     * (All Images), and the screen shows it with the image in place of failing on the missing collection.
     */
    @Test
    public void feedWithASingleCategoryShowsIt() throws Exception {
        login("feed-hindi");
        // Runs after login, so the Hindi values replace the English ones that login stores.
        hindi();
        CreateImageActivity activity = Robolectric.buildActivity(CreateImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateImageActivity.class)
                        .putExtra("quizId", "i4").putExtra("collectionId", "c3")).setup().get();
        Launch.idle(5, TimeUnit.SECONDS);
        Screens.save(activity, "images-feed-single-category");
        RecyclerView tabs = activity.findViewById(R.id.rv_image_collection_tab);
        // For the Hindi language the server has a single category, so the tab row must hold
        // exactly one item while the requested image i4 is still shown.
        assertEquals(1, tabs.getAdapter().getItemCount());
        ViewPager2 pager = activity.findViewById(R.id.image_home_rv);
        CreateImageHomeFragment feed = (CreateImageHomeFragment) activity.getImageHomeFragment();
        assertEquals("i4", ((ImagesModel) feed.adapter.getItem(pager.getCurrentItem())).getEdge_image_id());
    }

    /** A feed collection tile opens the Images screen; one tap on the header's back icon leaves it as system Back does. */
    @Test
    public void collectionBackIconClosesTheScreen() throws Exception {
        login("feed-back");
        // These extras open the collection variant of the screen, with a title, a collection and a
        // lastPageNo in place of a quizId.
        CreateImageActivity activity = Robolectric.buildActivity(CreateImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateImageActivity.class)
                        .putExtra("notifications", "SearchVideoFragment").putExtra("title", "Good Morning")
                        .putExtra("collectionId", "c3").putExtra("lastPageNo", 1).putExtra("isCollection", false))
                .setup().get();
        Launch.idle(5, TimeUnit.SECONDS);
        Screens.save(activity, "images-collection-screen");
        View back = activity.findViewById(R.id.imageView23);
        // The icon must be shown, laid out with a width, and labelled with a content description,
        // so it can be reached by a tap and by accessibility services.
        assertTrue(back.isShown() && back.getWidth() > 0 && back.getContentDescription().length() > 0);
        Touch.tap(back);
        Launch.idle(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        // The screen closes with result code 24 and returns lastPageNo in its result intent.
        assertEquals(24, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().hasExtra("lastPageNo"));
    }

    /** The Dashboard's images tab (a Hindi user's tab row has one): report of the image shown. */
    @Test
    public void imagesTabReports() throws Exception {
        String uid = login("feed-sharer");
        Dashboard dashboard = imagesTab();
        ViewPager2 pager = dashboard.findViewById(R.id.image_home_rv);
        // The page is looked up once, because this test taps only within the report flow.
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        ImageHomeFragment feed = null;
        // The feed is a child fragment of one of the Dashboard's fragments, so each top-level
        // fragment's child manager is scanned, and the last ImageHomeFragment found is kept. If
        // none is found, feed stays null and the next line throws.
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof ImageHomeFragment) feed = (ImageHomeFragment) c;
            }
        }
        String image = ((ImagesModel) feed.adapter.getItem(pager.getCurrentItem())).getEdge_image_id();
        // language_id 2 is the language that hindi() stores, so the tab shows an image in the
        // user's language.
        assertEquals("2", image(image).getString("language_id"));

        // Report: the image menu, a reason from the server's list.
        int reports = new JSONObject(StubServer.state()).getJSONArray("reports").length();
        Touch.tap(page.findViewById(R.id.more));
        Launch.idle(1, TimeUnit.SECONDS);
        DialogFragment menu = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("image");
        Touch.tap(menu.getDialog().findViewById(R.id.reportTextView));
        Launch.idle(2, TimeUnit.SECONDS);
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.recycler_dialog);
        saveWindow(reasons, "images-tab-report");
        // firstOf finds the radio or check button in the first reason's row. The test taps it to
        // pick that reason before pressing Report.
        Touch.tap(firstOf(list.findViewHolderForAdapterPosition(0).itemView, CompoundButton.class));
        Touch.tap(reasons.findViewById(R.id.report));
        Launch.idle(2, TimeUnit.SECONDS);
        JSONArray all = new JSONObject(StubServer.state()).getJSONArray("reports");
        assertEquals(reports + 1, all.length());
        // The newest report is last in the array; its id must be the image and its user_id the
        // signed-in user.
        JSONObject report = all.getJSONObject(all.length() - 1);
        assertEquals(image, report.getString("id"));
        assertEquals(uid, report.getString("user_id"));

    }

    /** The page shown now (a like, share or follow rebinds the row with a new view). */
    private static View page(ViewPager2 pager) {
        // getChildAt(0) is the RecyclerView inside ViewPager2. findViewHolderForAdapterPosition
        // returns null if the current page is not laid out, and then this line throws.
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    /**
     * Stores the same three keys that login sets for English, here with the Hindi values: language
     * 2, locale hi and name Hindi.
     */
    static void hindi() {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.saveString("language", "2");
        prefs.saveString("locale", "hi");
        prefs.saveString("languageName", "Hindi");
    }

    /** A Hindi user (whose tab row has the images tab) starts the app from the launcher and taps the images tab. */
    static Dashboard imagesTab() throws Exception {
        hindi();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Starting from the splash screen lets the app's own startup choose the next screen; the
        // intent it starts is then used to build the Dashboard.
        Activity splash = Robolectric.buildActivity(SplashScreenNewActivity.class).setup().get();
        Intent home = Launch.waitForNextActivity(splash, 20, TimeUnit.SECONDS);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, home).setup().get();
        Launch.idle(4, TimeUnit.SECONDS);
        TabLayout tabs = dashboard.findViewById(R.id.fragment_quizzes_tabs);
        // For a Hindi user the images tab is the last tab in the row, hence the index
        // getTabCount() - 1.
        Touch.tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
        Launch.idle(5, TimeUnit.SECONDS);
        Screens.save(dashboard, "images-tab");
        return dashboard;
    }

    /** Writes what a dialog or sheet window shows to target/screens/NAME.png. */
    static void saveWindow(Dialog dialog, String name) throws Exception {
        View root = dialog.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1×1, because createBitmap throws on a zero
        // width or height when the window is not laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Keeps only .png and .jpg files. listFiles returns null when the folder is missing or cannot
     * be read, and that case becomes an empty array so a count starts at 0.
     */
    private static File[] pictures(File folder) {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".png") || name.endsWith(".jpg"));
        return files == null ? new File[0] : files;
    }

    /**
     * Searches depth-first: the view itself first, then each child in order with its whole
     * subtree. It returns null when no view in the tree is an instance of type.
     */
    private static View firstOf(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Each call reads a fresh snapshot of the server state, so a value such as shares reflects the
     * latest requests. An unknown id fails the test with an AssertionError.
     */
    private static JSONObject image(String id) throws Exception {
        JSONArray images = new JSONObject(StubServer.state()).getJSONArray("images");
        for (int i = 0; i < images.length(); i++) {
            if (images.getJSONObject(i).getString("edge_image_id").equals(id)) return images.getJSONObject(i);
        }
        throw new AssertionError("no image " + id);
    }

    /**
     * Returns true only when one saved row matches all three fields: the user, the type image and
     * the id.
     */
    private static boolean savedBy(JSONObject state, String uid, String id) throws Exception {
        JSONArray saved = state.getJSONArray("saved");
        for (int i = 0; i < saved.length(); i++) {
            JSONObject s = saved.getJSONObject(i);
            if (s.getString("user_id").equals(uid) && s.getString("type").equals("image") && s.getString("id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the studio by studio_id in the given snapshot, and fails the test when the id is
     * absent.
     */
    private static JSONObject studio(JSONObject state, String id) throws Exception {
        JSONArray studios = state.getJSONArray("studios");
        for (int i = 0; i < studios.length(); i++) {
            if (studios.getJSONObject(i).getString("studio_id").equals(id)) {
                return studios.getJSONObject(i);
            }
        }
        throw new AssertionError("no studio " + id);
    }

    /**
     * Compares each element as a string, and an empty array gives false.
     */
    private static boolean contains(JSONArray list, String value) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * What the app holds once it has started and a user has signed in: the server's app options (GET ads/info,
     * each stored under its own name as Utils.populateAdsInfo does), the language picked (as LanguageSelectionActivity stores it), and the tokens of POST oauth/google.
     */
    static String login(String code) throws Exception {
        AppPreferences prefs = AppPreferences.getInstance();
        // The option list sits under data; each entry's option_name becomes a preference key that
        // holds its option_value.
        JSONArray options = call("GET", "ads/info").getJSONArray("data");
        for (int i = 0; i < options.length(); i++) {
            prefs.saveString(options.getJSONObject(i).getString("option_name"), options.getJSONObject(i).getString("option_value"));
        }
        // English is stored so that every test starts from the same language; hindi() can replace
        // it afterwards.
        prefs.saveString("language", "1");
        prefs.saveString("locale", "en");
        prefs.saveString("languageName", "English");
        // Each test passes its own code, and the user id in the reply comes from the server's
        // answer to that code.
        JSONObject out = call("POST", "oauth/google?auth_code=" + code);
        prefs.saveString("accessToken", out.getString("access_token"));
        prefs.saveString("refreshToken", out.getString("refresh_token"));
        // The first data entry's user_id is returned so the test can look for it in the server
        // state.
        return out.getJSONArray("data").getJSONObject(0).getString("user_id");
    }

    /**
     * Sends the request to the stub server's /api path without a body and parses the whole reply
     * as one JSON object. getInputStream throws IOException on an error status, which fails the
     * calling test.
     */
    private static JSONObject call(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + "/api/" + path).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
