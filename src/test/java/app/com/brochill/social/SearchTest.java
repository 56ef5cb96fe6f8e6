package app.com.brochill.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.SearchActivity;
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
        String me = Api.login("searcher")[1];
        Dashboard dashboard = Start.dashboard();
        dashboard.findViewById(R.id.btnSearchHome).performClick();
        Intent next = Launch.waitForNextActivity(dashboard, 5, TimeUnit.SECONDS);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = Activities.open(SearchActivity.class, next);
        Launch.idle(3, TimeUnit.SECONDS);

        QuizSearchAutoCompleteView box = search.findViewById(R.id.floating_search_view);
        box.setText("Birthday");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Launch.idle(5, TimeUnit.SECONDS);
        Screens.save(search, "social-search-results");
        assertFalse(Views.find(search.findViewById(R.id.searchResultsViewPager), "Happy Birthday Video").isEmpty());
        assertTrue(historyOf(me).contains("Birthday"));

        search.findViewById(R.id.clear_iv).performClick();
        Launch.idle(3, TimeUnit.SECONDS);
        RecyclerView recent = search.findViewById(R.id.rv_recent_search);
        View row = Views.find(recent, "Birthday").get(0);
        ((View) row.getParent()).findViewById(R.id.imageView32).performClick();
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(search, "social-search-history-deleted");
        assertFalse(historyOf(me).contains("Birthday"));
    }

    @Test
    public void forYouTabLoadsTheServersSearchRows() throws Exception {
        Dashboard dashboard = Start.dashboard();
        dashboard.findViewById(R.id.forYouTab).performClick();
        Views.frames(dashboard, 30);
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(dashboard, "social-for-you");
        View forYou = Views.fragmentView(dashboard, NewSearchFragment.class);
        assertFalse(Views.find(forYou, "Trending Videos").isEmpty());
    }
}
