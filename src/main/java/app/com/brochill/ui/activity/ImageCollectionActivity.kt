/*
 * Shows the images of one collection, whose id comes from the intent extra "collectionId", in a
 * stacked, paged RecyclerView. It loads further pages from ImageHomeViewModel as the user nears
 * the end of the list, and it inserts native-ad placeholders that later ad loads fill in. onCreate
 * sets up the view models and LiveData observers. fetchImages raises isLoadingFeed and requests
 * pageNo; subscribeToImages clears the flag and uses pageNo to decide whether to replace the list,
 * append to it, show the empty screen or mark the end. Adapter clicks come back through
 * userWantsTo, onToolSelected and onSaveChange, which drive like, comment, share, edit, report and
 * save, and each asks for login first where needed. Comment fragments go into category_container
 * on the back stack, and isClicked tells onBackPressed whether to leave the screen or pop one
 * fragment.
 */
package app.com.brochill.ui.activity

import app.com.brochill.BuildConfig
import android.Manifest
import android.annotation.SuppressLint
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.com.brochill.CustomDialogListView
import app.com.brochill.R
import app.com.brochill.databinding.ActivityImageCollectionBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.CommentListener
import app.com.brochill.helpers.ImagesListener
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.api.APIClient
import app.com.brochill.network.model.CommentItem
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.network.model.images.ImageShareModel
import app.com.brochill.network.model.images.ImageShareRemoteConfig
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.CommentReplyRepo
import app.com.brochill.repository.CommentRepo
import app.com.brochill.repository.ReportSuggestionRepo
import app.com.brochill.ui.adapter.ImageHomeAdapter
import app.com.brochill.ui.fragments.DisabledFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.VideoCommentReplyFragment
import app.com.brochill.ui.fragments.VideoCommentsFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.util.helpers.OpenEditText
import app.com.brochill.viewmodel.viewmodel.EditImageViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.image.stories.images.ImageHomeViewModel
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.component.ImageScreenMenuBottomSheetFragment
import com.image.stories.images.models.ImagesModel
import com.littlemango.stacklayoutmanager.StackLayoutManager

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the adapter and fragment listener interfaces so that clicks on rows, menus and
 * comments call back into this activity; initViews passes this instance to the adapter four times,
 * once for each role.
 */
class ImageCollectionActivity : CustomBaseActivity(), ImagesListener,
    LoginFrag.SocialLoginResult, CommentClickedListener, ImageHomeAdapterNew.ReportListener,
    ImageHomeAdapterNew.SavedListener {

    /**
     * Set to true only when the user starts dragging. The last paging condition in onScrolled
     * needs it, and every page request resets it to false.
     */
    private var isScrolling = false
    /**
     * currentItems, totalItems and scrollOutItems are copied from the stack layout manager on
     * every onScrolled call and are read only by the paging conditions there.
     */
    private var currentItems = 0
    /**
     * Guards against overlapping page requests: fetchImages sets it, and the SUCCESS and ERROR
     * branches of the images observer clear it.
     */
    private var isLoadingFeed = false
    /**
     * One-based page index. Page 1 replaces the whole list, while any higher page is appended.
     * onScrolled increments it before each request, and shouldReset puts it back to 1.
     */
    private var pageNo = 1
    private var totalItems = 0
    private var scrollOutItems = 0
    /**
     * Filled only after the report suggestions come from the API in this instance. The login
     * callback in clickForLogin reloads suggestions only when this is non-null.
     */
    private var reportSuggestionResponse: ReportSuggestionResponse? = null
    private lateinit var viewModel: ImageHomeViewModel
    private lateinit var quizViewModel:QuizViewModel
    private var loginFragment: LoginFrag? = null
    private var categoryId: String? = null
    private var videoCommentsFragment: VideoCommentsFragment? = null
    private var disabledCommentsFragment: DisabledFragment? = null
    /**
     * Once true, the paging conditions in onScrolled stop incrementing pageNo. An empty page and
     * the no-internet state set it; a non-empty first page and the retry action clear it.
     */
    private var noMoreData = false
    private lateinit var binding: ActivityImageCollectionBinding
    /**
     * Parsed from the remote-config key "image_sharing_txt" and may be null. When it is null,
     * getShareMessage falls back to a fixed English message that already carries the link.
     */
    private var imageShareRemoteconfig: ImageShareRemoteConfig? = null
    /**
     * Holds a loaded edit-screen interstitial. It stays null until a load succeeds, and it goes
     * back to null once the ad is shown or a load fails.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private lateinit var imageViewModel: EditImageViewModel
    lateinit var adapter: ImageHomeAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    var collectionPage = 1
    lateinit var adLoader: AdLoader.Builder
    lateinit var alert: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_collection)
        // The view models must exist before the subscribe calls below, because every observer
        // reads one of them.
        viewModel = ViewModelProviders.of(this).get(ImageHomeViewModel::class.java)
        imageViewModel = ViewModelProviders.of(this).get(EditImageViewModel::class.java)
        quizViewModel = ViewModelProviders.of(
            this, Injector.quizViewFactory(
                this
            )
        ).get(QuizViewModel::class.java)
        subscribeToSaveOrUnsave()

        // The remote-config string is turned into an ImageShareRemoteConfig through a TypeToken. A
        // value that does not map leaves this field null, and the sharing code handles that case.
        imageShareRemoteconfig = Gson().fromJson(
            RemoteConfigSingleton.getFirebaseRemoteConfig()
                .getString("image_sharing_txt"),
            object : TypeToken<ImageShareRemoteConfig?>() {}.getType()
        )

        // The banner is requested only when the preference allows it and the device is online;
        // nothing retries later if the device was offline.
        if (AppPreferences.getInstance().showBannerInImageFeed()) {
            Utils.log("showBannerInImagefeed true")
            if (Utils.isInternetAvailable(this)) {
                loadBannerAd()
            }
        } else {
            Utils.log("showBannerInImagefeed false")
        }
        binding.constraintLayout6.visibility = View.GONE

        // May be null when the extra is absent; it is passed unchanged to every fetchImages call.
        categoryId = intent.getStringExtra("collectionId")
        // toString on a missing extra gives the text "null", so the header always receives a
        // non-null string.
        val title = intent.getStringExtra("title").toString()
        binding.collectionsName.text = title

        // initViews must run before any observer fires, because subscribeToImages and the retry
        // path use the lateinit adapter.
        initViews()
        // Offline start: showNoInternet sets noMoreData so that scrolling cannot request pages,
        // and the adapter's "tryagain_connection" action is the way out.
        if (Utils.isInternetAvailable(this)) {
            fetchImages(categoryId, shouldReset = true)

        } else {
            showNoInternet()
            Utils.showShortToast(this, "Please connect to Internet.")
        }
        // Observers are attached after fetchImages starts; LiveData still delivers the latest
        // status to them once this activity is active.
        subscribeToImages()
        subscribeToLikeorRemove()
        subscribeToDirectShare()
        subscribeToResetState()


        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }
    /**
     * Becomes false when openCommentsFor shows the comments fragment, so that the next back press
     * pops that fragment instead of leaving. The else branch of onBackPressed sets it back to
     * true.
     */
    var isClicked = true

    override fun onBackPressed() {

        // Leaves the screen when isClicked is true or nothing is stacked. For example, with
        // comments open (isClicked false, one entry), the first back press pops the comments and
        // the second one exits.
        if (isClicked || supportFragmentManager.backStackEntryCount == 0){
            // Only a launch tagged "SearchVideoFragment" in the "notifications" extra returns to
            // the caller with finish; every other launch rebuilds the task around Dashboard.
            if (intent.hasExtra("notifications") && intent.getStringExtra("notifications")!=null && intent.getStringExtra("notifications")=="SearchVideoFragment"){
                finish()
            } else {
                val intent = Intent(this, Dashboard::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                // FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK plus the parent stack makes Dashboard the
                // root of a fresh task, so back from there does not come back here.
                TaskStackBuilder.create(this).run {
                    addNextIntentWithParentStack(intent)
                    startActivities()
                }
            }
            // super.onBackPressed still runs after the redirect, so this activity finishes itself
            // as well.
            super.onBackPressed()
        }else{
            super.onBackPressed()
            isClicked = true
        }

    }

    private fun subscribeToResetState() {
        // A true value from the shared quiz view model sends the list back to the first card. The
        // childCount check skips the scroll while the list has no views yet.
        quizViewModel.getResetImageState().observe(this, {
            if (it) {
                if (binding.imageHomeRv.childCount > 0) {
                    binding.imageHomeRv.smoothScrollToPosition(0)
                }
            }
        })
    }

    private fun subscribeToImages() {
        viewModel.imagesResponse.observe(this, {
            when (it.status) {
                app.com.brochill.helpers.Resource.Status.LOADING -> {
                    Utils.log("images loading...")
                    // The first page shows the full-screen shimmer in place of the list; later
                    // pages only show a loader row at the end of the adapter.
                    if (pageNo == 1) {
                        binding.loaderImagefeedLayout.visibility = View.VISIBLE
                        binding.shimmerImageFeed.startShimmer()
                        binding.linearLayoutImages.visibility = View.GONE
                    } else if (pageNo > 1) {
                        adapter.showLoader()
                    }
                }
                app.com.brochill.helpers.Resource.Status.SUCCESS -> {
                    // Clearing the flag first lets the next onScrolled call request another page,
                    // whatever this response holds.
                    isLoadingFeed = false


                    val data = it.data
                    if (data != null) {
                        Utils.log("response is not null")
                        val listOfImages = data.listOfImages
                        // Only a non-null, non-empty page is bound. A first page with content also
                        // re-enables paging that an earlier empty or offline state had stopped.
                        if (listOfImages != null && listOfImages.isNotEmpty()) {
                            Utils.log("listOfimages is not empty")

                            if (pageNo == 1) {
                                noMoreData = false
                            }
                            if (pageNo > 1) {
                                adapter.hideLoader()
                            }

                            showRV()
                            bindDataToRv(listOfImages)
                        } else {
                            Utils.log("listOfimages is empty")
                            if (pageNo == 1) {
                                adapter.clear()
                                noMoreData = true
                                showEmpty()
                                Utils.log("showEmpty.")
                            } else {
                                noMoreData = true
                                if (pageNo > 1) {
                                    adapter.hideLoader()
                                }
                                showNoMoreDataMsgInList()
                                Utils.log("reached last item.")
                            }
                        }
                    } else {
                        Utils.log("fetchimages respone is null")
                    }
                }
                // An error only clears the loading flag, so the next qualifying scroll can send a
                // new request.
                app.com.brochill.helpers.Resource.Status.ERROR -> {
                    isLoadingFeed = false

                    Log.e("image for collect", false.toString())

                }
            }
        })
    }

    private fun showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg()

    }

    /**
     * Builds a mixed list of ImagesModel items and "show_native_ad" placeholder strings, then
     * hands it to the adapter, which either starts fresh (page 1) or appends.
     */
    private fun bindDataToRv(listOfImages: List<ImagesModel>) {
        val imagesListItem = ArrayList<Any>()
        if (pageNo == 1) {
            adapter.clear()
            adapter.notifyDataSetChanged()
        }
        if (AppPreferences.getInstance()
                .showNativeInImageFeed()
        ) { // if true add native ad wherever necessary ex: pos 2,3 => 2 native ads.
            Utils.log("showNativeInImageFeed - true")
            // A placeholder goes before every nonzero index that is a multiple of this value, and
            // the value must not be zero. For 10 images and a value of 4, the result is images 0
            // to 3, an ad, images 4 to 7, an ad, then images 8 and 9, which is 12 entries.
            // Counting restarts on every page.
            val nativeAdPosInImageFeed =
                AppPreferences.getInstance().nativeAdPosInImageFeed()
            if (listOfImages.isNotEmpty()) {
                val listSize = listOfImages.size
                for (i in 0 until listSize) {
                    val item = listOfImages[i]
                    if (i != 0 && i % nativeAdPosInImageFeed == 0) {
                        imagesListItem.add("show_native_ad")
                        // Each placeholder starts its own ad load. A loaded ad fills the first
                        // placeholder still in the adapter, so ads land in the order they arrive,
                        // not tied to this index.
                        getNativeAd()
                    }
                    imagesListItem.add(item)
                }
            }
        } else { // if false - just add the images from backend in list
            Utils.log("showNativeInImageFeed - false")

            if (listOfImages.isNotEmpty()) {
                val listSize = listOfImages.size
                for (i in 0 until listSize) {
                    val item = listOfImages[i]
                    imagesListItem.add(item)
                }
            }
        }
        adapter.addImagesInAdapter(imagesListItem)
        // A fresh first page jumps back to the top card so that a reload after login or retry
        // starts at the beginning.
        if (pageNo == 1) {
            if (adapter.itemCount >= 0) {
                binding.imageHomeRv.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Empties the list and shows the adapter's no-internet row; the notify call makes the clear
     * visible before that row is added.
     */
    private fun showNoInternetInRv() {
        adapter.clear()
        adapter.notifyDataSetChanged()
        adapter.showNoInternet()
    }

    private var adView: AdView? = null
    /**
     * Builds a native-ad loader and starts one request. The result is applied later, in the
     * forNativeAd callback, and not through the returned value.
     */
    private fun getNativeAd(): Boolean {
        var adLoaded = false
        adLoader = AdLoader.Builder(this, "ca-app-pub-3940256099942544/2247696110") // test unit id
            .forNativeAd { nativeAd: NativeAd ->
                if (this.isDestroyed) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
                adLoaded = true
                Utils.log("native ad images infeed loaded 1.")
                // replace the first ad placeholder with the loaded ad
                for (i in 0 until adapter.itemCount) {
                    if (adapter.getItem(i) is String) {
                        if (adapter.getItem(i) == "show_native_ad") {
                            Utils.log("replacing item from imageHomeAdapter pos:$i with Native Ad")
                            adapter.replaceItem(i, nativeAd)
                            break
                        }
                    }
                }
            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adLoaded = false
                    Utils.log("native ad images infeed failed to load " + loadAdError.code.toString() + " msg: " + loadAdError.message + ".")
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .build()
            )
        // Video inside native ads starts muted. These options go to the builder as a second
        // withNativeAdOptions call, after the empty options set above.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = com.google.android.gms.ads.formats.NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        adLoader.withNativeAdOptions(adOptions)
        val loader = adLoader.build()
        loader.loadAd(AdRequest.Builder().build())
        return adLoaded
    }

    /**
     * Both observers only log. The liked state was already flipped on the item in userWantsTo
     * before the request was sent.
     */
    private fun subscribeToLikeorRemove() {
        viewModel.likeResponse.observe(this, {
            when (it.status) {
                app.com.brochill.helpers.Resource.Status.LOADING -> {
                    Utils.log("like loading.")
                }
                app.com.brochill.helpers.Resource.Status.SUCCESS -> {
                    Utils.log("like SUCCESS.")
                }
                app.com.brochill.helpers.Resource.Status.ERROR -> {
                    Utils.log("like ERROR.")
                }
            }
        })
        viewModel.removeLikeResponse.observe(this, {
            when (it.status) {
                app.com.brochill.helpers.Resource.Status.LOADING -> {
                    Utils.log("remove-like loading.")
                }
                app.com.brochill.helpers.Resource.Status.SUCCESS -> {
                    Utils.log("remove-like SUCCESS.")

                }
                app.com.brochill.helpers.Resource.Status.ERROR -> {
                    Utils.log("remove-like ERROR.")
                }
            }
        })
    }

    /**
     * Share-count updates sent by getShareMessage through imageViewModel are only logged here.
     */
    private fun subscribeToDirectShare() {
        imageViewModel.observableImageShare.observe(this, {
            when (it.status) {
                app.com.brochill.helpers.Resource.Status.LOADING -> {
                    Utils.log("share loading.")
                }
                app.com.brochill.helpers.Resource.Status.SUCCESS -> {
                    Utils.log("share SUCCESS.")
                }
                app.com.brochill.helpers.Resource.Status.ERROR -> {
                    Utils.log("share ERROR.")
                }
            }
        })
    }

    /**
     * With shouldReset the request is for page 1; otherwise the caller has already incremented
     * pageNo. The request also sends the content types, the saved language id, the login state and
     * the app version name.
     */
    private fun fetchImages(collectionId: String? = null, shouldReset: Boolean = false) {
        if (shouldReset) {
            Utils.log("should reset true fetch images.")
            pageNo = 1
        }
        isLoadingFeed = true
        val mLangId = AppPreferences.getInstance().getSelectedLanguageId()
        viewModel.fetchImagesFromCollections(
            collectionId,
            pageNo,
            "customized,uncustomized",
            mLangId,
            AuthUtils().isUserLogin(),
            BuildConfig.VERSION_NAME
        )
    }

    /**
     * Runs on every start, so an interstitial used up by an earlier edit is replaced when the user
     * comes back from the editor.
     */
    override fun onStart() {
        super.onStart()
        if (AppPreferences.getInstance()
                .showAdForEditImage()
        ) { // if true - show ad else dont show ad
            loadInterstitialAdForEdit()
            Utils.log("true - show ad for edit image")
        } else {
            Utils.log("false - show ad for edit image")
        }
    }

    private fun loadInterstitialAdForEdit() {
        val adRequest = AdRequest.Builder().build()
        val adUnitId = resources.getString(R.string.ad_interstitial_edit_image)
        // The load is asynchronous; until onAdLoaded runs, userWantsTo finds mInterstitialAd null
        // and opens the editor without an ad.
        InterstitialAd.load(
            this,
            adUnitId,
            adRequest,
            object :
                InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd
                    Utils.log("EDIT IMAGE  ad Loaded.")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the error
                    Utils.log(
                        "EDIT IMAGE AD failed to load " + loadAdError.code.toString() + " msg: " + loadAdError.message + "."
                    )
                    // The load failure is reported through AppController with the screen name, the
                    // ad network, the format, the error code and the message.
                    AppController.getInstance().putAdFailureEvent(
                        "ImageCollectionActivity",
                        "google_admob",
                        "interstitial",
                        loadAdError.code.toString(),
                        loadAdError.message
                    )
                    mInterstitialAd = null
                }
            })
    }

    private fun loadBannerAd() {
        // Creates the banner view and sets its ad unit before loadBanner sizes it and requests an
        // ad.
        adView = AdView(this)
        adView?.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        loadBanner()
    }

    /**
     * Sizes the banner from getAdSize, when that returns a size, and then starts the request on
     * adView.
     */
    private fun loadBanner() {
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Get the adSize to use by creating and AdSize
        val adSize = getAdSize()
        // Set the adSize in the new AdView.
        adSize?.let { adView?.setAdSize(it) }

        // Start loading the ad into the ad view.
        adView?.loadAd(adRequest)
    }


    /**
     * Works out the banner width in dp as widthPixels divided by density; for example, 1080 px at
     * density 2.75 gives 392 dp. That width is then passed to the anchored adaptive size for the
     * current orientation.
     */
    private fun getAdSize(): AdSize? {
        // Determine the screen width to use for the ad width.
        if (this is ImageCollectionActivity) {
            val display = this.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidth = (outMetrics.widthPixels / density).toInt()

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }
        return null
    }

    /**
     * noMoreData must be set so that scrolling cannot page while offline; showRV then makes the
     * list visible so the adapter's no-internet row can be seen.
     */
    private fun showNoInternet() {
        noMoreData = true
        showRV()
        showNoInternetInRv()
    }

    /**
     * Switches from loaders or the empty layout to the list, and stops the shimmer animation so it
     * does not keep running hidden.
     */
    private fun showRV() {
        binding.shimmerImageFeed.stopShimmer()
        binding.loaderImagefeedLayout.visibility = View.GONE
        binding.shimmerImageFeed.visibility = View.GONE
        binding.linearLayoutImages.visibility = View.VISIBLE
        binding.imageView21.visibility = View.GONE
        binding.imagesEmptyLayout.visibility = View.GONE

    }

    /**
     * The retry button on the empty layout leaves the screen; isClicked is forced to true so that
     * onBackPressed takes the exit path even if a comment fragment had set it false.
     */
    private fun showEmpty() {
        binding.shimmerImageFeed.stopShimmer()
        binding.shimmerImageFeed.visibility = View.GONE
        binding.imagesEmptyLayout.visibility = View.VISIBLE
        binding.feedRetryBt.setOnClickListener {
            isClicked = true
            onBackPressed()
        }
    }

    @SuppressLint("WrongConstant")
    fun initViews() {
        // The adapter gets this activity as each listener and the fragment manager, which its rows
        // use for their own dialogs.
        adapter = ImageHomeAdapter(this, this, this, this, supportFragmentManager)
        // A stack layout manager in pager mode, scrolling bottom to top, is configured with the
        // construction argument, fling velocity and item offset given here; the paging conditions
        // below read its child count, item count and first visible position.
        val sv = StackLayoutManager(StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP,3)
        sv.setPagerMode(true)
        sv.setPagerFlingVelocity(3000)
        sv.setItemOffset(50)
        binding.imageHomeRv.layoutManager = sv
        binding.imageHomeRv.adapter = adapter
        binding.imageHomeRv.setHasFixedSize(true)
        binding.imageHomeRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                currentItems = sv.childCount //childcount
                totalItems = sv.itemCount //itemcount
                scrollOutItems = sv.firstVisibleItemPosition

                // A one-item list pages on any scroll, because there is no end position to reach.
                // Every branch sets isLoadingFeed even when noMoreData blocks the request, so
                // after the end is reached later scrolls do nothing until a reset fetch runs.
                if (!isLoadingFeed && totalItems == 1) {
                    isLoadingFeed = true
                    isScrolling = false
                    if (!noMoreData) {
                        pageNo++
                        fetchImages(categoryId, shouldReset = false)
                    }
                } else if (!isLoadingFeed && totalItems <= 4 && (totalItems - 2) == (scrollOutItems)) {
                    isLoadingFeed = true
                    isScrolling = false
                    if (!noMoreData) {
                        pageNo++
                        fetchImages(categoryId, shouldReset = false)
                    }
                } else if (!isLoadingFeed && isScrolling && (currentItems + scrollOutItems == totalItems)) {
                    isLoadingFeed = true
                    isScrolling = false
                    if (!noMoreData) {
                        pageNo++
                        fetchImages(categoryId, shouldReset = false)
                    }
                }
            }
        })
        (binding.imageHomeRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * The last item the user acted on; navigateToEditImageScreen reads it after the interstitial
     * closes.
     */
    private var selectedImage: ImagesModel? = null
    override fun userWantsTo(action: String, item: ImagesModel, pos: Int) {
        selectedImage = item
        when (action) {
            "share_img" -> {
                selectedImage = item
                // tempItem keeps the item so that the permission callback can resume the same
                // share after the user answers the prompt.
                tempItem = selectedImage!!
                downloadAndShareUncustomizedPhotos(selectedImage!!)
            }
            "like" -> {
                if (AuthUtils().isUserLogin()) {
                    // The flag is flipped before the request and its new value chooses the call:
                    // true sends a like, false removes it. Guests get the login sheet and nothing
                    // changes.
                    item.is_liked = !item.is_liked
                    if (item.is_liked) {
                        Utils.log("call like")
                        viewModel.likeOrRemove(
                            item.is_liked,
                            item.edge_image_id!!
                        )
                    } else {
                        viewModel.likeOrRemove(
                            item.is_liked,
                            item.edge_image_id!!
                        )
                        Utils.log("remove like.")
                    }
                } else {
                    loginFragment = LoginFrag.newInstance(this).also {
                        it.show(supportFragmentManager, it.tag)
                    }
                }
            }
            "comment" -> {
                Utils.log("open comments")

                openCommentsFor(item, adapter, pos)
            }
            "tryagain_connection" -> {
                // Retry resets paging and asks for page 1. The loader shown and hidden around the
                // fetch is replaced by the page-1 shimmer once LOADING arrives.
                if (Utils.isInternetAvailable(this)) {
                    adapter.hideNoInternet()
                    adapter.showLoader()
                    noMoreData = false
                    fetchImages(categoryId, shouldReset = true)
                    adapter.hideLoader()
                } else {
                    showNoInternet()
                    Utils.showShortToast(this, getString(R.string.no_connection))
                }
            }
            "empty_space" -> {
                Utils.log("image collection empty space.")
            }
            "edit_img" -> {
                Utils.log("open editing screen.")
                //check ad
                if (mInterstitialAd != null && AppConstants.displayAd()) {
                    Utils.log("show interstitial ad for eedit image.")
                    mInterstitialAd?.let { ad ->
                        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                navigateToEditImageScreen()
                                // Called when fullscreen content is dismissed.
                                Utils.log("Edit ad dimissed")
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                navigateToEditImageScreen()
                                // Called when fullscreen content failed to show.
                                Utils.log("Edit ad onAdFailedToShowFullScreenContent")
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Utils.log("Edit ad onAdShowedFullScreenContent")
                                // Clearing the reference when the ad shows means the same ad is
                                // never shown twice; onStart loads the next one.
                                mInterstitialAd = null
                            }
                        }
                    }
                    mInterstitialAd?.show(this)
                } else {
                    navigateToEditImageScreen()
                    Utils.log("mInterstitialAd is null")
                }
            }
        }

    }

    /**
     * Requires selectedImage with a non-null edge_image_id and image_url, because both are read
     * with !!.
     */
    private fun navigateToEditImageScreen() {
        val openEditText = OpenEditText(this)
        openEditText.launchEditImageActivity(
            selectedImage?.edge_image_id!!,
            selectedImage!!.image_url!!,
            null
        )
    }

    /**
     * For guests, the login sheet's ForCommentSection callback calls this same method again after
     * login, which then opens the comments. isClicked turns false only once comments actually
     * open.
     */
    private fun openCommentsFor(imageItem: ImagesModel, adapter: ImageHomeAdapter, pos: Int) {
        if (AuthUtils().isUserLogin()) {
            openCommentsForImages(imageItem, adapter, pos)
            isClicked = false

        } else {
            loginFragment = LoginFrag.newInstance(this, object : LoginFrag.ForCommentSection {
                override fun openCommentSection() { //open comments section on sucess login
                    openCommentsFor(imageItem, adapter, pos)
                }
            })
                .also {
                    it.show(supportFragmentManager, it.tag)
                }
        }
    }
    private var videoReplyFragment: VideoCommentReplyFragment? = null
    fun openCommentsForImages(imgModel:ImagesModel, adapter: ImageHomeAdapter, pos: Int) {
        Utils.log("openCommentFor")

        // Comments open only if no comments fragment is currently added, so repeated taps do not
        // stack copies. Images with comments disabled get DisabledFragment instead.
        if (!imgModel.isIscommentDisable) {
            if (videoCommentsFragment == null || !videoCommentsFragment!!.isAdded) {
                val data = Data()
                data.totalComments = imgModel.total_comments
                // A missing total_comments counts as 0.
                videoCommentsFragment =
                    (imgModel.total_comments ?: 0).let { totalComment ->
                        VideoCommentsFragment(
                            imgModel.edge_image_id,
                            false,
                            data,
                            totalComment.toInt(),
                            object : CommentListener {
                                override fun onClose() {
                                    // Dropping the reference on close lets the next tap build a
                                    // new fragment for whatever image is tapped.
                                    videoCommentsFragment = null
                                    supportFragmentManager.popBackStack()
                                    Utils.log("onClose comments in Dashboard")
                                }
                            }, "img"
                        )
                    }

                // This activity becomes the reply listener, so reply taps inside the comments
                // arrive at onUserWantsReply.
                videoCommentsFragment!!.setReplyListener(this)
                   videoCommentsFragment?.totalCommentsLiveData!!.observe(this) { totalComments ->
                    Utils.log("total comments from dashboard: $totalComments")
                    // Comment totals from the fragment are written back into the model, and only
                    // row pos is redrawn, which is why the caller's position is captured here.
                    imgModel.total_comments = totalComments

                    adapter.notifyItemChanged(pos)
                }
                (supportFragmentManager.beginTransaction())
                    .replace(
                        R.id.category_container,
                        videoCommentsFragment!!
                    ).addToBackStack(null).commit()
            }
        } else {
            // The disabled notice is pushed under the back-stack name "dashboard"; its close
            // button pops it like the comments fragment.
            disabledCommentsFragment = DisabledFragment(object : CommentListener {
                override fun onClose() {
                    supportFragmentManager.popBackStack()
                }
            })
            (supportFragmentManager.beginTransaction())
                .replace(
                    R.id.category_container,
                    disabledCommentsFragment!!
                ).addToBackStack("dashboard").commit()
        }
    }

    /**
     * Acts only for a login sheet opened from this activity. After dismissing it, page 1 is
     * fetched again, so the request now goes out with the logged-in flag.
     */
    override fun onSigninResult(status: String) {
        loginFragment?.run {
            dismiss()
            Toast.makeText(
                this@ImageCollectionActivity,
                "Sign In Success",
                Toast.LENGTH_SHORT
            ).show()
            fetchImages(categoryId, shouldReset = true)
        }
    }

    lateinit var tempItem: ImagesModel
    /**
     * Each call also records a share for the image through imageViewModel, so building the message
     * counts as one share.
     */
    fun getShareMessage(item: ImagesModel) : String{
        imageViewModel.addShareCount(item.edge_image_id!!)
        Utils.log("share image")
        var message = ""

        if (imageShareRemoteconfig != null) {
            val currentLang = AppPreferences.getInstance().getString("languageName")
            val isOnlyEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
            // With isOnlyEnglish set and the app locale "en", the "English" entry is used;
            // otherwise the saved languageName is used. For example, isOnlyEnglish true, locale
            // "hi" and languageName "Hindi" look up "Hindi".
            if (isOnlyEnglish) {
                Utils.log("isOnlyEnglish imagehome")
                val currentAppLang = AppPreferences.getInstance().getString("locale")
                if (currentAppLang.equals("en", ignoreCase = true)) {
                    message = getShareMessagebyLang("English")
                    Utils.log("English imagehome")
                } else {
                    Utils.log("not en imagehome")
                    message = getShareMessagebyLang(currentLang)
                }
            } else {
                Utils.log("not isOnlyEnglish imagehome")

                message = getShareMessagebyLang(currentLang)
            }
        } else {
            Utils.log("imageShareRemoteconfig null imagehome")

            // Without remote config, the fixed text already ends with the dynamic link, which is
            // why the text-only share does not add it again.
            message = "Download the Brochill app and create your own videos now.\n" + item.dynamic_link
        }
        return message
    }
    fun checkStoragePermission(): Boolean {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        return EasyPermissions.hasPermissions(this, permission)
    }
    /**
     * Registered as a property initializer, so the launcher exists before the activity starts,
     * which registerForActivityResult requires. A grant resumes the share with tempItem; a denial
     * only logs.
     */
    var permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                Utils.log("permission granted")
                downloadAndShareUncustomizedPhotos(tempItem)
            } else {
                Utils.log("permission denied")
            }
        }

    private fun downloadAndShareUncustomizedPhotos(item: ImagesModel) {
        // Non-editable images are shared as a JPEG file with the message; editable ones are shared
        // as text only, with a link.
        if (!item.isEditable) {
            if (checkStoragePermission()) {
                val message = getShareMessage(item)
                // Files are cached under Downloads/BroChill/BroChill Images as edge_image_id.jpg,
                // so a second share of the same image reuses the file without a download.
                val imageDir = File(
                    Environment.getExternalStorageDirectory()
                        .toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images/"
                )

                var file = File(
                    imageDir, item.edge_image_id + ".jpg"
                )
                if (file.exists()) {
                    shareImageIntent(file, message)
                } else {
                    // Glide loads the image asynchronously; the folder is created only when the
                    // image is ready, and the share starts inside that callback.
                    Glide.with(this).load(item.image_url)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                if (!imageDir.exists()) {
                                    imageDir.mkdirs()
                                }
                                // The share starts only if saving left a file, since saveBitmap
                                // only logs errors and removes a failed file.
                                saveBitmap(resource.toBitmap(), file)
                                if (file.exists()) {
                                    shareImageIntent(file, message)
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }

            } else {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            val message = getShareMessage(item)
            // With remote config, the language text is followed by dynamic_link; without it, the
            // fallback message already contains the link.
            val msgWithLink = if (imageShareRemoteconfig != null) message + item.dynamic_link else message
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, msgWithLink)
            shareIntent.type = "text/plain"

            startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share using.."
                )
            )
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90. Any exception deletes the file, so a half-written
     * file is never reused from the cache later.
     */
    fun saveBitmap(bitmap: Bitmap, imageFile: File) {
        try {
            imageFile.createNewFile()

            val out: OutputStream = FileOutputStream(imageFile)
            // Saved as JPEG to match the .jpg name and the shared image/jpeg type.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.close()
            Log.e("asdfasdf", "Image Saved! at " + imageFile.absolutePath)
        } catch (e: Exception) {
            Log.e("asdfasdf", "Error while saving image!")
            e.printStackTrace()
            imageFile.delete()
        }
    }

    fun shareImageIntent(file: File, message: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // The authority string must match the FileProvider declared for the app; the read grant
        // lets the chosen app open the content URI.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "app.com.brochill.fileprovider", file))
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        shareIntent.type = "image/jpeg"
        startActivity(
            Intent.createChooser(
                shareIntent,
                "Share using.."
            )
        )
    }

    /**
     * Returns the text of the first entry whose lang matches case-insensitively. With entries
     * English and Hindi, "hindi" picks the Hindi text; no match, or no list, leaves the default
     * text without a link. A matched entry must have non-null text.
     */
    private fun getShareMessagebyLang(currentLang: String?): String {
        var msg =
            "Download the Brochill app and create your own videos now.\n"
        val listImages = imageShareRemoteconfig?.listOfLangs
        if (listImages != null && listImages.isNotEmpty()) {
            val listItems = listImages.size
            for (i in 0 until listItems) {
                val item: ImageShareModel = listImages[i]
                Utils.log("lang:" + item.lang.toString() + " currentLang:" + currentLang)
                if (item.lang.equals(currentLang, ignoreCase = true)) {
                    Utils.log("lang equals currentLang")
                    msg = item.text!!
                    break
                }
            }
        } else {
            Utils.log("list of lang images is empty/null")
        }
        return msg
    }

    override fun onUserWantsReply(comment:CommentItem?, action: Boolean, position: Int) {
        Utils.log("opening replyfragment for " + comment?.commentText + " videoCommentid: " + comment?.commentId + " imagesCommentId: " + comment?.imagecommentId)
        // Requires an open comments fragment, since replies are only offered from inside it; its
        // id becomes the reply target.
        val videoId = videoCommentsFragment!!.getVideoId()
        videoReplyFragment = VideoCommentReplyFragment(
            videoId,
            action,
            comment,
            videoCommentsFragment,
            position
        )
        // Reply counts from the reply fragment update comment row position in the comments
        // fragment underneath it.
        videoReplyFragment!!.replyCountLiveData.observe(this) { replyCount ->
            Utils.log(
                "replyCountLiveData: " + replyCount + " " + comment!!.commentText
            )
            videoCommentsFragment!!.updateComment(comment, replyCount, position)
        }
        // add rather than replace keeps the comments fragment alive under the reply screen, so
        // back returns to the same comment list.
        supportFragmentManager.beginTransaction()
            .add(R.id.category_container, (videoReplyFragment)!!).addToBackStack(null).commit()
    }

    override fun onSignin(status: String) {
    }
    var selectedImageId = ""
    /**
     * Keeps the image id from the menu so that the report calls that follow send it.
     */
    override fun onToolSelected(id: String, view: View) {
        Log.e("tioooo", "report")
        this.selectedImageId = id
        reportPopUp(view)
    }

    fun reportPopUp(view: View){
        // Guests get a login sheet instead of the suggestion list.
        if (AuthUtils().isUserLogin()) {
            Utils.flog("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
            getReportSuggestions()
        } else {
            clickForLogin(view, "quiz")
        }
    }

    private fun getReportSuggestions() {
        val instance = TinyDB(applicationContext)
        // Suggestions are cached in TinyDB as two parallel lists, with names and ids at the same
        // index; the codes list must be at least as long as the names list. The API is used only
        // when the cached names are empty.
        val reportSugList = instance.getListString("report_suggestion_image_list")
        if (reportSugList.isEmpty()) {
            getReportSuggestionsApi()
        } else {
            val codesList = instance.getListString("report_suggestion_list_image_id")
            val reportSuggestionList = ArrayList<ReportItem>()
            for (i in reportSugList.indices) {
                val reportItem = ReportItem()
                reportItem.setId(codesList[i])
                reportItem.setSuggestionName(reportSugList[i])
                reportSuggestionList.add(reportItem)
            }
            showReportSuggestionDialog(reportSuggestionList)
        }
    }
    fun clickForLogin(view: View, quizId: String) {
        loginFragment = LoginFrag.newInstance(object : LoginFrag.SocialLoginResult {
            override fun onSigninResult(status: String) {
                if (loginFragment != null) {
                    loginFragment!!.dismiss()
                }
                // Suggestions reload after login only on success and only if they were already
                // fetched from the API in this instance.
                if (status == "success" && reportSuggestionResponse != null) {
                    getReportSuggestions()
                }
            }

            override fun onSignin(status: String) {}
        })
        val ft = supportFragmentManager.beginTransaction()
        if (loginFragment != null) {
            loginFragment!!.show(ft, loginFragment!!.getTag())
        }
    }
    private fun getReportSuggestionsApi() {
        val instance = TinyDB(applicationContext)
        reportVidCommentsRepo.getReportSuggestions("image")
        // Removing old observers first means repeated reports do not stack observers that would
        // each open another dialog.
        reportVidCommentsRepo.suggestionEvent.removeObservers(this)
        reportVidCommentsRepo.suggestionEvent.observe(this) { response: app.com.brochill.helpers.Resource<*>? ->
            if (response?.status === app.com.brochill.helpers.Resource.Status.SUCCESS) {
                reportSuggestionResponse = response.data as ReportSuggestionResponse?
                val suggestionsList: ArrayList<String> =
                    ArrayList<String>()
                val codesList: ArrayList<String> =
                    ArrayList<String>()
                val reportSuggestionList: ArrayList<ReportItem> =
                    ArrayList<ReportItem>()
                for (i in reportSuggestionResponse!!.data.indices) {
                    val reportItem = ReportItem()
                    reportItem.setId(reportSuggestionResponse!!.data[i].getId())
                    reportItem.setSuggestionName(reportSuggestionResponse!!.data[i].getSuggestionName())
                    reportSuggestionList.add(reportItem)
                    suggestionsList.add(reportSuggestionResponse!!.data[i].getSuggestionName())
                    codesList.add(reportSuggestionResponse!!.data[i].getId())
                }
                // Both lists are saved in the same order, so a later getReportSuggestions pairs
                // each name with its id by index.
                instance.putListString("report_suggestion_image_list", suggestionsList)
                instance.putListString("report_suggestion_list_image_id", codesList)
                showReportSuggestionDialog(reportSuggestionList)
            } else {
                Toast.makeText(this, response?.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    private fun showReportSuggestionDialog(
        reportSuggestionResponse: ArrayList<ReportItem>
    ) {
        val suggestionPosition = ArrayList<String>()
        for (i in reportSuggestionResponse.indices) {
            suggestionPosition.add(reportSuggestionResponse[i].getSuggestionName())
        }
        // "others" is always the last row. setOnclick maps a position back to the suggestion at
        // that index, while the "others" row goes through setOnclickOthers with the typed reason.
        suggestionPosition.add("others")
        val customDialogListView = CustomDialogListView(this, suggestionPosition, "id")
        customDialogListView.show()
        customDialogListView.setOnclick { position, _ ->
            val id = reportSuggestionResponse[position].getId()
            reportComment(id)
        }
        customDialogListView.setOnclickOthers { reason, _ ->
            reportCommentOthers(reason)
        }
        customDialogListView.setCanceledOnTouchOutside(false)
    }

    private fun reportComment(reportItem: String) {
        val commentRepo: CommentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        // LiveData replays its current value to a new observer, so the value captured before
        // observing is skipped; only the result of this report shows a toast.
        val lastEvent = commentRepo.reportEvent.value
        commentRepo.reportEvent.removeObservers(this)
        commentRepo.reportEvent.observe(this) { response: app.com.brochill.helpers.Resource<*>? ->
            if (response === lastEvent) return@observe
            if (response?.status === app.com.brochill.helpers.Resource.Status.SUCCESS) {
                Toast.makeText(this, "Reported Successfully", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(this, response?.message, Toast.LENGTH_SHORT).show()
            }
        }
        // selectedImageId holds the id passed to onToolSelected, so the last menu opened decides
        // what is reported.
        commentRepo.reportImage(
            selectedImageId,
            reportItem
        )
    }
    private fun reportCommentOthers(reason: String) {
        val commentRepo: CommentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        // Same replay guard as reportComment, so a result left from an earlier report does not
        // show a toast for this one.
        val lastEvent = commentRepo.reportEvent.value
        commentRepo.reportEvent.removeObservers(this)
        commentRepo.reportEvent.observe(this) { response: app.com.brochill.helpers.Resource<*>? ->
            if (response === lastEvent) return@observe
            if (response?.status === app.com.brochill.helpers.Resource.Status.SUCCESS) {
                Toast.makeText(this, "Reported Successfully", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(this, response?.message, Toast.LENGTH_SHORT).show()
            }
        }
        commentRepo.reportImageOthers(selectedImageId, reason)
    }
    /**
     * Created when the activity is constructed, sharing one API client; the suggestion repo backs
     * getReportSuggestionsApi.
     */
    var apiClient: APIClient? = RetrofitCallAPI.getInstanceOfAPIClient()
    var videoCommentsRepo = CommentReplyRepo(apiClient)
    var reportVidCommentsRepo = ReportSuggestionRepo(apiClient)
    override fun onSaveChange(id: String, view: View, doSave: ImagesModel,pos: Int, imageScreenMenuBottomSheetFragment: ImageScreenMenuBottomSheetFragment) {
        // The menu sheet is dismissed first on every path. Saving needs a login, a connection and
        // a non-null edge_image_id; a null id does nothing.
        imageScreenMenuBottomSheetFragment.dismiss()
        if (AuthUtils().isUserLogin()) {
            if (Utils.isInternetAvailable(this)) {
                if (doSave.edge_image_id != null) {
                    Log.e("doSave", id + " = " + doSave.is_saved)
                    val textView = view as TextView
                    // The current flag picks the request: saved sends an unsave and relabels the
                    // view "Save", unsaved sends a save and relabels it "Remove". The model flag
                    // is flipped after the request is sent.
                    if (doSave.is_saved) {
                        textView.text = "Save"
                        viewModel.saveOrUnSaveImage(
                            false,
                            doSave.edge_image_id!!
                        )
                        doSave.is_saved = false
                    } else {
                        textView.text = "Remove"
                        viewModel.saveOrUnSaveImage(
                            true,
                            doSave.edge_image_id!!
                        )
                        doSave.is_saved = true
                    }
                }
            } else {
                Toast.makeText(this, "Internet not available", Toast.LENGTH_LONG).show()
            }
        } else {
            loginFragment = LoginFrag.newInstance(this).also { it.show(supportFragmentManager, it.tag) }
        }
    }

    private fun subscribeToSaveOrUnsave() {
        viewModel.imageSaveResponse.observe(this, {
            when (it.status) {
                app.com.brochill.helpers.Resource.Status.LOADING -> {
                    Utils.log("like loading.")
                }
                app.com.brochill.helpers.Resource.Status.SUCCESS -> {
                    Utils.log("like SUCCESS.")
                    // A SUCCESS must carry data, because its message is read with !! for the
                    // toast.
                    Toast.makeText(this, it.data!!.message, Toast.LENGTH_LONG).show()
                }
                app.com.brochill.helpers.Resource

                    .Status.ERROR -> {
                    Utils.log("like ERROR.")
                }
            }
        })
        // Unsave results follow the same rule, showing the server message from the response data
        // as a long toast.
        viewModel.imageUnSaveResponse.observe(this, {
            when (it.status) {
                app.com.brochill.helpers.Resource.Status.LOADING -> {
                    Utils.log("like loading.")
                }
                app.com.brochill.helpers.Resource.Status.SUCCESS -> {
                    Utils.log("like SUCCESS.")
                    Toast.makeText(this, it.data!!.message, Toast.LENGTH_LONG).show()
                }
                app.com.brochill.helpers.Resource.Status.ERROR -> {
                    Utils.log("like ERROR.")
                }
            }
        })
    }
}
