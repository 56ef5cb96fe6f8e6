package app.com.brochill.ui.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.listeners.OnTryAgainListener
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.lansosdk.LanSongAe.LSOAeDrawable
import com.lansosdk.LanSongAe.LSOLoadAeJsons
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    var aeAsset: AEAsset? = null
    var imagesAdapter: ImagesAdapter? = null

    var aePreview: AECompositionView? = null

    var mViewModel: CreateVideoViewModel? = null

    var videoQuizData: Data? = null

    private var mRewardedAd: RewardedAd? = null

    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private val TAG: String

    private val ARG_QUIZ_DETAILS: String
    private val IMAGE_KEY_PREFIX: String

    private var mCallback: OnTryAgainListener? = null
    private var createVideoAssetsResponse: CreateVideoAssetsResponse? = null

    lateinit var mContext: Context

    private fun loadNewImagesIntoAeJson(
        json1Path: String,
        json2Path: String,
        images: List<String>
    ) {
        // Only the first drawable of the result is used, and a null or empty result returns early,
        // leaving aeAsset and the preview untouched.
        LSOLoadAeJsons.loadAsync(
            context,
            arrayOf(json1Path, json2Path)
        ) { aeJsonList: Array<LSOAeDrawable>? ->
            if (aeJsonList == null || aeJsonList.isEmpty()) {
                Utils.log("drawable are null")
                return@loadAsync
            }
            aeAsset?.drawable1 = null
            aeAsset?.drawable1 = aeJsonList[0]

            // Throws if videoQuizData or either of its dimensions is null.
            aeAsset?.showImages(
                context,
                images,
                videoQuizData?.videoWidth!!,
                videoQuizData?.videoHeight!!
            )

            if (lensData.applyFilter) {
                imagesAdapter?.let { imagesAdapter ->
                    if (imagesAdapter.imagesCount() > 0) {
                        // Each adapter image goes under a key made of the prefix and its index, so
                        // the image at index 2 gets the prefix followed by "2".
                        for ((i, image) in imagesAdapter.images.withIndex()) {
                            val key = "$IMAGE_KEY_PREFIX$i"
                            updateAEassetImage(
                                key,
                                image,
                                videoQuizData!!.videoWidth,
                                videoQuizData!!.videoHeight,
                                false
                            )
                        }
                    }
                }
            }

            // Text and images are applied before replaceJsonAsset, and the pad is sized only
            // afterwards.
            updateInputTextLocally()
            aeAsset?.replaceJsonAsset()

            if (aeAsset?.drawable1 != null) {
                // The preview starts only from this size callback, so it never runs before the pad
                // has the JSON's width and height.
                aePreview!!.setDrawPadSize(aeAsset?.drawable1?.jsonWidth!!, aeAsset?.drawable1?.jsonHeight!!
                ) { padWidth_, padHeight_ ->
                    try {
                        startAEPreview()
                    } catch (e: Exception) {
                        // A preview start failure is printed here and not passed on to the loader.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun saveImagesLocal(a: List<String>) {
        // AI videos skip the local save; otherwise the files are written on the disk IO executor,
        // off the main thread.
        if (!isAIVideo()) {
            AppExecutors.getsInstance().diskIO().execute {
                mViewModel!!.saveQuizVideoFiles(a)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        mCallback = null
        Utils.log("onDetach")
        //removing observers from the view model
        if (mViewModel!!.getmTopQuizCustomAdLiveEvent().hasObservers()) {
            mViewModel!!.getmTopQuizCustomAdLiveEvent().removeObservers(this)
        }
        if (mViewModel!!.getmBottomQuizCustomAdLiveEvent().hasObservers()) {
            mViewModel!!.getmBottomQuizCustomAdLiveEvent().removeObservers(this)
        }
    }

    /**
     * The quiz data travels as a Parcelable in the arguments bundle under ARG_QUIZ_DETAILS.
     */
    fun newInstance(quizData: Data?): CreateVideoFragment {
        val createVideoFragment = CreateVideoFragment()
        val bundle = Bundle()
        bundle.putParcelable(ARG_QUIZ_DETAILS, quizData)
        createVideoFragment.arguments = bundle
        return createVideoFragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assets are read from remote config again on every attach.
        createVideoAssetsResponse = Utils.getCreateVideoAssetsFromRemConfig()

        // Attaching to a context that does not implement OnTryAgainListener fails at once.
        if (context !is OnTryAgainListener) {
            throw RuntimeException("$context must implement ${this.TAG}")
        } else {
            try {
                mContext = context
                // Keep the host activity as the listener so we can send events to it
                mCallback = activity as OnTryAgainListener?
            } catch (e: ClassCastException) { // The host activity doesn't implement the interface
                Log.e(TAG, "Fragment" + e.message)
            }
        }
    }

    fun createAndLoadRewardedAd(adUnitId: String, adlist: List<String>?, position: Int) {
        // Without an attached context no ad is requested and the chain stops.
        this.context?.run {
            RewardedAd.load(
                applicationContext,
                adUnitId,
                getAdRequest(),
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Utils.log("rewardedAd failed to load" + ": " + loadAdError)
                        mRewardedAd = null
                        // A failed load falls through to the next ad type in the list.
                        loadNextAd(adlist, position)
                        AppController.getInstance().putAdFailureEvent(
                            "CreateVideoFragment",
                            "google_admob",
                            "rewarded_ad",
                            loadAdError.getCode().toString(),
                            loadAdError.message
                        )
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        super.onAdLoaded(rewardedAd)
                        mRewardedAd = rewardedAd
                        Utils.log(
                            "RewardedAd loaded success-- shouldReward: $shouldReward noWMVideoExist: ${videoQuizData!!.noWaterMarkVideoExist}"
                        )
                        // shouldReward lives in the companion, so its value is shared by every
                        // instance of this fragment.
                        if (!shouldReward) {
                            showRemoveWaterMarkButton()
                        } else {
                            hideRemoveWaterMarkButton()
                        }
                        mRewardedAd?.setFullScreenContentCallback(
                            object : FullScreenContentCallback() {
                                // Clearing the reference after dismissal keeps a used full-screen
                                // ad from being shown again.
                                override fun onAdDismissedFullScreenContent() {
                                    mRewardedAd = null
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    mRewardedAd = null
                                    // An ad that loaded but could not be shown also moves on to
                                    // the next type.
                                    loadNextAd(adlist, position)
                                }
                            }
                        )
                    }
                })
        }

    }

    var pos = 0

    /**
     * Throws if adlist is null; nothing loads once position passes the last index, and an unknown
     * type string loads nothing.
     */
    fun loadNextAd(adlist: List<String>?, position: Int) {
        if (position <= adlist!!.size - 1) {
            Utils.log("position before incc$position")
            Utils.log("position after incc$pos")
            // The type comes from pos, the index stored by the previous call, before pos moves on.
            // Starting at position 0 with pos 0 reads adlist[0] and sets pos to 1; a later failure
            // at position 1 reads adlist[1] and sets pos to 2.
            val adType = adlist[pos]
            pos = position.plus(1)
            when (adType) {
                "interstitial" -> loadInterstitialAdForRemoveWaterMark(
                    "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    adlist,
                    pos
                )
                "rewarded_interstitial" -> {
                    Utils.log("createAndLoadRewardedInterstitialAd from loadNextAd")
                    createAndLoadRewardedInterstitialAd(
                        "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
                        adlist,
                        pos
                    )
                }
                "rewarded_video" -> createAndLoadRewardedAd(
                    "YOUR_REWARDED_AD_UNIT_ID",
                    adlist,
                    pos
                )
            }
        }
    }

    fun createAndLoadRewardedInterstitialAd(
        adUnitId: String,
        adList: List<String>?,
        position: Int
    ) {
        this.context?.run {
            // This load uses the fragment's context itself, where the rewarded ad uses the
            // application context.
            RewardedInterstitialAd.load(
                this,
                adUnitId,
                AdRequest.Builder().build(),
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        super.onAdLoaded(ad)
                        if (!shouldReward) {
                            showRemoveWaterMarkButton()
                        } else {
                            hideRemoveWaterMarkButton()
                        }
                        rewardedInterstitialAd = ad
                        rewardedInterstitialAd?.setFullScreenContentCallback(
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    rewardedInterstitialAd = null
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    rewardedInterstitialAd = null
                                    loadNextAd(adList, position)
                                }
                            }
                        )
                        Utils.log("RewardedInterstitialAd loaded success")
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Utils.log(
                            "RewardedInterstitialAd failed to load " + " index: " + position
                                .toString() + loadAdError.message + " code:" + loadAdError.code +
                                    " trying to load interstitial ads..."
                        )
                        rewardedInterstitialAd = null
                        loadNextAd(adList, position)
                        AppController.getInstance().putAdFailureEvent(
                            "CreateAiVideoFragment",
                            "google_admob",
                            "rewarded_interstitial_ad",
                            loadAdError.getCode().toString(),
                            loadAdError.message
                        )
                    }
                })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Any exception from saving state is logged and swallowed, so the outState may stay
        // incomplete.
        try {
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            Log.d(
                "status",
                " error in onSaveInstanceState in CreateVideoScreen : " + e.localizedMessage
            )
        }
    }

    var adlist: ArrayList<String> = ArrayList()

    companion object {

        var videoQuizData: Data? = null
        var shouldReward = true
        var isRewardFromPreview = false
    }
}
