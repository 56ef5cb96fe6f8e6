/*
 * Turns a quiz result into a personalized video or, when the template carries image URLs, a
 * personalized image, and shares or exports it. onCreate builds the view model from the navigation
 * arguments. onViewCreated then decodes the try-again settings, creates the dialogs and the second
 * renderer, registers the LiveData observers and waits for the share-layout variant before wiring
 * the share buttons. Observers turn view-model emissions into UI changes and preview or export
 * runs. Picker, crop, audio and text activities return through launchers that are handled in
 * guarded coroutines, and a finished export starts its share intent and navigates to the preview
 * screen.
 */
package app.com.brochill.ui.fragments.createvideo

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import app.com.brochill.R
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.models.ImageAssetsUri
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.database.model.personalized_quiz_tryagain_config
import app.com.brochill.databinding.FragmentCreateVideoNewBinding
import app.com.brochill.databinding.ItemShareBinding
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.interceptors.APIInterceptor
import app.com.brochill.network.model.video_quiz.ImageUrl
import app.com.brochill.network.model.video_quiz.TextProperty
import app.com.brochill.permissions.PermissionHandling
import app.com.brochill.permissions.Permissions
import app.com.brochill.repository.CreateVideoAnnotationShareRepo
import app.com.brochill.ui.activity.AddTextsActivity
import app.com.brochill.ui.activity.UpdateAudioActivity
import app.com.brochill.ui.fragments.ProfileViewActivity
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.ui.fragments.createvideo.ad.QuizTopActions
import app.com.brochill.ui.fragments.createvideo.exportLansongVideo as runLansongExport
import app.com.brochill.ui.fragments.createvideo.exportWithSecondRenderer as runSecondRendererExport
import app.com.brochill.ui.fragments.dailyQuotes.GetFonts
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.GetWidthAndHeightPercent
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.PercentViews
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.TextAlignment
import app.com.brochill.util.AppController
import app.com.brochill.util.BitmapImage
import app.com.brochill.util.BitmapTransformer
import app.com.brochill.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.lansosdk.videoeditor.AECompositionPlayer
import com.lansosdk.videoeditor.AECompositionView
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Most helpers below take a fragment argument and read state through it, and every call in this
 * class passes this. View access goes through binding and bindingIS, which assert non-null. They
 * therefore work only between onCreateView and onDestroyView, and bindingIS only from the point in
 * onViewCreated where it is inflated.
 */
class CreateVideoNewFragment : Fragment() {

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, which the Activity Result API requires. The callback is empty, so the grant
     * result is not read here.
     */
    val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * Set in onCreateView and cleared in onDestroyView. binding below dereferences it with !!, so
     * any use outside that window throws NullPointerException.
     */
    private var _binding: FragmentCreateVideoNewBinding? = null
    val binding get() = _binding!!

    /**
     * False when a Lottie run starts and true after each repeat. loadImage reads it to hide the
     * animation once the image is ready, but only if a full run has already played.
     */
    private var lottieCompleted = false

    /**
     * Copied from the animator each time the animation starts.
     */
    var lottieDuration: Long = 0

    /**
     * One of the two included try-again layouts, chosen from tryAgainConfig in onViewCreated. It
     * is lateinit, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var tryAgainLayout: View

    /**
     * Decoded from the "personalized_quiz_tryagain_config" preference string. Its flags pick the
     * try-again layout, hide the logo and profile buttons, and set how many try-again clicks pass
     * between interstitial ads.
     */
    private lateinit var tryAgainConfig: personalized_quiz_tryagain_config

    /**
     * Inflated in onViewCreated into whichever share container the variant selects, and cleared
     * together with _binding in onDestroyView.
     */
    private var _itemShareBinding: ItemShareBinding? = null
    private val bindingIS get() = _itemShareBinding!!

    private lateinit var noInterNet: AppCompatButton

    /**
     * Created in onViewCreated with the quiz title and the saving text. It shows export or
     * snapshot progress, and onDestroy dismisses it.
     */
    lateinit var renderingDialog: RenderingDialog

    lateinit var viewModel: CreateVideoNewViewModel

    /**
     * Set to true when the final share intent arrives before the view model's timer has finished
     * and the target app is not NEXT. In that case observeFinalShareIntent does not call
     * completedExport.
     */
    var waitingForDelay = false
    /**
     * Cleared when a try-again interstitial is shown, which stops onAnimationRepeat from hiding
     * the Lottie animation.
     */
    var closeLottie = true
    /**
     * False when an animation run starts and true once Glide reports either success or failure for
     * the image. onAnimationRepeat hides the animation only when both this and closeLottie are
     * true.
     */
    private var closeLottieWhenImageReady = true
    /**
     * Saving message passed to RenderingDialog. It is a fixed image text when image URLs are
     * present and the yourvideosaving string resource otherwise.
     */
    private var content = ""

    /**
     * Members here are shared by every instance of the fragment. The dialogs and secondRenderer
     * are reassigned in onViewCreated, so the latest view's objects replace those of any earlier
     * one.
     */
    companion object {
        const val TAG = "CREATE_VIDEO_NEW_LOG"
        private const val RC_GALLERY = 1222
        /**
         * Initialized once, when the companion is first loaded, and passed to every view-model
         * factory this fragment creates.
         */
        private val repo: CreateVideoAnnotationShareRepo =
            CreateVideoAnnotationShareRepo.getInstance(
                APIInterceptor.get(),
            )
        /**
         * Assigned in onViewCreated. observeDialogState shows and dismisses it, and its own
         * callback closes it when parentView is hidden.
         */
        private lateinit var createVideoDialag: ProgressDialog
        lateinit var rewardDialog: RewardDialog
        /**
         * Sized in onViewCreated from the template's width and height. It is replaced by a fresh
         * AECompositionView before each retry export after a crash.
         */
        var secondRenderer: AECompositionView? = null
    }

    /**
     * Counts try-again clicks since the last interstitial. onPersonalizedTryClicked sets it back
     * to 0 once it equals show_ad_after_every.
     */
    private var offSet = 0
    /**
     * Copied from the navigation arguments in onViewCreated. A non-empty list switches the screen
     * to its image mode, and many branches below test it.
     */
    private var imageUrls: List<ImageUrl>? = null
    val safeArgs: CreateVideoNewFragmentArgs by navArgs()

    /**
     * These handlers log and put back a state the screen can go on from; each tells which flow
     * failed.
     */
    private val cropActivityEH: CoroutineExceptionHandler = CropResultExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Guards the coroutine that sets up text inputs in onViewCreated.
     */
    private val processTextInputDataEH: CoroutineExceptionHandler = ProcessTextInputExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Guards the handling of the custom audio activity result.
     */
    private val audioActivityEH: CoroutineExceptionHandler = CustomAudioExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Guards the handling of the text input activity result.
     */
    private val textActivityResultEH: CoroutineExceptionHandler = TextInputExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Receives the result of the Matisse picker that pickImageFromMatisse opens by passing this
     * launcher to forResult. The result is handled with cropActivityEH, the same handler the crop
     * result uses.
     */
    private var matisseActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onMatisseActivityResult(this, result)
        }

    /**
     * Launched by startCropActivity with the crop data. The result is handled off the main thread
     * in onCropActivityResult.
     */
    private val cropActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onCropActivityResult(this, result)
        }

    /**
     * Launched by startCustomAudioActivity. Its result goes to customAudioResult on the Default
     * dispatcher.
     */
    private val customAudioActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onCustomAudioActivityResult(this, result)
        }

    /**
     * Launched by startTextInputActivity with the current texts. Its result goes to
     * TextInputResultHandler.
     */
    private val textInputActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onTextInputActivityResult(this, result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bumps the app-wide try count and marks this screen as on top. onDestroy writes "false"
        // back.
        AppController.getInstance().videoTryCount++
        AppPreferences.getInstance()
            .saveString("createVideoOnTop", "true")
        val memoryData = safeArgs.videoData
        // Scoped to this fragment, so the same view model is returned after a configuration
        // change. A wmVideo of true selects the watermarked type, and false or null selects the
        // type without a watermark.
        viewModel = ViewModelProvider(
            this,
            CreateVideoNewViewmodelFactory(
                memoryData
                , repo, safeArgs.collection
                , if (safeArgs.wmVideo == true) UserVideoType.VIDEO_WITH_WATER_MARK else UserVideoType.VIDEO_WITHOUT_WATER_MARK
                , safeArgs.textAvailable
            )
        ).get(
            CreateVideoNewViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCreateVideoNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only the two bindings are released here. The companion's dialogs and renderer remain until a
     * later view replaces them or onDestroy dismisses the dialogs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _itemShareBinding = null
        _binding = null
    }

    /**
     * Runs only while the second share container is hidden, so repeated taps do nothing. One
     * animation object drives both views. Any exception, such as a binding access after the view
     * is gone, is swallowed.
     */
    private fun showSecondShareLayout() {
        try {
            if (!binding.shareContainerTwo.isVisible) {
                val slideInAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_slide_in)
                binding.translucentWindow.visibility = View.VISIBLE
                binding.translucentWindow.startAnimation(slideInAnim)
                binding.shareContainerTwo.visibility = View.VISIBLE
                binding.shareContainerTwo.startAnimation(slideInAnim)
            }
        } catch (ignored: Exception) {}
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Image mode starts when image_urls is non-null and non-empty. In that case the saving
        // text becomes a fixed string and the animation background is shown at once. A null or
        // empty list leaves the background as laid out and uses the video saving text.
        imageUrls = safeArgs.videoData.image_urls
        if (imageUrls != null && imageUrls!!.isNotEmpty()) {
            content = "We are saving your Images"
            binding.personalizedAnimationBg.visibility = View.VISIBLE
        } else content =
            resources.getString(R.string.yourvideosaving)

        // Keeps the personalized animation looping until both flags allow it to close. Each start
        // clears lottieCompleted and closeLottieWhenImageReady, and each repeat checks them. End
        // and cancel events change nothing.
        binding.personalizedAnimation.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                lottieCompleted = false
                closeLottieWhenImageReady = false
                lottieDuration = animation.duration
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
                // A repeat means at least one full run has played, which loadImage requires before
                // it hides the animation.
                this@CreateVideoNewFragment.lottieCompleted = true
                if (closeLottie && closeLottieWhenImageReady) {
                    binding.personalizedAnimationBg.visibility = View.GONE
                    binding.personalizedAnimation.pauseAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })

        // Decoding happens before the try below. Malformed JSON therefore throws out of
        // onViewCreated instead of reaching its catch.
        val tryAgainConfigJsonObject =
            AppPreferences.getInstance().getString("personalized_quiz_tryagain_config")
        tryAgainConfig = Json.decodeFromString<personalized_quiz_tryagain_config>(
            tryAgainConfigJsonObject
        )
        // Variant one wins when both flags are set. When neither is set, the first include is used
        // as well.
        tryAgainLayout =
            if (tryAgainConfig.try_again_variant_one)
                binding.tryAgainInclude
            else if (tryAgainConfig.try_again_variant_two)
                binding.tryAgainInclude2
            else
                binding.tryAgainInclude

        // At 1 or below, the replay counter reaches the threshold on every counted replay,
        // so the "watch ad" label is shown from the start.
        if (tryAgainConfig.show_ad_after_every <= 1) {
            tryAgainLayout.findViewById<TextView>(R.id.try_again_wtach_ad).visibility = View.VISIBLE
        }

        // Everything from here to the end of the block shares one catch, which logs and leaves the
        // screen through onBackPressed. A failure part-way therefore leaves the rest of the wiring
        // undone.
        try {
            noInterNet = binding.includeNointernet.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt)

            // Only attached when a top ad action is configured. Each scroll reports how much of the
            // top ad is still visible.
            if (viewModel.scrollToTopAd.actions != QuizTopActions.NONE) binding.viewTree.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                lifecycleScope.launch { AdVisibilityReporter(this@CreateVideoNewFragment).report() }
            }

            // Each connectivity change swaps the content tree and the no-internet view, then
            // stores the flag in the view model. showImageAdapter reads that flag before it
            // retries.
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
                onNetworkStateChanged(this, isConnected)
            }

            initActionBar()
            // Runs on the Default dispatcher and switches to Main only for the visibility change.
            // For example, an inputTextsCount of 3 shows the add-text button and passes
            // TextInputData(true, 3). A count of 0 passes false and leaves the button as laid out.
            lifecycleScope.launch(Dispatchers.Default + processTextInputDataEH) {
                if (safeArgs.videoData.inputTextsCount > 0)
                    withContext(Dispatchers.Main) { binding.addTextFields.visibility = View.VISIBLE }
                viewModel.updateChangeTextTextsData(requireContext())
                viewModel.processTextInputData(
                    TextInputData(
                        safeArgs.videoData.inputTextsCount > 0, safeArgs.videoData.inputTextsCount
                    )
                )
            }

            // Stored in the companion, so each new view replaces the renderer held there. Its size
            // is set on the main thread below.
            secondRenderer = AECompositionView(requireContext())
            // The preview view draws into a hardware layer.
            binding.aePreview.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            // This is a deferred value. runBlocking further down waits for it before inflating the
            // share layout.
            val checkForShareLayoutVariants =
                viewModel.checkForShareLayoutVariants
            // The callback dismisses the dialog only when parentView is hidden, which happens when
            // the template has nothing to render.
            createVideoDialag = ProgressDialog(requireContext()) { createVideoDialag ->
                if (binding.parentView.isVisible.not())
                    createVideoDialag.dismiss()
            }

            // Publishing VIDEO_WITHOUT_WATER_MARK makes the watermark observer reload the images, so
            // the video is built again without a watermark.
            rewardDialog = RewardDialog(requireContext()) {
                Utils.vlogException("user rewarded with no watermark video")
                viewModel.postEvents(CreateVideoPostEvents.TRIES)
                viewModel.waterMarkStatusLiveData.postValue(UserVideoType.VIDEO_WITHOUT_WATER_MARK)
            }

            // Relies on content chosen above, so it must be created after that block.
            renderingDialog =
                RenderingDialog(requireActivity(), RenderingDescriptions(safeArgs.videoData.quizTitle, content), viewModel.adPagesData)
            childFragmentManager.beginTransaction().commit()
            // Started now and awaited only after the share buttons are wired, so the audio mapping
            // overlaps the setup in between. The same job is later passed to showCentralizedAds.
            val imageMappingAsync = lifecycleScope.async { viewModel.setAudioFile(this@CreateVideoNewFragment.requireContext()) }

            // The remove-logo button and the profile icon are hidden up front when the settings
            // turn them off. enableImageViewAsset shows the logo button again only if
            // show_image_remove_logo is true.
            if (!tryAgainConfig.show_image_remove_logo) binding.removeLogoEditImageBt.visibility =
                View.GONE
            if (!tryAgainConfig.redirect_profile_page) {
                tryAgainLayout.findViewById<ImageView>(R.id.try_again_profile).visibility =
                    View.GONE
            }

            binding.removeLogoEditImageBt.setOnClickListener {
                onRemoveLogoClicked(this, it)
                // Hidden as soon as the click is handled, so the button can be used once per view.
                binding.removeLogoEditImageBt.visibility = View.GONE

            }


            // These observers are tied to viewLifecycleOwner, so they are removed when the view is
            // destroyed and added again for each new view. Each one forwards its value to a helper
            // that takes this fragment.
            viewModel.downloadAssetsStateLiveData.observe(viewLifecycleOwner) { onDownloadAssetsStateChanged(this, it) }
            viewModel.recursive.observe(viewLifecycleOwner) { onRecursiveChanged(this, it) }
            viewModel.setImageRandomDetails.observe(viewLifecycleOwner) { onImageRandomDetailsChanged(this, it) }


            tryAgainLayout.findViewById<RelativeLayout>(R.id.personalized_try_button)
                .setOnClickListener { onPersonalizedTryClicked(this, it) }

            tryAgainLayout.findViewById<RelativeLayout>(R.id.try_again_profile_info)
                .setOnClickListener { onTryAgainProfileInfoClicked(this, it) }

            viewModel.checkPermissionLiveData.observe(viewLifecycleOwner) { onCheckPermissionChanged(this, it) }

            viewModel.waterMarkStatusLiveData.observe(viewLifecycleOwner) { onWaterMarkStatusChanged(this, it) }

            viewModel.replaceTopAdLiveData.observe(viewLifecycleOwner) { onReplaceTopAdChanged(this, it) }

            // Each asset observer passes its value to one view-model call. lansongLayerLiveData is
            // the one whose observer starts the preview.
            viewModel.aeAssetLiveData.observe(viewLifecycleOwner) { onAeAssetChanged(this, it) }

            viewModel.imagesForAeBeforeSnap.observe(viewLifecycleOwner) { onImagesForAeBeforeSnapChanged(this, it) }

            // Each emission launches its own coroutine, and a newer list does not cancel the work
            // started for an earlier one.
            viewModel.processedImageListLiveData.observe(viewLifecycleOwner) {
                lifecycleScope.launch { ProcessedImageUpdater(it, this@CreateVideoNewFragment).processFilteredImage() }
            }

            viewModel.imageAeAssetLiveDataAfterSnap.observe(viewLifecycleOwner) { onImageAeAssetAfterSnapChanged(this, it) }

            viewModel.lansongLayerLiveData.observe(viewLifecycleOwner) { onLansongLayerChanged(this, it) }

            viewModel.createVideoAdapterItemMoved.observe(viewLifecycleOwner) { onCreateVideoAdapterItemMoved(this, it) }

            viewModel.shareIntentLiveData.observe(viewLifecycleOwner) { onShareIntentChanged(this, it) }
            // The remaining observers and click handlers are set up after binding exists and
            // before the share layout is inflated.
            observeFinalShareIntent()
            observeWaterMarkButtonState()
            observeHideRoot()
            observeCreateVideoImageAdapter()
            observeImageCrop()
            observeLansongPreviewState()
            observeCustomAudio()
            observeCustomAudioStatus()
            observeMatisseData()
            observeDialogState()
            observeRenderProgress()
            observeExportPercentProgress()
            observeExportPercent()
            observeLansongCrash()
            observeTextInputDataLivedata()
            observeAddReplaceRemoveData()
            observeTextInputViewLivedata()
            handleAddTextFieldsClick()

            with(binding) {
                downloadVideo.setOnClickListener(shareViaDownload)
                dwnloadOnWhatsapp.setOnClickListener(shareViaWhatsapp)
            }
            binding.replayVideo.setOnClickListener(restartPreview)
            binding.play.setOnClickListener(forcePlayPreview)
            binding.aePreview.setOnClickListener(negatePreview)
            binding.removeWaterMark.setOnClickListener(removeWaterMark)
            noInterNet.setOnClickListener(showImageAdapter)
            binding.negateAudio.setOnClickListener(negateAudio)
            binding.tryAgain.setOnClickListener(changeVideo)

            // Both collectors are tied to the view lifecycle.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.collectCreateVideoImageOrderFlow()
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.collectAdViewFlow()
            }


            // The size comes from the template's videoWidth and videoHeight. secondRenderer is
            // read when the coroutine runs, so it sizes whichever renderer the companion holds at
            // that moment.
            val setLansongSize = lifecycleScope.launch {
                val size = Size(
                    safeArgs.videoData.videoWidth, safeArgs.videoData.videoHeight
                )
                withContext(Dispatchers.Main) {
                    secondRenderer?.setAidSize(size)
                }
            }

            // Swipe and drag gestures on the image list go to the view model's callback. Moves
            // reported through createVideoAdapterItemMoved are applied with notifyItemMoved.
            ItemTouchHelper(viewModel.adapterSwipeGesture)
                .attachToRecyclerView(binding.createVideoImageAdapter)

            binding.addImages.setOnClickListener(pickImages)
            binding.clearImages.setOnClickListener(clearImages)
            binding.customAudio.setOnClickListener(openCustomAudio)
            binding.shareNow.setOnClickListener(showShare)
            binding.translucentWindow.setOnClickListener(hideShare)


            // Preloads every placement listed for the CREATE_VIDEO_FRAGMENT page. A failure here
            // is only logged, so screen setup continues without preloaded ads.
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

            // Holds the main thread until the variant is known. The when covers the three variants
            // with no else, so it yields a binding whenever the await returns. Variant two shows
            // bottom and inflates into shareContainerTwo, which stays hidden until
            // showSecondShareLayout runs.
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

            // Must follow the inflation above, because bindingIS throws while _itemShareBinding is
            // null.
            with(bindingIS) {
                download.setOnClickListener(shareViaDownloadSecond)
                helo.setOnClickListener(shareViaHelo)
                facebook.setOnClickListener(shareViaFacebook)
                whatsapp.setOnClickListener(shareViaWhatsappSecond)
                instagram.setOnClickListener(shareViaInstagram)
                sharechat.setOnClickListener(shareViaShareChat)
                share.setOnClickListener(shareViaShare)
            }

            // Blocks until the audio mapping started above completes. invokeOnCompletion logs
            // right away if the size job has already finished, otherwise when it does.
            runBlocking {
                imageMappingAsync.await()
                setLansongSize.invokeOnCompletion { Utils.vlog("lansong size is set on preview") }
            }
            // Launched after both jobs exist, and showCentralizedAds receives them together.
            lifecycleScope.launch { showCentralizedAds(setLansongSize, imageMappingAsync) }
        } catch (e: Exception) {
            // Any setup failure ends the screen: the error is logged and the activity handles
            // back.
            Utils.vlogException("init exception in createvideonewfragment ${e.printStackTrace()} :-: msg ${e.message}")
            requireActivity().onBackPressed()
        }

    }

    /**
     * Only stores the flag for showImageAdapter to read; the visible switch happens in the
     * observer that calls this.
     */
    private fun onNetworkStateChanged(fragment: CreateVideoNewFragment, isConnected: Boolean) {
        fragment.viewModel.networkConnection = isConnected
    }

    /**
     * Clears repeat, then shows the first non-null watermark placement without a container.
     * Closing the ad reloads the image details from imageUrls. With no placement configured
     * nothing else happens here, although the caller still hides the button.
     */
    private fun onRemoveLogoClicked(fragment: CreateVideoNewFragment, view: View) {
        try {
            fragment.viewModel.repeat = false
            val adPlaces =
                fragment.viewModel.adPagesData.data?.firstOrNull { it.place == CentralizedAd.AdsPlacements.WATERMARK_CREATE_VIDEO }
            val ad = adPlaces?.placements?.find { it != null }
            if (ad != null)
                CentralizedAdHelper.showCentralizedAd(
                    ad,
                    null,
                    fragment.requireActivity()
                ) {
                    fragment.imageUrls?.let { imageUrls -> fragment.viewModel.setImageDetails(imageUrls) }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlogException("exception in removeWaterMark ${Unit} :-: msg ${e.message}")
        }
    }

    /**
     * A non-empty list of downloaded assets goes to populateAeAssetData. A null or empty list
     * means there are no template assets. With image URLs the screen switches to image mode, loads
     * image details and sets repeat; without them parentView is hidden. Both empty paths close the
     * rendering dialog.
     */
    private fun onDownloadAssetsStateChanged(fragment: CreateVideoNewFragment, list: List<String>?) {
        if (!list.isNullOrEmpty()) {
            fragment.viewModel.populateAeAssetData(fragment.requireContext(), list)
        } else {
            if (!fragment.imageUrls.isNullOrEmpty()) {
                fragment.enableImageViewAsset()
                fragment.viewModel.setImageDetails(fragment.safeArgs.videoData.image_urls)
                fragment.viewModel.repeat = true
            } else {
                fragment.binding.parentView.visibility = View.GONE
            }
            fragment.viewModel.dialogStateLiveData.postValue(
                DialogState(
                    LoaderType.RENDERING,
                    false
                )
            )
        }
    }


    /**
     * Fires for each URL the view model emits. loadImage hands any URL that fails to load to
     * recursiveCall.
     */
    private fun onRecursiveChanged(fragment: CreateVideoNewFragment, imageUrl: String) {
        fragment.loadImage(imageUrl)
    }

    /**
     * Requires a connection; otherwise a toast appears and nothing else changes. The animation
     * restarts on every accepted click. With image URLs, offSet counts clicks. For example, with
     * show_ad_after_every at 3, clicks one and two give offSet 1 and 2, and the watch-ad label
     * shows after the second. Click three reaches 3, resets to 0, shows the interstitial and hides
     * the label again.
     */
    private fun onPersonalizedTryClicked(fragment: CreateVideoNewFragment, view: View) {

        if (Utils.isInternetAvailable(fragment.context).not()) {
            Toast.makeText(fragment.requireContext(), "No internet available", Toast.LENGTH_SHORT)
                .show()
            return
        }

        fragment.binding.personalizedAnimation.playAnimation()
        fragment.binding.personalizedAnimationBg.visibility = View.VISIBLE
        if (!fragment.imageUrls.isNullOrEmpty()) {
            // With show_ad_after_every at 0 or below, offSet never equals it after the increment.
            // No ad is shown and the label is hidden from the first click on.
            fragment.offSet++
            if (fragment.tryAgainConfig.show_ad_after_every == fragment.offSet) {
                fragment.offSet = 0
                val places =
                    fragment.viewModel.adPagesData.data?.firstOrNull { it.place == CentralizedAd.AdsPlacements.PERSONALIZED_TRYAGAIN_BUTTON_INTERSTITIAL }
                val ad = places?.placements?.find { it != null }

                if (ad != null) {
                    // Keeps onAnimationRepeat from hiding the animation while the ad is shown.
                    fragment.closeLottie = false
                    CentralizedAdHelper.showCentralizedAd(
                        ad,
                        null,
                        fragment.requireActivity()
                    ) {
                        fragment.imageUrls?.let { imageUrls ->
                            fragment.viewModel.setImageDetails(imageUrls)
                        }
                    }
                }
            }
            if (fragment.offSet == fragment.tryAgainConfig.show_ad_after_every - 1) {
                fragment.tryAgainLayout.findViewById<TextView>(R.id.try_again_wtach_ad).visibility =
                    View.VISIBLE
            } else {
                fragment.tryAgainLayout.findViewById<TextView>(R.id.try_again_wtach_ad).visibility =
                    View.GONE
            }
            // Runs on every click with images, including one that showed an ad, whose close
            // callback requests the details once more.
            fragment.viewModel.setImageDetails(fragment.safeArgs.videoData.image_urls)
        }
    }

    /**
     * The icon is hidden when redirect_profile_page is false, and this check guards the click as
     * well.
     */
    private fun onTryAgainProfileInfoClicked(fragment: CreateVideoNewFragment, view: View) {
        if (fragment.tryAgainConfig.redirect_profile_page)
            fragment.startActivity(
                Intent(
                    fragment.requireContext(),
                    ProfileViewActivity::class.java
                )
            )
    }

    /**
     * A null permission string is passed on as an empty string.
     */
    private fun onCheckPermissionChanged(fragment: CreateVideoNewFragment, shouldRequest: Boolean) {
        // The request is made only when the flag is true: the media permission from Android 13
        // on, the storage permissions below that.
        if (shouldRequest) PermissionHandling.getMediaPermission(Permissions.MEDIA) { isGranted, permission ->
            PermissionCallback(fragment)(isGranted, permission ?: "")
        }
    }

    /**
     * Saved images are checked before the try-again button is updated. The button appears only
     * when the collection for the current type holds two or more videos. For example, a
     * without-watermark status with one video in nwmCollection hides it. A null status leaves the
     * button unchanged.
     */
    private fun onWaterMarkStatusChanged(
        fragment: CreateVideoNewFragment,
        type: UserVideoType?,
    ) {
        fragment.viewModel.checkForSavedImages()
        when (type) {
            UserVideoType.VIDEO_WITH_WATER_MARK -> {
                fragment.binding.tryAgain.visibility =
                    if (fragment.viewModel.videosCollection.wmCollection.size >= 2) View.VISIBLE else View.GONE
            }
            UserVideoType.VIDEO_WITHOUT_WATER_MARK -> {
                fragment.binding.tryAgain.visibility =
                    if (fragment.viewModel.videosCollection.nwmCollection.size >= 2) View.VISIBLE else View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * The Boolean is not read. Each emission shows the first non-null top-slot placement inside
     * adTopLayout, if one is configured.
     */
    private fun onReplaceTopAdChanged(fragment: CreateVideoNewFragment, b: Boolean) {
        val adPlace =
            fragment.viewModel.adPagesData.data?.firstOrNull { it.place == CentralizedAd.AdsPlacements.QUIZ_RESULT_ADSLOT_TOP }
        val ad = adPlace?.placements?.find { it != null }
        if (ad != null)
            CentralizedAdHelper.showCentralizedAd(
                ad,
                fragment.binding.adTopLayout,
                fragment.requireActivity()
            ) { }
    }

    private fun onAeAssetChanged(fragment: CreateVideoNewFragment, asset: AEAsset) {
        fragment.viewModel.addImagesToAeAsset(fragment.requireContext(), asset)
    }

    /**
     * Launched in the view model's scope, so the work is not tied to this view and is cancelled
     * only when the view model is cleared.
     */
    private fun onImagesForAeBeforeSnapChanged(fragment: CreateVideoNewFragment, data: ImagesAndSnapData) {
        fragment.viewModel.viewModelScope.launch { fragment.viewModel.processAeAssetWithSnapData(data) }
    }

    private fun onImageAeAssetAfterSnapChanged(fragment: CreateVideoNewFragment, asset: AEAsset) {
        fragment.viewModel.assignLansongLayers(asset)
    }

    private fun onLansongLayerChanged(
        fragment: CreateVideoNewFragment,
        aeAssetData: AeAssetData,
    ) {
        fragment.startLansongPreview(aeAssetData)
    }

    /**
     * Only the adapter is told about the move; no list is reordered here.
     */
    private fun onCreateVideoAdapterItemMoved(fragment: CreateVideoNewFragment, order: ReOrder) {
        fragment.binding.createVideoImageAdapter.adapter?.notifyItemMoved(order.from, order.to)
    }

    /**
     * Both handled types store the intent as the latest one, which observeFinalShareIntent and the
     * crash observer read later. VIDEO starts an export. Image snapshots constraintLayout13 and
     * runs the progress loop instead. Other types are ignored.
     */
    private fun onShareIntentChanged(fragment: CreateVideoNewFragment, data: ShareIntentData) {
        when (data.type) {
            ShareType.VIDEO -> {
                fragment.viewModel.latestShatreIntent = data
                fragment.exportLansongVideo()
            }
            ShareType.Image -> {
                fragment.viewModel.latestShatreIntent = data
                // Hide the overlays so they are not captured in the snapshot
                fragment.binding.border.visibility = View.INVISIBLE
                fragment.binding.removeWatermark.visibility = View.INVISIBLE
                var bitmapDrawable =
                    fragment.viewModel.createBitMap(fragment.binding.constraintLayout13, fragment.requireContext())
                fragment.binding.border.visibility = View.VISIBLE
                fragment.binding.removeWatermark.visibility = View.VISIBLE
                // The dialog stays up until the progress loop ends. Because the work runs in
                // lifecycleScope, it is cancelled if the fragment's lifecycle ends first.
                fragment.renderingDialog.show()
                fragment.lifecycleScope.launch {
                    // The snapshot result is wrapped in a Ref.ObjectRef holder before being passed
                    // to runProgressLoop.
                    fragment.runProgressLoop(Ref.ObjectRef<ImageAssetsUri>().apply { element = bitmapDrawable })
                    fragment.renderingDialog.dismiss()
                }
            }
            else -> {}
        }
    }


    /**
     * There are three cases. If the timer has finished or the target app is NEXT, completedExport
     * runs, which starts the intent and navigates. If the timer is still running and the app is
     * another one, only waitingForDelay is set. The LiveData is held in Utils, so it hands its
     * current value to this observer as soon as the view starts observing.
     */
    private fun observeFinalShareIntent() {
        Utils.finalShatreIntentLiveData.observe(viewLifecycleOwner, Observer {
            if (!viewModel.timerCompleted) {
                if (viewModel.latestShatreIntent.app != Applications.NEXT)
                    waitingForDelay = true
                else
                    completedExport(it)
            } else
                completedExport(it)
            // While completion is still waiting for the timer, completedExport has not run, so the
            // share intent starts here when images are set.
            if (!imageUrls.isNullOrEmpty() && !viewModel.timerCompleted && viewModel.latestShatreIntent.app != Applications.NEXT)
                it.intent?.let {
                    startActivity(it)
                }
        })
    }

    /**
     * The label text is applied whether or not the button is shown.
     */
    private fun observeWaterMarkButtonState() {
        viewModel.watermarkStateLiveData.observe(viewLifecycleOwner, Observer {
            if (it.enable)
                binding.removeWaterMark.visibility = View.VISIBLE
            else
                binding.removeWaterMark.visibility = View.GONE
            binding.removeWaterMark.text = it.text
        })
    }

    /**
     * Any emission hides the whole root view, and nothing here shows it again.
     */
    private fun observeHideRoot() {
        viewModel.noVideoLiveData.observe(viewLifecycleOwner, Observer {
            binding.root.visibility = View.GONE
        })
    }

    /**
     * A null list becomes empty. Each new list releases the renderers first and shows the
     * rendering dialog only outside image mode. It then replaces the adapter with a new instance
     * rather than updating the old one. A copy of the list goes to the view model before the
     * assets are validated. clearImages reaches this path with an empty list.
     */
    private fun observeCreateVideoImageAdapter() {
        viewModel.createVideoImageAdapterLiveData.observe(viewLifecycleOwner, Observer {
            val list = it ?: emptyList()
            try {
                releaseLansong()
                if (imageUrls.isNullOrEmpty())
                    viewModel.dialogStateLiveData.postValue(DialogState(LoaderType.RENDERING, true))
                binding.createVideoImageAdapter.adapter = CreateVideoImageAdapter(
                    viewModel.createVideoAdapterItemAction,
                    list
                )
                viewModel.notifyCreateVideoImageListChanged(list.toList())
                viewModel.validateAssets()
            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.vlogException("exception in createVideoImageAdapterLiveData ${Unit} :-: msg ${exception.message}")
            }
        })
    }

    private fun observeImageCrop() {
        viewModel.cropImageLiveData.observe(viewLifecycleOwner, Observer {
            startCropActivity(it)
        })
    }

    /**
     * FORCE_PAUSE and FORCE_PLAY set or clear viewModel.forcePause, and plain PLAY does nothing
     * while it is set. For example, after the picker posts FORCE_PAUSE, the PLAY posted by
     * onResume leaves the preview paused until the play button posts FORCE_PLAY.
     */
    private fun observeLansongPreviewState() {
        viewModel.lansongPreviewState.observe(viewLifecycleOwner, Observer {
            when (it) {
                PlayerAction.PAUSE -> pausePreview()
                PlayerAction.PLAY -> playPreview()
                PlayerAction.NEGATE -> negatePreview()
                PlayerAction.FORCE_PAUSE -> forcePausePreview()
                PlayerAction.FORCE_PLAY -> forcePlayPreview()
            }
        })
    }

    private fun observeCustomAudio() {
        viewModel.audioAssetLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.processAudioAsset(it)
        })
    }

    /**
     * ORIGINAL and CUSTOM_AUDIO restart the preview, and CUSTOM_AUDIO also shows the replace row.
     * NONE hides the custom audio button. The displayed path is the absolute path of the view
     * model's custom audio file, and the toggle label comes from the status's negation text.
     */
    private fun observeCustomAudioStatus() {
        viewModel.audioStatusLivedata.observe(viewLifecycleOwner, Observer {
            when (it) {
                CustomAudioStatus.ORIGINAL -> viewModel.restartLansongPreview()
                CustomAudioStatus.CUSTOM_AUDIO -> {
                    binding.customAudReplace.visibility = View.VISIBLE
                    viewModel.restartLansongPreview()
                }
                CustomAudioStatus.NONE -> binding.customAudio.visibility = View.GONE
            }
            // This check runs after every status, including NONE, and follows the row's
            // visibility rather than the status.
            if (binding.customAudReplace.visibility == View.VISIBLE) {
                binding.txtCustomAudReplace.text = viewModel.customAudioFile.absolutePath
                binding.negateAudio.text = it.negation
            }

        })
    }

    /**
     * The preview is paused with FORCE_PAUSE before the picker opens, so the PLAY posted when the
     * fragment resumes does not restart it.
     */
    private fun observeMatisseData() {
        viewModel.pickImageFromMatisseLiveData.observe(viewLifecycleOwner, Observer { matisseData ->
            viewModel.lansongPreviewState.postValue(PlayerAction.FORCE_PAUSE)
            pickImageFromMatisse(matisseData)
        })
    }

    /**
     * The dialog is shown before populateData fills it, and a null loaderType falls back to
     * RENDERING. Errors are logged and the dialog is left as it was.
     */
    private fun observeDialogState() {
        viewModel.dialogStateLiveData.observe(viewLifecycleOwner, Observer {
            try {
                if (it.isVisible) {
                    createVideoDialag.show()
                    createVideoDialag.populateData(it.loaderType ?: LoaderType.RENDERING)
                } else
                    createVideoDialag.dismiss()
            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.vlogException("exception in dialogStateLiveData ${Unit} :-: msg ${exception.message}")
            }
        })
    }

    /**
     * A show request opens the dialog only if it is closed. Hide requests are ignored until the
     * view model's timer has finished, so the dialog stays up at least until then.
     */
    private fun observeRenderProgress() {
        viewModel.renderProgressLiveData.observe(viewLifecycleOwner, Observer {
            try {
                if (it.show) {
                    if (!renderingDialog.isShowing) {
                        renderingDialog.show()
                    }
                } else {
                    if (viewModel.timerCompleted)
                        renderingDialog.dismiss()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.vlogException("exception in renderProgressLiveData ${Unit} :-: msg ${exception.message}")
            }
        })
    }

    /**
     * A value equal to what the bar already shows is dropped. Any other value is paired with the
     * current timer percent.
     */
    private fun observeExportPercentProgress() {
        viewModel.exportPercentLiveData.observe(viewLifecycleOwner, Observer {
            if (renderingDialog.rdBinding.progress.progress != it)
                viewModel.exportPercentWithDelayLiveData.postValue(
                    DelayAndProgressModel(viewModel.timerPercent, it)
                )
        })
    }

    /**
     * The bar shows the smaller of the two values, so it never runs ahead of either. With the
     * timer at 40 and the export at 75 it reads 40%. With the timer at 90 and the export at 60 it
     * reads 60%.
     */
    private fun observeExportPercent() {
        viewModel.exportPercentWithDelayLiveData.observe(viewLifecycleOwner, Observer {
            val delayPercent = it.delayPercent
            val progressPercent = it.progressPercent
            val percent = minOf(delayPercent, progressPercent)
            renderingDialog.rdBinding.progress.setProgress(percent, true)
            renderingDialog.rdBinding.percent.text = "$percent%"
        })
    }

    /**
     * Each crash adds to the count, releases both renderers and brings back the second-renderer
     * controls. latestExportPercent takes the bar's current value unless it was already above 90,
     * in which case it restarts at 0. For target NEXT nothing is retried. Otherwise the 15th crash
     * leaves the screen and reports the quiz id, and earlier crashes retry with a fresh second
     * renderer.
     */
    private fun observeLansongCrash() {
        viewModel.crashLiveData.observe(viewLifecycleOwner, Observer {
            try {
                viewModel.crashCount += 1
                releaseLansong()
                initSecondRenderer()
                if (viewModel.latestExportPercent > 90)
                    viewModel.latestExportPercent = 0
                else {
                    val currentPercent = renderingDialog.rdBinding.progress.progress
                    viewModel.latestExportPercent = currentPercent
                }
                if (viewModel.latestShatreIntent.app == Applications.NEXT) return@Observer
                if (viewModel.crashCount >= 15) {
                    requireActivity().onBackPressed()
                    Utils.sendCrashEvent(safeArgs.videoData.quizId)
                } else {
                    exportWithSecondRenderer()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.vlogException("exception in crashLiveData ${Unit} :-: msg ${exception.message}")
            }
        })
    }

    /**
     * An error hides the add-text button.
     */
    private fun observeTextInputDataLivedata() {
        viewModel.textInputDataLivedata.observe(viewLifecycleOwner, Observer {
            try {
                binding.addTextFields.visibility = if (it.showInputText) View.VISIBLE else View.GONE
                viewModel.processTextList(it)
            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.vlogException("exception in textInputDataLivedata ${Unit} :-: msg ${exception.message}")
                binding.addTextFields.visibility = View.GONE
            }
        })
    }

    /**
     * When there is a remove label, the add button gets a change icon and the clear button
     * appears. When there is none, the clear button is hidden and the add button gets an add icon.
     * A show value of false hides the whole editing row.
     */
    private fun observeAddReplaceRemoveData() {
        viewModel.imageTextViewLiveData.observe(viewLifecycleOwner, Observer {
            if (it.show) {
                binding.imageEditing.visibility = View.VISIBLE
                binding.addImages.text = it.add
                if (it.remove == null) {
                    binding.clearImages.visibility = View.GONE
                    binding.addImages.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.baseline_photo_size_select_actual_black_24,
                        0,
                        R.drawable.baseline_add_circle_black_24,
                        0
                    )
                } else {
                    binding.clearImages.visibility = View.VISIBLE
                    binding.clearImages.text = it.remove
                    binding.addImages.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.baseline_photo_size_select_actual_black_24,
                        0,
                        R.drawable.baseline_change_circle_black_18,
                        0
                    )
                    binding.clearImages.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.baseline_hide_image_black_24,
                        0,
                        R.drawable.baseline_delete_black_24,
                        0
                    )
                }
            } else
                binding.imageEditing.visibility = View.GONE
        })
    }

    /**
     * The text list is shown only when it is not blank, and errors hide it.
     */
    private fun observeTextInputViewLivedata() {
        viewModel.textTextViewLiveData.observe(viewLifecycleOwner, Observer {
            try {
                binding.addTextFields.text = it.title
                if (it.list.isNotBlank()) {
                    binding.texts.text = it.list
                    binding.texts.visibility = View.VISIBLE
                } else
                    binding.texts.visibility = View.GONE
            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.vlogException("exception in textTextViewLiveData ${Unit} :-: msg ${exception.message}")
                binding.texts.visibility = View.GONE
            }
        })
    }

    private fun handleAddTextFieldsClick() {
        binding.addTextFields.setOnClickListener {
            // The saved text list wins; the texts of the current input are the fallback.
            val list = try {
                // If parsing throws or yields nothing, the catch gives null and the current
                // input's texts are used instead.
                Gson().fromJson(
                    AppPreferences.getInstance().getString("textList"),
                    TextListModel::class.java
                ).data
            } catch (exception: Exception) {
                null
            }

            startTextInputActivity(
                if (list.isNullOrEmpty())
                    viewModel.textInputDataLivedata.value?.textList?.toList() ?: emptyList()
                else
                    list
            )
        }
    }

    /**
     * Only toggles views; the renderer itself is created in exportWithSecondRenderer.
     */
    private fun initSecondRenderer() {
        binding.play.visibility = View.GONE
        binding.secondRendererController.visibility = View.VISIBLE
    }

    /**
     * Visibility becomes GONE right after the animation starts, and one animation object serves
     * both views.
     */
    private fun hideSecondShareLayout() {
        val animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.fade_slide_out)

        binding.translucentWindow.startAnimation(animation)
        binding.translucentWindow.visibility = View.GONE

        binding.shareContainerTwo.startAnimation(animation)
        binding.shareContainerTwo.visibility = View.GONE
    }

    /**
     * The back arrow defers to the activity's back handling, and the title comes from the quiz
     * data.
     */
    private fun initActionBar() {
        binding.imgBack.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.videoTitle.text = safeArgs.videoData.quizTitle
    }

    /**
     * Switches the layout to image mode. The template background, editing row and image list are
     * hidden, and the try-again layout and viewStud appear. The logo button comes back only when
     * show_image_remove_logo allows it.
     */
    private fun enableImageViewAsset() {
        binding.aeBackground.visibility = View.GONE
        binding.imageEditing.visibility = View.GONE
        binding.createVideoImageAdapter.visibility = View.GONE
        if (tryAgainConfig.show_image_remove_logo) binding.removeLogoEditImageBt.visibility =
            View.VISIBLE
        tryAgainLayout.visibility = View.VISIBLE
        binding.viewStud.visibility = View.VISIBLE
    }

    /**
     * Renderers are released at once, but navigation waits until the fragment is resumed, for
     * example after the user returns from a share target. The watermark argument is true unless
     * the status is exactly without watermark, so a null status counts as watermarked. The next
     * argument tells whether the remove-watermark button is showing.
     */
    private fun moveToPreviewVideo(videoUri: String) {
        releaseLansong()
        lifecycleScope.launchWhenResumed {
            // Navigate only while this fragment is still the current destination
            val currentDes = findNavController().currentDestination
            if (currentDes != null && currentDes.id == R.id.createVideoNewFragment) {
                findNavController().navigate(
                    CreateVideoNewFragmentDirections.actionCreateVideoNewFragmentToPreviewVideoFragment(
                        safeArgs.videoData.quizId,
                        safeArgs.videoData,
                        safeArgs.studioModel,
                        safeArgs.isFromNotification,
                        videoUri,
                        !safeArgs.shareApkShown,
                        !safeArgs.shareApkShown,
                        viewModel.customAudioFile.absolutePath,
                        viewModel.videosCollection,
                        viewModel.waterMarkStatusLiveData.value != UserVideoType.VIDEO_WITHOUT_WATER_MARK,
                        binding.removeWaterMark.visibility == View.VISIBLE,
                        true,
                        viewModel.snapData,
                        viewModel.textInputVideoData.isNullOrEmpty().not()
                    )
                )
            }
        }
    }


    /**
     * Posts a share event, starts the share intent if there is one, then navigates. Any exception
     * is logged, and an exception thrown by startActivity also skips the navigation.
     */
    internal fun completedExport(processedExportData: ProcessedExportData) {
        try {
            viewModel.postEvents(CreateVideoPostEvents.SHARES)
            processedExportData.intent?.let {
                startActivity(it)
            }
            moveToPreviewVideo(processedExportData.videoUri)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Utils.vlogException("exception in processedExportdataLiveData $Unit :-: msg ${e.message}")
        }

    }

    /**
     * The seven listeners from here on serve the inflated share layout. Each passes its
     * Applications value to shareVia with the current context.
     */
    private val shareViaShare = View.OnClickListener {
        viewModel.shareVia(Applications.SHARE, requireContext())
    }

    private val shareViaShareChat = View.OnClickListener {
        viewModel.shareVia(Applications.SHARECHAT, requireContext())
    }

    private val shareViaInstagram = View.OnClickListener {
        viewModel.shareVia(Applications.INSTAGRAM, requireContext())
    }

    private val shareViaWhatsappSecond = View.OnClickListener {
        viewModel.shareVia(Applications.WHATSAPP, requireContext())
    }

    private val shareViaFacebook = View.OnClickListener {
        viewModel.shareVia(Applications.FACEBOOK, requireContext())
    }

    private val shareViaHelo = View.OnClickListener {
        viewModel.shareVia(Applications.HELO, requireContext())
    }

    private val shareViaDownloadSecond = View.OnClickListener {
        viewModel.shareVia(Applications.DOWNLOAD, requireContext())
    }

    private val hideShare = View.OnClickListener {
        hideSecondShareLayout()
    }

    private val showShare = View.OnClickListener {
        showSecondShareLayout()
    }

    private val openCustomAudio = View.OnClickListener {
        startCustomAudioActivity()
    }

    /**
     * The empty list reaches observeCreateVideoImageAdapter, which releases the renderers and sets
     * an empty adapter.
     */
    private val clearImages = View.OnClickListener {
        viewModel.createVideoImageAdapterLiveData.postValue(emptyList())
    }

    /**
     * Requests multiple selection. pickImageFromMatisse takes the count from the type or, when the
     * type has none, from the template.
     */
    private val pickImages = View.OnClickListener {
        viewModel.pickImageFromMatisseLiveData.postValue(
            MatisseData(
                MatisseSelectionType.MULTIPLE
            )
        )
    }

    private val changeVideo = View.OnClickListener {
        viewModel.changeVideo()
    }


    private val negateAudio = View.OnClickListener {
        viewModel.negateAudio()
    }


    /**
     * When offline, only a toast appears. When online, a copy of the current list, or an empty
     * list, is posted again so the adapter observer rebuilds the image list, and parentView is
     * shown.
     */
    private val showImageAdapter = View.OnClickListener {
        if (viewModel.networkConnection) {
            viewModel.createVideoImageAdapterLiveData.postValue(viewModel.createVideoImageAdapterLiveData.value.let {
                it ?: listOf()
            }
                .toList())
            binding.parentView.visibility = View.VISIBLE
        } else Toast.makeText(
            requireContext(),
            "No Internet",
            Toast.LENGTH_SHORT
        ).show()

    }


    // Pauses the preview and shows the first watermark ad placement, if any
    private val removeWaterMark = View.OnClickListener {
        // Pausing first keeps the preview from playing behind the ad. RemoveWatermarkAction runs
        // when the ad closes. With no placement configured, only the pause happens.
        try {
            viewModel.lansongPreviewState.postValue(PlayerAction.FORCE_PAUSE)
            viewModel.adPagesData.data
                ?.firstOrNull { it.place == CentralizedAd.AdsPlacements.WATERMARK_CREATE_VIDEO }
                ?.placements?.firstOrNull { it != null }?.apply {
                    CentralizedAdHelper.showCentralizedAd(
                        this,
                        null,
                        requireActivity(),
                        closed = RemoveWatermarkAction(this@CreateVideoNewFragment)
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlogException("exception in removeWaterMark $Unit :-: msg ${e.message}")
        }

    }


    private val forcePlayPreview = View.OnClickListener {
        viewModel.lansongPreviewState.postValue(PlayerAction.FORCE_PLAY)
    }

    /**
     * Toggles between play and pause depending on whether the play button is showing.
     */
    private val negatePreview = View.OnClickListener {
        viewModel.lansongPreviewState.postValue(PlayerAction.NEGATE)
    }

    private val restartPreview = View.OnClickListener {
        viewModel.restartLansongPreview()
    }

    /**
     * This listener and the next serve the two buttons in the main layout, separate from the
     * inflated share layout.
     */
    private val shareViaWhatsapp = View.OnClickListener {
        viewModel.shareVia(Applications.WHATSAPP, requireContext())
    }

    private val shareViaDownload = View.OnClickListener {
        viewModel.shareVia(Applications.DOWNLOAD, requireContext())
    }


    var init = false
    var tryCounter = 0

    private var newMusicEdited = false
    private var quoteFontFileName: String? = null

    private var defaultFont: Typeface? = null

    private var secondaryFont: Typeface? = null
    private var languageText: String = ""

    var selectedImageData: ImageUrl? = null


    var aeAssetData: AeAssetData? = null
    /**
     * Readable from outside, but only this class assigns these.
     */
    var alpStartTime: Int = 0
        private set
    var alpEndTime: Int = 0
        private set


    var isPausedInCallState = false


    private var player: AECompositionPlayer? = null

    private var lastProgress = 0


    /**
     * Cancels and releases the preview view and the second renderer, then frees the view model's
     * memory. Any exception here is treated as running out of memory: a toast appears and the
     * screen is left. It is called before a new image list is shown, after a crash and before
     * navigation.
     */
    private fun releaseLansong() {
        try {
            binding.aePreview.cancel()
            binding.aePreview.release()
            secondRenderer?.cancel()
            secondRenderer?.release()
            viewModel.freeMemory()
        } catch (e: Exception) {
            outOfmemory()
        }
    }





    /**
     * Waits for the resumed state, then runs the export on the IO dispatcher through the imported
     * top-level function, which receives this fragment.
     */
    private fun exportLansongVideo() {
        Utils.vlogException("exportLansongVideo")
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                runLansongExport(this@CreateVideoNewFragment)
            }
        }
    }

    /**
     * A visible play button means the preview is paused, so a tap plays it; otherwise a tap pauses
     * it. Both paths post FORCE actions, which also set or clear forcePause.
     */
    private fun negatePreview() {
        val playVisibility = binding.play.visibility == View.VISIBLE
        if (playVisibility) {
            viewModel.lansongPreviewState.postValue(PlayerAction.FORCE_PLAY)
        } else {
            viewModel.lansongPreviewState.postValue(PlayerAction.FORCE_PAUSE)
        }
    }

    private fun forcePausePreview() {
        viewModel.forcePause = true
        pausePreview()
    }

    /**
     * Ignored unless the fragment is resumed. When it is resumed, forcePause is cleared before
     * playing.
     */
    private fun forcePlayPreview(){
        if(isResumed) {
            viewModel.forcePause = false
            playPreview()
        }
    }

    /**
     * Plays only when the preview is not force-paused and the fragment is resumed. The play button
     * is hidden only if resumePreviewNew reports that playback started.
     */
    private fun playPreview() {
        if (viewModel.forcePause.not() && isResumed) {
            val playing = binding.aePreview.resumePreviewNew()
            if (playing) {
                binding.play.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the play button whatever state the preview was in.
     */
    private fun pausePreview() {
        binding.aePreview.pausePreview()

        binding.play.visibility = View.VISIBLE
    }

    /**
     * The crop data goes into the intent under "crop_data", and the result arrives in
     * onCropActivityResult. Launch errors are only logged.
     */
    private fun startCropActivity(cropData: ImageCropData){
        try {
            val intent = Intent(context, CropImageActivityNew::class.java)
            intent.putExtra("crop_data", cropData)
            cropActivityResultLauncher.launch(intent)
        }
        catch (ex: Exception){
            ex.printStackTrace()
            Utils.vlogException("exception in startCropActivity ${Unit} :-: msg ${ex.message}")
        }

    }

    /**
     * The template duration is passed as an Int under "duration".
     */
    private fun startCustomAudioActivity(){
        try {
            val intent = Intent(context, UpdateAudioActivity::class.java)
            intent.putExtra("duration", safeArgs.videoData.duration.toInt())
            customAudioActivityResultLauncher.launch(intent)
        }
        catch (ex: Exception){
            ex.printStackTrace()
            Utils.vlogException("exception in startCustomAudioActivity ${Unit} :-: msg ${ex.message}")
        }

    }

    /**
     * Copied into an ArrayList because putStringArrayListExtra accepts only that type. The allowed
     * count goes along as "texts_count".
     */
    private fun startTextInputActivity(texts: List<String>){
        try {

            val array: ArrayList<String> = ArrayList()
            array.addAll(texts)
            val intent = Intent(requireContext(), AddTextsActivity::class.java)
            intent.putStringArrayListExtra("texts", array)
            intent.putExtra("texts_count", safeArgs.videoData.inputTextsCount.toInt())
            textInputActivityResultLauncher.launch(intent)
        }
        catch (ex: Exception){
            ex.printStackTrace()
            Utils.vlogException("exception in startTextInputActivity ${Unit} :-: msg ${ex.message}")
        }

    }

    /**
     * The second-renderer controls are hidden, then the preview starts on IO once the fragment is
     * resumed. The try covers only launching the coroutine, not errors inside
     * LansongPreviewStarter.
     */
    private fun startLansongPreview(aeAssetData: AeAssetData) {
        try {
            binding.secondRendererController.visibility = View.GONE
            lifecycleScope.launchWhenResumed {
                withContext(Dispatchers.IO) {
                    LansongPreviewStarter(this@CreateVideoNewFragment, aeAssetData).start()
                }
            }
        }
        catch (ex: Exception){
            ex.printStackTrace()
            Utils.vlogException("exception in startLansongPreview ${Unit} :-: msg ${ex.message}")
        }

    }

    /**
     * The companion renderer is replaced before the export starts, so the retry uses a new
     * renderer rather than the one released in observeLansongCrash.
     */
    private fun exportWithSecondRenderer() {
        try {
            secondRenderer = AECompositionView(requireContext())
            lifecycleScope.launchWhenResumed {
                withContext(Dispatchers.IO) {
                    runSecondRendererExport(this@CreateVideoNewFragment)
                }
            }
        }
        catch (ex: Exception){
            ex.printStackTrace()
            Utils.vlogException("exception in exportWithSecondRenderer ${Unit} :-: msg ${ex.message}")
        }

    }


    /**
     * Positions the overlays on constraintLayout13 from the image's coordinates. These are the
     * profile picture, loaded from the stored profile URL and fitted by BitmapTransformer to the
     * box size; the remove-logo button, anchored to the end and bottom of quotes; and the name
     * holder. Percent sizes are divided by 100, so a height of 25 makes the view 25% of the
     * parent. All changes go into one ConstraintSet that is applied at the end.
     */
    private fun updateCoordinates(randomImage: ImageUrl) {
        val set = ConstraintSet()
        set.clone(binding.constraintLayout13)

        Glide.with(this)
            .asBitmap()
            .load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE"))

            .transform(
                BitmapTransformer(
                    randomImage.image_coordinates.width_in_px,
                    randomImage.image_coordinates.height_in_px, BitmapImage.BOX,
                    requireContext()
                )
            )
            .into(binding.profile)


        // Skipped when the image has no logo coordinates, since getBias then returns null.
        var bias = getBias(randomImage, PercentViews.LOGO)
        bias?.let {
            set.setMargin(binding.removeLogoEditImageBt.id, ConstraintSet.TOP, 0)
            set.setMargin(binding.removeLogoEditImageBt.id, ConstraintSet.LEFT, 0)
            set.connect(
                binding.removeLogoEditImageBt.id,
                ConstraintSet.END,
                binding.quotes.id,
                ConstraintSet.END
            )

            set.connect(
                binding.removeLogoEditImageBt.id,
                ConstraintSet.BOTTOM,
                binding.quotes.id,
                ConstraintSet.BOTTOM
            )
            set.setVerticalBias(binding.removeLogoEditImageBt.id, it.height)
            set.setHorizontalBias(binding.removeLogoEditImageBt.id, it.width)}


        bias = getBias(randomImage, PercentViews.IMAGE)
        bias?.let {
            set.setVerticalBias(binding.profile.id, it.height)
            set.setHorizontalBias(binding.profile.id, it.width)
            set.constrainPercentHeight(
                binding.profile.id,
                randomImage.image_coordinates.height.toFloat() / 100
            )
            set.constrainPercentWidth(
                binding.profile.id,
                randomImage.image_coordinates.width.toFloat() / 100
            )
        }

        bias = getBias(randomImage, PercentViews.TEXT1)
        bias?.let {
            // Only the first text property is styled here.
            if (randomImage.text_properties.isNotEmpty()) {
                val textProperty = randomImage.text_properties[0]
                setConstraints( textProperty )
            }

            set.setVerticalBias(binding.profileNameHolder.id, it.height)
            set.setHorizontalBias(binding.profileNameHolder.id, it.width)
            if (randomImage.text_coordinates != null) {
                set.constrainPercentHeight(
                    binding.profileNameHolder.id,
                    randomImage.text_coordinates.height.toFloat() / 100
                )
                set.constrainPercentWidth(
                    binding.profileNameHolder.id,
                    randomImage.text_coordinates.width.toFloat() / 100
                )
            }
        }
        set.applyTo(binding.constraintLayout13)
    }

    // Bias along each axis is the view's offset divided by the free space left beside it.
    private fun getBias(data: ImageUrl, type: PercentViews): GetWidthAndHeightPercent? {
        // A worked example for IMAGE: an image 1000 wide with a 200-wide box at left 400 gives 400
        // / (1000 - 200) = 0.5, which centers it. The first value becomes the horizontal bias and
        // the second the vertical one. TEXT1 and LOGO use their own coordinates and end in null
        // when those are null.
        when (type) {
            PercentViews.IMAGE -> {
                val image = data.image_coordinates
                val y = data.img_height.toFloat() - image.height_in_px
                val vertical = data.img_width.toFloat() - image.width_in_px
                return GetWidthAndHeightPercent(
                    image.left_in_px / vertical,
                    image.top_in_px / y
                )
            }
            PercentViews.TEXT1 -> {
                data.text_coordinates?.let {
                    val y = data.img_height.toFloat() - it.height_in_px
                    val vertical = data.img_width.toFloat() - it.width_in_px
                    return GetWidthAndHeightPercent(
                        it.left_in_px / vertical,
                        it.top_in_px / y
                    )
                }
            }
            PercentViews.LOGO -> {
                data.logo_coordinates?.let {
                    val y = data.img_height.toFloat() - it.height_in_px
                    val vertical = data.img_width.toFloat() - it.width_in_px
                    return GetWidthAndHeightPercent(
                        it.left_in_px / vertical,
                        it.top_in_px / y
                    )
                }
            }
            else -> {
                return null
            }
        }
        return null
    }

    /**
     * Fills the name and designation from preferences, then aligns by type. For "name", the
     * details block is constrained to the start, end or both sides of the holder. For
     * "designation", the gravity of its LinearLayout params changes. Any other type or alignment
     * changes only the texts.
     */
    private fun setAlignment(textProperty: TextProperty) {
        binding.profileName.text = AppPreferences.getInstance().getString("USER_PROFILE_NAME")

        binding.profileDesignation.text = AppPreferences.getInstance().getString("USER_PROFILE_DESIGNATION")
        val lparams: LinearLayout.LayoutParams =
            binding.profileDesignation.layoutParams as LinearLayout.LayoutParams

        val set = ConstraintSet()
        set.clone(binding.profileNameHolder)
        when(textProperty.type){
            "name" -> {
                when (textProperty.text_alignment) {
                    TextAlignment.CENTER.name -> {
                        set.connect(
                            binding.profileDetails.id,
                            ConstraintSet.END,
                            binding.profileNameHolder.id,
                            ConstraintSet.END
                        )
                        set.connect(
                            binding.profileDetails.id,
                            ConstraintSet.START,
                            binding.profileNameHolder.id,
                            ConstraintSet.START
                        )
                    }
                    TextAlignment.RIGHT.name -> {
                        set.connect(
                            binding.profileDetails.id,
                            ConstraintSet.END,
                            binding.profileNameHolder.id,
                            ConstraintSet.END
                        )
                    }
                    TextAlignment.LEFT.name -> {
                        set.connect(
                            binding.profileDetails.id,
                            ConstraintSet.START,
                            binding.profileNameHolder.id,
                            ConstraintSet.START
                        )
                    }
                }
            }

            "designation" -> {
                when (textProperty.text_alignment) {
                    TextAlignment.CENTER.name -> {
                        lparams.gravity = Gravity.CENTER
                    }
                    TextAlignment.RIGHT.name -> {
                        lparams.gravity = Gravity.END
                    }
                    TextAlignment.LEFT.name -> {
                        lparams.gravity = Gravity.START
                    }
                }
            }
        }

        binding.profileDesignation.layoutParams = lparams
        set.applyTo(binding.profileNameHolder)
    }



    /**
     * The view is chosen by type, and any other type leaves it null, so only the alignment runs.
     * Without font_url the asset font is applied. Otherwise the font downloads in the background
     * and the callback applies it, or the asset font if the download gives none. Color.parseColor
     * throws IllegalArgumentException for a malformed color string.
     */
    private fun setConstraints(
        firstElementProperty: TextProperty,
    ) {
        val defaultTypeface = Typeface.createFromAsset(context?.assets,"arial_black.otf")

        val textView = when(firstElementProperty.type){
            "name" -> binding.profileName
            "designation" -> binding.profileDesignation
            else->null
        }
        if (firstElementProperty.font_url==null){
            setAlignment(firstElementProperty)
            textView?.setTypeface(defaultTypeface)
            textView?.setTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, firstElementProperty.font_size,
                    context?.resources?.displayMetrics
                )
            )
        }else{
            GetFonts.downloadFont(
                context,
                firstElementProperty.font_url, firstElementProperty.font_id
            ) { _, downloadedTypeface ->
                textView?.typeface = downloadedTypeface ?: defaultTypeface
            }
        }
        setAlignment(firstElementProperty)
        textView?.setTextSize(firstElementProperty.font_size)
        textView?.setTextColor(Color.parseColor(firstElementProperty.color))
    }


    /**
     * The limit comes from the selection type, or from the template's userImageCount when the type
     * gives none. For example, a count of 0 skips the picker, yet latestMatisseData is still
     * stored.
     */
    private fun pickImageFromMatisse(matisseData: MatisseData){
        try {
            val maxSelectImage:Int = matisseData.type.imageCount ?: safeArgs.videoData.userImageCount

            if(maxSelectImage>0) Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .showSingleMediaType(true)
                .maxSelectable(maxSelectImage)
                .theme(R.style.MatisseCustomTheme)
                .restrictOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine())
                .showPreview(matisseData.type.showPreview)
                .forResult(matisseActivityResultLauncher)
            viewModel.latestMatisseData = matisseData
        }catch (e:Exception){
            Utils.vlogException(
                "exception in ${e.printStackTrace()}" +
                " :-: msg " + e.message)
        }
    }
    /**
     * The four result handlers that follow run on the Default dispatcher in lifecycleScope. The
     * Matisse result shares cropActivityEH with the crop result.
     */
    private fun onMatisseActivityResult(fragment: CreateVideoNewFragment, result: ActivityResult) {
        fragment.lifecycleScope.launch(Dispatchers.Default + fragment.cropActivityEH) {
            MatisseResultHandler(result, fragment).handle()
        }
    }

    private fun onCropActivityResult(fragment: CreateVideoNewFragment, result: ActivityResult) {
        fragment.lifecycleScope.launch(Dispatchers.Default + fragment.cropActivityEH) {
            cropResult(result, fragment)
        }
    }

    private fun onCustomAudioActivityResult(fragment: CreateVideoNewFragment, result: ActivityResult) {
        fragment.lifecycleScope.launch(Dispatchers.Default + fragment.audioActivityEH) {
            customAudioResult(result, fragment)
        }
    }

    private fun onTextInputActivityResult(fragment: CreateVideoNewFragment, result: ActivityResult) {
        fragment.lifecycleScope.launch(Dispatchers.Default + fragment.textActivityResultEH) {
            TextInputResultHandler(result, fragment).handle()
        }
    }

    /**
     * The pause is posted rather than set, so it reaches the observer on the main thread after
     * this method returns.
     */
    override fun onPause() {
        super.onPause()
        viewModel.lansongPreviewState.postValue(PlayerAction.PAUSE)
    }

    /**
     * PLAY has no effect while forcePause is set. For REPLACESCROLL the tree is scrolled to
     * topAdHeight.
     */
    override fun onResume() {
        super.onResume()
        try{
            viewModel.lansongPreviewState.postValue(PlayerAction.PLAY)
            if(viewModel.scrollToTopAd.actions== QuizTopActions.REPLACESCROLL){
                binding.viewTree.scrollTo(0,viewModel.topAdHeight)
            }
        }catch (e:Exception){
            Utils.vlogException(
                "exception in ${e.printStackTrace()}" +
                " :-: msg " + e.message)
        }

    }
    /**
     * The frame takes the image's aspect ratio, so an image of 1080 by 1350 gives the ratio
     * "1080:1350". Overlays are positioned before the image loads.
     */
    private fun onImageRandomDetailsChanged(fragment: CreateVideoNewFragment, image: ImageUrl) {
        fragment.enableImageViewAsset()
        val layoutParams = fragment.binding.constraintLayout13.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = "${image.img_width}:${image.img_height}"
        fragment.binding.constraintLayout13.layoutParams = layoutParams
        fragment.updateCoordinates(image)
        fragment.loadImage(image.image_url)
    }

    /**
     * Both callbacks set closeLottieWhenImageReady, so the animation can close on its next repeat.
     * Returning false lets Glide put the drawable or the error into quotes itself. A URL that
     * fails to load is handed to recursiveCall.
     */
    private fun loadImage(imageUrl: String) {
        Glide.with(requireContext())
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    closeLottieWhenImageReady = true
                    e?.let {
                        Log.e("GlideError", "imag url: $imageUrl")
                        Log.e("GlideError", "Error loading image: ${it.message}")
                    }
                    viewModel.recursiveCall(imageUrl)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    closeLottieWhenImageReady = true
                    // The animation is hidden here only if the Lottie run has already finished
                    // and the view is still there.
                    if(lottieCompleted && _binding != null) {
                        binding.personalizedAnimation.pauseAnimation()
                        binding.personalizedAnimationBg.visibility = View.GONE
                    }
                    return false
                }
            }
            ).into(binding.quotes)
    }

    /**
     * Dismisses both dialogs before the fragment is destroyed and writes back the "false" flag
     * that onCreate replaced.
     */
    override fun onDestroy() {
        renderingDialog.dismiss()
        createVideoDialag.dismiss()
        super.onDestroy()
        AppPreferences.getInstance().saveString("createVideoOnTop", "false")
    }


    /**
     * Multiplies by the screen density, so at a density of 2.75, 16 dp gives 44 px.
     */
    fun Context.dpToPx( dp : Float) : Float{
        return dp * resources.displayMetrics.density
    }


    /**
     * Used when releasing the renderers fails: it shows a toast and leaves the screen through
     * onBackPressed.
     */
    internal fun outOfmemory(){
        Toast.makeText(requireActivity(),"Out Of Memory",Toast.LENGTH_SHORT).show()
        requireActivity().onBackPressed()

    }

    private fun handlePermissionResult(b:Boolean?) {

    }


}
