package app.com.brochill.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.StubServer;
import app.com.brochill.Touch;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.splashScreen.BrochillInterstitialAd;
import app.com.brochill.splashScreen.SplashScreenNewActivity;
import app.com.brochill.ui.activity.Dashboard;

/** Test set-up: the app started from its launcher, a signed-in user, reads of the replacement server's state. */
final class Session {
    private Session() {
    }

    /**
     * Signs a new Facebook user in on the server and stores what the app's Facebook sign-in stores (tokens, type);
     * returns the user id.
     */
    static String login(String facebookToken) throws IOException, JSONException {
        AppPreferences.getInstance().removeItem("accessToken");
        JSONObject body = request("POST", "oauth/facebook?auth_code=" + facebookToken, null);
        AppPreferences.getInstance().saveString("type", "facebook");
        AppPreferences.getInstance().saveString("accessToken", body.getString("access_token"));
        AppPreferences.getInstance().saveString("refreshToken", body.getString("refresh_token"));
        return body.getJSONArray("data").getJSONObject(0).getString("user_id");
    }

    /** A call to the server's API as the signed-in user. */
    static JSONObject request(String method, String path, JSONObject body) throws IOException, JSONException {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + "/api/" + path).openConnection();
        c.setRequestMethod(method);
        if (!AppPreferences.getInstance().getString("accessToken").isEmpty()) {
            c.setRequestProperty("Authorization", "Bearer " + AppPreferences.getInstance().getString("accessToken"));
        }
        if (body == null && !"GET".equals(method)) {
            c.setDoOutput(true);
            c.getOutputStream().close();
        } else if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = in.readLine()) != null; ) {
                sb.append(l);
            }
        }
        return new JSONObject(sb.toString());
    }

    /** The server's row of one user, or null when it has none. */
    static JSONObject user(String userId) throws IOException, JSONException {
        JSONArray users = new JSONObject(StubServer.state()).getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (userId.equals(users.getJSONObject(i).getString("user_id"))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** Runs the app until the server's row of the user has field = value (writes travel on network threads). */
    static JSONObject awaitUser(String userId, String field, String value) throws Exception {
        JSONObject u = null;
        for (int i = 0; i < 50; i++) {
            u = user(userId);
            if (u != null && value.equals(u.optString(field))) {
                break;
            }
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        return u;
    }

    /** Starts the app from its launcher with English saved and returns the Dashboard the splash hands over to. */
    static Dashboard dashboard() throws Exception {
        AppPreferences.getInstance().saveString("locale", "en");
        AppPreferences.getInstance().saveString("language", "1");
        AppPreferences.getInstance().saveString("languageName", "English");
        SplashScreenNewActivity splash = Robolectric.buildActivity(SplashScreenNewActivity.class).setup().get();
        Intent next = Launch.waitForNextActivity(splash, 15, TimeUnit.SECONDS);
        if (next.getComponent().getClassName().equals(BrochillInterstitialAd.class.getName())) {
            // the splash's house ad loaded before its timer ran out: it shows first, the Dashboard follows
            next = Launch.waitForNextActivity(splash, 15, TimeUnit.SECONDS);
        }
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        awaitPreference("navigation_menu_config_v1");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        Launch.idle(4, TimeUnit.SECONDS);
        return dashboard;
    }

    /** The server's app options (GET ads/info, sent from the splash) land in the preferences on a network thread. */
    static void awaitPreference(String key) throws InterruptedException {
        for (int i = 0; i < 100 && AppPreferences.getInstance().getString(key).isEmpty(); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        assertFalse(key, AppPreferences.getInstance().getString(key).isEmpty());
    }

    /** Opens the drawer as a user does, through the menu button of the quizzes tab's toolbar. */
    static void openDrawer(Dashboard dashboard) throws InterruptedException {
        Touch.tap(dashboard.findViewById(R.id.quizzes_toolbar_language));
        drawFrames(dashboard, 30);
    }

    /** Writes what a window (a dialog's or a sheet's) shows to target/screens/NAME.png. */
    static void save(View window, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs and draws frames: the drawer slides on draw passes, which Robolectric makes only when asked. */
    static void drawFrames(Activity activity, int count) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            Launch.idle(20, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(bitmap));
        }
    }
}
