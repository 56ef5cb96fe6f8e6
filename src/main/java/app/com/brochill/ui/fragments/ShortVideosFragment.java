/*
 * Runs a vertically paged feed of short videos. It fetches pages of QuizItem from QuizViewModel,
 * adds update and broadcast cards, banner AdViews and native-ad placeholder strings, and appends
 * the result to a ShortVideosAdapter shown in a ViewPager2. Page callbacks pause and play the
 * FeedViewHolder at the selected index, and they ask for the next page when the pager reaches
 * index itemCount − 4; isLoadingFeed and noMoreData guard that request. Card actions arrive
 * through onUserWantsTo. Sharing downloads the video with DownloadManager, polls its progress on a
 * background thread, and opens a share chooser when the completion broadcast arrives. Actions that
 * need a login show LoginFrag, and a successful login reloads the feed from page 1.
 */
package app.com.brochill.ui.fragments;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.dao.RateAppDao;
import app.com.brochill.database.model.dashTabsMain.DashboardItem;
import app.com.brochill.databinding.FragmentShortVideosBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AdsUtils;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.helpers.RemoteConfigSingleton;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.interceptors.APIInterceptor;
import app.com.brochill.network.model.BroadcastMessageModel;
import app.com.brochill.network.model.CommentItem;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.network.model.StudioFollowResponse;
import app.com.brochill.network.model.VideoREMKeys;
import app.com.brochill.network.model.quiz_details.VideoDetailResponse;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.repository.DisLikeVideoRepo;
import app.com.brochill.repository.FollowRespository;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.StudioDetailActivity;
import app.com.brochill.ui.adapter.ShortVideosAdapter;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.ui.dialogFragments.DownloadDialog;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.Utils;
import app.com.brochill.util.helpers.CommentClickedListener;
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
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the adapter's click and action callbacks, the sign-up and social-login results,
 * comment replies and the EasyPermissions callbacks, so the adapter and the dialogs call straight
 * back into this fragment.
 */
public class ShortVideosFragment extends Fragment implements ShortVideosAdapter.ItemClick, CreateUserDialogFragment.OnFormSubmit,
        ShortVideosActionListener, LoginFrag.SocialLoginResult, CommentClickedListener, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "ShortVideosFragment";

    /**
     * Tab configuration read from the tab_data argument. It supplies the endpoint that getFeed
     * requests and the tab name handed to the adapter.
     */
    DashboardItem dashboardItem;
    private FragmentShortVideosBinding binding;
    private QuizViewModel viewModel;
    private final int scrollOutItems = 0;

    /**
     * Next page number to request, starting at 1. Page 1 adds the update and broadcast cards and
     * the first-slot ads; later pages only append shorts and offset placeholders.
     */
    int page = 1;
    String shareVariant = "";
    String currentPage = "";

    /**
     * Every native ad delivered by loadNativeAd0 and loadNativeAd1 is collected here so that
     * onDestroy can destroy each one.
     */
    private final List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    private LoginFrag loginFragment;
    private QuizzesFragment quizzesFragment;

    private RateAppDao rateAppDao;

    private ShortVideosAdapter adapter;
    private LinearLayoutManager feedLayoutManager;
    private SwipeRefreshLayout.OnRefreshListener swipeRefreshListener;
    /**
     * Holds only the most recently built native loader; each loadNativeAd call replaces it.
     */
    private AdLoader adLoader;

    /**
     * Set when a page after the first comes back empty. It stops further page requests until a
     * refresh or loadQuizWithId sets it back to false.
     */
    private boolean noMoreData = false;
    private boolean isScrolling = false;

    /**
     * Adapter index of the selected page, updated in onPageSelected. Every play and pause lookup
     * in this class uses this index, except onStop and skipFirstNativeAd, which use position 0.
     */
    private int currentItems = 0;
    private int totalItems = 0;
    /**
     * Starts true in onCreateView, and every non-null feed response clears it. If loadBannerAd
     * finds it set, it stops that chain and clears it, so at most one chain is cut short per set.
     */
    private boolean isCancelled = false;
    /**
     * True from a getFeed call until its response arrives. It keeps the page callback from asking
     * again for a page that is already being fetched.
     */
    private boolean isLoadingFeed = false;
    private QuizItem currentVideo = new QuizItem();
    private String currentVideoId;

    /**
     * Position of the card whose studio screen was opened, or -2 when none has been opened.
     * onActivityResult treats -2 as nothing to update.
     */
    private int currentVidPos = -2;
    /**
     * When true, page 1 leaves out the first native slot and setMenuVisibility does not start
     * playback. Its value comes from Dashboard on create and is cleared by a refresh.
     */
    private boolean skipFirstNativeAd = false;
    /**
     * Request code shared by the storage permission request and the EasyPermissions callbacks that
     * answer it.
     */
    private final int RC_GALLERY = 1222;
    /**
     * The completion receiver reads sharedVideo together with shareFileUri to open the share
     * chooser for the most recent download target.
     */
    private QuizItem sharedVideo;
    private CustomAdModel customAdModel;
    private VideoCommentsFragment videoCommentsFragment;

    /**
     * Card the user asked to share. It is kept across the permission request so that
     * onPermissionsGranted can start its download afterwards.
     */
    private QuizItem videoTobeSaveOrDownload;

    /**
     * Parsed remote video config. It is set only when setupRemoteConfigData parses the JSON, and
     * openSharePage reads its default share link.
     */
    private VideoREMKeys remKeys;
    private String commentQuizid;
    private int tempTotalCommentCount;

    /**
     * Every banner AdView the feed creates is kept here so that onPause, onResume and onDestroy
     * can pause, resume and destroy them all.
     */
    private final ArrayList<AdView> bannersAdsList = new ArrayList<>();

    private CreateVideoViewModel mViewModel;

    private String shareMessage;
    private String shareDescription;
    private File shareFileUri;
    private ProgressDialog pd;
    private DownloadDialog downloadDialog;
    /**
     * Native ad preloaded in onCreateView for the download dialog. It stays null when the
     * preference turns preloading off or the load fails.
     */
    private UnifiedNativeAd nativeAdForProgressBar;
    /**
     * Id of the latest DownloadManager request. The completion receiver and the polling thread
     * both match against it, and a new download replaces it.
     */
    private long downloadId;
    private BroadcastReceiver onComplete;

    public ShortVideosFragment() {

    }

    /**
     * Puts the tab settings into the arguments Bundle so they survive re-creation; onCreateView
     * reads current_page and tab_data back from it.
     */
    public static ShortVideosFragment newInstance(String currentPage, DashboardItem dashboardItem, String shareVariant, boolean loadInterstitial) {
        ShortVideosFragment fragment = new ShortVideosFragment();
        Bundle bundle = new Bundle();
        bundle.putString("current_page", currentPage);
        bundle.putSerializable("tab_data", dashboardItem);
        bundle.putString("share_variant", shareVariant);
        bundle.putBoolean("show_inter", loadInterstitial);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The home tab host's form: the host is kept so the pager can ask whether the shorts tab is
     * showing, and "from" names the host.
     */
    public static ShortVideosFragment newInstance(String currentPage, DashboardItem dashboardItem, String shareVariant, boolean loadInterstitial, QuizzesFragment quizzesFragment, String from) {
        ShortVideosFragment fragment = newInstance(currentPage, dashboardItem, shareVariant, loadInterstitial);
        // getArguments is non-null here because the overload above has just set it. The host
        // reference stored next lives only in a field, so a fragment the system re-creates from
        // its arguments has quizzesFragment set to null.
        fragment.getArguments().putString("from", from);
        fragment.mainFragInstance(quizzesFragment);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_short_videos, container, false);

        // The DAO records shares and likes for the in-app rating logic in Utils.
        rateAppDao = AppDatabase.getsInstance(getContext()).rateAppDao();
        currentPage = getArguments().getString("current_page");
        dashboardItem = (DashboardItem) getArguments().getSerializable("tab_data");

        // The adapter must exist before setupRemoteConfigData runs, because setVideoDetails passes
        // the remote config to adapter.setButtonLayouts.
        bindViews();


        setupRemoteConfigData();

        // Marks that no feed response has arrived yet; the first non-null response clears the flag
        // again.
        isCancelled = true;
        viewModel = ViewModelProviders.of(this, Injector.quizViewFactory(getContext())).get(QuizViewModel.class);
        mViewModel = ViewModelProviders.of(this, Injector.createVideoFactory(getContext())).get(CreateVideoViewModel.class);

        // Dashboard decides whether the first page leaves out the first native slot and holds back
        // playback.
        if (getActivity() instanceof Dashboard) {
            skipFirstNativeAd = ((Dashboard) getActivity()).getShouldLoadInterstitial();
        }


        // Pull-to-refresh reloads from page 1. It resets the skip and end flags and clears the
        // adapter before getFeed, so the new first page replaces the old items instead of being
        // appended to them.
        swipeRefreshListener = () -> {
            skipFirstNativeAd = false;
            binding.quizTrendingSwiperefresh.setRefreshing(true);
            noMoreData = false;
            page = 1;
            urlPartition();
            if (new NetworkConnectionHelper().connectionStatus(getContext())) {
                // The custom banner is on only when the stored preference is the string true or 1;
                // any other value, including empty, leaves it off.
                if (AppPreferences.getInstance().getString("CustomAdBanner").equals("true") || AppPreferences.getInstance().getString("CustomAdBanner").equals("1")) {
                    loadCustomBannerAds();
                }
                hideQuizItems();
                getFeed();
            } else {
                handleNoInternet();
            }
        };
        binding.quizTrendingSwiperefresh.setOnRefreshListener(swipeRefreshListener);

        binding.list.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Asks for the next page when the pager passes index itemCount − 4; with 20 items,
                // reaching position 16 requests page 2. The flag is set even when noMoreData is
                // true, so after the last page this check stays off until a later getFeed response
                // clears it.
                totalItems = binding.list.getAdapter().getItemCount();
                if (!isLoadingFeed && totalItems - 4 == position) {
                    isLoadingFeed = true;
                    isScrolling = false;
                    if (!noMoreData) {
                        page += 1;
                        getFeed();
                    }
                }

                // Pauses playback at the page being scrolled, but only when the adapter's item
                // there is a FeedViewHolder.
                if (adapter.getItemCount() > 0) {
                    if (adapter.getItem(position) instanceof ShortVideosAdapter.FeedViewHolder) {
                        ShortVideosAdapter.FeedViewHolder holder = (ShortVideosAdapter.FeedViewHolder) adapter.getItem(position);
                        holder.pauseVideo();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Records the selected index; the idle branch below then plays the holder at that
                // index.
                currentItems = binding.list.getCurrentItem();

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.i("QuizzesFragment", "SCROLLING..." + state);
                // While dragging, currentItems still points at the page being left, so its video
                // pauses. At idle it holds the newly selected page, whose video plays and whose
                // title starts moving. A holder that is not laid out yet comes back as null and
                // fails the instanceof check, so nothing happens.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // ViewPager2 keeps its pages in an inner RecyclerView, its first child, and
                    // view holders are looked up there by adapter position.
                    RecyclerView recyclerView = (RecyclerView) binding.list.getChildAt(0);
                    if (recyclerView.findViewHolderForAdapterPosition(currentItems) instanceof ShortVideosAdapter.FeedViewHolder) {
                        ShortVideosAdapter.FeedViewHolder holder =
                                (ShortVideosAdapter.FeedViewHolder) recyclerView.findViewHolderForAdapterPosition(currentItems);
                        Log.i("TAG", "SCROLLING video" + state);
                        holder.pauseVideo();
                    }
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    RecyclerView recyclerView = (RecyclerView) binding.list.getChildAt(0);
                    if (recyclerView.findViewHolderForAdapterPosition(currentItems) instanceof ShortVideosAdapter.FeedViewHolder) {
                        ShortVideosAdapter.FeedViewHolder holder =
                                (ShortVideosAdapter.FeedViewHolder) recyclerView.findViewHolderForAdapterPosition(currentItems);
                        Log.i("TAG", "SCROLLING video" + state);

                        holder.playVideo();

                        holder.moveTitle();
                    }

                }

            }
        });

        // First load: with a connection it fetches page 1 directly (and the custom banner if that
        // is on); without one it shows the retry view.
        if (new NetworkConnectionHelper().connectionStatus(getContext())) {
            page = 1;

            if (AppPreferences.getInstance().getString("CustomAdBanner").equals("true") || AppPreferences.getInstance().getString("CustomAdBanner").equals("1")) {
                loadCustomBannerAds();
            }
            getFeed();
        } else {
            handleNoInternet();
        }

        if (getActivity() != null) {
            Tracker mTracker = AppController.Companion.getDefaultTracker();
            new AnalyticsHelper().logScreenView(mTracker, this.getClass().getSimpleName(), currentPage + ": " + "Quiz Feed");
        }

        // Handles DownloadManager completion broadcasts. Only the id stored by the latest
        // startDownload matches; -1 is used when the extra is missing, so such a broadcast never
        // matches a real id.
        onComplete = new BroadcastReceiver() {
            public void onReceive(Context ctxt, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId == id) {
                    Toast.makeText(getContext(), "Download Completed", Toast.LENGTH_SHORT).show();
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                    Utils.Companion.log("shareFileUri:" + shareFileUri.getAbsolutePath());

                    // Shares the file and item that the latest startDownload stored, not
                    // necessarily the card currently on screen.
                    openSharePage(sharedVideo, shareFileUri);

                }
            }
        };

        // Registered on the activity here and unregistered in onDestroyView, so each view creation
        // is paired with exactly one teardown.
        getActivity().registerReceiver(onComplete,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        pd = new ProgressDialog(getContext());
        // Both dialogs are created up front because startDownload and the receiver use
        // downloadDialog without creating it.
        downloadDialog = new DownloadDialog(getContext());
        // Preloads one native ad only when the preference allows it, so the download dialog can
        // show the ad as soon as it opens.
        if (AppPreferences.getInstance().showAdWhileDownloading()) {
            loadNativeAdForProgressBar();
        } else {
            Utils.Companion.log("showAdWhileDownload false");
        }

        return binding.getRoot();
    }

    private void loadNativeAdForProgressBar() {

        // Builds a single native-ad request for the download dialog, with video set to start
        // muted. The loaded ad is only stored; checkAndDisplayProgressAd shows it on the next
        // download.
        AdLoader.Builder builderPB = new AdLoader.Builder(getContext(), getResources().getString(R.string.native_ad_id_progress));
        builderPB.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAdForProgressBar = unifiedNativeAd;
                        Utils.Companion.log("native download progress ad forUnifiedNativeAd");
                    }
                });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builderPB.withNativeAdOptions(adOptions);

        // Both listener methods only log. After a failure nativeAdForProgressBar stays null, and
        // the dialog then hides its ad frame.
        AdLoader adLoaderInstance = builderPB.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (loadAdError != null) {
                    Utils.Companion.log("native download progress ad onAdFailedToLoad" + loadAdError.toString());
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

        adLoaderInstance.loadAd(genAdLoadBuilder());

    }

    private AdRequest genAdLoadBuilder() {
        return new AdRequest.Builder().build();
    }


    private void urlPartition() {
        // Splits a fixed URI into scheme, authority, path segments, query names and the limit and
        // since parameters, and writes each part to the log. It reads and sets no field of the
        // fragment.
        Uri uri= Uri.parse("https://app.example/quizzes/buttabomma-lyrical-song-2/ck5ce57b300012fs6eh78cfio");
        String protocol = uri.getScheme();
        String server = uri.getAuthority();
        String path = uri.getPath();
        String[] paths = path.split("[/]");
        Set<String> args = uri.getQueryParameterNames();
        String limit = uri.getQueryParameter("limit");
        String since = uri.getQueryParameter("since");

        Log.d(TAG, "urlPartition: protocol"+ protocol);
        Log.d(TAG, "urlPartition: server"+ server);
        Log.d(TAG, "urlPartition: path"+ path);
        Log.d(TAG, "urlPartition: args"+ args);
        Log.d(TAG, "urlPartition: limit"+ limit);
        Log.d(TAG, "urlPartition: since"+ since);
        for ( int i = 0 ; i < paths.length; i++ )
            Log.d(TAG, "urlPartition: since"+ paths[i]);
    }

    /**
     * private methods
     **/

    private void showRecycler() {
        // showRecycler, showNoInternet and showEmpty each make one of the list, the retry view and
        // the empty layout visible, hide the others, and also hide the loader.
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
    }

    private void showNoInternet() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.VISIBLE);
        // Retry calls getFeed with the current page number and does not reset it, so a failed
        // later page is requested again rather than page 1.
        binding.includeNointernet.findViewById(R.id.no_internet_tryagain_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFeed();
            }
        });
        binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
    }

    private void showEmpty() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.layoutEmpty.setVisibility(View.VISIBLE);
    }

    private void showLoader() {
        // Shows the adapter's footer spinner; getFeed and showQuizItems use it only for pages
        // after the first.
        adapter.showLoader();
    }


    private void hideQuizItems() {
        // Removes every item, so the next first-page result starts from an empty list.
        adapter.clear();
    }

    // Handle no internet connection
    private void handleNoInternet() {
        showNoInternet();
        binding.quizTrendingSwiperefresh.setRefreshing(false);
    }

    public void loadCustomBannerAds() {
        // Asks the view model for the custom banner and observes the result with the activity as
        // owner, adding another observer on every call. Only non-null data replaces customAdModel,
        // and getFeed copies it into preferences on the next non-empty page, so a banner that
        // arrives after a page waits for the following one.
        viewModel.getCustomBannerAds();
        viewModel.getmCustomAdLiveEvent().
                observe(getActivity(), res -> {
                    if (res.data != null) {
                        customAdModel = (CustomAdModel) res.data;
                    }

                });
    }

    private synchronized void getFeed() {
        // Requests page number page of the tab endpoint in the stored language. For pages after
        // the first it first shows the footer loader.
        isLoadingFeed = true;
        if (page > 1) {
            showLoader();
        }
        viewModel.getQuizFeed(getActivity(), dashboardItem.getVideosFeedEndPoint(), AppPreferences.getInstance().getString("language"), page)
                .observe(getViewLifecycleOwner(), response -> {

                    binding.quizTrendingSwiperefresh.setRefreshing(false);
                    if (response != null) {
                        // Any non-null response ends the load and clears isCancelled, even when
                        // its data list is null, in which case the screen is left unchanged.
                        isLoadingFeed = false;
                        isCancelled = false;

                        if (response.getData() != null) {
                            if (response.getData().size() > 0) {
                                showRecycler();
                                showQuizItems(response.getData());

                                // Copies the latest custom banner fields into preferences, each
                                // under its own key, every time a non-empty page arrives.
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
                            } else if (page == 1) {
                                showEmpty();
                            } else {
                                noMoreData = true;
                                adapter.hideLoader();
                                showNoMoreDataMsgInList();
                            }
                        }
                    } else {
                        // A null response counts as a failure: a toast appears and the retry view
                        // replaces the list.
                        isLoadingFeed = false;
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        binding.quizTrendingSwiperefresh.setRefreshing(false);
                        showNoInternet();
                    }
                });
        // Runs at request time, so it logs the item count before the response has arrived.
        Log.d("SHORT_VIDEOS", adapter.getItemCount() + " ");
    }

    private void hideLoader() {
        adapter.hideLoader();

    }

    private void showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses every banner and the selected short. onResume resumes the banners and restarts
        // playback.
        for (AdView adView : bannersAdsList) {
            adView.pause();
        }

        RecyclerView recyclerView = (RecyclerView) binding.list.getChildAt(0);

        if (recyclerView.findViewHolderForAdapterPosition(currentItems) instanceof ShortVideosAdapter.FeedViewHolder) {
            ShortVideosAdapter.FeedViewHolder holder =
                    (ShortVideosAdapter.FeedViewHolder) recyclerView.findViewHolderForAdapterPosition(currentItems);
            holder.pauseVideo();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Pager adapters call this as the tab is shown or hidden, possibly before the view exists,
        // which is why binding is checked first. Showing the tab plays the selected short unless
        // skipFirstNativeAd is set; hiding it pauses the short.
        if (binding != null && binding.list != null) {
            RecyclerView recyclerView = (RecyclerView) binding.list.getChildAt(0);
            if (recyclerView.findViewHolderForAdapterPosition(currentItems) instanceof ShortVideosAdapter.FeedViewHolder) {
                ShortVideosAdapter.FeedViewHolder holder = (ShortVideosAdapter.FeedViewHolder)
                        recyclerView.findViewHolderForAdapterPosition(currentItems);
                if (menuVisible) {
                    if (!skipFirstNativeAd)
                        holder.playVideo();
                } else {
                    holder.pauseVideo();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.Companion.log("SHORTVIDEOFRAGMENT ONRESUME");
        for (AdView adView : bannersAdsList) {
            adView.resume();
        }
        // The home pager resumes only the page shown, so this is the tab opening (or the app coming
        // back to it): the short onPause paused plays on, as the pager's scroll frames start it.
        playVideo();
    }

    public void pauseVideo() {
        // Public so the host can stop the selected short. It does nothing before the view exists
        // or when the selected item has no FeedViewHolder.
        if (binding != null && binding.list != null) {
            RecyclerView recyclerView = (RecyclerView) binding.list.getChildAt(0);
            if (recyclerView.findViewHolderForAdapterPosition(currentItems) instanceof ShortVideosAdapter.FeedViewHolder) {
                ShortVideosAdapter.FeedViewHolder holder =
                        (ShortVideosAdapter.FeedViewHolder) recyclerView.findViewHolderForAdapterPosition(currentItems);
                if (holder != null) {
                    holder.pauseVideo();
                }
            }
        }
    }

    public void playVideo() {
        // Counterpart of pauseVideo that starts the selected short. onResume uses it, and so does
        // the adapter observer after a removal moves a short into the shown page.
        if (binding != null && binding.list != null) {
            RecyclerView recyclerView = (RecyclerView) binding.list.getChildAt(0);
            if (recyclerView.findViewHolderForAdapterPosition(currentItems) instanceof ShortVideosAdapter.FeedViewHolder) {
                ShortVideosAdapter.FeedViewHolder holder =
                        (ShortVideosAdapter.FeedViewHolder) recyclerView.findViewHolderForAdapterPosition(currentItems);
                if (holder != null) {
                    holder.playVideo();
                }
            }
        }
    }


    private int getCollectionOffset() {
        // Returns collections_limit from preferences when it is positive; zero or below falls back
        // to 10.
        return AppPreferences.getInstance().getInteger("collections_limit") > 0 ? AppPreferences.getInstance().getInteger("collections_limit") : 10;
    }

    private void showQuizItems(List<QuizItem> res) {
        // Builds the item block for one page and appends it with adapter.addFeedItems. Native ads
        // go in as string markers that loadNativeAd0 and loadNativeAd1 later swap for the loaded
        // ad. Banners go in as AdView objects, which loadBannerAd then loads one after another.
        if (page > 1) {
            hideLoader();
        }

        List<Object> items = new ArrayList<>();

        Log.i("UPDATE_AVAILABLE", isAppUpdateAvailable() + "");

        if (page == 1) {
            // The UPDATE_APP marker and the broadcast card are added only on page 1, ahead of any
            // ad or short.
            if (isAppUpdateAvailable()) {
                items.add("UPDATE_APP");
                adapter.showUpdateApp();
            }

            if (isBroadcastAvailable()) {
                adapter.showInfo();
            }

            if (new AppConstants().displayAd()) {
                Log.i("APP_SHORTS", new AppConstants().displayAd() + " ");
                Log.i("APP_SHORTS", AppPreferences.getInstance().getBoolean("shorts_feature_adslot_1") + " ");
                //ads
                boolean shortsFeatureAdSlot0 = AppPreferences.getInstance().getBoolean("shorts_feature_adslot_1");
                boolean shortsFeatureAdSlot1 = AppPreferences.getInstance().getBoolean("shorts_feature_adslot_2");
                int shortAdOffSet = new AppConstants().getShortsNativeAdOffset();
                // Worked case with native ads on, both slots on, no skip, the custom banner on and
                // an offset of 5, for six shorts: the order is custom banner, placeholder 0, s0,
                // placeholder 1, s1, s2, s3, s4, placeholder 0, s5. A zero offset makes j %
                // shortAdOffSet throw ArithmeticException once a short gets past the slot checks.
                for (int j = 0; j < res.size(); j++) {
                    if (AdsUtils.isShowNativeAd()) {
                        if (j == 0) {

                            if (AppPreferences.getInstance().getString("CustomAdBanner").equals("true") || AppPreferences.getInstance().getString("CustomAdBanner").equals("1")) {
                                items.add("CUSTOM_BANNER_AD");
                            }

                            if (shortsFeatureAdSlot0 && !skipFirstNativeAd) {
                                items.add("FLAG_NATIVE_PLACE_HOLDER_0");
                                loadNativeAd0();
                            }
                        } else if (j == 1 && shortsFeatureAdSlot1) {
                            items.add("FLAG_NATIVE_PLACE_HOLDER_1");
                            loadNativeAd1();
                        } else if (j % shortAdOffSet == 0) {
                            items.add("FLAG_NATIVE_PLACE_HOLDER_0");
                            loadNativeAd0();
                        }
                    } else {
                        // Without native ads the slots take banner AdViews instead: genAdAt0
                        // before the first short, genAdAt1 before the second, and a feed banner
                        // before each later short whose index divides evenly by the offset.
                        if (j == 0 && shortsFeatureAdSlot0) {
                            items.add(genAdAt0());
                        } else if (j == 1 && shortsFeatureAdSlot1) {
                            items.add(genAdAt1());
                        } else {
                            if (j % shortAdOffSet == 0 && j != 0) {
                                items.add(genAdFeed());
                            }
                        }
                    }
                    items.add(res.get(j));
                }
                adapter.addFeedItems(items);
                // Banner loading starts at index 0 because page 1 fills a list that was empty.
                if (AdsUtils.isShowAd())
                    loadBannerAd(0);
            } else {
                items.addAll(res);
                adapter.addFeedItems(items);
            }
        } else {
            if (new AppConstants().displayAd()) {
                // Later pages count the offset from the start of this page, not from the whole
                // list. With an offset of 5, a placeholder goes before the 6th and the 11th short
                // of the page.
                int shortAdOffSet = new AppConstants().getShortsNativeAdOffset();
                for (int j = 0; j < res.size(); j++) {
                    Log.i("OFF_SET", (j) + " " + res.size());
                    if (j != 0 && j % shortAdOffSet == 0) {
                        items.add("FLAG_NATIVE_PLACE_HOLDER_0");
                        loadNativeAd0();
                    }
                    items.add(res.get(j));
                }

                // Takes the size before appending, so the banner chain starts at the first item of
                // the new page and skips banners that were already loaded.
                int totalInitialQuiz = adapter.getItemCount();
                adapter.addFeedItems(items);
                if (AdsUtils.isShowAd()) {
                    loadBannerAd(totalInitialQuiz);
                }

            } else {
                items.addAll(res);
                adapter.addFeedItems(items);
            }
        }
    }

    private boolean isAppUpdateAvailable() {
        // True when the stored latest version code is above the fixed number in the check and at
        // least 48 hours have passed since the update-later timestamp; a timestamp 47 hours old
        // gives false, one 50 hours old gives true. A non-numeric code throws inside the try and
        // yields false.
        boolean updateAvailable = false;
        try {
            if (Integer.parseInt(AppPreferences.getInstance().getString("app_latest_version_code")) > 116) {
                Long updateSaveTime = AppPreferences.getInstance().getLong("app_update_later_timestamp");
                if (TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - updateSaveTime) >= 48) {
                    updateAvailable = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateAvailable;
    }

    private boolean isBroadcastAvailable() {
        // Shows the broadcast card when it is enabled and was either never dismissed (timestamp 0)
        // or dismissed 48 or more hours ago; a dismissal 10 hours ago keeps it hidden.
        boolean updateAvailable = false;
        try {
            if (AppPreferences.getInstance().getBoolean("show_broadcast_message")) {
                Long updateSaveTime = AppPreferences.getInstance().getLong("show_broadcast_message_timestamp");
                if (updateSaveTime != 0) {
                    if (TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - updateSaveTime) >= 48) {
                        updateAvailable = true;
                    }
                } else {
                    updateAvailable = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateAvailable;
    }

    // Bind Views
    private void bindViews() {

        // The refresh spinner runs from here until the first feed response stops it.
        binding.quizTrendingSwiperefresh.setRefreshing(true);
        feedLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        // The tab name is lower-cased before it reaches the adapter, and this fragment serves as
        // both the click listener and the action listener.
        adapter = new ShortVideosAdapter(getContext(), this, dashboardItem.getTabName().toLowerCase(), this);
        binding.list.setAnimation(null);
        binding.list.setAdapter(adapter);
        // Later takes the shown card away with no page selection: while the tab shows, the short
        // that then takes its page plays once it is laid out.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Returning Unit.INSTANCE satisfies the Kotlin function type that doOnNextLayout
                // expects from a Java lambda.
                if (positionStart == currentItems && isResumed()) ViewKt.doOnNextLayout(binding.list, v -> { playVideo(); return Unit.INSTANCE; });
            }
        });


    }

    // Load Banner ad
    private void loadBannerAd(int index) {
        // Loads banners one at a time. Each AdView's result, whether success or failure, moves the
        // chain to the next index, and non-ad items are skipped at once through recursion, so the
        // chain stops at the end of the list. A run of n non-ad items nests n calls on the stack.
        if (index >= adapter.getItemCount()) {
            return;
        }
        // A set isCancelled ends this chain and is cleared, so only one chain is stopped.
        if (isCancelled) {
            isCancelled = false;
            return;
        }
        Object item = adapter.getItem(index);
        if (item instanceof AdView) {
            AdView adView = (AdView) item;
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e(TAG, "onAdLoaded: ad-loaded " + index);
                    loadBannerAd(index + 1);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The previous banner ad failed to load. Call loadBannerAd() again to
                    // attempt to load the next adSlotId in the items list.
                    Log.e(TAG, "The previous banner ad failed to load. Attempting to"
                            + " load the next banner ad in the items list." + errorCode);
                    loadBannerAd(index + 1);
                }
            });
            // The listener is attached before loadAd, so whatever the result, the chain moves on
            // to the next index.
            adView.loadAd(getAdRequest());
        } else {
            loadBannerAd(index + 1);
        }
    }


    private AdRequest getAdRequest() {
        return new AdRequest.Builder()
                .build();
    }

    /**
     * genAdAt0, genAdAt1 and genAdFeed differ only in their ad unit. Each creates a
     * medium-rectangle AdView and registers it in bannersAdsList for the lifecycle calls.
     */
    private AdView genAdAt0() {
        AdView localAdViewer = new AdView(getContext());
        localAdViewer.setAdSize(AdSize.MEDIUM_RECTANGLE);
        localAdViewer.setAdUnitId(getResources().getString(R.string.quiz_feature_ad_slot_0));
        bannersAdsList.add(localAdViewer);
        return localAdViewer;
    }

    private AdView genAdAt1() {
        AdView localAdViewer = new AdView(getContext());
        localAdViewer.setAdSize(AdSize.MEDIUM_RECTANGLE);
        localAdViewer.setAdUnitId(getResources().getString(R.string.quiz_feature_ad_slot_1));
        bannersAdsList.add(localAdViewer);
        return localAdViewer;
    }

    private AdView genAdFeed() {
        AdView localAdViewer = new AdView(getContext());
        localAdViewer.setAdSize(AdSize.MEDIUM_RECTANGLE);
        localAdViewer.setAdUnitId(getResources().getString(R.string.quiz_trending_feed_banner_ad_id));
        bannersAdsList.add(localAdViewer);
        return localAdViewer;
    }


    private void showSigninFragment() {
        // Needs a fragment manager; when the fragment is detached, the sign-up dialog is not
        // shown.
        if (getFragmentManager() != null) {
            CreateUserDialogFragment createUserDialogFragment = CreateUserDialogFragment.newInstance();
            createUserDialogFragment.show(getFragmentManager(), "create_user_fragment");
        }

    }

    @Override
    public void onClick() {
        showSigninFragment();
    }

    @Override
    public void onSignin(String data) {
        // The sign-up form result is only logged; nothing in the feed changes.
        Log.e(TAG, "onUpdateResult: " + data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the selected holder's player while binding is still set. binding is nulled
        // afterwards, and the null checks in playVideo, pauseVideo and setMenuVisibility depend on
        // that.
        RecyclerView recyclerView = (RecyclerView) binding.list.getChildAt(0);

        if (recyclerView.findViewHolderForAdapterPosition(currentItems) instanceof ShortVideosAdapter.FeedViewHolder) {
            ShortVideosAdapter.FeedViewHolder holder =
                    (ShortVideosAdapter.FeedViewHolder) recyclerView.findViewHolderForAdapterPosition(currentItems);
            holder.releasePayer();
        }

        binding = null;
        // Pairs with the registerReceiver call in onCreateView.
        requireActivity().unregisterReceiver(onComplete);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys every banner and native ad created over the fragment's life, after the view is
        // gone.
        for (AdView view : bannersAdsList) {
            view.destroy();
        }

        for (UnifiedNativeAd nativeAd : mNativeAds) {
            nativeAd.destroy();
        }
    }

    // Load native Ad
    private void loadNativeAd0() {

        // Requests one native ad for the first-slot and offset placeholders. The one-element array
        // lets the lambda refer to the loader it belongs to before the builder has returned that
        // loader.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), getResources().getString(R.string.admob_native_shorts_0_id));
        final AdLoader[] ownLoader = new AdLoader[1];
        adLoader = ownLoader[0] = builder.forUnifiedNativeAd(unifiedNativeAd -> {
            mNativeAds.add(unifiedNativeAd);
            // Once loading is done, the ad replaces the first FLAG_NATIVE_PLACE_HOLDER_0 still in
            // the list, scanning from the top. Ads therefore fill placeholders in list order, not
            // the placeholder whose insertion started the load. With no placeholder left, the ad
            // is only kept in mNativeAds.
            if (ownLoader[0].isLoading()) {
                // The AdLoader is still loading ads.
                // Expect more adSlotId events from the adSlotId loader.
            } else {
                // The AdLoader has finished loading ads.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItem(i) instanceof String
                            && adapter.getItem(i).equals("FLAG_NATIVE_PLACE_HOLDER_0")) {
                        adapter.replaceItem(i, unifiedNativeAd);
                        return;
                    }
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure only logs, and the placeholder string stays in the list.
                Log.e("MainActivity",
                        "The previous native ad failed to load. Attempting to"
                                + " load another." + errorCode);
            }
        }).build();
        adLoader.loadAd(getAdRequestBuilder());
    }

    private void loadNativeAd1() {
        // Same flow as loadNativeAd0, except that it fills the first FLAG_NATIVE_PLACE_HOLDER_1
        // marker.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), getResources().getString(R.string.admob_native_shorts_0_id));
        final AdLoader[] ownLoader = new AdLoader[1];
        adLoader = ownLoader[0] = builder.forUnifiedNativeAd(unifiedNativeAd -> {
            mNativeAds.add(unifiedNativeAd);
            if (ownLoader[0].isLoading()) {
                // The AdLoader is still loading ads.
                // Expect more adSlotId events from the adSlotId loader.
            } else {
                // The AdLoader has finished loading ads.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItem(i) instanceof String
                            && adapter.getItem(i).equals("FLAG_NATIVE_PLACE_HOLDER_1")) {
                        adapter.replaceItem(i, unifiedNativeAd);
                        return;
                    }
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("MainActivity",
                        "The previous native ad failed to load. Attempting to"
                                + " load another.");
            }
        }).build();
        adLoader.loadAd(getAdRequestBuilder());
    }

    private AdRequest getAdRequestBuilder() {
        return new AdRequest.Builder().build();
    }

    @Override
    public void onUserWantsTo(Object target, int pos, String action) {
        if (target instanceof QuizItem) {
            QuizItem clicked = (QuizItem) target;
            switch (action) {
                case "view_studio":
                    openStudio(clicked, pos);
                    break;
                case "follow_studio":
                    followStudio(clicked, pos);
                    Utils.Companion.log("OneShoortVideoFragment follow Studio.");
                    break;
                case "like_short":
                    addLikeTo(clicked, pos);
                    break;
                case "share_short":
                    // Kept so that a later permission grant can continue the share.
                    videoTobeSaveOrDownload = clicked;
                    // Only WRITE is checked here; checkPermissions then asks for READ and WRITE
                    // together.
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions();
                    } else {
                        //update value for in app rate
                        Utils.Companion.updateSharesInDb(rateAppDao);
                        startDownload(videoTobeSaveOrDownload);
                    }

                    Utils.Companion.log("user wants to share.");
                    break;
                case "view_comments":
                    openCommentsFor(clicked, pos);
                    break;
                case "dislike_short":
                    dislikeShort(clicked, pos);
                    break;
                case "save_short":
                    saveShort(clicked, pos);
                    break;
                default:
                    break;
            }
        } else if (target instanceof BroadcastMessageModel) {
            BroadcastMessageModel msg = (BroadcastMessageModel) target;
            if (getActivity() != null && getActivity() instanceof Dashboard) {
                Utils.Companion.log("parent activity is dashboard shortvideoFragment");
                ((Dashboard) getActivity()).navigateToBroadcastedTab(msg);
            } else {
                Utils.Companion.log("parent activity is not dashboard shortvideoFragment");
            }
        }
    }

    private void openStudio(QuizItem clickedItem, int pos) {
        // Remembers the card and its position so that onActivityResult can update its follow
        // state. Cards with no studio info open nothing.
        Intent intent = new Intent(getContext(), StudioDetailActivity.class);
        if (clickedItem.getStudio_info() != null) {
            intent.putExtra("sudioDetail", clickedItem.getStudio_info());
            currentVideo = clickedItem;
            currentVidPos = pos;
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 for request 100 carries the studio's new follow state, which is written onto
        // the remembered card before that card is replaced at its old position. The StudioFollow
        // extra is read without a null check, so the studio screen must always include it with
        // that result.
        if (requestCode == 100) {
            if (resultCode == 101) {
                if (data != null) {
                    StudioFollow result = (StudioFollow) data.getSerializableExtra("studioFollow");
                    if (currentVideo != null && currentVidPos != -2) {
                        currentVideo.setFollowingStudio(result.isFollowing());
                        adapter.replaceItem(currentVidPos, currentVideo);
                    }

                    Utils.Companion.log("result: isFollowing " + result.isFollowing() + " count:" + result.getFollowersCount());
                }
            }
        }
    }

    private void dislikeShort(QuizItem clicked, int pos) {
        // Login gate: signed-in users update the dislike. Others get a toast and LoginFrag in the
        // child fragment manager, and onSigninResult then reloads the feed.
        if (new AuthUtils().isUserLogin()) {
            updateDislikeFor(clicked, pos);
        } else {
            Toast.makeText(getContext(), "Please Login to perform this action", Toast.LENGTH_SHORT).show();
            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getChildFragmentManager(), loginFragment.getTag());
        }
    }

    private void updateDislikeFor(QuizItem clicked, int pos) {
        // Sends the item's current disliked flag to the repository as the new state, then observes
        // the repository's dislike event with the fragment as owner, adding a new observer on
        // every call. The success branch does nothing.
        DisLikeVideoRepo disLikeVideoRepo = DisLikeVideoRepo.getInstance(APIInterceptor.get());
        if (clicked.getDisliked()) {
            Log.d("DISLIKE", clicked.getDisliked() + " ");
            disLikeVideoRepo.updateDisLikeForVideo(clicked.getQuizId(), true);
            disLikeVideoRepo.getDislikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> disLikeVideoResponseResource) {
                    if (disLikeVideoResponseResource.status == Resource.Status.SUCCESS) {
                    }
                }
            });
        } else {
            Log.d("REMOVE_DISLIKE", clicked.getLiked() + " ");
            disLikeVideoRepo.updateDisLikeForVideo(clicked.getQuizId(), false);
            disLikeVideoRepo.getDislikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> disLikeVideoResponseResource) {
                    if (disLikeVideoResponseResource.status == Resource.Status.SUCCESS) {
                    }
                }
            });
        }
    }

    private void saveShort(QuizItem clicked, int pos) {
        // Same login gate as dislikeShort, leading to updateSaveFor.
        if (new AuthUtils().isUserLogin()) {
            updateSaveFor(clicked, pos);
        } else {
            Toast.makeText(getContext(), "Please Login to perform this action", Toast.LENGTH_SHORT).show();
            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getChildFragmentManager(), loginFragment.getTag());
        }
    }

    private void updateSaveFor(QuizItem clicked, int pos) {
        // Sends the item's saved flag to the repository. Only the unsave branch shows the response
        // message, and only on success.
        DisLikeVideoRepo disLikeVideoRepo = DisLikeVideoRepo.getInstance(APIInterceptor.get());
        if (clicked.getSaved()) {
            Log.d("SAVE", clicked.getSaved() + " ");
            disLikeVideoRepo.updateSaveForVideo(clicked.getQuizId(), true);
            disLikeVideoRepo.getSaveEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> videoDetailResponseResource) {
                    if (videoDetailResponseResource.status == Resource.Status.SUCCESS) {
                    }
                }
            });
        } else {
            Log.d("SAVE", clicked.getSaved() + " ");
            disLikeVideoRepo.updateSaveForVideo(clicked.getQuizId(), false);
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

    private void startDownload(QuizItem clicked) {
        // Saves the short as an mp4 under a fixed folder in the shared Downloads directory, named
        // after the cleaned title. An existing file skips the download and goes straight to
        // sharing. Otherwise the dialog, the polling thread and the completion receiver carry the
        // download through to sharing.
        File dirs = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Videos");
        dirs.mkdirs();
        File file = new File(dirs, getCleanName(clicked.getTitle()) + ".mp4");

        // Set before branching so that the receiver shares the right item when this download
        // finishes.
        sharedVideo = clicked;
        shareFileUri = file;
        // Any file with the same cleaned name counts as already downloaded, even if it came from
        // another title that cleans to the same name.
        if (!file.exists()) {
            downloadDialog.show();
            checkAndDisplayProgressAd();
            downloadDialog.hideTextView.setVisibility(View.VISIBLE);
            // Hide only closes the dialog. The download and the polling thread continue, and the
            // receiver still opens sharing at the end.
            downloadDialog.hideTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadDialog.dismiss();
                }
            });
            // Back presses and outside touches do not close the dialog, so the hide link is the
            // only way to close it.
            downloadDialog.setCancelable(false);
            downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            downloadDialog.msgTextView.setText(getResources().getString(R.string.yourvideosharing));
            downloadDialog.filenameTextView.setText(sharedVideo.getTitle());

            // Create request for android download manager
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(clicked.getVideoUrl()));
            //Setting title of request
            request.setTitle(clicked.getTitle());

            //Setting description of request
            request.setDescription("Downloading");

            String mimeType = getMimeFromFileName(file.getAbsolutePath());

            request.setMimeType(mimeType);

            //Show the notification while downloading and after completion
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // Writes straight to the target file, so the same path can be shared after completion.
            request.setDestinationUri(Uri.fromFile(file));

            //Set if download is allowed on Mobile network
            request.setAllowedOverMetered(true);

            //Set if download is allowed on roaming network
            request.setAllowedOverRoaming(true);

            final DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

            // The id links this request to both the polling thread and the completion receiver; a
            // second download overwrites it.
            downloadId = dm.enqueue(request);

            // A background thread polls DownloadManager for this downloadId. It keeps going until
            // the status is SUCCESSFUL or FAILED, or until a query returns no rows because the
            // download was removed.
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

                            int bytes_downloaded = cursor.getInt(cursor
                                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                                downloading = false;
                                // Download has finished or failed
                            }
                            // Percentage computed in long arithmetic: 30,000,000 of 60,000,000
                            // bytes gives 3,000,000,000 / 60,000,000 = 50, a product that would
                            // overflow int past 2,147,483,647. A total of zero or below, as when
                            // the size is not yet known, gives 0.
                            final int dl_progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100l) / bytes_total) : 0;

                            // The fragment may detach while the download runs; in that case the
                            // progress update is dropped.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //update progress bar
                                        Utils.Companion.log("percentage: " + dl_progress);

                                        // Progress is drawn only while the dialog is showing, so
                                        // once the user hides it the updates are no longer
                                        // displayed.
                                        if (downloadDialog.isShowing()) {
                                            downloadDialog.percentageTextView.setText(dl_progress + "%");
                                            downloadDialog.percentageProgressBar.setProgress(dl_progress);
                                        }
                                    }
                                });
                            }

                        } else {
                            // The row is gone, e.g. the user removed the download.
                            downloading = false;
                        }
                        // Closed on every round, so repeated queries do not leave cursors open.
                        cursor.close();

                    }

                }
            }).start();

        } else {
            openSharePage(clicked, file);
        }
    }

    private void checkAndDisplayProgressAd() {
        // Shows the preloaded native ad in the dialog's frame and replaces any ad shown earlier.
        // With no ad loaded, the frame is hidden instead.
        if (nativeAdForProgressBar != null) {
            FrameLayout frameLayout = downloadDialog.findViewById(R.id.native_saving_ad_framelayout);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.saving_native_ad, null);
            populateNativeAdView(nativeAdForProgressBar, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        } else {
            FrameLayout frameLayout = downloadDialog.findViewById(R.id.native_saving_ad_framelayout);
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the ad's assets to the views of saving_native_ad. Headline and media are always set,
     * and each optional asset view is hidden when the ad has no value for it. setNativeAd comes
     * last, after every asset view has been registered and filled.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Skips binding when the fragment has no activity.
        if (getActivity() == null) return;
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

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
            ((Button) adView.getCallToActionView())
                    .setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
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

        VideoController vc = nativeAd.getVideoController();
        // Only attach lifecycle callbacks when the ad has a video asset.
        if (vc.hasVideoContent()) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }

        // Image children of the media view get adjustViewBounds, so they keep their aspect ratio.
        adView.getMediaView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView mediaChildView = (ImageView) child;
                    mediaChildView.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });

        adView.setNativeAd(nativeAd);
    }

    private String getCleanName(String title) {
        // Replaces each run of characters outside A–Z, a–z and 0–9 with one space, so Hello,
        // World! becomes Hello World with a trailing space. A title made only of other characters
        // becomes a single space.
        title = title.replaceAll("[^a-zA-Z0-9]+", " ");
        return title;
    }

    private void openCommentsFor(QuizItem quizItem, int pos) {
        // Signed-in users get the comments sheet from Dashboard, which receives the adapter, the
        // position and that page's holder (null if not laid out); the cast requires a Dashboard
        // host. Other users see LoginFrag in the parent fragment manager.
        if (new AuthUtils().isUserLogin()) {
            RecyclerView pages = (RecyclerView) binding.list.getChildAt(0);
            ((Dashboard) this.requireActivity()).openCommentsFor(quizItem, adapter, pos,
                    (ShortVideosAdapter.FeedViewHolder) pages.findViewHolderForAdapterPosition(pos), getParentFragmentManager());

        } else {
            Toast.makeText(getContext(), "Please Login to perform this action", Toast.LENGTH_SHORT).show();
            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getParentFragmentManager(), loginFragment.getTag());
        }
    }

    private void openSharePage(QuizItem clicked, File file) {

        // Reports the share to the view model before the message is built and the chooser opens.
        mViewModel.sendQuizShareInfoUnCustomFile(clicked.getQuizId(), "file", "others");


        // The message is the description plus the item's share text, or plus the remote default
        // link, or plus the fixed site link; with no description, the message is only the fixed
        // link. remKeys is read only when shareDescription is set, and setVideoDetails sets the
        // two together.
        if (shareDescription != null) {
            if (clicked.getShareText() != null) {
                shareMessage = shareDescription + "\n" + clicked.getShareText();
            } else if (remKeys.getDefShareLink() != null && !remKeys.getDefShareLink().equalsIgnoreCase("")) {
                shareMessage = shareDescription + "\n" + remKeys.getDefShareLink();
            } else {
                shareMessage = shareDescription + "\n" + "https://app.example/";
            }
        } else {
            shareMessage = "https://app.example/";
        }


        Uri uri;
        // From Android N on, passing a file URI to another app throws, so a FileProvider content
        // URI is used instead; its authority must match the provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(), "app.com.brochill.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Log.d("FILE_SHARE", uri.toString());
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The type is guessed from the URI's name, and FLAG_GRANT_READ_URI_PERMISSION lets the
        // chosen app read the content URI.
        sendIntent.setDataAndType(uri, URLConnection.guessContentTypeFromName(uri.toString()));
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sendIntent, "Share using.."));
    }

    private void addLikeTo(QuizItem quizItem, int pos) {
        // Same login gate as the other actions, but without the toast.
        if (new AuthUtils().isUserLogin()) {
            updateLikeFor(quizItem, pos);
        } else {
            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getChildFragmentManager(), loginFragment.getTag());
        }
    }

    private void followStudio(QuizItem quizItem, int pos) {
        if (new AuthUtils().isUserLogin()) {
            updateFollowStudio(quizItem, pos);
        } else {
            loginFragment = LoginFrag.newInstance(this);
            loginFragment.show(getChildFragmentManager(), loginFragment.getTag());
        }
    }

    private void updateFollowStudio(QuizItem quizItem, int pos) {
        // Sends the card's following flag for its studio. Follow and unfollow are watched on
        // separate repository events, and success only logs. The card's studio info must be
        // non-null here.
        FollowRespository followRespository = FollowRespository.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        if (quizItem.getFollowingStudio()) {
            Log.d("FOLLOW", quizItem.getFollowingStudio() + " ");
            followRespository.updateFollowFroStudio(quizItem.getStudio_info().getStudio_id(), true);
            followRespository.getFollowEvent().observe(this, new Observer<Resource<StudioFollowResponse>>() {
                @Override
                public void onChanged(Resource<StudioFollowResponse> studioFollowResponseResource) {
                    if (studioFollowResponseResource.status == Resource.Status.SUCCESS) {
                        Utils.Companion.log("follow succcess.");
                    }
                }
            });
        } else {
            Log.d("REMOVE FOLLOW", quizItem.getFollowingStudio() + " ");
            followRespository.updateFollowFroStudio(quizItem.getStudio_info().getStudio_id(), false);
            followRespository.getUnFollowEvent().observe(this, new Observer<Resource<StudioFollowResponse>>() {
                @Override
                public void onChanged(Resource<StudioFollowResponse> studioFollowResponseResource) {
                    if (studioFollowResponseResource.status == Resource.Status.SUCCESS) {
                        Utils.Companion.log("unfollowSucccess.");
                    }
                }
            });
        }
    }

    /**
     * update like for video
     *
     * @param clicked :: object of clicked item
     * @param pos     ::position of clicked item
     */
    private void updateLikeFor(QuizItem clicked, int pos) {
        // Besides sending the liked flag to the repository, it records the like or unlike for the
        // in-app rating check.
        DisLikeVideoRepo disLikeVideoRepo = DisLikeVideoRepo.getInstance(APIInterceptor.get());
        if (clicked.getLiked()) {
            Log.d("LIKE", clicked.getLiked() + " ");
            disLikeVideoRepo.updateLikeForVideo(clicked.getQuizId(), true);
            disLikeVideoRepo.getLikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> likeViewRes) {
                    if (likeViewRes.status == Resource.Status.SUCCESS) {
                    }
                }
            });

            //update value for in app rate
            Utils.Companion.updateLikeForAppRate(true, rateAppDao);
        } else {
            Log.d("REMOVE_LIKE", clicked.getLiked() + " ");
            disLikeVideoRepo.updateLikeForVideo(clicked.getQuizId(), false);
            disLikeVideoRepo.getLikeEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
                @Override
                public void onChanged(Resource<VideoDetailResponse> likeViewRes) {
                    if (likeViewRes.status == Resource.Status.SUCCESS) {
                    }
                }
            });

            Utils.Companion.updateLikeForAppRate(false, rateAppDao);
        }
    }

    @Override
    public void onSigninResult(String data) {
        // Acts only when this fragment opened the login dialog; it then closes the dialog and
        // reloads the feed from page 1.
        if (loginFragment != null) {
            loginFragment.dismiss();
            Toast.makeText(getContext(), "Sign In Success", Toast.LENGTH_SHORT).show();
            refreshShorts();
        }
    }

    private void refreshShorts() {
        // Runs the same steps as a pull-to-refresh, spinner included.
        swipeRefreshListener.onRefresh();
    }

    private void setupRemoteConfigData() {
        // Parses the remote video config string as JSON. A parse error only logs and leaves
        // remKeys and shareDescription null, so sharing then falls back to the fixed link.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(RemoteConfigSingleton.videoRemConfig);
            VideoREMKeys videoREMKeys = new VideoREMKeys();
            videoREMKeys.setConfig(jsonObject);
            setVideoDetails(videoREMKeys);
        } catch (JSONException e) {
            Utils.Companion.log("REM_CONFIG JSON ERROR" + e);
        }
    }

    private void setVideoDetails(VideoREMKeys videoREMKeys) {
        // Stores the config, passes it to the adapter for the button layout, and picks the share
        // text by locale. The test applies the stored locale as a regular expression to the string
        // en, so the value en selects getEnShareText and te selects getTeShareText.
        remKeys = videoREMKeys;
        adapter.setButtonLayouts(videoREMKeys);
        if (("en").matches(AppPreferences.getInstance().getString("locale"))) {
            shareDescription = videoREMKeys.getEnShareText();
        } else {
            shareDescription = videoREMKeys.getTeShareText();
        }
    }

    public void skipFirstNativeAd(boolean isSkip) {
        // Set by the host. Turning it on also pauses the short at position 0, if that short is
        // laid out.
        skipFirstNativeAd = isSkip;

        if (isSkip && adapter != null) {
            RecyclerView recyclerView = (RecyclerView) binding.list.getChildAt(0);
            if (recyclerView.findViewHolderForAdapterPosition(0) instanceof ShortVideosAdapter.FeedViewHolder) {
                ShortVideosAdapter.FeedViewHolder holder = (ShortVideosAdapter.FeedViewHolder)
                        recyclerView.findViewHolderForAdapterPosition(0);
                if (holder != null) {
                    holder.pauseVideo();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the holder at adapter position 0, not the holder of the selected page.
        if (adapter != null) {
            RecyclerView recyclerView = (RecyclerView) binding.list.getChildAt(0);
            if (recyclerView.findViewHolderForAdapterPosition(0) instanceof ShortVideosAdapter.FeedViewHolder) {
                ShortVideosAdapter.FeedViewHolder holder =
                        (ShortVideosAdapter.FeedViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
                if (holder != null) {
                    holder.pauseVideo();
                }
            }
        }
    }

    public void mainFragInstance(QuizzesFragment quizzesFragment) {
        // Keeps the host tab fragment; it is not saved with the fragment's state.
        this.quizzesFragment = quizzesFragment;
    }

    /**
     * Restarts the pager on the given short, followed by the shorts that come after it.
     */
    public void loadQuizWithId(String videoId) {
        // Stored before the readiness check, so the id is kept even when the view has not been
        // built yet.
        currentVideoId = videoId;
        // Returns early until onCreateView has created the adapter, the view model and the view.
        if (adapter == null || viewModel == null || getView() == null) {
            return;
        }
        page = 1;
        noMoreData = false;
        hideQuizItems();
        // Fetches the short by id from the fixed short-videos endpoint at page 1, so showQuizItems
        // adds the first-page cards and ads. A null or empty result leaves the list empty with no
        // state view. Scrolling further then goes through getFeed, starting at page 2.
        viewModel.getShortVideobyQuizId(getContext(), "short-videos", null, videoId,
                AppPreferences.getInstance().getString("language"), page)
                .observe(getViewLifecycleOwner(), response -> {
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        showRecycler();
                        showQuizItems(response.getData());
                    }
                });
    }

    public void checkPermissions() {
        // Asks for read and write storage together; if both are already granted, the remembered
        // card's download starts at once. The rationale text comes from preferences, with a
        // built-in message when that is null or empty.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(requireActivity(), permissions)) {
            // Already have permission, do the thing
            if (videoTobeSaveOrDownload != null) {

                //update value for in app rate
                Utils.Companion.updateSharesInDb(rateAppDao);
                startDownload(videoTobeSaveOrDownload);
            } else {
                Utils.Companion.log("videoTobeSaveOrDownload is null");
            }

        } else {
            // Do not have permissions, request them now
            String message = AppPreferences.getInstance().getString("storage_perm_message");
            if (message == null || message.equals("")) {
                message = "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission.";
            }
            EasyPermissions.requestPermissions(this, message,
                    RC_GALLERY, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Continues the remembered share without checking requestCode; a null card is only logged.
        if (videoTobeSaveOrDownload != null) {
            //update value for in app rate
            Utils.Companion.updateSharesInDb(rateAppDao);
            startDownload(videoTobeSaveOrDownload);
        } else {
            Utils.Companion.log("videoTobeSaveOrDownload is null");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // On denial of permissions we check if any of the permission is denied permanently
        // If any is denied permanently a dialog is displayed that takes the user to the app's setting
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The settings dialog is the only route left once the system stops showing the
            // permission prompt.
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private String getMimeFromFileName(String absolutePath) {
        // Looks up the MIME type for the path's extension in MimeTypeMap; the result is null when
        // the extension is not known.
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String ext = MimeTypeMap.getFileExtensionFromUrl(absolutePath);
        return mime.getMimeTypeFromExtension(ext);
    }

    @Override
    public void onUserWantsReply(CommentItem comment, boolean replyActiveStatus, int position) {
        // ignore for short videos fragment
    }
}
