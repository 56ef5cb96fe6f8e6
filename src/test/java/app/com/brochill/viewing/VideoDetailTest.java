/*
 * Robolectric tests drive the video detail page and two related player screens against a stub
 * server, tapping views and then checking both the on-screen result and the server's JSON state.
 * Most tests launch the app through the splash, sign in a user under a name used by no other test,
 * and open a page with extras built from the server's own quiz data. The main looper is idled
 * after taps so the network answers can land before anything is checked. The server starts once
 * for the class, and every test's screens are torn down after it. The private helpers read the
 * server state for quiz q1 and studio s1.
 */
package app.com.brochill.viewing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Touch;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.network.model.StudioInfo;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.activity.OneVideoActivity;
import app.com.brochill.ui.activity.VideoViewFullScreenActivity;
import app.com.brochill.ui.fragments.QuizShareFragment;
import app.com.brochill.ui.fragments.VideoCommentsFragment;

/** The video detail page a feed row opens: CreateVideoActivity -> CreateVideoMainFragment -> PlayVideoFragment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoDetailTest {
    @BeforeClass
    public static void server() {
        // Runs once before any test in the class, so all tests talk to the same server and its
        // state.
        StubServer.start();
    }

    @After
    public void leave() {
        // Runs after every test, including failing ones, so no screen a test started stays alive
        // into the next test.
        Viewing.close();
    }

    @Test
    public void likeSaveAndFollowChangeTheServersState() throws Exception {
        Viewing.launch();
        String uid = Viewing.signIn("viewer-detail");
        CreateVideoActivity page = open("q1");
        Screens.save(page, "viewing-video-detail");
        assertEquals("Happy Birthday Video", ((TextView) page.findViewById(R.id.video_title)).getText().toString());
        // A newly signed-in user must start with no like, save or follow, or the checks after the
        // taps would prove nothing.
        assertFalse(liked(uid) || saved(uid) || following(uid));

        Touch.tap(page.findViewById(R.id.btnlikeVideo));
        Touch.tap(page.findViewById(R.id.fav_bt));
        Touch.tap(page.findViewById(R.id.pv_follow_bt));
        // All three requests go out before this one idle; three seconds gives their answers time
        // to come back.
        Launch.idle(3, TimeUnit.SECONDS);
        View create = page.findViewById(R.id.createVideo);
        // Scrolls the bottom of the page into view so the screenshot shows the changed buttons.
        create.requestRectangleOnScreen(new android.graphics.Rect(0, 0, create.getWidth(), create.getHeight()), true);
        Screens.save(page, "viewing-video-detail-actions");
        assertTrue("liked", liked(uid));
        assertTrue("saved", saved(uid));
        assertTrue("following", following(uid));
        // A second page loads q1 fresh from the server, so "Liked" and "Following" here come from
        // stored state, not from the first page's local toggles.
        CreateVideoActivity again = open("q1");
        assertEquals("Liked", ((TextView) again.findViewById(R.id.like_text_vdetails)).getText().toString());
        assertEquals("Following", ((TextView) again.findViewById(R.id.pv_follow_bt)).getText().toString());

        // The tap is on the first page again; liking is a toggle, so a second tap must remove the
        // user from the server's likes.
        Touch.tap(page.findViewById(R.id.btnlikeVideo));
        Launch.idle(2, TimeUnit.SECONDS);
        assertFalse("like taken back", liked(uid));
    }

    @Test
    public void aVideoIsReportedWithAReasonFromTheServer() throws Exception {
        Viewing.launch();
        String uid = Viewing.signIn("viewer-report");
        CreateVideoActivity page = open("q2");
        Touch.tap(page.findViewById(R.id.optionsImageView));
        Launch.idle(1, TimeUnit.SECONDS);
        // The play fragment is the primary navigation fragment of the container's child manager,
        // and the options sheet is added to the play fragment's own child manager under the tag
        // "bottomSheet".
        Fragment play = page.getSupportFragmentManager().findFragmentById(R.id.fragContainerCreate).getChildFragmentManager().getPrimaryNavigationFragment();
        Fragment sheet = play.getChildFragmentManager().findFragmentByTag("bottomSheet");
        Touch.tap(sheet.requireView().findViewById(R.id.reportTextView));
        Launch.idle(3, TimeUnit.SECONDS);

        // The reasons dialog is the newest dialog shown after the report tap.
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.recycler_dialog);
        // The first row is picked so the sent reason can be matched against the first entry of
        // report_suggestions below.
        Touch.tap(list.getChildAt(0).findViewById(R.id.text12));
        Touch.tap(reasons.findViewById(R.id.report));
        Launch.idle(3, TimeUnit.SECONDS);

        // Reports are appended, so the last one belongs to this test.
        JSONArray reports = Viewing.state().getJSONArray("reports");
        JSONObject last = reports.getJSONObject(reports.length() - 1);
        assertEquals(uid, last.getString("user_id"));
        assertEquals("q2", last.getString("id"));
        assertEquals(Viewing.state().getJSONArray("report_suggestions").getJSONObject(0).getString("suggestion_id"), last.getString("reason_id"));
    }

    @Test
    public void theCommentsPanelOpensOverThePage() throws Exception {
        Viewing.launch();
        Viewing.signIn("viewer-comments");
        CreateVideoActivity page = open("q1");
        Touch.tap(page.findViewById(R.id.comment_head));
        Launch.idle(3, TimeUnit.SECONDS);
        Fragment panel = page.getSupportFragmentManager().findFragmentById(R.id.commentFragmentContainer);
        // String.valueOf(panel) puts whatever fragment was found, or null, into the failure
        // message.
        assertTrue(String.valueOf(panel), panel instanceof VideoCommentsFragment && panel.isResumed());
        Screens.save(page, "viewing-video-comments");
    }

    @Test
    public void theCommentsPanelOpensAgainAfterItIsClosed() throws Exception {
        Viewing.launch();
        Viewing.signIn("viewer-comments-again");
        CreateVideoActivity page = open("q1");
        Touch.tap(page.findViewById(R.id.comment_head));
        Launch.idle(3, TimeUnit.SECONDS);
        Fragment panel = page.getSupportFragmentManager().findFragmentById(R.id.commentFragmentContainer);
        assertTrue(String.valueOf(panel), panel instanceof VideoCommentsFragment && panel.isResumed());
        Touch.tap(panel.requireView().findViewById(R.id.close));
        Launch.idle(2, TimeUnit.SECONDS);
        // isAdded false shows the panel was removed, not only hidden.
        assertFalse("closed", panel.isAdded());

        // Reopening after removal checks that a new panel can be added to the same container.
        Touch.tap(page.findViewById(R.id.comment_head));
        Launch.idle(3, TimeUnit.SECONDS);
        Fragment again = page.getSupportFragmentManager().findFragmentById(R.id.commentFragmentContainer);
        assertTrue(String.valueOf(again), again instanceof VideoCommentsFragment && again.isResumed());
    }

    @Test
    public void aShortDescriptionShowsUnderTheTitle() throws Exception {
        Viewing.launch();
        // No sign-in here, so the description must show without a user.
        CreateVideoActivity page = open("q1");
        TextView description = page.findViewById(R.id.text_view);
        assertEquals(Viewing.quiz("quiz_id", "q1").getString("description"), description.getText().toString());
        assertTrue("description shown", description.isShown());
    }

    @Test
    public void sharingOpensTheChooserAndTheServerCountsTheShare() throws Exception {
        Viewing.launch();
        Viewing.signIn("viewer-share");
        CreateVideoActivity page = open("q1");
        // The share count is read before the tap, so exactly one increment is expected from it.
        int before = Viewing.quiz("quiz_id", "q1").getInt("shares");
        Touch.tap(page.findViewById(R.id.btnShareVideo));
        // The tap records the chooser intent at once, so it is checked before idling.
        assertChooserOfText(shadowOf(page).getNextStartedActivity());
        Launch.idle(2, TimeUnit.SECONDS);
        assertEquals(before + 1, Viewing.quiz("quiz_id", "q1").getInt("shares"));
    }

    @Test
    public void recommendationsBelowTheVideoOpenTheirOwnPage() throws Exception {
        Viewing.launch();
        CreateVideoActivity page = open("q1");
        RecyclerView list = page.findViewById(R.id.recommend_list);
        // Waits up to 20 seconds for at least one row to be shown.
        Viewing.waitForRows(page, list, 1, 20);
        Screens.save(page, "viewing-video-recommendations");
        View row = CollectionsTest.rowWith(list, R.id.quizitem_title);
        assertNotNull("a recommended video row", row);
        String title = ((TextView) row.findViewById(R.id.quizitem_title)).getText().toString();
        // The row's title is matched back to a server quiz by its title field.
        JSONObject quiz = Viewing.quiz("title", title);
        assertNotNull("a server quiz: " + title, quiz);

        Touch.tap(row.findViewById(R.id.quizitem_block));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CreateVideoActivity.class.getName(), next.getComponent().getClassName());
        // The recommended video opens the same page, with its quiz id in the "video" extra that
        // open() also uses.
        assertEquals(quiz.getString("quiz_id"), next.getStringExtra("video"));
    }

    @Test
    public void aQuizThatIsNotCustomisedPlaysOnTheShareScreen() throws Exception {
        Viewing.launch();
        Viewing.signIn("viewer-share-screen");
        JSONObject quiz = Viewing.apiData("quizzes/q3");
        // Built like open()'s intent for q3, but the wait below looks for QuizShareFragment
        // instead of the like button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateVideoActivity.class)
                .putExtra("video", "q3").putExtra("access_key", quiz.getString("access_type"))
                .putExtra("studio_detail", new Gson().fromJson(quiz.getJSONObject("studio_info").toString(), StudioInfo.class));
        CreateVideoActivity page = Viewing.start(CreateVideoActivity.class, intent);
        long end = System.currentTimeMillis() + 20000;
        Fragment shown = null;
        // Polls every 200 ms for up to 20 seconds; the host may still be null before the container
        // is filled.
        while (System.currentTimeMillis() < end && !(shown instanceof QuizShareFragment && shown.isResumed())) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
            Fragment host = page.getSupportFragmentManager().findFragmentById(R.id.fragContainerCreate);
            shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        }
        assertTrue(String.valueOf(shown), shown instanceof QuizShareFragment);
        // One more second lets the share screen settle before the screenshot.
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(page, "viewing-quiz-share");
        assertEquals("Monday Mood", ((TextView) shown.requireView().findViewById(R.id.video_title)).getText().toString());

        int before = Viewing.quiz("quiz_id", "q3").getInt("shares");
        Touch.tap(shown.requireView().findViewById(R.id.btnShareVideo));
        assertChooserOfText(shadowOf(page).getNextStartedActivity());
        Launch.idle(2, TimeUnit.SECONDS);
        assertEquals(before + 1, Viewing.quiz("quiz_id", "q3").getInt("shares"));
    }

    @Test
    public void aCarouselVideoPlaysOnItsOwnPageAndATapPausesIt() throws Exception {
        Viewing.launch();
        // StubServer.start() supplies the server's base URL, to which the media path is added.
        String url = StubServer.start() + "/media/video.mp4";
        // what a search carousel item of type video passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneVideoActivity.class)
                .putExtra("url", url).putExtra("title", "Featured video");
        OneVideoActivity screen = Viewing.start(OneVideoActivity.class, intent);
        Launch.idle(2, TimeUnit.SECONDS);
        Screens.save(screen, "viewing-one-video");
        assertEquals("Featured video", ((TextView) screen.findViewById(R.id.onevideo_title_tv)).getText().toString());
        Player player = ((PlayerView) screen.findViewById(R.id.playerView2)).getPlayer();
        assertEquals(url, player.getCurrentMediaItem().playbackProperties.uri.toString());

        // The state is read first rather than assumed, and the tap must flip it: true becomes
        // false and shows the pause icon, false becomes true and hides it.
        boolean playing = player.getPlayWhenReady();
        Touch.tap(screen.findViewById(R.id.onevideo_touch_view));
        assertEquals(playing, !player.getPlayWhenReady());
        assertEquals(playing ? View.VISIBLE : View.GONE, screen.findViewById(R.id.onevideo_pause_iv).getVisibility());
        Touch.tap(screen.findViewById(R.id.onevideo_back_iv));
        // The back icon must finish the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFullScreenPlayerGoesOnFromThePositionItIsGiven() throws Exception {
        Viewing.launch();
        String url = StubServer.start() + "/media/video.mp4";
        // what the video page's full-screen button passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewFullScreenActivity.class)
                .putExtra("mVideoUrl", url).putExtra("playbackPosition", 700);
        VideoViewFullScreenActivity screen = Viewing.start(VideoViewFullScreenActivity.class, intent);
        VideoView video = screen.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(url, shadow.getVideoURIString());
        // The shadowed VideoView never prepares by itself, so the listener is fired by hand with a
        // bare MediaPlayer, letting the screen seek and start.
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        Screens.save(screen, "viewing-video-full-screen");
        // 700 is the "playbackPosition" extra passed in the intent.
        assertEquals(700, video.getCurrentPosition());
        // START means start() was called after the seek.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // Back must finish the full-screen screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /**
     * A share must be a chooser wrapping an ACTION_SEND intent that carries non-empty text.
     */
    private static void assertChooserOfText(Intent started) {
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).isEmpty());
    }

    /**
     * Checks the server's likes table for quiz q1 only.
     */
    private static boolean liked(String uid) throws Exception {
        return Viewing.reacted("likes", "q1", uid);
    }

    /**
     * True only for a saved row that matches both this user and quiz q1.
     */
    private static boolean saved(String uid) throws Exception {
        JSONArray rows = Viewing.state().getJSONArray("saved");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (uid.equals(row.getString("user_id")) && "q1".equals(row.getString("id"))) return true;
        }
        return false;
    }

    /**
     * Only studio s1 is checked, the one the follow button is expected to act on for q1.
     */
    private static boolean following(String uid) throws Exception {
        JSONArray studios = Viewing.state().getJSONArray("studios");
        for (int i = 0; i < studios.length(); i++) {
            if ("s1".equals(studios.getJSONObject(i).getString("studio_id"))) {
                // The uid is matched with its quotes, so "u1" is not found inside "u12".
                return studios.getJSONObject(i).getJSONArray("followers").toString().contains("\"" + uid + "\"");
            }
        }
        // No studio s1 at the server counts as not following.
        return false;
    }

    /** Starts the page with the extras a feed video row passes. */
    static CreateVideoActivity open(String quizId) throws Exception {
        // Fetched through the API as the signed-in user; its access_type and studio_info become
        // the extras a feed row passes.
        JSONObject quiz = Viewing.apiData("quizzes/" + quizId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateVideoActivity.class)
                .putExtra("video", quizId)
                .putExtra("access_key", quiz.getString("access_type"))
                .putExtra("studio_detail", new Gson().fromJson(quiz.getJSONObject("studio_info").toString(), StudioInfo.class));
        CreateVideoActivity page = Viewing.start(CreateVideoActivity.class, intent);
        // Real-time deadline of 20 seconds, polling every 200 ms.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
            View like = page.findViewById(R.id.btnlikeVideo);
            // isShown needs the button and every ancestor visible; two more seconds then let the
            // rest of the page load.
            if (like != null && like.isShown()) {
                Launch.idle(2, TimeUnit.SECONDS);
                return page;
            }
        }
        // Fails the test if the like button never showed before the deadline.
        throw new AssertionError("the play page did not open");
    }
}
