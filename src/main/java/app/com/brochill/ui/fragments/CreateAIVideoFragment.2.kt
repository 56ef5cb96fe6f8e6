package app.com.brochill.ui.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.ui.listeners.OnTryAgainListener
import app.com.brochill.util.TinyDB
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
import com.lansosdk.LanSongAe.LSOLoadAeJsons
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private val TAG = CreateAIVideoFragment::class.java.simpleName
    private val ARG_QUIZ_DETAILS = "param1"

    lateinit var mContext: Context

    private var videoQuizData: Data? = null

    private var adlist: ArrayList<String>? = null

    private var pos = 0

    private var createVideoAssetsResponse: CreateVideoAssetsResponse? = null

    private lateinit var addOrReplaceImage: AddOrReplaceImages

    private lateinit var removeImagebyLang: RemoveImagePojo

    private var aeAsset: AEAsset? = null

    private var aePreview: AECompositionView? = null

    private var clearImagesTextView: TextView? = null

    private var mAddImages: TextView? = null

    private var imagesAdapter: ImagesAdapter? = null

    private var mCallback: OnTryAgainListener? = null

    private var mImagesListRecyclerView: RecyclerView? = null

    private var mViewModel: CreateVideoViewModel? = null

    companion object {
        /**
         * Lives in the companion, so the value outlives this fragment and is seen by every
         * instance.
         */
        var shouldReward = false
    }

    private fun toggleClearImageAndAddImagesButton(imagesCount: Int) {
        when (imagesCount) {
            // With no images, only the add button stays visible. The clear button and the image
            // list are hidden.
            0 -> {
                Log.d("status", " add images called : $imagesCount ")
                initAddImagesTextView()
                initClearImagesTextView()
                clearImagesTextView?.visibility = View.GONE
                mImagesListRecyclerView?.visibility = View.GONE
            }
            1 -> {
                // Localized labels fall back to the bundled strings until they are loaded
                mAddImages!!.text = if (::addOrReplaceImage.isInitialized) {
                    addOrReplaceImage.replaceImage!!
                } else {
                    resources.getString(R.string.upload_one_photo)
                }
                // The label is set even when the button is hidden, so it is already correct when
                // the button is shown.
                if (mViewModel?.clearImageEnable!!) {
                    clearImagesTextView?.apply {
                        visibility = View.VISIBLE
                        text = removeImagebyLang.removeImage!!
                    }
                } else {
                    clearImagesTextView?.apply {
                        visibility = View.GONE
                        text = resources.getString(R.string.remove_one_photo)
                    }
                }
            }
            else -> {
                mAddImages!!.text = if (::addOrReplaceImage.isInitialized) {
                    // The label shows the number of images the template takes, not how many are
                    // picked.
                    String.format(addOrReplaceImage.replaceImages!!, videoQuizData?.inputImagesCount)
                } else {
                    String.format(getString(R.string.upload_no_photos), videoQuizData?.inputImagesCount)
                }
                if (mViewModel?.clearImageEnable!!) {
                    clearImagesTextView?.apply {
                        visibility = View.VISIBLE
                        text = String.format(removeImagebyLang.removeImages!!, imagesAdapter?.imagesCount())
                    }
                } else {
                    clearImagesTextView?.apply {
                        visibility = View.GONE
                        // Hidden, but the label still counts the images currently in the adapter.
                        text = String.format(getString(R.string.remove_multiple_photo), imagesAdapter!!.getImages().size)
                    }
                }
            }
        }
    }

    /**
     * The output has the same length and order as the input. Empty slots become null so later
     * images keep their positions in the template.
     */
    private fun formatImagesInAePreviewToString(images: List<ImagesInAePreview>): List<String?> {
        val imageList = mutableListOf<String?>()
        for (image in images) {
            if (image.uri.isNullOrEmpty()) {
                imageList.add(null)
            } else {
                imageList.add(image.uri!!)
            }
        }

        return imageList.toList()
    }

    private fun loadNewImagesIntoAeJson(json1Path: String, json2Path: String, images: List<String>) {
        // Only the first loaded drawable is used, even though both JSON paths are loaded.
        LSOLoadAeJsons.loadAsync(context, arrayOf(json1Path, json2Path)) { drawables ->
            if (drawables != null && drawables.isNotEmpty()) {
                aeAsset?.drawable1 = null
                aeAsset?.drawable1 = drawables[0]
                // Width and height must be set on the quiz data, or the !! throws inside the load
                // callback.
                aeAsset?.showImages(context, images, videoQuizData?.videoWidth!!, videoQuizData?.videoHeight!!)
                aeAsset?.replaceJsonAsset()
                if (aeAsset?.drawable1 != null)
                    // The preview starts only once the draw pad has its size. Errors while
                    // starting are printed and otherwise ignored.
                    aePreview!!.setDrawPadSize(aeAsset?.drawable1?.jsonWidth!!, aeAsset?.drawable1?.jsonHeight!!) { width, height ->
                        try {
                            startAEPreview()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
            } else {
                Utils.log("drawable are null")
            }
        }
    }

    private fun saveImagesLocal(a: List<String?>) {
        val db = TinyDB(requireContext())
        // Replaces any list already stored under "images".
        db.putListString("images", ArrayList(a))
    }

    override fun onDetach() {
        super.onDetach()
        mCallback = null
        Utils.log("onDetach")
        // Removes only the observers registered with this fragment as owner, so they do not
        // outlive the attachment.
        if (mViewModel!!.getmTopQuizCustomAdLiveEvent().hasObservers())
            mViewModel!!.getmTopQuizCustomAdLiveEvent().removeObservers(this)
        if (mViewModel!!.getmBottomQuizCustomAdLiveEvent().hasObservers())
            mViewModel!!.getmBottomQuizCustomAdLiveEvent().removeObservers(this)
    }

    /**
     * The quiz data travels in the arguments bundle so it survives the fragment being recreated.
     */
    fun newInstance(quizData: Data?): CreateAIVideoFragment {
        val fragment = CreateAIVideoFragment()
        val args = Bundle()
        args.putParcelable(ARG_QUIZ_DETAILS, quizData)
        fragment.arguments = args
        return fragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assets are read from remote config again on every attach.
        createVideoAssetsResponse = Utils.getCreateVideoAssetsFromRemConfig()
        // The host must implement OnTryAgainListener, or attaching fails with a RuntimeException.
        if (context is OnTryAgainListener) {
            try {
                mContext = context
                mCallback = activity as OnTryAgainListener?
            } catch (e: ClassCastException) {
                Log.e(TAG, "Fragment" + e.message)
            }
        } else {
            throw RuntimeException("$context must implement $TAG")
        }
    }

    private var mRewardedAd: RewardedAd? = null

    fun createAndLoadRewardedAd(adUnitId: String, adList: List<String>?, position: Int) {
        // A detached fragment has no context, so no ad is requested and the waterfall stops here.
        val context = context ?: return
        RewardedAd.load(
                context.applicationContext, adUnitId, getAdRequest(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        super.onAdLoaded(rewardedAd)
                        mRewardedAd = rewardedAd
                        Utils.log("RewardedAd loaded success-- shouldReward: $shouldReward noWMVideoExist: ${videoQuizData!!.noWaterMarkVideoExist}")
                        // shouldReward is shared by every instance, so a reward already earned
                        // keeps the button hidden even after a new ad loads.
                        if (!shouldReward) {
                            showRemoveWaterMarkButton()
                        } else {
                            hideRemoveWaterMarkButton()
                        }
                        // If the loaded ad cannot be shown, the next ad type in the list is tried
                        // instead.
                        mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                loadNextAd(adList, position)
                            }
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Utils.log("rewardedAd failed to load: $adError")
                        // Cleared so a stale ad from an earlier load is never shown after a
                        // failure.
                        mRewardedAd = null
                        loadNextAd(adList, position)
                    }
                })
    }

    fun loadNextAd(adlist: List<String>?, position: Int) {
        // Only move on when another ad type follows the current one
        if (position < adlist!!.size - 1) {
            Utils.log("position before incc" + position)
            // Stored so the fragment remembers which entry of the list is currently being tried.
            pos = position + 1
            Utils.log("position after incc" + pos)

            // An entry matching none of these types ends the chain with nothing loaded.
            when (adlist[pos]) {
                "rewarded_video" -> {
                    createAndLoadRewardedAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID", adlist, pos)
                }
                "interstitial" -> {
                    loadInterstitialAdForRemoveWaterMark("YOUR_INTERSTITIAL_AD_UNIT_ID", adlist, pos)
                }
                "rewarded_interstitial" -> {
                    Utils.log("createAndLoadRewardedInterstitialAd from loadNextAd")
                    createAndLoadRewardedInterstitialAd("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID", adlist, pos)
                }
            }
        }
    }

    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    fun createAndLoadRewardedInterstitialAd(adUnitId: String, adList: List<String>?, position: Int) {
        val adRequest = AdRequest.Builder().build()
        // Same detached-fragment guard as the rewarded path. The request is built before the check
        // but goes unused if it returns.
        val context = context?: return
        RewardedInterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedInterstitialAd) {
                    super.onAdLoaded(rewardedAd)
                    if (!shouldReward) {
                        showRemoveWaterMarkButton()
                    } else {
                        hideRemoveWaterMarkButton()
                    }
                    // Kept on the fragment so it can be shown later and the failure callbacks
                    // below can clear it.
                    this@CreateAIVideoFragment.rewardedInterstitialAd= rewardedAd
                    this@CreateAIVideoFragment.rewardedInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            loadNextAd(adList, position)
                        }
                    }
                    Utils.log( "RewardedInterstitialAd loaded success");
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Utils.log( "RewardedInterstitialAd failed to load  index: " + position + adError.message + " code:" + adError.code +" trying to load interstitial ads...");

                    rewardedInterstitialAd = null
                    loadNextAd(adList, position)
                }
            })
    }


}
