package app.com.brochill.viewing;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.com.brochill.Launch;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.splashScreen.SplashScreenNewActivity;

/** What the viewing tests share: the first-run language pick, a signed-in user, waiting for a list. */
final class Viewing {
    private Viewing() {
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Starts a screen as the app does. The app keeps repositories and their one-shot events in
     * singletons, so each test ends its screens (close()) as leaving them would.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Pauses, stops and destroys the screens this test started, newest first. */
    static void close() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                System.out.println("closing " + started.get(i).get().getClass().getSimpleName() + ": " + e);
            }
        }
        started.clear();
    }

    /** The preferences LanguageSelectionActivity leaves for English. */
    static void pickEnglish() {
        AppPreferences.getInstance().saveString("locale", "en");
        AppPreferences.getInstance().saveString("language", "en");
        AppPreferences.getInstance().saveString("languageName", "English");
    }

    /**
     * Starts the app from its launcher with English picked, as on every later run: the splash
     * fetches the app's options from the server and hands over to the Dashboard, whose intent is
     * returned.
     */
    static Intent launch() throws InterruptedException {
        pickEnglish();
        Activity splash = start(SplashScreenNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashScreenNewActivity.class));
        Intent next = Launch.waitForNextActivity(splash, 20, TimeUnit.SECONDS);
        Launch.idle(1, TimeUnit.SECONDS);
        return next;
    }

    /** Signs a new user in at the server and keeps its tokens where the app's login keeps them; returns the user id. */
    static String signIn(String name) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + "/api/oauth/google?auth_code=" + name).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            JSONObject out = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONObject user = out.getJSONArray("data").getJSONObject(0);
            AppPreferences.getInstance().saveString("accessToken", out.getString("access_token"));
            AppPreferences.getInstance().saveString("refreshToken", out.getString("refresh_token"));
            return user.getString("user_id");
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** GET of an API path (after /api/) as the signed-in user; the answer's "data". */
    static JSONObject apiData(String path) throws Exception {
        return api("GET", path).getJSONObject("data");
    }

    /** A request to an API path (after /api/) as the signed-in user; the whole answer. */
    static JSONObject api(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + "/api/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + AppPreferences.getInstance().getString("accessToken"));
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The server's state as JSON. */
    static JSONObject state() throws IOException {
        try {
            return new JSONObject(StubServer.state());
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** The server's quiz with this field value, or null. */
    static JSONObject quiz(String field, String value) throws Exception {
        org.json.JSONArray quizzes = state().getJSONArray("quizzes");
        for (int i = 0; i < quizzes.length(); i++) {
            if (value.equals(quizzes.getJSONObject(i).optString(field))) return quizzes.getJSONObject(i);
        }
        return null;
    }

    /** Whether the user is among the quiz's likes or dislikes (table) at the server. */
    static boolean reacted(String table, String quizId, String uid) throws Exception {
        org.json.JSONArray users = state().getJSONObject(table).getJSONObject("quiz").optJSONArray(quizId);
        return users != null && users.toString().contains("\"" + uid + "\"");
    }

    /** Runs the app until the list with this id shows rows (at most the given seconds). */
    static RecyclerView waitForRows(Activity activity, int id, int seconds) throws InterruptedException {
        return waitForRows(activity, id, 1, seconds);
    }

    /** Runs the app until the list with this id shows at least this many rows (a loader row counts). */
    static RecyclerView waitForRows(Activity activity, int id, int rows, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
            RecyclerView list = activity.findViewById(id);
            if (list != null && list.isShown() && list.getChildCount() >= rows) {
                Launch.idle(500, TimeUnit.MILLISECONDS);
                return list;
            }
        }
        RecyclerView list = activity.findViewById(id);
        throw new AssertionError(activity.getClass().getSimpleName() + " shows no rows in " + activity.getResources().getResourceEntryName(id)
                + (list == null ? "" : ": shown " + list.isShown() + ", height " + list.getHeight() + ", items " + (list.getAdapter() == null ? "no adapter" : list.getAdapter().getItemCount())
                + ", layout manager " + list.getLayoutManager() + ancestors(list)));
    }

    private static String ancestors(android.view.View v) {
        StringBuilder out = new StringBuilder();
        for (android.view.ViewParent p = v.getParent(); p instanceof android.view.View; p = p.getParent()) {
            android.view.View pv = (android.view.View) p;
            out.append(" < ").append(pv.getClass().getSimpleName()).append(':').append(pv.getHeight());
        }
        return out.toString();
    }

    /**
     * Draws the window's frames for about the given time, as a screen does: scroll animations
     * (a pager turning to the tapped tab) advance only while frames are drawn.
     */
    static void drawFrames(Activity activity, int millis) {
        android.view.View root = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int t = 0; t < millis; t += 16) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    /** Runs the app until this list shows at least this many rows. */
    static void waitForRows(Activity activity, RecyclerView list, int rows, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            Launch.idle(200, TimeUnit.MILLISECONDS);
            if (list.isShown() && list.getChildCount() >= rows) {
                Launch.idle(500, TimeUnit.MILLISECONDS);
                return;
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " shows no rows");
    }
}
