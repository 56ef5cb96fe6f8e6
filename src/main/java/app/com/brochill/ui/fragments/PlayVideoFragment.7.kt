package app.com.brochill.ui.fragments

import android.app.Activity
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.ads.AdPlacementManager
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.ads.models.TaboolaAdInFeedModel
import app.com.brochill.ads.models.isActive
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.AdLoader
import com.google.gson.Gson
import com.mikhaellopez.circularimageview.CircularImageView
import pub.devrel.easypermissions.EasyPermissions

class PlayVideoFragment : Fragment(),
    EasyPermissions.PermissionCallbacks,
    CommentClickedListener,
    LoginFrag.SocialLoginResult,
    QuizAdapterNew.AdapterListener,
    QuizAdapterNew.QuizAdapterNewListener,
    RecyclerviewClickListener{

    /**
     * Running count of quiz items added across pages; Taboola positions are matched against it.
     */
    var finalQuizPos = 0
    private var noMoreData = false
    private var page = 1
    private var isLoadingFeed = false
    private var isCancelled = false
    private var emptyRecommendationsAd: Boolean = false
    private var isCustomAdFeed = false
    var customFeedCount = 0
    private var builder: AdLoader.Builder? = null
    lateinit var adapter: QuizAdapterNew
    /**
     * Items since the last in-feed cover ad, kept across pages so spacing continues.
     */
    var temp = 0

    private lateinit var loadingInitial: RelativeLayout
    private lateinit var recommendList: RecyclerView
    private lateinit var recommendTitle: View
    private lateinit var recommendLayout: RelativeLayout

    private var followBt: TextView? = null
    private var iconVerified: ImageView? = null
    private var studioDetail: StudioInfo? = null
    private var studioImageView: CircularImageView? = null
    private var studioInfoTextView: TextView? = null
    private var studioLayoutParent: ConstraintLayout? = null
    private var studioName: TextView? = null

    private var saved: Boolean? = null

    fun getRecommendations(pageNumber: Int) {
        // The page is stored even when the request below is skipped because a load is still
        // running.
        this.page = pageNumber

        // isLoadingFeed blocks overlapping requests. It is cleared only when the observer receives
        // a result, null or not.
        if (!isLoadingFeed) {
            isLoadingFeed = true

            if (this.page == 1) {
                // Page 1 clears the adapter, so a reload replaces the list instead of appending to
                // it.
                hideQuizItems()
                isLoadingFeed = true

                loadingInitial.setVisibility(View.VISIBLE)

            } else {
                showLoader()
            }

            // Observing with viewLifecycleOwner ties updates to the view's lifetime, so callbacks
            // stop after the view is destroyed.
            recommendationViewModel?.loadQuizRecommendations(
                AuthUtils.getUserId(),
                "2",
                this.page.toString(),
                ""
            )?.observe(viewLifecycleOwner, {
                if (it != null) {
                    loadingInitial.setVisibility(View.GONE)
                    isLoadingFeed = false
                    isCancelled = false

                    if (it.data != null) {
                        if (it.data.size > 0) {
                            recommendLayout.setVisibility(View.VISIBLE)
                            showRecycler()
                            showQuizItems(it.data)
                        } else if (this.page == 1) {
                            recommendLayout.setVisibility(View.VISIBLE)
                            showRecycler()
                            Utils.vlog("show lisssst")
                            // Marks that the end-of-feed ad was used for an empty first page, so a
                            // later empty page does not add it again.
                            emptyRecommendationsAd = true
                            val placementModel: AdPlacementModel? = Gson().fromJson(
                                AppPreferences.getInstance()
                                    .getString("RECOMMENDATIONS_FEED_END_ADSLOT"),
                                AdPlacementModel::class.java
                            )
                            if (placementModel != null) {

                                showFeedAdInList((placementModel))
                            } else {
                                // With no end slot configured, an empty first page hides the whole
                                // recommendations section.
                                showEmpty()
                            }
                        } else {
                            noMoreData = true
                            hideLoader()
                            val placementModel: AdPlacementModel? = Gson().fromJson(
                                AppPreferences.getInstance()
                                    .getString("RECOMMENDATIONS_FEED_END_ADSLOT"),
                                AdPlacementModel::class.java
                            )
                            // The end ad is skipped if an empty first page already showed it. The
                            // no-more-data message is added either way.
                            if (!emptyRecommendationsAd) {
                                Utils.vlog("show lisssst 2")
                                if (placementModel != null) {
                                    showFeedAdInList((placementModel))
                                }
                            }
                            showNoMoreDataMsgInList()
                        }
                    }
                } else {
                    // A null result only releases the loading flag so the next call can retry. The
                    // initial spinner is left as it is.
                    isLoadingFeed = false
                }
            })
        }
    }

    private fun showLoader() {
        adapter.showLoader()
    }

    private fun hideQuizItems() {
        adapter.clear()
    }

    private fun showRecycler() {
        recommendList.setVisibility(View.VISIBLE)
        recommendTitle.setVisibility(View.VISIBLE)
    }

    private fun showEmpty() {
        recommendLayout.setVisibility(View.GONE)
        recommendTitle.setVisibility(View.GONE)
    }

    private fun handleNoInternet() {
        showNoInternet()
    }

    private fun hideLoader() {
        adapter.hideLoader()
    }

    private fun showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg()
    }

    private fun showFeedAdInList(placementModel: AdPlacementModel) {
        adapter.showTaboolaAd((placementModel))
    }

    private fun showQuizItems(data: List<QuizItem>) {

        Log.d("status","showQuizItems Trending Fragment "+page +",custom ad : " +
                AppPreferences.getInstance()
                    .getString("advertImageUrl"))

        if (this.page > 1) {
            hideLoader()
        }
        // This list mixes quiz items, in-feed placements, the Taboola model and the string marker,
        // and the adapter gets them in this order.
        val finalFeedItemList: ArrayList<Any> = ArrayList()

        Log.i("UPDATE_AVAILABLE", AuthUtils.isAppUpdateAvailable().toString() + "")

        val infeedPlacementModel: AdPlacementModel? = Gson().fromJson(
            AppPreferences.getInstance().getString("IN_FEED_COVER"),
            AdPlacementModel::class.java
        )

        val feedOffset = AppConstants().showAndroidBannerAdAfter
        val feedCustomAdOffset = AppConstants().coverBcFeedAdOffset
        val coverAdmobFanStatus = AppConstants().admobFanStatus
        val taboolaAdInFeedModel: TaboolaAdInFeedModel? = AdPlacementManager.getTaboolaAdInFeedModel("show_taboola_ads_infeed_recommendations","TABOOLA_ADSLOT_RECOMMENDATIONS")


        Log.d("status"," coverAdmobFanStatus : " +coverAdmobFanStatus +
            ", feedOffset : " + feedOffset + ",feedCustomAdOffset :" +
                    feedCustomAdOffset +", "+
                    "infeedPlacementModel: " + Gson().toJson(
                infeedPlacementModel
            ) + "}")


        if (this.page == 1) {

            Utils.vlog(this.page)
            for (i in data.indices) {
                Log.d("status"," page :" + this.page +",i:"+i+",temp :" + this.temp +
                    ", feedCustomAdOffset -: "+feedCustomAdOffset)
                // The first two items of page 1 never get an ad before them, but the counters
                // below still advance for them, so spacing is counted from the top of the feed.
                if (i > 1) {

                    // Marker item for the custom in-house ad slot
                    if (customFeedCount % (feedCustomAdOffset) == 0 && isCustomAdFeed) {
                        customFeedCount = 0
                        finalFeedItemList.add("bc_ads_in_recommendation_feed_unique")
                    }

                    // temp is checked before it is incremented. With feedOffset 5 and temp
                    // starting at 0, the first ad goes before data[5]. The temp != 0 test stops an
                    // ad at a zero count. feedOffset and feedCustomAdOffset are used as divisors,
                    // so they must be non-zero.
                    if (temp % feedOffset == 0) {
                        if (infeedPlacementModel != null && temp != 0 && AppConstants.displayAd()) {

                            // temp is reset only when an ad is actually added. With an inactive
                            // model the count keeps running and matches again only after another
                            // feedOffset items.
                            if (infeedPlacementModel.isActive()) {
                                temp = 0
                                AdPlacementManager.CURRENT_AD_FLAG =
                                    "IN_FEED_COVER"
                                val adPlacementManager =
                                    AdPlacementManager(
                                        requireActivity() as Activity
                                    )
                                finalFeedItemList.add(
                                    adPlacementManager.getInFeedAdPlacementFromModel(
                                        infeedPlacementModel
                                    )
                                )


                            }else{
                                Log.d("status","infeedPlacementModel : inactive"+
                                        Gson().toJson(
                                            infeedPlacementModel
                                        ) )
                            }
                        }
                    }
                }
                    customFeedCount ++
                    temp++

                if (taboolaAdInFeedModel != null) {
                    // Taboola positions count quiz items across all pages, because finalQuizPos is
                    // never reset here. Checking finalQuizPos-1 puts the unit right after that
                    // quiz: with 2 in placementList, it lands once quizzes 0..2 are added, before
                    // the fourth.
                    if(taboolaAdInFeedModel.placementList.contains(finalQuizPos-1)) {
                        finalFeedItemList.add(taboolaAdInFeedModel.model)
                    }

                }


                finalFeedItemList.add(data[i])
                finalQuizPos++

            }

            adapter.addFeedItems(finalFeedItemList)
        } else {

            Utils.vlog(this.page)
            for (i in data.indices) {

                // On later pages the counters are bumped before the checks, unlike page 1. Both
                // are reset whenever they reach a multiple, even if no ad is added. They are
                // fields, so spacing carries over from the previous page.
                temp ++
                customFeedCount ++

                if (customFeedCount % (feedCustomAdOffset) == 0 ) {
                    customFeedCount = 0
                    if(isCustomAdFeed) {

                        finalFeedItemList.add("bc_ads_in_recommendation_feed_unique")
                    }
                }

                if (temp % feedOffset == 0) {
                    temp = 0

                    // Later pages also require coverAdmobFanStatus; page 1 does not check it.
                    if (infeedPlacementModel != null && infeedPlacementModel.isActive()
                        && coverAdmobFanStatus && AppConstants.displayAd()
                    ) {
                        AdPlacementManager.CURRENT_AD_FLAG =
                            "IN_FEED_COVER"
                        val adPlacementManager =
                            AdPlacementManager(
                                requireActivity() as Activity
                            )

                        finalFeedItemList.add(
                            adPlacementManager.getInFeedAdPlacementFromModel(
                                infeedPlacementModel
                            )
                        )
                    }
                }

                Log.d("status","1 page : " + this.page +",i:"+ i+",temp :" + temp +", coverAdmobFanOffset -: "+
                feedOffset)


                if (taboolaAdInFeedModel != null) {
                    if(taboolaAdInFeedModel.placementList.contains(finalQuizPos-1)) {
                        finalFeedItemList.add(taboolaAdInFeedModel.model)
                    }
                }
                finalFeedItemList.add(data[i])
                finalQuizPos++
            }

            adapter.addFeedItems(finalFeedItemList)
        }
        Log.i("HOME_FEED_ITEM", "adapter " + data.size + ", Cover BannerOffset : " + AppConstants().coverAdmobFanOffset)
    }

    private fun bindFollowersCount(totalFollowers: Int?) {
        // totalFollowers must be non-null while studioInfoTextView is set, because !! throws
        // otherwise.
        studioInfoTextView?.let {
            it.text =
                "${NumberFormat.getInstance().getConvertedNumToString(totalFollowers!!.toLong())} Followers"
        }
    }

    private fun setFolow(follow: Boolean) {
        Utils.flog("setFollow: $follow")
        if (follow) {
            followBt?.text = "Following"
            val paint = followBt?.paint
            val textWidth: Float = paint!!.measureText(followBt?.text.toString())
            val textSize: Float = followBt?.textSize!!
            // Both stops are the same grey, so "Following" renders flat. The shader spans the
            // measured text width and the text size.
            val textShader: Shader = LinearGradient(
                0f, 0f, textWidth, textSize,
                intArrayOf(
                    Color.parseColor("#777777"),
                    Color.parseColor("#777777")
                ), null, Shader.TileMode.CLAMP
            )
            // The shader stays on the paint until it is replaced, so each state must set its own.
            followBt?.paint?.setShader(textShader)
        } else {
            followBt?.text = "Follow"
            val paint = followBt?.paint
            val textWidth: Float = paint!!.measureText(followBt?.text.toString())
            val textSize: Float = followBt?.textSize!!

            // The width is measured after the text changes to "Follow", so the green gradient
            // spans exactly that word.
            val textShader: Shader = LinearGradient(
                0f, 0f, textWidth, textSize,
                intArrayOf(
                    Color.parseColor("#00DA4B"),
                    Color.parseColor("#00B24B")
                ), null, Shader.TileMode.CLAMP
            )
            followBt?.paint?.setShader(textShader)
        }
    }

    private fun setFav(view: View?) {
        view?.findViewById<ImageView>(R.id.fav_bt)?.let {
            // A null saved state shows the unsaved icon.
            if (saved != null) {
                if (saved == true) {
                    it.setImageDrawable(context?.let { it1 ->
                        ContextCompat.getDrawable(
                            it1, R.drawable.ic_saved_filled_)
                    })
                } else {
                    it.setImageDrawable(context?.let { it1 ->
                        ContextCompat.getDrawable(
                            it1, R.drawable.ic_saved)
                    })
                }
            } else {
                it.setImageDrawable(context?.let { it1 ->
                    ContextCompat.getDrawable(
                        it1, R.drawable.ic_saved)
                })
            }
        }
    }

    private fun bindData() {
        // Without a studio id the whole studio block is hidden.
        if (studioDetail?.studio_id.isNullOrEmpty()) {
            studioLayoutParent?.visibility = View.GONE
            return
        }
        // A missing name only stops binding; the block stays visible with whatever it showed
        // before.
        if (studioDetail?.name.isNullOrEmpty()) {
            return
        }
        studioName?.let { it.text = studioDetail!!.name }

        // Falls back to the bundled studio icon when there is no thumbnail URL.
        if (studioDetail?.thumb_url != null && studioDetail?.thumb_url!!.isNotEmpty()) {
            Glide.with(this)
                .load(studioDetail!!.thumb_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(studioImageView!!)
        } else {
            Glide.with(this)
                .load(R.drawable.ic_studio)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(studioImageView!!)
        }

        if(studioDetail?.is_verified!=null)
            // is_verified is a string. Only "1" sets the badge; other values leave the view's
            // previous image.
            if (studioDetail!!.is_verified=="1") {
                iconVerified?.setImageResource(R.drawable.ic_verified_18dp);
            }
    }

}
