package app.com.brochill.social;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.com.brochill.Launch;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.util.AppController;

/** Calls the replacement server directly: signs a user in through its oauth endpoint, seeds and reads data. */
final class Api {
    private Api() {
    }

    /** What the splash does first: AppController.initApis() fetches the remote options into the preferences. */
    static void appStarted() throws Exception {
        AppPreferences.getInstance().saveString("language", "1");
        AppPreferences.getInstance().saveString("languageName", "English");
        AppPreferences.getInstance().saveString("locale", "en");
        AppController.Companion.getInstance().initApis();
        long end = System.currentTimeMillis() + 15000;
        while (AppPreferences.getInstance().getString("content_dynamic_link_text").isEmpty()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("remote options never arrived");
            }
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Signs in through POST oauth/google and stores the issued tokens where the app reads them. */
    static String[] login(String code) throws Exception {
        JSONObject out = new JSONObject(call("POST", "oauth/google?auth_code=" + code, null));
        String access = out.getString("access_token");
        String refresh = out.getString("refresh_token");
        AppPreferences.getInstance().saveString("accessToken", access);
        AppPreferences.getInstance().saveString("refreshToken", refresh);
        AppPreferences.getInstance().saveString("isLogin", "true");
        // what the sign-in sheet (LoginFrag.getProfile) keeps from GET users/me once the tokens are in
        JSONObject me = new JSONObject(call("GET", "users/me", access)).getJSONObject("data");
        AppPreferences.getInstance().saveString("USER_ID", me.getString("id"));
        AppPreferences.getInstance().saveString("USER_PROFILE_NAME", me.getString("name"));
        boolean creator = !me.isNull("active_studio_id") && me.getJSONArray("studios").length() > 0;
        AppPreferences.getInstance().saveIsCreatorLogin(creator);
        if (creator) {
            AppPreferences.getInstance().saveStudioId(me.getJSONArray("studios").getJSONObject(0).getString("studio_id"));
        }
        return new String[]{access, me.getString("id")};
    }

    /** One request to the server's API as the holder of the given access token (or none). */
    static String call(String method, String path, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + "/api/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString(StandardCharsets.UTF_8);
        }
    }

    static JSONObject state() throws Exception {
        return new JSONObject(StubServer.state());
    }
}
