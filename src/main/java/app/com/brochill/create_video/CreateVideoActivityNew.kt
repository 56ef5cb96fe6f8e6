/*
 * Hosts the video-creation screen. It parses the quiz and studio JSON passed in the intent and
 * decides from the quiz's AI detail items whether the video is an AI video. It then places either
 * a text-video fragment and an image picker, or an AI-video fragment and an AI image picker, into
 * two containers. Image-picker callbacks and the five share-button taps are forwarded to whichever
 * video fragment matches isAIVideo, so that flag must be settled before fragments are added.
 * Alongside this it loads ads chosen by stored preferences and view-model live data, and onDestroy
 * releases the ad objects it created.
 */
package app.com.brochill.create_video

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AdsUtils
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.ui.activity.CustomBaseActivity
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.ui.fragments.images.photoediting.ImagePickerFragment
import app.com.brochill.ui.listeners.OnTryAgainListener
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.NavMenuUtils
import app.com.brochill.util.TinyDB
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson

import java.io.File

/**
 * Implements both picker listener interfaces so either picker type can call back here; the retry
 * listener's onClick does nothing.
 */
class CreateVideoActivityNew : CustomBaseActivity(), AiImagePickerFragment.ImagePickerListener, ImagePickerFragment.ImagePickerListener, OnTryAgainListener {
    /**
     * Quiz description parsed from the "video_data" extra. It stays null when that extra is
     * missing or empty, and then no video fragments are created.
     */
    private var videoQuizData: Data? = null
    private var mViewModel: CreateVideoViewModel? = null
    private var mQuizId: String? = null
    /**
     * Copied from videoQuizData: the number of images the video template takes, and the target
     * size for the view model's selectedImages.
     */
    private var inputImagesCount: Int? = null
    private var inputTextsCount: Int? = null
    var videotitle: TextView? = null
    /**
     * Set only inside the branch of init that has valid quiz and studio data, and read only in
     * that branch, so it is never read uninitialised there.
     */
    private lateinit var inputTextData: ArrayList<FontDetails>
    private var imagePickerFragment: ImagePickerFragment? = null
    private var createVideoTextFragment: CreateVideoTextFragment? = null
    private var createAIVideoSubFragment: CreateAIVideoSubFragment? = null
    private var aiImagePickerFragment: AiImagePickerFragment? = null
    private var isFromNotification: String? = null
    /**
     * Chooses the AI fragments over the text fragments, and routes every picker callback and share
     * tap.
     */
    var isAIVideo: Boolean = false
    /**
     * Filled from the first AI detail item's feature name in getSelectedLocalImages. It serves as
     * the stored-list key for earlier picked images and is handed to the AI picker.
     */
    var aiTypeTag: String = ""
    /**
     * Kept so a reload can destroy the previous native ad and onDestroy can release the current
     * one.
     */
    private var unifiedNativeAdTop: NativeAd? = null
    /**
     * Each banner view is kept only so onDestroy can destroy it; the ones not created for the
     * current ad setup stay null.
     */
    private var mAdViewTopMediumRect: AdView? = null
    private var mAdViewTopLargeBanner: AdView? = null
    private var mAdViewBottomMediumRect: AdView? = null
    var backImage: ImageView? = null
    private var studioDetail: StudioInfo? = null
    /**
     * Containers for the top and bottom custom ads. They are bound in initViews and shown or
     * hidden by the live-data observers at the end of init.
     */
    var custom_adLayout: LinearLayout? = null
    var custom_adLayout1: LinearLayout? = null

    companion object {
        /**
         * Points at the most recently created instance. Because it is lateinit, reading it before
         * any onCreate has run throws.
         */
        lateinit var createVideoActivityInstance: CreateVideoActivityNew
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_video_new)
        // Assigned before init so that code reached during init through the companion already sees
        // this instance.
        createVideoActivityInstance = this
        init()
        // Listeners are wired after init. Each one reads isAIVideo and the fragment fields when
        // clicked, not when registered.
        shareButtonClickEvents()
    }

    fun initViews() {
        custom_adLayout = findViewById(R.id.custom_adLayout)
        custom_adLayout1 = findViewById(R.id.custom_adLayout1)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Observer removal is guarded by hasObservers. Each ad object is then destroyed through a safe
     * call, which skips the ones never built for the current ad configuration.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mViewModel!!.getmTopQuizCustomAdLiveEvent().hasObservers()) {
            mViewModel!!.getmTopQuizCustomAdLiveEvent().removeObservers(this)
        }
        if (mViewModel!!.getmBottomQuizCustomAdLiveEvent().hasObservers()) {
            mViewModel!!.getmBottomQuizCustomAdLiveEvent().removeObservers(this)
        }
        mAdViewTopMediumRect?.destroy()
        mAdViewTopLargeBanner?.destroy()
        mAdViewBottomMediumRect?.destroy()
        unifiedNativeAdTop?.destroy()
        NavMenuUtils().freeMemory()
    }

    /**
     * Needs setContentView to have run; the non-null assertion throws if the layout lacks a
     * video_title view.
     */
    private fun setupToolbar(title: String) {
        videotitle = findViewById(R.id.video_title)
        videotitle!!.text = title
    }

    /**
     * Order matters here. Views are bound first, and the view model exists before any branch uses
     * it. getSelectedLocalImages runs before the pickers are built because it sets aiTypeTag,
     * which the AI picker receives.
     */
    fun init() {
        initViews()
        backImage = findViewById(R.id.img_back)

        backImage?.setOnClickListener {
            onBackPressed()
        }
        mViewModel = ViewModelProviders.of(this, Injector.createVideoFactory(this)).get(CreateVideoViewModel::class.java)
        // Both extras are JSON. Gson returns null for a null string, so a missing studio_details
        // extra also skips the whole setup below.
        if (intent.hasExtra("video_data") && !(intent.getStringExtra("video_data")).isNullOrEmpty()) {
            videoQuizData = Gson().fromJson(intent.getStringExtra("video_data"), Data::class.java)
            studioDetail = Gson().fromJson(intent.getStringExtra("studio_details"), StudioInfo::class.java)
            isFromNotification = intent.getStringExtra("is_from_notification")
            if (videoQuizData != null && mViewModel != null && studioDetail != null) {
                mQuizId = videoQuizData?.quizId
                inputImagesCount = videoQuizData?.inputImagesCount
                inputTextsCount = videoQuizData?.inputTextsCount
                inputTextData = videoQuizData?.inputTextData as ArrayList<FontDetails>
                // Each pass overwrites isAIVideo, so only the last item counts. Types "text" then
                // any other value give true; the reverse order gives false. An empty list leaves
                // it false.
                if (videoQuizData?.aiDetailsItems!!.isNotEmpty()) {
                    for (item in videoQuizData?.aiDetailsItems!!) {
                        isAIVideo = !item.aiFeatureType.equals("text")
                    }
                }
                // The native container's visibility follows the three AdsUtils checks. The native
                // ad itself loads only when the quiz_result_adslot_top preference is also on.
                toggleNativeTopAd(if (AdsUtils.isShowAd() && AdsUtils.isShowNativeAd() && AdsUtils.isQuizResultAdSlot0()) true else false)
                // With native ads enabled, the top slot holds a native ad and the bottom slot a
                // medium rectangle. Otherwise the top slot holds a banner whose size comes from a
                // preference, with the same bottom rectangle. Top banners go in ad_block_small and
                // the bottom one in ad_block.
                if (AdsUtils.isShowAd()) {
                    if (AdsUtils.isShowNativeAd()) {
                        if (AppPreferences.getInstance().getBoolean("quiz_result_adslot_top")) {
                            loadNativeAdTop()
                        }
                        if (AppPreferences.getInstance().getBoolean("quiz_result_adslot_bottom")) {
                            // The container is made visible before the request is sent. No
                            // listener hides it again, so it stays visible whatever the load
                            // outcome.
                            val adRequest = AdRequest.Builder().build()
                            val mAdContainer = findViewById<LinearLayout>(R.id.ad_block)
                            mAdContainer.visibility = View.VISIBLE
                            mAdViewBottomMediumRect = AdView(this)
                            mAdViewBottomMediumRect?.adSize = AdSize.MEDIUM_RECTANGLE
                            mAdViewBottomMediumRect?.adUnitId = resources.getString(R.string.ad_quiz_result_bottom_medium_banner)
                            mAdViewBottomMediumRect?.loadAd(adRequest)
                            mAdContainer.addView(mAdViewBottomMediumRect)

                        }
                    } else {
                        if (AppPreferences.getInstance().getBoolean("quiz_result_adslot_top")) {

                            // Only "LARGE_BANNER" selects the large banner. "MEDIUM_RECTANGLE" and
                            // any other stored result fall to a medium rectangle in the same
                            // container, with the same ad unit.
                            when (AppPreferences.getInstance().getString("quiz_result_adslot_top_size")) {
                                "LARGE_BANNER" -> {
                                    val adRequest = AdRequest.Builder().build()
                                    val mAdContainer = findViewById<LinearLayout>(R.id.ad_block_small)
                                    mAdContainer?.visibility = View.VISIBLE
                                    mAdViewTopLargeBanner = AdView(this)
                                    mAdViewTopLargeBanner?.adSize = AdSize.LARGE_BANNER
                                    mAdViewTopLargeBanner?.adUnitId = resources.getString(R.string.ad_quiz_result_top_large_banner)
                                    mAdViewTopLargeBanner?.loadAd(adRequest)
                                    mAdContainer.addView(mAdViewTopLargeBanner)
                                }
                                "MEDIUM_RECTANGLE" -> {
                                    val adRequest = AdRequest.Builder().build()
                                    val mAdContainer = findViewById<LinearLayout>(R.id.ad_block_small)
                                    mAdContainer?.visibility = View.VISIBLE
                                    mAdViewTopMediumRect = AdView(this)
                                    mAdViewTopMediumRect?.adSize = AdSize.MEDIUM_RECTANGLE
                                    mAdViewTopMediumRect?.adUnitId = resources.getString(R.string.ad_quiz_result_top_medium_banner)
                                    mAdViewTopMediumRect?.loadAd(adRequest)
                                    mAdContainer.addView(mAdViewTopMediumRect)
                                }
                                else -> {
                                    val adRequest = AdRequest.Builder().build()
                                    val mAdContainer = findViewById<LinearLayout>(R.id.ad_block_small)
                                    mAdContainer?.visibility = View.VISIBLE
                                    mAdViewTopMediumRect = AdView(this)
                                    mAdViewTopMediumRect?.adSize = AdSize.MEDIUM_RECTANGLE
                                    mAdViewTopMediumRect?.adUnitId = resources.getString(R.string.ad_quiz_result_top_medium_banner)
                                    mAdViewTopMediumRect?.loadAd(adRequest)
                                    mAdContainer.addView(mAdViewTopMediumRect)
                                }
                            }
                        }
                        if (AppPreferences.getInstance().getBoolean("quiz_result_adslot_bottom")) {
                            val adRequest = AdRequest.Builder().build()
                            val mAdContainer = findViewById<LinearLayout>(R.id.ad_block)
                            mAdContainer.visibility = View.VISIBLE
                            mAdViewBottomMediumRect = AdView(this)
                            mAdViewBottomMediumRect?.adSize = AdSize.MEDIUM_RECTANGLE
                            mAdViewBottomMediumRect?.adUnitId = resources.getString(R.string.ad_quiz_result_bottom_medium_banner)
                            mAdViewBottomMediumRect?.loadAd(adRequest)
                            mAdContainer.addView(mAdViewBottomMediumRect)
                        }
                    }
                }

                // Must run after isAIVideo is decided and before the AI picker is constructed,
                // since it fills aiTypeTag and the view model's selectedImages.
                getSelectedLocalImages()
                setupToolbar(videoQuizData!!.quizTitle)
                // Both branches put the preview fragment into viewPlayerLayout and the picker into
                // imagePickerLayout through addFragment.
                if (!isAIVideo) {
                    createVideoTextFragment = CreateVideoTextFragment.newInstance(mQuizId, videoQuizData, studioDetail!!, isFromNotification, inputImagesCount, inputTextsCount, inputTextData)
                    addFragment(createVideoTextFragment, R.id.viewPlayerLayout)
                    imagePickerFragment = ImagePickerFragment(mViewModel!!, this as ImagePickerFragment.ImagePickerListener, videoQuizData!!)
                    addFragment(imagePickerFragment, R.id.imagePickerLayout)
                } else {
                    createAIVideoSubFragment =
                        CreateAIVideoSubFragment.newInstance(mQuizId, videoQuizData, studioDetail!!, isFromNotification)
                    addFragment(createAIVideoSubFragment, R.id.viewPlayerLayout)
                    aiImagePickerFragment = AiImagePickerFragment(mViewModel!!, this as AiImagePickerFragment.ImagePickerListener, videoQuizData!!, aiTypeTag)
                    addFragment(aiImagePickerFragment, R.id.imagePickerLayout)
                }
            }
        }
        // Custom ads are fetched only when the stored flag is the string "true" or "1". This check
        // runs even when no quiz data was passed.
        if (AppPreferences.getInstance()
                .getString(AdConstants.QuizTopCustomAd.name) == "true" || AppPreferences.getInstance()
                .getString(AdConstants.QuizTopCustomAd.name) == "1"
        ) {
            mViewModel!!.getTopQuizCustomBannerAds()
        }

        if (AppPreferences.getInstance()
                .getString(AdConstants.QuizBottomCustomAd.name) == "true" || AppPreferences.getInstance()
                .getString(AdConstants.QuizBottomCustomAd.name) == "1"
        ) {
            mViewModel!!.getBottomQuizCustomBannerAds()
        }
        // Each observer fills and shows its layout when the resource carries data, and sets it to
        // GONE otherwise. A later result without data therefore hides an ad shown earlier.
        mViewModel!!.getmBottomQuizCustomAdLiveEvent().observe(this as LifecycleOwner, Observer { it: Resource<CustomAdModel?> ->
            if (it.data != null) {
                Log.d("status", " bottom : ${Gson().toJson(it.data)}")
                val data = it.data as CustomAdModel
                custom_adLayout1!!.visibility = View.VISIBLE
                BrochillAdController.getInstance().populateCustomAd(data, custom_adLayout1)
            } else {
                Log.d("status", " getmBottomQuizCustomAdLiveEvent : null")
                custom_adLayout1!!.visibility = View.GONE
            }
        })
        mViewModel!!.getmTopQuizCustomAdLiveEvent().observe(this as LifecycleOwner, { it: Resource<CustomAdModel?> ->
            if (it.data != null) {
                Log.d("status", " top : ${Gson().toJson(it.data)}")
                val data = it.data as CustomAdModel
                custom_adLayout!!.visibility = View.VISIBLE
                BrochillAdController.getInstance().populateCustomAd(data, custom_adLayout)
            } else {
                Log.d("status", " getmTopQuizCustomAdLiveEvent : null")
                custom_adLayout!!.visibility = View.GONE
            }
        })

    }

    /**
     * Uses GONE rather than INVISIBLE, so a disabled native slot takes no space in the layout.
     */
    private fun toggleNativeTopAd(show: Boolean) {
        if (show) {
            findViewById<View>(R.id.ad_unified_top).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.ad_unified_top).visibility = View.GONE
        }
    }

    /**
     * Every call uses the same tag, the fragment manager's class name. popBackStackImmediate runs
     * pending transactions, then pops entries above the one with that tag while keeping that
     * entry; if anything is popped, this call adds nothing. Otherwise the fragment replaces the
     * container's content in a back-stack transaction with custom animations. A null fragment
     * still records a back-stack entry.
     */
    fun addFragment(fragment: Fragment?, resLayoutId: Int) {
        val tag = supportFragmentManager.javaClass.name
        val fm = supportFragmentManager
        val popped = fm.popBackStackImmediate(tag, 0)
        if (!popped) {
            val ft = fm.beginTransaction()
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
            if (fragment != null) {
                ft.replace(resLayoutId, fragment)
            }
            ft.addToBackStack(tag)
            ft.commit()
        }
    }

    /**
     * This and the next three callbacks forward their arguments to the fragment that matches
     * isAIVideo. The safe call drops the callback when that fragment was never created.
     */
    override fun onLoadNewImagesIntoAeJson(json1Path: String?, json2Path: String?, images: List<String?>) {
        Log.e("asdfasdf", "onLoadNewImagesIntoAeJson size: ${images.size}")
        if (!isAIVideo) {
            createVideoTextFragment?.onLoadNewImagesIntoAeJson(json1Path, json2Path, images)
        } else {
            createAIVideoSubFragment?.onLoadNewImagesIntoAeJson(json1Path, json2Path, images)
        }
    }

    override fun onUpdateAEassetImage(key: String, uri: String, width: Int, height: Int, uploadBlankImage: Boolean) {
        Log.e("asdfasdf", "onUpdateAEassetImage: ")
        if (!isAIVideo) {
            createVideoTextFragment?.updateAEassetImage(key, uri, width, height, uploadBlankImage)
        } else {
            createAIVideoSubFragment?.updateAEassetImage(key, uri, width, height, uploadBlankImage)
        }
    }

    override fun onDeleteImage(path: ImagesInAePreview) {
        Log.e("asdfasdf", "onDeleteImage: ")
        if (!isAIVideo) {
            createVideoTextFragment?.onDeleteImage(path)
        } else {
            createAIVideoSubFragment?.onDeleteImage(path)
        }
    }

    override fun onClearImageTextView(images: List<ImagesInAePreview?>) {
        Log.e("asdfasdf", "onClearImageTextView: ")
        if (!isAIVideo) {
            // Null previews are removed before forwarding, so the fragment receives only non-null
            // entries.
            createVideoTextFragment?.onClearImagesTextView(images.filterNotNull())
        } else {
            createAIVideoSubFragment?.onClearImagesTextView(images.filterNotNull())
        }
    }

    /**
     * Required by the implemented interfaces; these three callbacks have no effect here.
     */
    override fun onClick() {
    }

    override fun onListChanged(images: List<ImagesInAePreview>) {
    }

    override fun onItemChanged(position: Int) {
    }

    /**
     * Only the AI fragment gets a reset. In text mode createAIVideoSubFragment is null, so nothing
     * happens.
     */
    override fun onResetPreview() {
        Log.e("asdfasdf", "onResetPreview: ")
        createAIVideoSubFragment?.onResetPreview()
    }

    /**
     * In AI mode it rebuilds the view model's selectedImages from paths stored under aiTypeTag. It
     * keeps only files that still exist, stops at inputImagesCount, then pads by repetition. In
     * text mode it asks the view model for local files on the disk I/O executor and pads whatever
     * selectedImages holds at that point.
     */
    fun getSelectedLocalImages() {
        if (isAIVideo) {
            var isFallBack = false
            // With no AI items, aiTypeTag keeps its current value.
            if (videoQuizData?.aiDetailsItems?.isEmpty() == true) {
                isFallBack = true
            }
            if (!isFallBack) {
                // Calling toString on a null feature name yields the text "null", which then
                // becomes the lookup key.
                aiTypeTag = videoQuizData?.aiDetailsItems?.get(0)?.aiFeatureName.toString()
            }
            val images = TinyDB(this).getListString(aiTypeTag)
            // Cleared first so images from an earlier call are not mixed with this tag's list.
            mViewModel?.selectedImages?.clear()

            // Iterates over a copy of the stored list, and the loop variable shadows the list's
            // name. With inputImagesCount 3 and stored paths a, b (missing), c, d, the result is
            // [a, c, d]. The break happens only on a further existing path once the size has
            // reached 3.
            for (images in ArrayList<String>(images)) {

                if (File(images).exists()) {
                    // If inputImagesCount is null the comparison is never true, so every existing
                    // file is added.
                    if (mViewModel?.selectedImages?.size == videoQuizData?.inputImagesCount) {
                        break;
                    } else {
                        mViewModel?.selectedImages?.add(images)
                        Log.d("status", " images exist : ${images}")
                    }
                } else {
                    Log.d("status", " images not exist : ${images}")
                }

            }
            // Pads the list up to inputImagesCount by repeating entries from the start; see
            // fillRequiredCount.
            mViewModel?.selectedImages?.let { fillRequiredCount(0, it) }


        } else {
            // The file read runs on the executor while this method continues to the padding step
            // below.
            AppExecutors.getsInstance().diskIO().execute {
                mViewModel!!.getLocalFiles(videoQuizData!!.inputImagesCount!!.toInt())
            }


            mViewModel?.selectedImages?.let { fillRequiredCount(0, it) }
        }

    }

    /**
     * Appends one copy of an earlier entry per call until the list size equals inputImagesCount.
     * Each call copies images[index] to the end, then recurses with index + 1. For a count of 5
     * and [a, b], index 0 gives [a, b, a], index 1 gives [a, b, a, b], and index 2 gives [a, b, a,
     * b, a], where the size check stops it. An empty list stops at once.
     */
    fun fillRequiredCount(index: Int, images: MutableList<String>) {
        Log.d("status", "images.size ${images.size} index : ${index}")

        val filled =
            videoQuizData != null && videoQuizData!!.inputImagesCount == images.size;
        // videoQuizData is null when no video data was passed to this screen
        if (!filled && images.size > index) {
            images.add(images[index])
            fillRequiredCount(index + 1, images)
        }
    }


    /**
     * Each of the five buttons sends its own string-resource tag to shareButtonClickEvent on the
     * fragment matching isAIVideo at click time. If that fragment is absent, the tap does nothing.
     */
    fun shareButtonClickEvents() {
        val mWhatsAppBtn: LinearLayout = findViewById(R.id.whatsapp)
        val mFacebookBtn: LinearLayout = findViewById(R.id.facebook)
        val mInstagramBtn: LinearLayout = findViewById(R.id.instagram)
        val mShareBtn: LinearLayout = findViewById(R.id.share)
        val mDownloadBtn: LinearLayout = findViewById(R.id.download)

        mWhatsAppBtn.setOnClickListener {
            if (isAIVideo) {
                createAIVideoSubFragment?.let {
                    val tag = getString(R.string.whatsapp_tag)
                    it.shareButtonClickEvent(tag)
                }

            } else {
                createVideoTextFragment?.let {
                    val tag = getString(R.string.whatsapp_tag)
                    it.shareButtonClickEvent(tag)
                }
            }

        }

        mFacebookBtn.setOnClickListener {
            if (isAIVideo) {
                createAIVideoSubFragment?.let {
                    val tag = getString(R.string.facebook_tag)
                    it.shareButtonClickEvent(tag)
                }

            } else {
                createVideoTextFragment?.let {
                    val tag = getString(R.string.facebook_tag)
                    it.shareButtonClickEvent(tag)
                }
            }
        }

        mInstagramBtn.setOnClickListener {
            if (isAIVideo) {
                createAIVideoSubFragment?.let {
                    val tag = getString(R.string.instagram_tag)
                    it.shareButtonClickEvent(tag)
                }

            } else {
                createVideoTextFragment?.let {
                    val tag = getString(R.string.instagram_tag)
                    it.shareButtonClickEvent(tag)
                }
            }
        }

        mShareBtn.setOnClickListener {
            if (isAIVideo) {
                createAIVideoSubFragment?.let {
                    val tag = getString(R.string.share_tag)
                    it.shareButtonClickEvent(tag)
                }

            } else {
                createVideoTextFragment?.let {
                    val tag = getString(R.string.share_tag)
                    it.shareButtonClickEvent(tag)
                }
            }
        }

        mDownloadBtn.setOnClickListener {
            if (isAIVideo) {
                createAIVideoSubFragment?.let {
                    val tag = getString(R.string.download_tag)
                    it.shareButtonClickEvent(tag)
                }

            } else {
                createVideoTextFragment?.let {
                    val tag = getString(R.string.download_tag)
                    it.shareButtonClickEvent(tag)
                }
            }
        }
    }

    /**
     * The load callback destroys any previous native ad before keeping the new one. It then
     * inflates the ad_unified layout as a NativeAdView, fills it, and makes it the only child of
     * ad_unified_top. Video assets start muted. The listener overrides nothing, so a failed load
     * leaves the frame unchanged.
     */
    private fun loadNativeAdTop() {
        val builder = AdLoader.Builder(
            this,
            resources.getString(R.string.ad_native_quiz_result_top)
        )

        builder.forNativeAd { unifiedNativeAd ->
            if (unifiedNativeAdTop != null) {
                unifiedNativeAdTop!!.destroy()
            }
            unifiedNativeAdTop = unifiedNativeAd
            val frameLayout = findViewById<FrameLayout>(R.id.ad_unified_top)
            val adView = layoutInflater
                .inflate(R.layout.ad_unified, null) as NativeAdView
            populateNativeAdView(unifiedNativeAd, adView)
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        }

        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)

        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
        }).build()

        adLoader.loadAd(genAdLoadBuilder())

    }

    /**
     * Each load gets a fresh request with no extra targeting.
     */
    private fun genAdLoadBuilder(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Registers each asset view on the NativeAdView, then fills the views from the ad. Each
     * optional asset follows one rule: when absent, its view is hidden, otherwise it gets the
     * value and is made visible. Hidden views use INVISIBLE, which keeps their space, except the
     * icon, which uses GONE. Null checks on the looked-up views cover layouts that omit an asset
     * view.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById(R.id.ad_media)
        val mediaView = adView.mediaView

        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        val headlineView = adView.headlineView
        val bodyView = adView.bodyView
        val callToActionView = adView.callToActionView
        val iconView = adView.iconView
        val priceView = adView.priceView
        val starRatingView = adView.starRatingView
        val storeView = adView.storeView
        val advertiserView = adView.advertiserView
        (headlineView as TextView).text = nativeAd.headline
        val mediaContent = nativeAd.mediaContent
        // The media view receives content only when both the ad's media content and the view
        // exist.
        if (mediaContent != null && mediaView != null) {
            mediaView.setMediaContent(mediaContent)
        }
        if (nativeAd.body == null) {
            if (bodyView != null) {
                bodyView.visibility = View.INVISIBLE
            }
        } else {
            if (bodyView != null) {
                bodyView.visibility = View.VISIBLE
            }
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            if (callToActionView != null) {
                callToActionView.visibility = View.INVISIBLE
            }
        } else {
            if (callToActionView != null) {
                callToActionView.visibility = View.VISIBLE
            }
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            if (iconView != null) {
                iconView.visibility = View.GONE
            }
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            if (iconView != null) {
                iconView.visibility = View.VISIBLE
            }
        }

        if (nativeAd.price == null) {
            if (priceView != null) {
                priceView.visibility = View.INVISIBLE
            }
        } else {
            if (priceView != null) {
                priceView.visibility = View.VISIBLE
            }
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            if (storeView != null) {
                storeView.visibility = View.INVISIBLE
            }
        } else {
            if (storeView != null) {
                storeView.visibility = View.VISIBLE
            }
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            if (starRatingView != null) {
                starRatingView.visibility = View.INVISIBLE
            }
        } else {
            (adView.starRatingView as RatingBar)
                .rating = nativeAd.starRating!!.toFloat()
            if (starRatingView != null) {
                starRatingView.visibility = View.VISIBLE
            }
        }

        if (nativeAd.advertiser == null) {
            if (advertiserView != null) {
                advertiserView.visibility = View.INVISIBLE
            }
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            if (advertiserView != null) {
                advertiserView.visibility = View.VISIBLE
            }
        }

        // mediaContent may be absent here, in which case there is no video controller to set up.
        val vc = nativeAd.mediaContent?.videoController
        // Lifecycle callbacks are attached only when the ad carries video content.
        if (vc != null && vc.hasVideoContent()) {
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
            }
        }
        if (mediaView != null) {
            mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {
                }
            })
        }

        // Comes last, so the ad is bound to the view after every asset view has been registered
        // and filled.
        adView.setNativeAd(nativeAd)
    }
}
