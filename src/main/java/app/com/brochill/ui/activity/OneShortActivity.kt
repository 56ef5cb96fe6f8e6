/*
 * Shows a full-screen vertical pager of short videos, loaded page by page, with native ad slots
 * placed among the videos. Intent extras read in onCreate choose the source. A non-null refId
 * sends paging through getFeeds and the collection feed; otherwise getFeed and the short-video
 * endpoints are used; a search caller's already-loaded list is reused as is. Page-change callbacks
 * play the selected video, pause it while dragging and request the next page near the end, with
 * isLoadingFeed and noMoreData gating those requests until a response handler lowers them. Row
 * actions from the adapter arrive in onUserWantsTo and lead to the like, dislike, save, follow,
 * comment and share flows. Sharing downloads the video through DownloadManager behind a progress
 * dialog and opens a share chooser once the completion broadcast matches downloadId.
 */
package app.com.brochill.ui.activity

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.ads.AdPlacementUtils
import app.com.brochill.ads.DynamicAdManager
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.di.Injector
import app.com.brochill.dynamic_content.DynamicContent
import app.com.brochill.helpers.AdsUtils
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.CommentListener
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.Resource
import app.com.brochill.helpers.SearchActivityCenterlizeClass
import app.com.brochill.network.interceptors.APIInterceptor
import app.com.brochill.network.model.CommentItem
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.network.model.quiz_details.VideoDetailResponse
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.notification.AppSession
import app.com.brochill.notification.LaunchNotificationPrompt
import app.com.brochill.notification.NotificationPlacements
import app.com.brochill.permissions.PermissionHandling
import app.com.brochill.permissions.Permissions
import app.com.brochill.repository.DisLikeVideoRepo
import app.com.brochill.repository.FollowRespository
import app.com.brochill.ui.adapter.OneShortVideosAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.fragments.DisabledFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.StudioFollow
import app.com.brochill.ui.fragments.VideoCommentReplyFragment
import app.com.brochill.ui.fragments.VideoCommentsFragment
import app.com.brochill.ui.fragments.createvideo.RenderingDescriptions
import app.com.brochill.ui.fragments.createvideo.RenderingDialog
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.ui.fragments.studiodetail.LoginBaseActivity
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.util.helpers.FollowButtonListener
import app.com.brochill.util.helpers.ShortVideosActionListener
import app.com.brochill.util.helpers.SwipeGestureListener
import app.com.brochill.util.helpers.SwipeListener
import app.com.brochill.viewmodel.RefId
import app.com.brochill.viewmodel.viewmodel.CollectionsViewModel
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.Serializable
import java.lang.reflect.Type
import java.net.URLConnection
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Receives the adapter's row and action callbacks, login results, comment reply requests, follow
 * button clicks and EasyPermissions results, so each of these flows returns here to change the
 * pager, the adapter or the fragments on top of it.
 */
class OneShortActivity : LoginBaseActivity(), OneShortVideosAdapter.ItemClick,
    ShortVideosActionListener, LoginFrag.SocialLoginResult, CommentClickedListener,
    FollowButtonListener, EasyPermissions.PermissionCallbacks {
    /**
     * These views resolve through findViewById on first access, so they may only be read after
     * setContentView in onCreate; an earlier read would cache null and throw.
     */
    private val list by lazy { findViewById<ViewPager2>(R.id.list) }
    private val quiz_trending_swiperefresh by lazy { findViewById<SwipeRefreshLayout>(R.id.quiz_trending_swiperefresh) }
    private val oneshort_back_iv by lazy { findViewById<View>(R.id.oneshort_back_iv) }
    private val loader by lazy { findViewById<View>(R.id.loader) }
    private val include_nointernet by lazy { findViewById<View>(R.id.include_nointernet) }
    private val empty_include by lazy { findViewById<View>(R.id.empty_include) }
    private val server_issue_id by lazy { findViewById<View>(R.id.server_issue_id) }
    private val parent_layout by lazy { findViewById<View>(R.id.parent_layout) }
    /**
     * The short the screen was opened for. It is sent as a view in onCreate, passed to
     * getShortVideobyQuizId, and compared in the save observers to decide whether
     * isSavedFromShortProfileTab flips.
     */
    private var quizid: String? = null
    private var studioId: String? = null
    var currentPage: String? = null
    private var type: String? = null
    var refId: RefId? = null
    /**
     * Set from onPageSelected and from openStudio. onBackPressed reads it to build the
     * StudioFollow result, and onActivityResult writes the returned follow state back into it.
     */
    private var currentVideo: QuizItem? = null
    private var viewModel: QuizViewModel? = null
    /**
     * Held across the permission request so that the grant callbacks (requestPermission and
     * onPermissionsGranted) can start the download the user asked for.
     */
    private var videoTobeSaveOrDownload: QuizItem? = null
    private var sharedVideo: QuizItem? = null
    private var quizViewModel: CollectionsViewModel? = null
    private val TAG: String = "ShortVideosFragment"

    private var adapter: OneShortVideosAdapter? = null

    /**
     * Raised before every feed request and in the page callbacks; lowered only by handleResponse
     * and handleResponseResponse. While it is up, the page callbacks request nothing more, so two
     * pages never load at once.
     */
    private var isLoadingFeed: Boolean = false

    private var swipeRefreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    var cVideo: QuizItem? = null
    var cAtPosition = 0
    private var commentQuizid: String? = null
    var cFollow: Boolean? = null
    /**
     * Starts true and flips on every successful save or unsave of the video whose id equals
     * quizid. onBackPressed returns it to the caller under "isSavedFromShortProfileTab".
     */
    private var isSavedFromShortProfileTab = true
    private var videoCommentsFragment: VideoCommentsFragment? = null

    private var videoCommentReplyFragment: VideoCommentReplyFragment? = null

    private var disabledCommentsFragment: DisabledFragment? = null
    private var loginFragment: LoginFrag? = null
    internal var downloadDialog: RenderingDialog? = null
    /**
     * The id returned by DownloadManager.enqueue. The completion receiver acts only on a broadcast
     * whose EXTRA_DOWNLOAD_ID equals it.
     */
    internal var downloadId: Long = 0
    /**
     * The completion receiver registered in onCreate, unregistered in onDestroy.
     */
    private var downloadCompleteReceiver: BroadcastReceiver? = null
    private var remKeys: VideoREMKeys? = null
    private var mNativeAds: MutableList<NativeAd>? = null
    /**
     * When true, the selected page is paused instead of played, in onPageSelected and
     * hideFeedLoader. It is taken from a Dashboard parent in onCreate, cleared on refresh and set
     * through skipFirstNativeAd().
     */
    private var skipFirstNativeAd: Boolean = false
    private var nativeAdForProgressBar: NativeAd? = null
    /**
     * -2 means no studio page has been opened from a row. onActivityResult applies a returned
     * follow state only when this holds a real adapter position.
     */
    private var currentVidPos = -2
    private var adLoader: AdLoader? = null
    var dashboardItem: DashboardItem? = null
    private var isScrolling = false
    private var customAdModel: CustomAdModel? = null
    var fromSaved = false
    /**
     * Every AdView made by the genAd methods is added here, so the lifecycle methods can pause,
     * resume and destroy all banners together.
     */
    private val bannersAdsList = ArrayList<AdView>()
    private var shareFileUri: File? = null
    private var mViewModel: CreateVideoViewModel? = null

    /**
     * 1-based page number. The page callbacks increment it before they request, and a refresh
     * resets it to 1. getFeed and getFeeds show the full-feed loader for page 1 and the in-list
     * loader for later pages.
     */
    var page = 1
    /**
     * Set true in onCreate so that the first loadBannerAd call returns at once and clears it; the
     * response handlers also clear it.
     */
    private var isCancelled: Boolean = false
    /**
     * Set when a later page comes back empty. The page callbacks then stop asking for more until a
     * refresh clears it.
     */
    private var noMoreData: Boolean = false
    private var rateAppDao: RateAppDao? = null
    private var feedLayoutManager: LinearLayoutManager? = null
    private var shareMessage: String? = null
    private var shareDescription: String? = null
    var shareVariant: String = ""
    var draftVideoId = ""
    /**
     * Adapter position of the selected page. pauseVideo, playVideo, onPause and onDestroy use it
     * to find the holder that owns the playing player.
     */
    private var currentItems: Int = 0
    private var totalItems: Int = 0
    private var pd: ProgressDialog? = null
    private val RC_GALLERY = 1222
    /**
     * Set false while the comment section is open. onBackPressed then only resets it and lets the
     * default back handling run, instead of finishing the activity.
     */
    var isVisibleFrag = true
    var firstTime = true
    /**
     * Guards updateFollow so its two repository observers are attached once. Later taps reuse them
     * through cVideo and cAtPosition.
     */
    var dataRegister = true

    /**
     * Launchers must be registered before the activity reaches STARTED, so both are created as
     * property initializers. This one has an empty callback and is only handed to
     * LaunchNotificationPrompt.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Used by checkPermissions for the media permission. A grant starts the pending share
     * download, and a denial does nothing.
     */
    private val requestPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                if (videoTobeSaveOrDownload != null) {
                    Utils.updateSharesInDb(rateAppDao!!)
                    startDownload(videoTobeSaveOrDownload)
                } else {
                    Utils.log("videoTobeSaveOrDownload is null")
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_short)
        Log.e("COnteProvider", "OneShortActivity ...onCreate")
        Log.e("CLIPORA", "check inside one short videos activity")
        // Both ViewModels come from Injector factories. viewModel serves the feeds and custom ads;
        // mViewModel reports views and shares.
        viewModel = ViewModelProviders.of(
            this,
            Injector.quizViewFactory(this) as ViewModelProvider.Factory?
        ).get(
            QuizViewModel::class.java
        )
        mViewModel = ViewModelProviders.of(
            this,
            Injector.createVideoFactory(this) as ViewModelProvider.Factory?
        )[CreateVideoViewModel::class.java]
        setBottomBarColor()

        LaunchNotificationPrompt.launch(
            this,
            packageName,
            supportFragmentManager,
            requestPermissionLauncher,
            NotificationPlacements.SHORTS,
            AppSession.shortsSession,
            "shortFeed"
        ) {}
        // Needed before any like or share, because those paths dereference rateAppDao with !!.
        rateAppDao = AppDatabase.getsInstance(this).rateAppDao()
        currentPage = intent.getStringExtra("current_page")
        if (intent.hasExtra("isFromSavedTab"))
            fromSaved = intent.getBooleanExtra("isFromSavedTab", false)

        // A non-null refId marks a collection feed. It decides between getFeedTrending/getFeeds
        // and getFeedForSearchHome/getFeed here and in the refresh listener.
        if (intent.hasExtra("collection")) {
            refId = intent.getParcelableExtra<RefId>("collection")
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type")
        }
        // A view for the opened short is reported as soon as its id is known, before any feed
        // loads.
        if (intent.hasExtra("quizid")) {
            quizid = intent.getStringExtra("quizid")
            quizid?.let {
                mViewModel?.sendQuizViewInfo(it)
            }
        }
        if (intent.hasExtra("studId")) {
            studioId = intent.getStringExtra("studId")
        }
        // dashboardItem is taken only when a serializable "tab_data" extra is present. bindViews
        // reads it to label the adapter.
        if (intent.getStringExtra("tab_data") != "null" && intent.getSerializableExtra("tab_data") != null) {
            dashboardItem = intent.getSerializableExtra("tab_data") as DashboardItem
        }

        // bindViews must run before setupRemoteConfigData, because setVideoDetails calls
        // adapter!!.setButtonLayouts and the adapter is created in bindViews.
        bindViews()
        setupRemoteConfigData()
        // Primes loadBannerAd so that its first call consumes this flag and loads nothing.
        isCancelled = true
        // getParent is non-null only when this activity is embedded in a Dashboard; in that case
        // the first video is held paused if the dashboard still has to show an interstitial.
        if (parent is Dashboard)
            skipFirstNativeAd = (parent as Dashboard).shouldLoadInterstitial

        // Both swipe callbacks are empty; the listener is attached to the pager with 200 as its
        // second argument.
        val swipeGestureListener =
            SwipeGestureListener(object : SwipeListener {
                override fun onSwipeLeft() {
                }

                override fun onSwipeRight() {
                }
            }, 200)
        list.setOnTouchListener(swipeGestureListener)

        // A refresh reloads from page 1: it clears noMoreData and skipFirstNativeAd, resets the
        // search holder when the screen came from search, and empties the adapter before fetching,
        // so the new first page does not land after the old rows. Offline, only the no-internet
        // view is shown.
        swipeRefreshListener = SwipeRefreshLayout.OnRefreshListener {
            skipFirstNativeAd = false
            quiz_trending_swiperefresh.isRefreshing = true
            noMoreData = false
            if (isFromSearchActivity) {
                SearchActivityCenterlizeClass.initShortPage()
            }
            page = 1
            // Only logs the parts of a fixed URI; it changes no state.
            urlPartition()
            val adEnable = AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name)
            val isConnected = NetworkConnectionHelper().connectionStatus(this)
            Log.i("status", "CustomAdBanner ...$adEnable,connectionStatus =$isConnected")
            if (isConnected) {
                Log.i("status", "loadCustomBannerAds ...")
                // The remote flag is stored as a string, so either "true" or "1" turns on the
                // custom banner request.
                if (AppPreferences.getInstance()
                        .getString(AdConstants.CustomAdBanner.name) == "true" || AppPreferences.getInstance()
                        .getString(AdConstants.CustomAdBanner.name) == "1"
                ) {
                    loadCustomBannerAds()
                }
                hideQuizItems()
                if (refId == null)
                    getFeed()
                else
                    getFeeds()
            } else {
                handleNoInternet()
            }
        }
        quiz_trending_swiperefresh.setOnRefreshListener(swipeRefreshListener)

        oneshort_back_iv.setOnClickListener {
            onBackPressed()
        }
        // Exactly one page-change callback is registered. Its choice matches the getFeed/getFeeds
        // choice below, so paging continues from the same source.
        if (refId == null) {
            Log.e("search", "Search")
            getFeedForSearchHome()
        } else {
            Log.e("search", "Trend")
            getFeedTrending()
        }
        // The search caller's list is shown as it was, without a request. Paging resumes from
        // lastPageNo, so the next near-end load asks for lastPageNo + 1; with no extra it starts
        // from 1.
        if (isFromSearchActivity) {
            page = if (intent.hasExtra("lastPageNo")) {
                intent.getIntExtra("lastPageNo", 1)
            } else {
                1
            }

            val pos = intent.getIntExtra("videoPos", 0)
            // bindViews skipped attaching the adapter for search callers, so it is attached here
            // before the data is set.
            list?.adapter = adapter
            adapter?.setDataInAdapter(SearchActivityCenterlizeClass.adapterDataList)
            adapter?.notifyDataSetChanged()
            Utils.vlogException(SearchActivityCenterlizeClass.adapterDataList)
            quiz_trending_swiperefresh.isRefreshing = false
            // Jumps without animation to the row the user tapped in search, for example videoPos 7
            // opens on the eighth item.
            list?.setCurrentItem(pos, false)

        } else {
            // Only a connected start loads page 1; otherwise the no-internet view stays until a
            // refresh.
            if (NetworkConnectionHelper().connectionStatus(this)) {
                page = 1

                if (AppPreferences.getInstance()
                        .getString(AdConstants.CustomAdBanner.name) == "true" || AppPreferences.getInstance()
                        .getString(AdConstants.CustomAdBanner.name) == "1"
                ) {
                    loadCustomBannerAds()
                }

                if (refId == null)
                    getFeed()
                else
                    getFeeds()

            } else {
                handleNoInternet()
            }
        }

        val tracker = AppController.getDefaultTracker()
        AnalyticsHelper().logScreenView(
            tracker,
            javaClass.simpleName,
            "$currentPage: Oneshort Activity"
        )
        // Completion broadcasts are handled only while a download dialog exists. For a matching
        // id, the handler waits delayTimer + 500 ms, for example 3500 ms when delayTimer is 3000,
        // then dismisses the dialog and posts the notification and the share chooser for
        // sharedVideo and shareFileUri, both set in startDownload.
        registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(ctxt: Context, intent: Intent) {
                    // Completions of downloads started elsewhere arrive before any dialog exists
                    val dialog = downloadDialog ?: return
                    Log.e("TAG", dialog.delayTimer.toString())
                    Handler().postDelayed({
                        val referenceId: Long = intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, -1
                        )
                        // Downloads from other apps or earlier shares send the same broadcast;
                        // only the id stored by the latest startDownload is acted on.
                        if (downloadId == referenceId) {
                            Toast.makeText(
                                this@OneShortActivity,
                                "Download Completed",
                                Toast.LENGTH_SHORT
                            ).show()
                            if (downloadDialog!!.isShowing) {
                                downloadDialog!!.dismiss()
                            }
                            Utils.log("shareFileUri:" + (shareFileUri!!.absolutePath))
                            sharedVideo?.let { mVideo ->
                                ShowDownloadNotification(
                                    mVideo, shareFileUri!!
                                )
                            }
                            sharedVideo?.let { mVideo ->
                                openSharePage(
                                    mVideo,
                                    shareFileUri!!
                                )
                            }
                        }
                    }, (downloadDialog!!.delayTimer + 500).toLong())
                }
            }.also { downloadCompleteReceiver = it },
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        pd = ProgressDialog(this)
    }

    /**
     * Near-end paging for the short-video feed. With 10 items a load starts when position 6 (10 -
     * 4) is scrolled; with 3 items at position 1 (3 - 2); with a single item on any scroll.
     * onPageScrolled fires repeatedly, so isLoadingFeed keeps this to one request until the
     * response lowers it.
     */
    private fun getFeedForSearchHome() {
        list.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                totalItems = list.adapter!!.itemCount
                Utils.log("totalItems: $totalItems")
                if (!isLoadingFeed && totalItems == 1) {
                    isLoadingFeed = true
                    isScrolling = false
                    // With noMoreData set, isLoadingFeed is still raised and no request runs to
                    // lower it, so further pages are tried only after a refresh reloads page 1.
                    if (!noMoreData) {
                        page += 1
                        getFeed()
                    }
                } else if (!isLoadingFeed && totalItems < 4 && totalItems - 2 == position) {
                    isLoadingFeed = true
                    isScrolling = false
                    if (!noMoreData) {
                        page += 1
                        getFeed()
                    }
                } else if (!isLoadingFeed && totalItems - 4 == position) {
                    isLoadingFeed = true
                    isScrolling = false
                    if (!noMoreData) {
                        page += 1
                        getFeed()
                    }
                }
                // Pauses the item at the scrolled position when the adapter hands back a
                // FeedViewHolder for it.
                if (adapter!!.itemCount > 0) {
                    if (adapter?.getItem(position) is OneShortVideosAdapter.FeedViewHolder) {
                        (adapter?.getItem(position) as OneShortVideosAdapter.FeedViewHolder).pauseVideo()
                    }
                }
            }

            // Records the selected page and, when the row holds a QuizItem, makes it currentVideo.
            // Ad and loader rows leave currentVideo unchanged.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentItems = list.currentItem
                if (adapter?.data != null) {
                    if (adapter?.data!!.size > 0) {
                        if (adapter?.data!![position] is QuizItem) {
                            currentVideo = adapter?.data!![position] as QuizItem
                        }
                    }
                }
                // The first child of a ViewPager2 is its internal RecyclerView. A page that is not
                // laid out yet has no holder, so nothing plays here; hideFeedLoader covers the
                // first short.
                val holder = (list.getChildAt(0) as RecyclerView)
                    .findViewHolderForAdapterPosition(currentItems)
                if (holder is OneShortVideosAdapter.FeedViewHolder) {
                    if (skipFirstNativeAd) {
                        holder.pauseVideo()
                    } else {
                        holder.playVideo()
                        holder.moveTitle()
                    }
                }
            }

            // Pausing as soon as a drag starts stops the old page's audio before the new page is
            // selected and played.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    val holder = (list.getChildAt(0) as RecyclerView)
                        .findViewHolderForAdapterPosition(currentItems)
                    if (holder is OneShortVideosAdapter.FeedViewHolder) {
                        Log.i("TAG", "SCROLLING video$state")
                        holder.pauseVideo()
                    }
                }
            }
        })
    }

    /**
     * Same paging rules as getFeedForSearchHome, but later pages come from the collection feed
     * through getFeeds, for example position 6 of 10 items loads the next collection page.
     */
    private fun getFeedTrending() {
        list.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                totalItems = list.adapter!!.itemCount
                Utils.log("totalItems: $totalItems")
                if (!isLoadingFeed && totalItems == 1) {
                    isLoadingFeed = true
                    isScrolling = false
                    if (!noMoreData) {
                        page += 1
                        getFeeds()
                    }
                } else if (!isLoadingFeed && totalItems < 4 && totalItems - 2 == position) {
                    isLoadingFeed = true
                    isScrolling = false
                    if (!noMoreData) {
                        page += 1
                        getFeeds()
                    }
                } else if (!isLoadingFeed && totalItems - 4 == position) {
                    isLoadingFeed = true
                    isScrolling = false
                    if (!noMoreData) {
                        page += 1
                        getFeeds()
                    }
                }
                if (adapter!!.itemCount > 0) {
                    if (adapter?.getItem(position) is OneShortVideosAdapter.FeedViewHolder) {
                        (adapter?.getItem(position) as OneShortVideosAdapter.FeedViewHolder).pauseVideo()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentItems = list.currentItem
                if (adapter?.data != null) {
                    if (adapter?.data!!.size > 0) {
                        if (adapter?.data!![position] is QuizItem) {
                            currentVideo = adapter?.data!![position] as QuizItem
                        }
                    }
                }
                val holder = (list.getChildAt(0) as RecyclerView)
                    .findViewHolderForAdapterPosition(currentItems)
                if (holder is OneShortVideosAdapter.FeedViewHolder) {
                    if (skipFirstNativeAd) {
                        holder.pauseVideo()
                    } else {
                        holder.playVideo()
                        holder.moveTitle()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    val holder = (list.getChildAt(0) as RecyclerView)
                        .findViewHolderForAdapterPosition(currentItems)
                    if (holder is OneShortVideosAdapter.FeedViewHolder) {
                        Log.i("TAG", "SCROLLING video$state")
                        holder.pauseVideo()
                    }
                }
            }
        })
    }

    /**
     * Reads the DOWNLOAD_POPUP_ADSLOT JSON from preferences. A missing config hides the container;
     * an "active" slot sizes the container and shows the dynamic ad; any other status leaves the
     * visibility unchanged.
     */
    private fun loadNativeAdForProgressBar(view: ViewGroup) {
        val model = Gson().fromJson(
            AppPreferences.getInstance().getString("DOWNLOAD_POPUP_ADSLOT"),
            AdPlacementModel::class.java
        )
        if (model != null) {
            if (model.ad_unit_status == "active") {
                AdPlacementUtils().setDynamicAdHeight(model, view)
                view.visibility = View.VISIBLE
                DynamicAdManager().showAd(this, view, "DOWNLOAD_POPUP_ADSLOT")
            }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Builds a default AdRequest with no extra targeting.
     */
    private fun genAdLoadBuilder(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Binds the native ad's assets into the NativeAdView. Each asset view is registered with the
     * NativeAdView first, then filled or hidden by whether the ad supplies that asset.
     */
    private fun populateNativeAdView(nativeAd: NativeAd?, adView: NativeAdView) {
        adView.mediaView = adView.findViewById(R.id.ad_media)
        val mediaView = adView.mediaView!!
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        // A layout without any of these ids throws here, before any asset is bound.
        checkNotNull(adView.headlineView)
        val bodyView = adView.bodyView!!
        val callToActionView = adView.callToActionView!!
        val iconView = adView.iconView!!
        val priceView = adView.priceView!!
        val starRatingView = adView.starRatingView!!
        val storeView = adView.storeView!!
        val advertiserView = adView.advertiserView!!

        (adView.headlineView as TextView).text = nativeAd!!.headline
        val mediaContent = nativeAd.mediaContent
        if (mediaContent != null) {
            mediaView.setMediaContent(mediaContent)
        }
        if (nativeAd.body == null) {
            bodyView.visibility = View.GONE
        } else {
            bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            callToActionView.visibility = View.GONE
        } else {
            callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // A missing icon uses INVISIBLE rather than GONE, so the icon keeps its space and the text
        // beside it does not shift.
        if (nativeAd.icon == null) {
            iconView.visibility = View.INVISIBLE
        } else {
            iconView.visibility = View.VISIBLE
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
        }
        if (nativeAd.price == null) {
            priceView.visibility = View.GONE
        } else {
            priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            storeView.visibility = View.GONE
        } else {
            storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            starRatingView.visibility = View.GONE
        } else {
            starRatingView.visibility = View.VISIBLE
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
        }
        if (nativeAd.advertiser == null) {
            advertiserView.visibility = View.GONE
        } else {
            advertiserView.visibility = View.VISIBLE
            (adView.advertiserView as TextView).text = nativeAd.advertiser
        }
        // setNativeAd is called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd)
    }

    /**
     * statusBarColor and navigationBarColor take effect only with
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. Setting systemUiVisibility to 0 clears earlier flags
     * such as light status bar icons, so the icons stay light on black.
     */
    private fun setBottomBarColor() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.black)
        window.navigationBarColor = resources.getColor(R.color.black)
        window.decorView.systemUiVisibility = 0
    }

    /**
     * Also stops the refresh spinner, because no response will come to stop it.
     */
    private fun handleNoInternet() {
        showNoInternet()
        quiz_trending_swiperefresh.isRefreshing = false
    }

    /**
     * showRecycler, showNoInternet and showServerIssue each show one of the list, no-internet and
     * server-issue views and hide the others and the loader.
     */
    private fun showRecycler() {
        loader.visibility = View.GONE
        list.visibility = View.VISIBLE
        include_nointernet.visibility = View.GONE
        empty_include.visibility = View.GONE
        server_issue_id.visibility = View.GONE
    }

    private fun showNoInternet() {
        loader.visibility = View.GONE
        list.visibility = View.GONE
        include_nointernet.visibility = View.VISIBLE
        empty_include.visibility = View.GONE
        server_issue_id.visibility = View.GONE
    }

    private fun showServerIssue() {
        loader.visibility = View.GONE
        list.visibility = View.GONE
        include_nointernet.visibility = View.GONE
        empty_include.visibility = View.GONE
        server_issue_id.visibility = View.VISIBLE
    }

    /**
     * Type "link" returns to a new Dashboard. Search callers get result code 23 with the page
     * reached, so their list can continue from it. Other callers get result code 101 with the
     * current studio's follow state and isSavedFromShortProfileTab.
     */
    override fun onBackPressed() {
        if (isVisibleFrag) {
            if (type == "link") {
                startActivity(Intent(applicationContext, Dashboard::class.java))
                finish()
            } else if (isFromSearchActivity) {
                adapter?.removeAds()
                val resultIntent = Intent()
                resultIntent.putExtra("lastPageNo", page)
                setResult(23, resultIntent)
                finish()
            } else {
                val resultIntent = Intent()
                val follow = StudioFollow()
                // The count sent back is totalFollowers plus one, for example 41 when the studio
                // reports 40; with no current video it stays null.
                follow.followersCount = currentVideo?.studio_info?.totalFollowers?.plus(1)
                follow.studioid = currentVideo?.studio_info?.studio_id
                if (currentVideo?.followingStudio != null) {
                    follow.isFollowing = currentVideo?.followingStudio!!
                }
                resultIntent.putExtra("isSavedFromShortProfileTab", isSavedFromShortProfileTab)
                resultIntent.putExtra("studioFollow", follow as Serializable)
                Utils.log("setting result oneShortAcctivity")
                setResult(101, resultIntent)
                finish()
            }
        } else {
            isVisibleFrag = true
        }
        // This also runs after finish(). When a comment fragment is open (isVisibleFrag false),
        // the default handling pops that fragment from the back stack instead of leaving the
        // screen.
        super.onBackPressed()
    }

    /**
     * Shows the empty view when the first page returns no items.
     */
    private fun showEmpty() {
        loader.visibility = View.GONE
        list.visibility = View.GONE
        include_nointernet.visibility = View.GONE
        empty_include.visibility = View.VISIBLE
    }

    /**
     * showLoader and showLoaderForFeed both need the adapter from bindViews: one adds the in-list
     * loader for later pages, the other the full-feed loader for page 1.
     */
    private fun showLoader() {
        adapter!!.showLoader()
    }

    private fun showLoaderForFeed() {
        adapter!!.showFeedLoader()
    }

    /**
     * Requests one page of the collection identified by refId, newest first ("DESC"), in the
     * selected language. Each call observes the LiveData it returns, and handleResponseResponse
     * lowers isLoadingFeed.
     */
    private fun getFeeds() {
        Log.e("showcase", "getting")
        isLoadingFeed = true
        if (page > 1) {
            showLoader()
        } else if (page == 1) {
            showLoaderForFeed()
        }
        viewModel?.quizCollectionFeed_v3_type(
            this,
            refId?.collection_id,
            "DESC",
            page,
            AppPreferences.getInstance().selectedLanguageId,
            refId?.ref_id
        )?.observe(this, Observer { response ->
            handleResponseResponse(response?.data!!)
        })
    }

    /**
     * A non-empty page is appended. An empty page 1 shows the empty view. An empty later page sets
     * noMoreData and replaces the in-list loader with the end-of-list message.
     */
    private fun handleResponseResponse(response: List<QuizItem>) {
        Log.e("showcase", "handle =" + response.size)
        quiz_trending_swiperefresh.isRefreshing = false
        if (response != null) {
            isLoadingFeed = false
            isCancelled = false
            if (response.size > 0) {
                showRecycler()
                showQuizItemsTrendingCollection(response)
            } else if (page == 1) {
                showEmpty()
            } else {
                noMoreData = true
                adapter!!.hideLoader()
                showNoMoreDataMsgInList()
            }
        } else {
            isLoadingFeed = false
            quiz_trending_swiperefresh.isRefreshing = false
            showNoInternet()
        }
    }

    /**
     * Removes whichever loader matches the page before appending, so the loader row does not stay
     * between old and new items.
     */
    private fun showQuizItemsTrendingCollection(response: List<QuizItem>) {
        Log.e("showcase", response.size.toString())
        if (page > 1) {
            hideLoader()
        } else {
            hideFeedLoader()
        }
        adapter?.addFeedItems(response)
    }

    /**
     * Chooses the short-video source: type "endpoint" uses the endpoint string from the intent;
     * other types go through getShortVideobyQuizId with quizid. Both paths pass the stored
     * language and the current page.
     */
    private fun getFeed() {
        isLoadingFeed = true
        if (page > 1) {
            showLoader()
        } else if (page == 1) {
            showLoaderForFeed()
        }
        if (type != null && type == "endpoint") {
            Log.e("OneShortActivity", type.toString())
            val endpoint = intent.getStringExtra("endpoint")
            viewModel?.getStudioVideos(
                endpoint,
                this,
                AppPreferences.getInstance().getString("language"),
                page
            )?.observe(this, Observer { response ->
                handleResponse(response)
            })
        } else {
            Log.e("OneShortActivity", "${type != null} short-videos")
            Log.e("OnShortLaguage", AppPreferences.getInstance().getString("language"))
            // For studio videos the studio is sent as a query, for example studioId "s1" gives
            // "short-videos?studio_id=s1"; any other type uses "short-videos".
            val endpoint = if (type != null && type!!.isNotEmpty() && type == "studio-videos") {
                "short-videos?studio_id=$studioId"
            } else {
                "short-videos"
            }
            viewModel?.getShortVideobyQuizId(
                this,
                endpoint,
                type,
                quizid,
                AppPreferences.getInstance().getString("language"),
                page
            )?.observe(this, Observer { response ->
                handleResponse(response)
            })
        }
        Log.d("SHORT_VIDEOS", "${adapter!!.itemCount} ")
    }

    /**
     * Only a "success" status lowers isLoadingFeed. A timeout error shows the no-internet view,
     * and any other error shows the server-issue view. A status that is neither leaves the feed
     * state as it was.
     */
    private fun handleResponse(response: QuizzesResponse?) {
        Log.e("total short video i get", "${response != null} ")
        Log.e("total short video i get", "${response?.data?.size} ")
        if (response?.status == "success") {
            quiz_trending_swiperefresh.isRefreshing = false
            if (response != null) {
                isLoadingFeed = false
                isCancelled = false
                if (response.data != null) {
                    if (response.data.size > 0) {
                        showRecycler()
                        showQuizItems(response.data)
                        // The custom ad fields are written to preferences only when the custom ad
                        // has already arrived, so an ad that comes after the first page is stored
                        // only on the next successful page.
                        if (customAdModel != null) {
                            AppPreferences.getInstance()
                                .saveString("advertImageUrl", customAdModel!!.data.advertImageUrl)
                            AppPreferences.getInstance()
                                .saveString("advertCallToAction", customAdModel!!.data.advertCallToAction)
                            AppPreferences.getInstance()
                                .saveString("advertCallToDismiss", customAdModel!!.data.advertCallToDismiss)
                            AppPreferences.getInstance()
                                .saveString("advertCtaUrl", customAdModel!!.data.advertCtaUrl)
                            AppPreferences.getInstance()
                                .saveString("advertPostText", customAdModel!!.data.advertPostText)
                            AppPreferences.getInstance()
                                .saveString("advertPostDescription", customAdModel!!.data.advertPostDescription)
                            AppPreferences.getInstance()
                                .saveString("advertCtaButtonColor", customAdModel!!.data.advertCtaButtonColor)
                            AppPreferences.getInstance()
                                .saveString("advertCtaButtonTextColor", customAdModel!!.data.advertCtaButtonTextColor)
                        }
                    } else if (page == 1) {
                        showEmpty()
                    } else {
                        noMoreData = true
                        adapter!!.hideLoader()
                        showNoMoreDataMsgInList()
                    }
                }
            } else {
                isLoadingFeed = false
                quiz_trending_swiperefresh.isRefreshing = false
                showNoInternet()
            }
        } else if (response?.status == "error") {
            if (response!!.message != null && response.message == "timeout") {
                handleNoInternet()
            } else {
                showServerIssue()
            }
        }
    }

    /**
     * Removes every row from the adapter, so a refresh starts from an empty list.
     */
    private fun hideQuizItems() {
        adapter?.clear()
    }

    /**
     * Asks for the custom banner and stores the result in customAdModel, which handleResponse
     * copies into preferences. Every call adds another observer to the same live event.
     */
    private fun loadCustomBannerAds() {
        viewModel?.getCustomBannerAds()
        viewModel?.getmCustomAdLiveEvent()?.observe(this, Observer { responseResource ->
            if (responseResource.data != null) {
                customAdModel = responseResource.data as CustomAdModel
            } else {
                Utils.log("CustomBannerAds not loaded")
            }
        })
    }

    /**
     * Parses a fixed URI and logs its scheme, authority, path, query names and path segments;
     * nothing reads these values afterwards.
     */
    private fun urlPartition() {
        val uri = Uri.parse("https://clipora.example/quizzes/buttabomma-lyrical-song-2/ck5ce57b300012fs6eh78cfio")
        val scheme = uri.scheme
        val authority = uri.authority
        val path = uri.path
        val segments = Regex("/").split(path!!, 0).toTypedArray()
        val queryParameterNames = uri.queryParameterNames
        val limit = uri.getQueryParameter("limit")
        val since = uri.getQueryParameter("since")
        Log.d(TAG, "urlPartition: protocol$scheme")
        Log.d(TAG, "urlPartition: server$authority")
        Log.d(TAG, "urlPartition: path$path")
        Log.d(TAG, "urlPartition: args$queryParameterNames")
        Log.d(TAG, "urlPartition: limit$limit")
        Log.d(TAG, "urlPartition: since$since")
        for (segment in segments) {
            Log.d(TAG, "urlPartition: since$segment")
        }
    }

    /**
     * Parses the video remote config into VideoREMKeys. A JSON error is logged and leaves remKeys
     * null, which keeps setupConfig waiting.
     */
    private fun setupRemoteConfigData() {
        try {
            val config = JSONObject(RemoteConfigSingleton.videoRemConfig)
            val keys = VideoREMKeys()
            keys.setConfig(config)
            setVideoDetails(keys)
            Utils.log("REM_CONFIG JSON SUCCESS video detail showlike")
        } catch (e: JSONException) {
            Utils.log("REM_CONFIG JSON video detail showlik ERROR$e")
        }
    }

    /**
     * Hands the keys to the adapter, then picks the share description from the dynamic-link text:
     * among the entries whose lang matches the stored locale and whose share_link is set, the last
     * one wins. Missing content leaves shareDescription null.
     */
    private fun setVideoDetails(videoREMKeys: VideoREMKeys) {
        remKeys = videoREMKeys
        adapter!!.setButtonLayouts(remKeys)
        val dynamicType: Type = object : TypeToken<DynamicContent>() {}.type
        val content = Gson().fromJson<DynamicContent>(
            AppPreferences.getInstance().getString("content_dynamic_link_text"),
            dynamicType
        )
        for (i in content?.uncustomized_video.orEmpty().indices) {
            if (content.uncustomized_video[i].lang == AppPreferences.getInstance().getString("locale")
                && content.uncustomized_video[i].share_link
            ) {
                shareDescription = content.uncustomized_video[i].description
            }
        }
    }

    /**
     * Creates the adapter labelled with the dashboard tab name in lower case, or "Shorts" when
     * there is no tab. It attaches the adapter only for non-search callers, whose list onCreate
     * attaches later.
     */
    private fun bindViews() {
        quiz_trending_swiperefresh.isRefreshing = true
        feedLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val shortsAdapter = if (dashboardItem != null) {
            OneShortVideosAdapter(
                this,
                this,
                dashboardItem?.tabName?.lowercase(Locale.getDefault()),
                this,
                this,
                this,
                supportFragmentManager
            )
        } else {
            OneShortVideosAdapter(
                this,
                this,
                "Shorts",
                this,
                this,
                this,
                supportFragmentManager
            )
        }
        adapter = shortsAdapter
        shortsAdapter.fetechVideoRequirement("oneshort_activity")
        // Search callers already have data, so their spinner is turned off at once.
        quiz_trending_swiperefresh.isRefreshing = !isFromSearchActivity
        if (!isFromSearchActivity) {
            list.adapter = adapter
        }
    }

    /**
     * True only when the "from" extra equals the search holder's shorts key.
     */
    private val isFromSearchActivity: Boolean
        get() = intent.hasExtra("from") && intent.getStringExtra("from") != null
                && intent.getStringExtra("from") == SearchActivityCenterlizeClass.SHORTS_KEY_NAME

    private fun hideLoader() {
        adapter!!.hideLoader()
    }

    private fun hideFeedLoader() {
        adapter!!.hideFeedLoader()
        // The pager selected the loader's page, so onPageSelected found no short there and is not
        // called again for the first short that takes the page: it plays once that is laid out.
        if (!skipFirstNativeAd) list.doOnNextLayout { playVideo() }
    }

    private fun showNoMoreDataMsgInList() {
        adapter!!.showNoMoreDataMsg()
    }

    /**
     * Pauses every banner and the selected video. onResume resumes the banners but leaves the
     * video paused until a page is selected again.
     */
    override fun onPause() {
        super.onPause()
        for (adView in bannersAdsList) {
            adView.pause()
        }
        val holder = (list.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(currentItems)
        if (holder is OneShortVideosAdapter.FeedViewHolder) {
            holder.pauseVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        for (adView in bannersAdsList) {
            adView.resume()
        }
    }

    /**
     * Public so that other code can stop or restart the selected short; without a laid-out holder
     * at currentItems both methods do nothing.
     */
    fun pauseVideo() {
        if (list != null) {
            val holder = (list.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(currentItems)
            if (holder is OneShortVideosAdapter.FeedViewHolder) {
                holder.pauseVideo()
            }
        }
    }

    fun playVideo() {
        if (list != null) {
            val holder = (list.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(currentItems)
            if (holder is OneShortVideosAdapter.FeedViewHolder) {
                holder.playVideo()
            }
        }
    }

    /**
     * A stored "collections_limit" above 0 is used as is, for example 20; 0 or a negative value
     * gives 10.
     */
    private fun getCollectionOffset(): Int {
        return if (AppPreferences.getInstance().getInteger("collections_limit") > 0)
            AppPreferences.getInstance().getInteger("collections_limit")
        else 10
    }

    /**
     * Removes the right loader, then appends the page. When ads are enabled and the
     * "show_ad_search_shorts_feed" flag is "1" or "true", native ad placeholders are mixed in;
     * otherwise the items are appended as they came.
     */
    private fun showQuizItems(data: List<QuizItem>) {
        if (page > 1) {
            hideLoader()
        } else {
            hideFeedLoader()
        }
        val items = ArrayList<Any>()
        Log.d(
            "APP_SHORTS",
            "displayAd" + AppConstants.displayAd() + ", show_ad_search_shorts_feed :"
                    + AppPreferences.getInstance().getString("show_ad_search_shorts_feed")
        )
        if (AppConstants.displayAd() && (AppPreferences.getInstance()
                .getString("show_ad_search_shorts_feed") == "1"
                    || AppPreferences.getInstance().getString("show_ad_search_shorts_feed") == "true")
        ) {
            // A placeholder goes before each index that is a non-zero multiple of the offset. With
            // offset 5 and 10 shorts the rows are 0-4, a placeholder, then 5-9. The count restarts
            // with each page, and each placeholder starts its own native ad load.
            val shortsNativeAdOffset = AppConstants().shortsNativeAdOffset
            for (i in data.indices) {
                if (AdsUtils.isShowNativeAd() && i % shortsNativeAdOffset == 0 && i != 0) {
                    items.add("FLAG_NATIVE_PLACE_HOLDER_0")
                    loadNativeAd0()
                }
                items.add(data[i])
            }
            adapter?.addFeedItems(items)
        } else {
            items.addAll(data)
            adapter?.addFeedItems(items)
        }
    }

    /**
     * True only when the broadcast flag is set and the stored timestamp is 0, or is at least 48
     * hours old. For example, a timestamp 10 hours back gives 10 < 48 and returns false. Any
     * exception while reading returns false.
     */
    private fun isBroadcastAvailable(): Boolean {
        try {
            if (AppPreferences.getInstance().getBoolean("show_broadcast_message")) {
                val lastUpdateLaterTimestamp =
                    AppPreferences.getInstance().getLong("show_broadcast_message_timestamp")
                if (lastUpdateLaterTimestamp == null || lastUpdateLaterTimestamp != 0L) {
                    if (TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastUpdateLaterTimestamp!!) < 48L) {
                        return false
                    }
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Loads banner ads in order. It walks the adapter from index until it finds an AdView, and
     * each loaded ad starts the search from the next index, so only one banner loads at a time.
     * The walk ends at the item count, or at once when isCancelled is set, which it also clears.
     */
    private fun loadBannerAd(index: Int) {
        if (index >= adapter!!.itemCount) {
            return
        }
        if (isCancelled) {
            isCancelled = false
            return
        }
        val item = adapter!!.getItem(index)
        if (item is AdView) {
            item.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e(TAG, "onAdLoaded: ad-loaded $index")
                    loadBannerAd(index + 1)
                }
            }
            item.loadAd(getAdRequest())
        } else {
            loadBannerAd(index + 1)
        }
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * genAdAt0, genAdAt1 and genAdFeed each build a medium-rectangle banner for a different ad
     * unit and add it to bannersAdsList, so the lifecycle methods can reach it.
     */
    private fun genAdAt0(): AdView {
        val adView = AdView(this)
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.adUnitId = resources.getString(R.string.quiz_feature_ad_slot_0)
        bannersAdsList.add(adView)
        return adView
    }

    private fun genAdAt1(): AdView {
        val adView = AdView(this)
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.adUnitId = resources.getString(R.string.quiz_feature_ad_slot_1)
        bannersAdsList.add(adView)
        return adView
    }

    private fun genAdFeed(): AdView {
        val adView = AdView(this)
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.adUnitId = resources.getString(R.string.quiz_trending_feed_banner_ad_id)
        bannersAdsList.add(adView)
        return adView
    }

    private fun showSigninFragment() {
        CreateUserDialogFragment.newInstance().show(supportFragmentManager, "create_user_fragment")
    }

    /**
     * Adapter click for a user without an account opens the create-user dialog.
     */
    override fun onClick() {
        showSigninFragment()
    }

    override fun onSignin(status: String) {
        Log.e(TAG, "onUpdateResult: $status")
    }

    /**
     * Destroys every banner and native ad, unregisters the download receiver and releases the
     * player of the selected page.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The receiver is registered for the whole life of the activity in onCreate, so it is
        // removed here to avoid leaking the activity.
        downloadCompleteReceiver?.let { unregisterReceiver(it) }
        for (adView in bannersAdsList) {
            adView.destroy()
        }
        mNativeAds?.let { nativeAds ->
            for (ad in nativeAds) {
                ad.destroy()
            }
        }
        // Releases the player of the selected page. Players in other recycled holders are not
        // touched here.
        if (adapter != null) {
            val holder = (list.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(currentItems)
            if (holder is OneShortVideosAdapter.FeedViewHolder) {
                Utils.log("given is 0")
                holder.releasePayer()
            }
        }
    }

    /**
     * Loads one native ad. When it arrives and the loader is no longer loading, the first
     * remaining "FLAG_NATIVE_PLACE_HOLDER_0" string in the adapter is replaced by the ad, so each
     * load fills the placeholder nearest the top.
     */
    private fun loadNativeAd0() {
        adLoader = AdLoader.Builder(this, resources.getString(R.string.admob_native_shorts_0_id))
            .forNativeAd { ad ->
                mNativeAds?.add(ad)
                // If the loader is still loading when the ad arrives, no placeholder is replaced
                // for this ad.
                if (!adLoader!!.isLoading) {
                    for (i in 0 until adapter!!.itemCount) {
                        if (adapter!!.getItem(i) is String) {
                            if (adapter!!.getItem(i) == "FLAG_NATIVE_PLACE_HOLDER_0") {
                                adapter!!.replaceItem(i, ad)
                                return@forNativeAd
                            }
                        }
                    }
                }
            }.build()
        val adRequest = getAdRequestBuilder()
        adLoader?.loadAd(adRequest)
    }

    private fun getAdRequestBuilder(): AdRequest {
        return AdRequest.Builder()
            .build()
    }

    /**
     * Dispatches the adapter's action strings. Only QuizItem rows with a non-null action are
     * handled; unknown actions and ad rows are ignored.
     */
    override fun onUserWantsTo(video: Any?, atPosition: Int, performThisAction: String?) {
        if (video is QuizItem && performThisAction != null) {
            when (performThisAction) {
                "add_view_to_quiz" -> {
                    Utils.log("oneshortActivity ACTION_ADD_VIEW")
                    mViewModel?.sendQuizViewInfo(video.quizId)
                }
                "like_short" -> {
                    addLikeTo(video, atPosition)
                    Utils.log("OneshortVideoFragment like")
                }
                "dislike_short" -> {
                    Utils.log("oneshortActivity ACTION_DISLIKE_SHORT")
                    dislikeShort(video, atPosition)
                }
                "view_studio" -> {
                    Utils.log("oneshortActivity ACTION_VIEW_STUDIO")
                    openStudio(video, atPosition)
                }
                "share_short" -> {
                    Utils.log("OneshortVideoFragment ACTION_SHARE")
                    videoTobeSaveOrDownload = video
                    // With storage access the download starts at once and a share is counted in
                    // the rate-app table; otherwise checkPermissions asks first and the grant
                    // callbacks resume it with videoTobeSaveOrDownload.
                    if (PermissionHandling.storagePermissionAvailable(this)) {
                        Utils.updateSharesInDb(rateAppDao!!)
                        startDownload(videoTobeSaveOrDownload)
                    } else {
                        checkPermissions()
                    }
                    Utils.log("user wants to share.")
                }
                "follow_studio" -> {
                    followStudio(video, atPosition)
                    Utils.log("OneShoortVideoFragment follow Studio.")
                }
                "view_comments" -> {
                    Utils.log("OneshortVideoFragment ACTION_COMMENTS")
                    openCommentsFor(video, atPosition)
                }
                "save_short" -> {
                    Utils.log("oneshortActivity ACTION_SAVE_SHORT")
                    saveShort(video, atPosition)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Opens the studio only when the row has studio_info. It records the row in currentVideo and
     * currentVidPos so that onActivityResult can update that row.
     */
    private fun openStudio(video: QuizItem, atPosition: Int) {
        val studioIntent = Intent(this, StudioDetailActivity::class.java)
        if (video.studio_info != null) {
            studioIntent.putExtra("sudioDetail", video.studio_info as Parcelable)
            currentVideo = video
            currentVidPos = atPosition
            startActivityForResult(studioIntent, 100)
        }
    }

    /**
     * Applies a follow change from the studio screen (request 100, result 101) to the row that
     * opened it. With no studio opened (currentVidPos -2) the row stays unchanged and only the log
     * runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 101 && data != null) {
            val studioFollow = data.getSerializableExtra("studioFollow") as StudioFollow?
            if (currentVideo != null && currentVidPos != -2) {
                currentVideo!!.followingStudio = studioFollow!!.isFollowing
                adapter!!.replaceItem(currentVidPos, currentVideo)
                adapter!!.updateStudioInfoInList(currentVideo, studioFollow.isFollowing)
            }
            Utils.log(
                "oneShortActivity result: isFollowing " + studioFollow!!.isFollowing + " count:"
                        + studioFollow.followersCount
            )
        }
    }

    /**
     * A logged-out user gets the login sheet and the dislike is not sent. dislikeShort, saveShort,
     * addLikeTo and followStudio all share this pattern.
     */
    private fun dislikeShort(video: QuizItem, atPosition: Int) {
        if (AuthUtils().isUserLogin()) {
            updateDislikeFor(video, atPosition)
        } else {
            val frag = LoginFrag.newInstance(this)
            loginFragment = frag
            frag?.show(supportFragmentManager, loginFragment?.tag)
        }
    }

    /**
     * Sends the row's current disliked value to the repository for this quizId. The empty
     * observers only attach to dislikeEvent; no result is handled here.
     */
    private fun updateDislikeFor(video: QuizItem, atPosition: Int) {
        val likeVideoRepo = DisLikeVideoRepo.getInstance(APIInterceptor.get())
        if (video.disliked) {
            Log.d("DISLIKE", "${video.disliked} ")
            likeVideoRepo.updateDisLikeForVideo(video.quizId, true)
            likeVideoRepo.dislikeEvent.observe(this, Observer { })
        } else {
            Log.d("REMOVE_DISLIKE", "${video.liked} ")
            likeVideoRepo.updateDisLikeForVideo(video.quizId, false)
            likeVideoRepo.dislikeEvent.observe(this, Observer { })
        }
    }

    private fun saveShort(video: QuizItem, atPosition: Int) {
        if (AuthUtils().isUserLogin()) {
            updateSaveFor(video, atPosition)
        } else {
            val frag = LoginFrag.newInstance(this)
            loginFragment = frag
            frag?.show(supportFragmentManager, loginFragment?.tag)
        }
    }

    private fun updateSaveFor(video: QuizItem, atPosition: Int) {
        val likeVideoRepo = DisLikeVideoRepo.getInstance(APIInterceptor.get())
        // The observers of an earlier tap hold its video, so only this tap's observers are left to
        // take the result.
        likeVideoRepo.saveEvent.removeObservers(this)
        likeVideoRepo.saveQuizItemEvent.removeObservers(this)
        // Both branches send the row's saved value, attach the toast observer from observeSave,
        // and watch saveQuizItemEvent; the unsave branch also logs saveEvent results.
        if (video.saved) {
            likeVideoRepo.updateSaveForVideo(video.quizId, true)
            observeSave(likeVideoRepo)
            likeVideoRepo.saveQuizItemEvent.observe(this, Observer { resource ->
                if (resource.status == Resource.Status.SUCCESS) {
                    Log.e("OneShortActivity ${video.saved}", "quizid $quizid")
                    Log.e("OneShortActivity ${video.saved}", "video.quizId ${video.quizId}")
                    Log.e(
                        "OneShortActivity ${video.saved}",
                        "quizid!!.equals(video.quizId) ${quizid?.equals(video.quizId)}"
                    )
                    Log.e("OneShortActivity ${video.saved}", "quizid!=null ${quizid != null}")
                    // Only a save of the short the screen was opened for flips the flag that
                    // onBackPressed returns. Two successful saves of it bring the flag back to its
                    // start.
                    if (quizid != null) {
                        if (quizid!! == video.quizId) {
                            isSavedFromShortProfileTab = !isSavedFromShortProfileTab
                        }
                    }
                    Log.e("OneShortActivity", "Saved success from $isSavedFromShortProfileTab")
                } else {
                    Utils.log("Saved not success")
                }
            })
        } else {
            Log.d("SAVE", "${video.saved} ")
            likeVideoRepo.updateSaveForVideo(video.quizId, false)
            observeSave(likeVideoRepo)
            likeVideoRepo.saveEvent.observe(this, Observer { resource ->
                Log.e("videoDetail.status", resource.status.toString())
                if (resource.status == Resource.Status.SUCCESS) {
                    Utils.log("Unsave success")
                } else {
                    Utils.log("Unsave unsuccess")
                }
            })
            likeVideoRepo.saveQuizItemEvent.observe(this, Observer { resource ->
                if (resource.status == Resource.Status.SUCCESS) {
                    Utils.log("Saved success")
                    Log.e("OneShortActivity", "quizid $quizid")
                    Log.e("OneShortActivity", "video.quizId ${video.quizId}")
                    Log.e(
                        "OneShortActivity",
                        "quizid!!.equals(video.quizId) ${quizid?.equals(video.quizId)}"
                    )
                    Log.e("OneShortActivity ${video.saved}", "quizid!=null ${quizid != null}")
                    if (quizid != null) {
                        if (quizid!! == video.quizId) {
                            isSavedFromShortProfileTab = !isSavedFromShortProfileTab
                        }
                    }
                    Log.e("OneShortActivity", "Saved success from $isSavedFromShortProfileTab")
                } else {
                    Utils.log("Saved not success")
                }
            })
        }
    }

    /**
     * Shows the server message as a toast for success and for failure alike, so the response body
     * must be a VideoDetailResponse in both cases.
     */
    private fun observeSave(likeVideoRepo: DisLikeVideoRepo) {
        likeVideoRepo.saveEvent.observe(this, Observer { resource ->
            if (resource.status == Resource.Status.SUCCESS) {
                Toast.makeText(
                    applicationContext,
                    (resource.data!! as VideoDetailResponse).message,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    applicationContext,
                    (resource.data!! as VideoDetailResponse).message,
                    Toast.LENGTH_LONG
                ).show()
                Utils.log("Saved not success")
            }
        })
    }

    /**
     * Pauses playback and shows the rendering dialog. A file already downloaded under the same
     * cleaned title is shared after the dialog delay; otherwise DownloadManager fetches it, and
     * the receiver from onCreate shares it once complete.
     */
    private fun startDownload(video: QuizItem?) {
        pauseVideo()
        val descriptions = RenderingDescriptions(
            resources.getString(R.string.yourvideosaving),
            video?.title
        )
        val adPagesData: LoadAdPagewiseData = AppController.getInstance().adPagesData()
        downloadDialog = RenderingDialog(this, descriptions, adPagesData)
        // Downloads go to a fixed folder under the public Downloads directory of external storage.
        val folderPath = Environment.getExternalStorageDirectory().toString() + "/" +
                Environment.DIRECTORY_DOWNLOADS + "/Clipora/Clipora Videos"
        val basePath = File(folderPath).toString()
        val title: String = video!!.title
        // The file name is the cleaned title plus ".mp4", so two videos with titles that clean to
        // the same name share one file.
        val file = File(basePath, getCleanName(title) + ".mp4")
        downloadDialog!!.show()
        downloadDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        FileProvider.getUriForFile(this, "app.com.brochill.provider", file)
        // The completion receiver reads these two fields to post the notification and open the
        // share page.
        sharedVideo = video
        shareFileUri = file
        if (!file.exists()) {
            downloadDialog!!.setCancelable(false)
            FileProvider.getUriForFile(this, "app.com.brochill.fileprovider", file)
            // videoUrl is preferred; a null videoUrl falls back to thumb_video_bs2_url.
            val uri = Uri.parse(if (video.videoUrl != null) video.videoUrl else video.thumb_video_bs2_url)
            // The destination is a file URI in the target folder, and the MIME type comes from the
            // file's extension.
            val request = DownloadManager.Request(uri)
                .setTitle(video.title)
                .setDescription("Downloading")
                .setMimeType(getMimeFromFileName(file.absolutePath))
                .setDestinationUri(Uri.fromFile(file))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
            val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadId = dm.enqueue(request)
            val mHandler = Handler()
            // Animates the dialog progress over the dialog delay
            Thread {
                for (i in 0 until 100) {
                    try {
                        // Each of the 100 steps sleeps one hundredth of the dialog delay, for
                        // example 50 ms when delay is 5000. Values 0-99 are shown, so this bar
                        // stops at 99%.
                        Thread.sleep((downloadDialog!!.delay / 100).toLong())
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    // UI updates are posted to the main thread. Once the dialog is gone the
                    // handler drops its pending posts, although the thread keeps sleeping through
                    // its remaining steps.
                    mHandler.post {
                        if (downloadDialog!!.isShowing) {
                            Log.e("TAG", i.toString())
                            downloadDialog!!.rdBinding.progress.progress = i
                            downloadDialog!!.rdBinding.percent.text = "$i%"
                        } else {
                            Log.e("TAG", "stop")
                            mHandler.removeCallbacksAndMessages(null)
                        }
                    }
                }
            }.start()
            // Polls the download manager every 100 ms until the download succeeds or fails, or its
            // row is gone
            Thread {
                var downloading = true
                while (downloading) {
                    val query = DownloadManager.Query()
                    query.setFilterById(downloadId)
                    val cursor: Cursor = dm.query(query)
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        val bytesDownloaded =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val bytesTotal =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                            downloading = false
                        }
                        // Multiplying by 100L keeps the product from overflowing Int. 30,000,000
                        // bytes times 100 is 3,000,000,000, above Int's maximum, while 5,000,000
                        // of 20,000,000 bytes gives 25. DownloadManager reports the total size as
                        // -1 until it is known, and then 0 is shown.
                        val progress = if (bytesTotal > 0) (bytesDownloaded * 100L / bytesTotal).toInt() else 0
                        runOnUiThread {
                            Utils.log("percentage: $progress")
                        }
                    } else {
                        // The row is gone, e.g. the user removed the download.
                        downloading = false
                    }
                    cursor.close()
                    // One pass every 100 ms, so the progress posts leave the main thread room to run.
                    try {
                        Thread.sleep(100)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }.start()
        } else {
            downloadDialog!!.setCancelable(false)
            Log.e("TAG", downloadDialog!!.delay.toString())
            val mHandler = Handler()
            Thread {
                // 101 steps show 0-100, so for an existing file the bar reaches 100% at the end of
                // the delay.
                for (i in 0 until 101) {
                    try {
                        Thread.sleep((downloadDialog!!.delay / 100).toLong())
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    mHandler.post {
                        if (downloadDialog!!.isShowing) {
                            Log.e("TAG", "Download $i")
                            downloadDialog!!.rdBinding.progress.progress = i
                            downloadDialog!!.rdBinding.percent.text = "$i%"
                        } else {
                            Log.e("TAG", "stop")
                            mHandler.removeCallbacksAndMessages(null)
                        }
                    }
                }
            }.start()
            // The share page opens after the full dialog delay, and only while the dialog is still
            // showing, so a dismissed dialog cancels the share.
            mHandler.postDelayed({
                if (downloadDialog!!.isShowing) {
                    openSharePage(video, file)
                } else {
                    mHandler.removeCallbacksAndMessages(null)
                }
            }, downloadDialog!!.delay.toLong())
        }
    }

    /**
     * Posts a notification that opens the downloaded file in a video player. Any exception is
     * swallowed, so a failure here does not stop openSharePage from running next.
     */
    private fun ShowDownloadNotification(video: QuizItem, file: File) {
        try {
            val viewIntent = Intent(Intent.ACTION_VIEW)
            // A file:// URI may not leave the app from Android 7 on, so the player gets a content URI.
            viewIntent.setDataAndType(FileProvider.getUriForFile(this, "app.com.brochill.fileprovider", file), "video/*")
            viewIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            val pendingIntent = PendingIntent.getActivity(
                RemoteConfigSingleton.getContext(),
                0,
                viewIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_CANCEL_CURRENT
            )
            createNotificationChannelShort(video.title)
            // The channel id is the video title, so each distinct title creates its own channel.
            val builder = NotificationCompat.Builder(RemoteConfigSingleton.getContext(), video.title)
            builder.setSmallIcon(R.drawable.brochill_icon)
            builder.setContentTitle("Video Download")
            builder.setContentText(video.title)
            builder.setContentIntent(pendingIntent)
            builder.setAutoCancel(true)
            builder.priority = NotificationCompat.PRIORITY_DEFAULT
            val notificationManager = NotificationManagerCompat.from(RemoteConfigSingleton.getContext())
            // The notification id is fixed at 1, so a new download notification replaces the
            // previous one.
            notificationManager.notify(1, builder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * Channels exist only from Android O on. Creating a channel with an id that already exists
     * leaves the existing channel as it was.
     */
    private fun createNotificationChannelShort(title: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(title, "Simple Notification", NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = "Include all the simple notification"
            val notificationManager = RemoteConfigSingleton.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Each run of characters that are not ASCII letters or digits becomes one space, for example
     * "My Song! (v2)" becomes "My Song v2 ".
     */
    private fun getCleanName(title: String): String {
        return Regex("[^a-zA-Z0-9]+").replace(title, " ")
    }

    /**
     * Logged-in users get the comments panel, or the disabled panel when either comment-disable
     * flag is set; logged-out users get a login sheet that reopens this method after login.
     * isVisibleFrag is lowered so that back closes the panel first.
     */
    private fun openCommentsFor(video: QuizItem, atPosition: Int) {
        if (AuthUtils().isUserLogin()) {
            isVisibleFrag = false
            if (!video.isIscommentDisable()) {
                Data()
            }
            if (video.isCommentsDisabled() == 0 && !video.isIscommentDisable()) {
                // While a comments panel is open, a second tap does nothing; onClose clears the
                // field so the next tap can open a new one.
                if (videoCommentsFragment == null) {
                    val data = Data()
                    data.totalComments = video.totalComments
                    commentQuizid = video.quizId
                    val totalComments: Int = video.totalComments
                    videoCommentsFragment = VideoCommentsFragment(
                        video.quizId,
                        false,
                        data,
                        totalComments,
                        object : CommentListener {
                            override fun onClose() {
                                Utils.log("video comment closed.")
                                supportFragmentManager.popBackStack()
                                videoCommentsFragment = null
                                parent_layout.setPadding(0, 0, 0, 0)
                            }
                        },
                        "video",
                        true
                    )
                    videoCommentsFragment!!.setReplyListener(this)
                    setupConfig()
                    // A changed comment count updates the row that opened the panel and the
                    // QuizItem itself, so the count survives recycling of that row.
                    videoCommentsFragment?.totalCommentsLiveData?.observe(this, Observer { count ->
                        val holder = (list.getChildAt(0) as RecyclerView)
                            .findViewHolderForAdapterPosition(atPosition) as OneShortVideosAdapter.FeedViewHolder?
                        holder?.updateCommentCount(count)
                        video.totalComments = count
                        Utils.log("total comments from OneShortVideosFragment:$count")
                    })
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(R.id.commentFragmentContainer, videoCommentsFragment!!)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            } else {
                // The disabled panel replaces whatever is in the container, and its close pops the
                // back stack.
                disabledCommentsFragment = DisabledFragment(true, object : CommentListener {
                    override fun onClose() {
                        supportFragmentManager.popBackStack()
                    }
                })
                disabledCommentsFragment!!.setRemKeys(remKeys)
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.commentFragmentContainer, disabledCommentsFragment!!)
                transaction.addToBackStack("dashboard")
                transaction.commit()
            }
        } else {
            // The callback keeps the video and position, so a successful login goes straight to
            // the comments for the same row.
            val frag = LoginFrag.newInstance(this, object : LoginFrag.ForCommentSection {
                override fun openCommentSection() {
                    openCommentsFor(video, atPosition)
                }
            })
            loginFragment = frag
            frag?.show(supportFragmentManager, loginFragment?.tag)
        }
    }

    /**
     * When logged in, reports whether the comments panel is visible; when logged out, whether the
     * login sheet is. Without either fragment it returns false.
     */
    fun isCommentSectionVisible(): Boolean {
        if (AuthUtils().isUserLogin()) {
            if (videoCommentsFragment != null) {
                return videoCommentsFragment!!.isVisible
            }
        } else if (loginFragment != null) {
            Log.e("isCommentSectionVisible", "" + loginFragment!!.isVisible)
            return loginFragment!!.isVisible
        }
        return false
    }

    // Retries every 500 ms until the remote keys and the comments fragment are both available, and
    // stops once the comments fragment is closed or the activity is destroyed.
    private fun setupConfig() {
        if (remKeys != null && videoCommentsFragment != null) {
            videoCommentsFragment?.setRemKeys(remKeys)
            return
        }
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Each attempt cancels its own Timer after one run, so a retry creates a new
                // Timer.
                timer.cancel()
                if (!isDestroyed && videoCommentsFragment != null) setupConfig()
            }
        }, 500L)
    }

    /**
     * Reports the share, builds the share text when a share description is set, and sends the file
     * through a chooser. Without a description, shareMessage keeps whatever an earlier share left
     * in it.
     */
    private fun openSharePage(item: QuizItem, fileUri: File) {
        downloadDialog?.dismiss()
        mViewModel?.sendQuizShareInfoUnCustomFile(item.quizId, "file", "others")
        Log.d("SHARE", remKeys!!.defShareLink)
        if (shareDescription != null) {
            // trimIndent drops the blank first and last lines and the common five-space indent, so
            // the text becomes the description, a newline, then the row's share text or the app
            // link.
            shareMessage = if (item.shareText != null) {
                ("\n     " + shareDescription + "\n     " + item.shareText + "\n     ").trimIndent()
            } else {
                ("\n     " + shareDescription + "\n     " + AppConstants.appLink + "\n     ").trimIndent()
            }
        }
        // From Android N on, the file goes out as a FileProvider content URI, with read permission
        // granted by the flag below.
        val uriForFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, "app.com.brochill.fileprovider", fileUri)
        } else {
            Uri.fromFile(fileUri)
        }
        Log.d("FILE_SHARE", uriForFile.toString())
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile)
        // The type is guessed from the name, for example ".mp4" gives "video/mp4".
        shareIntent.setDataAndType(uriForFile, URLConnection.guessContentTypeFromName(uriForFile.toString()))
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntent, "Share using.."))
    }

    private fun addLikeTo(video: QuizItem, atPosition: Int) {
        if (AuthUtils().isUserLogin()) {
            updateLikeFor(video, atPosition)
        } else {
            val frag = LoginFrag.newInstance(this)
            loginFragment = frag
            frag?.show(supportFragmentManager, loginFragment?.tag)
        }
    }

    private fun followStudio(video: QuizItem, atPosition: Int) {
        if (AuthUtils().isUserLogin()) {
            updateFollowStudio(video, atPosition)
        } else {
            val frag = LoginFrag.newInstance(this)
            loginFragment = frag
            frag?.show(supportFragmentManager, loginFragment?.tag)
        }
    }

    /**
     * Sends the row's current liked value for this quizId and records the same value in the
     * rate-app table through updateLikeForAppRate.
     */
    private fun updateLikeFor(video: QuizItem, atPosition: Int) {
        val likeVideoRepo = DisLikeVideoRepo.getInstance(APIInterceptor.get())
        if (video.liked) {
            Log.d("LIKE", "${video.liked} ")
            likeVideoRepo.updateLikeForVideo(video.quizId, true)
            likeVideoRepo.likeEvent.observe(this, Observer { })
            Utils.updateLikeForAppRate(true, rateAppDao!!)
        } else {
            Log.d("REMOVE_LIKE", "${video.liked} ")
            likeVideoRepo.updateLikeForVideo(video.quizId, false)
            likeVideoRepo.likeEvent.observe(this, Observer { })
            Utils.updateLikeForAppRate(false, rateAppDao!!)
        }
    }

    /**
     * Sends the row's followingStudio value for its studio and logs success through followEvent or
     * unFollowEvent. Every call adds another observer.
     */
    private fun updateFollowStudio(video: QuizItem, atPosition: Int) {
        val followRespository = FollowRespository.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        if (video.followingStudio) {
            Log.d("FOLLOW", "${video.followingStudio} ")
            followRespository.updateFollowFroStudio(video.studio_info.studio_id, true)
            followRespository.followEvent.observe(this, Observer { resource ->
                if (resource.status == Resource.Status.SUCCESS) {
                    Utils.log("follow succcess.")
                }
            })
        } else {
            Log.d("REMOVE FOLLOW", "${video.followingStudio} ")
            followRespository.updateFollowFroStudio(video.studio_info.studio_id, false)
            followRespository.unFollowEvent.observe(this, Observer { resource ->
                if (resource.status == Resource.Status.SUCCESS) {
                    Utils.log("unfollowSucccess.")
                }
            })
        }
    }

    /**
     * A login from any sheet this activity opened dismisses it and refreshes the feed from page 1,
     * so the reloaded rows reflect the signed-in user.
     */
    override fun onSigninResult(status: String?) {
        if (loginFragment != null) {
            loginFragment!!.dismiss()
            Toast.makeText(this, "Sign In Success", Toast.LENGTH_SHORT).show()
            refreshShorts()
        }
    }

    private fun refreshShorts() {
        swipeRefreshListener!!.onRefresh()
    }

    /**
     * Stacks the reply panel above the comments panel. Its reply count is written back into the
     * parent comment at the same position in videoCommentsFragment.
     */
    override fun onUserWantsReply(comment: CommentItem?, action: Boolean, position: Int) {
        videoCommentReplyFragment = VideoCommentReplyFragment(
            commentQuizid,
            action,
            comment,
            videoCommentsFragment,
            position
        )
        videoCommentReplyFragment!!.replyCountLiveData?.observe(this, Observer { count ->
            videoCommentsFragment!!.updateComment(comment, count!!, position)
        })
        videoCommentReplyFragment?.setRemKeys(remKeys)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.commentFragmentContainer, videoCommentReplyFragment!!)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Besides storing the flag, raising it pauses the holder at adapter position 0, whichever page
     * is selected.
     */
    fun skipFirstNativeAd(skipFirstNativeAd: Boolean) {
        this.skipFirstNativeAd = skipFirstNativeAd
        if (skipFirstNativeAd && adapter != null) {
            val holder = (list.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)
            if (holder is OneShortVideosAdapter.FeedViewHolder) {
                holder.pauseVideo()
            }
        }
    }

    /**
     * Pauses the holder at adapter position 0 only; a video selected at a later position is paused
     * by onPause instead.
     */
    override fun onStop() {
        super.onStop()
        if (adapter != null) {
            val holder = (list.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)
            if (holder is OneShortVideosAdapter.FeedViewHolder) {
                holder.pauseVideo()
            }
        }
    }

    /**
     * When the media permission helper returns granted, that permission is requested through
     * requestPermission. Otherwise EasyPermissions asks for read and write storage under
     * RC_GALLERY, using the stored "storage_perm_message" or a default text when none is stored.
     */
    fun checkPermissions() {
        val perms = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        PermissionHandling.getMediaPermission(Permissions.MEDIA) { isGranted: Boolean, permission: String? ->
            if (isGranted) {
                requestPermission.launch(permission)
            } else {
                val storedMessage = AppPreferences.getInstance().getString("storage_perm_message")
                val message = if (storedMessage == "" || storedMessage == null)
                    "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission."
                else storedMessage
                EasyPermissions.requestPermissions(this, message, RC_GALLERY, *perms)
            }
        }
    }

    /**
     * Forwarding to EasyPermissions is what calls onPermissionsGranted or onPermissionsDenied
     * below.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Resumes the share that started the request; without a pending video it only logs.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (videoTobeSaveOrDownload != null) {
            Utils.updateSharesInDb(rateAppDao!!)
            startDownload(videoTobeSaveOrDownload)
        } else {
            Utils.log("videoTobeSaveOrDownload is null")
        }
    }

    /**
     * Only a permanent denial sends the user to the app settings screen; an ordinary denial does
     * nothing.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Maps the file's extension to a MIME type, for example "/x/clip.mp4" gives "video/mp4". A
     * name whose extension MimeTypeMap cannot read gives null.
     */
    private fun getMimeFromFileName(fileName: String): String? {
        return MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileName))
    }

    /**
     * When online and logged in, the tapped row goes into cVideo, cAtPosition and cFollow for
     * updateFollow. Logged out or offline, followingStudio is inverted and the row is redrawn with
     * that value, without a request.
     */
    private fun followButtonClick(video: QuizItem, atPosition: Int, follow: Boolean) {
        if (Utils.isInternetAvailable(RemoteConfigSingleton.getContext())) {
            if (AuthUtils().isUserLogin()) {
                cVideo = video
                cAtPosition = atPosition
                cFollow = follow
                updateFollow()
            } else {
                video.followingStudio = !video.followingStudio
                Utils.flog("CurrentVideo: " + currentVideo!!.studio_info + " currentVidPos: " + atPosition)
                adapter!!.replaceItem(atPosition, video)
                val frag = LoginFrag.newInstance(this)
                loginFragment = frag
                frag?.show(supportFragmentManager, loginFragment?.tag)
            }
        } else {
            video.followingStudio = !video.followingStudio
            adapter!!.replaceItem(atPosition, video)
            Toast.makeText(RemoteConfigSingleton.getContext(), "No Internet Connectivity", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Sends cVideo's followingStudio for its studio. The observers read cVideo and cAtPosition
     * when a result arrives, so a later tap that overwrites them before an earlier result comes
     * back will have that result applied to the newer row.
     */
    private fun updateFollow() {
        val followRespository = FollowRespository.getInstance(APIInterceptor.get())
        Utils.flog("get updateFollow() Video name:" + cVideo!!.title)
        // Observers are registered only once per activity
        if (dataRegister) {
            dataRegister = false
            followRespository.followEvent.observe(this, Observer { resource ->
                if (resource.status == Resource.Status.LOADING) {
                    Utils.log("follow loading")
                }
                if (resource.status == Resource.Status.SUCCESS) {
                    Utils.log("follow success")
                    // On success the row is set to followed and every list row of the same studio
                    // is updated to match.
                    cVideo!!.followingStudio = true
                    adapter!!.replaceItem(cAtPosition, cVideo)
                    Utils.flog("get follow event Video name:" + cVideo!!.title)
                    adapter!!.updateStudioInfoInList(cVideo!!, cVideo!!.followingStudio)
                }
                if (resource.status == Resource.Status.ERROR) {
                    if (resource.message != null) {
                        Utils.showShortToast(RemoteConfigSingleton.getContext(), resource.message)
                        // On error the row and its studio's rows are redrawn with cVideo's current
                        // followingStudio value.
                        adapter!!.replaceItem(cAtPosition, cVideo)
                        adapter!!.updateStudioInfoInList(cVideo!!, cVideo!!.followingStudio)
                    } else {
                        Utils.showShortToast(
                            RemoteConfigSingleton.getContext(),
                            "Error occured while Following, please try again."
                        )
                    }
                    Utils.log("follow ERR: \${videoDetailResponseResource.message}")
                }
            })
            followRespository.unFollowEvent.observe(this, Observer { resource ->
                if (resource.status == Resource.Status.LOADING) {
                    Utils.log("unfollow loading")
                }
                if (resource.status == Resource.Status.SUCCESS) {
                    Utils.log("unfollow success")
                    cVideo!!.followingStudio = false
                    adapter!!.replaceItem(cAtPosition, cVideo)
                    Utils.flog("get unfollow event Video name:" + cVideo!!.title)
                    adapter!!.updateStudioInfoInList(cVideo!!, cVideo!!.followingStudio)
                }
                if (resource.status == Resource.Status.ERROR) {
                    if (resource.message != null) {
                        Utils.showShortToast(RemoteConfigSingleton.getContext(), resource.message)
                        adapter!!.replaceItem(cAtPosition, cVideo)
                        adapter!!.updateStudioInfoInList(cVideo!!, cVideo!!.followingStudio)
                    } else {
                        Utils.showShortToast(
                            RemoteConfigSingleton.getContext(),
                            "Error occured while unfollowing, please try again."
                        )
                    }
                    Utils.log("unfollow ERR: \${videoDetailResponseResource.message}")
                }
            })
        }
        Utils.flog("follow: " + cVideo!!.followingStudio)
        // The current followingStudio value is sent as is, so the repository chooses follow or
        // unfollow from it.
        followRespository.updateFollowFroStudio(cVideo!!.studio_info.studio_id, cVideo!!.followingStudio)
    }

    /**
     * Casts the row to QuizItem and requires a non-null follow flag; any other row type throws
     * here.
     */
    override fun followButtonClicked(video: Any?, position: Int, follow: Boolean?) {
        followButtonClick(video as QuizItem, position, follow!!)
    }
}
