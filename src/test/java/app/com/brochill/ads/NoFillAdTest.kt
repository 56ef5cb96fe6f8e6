package app.com.brochill.ads

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.com.brochill.Launch
import app.com.brochill.R
import app.com.brochill.Screens
import app.com.brochill.StubServer
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.util.AppController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

/** Job 3: where no ad network fills (the AdMob stand-in), slots hide and a rewarded placement still grants its reward. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoFillAdTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun rewardedPlacementWithoutAnAdGrantsTheRewardAndTheScreenStaysWhole() {
        AdRun.firstSession()
        val video = Intent(AppController.instance, CreateVideoActivity::class.java)
            .putExtra("video", "q1").putExtra("access_key", "customized")
        val page = Robolectric.buildActivity(CreateVideoActivity::class.java, video).setup().get()
        Launch.idle(4, TimeUnit.SECONDS)
        Screens.save(page, "ads-no-fill-video-page")
        // The video page's bottom slot holds an AdMob banner that reports no fill: the slot is hidden, the page stays.
        val slot = page.findViewById<ViewGroup>(R.id.ad_bottom).findViewById<View>(R.id.layout)
        assertEquals(View.GONE, slot.visibility)
        assertTrue(AppController.instance.adsStorage.PLAY_VIDEO_BOTTOM.isEmpty())
        assertFalse(page.isFinishing)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.createVideo).visibility)

        // The watermark's rewarded ad, preloaded as the create screen does: AdMob reports no fill ...
        var failed = false
        AppController.instance.adsRepo.loadAd.preloadAds(AdsPlacements.WATERMARK_CREATE_VIDEO, failed = { failed = true })
        AdRun.waitFor(5, "the rewarded ad to fail") { failed.takeIf { it } }
        assertTrue(AppController.instance.adsStorage.WATERMARK_CREATE_VIDEO.isEmpty())
        // ... and showing the placement grants the reward all the same.
        var rewarded = false
        var noAds = false
        CentralizedAdHelper.showCentralizedAd(AdsPlacements.WATERMARK_CREATE_VIDEO, null, page,
            reward = { rewarded = true }, noAds = { noAds = true })
        assertTrue(rewarded)
        assertTrue(noAds)
    }
}
