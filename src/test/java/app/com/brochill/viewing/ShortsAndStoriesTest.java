/*
 * Robolectric tests that drive the app's short-video, story-topic, notification and timeline
 * screens against a stub server that is started once for the whole class. Each test launches the
 * app through Viewing, builds the intent a real entry point would pass, and starts the activity.
 * It then waits for the pager or feed rows to bind, taps views with Touch, and checks what is
 * shown, which activity was started next, or the server's state as read back through Viewing.quiz,
 * Viewing.state and Viewing.reacted. State is shared across tests through the stub server's
 * options, AppPreferences and FileProvider's static root cache, so each test sets or clears what
 * it relies on. Screens.save and saveWindow write screenshots along the way, and Viewing.close
 * runs after every test.
 */
package app.com.brochill.viewing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.app.DownloadManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Touch;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.CropImageActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.ImageGenerationActivity;
import app.com.brochill.ui.activity.OneShortActivity;
import app.com.brochill.ui.activity.OneShortVideoNotificationActivity;
import app.com.brochill.ui.activity.ShortVideoCollectionActivity;
import app.com.brochill.ui.activity.TimeLineItemActivity;
import app.com.brochill.ui.activity.StorySubTopicActivity;
import app.com.brochill.ui.activity.StoryTopicsActivity;
import app.com.brochill.viewmodel.RefId;

/**
 * Native graphics mode makes drawing into bitmaps produce real pixels, which the screenshots and
 * the generated gallery photo depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortsAndStoriesTest {
    /**
     * Runs once before any test of the class. Some tests change the server's options through
     * StubServer.option, so a test that needs the default must restore it, as the broadcast test
     * does in its finally block.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Runs after every test, whether it passed or failed. The saved-short test also calls
     * Viewing.close itself, so that it can inspect the receivers that remain afterwards.
     */
    @After
    public void leave() {
        Viewing.close();
    }

    /**
     * Opens short q3 of collection c2 and checks three things: the shown title matches the
     * server's quiz q3, the player starts, and a dislike after a like moves the user from the
     * server's likes to its dislikes.
     */
    @Test
    public void shortsOfACollectionPlayFromTheServerAndTakeALikeAndADislike() throws Exception {
        Viewing.launch();
        String uid = Viewing.signIn("viewer-shorts");
        // what a short-collection row passes for its short q3
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneShortActivity.class)
                .putExtra("collection", new RefId("c2", "q3"));
        OneShortActivity screen = Viewing.start(OneShortActivity.class, intent);
        ViewPager2 pager = screen.findViewById(R.id.list);
        // ViewPager2 exposes no page views of its own. Its first child is its internal
        // RecyclerView, and the pages are read from there.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Viewing.waitForRows(screen, pages, 1, 20);
        Screens.save(screen, "viewing-shorts");
        // findViewByPosition returns null for a page that has not been laid out, so this lookup
        // runs only after waitForRows has seen a bound row.
        View page = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        assertEquals(Viewing.quiz("quiz_id", "q3").getString("title"), ((TextView) page.findViewById(R.id.video_title)).getText().toString());
        assertTrue("the first short plays on opening", playing(page));

        Touch.tap(page.findViewById(R.id.like_text_vdetails));
        // Idling lets the like request reach the stub server before Viewing.reacted reads the
        // server's state.
        Launch.idle(2, TimeUnit.SECONDS);
        assertTrue("liked", Viewing.reacted("likes", "q3", uid));
        Touch.tap(page.findViewById(R.id.dislike_text_vdetails));
        Launch.idle(2, TimeUnit.SECONDS);
        assertTrue("disliked", Viewing.reacted("dislikes", "q3", uid));
        // After the dislike, the user's id must be gone from the likes list, not merely added to
        // the dislikes list.
        assertFalse("a dislike takes the like back", Viewing.reacted("likes", "q3", uid));
    }

    @Test
    public void shortsFromAnEndpointWhoseServerCannotBeReachedShowTheServerIssue() throws Exception {
        Viewing.launch();
        // a port that nothing listens on: the request fails at once with a refused connection
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        int closed = socket.getLocalPort();
        socket.close();
        // what a search result's shorts pass
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneShortActivity.class)
                .putExtra("type", "endpoint").putExtra("endpoint", "http://127.0.0.1:" + closed + "/feed?type=shorts");
        OneShortActivity screen = Viewing.start(OneShortActivity.class, intent);
        View issue = screen.findViewById(R.id.server_issue_id);
        // Polls every 200 ms for up to 20 s. isShown is true only when the view and all of its
        // ancestors are visible, so a hidden parent still counts as not shown.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && !issue.isShown(); ) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
        }
        Screens.save(screen, "viewing-shorts-endpoint-unreachable");
        assertTrue("the failed request shows the server issue", issue.isShown());
    }

    /**
     * Has no assertion of its own. The test passes when the pager binds at least one row, even
     * though the share-text preference is missing.
     */
    @Test
    public void aShortOpensBeforeTheServerOptionsWithItsShareTextsArrive() throws Exception {
        Viewing.launch();
        // a first start whose ads/info answer has not come (slow or no network) leaves no share texts
        AppPreferences.getInstance().removeItem("content_dynamic_link_text");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneShortActivity.class)
                .putExtra("collection", new RefId("c2", "q3"));
        OneShortActivity screen = Viewing.start(OneShortActivity.class, intent);
        ViewPager2 pager = screen.findViewById(R.id.list);
        Viewing.waitForRows(screen, (RecyclerView) pager.getChildAt(0), 1, 20);
    }

    /**
     * Toggles the save of the opened short q4, then the save of a second short, and goes back. The
     * result returned to the caller must reflect only the opened short's single toggle.
     */
    @Test
    public void aSavedShortReturnsItsOwnSaveAndItsClosedScreenHearsNoDownloads() throws Exception {
        Viewing.launch();
        Viewing.signIn("viewer-short-saver");
        // what a short of the profile's Saved tab passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneShortActivity.class)
                .putExtra("current_page", "Profile-ShortVideos").putExtra("isFromSavedTab", true)
                .putExtra("type", "saved").putExtra("quizid", "q4");
        OneShortActivity screen = Viewing.start(OneShortActivity.class, intent);
        ViewPager2 pager = screen.findViewById(R.id.list);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Viewing.waitForRows(screen, pages, 1, 20);
        View page = pages.getLayoutManager().findViewByPosition(0);
        assertEquals("Weekend Dance", ((TextView) page.findViewById(R.id.video_title)).getText().toString());
        Touch.tap(page.findViewById(R.id.fav_bt)); // the opened short
        Launch.idle(2, TimeUnit.SECONDS);
        // Passing false skips the smooth-scroll animation, so page 1 is current and laid out after
        // a short idle.
        pager.setCurrentItem(1, false); // where a swipe up leaves the list
        Launch.idle(1, TimeUnit.SECONDS);
        Touch.tap(pages.getLayoutManager().findViewByPosition(1).findViewById(R.id.fav_bt)); // another short
        Launch.idle(2, TimeUnit.SECONDS);
        Touch.tap(screen.findViewById(R.id.oneshort_back_iv));
        // The default of true makes the check fail when the extra is missing, so the result intent
        // must carry an explicit false.
        assertFalse("the opened short's save toggled once", shadowOf(screen).getResultIntent().getBooleanExtra("isSavedFromShortProfileTab", true));

        Viewing.close();
        // Any receiver still registered for download completion must not belong to
        // OneShortActivity. The startsWith check also matches its nested and anonymous classes,
        // whose names begin with the activity's name followed by a dollar sign.
        for (android.content.BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))) {
            assertFalse("the closed screen's receiver is gone", r.getClass().getName().startsWith(OneShortActivity.class.getName()));
        }
    }

    /**
     * Tapping share on the current short must enqueue a download whose destination lies in the
     * app's video folder. Only the destination is checked, and the request is marked failed so
     * that the app stops waiting on it.
     */
    @Test
    public void aShortSharedFromItsScreenIsFetchedIntoTheVideosFolder() throws Exception {
        Viewing.launch();
        Viewing.signIn("viewer-short-sharer");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneShortActivity.class)
                .putExtra("collection", new RefId("c2", "q3"));
        OneShortActivity screen = Viewing.start(OneShortActivity.class, intent);
        ViewPager2 pager = screen.findViewById(R.id.list);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Viewing.waitForRows(screen, pages, 1, 20);
        // FileProvider keeps the storage roots of this JVM's first test; each Robolectric test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is a private static, so it must be made accessible before it can be read.
        // Clearing the map makes FileProvider rebuild its roots from this test's application.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Touch.tap(pages.getLayoutManager().findViewByPosition(pager.getCurrentItem()).findViewById(R.id.btnShareVideo));

        ShadowDownloadManager downloads = shadowOf(screen.getSystemService(DownloadManager.class));
        // The most recently enqueued request is the one the share tap just created.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
        request.setStatus(DownloadManager.STATUS_FAILED); // ends the app's polling of it
        // Only the name of the destination's parent directory is checked; no file is written in
        // this test.
        assertEquals("Clipora Videos", new File(request.getDestination().getPath()).getParentFile().getName());
    }

    /** Whether the short's player is set to play, once the app has started it (at most 10 s). */
    private static boolean playing(View page) throws InterruptedException {
        PlayerView view = page.findViewById(R.id.player_view);
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Launch.idle(200, TimeUnit.MILLISECONDS)) {
            if (view.getPlayer() != null && view.getPlayer().getPlayWhenReady()) return true;
        }
        return false;
    }

    /**
     * With the swipe-up layout option set, the home screen's Shorts tab shows a pager. Its first
     * short must be an uncustomized quiz and must start playing when the tab is opened.
     */
    @Test
    public void theShortsTabPlaysItsFirstShortOnOpening() throws Exception {
        // the server's option that makes the home screen's Shorts tab the swipe-up pager
        StubServer.option("short_video_layout_type", "SWIPE_UP");
        // the user put the update card by ("Later") earlier today, so the pager opens on a short
        AppPreferences.getInstance().saveLong("app_update_later_timestamp", System.currentTimeMillis());
        // Viewing.launch returns the intent that is used here to start the Dashboard.
        Dashboard dashboard = Viewing.start(Dashboard.class, Viewing.launch());
        Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
        ViewPager2 pager = dashboard.findViewById(R.id.shortsViewpager);
        // The pager may not exist until the tab's fragment is created, so it is looked up again
        // every 200 ms. The loop stops when the pager exists and has items, or after 20 s. The
        // null check comes first so getAdapter is never called on a missing pager.
        for (long end = System.currentTimeMillis() + 20_000; (pager == null || pager.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end; Launch.idle(200, TimeUnit.MILLISECONDS)) {
            pager = dashboard.findViewById(R.id.shortsViewpager);
        }
        TabLayout tabs = dashboard.findViewById(R.id.fragment_quizzes_tabs);
        // The Shorts tab's index is read from the preference under shorts_position rather than
        // hard-coded, so the tap lands on whichever tab holds the shorts.
        Touch.tap(tabs.getTabAt(AppPreferences.getInstance().getInteger("shorts_position")).view);
        Launch.idle(1, TimeUnit.SECONDS);
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        Screens.save(dashboard, "viewing-shorts-tab-first-short");
        // Finds the server's quiz by the title shown on the page, then checks that quiz's access
        // type.
        assertEquals("uncustomized", Viewing.quiz("title", ((TextView) page.findViewById(R.id.video_title)).getText().toString()).getString("access_type"));
        assertTrue("the first short plays on opening the tab", playing(page));
    }

    /**
     * Opens topic t1, follows a subtopic tag to its feed, and checks the feed's story count. It
     * then walks the signed-out "Make yours" flow through photo pick, crop, name and upload.
     * Finally it opens a second topic to check that its contents are kept separate from the first.
     */
    @Test
    public void aStoryTopicShowsItsStoriesAndASubtopicTagOpensItsFeed() throws Exception {
        Viewing.launch();
        // what a story tag passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryTopicsActivity.class)
                .putExtra("id", "t1").putExtra("name", "Love");
        StoryTopicsActivity topic = Viewing.start(StoryTopicsActivity.class, intent);
        // Waits until at least two rows of the topic are bound.
        Viewing.waitForRows(topic, R.id.story_sub_feed_recycler, 2, 20);
        Screens.save(topic, "viewing-story-topic");

        Touch.tap(tag(topic, "Love Letters"));
        // Robolectric records the started activity but does not run it. The test therefore checks
        // the intent and starts the subtopic screen itself.
        Intent next = shadowOf(topic).getNextStartedActivity();
        assertEquals(StorySubTopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1a", next.getStringExtra("subtopicId"));

        StorySubTopicActivity subtopic = Viewing.start(StorySubTopicActivity.class, next);
        Viewing.waitForRows(subtopic, R.id.story_sub_feed_recycler, 20);
        Screens.save(subtopic, "viewing-story-subtopic");
        // Counts the server's stories whose subtopic_id is t1a. Each one must appear as one row
        // with a shares view, so both counts must be equal.
        int stories = 0;
        JSONArray all = Viewing.state().getJSONArray("stories");
        for (int i = 0; i < all.length(); i++) if ("t1a".equals(all.getJSONObject(i).getString("subtopic_id"))) stories++;
        assertEquals(stories, CollectionsTest.views(subtopic, R.id.story_item_shares).size());

        // "Make yours" asks a user who has not signed in (other tests of this JVM sign in) for a photo and a name,
        // then goes on with the story
        AppPreferences.getInstance().removeItem("accessToken");
        // With both tokens removed the user counts as signed out, which is the case where the
        // "Make yours" sheet asks for a photo and a name.
        AppPreferences.getInstance().removeItem("refreshToken");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView feed = subtopic.findViewById(R.id.story_sub_feed_recycler);
        Touch.tap(CollectionsTest.rowWith(feed, R.id.story_item_submit).findViewById(R.id.story_item_submit));
        Launch.idle(1, TimeUnit.SECONDS);
        // The sheet is found by its fragment tag. Its views live in the dialog's own window, not
        // in the activity's view tree.
        DialogFragment sheet = (DialogFragment) subtopic.getSupportFragmentManager().findFragmentByTag("social_login_fragment");
        View form = sheet.getDialog().getWindow().getDecorView();
        // saveWindow is used instead of Screens.save, because the form is drawn in the dialog's
        // window rather than the activity's.
        saveWindow(form, "viewing-story-make-yours");
        Touch.tap(form.findViewById(R.id.choose));
        // The picker is started for a result. The test answers it with a file URI of a generated
        // photo, as a gallery would.
        Intent picker = shadowOf(subtopic).getNextStartedActivityForResult().intent;
        shadowOf(subtopic).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // Picking the photo makes the app start the crop screen. The test runs that screen, taps
        // crop, and passes the crop screen's result code and intent back to the subtopic screen.
        Intent cropIntent = shadowOf(subtopic).getNextStartedActivity();
        CropImageActivity crop = Viewing.start(CropImageActivity.class, cropIntent);
        Launch.idle(2, TimeUnit.SECONDS);
        Touch.tap(crop.findViewById(R.id.menu_crop_image));
        Launch.idle(2, TimeUnit.SECONDS);
        shadowOf(subtopic).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ((EditText) form.findViewById(R.id.nameedt)).setText("Story Maker");
        Touch.tap(form.findViewById(R.id.change));
        // Polls every 200 ms for up to 10 s until the guest name has been saved, which shows that
        // the change request has finished.
        for (long end = System.currentTimeMillis() + 10_000; !"Story Maker".equals(AppPreferences.getInstance().getString("GUEST_USERNAME")) && System.currentTimeMillis() < end; ) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
        }
        assertEquals("Story Maker", AppPreferences.getInstance().getString("GUEST_USERNAME"));
        String picture = AppPreferences.getInstance().getString("GUEST_USER_PROFILE_IMAGE");
        JSONArray uploads = Viewing.state().getJSONArray("uploads");
        // The saved profile image must end with the filename of the server's most recent upload,
        // which shows that the cropped photo was the one sent.
        assertTrue(picture, picture.endsWith("/" + uploads.getJSONObject(uploads.length() - 1).getString("filename")));
        // the tapped story goes on to its editor
        assertEquals(ImageGenerationActivity.class.getName(), shadowOf(subtopic).getNextStartedActivity().getComponent().getClassName());

        // another topic opened while the first is still started gets its own tags and stories
        StoryTopicsActivity other = Viewing.start(StoryTopicsActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoryTopicsActivity.class)
                .putExtra("id", "t2").putExtra("name", "Friendship"));
        Viewing.waitForRows(other, R.id.story_sub_feed_recycler, 2, 20);
        // Called only to wait until the tag row is bound; the returned view is not used.
        tag(other, "Best Friends");
        assertEquals(List.of("Best Friends"), CollectionsTest.texts(other, R.id.story_item_text));
        // The second topic must show exactly one story, with one shares view.
        assertEquals(1, CollectionsTest.views(other, R.id.story_item_shares).size());
    }

    /** A photo as the gallery holds it. */
    private static File photo() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Writes what a window (a sheet's) draws to target/screens/NAME.png. */
    private static void saveWindow(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The shown tag of a topic's subtopic, once its row is bound. */
    private static View tag(StoryTopicsActivity topic, String subtopic) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Launch.idle(200, TimeUnit.MILLISECONDS)) {
            for (TextView label : CollectionsTest.views(topic, R.id.story_item_text)) {
                if (label.getText().toString().equals(subtopic)) return ((View) label.getParent()).findViewById(R.id.item_stories_tag);
            }
        }
        throw new AssertionError("the tag of " + subtopic + " is not shown");
    }

    /**
     * Whatever short is shown first must be one that the server lists in collection c2. It is
     * matched by its shown title.
     */
    @Test
    public void aShortCollectionShowsItsShorts() throws Exception {
        Viewing.launch();
        // what a short-collection card of the feed or search passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoCollectionActivity.class)
                .putExtra("notifications", "SearchVideoFragment").putExtra("title", "Funny Shorts").putExtra("collectionId", "c2")
                .putExtra("lastPageNo", 1).putExtra("isCollection", false);
        ShortVideoCollectionActivity screen = Viewing.start(ShortVideoCollectionActivity.class, intent);
        ViewPager2 pager = screen.findViewById(R.id.list);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Viewing.waitForRows(screen, pages, 1, 20);
        Screens.save(screen, "viewing-short-collection");
        View page = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        String title = ((TextView) page.findViewById(R.id.video_title)).getText().toString();
        assertTrue(title, CollectionsTest.inCollection(Viewing.quiz("title", title), "c2"));
    }

    /**
     * With the broadcast option on and no card closed yet, the first page of the short collection
     * must be the message card rather than a short.
     */
    @Test
    public void aBroadcastSwitchedOnAsOneHeadsAShortCollection() throws Exception {
        StubServer.option("show_broadcast_message", "1");
        try {
            Viewing.launch();
            AppPreferences.getInstance().saveLong("show_broadcast_message_timestamp", 0); // no card closed yet
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoCollectionActivity.class)
                    .putExtra("notifications", "SearchVideoFragment").putExtra("title", "Funny Shorts").putExtra("collectionId", "c2")
                    .putExtra("lastPageNo", 1).putExtra("isCollection", false);
            ShortVideoCollectionActivity screen = Viewing.start(ShortVideoCollectionActivity.class, intent);
            ViewPager2 pager = screen.findViewById(R.id.list);
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            Viewing.waitForRows(screen, pages, 1, 20);
            View first = pages.getLayoutManager().findViewByPosition(0);
            // The view with the id imageLoadMore identifies the message card, so finding it on
            // page 0 shows that the card comes first.
            assertNotNull("the message card comes first", first.findViewById(R.id.imageLoadMore));
        } finally {
            StubServer.option("show_broadcast_message", "0"); // the class's other tests open the shorts first
        }
    }

    /**
     * Opens quiz q4 as a push notification would. The title must load, the server's view count
     * must rise by exactly one, and back must finish the screen.
     */
    @Test
    public void aShortFromANotificationPlaysAndCountsAView() throws Exception {
        Viewing.launch();
        int views = Viewing.quiz("quiz_id", "q4").getInt("views");
        // what a "video-quiz-uncustomized" push builds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneShortVideoNotificationActivity.class)
                .putExtra("quizId", "q4").putExtra("access_key", "uncustomized")
                .putExtra("notifications", "notifications").putExtra("is_apprunning", false);
        OneShortVideoNotificationActivity screen = Viewing.start(OneShortVideoNotificationActivity.class, intent);
        long end = System.currentTimeMillis() + 20000;
        TextView title = screen.findViewById(R.id.quizitem_title);
        while (System.currentTimeMillis() < end && !"Weekend Dance".contentEquals(title.getText())) Launch.idle(200, TimeUnit.MILLISECONDS);
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(screen, "viewing-short-notification");
        assertEquals("Weekend Dance", title.getText().toString());
        assertEquals(views + 1, Viewing.quiz("quiz_id", "q4").getInt("views"));

        // back from a push rebuilds the app's stack under it (TaskStackBuilder) and leaves
        Touch.tap(screen.findViewById(R.id.iv_back));
        // The screen must already be finishing when the tap returns.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTimelineImageIsSharedAsAFileAndCounted() throws Exception {
        Viewing.launch();
        Viewing.signIn("viewer-timeline");
        // Posting a result for quiz q5 gives the signed-in user a timeline item. The first item of
        // the timeline is then used to build the intent.
        Viewing.api("POST", "quizzes/q5/results");
        JSONObject item = Viewing.api("GET", "users/me/timeline").getJSONArray("data").getJSONObject(0);
        int shares = Viewing.quiz("quiz_id", "q5").getInt("shares");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // what a timeline image passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeLineItemActivity.class)
                .putExtra("imageUri", item.getString("bs2_url")).putExtra("type", item.getString("type"))
                .putExtra("quizResultId", item.getString("quiz_annotated_img_id")).putExtra("storyResultId", item.getString("id"))
                .putExtra("storyId", "").putExtra("quizImageId", item.getString("quiz_image_id"))
                .putExtra("quizId", item.getString("quiz_id")).putExtra("subTopicId", "");
        TimeLineItemActivity screen = Viewing.start(TimeLineItemActivity.class, intent);
        Launch.idle(2, TimeUnit.SECONDS);
        Screens.save(screen, "viewing-timeline-item");

        Touch.tap(screen.findViewById(R.id.share));
        Intent chooser = null;
        long end = System.currentTimeMillis() + 10000;
        // The share intent is started after the file has been written, so the test polls every 200
        // ms for up to 10 s. If nothing is started in time, chooser stays null and the next line
        // fails.
        while (chooser == null && System.currentTimeMillis() < end) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
            chooser = shadowOf(screen).getNextStartedActivity();
        }
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the stream checks that the shared URI resolves through the content resolver and
        // that the file it points to is not empty.
        try (InputStream in = screen.getContentResolver().openInputStream(image)) {
            assertTrue("the image file is written", in.readAllBytes().length > 0);
        }
        // The quiz's share count on the server must rise by exactly one.
        assertEquals(shares + 1, Viewing.quiz("quiz_id", "q5").getInt("shares"));
    }

    /**
     * Runs the system's side of the download by hand: it fetches the file, marks the request
     * complete and sends the completion broadcast. It then checks that the app shares the file it
     * downloaded and that one share is counted.
     */
    @Test
    public void aShortIsDownloadedThenSharedAsAFileAndCounted() throws Exception {
        Viewing.launch();
        Viewing.signIn("viewer-short-share");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoCollectionActivity.class)
                .putExtra("notifications", "SearchVideoFragment").putExtra("title", "Funny Shorts").putExtra("collectionId", "c2")
                .putExtra("lastPageNo", 1).putExtra("isCollection", false);
        ShortVideoCollectionActivity screen = Viewing.start(ShortVideoCollectionActivity.class, intent);
        ViewPager2 pager = screen.findViewById(R.id.list);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Viewing.waitForRows(screen, pages, 1, 20);
        View page = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        JSONObject quiz = Viewing.quiz("title", ((TextView) page.findViewById(R.id.video_title)).getText().toString());
        int shares = quiz.getInt("shares");
        // FileProvider keeps the storage roots of this JVM's first test; each Robolectric test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Touch.tap(page.findViewById(R.id.btnShareVideo));

        // the system's part: fetch the request's URL into its destination, mark it successful, broadcast completion
        ShadowDownloadManager downloads = shadowOf(screen.getSystemService(DownloadManager.class));
        long id = downloads.getRequestCount() - 1; // its ids count from 0
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        File file = new File(request.getDestination().getPath());
        assertEquals("ShortsApp Videos", file.getParentFile().getName());
        // The destination folder may not exist yet. Files.copy throws if the target file already
        // exists.
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath());
        }
        // Both sizes and the status are set so that the app sees a complete, successful download
        // when it queries the request.
        request.setTotalSize(file.length());
        request.setBytesSoFar(file.length());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The id travels with the broadcast so that the app's receiver can match it to the request
        // it enqueued.
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Launch.idle(2, TimeUnit.SECONDS);

        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        try (InputStream in = screen.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // The shared stream must have exactly as many bytes as the downloaded file.
            assertEquals(file.length(), in.readAllBytes().length);
        }
        // The quiz is found again by its id, and its share count must have risen by exactly one.
        assertEquals(shares + 1, Viewing.quiz("quiz_id", quiz.getString("quiz_id")).getInt("shares"));
    }
}
