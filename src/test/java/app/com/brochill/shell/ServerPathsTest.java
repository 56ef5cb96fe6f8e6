/*
 * End-to-end tests that start from the splash screen, with StubServer as the backend, and follow
 * the screens that the server's data and stored app options lead to. The paths covered are the
 * video page with either player, likes, dislikes and saves, the home tabs, list order, clear
 * cache, the force-update popup and a creator's profile. launch runs the splash, waits for the
 * options to reach AppPreferences, applies a caller's change and then builds the Dashboard;
 * openVideo waits for a Trending row and opens its page. The assertions read the UI, the server's
 * recorded state through StubServer.state(), or the API through the app's own Retrofit client.
 */
package app.com.brochill.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.Touch;
import app.com.brochill.feed.adapter.FeedViewHolders;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.network.CreatorQuizItem;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.repository.UserProfileQuizRepo;
import app.com.brochill.splashScreen.SplashScreenNewActivity;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.StudioDetailActivity;

/**
 * Paths the replacement server's data and the shipped remote-config defaults open, from the launcher. A test that
 * needs another value of one of the server's app options stores it where the splash stores that option (GET ads/info).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerPathsTest {
    /**
     * Starts the stub server once for the class; its return value is also used as the base URL in
     * the assertions below.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void theVideoPagePlaysWithThePlayerTheServerNames() throws Exception {
        // An empty change keeps the server's options exactly as the splash stored them.
        CreateVideoActivity page = openVideo(launch(() -> { }), "Happy Birthday Video");
        Player player = ((PlayerView) page.findViewById(R.id.player_view)).getPlayer();
        assertNotNull("enableExoplayer names ExoPlayer for the video page", player);
        Screens.save(page, "server-video-page-exoplayer");
        assertEquals(StubServer.start() + "/media/video.mp4", player.getCurrentMediaItem().playbackProperties.uri.toString());
        // STATE_IDLE would mean no media was prepared, so any other state shows the player took
        // the stub's video.
        assertTrue("the player took the video", player.getPlaybackState() != Player.STATE_IDLE);
        // the one-second video has played to its end by now and waits paused; a tap plays it again, another pauses it
        boolean playing = player.getPlayWhenReady();
        Touch.tap(page.findViewById(R.id.pause_player_iv));
        // One tap flips playWhenReady, so the result is compared with the state read just before
        // rather than with a fixed value.
        assertEquals(!playing, player.getPlayWhenReady());
    }

    @Test
    public void theOptionsOtherValuePlaysTheVideoInAVideoView() throws Exception {
        Dashboard dashboard = launch(() -> { });
        // The launch has already stored the server's options; this overwrites enableExoplayer
        // before the video page opens. It takes the server's own value and adds a screen_info
        // entry that sets player_type to videoview for the video_cover screen.
        AppPreferences.getInstance().saveString("enableExoplayer", new JSONObject(option("enableExoplayer"))
                .put("screen_info", new JSONArray().put(new JSONObject().put("screen_name", "video_cover")
                        .put("player_type", "videoview").put("video_view_properties", new JSONObject()))).toString());
        CreateVideoActivity page = openVideo(dashboard, "Happy Birthday Video");
        // No ExoPlayer is attached; the video's URI goes to the VideoView instead.
        assertNull(((PlayerView) page.findViewById(R.id.player_view)).getPlayer());
        ShadowVideoView video = shadowOf((VideoView) page.findViewById(R.id.videoView));
        assertEquals(StubServer.start() + "/media/video.mp4", video.getVideoURIString());
        // Robolectric's VideoView never prepares by itself, so the test fires the prepared
        // listener with a bare MediaPlayer; START then shows the page called start() from that
        // listener.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        Screens.save(page, "server-video-page-videoview");
    }

    @Test
    public void aDislikeTakesBackTheLikeAndASaveStaysOnReopening() throws Exception {
        Dashboard dashboard = launch(() -> { });
        // The sign-in comes after the launch; the like, dislike and save sent from the page opened
        // next carry this user, which is what the server state below is searched for.
        String uid = Session.login("server-paths-viewer");
        CreateVideoActivity page = openVideo(dashboard, "Happy Birthday Video");
        Touch.tap(page.findViewById(R.id.btnlikeVideo));
        Touch.tap(page.findViewById(R.id.btnDislikeVideo));
        Touch.tap(page.findViewById(R.id.fav_bt));
        // The writes travel on network threads, so the server state is read only after three
        // seconds of idling.
        Launch.idle(3, TimeUnit.SECONDS);
        JSONObject state = new JSONObject(StubServer.state());
        // The server keeps, for each quiz id, an array of the users who liked or disliked it; the
        // dislike must have taken this user out of q1's likes and put them into q1's dislikes.
        assertFalse(state.getJSONObject("likes").getJSONObject("quiz").getJSONArray("q1").toString().contains(uid));
        assertTrue(state.getJSONObject("dislikes").getJSONObject("quiz").getJSONArray("q1").toString().contains(uid));

        CreateVideoActivity again = openVideo(dashboard, "Happy Birthday Video");
        Screens.save(again, "server-video-page-reopened");
        assertEquals("Like", ((TextView) again.findViewById(R.id.like_text_vdetails)).getText().toString());
        // Drawables loaded separately are different objects, so the saved icon is matched by its
        // ConstantState, which is shared by drawables from the same resource.
        assertEquals(ContextCompat.getDrawable(again, R.drawable.ic_saved_filled_).getConstantState(),
                ((android.widget.ImageView) again.findViewById(R.id.fav_bt)).getDrawable().getConstantState());
    }

    @Test
    public void homeTabsOfferImagesAndTheServersFeedOfCollectionsAndCreators() throws Exception {
        Dashboard dashboard = launch(() -> { });
        TabLayout tabs = dashboard.findViewById(R.id.fragment_quizzes_tabs);
        ViewPager pager = dashboard.findViewById(R.id.quizzes_frame);
        // Five tabs are expected; the taps below use index 3 for the explore feed and index 4 for
        // Images.
        assertEquals(5, tabs.getTabCount());

        Touch.tap(tabs.getTabAt(3).view);
        Launch.idle(4, TimeUnit.SECONDS);
        RecyclerView feed = page(pager).findViewById(R.id.bc_feed_recycler);
        Set<Integer> kinds = new HashSet<>();
        // The loop covers every adapter position, not only the rows on screen, so all the feed's
        // view types are collected.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            kinds.add(feed.getAdapter().getItemViewType(i));
        }
        // video collection, short collection, image collection, creators, collection of collections
        assertTrue(String.valueOf(kinds), kinds.containsAll(List.of(3, 1, 2, 16)) && kinds.stream().anyMatch(k -> k >= 17 && k <= 27));
        Screens.save(dashboard, "server-home-explore-tab");

        // the user scrolls down to the creators' row
        RecyclerView.ViewHolder creators = null;
        // Scrolls half a list height at a time, at most 30 times, until a
        // CreatorCollectionsViewHolder is attached; if the row never appears, creators stays null
        // and the assertion below fails.
        for (int i = 0; i < 30 && !(creators instanceof FeedViewHolders.CreatorCollectionsViewHolder); i++) {
            feed.scrollBy(0, feed.getHeight() / 2);
            Launch.idle(300, TimeUnit.MILLISECONDS);
            for (int c = 0; c < feed.getChildCount(); c++) {
                RecyclerView.ViewHolder h = feed.getChildViewHolder(feed.getChildAt(c));
                creators = h instanceof FeedViewHolders.CreatorCollectionsViewHolder ? h : creators;
            }
        }
        assertNotNull("the creators' row", creators);
        // getTop is measured from the list's top, so scrolling by it brings the creators' row to
        // the top before the screenshot.
        feed.scrollBy(0, creators.itemView.getTop());
        Launch.idle(300, TimeUnit.MILLISECONDS);
        Screens.save(dashboard, "server-home-creators");
        RecyclerView studios = creators.itemView.findViewById(R.id.recyclerView);
        // Tapping the first studio card is expected to start StudioDetailActivity, which the
        // shadow records.
        Touch.tap(studios.getChildAt(0));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(StudioDetailActivity.class.getName(), next.getComponent().getClassName());

        // the Images tab opens the image stories screen
        Touch.tap(tabs.getTabAt(4).view);
        Launch.idle(4, TimeUnit.SECONDS);
        // The Images tab switches the navigation host to nav_stories instead of showing a pager
        // page.
        assertEquals(R.id.nav_stories, Navigation.findNavController(dashboard, R.id.nav_host_fragment).getCurrentDestination().getId());
        Screens.save(dashboard, "server-home-images-tab");
        assertTrue("the image screen lists the server's images", rows(dashboard.findViewById(R.id.nav_host_fragment)) > 0);
    }

    @Test
    public void listsComeInTheOrderTheAppAsksFor() throws Exception {
        // The launch runs first; the app's Retrofit client is then called directly, and the quiz
        // ids it returns show that its calls reach the stub server.
        launch(() -> { });
        APIClient api = RetrofitCallAPI.Companion.getInstanceOfAPIClient();
        // The two calls differ only in the sort direction argument; both ask for page 1 of active
        // quizzes ordered by updated_at.
        List<String> desc = ids(api.getQuizzes(null, 1, "desc", "active", "updated_at", "1").execute().body().getData());
        List<String> asc = ids(api.getQuizzes(null, 1, "asc", "active", "updated_at", "1").execute().body().getData());
        // At least three ids are needed so that the reversal check compares more than a swap of
        // two ends.
        assertTrue(desc.size() > 2);
        List<String> reversed = new ArrayList<>(asc);
        java.util.Collections.reverse(reversed);
        assertEquals(desc, reversed);
        assertEquals("the newest quiz first", "q1", desc.get(0));
    }

    @Test
    public void clearCacheFromTheDrawerPlaysTheServersAnimationAndCloses() throws Exception {
        Dashboard dashboard = launch(() -> { });
        Touch.tap(dashboard.findViewById(R.id.quizzes_toolbar_language));
        // The drawer slides only on draw passes, so frames are drawn before its state is read.
        Session.drawFrames(dashboard, 30);
        assertTrue(((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        Touch.tap(dashboard.findViewById(R.id.ll_clear_cache));
        Session.drawFrames(dashboard, 30);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Two seconds let the dialog's animation play before the screenshot is taken.
        Launch.idle(2, TimeUnit.SECONDS);
        save(dialog, "server-clear-cache");
        Touch.tap(dialog.findViewById(R.id.doneButton));
        // Polls for up to five seconds (50 rounds of 100 ms) for the animation to finish and close
        // the dialog.
        for (int i = 0; i < 50 && dialog.isShowing(); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        assertFalse("the animation ran to its end and closed the dialog", dialog.isShowing());
        assertEquals("Cache Cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOlderVersionShowsTheServersForceUpdatePopup() throws Exception {
        // The change runs after the splash stored the server's options and before the Dashboard is
        // built, so the Dashboard reads this stored version code; the test expects it to show the
        // force-update popup.
        Dashboard dashboard = launch(() -> AppPreferences.getInstance().saveString("app_latest_version_code", "231"));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The expected texts come from the first layout in the server's force_update_config, so
        // they follow whatever the stub server sends.
        JSONObject layout = new JSONObject(option("force_update_config")).getJSONArray("force_update_layouts").getJSONObject(0);
        assertEquals(layout.getString("popup_heading"), ((TextView) popup.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(layout.getString("popup_descrption"), ((TextView) popup.findViewById(R.id.txt_desc)).getText().toString());
        assertEquals(layout.getString("cta_button_text"), ((TextView) popup.findViewById(R.id.cta)).getText().toString());
        // With update_later hidden, the popup offers no way to put the update off.
        assertFalse(popup.findViewById(R.id.update_later).isShown());
        save(popup, "server-force-update");
        Touch.tap(popup.findViewById(R.id.cta_layout));
        Touch.tap(popup.findViewById(R.id.cancel));
        assertFalse(popup.isShowing());
    }

    @Test
    public void theCreatorProfilesShortsTabListsTheStudiosShorts() throws Exception {
        // Signs in through the Google endpoint and stores tokens and creator flags directly,
        // making user u1 the creator of studio s1 before the launch.
        JSONObject login = Session.request("POST", "oauth/google?auth_code=owner", null);
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.saveString("accessToken", login.getString("access_token"));
        prefs.saveString("refreshToken", login.getString("refresh_token"));
        prefs.saveString("isLogin", "true");
        prefs.saveString("USER_ID", "u1");
        prefs.saveIsCreatorLogin(true);
        prefs.saveStudioId("s1");
        Dashboard dashboard = launch(() -> { });
        // The profile item is looked up inside the bottom navigation view, since the same id may
        // be used elsewhere.
        Touch.tap(dashboard.findViewById(R.id.dashboard_navigation).findViewById(R.id.nav_profile));
        Launch.idle(3, TimeUnit.SECONDS);
        TabLayout tabs = dashboard.findViewById(R.id.profile_tablayout);
        ViewPager pager = dashboard.findViewById(R.id.profile_viewpager);
        // the profile opens on its first tab
        assertEquals("Shorts", tabs.getTabAt(pager.getCurrentItem()).getText().toString());
        Screens.save(dashboard, "server-creator-shorts");
        // s1's one short, q7, shows its share count
        TextView shares = page(pager).findViewById(R.id.share);
        assertTrue("a row of the Shorts tab", shares != null && shares.isShown());
        assertEquals("4", shares.getText().toString());
        // its Videos tab asks studios/{id}/videos?type=customized: the studio's videos without its short
        List<String> videos = new ArrayList<>();
        // Calls the repository directly; blockingFirst waits for its first emission, and the ids
        // must come back as q1 then q2.
        for (CreatorQuizItem q : new UserProfileQuizRepo().fetchQuiz("studios/s1/videos", Map.of("type", "customized"), 1, "1")
                .blockingFirst().getData()) {
            videos.add(q.getQuizId());
        }
        assertEquals(List.of("q1", "q2"), videos);
    }

    // ---------------------------------------------------------------- helpers

    /** Writes what a dialog's window shows to target/screens/NAME.png. */
    private static void save(Dialog dialog, String name) throws Exception {
        // Draws the decor view so that the whole dialog window is captured; a window that has not
        // been laid out has zero size, and createBitmap rejects a zero size.
        View root = dialog.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File file = new java.io.File("target/screens/" + name + ".png");
        // Creates target/screens on first use; the file is overwritten when a name repeats.
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The server's app option of this name, as GET ads/info gives it. */
    private static String option(String name) throws Exception {
        // Reads the option fresh from the server rather than from the preferences, so tests
        // compare against what the server sends. The first entry whose option_name matches is
        // returned; if none matches, an AssertionError fails the test.
        JSONArray options = Session.request("GET", "ads/info", null).getJSONArray("data");
        for (int i = 0; i < options.length(); i++) {
            if (name.equals(options.getJSONObject(i).getString("option_name"))) {
                return options.getJSONObject(i).getString("option_value");
            }
        }
        throw new AssertionError("no option " + name);
    }

    /** The launcher to the Dashboard, with a change made once the splash has stored the server's options. */
    private static Dashboard launch(Runnable change) throws Exception {
        // English is stored before the splash starts, so the app starts in English.
        AppPreferences.getInstance().saveString("locale", "en");
        AppPreferences.getInstance().saveString("language", "1");
        AppPreferences.getInstance().saveString("languageName", "English");
        SplashScreenNewActivity splash = Robolectric.buildActivity(SplashScreenNewActivity.class).setup().get();
        Intent next = Launch.waitForNextActivity(splash, 15, TimeUnit.SECONDS);
        // When the first started activity is not the Dashboard (the splash slot's house ad), waits
        // once more for the next one.
        if (!Dashboard.class.getName().equals(next.getComponent().getClassName())) {
            next = Launch.waitForNextActivity(splash, 15, TimeUnit.SECONDS); // after the splash slot's house ad
        }
        // This preference serves as the sign that the splash's GET ads/info has landed, so the
        // change below can override stored options instead of being overwritten by them.
        Session.awaitPreference("navigation_menu_config_v1");
        change.run();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        // Four seconds let the Dashboard's first loads finish before the caller uses it.
        Launch.idle(4, TimeUnit.SECONDS);
        return dashboard;
    }

    /** Taps the Trending tab's row of this video and opens the page that the tap starts, once its video is set up. */
    private static CreateVideoActivity openVideo(Dashboard dashboard, String title) throws Exception {
        RecyclerView feed = null;
        View row = null;
        // Polls every 200 ms for up to 20 seconds. Only attached children are searched, so the row
        // must be on screen without scrolling; if several match, the last one found is used.
        for (long end = System.currentTimeMillis() + 20000; row == null && System.currentTimeMillis() < end; ) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
            feed = page(dashboard.findViewById(R.id.quizzes_frame)).findViewById(R.id.bc_feed_recycler);
            for (int i = 0; feed != null && i < feed.getChildCount(); i++) {
                TextView t = feed.getChildAt(i).findViewById(R.id.video_title);
                // contentEquals compares the String with the view's CharSequence text whatever its
                // class.
                if (t != null && title.contentEquals(t.getText())) {
                    row = feed.getChildAt(i);
                }
            }
        }
        assertNotNull("a Trending row of " + title, row);
        Touch.tap(row);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // Skips started intents that are not the video page; next becomes null when the queue runs
        // out, and the assertion below fails.
        while (next != null && !CreateVideoActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(dashboard).getNextStartedActivity(); // the splash slot's house ad, started before
        }
        assertNotNull("the row opens the video page", next);
        CreateVideoActivity page = Robolectric.buildActivity(CreateVideoActivity.class, next).setup().get();
        // Waits up to 20 seconds for the like button to show, then idles three more seconds so the
        // video is set up before the caller checks the player.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
            View like = page.findViewById(R.id.btnlikeVideo);
            if (like != null && like.isShown()) {
                Launch.idle(3, TimeUnit.SECONDS);
                return page;
            }
        }
        throw new AssertionError("the video page did not open");
    }

    /** The view of the pager's current page. */
    private static View page(View pager) {
        ViewPager p = (ViewPager) pager;
        // Relies on the adapter's getItem returning the fragment shown at the current position;
        // requireView throws if that fragment has no view yet.
        return ((FragmentStatePagerAdapter) p.getAdapter()).getItem(p.getCurrentItem()).requireView();
    }

    /** Rows shown by the lists inside a view. */
    private static int rows(View v) {
        // A shown RecyclerView counts its attached children and is not searched further; a hidden
        // one is walked like any other ViewGroup, so lists nested in its children still count.
        if (v instanceof RecyclerView && v.isShown()) {
            return ((RecyclerView) v).getChildCount();
        }
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += rows(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }

    /**
     * Keeps the server's order, which the sort-order test compares.
     */
    private static List<String> ids(List<QuizItem> quizzes) {
        List<String> out = new ArrayList<>();
        for (QuizItem q : quizzes) {
            out.add(q.getQuizId());
        }
        return out;
    }
}
