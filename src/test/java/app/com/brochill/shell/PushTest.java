/*
 * Checks how push payloads become screens. route() passes a JSON payload through
 * NotificationUtil's bundle and intent builders without posting anything. deliver() builds a
 * Firebase message, hands it to FirebaseMessageReciever, waits for the posted notification, fires
 * its content intent and returns the activity started; message() only builds the message. Several
 * tests then build the opened screen and compare it with the stub server's state. The last test
 * calls the app's OneSignal foreground handler through reflection and checks the stored
 * notification count and the bottom navigation badge. StubServer.start() also yields the server's
 * base address, used to build URLs.
 */
package app.com.brochill.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.Touch;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.fcm.FirebaseMessageReciever;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.NotificationWebView;
import app.com.brochill.ui.activity.QuizCollectionFeed;
import app.com.brochill.ui.activity.StorySubTopicActivity;
import app.com.brochill.ui.activity.UpdateLanguageActivity;
import app.com.brochill.ui.fragments.createvideo.NotificationUtil;

/** Push: a notification's data picks the screen it opens; one shown in the foreground raises the badge count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static Intent route(String json) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Two steps: the JSON becomes a Bundle of notification data, and that Bundle becomes the
        // intent.
        Bundle data = NotificationUtil.INSTANCE.generateNotificationDataBundle(new JSONObject(json));
        return NotificationUtil.INSTANCE.generateIntentWithNotificationData(context, data);
    }

    @Test
    public void notificationTypesOpenTheirScreens() throws Exception {
        // A video-quiz payload carries its quiz id under the "video" extra, and the notification
        // flag is the string "true", not a boolean.
        Intent video = route("{\"type\":\"video-quiz\",\"quiz_id\":\"q1\"}");
        assertEquals(CreateVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("q1", video.getStringExtra("video"));
        assertEquals("true", video.getStringExtra("opened_from_notification"));

        // A collection payload needs its collection type, id and name; only the id is checked,
        // under "collectionId".
        Intent collection = route("{\"type\":\"collection\",\"collection_type\":\"customized\",\"collection_id\":\"c1\",\"collection_name\":\"Birthdays\"}");
        assertEquals(QuizCollectionFeed.class.getName(), collection.getComponent().getClassName());
        assertEquals("c1", collection.getStringExtra("collectionId"));

        Intent web = route("{\"type\":\"web_url\",\"url\":\"https://shortsapp.example/news\"}");
        assertEquals(NotificationWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("https://shortsapp.example/news", web.getStringExtra("url"));

        Intent quotes = route("{\"type\":\"daily-quotes\"}");
        assertEquals(Dashboard.class.getName(), quotes.getComponent().getClassName());
        assertEquals("Sucess", quotes.getStringExtra("dynamicLinkAndNotification"));

        // An unknown type still returns a Dashboard intent, but without the notification flag.
        Intent unknown = route("{\"type\":\"no-such-type\"}");
        assertEquals(Dashboard.class.getName(), unknown.getComponent().getClassName());
        assertNull(unknown.getStringExtra("opened_from_notification"));
    }

    /** A Firebase message with a notification block (and an image when given), handed to the receiver as the system does; returns what a tap on its notification starts. */
    private static Intent deliver(String image, String... data) throws Exception {
        Bundle message = new Bundle();
        // The "gcm.n." keys make up the message's notification block: the enable flag and the
        // title, plus the image when one is given.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New for you");
        if (image != null) message.putString("gcm.n.image", image);
        // Extra arguments are read in pairs of key then value; ("type", "web_url", "url", x) gives
        // two entries, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) message.putString(data[i], data[i + 1]);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Clearing earlier notifications makes index 0 below this message's own notification.
        manager.cancelAll();
        Robolectric.buildService(FirebaseMessageReciever.class).create().get().onMessageReceived(new RemoteMessage(message));
        // Waits up to 100 steps of 100 ms, about ten seconds, for the receiver to post, since
        // loading an image can take longer.
        for (int i = 0; i < 100 && shadowOf(manager).size() == 0; i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        // Firing the PendingIntent records the started activity on the application's shadow, where
        // it is read next.
        shadowOf(manager).getNotification(0).contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    /** A Firebase message with a notification block, as the system hands it to the receiver. */
    private static RemoteMessage message(String... data) {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New for you");
        for (int i = 0; i < data.length; i += 2) message.putString(data[i], data[i + 1]);
        return new RemoteMessage(message);
    }

    @Test
    public void aSecondPushForTheSameScreenOpensItsOwnPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        FirebaseMessageReciever receiver = Robolectric.buildService(FirebaseMessageReciever.class).create().get();
        // Both messages share a type and go to one receiver without clearing in between.
        receiver.onMessageReceived(message("type", "web_url", "url", StubServer.start() + "/news"));
        receiver.onMessageReceived(message("type", "web_url", "url", StubServer.start() + "/offers"));
        // The second notification replaces the first; a tap on it opens the second page.
        shadowOf(manager).getNotification(0).contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationWebView.class.getName(), opened.getComponent().getClassName());
        // The opened page is the second message's URL, not the first.
        assertEquals(StubServer.start() + "/offers", opened.getStringExtra("url"));
    }

    @Test
    public void aPushWithAnAnimatedGifStillShowsItsNotification() throws Exception {
        // A two-frame 1x1 animated GIF.
        File gif = File.createTempFile("push", ".gif");
        // The decoded bytes are written to a temporary file so the notification can load the image
        // from a file URI.
        Files.write(gif.toPath(), Base64.getDecoder().decode(
                "R0lGODlhAQABAIAAAAAAAP///yH/C05FVFNDQVBFMi4wAwEAAAAh+QQACgAAACwAAAAAAQABAAACAkQBACH5BAAKAAAALAAAAAABAAEAAAICTAEAOw=="));
        Intent intent = deliver("file://" + gif.getAbsolutePath(), "type", "web_url", "url", StubServer.start() + "/news");
        assertEquals(NotificationWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals(StubServer.start() + "/news", intent.getStringExtra("url"));
    }

    @Test
    public void aSubTopicPushOpensItsStories() throws Exception {
        AppPreferences.getInstance().saveString("locale", "en");
        AppPreferences.getInstance().saveString("language", "1");
        String[] push = {"type", "sub_topic", "topic_id", "t1", "subtopic_id", "t1a", "topic_name", "Love Letters"};
        // Three paths must agree: routing alone, delivery without an image and delivery with an
        // image from the server.
        Intent[] routes = {route("{\"type\":\"sub_topic\",\"topic_id\":\"t1\",\"subtopic_id\":\"t1a\",\"topic_name\":\"Love Letters\"}"),
                deliver(null, push), deliver(StubServer.start() + "/media/image.png", push)};
        for (Intent intent : routes) {
            assertEquals(StorySubTopicActivity.class.getName(), intent.getComponent().getClassName());
            StorySubTopicActivity screen = Robolectric.buildActivity(StorySubTopicActivity.class, intent).setup().get();
            RecyclerView stories = screen.findViewById(R.id.story_sub_feed_recycler);
            // Polls up to 100 steps of 200 ms for the first row, then idles a further second so
            // the remaining rows bind.
            for (int i = 0; i < 100 && stories.getChildCount() == 0; i++) {
                Launch.idle(200, TimeUnit.MILLISECONDS);
            }
            Launch.idle(1, TimeUnit.SECONDS);
            Screens.save(screen, "shell-push-sub-topic");
            int served = 0;
            JSONArray all = new JSONObject(StubServer.state()).getJSONArray("stories");
            // served counts the server's stories for sub-topic t1a.
            for (int i = 0; i < all.length(); i++) if ("t1a".equals(all.getJSONObject(i).getString("subtopic_id"))) served++;
            int shown = 0;
            // shown counts only attached rows that contain a share view, so the equality holds
            // while every t1a story fits on screen.
            for (int i = 0; i < stories.getChildCount(); i++) if (stories.getChildAt(i).findViewById(R.id.story_item_shares) != null) shown++;
            assertTrue(stories.isShown());
            assertEquals(served, shown);
            // The action bar title comes from the payload's topic_name.
            assertEquals("Love Letters", screen.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void aPushedWebPageClosesByItsBackIcon() throws Exception {
        Intent intent = deliver(null, "type", "web_url", "url", StubServer.start() + "/news");
        assertEquals(NotificationWebView.class.getName(), intent.getComponent().getClassName());
        NotificationWebView page = Robolectric.buildActivity(NotificationWebView.class, intent).setup().get();
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(page, "shell-pushed-web-page");
        View back = page.findViewById(R.id.img_back);
        assertEquals("Back", back.getContentDescription());
        // Index 0 means the back icon's container is the first child of its row.
        assertEquals(0, ((ViewGroup) back.getParent().getParent()).indexOfChild((View) back.getParent()));
        Touch.tap(back);
        assertTrue(page.isFinishing());
    }

    /** The stored notification count (Room refuses the main thread). */
    private static int count(AppDatabase db) throws Exception {
        // Each call submits the query to a new single-thread executor and blocks on get(), so the
        // query runs off the main thread.
        return Executors.newSingleThreadExecutor().submit(() -> db.notificationsDao().loadNotificationCount().getCount()).get();
    }

    @Test
    public void foregroundNotificationRaisesTheBadge() throws Exception {
        AppPreferences.getInstance().saveString("locale", "en");
        AppPreferences.getInstance().saveString("language", "1");
        AppPreferences.getInstance().saveString("languageName", "English");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        Launch.idle(3, TimeUnit.SECONDS);
        BottomNavigationView nav = dashboard.findViewById(R.id.dashboard_navigation);
        // Before the push, the test visits the notifications tab and checks that the toolbar's
        // language button opens UpdateLanguageActivity.
        Touch.tap(nav.findViewById(R.id.nav_notifications));
        Launch.idle(2, TimeUnit.SECONDS);
        Screens.save(dashboard, "shell-notifications");
        Touch.tap(dashboard.findViewById(R.id.feed_toolbar_language));
        assertEquals(UpdateLanguageActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        Touch.tap(nav.findViewById(R.id.nav_quiz));
        Launch.idle(1, TimeUnit.SECONDS);
        AppDatabase db = AppDatabase.getsInstance(dashboard);
        // The count must start at zero so the later value of one is due to this push alone.
        assertEquals(0, count(db));

        // What OneSignal hands the app's foreground handler for a push that carries data.
        Constructor<OSNotification> notification = OSNotification.class.getDeclaredConstructor(JSONObject.class);
        notification.setAccessible(true);
        // The "custom" field is itself a JSON string, nested with toString(), carrying the
        // daily-quotes type as data.
        JSONObject payload = new JSONObject().put("alert", "New quotes").put("custom",
                new JSONObject().put("i", "n-1").put("a", new JSONObject().put("type", "daily-quotes")).toString());
        // The event's constructor takes a notification controller, passed as null below.
        Constructor<OSNotificationReceivedEvent> event = OSNotificationReceivedEvent.class
                .getDeclaredConstructor(Class.forName("com.onesignal.OSNotificationController"), OSNotification.class);
        event.setAccessible(true);
        // The handler is a nested class of AppController, loaded by name and built with its
        // no-argument constructor.
        Constructor<?> handler = Class.forName("app.com.brochill.util.AppController$OneSignalNotificationForegroundHandler").getDeclaredConstructor();
        handler.setAccessible(true);
        ((OneSignal.OSNotificationWillShowInForegroundHandler) handler.newInstance())
                .notificationWillShowInForeground(event.newInstance(null, notification.newInstance(payload)));

        // Waits up to 30 steps of 100 ms for the handler to store the notification.
        for (int i = 0; i < 30 && count(db) == 0; i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, count(db));
        Launch.idle(1, TimeUnit.SECONDS);
        // The badge number must equal the single stored notification, and the dashboard must stay
        // open.
        BadgeDrawable badge = nav.getBadge(R.id.nav_notifications);
        assertTrue(badge.isVisible());
        assertEquals(1, badge.getNumber());
        assertFalse(dashboard.isFinishing());
    }
}
