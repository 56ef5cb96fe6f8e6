/*
 * Signs in through the dashboard's login sheet and Profile tab under Robolectric. Each provider's
 * activity-for-result request is answered by hand, and the test checks the tokens and user the
 * stub server issued. dashboard() clears stored tokens and the user id, resets the sign-in
 * repository singleton by reflection and logs the Facebook SDK out before building a new
 * Dashboard, so every test starts signed out. After a result is delivered with receiveResult, the
 * tests poll AppPreferences in 100 ms steps up to a bound, because the server calls finish later.
 * tokenOwner maps an access token to a user id through the server's state JSON.
 */
package app.com.brochill.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.StubServer;
import app.com.brochill.Touch;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.repository.SigninRepo;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.SettingsActivity;
import app.com.brochill.ui.activity.StartActivity;
import app.com.brochill.ui.fragments.LoginFrag;

/** Sign-in from the drawer (phone through the Account Kit stand-in, Google, Facebook), the server's tokens, logout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    @BeforeClass
    public static void server() {
        // Runs once for the class, before the first test.
        StubServer.start();
    }

    private static Dashboard dashboard() throws Exception {
        // These keys are what the polling loops wait on; left over from an earlier test, they
        // would end the waits at once and the assertions would check the old sign-in.
        AppPreferences.getInstance().removeItem("accessToken");
        AppPreferences.getInstance().removeItem("refreshToken");
        AppPreferences.getInstance().removeItem("USER_ID");
        // the sign-in repository and its one-observer profile event live for the process: each test is a new run
        Field repo = SigninRepo.class.getDeclaredField("sInstance");
        repo.setAccessible(true);
        // The field is static, so the target object is null; the singleton is cleared and not
        // reused from an earlier test.
        repo.set(null, null);
        // the Facebook SDK keeps its signed-in token for the process, across this class's tests
        LoginManager.getInstance().logOut();
        return Session.dashboard();
    }

    private static View openLogin(Dashboard dashboard) throws Exception {
        Session.openDrawer(dashboard);
        Touch.tap(dashboard.findViewById(R.id.cv_login));
        // The idle second lets the tap's fragment transaction commit before the fragment manager
        // is searched.
        Launch.idle(1, TimeUnit.SECONDS);
        DialogFragment login = null;
        // If several LoginFrag instances are present, the last one in the list is kept; the
        // assertion fails with "login sheet" if none is found.
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFrag) {
                login = (DialogFragment) f;
            }
        }
        assertNotNull("login sheet", login);
        // The sheet is a DialogFragment with its own window, so its image is taken from that
        // window's decor view, not from the activity.
        Session.save(login.getDialog().getWindow().getDecorView(), "shell-login-sheet");
        // Provider buttons and the terms box are looked up on this view by the tests.
        return login.getView();
    }

    /** The sign-in the server holds for an access token: its user id, or "" when it holds none. */
    private static String tokenOwner(String accessToken) throws Exception {
        // optJSONObject yields null for an unknown or empty token, which becomes ""; a known token
        // whose entry lacks user_id throws JSONException instead.
        JSONObject token = new JSONObject(StubServer.state()).getJSONObject("tokens").optJSONObject(accessToken);
        return token == null ? "" : token.getString("user_id");
    }

    /**
     * Stands in for Facebook's login screen: it answers the SDK's request with a token; returns the user the
     * server signed in.
     */
    private static String answerFacebook(Dashboard dashboard, String facebookToken) throws Exception {
        // The Facebook button must have started FacebookActivity for a result; any other component
        // fails the check here.
        ShadowActivity.IntentForResult ask = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), ask.intent.getComponent().getClassName());
        // The SDK's own request is read back out of the intent so the answer can be built against
        // it.
        LoginClient.Request request = ask.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // The token takes the request's application id and permissions, so the result matches the
        // request the SDK sent.
        AccessToken token = new AccessToken(facebookToken, request.getApplicationId(), "fb-user", request.getPermissions(),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        Intent answer = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        // The result goes to the dashboard as if FacebookActivity had returned it, which runs the
        // SDK's login callback.
        shadowOf(dashboard).receiveResult(ask.intent, Activity.RESULT_OK, answer);
        // Waits up to 50 steps of 100 ms, about five seconds, for the app to store the server's
        // access token.
        for (int i = 0; i < 50 && AppPreferences.getInstance().getString("accessToken").isEmpty(); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        String owner = tokenOwner(AppPreferences.getInstance().getString("accessToken"));
        // An empty owner means the stored token is one the server never issued.
        assertFalse(owner.isEmpty());
        return owner;
    }

    @Test
    public void phoneLoginGetsTokensFromTheServer() throws Exception {
        Dashboard dashboard = dashboard();
        View sheet = openLogin(dashboard);
        Touch.tap(sheet.findViewById(R.id.phone_layout));

        // The phone button must start AccountKitActivity for a result.
        ShadowActivity.IntentForResult ask = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(AccountKitActivity.class.getName(), ask.intent.getComponent().getClassName());
        // The phone screen is built from the requested intent itself, so it works on the same
        // request the dashboard sent.
        AccountKitActivity phone = Robolectric.buildActivity(AccountKitActivity.class, ask.intent).setup().get();
        // The form is reached by position: child 1 takes the country code, child 2 the number and
        // child 3 submits, so a change to that layout shifts these indexes.
        ViewGroup form = (ViewGroup) ((ViewGroup) phone.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("91");
        ((EditText) form.getChildAt(2)).setText("9000000003");
        Touch.tap(form.getChildAt(3));
        // The phone screen's result code and intent are handed back to the dashboard as the answer
        // to its original request.
        shadowOf(dashboard).receiveResult(ask.intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        for (int i = 0; i < 50 && AppPreferences.getInstance().getString("accessToken").isEmpty(); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }

        String access = AppPreferences.getInstance().getString("accessToken");
        assertFalse(tokenOwner(access).isEmpty());
        // The login type is stored alongside the tokens; "mobile" records the phone path.
        assertEquals("mobile", AppPreferences.getInstance().getString("type"));
        assertFalse(AppPreferences.getInstance().getString("refreshToken").isEmpty());
        // the sheet keeps the user's id and name from its profile read, then tells Dashboard once, whose drawer shows the name
        for (int i = 0; i < 50 && AppPreferences.getInstance().getString("USER_ID").isEmpty(); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(tokenOwner(access), AppPreferences.getInstance().getString("USER_ID"));
        Launch.idle(1, TimeUnit.SECONDS);
        // The drawer's name must equal the name the server holds for this user, which shows the
        // profile read reached the view.
        assertEquals(Session.user(tokenOwner(access)).getString("name"), ((TextView) dashboard.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void googleLoginSendsTheServerAuthCode() throws Exception {
        Dashboard dashboard = dashboard();
        View sheet = openLogin(dashboard);
        // The terms box is ticked before the Google button in this flow; the phone flow above does
        // not tap it.
        Touch.tap(sheet.findViewById(R.id.cb_term));
        Touch.tap(sheet.findViewById(R.id.google_layout));

        // Stands in for Google's account picker: the account it answers with carries a server auth code.
        ShadowActivity.IntentForResult ask = shadowOf(dashboard).getNextStartedActivityForResult();
        assertNotNull(ask);
        // The server auth code is set to the email, so the server's login value "google:" plus
        // that code shows the code was sent.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject()
                .put("id", "g-1").put("email", "reader@example.com").put("displayName", "Reader")
                .put("serverAuthCode", "reader@example.com").put("expirationTime", Long.MAX_VALUE / 1000)
                .put("obfuscatedIdentifier", "g-1").put("grantedScopes", new JSONArray()).toString());
        // The account travels under the extra key from which the sign-in API reads its result.
        shadowOf(dashboard).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        for (int i = 0; i < 50 && AppPreferences.getInstance().getString("accessToken").isEmpty(); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }

        String owner = tokenOwner(AppPreferences.getInstance().getString("accessToken"));
        assertFalse(owner.isEmpty());
        // The login recorded by the server carries the provider prefix and the auth code.
        assertEquals("google:reader@example.com", Session.user(owner).getString("login"));
        assertEquals("google", AppPreferences.getInstance().getString("type"));
        // the app's next authorised read, its profile, answers with this user's details, which the app keeps
        String email = Session.user(owner).getString("email");
        // Polls up to 100 steps of 100 ms, because the profile read comes after the token
        // exchange.
        for (int i = 0; i < 100 && !email.equals(AppPreferences.getInstance().getString("user_email")); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(email, AppPreferences.getInstance().getString("user_email"));
        // and the sheet keeps the user's id, by which their own comments offer edit and delete
        for (int i = 0; i < 50 && AppPreferences.getInstance().getString("USER_ID").isEmpty(); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(owner, AppPreferences.getInstance().getString("USER_ID"));
    }

    @Test
    public void facebookLoginGetsTokensAndLogoutClearsThem() throws Exception {
        Dashboard dashboard = dashboard();
        View sheet = openLogin(dashboard);
        Touch.tap(sheet.findViewById(R.id.cb_term));
        Touch.tap(sheet.findViewById(R.id.facebook_layout));

        // The Facebook token's value shows up in the server's login as "facebook:fb-token-8",
        // which proves the SDK token reached the server.
        String owner = answerFacebook(dashboard, "fb-token-8");
        assertEquals("facebook:fb-token-8", Session.user(owner).getString("login"));
        assertEquals("facebook", AppPreferences.getInstance().getString("type"));
        // the sheet keeps the signed-in user's id (a user's own comments offer edit and delete by it)
        for (int i = 0; i < 50 && AppPreferences.getInstance().getString("USER_ID").isEmpty(); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(owner, AppPreferences.getInstance().getString("USER_ID"));

        // A separate SettingsActivity is built; logout works on the shared preferences, not on the
        // dashboard.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Touch.tap(settings.findViewById(R.id.settings_logout));
        // Logout must lead to StartActivity within three seconds.
        Intent next = Launch.waitForNextActivity(settings, 3, TimeUnit.SECONDS);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // Both tokens must be empty after logout.
        assertTrue(AppPreferences.getInstance().getString("accessToken").isEmpty());
        assertTrue(AppPreferences.getInstance().getString("refreshToken").isEmpty());
    }

    /** A first-run user has not allowed notifications (so OneSignal is not started) and signs in from the Profile tab. */
    @Test
    public void profileTabFacebookSignInWithoutNotificationsAllowed() throws Exception {
        Dashboard dashboard = dashboard();
        Touch.tap(dashboard.findViewById(R.id.dashboard_navigation).findViewById(R.id.nav_profile));
        Launch.idle(2, TimeUnit.SECONDS);
        // On the Profile tab the provider is chosen first, then frames are drawn, then the terms
        // box is ticked and the choice confirmed with a further button.
        Touch.tap(dashboard.findViewById(R.id.facebook_layout));
        Session.drawFrames(dashboard, 30);
        Touch.tap(dashboard.findViewById(R.id.cb_term));
        Touch.tap(dashboard.findViewById(R.id.btn_login_further));

        String owner = answerFacebook(dashboard, "fb-token-9");
        // The extra second lets work after sign-in run before the dashboard is checked.
        Launch.idle(1, TimeUnit.SECONDS);
        assertEquals("facebook:fb-token-9", Session.user(owner).getString("login"));
        // Sign-in must not close the dashboard on this path.
        assertFalse(dashboard.isFinishing());
    }
}
