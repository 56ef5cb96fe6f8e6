package app.com.brochill.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.ads.AdPlacementUtils
import app.com.brochill.ads.DynamicAdManager
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.ads.models.isActive
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.helpers.AdsUtils
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import app.com.brochill.util.Utils.Companion.log
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.gson.Gson
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(),
    EasyPermissions.PermissionCallbacks,
    View.OnClickListener{

    private var sharebutton: LinearLayout? = null

    private var mPlay: ImageButton? = null
    private var mRewardedAd: RewardedAd? = null
    var dialog: Dialog? = null
    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null
    private var shouldShowRemoveWmBt = false
    private var mInterstitialAdNoWatermark: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var interstitialAdFAN: com.facebook.ads.InterstitialAd? = null
    private var custom_adLayout: LinearLayout? = null
    private var custom_adLayout1: LinearLayout? = null
    private lateinit var topAdPlaceHolder : FrameLayout
    private lateinit var bottomAdPlaceHolder : FrameLayout
    var aePreview: AECompositionView? = null
    private var downlaodProgressBarForShare: DownloadDialog? = null
    private var mAddTextFields: TextView? = null
    var mViewModel: CreateVideoViewModel? = null
    private var removeWmarkBtn: TextView? = null
    private var scaleDownAnim: Animation? = null
    private var scaleUpAnim: Animation? = null
    var videoQuizData: Data? = null

    companion object {
        // Shared across instances: set once the user has earned the watermark-free video.
        private var shouldReward = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.create_video_fragment, container, false)
        // The flag goes on the host activity's window, so it stays in effect after this view is
        // gone unless it is cleared.
        requireActivity().window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        log("CreateVideoFragmentAI onCreateview")
        initRemConfig()
        // videoQuizData must be assigned before the view is created. The non-null assertion here
        // throws otherwise.
        setupToolbar(videoQuizData!!.quizTitle,view)
        initViews(view)
        if (videoQuizData != null) {
            // The top native ad needs all three switches on, including the result slot 0 check.
            toggleNativeTopAd(AdsUtils.isShowAd() && AdsUtils.isShowNativeAd() && AdsUtils.isQuizResultAdSlot0(),view)
            quizVideoAssetsDao = AppDatabase.getsInstance(context).quizVideoAssetsDao()
            // noWaterMarkVideoExist must be non-null. The remove-watermark button is hidden when
            // no watermark-free video exists.
            if (!videoQuizData?.noWaterMarkVideoExist!!){
                hideRemoveWaterMarkButton()
            }
            toggleShareView()
            toggleReplaceAudio()
            sharebutton!!.setOnClickListener {
                showSigninFragment()
            }
            changeAddImagesContent()
            initProgressBarForShare()
            initAlertDialog()
            initClickListeners(view)

            if (videoQuizData!!.inputTextsCount > 0) {
                mAddTextFields!!.visibility = View.VISIBLE
                // Titles are read on the disk thread and then handed back to the UI thread. If the
                // fragment has no activity by then, the update is skipped.
                AppExecutors.getsInstance().diskIO().execute {
                    val titles = mViewModel!!.getLocalTitles()
                    // This cast requires getLocalTitles to return an ArrayList and throws for any
                    // other list type.
                    activity?.runOnUiThread { toggleChangeTextTitles(titles as ArrayList<String>) }
                }
            }
            // On release, show the first available ad that unlocks the watermark-free video.
            removeWmarkBtn?.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    removeWmarkBtn?.startAnimation(scaleUpAnim)
                    // Only the first ad that is non-null here is tried, in this order: rewarded,
                    // rewarded interstitial, interstitial, then the Facebook interstitial. A lower
                    // choice is never shown while a higher one exists.
                    if (mRewardedAd != null) {
                        // Earning the reward does not unlock anything by itself. The unlock only
                        // happens when the user taps imageView13 in the dialog shown below.
                        mRewardedAd?.show(requireActivity(), { rewardItem ->
                            log("reward ad onUserEarnedReward")
                            mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                            val imageView: ImageView = dialog?.findViewById(R.id.imageView13)!!
                            imageView.setOnClickListener {
                                // This flag lives in the companion object, so the unlock carries
                                // over to later instances of this fragment in the same process.
                                shouldReward  = true
                                PreviewVideoFragment.isRewardedAdShow = false
                                PreviewVideoFragment.rewardedAdShowed = true
                                downloadAllResources()
                                startAEPreview()
                                hideRemoveWaterMarkButton()
                                aePreview?.release()
                                dialog?.dismiss()
                                mPlay!!.visibility = View.GONE
                            }
                            dialog?.show()
                        })
                    } else if (rewardedInterstitialAd != null) {
                        log("rewardedlAd is null so looking for rewardedInterstitialAd")
                        // The listener receives this fragment so that it can act on the reward.
                        activity?.let { rewardedInterstitialAd?.show(it, RewardedInterstitialListener(this)) }
                    } else if (mInterstitialAdNoWatermark != null) {
                        activity?.let { mInterstitialAdNoWatermark?.show(it) }
                    } else if (interstitialAdFAN != null) {
                        // An invalidated or not-yet-loaded Facebook ad shows nothing, and no other
                        // ad is tried in its place.
                        if (interstitialAdFAN!!.isAdInvalidated) {
                            Utils.log("ad is invalidated.")
                        } else {
                            // Check if ad is loaded to make sure the ad is ready to show
                            if (interstitialAdFAN!!.isAdLoaded) {
                                // Show the ad
                                interstitialAdFAN?.show()
                            } else Utils.log("interstitialAdFAN not loaded yet.")
                        }
                    } else {
                        Utils.log("NONE of the ads are available.")
                    }
                } else if (event.action == MotionEvent.ACTION_DOWN) {
                    removeWmarkBtn?.startAnimation(scaleDownAnim)
                }
                // Returning true consumes every touch, so the view's own press and click handling
                // never runs for this button.
                true
            }

            // Retry is hidden when the list for the current mode has at most one URL. After the
            // unlock that is the watermark-free list.
            if (shouldReward)
            {
                if (videoQuizData!!.noWaterMarkVideoUrls.size <= 1) {
                    view.findViewById<View>(R.id.try_again).visibility = View.GONE
                }
            }else{
                if (videoQuizData!!.videoUrls.size <= 1) {
                    view.findViewById<View>(R.id.try_again).visibility = View.GONE
                }
            }
            // Dynamic top and bottom slots load only when both ads and native ads are enabled.
            if(AdsUtils.isShowAd() && AdsUtils.isShowNativeAd())
            {
                loadDynamicAdTop()
                loadDynamicAdBottom()
            }

        }
        // This runs whether or not videoQuizData is set, so the custom ad layouts are always
        // looked up.
        initViewsSecond(view)
        Log.d("status", " top : ${AppPreferences.getInstance().getString(AdConstants.QuizTopCustomAd.name,)}" +
                ",bottom : ${AppPreferences.getInstance().getString(AdConstants.QuizBottomCustomAd.name,)}")

        // A slot is enabled only by the stored string "true" or "1". Any other value, or none,
        // leaves the custom banner unloaded.
        if (AppPreferences.getInstance().getString(AdConstants.QuizTopCustomAd.name) == "true" ||
            AppPreferences.getInstance().getString(AdConstants.QuizTopCustomAd.name) == "1")
        {
            loadCustomTopBannerAd(view)
        }
        if (AppPreferences.getInstance().getString(AdConstants.QuizBottomCustomAd.name) == "true" ||
            AppPreferences.getInstance().getString(AdConstants.QuizBottomCustomAd.name) == "1")
        {
            loadCustomBottomBannerAd(view)
        }
        return view
    }

    private fun loadDynamicAdTop()
    {
        // If nothing is stored, fromJson yields null and the slot is hidden. A placement that
        // exists but is inactive leaves visibility as it was.
        val quizTopAds = Gson().fromJson(AppPreferences.getInstance().getString("QUIZ_RESULT_ADSLOT_TOP"), AdPlacementModel::class.java)

        if(quizTopAds!=null) {
            if (isActive(quizTopAds)) {
                AdPlacementUtils().setDynamicAdHeight(quizTopAds, topAdPlaceHolder)
                topAdPlaceHolder.visibility = View.VISIBLE
                DynamicAdManager().showAd(requireActivity(), topAdPlaceHolder, "QUIZ_RESULT_ADSLOT_TOP")
            }
        }else{
            topAdPlaceHolder.visibility = View.GONE
        }
    }

    private fun loadDynamicAdBottom()
    {
        val quizBottomAds = Gson().fromJson(AppPreferences.getInstance().getString("QUIZ_RESULT_ADSLOT_BOTTOM"), AdPlacementModel::class.java)

        if(quizBottomAds!=null) {
            if (isActive(quizBottomAds)) {
                AdPlacementUtils().setDynamicAdHeight(quizBottomAds, bottomAdPlaceHolder)
                bottomAdPlaceHolder.visibility = View.VISIBLE
                DynamicAdManager().showAd(requireActivity(),bottomAdPlaceHolder, "QUIZ_RESULT_ADSLOT_BOTTOM")
            }
        }else{
            bottomAdPlaceHolder.visibility = View.GONE
        }
    }

    private fun loadNativeAdForProgressBar(view: ViewGroup){
        val downloadAds = Gson().fromJson(AppPreferences.getInstance().getString(
            "DOWNLOAD_POPUP_ADSLOT"), AdPlacementModel::class.java)
        if(downloadAds!=null) {
            if (isActive(downloadAds)) {
                AdPlacementUtils().setDynamicAdHeight(downloadAds, view)
                view.visibility = View.VISIBLE
                DynamicAdManager().showAd(requireActivity(),view, "DOWNLOAD_POPUP_ADSLOT")
            }
        }else{
            // The null branch hides the view only after the download dialog has been created.
            if (downlaodProgressBarForShare != null)
            {
                view.visibility = View.GONE
            }
        }
    }

    private fun genAdLoadBuilder(): AdRequest {
        return AdRequest.Builder().build()
    }

    fun hideRemoveWaterMarkButton() {
        // Clearing the flag keeps showRemoveWaterMarkButton from bringing the button back later.
        shouldShowRemoveWmBt = false
        removeWmarkBtn?.setVisibility(View.GONE)
    }

    private fun showRemoveWaterMarkButton() {
        // The button is visible only when a watermark-free video exists and the flag is still set.
        // Otherwise it is hidden.
        if (videoQuizData?.noWaterMarkVideoExist!! && shouldShowRemoveWmBt) {
            log("show removeLog as noWaterMarkVideoExist")
            removeWmarkBtn?.setVisibility(View.VISIBLE)
        } else {
            removeWmarkBtn?.setVisibility(View.GONE)
            log("hide removeLog as noWaterMarkVideo Doesn't Exist")
        }
    }

    private fun initViewsSecond(view: View) {
        custom_adLayout = view.findViewById(R.id.custom_adLayout)
        custom_adLayout1 = view.findViewById(R.id.custom_adLayout1)
    }

    private fun initClickListeners(view: View) {
        mAddTextFields!!.setOnClickListener(this)
        mPlay!!.setOnClickListener(this)
        view.findViewById<View>(R.id.try_again).setOnClickListener(this)
        view.findViewById<View>(R.id.share).setOnClickListener(this)
        view.findViewById<View>(R.id.whatsapp).setOnClickListener(this)
        view.findViewById<View>(R.id.facebook).setOnClickListener(this)
        view.findViewById<View>(R.id.sharechat).setOnClickListener(this)
        view.findViewById<View>(R.id.helo).setOnClickListener(this)
        view.findViewById<View>(R.id.instagram).setOnClickListener(this)
        view.findViewById<View>(R.id.download).setOnClickListener(this)
    }

    private fun loadCustomTopBannerAd(view: View) {
        mViewModel!!.getTopQuizCustomBannerAds()
        activity?.let { mViewModel!!.getmBottomQuizCustomAdLiveEvent().observe(it)
        {responseResource ->
            loadCustomTopBannerAdResponse(this,responseResource)
        } }
    }
}
