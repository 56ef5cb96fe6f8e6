package app.com.brochill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.splashScreen.SplashScreenNewActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.LanguageSelectionActivity;

/**
 * The app starts from its launcher; on a first run the splash hands over to the language pick, where the user ticks
 * the terms and taps a language, and the Dashboard opens in that language.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void firstRunPicksALanguageAndOpensDashboard() throws Exception {
        // A phone has an ANDROID_ID (Robolectric leaves it empty); the install report sends it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SplashScreenNewActivity splash = Robolectric.buildActivity(SplashScreenNewActivity.class).setup().get();
        Screens.save(splash, "1-splash");
        Intent next = Launch.waitForNextActivity(splash, 15, TimeUnit.SECONDS);
        assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());
        LanguageSelectionActivity languages = Robolectric.buildActivity(LanguageSelectionActivity.class, next).setup().get();
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(languages, "2-language-pick");

        Touch.tap(languages.findViewById(R.id.cb_term));
        RecyclerView grid = languages.findViewById(R.id.recyclerView);
        Touch.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        next = Launch.waitForNextActivity(languages, 5, TimeUnit.SECONDS);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("hi", AppPreferences.getInstance().getString("locale"));
        assertEquals("2", AppPreferences.getInstance().getString("language"));
        assertEquals("Hindi", AppPreferences.getInstance().getString("languageName"));

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        Launch.idle(3, TimeUnit.SECONDS);
        Screens.save(dashboard, "3-dashboard");
        assertEquals("hi", dashboard.getResources().getConfiguration().locale.getLanguage());
        // the install report reached the server with this device's id
        assertTrue(new JSONObject(StubServer.state()).getJSONArray("installs").toString().contains("a1b2c3d4e5f60718"));
    }
}
