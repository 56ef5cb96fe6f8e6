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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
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

import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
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
        StubServer.start();
    }

    private static Dashboard dashboard() throws Exception {
        AppPreferences.getInstance().removeItem("accessToken");
        AppPreferences.getInstance().removeItem("refreshToken");
        return Session.dashboard();
    }

    private static View openLogin(Dashboard dashboard) throws Exception {
        dashboard.findViewById(R.id.cv_login).performClick();
        Launch.idle(1, TimeUnit.SECONDS);
        DialogFragment login = null;
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFrag) {
                login = (DialogFragment) f;
            }
        }
        assertNotNull("login sheet", login);
        return login.getView();
    }

    /** The sign-in the server holds for an access token: its user id, or "" when it holds none. */
    private static String tokenOwner(String accessToken) throws Exception {
        JSONObject token = new JSONObject(StubServer.state()).getJSONObject("tokens").optJSONObject(accessToken);
        return token == null ? "" : token.getString("user_id");
    }

    @Test
    public void phoneLoginGetsTokensFromTheServer() throws Exception {
        Dashboard dashboard = dashboard();
        View sheet = openLogin(dashboard);
        sheet.findViewById(R.id.phone_layout).performClick();

        ShadowActivity.IntentForResult ask = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(AccountKitActivity.class.getName(), ask.intent.getComponent().getClassName());
        AccountKitActivity phone = Robolectric.buildActivity(AccountKitActivity.class, ask.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) phone.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("91");
        ((EditText) form.getChildAt(2)).setText("9000000003");
        form.getChildAt(3).performClick();
        shadowOf(dashboard).receiveResult(ask.intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        for (int i = 0; i < 50 && AppPreferences.getInstance().getString("accessToken").isEmpty(); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }

        String access = AppPreferences.getInstance().getString("accessToken");
        assertFalse(tokenOwner(access).isEmpty());
        assertEquals("mobile", AppPreferences.getInstance().getString("type"));
        assertFalse(AppPreferences.getInstance().getString("refreshToken").isEmpty());
    }

    @Test
    public void googleLoginSendsTheServerAuthCode() throws Exception {
        Dashboard dashboard = dashboard();
        View sheet = openLogin(dashboard);
        sheet.findViewById(R.id.cb_term).performClick();
        sheet.findViewById(R.id.google_layout).performClick();

        // Stands in for Google's account picker: the account it answers with carries a server auth code.
        ShadowActivity.IntentForResult ask = shadowOf(dashboard).getNextStartedActivityForResult();
        assertNotNull(ask);
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject()
                .put("id", "g-1").put("email", "reader@example.com").put("displayName", "Reader")
                .put("serverAuthCode", "reader@example.com").put("expirationTime", Long.MAX_VALUE / 1000)
                .put("obfuscatedIdentifier", "g-1").put("grantedScopes", new JSONArray()).toString());
        shadowOf(dashboard).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        for (int i = 0; i < 50 && AppPreferences.getInstance().getString("accessToken").isEmpty(); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }

        String owner = tokenOwner(AppPreferences.getInstance().getString("accessToken"));
        assertFalse(owner.isEmpty());
        assertEquals("google:reader@example.com", Session.user(owner).getString("login"));
        assertEquals("google", AppPreferences.getInstance().getString("type"));
        // the app's next authorised read, its profile, answers with this user's details, which the app keeps
        String email = Session.user(owner).getString("email");
        for (int i = 0; i < 100 && !email.equals(AppPreferences.getInstance().getString("user_email")); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(email, AppPreferences.getInstance().getString("user_email"));
    }

    @Test
    public void facebookLoginGetsTokensAndLogoutClearsThem() throws Exception {
        Dashboard dashboard = dashboard();
        View sheet = openLogin(dashboard);
        sheet.findViewById(R.id.cb_term).performClick();
        sheet.findViewById(R.id.facebook_layout).performClick();

        // Stands in for Facebook's login screen: it answers the SDK's request with a token.
        ShadowActivity.IntentForResult ask = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), ask.intent.getComponent().getClassName());
        LoginClient.Request request = ask.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken("fb-token-8", request.getApplicationId(), "fb-user-8", request.getPermissions(),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        Intent answer = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        shadowOf(dashboard).receiveResult(ask.intent, Activity.RESULT_OK, answer);
        for (int i = 0; i < 50 && AppPreferences.getInstance().getString("accessToken").isEmpty(); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }

        String owner = tokenOwner(AppPreferences.getInstance().getString("accessToken"));
        assertFalse(owner.isEmpty());
        assertEquals("facebook:fb-token-8", Session.user(owner).getString("login"));
        assertEquals("facebook", AppPreferences.getInstance().getString("type"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_logout).performClick();
        Intent next = Launch.waitForNextActivity(settings, 3, TimeUnit.SECONDS);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPreferences.getInstance().getString("accessToken").isEmpty());
        assertTrue(AppPreferences.getInstance().getString("refreshToken").isEmpty());
    }
}
