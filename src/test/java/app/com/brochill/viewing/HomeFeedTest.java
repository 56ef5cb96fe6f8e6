/*
 * The home screen's tabs and its server-driven feeds are driven against a stub server, and what
 * they show or send is compared with the server's own data, read through Viewing.quiz and
 * Viewing.state. Several tests change a server option through StubServer.option, or a stored
 * preference, before launch. They restore the served value in a finally block so that the class's
 * other tests see the default. The helpers shownFeed and rowOf find the feed page actually on
 * screen among the pager's pages and scroll it until a row of a chosen holder class is at the top.
 * servedOption reads the stub's ads/info option list, so a test can start from the value that is
 * served.
 */
package app.com.brochill.viewing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.com.brochill.HomeCollectionActivity;
import app.com.brochill.Launch;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.R;
import app.com.brochill.Touch;
import app.com.brochill.feed.CentralizedFeedActivity;
import app.com.brochill.feed.CentralizedFeedData;
import app.com.brochill.feed.CentralizedFeedFragment;
import app.com.brochill.feed.FeedEndpointType;
import app.com.brochill.ads.AdConstants;
import app.com.brochill.feed.adapter.FeedViewHolders;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.webView.WebViewActivity;

/** Home tab host and the server-driven feed, as the launcher reaches them once a language is picked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedTest {
    @BeforeClass
    public static void server() {
        // Starts the stub server once for the whole class, before any test launches the app.
        StubServer.start();
    }

    @After
    public void leave() {
        // Runs after every test, including failed ones, so that screens from one test do not carry
        // into the next.
        Viewing.close();
    }

    @Test
    public void theShortsTabListsTheServersShorts() throws Exception {
        // Viewing.launch returns the intent that the dashboard is started with.
        Dashboard dashboard = Viewing.start(Dashboard.class, Viewing.launch());
        Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
        // not a swipe-up shorts layout by default, so the shorts tab is the trending quiz list
        TabLayout tabs = dashboard.findViewById(R.id.fragment_quizzes_tabs);
        // Index 2 is the Shorts tab; index 0 is the hidden For You page.
        Touch.tap(tabs.getTabAt(2).view);
        // The tab change is given drawn frames to play out before the tab's list is awaited.
        Viewing.drawFrames(dashboard, 1000);
        Viewing.waitForRows(dashboard, R.id.list, 20);
        Screens.save(dashboard, "viewing-home-shorts-tab");
        List<String> titles = CollectionsTest.texts(dashboard, R.id.quizitem_title);
        assertFalse(titles.isEmpty());
        // Each shown title is looked up on the server by title and must have the access_type
        // uncustomized. The title is the assertion message, so a failure names the quiz.
        for (String title : titles) assertEquals(title, "uncustomized", Viewing.quiz("title", title).getString("access_type"));
    }

    @Test
    public void homeTabsShowTheFeedAndAVideoRowOpensTheVideoPage() throws Exception {
        Dashboard dashboard = Viewing.start(Dashboard.class, Viewing.launch());
        RecyclerView feed = Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
        Screens.save(dashboard, "viewing-home-feed");

        // the tab strip comes from the dash_board config stored in Room: a hidden "For You" page, then its tabs
        TabLayout tabs = dashboard.findViewById(R.id.fragment_quizzes_tabs);
        // The five tabs are the hidden page at index 0 plus four visible tabs, with Trending at
        // index 1.
        assertEquals(5, tabs.getTabCount());
        // Each tab uses a custom view, so its label is read from that view's text child and not
        // from the tab's own text.
        assertEquals("Trending", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.text)).getText().toString());

        FeedViewHolders.DefaultVideoViewHolder row = null;
        // The loop stops at the first DefaultVideoViewHolder among the laid-out children. If there
        // is none, row stays null and the assertNotNull below fails.
        for (int i = 0; i < feed.getChildCount() && row == null; i++) {
            RecyclerView.ViewHolder holder = feed.getChildViewHolder(feed.getChildAt(i));
            if (holder instanceof FeedViewHolders.DefaultVideoViewHolder) row = (FeedViewHolders.DefaultVideoViewHolder) holder;
        }
        assertNotNull("a video row from the server", row);
        String title = ((TextView) row.itemView.findViewById(R.id.video_title)).getText().toString();
        // The row's title must match a server quiz, which ties the feed's content to the stub
        // data.
        assertNotNull("the row shows a server quiz: " + title, Viewing.quiz("title", title));

        Touch.tap(row.itemView);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CreateVideoActivity.class.getName(), next.getComponent().getClassName());
        // The video page is given the quiz's quiz_id under "video" and its access_type under
        // "access_key", both matched by the row's title.
        assertEquals(Viewing.quiz("title", title).getString("quiz_id"), next.getStringExtra("video"));
        assertEquals(Viewing.quiz("title", title).getString("access_type"), next.getStringExtra("access_key"));
    }

    @Test
    public void theExploreTabsCollectionRowsShowTheirTilesAndViewAllOpensEachList() throws Exception {
        Dashboard dashboard = Viewing.start(Dashboard.class, Viewing.launch());
        Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
        // Index 3 opens the tab holding the collection rows. The home feed is awaited first so the
        // tab strip exists.
        Touch.tap(((TabLayout) dashboard.findViewById(R.id.fragment_quizzes_tabs)).getTabAt(3).view);
        Viewing.drawFrames(dashboard, 1000);
        // shownFeed is used because the pager keeps its neighbouring feeds laid out, so a lookup
        // by id alone could return an off-screen page.
        RecyclerView feed = shownFeed(dashboard);
        // the server's video, short and image collection rows, and the screen each one's View all opens
        Object[][] rows = {
                {FeedViewHolders.VideoCollectionViewHolder.class, "Birthday Wishes", CentralizedFeedActivity.class, R.id.bc_feed_recycler},
                {FeedViewHolders.ShortCollectionViewHolder.class, "Funny Shorts", HomeCollectionActivity.class, R.id.list_rv},
                {FeedViewHolders.ImageCollectionViewHolder.class, "Good Morning", HomeCollectionActivity.class, R.id.list_rv}};
        // Each entry gives a holder class, that row's expected title, the screen its View all
        // opens, and the id of the list to wait for on that screen.
        for (Object[] kind : rows) {
            View row = rowOf(feed, (Class<?>) kind[0]);
            String name = ((Class<?>) kind[0]).getSimpleName();
            Screens.save(dashboard, "viewing-explore-" + name);
            assertEquals(kind[1], ((TextView) row.findViewById(R.id.title)).getText().toString());
            RecyclerView tiles = row.findViewById(R.id.recyclerView);
            // At least two tiles must be laid out, and each must have a non-zero width and height,
            // which catches rows whose tiles collapsed to nothing.
            assertTrue(name + " shows its tiles", tiles.getChildCount() >= 2);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                assertTrue(name + " tile " + i + " has a size", tiles.getChildAt(i).getWidth() > 0 && tiles.getChildAt(i).getHeight() > 0);
            }
            TextView viewAll = row.findViewById(R.id.view_all);
            assertEquals("View all", viewAll.getText().toString());
            Touch.tap(viewAll);
            // getNextStartedActivity takes the recorded intent off the queue, so each row is
            // checked against the intent its own View all started.
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(((Class<?>) kind[2]).getName(), next.getComponent().getClassName());
            // The activity class comes from the table as an Object, so it is cast back before the
            // recorded intent is started.
            android.app.Activity list = Viewing.start((Class<? extends android.app.Activity>) kind[2], next);
            Viewing.waitForRows(list, (Integer) kind[3], 2, 20);
            Screens.save(list, "viewing-explore-" + name + "-all");
            // The back check runs only for the video collection's screen; the other two rows open
            // HomeCollectionActivity.
            if (list instanceof CentralizedFeedActivity) {
                Touch.tap(list.findViewById(R.id.img_back));
                assertTrue("back closes the collection", list.isFinishing());
            }
        }
    }

    /** The home tab's feed list that shows on the screen (the pager keeps its neighbours beside it). */
    private static RecyclerView shownFeed(Dashboard dashboard) throws InterruptedException {
        // The deadline is 20 seconds of wall clock. Each pass first idles the app for 200 ms so
        // the feeds can load between checks.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
            List<View> found = new java.util.ArrayList<>();
            collectLists(dashboard.getWindow().getDecorView(), found);
            for (View v : found) {
                int[] at = new int[2];
                v.getLocationInWindow(at);
                // A page beside the shown one sits at a non-zero window x, for example one screen
                // width to the right. So the shown feed is the one that is shown, starts at x = 0
                // and has rows.
                if (v.isShown() && at[0] == 0 && ((RecyclerView) v).getChildCount() > 0) return (RecyclerView) v;
            }
        }
        throw new AssertionError("no feed shows");
    }

    private static void collectLists(View v, List<View> out) {
        // Every feed with the id bc_feed_recycler is collected, hidden pages included; shownFeed
        // filters them afterwards.
        if (v.getId() == R.id.bc_feed_recycler) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectLists(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Scrolls the feed until a row of this holder class stands at its top; the row. */
    private static View rowOf(RecyclerView feed, Class<?> holder) throws InterruptedException {
        // Each adapter position is put at the top with offset 0 and the app is idled 300 ms so the
        // row is laid out and bound. findViewHolderForAdapterPosition gives null for a position
        // not laid out, and isInstance(null) is false, so that position is skipped.
        for (int pos = 0; pos < feed.getAdapter().getItemCount(); pos++) {
            ((androidx.recyclerview.widget.LinearLayoutManager) feed.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
            Launch.idle(300, TimeUnit.MILLISECONDS);
            RecyclerView.ViewHolder h = feed.findViewHolderForAdapterPosition(pos);
            if (holder.isInstance(h)) {
                // The matching row is given another second to run, so its contents can settle
                // before the caller reads or screenshots them.
                Launch.idle(1, TimeUnit.SECONDS);
                return h.itemView;
            }
        }
        throw new AssertionError("no " + holder.getSimpleName() + " in the feed");
    }

    @Test
    public void theShortsTabsUpdateCardSaysWhatItOffersAndLaterPutsItAway() throws Exception {
        Intent home = Viewing.launch();
        // the server's newest version is above the app's: the Shorts tab's list opens with the update card
        AppPreferences.getInstance().saveString("app_latest_version_code", "231");
        Dashboard dashboard = Viewing.start(Dashboard.class, home);
        Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel)); // the force-update popup comes first
        Touch.tap(((TabLayout) dashboard.findViewById(R.id.fragment_quizzes_tabs)).getTabAt(2).view);
        Viewing.drawFrames(dashboard, 1000);
        RecyclerView list = Viewing.waitForRows(dashboard, R.id.list, 20);
        // The card is the list row holding update_title. rowWith returns null when no laid-out row
        // holds it.
        View card = CollectionsTest.rowWith(list, R.id.update_title);
        Screens.save(dashboard, "viewing-shorts-tab-update-card");
        // the server names no heading or description, so the card's own words show
        assertEquals("Update available", ((TextView) card.findViewById(R.id.update_title)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.update_info)).getText().toString().startsWith("A new version"));
        assertEquals("Update", ((TextView) card.findViewById(R.id.update_ok)).getText().toString());
        TextView later = card.findViewById(R.id.update_later);
        assertEquals("Later", later.getText().toString());
        Touch.tap(later);
        Launch.idle(1, TimeUnit.SECONDS);
        // Tapping Later stores a positive timestamp under app_update_later_timestamp.
        assertTrue(AppPreferences.getInstance().getLong("app_update_later_timestamp") > 0);
        // After Later, no laid-out row of the list holds the update card.
        assertEquals(null, CollectionsTest.rowWith(list, R.id.update_title));
        assertNotNull("the collections strip above the card stays", CollectionsTest.rowWith(list, R.id.recycler_collection));
        // The swipe-up variant runs inside this same test, after the list-layout checks.
        laterOnTheSwipeUpShortsTabPlaysTheShortShown();
    }

    /** The swipe-up Shorts tab (the server's option) opens on the same card; after Later the short taking its page plays. */
    private static void laterOnTheSwipeUpShortsTabPlaysTheShortShown() throws Exception {
        // The first half's screens are closed, and the Later timestamp it stored is set back to 0,
        // so the swipe-up tab starts without a stored Later.
        Viewing.close();
        AppPreferences.getInstance().saveLong("app_update_later_timestamp", 0);
        StubServer.option("short_video_layout_type", "SWIPE_UP");
        try {
            Intent home = Viewing.launch();
            AppPreferences.getInstance().saveString("app_latest_version_code", "231");
            Dashboard dashboard = Viewing.start(Dashboard.class, home);
            Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
            Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
            Touch.tap(((TabLayout) dashboard.findViewById(R.id.fragment_quizzes_tabs)).getTabAt(2).view);
            Viewing.drawFrames(dashboard, 1000);
            // The pager's first child is cast to RecyclerView and used as the list of its pages.
            RecyclerView pages = (RecyclerView) ((ViewGroup) dashboard.findViewById(R.id.shortsViewpager)).getChildAt(0);
            // This overload waits on the pages list passed in, for at least one page, instead of
            // looking a list up by id.
            Viewing.waitForRows(dashboard, pages, 1, 20);
            // The update card is on the page at adapter position 0, so Later is tapped there.
            Touch.tap(pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.update_later));
            Launch.idle(1, TimeUnit.SECONDS);
            PlayerView shown = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_view);
            // Polls up to 25 times 200 ms, that is 5 seconds, until the page's PlayerView has a
            // player set to play when ready.
            for (int i = 0; i < 25 && (shown.getPlayer() == null || !shown.getPlayer().getPlayWhenReady()); i++) {
                Launch.idle(200, TimeUnit.MILLISECONDS);
            }
            Screens.save(dashboard, "viewing-shorts-tab-after-later");
            assertTrue("the short shown after Later plays", shown.getPlayer() != null && shown.getPlayer().getPlayWhenReady());
        } finally {
            StubServer.option("short_video_layout_type", "LIST"); // the class's other tests open the list
        }
    }

    @Test
    @Config(qualifiers = "h640dp") // a common phone: the whole card shows below the collections strip
    public void theTrendingFeedsMessageCardSaysTheServersWordsOpensItsLinkAndCloseTakesItAway() throws Exception {
        // The served value is kept so that the finally block can put it back whatever happens in
        // between.
        String served = servedOption("broadcast_message_by_language");
        JSONObject message = new JSONObject(served);
        // the server's message, switched on as its option would be
        message.getJSONObject("en").put("show_broadcast_message", true);
        StubServer.option("broadcast_message_by_language", message.toString());
        try {
            Intent home = Viewing.launch();
            AppPreferences.getInstance().saveLong("show_broadcast_message_timestamp", 0); // no card closed yet
            Dashboard dashboard = Viewing.start(Dashboard.class, home);
            Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
            // The message card is found by its holder class in the on-screen feed, scrolled to the
            // top of that feed.
            View card = rowOf(shownFeed(dashboard), FeedViewHolders.BroadcastViewHolder.class);
            Screens.save(dashboard, "viewing-feed-message-card");
            JSONObject words = message.getJSONObject("en");
            // Heading, description and button text must be the server's words for en, taken from
            // the same JSON object that was served.
            assertEquals(words.getString("broadcast_message_heading"), text(card, R.id.title));
            assertEquals(words.getString("broadcast_message_description"), text(card, R.id.description));
            assertEquals(words.getString("broadcast_message_button_name"), text(card, R.id.accept));
            assertTrue(card.findViewById(R.id.image).isShown());
            // the served picture (media/image.png, solid #3164C9) shows, not the grey placeholder
            Drawable picture = ((ImageView) card.findViewById(R.id.image)).getDrawable();
            Bitmap shown = picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap() : null;
            // A drawable that is not a BitmapDrawable gives 0 here, so it fails against the
            // expected opaque colour instead of throwing.
            assertEquals("the served picture shows", 0xFF3164C9, shown == null ? 0 : shown.getPixel(0, 0));
            // the button opens the served link in the app's web view
            Touch.tap(card.findViewById(R.id.accept));
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            WebViewActivity web = Viewing.start(WebViewActivity.class, next);
            Launch.idle(1, TimeUnit.SECONDS);
            Screens.save(web, "viewing-feed-message-card-page");
            assertTrue(web.findViewById(R.id.webview).isShown());
            String page = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
            // The page must start with the served link followed by ?language_id=en. startsWith
            // lets further parameters follow.
            assertTrue(page, page.startsWith(words.getString("broadcast_message_link_url") + "?language_id=en"));
            // on the next visit the card is back (no Close yet); Close puts it away
            Viewing.close();
            // The same home intent is used to start a fresh dashboard after close.
            dashboard = Viewing.start(Dashboard.class, home);
            Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
            card = rowOf(shownFeed(dashboard), FeedViewHolders.BroadcastViewHolder.class);
            // The dismiss view is identified by its content description, Close.
            assertEquals("Close", card.findViewById(R.id.dismiss).getContentDescription());
            Touch.tap(card.findViewById(R.id.dismiss));
            Launch.idle(1, TimeUnit.SECONDS);
            // A height of 0 means the dismissed card is collapsed in place; the same view
            // reference is measured.
            assertEquals("the card is put away", 0, card.getHeight());
            // Closing stores a positive show_broadcast_message_timestamp, the same key set to 0
            // before launch.
            assertTrue(AppPreferences.getInstance().getLong("show_broadcast_message_timestamp") > 0);
        } finally {
            StubServer.option("broadcast_message_by_language", served);
        }
    }

    @Test
    @Config(qualifiers = "h640dp") // a common phone: the whole card shows below the collections strip
    public void theTrendingFeedsUpdateCardOpensTheStoreAndCloseTakesItAway() throws Exception {
        Intent home = Viewing.launch();
        // the server's newest version is above the app's: the feed shows the server's update card
        AppPreferences.getInstance().saveString("app_latest_version_code", "231");
        AppPreferences.getInstance().saveLong("show_broadcast_message_timestamp", 0); // no card closed yet
        // The update card's expected words come from the app_update_alert option in English. They
        // use the same broadcast_message_* keys as the message card.
        JSONObject words = new JSONObject(servedOption("app_update_alert")).getJSONObject("en");
        Dashboard dashboard = Viewing.start(Dashboard.class, home);
        View card = updateCard(dashboard);
        Screens.save(dashboard, "viewing-feed-update-card");
        assertEquals(words.getString("broadcast_message_heading"), text(card, R.id.title));
        assertEquals(words.getString("broadcast_message_description"), text(card, R.id.description));
        assertEquals(words.getString("broadcast_message_button_name"), text(card, R.id.accept));
        Touch.tap(card.findViewById(R.id.accept));
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        // The button opens the store page with an ACTION_VIEW intent carrying the data URI, not
        // the app's web view.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=app.com.brochill", store.getDataString());
        // on the next visit the card is back (no Close yet); Close puts it away
        Viewing.close();
        // The card is found the same way on the second visit, popup first, then the feed row.
        card = updateCard(Viewing.start(Dashboard.class, home));
        Touch.tap(card.findViewById(R.id.dismiss));
        Launch.idle(1, TimeUnit.SECONDS);
        assertEquals("the card is put away", 0, card.getHeight());
        assertTrue(AppPreferences.getInstance().getLong("show_broadcast_message_timestamp") > 0);
    }

    /** The Trending feed's update card, once the force-update popup in front of it is closed. */
    private static View updateCard(Dashboard dashboard) throws InterruptedException {
        Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
        // The force-update popup opens over the feed and is cancelled before the feed row is
        // looked for.
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        return rowOf(shownFeed(dashboard), FeedViewHolders.UpdateAppViewHolder.class);
    }

    /** The value of the server's option (ads/info) that the app stores last under that name. */
    private static String servedOption(String name) throws Exception {
        // The options are read from the stub's state under ads, info, data, an array of
        // option_name and option_value pairs.
        JSONArray options = Viewing.state().getJSONObject("ads").getJSONObject("info").getJSONArray("data");
        String value = null;
        for (int i = 0; i < options.length(); i++) {
            // The loop does not stop at a match, so the last entry with this name wins. For
            // example, entries X=a then X=b give b. The result is null when no entry has the name.
            if (name.equals(options.getJSONObject(i).getString("option_name"))) value = options.getJSONObject(i).getString("option_value");
        }
        return value;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void aHouseAdInTheShortsTabsListOpensItsWebPage() throws Exception {
        Intent home = Viewing.launch();
        // the server's options leave the list's first house-ad slot off; switched on here as its option would
        AppPreferences.getInstance().saveString(AdConstants.CustomAdBanner.name(), "true");
        // The first visit only serves to make the app fetch the slot's ad. Its list is not
        // checked.
        shortsTabList(Viewing.start(Dashboard.class, home));
        // the first visit fetches the slot's ad from the server and keeps it for the next visit
        for (int i = 0; i < 50 && AppPreferences.getInstance().getString("bc_ad_feed_feature_adslot_1").isEmpty(); i++) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
        }
        Viewing.close();
        // The second dashboard starts after the ad has been kept, so its Shorts list can show the
        // house ad.
        Dashboard dashboard = Viewing.start(Dashboard.class, home);
        // The row is found by custom_adLayout, and the layout view itself is then taken from that
        // row.
        View ad = CollectionsTest.rowWith(shortsTabList(dashboard), R.id.custom_adLayout).findViewById(R.id.custom_adLayout);
        Screens.save(dashboard, "viewing-shorts-tab-house-ad");
        assertTrue(ad.isShown());
        assertEquals("Make a birthday video", ((TextView) ad.findViewById(R.id.banner_title)).getText().toString());
        assertEquals("Close", ((TextView) ad.findViewById(R.id.action_dismiss)).getText().toString());
        TextView open = ad.findViewById(R.id.action_success);
        assertEquals("Try it", open.getText().toString());
        Touch.tap(open);
        Intent web = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The opened web page is named by the "to" extra, which must end with the served media
        // path.
        assertTrue(web.getStringExtra("to").endsWith("/media/image.png"));
    }

    /** Taps the home screen's Shorts tab; its list once it shows rows. */
    private static RecyclerView shortsTabList(Dashboard dashboard) throws InterruptedException {
        // The home feed is awaited first so that the tab strip exists before tab index 2, Shorts,
        // is tapped.
        Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
        Touch.tap(((TabLayout) dashboard.findViewById(R.id.fragment_quizzes_tabs)).getTabAt(2).view);
        Viewing.drawFrames(dashboard, 1000);
        return Viewing.waitForRows(dashboard, R.id.list, 20);
    }

    @Test
    public void aTrendingQuizOpensItsVideoPage() throws Exception {
        Dashboard dashboard = Viewing.start(Dashboard.class, Viewing.launch());
        Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
        TabLayout tabs = dashboard.findViewById(R.id.fragment_quizzes_tabs);
        Touch.tap(tabs.getTabAt(2).view);
        Viewing.drawFrames(dashboard, 1000);
        RecyclerView list = Viewing.waitForRows(dashboard, R.id.list, 20);
        // The first laid-out row holding a quiz title is used; rows such as the collections strip
        // have no such view.
        View row = CollectionsTest.rowWith(list, R.id.quizitem_title);
        String title = ((TextView) row.findViewById(R.id.quizitem_title)).getText().toString();
        // The tap goes to quizitem_block, the row's clickable area, and not to the title text.
        Touch.tap(row.findViewById(R.id.quizitem_block));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CreateVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Viewing.quiz("title", title).getString("quiz_id"), next.getStringExtra("video"));
        // Quizzes in this list are passed with the access_key uncustomized, the same access type
        // the Shorts tab test checks.
        assertEquals("uncustomized", next.getStringExtra("access_key"));
    }

    @Test
    public void aRowOfACollectionFeedIsReportedWithAReasonFromTheServer() throws Exception {
        Viewing.launch();
        // signIn returns the user id that the report must carry.
        String uid = Viewing.signIn("viewer-feed-report");
        // what a collection row of the feed passes when its tab names no collection url
        CentralizedFeedData data = new CentralizedFeedData("c1", FeedEndpointType.COLLECTION_ID, null, "collection", "", null, "Birthday Wishes", "");
        CentralizedFeedActivity screen = Viewing.start(CentralizedFeedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CentralizedFeedActivity.class).putExtra("data", data));
        RecyclerView feed = Viewing.waitForRows(screen, R.id.bc_feed_recycler, 20);
        Screens.save(screen, "viewing-collection-feed");
        FeedViewHolders.DefaultVideoViewHolder row = null;
        // The first laid-out DefaultVideoViewHolder is taken as the row to report.
        for (int i = 0; i < feed.getChildCount() && row == null; i++) {
            RecyclerView.ViewHolder holder = feed.getChildViewHolder(feed.getChildAt(i));
            if (holder instanceof FeedViewHolders.DefaultVideoViewHolder) row = (FeedViewHolders.DefaultVideoViewHolder) holder;
        }
        JSONObject quiz = Viewing.quiz("title", ((TextView) row.itemView.findViewById(R.id.video_title)).getText().toString());
        // The row must come from collection c1, which is the collection the feed was opened with.
        assertTrue(CollectionsTest.inCollection(quiz, "c1"));

        // The options icon opens a popup window, and its report item opens the reasons dialog.
        Touch.tap(row.itemView.findViewById(R.id.optionsImageView));
        Touch.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report));
        // The app is idled 3 seconds so that the reasons dialog can load its list before it is
        // read.
        Launch.idle(3, TimeUnit.SECONDS);
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.recycler_dialog);
        // The first reason row is picked, so the expected reason below is the server's first
        // suggestion.
        Touch.tap(list.getChildAt(0).findViewById(R.id.text12));
        Touch.tap(reasons.findViewById(R.id.report));
        Launch.idle(3, TimeUnit.SECONDS);

        // The newest report on the server is the last element of its reports array.
        JSONArray reports = Viewing.state().getJSONArray("reports");
        JSONObject last = reports.getJSONObject(reports.length() - 1);
        assertEquals(uid, last.getString("user_id"));
        assertEquals(quiz.getString("quiz_id"), last.getString("id"));
        // reason_id must equal the suggestion_id of the server's first report suggestion, the one
        // picked above.
        assertEquals(Viewing.state().getJSONArray("report_suggestions").getJSONObject(0).getString("suggestion_id"), last.getString("reason_id"));
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void aMessageCardWhoseColoursAreLeftEmptyStillShowsItsButton() throws Exception {
        String served = servedOption("broadcast_message_by_language");
        JSONObject message = new JSONObject(served);
        // the server's message, switched on, with its colours left empty
        message.getJSONObject("en").put("show_broadcast_message", true).put("broadcast_text_color", "").put("broadcast_button_color", "");
        StubServer.option("broadcast_message_by_language", message.toString());
        try {
            Intent home = Viewing.launch();
            AppPreferences.getInstance().saveLong("show_broadcast_message_timestamp", 0); // no card closed yet
            Dashboard dashboard = Viewing.start(Dashboard.class, home);
            Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
            View card = rowOf(shownFeed(dashboard), FeedViewHolders.BroadcastViewHolder.class);
            Screens.save(dashboard, "viewing-feed-message-card-no-colours");
            // Even with empty colour strings, the button keeps the server's label and stays shown.
            assertEquals(message.getJSONObject("en").getString("broadcast_message_button_name"), text(card, R.id.accept));
            assertTrue(card.findViewById(R.id.accept).isShown());
        } finally {
            StubServer.option("broadcast_message_by_language", served);
        }
    }

    @Test
    public void aCollectionFeedShowsOneFeedAfterTheScreenIsRebuilt() throws Exception {
        Viewing.launch();
        CentralizedFeedData data = new CentralizedFeedData("c1", FeedEndpointType.COLLECTION_ID, null, "collection", "", null, "Birthday Wishes", "");
        // The activity is built with Robolectric directly so that the controller is kept for the
        // recreate below.
        ActivityController<CentralizedFeedActivity> controller = Robolectric.buildActivity(CentralizedFeedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CentralizedFeedActivity.class).putExtra("data", data)).setup();
        try {
            Viewing.waitForRows(controller.get(), R.id.bc_feed_recycler, 20);
            // the phone is turned: the screen is rebuilt from its saved state
            controller.recreate();
            CentralizedFeedActivity screen = controller.get();
            Viewing.waitForRows(screen, R.id.bc_feed_recycler, 20);
            Screens.save(screen, "viewing-collection-feed-rebuilt");
            int feeds = 0;
            // Only the activity's top-level fragment manager is counted. A restored feed plus a
            // newly added one would count 2.
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof CentralizedFeedFragment) feeds++;
            }
            assertEquals("one feed on the rebuilt screen", 1, feeds);
        } finally {
            // The controller's activity is taken through pause, stop and destroy here, whether the
            // test passes or fails.
            controller.pause().stop().destroy();
        }
    }
}
