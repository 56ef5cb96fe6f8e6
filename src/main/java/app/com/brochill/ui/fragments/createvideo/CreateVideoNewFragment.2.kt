package app.com.brochill.ui.fragments.createvideo

import android.animation.Animator
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.com.brochill.BuildConfig
import app.com.brochill.R
import app.com.brochill.database.model.personalized_quiz_tryagain_config
import app.com.brochill.databinding.ItemShareBinding
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.ImageUrl
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.QuizTopActions
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import com.lansosdk.videoeditor.AECompositionView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class CreateVideoNewFragment : Fragment() {
    lateinit var renderingDialog: RenderingDialog
    lateinit var viewModel: CreateVideoNewViewModel
    var closeLottie = true
    private var closeLottieWhenImageReady = true
    private lateinit var tryAgainLayout: View
    private lateinit var tryAgainConfig: personalized_quiz_tryagain_config
    private var imageUrls: List<ImageUrl>? = null
    private var content = ""
    var lottieDuration: Long = 0
    private lateinit var noInterNet: AppCompatButton
    private var lottieCompleted: Boolean = false
    /**
     * Exceptions from coroutines using this handler are only printed, so a failing background step
     * does not crash the screen.
     */
    private val processTextInputDataEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    private var _itemShareBinding: ItemShareBinding? = null

    /**
     * These are shared by every instance and replaced on each onViewCreated. Reading them before
     * the first assignment throws UninitializedPropertyAccessException.
     */
    companion object {
        private lateinit var createVideoDialag: ProgressDialog
        lateinit var rewardDialog: RewardDialog
        lateinit var secondRenderer: AECompositionView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-empty image list selects the image-saving message and shows the animation
        // background. A null or empty list falls back to the string resource.
        imageUrls = safeArgs.videoData.image_urls
        if (imageUrls != null && imageUrls!!.isNotEmpty()) {
            content = "We are saving your Images"
            binding.personalizedAnimationBg.visibility = View.VISIBLE
        } else content =
            resources.getString(R.string.yourvideosaving)

        binding.personalizedAnimation.addAnimatorListener(object :
            Animator.AnimatorListener {
            // Each start clears both flags. The overlay hides on repeat only if
            // closeLottieWhenImageReady is set true again afterwards.
            override fun onAnimationStart(animation: Animator) {
                lottieCompleted = false
                closeLottieWhenImageReady = false
                lottieDuration = animation.duration
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Marks completion on the first repeat, that is after one full loop, rather than
                // on end.
                this@CreateVideoNewFragment.lottieCompleted = true
                if (closeLottie && closeLottieWhenImageReady) {
                    binding.personalizedAnimationBg.visibility = View.GONE
                    binding.personalizedAnimation.pauseAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })

        // Decoding happens before the try at 114. Malformed JSON therefore throws out of
        // onViewCreated instead of reaching the catch at 1101.
        val tryAgainConfigJsonObject =
            AppPreferences.getInstance().getString("personalized_quiz_tryagain_config")
        tryAgainConfig = Json.decodeFromString<personalized_quiz_tryagain_config>(
            tryAgainConfigJsonObject
        )
        // If both variant flags are set, variant one wins. If neither is set, the first include is
        // used.
        tryAgainLayout =
            if (tryAgainConfig.try_again_variant_one)
                binding.tryAgainInclude
            else if (tryAgainConfig.try_again_variant_two)
                binding.tryAgainInclude2
            else
                binding.tryAgainInclude

        // At 1 or below, the replay counter at 764 reaches the threshold on every counted replay,
        // so the "watch ad" label is shown from the start.
        if (tryAgainConfig.show_ad_after_every <= 1) {
            tryAgainLayout.findViewById<TextView>(R.id.try_again_wtach_ad).visibility = View.VISIBLE
        }

        try {
            noInterNet = binding.includeNointernet.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt)

            // Only attached when a top ad action is configured. A horizontal scroll of 1 to 100 px
            // resets the tries counter, while 0 and anything above 100 leave it alone.
            if (viewModel.scrollToTopAd.actions != QuizTopActions.NONE) binding.viewTree.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                when (scrollX) {
                    in 1..100 -> {
                        PersonalisedQuizVideoPlayerFragment.tryAgainTriesCounter = 0
                    }
                }
            }

            NetworkConnection(requireContext()).observe(
                viewLifecycleOwner
            ) { isConnected: Boolean ->
                if (!isConnected) {
                    binding.viewTree.visibility = View.GONE
                    binding.includeNointernet.visibility = View.VISIBLE
                } else {
                    binding.viewTree.visibility = View.VISIBLE
                    binding.includeNointernet.visibility = View.GONE
                }
            }

            initActionBar()
            lifecycleScope.launch(Dispatchers.Default + processTextInputDataEH) {
                // The add-text button is shown only when the template has at least one input text.
                if (safeArgs.videoData.inputTextsCount > 0)
                    binding.addTextFields.visibility = View.VISIBLE
                viewModel.updateChangeTextTextsData(requireContext())
                viewModel.processTextInputData(
                    TextInputData(
                        safeArgs.videoData.inputTextsCount > 0, safeArgs.videoData.inputTextsCount
                    )
                )
            }

            // Stored in the companion, so each new view replaces the renderer held there. Its size
            // is set on the main thread at 924.
            secondRenderer = AECompositionView(requireContext())
            binding.aePreview.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            val checkForShareLayoutVariants =
                viewModel.checkForShareLayoutVariants
            // The callback dismisses the dialog only when parentView is hidden, which the
            // try-again click at 898 does.
            createVideoDialag = ProgressDialog(requireContext()) { createVideoDialag ->
                val adPlaces = binding.parentView
                if (adPlaces.isVisible.not())
                    createVideoDialag.dismiss()
            }

            // Publishing VIDEO_WITHOUT_WATER_MARK makes the observer at 245 export the video
            // without a watermark.
            rewardDialog = RewardDialog(requireContext()) {
                Utils.vlogException("user rewarded with no watermark video")
                viewModel.postEvents(CreateVideoPostEvents.TRIES)
                viewModel.waterMarkStatusLiveData.postValue(UserVideoType.VIDEO_WITHOUT_WATER_MARK)
            }

            // Relies on content chosen at 67 to 72, so it must be created after that block.
            renderingDialog =
                RenderingDialog(requireActivity(), RenderingDescriptions(safeArgs.videoData.quizTitle, content), viewModel.adPagesData)
            childFragmentManager.beginTransaction().commit()
            // Started here but awaited inside runBlocking at the end of setup, so onViewCreated
            // does not return before setAudioFile finishes.
            val imageMappingAsync = lifecycleScope.async { viewModel.setAudioFile(this@CreateVideoNewFragment.requireContext()) }

            if (!tryAgainConfig.show_image_remove_logo) binding.removeLogoEditImageBt.visibility =
                View.GONE
            if (!tryAgainConfig.redirect_profile_page) {
                tryAgainLayout.findViewById<ImageView>(R.id.try_again_profile).visibility =
                    View.GONE
            }

            binding.removeLogoEditImageBt.setOnClickListener {
                viewModel.addEvent("click : Quiz video Logo edit image bt")
                viewModel.addEvent("Remove logo from Quiz Template: ${viewModel.quizIdLog}")

                // Removing the logo resets the tries counter to the configured value.
                PersonalisedQuizVideoPlayerFragment.tryAgainTriesCounter =
                    tryAgainConfig.try_again_tries_counter_value

                lifecycleScope.launch(Dispatchers.Default) {
                    // An empty list is replaced by a list with a single null, so processing always
                    // receives one entry.
                    if (imageTexts.isEmpty())
                        viewModel.processRemoveLogoImages(mutableListOf(null))
                    else
                        viewModel.processRemoveLogoImages(imageTexts)
                }

                // Hidden as soon as the click is handled, before the background processing
                // launched above finishes, so the button can be used once per view.
                binding.removeLogoEditImageBt.visibility = View.GONE

            }

            // COMPLETE starts rendering, FAILED closes both dialogs and logs, PROGRESSING only
            // hides the reward dialog, and an audio failure shows its own alert.
            viewModel.downloadAssetsStateLiveData.observe(

                viewLifecycleOwner
            ) { state ->
                when (state) {
                    DownloadAssetsStateStates.DOWNLOADING_ASSETS -> {
                        viewModel.logEvent("DOWNLOADING_ASSETS")
                    }

                    DownloadAssetsStateStates.DOWNLOADING_COMPLETE -> {
                        viewModel.addEvent("DOWNLOADING_COMPLETE")
                        renderAeEffect()
                    }

                    DownloadAssetsStateStates.DOWNLOADING_FAILED -> {
                        rewardDialog.dismiss()
                        renderingDialog.hide()
                        Utils.vlogException(getString(R.string.somethingwentwrong))
                        viewModel.logEvent("DOWNLOADING_FAILED")
                        viewModel.addEvent(getString(R.string.somethingwentwrong))
                    }
                    DownloadAssetsStateStates.DOWNLOADING_PROGRESSING -> {
                        rewardDialog.hide()
                    }
                    DownloadAssetsStateStates.DOWNLOAD_FAILED_AUDIO -> {
                        showAudioErrorAlert()
                    }
                }

            }
            viewModel.recursive.observe(viewLifecycleOwner) { show ->
                if (show) checkRequiredPermissions(true)
            }


            tryAgainLayout.findViewById<RelativeLayout>(R.id.personalized_try_button)
                .setOnClickListener {

                }

            tryAgainLayout.findViewById<RelativeLayout>(R.id.try_again_profile_info)
                .setOnClickListener {

                }

            viewModel.checkPermissionLiveData.observe(viewLifecycleOwner) {
                checkRequiredPermissions(true)
            }

            viewModel.waterMarkStatusLiveData.observe(viewLifecycleOwner)
            { status ->
                when (status) {
                    // Order matters here. The reward dialog closes and the watermark-free state is
                    // published before export starts, without a watermark.
                    UserVideoType.VIDEO_WITHOUT_WATER_MARK -> {
                        rewardDialog.dismiss()
                        viewModel.watermarkStateLiveData.postValue(WatermarkState.VIDEO_IS_WATERMARK_FREE)
                        viewModel.postWatermark(false)
                        viewModel.postOpeningEffect(1)
                        exportVideo(null)
                    }

                    UserVideoType.VIDEO_WITH_WATERMARK -> {
                        viewModel.watermarkStateLiveData.postValue(WatermarkState.VIDEO_IS_WATERMARK)
                        viewModel.postWatermark(true)
                        lifecycleScope.launch {
                            // A missing or non-numeric export id becomes 0. For example, "12a"
                            // gives 0.
                            val exportId =
                                safeArgs.videoData.exportId?.toLongOrNull()
                                    ?: 0
                            val aeMp3 = viewModel.getAudioMp3(exportId)
                            val aeLottie = viewModel.getLottieFile(exportId)
                            val aeJpeg = viewModel.getJpegFile(exportId)

                            // If any one of the three cached files is missing, everything is
                            // downloaded again on IO. The result comes back through
                            // downloadAssetsStateLiveData, where DOWNLOADING_COMPLETE starts
                            // rendering. Otherwise the cached paths are reused and rendering
                            // starts at once.
                            if (aeMp3.isNullOrEmpty() ||
                                aeLottie.isNullOrEmpty() ||
                                aeJpeg.isNullOrEmpty()
                            ) {
                                viewModel.downloadAssetsStateLiveData.postValue(
                                    DownloadAssetsStateStates.DOWNLOADING_ASSETS
                                )

                                withContext(Dispatchers.IO) {
                                    viewModel.downloadAllAssets(exportId)
                                }


                            } else {
                                viewModel.setMp3FilePath(aeMp3)
                                viewModel.setLottieFile(aeLottie, aeJpeg)
                                renderAeEffect()
                            }
                        }
                    }
                }

            }

            viewModel.replaceTopAdLiveData.observe(viewLifecycleOwner) { adEvent ->
            }

            viewModel.aeAssetLiveData.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    viewModel.addEvent("${it.size}ae assets downloaded and processing init on lansong views")
                    viewModel.collectSaveLiveDataForShareables()
                    // Expects at least two entries, with the first used as the lottie file and the
                    // second as the image file. A one-element list throws
                    // IndexOutOfBoundsException.
                    viewModel.setLottieFile(it[0].filePath, it[1].filePath)
                } else {
                    Utils.vlogException("ae assets are null or empty in initvalues method")
                }

            }

            viewModel.imagesForAeBeforeSnap.observe(viewLifecycleOwner) {


                if (it.isNullOrEmpty()) {
                    Utils.vlogException("Utils processing images for ae is null or empty")
                } else {
                    viewModel.addEvent("Processed ${it.size}images for pasting to ae")
                    imageItems.addAll(it)

                    // One type is appended per image in the same order, keeping imageItemTypes
                    // parallel to imageItems.
                    viewModel.imageItemTypes.addAll(it.map { image ->
                        if (image.isLongImage) ImageType.LONG_IMAGE

                        else ImageType.STANDARD_IMAGE
                    })

                }

            }

            viewModel.processedImageListLiveData.observe(viewLifecycleOwner) {
                if (it.isNullOrEmpty()) {
                    viewModel.addEvent("Processed Images are null or empty")
                } else {
                    viewModel.addEvent("${it.size} processed Image PATHS for each layer are giving")
                    viewModel.addEvent("${it.map { images -> "\n\n$images" }}\n\n")
                    viewModel.setupLottieWithImages(it)
                }

            }

            viewModel.imageAeAssetLiveDataAfterSnap.observe(viewLifecycleOwner) {
            }

            viewModel.lansongLayerLiveData.observe(viewLifecycleOwner) {
                aeCompositionLayerOne = it.first
                snapShotList.addAll(it.third)
                viewModel.setAudioMuteUnmute()
            }



            // The running export is cancelled before the empty check, so an empty reorder still
            // stops the export, shows the toast and goes no further.
            viewModel.createVideoAdapterItemMoved.observe(viewLifecycleOwner) { dropped ->
                viewModel.addEvent(
                    "Image order changed. Existing order items will be removed" +
                            "\nNew order will be initialized : $dropped"
                )
                viewModel.user_log("camera click is clicked")
                viewModel.user_log("images order are  changed")

                viewModel.addLogEvent("Camera onclick Click : ")

                cancelVideoExport()
                if (dropped.isEmpty()) {
                    dialogsUtils.showToast(
                        requireContext(), getString(R.string.oneimagemandatory)
                    )
                    return@observe
                }
                viewModel.onImageReorderChangeOrder()
                renderingDialog.show(1, 0)
                viewModel.setImageReorderStatus(true)
                viewModel.initImageProcessing(dropped)
            }

            viewModel.shareIntentLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    CreateVideoExportShareFlow.SHARE_PROGRESSIVE -> {
                        rewardDialog.dismiss()
                        createVideoDialag.initVideoProgressBar()
                    }

                    CreateVideoExportShareFlow.SHARE_INTENT -> {
                        rewardDialog.dismiss()
                        shareToOtherApps(
                            viewModel.currentSdcardFile.absolutePath
                        )

                    }

                    else -> {
                        Utils.vlogException("Share intent is null in getting share intent ")
                    }
                }
            }
            viewModel.processedExportdataLiveData.observe(viewLifecycleOwner) {
                lansongFrameExport(
                    it.first, it.second, viewModel.exportViewResolution.first.toString()
                )
            }
            viewModel.watermarkStateLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    WatermarkState.VIDEO_IS_WATERMARK -> {
                        viewModel.prepareShareDataForMoEngageCheakcsEvent()
                        viewModel.cancelVideoExport(null)
                        viewModel.logExportDetails(viewModel.videoShareDataModel)
                        Utils.vlog { "in watermarkstatemutable video is watermark" }
                    }

                    WatermarkState.VIDEO_IS_WATERMARK_FREE -> {
                        viewModel.prepareShareDataForMoEngageCheakcsEvent()
                        viewModel.cancelVideoExport(null)
                        viewModel.logExportDetails(viewModel.videoShareDataModel)
                        Utils.vlog { "in watermarkstatemutable video is watermark free" }
                    }

                    else -> {}
                }
            }
            viewModel.noVideoLiveData.observe(viewLifecycleOwner) {
                it?.let { showEmpty() }
            }

            viewModel.createVideoImageAdapterLiveData.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    imageItems.addAll(it)
                    viewModel.putInAllImagesRecord(imageItems)
                    viewModel.setIsImageGestureApplied(true)
                    viewModel.addEvent("${imageItems.size} new images are added ")
                    // Types are appended in step with imageItems, one per new image.
                    viewModel.imageItemTypes.addAll(it.map { image ->
                        if (image.isLongImage) ImageType.LONG_IMAGE
                        else ImageType.STANDARD_IMAGE
                    })
                    viewModel.setClickActions()



                    // The position is the last index after appending. With 3 existing items and 2
                    // new ones the size is 5, so position 4 is passed.
                    binding.createVideoImageAdapter.adapter?.notifyItemInserted(imageItems.size.minus(1))
                }
            }

            viewModel.cropImageLiveData.observe(viewLifecycleOwner) {
                viewModel.CROP_IMAGES = it

                viewModel.addEvent("changing image to${viewModel.CROP_IMAGES}")
                checkRequiredPermissions(requestStoragePermission = true)

            }

            viewModel.lansongPreviewState.observe(viewLifecycleOwner) {
                // All four conditions must hold before any layer handling runs: seek state
                // OUTSIDE, preview initialised, change-image data set, and the current layer not
                // mid text change. The `!!` throws if currentImageEffectType has no entry in
                // lansongSeekLayerMap.
                if ((viewModel.updateValues == until_seekbar_update_on_time.seek_OUTSIDE) && it != AnimationState.NOT_INITIALISED && viewModel.changeImageLiveDataSetted && !viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType]?.isChangingTextInightPlays!!) {

                    if (!viewModel.splashScreenLoadedCompletely) viewModel.splashScreenLoadedCompletely =
                        true

                    val currentTime = viewModel.moviePlayer?.playTime ?: 0L

                    // Both sides are truncated to whole seconds before comparing. Play time 4999
                    // ms and splash time 4000 ms both give 4 and match, while 5000 ms gives 5 and
                    // does not.
                    if ((currentTime.div(1000).toInt()) == (viewModel.splashScreenTime.div(
                            1000
                        ).toInt())
                    ) {
                        viewModel.addEvent("${viewModel.currentImageEffectType} : wait for current image effect to completely Finish and stand by for the other effect")
                    }

                    // The `!!` needs an entry for currentImageEffectType in the map. When the flag
                    // is set, the layer's alpha is zeroed inside the configured time range.
                    if (viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType]?.isVisibilityChangeRequired!!) {
                        viewModel.addEvent("${viewModel.currentImageEffectType} : manual visibility for animation ${viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType]?.timeRangeForChangeLayerVisibilityAndSetProperty?.split("pasteTime")?.get(0)} is required")
                        val currentPlayTime =
                            viewModel.moviePlayer?.playTime ?: 0L
                        checkAndChangeVisibility(
                            currentPlayTime,
                            viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType]?.timeRangeForChangeLayerVisibilityAndSetProperty
                        ) {
                            (viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType]?.aeCompositionLayer as? CanvasColorLayer)?.alphaAnimatable?.setValue(
                                0
                            )
                        }
                    }

                    if (it == AnimationState.ASYNC && viewModel.currentImageEffectType != LansongLayerType.MUSIC_ANIM_LAYER && viewModel.aeCompositionLayer != null) {
                        viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType]?.let { otherLayers ->

                            if (viewModel.updateValues != until_seekbar_update_on_time.seek_OUTSIDE) {

                                checkAndChangeVisibility(
                                    viewModel.moviePlayer?.playTime ?: 0L,
                                    otherLayers.timeRangeForChangeLayerVisibilityAndSetProperty
                                ) {
                                    if (it != AnimationState.NOT_INITIALISED)
                                        (otherLayers.aeCompositionLayer as? CanvasColorLayer)?.alphaAnimatable?.setValue(
                                            0
                                        )
                                }


                                checkAndChangeVisibility(
                                    viewModel.moviePlayer?.playTime ?: 0L,
                                    otherLayers.timeRangeForChangeLayerVisibilityAndSetProperty,
                                ) {
                                    (otherLayers.aeCompositionLayer as? CanvasColorLayer)?.alphaAnimatable?.setValue(
                                        100
                                    )

                                }

                                viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType] =
                                    otherLayers.apply { isVisibilityChangeRequired = false }


                            }

                            viewModel.currentImageEffectType.let { seek ->
                                val frameShiftJob = viewModel.frameShiftJob
                                Log.e("frameAversion", "init: ${frameShiftJob?.isCompleted} ")
                                // The new frame-shift job starts only after the previous one
                                // completes, so resyncs never overlap. If frameShiftJob is null,
                                // the safe call schedules nothing.
                                viewModel.frameShiftJob?.invokeOnCompletion {
                                    Log.e("frameAversion", "init: i am here $seek $it")

                                    // The resync runs only if the layer captured when scheduling
                                    // is still the one named in the entry and no text change is in
                                    // progress at completion time.
                                    if (seek == otherLayers.layerName && !otherLayers.isChangingTextInightPlays)
                                        viewModel.frameShiftJob = lifecycleScope.launch(
                                            Dispatchers.Default
                                        ) {
                                            viewModel.addEvent("${otherLayers.layerName}${if (otherLayers.isChangingTextInightPlays) "In onPlayProgressUpdate for image change text that get visiblity in between" else ""} is asynchronizated after ${"threshold ${AnimationConstants.asynchronizationTheshold}".getTimeAnyUnitToString(otherLayers.time_difference_for_async)} == ${viewModel.moviePlayer?.playTime} ")


                                            otherLayers.aeCompositionLayer?.apply {
                                                // Aligns the layer with the player's content time,
                                                // using 0 when there is no player. The flag below is
                                                // cleared only after this sync.
                                                syncTime(viewModel.moviePlayer?.conentTime ?: 0)
                                            }

                                            viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType] =
                                                otherLayers.apply { isAsynchronizationRequired = false }
                                        }
                                }
                            }
                        }
                    }
                    // Fires at most once per view, because loadAdTimer is cleared inside. Play
                    // time and (videoLength - 10000) are both compared in whole seconds, so the
                    // trigger is the second that starts ten seconds before the end. With
                    // videoLength 30000 ms, any play time from 20000 to 20999 ms matches.
                    if (it == AnimationState.COMPLETED && viewModel.loadAdTimer && PersonalisedQuizVideoPlayerFragment.asyncAd?.responseInfo?.adapterResponses != null && (currentTime.div(
                            1000
                        ).toInt() == ((safeArgs.videoData.videoLength.minus(10000L)).div(
                            1000
                        )).toInt()) && viewModel.randomOmit?.gap != null
                    ) {
                        viewModel.loadAdTimer = false
                        AppController.getInstance().setPubConnectionNull()
                        lifecycleScope.launch {
                            binding.play.visibility = View.VISIBLE
                            // Polls for as long as the play button stays visible. A null or zero
                            // gap falls back to 2 s, so gap 3 polls every 3000 ms and gap 0 every
                            // 2000 ms.
                            while (binding.play.visibility == View.VISIBLE) delay(
                                (viewModel.randomOmit?.gap?.takeIf { gap -> gap != 0 } ?: 2).toLong() * 1000
                            )
                            // The ad responses are checked again after the wait, so the dialog
                            // opens only if responses are still present once the button is hidden.
                            if (PersonalisedQuizVideoPlayerFragment.asyncAd?.responseInfo?.adapterResponses?.isNotEmpty() == true)
                                dialogsUtils.initAdProgressDialog(requireActivity()).asyncAdDialog()
                        }
                    } else if (it == AnimationState.COMPLETED && viewModel.randomOmit?.gap != null && viewModel.randomOmit?.placementInfo?.placement_name == resources.getString(
                            R.string.placementtryagain
                        )
                        && viewModel.randomOmit?.ad_type == AppConstants.INTER
                        && viewModel.randomOmit?.gap == 0 && viewModel.isVideoFinishAd
                        && viewModel.adPagesData?.providers?.fetched == true
                    ) {
                        Utils.vlog { "setcompletion in video finish add" }
                        viewModel.isVideoFinishAd = false
                        viewModel.setVideoFinishAd()
                    } else if (
                        it == AnimationState.PLAYING
                    ) {
                        // Playback starting stops the progress dialog's reload timer.
                        createVideoDialag.stopReloadTimer()
                    }

                }
            }

            viewModel.audioAssetLiveData.observe(viewLifecycleOwner) {
            }

            viewModel.audioStatusLivedata.observe(viewLifecycleOwner) {
            }

            viewModel.pickImageFromMatisseLiveData.observe(viewLifecycleOwner) {
            }

            viewModel.dialogStateLiveData.observe(viewLifecycleOwner) {
            }

            viewModel.renderProgressLiveData.observe(viewLifecycleOwner) {
            }

            viewModel.processedExportPercentLiveData.observe(viewLifecycleOwner) {
            }

            viewModel.exportPercentWithDelayLiveData.observe(viewLifecycleOwner) {
            }

            viewModel.crashLiveData.observe(viewLifecycleOwner) {
            }

            viewModel.textInputDataLivedata.observe(viewLifecycleOwner) {

                Utils.vlog { "textinputdata this is $it" }
                if (it.isFromGallery) {
                    viewModel.addEvent("Image from Gallery is selected ")
                    checkRequiredPermissions(true)
                } else {
                    // A text count that differs from the template's count is treated as a text
                    // change.
                    if (it.textCount != (safeArgs.videoData.inputTextsCount
                            ?: 0)
                    ) {
                        viewModel.addEvent("${it.textCount} text change form template selected")
                        viewModel.textInputChanged(
                        )
                    }

                    if (it.isFromGallery.not() && it.textCount > 0 && it.textCount != visibleTexts?.size
                    ) {
                        viewModel.checkForChangeTextCases(it.textCount)
                    }

                    if (it.isFromGallery.not() && it.textCount > 0){
                        viewModel.checkForChangeTextCases(it.textCount)
                    }
                    // With no texts left, layout of the image list is unsuppressed again.
                    if (it.isFromGallery.not() && it.textCount <= 0 && visibleTexts?.isEmpty() == true) {
                        binding.createVideoImageAdapter.suppressLayout(false)
                    }

                }


            }
            viewModel.imageTextViewLiveData.observe(viewLifecycleOwner) { layerEntity ->
                if (viewModel.isChangeTextProcessing) Utils.vlog { "layerentity is null on emitting" }
                else {
                    // Clears the text-change mark and resyncs the layer to the player's content
                    // time before the alpha flash below. The `!!` needs a map entry for the
                    // current type.
                    if (viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType]?.isChangingTextInightPlays!!) {
                        viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType]?.let {
                            viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType] =
                                it.apply { isChangingTextInightPlays = false }
                            it.aeCompositionLayer?.syncTime(viewModel.moviePlayer?.conentTime ?: 0)
                        }
                    }
                    viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType]?.aeCompositionLayer.apply {
                        if (this is CanvasColorLayer) {
                            alphaAnimatable.value = 0
                            // restore the layer after a short pause so the text change becomes visible
                            lifecycleScope.launch {
                                delay(50)
                                alphaAnimatable.value = 100
                            }
                        }
                    }
                }
            }

            viewModel.textTextViewLiveData.observe(viewLifecycleOwner) { status ->
                viewModel.isChangeTextProcessing = true
                when (status) {
                    // Hides the current text layer and marks it as mid text change, which pauses
                    // the preview-state handling at 444 for that layer.
                    TextStatus.TEXT_ALPHA_ANIMATION_ENDED -> {
                        lifecycleScope.launch(Dispatchers.Main) {

                            viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType]?.let {
                                viewModel.lansongSeekLayerMap[it.layerName] =
                                    it.apply { isChangingTextInightPlays = true }
                                it.aeCompositionLayer?.apply {
                                    if (this is CanvasColorLayer) {
                                        alphaAnimatable.value = 0
                                    }
                                }
                            }
                        }
                    }

                    TextStatus.TEXT_ALPHA_ANIMATION_STARTED -> Unit
                    TextStatus.TEXT_CHANGED -> {
                        // The `!!` needs an entry for currentImageEffectType. The visibility job
                        // is disposed before alpha is restored to 100, so it cannot hide the layer
                        // again afterwards.
                        if (viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType]?.isChangingTextInightPlays!!) {
                            viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType]?.let { layerDataModel ->
                                viewModel.lansongSeekLayerMap[viewModel.currentImageEffectType] =
                                    layerDataModel.apply { isChangingTextInightPlays = false }
                                when (layerDataModel.layerName) {
                                    LansongLayerType.TEXT_ANIM_LAYER -> {
                                        layerDataModel.aeCompositionLayer.apply {
                                            TextEffectVisibilityUtils.disposeVisibilityJob()
                                            // For the first text layer only, a text change during
                                            // playback at a non-zero time shows the play button
                                            // and forces it into the play state.
                                            if (viewModel.moviePlayer?.isPlaying == true && time != 0.0) {
                                                lifecycleScope.launchWhenResumed {
                                                    binding.play.setMustPlayState()
                                                }
                                                binding.play.visibility = View.VISIBLE
                                            }
                                            alphaAnimatable.value = 100
                                        }
                                    }
                                    LansongLayerType.TEXT_ANIM_LAYER_2 -> {
                                        layerDataModel.aeCompositionLayer.apply {
                                            TextEffectVisibilityUtils.disposeVisibilityJob()

                                            alphaAnimatable.value = 100
                                        }
                                    }
                                    LansongLayerType.TEXT_ANIM_LAYER_3 -> {
                                        layerDataModel.aeCompositionLayer.apply {
                                            TextEffectVisibilityUtils.disposeVisibilityJob()
                                            alphaAnimatable.value = 100
                                        }
                                    }
                                    else -> {
                                        Utils.vlogException("Texts field $status setstatus 4 wrong else")
                                    }
                                }
                            }

                        } else {
                            lifecycleScope.launchWhenResumed {
                                val isPlaying = viewModel.mediaPlayer.isPlaying
                                Utils.vlog { "music anim play  ${viewModel.mediaPlayer.isPlaying} " }
                                if (isPlaying) {
                                    lifecycleScope.launchWhenResumed {
                                        binding.play.setMustPlayState()
                                    }
                                }
                            }
                        }

                        Utils.vlog { "in changing text layer is canvas and when " }
                    }
                    else -> Utils.vlogException("Texts field $status setstatus 4 wrong")
                }
            }

            binding.addTextFields.setOnClickListener {
                Utils.vlog { "changetext onclick is clicked" }
                addTextImagesBottomSheet.show(childFragmentManager, "ADDTEXT")
            }

            with(binding) {
                downloadVideo.setOnClickListener {
                    viewModel.postEvents(CreateVideoPostEvents.SHARE)
                    lottieCompleted = false

                    // Export runs only when the permission check returns true.
                    if (checkRequiredPermissions(true)) exportVideo(shareTo = null)
                }
                dwnloadOnWhatsapp.setOnClickListener {

                    // The return value is not used here. The branch depends on
                    // viewModel.hasPermissions instead.
                    checkRequiredPermissions(true)

                    if (viewModel.hasPermissions) {
                        if (checkSdCardPermission(true)) {
                            viewModel.postEvents(CreateVideoPostEvents.SHARE)
                            lifecycleScope.launch {
                                try {
                                    openExportWithWhatsApp()
                                } catch (e: Exception) {
                                    viewModel.apply {
                                        addEvent("${getAppContext.getString(R.string.exceptionpreparingvideo)} ${e.localizedMessage} $e")
                                    }
                                    removeWaterMark.hideWithDelay()
                                    downloadVideo.hideWithDelay()
                                    replayVideo.hideWithDelay()

                                    setIsVideoShareableNow(true)
                                    dialogsUtils.showToast(
                                        requireContext(),
                                        getString(R.string.exceptionpreparingvideo)
                                    )
                                } finally {
                                    createVideoDialag.never_mind.hideWithDelay(delay = 2000L)
                                    createVideoDialag.webHideWithDelay(delay = 2000L)
                                    viewModel.rewardAdFailedToShow.postValue(false)
                                }
                            }
                        } else return@setOnClickListener
                    } else return@setOnClickListener
                }
            }
            binding.replayVideo.setOnClickListener {
                viewModel.postEvents(CreateVideoPostEvents.REPLAY)
                // Counts replays only while a video-finish ad is pending and gap is not 0 (a null
                // gap counts as not 0). With show_ad_after_every 3, the third replay reaches 3,
                // resets the counter to 0 and requests the ad.
                if (viewModel.isVideoFinishAd && viewModel.randomOmit?.gap != 0) {
                    PersonalisedQuizVideoPlayerFragment.videoReplayedAfterCompletion.incrementAndGet()
                    if (PersonalisedQuizVideoPlayerFragment.videoReplayedAfterCompletion.get() >= tryAgainConfig.show_ad_after_every) {
                        PersonalisedQuizVideoPlayerFragment.videoReplayedAfterCompletion.set(
                            0
                        )
                        viewModel.isFromVfAdAvailable = true
                        viewModel.setVideoFinishAd()
                    }
                }
                viewModel.setPlaybackSpeed(1.0F)
                viewModel.initialVideoPause()
                // rewardadrecieved goes up on every play or preview tap, so the done button
                // appears after the first such tap.
                if (PersonalisedQuizVideoPlayerFragment.rewardadrecieved.get() > 0) binding.doneBt.visibility = View.VISIBLE

            }
            binding.play.setOnClickListener { play ->
                PersonalisedQuizVideoPlayerFragment.rewardadrecieved.incrementAndGet()

                play.hideWithDelay()
                viewModel.playOrPause()
            }
            binding.aePreview.setOnClickListener {
                PersonalisedQuizVideoPlayerFragment.rewardadrecieved.incrementAndGet()

                // A tap pauses while playing. Otherwise it only reveals the play button.
                if ((viewModel.moviePlayer?.isPlaying) == true) {
                    with(binding.play) {
                        setMustPauseState()
                        visibility = View.VISIBLE
                    }
                    viewModel.playOrPause()
                } else binding.play.visibility = View.VISIBLE

            }

            binding.removeWaterMark.setOnClickListener {
                viewModel.postEvents(CreateVideoPostEvents.REMOVE_WATERMARK)
                viewModel.setExportVideo(true)
                val isAdBlockerEnable = viewModel.adPagesData?.adBlockerEnabled
                val waterMarkOmitCounter = viewModel.addLanSongWatermarkBool
                val appOpenAdLiveData = viewModel.adpagesAdLiveData.value
                val isWatchAdConditionNotMet =
                    waterMarkOmitCounter.not() || appOpenAdLiveData?.isAdLoaded == false

                // With an ad blocker on, the alert is shown and nothing else runs if watermark
                // omission is off or the ad is known not to be loaded.
                if (isAdBlockerEnable == true && isWatchAdConditionNotMet) {
                    showAdBlockerAlert()
                    return@setOnClickListener
                } else if ((viewModel.addLanSongWatermarkBool || viewModel.randomLoadAdOmission?.placementInfo?.placement_name == resources.getString(
                        R.string.app_open_ad_placement
                    )) && viewModel.adpagesAdLiveData.value?.isAdLoaded == true && rewardDialog.mRewardedAd != null
                ) {
                    rewardDialog.showRewardedDialog()
                } else {
                    viewModel.watermarkStateLiveData.postValue(WatermarkState.REQUESTED)
                    viewModel.apply {
                        // Up to five ad attempts are allowed. A thrown exception raises the count,
                        // and once it reaches 5 every click goes to the else branch, which raises
                        // it further.
                        if (adFailedToShowCount.get() < 5) try {
                            postRewardAd()
                            if (randomLoadAdOmission?.ad_type == AppConstants.INTER && randomLoadAdOmission?.placementInfo?.placement_name == resources.getString(
                                    R.string.app_open_ad_placement
                                )
                            ) {
                                // An interstitial omission on the app-open placement is replaced
                                // with a rewarded one before continuing.
                                randomLoadAdOmission =
                                    prepareOmission(RandomNumber(), false, AppConstants.REWARDED)
                            }
                            // Hides the button and removes its listener so the ad request cannot
                            // be triggered twice.
                            binding.removeWaterMark.apply {
                                visibility = View.GONE
                                setOnClickListener(null)
                            }
                            createVideoDialag.webProgressBar()
                            // With preroll ads configured, a loaded app-open state is posted
                            // before the ad page values are evaluated.
                            if (tryAgainConfig.preroll_ad_count > 0) {
                                adpagesAdLiveData.postValue(
                                    AdsData(
                                        isAdLoaded = true,
                                        place_name = resources.getString(R.string.app_open_ad_placement)
                                    )
                                )

                                setAdPageValues()
                                adPagesData?.apply {
                                    if (fetched) evalativeAd(this)
                                    else showUnsuccessfulAdWatchMessage()
                                }
                            }
                        } catch (e: Exception) {
                            adFailedToShowCount.incrementAndGet()
                        }
                        else {
                            lifecycleScope.launch(Dispatchers.Default + processTextInputDataEH) {
                                if ((((PersonalisedQuizVideoPlayerFragment.canLoadAds(
                                        viewModel
                                    )) || waterMarkOmitCounter) && viewModel.adPagesData?.fetched == true
                                ) || viewModel.randomLoadAdOmission?.ad_type == AppConstants.REWARD && viewModel.randomLoadAdOmission?.placementInfo?.placement_name == resources.getString(
                                        R.string.app_open_ad_placement
                                    ) && viewModel.adPagesData?.fetched == true
                                ) {
                                    viewModel.showUnsuccessfulAdWatchMessage()
                                } else createVideoDialag.reloadAdAlert()
                                viewModel.apply {
                                    adFailedToShowCount.incrementAndGet()
                                    watermarkStateLiveData.postValue(WatermarkState.REQUESTED)
                                    binding.removeWaterMark.hide()
                                }

                            }
                        }
                    }
                }
            }
            noInterNet.setOnClickListener {
                checkRequiredPermissions(true)
            }
            binding.negateAudio.setOnClickListener {
                when (it.id) {
                    R.id.audio_on -> {
                        viewModel.setAudioMixVolume(AudioStatus.DISABLE)
                        viewModel.setUnmuteButtonVisibility(View.VISIBLE)
                        viewModel.setMuteButtonVisibility(View.GONE)


                    }
                    R.id.unmute_bt -> {
                        viewModel.setAudioMixVolume(AudioStatus.ENABLE)
                        (it as? ImageView)?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.audio_mix))
                        viewModel.setUnmuteButtonVisibility(View.GONE)
                        viewModel.setMuteButtonVisibility(View.VISIBLE)
                    }
                    R.id.audio_off -> {
                        viewModel.setAudioMixVolume(AudioStatus.MUTE)
                        (it as? ImageView)?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.audio_mute))
                        viewModel.setUnmuteButtonVisibility(View.VISIBLE)
                        viewModel.setMuteButtonVisibility(View.GONE)
                    }
                    else -> {}
                }
            }

            binding.tryAgain.setOnClickListener {
                // Hides parentView first, which the progress dialog callback at 156 relies on to
                // dismiss itself.
                binding.parentView.visibility = View.GONE
                lifecycleScope.launch(Dispatchers.Default + processTextInputDataEH) {
                    viewModel.logEvent("Try again clicked.")
                    viewModel.addEvent("Try again to render final video on ${viewModel.quizIdLog} id -> ${safeArgs.videoData.quizTitle}")

                    try {
                        viewModel.setExportVideo(true)
                        viewModel.trigerCheckPermission()

                    } catch (e: Exception) {
                        viewModel.addEvent("exception in try again ${e.localizedMessage}")
                    }

                }

            }

            // Both collectors are tied to the view model's scope, not to the view lifecycle.
            viewModel.viewModelScope.launch {
                viewModel.collectCreateVideoImageOrderFlow()
            }

            viewModel.viewModelScope.launch {
                viewModel.collectAdViewFlow()
            }


            // The preview size comes from the video's width and height and is applied on the main
            // thread.
            val setLansongSize = lifecycleScope.launch {
                val size = Size(
                    safeArgs.videoData.videoWidth, safeArgs.videoData.videoHeight
                )
                withContext(Dispatchers.Main) {
                    secondRenderer.setAidSize(size)
                }
            }

            ItemTouchHelper(viewModel.adapterSwipeGesture)
                .attachToRecyclerView(binding.createVideoImageAdapter)

            binding.addImages.setOnClickListener {
                viewModel.cancelVideoExport(false)
                viewModel.changeImgBottomSheetCalledFromCreateVideoFragment = true
                // The ad bottom sheet opens only when ads may load, the ad page data is fetched,
                // and the current omission is neither the app-open placement nor an interstitial.
                if (PersonalisedQuizVideoPlayerFragment.canLoadAds(viewModel) && viewModel.adPagesData?.fetched == true && viewModel.randomLoadAdOmission?.placementInfo?.placement_name != resources.getString(
                        R.string.app_open_ad_placement
                    ) && viewModel.randomLoadAdOmission?.ad_type != AppConstants.INTER
                ) {
                    customImagesBottomSheet.show(
                        requireActivity().supportFragmentManager, "CREATE_VIDEO_NEW_FRAGMENT"
                    )
                    return@setOnClickListener
                }

                binding.addImages.startAnimation {
                    lifecycleScope.launch(Dispatchers.Default + processTextInputDataEH) {
                        viewModel.addEvent("Showing ads on click of select images")
                        viewModel.addEvent("User onclick event for pick images")
                        viewModel.addEvent("Ad should show status: ${viewModel.canLoadAds()}")
                        viewModel.addEvent("Init Adping and loading")
                        AppController.getInstance().setPubInCrementableJob()

                    }
                }
            }

            binding.clearImages.setOnClickListener {
                viewModel.user_log("clearImages is clicked")
                viewModel.addLogEvent(getString(R.string.horizantal_ic_clicked))

                viewModel.addEvent("horizontal icon of create video fragment is clicked")
                // On the app-open placement this always goes straight back.
                if (viewModel.randomLoadAdOmission?.placementInfo?.placement_name == resources.getString(
                        R.string.app_open_ad_placement
                    )
                ) requireActivity().onBackPressed()
                else if (viewModel.isImageGestureApplied.get() && (PersonalisedQuizVideoPlayerFragment.canLoadAds(
                        viewModel
                    )) && viewModel.adPagesData?.fetched == true
                ) {
                    viewModel.addEvent("Showing ads on click of three lines")
                    viewModel.cancelVideoExport(false)
                    showBottomSheetForApplyingImageIntoAssets()
                } else {
                    // An interstitial on the app-open placement with fetched ad data requests a
                    // skip instead of going back.
                    if ((viewModel.randomLoadAdOmission?.placementInfo?.placement_name == resources.getString(
                            R.string.app_open_ad_placement
                        ) && (viewModel.randomLoadAdOmission?.ad_type == AppConstants.INTER)) && viewModel.adPagesData?.fetched == true
                    ) viewModel.requestSkipInterAd()
                    else (requireActivity() as? AECompositionOldActivity)?.onBackPressed()

                }

            }

            binding.customAudio.setOnClickListener {
                selectAudioFromStorage(true)
                viewModel.logEvent("Direct audio flow : select user audio")
                // The mute and unmute listeners are rebound once per audio selection, after which
                // the flag is cleared.
                if (isAudiofileselectedOrNS) {
                    isAudiofileselectedOrNS = false
                    binding.negateAudio.findViewById<ImageView>(R.id.audio_off).setOnClickListener {
                        viewModel.setAudioMixVolume(AudioStatus.MUTE)
                        viewModel.setCustomAudioVisibility(true, isAudiofileselectedOrNS)
                        viewModel.setMuteButtonVisibility(false)
                        viewModel.setUnmuteButtonVisibility(true)
                    }
                    binding.negateAudio.findViewById<ImageView>(R.id.audio_on).setOnClickListener {
                        viewModel.setAudioMixVolume(AudioStatus.DISABLE)
                        viewModel.setCustomAudioVisibility(true, isAudiofileselectedOrNS)
                        viewModel.setMuteButtonVisibility(true)
                        viewModel.setUnmuteButtonVisibility(false)
                    }
                }
            }


            binding.shareNow.setOnClickListener {
                viewModel.logEvent("Direct audio flow : shareNow")
                if (viewModel.getShareIntentVisibility) {
                    viewModel.apply {
                        postEvents(CreateVideoPostEvents.SHAREABLES)
                        logEvent(exception("""shareable button is clicked and available count is $availableTriesCount"""))

                    }

                    // A null category falls back to "quiz" in the hashtag list.
                    viewModel.showShareDialog(
                        content = safeArgs.videoData.quizTitle,
                        hashTag = "quiz,examplequiz,${safeArgs.videoData.categoryName ?: "quiz"}",
                        BuildConfig.APPLICATION_ID,
                        safeArgs.publicId,
                        false,
                        0,
                        mutableMapOf()
                    ) { shareFlow: ShareProgress ->
                        when (shareFlow) {
                            is ShareProgress.Error -> viewModel.shareLiveData.postValue(
                                shareFlow
                            )
                            is ShareProgress.Progress -> viewModel.shareLiveData.postValue(
                                shareFlow
                            )
                            is ShareProgress.Success -> viewModel.shareLiveData.postValue(
                                shareFlow
                            )
                        }
                    }

                }
            }

            binding.translucentWindow.setOnClickListener { window ->
                viewModel.translucentAd.replaceWindow(
                    window.visibility == View.GONE,
                    PersonalisedQuizVideoPlayerFragment.tryAgainTriesCounter
                )
            }

            // Preloads every placement configured for this page. Any failure is only logged, so
            // setup continues.
            try {
                AppController.getInstance().adScreenData().data?.let { data ->
                    data.firstOrNull { it.place == CentralizedAd.Pages.CREATE_VIDEO_FRAGMENT }?.let { screens ->
                        for (placements in screens.placements) {
                            AppController.getInstance().adsRepo.loadAd.preloadAds(placements)
                        }
                    }
                }
            } catch (e: Exception) {
                Utils.vlogException("exception in preload ads create video new")
            }

            // Blocks the main thread until the share layout variant is known. The when must cover
            // every variant because its result is the binding. For layout two, `bottom` is made
            // visible while the binding inflates into shareContainerTwo.
            runBlocking {
                _itemShareBinding = when (checkForShareLayoutVariants.await()) {
                    ShareLayoutVarients.SHARE_LAYOUT_ONE -> {
                        binding.shareContainerOne.visibility = View.VISIBLE
                        ItemShareBinding.inflate(
                            LayoutInflater.from(requireContext()), binding.shareContainerOne, true
                        )
                    }

                    ShareLayoutVarients.SHARE_LAYOUT_TWO -> {
                        binding.bottom.visibility = View.VISIBLE
                        ItemShareBinding.inflate(
                            LayoutInflater.from(requireContext()), binding.shareContainerTwo, true
                        )
                    }

                    ShareLayoutVarients.SHARE_LAYOUT_THREE -> {
                        binding.shareContainerThree.visibility = View.VISIBLE
                        ItemShareBinding.inflate(
                            LayoutInflater.from(requireContext()), binding.shareContainerThree, true
                        )
                    }
                }
            }

            with(bindingIS) {
                download.setOnClickListener { }
                helo.setOnClickListener { }
                facebook.setOnClickListener { }
                whatsapp.setOnClickListener { }
                instagram.setOnClickListener { }
                sharechat.setOnClickListener { }
                share.setOnClickListener { }
            }

            // Blocks until the audio mapping started at 169 completes. invokeOnCompletion logs
            // right away if the size job has already finished, otherwise when it does.
            runBlocking {
                imageMappingAsync.await()
                setLansongSize.invokeOnCompletion { viewModel.addEvent("lansong size is set on preview") }
            }
        } catch (e: Exception) {
            Utils.vlogException("init exception in createvideonewfragment ${e.printStackTrace()} :-: msg ${e.message}")
            requireActivity().onBackPressed()
        }

    }
}
