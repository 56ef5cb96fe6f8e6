/*
 * Drives a first session through AdRun, then checks the ad setup the app stored. This covers the
 * placements and default ads parsed back from AppPreferences JSON, the page mappings held by
 * AppController, and the splash launch time. It then opens the Dashboard from the intent the
 * session returned and waits for that page's placement to be filled in adsStorage.
 */
package app.com.brochill.ads

import app.com.brochill.StubServer
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.fragments.createvideo.ad.AdPlacementsData
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsNetwork
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsTypes
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.Pages
import app.com.brochill.ui.fragments.createvideo.ad.NewAdDataModel
import app.com.brochill.util.AppController
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 1: the splash fetches ad-units, ads-init-values and ads/info; the app keeps what it processed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdConfigTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun splashStoresTheAdConfigurationAndTheDashboardPreloadsItsPlacement() {
        val dashboardIntent = AdRun.firstSession()
        val prefs = AppPreferences.getInstance()
        val app = AppController.instance

        // Each single call fails the test unless exactly one entry matches, so duplicates in the
        // stored data also fail.
        val placements = Gson().fromJson(prefs.getString("processedPlacements"), AdPlacementsData::class.java).data
        assertEquals(listOf(1), placements.single { it.placements == AdsPlacements.PLAY_VIDEO_TOP }.ads)
        assertEquals(true, placements.single { it.placements == AdsPlacements.SPLASH_SCREEN_ADSLOT }.no_reload_after_shown)
        val defaults = Gson().fromJson(prefs.getString("processedDefaultAds"), NewAdDataModel::class.java).ads
        // Key 1 is the ad key that PLAY_VIDEO_TOP lists above, and it resolves to a house medium
        // rectangle.
        val house = defaults.single { it.key == 1 }
        assertEquals(AdsNetwork.BROCHILL to AdsTypes.AD_MEDIUM_RECT, house.ad_network to house.ad_type)
        assertEquals(listOf(AdsPlacements.TRENDING_ONE), app.adScreenData().data!!.single { it.place == Pages.DASHBOARD }.placements)
        assertEquals(listOf(AdsPlacements.SPLASH_SCREEN_ADSLOT),
            app.adPagesData().data!!.single { it.place == AdsPlacements.SPLASH_SCREEN_ADSLOT }.placements)
        // The launch time is kept as text, so the expected value is the string "4000".
        assertEquals("4000", prefs.getString("splash_screen_force_launch_time"))

        // The splash hands over to the Dashboard, which preloads its page's placement from the server.
        Robolectric.buildActivity(Dashboard::class.java, dashboardIntent).setup()
        // The block reads the head of TRENDING_ONE's store without taking the ad. The test
        // continues once the block yields an ad, with 10 as the limit given to AdRun.
        val stored = AdRun.waitFor(10, "TRENDING_ONE preloaded") { app.adsStorage.TRENDING_ONE.peek() }
        assertEquals(AdsNetwork.BROCHILL to AdsTypes.AD_MEDIUM_RECT, stored.network to stored.adType)
        // The cast holds for this house ad, and its post text shows the ad came from the server's
        // data.
        assertEquals("Make a birthday video", (stored.ad as CustomAdModel).data.advertPostText)
    }
}
