/*
 * Opens StudioDetailActivity directly with an intent and checks follow, unfollow, report, block
 * and share against the stub server's state. The intent carries either a StudioInfo under the
 * sudioDetail extra or only a studioId. Before each test Api.appStarted runs and the user fan
 * signs in, with the returned id kept in me for comparing against server records. A test that
 * needs to be signed out removes the stored tokens after that sign-in. Server effects are read
 * from Api.state(): studio followers, the reports array and the blocks object.
 */
package app.com.brochill.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.Touch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.network.model.StudioInfo;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.StudioDetailActivity;
import app.com.brochill.ui.fragments.LoginFrag;

/** The studio page, opened the way the feed's creator rows open it, for a signed-in user: follow, unfollow, report, block. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudioTest {
    /**
     * Server id of the signed-in user, set afresh by signIn before each test.
     */
    private String me;

    @After
    public void close() {
        Activities.closeAll();
    }

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void signIn() throws Exception {
        // Api.appStarted is called before the login, and both run ahead of every test.
        Api.appStarted();
        me = Api.login("fan")[1];
    }

    /**
     * The StudioInfo carries only the studio id, and the four-second idle lets the activity finish
     * its loading before the caller taps anything.
     */
    private static StudioDetailActivity openStudio(String studioId) throws Exception {
        StudioInfo studio = new StudioInfo();
        studio.setStudio_id(studioId);
        StudioDetailActivity activity = Activities.open(StudioDetailActivity.class,
                new Intent().putExtra("sudioDetail", studio));
        Launch.idle(4, TimeUnit.SECONDS);
        return activity;
    }

    /**
     * Walks the server's studios array for a matching studio_id. A missing id fails with an
     * AssertionError rather than returning null.
     */
    private static JSONObject studio(String id) throws Exception {
        JSONArray all = Api.state().getJSONArray("studios");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("studio_id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("no studio " + id);
    }

    private static boolean follows(String studioId, String user) throws Exception {
        // Searching for the id with its quotes keeps "u1" from matching inside "u12" in the
        // followers array's JSON text.
        return studio(studioId).getJSONArray("followers").toString().contains("\"" + user + "\"");
    }

    @Test
    public void followThenUnfollowChangesTheServersFollowers() throws Exception {
        StudioDetailActivity activity = openStudio("s2");
        // The check starts from not following, so the first tap has to be a follow.
        assertFalse(follows("s2", me));
        Touch.tap(activity.findViewById(R.id.follow_bt));
        Launch.idle(2, TimeUnit.SECONDS);
        assertTrue(follows("s2", me));
        Screens.save(activity, "social-studio-following");
        // A second activity is opened for s2, so the Following label there comes from server state
        // loaded afresh and not from the button that was tapped.
        assertEquals("Following", ((android.widget.TextView) openStudio("s2").findViewById(R.id.follow_bt)).getText().toString());

        // This tap goes to the first activity's button, which now unfollows.
        Touch.tap(activity.findViewById(R.id.follow_bt));
        Launch.idle(2, TimeUnit.SECONDS);
        assertFalse(follows("s2", me));
    }

    /** Opened with only the studio's id (as search's creator rows open it), follow still reaches that studio. */
    @Test
    public void followOnAStudioOpenedByIdChangesTheServersFollowers() throws Exception {
        StudioDetailActivity activity = Activities.open(StudioDetailActivity.class,
                new Intent().putExtra("studioId", "s2"));
        Launch.idle(4, TimeUnit.SECONDS);
        assertFalse(follows("s2", me));
        Touch.tap(activity.findViewById(R.id.follow_bt));
        Launch.idle(2, TimeUnit.SECONDS);
        assertTrue(follows("s2", me));

        Touch.tap(activity.findViewById(R.id.follow_bt));
        Launch.idle(2, TimeUnit.SECONDS);
        assertFalse(follows("s2", me));
    }

    @Test
    public void loggedOutFollowAsksToSignInAndChangesNothing() throws Exception {
        // The tokens are removed after signIn has run, so this test alone runs signed out.
        AppPreferences.getInstance().removeItem("accessToken");
        AppPreferences.getInstance().removeItem("refreshToken");
        StudioDetailActivity activity = openStudio("s2");
        // The followers JSON text is captured before the tap and compared whole after it, so any
        // change fails, not only the addition of this user.
        String before = studio("s2").getJSONArray("followers").toString();
        Touch.tap(activity.findViewById(R.id.follow_bt));
        Launch.idle(2, TimeUnit.SECONDS);
        assertTrue(Views.shownDialog(activity) instanceof LoginFrag);
        assertEquals(before, studio("s2").getJSONArray("followers").toString());
    }

    @Test
    public void reportIsHeldByTheServer() throws Exception {
        StudioDetailActivity activity = openStudio("s1");
        Touch.tap(activity.findViewById(R.id.optionsImageView));
        Launch.idle(1, TimeUnit.SECONDS);
        Views.clickInDialogs(activity, R.id.reportTextView);
        Launch.idle(2, TimeUnit.SECONDS);
        // ShadowDialog's latest dialog is the reasons dialog that the report item opened.
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertNotNull(reasons);
        RecyclerView list = reasons.findViewById(R.id.recycler_dialog);
        // Picking Spam is expected to be stored as reason_id r1, which is checked at the end.
        Touch.tap(Views.find(list, "Spam").get(0));
        Launch.idle(500, TimeUnit.MILLISECONDS);
        Views.saveWindow(reasons.getWindow().getDecorView(), "social-studio-report");
        Touch.tap(reasons.findViewById(R.id.report));
        Launch.idle(2, TimeUnit.SECONDS);
        JSONArray reports = Api.state().getJSONArray("reports");
        // Only the last report is checked, so reports left in the shared server state by earlier
        // tests don't affect the result.
        JSONObject last = reports.getJSONObject(reports.length() - 1);
        assertEquals("s1", last.getString("id"));
        assertEquals(me, last.getString("user_id"));
        assertEquals("r1", last.getString("reason_id"));
    }

    @Test
    public void blockIsHeldByTheServerAndReturnsToDashboard() throws Exception {
        StudioDetailActivity activity = openStudio("s2");
        Touch.tap(activity.findViewById(R.id.optionsImageView));
        Launch.idle(1, TimeUnit.SECONDS);
        Views.clickInDialogs(activity, R.id.blockProfile);
        Intent next = Launch.waitForNextActivity(activity, 5, TimeUnit.SECONDS);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        // blocks maps a user id to an array of blocked ids, and the quoted s2 must appear in this
        // user's entry.
        assertTrue(Api.state().getJSONObject("blocks").getJSONArray(me).toString().contains("\"s2\""));
    }

    @Test
    public void shareOffersTheStudiosLinkWithTheConfiguredText() throws Exception {
        StudioDetailActivity activity = openStudio("s1");
        Touch.tap(activity.findViewById(R.id.optionsImageView));
        Launch.idle(1, TimeUnit.SECONDS);
        Views.saveDialog(activity, "social-studio-options");
        Views.clickInDialogs(activity, R.id.ShareOption);
        Launch.idle(1, TimeUnit.SECONDS);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes out as a chooser wrapping an ACTION_SEND intent, whose text must begin
        // with the configured phrase and end with the studio's share path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Follow this studio"));
        assertTrue(text, text.endsWith("/share/studios/s1"));
    }

    /** Before the server's share texts have arrived (a first start offline), the studio still opens and shares. */
    @Test
    public void studioOpensAndSharesBeforeTheShareTextsArrive() throws Exception {
        // With content_dynamic_link_text removed, only the chooser's start is asserted, not any
        // share text.
        AppPreferences.getInstance().removeItem("content_dynamic_link_text");
        StudioDetailActivity activity = openStudio("s1");
        Touch.tap(activity.findViewById(R.id.optionsImageView));
        Launch.idle(1, TimeUnit.SECONDS);
        Views.clickInDialogs(activity, R.id.ShareOption);
        Launch.idle(1, TimeUnit.SECONDS);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** The Videos tab lists the studio's own videos from the server (its endpoint names the studio). */
    @Test
    public void videosTabListsTheStudiosVideos() throws Exception {
        StudioDetailActivity activity = openStudio("s1");
        RecyclerView list = activity.findViewById(R.id.list);
        // Views.await is needed because the videos arrive from the server after the activity
        // opens; Views.text(list) is the failure message.
        assertTrue(Views.text(list), Views.await(list, "Happy Birthday Video"));
        assertFalse(Views.find(list, "Party Invite Video").isEmpty());
        assertTrue(Views.find(list, "Monday Mood").isEmpty()); // another studio's video
        Screens.save(activity, "social-studio-videos");
    }
}
