/*
 * Collection and tag screens are opened against a stub server that is started once for the class,
 * and their lists are checked against that server's data. Each test waits for its screen's list to
 * fill, saves a screenshot, and then checks that every shown title is a server quiz belonging to
 * the expected collection or tag. A tap that opens another screen is checked through the next
 * started activity's intent; some tests then start that intent themselves to check the screen it
 * opens. The static helpers at the end read texts and rows from the window's view tree, and
 * HomeFeedTest uses them too.
 */
package app.com.brochill.viewing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.com.brochill.HomeCollectionActivity;
import app.com.brochill.HomeCollectionModel;
import app.com.brochill.R;
import app.com.brochill.Touch;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.ui.activity.ActivityMoreCollections;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.OneShortActivity;
import app.com.brochill.ui.activity.QuizCollectionFeed;
import app.com.brochill.ui.activity.QuizFeedByTagsActivity;
import app.com.brochill.viewmodel.RefId;

/** Collection screens list the server's videos of their collection or tag. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionsTest {
    @BeforeClass
    public static void server() {
        // Starts the stub server once, before any test in the class launches the app against it.
        StubServer.start();
    }

    @After
    public void leave() {
        // Runs after every test, whether it passes or fails, so that each test begins from what
        // Viewing.close leaves behind and not from the screens the previous test opened.
        Viewing.close();
    }

    @Test
    public void homeCollectionSeeAllListsTheShortsAndOpensOne() throws Exception {
        // The app is launched first, but its returned intent is not used here; the collection
        // screen starts from the hand-built intent below.
        Viewing.launch();
        // what a short-collection row's "view all" passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeCollectionActivity.class)
                .putExtra("HomeCollection", new HomeCollectionModel("c2", "Funny Shorts", null, "un-customizable", null, true, null, null, 0));
        HomeCollectionActivity screen = Viewing.start(HomeCollectionActivity.class, intent);
        // The row count of 2 makes the wait go on until at least two shorts are shown, so row 0 is
        // there to tap and the list holds more than one item.
        RecyclerView list = Viewing.waitForRows(screen, R.id.list_rv, 2, 20);
        Screens.save(screen, "viewing-home-collection");

        // Tapping a short only records the start of OneShortActivity; the next started activity is
        // read back from the shadow instead of being run.
        Touch.tap(list.getChildAt(0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OneShortActivity.class.getName(), next.getComponent().getClassName());
        // The RefId travels as a parcelable extra under "collection". It carries both the
        // collection id and the quiz's ref id.
        RefId ref = next.getParcelableExtra("collection");
        assertEquals("c2", ref.getCollection_id());
        // The ref id is looked up on the server as a quiz_id. If no quiz matches, the lookup gives
        // null, and inCollection returns false for null, so the test fails.
        assertTrue(inCollection(Viewing.quiz("quiz_id", ref.getRef_id()), "c2"));
    }

    @Test
    public void aTileOfTheShortsTabsCollectionStripOpensItsVideos() throws Exception {
        Dashboard dashboard = Viewing.start(Dashboard.class, Viewing.launch());
        // The shared helper waits until the Shorts tab's strip shows at least two tiles before
        // anything reads child 0.
        RecyclerView strip = shortsTabStrip(dashboard);
        Screens.save(dashboard, "viewing-shorts-tab-collections");
        // The first tile must name the server's short collection, which is the same c2 collection
        // the tiles' quizzes are checked against below.
        assertEquals("Funny Shorts", ((TextView) strip.getChildAt(0).findViewById(R.id.item_collection_title)).getText().toString());

        // The tap goes to the tile's item_collection_main view, the view inside the tile that
        // holds the click, and not to the tile's root.
        Touch.tap(strip.getChildAt(0).findViewById(R.id.item_collection_main));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(QuizCollectionFeed.class.getName(), next.getComponent().getClassName());
        // The intent the dashboard recorded is started for real here, so the check covers the
        // extras that the tile itself passed.
        QuizCollectionFeed screen = Viewing.start(QuizCollectionFeed.class, next);
        Viewing.waitForRows(screen, R.id.quiz_new_recycler, 20);
        Screens.save(screen, "viewing-quiz-collection");
        List<String> titles = texts(screen, R.id.quizitem_title);
        assertFalse(titles.isEmpty());
        // The title is passed as the assertion message, so a failure names the quiz that is not in
        // c2.
        for (String title : titles) assertTrue(title, inCollection(Viewing.quiz("title", title), "c2"));
    }

    @Test
    public void quizzesByTagListTheTagsVideos() throws Exception {
        Viewing.launch();
        // A tag screen is given its tag through an "id" extra and a "name" extra. Both use the
        // server's tag value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizFeedByTagsActivity.class)
                .putExtra("id", "birthday").putExtra("name", "birthday");
        QuizFeedByTagsActivity screen = Viewing.start(QuizFeedByTagsActivity.class, intent);
        Viewing.waitForRows(screen, R.id.quiz_recycler, 20);
        Screens.save(screen, "viewing-quizzes-by-tag");
        List<String> titles = texts(screen, R.id.quizitem_title);
        assertFalse(titles.isEmpty());
        // Matching the quoted tag against the array's JSON text requires a whole element. For
        // example, the array ["birthday-party"] serialises to text that does not contain the
        // quoted "birthday", so it fails.
        for (String title : titles) assertTrue(title, Viewing.quiz("title", title).getJSONArray("tags").toString().contains("\"birthday\""));
    }

    @Test
    public void theMoreTileOfTheShortsTabListsTheServersCollectionsAndOpensOne() throws Exception {
        Dashboard dashboard = Viewing.start(Dashboard.class, Viewing.launch());
        RecyclerView strip = shortsTabStrip(dashboard);
        // The last laid-out child of the strip is taken as the More tile, which comes after every
        // collection tile.
        View more = strip.getChildAt(strip.getChildCount() - 1);
        assertEquals("More", ((TextView) more.findViewById(R.id.item_collection_title)).getText().toString());
        Touch.tap(more.findViewById(R.id.item_collection_main));
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ActivityMoreCollections.class.getName(), intent.getComponent().getClassName());
        ActivityMoreCollections screen = Viewing.start(ActivityMoreCollections.class, intent);
        RecyclerView list = Viewing.waitForRows(screen, R.id.list, 20);
        Screens.save(screen, "viewing-more-collections");
        assertEquals(List.of("Funny Shorts"), texts(screen, R.id.more_textview_title));
        // the list ends in its Back to top row, which takes a finger
        TextView top = rowWith(list, R.id.backToTop).findViewById(R.id.backToTop);
        assertEquals("Back to top", top.getText().toString());
        Touch.tap(top);

        // Child 0 is read after the Back to top tap, so it is the row laid out first once the list
        // is back at its start.
        Touch.tap(list.getChildAt(0).findViewById(R.id.more_collection_card));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuizCollectionFeed.class.getName(), next.getComponent().getClassName());
        // The More screen passes the collection id and title as plain string extras, unlike the
        // RefId parcelable used by the home collection.
        assertEquals("c2", next.getStringExtra("collectionId"));
        assertEquals("Funny Shorts", next.getStringExtra("title"));
    }

    @Test
    public void theMoreCollectionsScreenOpenedOfflineLoadsOnTryAgain() throws Exception {
        Dashboard dashboard = Viewing.start(Dashboard.class, Viewing.launch());
        RecyclerView strip = shortsTabStrip(dashboard);
        Touch.tap(strip.getChildAt(strip.getChildCount() - 1).findViewById(R.id.item_collection_main));
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // The real mobile and Wi-Fi NetworkInfo objects are kept here so that they can be put back
        // after the screen has started offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // The screen starts while both network types are null, which is what makes it show its
        // no-internet Try again view.
        ActivityMoreCollections screen = Viewing.start(ActivityMoreCollections.class, intent);
        View tryAgain = screen.findViewById(R.id.no_internet_tryagain_bt);
        assertTrue(tryAgain.isShown());
        // Connectivity has to be restored before the tap; otherwise Try again would find the
        // network still missing and would not load.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);

        Touch.tap(tryAgain);
        Viewing.waitForRows(screen, R.id.list, 20);
        assertEquals(List.of("Funny Shorts"), texts(screen, R.id.more_textview_title));
        // Once the list has loaded, the Try again view is no longer shown, meaning it is hidden
        // itself or through an ancestor.
        assertFalse(tryAgain.isShown());
    }

    /** Taps the Shorts tab of the home screen; its collections strip once it shows tiles. */
    static RecyclerView shortsTabStrip(Dashboard dashboard) throws InterruptedException {
        // Waiting for the home feed first ensures the dashboard and its tab strip exist before the
        // Shorts tab, at index 2, is tapped.
        Viewing.waitForRows(dashboard, R.id.bc_feed_recycler, 20);
        Touch.tap(((TabLayout) dashboard.findViewById(R.id.fragment_quizzes_tabs)).getTabAt(2).view);
        // The tab change plays out over drawn frames before the tab's own list is waited for.
        Viewing.drawFrames(dashboard, 1000);
        Viewing.waitForRows(dashboard, R.id.list, 20);
        // The collections strip sits inside a row of the Shorts tab's list, so that list is waited
        // for first and the strip second, until it shows two tiles.
        return Viewing.waitForRows(dashboard, R.id.recycler_collection, 2, 20);
    }

    static boolean inCollection(JSONObject quiz, String collectionId) throws Exception {
        // The id is quoted so that only a whole array element matches. For example, a quiz whose
        // collection_ids is ["c20"] is not in "c2", because the text ["c20"] does not contain the
        // quoted "c2".
        return quiz != null && quiz.getJSONArray("collection_ids").toString().contains("\"" + collectionId + "\"");
    }

    /** The first row of the list that holds a view with this id. */
    static View rowWith(RecyclerView list, int id) {
        // Only laid-out children are searched, so a row that has been scrolled away is not found
        // and the result is null.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(id) != null) return list.getChildAt(i);
        return null;
    }

    /** The texts of the shown views with this id. */
    static List<String> texts(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        // The texts come out in the order that collect visits the views.
        for (TextView v : views(activity, id)) out.add(v.getText().toString());
        return out;
    }

    /** The shown text views with this id. */
    static List<TextView> views(Activity activity, int id) {
        List<TextView> out = new ArrayList<>();
        // The search starts at the decor view, so it covers the activity's whole window, including
        // its fragments' views.
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<TextView> out) {
        // isShown also requires every ancestor to be visible. A TextView inside a hidden group is
        // passed over even though the walk still descends into that group.
        if (v.getId() == id && v instanceof TextView && v.isShown()) out.add((TextView) v);
        if (v instanceof android.view.ViewGroup) {
            // The walk is depth-first in child order, so the texts come out in layout tree order,
            // parents' earlier children first.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
