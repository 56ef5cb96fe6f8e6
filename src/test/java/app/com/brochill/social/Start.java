package app.com.brochill.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;


import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.splashScreen.BrochillInterstitialAd;
import app.com.brochill.splashScreen.SplashScreenNewActivity;
import app.com.brochill.ui.activity.Dashboard;

/** The app from its launcher: splash (which fetches the app's options) hands over to Dashboard. */
final class Start {
    private Start() {
    }

    static Dashboard dashboard() throws Exception {
        AppPreferences.getInstance().saveString("locale", "en");
        AppPreferences.getInstance().saveString("language", "1");
        AppPreferences.getInstance().saveString("languageName", "English");
        SplashScreenNewActivity splash = Activities.open(SplashScreenNewActivity.class, null);
        Intent next = Launch.waitForNextActivity(splash, 15, TimeUnit.SECONDS);
        if (next.getComponent().getClassName().equals(BrochillInterstitialAd.class.getName())) {
            // on a later start the splash slot's house ad opens first, then the splash hands over
            next = Launch.waitForNextActivity(splash, 15, TimeUnit.SECONDS);
        }
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        for (int i = 0; i < 100 && AppPreferences.getInstance().getString("navigation_menu_config_v1").isEmpty(); i++) {
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        Dashboard dashboard = Activities.open(Dashboard.class, next);
        Launch.idle(4, TimeUnit.SECONDS);
        return dashboard;
    }
}
