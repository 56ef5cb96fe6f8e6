/*
 * Each test seeds AppPreferences with a fixed setup of two house ads and four placements. It then
 * preloads one placement through adsRepo.loadAd, waits for its loaded callback, and checks what
 * adsStorage or the screen holds. The cases are a placement whose ad list starts with a kind that
 * does not fit, a placement with no ads of its own that borrows another's, and a house
 * interstitial whose answer flow must end with no subscribers.
 */
package app.com.brochill.ads

import android.view.View
import android.widget.TextView
import app.com.brochill.Launch
import app.com.brochill.R
import app.com.brochill.StubServer
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.ui.fragments.createvideo.ad.AdPlacementsData
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsNetwork
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsTypes
import app.com.brochill.ui.fragments.createvideo.ad.DynamicAdsActivity
import app.com.brochill.ui.fragments.createvideo.ad.IndividualAdPlacement
import app.com.brochill.ui.fragments.createvideo.ad.NewAdData
import app.com.brochill.ui.fragments.createvideo.ad.NewAdDataModel
import app.com.brochill.util.AppController
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

/** The rules the ad jobs rest on: the preload waterfall and the fallback placement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }

        /**
         * A 300x250 unit, which the tests expect to come back as AD_MEDIUM_RECT.
         */
        private const val HOUSE_BANNER = "{\"adUnitId\":\"bc_ad_feed_feature_adslot_1\",\"size\":\"300x250\"}"
        private const val HOUSE_INTERSTITIAL = "{\"adUnitId\":\"bc_ad_splash_interstitial\"}"
    }

    /**
     * Runs before every test, so each test starts from the same stored setup whatever an earlier
     * test preloaded or consumed.
     */
    @Before
    fun adConfiguration() {
        // Saved as the ads-init-values collector saves them.
        AppPreferences.getInstance().saveString("processedDefaultAds", Gson().toJson(NewAdDataModel(listOf(
            NewAdData(1, AdsTypes.AD_INTERSTITIAL, AdsNetwork.BROCHILL, HOUSE_INTERSTITIAL),
            NewAdData(2, AdsTypes.AD_MEDIUM_RECT, AdsNetwork.BROCHILL, HOUSE_BANNER)))))
        // TRENDING_TWO lists key 1 before key 2, so the waterfall meets the interstitial first;
        // COLLECTION_ONE lists no keys at all.
        AppPreferences.getInstance().saveString("processedPlacements", Gson().toJson(AdPlacementsData(listOf(
            IndividualAdPlacement(AdsPlacements.TRENDING_TWO, listOf(1, 2), 1, 0, false, true),
            IndividualAdPlacement(AdsPlacements.BANNER, listOf(2), 1, 0, true, null),
            IndividualAdPlacement(AdsPlacements.COLLECTION_ONE, emptyList(), 1, 0, true, null),
            IndividualAdPlacement(AdsPlacements.ROAD_BLOCKER, listOf(1), 1, 0, false, null)))))
    }

    @Test
    fun waterfallSkipsAnAdOfTheWrongKindForThePlacement() {
        var loaded = false
        AppController.instance.adsRepo.loadAd.preloadAds(AdsPlacements.TRENDING_TWO, loaded = { loaded = true })
        // takeIf yields null while loaded is false and true once the callback has run.
        AdRun.waitFor(10, "TRENDING_TWO loaded") { loaded.takeIf { it } }
        // The interstitial (key 1) does not fit a feed slot; the house banner (key 2) is loaded instead.
        val stored = AppController.instance.adsStorage.TRENDING_TWO.single()
        assertEquals(AdsNetwork.BROCHILL to AdsTypes.AD_MEDIUM_RECT, stored.network to stored.adType)
        assertEquals("Make a birthday video", (stored.ad as CustomAdModel).data.advertPostText)
    }

    @Test
    fun slotWithoutItsOwnAdShowsTheFallbackPlacementsAd() {
        var loaded = false
        AppController.instance.adsRepo.loadAd.preloadAds(AdsPlacements.BANNER, loaded = { loaded = true })
        AdRun.waitFor(10, "BANNER loaded") { loaded.takeIf { it } }
        // The screen is built only after BANNER holds its ad, so the fallback has something to
        // show.
        val screen = Robolectric.buildActivity(DynamicAdsActivity::class.java).setup().get()
        // COLLECTION_ONE has nothing stored; its fallback, BANNER, has the house banner.
        screen.binding.button.performClick()
        Launch.idle(1, TimeUnit.SECONDS)
        val ad = screen.findViewById<View>(R.id.custom_adLayout)
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals("Make a birthday video", ad.findViewById<TextView>(R.id.banner_title).text.toString())
        // Showing the fallback takes the ad out of BANNER's store, which leaves that store empty.
        assertTrue(AppController.instance.adsStorage.BANNER.isEmpty())
    }

    @Test
    fun loadedHouseInterstitialStopsWaitingForItsAnswer() {
        var loaded = false
        AppController.instance.adsRepo.loadAd.preloadAds(AdsPlacements.ROAD_BLOCKER, loaded = { loaded = true })
        AdRun.waitFor(10, "ROAD_BLOCKER loaded") { loaded.takeIf { it } }
        val stored = AppController.instance.adsStorage.ROAD_BLOCKER.single()
        assertEquals(AdsNetwork.BROCHILL to AdsTypes.AD_INTERSTITIAL, stored.network to stored.adType)
        // The request's answer has been handled: nothing is left listening for house interstitial answers.
        val answers = AppController.instance.appRepo.customInterstitialFlow
        // subscriptionCount counts the flow's live collectors; the wait ends once it drops to 0.
        AdRun.waitFor(5, "the request to stop listening") { true.takeIf { answers.subscriptionCount.value == 0 } }
    }
}
