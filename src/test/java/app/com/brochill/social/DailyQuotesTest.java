/*
 * Tests the daily quote cards on Dashboard against the stub server. shownQuotes first clears the
 * quote preferences and the cached FileProvider roots left by earlier tests, and grants the
 * notification and media-image permissions. It then starts Dashboard and waits for the quotes
 * fragment and its first card. Each test taps one control and checks the result: the fragment
 * removed, what the preferences hold, a file written, the intents started, or the close and share
 * records the server keeps. Activities are ended after every test, and the close-forever test also
 * ends them itself to start Dashboard afresh.
 */
package app.com.brochill.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;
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
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.Touch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.fragments.dailyQuotes.DailyQuotes;
import app.com.brochill.ui.fragments.dailyQuotes.bottomsheet.DesignationBottomSheet;

/** Dashboard shows the day's quote cards once the start-up prompts are through; "close" puts them away for now. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyQuotesTest {
    /**
     * Ends every activity the test opened, so none keeps running into the next test.
     */
    @After
    public void close() {
        Activities.closeAll();
    }

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** The quote cards Dashboard shows once the start-up prompts are through, or null when none come within 10 s. */
    private static Fragment quotesOf(Dashboard dashboard) throws Exception {
        // Polls every 100 ms for up to 100 rounds, about 10 s, returning as soon as a fragment
        // tagged quotesFragment is found. Null after that is a real answer, which the
        // close-forever test expects.
        Fragment quotes = null;
        for (int i = 0; i < 100 && quotes == null; i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
            quotes = dashboard.getSupportFragmentManager().findFragmentByTag("quotesFragment");
        }
        return quotes;
    }

    private static Fragment shownQuotes() throws Exception {
        // the app's preferences outlive a test in this JVM: start without an earlier test's close
        for (String key : new String[]{"closeForever", "closeForever_timer", "shutDownQuotes", "session"}) {
            AppPreferences.getInstance().removeItem(key);
        }
        // so does FileProvider's cache of storage roots, which were this JVM's first test's directories
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Both permissions are granted before Dashboard starts, since the cards appear only once
        // the start-up prompts are through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_MEDIA_IMAGES);
        Fragment quotes = quotesOf(Start.dashboard());
        assertNotNull("daily quotes shown", quotes);
        // Waits up to about 10 s more for the first card, then idles another second so the card is
        // settled before the test taps.
        for (int i = 0; i < 100 && ((DailyQuotes) quotes).getCurrentView() == null; i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull("a card is shown", ((DailyQuotes) quotes).getCurrentView());
        Launch.idle(1, TimeUnit.SECONDS);
        return quotes;
    }

    /** The last share of a daily quote the server holds for this user. */
    private static JSONObject lastShareBy(String user) throws Exception {
        // Walks from the end, so the newest matching share is returned. optString gives an empty
        // string for a missing field, so entries without type or user_id never match.
        JSONArray shares = Api.state().getJSONArray("shares");
        for (int i = shares.length() - 1; i >= 0; i--) {
            JSONObject s = shares.getJSONObject(i);
            if ("daily_quote".equals(s.optString("type")) && user.equals(s.optString("user_id"))) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void cardsFromTheServerCloseForNow() throws Exception {
        // Both tokens are removed so this test runs signed out; the close must still be recorded
        // by the server.
        AppPreferences.getInstance().removeItem("accessToken");
        AppPreferences.getInstance().removeItem("refreshToken");
        Fragment quotes = shownQuotes();
        Dashboard dashboard = (Dashboard) quotes.requireActivity();
        assertTrue(Views.await(quotes.getView(), "Every day is a fresh start."));
        Screens.save(dashboard, "social-daily-quotes");
        ViewPager2 cards = quotes.getView().findViewById(R.id.quotes_recycler);
        // Two cards come from the server; the close below must be recorded for dq1 and as not
        // forever.
        assertEquals(2, cards.getAdapter().getItemCount());

        Touch.tap(quotes.getView().findViewById(R.id.close));
        Launch.idle(2, TimeUnit.SECONDS);
        assertFalse(quotes.isAdded());
        JSONArray closes = Api.state().getJSONArray("quote_closes");
        JSONObject last = closes.getJSONObject(closes.length() - 1);
        assertEquals("dq1", last.getString("id"));
        assertEquals(false, last.getBoolean("forever"));
    }

    @Test
    public void downloadSavesTheCardAndIsCountedByTheServer() throws Exception {
        String me = Api.login("quote-saver")[1];
        Fragment quotes = shownQuotes();
        // The folder the download is expected in. listFiles gives null while it does not exist,
        // and that is counted as zero files.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images");
        File[] before = dir.listFiles();
        Touch.tap(quotes.getView().findViewById(R.id.download));
        Launch.idle(3, TimeUnit.SECONDS);
        File[] after = dir.listFiles();
        assertEquals((before == null ? 0 : before.length) + 1, after.length);
        // The newly written file must be a non-empty PNG.
        assertTrue(after[0].getName().endsWith(".png") && after[0].length() > 0);
        JSONObject share = lastShareBy(me);
        assertNotNull(share);
        assertEquals("dq1", share.getString("id"));
        assertEquals("download", share.getString("shared_on"));
        Screens.save(quotes.requireActivity(), "social-daily-quotes-download");
    }

    @Test
    public void shareOffersTheCardWithItsLinkAndIsCountedByTheServer() throws Exception {
        String me = Api.login("quote-sharer")[1];
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000); // a device with free space
        Fragment quotes = shownQuotes();
        Touch.tap(quotes.getView().findViewById(R.id.share));
        Launch.idle(3, TimeUnit.SECONDS);
        Intent chooser = shadowOf(quotes.requireActivity()).getNextStartedActivity();
        assertNotNull("share chooser started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT. That intent must carry an
        // image stream, and text ending in the share path of card dq1.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/daily-quotes/dq1"));
        assertEquals("others", lastShareBy(me).getString("shared_on"));
    }

    @Test
    public void aCardThatCannotBeWrittenIsNotShared() throws Exception {
        String me = Api.login("quote-unwritten")[1];
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000); // a device with free space
        Fragment quotes = shownQuotes();
        // a file where the images folder goes: the card cannot be written there
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images");
        // Parent folders are made so a plain file can take the images folder's path. isFile is
        // checked first because createNewFile returns false when the file already exists.
        folder.getParentFile().mkdirs();
        assertTrue(folder.isFile() || folder.createNewFile());
        Touch.tap(quotes.getView().findViewById(R.id.share));
        Launch.idle(3, TimeUnit.SECONDS);
        // The blocking file is removed right after the share attempt, so later downloads can
        // create the folder.
        folder.delete();
        // Drains every started intent; a chooser among them fails the test.
        for (Intent started; (started = shadowOf(quotes.requireActivity()).getNextStartedActivity()) != null; ) {
            assertFalse("no share of a card that was not written", Intent.ACTION_CHOOSER.equals(started.getAction()));
        }
        assertNull("nor a share counted", lastShareBy(me));
    }

    @Test
    public void closeForeverKeepsTheCardsAwayOnTheNextStart() throws Exception {
        Api.login("quote-closer");
        Fragment quotes = shownQuotes();
        Touch.tap(quotes.getView().findViewById(R.id.closeForever));
        Launch.idle(1, TimeUnit.SECONDS);
        Views.saveDialog(quotes.requireActivity(), "social-daily-quotes-close-forever");
        Views.clickInDialogs(quotes.requireActivity(), R.id.forever);
        Launch.idle(2, TimeUnit.SECONDS);
        assertFalse(quotes.isAdded());
        assertTrue(AppPreferences.getInstance().getBoolean("closeForever"));
        // A forever close leaves shutDownQuotes empty; that key holds a date only after a timed
        // close.
        assertEquals("", AppPreferences.getInstance().getString("shutDownQuotes"));
        // Ends the current Dashboard so a new one is built. quotesOf must then wait its full 10 s
        // and find no quotes.
        Activities.closeAll();
        assertNull("no quotes on the next start", quotesOf(Start.dashboard()));
    }

    /** The phone is turned while the designation sheet is up: the rebuilt Dashboard drops the sheet, whose answer had nowhere to go. */
    @Test
    public void designationSheetClosesWhenTheScreenIsRebuilt() throws Exception {
        Api.login("quote-designer");
        Fragment quotes = shownQuotes();
        Touch.tap(quotes.getView().findViewById(R.id.designation));
        Launch.idle(1, TimeUnit.SECONDS);
        assertTrue(quotes.getChildFragmentManager().findFragmentByTag("bottomSheet") instanceof DesignationBottomSheet);
        // the phone is turned: Dashboard is rebuilt from its saved state
        Dashboard dashboard = Activities.recreate((Dashboard) quotes.requireActivity());
        Launch.idle(2, TimeUnit.SECONDS);
        Fragment rebuilt = dashboard.getSupportFragmentManager().findFragmentByTag("quotesFragment");
        // Passes if the quotes fragment was not restored, or if it was restored with no child
        // under the bottomSheet tag.
        assertNull(rebuilt == null ? null : rebuilt.getChildFragmentManager().findFragmentByTag("bottomSheet"));
    }

    /** "7 Days" in the close-for-good sheet keeps the cards away for that time and tells the server the choice. */
    @Test
    public void sevenDaysIsKeptAndReachesTheServer() throws Exception {
        Api.login("quote-pauser");
        Fragment quotes = shownQuotes();
        Touch.tap(quotes.getView().findViewById(R.id.closeForever));
        Launch.idle(1, TimeUnit.SECONDS);
        Views.clickInDialogs(quotes.requireActivity(), R.id.type2);
        Launch.idle(2, TimeUnit.SECONDS);
        assertFalse(quotes.isAdded());
        // The expected value is today plus eight days, formatted dd-MM-yyyy, which the app must
        // store under shutDownQuotes for the seven-day choice.
        java.util.Calendar back = java.util.Calendar.getInstance();
        back.add(java.util.Calendar.DAY_OF_YEAR, 8);
        assertEquals(new java.text.SimpleDateFormat("dd-MM-yyyy").format(back.getTime()),
                AppPreferences.getInstance().getString("shutDownQuotes"));
        JSONArray closes = Api.state().getJSONArray("quote_closes");
        JSONObject last = closes.getJSONObject(closes.length() - 1);
        // status must carry the chosen option's label, and forever stays false for a timed close.
        assertEquals("7 Days", last.getString("status"));
        assertFalse(last.getBoolean("forever"));
    }
}
