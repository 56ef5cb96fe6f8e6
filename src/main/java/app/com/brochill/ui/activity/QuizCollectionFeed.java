/*
 * Hosts a paginated, swipe-refreshable feed for one collection, and picks its endpoint from the
 * launch extras: a templated trending URL, the studio's all-videos call or the plain collection
 * feed. Each response arrives through a view-model live event. Its observer hides the loader row
 * and then does one of three things: appends the batch, shows the empty, inactive, no-internet or
 * server-issue screen, or closes the feed with an end ad and a no-more-data row. Quiz batches are
 * interleaved with ad entries, and the counters that space them persist across pages until a
 * refresh. A sticky bottom banner is loaded by provider name once scrolling passes the fourth row,
 * and again on each refresh. Reporting an item goes through a popup menu, an optional login
 * dialog, a cached or fetched suggestion list and a report call whose outcome is shown as a toast.
 */
package app.com.brochill.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.CustomDialogListView;
import app.com.brochill.EndlessRecyclerViewScrollListener;
import app.com.brochill.R;
import app.com.brochill.StickyAdPlacement;
import app.com.brochill.ads.AdConstants;
import app.com.brochill.ads.AdPlacementManager;
import app.com.brochill.ads.brochill_ads_library.BrochillAdController;
import app.com.brochill.ads.models.AdPlacementModel;
import app.com.brochill.ads.models.AdPlacementModelKt;
import app.com.brochill.ads.models.TaboolaAdInFeedModel;
import app.com.brochill.database.model.studiodetail.CollectionModel;
import app.com.brochill.databinding.ActivityQuizCollectionFeedBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.model.CollectionAllVideosResponse;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.network.model.QuizCollectionFeedResponse;
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.network.model.ReportItem;
import app.com.brochill.network.model.ReportSuggestionResponse;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.repository.CommentRepo;
import app.com.brochill.repository.ReportSuggestionRepo;
import app.com.brochill.ui.adapter.CollectionFeedAdapter;
import app.com.brochill.ui.adapter.QuizAdapterNew;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.ui.fragments.LoginFrag;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.TinyDB;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.CollectionsViewModel;
import app.com.brochill.viewmodel.viewmodel.QuizViewModel;

import com.appnext.banners.BannerView;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Acts as the callback target for the feed adapter and the create-user dialog; onClick,
 * clickForLogin, report, onCustomAdRequest and onSignin are the overrides that serve them.
 */
public class QuizCollectionFeed extends CustomBaseActivity implements CollectionFeedAdapter.ItemClick, CreateUserDialogFragment.OnFormSubmit,
        QuizAdapterNew.AdapterListener {
    /**
     * Used twice: as the intent extra key read in getIntents, and as the value onBackPressed
     * compares against (ignoring case) to treat the launch as a deep link.
     */
    public static final String FROM = "DeepLink";
    private static final String TAG = "QuizCollectionFeed";
    private CollectionFeedAdapter adapter;
    private final List<NativeAd> mNativeAds = new ArrayList<>();
    /**
     * AdView banners that onPause, onResume and clearBannerAds pause, resume and destroy;
     * clearBannerAds also empties the list on refresh.
     */
    private final List<AdView> bannersAdsList = new ArrayList<>();
    /**
     * Holds only one batch: showQuizItems and showCollectionItems clear it before filling, so it
     * always holds the entries last passed to the adapter, and those are what onDestroy walks.
     */
    List<Object> items = new ArrayList<>();
    TextView videotitle;
    ImageView backImage;
    Toolbar toolbar;
    /**
     * Latches the scroll-triggered sticky banner load so it runs once; refresh reloads the banner
     * but never sets this back to true.
     */
    boolean showSticke = true;
    private String url;
    /**
     * Set when a later page comes back empty; it blocks onLoadMore until a refresh clears it.
     */
    private boolean noMoreData;
    /**
     * 1-based page number sent with each fetch. onLoadMore raises it; refresh and the retry paths
     * set it back to 1. It also decides whether an error replaces the screen (page 1 only) and
     * which branch of showQuizItems runs.
     */
    private int page;
    private EndlessRecyclerViewScrollListener scrollListener;
    private FrameLayout adLayout;
    private CollectionsViewModel viewModel;
    private ActivityQuizCollectionFeedBinding binding;
    private AdLoader adLoader;
    private String title;
    LoginFrag loginFragment;
    private String studioId;
    private String openFrom;
    private LinearLayoutManager feedLayoutManager;
    /**
     * True from the start of a fetch until any of the three response observers fires; it stops
     * onLoadMore from stacking a second request on one in flight.
     */
    private boolean isLoading = false;
    private QuizViewModel quizViewModel;

    private StickyAdPlacement stickyAdPlacement;
    private AdView mAdView;
    private TextView adAttribution;
    private AdManagerAdView mAdManagerAdView;
    private BannerView bannerView;
    private LinearLayout adContainer;
    /**
     * Enables the custom in-feed ad key entries in showQuizItems.
     */
    private boolean isCustomAdFeed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enabled only when the stored flag reads exactly "true" or "1"; any other value,
        // including an empty one, leaves custom in-feed ads off.
        isCustomAdFeed = AppPreferences.getInstance().getString(AdConstants.CustomFeedCollectionBanner.name()).equals("true") || AppPreferences.getInstance().getString(AdConstants.CustomFeedCollectionBanner.name()).equals("1");
        Log.d("status", "isCustomAdFeed collection feed : " + isCustomAdFeed);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_collection_feed);

        adLayout = findViewById(R.id.ad_layout);

        // Both view models are scoped to this activity, so their live events and the observers
        // registered below share its lifecycle.
        viewModel = ViewModelProviders.of(this, Injector.collectionsViewFactory()).get(CollectionsViewModel.class);
        stickyAdPlacement = new StickyAdPlacement(QuizCollectionFeed.this);
        mAdView = findViewById(R.id.adView);
        adAttribution = findViewById(R.id.sticky_ad_attribution);
        mAdManagerAdView = findViewById(R.id.adManagerAdView);
        bannerView = findViewById(R.id.banner);
        adContainer = findViewById(R.id.banner_container1);

        quizViewModel = ViewModelProviders.of(this, Injector.quizViewFactory(this))
                .get(QuizViewModel.class);

        // Saves the JSON of each fetched custom ad under the fixed key bc_infeed_collection,
        // whatever id was requested. The Gson round trip into CustomAdModel is used only as a
        // parse check before saving; the raw response JSON is what gets stored.
        quizViewModel.getmCustomAdLiveEvent().observe(this, resource -> {
            if (resource.data != null && resource.data.data != null) {
                CustomAdModel model = new Gson().fromJson(new Gson().toJson(resource.data), CustomAdModel.class);

                if (model != null) {
                    AppPreferences.getInstance().saveString("bc_infeed_collection", new Gson().toJson(resource.data));
                    Log.d("status", " bc_infeed_collection New : " + new Gson().toJson(resource.data));
                } else {
                    Log.d("status", "FLAG_CUSTOM_BANNER_ADSLOT_HOME_FEED New : null");
                }

            } else {
                Log.d("status", "loadCustomBannerAds New : null");
            }
        });

        // bindViews must run first. getIntents writes the title into the view that bindViews
        // finds, and the scroll listener below is built on the feedLayoutManager that bindViews
        // creates.
        bindViews();
        initActionBar();
        Utils.Companion.setBottomNavColors(getWindow(), this);

        // Must precede the first fetch and the analytics call, which both read collectionId set
        // here.
        getIntents();


        // Registers these three device IDs as test devices with the com.facebook.ads AdSettings.
        AdSettings.addTestDevice("62a9d9a5-8dad-4623-86d7-d0bbd99fe177");
        AdSettings.addTestDevice("1537f477-f74f-4917-a497-a87a42c2bcd4");
        AdSettings.addTestDevice("c8521d3b-4c87-4ba8-8f1a-e2baa1aa6709");


        //setting refresh listener
        binding.quizNewSwiperefresh.setOnRefreshListener(() -> {

            // Refresh reloads the sticky banner and restarts paging. page returns to 1 and temp,
            // feedTemp and finalQuizPos return to 0, so page 1's ad layout is rebuilt from the
            // start.
            loadBanners(stickyAdPlacement.getModel("COLLECTION_BOTTOM_STICKY_ADSLOT"));
            binding.quizNewSwiperefresh.setRefreshing(true);
            // Clears the endless listener's own page and item tracking, so it can call onLoadMore
            // again after the list shrinks.
            scrollListener.resetState();
            noMoreData = false;
            page = 1;
            temp = 0;
            feedTemp = 0;
            finalQuizPos = 0;
            if (new NetworkConnectionHelper().connectionStatus(QuizCollectionFeed.this)) {
                // Online, the old rows and banners are dropped before page 1 is requested.
                // Offline, the no-internet screen replaces the list and the adapter keeps its
                // rows.
                hideQuizItems();
                clearBannerAds();
                getCollectionFeed();
            } else {
                handleNoInternet();
            }
        });

        // Requests the next page only if the end has not been reached and no request is in flight.
        // page is raised before the fetch, so the request carries the new number.
        scrollListener = new EndlessRecyclerViewScrollListener(feedLayoutManager) {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount, RecyclerView view) {

                if (!noMoreData && !isLoading) {
                    page++;
                    getCollectionFeed();
                }

            }
        };
        //attach scroll listener to recyclerview
        binding.quizNewRecycler.addOnScrollListener(scrollListener);

        // setOnScrollListener keeps a listener of its own beside the ones added with
        // addOnScrollListener, so both run. This one loads the sticky banner the first time the
        // first visible row index exceeds 3, for example when row 4 reaches the top.
        binding.quizNewRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisiblePosition = feedLayoutManager.findFirstVisibleItemPosition();

                if (firstVisiblePosition > 3) {
                    if (showSticke) {
                        showSticke = false;

                        loadBanners(stickyAdPlacement.getModel("COLLECTION_BOTTOM_STICKY_ADSLOT"));

                    }
                }

            }
        });

        //first call
        if (new NetworkConnectionHelper().connectionStatus(QuizCollectionFeed.this)) {
            // First load. Offline, the no-internet screen offers a retry that fetches page 1.
            page = 1;
            getCollectionFeed();
        } else {
            handleNoInternet();
        }
        Tracker mTracker = AppController.Companion.getDefaultTracker();
        // Logs the screen view labelled with the collection id read by getIntents.
        new AnalyticsHelper().logScreenView(mTracker, getClass().getSimpleName(), "collection " + collectionId);
    }

    /**
     * Empties and hides all four banner containers, so that only the container the next provider
     * fills can show anything.
     */
    private void clearViews() {

        mAdView.removeAllViews();
        mAdManagerAdView.removeAllViews();
        bannerView.removeAllViews();
        adContainer.removeAllViews();

        mAdView.setVisibility(View.GONE);
        mAdManagerAdView.setVisibility(View.GONE);
        bannerView.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Picks one of four StickyAdPlacement loaders by the placement's ad_provider string, passing
     * it the matching container and adLayout. adLayout is hidden first, and stays hidden for a
     * null placement or an unknown provider. Example: "fan" loads into adContainer; any unlisted
     * name only logs.
     */
    private void loadBanners(AdPlacementModel stickyBottom) {

        clearViews();
        adLayout.setVisibility(View.GONE);

        if (stickyBottom != null) {

            if (stickyBottom.getAd_provider().equals("google_admob")) {
                Log.d("StickyAd", "googled_admob_called with ad unit ID : " + stickyBottom.getAd_unit_id());
                stickyAdPlacement.loadGoogleMob(stickyBottom, mAdView, adLayout);
            } else if (stickyBottom.getAd_provider().equals("google_admanager")) {
                Log.d("StickyAd", "google_admanager_called with ad unit ID : " + stickyBottom.getAd_unit_id());
                stickyAdPlacement.loadGoogleAdManger(stickyBottom, mAdManagerAdView, adLayout, adAttribution);
            } else if (stickyBottom.getAd_provider().equals("app_next")) {
                Log.d("StickyAd", "app_next_called with ad unit ID : " + stickyBottom.getAd_unit_id());
                stickyAdPlacement.loadAppNextBanners(stickyBottom, bannerView, adLayout);
            } else if (stickyBottom.getAd_provider().equals("fan")) {
                Log.d("StickyAd", " Fan_ad_called with ad unit ID : " + stickyBottom.getAd_unit_id());
                stickyAdPlacement.loadFaceBookBanners(stickyBottom, adContainer, adLayout);
            } else {
                adLayout.setVisibility(View.GONE);
                Log.d("StickyAd", "No ADS to show as per provider = " + stickyBottom.getAd_provider());
            }


        } else {
            adLayout.setVisibility(View.GONE);
            Log.e("StickyAd", "No ADS");
        }

    }

    /**
     * Destroys every tracked AdView, then empties the list so that onPause and onResume stop
     * touching them.
     */
    private void clearBannerAds() {
        for (AdView adView : bannersAdsList) {
            adView.destroy();
        }
        bannersAdsList.clear();

    }

    private void showLoader() {
        // Posted to the RecyclerView's queue, so the loader row is added on a later turn of the
        // message loop, outside the scroll callback that may have started the fetch.
        binding.quizNewRecycler.post(() -> adapter.showLoader());
    }

    /**
     * Hides the list and drops every adapter row before a refresh refills it from page 1.
     */
    private void hideQuizItems() {
        binding.quizNewRecycler.setVisibility(View.GONE);
        adapter.clear();
    }

    /**
     * Covers the list with the no-internet screen and stops the spinner. Its retry button fetches
     * page 1 again without resetting the ad-spacing counters; still offline, it shows this screen
     * again.
     */
    private void handleNoInternet() {
        binding.quizNewRecycler.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.VISIBLE);
        binding.includeNointernet.findViewById(R.id.no_internet_tryagain_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new NetworkConnectionHelper().connectionStatus(QuizCollectionFeed.this)) {
                    page = 1;
                    getCollectionFeed();
                } else {
                    handleNoInternet();

                }
            }
        });

        binding.quizNewSwiperefresh.setRefreshing(false);
        binding.serverIssueId.setVisibility(View.GONE);
    }

    /**
     * Shows the server-issue view in place of the list and the no-internet view. Only first-page
     * errors that are not a timeout lead here.
     */
    private void handleServerIssue() {
        binding.quizNewRecycler.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.quizNewSwiperefresh.setRefreshing(false);
        binding.serverIssueId.setVisibility(View.VISIBLE);
    }


    /**
     * Id of the collection being shown, from the "collectionId" extra. It is placed into the
     * trending URL template and sent with every feed request.
     */
    private String collectionId;

    private void getIntents() {

        // getExtras() below is used without a null check, so the launching intent must carry at
        // least one extra.
        this.collectionId = getIntent().getStringExtra("collectionId");
        this.title = getIntent().getStringExtra("title");
        this.studioId = getIntent().getStringExtra("studioId");
        this.openFrom = getIntent().getStringExtra("key_open_from");
        this.url = getIntent().getStringExtra("get_url");
        videotitle.setText(title);
        // isFromDeepLink keeps its empty default unless the FROM extra is present.
        if (getIntent().getExtras().containsKey(FROM)) {
            isFromDeepLink = getIntent().getStringExtra(FROM);
        }
    }

    /**
     * Chooses an endpoint and adds a loader row if the list already has items. It then observes
     * the view model's three response live events, each of which ends the loading state and
     * updates the screen.
     */
    private void getCollectionFeed() {

        isLoading = true;

        binding.includeNointernet.setVisibility(View.GONE);

        if (openFrom != null && openFrom.equals("trending")) {

            //call other api
            if (url != null && !url.equals("")) {
                // Trending launches treat get_url as a template when it contains the text
                // collectionId, substituting the id for the {collectionId} placeholder. A null,
                // empty or non-matching url falls back to the DESC collection feed.
                if (url.contains("collectionId")) {
                    String url_call = url.replace("{collectionId}", collectionId);
                    Utils.Companion.log("call " + url_call);
                    viewModel.getCollectionVideos(url_call, page, AppPreferences.getInstance().getString("language"));
                } else {
                    //call regular api
                    Utils.Companion.log("collection detail api is null or doesn't contain collectionId");
                    viewModel.getFeedByCollection(collectionId, "DESC", page, AppPreferences.getInstance().getString("language"));
                }
            } else {
                Utils.Companion.log("collection detail api is null or doesn't contain collectionId");
                viewModel.getFeedByCollection(collectionId, "DESC", page, AppPreferences.getInstance().getString("language"));
            }


        } else {
            //regular api call
            if (studioId != null && !studioId.isEmpty()) {
                Utils.Companion.log("fetch all videos of selected collection");
                viewModel.fetchCollectionAllVideos(studioId, collectionId, page);
            } else {
                viewModel.getFeedByCollection(collectionId, "DESC", page, AppPreferences.getInstance().getString("language"));
            }

        }

        //not an empty list
        if (this.adapter.getItemCount() != 0) {
            showLoader();
        }

        viewModel.getmQuizCollectionFeedLiveEvent().observe(this, quizCollectionFeedResponseResource -> {
            // Cleared before the status check, so a failure still lets onLoadMore try again.
            isLoading = false;

            //not an empty list
            if (this.adapter.getItemCount() != 0) {
                hideLoader();
            }


            switch (quizCollectionFeedResponseResource.status) {

                case SUCCESS:
                    binding.serverIssueId.setVisibility(View.GONE);
                    if (quizCollectionFeedResponseResource.data != null) {
                        // A non-empty page is appended. An empty page means an empty collection
                        // when nothing is listed yet, and otherwise the end of the feed.
                        if (quizCollectionFeedResponseResource.data.getData().size() > 0) {
                            showRecycler();
                            showQuizItems(quizCollectionFeedResponseResource.data.getData());
                        } else {
                            if (this.adapter.getItemCount() == 0) {
                                showEmptyFeed();
                            } else {
                                binding.quizNewSwiperefresh.setRefreshing(false);
                                // Marks the end so onLoadMore stops. The end-of-feed ad slot is
                                // read from preferences and, if it parses to a model, shown before
                                // the no-more-data row.
                                noMoreData = true;

                                AdPlacementModel placementModel = new Gson().fromJson(AppPreferences.getInstance().getString(AdConstants.COLLECTION_FEED_END_ADSLOT.name()), AdPlacementModel.class);
                                if (placementModel != null) {
                                    showFeedAdInList(placementModel);
                                }
                                showNoMoreDataMsgInList();
                            }

                        }
                    }
                    break;

                case ERROR:

                    Utils.Companion.log("error: " + quizCollectionFeedResponseResource.message);
                    // The toast is skipped when the error has no message.
                    if (quizCollectionFeedResponseResource.message != null) {
                        Toast.makeText(this, quizCollectionFeedResponseResource.message, Toast.LENGTH_SHORT).show();
                    }

                    // An inactive collection replaces the screen on any page. Other errors replace
                    // it only on page 1: "timeout" shows the no-internet screen, and anything else
                    // the server-issue screen. Errors on later pages leave the list in place and
                    // show only the toast.
                    if (quizCollectionFeedResponseResource.message != null && quizCollectionFeedResponseResource.message.equals(AppConstants.COLLECTION_INACTIVE)) {
                        showInActive();
                    } else {


                        //if only for page 1 only(first call)
                        if (this.page == 1) {

                            if (quizCollectionFeedResponseResource.message != null && quizCollectionFeedResponseResource.message.equals("timeout")) {
                                handleNoInternet();
                            } else {
                                handleServerIssue();
                            }

                        }
                    }

                    // Always stops the spinner, whichever error path ran.
                    binding.quizNewSwiperefresh.setRefreshing(false);
                    break;
            }
        });

        // Handles collection-video responses like the feed observer above, except there is no
        // inactive-collection check and the toast is shown without a null check on the message.
        viewModel.getCollectionVideosObserver().observe(this, quizCollectionFeedResponseResource -> {
            isLoading = false;

            //not an empty list
            if (this.adapter.getItemCount() != 0) {
                hideLoader();
            }

            switch (quizCollectionFeedResponseResource.status) {

                case SUCCESS:
                    binding.serverIssueId.setVisibility(View.GONE);
                    if (quizCollectionFeedResponseResource.data != null) {
                        if (quizCollectionFeedResponseResource.data.getData().size() > 0) {
                            showRecycler();
                            showQuizItems(quizCollectionFeedResponseResource.data.getData());
                        } else {
                            if (this.adapter.getItemCount() == 0) {
                                showEmptyFeed();
                            } else {
                                binding.quizNewSwiperefresh.setRefreshing(false);
                                noMoreData = true;

                                // Same end-of-feed handling as the feed observer: the end ad slot,
                                // if stored, goes before the no-more-data row.
                                AdPlacementModel placementModel = new Gson().fromJson(AppPreferences.getInstance().getString(AdConstants.COLLECTION_FEED_END_ADSLOT.name()), AdPlacementModel.class);
                                if (placementModel != null) {
                                    showFeedAdInList(placementModel);
                                }
                                showNoMoreDataMsgInList();
                            }

                        }
                    }
                    break;

                case ERROR:

                    Utils.Companion.log("error: " + quizCollectionFeedResponseResource.message);
                    // Unlike the feed observer, this shows the toast even when the message is
                    // null.
                    Toast.makeText(this, quizCollectionFeedResponseResource.message, Toast.LENGTH_SHORT).show();

                    binding.quizNewSwiperefresh.setRefreshing(false);

                    //if only for page 1 only(first call)
                    if (this.page == 1) {

                        if (quizCollectionFeedResponseResource.message != null && quizCollectionFeedResponseResource.message.equals("timeout")) {
                            handleNoInternet();
                        } else {
                            handleServerIssue();
                        }
                    }


                    break;
            }
        });

        subscribeForCollectionVideos();

    }

    /**
     * Shows the empty view with a white toolbar and blue back icon. Its button leaves the screen
     * instead of retrying.
     */
    private void showInActive() {
        binding.emptyInclude.setVisibility(View.VISIBLE);

        binding.quizNewSwiperefresh.setRefreshing(false);
        binding.quizNewRecycler.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.toolbar.setBackgroundColor(Color.WHITE);
        binding.imgBack.setImageResource(R.drawable.ic_blue_back_icon);

        binding.feedRetryBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Handles the all-videos response like the other observers, but the list is read from the
     * nested response object and batches go to showCollectionItems, which adds no ad entries.
     */
    private void subscribeForCollectionVideos() {

        viewModel.getCollectionAllVideosLiveEvent().observe(this, collectionAllVideosResponseResource -> {
            isLoading = false;

            //not an empty list
            if (this.adapter.getItemCount() != 0) {
                hideLoader();
            }

            switch (collectionAllVideosResponseResource.status) {

                case SUCCESS:
                    binding.serverIssueId.setVisibility(View.GONE);

                    if (collectionAllVideosResponseResource.data != null) {

                        // An empty list ends the feed or shows the empty screen by the same
                        // adapter-count rule as the quiz observers.
                        if (collectionAllVideosResponseResource.data.getCollectionAllVideosResponse().getListOfCollectionVideos().size() > 0) {
                            showRecycler();
                            showCollectionItems(collectionAllVideosResponseResource.data.getCollectionAllVideosResponse().getListOfCollectionVideos());
                        } else {

                            if (this.adapter.getItemCount() == 0) {
                                showEmptyFeed();
                            } else {
                                binding.quizNewSwiperefresh.setRefreshing(false);
                                noMoreData = true;

                                AdPlacementModel placementModel = new Gson().fromJson(AppPreferences.getInstance().getString(AdConstants.COLLECTION_FEED_END_ADSLOT.name()), AdPlacementModel.class);
                                if (placementModel != null) {
                                    showFeedAdInList(placementModel);
                                }

                                showNoMoreDataMsgInList();
                            }

                        }
                    }
                    break;

                case ERROR:

                    // This toast is shown without a null check on the message.
                    Toast.makeText(this, collectionAllVideosResponseResource.message, Toast.LENGTH_SHORT).show();

                    binding.quizNewSwiperefresh.setRefreshing(false);

                    //if only for page 1 only(first call)
                    if (this.page == 1) {

                        // Only first-page errors change the screen: "timeout" means no internet,
                        // and anything else a server issue.
                        if (collectionAllVideosResponseResource.message != null && collectionAllVideosResponseResource.message.equals("timeout")) {
                            handleNoInternet();
                        } else {
                            handleServerIssue();
                        }
                    }
                    break;
            }
        });

    }

    /**
     * Resets every overlay (empty, no-data, no-internet) so that a successful batch is always
     * visible, even after an earlier error screen.
     */
    private void showRecycler() {
        binding.emptyInclude.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.quizNewRecycler.setVisibility(View.VISIBLE);
        binding.quizNewSwiperefresh.setRefreshing(false);
    }

    /**
     * Reached only when the very first batch is empty. It styles the toolbar like showInActive,
     * and its button goes back instead of retrying.
     */
    private void showEmptyFeed() {
        binding.noDataFound.setVisibility(View.VISIBLE);
        binding.quizNewSwiperefresh.setRefreshing(false);
        binding.quizNewRecycler.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);


        binding.toolbar.setBackgroundColor(Color.WHITE);
        binding.imgBack.setImageResource(R.drawable.ic_blue_back_icon);

        binding.feedRetryBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Adds the adapter's end-of-list message row; noMoreData is already true when this runs.
     */
    private void showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg();
    }

    /**
     * Passes the end-of-feed placement to the adapter as a Taboola ad row.
     */
    private void showFeedAdInList(AdPlacementModel placementModel) {
        adapter.showTaboolaAd(placementModel);
    }

    /**
     * These counters are fields, so ad spacing carries across pages. Apart from refresh, which
     * resets all three, only the i == 0 branch of page 1 resets temp.
     */
    int temp = 0;
    /**
     * Counts quiz items since the last custom-ad key. It is checked against feedCustomAdOffset and
     * set back to 0 each time a key slot is reached.
     */
    int feedTemp = 0;

    /**
     * Running count of quiz items added over all pages. Taboola placement positions are matched
     * against this count, not against the item's index within its batch.
     */
    int finalQuizPos = 0;

    /**
     * Builds the batch in which each quiz item may be preceded, in this order, by a slot or
     * in-feed placement, the custom-ad key and the Taboola model. The adapter appends the batch
     * without replacing earlier rows.
     */
    private void showQuizItems(List<QuizItem> quizItemList) {

        items.clear();

        //get ads
        AdPlacementModel adPlacementModel_0 = new Gson().fromJson(AppPreferences.getInstance().getString("FEED_FEATURE_ADSLOT0_COLLECTION"), AdPlacementModel.class);
        // Slot 0 and slot 1 are the two placements reserved for the first two rows of page 1. A
        // null parse or an inactive model adds nothing.
        AdPlacementModel adPlacementModel_1 = new Gson().fromJson(AppPreferences.getInstance().getString("FEED_FEATURE_ADSLOT1_COLLECTION"), AdPlacementModel.class);

        // setting flag for In_Feed ad placement
        AdPlacementManager.Companion.setCURRENT_AD_FLAG("IN_FEED_COLLECTION");

        //Parsing in-feed and Taboola ads
        AdPlacementModel taboolaAdPlacementModel = new Gson().fromJson(AppPreferences.getInstance().getString("IN_FEED_COLLECTION"), AdPlacementModel.class);
        // Tells AdPlacementManager which placement is being built, then reads the in-feed
        // placement and the Taboola model, whose placement list holds overall quiz positions.
        TaboolaAdInFeedModel taboolaAdInFeedModel = AdPlacementManager.Companion.getTaboolaAdInFeedModel("show_taboola_ads_infeed_collection", AdConstants.TABOOLA_ADSLOT_COLLECTION.name());

        // Both offsets are used as modulo divisors below, so each must be positive; a zero offset
        // throws ArithmeticException.
        int feedCustomAdOffset = new AppConstants().getBcFeedAdOffCollection();
        int feedAdOffset = new AppConstants().getBannerOffset();


        // With ads off, the quiz items are added as they are and the counters stay untouched.
        if (AppConstants.displayAd()) {
            if (page == 1) {
                for (int i = 0; i < quizItemList.size(); i++) {

                    // pos is temp after increment. Example with feedAdOffset 3 and temp at 0: i=0
                    // gets the slot-0 ad, i=1 the slot-1 ad, i=2 has pos 1 and i=3 pos 2, so i=4
                    // reaches pos 3 and gets an in-feed ad. temp then restarts, and the next
                    // in-feed ad comes at i=7.
                    int pos = ++temp;

                    // The first item takes the slot-0 ad if it is active, and temp is reset so the
                    // in-feed count starts after it.
                    if (i == 0) {
                        //first 2 position for ads
                        temp = 0;

                        if (adPlacementModel_0 != null && AdPlacementModelKt.isActive(adPlacementModel_0)) {
                            items.add(new AdPlacementManager(this).getAdPlacementFromModel(adPlacementModel_0));
                            Log.d("AD_CONFIG", "AT0: " + adPlacementModel_0);
                        }


                    } else if (i == 1) {

                        // The second item takes the slot-1 ad; temp is reset again, so in-feed
                        // spacing counts from the third item.
                        temp = 0;
                        if (adPlacementModel_1 != null && AdPlacementModelKt.isActive(adPlacementModel_1)) {
                            items.add(new AdPlacementManager(this).getAdPlacementFromModel(adPlacementModel_1, 1));
                            Log.d("AD_CONFIG", "AT1: " + adPlacementModel_1);
                        }

                    } else if (pos % feedAdOffset == 0) {
                        // Restarts the in-feed count even when the placement is inactive and
                        // nothing is added.
                        temp = 0;

                        if (taboolaAdPlacementModel != null && AdPlacementModelKt.isActive(taboolaAdPlacementModel)) {
                            items.add(new AdPlacementManager(this).getInFeedAdPlacementFromModel(taboolaAdPlacementModel));
                            Log.d("AD_CONFIG", "COLLECTION_IN_FEED: " + taboolaAdPlacementModel);
                        }
                    }


                    // The first item skips the custom-ad check. Because feedTemp is raised after
                    // the check, with feedCustomAdOffset 4 and feedTemp starting at 0, the key
                    // goes before items 4, 8 and so on.
                    if (i != 0) {

                        Log.d("status", "FLAG_CUSTOM_BANNER_AD feedTemp:" + feedTemp + ",feedCustomAdOffset:" + feedCustomAdOffset
                                + ",isCustomAdFeed:" + isCustomAdFeed);
                        if ((feedTemp % feedCustomAdOffset == 0)) {
                            feedTemp = 0;
                            if (isCustomAdFeed) {
                                Log.d("status", "FLAG_CUSTOM_BANNER_AD :" + feedTemp + ",isCustomAdFeed:true,i:" + i);
                                // The entry added is the preference key string itself, not a
                                // parsed ad.
                                items.add("bc_infeed_collection");
                            }
                        }
                    }

                    // Entries are compared with finalQuizPos - 1, so an entry p places the Taboola
                    // model before the quiz item at overall index p + 1. Entry 4, for example,
                    // lands before the sixth quiz item. For the first item the lookup value is -1.
                    if (taboolaAdInFeedModel != null && taboolaAdInFeedModel.getPlacementList().contains(finalQuizPos - 1)) {
                        items.add(taboolaAdInFeedModel.getModel());
                    }

                    feedTemp++;
                    items.add(quizItemList.get(i));

                    finalQuizPos++;
                }
            } else {

                // Later pages add no slot-0 or slot-1 ads and raise both counters before their
                // checks. Example with feedCustomAdOffset 4 and feedTemp arriving at 2: item 0
                // brings it to 3 and item 1 to 4, so the key goes before the page's second item.
                for (int i = 0; i < quizItemList.size(); i++) {

                    temp++;
                    feedTemp++;

                    if ((feedTemp % feedCustomAdOffset == 0)) {
                        feedTemp = 0;
                        if (isCustomAdFeed) {
                            // Later pages add the same "bc_infeed_collection" key as page 1.
                            items.add("bc_infeed_collection");
                        }
                    }

                    // temp continues from where the previous page left it, so in-feed spacing
                    // carries across the page boundary.
                    if (temp % feedAdOffset == 0) {
                        temp = 0;

                        if (taboolaAdPlacementModel != null && AdPlacementModelKt.isActive(taboolaAdPlacementModel)) {
                            items.add(new AdPlacementManager(this).getInFeedAdPlacementFromModel(taboolaAdPlacementModel));
                            Log.d("AD_CONFIG", "COLLECTION_IN_FEED: " + taboolaAdPlacementModel);
                        }

                    }

                    if (taboolaAdInFeedModel != null && taboolaAdInFeedModel.getPlacementList().contains(finalQuizPos - 1)) {
                        items.add(taboolaAdInFeedModel.getModel());
                    }
                    items.add(quizItemList.get(i));

                    finalQuizPos++;
                }

                Log.i("COLLECTION_ITEM", "adapter " + items.size());
            }

        } else {

            //if not show ad
            items.addAll(quizItemList);
        }

        // Hands over only this batch; earlier pages stay in the adapter.
        adapter.addFeedItems(items, false);
    }

    /**
     * Requests a custom ad by id. The onCreate observer saves the result under
     * bc_infeed_collection.
     */
    public void loadCustomBannerAds(String adId) {
        quizViewModel.getCustomBannerAdsById(adId);
    }

    /**
     * Called by the adapter to bind a custom-ad view. With nothing stored under id, the view is
     * left as it is; with stored JSON that lacks data, it is hidden; otherwise it is shown and
     * populated. After that a fresh ad is always requested, so later binds use the newly saved
     * JSON while this bind keeps what was stored before. Any exception is logged and swallowed.
     */
    @Override
    public void onCustomAdRequest(View feedCustomAd, String id, int position) {

        Log.d("status", "onCustomAdRequest : " + id + ",data :" + AppPreferences.getInstance().getString(id));
        try {

            if (!AppPreferences.getInstance().getString(id).isEmpty()) {

                CustomAdModel customAdModel = new Gson().fromJson(AppPreferences.getInstance().getString(id), CustomAdModel.class);
                if (customAdModel != null && customAdModel.data != null) {

                    if (feedCustomAd.getVisibility() != View.VISIBLE)
                        feedCustomAd.setVisibility(View.VISIBLE);

                    BrochillAdController.getInstance().populateCustomAd(customAdModel, feedCustomAd);

                } else {
                    feedCustomAd.setVisibility(View.GONE);
                }

            }

            loadCustomBannerAds(id);

        } catch (Exception e) {
            Log.d("status", "onCustomAdRequest error: " + e.getMessage());
        }

    }

    /**
     * Collection videos are appended with no ad entries on any page.
     */
    private void showCollectionItems(List<CollectionModel> listOfAllCollectionVideos) {
        items.clear();

        if (page == 1) {
            items.addAll(listOfAllCollectionVideos);
            adapter.addFeedItems(items, true);
        } else {

            items.addAll(listOfAllCollectionVideos);
            adapter.addFeedItems(items, true);
        }
    }


    /**
     * Destroys the Google and Audience Network banner and native ad objects found in items. items
     * holds only the last batch, so entries from earlier batches are not reached here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //destroy banner and native ads held in the list
        for (Object object : items) {
            if (object instanceof AdView) {
                AdView adView = (AdView) object;
                adView.destroy();
            } else if (object instanceof com.facebook.ads.AdView) {
                com.facebook.ads.AdView bannerAdview = (com.facebook.ads.AdView) object;
                bannerAdview.destroy();
            } else if (object instanceof NativeAd) {
                NativeAd nativeAd = (NativeAd) object;
                nativeAd.destroy();
            } else if (object instanceof com.facebook.ads.NativeAd) {
                com.facebook.ads.NativeAd facebook_ad = (com.facebook.ads.NativeAd) object;
                facebook_ad.destroy();
            }
        }
    }

    /**
     * Resumes each tracked banner; onPause pauses the same list.
     */
    @Override
    protected void onResume() {
        super.onResume();

        for (AdView adView : bannersAdsList) {
            adView.resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        for (AdView adView : bannersAdsList) {
            adView.pause();
        }
    }

    /**
     * Removes the adapter's loader row once a response arrives; the observers call it only when
     * the list has rows.
     */
    private void hideLoader() {
        adapter.hideLoader();
    }

    /**
     * Finds the title and back views inside the toolbar and starts the refresh spinner for the
     * first load. It also creates the vertical layout manager that the scroll listeners in
     * onCreate rely on. The adapter receives the default-thumbnail extra, which may be absent.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        videotitle = toolbar.findViewById(R.id.video_title);
        backImage = toolbar.findViewById(R.id.img_back);
        String default_thumbnail = getIntent().getStringExtra("get_default_thumbnail");
        backImage.setOnClickListener(view -> backImageClk());

        binding.quizNewSwiperefresh.setRefreshing(true);

        feedLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.quizNewRecycler.setLayoutManager(feedLayoutManager);
        binding.quizNewRecycler.setHasFixedSize(true);

        adapter = new CollectionFeedAdapter(this, this, default_thumbnail, this);
        binding.quizNewRecycler.setAdapter(adapter);
    }

    /**
     * Shows the create-user dialog under the tag "create_user_fragment".
     */
    private void showSigninFragment() {
        CreateUserDialogFragment.newInstance().show(getSupportFragmentManager(), "create_user_fragment");
    }

    @Override
    public void onClick() {
        showSigninFragment();
    }

    /**
     * Returns true for every item, so no menu selection reaches the superclass. Only home finishes
     * the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


    private void initActionBar() {
    }

    public void backImageClk() {
        onBackPressed();
    }

    /**
     * Deep-link launches normally rebuild the Dashboard task instead of returning to the previous
     * screen. When the notifications extra equals "SearchVideoFragment", the activity just
     * finishes like a normal back.
     */
    @Override
    public void onBackPressed() {


        if (isFromDeepLink != null && !isFromDeepLink.isEmpty() && isFromDeepLink.equalsIgnoreCase(FROM)) {

            if (getIntent().hasExtra("notifications") && getIntent().getStringExtra("notifications") != null && getIntent().getStringExtra("notifications").equals("SearchVideoFragment")) {
                finish();
                super.onBackPressed();
            } else {
                // NEW_TASK with CLEAR_TASK clears the current task, and TaskStackBuilder adds the
                // Dashboard's parent stack before the start. The activity then finishes.
                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                taskStackBuilder.addNextIntentWithParentStack(intent);
                taskStackBuilder.startActivities();
                finish();
            }

        } else {
            finish();
            super.onBackPressed();
        }

    }

    /**
     * Empty unless getIntents found the FROM extra. A non-empty value triggers the Dashboard route
     * in onBackPressed only if it equals FROM, ignoring case.
     */
    private String isFromDeepLink = "";

    /**
     * Shows the login dialog. The dialog is dismissed for any result, but only a result of exactly
     * "success" continues to the report suggestions for quizId.
     */
    @Override
    public void clickForLogin(View v, final String quizId) {

        loginFragment = LoginFrag.newInstance(new LoginFrag.SocialLoginResult() {
            @Override
            public void onSignin(String signin) {

            }

            @Override
            public void onSigninResult(String signin) {
                if (loginFragment != null)
                    loginFragment.dismiss();
                if (signin.equals("success"))
                    getReportSuggestions(quizId);
            }
        });
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        loginFragment.show(fragmentTransaction, loginFragment.getTag());
    }

    /**
     * Adapter callback that opens the report popup anchored on the tapped view.
     */
    @Override
    public void report(View v, String quizId) {
        createReport(v, quizId);
    }


    /**
     * Only the report item is consumed (true); any other item returns false. Logged-in users go
     * straight to the suggestions, and others go through login first.
     */
    void createReport(View v, final String quizId) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.inflate(R.menu.report_menu);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_report_others_comment) {
                    if (new AuthUtils().isUserLogin()) {
                        Utils.Companion.flog("videoCommentsFragment " + "getReport Suggestions with commentid:" + "$commentId");
                        getReportSuggestions(quizId);
                    } else {
                        clickForLogin(v, quizId);
                    }
                    return true;
                }
                return false;

            }
        });
        popup.show();
    }

    /**
     * Removing this activity's observers before observing keeps one observer on the shared report
     * event, so one result gives one toast. The report is sent with type "video" only when quizId
     * is not null; the observer is registered in either case.
     */
    private void reportQuiz(ReportItem reportItem, final String quizId) {
        final CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        commentRepo.getReportEvent().removeObservers(this);
        commentRepo.getReportEvent().observe(this,
                response -> {
                    if (response.status == Resource.Status.SUCCESS) {
                        Utils.Companion.flog("" + "reported Successfully");
                        Toast.makeText(QuizCollectionFeed.this, "Reported Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.Companion.flog("" + "reported error");
                        Toast.makeText(QuizCollectionFeed.this, response.message, Toast.LENGTH_SHORT).show();
                    }
                });
        if (quizId != null) {

            Utils.Companion.flog("" + "caall report image comment");
            commentRepo.reportQuiz(quizId, reportItem, "video");
        }
    }

    /**
     * Rows are the suggestion names in order plus a trailing "others". A chosen index is used
     * directly on reportItemArrayList, so both lists must keep the same order. The free-text path
     * sends the typed reason to reportQuizOthers.
     */
    private void showReportSuggestionDialog(final ArrayList<ReportItem> reportItemArrayList, final String quizId) {


        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < reportItemArrayList.size(); i++) {
            list.add(reportItemArrayList.get(i).getSuggestionName());

        }
        list.add("others");

        CustomDialogListView dialogClass = new CustomDialogListView(this, list, quizId, null);
        dialogClass.show();

        dialogClass.setOnclickOthers((r, id) -> {

            // Pass response to backend
            reportQuizOthers(r, id);

            return null;

        });


        dialogClass.setOnclick((index, name) -> {
            //call report api
            reportQuiz(reportItemArrayList.get(index), quizId);
            return null;

        });

        // Touching outside does not dismiss the dialog, so a choice or an explicit cancel is
        // needed.
        dialogClass.setCanceledOnTouchOutside(false);
    }

    /**
     * Report Quiz Others Backend call
     */
    private void reportQuizOthers(String reason, String quizId) {
        // Same single-observer handling as reportQuiz, but sends the typed reason in place of a
        // suggestion item.
        final CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        commentRepo.getReportEvent().removeObservers(this);
        commentRepo.getReportEvent().observe(this,
                response -> {
                    if (response.status == Resource.Status.SUCCESS) {
                        Utils.Companion.flog("" + "reported Successfully");
                        Toast.makeText(QuizCollectionFeed.this, "Reported Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.Companion.flog("" + "reported error");
                        Toast.makeText(QuizCollectionFeed.this, response.message, Toast.LENGTH_SHORT).show();
                    }
                });
        if (quizId != null) {

            Utils.Companion.flog("" + "caall report image comment");
            commentRepo.reportQuizOthers(reason, quizId, "video");
        }
    }


    /**
     * Uses the cached names and ids, which are parallel lists matched by index, when names is
     * non-empty; otherwise it fetches from the server. ids.get(i) is read for each name, so the
     * cached ids list must be at least as long as names.
     */
    void getReportSuggestions(final String quizId) {
        TinyDB tinyDB = new TinyDB(this);
        if (tinyDB.getListString("report_suggestion_list").isEmpty()) {
            getReportSuggestionsApi(quizId);
        } else {
            ArrayList<String> names = tinyDB.getListString("report_suggestion_list");
            ArrayList<String> ids = tinyDB.getListString("report_suggestion_list_id");
            ArrayList<ReportItem> reportItemArrayList = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) {
                ReportItem reportItem = new ReportItem();
                reportItem.setId(ids.get(i));
                reportItem.setSuggestionName(names.get(i));
                reportItemArrayList.add(reportItem);
            }
            showReportSuggestionDialog(reportItemArrayList, quizId);
        }
    }

    /**
     * Sends the "quiz" suggestions request, then replaces this activity's observer on the
     * suggestion event. On success it shows the dialog and then caches names and ids, so later
     * reports skip the network. Failures are only logged.
     */
    private void getReportSuggestionsApi(final String quizId) {
        final ReportSuggestionRepo suggestionRepo = ReportSuggestionRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        suggestionRepo.getReportSuggestions("quiz");
        suggestionRepo.getSuggestionEvent().removeObservers(this);
        suggestionRepo.getSuggestionEvent().observe(this, new Observer<Resource<ReportSuggestionResponse>>() {
            @Override
            public void onChanged(final Resource<ReportSuggestionResponse> reportSuggestionsResponse) {
                if (reportSuggestionsResponse.status == Resource.Status.SUCCESS) {
                    final ReportSuggestionResponse response = reportSuggestionsResponse.data;
                    ArrayList<String> names = new ArrayList<>();
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<ReportItem> reportItemArrayList = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        ReportItem reportItem = new ReportItem();
                        // Each entry of getData() is cast to ReportItem, so a different element
                        // type would throw ClassCastException.
                        reportItem.setId(((ReportItem) response.getData().get(i)).getId());
                        reportItem.setSuggestionName(((ReportItem) response.getData().get(i)).getSuggestionName());
                        reportItemArrayList.add(reportItem);
                        names.add(((ReportItem) response.getData().get(i)).getSuggestionName());
                        ids.add(((ReportItem) response.getData().get(i)).getId());
                    }
                    TinyDB tinyDB = new TinyDB(getApplicationContext());
                    showReportSuggestionDialog(reportItemArrayList, quizId);
                    tinyDB.putListString("report_suggestion_list", names);
                    tinyDB.putListString("report_suggestion_list_id", ids);
                } else {
                    Utils.Companion.flog("ReportSuggestionsResponse: " + reportSuggestionsResponse.message);
                }
            }
        });
    }

    /**
     * This override does nothing.
     */
    @Override
    public void onSignin(String isSignin) {
    }

}
