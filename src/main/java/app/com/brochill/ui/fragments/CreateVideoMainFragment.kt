/*
 * Loads one video quiz, whose id comes from the host activity's intent, and then sends the user to
 * either a share screen or a play screen. onCreate reads the intent extras. onCreateView binds the
 * views, may build a resource-download bottom sheet, starts the fetch through an activity-scoped
 * ViewModel and observes that ViewModel's LiveData. While the `resourceProgressBsShowing` flag is
 * true, the observer hands each result to the sheet instead of navigating. The sheet returns its
 * outcome through `videoResponseChannel`, which clears the flag and calls moveToNextScreen.
 * Failures show a retry snackbar and an error layout, and the back actions return to Dashboard
 * when the screen was opened from a notification.
 */
package app.com.brochill.ui.fragments

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import app.com.brochill.R
import app.com.brochill.customlottie.CustomLoadingLottie
import app.com.brochill.customlottie.CustomLottieAnim
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.VideoQuizResponse
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.StudioDetailActivity
import app.com.brochill.ui.fragments.createvideo.PlayVideoResponse
import app.com.brochill.ui.fragments.createvideo.ResourceDownloadBottomSheet
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoMainFragmentViewModel

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import java.io.File

import kotlinx.coroutines.launch

/**
 * Holds the views bound in onCreateView, the extras read in onCreate and the routing flag that the
 * observer and the sheet's channel listener share.
 */
class CreateVideoMainFragment : Fragment() {
    internal var mViewRoot: View? = null
    /**
     * Set only by the LiveData observer on a non-null success; moveToNextScreen refuses to
     * navigate while this is null.
     */
    internal var videoQuizDetails: Data? = null
    private var videoREMKeys: VideoREMKeys? = null

    private var btnDislikeVideo: Boolean = false
    private var btnLikeVideo: Boolean = false
    private var btnShareVideo: Boolean = false
    private var commentHead: Boolean = false
    private var comments: Boolean = false

    private var errorButton: AppCompatButton? = null
    private var content_not_found_bt: AppCompatButton? = null
    private var lithoContainerView: LinearLayout? = null
    private var errorImageView: ImageView? = null
    private var videoErrorLinearLayout: LinearLayout? = null
    private var videotitle: TextView? = null
    var backImage: ImageView? = null
    internal var studioModel: StudioInfo? = null
    /**
     * Intent extra key for the quiz id; the notification flag is also read only when this key is
     * present.
     */
    val VIDEO_QUIZ_KEY = "video"
    /**
     * Intent extra key whose value picks the destination in moveToNextScreen; if the extra is
     * absent, no navigation happens.
     */
    val ACCESS_KEY = "access_key"
    val REQUEST_CODE: Int = 10
    private val TAG = "CreateVideoActivity"
    private var isPermissionsGranted: Boolean = false
    private val TAG_PLAY_VIDEO = "PLAY_VIDEO"
    private val TAG_CREATE_VIDEO = "CREATE_VIDEO"
    private val TAG_PREVIEW_VIDEO = "PREVIEW_VIDEO"
    private val RC_GALLERY = 1222
    private var isLansoEditorSupported: Boolean = true

    var playVideoFragment: PlayVideoFragment? = null

    var shareVideoFragment: QuizShareFragment? = null

    /**
     * Used both as the extra key and as the value compared against it, so the notification path
     * needs an extra "notifications" whose value equals "notifications", ignoring case.
     */
    val FROM = "notifications"
    /**
     * Starts as "" but becomes null when onCreate reads a missing extra; the back handlers check
     * for null, empty and the FROM value.
     */
    internal var isFromNotification: String? = ""
    var lottieAnimationView: CustomLoadingLottie? = null
    var loaderLottie: CustomLottieAnim? = null
    var loaderMsg: TextView? = null
    /**
     * Stays null unless the intent carries the VIDEO_QUIZ_KEY extra, and loadVideoDetails does
     * nothing while it is null.
     */
    private var quizId: String? = null
    var loader: LinearLayout? = null
    private var mInterstitialAd: InterstitialAd? = null

    private var mViewModelCreateVideo: CreateVideoMainFragmentViewModel? = null
    /**
     * Non-null only when onCreateView's three display conditions all pass; loadVideoDetails shows
     * it in place of the inline Lottie loader.
     */
    private var resourceDownloadBs: ResourceDownloadBottomSheet? = null
    /**
     * Set true just before the sheet is shown and reset when the sheet's channel yields a
     * response; while it is true, the observer routes results to the sheet.
     */
    private var resourceProgressBsShowing = false

    /**
     * The negative button opens this app's system settings page with request code 101, and the
     * positive button does nothing.
     */
    var permissionDialog: CommonUtils.DialogClickListener = object : CommonUtils.DialogClickListener {
        override fun positiveButtonClick() {
        }

        override fun negativeButtonClick() {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            intent.data = uri
            startActivityForResult(intent, 101)
        }
    }

    fun getVideotitle(): TextView? {
        return videotitle
    }

    fun setVideotitle(videotitle: TextView?) {
        this.videotitle = videotitle
    }

    /**
     * Reads the quiz id, notification origin and studio parcelable from the host activity's
     * intent. Any exception is only logged, so the fragment goes on with null values and the later
     * load becomes a no-op.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            activity?.let { mActivity ->
                if (mActivity.intent.extras != null) {
                    if (mActivity.intent.extras!!.containsKey(VIDEO_QUIZ_KEY)) {
                        isFromNotification = requireActivity().intent.getStringExtra(FROM)
                        quizId = requireActivity().intent.getStringExtra(VIDEO_QUIZ_KEY)
                    }
                }
                if (mActivity.intent.extras != null) {
                    if (mActivity.intent.extras!!.containsKey("studio_detail")) {
                        studioModel  = mActivity.intent.getParcelableExtra("studio_detail")
                    }
                }
            }


        } catch (e: Exception) {
            Utils.log("Exception in CreateVideoMainFragment: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Binds views and configures the loader before it decides about the bottom sheet, starts the
     * first load and then subscribes. The sheet must be created before loadVideoDetails runs,
     * because that method picks the sheet or the inline loader by whether it exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_create_video_main, container, false)

        mViewRoot = view.findViewById(R.id.root)
        videotitle = view.findViewById(R.id.video_title)
        backImage = view.findViewById(R.id.img_back)
        lithoContainerView = view.findViewById(R.id.litho_container)
        errorImageView = view.findViewById(R.id.empty_iv)
        videoErrorLinearLayout = view.findViewById(R.id.video_error)
        errorButton = view.findViewById(R.id.feed_retry_bt)
        content_not_found_bt = view.findViewById(R.id.content_not_found_bt)
        lottieAnimationView = view.findViewById(R.id.lottie)
        loaderMsg = view.findViewById(R.id.img_text)
        loader = view.findViewById(R.id.loader)
        loaderLottie = view.findViewById(R.id.loaderLottie)

        val loaderData =
            Utils.filterLoaderData(LoaderType.LOADING)
        // A non-empty configured URL loads a remote animation, otherwise the bundled default is
        // used; with no config, the layout's own animation and text stay.
        if (loaderData != null && lottieAnimationView != null) {
            if (loaderData.url.isNotEmpty()) {
                lottieAnimationView?.setAnimationFromUrl(loaderData.url)
            } else {
                lottieAnimationView?.setAnimation(R.raw.default_loader)
            }
            loaderMsg?.text = loaderData.text
        }

        // Scoped to the activity, so the same instance, including its openedFromNotification and
        // splashAdShown flags, is returned to any fragment of this activity that asks the same
        // way, and it outlives this fragment's view.
        mViewModelCreateVideo = ViewModelProviders.of(requireActivity())
            .get(
                CreateVideoMainFragmentViewModel::class.java
            )

        //showing resource download bs when needed
        val showResourceDownloadBs = mViewModelCreateVideo?.showResourceProgressBs
        // The sheet is considered only when the config object exists and its show flag is true.
        val conditionInit = showResourceDownloadBs != null && showResourceDownloadBs.show
        // When showIfFromNotification is true, this passes whatever the origin; otherwise it
        // passes only if openedFromNotification is not true, so null counts as not from a
        // notification.
        val conditionNotification =
            if (showResourceDownloadBs != null && showResourceDownloadBs.showIfFromNotification == true) true else mViewModelCreateVideo?.openedFromNotification != true
        // Restricts the sheet to sessions without a splash ad only when the config asks for it; a
        // null or false showOnlyIfSplashAdNotShown gives no restriction.
        val conditionSplashAdShown =
            if (showResourceDownloadBs != null && showResourceDownloadBs.showOnlyIfSplashAdNotShown == true) {
                mViewModelCreateVideo?.splashAdShown != true
            } else {
                true
            }

        if (conditionInit && conditionNotification && conditionSplashAdShown) {
            // Creates the sheet without showing it; showResourceDownloadBs displays it later from
            // loadVideoDetails.
            resourceDownloadBs = ResourceDownloadBottomSheet().apply {
                // waits for the sheet's result while the sheet is resumed
                lifecycleScope.launch {
                    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        // Suspends until the sheet sends a PlayVideoResponse. Because
                        // repeatOnLifecycle cancels and restarts the block when the lifecycle
                        // leaves and re-enters RESUMED, a wait in progress is dropped and begun
                        // again rather than duplicated.
                        val it = videoResponseChannel.receive()
                        // Cleared first so that later LiveData emissions, such as those from a
                        // snackbar retry, navigate directly instead of going to a dismissed sheet.
                        resourceProgressBsShowing = false
                        if (it is PlayVideoResponse.Success) {
                            val videoRes = it.videoQuizResponse
                            moveToNextScreen(videoRes)
                        } else {
                            Log.d("RESPONSE_MJ", "video not available ")
                            // mViewRoot must already be bound here; it is set in onCreateView
                            // before this listener can receive anything.
                            Snackbar.make(
                                mViewRoot!!, getString(R.string.loading_error_msg),
                                Snackbar.LENGTH_INDEFINITE
                            )
                                .setAction(getString(R.string.retry_loading)) { v -> loadVideoDetails() }
                                .show()

                            enableErrorLayout("")
                        }
                    }
                }
            }
        }


        // Retry checks connectivity again: online hides the no-internet container and refetches;
        // offline re-shows the no-internet state.
        errorButton?.setOnClickListener {
            if (Utils.isInternetAvailable(requireContext())) {
                lithoContainerView?.visibility = View.GONE
                loadVideoDetails()
            } else {
                showNoInternet()
            }
        }

        // First load. With no connection, nothing is fetched until the user taps retry.
        if (Utils.isInternetAvailable(requireContext())) {
            lithoContainerView?.visibility = View.GONE
            loadVideoDetails()
        } else {
            showNoInternet()
        }

        subscribeToVideoDetails()

        backImage?.setOnClickListener {
            backImageClk()
        }

        return view
    }

    /**
     * Uses the container as the no-internet view, hides the loader and the error layout, and
     * rebinds retry with the same logic that onCreateView sets.
     */
    private fun showNoInternet() {
        lithoContainerView?.visibility = View.VISIBLE
        loader?.visibility = View.GONE
        errorButton?.setOnClickListener {
            if (Utils.isInternetAvailable(requireContext())) {
                lithoContainerView?.visibility = View.GONE
                loadVideoDetails()
            } else {
                showNoInternet()
            }
        }
        videoErrorLinearLayout?.visibility = View.GONE
    }

    /**
     * Tied to viewLifecycleOwner, so updates stop when the view is destroyed. LOADING shows the
     * spinner. SUCCESS and ERROR hide it and either act on the screen or forward to the sheet,
     * depending on resourceProgressBsShowing.
     */
    private fun subscribeToVideoDetails() {
        mViewModelCreateVideo?.livedata?.observe(viewLifecycleOwner, Observer { responseResource ->
            when (responseResource.status) {
                Resource.Status.LOADING -> {
                    Utils.log("loading...")

                    val progressBar = view?.findViewById<View>(R.id.progressBar)
                    progressBar?.visibility = View.VISIBLE
                }

                Resource.Status.SUCCESS -> {
                    Utils.log("success...")
                    Utils.log("fetched video detials from createvideomainFrgment")

                    val progressBar = view?.findViewById<View>(R.id.progressBar)
                    progressBar?.visibility = View.GONE

                    // A SUCCESS status can still carry null data, which is treated like a failure
                    // below.
                    val videoRes = responseResource.data as VideoQuizResponse?
                    Utils.vlog("videoData ${responseResource.data}")
                    if (videoRes != null) {

                        // Stored before navigating because moveToNextScreen checks this field, not
                        // its argument, to decide whether data exists.
                        this.videoQuizDetails = videoRes.data
                        Log.d("RESPONSE_MJ", "${Gson().toJson(this.videoQuizDetails)}, RESPONSE_MJ--- ")
                        if (!resourceProgressBsShowing) {
                            moveToNextScreen(videoRes)

                        } else {
                            // The sheet gets the response and sends it back through
                            // videoResponseChannel, which then calls moveToNextScreen.
                            resourceDownloadBs?.downloadCompleted(videoRes)
                        }

                    } else {
                        if (!resourceProgressBsShowing) {
                            Utils.log("data null is issue")
                            Log.d("RESPONSE_MJ", "video not available ")
                            Snackbar.make(
                                mViewRoot!!, getString(R.string.loading_error_msg),
                                Snackbar.LENGTH_INDEFINITE
                            )
                                .setAction(getString(R.string.retry_loading)) { v -> loadVideoDetails() }
                                .show()

                            enableErrorLayout("")
                        } else {
                            // The sheet is told with null, and it reports failure through the
                            // channel's non-Success branch.
                            resourceDownloadBs?.downloadCompleted(null)
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    if (!resourceProgressBsShowing) {
                        Utils.log("e... ${responseResource.message}")
                        enableErrorLayout("")
                    } else {
                        resourceDownloadBs?.downloadCompleted(null)
                    }

                    val progressBar = view?.findViewById<View>(R.id.progressBar)
                    progressBar?.visibility = View.GONE
                }
            }

        })

    }


    /**
     * Requires videoQuizDetails to have been set by the observer. It drops the LiveData observers,
     * titles the toolbar from the response and picks the destination from the ACCESS_KEY extra:
     * "customized" or "personalized_image" (case ignored) opens the play screen, any other value
     * opens the share screen, and no extra shows a retry snackbar. For example,
     * "Personalized_Image" leads to the play screen.
     */
    fun moveToNextScreen(videoQuizRes: VideoQuizResponse) {
        if (this.videoQuizDetails != null) {

            // Removing the observers stops a later emission from navigating a second time;
            // livedata must be non-null because of the !! assertion.
            if (mViewModelCreateVideo?.livedata!!.hasActiveObservers()) {
                mViewModelCreateVideo?.livedata?.removeObservers(viewLifecycleOwner)
            }

            videoQuizRes.let { quizRes ->
                quizRes.data.let {
                    setupToolbar(it.quizTitle)
                }
            }

            Log.d("RESPONSE_MJ", "video available ")
            Utils.log("accesskey: ${requireActivity().intent.getStringExtra(ACCESS_KEY)}")

            // If the key exists but maps to a null string, the !! assertion throws.
            val accessKey = if (requireActivity().intent != null && requireActivity().intent.extras != null && requireActivity().intent.extras!!.containsKey(ACCESS_KEY)) {
                requireActivity().intent.getStringExtra(ACCESS_KEY)!!
            } else {
                null
            }

            if (accessKey != null) {
                if (!accessKey.equals("customized", ignoreCase = true) && !accessKey.equals("personalized_image", ignoreCase = true)) {
                    shareVideoFragment = QuizShareFragment.newInstance()
                    val action = CreateVideoMainFragmentDirections
                        .actionCreateVidMainFragmentToQuizShareFragment(
                            videoQuizRes.data.quizId, videoQuizRes.data, studioModel, isFromNotification)
                    findNavController().navigate(action)
                } else {
                    // Navigation waits until the fragment is resumed, and the play screen receives
                    // default lens data (false, 0, 0, null).
                    this.lifecycleScope.launchWhenResumed {

                        val action = CreateVideoMainFragmentDirections
                            .actionCreateVidMainFragmentToPlayVideoFragment(
                                videoQuizRes.data.quizId, videoQuizRes.data, studioModel, isFromNotification, CreateVideoLensData(false, 0, 0, null))
                        findNavController().navigate(action)
                    }
                }
            } else {
                Snackbar.make(
                    mViewRoot!!, getString(R.string.loading_error_msg),
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction(getString(R.string.retry_loading)) { v -> loadVideoDetails() }
                    .show()
            }

        } else {
            // String concatenation turns a null message into the text "null" before it reaches
            // enableErrorLayout.
            Log.d("RESPONSE_MJ", " video message : ${videoQuizRes.message}")
            enableErrorLayout("" + videoQuizRes.message)
        }
    }


    fun getLithoContainerView(): LinearLayout? {
        return lithoContainerView
    }

    fun setLithoContainerView(lithoContainerView: LinearLayout?) {
        this.lithoContainerView = lithoContainerView
    }

    fun getErrorImageView(): ImageView? {
        return errorImageView
    }

    fun setErrorImageView(errorImageView: ImageView?) {
        this.errorImageView = errorImageView
    }

    fun getVideoErrorLinearLayout(): LinearLayout? {
        return this.videoErrorLinearLayout
    }

    fun setVideoErrorLinearLayout(videoErrorLinearLayout: LinearLayout?) {
        this.videoErrorLinearLayout = videoErrorLinearLayout
    }

    fun getErrorButton(): AppCompatButton? {
        return errorButton
    }

    fun setErrorButton(errorButton: AppCompatButton?) {
        this.errorButton = errorButton
    }

    fun getContent_not_found_bt(): AppCompatButton? {
        return content_not_found_bt
    }

    fun setContent_not_found_bt(content_not_found_bt: AppCompatButton?) {
        this.content_not_found_bt = content_not_found_bt
    }

    /**
     * Hides the container and the loader and shows the error layout, whose content-not-found
     * button leaves through backImageClk. The language used is English when the "isOnlyEnglish"
     * preference is set, otherwise the selected language.
     */
    fun enableErrorLayout(type: String) {
        Log.d("status", " info : ${Utils.parseJsonQuizzStatusInfo()}")
        lithoContainerView?.visibility = View.GONE
        val lang = if (AppPreferences.getInstance().getBoolean("isOnlyEnglish"))
            "english"
        else
            AppPreferences.getInstance().selectedLanguageName

        var url = Utils.getDisableVideoUrl(lang, type)

        Log.d("status", " error : url - ${url}, lang : ${AppPreferences.getInstance().selectedLanguageName}")

        loader?.visibility = View.GONE
        videoErrorLinearLayout?.visibility = View.VISIBLE
        content_not_found_bt?.setOnClickListener { backImageClk() }
    }

    /**
     * Starts the studio detail screen and attaches the studio model under "sudioDetail" only when
     * one was read from the intent; the activity starts either way.
     */
    fun navigateToStudioDetailPage() {
        val intent = Intent(requireContext(), StudioDetailActivity::class.java)
        studioModel?.let { model ->
            intent.putExtra("sudioDetail", model)
        }
        startActivity(intent)
    }

    /**
     * Asks for both storage permissions under REQUEST_CODE through the host activity.
     */
    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            requireActivity(), arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), REQUEST_CODE
        )
    }

    /**
     * Does nothing without a quiz id. With a sheet, it shows the sheet, which raises the routing
     * flag, and hides the inline Lottie; without one, it plays the Lottie. It then shows the
     * loader and asks the ViewModel to fetch, and the result arrives through the observer from
     * subscribeToVideoDetails.
     */
    fun loadVideoDetails() {

        Utils.vlogAds("loadQuizDetails")

        quizId?.let { quizId ->
            val resourceBs = resourceDownloadBs
            if (resourceBs != null) {
                showResourceDownloadBs(resourceBs)
                loaderLottie?.visibility = View.GONE

            } else {
                Utils.vlogAds("play anim")
                loaderLottie?.playAnimation()
            }

            loader?.visibility = View.VISIBLE
            mViewModelCreateVideo?.fetchVidDetails(quizId)
        }
    }


    private fun showResourceDownloadBs(resourceBs: ResourceDownloadBottomSheet) {
        try {
            // Raised before show() so that a result arriving during or after display goes to the
            // sheet; exceptions from show() are only logged.
            resourceProgressBsShowing = true
            val bs = resourceBs
            bs.show(childFragmentManager, "")
        } catch (e: Exception) {
            Utils.vlogException("exception in showResourceDownloadBs")
        }
    }

    /**
     * The title view must be bound, which onCreateView does; before that, the !! assertion throws.
     */
    internal fun setupToolbar(title: String) {
        videotitle!!.text = title
    }

    /**
     * The toolbar's home item closes the whole host activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            requireActivity().finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Shows a Yes/No prompt with the storage message text from preferences; button clicks go to
     * permissionDialog.
     */
    private fun alertDialog() {
        CommonUtils.showAlertDialog(
            requireActivity(),
            "Yes",
            "No",
            AppPreferences.getInstance().getString("storage_perm_message"),
            permissionDialog
        )
    }

    /**
     * From a notification (value equal to FROM, case ignored), starts Dashboard in a new, cleared
     * task built with its parent stack and then finishes; otherwise it just finishes the activity.
     */
    private fun backImageClk() {
        this.let {
            if (isFromNotification != null && isFromNotification!!.isNotEmpty() && isFromNotification.equals(FROM, true)) {
                val intent = Intent(this.context, Dashboard::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                val stackBuilder: TaskStackBuilder =
                    TaskStackBuilder.create(
                        requireContext()
                    )
                stackBuilder.addNextIntentWithParentStack(intent)
                stackBuilder.startActivities()
                requireActivity().finish()
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * Builds a default ad request with no extra targeting.
     */
    private fun getAdRequest(): AdRequest {
        var adRequest: AdRequest = AdRequest.Builder()
            .build()
        return adRequest
    }

    private fun showFragment(fragment: Fragment, tag: String) {
    }

    /**
     * With exactly one back-stack entry, this behaves like the back image; with more, it pops one
     * entry; with none, it defers to the activity. In every case it then clears the interstitial
     * reference and deletes the cached audio files.
     */
    fun onBackPressed() {
        if (requireActivity().supportFragmentManager.backStackEntryCount == 1) {
            if (isFromNotification != null && isFromNotification!!.isNotEmpty() && isFromNotification.equals(FROM, true)) {
                val intent = Intent(requireContext(), Dashboard::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                val stackBuilder: TaskStackBuilder =
                    TaskStackBuilder.create(
                        requireContext()
                    )
                stackBuilder.addNextIntentWithParentStack(intent)
                stackBuilder.startActivities()
                requireActivity().finish()
            } else {
                requireActivity().finish()
            }
        } else if (requireActivity().supportFragmentManager.backStackEntryCount > 1) {
            requireActivity().supportFragmentManager.popBackStack()
        } else {
            requireActivity().onBackPressed()
        }

        try {
            mInterstitialAd = null
            val tempAudioDir =
                File(context?.filesDir.toString() + "/BroChill/.audio/music/")
            // Only direct children are deleted; File.delete fails on a non-empty subdirectory. A
            // null list() fails the !! assertion, and that exception is caught by the outer
            // handler.
            if (tempAudioDir.isDirectory) {
                val children =
                    tempAudioDir.list()!!
                for (i in children.indices) {
                    try {
                        File(tempAudioDir, children[i]).delete()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    /**
     * Builds the fragment with an empty arguments bundle; the screen's data comes from the host
     * activity's intent in onCreate instead.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            param1: String,
            param2: String
        ) =
            CreateVideoMainFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

}
