/*
 * Supplies one fragment per search tab to a ViewPager2 in SearchActivity, passing the search key
 * down. Tabs whose English title is "Shorts" or "Images" get a SearchVideoFragment with key and
 * endpoint set as properties; every other tab gets a CentralizedFeedFragment whose arguments hold
 * a FeedBundleData serialized to JSON under "feedData".
 */
package app.com.brochill.ui.activity

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.feed.FeedBundleData
import app.com.brochill.feed.FeedEndpointType
import app.com.brochill.network.model.search.SearchRemConfigResponse
import app.com.brochill.ui.activity.search.SearchVideoFragment
import app.com.brochill.util.Utils
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class SearchPagerAdapter(
    activity: SearchActivity,
    private val pages: List<SearchRemConfigResponse.SearchResultsData.SearchTab>,
    private val key: String?
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return pages.size
    }

    override fun createFragment(position: Int): Fragment {
        // The match is exact and case-sensitive on titleEn.
        if(pages[position].titleEn == "Shorts" || pages[position].titleEn == "Images") {
            Log.d(
                "createFragment",
                "createFragment: ${pages.get(position).titleEn} ${pages[position].feedEndPoint}"
            )
            return SearchVideoFragment().apply {
                // With a null key the fragment is returned with neither tagg nor type set.
                if (key != null) {
                    this.tagg = key.toString()
                    this.type = pages.get(position).feedEndPoint
                }
            }
        }
        // When Utils.NOE returns null, feedData is null and the stored JSON is the string "null".
        val feedData = Utils.NOE(key)?.let {
            FeedBundleData(
                pages[position].feedEndPoint,
                FeedEndpointType.SEARCH_PAGE,
                searchQuery = it,
                tabNameEnglish = pages[position].titleEn
                )
        }
        return CentralizedFeedFragment().apply {
            arguments = Bundle().apply {
                putString("feedData", Json.encodeToString(feedData))
            }
        }
    }
}
