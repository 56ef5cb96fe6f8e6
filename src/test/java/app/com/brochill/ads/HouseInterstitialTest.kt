/*
 * Holds two tests of the house interstitial. The first stores the ad configuration, launches the
 * splash again and gathers every intent it starts until a Dashboard appears. It then requires
 * exactly one Dashboard, marked with splashAdShown "true", and exactly one BrochillInterstitialAd.
 * That ad screen is built from its intent, its button is clicked, and the test expects a
 * NotificationWebView with the image URL and the ad finishing. The second test builds each of two
 * interstitial screens directly from link-less extras and checks that tapping the image starts
 * nothing and leaves the screen open.
 */
package app.com.brochill.ads

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.com.brochill.Launch
import app.com.brochill.R
import app.com.brochill.Screens
import app.com.brochill.StubServer
import app.com.brochill.Touch
import app.com.brochill.splashScreen.BrochillInterstitialAd
import app.com.brochill.splashScreen.SplashScreenNewActivity
import app.com.brochill.ui.activity.CustomInterAdActivity
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.NotificationWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

/** Job 2: the house interstitial of the splash slot (GET ads/banner); its button opens the web page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HouseInterstitialTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Also called by adWithoutLink, which uses its return value as the base URL of the
            // image.
            StubServer.start()
        }
    }

    @Test
    fun houseInterstitialOnTheSplashOpensItsWebPage() {
        // Fills the preferences with the stored placements, so the following splash launch has an
        // interstitial slot to load.
        AdRun.firstSession()
        // Next launch: the splash slot's house interstitial loads, opens, and the splash hands over.
        val splash = Robolectric.buildActivity(SplashScreenNewActivity::class.java).setup().get()
        // The splash may start the ad screen and the Dashboard in either order. Intents are
        // therefore gathered one by one, with a 10-second limit on each wait, until a Dashboard is
        // among them.
        val started = mutableListOf(Launch.waitForNextActivity(splash, 10, TimeUnit.SECONDS))
        while (started.none { it.component!!.className == Dashboard::class.java.name }) {
            started += Launch.waitForNextActivity(splash, 10, TimeUnit.SECONDS)
        }
        // generateSequence stops at the first null, so this drains any intents the shadow still
        // holds, such as one started after the Dashboard.
        generateSequence { shadowOf(splash).nextStartedActivity }.forEach { started += it }
        // single throws when there is no Dashboard or more than one, so a duplicate hand-over
        // fails here.
        assertEquals("true", started.single { it.component!!.className == Dashboard::class.java.name }.getStringExtra("splashAdShown"))
        val adIntent = started.single { it.component!!.className == BrochillInterstitialAd::class.java.name }

        // Robolectric only recorded this intent, so the ad screen is built from it here with the
        // splash's extras.
        val ad = Robolectric.buildActivity(BrochillInterstitialAd::class.java, adIntent).setup().get()
        Launch.idle(1, TimeUnit.SECONDS)
        Screens.save(ad, "ads-house-interstitial")
        assertEquals(View.VISIBLE, ad.findViewById<View>(R.id.customAd_layout).visibility)
        val cta = ad.findViewById<TextView>(R.id.action_success)
        assertEquals("Open", cta.text.toString())
        cta.performClick()
        val web = shadowOf(ad).nextStartedActivity
        assertEquals(NotificationWebView::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.endsWith("/media/image.png"))
        // Besides opening the page, the click closes the ad screen.
        assertTrue(ad.isFinishing)
    }

    /** A house ad without a link, with its extras as the app's callers build them ("" + a missing field gives "null"). */
    private fun adWithoutLink(screen: Class<*>) = Intent(RuntimeEnvironment.getApplication(), screen)
        .putExtra("status", "success")
        .putExtra("advert_image_url", StubServer.start() + "/media/image.png")
        .putExtra("advert_call_to_action", "" + null)
        .putExtra("advert_cta_url", "" + null)
        .putExtra("advert_call_to_dismiss", "Close")
        .putExtra("isBackEnabled", false)
        .putExtra("id", 7L)

    /**
     * Builds the screen from the link-less extras, idles a second so the image can load, and taps
     * it. The screen's simple name is the message of both assertions, so a failure says which
     * screen broke.
     */
    private fun <T : Activity> tapTheImageOf(screen: Class<T>) {
        val ad = Robolectric.buildActivity(screen, adWithoutLink(screen)).setup().get()
        Launch.idle(1, TimeUnit.SECONDS)
        Touch.tap(ad.findViewById(R.id.customAdImage))
        // The CTA values are the text "null" rather than empty, so this asserts that such a value
        // opens nothing.
        assertNull(screen.simpleName, shadowOf(ad).nextStartedActivity)
        assertFalse(screen.simpleName, ad.isFinishing)
    }

    @Test
    fun tappingTheImageOfAnAdWithoutALinkOpensNoBlankPage() {
        // Both screens run in one test, and the first failing assertion ends it.
        // BrochillInterstitialAd is therefore checked only after CustomInterAdActivity passes.
        tapTheImageOf(CustomInterAdActivity::class.java)
        tapTheImageOf(BrochillInterstitialAd::class.java)
    }
}
