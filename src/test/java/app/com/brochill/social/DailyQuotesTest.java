package app.com.brochill.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.ui.activity.Dashboard;

/** Dashboard shows the day's quote cards once the start-up prompts are through; "close" puts them away for now. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyQuotesTest {
    @After
    public void close() {
        Activities.closeAll();
    }

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void cardsFromTheServerCloseForNow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Dashboard dashboard = Start.dashboard();
        Fragment quotes = null;
        for (int i = 0; i < 100 && quotes == null; i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
            quotes = dashboard.getSupportFragmentManager().findFragmentByTag("quotesFragment");
        }
        assertNotNull("daily quotes shown", quotes);
        assertTrue(Views.await(quotes.getView(), "Every day is a fresh start."));
        Screens.save(dashboard, "social-daily-quotes");
        ViewPager2 cards = quotes.getView().findViewById(R.id.quotes_recycler);
        assertEquals(2, cards.getAdapter().getItemCount());

        quotes.getView().findViewById(R.id.close).performClick();
        Launch.idle(2, TimeUnit.SECONDS);
        assertFalse(quotes.isAdded());
        JSONArray closes = Api.state().getJSONArray("quote_closes");
        JSONObject last = closes.getJSONObject(closes.length() - 1);
        assertEquals("dq1", last.getString("id"));
        assertEquals(false, last.getBoolean("forever"));
    }
}
