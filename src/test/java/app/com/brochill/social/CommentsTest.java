/*
 * Checks each comment action of the comments sheet against the comments and reports the stub
 * server stores. Before every test the app's remote options are fetched and "commenter" signs in,
 * its token and id kept in fields. Helpers post comments as other users through the API, open the
 * sheet for a quiz id on a studio page, find a list row by its text, and look up stored comments
 * by id or by text. Api.login writes tokens into the app's preferences, so a test that seeds as
 * another user signs in as "commenter" again before driving the UI. After each test every opened
 * activity is ended.
 */
package app.com.brochill.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.Touch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.ui.activity.CreateImageActivity;
import app.com.brochill.ui.activity.StudioDetailActivity;
import app.com.brochill.webView.WebViewActivity;

/**
 * Comments on a video for a signed-in user: the studio page opens the comments sheet for one of its videos
 * (StudioDetailActivity.openCommentsFor, as its video tabs do); each action lands on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentsTest {
    /**
     * Access token of the user signed in by signIn. It is used to seed comments that user owns, so
     * the more sheet offers own-comment actions.
     */
    private String token;
    /**
     * Server-side id of the signed-in user, compared against the user_id fields the server stores.
     */
    private String me;

    @After
    public void close() {
        Activities.closeAll();
    }

    @BeforeClass
    public static void server() {
        StubServer.start();
        // As on Android, Retrofit calls back on the main thread (it tells Android by this VM name): the report
        // suggestions repository posts twice from one callback, and only the second value is meant to be seen.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Runs before every test, so each starts signed in as "commenter" even when an earlier test
     * left another user's tokens in the preferences.
     */
    @Before
    public void signIn() throws Exception {
        Api.appStarted();
        String[] login = Api.login("commenter");
        token = login[0];
        me = login[1];
    }

    /**
     * Signing in as the other user also stores that user's tokens in the preferences as a side
     * effect. Spaces become %20 because the text goes into the query string, e.g. "Lovely video"
     * is sent as comment_text=Lovely%20video. No other character is encoded. The comment_id the
     * server assigns is returned.
     */
    private static String postAs(String who, String quizId, String text) throws Exception {
        String[] other = Api.login(who);
        return new JSONObject(Api.call("POST", "quizzes/" + quizId + "/comments?comment_text=" + text.replace(" ", "%20"), other[0]))
                .getJSONObject("data").getString("comment_id");
    }

    /**
     * Studio s1 only gives the activity a page. The quiz passed to openCommentsFor carries the
     * quiz id and a comment count of zero. Three seconds of idling let the sheet load the server's
     * comments before rows are read.
     */
    private StudioDetailActivity openComments(String quizId) throws Exception {
        StudioDetailActivity activity = Activities.open(StudioDetailActivity.class,
                new Intent().putExtra("studioId", "s1"));
        QuizItem video = new QuizItem();
        video.setQuizId(quizId);
        video.setTotalComments(0);
        activity.openCommentsFor(video);
        Launch.idle(3, TimeUnit.SECONDS);
        return activity;
    }

    /** The row of the comments list that shows this text. */
    private static View row(Activity activity, String text) {
        // Only the child views the RecyclerView has attached are searched, so a row scrolled out
        // of view is not found. The failure message lists all the text the list shows.
        RecyclerView list = activity.findViewById(R.id.commentsRV);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (!Views.find(child, text).isEmpty()) {
                return child;
            }
        }
        throw new AssertionError("no row shows " + text + "; the list shows " + Views.text(list));
    }

    /**
     * Returns null once the server no longer holds the id, which the delete test relies on.
     */
    private static JSONObject comment(String id) throws Exception {
        JSONArray all = Api.state().getJSONArray("comments");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("comment_id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Returns the first stored comment with exactly this text. Each test here posts texts that no
     * other test in the class posts, so the match is unambiguous.
     */
    private static JSONObject commentWithText(String text) throws Exception {
        JSONArray all = Api.state().getJSONArray("comments");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("text").equals(text)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private static void post(Activity activity, String text) throws Exception {
        EditText input = activity.findViewById(R.id.input_comment_et);
        // Focus and text are set before the send button is tapped. The two-second idle after the
        // tap gives the request time to reach the server before callers read its state.
        input.requestFocus();
        input.setText(text);
        Touch.tap(activity.findViewById(R.id.btn_add_comment));
        Launch.idle(2, TimeUnit.SECONDS);
    }

    @Test
    public void listShowsTheServersComments() throws Exception {
        // The comment is seeded as "friend", then "commenter" signs in again so the sheet opens
        // with that user's tokens.
        postAs("friend", "q2", "Lovely video");
        Api.login("commenter");
        StudioDetailActivity activity = openComments("q2");
        Screens.save(activity, "social-comments-list");
        row(activity, "Lovely video");
    }

    @Test
    public void addedCommentIsHeldByTheServerAndShown() throws Exception {
        StudioDetailActivity activity = openComments("q1");
        post(activity, "Great birthday video");
        // The new comment is found by its text because the UI gives no id. The stored entry must
        // name the signed-in user and quiz q1 as its target.
        JSONObject held = commentWithText("Great birthday video");
        assertNotNull(held);
        assertEquals(me, held.getString("user_id"));
        assertEquals("q1", held.getString("target_id"));
        Screens.save(activity, "social-comments-added");
        row(activity, "Great birthday video");
    }

    @Test
    public void blankCommentIsNotSent() throws Exception {
        StudioDetailActivity activity = openComments("q6");
        // If the whitespace-only text is refused, the stored count stays equal and the input shows
        // an error.
        int before = Api.state().getJSONArray("comments").length();
        post(activity, "   ");
        assertEquals(before, Api.state().getJSONArray("comments").length());
        assertNotNull(((EditText) activity.findViewById(R.id.input_comment_et)).getError());
    }

    @Test
    public void likeOnACommentIsHeldByTheServer() throws Exception {
        String id = postAs("liked", "q3", "Like me");
        Api.login("commenter");
        StudioDetailActivity activity = openComments("q3");
        Touch.tap(row(activity, "Like me").findViewById(R.id.fav));
        Launch.idle(2, TimeUnit.SECONDS);
        // The id is matched with its surrounding quotes in the array's JSON text, so an id that is
        // only a prefix of another stored id does not count as a match.
        assertTrue(comment(id).getJSONArray("likes").toString().contains("\"" + me + "\""));
    }

    @Test
    public void replyIsHeldByTheServerUnderItsComment() throws Exception {
        String id = postAs("asker", "q4", "Who made this");
        Api.login("commenter");
        StudioDetailActivity activity = openComments("q4");
        // After the reply tap, the next post must be stored with this comment's id as its
        // parent_id. Half a second lets the tap take effect first.
        Touch.tap(row(activity, "Who made this").findViewById(R.id.reply));
        Launch.idle(500, TimeUnit.MILLISECONDS);
        post(activity, "The studio did");
        JSONObject reply = commentWithText("The studio did");
        assertNotNull(reply);
        assertEquals(id, reply.getString("parent_id"));
        Screens.save(activity, "social-comments-reply");
    }

    @Test
    public void deleteRemovesOwnCommentFromTheServer() throws Exception {
        // Seeded with the signed-in user's own token, so the delete action for own comments
        // applies to this row.
        String id = new JSONObject(Api.call("POST", "quizzes/q5/comments?comment_text=Delete%20me", token))
                .getJSONObject("data").getString("comment_id");
        StudioDetailActivity activity = openComments("q5");
        Touch.tap(row(activity, "Delete me").findViewById(R.id.more));
        Launch.idle(1, TimeUnit.SECONDS);
        Views.clickInDialogs(activity, R.id.action_delete_self_comment);
        Launch.idle(2, TimeUnit.SECONDS);
        assertEquals(null, comment(id));
    }

    @Test
    public void editThroughTheMoreSheetChangesTheServersText() throws Exception {
        // The text is seeded misspelled. The edit action must prefill the input with it, and
        // posting the corrected text must change the stored text under the same comment id.
        String id = new JSONObject(Api.call("POST", "quizzes/q1/comments?comment_text=Frist%20try", token))
                .getJSONObject("data").getString("comment_id");
        StudioDetailActivity activity = openComments("q1");
        Touch.tap(row(activity, "Frist try").findViewById(R.id.more));
        Launch.idle(1, TimeUnit.SECONDS);
        Views.clickInDialogs(activity, R.id.action_edit_self_comment);
        Launch.idle(1, TimeUnit.SECONDS);
        assertEquals("Frist try", ((EditText) activity.findViewById(R.id.input_comment_et)).getText().toString());
        post(activity, "First try");
        assertEquals("First try", comment(id).getString("text"));
        Screens.save(activity, "social-comments-edited");
        row(activity, "First try");
    }

    @Test
    public void reportThroughTheMoreSheetIsHeldByTheServer() throws Exception {
        // The spam comment is posted as another user, then "commenter" signs in again so the
        // report is filed by that user.
        String id = postAs("spammer", "q3", "Buy cheap followers");
        Api.login("commenter");
        StudioDetailActivity activity = openComments("q3");
        Touch.tap(row(activity, "Buy cheap followers").findViewById(R.id.more));
        Launch.idle(1, TimeUnit.SECONDS);
        Views.saveDialog(activity, "social-comments-more-sheet");
        Views.clickInDialogs(activity, R.id.action_report_others_comment);
        Launch.idle(2, TimeUnit.SECONDS);
        // The reasons list is the newest dialog after the report action. Its row showing "Spam" is
        // tapped before the report button.
        Dialog reasons = ShadowDialog.getLatestDialog();
        Touch.tap(Views.find(reasons.findViewById(R.id.recycler_dialog), "Spam").get(0));
        Launch.idle(500, TimeUnit.MILLISECONDS);
        Screens.save(activity, "social-comments-report");
        Touch.tap(reasons.findViewById(R.id.report));
        Launch.idle(2, TimeUnit.SECONDS);
        JSONArray reports = Api.state().getJSONArray("reports");
        JSONObject last = reports.getJSONObject(reports.length() - 1);
        assertEquals("comment", last.getString("type"));
        assertEquals(id, last.getString("id"));
        assertEquals(me, last.getString("user_id"));
        // The newest report must name the comment, the reporting user and reason id r1, the id
        // expected for the Spam row.
        assertEquals("r1", last.getString("reason_id"));
    }

    /** The image page's comment button (CreateImageActivity.openCommentsForImages) posts to the image. */
    @Test
    public void imageCommentIsHeldByTheServerAndShown() throws Exception {
        // The image page takes the image and collection ids as extras. Five seconds let its pager
        // load before the current page's holder is read.
        CreateImageActivity activity = Activities.open(CreateImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateImageActivity.class)
                        .putExtra("quizId", "i1").putExtra("collectionId", "c3"));
        Launch.idle(5, TimeUnit.SECONDS);
        ViewPager2 pager = activity.findViewById(R.id.image_home_rv);
        // The pager's first child is its inner RecyclerView. The holder at the current item is the
        // visible page, whose comment icon opens the sheet.
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        Touch.tap(page.findViewById(R.id.stories_comment_iv));
        Launch.idle(3, TimeUnit.SECONDS);
        post(activity, "Lovely frame");
        JSONObject held = commentWithText("Lovely frame");
        assertNotNull(held);
        assertEquals("image", held.getString("target_type"));
        assertEquals("i1", held.getString("target_id"));
        Screens.save(activity, "social-comments-image");
        row(activity, "Lovely frame");
    }

    /** A web page asks for its comments through the JavaScript bridge; the comment is held for that page. */
    @Test
    public void webPageCommentIsHeldByTheServerAndShown() throws Exception {
        WebViewActivity web = Activities.open(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                        .putExtra("to", "https://site.example/apps/blog").putExtra("web_name", "Blog"));
        Launch.idle(1, TimeUnit.SECONDS);
        // The JSON is passed straight to the bridge method. Type blog with id b7 must come back
        // stored as target_type web and target_id blog:b7.
        web.getWebDataToAndroid("{\"activity_screen\":\"comments\",\"type\":\"blog\",\"id\":\"b7\"}");
        Launch.idle(3, TimeUnit.SECONDS);
        post(web, "Good read");
        JSONObject held = commentWithText("Good read");
        assertNotNull(held);
        assertEquals("web", held.getString("target_type"));
        assertEquals("blog:b7", held.getString("target_id"));
        Screens.save(web, "social-comments-web");
        row(web, "Good read");
    }
}
