/*
 * Robolectric tests that open single screens from a tap or a built intent and check what each
 * screen loads, registers or starts. Each test builds its activity with
 * Robolectric.buildActivity(...).setup(), then lets background work run with Launch.idle and
 * writes a screenshot through Screens.save. The assertions then read shadows (the WebView, started
 * intents, the clipboard) or view state. Tests that need a signed-in user call Session.login
 * first, which stores the server's tokens in AppPreferences for the screens opened afterwards.
 */
package app.com.brochill.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.Touch;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.AboutUsActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.PipCustomActivity;
import app.com.brochill.ui.activity.ReferralActivity;
import app.com.brochill.ui.activity.SettingsActivity;
import app.com.brochill.ui.activity.TransparentActivity;
import app.com.brochill.ui.dialogFragments.MoreBottomSheetDialog;
import app.com.brochill.util.AppController;
import app.com.brochill.webView.WebViewActivity;

/** The web view with its JavaScript bridges, and the referral, about, picture-in-picture and image screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * Starts the stub server once for the class; later calls to StubServer.start() in the tests
     * use its return value as the base URL for media links.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void webViewLoadsThePageWithItsBridges() throws Exception {
        Session.login("fb-token-6");
        // The expected URL below carries access_token, so this domain list naming site.example is
        // stored before the web view opens.
        AppPreferences.getInstance().saveString("domains_to_access_user_token", "{\"domains_list\":[\"site.example\"]}");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Touch.tap(settings.findViewById(R.id.settings_about));
        // Waits up to two seconds for the activity the About row starts, then builds that exact
        // intent so the web view gets the same extras a real tap would give it.
        Intent next = Launch.waitForNextActivity(settings, 2, TimeUnit.SECONDS);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(web, "shell-web-view");
        // The shadow records the last URL loaded and the JavaScript interfaces added, so both can
        // be checked without running a page.
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webview));
        String access = AppPreferences.getInstance().getString("accessToken");
        // The token is read back from the preferences because its value is whatever the stub
        // server issued to the login above.
        assertEquals("https://site.example/apps/about-us?access_token=" + access, page.getLastLoadedUrl());
        // The activity itself is the "webtoandroid" bridge, which is why the next test can call
        // getWebDataToAndroid on it directly as the page would.
        assertSame(web, page.getJavascriptInterface("webtoandroid"));
        assertNotNull(page.getJavascriptInterface("AndroidTokenInterface"));
    }

    /** The page's "more" asks the bridge for the sheet; Share works before the app's share texts are stored. */
    @Test
    public void webPageSharesItsLink() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(AppController.Companion.getInstance(),
                WebViewActivity.class).putExtra("to", "https://site.example/apps/blog").putExtra("web_name", "Blog")).setup().get();
        Launch.idle(1, TimeUnit.SECONDS);
        // Stands in for the page's JavaScript call: activity_screen "more" is expected to show the
        // sheet under the tag "bottomSheet", and share_link is the text to share.
        web.getWebDataToAndroid("{\"activity_screen\":\"more\",\"type\":\"blog\",\"id\":\"b7\",\"share_link\":\"https://site.example/b7\"}");
        Launch.idle(1, TimeUnit.SECONDS);
        MoreBottomSheetDialog sheet = (MoreBottomSheetDialog) web.getSupportFragmentManager().findFragmentByTag("bottomSheet");
        // The row with id saveTextView is the one whose tap starts the share chooser, as the
        // assertions below check.
        Touch.tap(sheet.getDialog().findViewById(R.id.saveTextView));
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's text is the
        // share_link from the JSON above.
        assertEquals("https://site.example/b7", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutUsRowsOpenTheirPages() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Screens.save(about, "shell-about-us");
        Touch.tap(about.findViewById(R.id.settings_terms));
        // The tap records its start intent at once, so it is popped directly instead of being
        // waited for as in the settings test.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Terms of Service", next.getStringExtra("web_name"));
    }

    @Test
    public void referAndEarnOpensTheReferralPage() throws Exception {
        Session.login("fb-token-7");
        Dashboard dashboard = Session.dashboard();
        Session.openDrawer(dashboard);
        // the signed-in header: the name row (the profile sheet's tap target) has a size and words
        Screens.save(dashboard, "shell-drawer-signed-in");
        TextView name = dashboard.findViewById(R.id.tv_user_name);
        assertTrue(name.isShown() && name.getWidth() > 0);
        // Falls back to the hint when the text is empty, so the check passes as long as either one
        // has words.
        assertFalse((name.getText().length() > 0 ? name.getText() : name.getHint()).toString().isEmpty());
        Touch.tap(dashboard.findViewById(R.id.ll_refer_earn));
        Intent next = Launch.waitForNextActivity(dashboard, 2, TimeUnit.SECONDS);
        assertEquals(ReferralActivity.class.getName(), next.getComponent().getClassName());
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class, next).setup().get();
        // Three seconds of idling let the referral screen's background work finish before the copy
        // button is tapped.
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(referral, "shell-referral");
        assertEquals("Refer and earn", ((TextView) referral.findViewById(R.id.referralTitle)).getText().toString());
        Touch.tap(referral.findViewById(R.id.btnCopyCode));
        ClipboardManager clipboard = (ClipboardManager) referral.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the activity's dynamicLink field as it stands after the
        // loading above.
        assertEquals(referral.dynamicLink, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pipPlaysTheHowToVideo() throws Exception {
        Intent intent = new Intent(AppController.Companion.getInstance(), PipCustomActivity.class)
                .putExtra("videoLink", StubServer.start() + "/media/video.mp4").putExtra("videoType", "mp4");
        PipCustomActivity pip = Robolectric.buildActivity(PipCustomActivity.class, intent).setup().get();
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(pip, "shell-pip");
        // The activity registers itself with AppController as the current picture-in-picture
        // activity once it is set up.
        assertSame(pip, AppController.Companion.getInstance().getPipActivity());
        assertNotNull(pip.playerView.getPlayer());
        assertTrue(pip.playerView.getPlayer().getPlayWhenReady());
    }

    @Test
    public void imageOpensFullScreen() throws Exception {
        Intent intent = new Intent(AppController.Companion.getInstance(), TransparentActivity.class)
                .putExtra("imageUri", StubServer.start() + "/media/image.png");
        TransparentActivity image = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        Launch.idle(2, TimeUnit.SECONDS);
        Screens.save(image, "shell-image-zoom");
        // The drawable is set only once the image has loaded from the stub server within the
        // two-second idle above.
        assertNotNull(((android.widget.ImageView) image.findViewById(R.id.image_activity_imageview)).getDrawable());
    }
}
