/*
 * Logs in against the stub server to get a refresh token it accepts, then stores an access token
 * the server rejects and asks ProfileRepo for the profile. The client is expected to answer the
 * rejected call by refreshing, saving a new access token to AppPreferences and retrying. After
 * that the profile's LiveData event carries SUCCESS with the logged-in user's id. The last check
 * looks the saved token up in the server's own table of issued tokens.
 */
package app.com.brochill.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.model.ProfileResponse;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.repository.ProfileRepo;

/**
 * An expired access token: the server answers 401, the app's client refreshes it with the refresh token
 * (oauth/refresh), stores the new one and retries, and the profile arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    @BeforeClass
    public static void server() {
        // The test later calls start() again only for the base URL string it returns.
        StubServer.start();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        JSONObject login = post(StubServer.start() + "/api/oauth/google?auth_code=refresh-tester");
        String userId = login.getJSONArray("data").getJSONObject(0).getString("user_id");
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.saveString("isLogin", "true");
        prefs.saveString("accessToken", "expired-token");
        prefs.saveString("refreshToken", login.getString("refresh_token"));

        ProfileRepo repo = ProfileRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient(), RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        // A one-element array lets the lambda write the result, since Java lambdas may only
        // capture effectively final locals.
        Resource<ProfileResponse>[] result = new Resource[1];
        repo.getmProfileLiveEvent().observeForever(r -> result[0] = r);
        repo.getProfile();
        // Each of up to 100 rounds drains the main looper and then sleeps 100 ms, about 10 s in
        // all. This gives the network threads time to post the result to the main thread, where
        // observeForever delivers it.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertNotNull("profile answered", result[0]);
        assertEquals(Resource.Status.SUCCESS, result[0].status);
        assertEquals(userId, result[0].data.getData().getId());
        String refreshed = prefs.getString("accessToken");
        assertNotEquals("expired-token", refreshed);
        // Looking the token up in the server's "tokens" map, not only checking that it changed,
        // shows the new token came from the server's refresh and not from somewhere local.
        assertTrue("the stored token is one the server issued",
                new JSONObject(StubServer.state()).getJSONObject("tokens").has(refreshed));
    }

    /**
     * Sends a POST with an empty body (the output stream is opened and closed at once) and reads
     * the whole response into one JSON object. The lines are joined without separators, which the
     * JSON parser does not mind.
     */
    private static JSONObject post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        StringBuilder sb = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = in.readLine()) != null; ) sb.append(l);
        }
        return new JSONObject(sb.toString());
    }
}
