package app.com.brochill.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.com.brochill.R
import app.com.brochill.ads.AdPlacementUtils
import app.com.brochill.ads.DynamicAdManager
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.ads.models.isActive
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.AppController
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.ads.InterstitialAd
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private var scaleDownAnim: Animation? = null
    private var scaleUpAnim: Animation? = null
    var mViewModel: CreateVideoViewModel? = null
    var mPlay: ImageButton? = null
    private var linearLayout: LinearLayout? = null
    var videoQuizData: Data? = null
    var aePreview: AECompositionView? = null
    var dialog: Dialog? = null
    private var removeWmarkBtn: TextView? = null
    private var interstitialAdFAN: InterstitialAd? = null
    private var mRewardedAd: RewardedAd? = null
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var mInterstitialAdNoWatermark: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    var downlaodProgressBarForShare: DownloadDialog? = null
    private var custom_adLayout: LinearLayout? = null
    private var custom_adLayout1: LinearLayout? = null
    private var topCustomAdModel: CustomAdModel? = null
    private var bottomCustomAdModel: CustomAdModel? = null
    private var imgCustom: SimpleDraweeView? = null
    private var imgCustom1: SimpleDraweeView? = null
    private var txtCustomAdHeader: TextView? = null
    private var txtCustomAdHeader1: TextView? = null
    private var txtCustomAdDescri: TextView? = null
    private var txtCustomAdDescri1: TextView? = null
    private var btnCustomAd: MaterialButton? = null
    private var btnCustomAd1: MaterialButton? = null
    private var btnCustomDisAd: MaterialButton? = null
    private lateinit var rateAppDao: RateAppDao
    private var mAddTextFields: TextView? = null
    private var shouldShowRemoveWmBt = false
    private var tempDownload = false
    private var tempDownloadPath: String? = null

    private var fromCache = false
    fun getAction(): Runnable {
        return Runnable {
        }
    }
    /*
       Implementing social-sharing feature upon user action
    */
    private var lastSelectedSharingPf: String? = null
    /**
     * Set once a share or download actually proceeds past the permission and storage checks.
     */
    private var shareButtonClicked = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.create_video_fragment, container, false)

        // The interstitial starts loading when the view is created, before any button is pressed,
        // and only when this pref is set.
        if(AppPreferences.getInstance().getBoolean("USE_ANDROIDX_ADS_NEW")) {
            BrochillAdController.getInstance().loadInterstitialAd(requireActivity() as Activity)
        }
        // Must run before the custom ad observers below, which dereference custom_adLayout and
        // custom_adLayout1 with !!.
        initViewsSecond(view)
        val v = view.findViewById<View>(R.id.imageView13)

        // ACTION_DOWN only shrinks the button, and ACTION_UP grows it back and tries the ads.
        // Returning true consumes every event, so no click listener on this view ever fires.
        v.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                removeWmarkBtn?.startAnimation(scaleUpAnim)
                // Ads are tried in a fixed order: rewarded, rewarded interstitial, no-watermark
                // interstitial, then the FAN interstitial. Only the first non-null one is
                // attempted, even if it then fails to show.
                if (mRewardedAd != null) {
                    mRewardedAd?.show(requireActivity() as Activity, OnUserEarnedRewardListener { rewardItem ->
                        Utils.log("reward ad onUserEarnedReward")
                        mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                        (dialog?.findViewById<View>(R.id.imageView13) as ImageView).setOnClickListener {
                            // Marks the reward as granted, so later shares are reported as
                            // watermark-free.
                            shouldReward = true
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
                    Utils.log("rewardedlAd is null so looking for rewardedInterstitialAd")
                    // With no attached activity nothing is shown, and the later ad branches are
                    // not tried either.
                    if (activity != null) {
                    rewardedInterstitialAd?.show(activity as Activity, object : OnUserEarnedRewardListener {
                        override fun onUserEarnedReward(p0: RewardItem) {
                            Utils.log("reward ad onUserEarnedReward")
                            mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                            (dialog?.findViewById<View>(R.id.imageView13) as ImageView).setOnClickListener {
                                shouldReward = true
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
                        }

                    })
                }
                } else if (mInterstitialAdNoWatermark != null) {
                    if (activity != null) {
                        mInterstitialAdNoWatermark?.show(activity as Activity)
                    }
                } else if (interstitialAdFAN != null) {
                    // An invalidated FAN ad is checked before the loaded state, so an ad that is
                    // both is never shown.
                    if (interstitialAdFAN!!.isAdInvalidated) {
                        Utils.log("ad is invalidated.")
                    } else if (interstitialAdFAN!!.isAdLoaded) {
                        interstitialAdFAN?.show()
                    } else {
                        Utils.log("interstitialAdFAN not loaded yet.")
                    }
                } else {
                    Utils.log("NONE of the ads are available.")
                }
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                removeWmarkBtn?.startAnimation(scaleDownAnim)
            }
            true
        }

        // Hidden from the start, and only showRemoveWaterMarkButton makes it visible.
        removeWmarkBtn!!.visibility = View.GONE

        // The custom ad observers are registered only when the pref is set. They are bound to
        // viewLifecycleOwner, so they stop with this view.
        if (AppPreferences.getInstance().getBoolean("SHOW_CUSTOM_ADS")) {
            // custom top ad layout
            mViewModel?.getmTopQuizCustomAdLiveEvent()?.observe(viewLifecycleOwner, Observer { responseResource: Resource<CustomAdModel?> ->
                if (responseResource.data != null) {
                    Log.d("status", " top : " + Gson().toJson(responseResource.data))
                    topCustomAdModel = responseResource.data
                    // A non-null model shows and fills its layout. Null data hides that layout.
                    custom_adLayout!!.visibility = View.VISIBLE
                    BrochillAdController.getInstance().populateCustomAd(topCustomAdModel, custom_adLayout)
                } else {
                    Log.d("status", " getmTopQuizCustomAdLiveEvent : null")
                    custom_adLayout!!.visibility = View.GONE
                }
            })

            // custom bottom ad layout
            mViewModel?.getmBottomQuizCustomAdLiveEvent()?.observe(viewLifecycleOwner, Observer { responseResource: Resource<CustomAdModel?> ->
                if (responseResource.data != null) {
                    Log.d("status", " bottom : " + Gson().toJson(responseResource.data))
                    bottomCustomAdModel = responseResource.data
                    custom_adLayout1!!.visibility = View.VISIBLE
                    BrochillAdController.getInstance().populateCustomAd(bottomCustomAdModel, custom_adLayout1)
                } else {
                    Log.d("status", " getmBottomQuizCustomAdLiveEvent : null")
                    custom_adLayout1!!.visibility = View.GONE
                }
            })

            // bind String key for custom ad string
            mViewModel?.getStringFromPref()
        }

        view.findViewById<View>(R.id.download).setOnClickListener {
            AppController.getInstance().putEvent(FirebaseEvents.create_video_download.toString())
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                val context = fragmentActivity as Context
                // Without the storage permission the request is started and nothing else happens.
                // The share flow runs only when permission is held and free space is reported.
                if (ContextCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions()
                } else if (CommonUtils.getAvailableInternalMemorySize()) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    // The dialog's window size is set after show().
                    downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    downlaodProgressBarForShare?.let { it.filenameTextView.text = videoQuizData?.quizTitle }
                    lastSelectedSharingPf = "download"
                    // A path from an earlier export is shared directly, skipping another export.
                    if (tempDownload) {
                        Utils.log("tempDownload true")
                        shareVideo(tempDownloadPath)
                    } else {
                        // Logs the line number of one frame of the current stack trace. Which
                        // frame index 2 refers to depends on the runtime.
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    // shouldReward decides which share report is sent. videoQuizData must be set
                    // here, or the !! throws after the export has already started.
                    if (shouldReward) mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "download") else mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "download")
                } else {
                    Toast.makeText(context, AppPreferences.getInstance().getString("low_mem_toast"), Toast.LENGTH_SHORT).show()
                }
            }
        }
        view.findViewById<View>(R.id.whatsapp).setOnClickListener {
            // fromCache is true only while shareThirdLayout runs, so only code it runs
            // synchronously sees it set.
            fromCache = true
            shareThirdLayout("whatsapp")
            fromCache = false
        }
        // The running preview is released before a new one starts.
        view.findViewById<View>(R.id.try_again).setOnClickListener {
            // restart the preview from scratch
            aePreview?.release()
            startAEPreview()
        }
        adLoadCount.adCount
        return view
    }

    /**
     * A missing or empty pref parses to null and hides the slot. A present but inactive slot
     * leaves the visibility as it was.
     */
    private fun loadDynamicAdForProgressBar(view: ViewGroup) {
        val slotModelString = Gson().fromJson(AppPreferences.getInstance().getString("DOWNLOAD_POPUP_ADSLOT"), AdPlacementModel::class.java)
        if (slotModelString != null) {
            if (slotModelString.isActive) {
                // The slot's height is set before it is made visible and filled.
                AdPlacementUtils().setDynamicAdHeight(slotModelString, view)
                view.visibility = View.VISIBLE
                DynamicAdManager().showAd(requireActivity() as Activity, view, "DOWNLOAD_POPUP_ADSLOT")
            }
        } else {
            view.visibility = View.GONE
        }

    }

    /**
     * A plain request with no extra targeting or parameters.
     */
    private fun genAdLoadBuilder(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Clearing the flag keeps showRemoveWaterMarkButton from showing the button again.
     */
    fun hideRemoveWaterMarkButton() {
        shouldShowRemoveWmBt = false
        if (removeWmarkBtn != null) removeWmarkBtn!!.visibility = View.GONE
    }

    private fun showRemoveWaterMarkButton() {
        // Both conditions must hold. The !! throws if videoQuizData or its noWaterMarkVideoExist
        // flag is null.
        if (videoQuizData?.noWaterMarkVideoExist!! && shouldShowRemoveWmBt) {
            Utils.log("show removeLog as noWaterMarkVideoExist")
            removeWmarkBtn?.visibility = View.VISIBLE
        } else {
            removeWmarkBtn?.visibility = View.GONE
            Utils.log("hide removeLog as noWaterMarkVideo Doesn't Exist")
        }
    }

    private fun initViewsSecond(view: View) {
        linearLayout = view.findViewById<View>(R.id.image_editing) as LinearLayout
        custom_adLayout = view.findViewById<View>(R.id.custom_adLayout) as LinearLayout
        custom_adLayout1 = view.findViewById<View>(R.id.custom_adLayout1) as LinearLayout

        imgCustom = view.findViewById(R.id.imageCustomBanner)
        txtCustomAdHeader = view.findViewById(R.id.banner_title)
        txtCustomAdDescri = view.findViewById(R.id.banner_description)
        btnCustomAd = view.findViewById(R.id.action_success)
        btnCustomDisAd = view.findViewById(R.id.action_dismiss)

        imgCustom1 = view.findViewById(R.id.imgCustom1)
        txtCustomAdHeader1 = view.findViewById(R.id.txtCustomAdHeader1)
        txtCustomAdDescri1 = view.findViewById(R.id.txtCustomAdDescri1)
        btnCustomAd1 = view.findViewById(R.id.btnCustomAd1)
    }



    /**
     * Every view here is routed to this fragment's onClick. Setting a listener replaces any
     * listener set earlier on the same view.
     */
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

    /**
     * The same share flow as the download button, but under share3. The watermark-free report is
     * tagged "share3", while the normal report is tagged "share".
     */
    private fun initClickListeners3(view: View) {
        mAddTextFields!!.setOnClickListener(this)
        mPlay!!.setOnClickListener(this)
        view.findViewById<View>(R.id.try_again).setOnClickListener(this)
        view.findViewById<View>(R.id.share3).setOnClickListener { v: View? ->
            AppController.getInstance().putEvent(FirebaseEvents.valueOf("create_video_actionshare3"))
            if (requireActivity() != null) {
                if (ContextCompat.checkSelfPermission(requireContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions()
                } else if (CommonUtils.getAvailableInternalMemorySize()) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    downlaodProgressBarForShare?.let { it.filenameTextView.text = videoQuizData?.quizTitle }
                    lastSelectedSharingPf = "share"
                    if (tempDownload) {
                        Utils.log("tempDownload true")
                        shareVideo(tempDownloadPath) //sharing in app or complete package
                    } else {
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    if (shouldReward) mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "share3") else mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "share")
                } else {
                    Toast.makeText(requireContext(), AppPreferences.getInstance().getString("low_mem_toast"), Toast.LENGTH_SHORT).show()
                }
            }
        }
        view.findViewById<View>(R.id.whatsapp3).setOnClickListener { v: View? ->
            AppController.getInstance().putEvent(FirebaseEvents.valueOf("create_video_actionwhatsapp3"))
            fromCache = true
            shareThirdLayout("whatsapp")
            fromCache = false
        }
        view.findViewById<View>(R.id.facebook3).setOnClickListener { v: View? ->
            AppController.getInstance().putEvent(FirebaseEvents.valueOf("create_video_actionfacebook3"))
            fromCache = true
            shareThirdLayout("facebook")
            fromCache = false
        }
        view.findViewById<View>(R.id.sharechat).setOnClickListener { v: View? ->
            AppController.getInstance().putEvent(FirebaseEvents.valueOf("create_video_actionsharechat"))
            fromCache = true
            shareThirdLayout("sharechat")
            fromCache = false
        }
        view.findViewById<View>(R.id.helo).setOnClickListener { v: View? ->
            AppController.getInstance().putEvent(FirebaseEvents.valueOf("create_video_actionhelo"))
            fromCache = true
            shareThirdLayout("helo")
            fromCache = false
        }
        view.findViewById<View>(R.id.instagram3).setOnClickListener { v: View? ->
            AppController.getInstance().putEvent(FirebaseEvents.valueOf("create_video_actioninstagram3"))
            fromCache = true
            shareThirdLayout("instagram")
            fromCache = false
        }
        // This button only logs its event.
        view.findViewById<View>(R.id.download3).setOnClickListener { v: View? -> AppController.getInstance().putEvent(FirebaseEvents.valueOf("create_video_actiondownload3")) }
    }

    /**
     * Companion members are shared by every instance of this fragment and outlive it. Inside the
     * class an unqualified videoQuizData resolves to the instance property, not to this companion
     * one.
     */
    companion object {
        var videoQuizData: Data? = null
        var isRewardFromPreview = false
        /**
         * Starts true, so unless something resets it, a share is reported through
         * sharedVideoWithoutWatermarl rather than sendVideoShareInfo.
         */
        var shouldReward = true
    }
}
