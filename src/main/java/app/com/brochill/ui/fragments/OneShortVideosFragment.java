/*
 * Shows a vertical ViewPager2 feed of short videos that is fetched a page at a time through
 * QuizViewModel. Native-ad placeholders, banner AdViews and custom banner markers are mixed into
 * the adapter's list. A new page is requested when the pager reaches the fourth item from the end,
 * and page scroll state decides which holder plays or pauses. Adapter actions arrive in
 * onUserWantsTo and lead to like, dislike, save and follow requests, a login prompt, the comments
 * panel, the studio screen or a share. A share downloads the video through DownloadManager and
 * opens a chooser when the download finishes. The paging fields page, isLoadingFeed and noMoreData
 * are shared by the scroll callback, getFeed and the refresh listener.
 */
package app.com.brochill.ui.fragments;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.com.brochill.R;
import app.com.brochill.ads.AdConstants;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.dao.RateAppDao;
import app.com.brochill.database.model.dashTabsMain.DashboardItem;
import app.com.brochill.databinding.FragmentOneShortVideosBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AdsUtils;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.CommentListener;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.helpers.RemoteConfigSingleton;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.interceptors.APIInterceptor;
import app.com.brochill.network.model.CommentItem;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.network.model.QuizCollectionItem;
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.network.model.StudioFollowResponse;
import app.com.brochill.network.model.VideoREMKeys;
import app.com.brochill.network.model.quiz_details.VideoDetailResponse;
import app.com.brochill.network.model.video_quiz.Data;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.permissions.PermissionHandling;
import app.com.brochill.permissions.Permissions;
import app.com.brochill.repository.DisLikeVideoRepo;
import app.com.brochill.repository.FollowRespository;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.StudioDetailActivity;
import app.com.brochill.ui.adapter.OneShortVideosAdapter;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.ui.dialogFragments.DownloadDialog;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.Utils;
import app.com.brochill.util.helpers.CommentClickedListener;
import app.com.brochill.util.helpers.ShortVideosActionListener;
import app.com.brochill.util.helpers.SwipeGestureListener;
import app.com.brochill.util.helpers.SwipeListener;
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel;
import app.com.brochill.viewmodel.viewmodel.QuizViewModel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * A simple {@link Fragment} subclass.
 */
public class OneShortVideosFragment extends CustomBaseFragment implements OneShortVideosAdapter.ItemClick, CreateUserDialogFragment.OnFormSubmit, ShortVideosActionListener, LoginFrag.SocialLoginResult, CommentClickedListener, EasyPermissions.PermissionCallbacks {
    public static final String TAG = "ShortVideosFragment";
    /**
     * Every native ad delivered by loadNativeAd0 or loadNativeAd1 is appended here and destroyed
     * in onDestroy, so the list grows for the fragment's whole lifetime.
     */
    private final List<NativeAd> mNativeAds = new ArrayList<>();
    /**
     * Read from the "tab_data" argument and may be null; bindViews then falls back to the tab name
     * "Shorts", while getCollections and handleCollectionsResult expect it to be set.
     */
    DashboardItem dashboardItem;

    /**
     * Serves the feed pages, the custom banner ad request and the collections request.
     */
    private QuizViewModel viewModel;
    private OneShortVideosAdapter adapter;

    private final int scrollOutItems = 0;

    /**
     * One-based number of the page last requested. The initial load and onRefresh reset it to 1,
     * onPageScrolled increments it, and a failed later page steps it back.
     */
    int page = 1;

    /**
     * Kept as a field so refreshShorts can run the same reset-and-reload sequence after sign-in.
     */
    private SwipeRefreshLayout.OnRefreshListener swipeRefreshListener;

    String shareVariant = "";

    /**
     * Taken from the "current_page" argument and used only in the analytics screen name.
     */
    String currentPage = "";

    /**
     * Set when a later page comes back empty, which stops onPageScrolled from incrementing page;
     * only onRefresh clears it.
     */
    private boolean noMoreData = false;
    private boolean isScrolling = false;
    /**
     * Adapter position of the selected page, set in onPageSelected; the play, pause and
     * scroll-state handlers look up the holder at this position.
     */
    private int currentItems;
    /**
     * Adapter item count, refreshed on every onPageScrolled call before the prefetch check.
     */
    private int totalItems;

    private QuizzesFragment quizzesFragment;

    private AdLoader adLoader;

    /**
     * Set true in onCreateView and cleared on every non-null feed response; while it is true, the
     * next loadBannerAd call clears it and returns without loading anything.
     */
    private boolean isCancelled = false;

    /**
     * Guards onPageScrolled so that only one page request is in flight. It is raised by getFeed
     * and by the prefetch check and cleared in the response observer.
     */
    private boolean isLoadingFeed = false;
    /**
     * commentQuizid holds the quiz id of the video whose comments panel was opened last, and
     * onUserWantsReply passes it to the reply panel.
     */
    private String commentQuizid, currentVideoId;


    /**
     * When type equals "studio-videos", getFeed adds studioId to the endpoint; type and quizid are
     * also passed to the feed request.
     */
    private String type;
    private String quizid;
    boolean fromSaved=false;
    /**
     * The launcher is registered in a field initializer because registerForActivityResult must run
     * before the fragment is created. When the permission is granted and a video is pending, it
     * records the share and starts the download, the same steps as onPermissionsGranted.
     */
    private ActivityResultLauncher<String> requestPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted && this.videoTobeSaveOrDownload != null) {
            Utils.Companion.updateSharesInDb(this.rateAppDao);
            startDownload(this.videoTobeSaveOrDownload);
        }
    });
    /**
     * Enabled from the start, so while it is registered it consumes back presses with a toast and
     * a log entry instead of passing them on to the activity.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Toast.makeText(getContext(), "Back press", Toast.LENGTH_SHORT).show();
            Log.d("status", " pop up");
        }
    };

    /**
     * When true, page 1 gets no slot-0 native placeholder and setMenuVisibility does not start
     * playback. It starts from Dashboard.getShouldLoadInterstitial, is cleared by onRefresh and
     * can be set through skipFirstNativeAd(boolean).
     */
    private boolean skipFirstNativeAd = false;

    /**
     * Request code passed to EasyPermissions.requestPermissions; onPermissionsGranted and
     * onPermissionsDenied act without checking it.
     */
    private final int RC_GALLERY = 1222;

    /**
     * Packs the tab name, the Serializable DashboardItem, the share variant and the interstitial
     * flag into the arguments Bundle. onCreateView later reads "current_page" and "tab_data" back
     * by the same keys.
     */
    public static OneShortVideosFragment newInstance(String listStringFragName, DashboardItem dashboardItem, String share_var,boolean shouldLoadInterstitial) {
        OneShortVideosFragment fragment = new OneShortVideosFragment();
        Bundle bundle = new Bundle();
        bundle.putString("current_page", listStringFragName);
        bundle.putSerializable("tab_data", dashboardItem);
        bundle.putString("share_variant", share_var);
        bundle.putBoolean("show_inter", shouldLoadInterstitial);
        // Serializes the Bundle with Gson only for the debug log.
        Log.d("status", " shorts bundle :" + new Gson().toJson(bundle));
        fragment.setArguments(bundle);
        return fragment;
    }

    private String studioId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Used for view counts and share counts sent from onUserWantsTo and openSharePage.
     */
    private CreateVideoViewModel mViewModel;

    /**
     * Non-null while a comments panel is open. openCommentsFor adds a panel only when this is
     * null, the panel's onClose clears it, and setupConfig keeps retrying only while it is set.
     */
    private VideoCommentsFragment videoCommentsFragment;

    private DisabledFragment disabledCommentsFragment;

    private VideoCommentReplyFragment videoCommentReplyFragment;
    private LoginFrag loginFragment;
    /**
     * Filled from remote config in setupRemoteConfigData, or left null if parsing fails. It is
     * handed to the comment panels and read for the default share text in openSharePage.
     */
    private VideoREMKeys remKeys;
    /**
     * Chosen by locale in setVideoDetails; when it is null, openSharePage sends only the fixed
     * fallback text.
     */
    private String shareDescription;
    private String shareMessage;
    /**
     * Target file of the latest download, which the completion receiver passes to openSharePage.
     */
    private File shareFileUri;
    private int tempTotalCommentCount;

    private RateAppDao rateAppDao;

    //Download Stuffs here
    private QuizItem videoTobeSaveOrDownload = null;
    /**
     * Set together with shareFileUri in startDownload so the completion receiver knows which item
     * to share.
     */
    private QuizItem sharedVideo;
    /**
     * Id returned by DownloadManager.enqueue for the latest download; the receiver ignores
     * completion broadcasts carrying any other id.
     */
    private long downloadId;
    private BroadcastReceiver onComplete;

    private ProgressDialog progressDialog;

    private DownloadDialog downloadDialog;

    /**
     * The order of steps matters here: the binding is inflated before bindViews creates the
     * adapter, the adapter exists before setupRemoteConfigData calls setButtonLayouts, and both
     * view models exist before the initial getFeed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("TAG", "helloo");
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_one_short_videos, container, false);

        // Obtained before any like or share action writes rate-app counters through it.
        rateAppDao = AppDatabase.getsInstance(getContext()).rateAppDao();


        // Missing argument keys leave the field defaults in place, such as a null type or quizid
        // and fromSaved set to false.
        if (getArguments() != null) {
            if (getArguments().containsKey("current_page")) {
                currentPage = getArguments().getString("current_page");
            }
            if (getArguments().containsKey("isFromSavedTab")) {
                fromSaved = getArguments().getBoolean("isFromSavedTab");
            }
            if (getArguments().containsKey("type")) {
                type = getArguments().getString("type");
            }
            if (getArguments().containsKey("quizid")) {
                quizid = getArguments().getString("quizid");
            }
            if (getArguments().containsKey("studId")) {
                studioId = getArguments().getString("studId");
            }
            // getSerializable returns null when "tab_data" was not supplied, and bindViews handles
            // that case.
            dashboardItem = (DashboardItem) getArguments().getSerializable("tab_data");
        }


        bindViews();

        // Must follow bindViews, because setVideoDetails calls adapter.setButtonLayouts.
        setupRemoteConfigData();

        isCancelled = true;

        //VM

        this.viewModel = ViewModelProviders.of(this, Injector.quizViewFactory(getContext())).get(QuizViewModel.class);
        this.mViewModel = ViewModelProviders.of(this, Injector.createVideoFactory(getContext())).get(CreateVideoViewModel.class);


        // Registered with the view's lifecycle owner, so the callback acts only while this view is
        // started and is removed from the activity dispatcher when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);


        // Only a Dashboard host supplies this flag; other hosts leave it false.
        if (getActivity() instanceof Dashboard) {
            skipFirstNativeAd = ((Dashboard) getActivity()).getShouldLoadInterstitial();
        }


        // The swipe callbacks only log; page changes come from the ViewPager2 itself.
        binding.list.setOnTouchListener(new SwipeGestureListener(new SwipeListener() {
            @Override
            public void onSwipeLeft() {
                Utils.Companion.log("onSwipeLeft.");
            }

            @Override
            public void onSwipeRight() {
                Utils.Companion.log("onSwipeRight.");
            }
        }, 200));


        // Resets the paging state to page 1 with noMoreData false and skipFirstNativeAd false,
        // then clears the adapter before getFeed, so the new page 1 replaces the old rows instead
        // of being appended to them.
        swipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skipFirstNativeAd = false;
                binding.quizTrendingSwiperefresh.setRefreshing(true);

                noMoreData = false;
                page = 1;

                // Only logs the pieces of a fixed string; it does not affect the request.
                urlPartition();
                if (new NetworkConnectionHelper().connectionStatus(getContext())) {

                    // The custom banner is enabled when the preference reads exactly "true" or
                    // "1".
                    if (AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()).equals("true") || AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()).equals("1")) {
                        loadCustomBannerAds();
                    }

                    hideQuizItems();
                    getFeed();
                } else {
                    handleNoInternet();
                }
            }
        };




        binding.quizTrendingSwiperefresh.setOnRefreshListener(swipeRefreshListener);


        // Inside StudioDetailActivity the activity handles back; in any other host the view must
        // sit inside a NavHost for findNavController to succeed.
        binding.oneshortBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof StudioDetailActivity) {
                    getActivity().onBackPressed();
                }
                else Navigation.findNavController(v).popBackStack();
            }
        });
        binding.list.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The next page is prefetched when the pager scrolls over the item four from the
                // end; with 20 items that is position 16. Only that exact position triggers, and
                // isLoadingFeed blocks repeat calls while a request is pending.
                totalItems = binding.list.getAdapter().getItemCount();
                if (!isLoadingFeed && totalItems - 4 == position) {
                    isLoadingFeed = true;
                    isScrolling = false;
                    if (!noMoreData) {
                        page++;
                        getFeed();
                    }


                }

                // On every scroll callback, the item at the current position is paused if the
                // adapter reports a FeedViewHolder there.
                if (adapter.getItemCount() > 0 && adapter.getItem(position) instanceof OneShortVideosAdapter.FeedViewHolder) {
                    ((OneShortVideosAdapter.FeedViewHolder) adapter.getItem(position)).pauseVideo();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Recorded so the scroll-state handler below can find the page that just became
                // current.
                currentItems = binding.list.getCurrentItem();

            }


            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                Log.i("QuizzesFragment", "SCROLLING..." + state);

                // State 1 is ViewPager2 dragging and state 0 is idle. Dragging pauses the current
                // video, idle plays it and starts its title animation, and settling (state 2) is
                // ignored.
                if (state == 1) {
                    // Child 0 of the ViewPager2 is its internal RecyclerView.
                    // findViewHolderForAdapterPosition returns null when that row is not laid out,
                    // and instanceof is false for null, so the cast is skipped.
                    if (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems) instanceof OneShortVideosAdapter.FeedViewHolder) {
                        Log.i("TAG", "SCROLLING video" + state);
                        ((OneShortVideosAdapter.FeedViewHolder) ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems)).pauseVideo();
                    }
                } else if (state == 0) {
                    if (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems) instanceof OneShortVideosAdapter.FeedViewHolder) {
                        Log.i("TAG", "SCROLLING video" + state);
                        Utils.Companion.log("play video from scroll state idle.");
                        ((OneShortVideosAdapter.FeedViewHolder) ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems)).playVideo();
                        ((OneShortVideosAdapter.FeedViewHolder) ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems)).moveTitle();
                    }
                }
            }
        });
        // Initial load: with a connection it requests page 1 (after the custom banner request if
        // that is enabled); without one it shows the no-internet state and stops the spinner.
        if (new NetworkConnectionHelper().connectionStatus(getContext())) {
            page = 1;




            if (AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()).equals("true") || AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()).equals("1")) {
                loadCustomBannerAds();
            }



            getFeed();
        } else {
            handleNoInternet();
        }


        // Sends a screen view named after this class, with the current page name added.
        if (getActivity() != null) {
            AppController application = (AppController) getActivity().getApplication();
            Tracker mTracker = AppController.Companion.getDefaultTracker();
            AnalyticsHelper analyticsHelper = new AnalyticsHelper();
            // Sending Screen view to google analytics
            analyticsHelper.logScreenView(mTracker, this.getClass().getSimpleName(), currentPage + ": Quiz Feed");

        }



        // Fires for every DownloadManager completion; only the id saved in downloadId dismisses
        // the dialog and opens the share chooser for sharedVideo and shareFileUri.
        onComplete = new BroadcastReceiver() {
            public void onReceive(Context ctxt, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId == id) {
                    Toast.makeText(getContext(), "Download Completed", Toast.LENGTH_SHORT).show();
                    if (downloadDialog.isShowing())
                        downloadDialog.dismiss();
                    Utils.Companion.log("shareFileUri:" + shareFileUri.getAbsolutePath());
                    openSharePage(sharedVideo, shareFileUri);
                }
            }
        };

         // Registered on the activity each time a view is created and unregistered in
         // onDestroyView, so each registration is matched by exactly one removal.
         getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        progressDialog = new ProgressDialog(getContext());

        downloadDialog = new DownloadDialog(getContext());

        return binding.getRoot();
    }

    private void urlPartition() {
        String url = "https://shortsapp.example/quizzes/buttabomma-lyrical-song-2/ck5ce57b300012fs6eh78cfio";
        Uri uri = Uri.parse(url);
        String server = uri.getAuthority();
        String path = uri.getPath();
        String[] paths = path.split("/");
        String protocol = uri.getScheme();
        Set<String> args = uri.getQueryParameterNames();
        String limit = uri.getQueryParameter("limit");
        String since = uri.getQueryParameter("since");
        Log.d(TAG, "urlPartition: protocol" + protocol);
        Log.d(TAG, "urlPartition: server" + server);
        Log.d(TAG, "urlPartition: path" + path);
        Log.d(TAG, "urlPartition: args" + args);
        Log.d(TAG, "urlPartition: limit" + limit);
        Log.d(TAG, "urlPartition: since" + since);
        for (String s : paths) {
            Log.d(TAG, "urlPartition: since" + s);
        }
    }

    /**
     * Hides the loader and the error views and shows the pager; serverIssueId is left as is, and
     * getFeed hides it on every non-null response.
     */
    private void showRecycler() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.setVisibility(View.GONE);
    }

    /**
     * Shows only the no-internet view, hiding the loader, the pager, the empty view and the
     * server-error view.
     */
    private void showNoInternet() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.VISIBLE);
        binding.emptyInclude.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.GONE);
    }

    /**
     * Shows only the server-error view; getFeed uses it for a failed first page whose message is
     * not "timeout".
     */
    private void showServerError() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the empty view; like showRecycler, it does not touch serverIssueId.
     */
    private void showEmpty() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the adapter's loader row; getFeed calls it only for pages after the first.
     */
    private void showLoader() {
        adapter.showLoader();
    }

    /**
     * Removes every adapter row so a refresh starts from an empty list.
     */
    private void hideQuizItems() {
        adapter.clear();
    }

    /**
     * Also stops the refresh spinner, because no request will arrive to stop it.
     */
    private void handleNoInternet() {
        showNoInternet();
        binding.quizTrendingSwiperefresh.setRefreshing(false);
    }

    /**
     * Most recent custom banner response; after each non-empty page its fields are copied into
     * AppPreferences.
     */
    private CustomAdModel customAdModel;

    /**
     * Starts the request and observes the result with the activity as lifecycle owner. Each call
     * adds one more observer, and a response without data only logs.
     */
    public void loadCustomBannerAds() {


        viewModel.getCustomBannerAds();
        viewModel.getmCustomAdLiveEvent().observe(getActivity(), quizDataResource -> {

            if (quizDataResource.data != null) {
                customAdModel = quizDataResource.data;
            } else {
                Utils.Companion.log("CustomBannerAds not loaded");
            }

        });
    }

    /**
     * Requests the page held in `page` for the current type and language. isLoadingFeed is raised
     * before the request and cleared on any non-null response or on a null one. For pages after
     * the first, a loader row is appended first and removed by showQuizItems, by the empty-page
     * branch or by the error branch.
     */
    private synchronized void getFeed() {


        isLoadingFeed = true;
        if (page > 1)
            showLoader();

        // The default endpoint is used for every type except "studio-videos", which appends
        // studioId as the studio_id query parameter.
        String endPoint = "short-videos";
        if (type != null && !type.isEmpty()) {
            if (type.equals("studio-videos"))
                endPoint = "short-videos" + "?studio_id=" + studioId;
        }
        // Each call observes a new LiveData tied to the view lifecycle, so its observer is removed
        // when the view is destroyed.
        viewModel.getShortVideobyQuizId(getActivity(), endPoint, type, quizid, AppPreferences.getInstance().getString("language"), page).observe(getViewLifecycleOwner(), response -> {
            binding.quizTrendingSwiperefresh.setRefreshing(false);
            if (response != null) {
                binding.serverIssueId.setVisibility(View.GONE);
                isLoadingFeed = false;
                isCancelled = false;
                if (response.getData() != null) {



                    // A non-empty page shows the pager and merges the items with ads through
                    // showQuizItems.
                    if (response.getData().size() > 0) {

                        showRecycler();
                        showQuizItems(response.getData());



                        // Copies each custom ad field into AppPreferences under the advert* keys,
                        // and repeats this on every non-empty page.
                        if (customAdModel != null) {

                            AppPreferences.getInstance().saveString("advertImageUrl", customAdModel.data.advertImageUrl);
                            AppPreferences.getInstance().saveString("advertCallToAction", customAdModel.data.advertCallToAction);
                            AppPreferences.getInstance().saveString("advertCallToDismiss", customAdModel.data.advertCallToDismiss);
                            AppPreferences.getInstance().saveString("advertCtaUrl", customAdModel.data.advertCtaUrl);

                            AppPreferences.getInstance().saveString("advertPostText", customAdModel.data.advertPostText);
                            AppPreferences.getInstance().saveString("advertPostDescription", customAdModel.data.advertPostDescription);
                            AppPreferences.getInstance().saveString("advertCtaButtonColor", customAdModel.data.advertCtaButtonColor);
                            AppPreferences.getInstance().saveString("advertCtaButtonTextColor", customAdModel.data.advertCtaButtonTextColor);

                        }



                    } else {
                        // An empty first page shows the empty view. An empty later page marks the
                        // end of the feed, removes the loader row and appends the end-of-list
                        // message.
                        if (page == 1) {
                            showEmpty();
                        } else {
                            noMoreData = true;
                            hideLoader();
                            showNoMoreDataMsgInList();
                        }


                    }
                } else if (response.getStatus() != null && response.getStatus().equals("error")) {
                    // Errors only change the screen for page 1. A later page that fails leaves the
                    // rows already shown in place, removes its loader row and steps the page back,
                    // so the next scroll asks for it again. A "timeout" message is shown as no
                    // internet rather than as a server error.
                    if (page == 1) {

                        if (response.getMessage() != null && response.getMessage().equals("timeout"))
                            showNoInternet();
                        else showServerError();
                    } else {
                        hideLoader();
                        page--;
                    }
                }
            } else {
                // A null response only releases the paging guard and the spinner; the screen and
                // page stay unchanged.
                isLoadingFeed = false;
                binding.quizTrendingSwiperefresh.setRefreshing(false);
            }


        });
        // Runs right after the request is made, before any response, so it logs the count as it
        // was before this page.
        Log.d("SHORT_VIDEOS", adapter.getItemCount() + " ");


    }

    /**
     * Removes the adapter's loader row after a later page succeeds, comes back empty or fails.
     */
    private void hideLoader() {
        adapter.hideLoader();
    }

    /**
     * Adds the end-of-list row once a later page comes back empty.
     */
    private void showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg();
    }

    /**
     * Pauses every banner created for the feed and the video at currentItems; onResume resumes
     * only the banners.
     */
    @Override
    public void onPause() {
        super.onPause();

        for (AdView adView : bannersAdsList) {
            adView.pause();
        }

        if (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems) instanceof OneShortVideosAdapter.FeedViewHolder) {
            ((OneShortVideosAdapter.FeedViewHolder) ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems)).pauseVideo();
        }


    }

    /**
     * A pager adapter may call this before the view exists or after it is gone, hence the binding
     * check. Becoming visible plays the current video unless skipFirstNativeAd is set, and
     * becoming hidden pauses it.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (binding != null && binding.list != null) {
            if (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems) instanceof OneShortVideosAdapter.FeedViewHolder) {
                OneShortVideosAdapter.FeedViewHolder vh = ((OneShortVideosAdapter.FeedViewHolder) ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems));
                if (visible) {
                    if (!skipFirstNativeAd) {
                        Utils.Companion.log("play video from skip first native.");
                        vh.playVideo();
                    }
                } else {
                    vh.pauseVideo();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (AdView adView : bannersAdsList) {
            adView.resume();
        }


    }



    /**
     * Public hooks for the host; both act only on the holder at currentItems, and only when that
     * row is laid out as a FeedViewHolder.
     */
    public void pauseVideo() {
        if (binding != null && binding.list != null && ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems) instanceof OneShortVideosAdapter.FeedViewHolder) {

            OneShortVideosAdapter.FeedViewHolder vh = ((OneShortVideosAdapter.FeedViewHolder) ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems));
            if (vh != null) {
                vh.pauseVideo();
            }
        }
    }

    public void playVideo() {
        if (binding != null && binding.list != null && ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems) instanceof OneShortVideosAdapter.FeedViewHolder) {

            OneShortVideosAdapter.FeedViewHolder vh = ((OneShortVideosAdapter.FeedViewHolder) ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems));
            if (vh != null) {
                vh.playVideo();
            }
        }
    }



    /**
     * Requests the first collections page when the tab has a non-empty endpoint; the observer does
     * nothing with the response.
     */
    private void getCollections() {
        if (dashboardItem.getCollectionsApiEndPoint() != null && !dashboardItem.getCollectionsApiEndPoint().equalsIgnoreCase("")) {
            viewModel.getCollection(getActivity(), dashboardItem.getCollectionsApiEndPoint(), AppPreferences.getInstance().getString("language"), 1).observe(getViewLifecycleOwner(), collectionsResponse -> {
            });
        }
    }

    /**
     * Uses the "collections_limit" preference when it is positive and 10 otherwise.
     */
    private int getCollectionOffset() {
        if (AppPreferences.getInstance().getInteger("collections_limit") > 0)
            return AppPreferences.getInstance().getInteger("collections_limit");
        else return 10;
    }

    /**
     * Lists longer than the limit are cut to limit-1 items and a null entry is appended. With a
     * limit of 10 and 15 collections, that leaves 9 items plus null, 10 entries in all.
     */
    private void handleCollectionsResult(List<QuizCollectionItem> collectionsList) {
        if (collectionsList.size() > getCollectionOffset()) {
            collectionsList = collectionsList.subList(0, getCollectionOffset() - 1);
            collectionsList.add(null);
        }
        adapter.addCollections(collectionsList, dashboardItem.getTabName().toLowerCase(), dashboardItem);
    }

    /**
     * Builds the rows for one page: update and broadcast rows, then ad placeholders or banners,
     * each placed ahead of the video at the same index i. For pages after the first, only native
     * placeholders are inserted.
     */
    private void showQuizItems(List<QuizItem> quizItems) {
        if (page > 1)
            hideLoader();



        List<Object> mixedItemsList = new ArrayList<>();

        // The same isAppUpdateAvailable check also decides whether the "UPDATE_APP" row is added
        // on page 1.
        Log.i("UPDATE_AVAILABLE", AuthUtils.isAppUpdateAvailable() + "");


        if (page == 1) {
            if (AuthUtils.isAppUpdateAvailable()) {
                mixedItemsList.add("UPDATE_APP");
                adapter.showUpdateApp();
            }

            if (isBroadcastAvailable()) {
                adapter.showInfo();
            }


            // The two slot flags stay false unless ads are displayed and the matching
            // AppPreferences flags are set.
            boolean isAdslot_1 = false;
            boolean isAdslot_2 = false;


            if (AppConstants.displayAd()) {
                Log.i("APP_SHORTS", AppConstants.displayAd() + " ");

                Log.i("APP_SHORTS", AppPreferences.getInstance().getBoolean("shorts_feature_adslot_1") + " ");

                isAdslot_1 = AppPreferences.getInstance().getBoolean("shorts_feature_adslot_1");
                isAdslot_2 = AppPreferences.getInstance().getBoolean("shorts_feature_adslot_2");
            }


            if (AppConstants.displayAd()) {
                // The offset must be positive, because a zero offset would throw
                // ArithmeticException at the modulo below. Indices restart at 0 on every page.
                int pos = new AppConstants().getShortsNativeAdOffset();

                for (int i = 0; i < quizItems.size(); i++) {
                    // Native path: at index 0 it may add the custom banner marker and the slot-0
                    // placeholder, at index 1 the slot-1 placeholder, and otherwise a slot-0
                    // placeholder when i is a multiple of pos. With pos 5, placeholders land
                    // before items 5 and 10.
                    if (AdsUtils.isShowNativeAd()) {
                        if (i == 0) {
                            if (AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()).equals("true") || AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()).equals("1")) {
                                mixedItemsList.add("CUSTOM_BANNER_AD");
                            }
                            if (isAdslot_1 && !skipFirstNativeAd) {
                                mixedItemsList.add("FLAG_NATIVE_PLACE_HOLDER_0");
                                loadNativeAd0();
                            }
                        } else if (i == 1 && isAdslot_2) {
                            mixedItemsList.add("FLAG_NATIVE_PLACE_HOLDER_1");
                            loadNativeAd1();
                        } else if (i % pos == 0) {
                            mixedItemsList.add("FLAG_NATIVE_PLACE_HOLDER_0");
                            loadNativeAd0();
                        }

                    } else {
                        // Banner path: AdViews are placed before item 0 (slot 1), before item 1
                        // (slot 2) and before every nonzero multiple of pos. loadBannerAd later
                        // finds them by type.
                        if (i == 0 && isAdslot_1)
                            mixedItemsList.add(genAdAt0());
                        else if (i == 1 && isAdslot_2) {
                            mixedItemsList.add(genAdAt1());
                        } else if (i % pos == 0 && i != 0) {
                            mixedItemsList.add(genAdFeed());
                        }
                    }
                    // Each video is added after any ad row chosen for its index, so the feed order
                    // is the ad first and then the video.
                    mixedItemsList.add(quizItems.get(i));
                }
                adapter.addFeedItems(mixedItemsList);

                if (AdsUtils.isShowAd()) {
                    // Page 1 banners are searched from index 0; later pages start at the count
                    // before the append, so older rows are not reloaded.
                    loadBannerAd(0);
                }

            } else {
                mixedItemsList.addAll(quizItems);
                adapter.addFeedItems(mixedItemsList);
            }

        } else {
            if (AppConstants.displayAd()) {


                // Later pages always use native placeholders, whatever AdsUtils.isShowNativeAd
                // returns, and skip index 0. With pos 5 and 12 items, placeholders go before items
                // 5 and 10 of this page.
                int pos = new AppConstants().getShortsNativeAdOffset();


                for (int i = 0; i < quizItems.size(); i++) {
                    Log.i("OFF_SET", i + " " + quizItems.size());

                    if (i != 0) {
                        if (i % pos == 0) {
                            mixedItemsList.add("FLAG_NATIVE_PLACE_HOLDER_0");
                            loadNativeAd0();
                        }
                    }
                    mixedItemsList.add(quizItems.get(i));
                }
                int startIndex = adapter.getItemCount();
                adapter.addFeedItems(mixedItemsList);
                if (AdsUtils.isShowAd()) {
                    loadBannerAd(startIndex);
                }
            } else {
                mixedItemsList.addAll(quizItems);
                adapter.addFeedItems(mixedItemsList);
            }

        }
    }


    /**
     * Shows the broadcast when the flag is set and either no timestamp is stored (0) or at least
     * 48 hours have passed. A timestamp 50 hours old gives 50 >= 48, so it is shown. Any exception
     * results in false.
     */
    private boolean isBroadcastAvailable() {
        boolean isShowBroadcast = false;
        try {

            if (AppPreferences.getInstance().getBoolean("show_broadcast_message")) {
                Long broadcastTimestamp = AppPreferences.getInstance().getLong("show_broadcast_message_timestamp");
                if (broadcastTimestamp == 0l) {
                    isShowBroadcast = true;
                } else if (TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - broadcastTimestamp) >= 48) {
                    isShowBroadcast = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShowBroadcast;
    }


    private LinearLayoutManager feedLayoutManager;

    /**
     * Cleared in onDestroyView, so callbacks that may run later check it for null.
     */
    private FragmentOneShortVideosBinding binding;
    //Banner ad views created for the feed.
    private final ArrayList<AdView> bannersAdsList = new ArrayList<>();

    /**
     * Starts the refresh spinner and attaches the adapter, using the tab name in lower case when
     * dashboardItem is set. The LinearLayoutManager is kept in a field and not attached to the
     * pager.
     */
    private void bindViews() {
        binding.quizTrendingSwiperefresh.setRefreshing(true);


        feedLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        if (dashboardItem != null) {
            adapter = new OneShortVideosAdapter(getContext(), this, dashboardItem.getTabName().toLowerCase(), this);

        } else {
            adapter = new OneShortVideosAdapter(getContext(), this, "Shorts", this);
        }

        // Gives the adapter a reference back to this fragment, in addition to the two listener
        // arguments of the constructor.
        adapter.setOneShortVideosFragmentInstance(this);
        binding.list.setAdapter(adapter);

    }


    //Banner ADS
    private void loadBannerAd(final int index) {

        // The chain stops at the end of the adapter list.
        if (index >= adapter.getItemCount()) {
            return;
        }


        // A set isCancelled flag is consumed here and stops this chain before any ad loads.
        if (isCancelled) {
            isCancelled = false;
            return;
        }

        Object item = adapter.getItem(index);
        if (!(item instanceof AdView)) {
            // The item at the given index isn't an AdView, so just load an ad for
            // the next position.
            loadBannerAd(index + 1);
            return;
        }

        AdView adView = (AdView) item;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e(TAG, "onAdLoaded: ad-loaded " + index);
                // A load moves on to the next position, so a page's banners never load in
                // parallel.
                loadBannerAd(index + 1);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // The previous banner ad failed to load.
                // Call load banner ad again
                super.onAdFailedToLoad(adError);
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to "
                        + "load another." + adError.getCode());
                // A failure also continues the chain and records the error code and message as an
                // ad-failure event.
                loadBannerAd(index + 1);
                AppController.Companion.getInstance().putAdFailureEvent("OneShortVideosFragment", "google_admob", "smart_banner", String.valueOf(adError.getCode()), adError.getMessage());
            }
        });

        // Load the banner ad.
        adView.loadAd(getAdRequest());
    }

    /**
     * A plain request with no targeting, used for banner ads.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder()
                .build();
    }

    /**
     * All three AdView factories make a medium rectangle with a different ad unit resource. Each
     * view is added to bannersAdsList so it is paused, resumed and destroyed with the fragment.
     */
    private AdView genAdAt0() {
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getResources().getString(R.string.quiz_feature_ad_slot_0));

        bannersAdsList.add(adView);
        return adView;
    }

    private AdView genAdAt1() {
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getResources().getString(R.string.quiz_feature_ad_slot_1));

        bannersAdsList.add(adView);
        return adView;
    }

    private AdView genAdFeed() {
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getResources().getString(R.string.quiz_trending_feed_banner_ad_id));

        bannersAdsList.add(adView);
        return adView;
    }


    /**
     * Shows the account-creation dialog when a fragment manager is available; otherwise nothing
     * happens.
     */
    private void showSigninFragment() {
        if (getFragmentManager() != null) {
            CreateUserDialogFragment createUserDialogFragment = CreateUserDialogFragment.newInstance();
            createUserDialogFragment.show(getFragmentManager(), "create_user_fragment");

        }
    }

    /**
     * Called by the adapter through ItemClick, and always opens the sign-in dialog.
     */
    @Override
    public void onClick() {
        showSigninFragment();
    }

    @Override
    public void onSignin(String isAdminVal) {
        Log.e(TAG, "onUpdateResult: " + isAdminVal);
    }

    /**
     * Clears the binding first and then unregisters the receiver registered in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        requireActivity().unregisterReceiver(onComplete);
    }

    /**
     * Destroys every banner and native ad created during the fragment's lifetime, whether or not
     * it was ever shown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        for (AdView adView : bannersAdsList) {
            adView.destroy();
        }
        for (NativeAd nativeAd : mNativeAds) {
            nativeAd.destroy();
        }



    }

    /**
     * Each call replaces adLoader; isLoading below checks this call's own loader. Every
     * native ad received is kept in mNativeAds and destroyed in onDestroy, even when no
     * placeholder is left for it.
     */
    private void loadNativeAd0() {
        // The one-element array lets the callback refer to the loader that is still being built,
        // since a lambda can only capture effectively final variables. Each delivered ad replaces
        // the earliest "FLAG_NATIVE_PLACE_HOLDER_0" row still in the list.
        final AdLoader[] ownLoader = new AdLoader[1];
        adLoader = ownLoader[0] = new AdLoader.Builder(getContext(),
                getResources().getString(R.string.admob_native_shorts_0_id))
                .forNativeAd(nativeAd -> {
                    mNativeAds.add(nativeAd);

                    if (!ownLoader[0].isLoading()) {

                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (adapter.getItem(i) instanceof String && adapter.getItem(i).equals("FLAG_NATIVE_PLACE_HOLDER_0")) {
                                adapter.replaceItem(i, nativeAd);
                                break;
                            }
                        }

                    } else {
                        return;
                    }

                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the failure by logging
                        super.onAdFailedToLoad(loadAdError);

                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to "
                                + "load another." + loadAdError.getCode());
                        AppController.Companion.getInstance().putAdFailureEvent("OneShortVideosFragment", "google_admob", "native", String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                    }
                })
                .build();

        adLoader.loadAd(getAdRequestBuilder());
    }

    /**
     * Works like loadNativeAd0 and uses the same ad unit resource, but fills the earliest
     * "FLAG_NATIVE_PLACE_HOLDER_1" row.
     */
    private void loadNativeAd1() {
        final AdLoader[] ownLoader = new AdLoader[1];
        adLoader = ownLoader[0] = new AdLoader.Builder(getContext(),
                getResources().getString(R.string.admob_native_shorts_0_id))
                .forNativeAd(nativeAd -> {
                    mNativeAds.add(nativeAd);

                    if (!ownLoader[0].isLoading()) {

                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (adapter.getItem(i) instanceof String && adapter.getItem(i).equals("FLAG_NATIVE_PLACE_HOLDER_1")) {
                                adapter.replaceItem(i, nativeAd);
                                break;
                            }
                        }

                    } else {
                        return;
                    }

                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the failure by logging
                        super.onAdFailedToLoad(loadAdError);

                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to "
                                + "load another." + loadAdError.getCode());
                        AppController.Companion.getInstance().putAdFailureEvent("OneShortVideosFragment", "google_admob", "native", String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                    }
                })
                .build();

        adLoader.loadAd(getAdRequestBuilder());
    }

    private AdRequest getAdRequestBuilder() {
        return new AdRequest.Builder().build();
    }

    /* User interactions*/
    @Override
    public void onUserWantsTo(Object info, int atPos, String action) {

        if (info instanceof QuizItem) {
            QuizItem quizItem = (QuizItem) info;
            switch (action) {
                case "like_short":
                    addLikeTo(quizItem, atPos);
                    Utils.Companion.log("OneshortVideoFragment like");

                    break;
                case "follow_studio":
                    followStudio(quizItem, atPos);
                    Utils.Companion.log("OneShoortVideoFragment follow Studio.");
                    break;
                case "view_comments":
                    Utils.Companion.log("OneshortVideoFragment ACTION_COMMENTS");

                    openCommentsFor(quizItem, atPos);
                    break;
                case "add_view_to_quiz":
                    Utils.Companion.log("add view to " + quizItem.getTitle());
                    mViewModel.sendQuizViewInfo(quizItem.getQuizId());
                    break;
                case "dislike_short":
                    Utils.Companion.log("OneshortVideoFragment ACTION_DISLIKE_SHORT");

                    dislikeShort(quizItem, atPos);
                    break;
                case "save_short":
                    Utils.Companion.log("OneshortVideoFragment ACTION_SAVE_SHORT");

                    saveShort(quizItem, atPos);
                    break;
                case "share_short":
                    Utils.Companion.log("OneshortVideoFragment ACTION_SHARE");
                    videoTobeSaveOrDownload = quizItem;

                    // With storage permission the share is counted and the download starts at
                    // once; otherwise checkPermissions asks, and the download begins only on a
                    // grant.
                    if (PermissionHandling.INSTANCE.storagePermissionAvailable(requireContext())) {
                        Utils.Companion.updateSharesInDb(rateAppDao);
                        startDownload(quizItem);
                    } else {
                        checkPermissions();
                    }
                    Utils.Companion.log("user wants to share.");
                    break;
                case "view_studio":
                    Utils.Companion.log("OneshortVideoFragment ACTION_VIEW_STUDIO");
                    openStudio(quizItem, atPos);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the studio screen with request code 100, which onActivityResult matches.
     */
    private void openStudio(QuizItem quizItem, int atPos) {
        Intent intent = new Intent(getContext(), StudioDetailActivity.class);
        intent.putExtra("sudioDetail", quizItem.getStudio_info());
        startActivityForResult(intent, 100);
    }

    /**
     * Only a result of 101 for request 100 with data is read, and the follow state it carries is
     * logged only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == 101) {
                if (data != null) {
                    StudioFollow studioFollow = (StudioFollow) data.getSerializableExtra("studioFollow");
                    Utils.Companion.log("onShortVideoFragment onresult " + studioFollow.isFollowing());
                }
            }
        }

    }

    /**
     * Signed-out users get the login sheet in the child fragment manager instead; after login,
     * onSigninResult reloads the feed.
     */
    private void dislikeShort(QuizItem quizItem, int atPos) {
        if (new AuthUtils().isUserLogin()) {
            updateDislikeFor(quizItem, atPos);
        } else {
            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getChildFragmentManager(), loginFragment.getTag());
        }
    }

    /**
     * The flag sent is quizItem.getDisliked() as it stands, so the item's current state decides
     * the request. Each call adds another observer to the repository event for as long as the
     * fragment lives, and success is not acted on.
     */
    private void updateDislikeFor(QuizItem quizItem, int atPos) {
        DisLikeVideoRepo disLikeVideoRepo = DisLikeVideoRepo.getInstance(APIInterceptor.get());
        if (quizItem.getDisliked()) {
            Log.d("DISLIKE", quizItem.getDisliked() + " ");
            disLikeVideoRepo.updateDisLikeForVideo(quizItem.getQuizId(), true);

            disLikeVideoRepo.getDislikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {

                    }
                }
            });

        } else {
            Log.d("REMOVE_DISLIKE", quizItem.getLiked() + " ");
            disLikeVideoRepo.updateDisLikeForVideo(quizItem.getQuizId(), false);

            disLikeVideoRepo.getDislikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {

                    }
                }
            });
        }
    }

    /**
     * Follows the same login gate as dislike and like.
     */
    private void saveShort(QuizItem quizItem, int atPos) {
        if (new AuthUtils().isUserLogin()) {
            updateSaveFor(quizItem, atPos);
        } else {
            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getChildFragmentManager(), loginFragment.getTag());
        }
    }

    /**
     * Sends quizItem.getSaved() as the flag. On success, true shows the toast "saved" and false
     * shows the server message, and each call adds another observer.
     */
    private void updateSaveFor(QuizItem quizItem, int atPos) {
        DisLikeVideoRepo disLikeVideoRepo = DisLikeVideoRepo.getInstance(APIInterceptor.get());
        if (quizItem.getSaved()) {
            Log.d("SAVE", quizItem.getSaved() + " ");
            disLikeVideoRepo.updateSaveForVideo(quizItem.getQuizId(), true);

            disLikeVideoRepo.getSaveEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                        Toast.makeText(getContext(), "saved", Toast.LENGTH_SHORT).show();

                    }
                }
            });

        } else {
            Log.d("SAVE", quizItem.getSaved() + " ");
            disLikeVideoRepo.updateSaveForVideo(quizItem.getQuizId(), false);

            disLikeVideoRepo.getSaveEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                        Toast.makeText(getContext(), videoDetailResponseResource.message, Toast.LENGTH_SHORT).show();

                    }
                }
            });
        }
    }

    /**
     * The file name comes from the cleaned title plus quiz id with ".mp4". If the file already
     * exists, the chooser opens at once; otherwise the video is downloaded and the completion
     * receiver opens the chooser.
     */
    private void startDownload(QuizItem quizItem) {


        File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/ShortsApp/ShortsApp Videos");
        // mkdirs creates any missing parent folders and returns false when they already exist,
        // which is harmless here.
        file.mkdirs();
        File shareFileUri = new File(file, getCleanName(quizItem.getTitle() + quizItem.getQuizId()) + ".mp4");
        this.sharedVideo = quizItem;
        this.shareFileUri = shareFileUri;

        downloadDialog.show();
        downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Only a new download shows the progress texts and the hide button; the dialog cannot be
        // cancelled by touch, only dismissed through that button.
        if (!shareFileUri.exists()) {
            downloadDialog.hideTextView.setVisibility(View.VISIBLE);

            downloadDialog.hideTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadDialog.dismiss();

                }
            });

            downloadDialog.setCancelable(false);
            downloadDialog.msgTextView.setText(getResources().getString(R.string.yourvideosharing));
            downloadDialog.filenameTextView.setText(sharedVideo.getTitle());


            // The URI is not kept. The call throws IllegalArgumentException when the file lies
            // outside the provider's configured paths, which happens before anything is enqueued.
            FileProvider.getUriForFile(getActivity(), "app.com.brochill.fileprovider", shareFileUri);


            String url = quizItem.getVideoUrl();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(quizItem.getTitle())// Title of the Download Notification
                    .setDescription("Downloading")// Description of the Download Notification
                    .setMimeType(getMimeFromFileName(shareFileUri.getAbsolutePath()))// MIME type of the destination file
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(Uri.fromFile(shareFileUri))
                    .setAllowedOverMetered(true) // Set if download is allowed on Mobile network
                    .setAllowedOverRoaming(true); // Set if download is allowed on roaming network
            DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            // The saved id lets the receiver and the polling thread tell this download apart from
            // others.
            downloadId = dm.enqueue(request);


            // Polls DownloadManager off the main thread and posts progress to the dialog on the UI
            // thread. The loop ends once the row reports success or failure, or is gone.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    boolean downloading = true;

                    // Poll the download progress until it finishes
                    while (downloading) {

                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(downloadId);

                        Cursor cursor = dm.query(q);
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            int bytes_downloaded = cursor.getInt(cursor
                                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                                downloading = false;
                            }

                            // 100L makes the multiplication long, so large byte counts do not
                            // overflow int. For 3,000,000 of 12,000,000 bytes the result is 25. A
                            // total that is not yet known (zero or negative) shows 0.
                            final int dl_progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100L) / bytes_total) : 0;

                            // Skips the UI update once the fragment is detached; the loop keeps
                            // polling until the status is final.
                            if (getActivity() != null)
                                getActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        Utils.Companion.log("percentage: " + dl_progress);
                                        if (downloadDialog.isShowing()) {
                                            downloadDialog.percentageTextView.setText(dl_progress + "%");
                                            downloadDialog.percentageProgressBar.setProgress(dl_progress);

                                        }

                                    }
                                });

                        } else {
                            // The row is gone, e.g. the user removed the download.
                            downloading = false;
                        }
                        // Closed on every pass, because each pass opens a new cursor.
                        cursor.close();


                    }


                }
            }).start();

        } else {
            openSharePage(quizItem, shareFileUri);
        }
    }

    /**
     * Replaces each run of characters other than ASCII letters and digits with one space. "Hi!
     * There?ab1" becomes "Hi There ab1".
     */
    private String getCleanName(String name) {
        return name.replaceAll("[^a-zA-Z0-9]+", " ");
    }

    /**
     * Signed-in users get either the disabled notice or a new comments panel. Signed-out users get
     * a login sheet whose callback calls this method again with the same item and position.
     */
    private void openCommentsFor(QuizItem quizItem, int atPos) {
        if (new AuthUtils().isUserLogin()) {

            // Either flag is enough: a nonzero isCommentsDisabled or a true isIscommentDisable.
            if (quizItem.isCommentsDisabled() != 0 || quizItem.isIscommentDisable()==true) {
                //show disabled by owner comment fragment.
                disabledCommentsFragment = new DisabledFragment(true, new CommentListener() {
                    @Override
                    public void onClose() {
                        requireActivity().getSupportFragmentManager().popBackStack();
                    }
                });
                disabledCommentsFragment.setRemKeys(remKeys);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.commentFragmentContainer, disabledCommentsFragment);
                fragmentTransaction.addToBackStack("dashboard");
                fragmentTransaction.commit();
            } else {
                // A panel that is already open is kept, so a second request does nothing until its
                // onClose clears the field.
                if (videoCommentsFragment == null) {
                    // Seeds the panel with the item's current comment total.
                    Data data = new Data();
                    data.setTotalComments(quizItem.getTotalComments());
                    commentQuizid = quizItem.getQuizId();
                    videoCommentsFragment = new VideoCommentsFragment(quizItem.getQuizId(), false, data, quizItem.getTotalComments(), new CommentListener() {
                        @Override
                        public void onClose() {
                            requireActivity().getSupportFragmentManager().popBackStack();
                            videoCommentsFragment = null;
                        }
                    }, "video", true);
                    videoCommentsFragment.setReplyListener(this);
                    setupConfig();

                    // Writes each new total back to the item and to the holder at atPos.
                    // Exceptions are ignored, so a destroyed view or a row that is not a
                    // FeedViewHolder just skips the on-screen update.
                    videoCommentsFragment.totalCommentsLiveData.observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {
                            quizItem.setTotalComments(integer);
                            try {
                                OneShortVideosAdapter.FeedViewHolder vh = ((OneShortVideosAdapter.FeedViewHolder) ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(atPos));
                                if (vh != null) {
                                    vh.updateCommentCount(integer);
                                }
                            } catch (Exception e) {
                            }

                            Utils.Companion.log("total comments from OneShortVideosFragment:" + integer);
                        }
                    });

                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.commentFragmentContainer, videoCommentsFragment);
                    fragmentTransaction.addToBackStack("comment");
                    fragmentTransaction.commit();
                }
            }
        } else {
            loginFragment = LoginFrag.newInstance(this, new LoginFrag.ForCommentSection() {
                @Override
                public void openCommentSection() {
                 openCommentsFor(quizItem, atPos);
                }
            });
            // This login sheet uses the parent fragment manager, while the other login prompts use
            // the child manager.
            loginFragment.show(getParentFragmentManager(), loginFragment.getTag());
        }
    }

    /**
     * Retries every 500 ms until both remKeys and the comment panel exist, and stops once the panel
     * is closed or the fragment is removed. A retry runs on the Timer's thread, so the keys may be
     * set from there rather than from the main thread.
     */
    private void setupConfig() {
        if (remKeys != null && this.videoCommentsFragment != null) {
            this.videoCommentsFragment.setRemKeys(remKeys);
        } else {
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Cancelling inside run ends this Timer's thread after its single task; each
                    // retry creates a new Timer.
                    timer.cancel();
                    if (isAdded() && videoCommentsFragment != null) setupConfig();
                }
            };
            timer.schedule(timerTask, 500);

        }
    }

    /**
     * Counts the share, builds the text and starts a chooser with the file attached. The text is
     * shareDescription plus the item's share text, otherwise the default from remKeys, otherwise a
     * fixed fallback; with no shareDescription only the fallback is sent.
     */
    private void openSharePage(QuizItem quizItem, File file) {
        mViewModel.sendQuizShareInfoUnCustomFile(quizItem.getQuizId(), "file", "others");

        if (this.shareDescription != null)
            if (quizItem.getShareText() != null) {
                shareMessage = shareDescription + "\n" + quizItem.getShareText();
            } else if (remKeys.getDefShareLink() != null && !remKeys.getDefShareLink().equalsIgnoreCase("")) {
                shareMessage = shareDescription + "\n" + remKeys.getDefShareLink();
            } else {
                shareMessage = shareDescription + "\n" + "https://shortsapp.example/";
            }
        else {
            shareMessage = "https://shortsapp.example/";
        }

        Uri shareUri;
        // From API 24 on, passing a file URI to another app throws FileUriExposedException, so a
        // content URI from the FileProvider is used there instead.
        if (Build.VERSION.SDK_INT >= 24) {
            shareUri = FileProvider.getUriForFile(getContext(), "app.com.brochill.fileprovider", file);
        }else {
            shareUri = Uri.fromFile(file);
        }
        Log.d("FILE_SHARE", shareUri.toString());
        Log.d("FILE_SHARE", shareMessage);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        // The MIME type is guessed from the URI's file name, and the read-grant flag lets the
        // receiving app open the content URI.
        shareIntent.setDataAndType(shareUri,
                URLConnection.guessContentTypeFromName(shareUri.toString()));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(shareIntent, "Share using.."));
    }

    /**
     * Same login gate as the other actions; signed-in users go straight to updateLikeFor.
     */
    private void addLikeTo(QuizItem quizItem, int atPos) {
        if (new AuthUtils().isUserLogin()) {
            updateLikeFor(quizItem, atPos);
        } else {
            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getChildFragmentManager(), loginFragment.getTag());
        }
    }

    /**
     * Signed-out users get the login sheet instead of a follow request.
     */
    private void followStudio(QuizItem quizItem, int atPos) {
        if (new AuthUtils().isUserLogin()) {
            updateFollowStudio(quizItem, atPos);
        } else {
            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getChildFragmentManager(), loginFragment.getTag());
        }
    }

    /**
     * Sends quizItem.getLiked() to the repository and passes the same flag to the rate-app
     * counter. Each call adds another observer to the like event.
     */
    private void updateLikeFor(QuizItem quizItem, int atPos) {
        DisLikeVideoRepo disLikeVideoRepo = DisLikeVideoRepo.getInstance(APIInterceptor.get());
        if (quizItem.getLiked()) {
            Log.d("LIKE", quizItem.getLiked() + " ");
            disLikeVideoRepo.updateLikeForVideo(quizItem.getQuizId(), true);

            disLikeVideoRepo.getLikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {


                    }
                }
            });
            Utils.Companion.updateLikeForAppRate(true, rateAppDao);

        } else {
            Log.d("REMOVE_LIKE", quizItem.getLiked() + " ");
            disLikeVideoRepo.updateLikeForVideo(quizItem.getQuizId(), false);

            disLikeVideoRepo.getLikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {

                    }
                }
            });
            Utils.Companion.updateLikeForAppRate(false, rateAppDao);

        }
    }

    /**
     * The studio id comes from the item's studio info, and the flag is
     * quizItem.getFollowingStudio(). A true flag observes the follow event and a false flag
     * observes the unfollow event, and both only log on success.
     */
    private void updateFollowStudio(QuizItem quizItem, int atPos) {
        FollowRespository followRespository = FollowRespository.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        if (quizItem.getFollowingStudio()) {
            Log.d("FOLLOW", quizItem.getFollowingStudio() + " ");
            followRespository.updateFollowFroStudio(quizItem.getStudio_info().getStudio_id(), true);

            followRespository.getFollowEvent().observe(this, new Observer<Resource<StudioFollowResponse>>() {
                @Override
                public void onChanged(Resource<StudioFollowResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                        Utils.Companion.log("follow succcess.");
                    }
                }
            });

        } else {
            Log.d("REMOVE FOLLOW", quizItem.getFollowingStudio() + " ");
            followRespository.updateFollowFroStudio(quizItem.getStudio_info().getStudio_id(), false);

            followRespository.getUnFollowEvent().observe(this, new Observer<Resource<StudioFollowResponse>>() {
                @Override
                public void onChanged(Resource<StudioFollowResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                        Utils.Companion.log("unfollowSucccess.");
                    }
                }
            });
        }
    }


    /**
     * Runs only when this fragment opened a login sheet; it closes the sheet and reloads the feed,
     * so like and save states are fetched again for the signed-in user.
     */
    @Override
    public void onSigninResult(String loginResponse) {

        if (loginFragment != null) {
            loginFragment.dismiss();
            Toast.makeText(getContext(), "Sign In Success", Toast.LENGTH_SHORT).show();
            refreshShorts();
        }
    }

    /**
     * Runs the swipe-refresh listener directly, which resets the paging state and reloads page 1.
     */
    private void refreshShorts() {

        swipeRefreshListener.onRefresh();
    }


    /**
     * Parses the remote-config JSON into VideoREMKeys. On a JSONException only a log is written,
     * and remKeys and shareDescription stay null.
     */
    private void setupRemoteConfigData() {
        try {
            JSONObject json = new JSONObject(RemoteConfigSingleton.videoRemConfig);
            VideoREMKeys remConfig = new VideoREMKeys();
            remConfig.setConfig(json);
            this.setVideoDetails(remConfig);

        } catch (JSONException e) {
            Utils.Companion.log("REM_CONFIG JSON ERROR" + e);
        }

    }

    /**
     * The stored locale is used as a regex pattern against "en", so "en" selects the English share
     * text and a value such as "en-US" does not match, which selects getTeShareText.
     */
    private void setVideoDetails(VideoREMKeys videoREF_keys) {
        this.remKeys = videoREF_keys;
        adapter.setButtonLayouts(videoREF_keys);
        if ("en".matches(AppPreferences.getInstance().getString("locale"))) {
            this.shareDescription = videoREF_keys.getEnShareText();
        } else {
            this.shareDescription = videoREF_keys.getTeShareText();
        }
    }

    /**
     * Adds a reply panel above the comments panel; each new reply count updates that comment at
     * the given position. videoCommentsFragment must still be open when this is called.
     */
    @Override
    public void onUserWantsReply(CommentItem commentItem, boolean pinToTop, int position) {
        this.videoCommentReplyFragment = new VideoCommentReplyFragment(commentQuizid, pinToTop, commentItem, videoCommentsFragment, position);
        videoCommentReplyFragment.replyCountLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                videoCommentsFragment.updateComment(commentItem, integer, position);
            }
        });
        videoCommentReplyFragment.setRemKeys(remKeys);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.commentFragmentContainer, videoCommentReplyFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Stores the flag; when it is true, it also pauses the holder at position 0 rather than the
     * one at currentItems.
     */
    public void skipFirstNativeAd(boolean skipFirstNativeAd) {
        this.skipFirstNativeAd = skipFirstNativeAd;

        if (skipFirstNativeAd && this.adapter != null) {
            if (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(0) instanceof OneShortVideosAdapter.FeedViewHolder) {
                OneShortVideosAdapter.FeedViewHolder vh = ((OneShortVideosAdapter.FeedViewHolder) ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(0));
                if (vh != null)
                    vh.pauseVideo();
            }
        }
    }

    /**
     * Pauses only the holder at position 0, so a video further down the list is paused by onPause
     * instead.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (this.adapter != null) {
            if (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(0) instanceof OneShortVideosAdapter.FeedViewHolder) {
                OneShortVideosAdapter.FeedViewHolder vh = ((OneShortVideosAdapter.FeedViewHolder) ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(0));
                if (vh != null)
                    vh.pauseVideo();
            }
        }
    }

    /**
     * Stores the parent quizzes fragment supplied by the caller.
     */
    public void mainFragInstance(QuizzesFragment quizzesFragment) {
        this.quizzesFragment = quizzesFragment;
    }

    /**
     * PermissionHandling decides the route. When its callback reports true, the launcher asks for
     * the returned permission; otherwise EasyPermissions shows a rationale for read and write
     * storage, using the stored message or a built-in text when none is stored.
     */
    public void checkPermissions() {
        final String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHandling.INSTANCE.getMediaPermission(Permissions.MEDIA, (aBoolean, s) -> {
            if (aBoolean) {
                requestPermission.launch(s);
            } else {
                String storage_perm_message = AppPreferences.getInstance().getString("storage_perm_message");
                if (storage_perm_message == null || storage_perm_message.isEmpty()) {
                    storage_perm_message = "Permission to write file (storage) is required. We cannot create or download video if you do not allow permission. Please go to settings and allow Storage permission.";
                }
                EasyPermissions.requestPermissions(this,
                        storage_perm_message,
                        RC_GALLERY,
                        perms);
            }

            return null;
        });
    }

    /**
     * Forwards the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Repeats the launcher's grant path: it counts the share and downloads the pending video, or
     * logs when there is none.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (videoTobeSaveOrDownload != null) {
            Utils.Companion.updateSharesInDb(rateAppDao);
            startDownload(videoTobeSaveOrDownload);
        } else {
            Utils.Companion.log("videoTobeSaveOrDownload is null");
        }
    }

    /**
     * When the user has chosen not to be asked again, only the system app-settings dialog remains,
     * so it is shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    /*
    * Get MIME from File name
    * */
    private String getMimeFromFileName(String fileUrl) {
        String webpageUrl = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(webpageUrl);
    }
}
