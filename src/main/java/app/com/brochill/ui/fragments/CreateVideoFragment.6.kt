package app.com.brochill.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.database.AppDatabase
import app.com.brochill.helpers.AdsUtils
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions
import com.google.android.gms.ads.interstitial.InterstitialAd as GmsInterstitialAd

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private fun loadFANInterstitialAd(adUnitId: String, adlist: List<String?>, pos: Int) {
        interstitialAdFAN = InterstitialAd(activity, adUnitId)
        val loadAdConfig= interstitialAdFAN!!.buildLoadAdConfig()?.withAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
                // Interstitial ad displayed callback
                Utils.log("Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                // Interstitial dismissed callback
                Utils.log("Interstitial ad dismissed.")

                // Runs only after the ad is closed. It needs the dialog from initAlertDialog,
                // because the non-null ImageView cast does not accept a missing view.
                val removeLogoButton = dialog?.findViewById<View>(R.id.imageView13) as ImageView
                mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                removeLogoButton.setOnClickListener {
                    // Set first, so any interstitial that loads after this hides the
                    // remove-watermark button instead of showing it.
                    shouldReward = true
                    downloadAllResources()
                    startAEPreview()
                    hideRemoveWaterMarkButton()
                    aePreview?.release()
                    dialog?.dismiss()
                    mPlay!!.visibility = View.GONE
                }
                dialog?.show()
            }



            override fun onError(ad: Ad?, adError: AdError?) {
                // Ad error callback
                Utils.log(
                    "Interstitial ad failed to load: " + adError?.errorMessage + adError?.errorCode
                )
                // With no ad to show, the watermark cannot be removed, so the button is hidden.
                hideRemoveWaterMarkButton()

                AppController.getInstance()
                    .putAdFailureEvent(
                        "CreateAiVideoFragment",
                        "fan",
                        "interstitial",
                        adError?.errorCode.toString(), adError?.errorMessage
                    )

            }

            override fun onAdLoaded(ad: Ad?) {
                // Interstitial ad is loaded and ready to be displayed
                if (!shouldReward) showRemoveWaterMarkButton() else hideRemoveWaterMarkButton()
                Utils.log("Interstitial ad is loaded and ready to be displayed!")
            }

            override fun onAdClicked(ad: Ad?) {
                // Ad clicked callback
                Utils.log("Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad?) {
                // Ad impression logged callback
                Utils.log("Interstitial ad impression logged!")
            }
        })?.build()

        interstitialAdFAN!!.loadAd(
            loadAdConfig
        )
    }
        private val adRequest: AdRequest
        private get() {
            // A new request is built on every read of this property.
            return AdRequest.Builder().build()
        }

        private fun loadInterstitialAd() {
            // requireContext throws when detached, so loading is skipped without an activity.
            if (activity != null) GmsInterstitialAd.load(
                requireContext(),
                resources.getString(R.string.ad_interstitial_try_again_id),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: GmsInterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        // Only success is handled, so a failed load leaves mInterstitialAd
                        // unchanged.
                        mInterstitialAd = interstitialAd
                    }
                })
        }

        var pos = 0
    var adlist : ArrayList<String?> ?=null
        /**
         * Part of a waterfall over adlist. pos is the index of adUnitId, and both parameters
         * shadow the fields of the same names.
         */
        fun loadInterstitialAdForRemoveWaterMark(adUnitId: String, adlist: List<String?>, pos: Int) {
            if (activity != null) GmsInterstitialAd.load(
                requireActivity().applicationContext,
                adUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: GmsInterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        if (!shouldReward) showRemoveWaterMarkButton() else hideRemoveWaterMarkButton()

                        mInterstitialAdNoWatermark = interstitialAd
                        Utils.log("mInterstitialAdNoWatermark loaded success ")
                        mInterstitialAdNoWatermark?.setFullScreenContentCallback(
                            WatermarkAdCallback(
                                this@CreateVideoFragment,
                                adlist,
                                pos
                            )
                        )
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Utils.log("mInterstitialAdNoWatermark failed to load... index: $pos ${loadAdError.message} ${loadAdError.code} ")
                        // Moves on to the next unit in adlist after a failure.
                        loadNextAd(adlist, pos)

                        AppController.getInstance()
                            .putAdFailureEvent(
                                "CreateAiVideoFragment",
                                "google_admob",
                                "rewarded_video_ad",
                                loadAdError.code.toString(), loadAdError.message
                            )
                    }
                })
        }


        fun renderVideoAgain() {
            // Runs only while pos is a valid index. For example, with 3 units and pos 3, nothing
            // happens.
            if (adlist != null && adlist!!.size>pos){
                loadInterstitialAdForRemoveWaterMark(
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    adlist!!, pos
                )
                Utils.log("mInterstitialAdNoWatermark onAdDismissedFullScreenContent RewardUser here...")
                val removeLogoButton = dialog?.findViewById<View>(R.id.imageView13) as ImageView
                mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                removeLogoButton.setOnClickListener {
                    shouldReward = true
                    downloadAllResources()
                    startAEPreview()
                    hideRemoveWaterMarkButton()
                    aePreview?.release()
                    dialog?.dismiss()
                    mPlay!!.visibility = View.GONE
                }
                dialog?.show()
            }
        }


        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val view = inflater.inflate(R.layout.create_video_fragment, container, false)
            // The flag is set on the activity's window, so it applies to the whole activity, not
            // just this fragment.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            this@CreateVideoFragment.secondRenderer= AECompositionView(requireContext())

            Utils.log("CreateVideoFragment onCreateview")
            initRemConfig()
            setupToolbar(videoQuizData!!.quizTitle, view)
            initViews(view)
      if (videoQuizData != null) {
                toggleNativeTopAd(
                    AdsUtils.isShowAd() && AdsUtils.isShowNativeAd() && AdsUtils.isQuizResultAdSlot0(),
                    view
                )
                quizVideoAssetsDao = AppDatabase.getsInstance(context).quizVideoAssetsDao()
                // With no watermark-free variant, there is nothing to unlock, so the button is
                // hidden.
                if (!videoQuizData?.noWaterMarkVideoExist!!)
                    hideRemoveWaterMarkButton()
                toggleShareView()
                toggleReplaceAudio()
                sharebutton!!.setOnClickListener { showSigninFragment() }
                changeAddImagesContent()
                initProgressBarForShare()
                initAlertDialog()
                initClickListeners(view)
                initClickListeners3(view)
                // Titles are read on the disk thread and applied on the UI thread. activity?.
                // skips the update if the fragment has detached.
                if (videoQuizData!!.inputTextsCount > 0) {
                    mAddTextFields!!.visibility = View.VISIBLE
                    AppExecutors.getsInstance().diskIO().execute {
                        val localTitles =
                            mViewModel!!.localTitles
                        activity?.runOnUiThread {
                            toggleChangeTextTitles(localTitles as ArrayList<String>)
                        }
                    }
                }

                removeWmarkBtn?.setOnTouchListener { v: View?, event: MotionEvent? ->
                    onRemoveWatermarkTouch(
                        v!!, event!!
                    )
                }
                // Try again is hidden when the current variant has 1 URL or fewer, because there
                // is no other render to switch to.
                if (shouldReward) {
                    if (videoQuizData!!.noWaterMarkVideoUrls.size <= 1) {
                        view.findViewById<View>(R.id.try_again).visibility = View.GONE
                    }
                } else {
                    if (videoQuizData!!.videoUrls.size <= 1) view.findViewById<View>(R.id.try_again).visibility =
                        View.GONE
                }

                if (AdsUtils.isShowAd() && AdsUtils.isShowNativeAd()) {
                    loadDynamicAdTop()
                    loadDynamicAdBottom()
                }

            }
            initViewsSecond(view)
            Log.d(
                "status",
                " top : " + AppPreferences.getInstance()
                    .getString(AdConstants.QuizTopCustomAd.name) + ","
                        + "bottom : " + AppPreferences.getInstance()
                    .getString(AdConstants.QuizBottomCustomAd.name)
            )

            // The remote flag is on only for the strings "true" or "1". Any other value, including
            // a missing one, leaves the top custom ad hidden.
            if (AppPreferences.getInstance()
                    .getString(AdConstants.QuizTopCustomAd.name) == "true" || AppPreferences.getInstance()
                    .getString(
                        AdConstants.QuizTopCustomAd.name
                    ) == "1"
            ) {
                bc_customAd_Top!!.visibility = View.VISIBLE
                loadCustomTopBannerAd(view)
            }

            // The bottom custom ad uses the same "true" or "1" rule.
            if (AppPreferences.getInstance()
                    .getString(AdConstants.QuizBottomCustomAd.name) == "true" || AppPreferences.getInstance()
                    .getString(
                        AdConstants.QuizBottomCustomAd.name
                    ) == "1"
            ) {
                loadCustomBottomBannerAd(view)
            }


            val activity = activity
            // The activity is the lifecycle owner here, so these observers live as long as the
            // activity, not the fragment's view.
            if (activity != null) {
                mViewModel!!.getmBottomQuizCustomAdLiveEvent()
                    .observe(activity) { responseResource -> onBottomCustomAdLive(responseResource) }
            }

            val activity1 = activity
            if (activity1 != null) {
                mViewModel!!.getmTopQuizCustomAdLiveEvent()
                    .observe(activity1) { responseResource -> onTopCustomAdLive(responseResource) }
            }

            if (linearLayout != null && videoQuizData != null) {
                // The image section appears only when the quiz takes at least one input image. A
                // count of zero or less hides it.
                linearLayout!!.visibility =
                    if (videoQuizData!!.inputImagesCount <= 0) View.GONE else View.VISIBLE
            }

            secondRendererDownload!!.setOnClickListener {
                onDownloadClick(
                    it
                )
            }
            secondRendererWhatsApp!!.setOnClickListener { onWhatsAppClick(it) }

            secondRendererPlayAgain!!.setOnClickListener {
                onPlayAgainClick(
                    it
                )
            }
            this@CreateVideoFragment.lensData.applyFilter
            return view
        }


    }
