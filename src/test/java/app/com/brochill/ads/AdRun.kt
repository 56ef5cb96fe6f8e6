package app.com.brochill.ads

import android.content.Intent
import app.com.brochill.Launch
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.splashScreen.SplashScreenNewActivity
import org.robolectric.Robolectric
import java.util.concurrent.TimeUnit

/** Runs a first session from the launcher until the splash has fetched and stored the ad configuration. */
object AdRun {
    fun firstSession(): Intent {
        val prefs = AppPreferences.getInstance()
        prefs.saveString("language", "en")
        val splash = Robolectric.buildActivity(SplashScreenNewActivity::class.java).setup().get()
        val next = Launch.waitForNextActivity(splash, 20, TimeUnit.SECONDS)
        val end = System.currentTimeMillis() + 15_000
        // The collector of ads-init-values writes processedScreens as a list first, then as the processed object.
        while (prefs.getString("processedPlacements").isEmpty() || !prefs.getString("processedScreens").startsWith("{")
            || prefs.getString("splash_screen_force_launch_time").isEmpty()) {
            check(System.currentTimeMillis() < end) { "ad configuration not stored" }
            Launch.idle(100, TimeUnit.MILLISECONDS)
        }
        return next
    }

    fun <T> waitFor(seconds: Long, what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Launch.idle(100, TimeUnit.MILLISECONDS)
        }
    }
}
