/*
 * Exercises SearchActivity, opened from Dashboard's home search button, and the home tab's For You
 * page, against a stub server started once for the class. Tests drive the real widgets: they set
 * text on QuizSearchAutoCompleteView, fire editor actions, tap suggestion and history rows, and
 * feed a shadow speech recogniser a result bundle. Results are checked on screen through
 * Views.find, and on the server through historyOf, which reads one user's search_history entries.
 * Activities.closeAll runs after every test.
 */
package app.com.brochill.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.Touch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.SearchActivity;
import app.com.brochill.ui.dialogFragments.VoiceRecognizerDialogFragment;
import app.com.brochill.ui.fragments.search.ListFragment;
import app.com.brochill.ui.fragments.search.NewSearchFragment;
import app.com.brochill.util.helpers.QuizSearchAutoCompleteView;

/** Search from the home tab's search icon, for a signed-in user; the home tab's "For You" page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    @After
    public void close() {
        Activities.closeAll();
    }

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Joins, one per line, every search_term in the server's search_history whose user_id equals
     * the given id. Callers test with contains, so a term also matches as a substring of a longer
     * entry: "Birthday" would match a stored "Birthday party".
     */
    private static String historyOf(String user) throws Exception {
        JSONArray all = Api.state().getJSONArray("search_history");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("user_id").equals(user)) {
                sb.append(all.getJSONObject(i).getString("search_term")).append('\n');
            }
        }
        return sb.toString();
    }

    @Test
    public void queryShowsResultsAndIsKeptThenDeletedFromHistory() throws Exception {
        // Index 1 of the login result is the user id that search_history entries carry as user_id.
        String me = Api.login("searcher")[1];
        Dashboard dashboard = Start.dashboard();
        Touch.tap(dashboard.findViewById(R.id.btnSearchHome));
        // Under Robolectric the tap only records the intent for SearchActivity. The intent is
        // collected here and then opened explicitly with Activities.open.
        Intent next = Launch.waitForNextActivity(dashboard, 5, TimeUnit.SECONDS);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = Activities.open(SearchActivity.class, next);
        Screens.save(search, "social-search-first-frame");
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(search, "social-search-start");
        // trending searches from GET search/queries, listed under their heading
        assertFalse(Views.find(search.findViewById(R.id.rv_trending_search), "birthday").isEmpty());

        QuizSearchAutoCompleteView box = search.findViewById(R.id.floating_search_view);
        box.setText("Birthday");
        // setText only fills the field; the search IME action submits the query, as the keyboard's
        // search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Launch.idle(5, TimeUnit.SECONDS);
        Screens.save(search, "social-search-results");
        assertFalse(Views.find(search.findViewById(R.id.searchResultsViewPager), "Happy Birthday Video").isEmpty());
        // The submitted query must also be stored in this user's history on the server.
        assertTrue(historyOf(me).contains("Birthday"));

        // over the results, the field opens the suggestion panel; a picked suggestion is searched
        Touch.tap(box);
        box.setText("Flower");
        Launch.idle(2, TimeUnit.SECONDS);
        Screens.save(search, "social-search-suggestions");
        // Views.row finds the row that holds the suggestion text. Tapping it runs that search and
        // hides the searchSuggestion panel, which is then checked to be GONE.
        Touch.tap(Views.row(search.findViewById(R.id.suggestion_list), "Which Flower Are You?"));
        Launch.idle(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, search.findViewById(R.id.searchSuggestion).getVisibility());
        assertTrue(historyOf(me).contains("Which Flower Are You?"));

        Touch.tap(search.findViewById(R.id.clear_iv));
        Launch.idle(3, TimeUnit.SECONDS);
        // After clear_iv empties the field, the recent-search list is read.
        RecyclerView recent = search.findViewById(R.id.rv_recent_search);
        View row = Views.find(recent, "Birthday").get(0);
        // The delete icon is a sibling of the matched text, so it is reached through the text
        // view's parent; the first "Birthday" match is the one used.
        Touch.tap(((View) row.getParent()).findViewById(R.id.imageView32));
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(search, "social-search-history-deleted");
        // Because historyOf matches by substring, this also requires that no other stored term for
        // the user contains "Birthday".
        assertFalse(historyOf(me).contains("Birthday"));
    }

    @Test
    public void forYouTabLoadsTheServersSearchRows() throws Exception {
        Dashboard dashboard = Start.dashboard();
        // No Api.login precedes this Dashboard, so the For You page is loaded without a signed-in
        // user from this test.
        Touch.tap(dashboard.findViewById(R.id.forYouTab));
        Views.frames(dashboard, 30);
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(dashboard, "social-for-you");
        // The heading is searched only inside NewSearchFragment's view, after both the frames and
        // the idle have run.
        View forYou = Views.fragmentView(dashboard, NewSearchFragment.class);
        assertFalse(Views.find(forYou, "Trending Videos").isEmpty());
    }

    /** Spaces alone are not searched, so the field's spinner does not keep turning for them. */
    @Test
    public void spacesAloneLeaveNoSpinner() throws Exception {
        Api.login("spacer");
        Dashboard dashboard = Start.dashboard();
        Touch.tap(dashboard.findViewById(R.id.btnSearchHome));
        SearchActivity search = Activities.open(SearchActivity.class, Launch.waitForNextActivity(dashboard, 5, TimeUnit.SECONDS));
        Launch.idle(3, TimeUnit.SECONDS);
        QuizSearchAutoCompleteView box = search.findViewById(R.id.floating_search_view);
        // The field is tapped first so it has focus, as when a user types. progressBar3 is the
        // spinner checked two seconds after three spaces are entered.
        Touch.tap(box);
        box.setText("   ");
        Launch.idle(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, search.findViewById(R.id.progressBar3).getVisibility());
    }

    /** The mic opens the voice dialog; the phrase the recogniser hands back is searched as if typed. */
    @Test
    public void recognisedPhraseIsSearched() throws Exception {
        String me = Api.login("speaker")[1];
        // RECORD_AUDIO is granted on the application shadow before anything starts, so the test
        // runs with audio permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Dashboard dashboard = Start.dashboard();
        Touch.tap(dashboard.findViewById(R.id.btnSearchHome));
        SearchActivity search = Activities.open(SearchActivity.class, Launch.waitForNextActivity(dashboard, 5, TimeUnit.SECONDS));
        Launch.idle(3, TimeUnit.SECONDS);
        Touch.tap(search.findViewById(R.id.voice_search_iv));
        Launch.idle(1, TimeUnit.SECONDS);
        assertTrue(Views.shownDialog(search) instanceof VoiceRecognizerDialogFragment);
        Screens.save(search, "social-search-voice");
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("birthday")));
        // A results Bundle with one phrase under RESULTS_RECOGNITION is delivered to the latest
        // SpeechRecognizer the shadow recorded, the way a recogniser's onResults would deliver it.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        Launch.idle(6, TimeUnit.SECONDS);
        // After the result arrives, four things are checked in turn: no dialog is left showing,
        // the phrase fills the field, results appear and the phrase is stored in history.
        assertEquals(null, Views.shownDialog(search));
        assertEquals("birthday", ((QuizSearchAutoCompleteView) search.findViewById(R.id.floating_search_view)).getText().toString());
        assertFalse(Views.find(search.findViewById(R.id.searchResultsViewPager), "Happy Birthday Video").isEmpty());
        assertTrue(historyOf(me).contains("birthday"));
        Screens.save(search, "social-search-voice-results");
    }

    /** A search-home row's "view all" opens the whole list (ListFragment) from the row's endpoint. */
    @Test
    public void viewAllOpensTheRowsWholeList() throws Exception {
        Dashboard dashboard = Start.dashboard();
        Touch.tap(dashboard.findViewById(R.id.forYouTab));
        Views.frames(dashboard, 30);
        Launch.idle(3, TimeUnit.SECONDS);
        // Views.find returns the heading text view. Its parent holds the row's list and the
        // cust_viewall button, so both are reached through getParent.
        View row = Views.find(Views.fragmentView(dashboard, NewSearchFragment.class), "Trending Videos").get(0);
        // the row lists its videos beside its title (GET feed/trending)
        assertFalse(Views.text((View) row.getParent()), Views.find((View) row.getParent(), "Happy Birthday Video").isEmpty());
        Touch.tap(((View) row.getParent()).findViewById(R.id.cust_viewall));
        Launch.idle(4, TimeUnit.SECONDS);
        View list = Views.fragmentView(dashboard, ListFragment.class);
        Screens.save(dashboard, "social-search-view-all");
        assertFalse(Views.find(list, "Trending Videos").isEmpty());
        // the row's collection (c1), newest first, from GET search/c1
        assertFalse(Views.find(list.findViewById(R.id.list_rv), "Which Flower Are You?").isEmpty());

        // back, then the Shorts row's "view all": its shorts (collection c2, GET search/c2), each with its shares
        Touch.tap(list.findViewById(R.id.imageView30));
        Launch.idle(2, TimeUnit.SECONDS);
        RecyclerView rows = Views.fragmentView(dashboard, NewSearchFragment.class).findViewById(R.id.new_search_rv);
        // Scrolling by half the list's height brings the Shorts row, lower in the list, into a
        // bound view holder before Views.row looks for it; RecyclerView only binds rows near the
        // viewport.
        rows.scrollBy(0, rows.getHeight() / 2);
        Launch.idle(1, TimeUnit.SECONDS);
        // The Shorts row uses its own heading and view-all ids (uncustomisable_heading_tv,
        // un_cust_viewall), which differ from the Trending Videos row's cust_viewall.
        View shorts = Views.row(rows, "Shorts").findViewById(R.id.uncustomisable_heading_tv);
        Touch.tap(((View) shorts.getParent()).findViewById(R.id.un_cust_viewall));
        Launch.idle(4, TimeUnit.SECONDS);
        list = Views.fragmentView(dashboard, ListFragment.class);
        Screens.save(dashboard, "social-search-view-all-shorts");
        assertFalse(Views.find(list, "Shorts").isEmpty());
        // "40 Shares" is a short's share count as listed, and Views.text(list) is the failure
        // message.
        assertFalse(Views.text(list), Views.find(list.findViewById(R.id.list_rv), "40 Shares").isEmpty());
    }
}
