/*
 * Drives HandleDeepLinksActivity under Robolectric with VIEW intents and checks which activity it
 * starts and with which extras. The stub server is started once before any test of the class.
 * open() runs a fresh handler through its lifecycle, waits for a started screen, then drains any
 * further starts, so each link is judged by the screen it ends on. The other two tests build the
 * handler directly: one checks what happens to an intent with no data, the other that the handler
 * finishes itself after routing.
 */
package app.com.brochill.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.splashScreen.SplashScreenNewActivity;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.HandleDeepLinksActivity;
import app.com.brochill.ui.activity.ImageGenerationActivity;
import app.com.brochill.ui.activity.QuizCollectionFeed;
import app.com.brochill.ui.activity.StudioDetailActivity;

/** Links of the app's host open the screen their first path segment names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @BeforeClass
    public static void server() {
        // The returned address is not used in this class; only the running server matters.
        StubServer.start();
    }

    /** Opens the link as the system does and returns the last screen it starts. */
    private static Intent open(String link) throws Exception {
        // setup() moves the handler through create, start and resume, so its routing runs before
        // this call returns.
        HandleDeepLinksActivity handler = Robolectric.buildActivity(HandleDeepLinksActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Gives the handler up to five seconds; whatever starts first is kept as the answer unless
        // later starts follow.
        Intent last = Launch.waitForNextActivity(handler, 5, TimeUnit.SECONDS);
        // Each getNextStartedActivity call removes one intent from the shadow's queue, so the loop
        // ends on the last start. If a handler started two screens, the second one would be
        // returned.
        for (Intent more; (more = shadowOf(handler).getNextStartedActivity()) != null; ) {
            last = more;
        }
        return last;
    }

    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        // Each open() builds a new handler, so intents queued for one link never leak into the
        // next check.
        Intent studio = open("https://shortsapp.example/studios/s1");
        assertEquals(StudioDetailActivity.class.getName(), studio.getComponent().getClassName());
        assertEquals("s1", studio.getStringExtra(AppConstants.STUDIO));

        // The collection link has a name segment before its id, and only the final segment, "c1",
        // is expected as the collectionId extra.
        Intent collection = open("https://shortsapp.example/collections/Birthdays/c1");
        assertEquals(QuizCollectionFeed.class.getName(), collection.getComponent().getClassName());
        assertEquals("c1", collection.getStringExtra("collectionId"));

        // The segment after "quizzes" picks the screen ("birthday" leads to video creation,
        // "photo" to image generation), and each screen reads the quiz id under its own extra key.
        Intent video = open("https://shortsapp.example/quizzes/birthday/q1");
        assertEquals(CreateVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("q1", video.getStringExtra(HandleDeepLinksActivity.VIDEO_QUIZ_KEY));

        Intent image = open("https://shortsapp.example/quizzes/photo/q5");
        assertEquals(ImageGenerationActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("q5", image.getStringExtra("quiz_id"));

        // The quotes link has no id; it lands on Dashboard with a flag extra instead.
        Intent quotes = open("https://shortsapp.example/daily-quotes");
        assertEquals(Dashboard.class.getName(), quotes.getComponent().getClassName());
        assertEquals("Sucess", quotes.getStringExtra("dynamicLinkAndNotification"));
    }

    @Test
    public void aLinkWithNoAddressStartsTheApp() throws Exception {
        // The intent carries no Uri, which the handler meets with the splash screen.
        HandleDeepLinksActivity handler = Robolectric.buildActivity(HandleDeepLinksActivity.class,
                new Intent(Intent.ACTION_VIEW)).setup().get();
        Intent next = Launch.waitForNextActivity(handler, 5, TimeUnit.SECONDS);
        assertEquals(SplashScreenNewActivity.class.getName(), next.getComponent().getClassName());
        // The handler must finish so it leaves nothing behind in the back stack.
        assertTrue(handler.isFinishing());
    }

    @Test
    public void theQuotesLinkLeavesNoBlankScreenBehind() throws Exception {
        // Unlike open(), this checks the first screen started, because the handler has to be
        // finishing at that moment.
        HandleDeepLinksActivity handler = Robolectric.buildActivity(HandleDeepLinksActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://shortsapp.example/daily-quotes"))).setup().get();
        Intent next = Launch.waitForNextActivity(handler, 5, TimeUnit.SECONDS);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(handler.isFinishing());
    }
}
