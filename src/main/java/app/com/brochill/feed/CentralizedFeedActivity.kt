/*
 * Hosts a CentralizedFeedFragment under a toolbar and configures it from a CentralizedFeedData
 * intent extra. On create, the activity preloads every ad placement configured for the
 * collection-activity page. It then maps the extra into a FeedBundleData and passes it to the
 * fragment as JSON under "feedData". Without the extra it shows a toast and closes. The fragment
 * calls back through CentralizedFeedInterface, and showStickyAnchorAd relies on the ad page data
 * that onCreate stores.
 */
package app.com.brochill.feed

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.com.brochill.databinding.ActivityCentralizedFeedBinding
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CentralizedFeedActivity : AppCompatActivity(), CentralizedFeedFragment.CentralizedFeedInterface {
    // view
    private lateinit var binding: ActivityCentralizedFeedBinding

    //fragment
    val fragment = CentralizedFeedFragment()
    /**
     * Set in onCreate; showStickyAnchorAd throws if it is called before that, since the property
     * is lateinit.
     */
    private lateinit var adPagesData: LoadAdPagewiseData
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCentralizedFeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adPagesData = AppController.getInstance().adPagesData()
        with(binding) {
            imgBack.setOnClickListener { finish() }
            try {
                // Failures in the lookup or in preloading are only logged, so ad problems never
                // keep the screen from opening.
                AppController.getInstance().adScreenData().data?.find { it.place == CentralizedAd.Pages.COLLECTION_ACTIVITY }
                    ?.let {
                        for (adData in it.placements) {
                            AppController.getInstance().adsRepo.loadAd.preloadAds(
                                adData
                            )
                        }
                    }
            } catch (e: Exception) {
                Utils.vlogException("exception in preload ads collection activity")
            }

            val getData = intent.getParcelableExtra<CentralizedFeedData?>("data")
            if (getData != null) {
                // A null title hides the toolbar instead of showing it empty.
                getData.feedTitle?.let { t ->
                    videoTitle.text = t

                } ?: kotlin.run {
                    toolbar.visibility = android.view.View.GONE
                }
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                // A null collectionDetail becomes an empty string here, and feedTitle is not
                // passed on to the fragment.
                val data = FeedBundleData(
                    feedEndPoint = getData.feedEndPoint,
                    feedEndpointType = getData.feedEndpointType,
                    tabNameEnglish = getData.tabNameEnglish,
                    collectionDetail = getData.collectionDetail ?: "",
                    collectionsApiEndpoint = getData.collectionsApiEndpoint,
                    defaultImageUrl = getData.defaultImageUrl,
                    searchQuery = getData.searchQuery,
                )

                fragment.arguments = Bundle().apply {
                    putString("feedData", Json.encodeToString(data))
                }
                // After recreation the fragment manager restores the earlier fragment, so adding
                // here again would stack a second copy.
                if (savedInstanceState == null) {
                    fragmentTransaction.add(container.id, fragment, "collectionActivity").commit()
                }
            } else {
                Toast.makeText(this@CentralizedFeedActivity, "data missing", Toast.LENGTH_SHORT)
                    .show()
                finish()
            }
        }
    }

    /**
     * Left empty, so quote-opening requests from the fragment do nothing in this screen.
     */
    override fun openQuotes(position: Int) {

    }

    override fun showStickyAnchorAd() {
        Utils.vlogAds("show anchor")
        // Uses the first non-null placement of the bottom sticky slot; if the slot or its
        // placements are missing, nothing is shown, and the completion callback is empty.
        adPagesData.data?.find { it.place == CentralizedAd.AdsPlacements.COLLECTION_BOTTOM_STICKY_ADSLOT }?.placements?.firstOrNull { it != null }?.apply {
            CentralizedAdHelper.showCentralizedAd(
                this,
                binding.adPlacementDownloadPopuopLayout,
                this@CentralizedFeedActivity
            ) {

            }

        }
    }

}
