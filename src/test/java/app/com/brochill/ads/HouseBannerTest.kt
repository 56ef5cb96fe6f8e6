/*
 * Runs a first session so the ad configuration is stored, then opens the video page twice. The
 * first instance preloads its placements into AppController's adsStorage. The second is built once
 * PLAY_VIDEO_TOP holds an entry, and it shows that entry as a house banner in the top slot. The
 * test checks the banner's title and button, taps the button, and reads the intent Robolectric
 * recorded to confirm that a WebViewActivity was started with the image URL. StubServer is started
 * once, before the class's test runs.
 */
package app.com.brochill.ads

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.com.brochill.Launch
import app.com.brochill.R
import app.com.brochill.Screens
import app.com.brochill.StubServer
import app.com.brochill.Touch
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.util.AppController
import app.com.brochill.webView.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

/** Job 2: a house ad from the app's own server (GET ads/banner) in a placement; its button opens the web page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HouseBannerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Started once for the class rather than per test, so its state carries across the
            // class.
            StubServer.start()
        }
    }

    @Test
    fun houseBannerOnTheVideoPageOpensItsWebPage() {
        AdRun.firstSession()
        val video = Intent(AppController.instance, CreateVideoActivity::class.java)
            .putExtra("video", "q1").putExtra("access_key", "customized")
        // The video page preloads its placements; the next visit finds the house ad stored.
        Robolectric.buildActivity(CreateVideoActivity::class.java, video).setup()
        // Polls every 100 ms through Launch.idle until peek returns a non-null entry, and fails
        // with "timed out waiting for PLAY_VIDEO_TOP stored" after 10 seconds.
        AdRun.waitFor(10, "PLAY_VIDEO_TOP stored") { AppController.instance.adsStorage.PLAY_VIDEO_TOP.peek() }
        // A second instance built from the same intent. The first instance is left created and is
        // not torn down.
        val page = Robolectric.buildActivity(CreateVideoActivity::class.java, video).setup().get()
        // Four seconds of idling let the slot bind the stored ad and load its image before the
        // screenshot.
        Launch.idle(4, TimeUnit.SECONDS)
        Screens.save(page, "ads-house-banner")

        // custom_adLayout is looked up only inside ad_top, so a house layout in another slot would
        // not satisfy the check.
        val ad = page.findViewById<View>(R.id.ad_top).findViewById<View>(R.id.custom_adLayout)
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals("Make a birthday video", ad.findViewById<TextView>(R.id.banner_title).text.toString())
        val cta = ad.findViewById<TextView>(R.id.action_success)
        assertEquals("Try it", cta.text.toString())
        Touch.tap(cta)
        // Robolectric records started activities without launching them. The value is null if
        // nothing was started, and then the !! on component fails the test.
        val web = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // Only the suffix is checked because the host part comes from the stub server's address.
        assertTrue(web.getStringExtra("to")!!.endsWith("/media/image.png"))
    }
}
