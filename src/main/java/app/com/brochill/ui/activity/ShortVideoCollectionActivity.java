/*
 * Shows one collection's short videos as a vertically paged feed. getFeed fetches numbered pages
 * through QuizViewModel, showQuizItems mixes native-ad placeholder strings into each page, and
 * loadBannerAd then walks the new rows, loading banner AdViews one at a time. ViewPager2 callbacks
 * play the settled video, pause it while dragging and request the next page four rows before the
 * end; they share page, noMoreData and isLoadingFeed with getFeed and onRefresh. Adapter taps
 * (like, dislike, save, share, follow, comments, report) lead to repository calls, with a login
 * dialog first when nobody is signed in. Sharing downloads the file with DownloadManager and opens
 * the share chooser once the download completes.
 */
package app.com.brochill.ui.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.com.brochill.CustomDialogListView;
import app.com.brochill.R;
import app.com.brochill.customlottie.CustomLottieAnim;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.dao.RateAppDao;
import app.com.brochill.databinding.ActivityShortVideoCollectionBinding;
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
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.network.model.ReportItem;
import app.com.brochill.network.model.ReportSuggestionResponse;
import app.com.brochill.network.model.StudioFollowResponse;
import app.com.brochill.network.model.VideoREMKeys;
import app.com.brochill.network.model.quiz_details.VideoDetailResponse;
import app.com.brochill.network.model.shortquizzes.QuizCollectionItemV2;
import app.com.brochill.network.model.video_quiz.Data;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.repository.CommentRepo;
import app.com.brochill.repository.DisLikeVideoRepo;
import app.com.brochill.repository.FollowRespository;
import app.com.brochill.repository.ReportSuggestionRepo;
import app.com.brochill.ui.adapter.QuizAdapterNew;
import app.com.brochill.ui.adapter.ShortVideosAdapter;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.ui.dialogFragments.DownloadDialog;
import app.com.brochill.ui.fragments.DisabledFragment;
import app.com.brochill.ui.fragments.LoginFrag;
import app.com.brochill.ui.fragments.QuizzesFragment;
import app.com.brochill.ui.fragments.StudioFollow;
import app.com.brochill.ui.fragments.VideoCommentReplyFragment;
import app.com.brochill.ui.fragments.VideoCommentsFragment;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.TinyDB;
import app.com.brochill.util.Utils;
import app.com.brochill.util.helpers.CommentClickedListener;
import app.com.brochill.util.helpers.FollowButtonListener;
import app.com.brochill.util.helpers.ShortVideosActionListener;
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel;
import app.com.brochill.viewmodel.viewmodel.QuizViewModel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity itself is the listener for adapter item clicks and action taps, sign-in results,
 * comment replies and reports, storage permission results and follow buttons, which is why
 * bindViews passes it several times into the ShortVideosAdapter constructor.
 */
public class ShortVideoCollectionActivity extends CustomBaseActivity implements ShortVideosAdapter.ItemClick,
        CreateUserDialogFragment.OnFormSubmit, ShortVideosActionListener, LoginFrag.SocialLoginResult, CommentClickedListener, EasyPermissions.PermissionCallbacks, FollowButtonListener, QuizAdapterNew.AdapterListener {

    private static final String TAG = "ShortVideoCollectionActivity";
    private ActivityShortVideoCollectionBinding binding;
    private ShortVideosAdapter adapter;
    private QuizViewModel viewModel;
    private SwipeRefreshLayout.OnRefreshListener swipeRefreshListener;
    /**
     * Every native ad delivered by loadNativeAd0 or loadNativeAd1 is kept here, whether or not it
     * found a placeholder row, so that onDestroy can destroy each one.
     */
    private final List<NativeAd> mNativeAds = new ArrayList<>();
    private AdLoader adLoader;
    /**
     * Each AdView built by the genAd methods is registered here; onPause, onResume and onDestroy
     * pause, resume and destroy every entry in turn.
     */
    private final ArrayList<AdView> bannersAdsList = new ArrayList<>();
    private VideoCommentsFragment videoCommentsFragment;
    private final int scrollOutItems = 0;
    private LoginFrag loginFragment;
    /**
     * Video and target file of the latest startDownload call. The completion receiver reads these
     * fields when the download ends, so a later share replaces what the receiver hands to the
     * chooser.
     */
    private QuizItem sharedVideo;
    private File shareFileUri;
    /**
     * Text placed in EXTRA_TEXT of the share intent; each openSharePage or openSharePageReceiver
     * call builds it again.
     */
    private String shareMessage;
    /**
     * Share prefix that setVideoDetails picks by locale. It stays null when the remote config
     * fails to parse, and the share text is then the fixed site link alone.
     */
    private String shareDescription;
    private VideoCommentReplyFragment videoCommentReplyFragment;
    /**
     * Remote-config keys set by setVideoDetails; the share methods read its default share link,
     * and the reply fragment receives it.
     */
    VideoREMKeys remKeys;
    private CreateVideoViewModel mViewModel;
    /**
     * 1-based page index sent with each feed request. onCreate and onRefresh set it to 1, and the
     * pager callback increments it before fetching more. Many checks compare it with 1 to tell the
     * first page apart from appended pages.
     */
    int page = 1;

    String shareVariant = "";
    int pixelOffset = 0;

    boolean isAnimStart = false;
    String currentPage = "";

    /**
     * Set when a page after the first comes back empty. While it is true, the pager callback no
     * longer increments page or fetches; onRefresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * True while no comments overlay is open, so back leaves for the dashboard. Opening comments
     * sets it false so that the next back press goes to the fragment back stack instead, and
     * onBackPressed then sets it true again.
     */
    private boolean isClicked = true;
    private boolean isScrolling = false;
    /**
     * Index of the current pager page, captured in onPageSelected; the scroll-state handler,
     * playVideo and pauseVideo look up the holder at this index.
     */
    private int currentItems = 0;
    private int totalItems = 0;
    /**
     * True from onCreate until the first feed response clears it. While it is true, loadBannerAd
     * returns at once and clears it, so one start of the banner chain is dropped.
     */
    private boolean isCancelled = false;
    /**
     * Guards against duplicate page fetches. getFeed and the pager callback set it, and the feed
     * observer clears it on any response, including a null one.
     */
    private boolean isLoadingFeed = false;
    /**
     * Video the user asked to share, kept so that the download can start from onPermissionsGranted
     * after the storage permission request returns.
     */
    private QuizItem videoTobeSaveOrDownload;
    private DownloadDialog downloadDialog;
    /**
     * Id returned by DownloadManager.enqueue. The polling thread queries by it, and the completion
     * receiver ignores broadcasts for any other id; a second download overwrites it.
     */
    private long downloadId;
    /**
     * Native ad preloaded in onCreate for the download dialog; while it is null,
     * checkAndDisplayProgressAd hides the ad frame instead.
     */
    private NativeAd nativeAdForProgressBar;
    private ProgressDialog pd;
    private RateAppDao rateAppDao;
    private DisabledFragment disabledFragment;
    /**
     * Video whose studio screen openStudio opened last; onActivityResult applies the returned
     * follow state to it.
     */
    private QuizItem currentVideo = new QuizItem();
    /**
     * -2 means no studio screen has been opened from here, and onActivityResult then skips the
     * update.
     */
    private int currentVidPos = -2;
    /**
     * Supplied through mainFragInstance. playVideo and the drag and idle handling in the pager
     * callback act only when it is non-null and its isShortTab is true.
     */
    private QuizzesFragment quizzesFragment;
    /**
     * Cleared by onRefresh and set by skipFirstNativeAd, which also pauses the video at position 0
     * when the value is true.
     */
    private boolean skipFirstNativeAd = false;
    /**
     * Request code passed to EasyPermissions when asking for the storage permissions.
     */
    private final int RC_GALLERY = 1222;

    private final List<QuizCollectionItemV2> quizCollectionItemV2List = new ArrayList<>();
    /**
     * Collection id from the collectionId extra. getFeed trims it into the feed endpoint, so it
     * must be set before the first fetch.
     */
    public String selectedId = "";
    /**
     * Title extra that bindViews shows in textView17, which is why onCreate reads it before that
     * call.
     */
    public String collectionName = "";

    /**
     * Sets up in a fixed order: first the binding and extras, then bindViews creates the adapter
     * that setupRemoteConfigData and the pager callbacks use, and last come the view models,
     * listeners and first fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_short_video_collection);

        // DAO handed to Utils whenever a share or like is recorded for the app-rating logic.
        rateAppDao = AppDatabase.getsInstance(this).rateAppDao();

        selectedId = getIntent().getStringExtra("collectionId");
        collectionName = getIntent().getStringExtra("title");

        // bindViews must run before setupRemoteConfigData, because setVideoDetails calls
        // adapter.setButtonLayouts on the adapter that bindViews creates.
        bindViews();
        setupRemoteConfigData();

        isCancelled = true;
        // QuizViewModel loads the feed and the custom ads; CreateVideoViewModel reports views and
        // shares.
        viewModel = ViewModelProviders.of(this, Injector.quizViewFactory(this)).get(QuizViewModel.class);
        mViewModel = ViewModelProviders.of(this, Injector.createVideoFactory(this)).get(CreateVideoViewModel.class);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The listener turns the spinner on itself because refreshShorts invokes it directly after
        // sign-in, when no swipe gesture has shown the indicator.
        swipeRefreshListener = () -> {
            binding.quizTrendingSwiperefresh.setRefreshing(true);
            onRefresh();
        };
        binding.quizTrendingSwiperefresh.setOnRefreshListener(swipeRefreshListener);

        // ViewPager2 keeps its pages in a RecyclerView that is its first child, which is why these
        // callbacks cast getChildAt(0) to look up holders.
        binding.list.registerOnPageChangeCallback(
                new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        // The row count is read again on every scroll callback because pages and
                        // ad placeholders keep being appended.
                        totalItems = binding.list.getAdapter().getItemCount();

                        // The next page is requested when the first visible position is exactly
                        // four rows from the end; for example, with 20 rows this happens at
                        // position 16. isLoadingFeed stays true until the response arrives, so
                        // further callbacks at that position fetch nothing. Once noMoreData is
                        // set, the flag is raised without a fetch, and only a refresh's feed
                        // response clears it again.
                        if (!isLoadingFeed && (totalItems - 4 == position)) {
                            //It is time to fetch new data....single fetch
                            isLoadingFeed = true;
                            isScrolling = false;
                            if (!noMoreData) {
                                ++page;
                                getFeed();
                            }
                        }

                        if (adapter.getItemCount() > 0 && adapter.getItem(position) instanceof ShortVideosAdapter.FeedViewHolder) {
                            ((ShortVideosAdapter.FeedViewHolder) adapter.getItem(position)).pauseVideo();
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Records the selected page and starts its video.
                        // findViewHolderForAdapterPosition gives null for a row that is not laid
                        // out yet, and instanceof is false on null, so nothing plays in that case.
                        currentItems = binding.list.getCurrentItem();
                        if (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(position) instanceof ShortVideosAdapter.FeedViewHolder) {
                            ((ShortVideosAdapter.FeedViewHolder) (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(position))).playVideo();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        // State 1 is ViewPager2's SCROLL_STATE_DRAGGING and 0 is
                        // SCROLL_STATE_IDLE. A drag pauses the current video and settling on a
                        // video row plays it, but both branches act only on the short tab.
                        if (state == 1 && quizzesFragment != null && quizzesFragment.isShortTab()) {

                            if (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems) instanceof ShortVideosAdapter.FeedViewHolder) {
                                Log.i("TAG", "SCROLLING 1 video" + state);
                                ((ShortVideosAdapter.FeedViewHolder) (((RecyclerView) binding.list.getChildAt(0))
                                        .findViewHolderForAdapterPosition(currentItems))).pauseVideo();
                            }
                        } else if (state == 0 && quizzesFragment != null && quizzesFragment.isShortTab()) {
                            if (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems) instanceof ShortVideosAdapter.FeedViewHolder) {
                                Log.i("TAG", "SCROLLING 2 video" + state);

                                ShortVideosAdapter.FeedViewHolder viewHolder =
                                        ((ShortVideosAdapter.FeedViewHolder) (((RecyclerView) binding.list.getChildAt(0))
                                                .findViewHolderForAdapterPosition(currentItems)));

                                // The title and back button are hidden while a non-video row is
                                // current, and they are shown again here when the pager settles on
                                // a video.
                                if (binding.textView17.getVisibility() == View.GONE) {
                                    binding.textView17.setVisibility(View.VISIBLE);
                                }
                                if (binding.ivBack.getVisibility() == View.GONE) {
                                    binding.ivBack.setVisibility(View.VISIBLE);
                                }
                                viewHolder.playVideo();
                                // A view is reported on every settle on a video row, including
                                // settling back onto the same row after a drag that did not change
                                // the page.
                                mViewModel.sendQuizViewInfo(viewHolder.item.getQuizId());
                                viewHolder.moveTitle();
                            }
                        } else if (!(((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems) instanceof ShortVideosAdapter.FeedViewHolder)) {
                            // Reached in the settling state, or whenever the short-tab test fails.
                            // A non-video row (an ad, placeholder or marker) at the current index
                            // hides the title and back button; the else branch below shows them
                            // for a video row.
                            if (binding.textView17.getVisibility() == View.VISIBLE) {
                                binding.textView17.setVisibility(View.GONE);
                            }
                            if (binding.ivBack.getVisibility() == View.VISIBLE) {
                                binding.ivBack.setVisibility(View.GONE);
                            }
                        } else {
                            if (binding.textView17.getVisibility() == View.GONE) {
                                binding.textView17.setVisibility(View.VISIBLE);
                            }
                            if (binding.ivBack.getVisibility() == View.GONE) {
                                binding.ivBack.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
        );

        // Without a connection the feed is not requested at all, and the no-internet panel with
        // its retry button is shown instead.
        if (new NetworkConnectionHelper().connectionStatus(this)) {
            page = 1;
            // Custom banner ads are requested when the CustomAdBanner preference holds the text
            // true or 1. The result only lands in customAdModel, which getFeed later copies into
            // preferences.
            if (AppPreferences.getInstance().getString("CustomAdBanner").equals("true") || AppPreferences.getInstance().getString("CustomAdBanner").equals("1")) {
                loadCustomBannerAds();
            }
            getFeed();
        } else {
            handleNoInternet();
        }
        AppController application = (AppController) getApplication();
        Tracker mTracker = AppController.Companion.getDefaultTracker();
        AnalyticsHelper analyticsHelper = new AnalyticsHelper();
        // While currentPage still holds its initial empty string, the screen is logged as ": Quiz
        // Feed".
        analyticsHelper.logScreenView(mTracker, this.getClass().getSimpleName(), currentPage + ": Quiz Feed");


        // One progress dialog and one download dialog are created per activity and reused for
        // every share.
        pd = new ProgressDialog(this);
        downloadDialog = new DownloadDialog(this);
        // The progress ad is preloaded only when the showAdWhileDownloading preference allows it,
        // so that it can be ready when a download dialog opens.
        if (AppPreferences.getInstance().showAdWhileDownloading()) {
            loadNativeAdForProgressBar();
        } else {
            Utils.Companion.log("showAdWhileDownload false");
        }
    }

    /**
     * Reloads the feed from the first page. The paging flags are reset, the adapter is emptied so
     * that page 1 replaces the rows rather than appending to them, and getFeed runs again.
     * isLoadingFeed needs no reset here because getFeed sets it and the response clears it.
     */
    private void onRefresh() {
        skipFirstNativeAd = false;
        noMoreData = false;
        page = 1;
        // urlPartition only writes log lines and changes no state.
        urlPartition();
        if (new NetworkConnectionHelper().connectionStatus(this)) {
            if (AppPreferences.getInstance().getString("CustomAdBanner").equals("true") || AppPreferences.getInstance().getString("CustomAdBanner").equals("1")) {
                loadCustomBannerAds();
            }
            hideQuizItems();
            getFeed();
        } else {
            handleNoInternet();
        }

    }

    /**
     * Loads one muted native ad into nativeAdForProgressBar. Nothing shows it until startDownload
     * calls checkAndDisplayProgressAd, so a download started before the ad arrives shows its
     * dialog without the ad.
     */
    private void loadNativeAdForProgressBar() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_ad_id_progress));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                nativeAdForProgressBar = unifiedNativeAd;
                Utils.Companion.log("native download progress ad forNativeAd");
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Each failure is reported through putAdFailureEvent with a caller tag, the
                // network, the format, the error code and the message.
                AppController.Companion.getInstance().putAdFailureEvent("ShortVideoCollectionActivity_loadNativeAdForProgressBar", "google_admob", "native",
                        String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                if (loadAdError != null) {
                    Utils.Companion.log("native download progress ad onAdFailedToLoad" + loadAdError);
                } else {
                    Utils.Companion.log("native download progress ad onAdFailedToLoad");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Utils.Companion.log("native download progress ad  loaded.");
            }
        }).build();

        adLoader.loadAd(genAdLoadBuilder());
    }

    /**
     * Builds a plain AdRequest with no extras; getAdRequest and getAdRequestBuilder build the same
     * request.
     */
    private AdRequest genAdLoadBuilder() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();

        return requestBuilder.build();
    }

    /**
     * Parses a fixed URL into its scheme, authority, path, query names, limit and since parameters
     * and path segments, and logs each one; it returns nothing and touches no fields.
     */
    private void urlPartition() {
        String urlStr = "https://shortsapp.example/quizzes/buttabomma-lyrical-song-2/ck5ce57b300012fs6eh78cfio";

        Uri uri=Uri.parse(urlStr);
        String protocol = uri.getScheme();
        String server = uri.getAuthority();
        String path = uri.getPath();
        // Splitting a path that starts with a slash yields an empty first element, so for /a/b the
        // loop logs an empty segment, then a, then b.
        String[] directories = path.split("/");
        Set<String> args=uri.getQueryParameterNames();
        String limit=uri.getQueryParameter("limit");
        String since=uri.getQueryParameter("since");
        Log.d(TAG, "urlPartition: protocol" + protocol);
        Log.d(TAG, "urlPartition: server" + server);
        Log.d(TAG, "urlPartition: path" + path);
        Log.d(TAG, "urlPartition: args" + args);
        Log.d(TAG, "urlPartition: limit" + limit);
        Log.d(TAG, "urlPartition: since" + since);
        for (String directory:directories) {
            Log.d(TAG, "urlPartition: since" + directory);
        }

    }

    /**
     * Each view-state method shows one of the list, no-internet, server-issue or empty panels and
     * hides the others. showRecycler leaves serverIssueId alone, because getFeed hides it itself
     * on any non-null response.
     */
    private void showRecycler() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
        binding.rvQuizTab.setVisibility(View.VISIBLE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.setVisibility(View.GONE);
    }

    private void showNoInternet() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
        binding.rvQuizTab.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.VISIBLE);
        // The retry button requests the current page directly; without a connection it shows this
        // panel again and stops the refresh spinner.
        binding.includeNointernet.findViewById(R.id.no_internet_tryagain_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new NetworkConnectionHelper().connectionStatus(ShortVideoCollectionActivity.this)) {
                    getFeed();
                } else {
                    handleNoInternet();
                }
            }
        });
        binding.emptyInclude.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.GONE);
    }

    private void showServerIssue() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
        binding.rvQuizTab.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.VISIBLE);
    }

    /**
     * The quiz tab strip stays visible here, unlike in the no-internet and server-issue panels.
     * isClicked is reset so that the button's back press, like any back press, takes the route to
     * the dashboard.
     */
    private void showEmpty() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
        binding.rvQuizTab.setVisibility(View.VISIBLE);
        binding.includeNointernet.setVisibility(View.GONE);
        isClicked = true;
        binding.emptyInclude.setVisibility(View.VISIBLE);
        binding.emptyInclude.findViewById(R.id.feed_retry_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShortVideoCollectionActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Footer loader row in the adapter; getFeed shows it only for pages after the first.
     */
    private void showLoader() {
        adapter.showLoader();
    }

    private void hideQuizItems() {
        adapter.clear();
    }

    /**
     * Shows the no-internet panel and stops the pull-to-refresh spinner that onCreate and refresh
     * gestures start.
     */
    private void handleNoInternet() {
        showNoInternet();
        binding.quizTrendingSwiperefresh.setRefreshing(false);
    }

    /**
     * Requests the custom banner ad and stores any delivered data in customAdModel. A response
     * that arrives after a feed page is used by the next successful page, since getFeed copies the
     * model into preferences each time a page is shown.
     */
    public void loadCustomBannerAds() {
        viewModel.getCustomBannerAds();
        viewModel.getmCustomAdLiveEvent().observe(this, resource -> {
            if (resource.data != null) {
                customAdModel = resource.data;
            }
        });
    }

    private CustomAdModel customAdModel;

    /**
     * Requests the page held in the page field and updates the view from the LiveData result, so
     * callers set page first. Pages after the first show the footer loader while waiting.
     */
    private synchronized void getFeed() {
        isLoadingFeed = true;
        final String selectedLanguage = AppPreferences.getInstance().getString("language");
        // Endpoint for the selected collection with sortBy=DESC; the page number and language go
        // to the view model as separate arguments.
        String endPoint = "v3/collections/" + selectedId.trim() + "/quizzes?sortBy=DESC";
        if (page > 1) {
            showLoader();
        }
        viewModel.getQuizFeed(this, endPoint, selectedLanguage, page).observe(this, response -> {

            // The spinner stops on every delivery, whatever its status.
            binding.quizTrendingSwiperefresh.setRefreshing(false);
            if (response != null) {
                binding.serverIssueId.setVisibility(View.GONE);
                isLoadingFeed = false;
                isCancelled = false;
                // The status is compared as text, success or error; any other status changes
                // nothing except the spinner and the two flags set above.
                if (response.getStatus().equals("success")) {
                    if (response.getData() != null) {
                        Log.d("size", "getFeed: "+response.getData().size());
                        // A non-empty page is appended. An empty first page shows the empty panel.
                        // An empty later page means the end was reached, so the footer loader is
                        // swapped for the end-of-list row and paging stops.
                        if (response.getData().size() > 0) {
                            showRecycler();
                            showQuizItems(response.getData());
                            if (customAdModel != null) {
                                // Copies the custom ad's fields into preferences under fixed keys
                                // each time a non-empty page arrives.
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
                            if (page == 1) {
                                showEmpty();
                            } else {
                                noMoreData = true;
                                adapter.hideLoader();
                                showNoMoreDataMsgInList();
                            }
                        }
                    }
                } else if (response.getStatus().equals("error")) {
                    // Errors change the view only for the first page; a failed later page leaves
                    // the rows already shown, and page keeps its incremented value.
                    if (page == 1) {
                        // A timeout message is shown as a missing connection, and any other error
                        // as a server issue.
                        if (response.getMessage() != null && response.getMessage().equals("timeout")) {
                            showNoInternet();
                        } else {
                            showServerIssue();
                        }
                    }
                }
            } else {
                // A null response is treated like a server error for the first page.
                isLoadingFeed = false;
                binding.quizTrendingSwiperefresh.setRefreshing(false);
                if (page == 1) {
                    showServerIssue();
                }
            }
        });
        // Runs right after the request is made and before any response, so it logs the count from
        // before this page arrives.
        Log.d("SHORT_VIDEOS", adapter.getItemCount() + " ");
    }

    private void hideLoader() {
        adapter.hideLoader();
    }

    private void showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg();
    }

    /**
     * Only banner AdViews are paused here; the video is paused by the pager callbacks, onStop and
     * onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        for (AdView adView : bannersAdsList) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.Companion.log("SHORTVIDEOFRAGMENT ONRESUME");
        for (AdView adView : bannersAdsList) {
            adView.resume();
        }
        // Resumes the current video when the short-tab conditions in playVideo hold.
        playVideo();
    }

    /**
     * Pauses the holder at the current page index when that row is a laid-out video row; any other
     * row, or a holder that is not laid out, is left alone.
     */
    public void pauseVideo() {
        if (binding != null && binding.list!=null &&  (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems) instanceof ShortVideosAdapter.FeedViewHolder)) {
            ShortVideosAdapter.FeedViewHolder viewHolder =
                    ((ShortVideosAdapter.FeedViewHolder) (((RecyclerView) binding.list.getChildAt(0))
                            .findViewHolderForAdapterPosition(currentItems)));
            if (viewHolder != null){
                viewHolder.pauseVideo();
            }
        }
    }

    /**
     * Plays the current page's video. Until mainFragInstance supplies a fragment whose isShortTab
     * is true, this does nothing.
     */
    public void playVideo() {
        if (binding != null && quizzesFragment != null && quizzesFragment.isShortTab() && binding.list!=null && (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(currentItems) instanceof ShortVideosAdapter.FeedViewHolder)) {
            ShortVideosAdapter.FeedViewHolder viewHolder =
                    ((ShortVideosAdapter.FeedViewHolder) (((RecyclerView) binding.list.getChildAt(0))
                            .findViewHolderForAdapterPosition(currentItems)));
            if (viewHolder != null){
                viewHolder.playVideo();
             }
        }
    }

    /**
     * Page size taken from the collections_limit preference when it is positive, otherwise 10; for
     * example, a stored 25 gives 25, while 0 or a negative value gives 10.
     */
    private int getCollectionOffset() {
        int quizHomeFeedLimit = 10;
        if (AppPreferences.getInstance().getInteger("collections_limit") > 0) {
            quizHomeFeedLimit = AppPreferences.getInstance().getInteger("collections_limit");
        }
        return quizHomeFeedLimit;
    }

    private boolean isAppUpdateAvailable() {
        return AuthUtils.isAppUpdateAvailable();
    }


    /**
     * Turns one page of videos into adapter rows. The marker strings UPDATE_APP and LEARN_MORE may
     * lead the first page. When ads are on, a FLAG_NATIVE_PLACE_HOLDER_0 string goes before each
     * video whose index within the page is a nonzero multiple of the native offset, and each
     * placeholder starts its own native ad load.
     */
    private void showQuizItems(List<QuizItem> data) {
        // The footer loader that getFeed added for later pages is removed before the new rows are
        // appended.
        if (page > 1) {
            hideLoader();
        }
        final List<Object> items = new ArrayList<>();
        Log.i("UPDATE_AVAILABLE", "" + isAppUpdateAvailable());
        if (page == 1) {
            if (isAppUpdateAvailable()) {
                items.add("UPDATE_APP");
            }

            if (isBroadcastAvailable()) {
                items.add("LEARN_MORE");
            }


            if (AppConstants.displayAd()) {
                // The offset is counted within each page and must be positive, since the modulo
                // divides by it. With offset 4 and 10 videos, placeholders go before videos 4 and
                // 8, giving 12 rows and two native ad loads.
                int nativeOffset = new AppConstants().getShortsNativeAdOffset();
                for (int i = 0; i < data.size(); i++) {
                    Log.i("OFF_SET", i + " " + data.size());
                    if (i != 0 && i % nativeOffset == 0) {
                        items.add("FLAG_NATIVE_PLACE_HOLDER_0");
                        loadNativeAd0();
                    }
                    items.add(data.get(i));
                }

            } else {
                items.addAll(data);
            }

        } else {
            // Later pages get the same placeholder mixing but never the update or broadcast
            // markers.
            if (AppConstants.displayAd()) {
                int nativeOffset = new AppConstants().getShortsNativeAdOffset();
                for (int i = 0; i < data.size(); i++) {
                    Log.i("OFF_SET", i + " " + data.size());
                    if (i != 0 && i % nativeOffset == 0) {
                        items.add("FLAG_NATIVE_PLACE_HOLDER_0");
                        loadNativeAd0();
                    }
                    items.add(data.get(i));
                }

            } else {
                items.addAll(data);
            }
        }

        // The count is read before addFeedItems, so it is the index of the first new row, and the
        // banner chain runs after the rows are in, starting at the rows this page adds.
        int pos = adapter.getItemCount();
        adapter.addFeedItems(items);
        // The banner chain runs only when both ad switches are on.
        if (AppConstants.displayAd() && AdsUtils.isShowAd()) {
            loadBannerAd(pos);
        }
    }

    /**
     * True when the broadcast flag is set and either no reminder time is stored or at least 48
     * whole hours have passed since that time. Any exception while reading the preferences gives
     * false.
     */
    private boolean isBroadcastAvailable() {
        try {
            final boolean appHasBroadcastData = AppPreferences.getInstance().getBoolean("show_broadcast_message");
            int BROADCAST_MSG_PUSH_FREQUENCY_HOURS_DEFAULT = 48;

            if (appHasBroadcastData) {
                Long timeStampUpdateLater = AppPreferences.getInstance().getLong("show_broadcast_message_timestamp");

                // Never reminded before: show the broadcast message right away
                if (timeStampUpdateLater == 0) {
                    return true;
                }

                long timeDifferenceMillis = System.currentTimeMillis() - timeStampUpdateLater;
                // toHours truncates, so 47 hours 59 minutes counts as 47 and still gives false,
                // while exactly 48 hours gives true.
                long timeDifferenceHours = TimeUnit.MILLISECONDS.toHours(timeDifferenceMillis);
                int hoursElapsedAfterReminder = (int) timeDifferenceHours;

                boolean isOKForPushBroadcastMsg = hoursElapsedAfterReminder >= BROADCAST_MSG_PUSH_FREQUENCY_HOURS_DEFAULT;

                return isOKForPushBroadcastMsg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates the adapter and binds it to the pager. The spinner is turned on here and stays on
     * until the first feed response or the no-internet path stops it.
     */
    private void bindViews() {
        binding.quizTrendingSwiperefresh.setRefreshing(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        feedLayoutManager = layoutManager;
        adapter = new ShortVideosAdapter(this, this, "", this, this, this, this, getSupportFragmentManager());
        // The video-end callback is empty, so the end of a video triggers nothing here.
        adapter.setOnVideoEndListener(new ShortVideosAdapter.OnVideoEndListener() {
            @Override
            public void onVideoEnd(CustomLottieAnim lottie) {

            }
        });
        adapter.fetechVideoRequirement("short_collection_fragment");
        binding.list.setAnimation(null);
        binding.list.setAdapter(adapter);

        binding.textView17.setText(collectionName);
    }

    private LinearLayoutManager feedLayoutManager;

    /**
     * Walks the adapter rows from index onward, loading banner AdViews strictly one after another.
     * An AdView row starts its load, and the chain continues from its load or failure callback;
     * any other row moves on at once. The end test reads the live item count, so rows appended in
     * the meantime are walked too. For example, after a page adds rows 12 to 23, the chain starts
     * at 12 and stops on reaching 24, unless more rows arrived.
     */
    private void loadBannerAd(final int index) {
        if (index >= adapter.getItemCount()) {
            return;
        }
        // When the one-shot skip flag is set, this start is dropped and the flag is cleared, so
        // the next start runs.
        if (isCancelled) {
            isCancelled = false;
            return;
        }

        final Object item = adapter.getItem(index);
        if (item instanceof AdView) {
            AdView adView = (AdView) item;
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("TAG", "onAdLoaded: ad-loaded " + index);
                    // Both success and failure advance the chain, so one failed banner never stops
                    // the rest.
                    loadBannerAd(index + 1);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    AppController.Companion.getInstance().putAdFailureEvent("ShortVideoCollectionActivity_loadBannerAd", "google_admob", "smart_banner",
                            String.valueOf(adError.getCode()), adError.getMessage());
                    Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                            + " load another." + adError.getCode());
                    loadBannerAd(index + 1);
                }
            });
            AdRequest adRequest = getAdRequest();
            adView.loadAd(adRequest);

        } else {
            // Non-AdView rows recurse synchronously, so a run of such rows adds one stack frame
            // per row.
            loadBannerAd(index + 1);
        }
    }

    private AdRequest getAdRequest() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();

        return requestBuilder.build();
    }

    /**
     * Creates a 300x250 dp medium-rectangle banner for the first quiz feature slot and registers
     * it for lifecycle handling; genAdAt1 and genAdFeed differ only in their ad unit id.
     */
    private AdView genAdAt0() {
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(getResources().getString(R.string.quiz_feature_ad_slot_0));
        bannersAdsList.add(mAdView);
        return mAdView;
    }

    private AdView genAdAt1() {
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(getResources().getString(R.string.quiz_feature_ad_slot_1));
        bannersAdsList.add(mAdView);
        return mAdView;
    }

    private AdView genAdFeed() {
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(getResources().getString(R.string.quiz_trending_feed_banner_ad_id));
        bannersAdsList.add(mAdView);
        return mAdView;
    }

    /**
     * Shows the create-user dialog on the support fragment manager under the tag
     * create_user_fragment.
     */
    private void showSigninFragment() {
        if (getFragmentManager() != null) {
            CreateUserDialogFragment.newInstance().show(getSupportFragmentManager(), "create_user_fragment");
        }
    }

    /**
     * Adapter item-click callback; it always opens the create-user dialog.
     */
    @Override
    public void onClick() {
        showSigninFragment();
    }

    /**
     * Sign-in error callback from the login dialog; the error is only logged.
     */
    @Override
    public void onSignin(String error) {
        Log.e("TAG", "onUpdateResult: " + error);
    }

    /**
     * Both ad lists are destroyed, whether or not their ads were ever shown, before the current
     * video is paused.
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
        pauseVideo();
    }
    /**
     * Loads one native ad for a FLAG_NATIVE_PLACE_HOLDER_0 row; showQuizItems calls it once per
     * placeholder. Each call builds a new loader and stores it in adLoader, the same field that
     * the callback checks.
     */
    private void loadNativeAd0() {
        adLoader = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_shorts_0_id))
                .forNativeAd(ad -> {
                    mNativeAds.add(ad);
                    // Placement waits until the loader held in adLoader has finished loading. The
                    // ad then replaces the first placeholder still in the list, scanning from the
                    // top, so each delivered ad fills one placeholder in list order.
                    if (!adLoader.isLoading()) {
                        for (int x = 0; x < adapter.getItemCount(); x++) {
                            if (adapter.getItem(x) instanceof String && adapter.getItem(x).equals("FLAG_NATIVE_PLACE_HOLDER_0")) {
                                adapter.replaceItem(x, ad);
                                break;
                            }
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        AppController.Companion.getInstance().putAdFailureEvent("ShortVideoCollectionActivity_loadNativeAd0", "google_admob", "native",
                                String.valueOf(adError.getCode()), adError.getMessage());
                        // A failed load leaves its placeholder string in the list, and no retry is
                        // made here.
                        Log.e("MainActivity", "The previous native ad failed to load. " + "Attempting to" +
                                " load another." + adError.getCode());
                    }
                }).build();

        adLoader.loadAd(getAdRequestBuilder());
    }

    /**
     * Same as loadNativeAd0, but it fills FLAG_NATIVE_PLACE_HOLDER_1 rows, with the same ad unit
     * resource.
     */
    private void loadNativeAd1() {
        adLoader = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_shorts_0_id))
                .forNativeAd(ad -> {
                    mNativeAds.add(ad);
                    if (!adLoader.isLoading()) {
                        for (int x = 0; x < adapter.getItemCount(); x++) {
                            if (adapter.getItem(x) instanceof String && adapter.getItem(x).equals("FLAG_NATIVE_PLACE_HOLDER_1")) {
                                adapter.replaceItem(x, ad);
                                break;
                            }
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        AppController.Companion.getInstance().putAdFailureEvent("ShortVideoCollectionActivity_loadNativeAd1", "google_admob", "native",
                                String.valueOf(adError.getCode()), adError.getMessage());
                        Log.e("MainActivity", "The previous native ad failed to load. " + "Attempting to" +
                                " load another." + adError.getCode());
                    }
                }).build();

        adLoader.loadAd(getAdRequestBuilder());
    }

    private AdRequest getAdRequestBuilder() {
        return new AdRequest.Builder().build();
    }


    /**
     * With no comments overlay open, back either just finishes, when this screen was opened from
     * search, or starts the dashboard with its parent stack and finishes this screen. With an
     * overlay open, back pops the fragment back stack and re-arms the leave route.
     */
    @Override
    public void onBackPressed() {
        if (isClicked) {
            if (getIntent().hasExtra("notifications") && getIntent().getStringExtra("notifications") != null) {
                 // The notifications extra names the screen that opened this one; only
                 // SearchVideoFragment returns by a plain finish.
                 if (getIntent().getStringExtra("notifications").equals("SearchVideoFragment")){
                    finish();
                }else {
                     Intent intent = new Intent(this, Dashboard.class);
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                     TaskStackBuilder.create(this)
                             .addNextIntentWithParentStack(intent)
                             .startActivities();
                 }
            } else {
                Intent intent = new Intent(this, Dashboard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(intent)
                        .startActivities();
            }
            super.onBackPressed();
        } else {
            // Each opening of comments arms only one back press for the fragment stack. With a
            // reply fragment on top of the comments, that press pops the reply, and the next one
            // takes the leave route.
            super.onBackPressed();
            isClicked = true;
        }
    }

    /**
     * Dispatches an adapter action by its action string; items that are not QuizItem, and unknown
     * strings, are ignored.
     */
    @Override
    public void onUserWantsTo(Object videoItem, int position, String whatToDo) {
        if (videoItem instanceof QuizItem) {
            QuizItem video = (QuizItem) videoItem;
            switch (whatToDo) {
                case "dislike_short":
                    dislikeShort(video, position);
                    break;
                case "like_short":
                    addLikeTo(video, position);
                    break;
                case "save_short":
                    saveShort(video, position);
                    break;
                case "share_short":
                    videoTobeSaveOrDownload = video;
                    // Sharing needs write access to external storage. Without it, checkPermissions
                    // asks for access, and onPermissionsGranted resumes the share from
                    // videoTobeSaveOrDownload.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions();
                    } else {
                        // The share is counted in the rating database before the download starts.
                        Utils.Companion.updateSharesInDb(rateAppDao);
                        startDownload(videoTobeSaveOrDownload);
                    }

                    Utils.Companion.log("user wants to share.");
                    break;
                case "follow_studio":
                    followStudio(video, position);
                    Utils.Companion.log("OneShoortVideoFragment follow Studio.");
                    break;
                case "view_studio":
                    openStudio(video, position);
                    break;
                case "view_comments":
                    openCommentsFor(video, position);
                    break;
                case "add_view_to_quiz":
                    Utils.Companion.log("add view to " + video.getTitle());
                    // Reports a view for the item, the same call the pager makes when it settles
                    // on a video.
                    mViewModel.sendQuizViewInfo(video.getQuizId());

                    break;
            }
        }
    }

    /**
     * Opens the studio screen for a video that has studio info and remembers the item for
     * onActivityResult; without studio info nothing happens.
     */
    private void openStudio(QuizItem video, int position) {
        Intent i = new Intent(this, StudioDetailActivity.class);

        if (video.getStudio_info() != null) {
            i.putExtra("sudioDetail", video.getStudio_info());
            currentVideo = video;
            currentVidPos = position;
            startActivityForResult(i, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the studio screen's result. Request 100 with result 101 and a studioFollow extra
        // updates the remembered row and passes the new state to adapter.updateStudioInfoInList.
        if (requestCode == 100) {
            if (resultCode == 101) {
                if (data != null) {
                    StudioFollow result = (StudioFollow) data.getSerializableExtra("studioFollow");
                    if (currentVideo != null && currentVidPos != -2 && result != null) {
                        currentVideo.setFollowingStudio(result.isFollowing());
                        adapter.replaceItem(currentVidPos, currentVideo);
                        adapter.updateStudioInfoInList(currentVideo, result.isFollowing());
                    }
                    Utils.Companion.log("result: isFollowing " + result.isFollowing() + " count:" + result.getFollowersCount());
                }
            }
        } 
    }


    /**
     * Dislike is login-gated: signed-in users send the request, and others get a toast and the
     * login dialog.
     */
    private void dislikeShort(QuizItem video, int position) {
        AuthUtils authUtils = new AuthUtils();
        if (authUtils.isUserLogin()) {
            updateDislikeFor(video, position);
        } else {
            Toast.makeText(this, "Please Login to perform this action", Toast.LENGTH_SHORT).show();
            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getSupportFragmentManager(), loginFragment.getTag());
        }
    }

    /**
     * Sends the item's current disliked flag as the requested state, true to dislike and false to
     * remove the dislike. The observers react to no status, so the result is not shown.
     */
    private void updateDislikeFor(QuizItem video, final int position) {
        DisLikeVideoRepo repo = DisLikeVideoRepo.getInstance(APIInterceptor.get());
        if (video.getDisliked()) {
            Log.d("DISLIKE", video.getDisliked() + " ");
            repo.updateDisLikeForVideo(video.getQuizId(), true);
            repo.getDislikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                    }
                }
            });
        } else {
            Log.d("REMOVE_DISLIKE", video.getLiked() + " ");
            repo.updateDisLikeForVideo(video.getQuizId(), false);
            repo.getDislikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                    }
                }
            });
        }
    }


    /**
     * Save is login-gated in the same way as dislike.
     */
    private void saveShort(QuizItem video, int position) {
        AuthUtils authUtils = new AuthUtils();
        if (authUtils.isUserLogin()) {
            updateSaveFor(video, position);
        } else {
            Toast.makeText(this, "Please Login to perform this action", Toast.LENGTH_SHORT).show();
               loginFragment = LoginFrag.newInstance(this);
                loginFragment.show(getSupportFragmentManager(), loginFragment.getTag());
        }
    }


    /**
     * Both branches send the item's current saved flag, then show the server's message on success.
     */
    private void updateSaveFor(QuizItem video, int position) {
        DisLikeVideoRepo repo = DisLikeVideoRepo.getInstance(APIInterceptor.get());
        if (video.getSaved()) {
            Log.d("SAVE", video.getSaved() + " ");
            repo.updateSaveForVideo(video.getQuizId(), true);
            observeSaved(false, repo);
        } else {
            Log.d("SAVE", video.getSaved() + " ");
            repo.updateSaveForVideo(video.getQuizId(), false);
            observeSaved(false, repo);
        }
    }

    /**
     * Toasts the message from the response data when the save request succeeds.
     */
    private void observeSaved(boolean saved, DisLikeVideoRepo repo) {
        repo.getSaveEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                    Toast.makeText(getApplicationContext(), videoDetailResponseResource.data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shares a video file, downloading it first when it is not yet on disk. The file lives in a
     * fixed folder under the public Downloads directory and is named from the cleaned title, so
     * two titles that clean to the same text share one file, and the second share reuses it.
     */
    private void startDownload(QuizItem quizItem) {
        File root = new File(Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DOWNLOADS + "/ShortsApp/ShortsApp Videos");

        File fileUri = new File(root, getCleanName(quizItem.getTitle()) + ".mp4");
        sharedVideo = quizItem;
        shareFileUri = fileUri;
        // An existing file skips the download and the dialog and goes straight to the chooser.
        if (!fileUri.exists()) {
            downloadDialog.show();
            checkAndDisplayProgressAd();
            downloadDialog.hideTextView.setVisibility(View.VISIBLE);
            // The hide button only dismisses the dialog; the download goes on, and the chooser
            // still opens on completion.
            downloadDialog.hideTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadDialog.dismiss();
                }
            });
            // Not cancelable, so back presses and outside taps keep the dialog open; the hide
            // button is the way to close it.
            downloadDialog.setCancelable(false);
            downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            downloadDialog.msgTextView.setText(getResources().getString(R.string.yourvideosharing));
            downloadDialog.filenameTextView.setText(sharedVideo.getTitle());
            // The MIME type comes from the file name's extension, and the system notification
            // shows while the download runs and after it completes.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(quizItem.getVideoUrl()))
                    .setTitle(quizItem.getTitle())
                    .setDescription("Downloading")
                    .setMimeType(getMimeFromFileName(fileUri.getAbsolutePath()))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(Uri.fromFile(fileUri))
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true);
            // enqueue returns the id at once; the worker thread below and the receiver both key on
            // it.
            DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            downloadId = dm.enqueue(request);
            // Polls the download's progress row off the main thread, every 100 ms. Progress is
            // only reported while the query returns a row; the loop stops once the status reads
            // STATUS_SUCCESSFUL or STATUS_FAILED, or the row is gone.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean downloading = true;
                    while (downloading) {
                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(downloadId);
                        Cursor cursor = dm.query(q);
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                                downloading = false;
                            }
                            // The 100L widens the product to long before dividing, so large files
                            // cannot overflow int. For example, 30,000,000 bytes × 100 is
                            // 3,000,000,000, which is past int's 2,147,483,647; as a long,
                            // dividing by 40,000,000 total gives 75. DownloadManager reports the
                            // total as -1 until it is known, and then 0 is shown.
                            final int dl_progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100L) / bytes_total) : 0;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.Companion.log("percentage: " + dl_progress);
                                    // Progress updates are skipped once the user has hidden the
                                    // dialog.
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
                        cursor.close();
                        // One pass every 100 ms, so the progress posts leave the main thread
                        // room to run.
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }).start();

            // A new receiver is registered for each download. It reacts only to the broadcast
            // carrying the current downloadId, and openSharePageReceiver unregisters it after
            // opening the chooser.
            registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctxt, Intent intent) {
                    // -1 is used when the broadcast carries no id.
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadId == id) {
                        if (getApplicationContext() != null) {
                            Toast.makeText(getApplicationContext(), "Download Completed", Toast.LENGTH_SHORT).show();
                        }
                        if (downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                            Utils.Companion.log(" showing so dismiss");
                        }
                        Utils.Companion.log("shareFileUri:" + shareFileUri.getAbsolutePath());
                        // Passes the receiver itself so that the share method can unregister it.
                        openSharePageReceiver(this, sharedVideo, shareFileUri);
                    }
                }
            }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } else {
            openSharePage(quizItem, fileUri);
        }
    }

    /**
     * Puts the preloaded native ad into the download dialog's frame, replacing any earlier ad
     * view; without an ad, the frame is hidden.
     */
    private void checkAndDisplayProgressAd() {
        if (nativeAdForProgressBar != null) {
            FrameLayout frameLayout = downloadDialog.findViewById(R.id.native_saving_ad_framelayout);
            // Inflated with a null parent, then added to the frame after it is populated.
            NativeAdView adView = (NativeAdView) LayoutInflater.from(this).inflate(R.layout.saving_native_ad, null);
            populateNativeAdView(nativeAdForProgressBar, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        } else {
            downloadDialog.findViewById(R.id.native_saving_ad_framelayout).setVisibility(View.GONE);
        }
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given
     * {@link NativeAd}.
     *
     * @param nativeAd    the object containing the ad's assets
     * @param adView the view to be populated
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        // The headline is guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Media content is set on every ad, as the headline is.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The lifecycle callback only defers to super, so the end of an ad video triggers nothing
        // here.
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
        // Images the SDK adds to the media view get adjustViewBounds, so they keep their aspect
        // ratio inside the view's bounds.
        adView.getMediaView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Replaces each run of characters outside a-z, A-Z and 0-9 with one space; for example,
     * "Hello, World!" becomes "Hello World " with a trailing space. Accented letters are replaced
     * too, and the title must be non-null.
     */
    private String getCleanName(String title) {
        return title.replaceAll("[^a-zA-Z0-9]+", " ");
    }
    
    /**
     * Comments are login-gated. For a signed-out user, the login dialog receives a callback that
     * opens the comments after sign-in. Once comments open, isClicked goes false, so the next back
     * press closes the overlay instead of leaving.
     */
    private void openCommentsFor(QuizItem video, int position) {
        AuthUtils authUtils = new AuthUtils();
        if (authUtils.isUserLogin()) {
            openComments(video, adapter, position);
            isClicked = false;
        } else {
            Toast.makeText(this, "Please Login to perform this action", Toast.LENGTH_SHORT).show();
            loginFragment = LoginFrag.newInstance(this, new LoginFrag.ForCommentSection() {
                @Override
                public void openCommentSection() {
                    openComments(video, adapter, position);
                    isClicked = false;
                }
            });
            loginFragment.show(getSupportFragmentManager(), loginFragment.getTag());
        }
    }

    
    /**
     * When signed in, returns whether the comments fragment is visible; when signed out, whether
     * the login dialog is. It returns false when the relevant fragment was never created or has
     * been cleared.
     */
    public Boolean isCommentSectionVisible() {
        if (new AuthUtils().isUserLogin()) {
            if (videoCommentsFragment != null) {
                return videoCommentsFragment.isVisible();
            }
        } else {
            if (loginFragment != null) {
                Log.e("isCommentSectionVisible", "" + loginFragment.isVisible());
                return loginFragment.isVisible();
            }
        }
        return false;
    }

    /**
     * Opens the comments panel or, when comments are disabled for the video, the disabled panel.
     * Both go into commentFragmentContainer and onto the back stack, so back removes them.
     */
    private void openComments(QuizItem video, final ShortVideosAdapter adapter, final int position) {
        if (!video.isIscommentDisable()) {
            // comments are enabled
            if (videoCommentsFragment == null) {
                // Only one comments fragment is held at a time; while one is held, another tap
                // does nothing.
                Data dataObj = new Data();
                dataObj.setTotalComments(video.getTotalComments());
                videoCommentsFragment = new VideoCommentsFragment(video.getQuizId(), false, dataObj, video.getTotalComments(), new CommentListener() {
                    @Override
                    public void onClose() {
                        // Closing marks the video as playing, drops the fragment reference so that
                        // a later tap creates a new fragment, and redraws the row.
                        video.setPlaying(true);
                        ShortVideoCollectionActivity.this.videoCommentsFragment = null;
                        adapter.notifyItemChanged(position);
                    }
                }, "video");
                videoCommentsFragment.setReplyListener(this);
                // Comment count changes from the panel are written into the video, and its row is
                // redrawn.
                videoCommentsFragment.totalCommentsLiveData.observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        video.setTotalComments(integer);
                        adapter.notifyItemChanged(position);
                    }
                });
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.commentFragmentContainer, videoCommentsFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        } else {
            // comments are disabled
            disabledFragment = new DisabledFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.commentFragmentContainer, disabledFragment);
            // The disabled panel is added again on each tap, under the back stack name dashboard.
            transaction.addToBackStack("dashboard");
            transaction.commit();
        }
    }


    /**
     * Reports the share, builds the message and starts a chooser for the local file. The message
     * is the locale share text followed by the video's share text; failing that, by the remote
     * default link when it is non-empty; failing that, by the fixed site link. With no share text
     * configured, the message is the site link alone.
     */
    private void openSharePage(QuizItem sharedQuizInfo, File profileFile) {
        mViewModel.sendQuizShareInfoUnCustomFile(sharedQuizInfo.getQuizId(), "file", "others");
        if (shareDescription != null) {
            if (sharedQuizInfo.getShareText() != null) {
                shareMessage = shareDescription + "\n" + sharedQuizInfo.getShareText();
            } else if (remKeys.getDefShareLink() != null && !remKeys.getDefShareLink().equalsIgnoreCase("")) {
                shareMessage = shareDescription + "\n" + remKeys.getDefShareLink();

            } else {
                shareMessage = shareDescription + "\n" + "https://shortsapp.example/";
            }

        } else {
            shareMessage = "https://shortsapp.example/";
        }


        Intent shareIntent;
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(getApplicationContext(), "app.com.brochill.fileprovider", profileFile);
        } else {
            fileUri = Uri.fromFile(profileFile);
        }
        Log.d("FILE_SHARE", fileUri.toString());
        shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setDataAndType(fileUri, URLConnection.guessContentTypeFromName(fileUri.toString()));
        // The read grant lets the receiving app open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share using.."));
    }

    /**
     * Same as openSharePage, but run from the completion receiver; it also unregisters that
     * receiver after starting the chooser, so the receiver is removed after its share.
     */
    private void openSharePageReceiver(BroadcastReceiver receiver, QuizItem sharedQuizInfo, File profileFile) {
        mViewModel.sendQuizShareInfoUnCustomFile(sharedQuizInfo.getQuizId(), "file", "others");
        if (shareDescription != null) {
            if (sharedQuizInfo.getShareText() != null) {
                shareMessage = shareDescription + "\n" + sharedQuizInfo.getShareText();

            } else if (remKeys.getDefShareLink() != null && !remKeys.getDefShareLink().equalsIgnoreCase("")) {
                shareMessage = shareDescription + "\n" + remKeys.getDefShareLink();

            } else {
                shareMessage = shareDescription + "\n" + "https://shortsapp.example/";
            }

        } else {
            shareMessage = "https://shortsapp.example/";
        }


        if (getApplicationContext() != null) {
            Intent shareIntent;
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= 24) {
                fileUri = FileProvider.getUriForFile(getApplicationContext(), "app.com.brochill.fileprovider", profileFile);
            } else {
                fileUri = Uri.fromFile(profileFile);
            }
            Log.d("FILE_SHARE", fileUri.toString());
            shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.setDataAndType(fileUri, URLConnection.guessContentTypeFromName(fileUri.toString()));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share using.."));
            unregisterReceiver(receiver);
        }
    }

    /**
     * Like is login-gated, and it opens the login dialog without a toast.
     */
    private void addLikeTo(QuizItem video, int position) {
        AuthUtils authUtils = new AuthUtils();
        if (authUtils.isUserLogin()) {
                updateLikeFor(video, position);
        } else {
                loginFragment = LoginFrag.newInstance(this);
                loginFragment.show(getSupportFragmentManager(), loginFragment.getTag());
        }
    }

    /**
     * Follow from the action menu is login-gated in the same way.
     */
    private void followStudio(final QuizItem video, final int position) {
        AuthUtils authUtils = new AuthUtils();
        if (authUtils.isUserLogin()) {
            updateFollowStudio(video, position);
        } else {
            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getSupportFragmentManager(), loginFragment.getTag());
        }
    }

    /**
     * Sends the item's current following flag as the requested state through the RetrofitCallAPI
     * client; success is only logged.
     */
    private void updateFollowStudio(final QuizItem video, final int position) {
        FollowRespository repo = FollowRespository.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        if (video.getFollowingStudio()) {
            Log.d("FOLLOW", video.getFollowingStudio() + " ");
            repo.updateFollowFroStudio(video.getStudio_info().getStudio_id(), true);
            repo.getFollowEvent().observe(this, new Observer<Resource<StudioFollowResponse>>() {
                @Override
                public void onChanged(Resource<StudioFollowResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                        Utils.Companion.log("follow succcess.");
                    }
                }
            });
        } else {
            Log.d("REMOVE FOLLOW", video.getFollowingStudio() + " ");
            repo.updateFollowFroStudio(video.getStudio_info().getStudio_id(), false);
            repo.getUnFollowEvent().observe(this, new Observer<Resource<StudioFollowResponse>>() {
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
     * Sends the item's current liked flag as the requested state and records the like or unlike
     * for the rating logic; the observers ignore the result.
     */
    private void updateLikeFor(QuizItem video, final int position) {
        DisLikeVideoRepo repo = DisLikeVideoRepo.getInstance(APIInterceptor.get());
        if (video.getLiked()) {
            Log.d("LIKE", video.getLiked() + " ");
            repo.updateLikeForVideo(video.getQuizId(), true);
            repo.getLikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                    }
                }
            });
            Utils.Companion.updateLikeForAppRate(true, rateAppDao);
        } else {
            Log.d("REMOVE_LIKE", video.getLiked() + " ");
            repo.updateLikeForVideo(video.getQuizId(), false);
            repo.getLikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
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
     * After sign-in, the whole feed is reloaded from page 1, so its rows are fetched again for the
     * signed-in session; nothing happens when no login dialog is held.
     */
    @Override
    public void onSigninResult(String result) {
        if (loginFragment != null) {
            loginFragment.dismiss();
            Toast.makeText(this, "Sign In Success", Toast.LENGTH_SHORT).show();
            refreshShorts();
        }
    }

    /**
     * Goes through the swipe listener, so the spinner shows just as in a manual refresh.
     */
    private void refreshShorts() {
        swipeRefreshListener.onRefresh();
    }

    /**
     * Parses the video remote-config JSON and applies it. On a parse error only a log line is
     * written, which leaves remKeys and shareDescription unset and the adapter's button layouts
     * unapplied.
     */
    private void setupRemoteConfigData() {
        try {
            JSONObject jsonObject = new JSONObject(RemoteConfigSingleton.videoRemConfig);
            VideoREMKeys videoREMKeys = new VideoREMKeys();
            videoREMKeys.setConfig(jsonObject);
            setVideoDetails(videoREMKeys);
        } catch (JSONException e) {
            Utils.Companion.log("REM_CONFIG JSON ERROR" + e);
        }
    }

    private void setVideoDetails(VideoREMKeys videoREMKeys) {
        remKeys = videoREMKeys;
        adapter.setButtonLayouts(videoREMKeys);
        // "en".matches treats the stored locale as a regular expression to match against en. A
        // stored en picks the English share text, and any other stored value picks getTeShareText.
        if ("en".matches(AppPreferences.getInstance().getString("locale"))) {
            shareDescription = videoREMKeys.getEnShareText();
        } else {
            shareDescription = videoREMKeys.getTeShareText();
        }
    }

    /**
     * Opens a reply panel over the comments panel for one comment. The panel is added rather than
     * replaced, so the comments stay beneath it, and it requires the comments fragment to exist.
     * Reply count changes are written back into that comment's row.
     */
    @Override
    public void onUserWantsReply(CommentItem commentItem, boolean from_reply, int position) {
        videoCommentReplyFragment = new VideoCommentReplyFragment(videoCommentsFragment.getVideoId(), from_reply, commentItem, videoCommentsFragment, position);
        videoCommentReplyFragment.replyCountLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer newReplyCount) {
                // Update the reply count in videoComment Fragment for the commentItem
                videoCommentsFragment.updateComment(commentItem, newReplyCount, position);
            }
        });
        videoCommentReplyFragment.setRemKeys(remKeys);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.commentFragmentContainer, videoCommentReplyFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Stores the flag and, when it is true, pauses the video at position 0 if that row is laid
     * out.
     */
    public void skipFirstNativeAd(boolean b) {
        skipFirstNativeAd = b;
        if (skipFirstNativeAd){
            if (adapter != null) {
                if (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(0) instanceof ShortVideosAdapter.FeedViewHolder){
                    ShortVideosAdapter.FeedViewHolder vh =  ((ShortVideosAdapter.FeedViewHolder) ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(0));
                    if (vh != null){
                        vh.pauseVideo();
                    }
                }

            }
        }
    }

    /**
     * Pauses the video at adapter position 0 when that row is a laid-out video row; the current
     * page's holder is not consulted.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            if (((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(0) instanceof ShortVideosAdapter.FeedViewHolder){
                ShortVideosAdapter.FeedViewHolder vh =  ((ShortVideosAdapter.FeedViewHolder) ((RecyclerView) binding.list.getChildAt(0)).findViewHolderForAdapterPosition(0));
                if (vh != null){
                    vh.pauseVideo();
                }
            }

        }
    }

    public void mainFragInstance(QuizzesFragment quizzesFragment) {
        this.quizzesFragment = quizzesFragment;
    }

    /**
     * Starts the share download when both storage permissions are held. Otherwise it asks for them
     * with a rationale from the storage_perm_message preference, falling back to built-in text
     * when that is empty. The answer arrives in onPermissionsGranted or onPermissionsDenied
     * through EasyPermissions.
     */
    public void checkPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (videoTobeSaveOrDownload != null) {
                Utils.Companion.updateSharesInDb(rateAppDao);
                startDownload(videoTobeSaveOrDownload);
            } else {
                Utils.Companion.log("videoTobeSaveOrDownload is null");
            }

        } else {
            String rationale = AppPreferences.getInstance().getString("storage_perm_message");
            if(rationale.equals("") || rationale == null) {
                rationale = "Permission to write file (storage) is required. We can not create or download video if you do not " +
                        "allow permission. Please go to settings and allow Storage permission.";
            }
            EasyPermissions.requestPermissions(this,
                    rationale,
                    RC_GALLERY, perms);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions reports granted and denied permissions separately, so this can run even when
     * one of the two was refused; it resumes the pending share when one is stored.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (videoTobeSaveOrDownload != null) {
            Utils.Companion.updateSharesInDb(rateAppDao);
            startDownload(videoTobeSaveOrDownload);
        } else {
            Utils.Companion.log("videoTobeSaveOrDownload is null");
        }
    }

    /**
     * Only a permanent refusal leads anywhere, opening the app settings dialog; a plain refusal
     * drops the share until the user taps share again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Returns the MIME type for the path's extension, or null when MimeTypeMap has no type for it.
     */
    private String getMimeFromFileName(String fileName) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * The object is cast to QuizItem without a check, so the adapter must pass only video items
     * here.
     */
    @Override
    public void followButtonClicked(Object object, int pos, Boolean followingStudio) {
        followButtonClick((QuizItem) object, pos, followingStudio);
    }


    /**
     * Video, row and flag of the latest follow tap by a signed-in user. The follow and unfollow
     * observers that updateFollow registers once read these fields, so a response always updates
     * the most recently tapped row.
     */
    QuizItem cVideo;
    int cAtPosition;
    Boolean cFollow = null;

    /**
     * Without a connection, or without a signed-in user, the item's following flag is flipped and
     * its row redrawn, followed by a toast or the login dialog. A signed-in user with a connection
     * gets the request sent through updateFollow.
     */
    private void followButtonClick(QuizItem video, int position, Boolean followingStudio) {
        if (Utils.Companion.isInternetAvailable(getApplicationContext())) {
            final AuthUtils authUtils = new AuthUtils();
            if (authUtils.isUserLogin()) {
                cVideo = video;
                cAtPosition = position;
                cFollow = followingStudio;
                updateFollow();
            } else {
                //update state of following and update in adapter
                video.setFollowingStudio(!video.getFollowingStudio());
                Utils.Companion.flog("CurrentVideo: " + currentVideo.getStudio_info() + " currentVidPos: " + position);
                adapter.replaceItem(position, video);
                loginFragment = LoginFrag.newInstance(this);
                loginFragment.show(getSupportFragmentManager(), loginFragment.getTag());
            }
        } else {
            //update state of following and update in adapter
            video.setFollowingStudio(!video.getFollowingStudio());
            adapter.replaceItem(position, video);
            Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True until updateFollow first registers its observers, so the follow and unfollow observers
     * are added only once for the activity's lifetime.
     */
    Boolean dataRegister = true;

    /**
     * Sends a follow or an unfollow for cVideo's studio, according to its current following flag,
     * through the APIInterceptor client. Follow success sets the flag true and unfollow success
     * sets it false; either way the row is redrawn and the state passed to updateStudioInfoInList.
     * An error with a message shows it and redraws with the flag as it is; an error without a
     * message shows a fixed toast.
     */
    private void updateFollow() {
        FollowRespository repo = FollowRespository.getInstance(APIInterceptor.get());

        if (dataRegister) {
            dataRegister = false;
            repo.getFollowEvent().observe(this, new Observer<Resource<StudioFollowResponse>>() {
                @Override
                public void onChanged(Resource<StudioFollowResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.LOADING) {
                        Utils.Companion.log("follow loading");
                    }
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                        Utils.Companion.log("follow success");
                        cVideo.setFollowingStudio(true);
                        adapter.replaceItem(cAtPosition, cVideo);
                        Utils.Companion.flog("get follow event Video name:" + cVideo.getTitle());
                        adapter.updateStudioInfoInList(cVideo, cVideo.getFollowingStudio());
                    }
                    if (videoDetailResponseResource.status == Resource.Status.ERROR) {
                        if (videoDetailResponseResource.message != null) {
                            Utils.Companion.showShortToast(getApplicationContext(), videoDetailResponseResource.message);
                            adapter.replaceItem(cAtPosition, cVideo);
                            adapter.updateStudioInfoInList(cVideo, cVideo.getFollowingStudio());
                        } else {
                            Utils.Companion.showShortToast(getApplicationContext(), "Error occured while Following, please try again.");
                        }
                        Utils.Companion.log("follow ERR: ${videoDetailResponseResource.message}");
                    }
                }
            });

            repo.getUnFollowEvent().observe(this, new Observer<Resource<StudioFollowResponse>>() {
                @Override
                public void onChanged(Resource<StudioFollowResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.LOADING) {
                        Utils.Companion.log("unfollow loading");
                    }
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                        Utils.Companion.log("unfollow success");
                        cVideo.setFollowingStudio(false);
                        adapter.replaceItem(cAtPosition, cVideo);
                        Utils.Companion.flog("get unfollow event Video name:" + cVideo.getTitle());
                        adapter.updateStudioInfoInList(cVideo, cVideo.getFollowingStudio());
                    }
                    if (videoDetailResponseResource.status == Resource.Status.ERROR) {
                        if (videoDetailResponseResource.message != null) {
                            Utils.Companion.showShortToast(getApplicationContext(), videoDetailResponseResource.message);
                            adapter.replaceItem(cAtPosition, cVideo);
                            adapter.updateStudioInfoInList(cVideo, cVideo.getFollowingStudio());
                        } else {
                            Utils.Companion.showShortToast(getApplicationContext(), "Error occured while unfollowing, please try again.");
                        }
                        Utils.Companion.log("unfollow ERR: ${videoDetailResponseResource.message}");
                    }

                }
            });
        }
        Utils.Companion.flog("follow: " + cVideo.getFollowingStudio());
        // cVideo must have studio info; the request is sent only after the observers are in place.
        repo.updateFollowFroStudio(cVideo.getStudio_info().getStudio_id(), cVideo.getFollowingStudio());

    }

    /**
     * Opens a login dialog with its own result callback. On success it goes on to the report
     * suggestions for the same comment; any other result only closes the dialog.
     */
    @Override
    public void clickForLogin(View view, String commentId) {
        

        loginFragment = LoginFrag.newInstance(new LoginFrag.SocialLoginResult() {
            @Override
            public void onSignin(String error) {

            }

            @Override
            public void onSigninResult(String result) {

                if (loginFragment != null) {
                    loginFragment.dismiss();
                }
                if (result.equals("success")) {
                    getReportSuggestions(commentId);
                }
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // DialogFragment.show with a transaction adds the dialog and commits that transaction.
        loginFragment.show(transaction, loginFragment.getTag());
    }

    @Override
    public void report(View view, String commentId) {
        createReport(view, commentId);
    }

    /**
     * Reporting a comment needs a signed-in user; otherwise login comes first, and the report
     * resumes after it.
     */
    private void createReport(View view, String commentId) {
        final AuthUtils authUtils = new AuthUtils();
        if (authUtils.isUserLogin()) {
            // call report
            Utils.Companion.flog("videoCommentsFragment getReport Suggestions with commentid:$commentId");
            getReportSuggestions(commentId);
        } else {
            clickForLogin(view, commentId);
        }
    }

    /**
     * Suggestion names and ids are cached in TinyDB as two parallel lists matched by index, and
     * the API is called only when the name list is empty. The id list must be at least as long as
     * the name list.
     */
    private void getReportSuggestions(String commentId) {
        TinyDB tinyDb;
        tinyDb = new TinyDB(getApplicationContext());


        if (tinyDb.getListString("report_suggestion_list").isEmpty()) {
            getReportSuggestionsApi(commentId);
        } else {
            ArrayList<String> reportSuggestionList = tinyDb.getListString("report_suggestion_list");
            ArrayList<String> reportSuggestionId = tinyDb.getListString("report_suggestion_list_id");
            ArrayList<ReportItem> response = new ArrayList<>();

            for (int i = 0; i < reportSuggestionList.size(); i++) {
                ReportItem item = new ReportItem();
                item.setId(reportSuggestionId.get(i));
                item.setSuggestionName(reportSuggestionList.get(i));
                response.add(item);
            }
            showReportSuggestionDialog(response, commentId);
        }
    }

    /**
     * Fetches suggestions of type quiz, shows the dialog, then caches the names and ids for the
     * next report. Earlier observers from this activity are removed first, so a repeated report
     * does not open extra dialogs.
     */
    private void getReportSuggestionsApi(String commentId) {
        // fetch the report suggestion list
        final ReportSuggestionRepo[] repo = {ReportSuggestionRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient())};
        repo[0].getReportSuggestions("quiz");
        repo[0].getSuggestionEvent().removeObservers(this);
        repo[0].getSuggestionEvent().observe(this, new Observer<Resource<ReportSuggestionResponse>>() {
            @Override
            public void onChanged(Resource<ReportSuggestionResponse> reportSuggestionResponseResource) {
                if (reportSuggestionResponseResource.status == Resource.Status.SUCCESS) {
                    ReportSuggestionResponse response = reportSuggestionResponseResource.data;
                    ArrayList<String> reportSuggestionsList = new ArrayList<String>();
                    ArrayList<String> reportSuggestionsListId = new ArrayList<String>();
                    ArrayList<ReportItem> reportItems = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        ReportItem item = new ReportItem();
                        item.setId(response.getData().get(i).getId());
                        item.setSuggestionName(response.getData().get(i).getSuggestionName());
                        reportItems.add(item);
                        reportSuggestionsList.add(response.getData().get(i).getSuggestionName());
                        reportSuggestionsListId.add(response.getData().get(i).getId());
                    }
                    TinyDB tinyDb = new TinyDB(getApplicationContext());
                    // The dialog is shown before the caching, from the same response data.
                    showReportSuggestionDialog(reportItems, commentId);

                    tinyDb.putListString("report_suggestion_list", reportSuggestionsList);
                    tinyDb.putListString("report_suggestion_list_id", reportSuggestionsListId);
                } else {
                    Utils.Companion.flog("ReportSuggestionsResponse: " + reportSuggestionResponseResource.message);
                }
            }
        });
    }

    /**
     * Builds the dialog entries from the suggestion names plus a final others entry. A picked
     * suggestion is reported with its ReportItem, while others goes through reportCommentOthers
     * with the answer that the dialog returns.
     */
    private void showReportSuggestionDialog(ArrayList<ReportItem> response, String commentID) {
        ArrayList<String> reportSuggestionsList = new ArrayList<String>();
        for (int i = 0; i<response.size(); i++) {
            reportSuggestionsList.add(response.get(i).getSuggestionName());
        }
        reportSuggestionsList.add("others");
        CustomDialogListView cdd = new CustomDialogListView(this, reportSuggestionsList, commentID, null);
        cdd.show();
        cdd.setOnclickOthers((answerid, commentid) -> {
            reportCommentOthers(answerid, commentid);
            return null;
        });
        cdd.setOnclick((i, reportAnsId) -> {
            reportImageComment(response.get(i), commentID);
            return null;
        });
        // Touches outside the dialog do not close it.
        cdd.setCanceledOnTouchOutside(false);
    }

    /**
     * Reports the comment as type video with the chosen suggestion. The event observer is replaced
     * before the request, so each call has one observer and one toast per delivered result, and
     * any status other than SUCCESS toasts the message. Nothing is sent for a null comment id.
     */
    private void reportImageComment(ReportItem reportItem, String commentId) {
        String report = reportItem.getId();
        // call report api
        final CommentRepo[] repo = {CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient())};
        repo[0].getReportEvent().removeObservers(this);
        repo[0].getReportEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                    Utils.Companion.flog("reported Successfully");
                    Toast.makeText(getApplicationContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.Companion.flog("reported error");
                    Toast.makeText(getApplicationContext(), videoDetailResponseResource.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (commentId != null) {
            Utils.Companion.flog("caall report image comment");
            repo[0].reportQuiz(commentId, reportItem, "video");
        }
    }

    /**
     * Same flow as reportImageComment, but it sends the answer id from the others entry through
     * reportQuizOthers.
     */
    private void reportCommentOthers(String answerid, String commentId) {
        // call report api
        final CommentRepo[] repo = {CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient())};
        repo[0].getReportEvent().removeObservers(this);
        repo[0].getReportEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                    Utils.Companion.flog("reported Successfully");
                    Toast.makeText(getApplicationContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.Companion.flog("reported error");
                    Toast.makeText(getApplicationContext(), videoDetailResponseResource.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (commentId != null) {
            Utils.Companion.flog("caall report image comment");
            repo[0].reportQuizOthers(answerid, commentId, "video");
        }
    }
}
