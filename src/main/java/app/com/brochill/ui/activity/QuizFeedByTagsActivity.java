/*
 * Shows a paged list of quizzes for one tag taken from the launching intent, with ad slots and
 * banner views mixed in between the quiz rows. onCreate reads the tag id and display name, sets up
 * the list and calls getFeed for page 1. After that, the scroll listener and swipe-to-refresh
 * change page and call getFeed again. Each successful response goes to handleFeedResult, which
 * builds a mixed list of quiz items, placeholder strings and AdView objects, appends it to the
 * adapter and starts loadBannerAd. The fields page, isLoading, isScrolling and noMoreData are
 * shared by the scroll listener, the refresh listener and the response observer, and together they
 * decide when another page may be requested.
 */
package app.com.brochill.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.databinding.ActivityQuizFeedByTagsBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AdsUtils;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.network.model.QuizByTagItem;
import app.com.brochill.network.model.QuizByTagsResponse;
import app.com.brochill.ui.adapter.QuizByTagsAdapter;
import app.com.brochill.ui.dialogFragments.SocialLogins;
import app.com.brochill.util.AppController;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.QuizViewModel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's click callback, which opens the social sign-in dialog, and as the sign-in
 * result receiver, whose handler is empty.
 */
public class QuizFeedByTagsActivity extends CustomBaseActivity implements QuizByTagsAdapter.ItemClick, SocialLogins.SocialLoginResult {
    private static final String TAG = "QuizFeedByTagsActivity";

    private QuizByTagsAdapter adapter;
    private ActivityQuizFeedByTagsBinding binding;
    private LinearLayoutManager feedLayoutManager;
    private Tracker mTracker;
    /**
     * Holds every native ad delivered by either native loader, so onDestroy can destroy each one.
     */
    private final List<NativeAd> mNativeAds = new ArrayList<>();
    /**
     * Emptied on refresh after its views are destroyed; onDestroy only destroys the views.
     */
    private final ArrayList<AdView> bannersAdsList = new ArrayList<>();
    /**
     * Set when a page after the first comes back empty, which stops the scroll listener from
     * asking for more pages; only the refresh listener resets it.
     */
    private boolean noMoreData = false;
    /**
     * One-based page number sent with each request; the observer and handleFeedResult read it to
     * tell the first page from later pages.
     */
    private int page = 1;
    /**
     * Holds whichever native loader was built last, because both loadNativeAd methods assign to
     * it.
     */
    private AdLoader adLoader;

    private String tagName = "";
    /**
     * Set by getFeed and cleared only when a SUCCESS result arrives; while it is true the scroll
     * listener requests nothing.
     */
    private boolean isLoading = false;
    /**
     * Set when a finger drag starts and cleared when a load is triggered, so each page load needs
     * its own drag.
     */
    private boolean isScrolling = false;
    /**
     * Snapshot of the layout manager's attached row count, total item count and first visible
     * index, refreshed on every scroll event.
     */
    private int currentItems = 0, totalItems = 0, scrollOutItems = 0;
    /**
     * Tag id from the "id" extra, sent with every page request.
     */
    private String tags;
    private QuizViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_feed_by_tags);
        viewModel = ViewModelProviders.of(this, Injector.quizViewFactory(this)).get(QuizViewModel.class);
        bindViews();
        Utils.Companion.setBottomNavColors(getWindow(),this);
        getIntents();
        setSupportActionBar(binding.includeToolbar.appToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(tagName);
        }

        page = 1;
        NetworkConnectionHelper connectionHelper = new NetworkConnectionHelper();
        // When offline, the first request is skipped and the no-internet view replaces the list.
        if (connectionHelper.connectionStatus(this)) {
            getFeed();
        } else {
            handleNoInternet();
        }

        binding.quizRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a touch drag arms the load trigger; fling and idle states leave isScrolling
                // unchanged.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The attached row count plus the first visible index equals the item count once
                // the last row is on screen. For example, 5 rows shown from index 15 with 20 items
                // gives 5 + 15 = 20, so the next page is requested.
                currentItems = feedLayoutManager.getChildCount();
                totalItems = feedLayoutManager.getItemCount();
                scrollOutItems = feedLayoutManager.findFirstVisibleItemPosition();

                if (!isLoading && isScrolling) {
                    if ((currentItems + scrollOutItems) == totalItems) {
                        // Cleared before the request so that one drag triggers at most one page.
                        isScrolling = false;
                        if (!noMoreData) {
                            // Once noMoreData is set, page is left as it is and nothing is
                            // fetched.
                            page = page + 1;
                            getFeed();
                        }
                    }
                }
            }
        });

        // Resets paging, then clears the existing rows and banner views before fetching page 1
        // again, so the new results are not appended after the old ones; when offline, the current
        // rows stay and the no-internet view is shown.
        binding.quizSwiperefresh.setOnRefreshListener(() -> {
            page = 1;
            noMoreData = false;

            NetworkConnectionHelper refreshConnectionHelper = new NetworkConnectionHelper();
            if (refreshConnectionHelper.connectionStatus(this)) {
                adapter.clear();
                clearBannerAds();
                getFeed();
            } else {
                handleNoInternet();
            }
        });

        AppController application = (AppController) getApplication();
        mTracker = AppController.Companion.getDefaultTracker();

        sendGoogleAnalytics();
    }

    /**
     * Views made by genAdFeed, genAdAt0 and genAdAt1 are in this list.
     */
    private void clearBannerAds() {
        for (AdView adView : bannersAdsList) {
            adView.destroy();
        }
        bannersAdsList.clear();
    }

    private void handleNoInternet() {
        binding.quizRecycler.setVisibility(View.GONE);
        binding.includeNoInternet.setVisibility(View.VISIBLE);
        binding.quizSwiperefresh.setRefreshing(false);
    }

    private void sendGoogleAnalytics() {
        // The screen label uses tagName after getIntents has added the '#' prefix, so getIntents
        // must run before this call, as it does in onCreate.
        new AnalyticsHelper().logScreenView(mTracker, getClass().getSimpleName(),"quiz by tag - "+ tagName);
    }

    private void getIntents() {
        final Intent intent = getIntent();
        tags = intent.getStringExtra("id");
        tagName = intent.getStringExtra("name");
        // Prefixes the display name, so "funny" becomes "#funny"; a missing extra yields "#null",
        // because String.format writes null as "null".
        tagName = String.format("#%s", tagName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner views follow the activity lifecycle: they are resumed here and paused in onPause.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every banner view and every native ad collected during the activity's life.
        for (AdView adView : bannersAdsList) {
            adView.destroy();
        }
        for (NativeAd ad : mNativeAds) {
            ad.destroy();
        }

    }

    private void getFeed() {
        // Marks a request as in flight before asking the view model for the current page and tag;
        // the result comes back through the live event observed below.
        isLoading = true;
        viewModel.getQuizFeedByTags(page,tags);
        // The observer uses this activity as its lifecycle owner, so it receives results only
        // while the activity is started and is removed when the activity is destroyed.
        viewModel.getmQuizFeedByTagsLiveEvent().observe(this, (Resource) -> {
            switch (Resource.status) {
                // On a later page an error only shows a toast and the list stays. On page 1 the
                // message "timeout" shows the no-internet view and any other message shows the
                // server-error view.
                case ERROR:
                    binding.quizSwiperefresh.setRefreshing(false);
                    Toast.makeText(this,Resource.message,Toast.LENGTH_SHORT).show();
                    if (page == 1) {
                        if (Resource.message != null && Resource.message.equals("timeout")) {
                            handleNoInternet();
                        } else
                            showServerError();
                    }
                    break;
                case SUCCESS:
                    isLoading = false;
                    binding.serverIssueId.setVisibility(View.GONE);
                    // A non-empty page is shown and merged with ads. An empty page 1 shows the
                    // empty view, while an empty later page marks the end of the data both here
                    // and in the adapter.
                    if (Resource.data!=null && Resource.data.getData().size()>0) {
                        showRecycler();
                        handleFeedResult(Resource.data.getData());
                    } else {
                        if (page == 1) {
                            showEmptyData();
                        } else {
                            noMoreData=true;
                            adapter.noMoreData();
                        }
                    }
                    break;
            }
        });
    }

    private void showRecycler() {
        binding.quizRecycler.setVisibility(View.VISIBLE);
        binding.quizSwiperefresh.setRefreshing(false);
        binding.includeNoInternet.setVisibility(View.GONE);
        binding.includeEmpty.layoutEmpty.setVisibility(View.GONE);
    }

    /**
     * Views from genAdAt0 and genAdAt1 are put in bannersAdsList, so the pause, resume and
     * destroy loops reach them.
     */
    private AdView genAdAt0() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getResources().getString(R.string.quiz_feature_ad_slot_0));
        bannersAdsList.add(adView);
        return adView;
    }

    private AdView genAdAt1() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getResources().getString(R.string.quiz_feature_ad_slot_1));
        bannersAdsList.add(adView);
        return adView;
    }

    // Generates AdView
    private AdView genAdFeed() {
        // Creates an unloaded medium-rectangle banner for the repeating in-feed slots;
        // loadBannerAd requests its ad once the view is in the adapter.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getResources().getString(R.string.quiz_by_tags_feed_ad_id));
        bannersAdsList.add(adView);
        return adView;
    }

    // Load Ad
    private void loadNativeAd0() {
        // The one-element array lets the ad callback reach the loader built in this same
        // expression, which a plain local variable cannot do before it is assigned. Once the
        // loader reports it is no longer loading, the first "FLAG_NATIVE_AD_PLACE_HOLDER_0" string
        // in the adapter is replaced by the ad.
        final AdLoader[] loader0 = new AdLoader[1];
        loader0[0] = adLoader = new AdLoader.Builder(this, this.getResources().getString(R.string.admob_native_quiz_feed_by_tags_0_id)).forNativeAd(ad -> {
            mNativeAds.add(ad);
            if (!loader0[0].isLoading()) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItem(i) instanceof String) {
                        if (adapter.getItem(i).equals("FLAG_NATIVE_AD_PLACE_HOLDER_0")) {
                            adapter.replaceItem(i, ad);
                            break;
                        }
                    }
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Failures are reported with their error code and message to the app's ad-failure
                // events; the placeholder string is left in the list.
                AppController.Companion.getInstance().putAdFailureEvent("QuizFeedByTagsActivity_loadNativeAd0","google_admob","native",
                        String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to" + " load another." + loadAdError.getCode());
            }
        }).build();

        adLoader.loadAd(getAdRequestBuilder());
    }

    private void loadNativeAd1() {
        // Works the same way as loadNativeAd0, but with the second native ad unit and the
        // "FLAG_NATIVE_AD_PLACE_HOLDER_1" marker.
        final AdLoader[] loader1 = new AdLoader[1];
        loader1[0] = adLoader = new AdLoader.Builder(this, this.getResources().getString(R.string.admob_native_quiz_feed_by_tags_1_id)).forNativeAd(ad -> {
            mNativeAds.add(ad);
            if (!loader1[0].isLoading()) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItem(i) instanceof String) {
                        if (adapter.getItem(i).equals("FLAG_NATIVE_AD_PLACE_HOLDER_1")) {
                            adapter.replaceItem(i, ad);
                            break;
                        }
                    }
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AppController.Companion.getInstance().putAdFailureEvent("QuizFeedByTagsActivity_loadNativeAd1","google_admob","native",
                        String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to" + " load another." + loadAdError.getCode());
            }
        }).build();

        adLoader.loadAd(getAdRequestBuilder());
    }

    private AdRequest getAdRequestBuilder() {
        return new AdRequest.Builder().build();
    }

    /**
     * Builds the rows for one page: each quiz item may be preceded by one ad entry. On page 1,
     * index 0 and index 1 can each take a dedicated slot when the matching preference is on. That
     * slot is a native placeholder string when native ads are enabled, and a banner otherwise. On
     * every page, any other index that is a nonzero multiple of the banner offset gets an in-feed
     * banner. For example, with offset 3, both preferences on and five items on page 1: slot0,
     * item0, slot1, item1, item2, banner, item3, item4.
     */
    private void handleFeedResult(List<QuizByTagItem> data) {
        List<Object> list = new ArrayList<>();

        if (AppConstants.displayAd()) {
            for (int i = 0; i < data.size(); i++) {
                if (AdsUtils.isShowNativeAd()) {
                    if (page == 1) {
                        if (i == 0 && AppPreferences.getInstance().getBoolean("ad_at_position0")) {
                            list.add("FLAG_NATIVE_AD_PLACE_HOLDER_0");
                            loadNativeAd0();
                        }else if (i == 1 && AppPreferences.getInstance().getBoolean("ad_at_position1")) {
                            list.add("FLAG_NATIVE_AD_PLACE_HOLDER_1");
                            loadNativeAd1();
                        } else if ( (i % new AppConstants().getBannerOffset() == 0) && i !=0   ) {
                            list.add(genAdFeed());
                        }
                    }
                    else {
                        // The index restarts at 0 on each page, so the banner spacing counts from
                        // the start of each page rather than from the start of the whole list.
                        if ( (i % new AppConstants().getBannerOffset() == 0) && i !=0   ) {
                            list.add(genAdFeed());
                        }
                    }
                } else {
                    if (page == 1) {
                        if (i == 0 && AppPreferences.getInstance().getBoolean("ad_at_position0")) {
                            list.add(genAdAt0());
                        }else if (i == 1 && AppPreferences.getInstance().getBoolean("ad_at_position1")) {
                            list.add(genAdAt1());
                        } else if ( (i % new AppConstants().getBannerOffset() == 0) && i !=0   ) {
                            list.add(genAdFeed());
                        }
                    }
                    else {
                        if ( (i % new AppConstants().getBannerOffset() == 0) && i !=0   ) {
                            list.add(genAdFeed());
                        }
                    }
                }

                list.add(data.get(i));
            }

            if (AdsUtils.isShowAd()) {
                // The count is taken before appending so that, on a later page, the banner scan
                // starts at the first new row and earlier banners are not requested again.
                int prevItemCount = adapter.getItemCount();
                adapter.addFeedItems(list);
                if (page == 1) {
                    loadBannerAd(0);
                } else {
                    loadBannerAd(prevItemCount);
                }
            } else {
                adapter.addFeedItems(list);
            }
        } else {
            // With ads off, the page's items are appended unchanged.
            list.addAll(data);
            adapter.addFeedItems(list);
        }
    }

    /**
     * Walks the adapter from index and loads one banner at a time. Rows that are not banners are
     * skipped by recursion, and the next banner is reached only from the current banner's
     * onAdLoaded. For rows [item, banner, item, banner], the walk goes 0, 1 (load), then 2, 3
     * (load), and stops at 4. A failed banner ends the walk, so later banners stay unloaded until
     * another page starts a new scan.
     */
    private void loadBannerAd(final int index) {
        if (index >= adapter.getItemCount()) {
            return;
        }

        Object item = adapter.getItem(index);
        if (!(item instanceof AdView)) {
            loadBannerAd(index + 1);
        } else {
            AdView adView = (AdView) item;
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d(TAG, "onAdLoaded() returned: " + "adloaded");
                    loadBannerAd(index + 1);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AppController.Companion.getInstance().putAdFailureEvent("QuizFeedByTagsActivity","google_admob","smart_banner",
                            String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                    Log.e("MainActivity", "The previous native ad failed to load. Attempting to" + " load another." + loadAdError.getCode());
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    private void showEmptyData() {
        binding.quizSwiperefresh.setRefreshing(false);
        binding.quizRecycler.setVisibility(View.GONE);
        binding.includeEmpty.layoutEmpty.setVisibility(View.VISIBLE);
        binding.includeNoInternet.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.GONE);
    }

    /**
     * Reached only for an error other than "timeout" on page 1.
     */
    private void showServerError() {
        binding.quizSwiperefresh.setRefreshing(false);
        binding.quizRecycler.setVisibility(View.GONE);
        binding.includeEmpty.layoutEmpty.setVisibility(View.GONE);
        binding.includeNoInternet.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.VISIBLE);
    }

    private void bindViews() {
        binding.quizRecycler.setHasFixedSize(true);
        feedLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.quizRecycler.setLayoutManager(feedLayoutManager);

        // The spinner starts on before the first request; the response handlers and the offline
        // path turn it off.
        binding.quizSwiperefresh.setRefreshing(true);
        adapter = new QuizByTagsAdapter(this, this);
        binding.quizRecycler.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The Up arrow closes the screen; true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onClick() {
        // A click from the adapter opens the social sign-in dialog.
        showSigninFragment();
    }

    @Override
    public void onSigninResult(String result) {}

    private void showSigninFragment() {
        SocialLogins socialLogins = SocialLogins.newInstance();
        socialLogins.show(getSupportFragmentManager(),"social_login_fragment");
    }
}
