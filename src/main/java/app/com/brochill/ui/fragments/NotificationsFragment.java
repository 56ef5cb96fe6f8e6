/*
 * Shows a paged list of notifications with swipe-to-refresh, scroll paging, empty, error and
 * offline states, and an optional native or banner ad. onCreate builds the view model and may
 * start a native ad load, and onCreateView builds the list, runs the first fetch and wires refresh
 * and scrolling to getNotifications. The fields page, isLoading, noMoreData and isScrolling are
 * shared by the scroll listener, refresh, reloadFeed and the result observer in getNotifications,
 * which together decide which page is requested next. Native ads go to adapter position 0, and a
 * banner view replaces each "BANNER_AD" item.
 */
package app.com.brochill.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.model.NotificationCount;
import app.com.brochill.databinding.ActivityNotificationsBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AdsUtils;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.LanguagesHelper;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.network.model.NotificationItem;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.UpdateLanguageActivity;
import app.com.brochill.ui.adapter.NotificationsAdapter;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AppExecutors;
import app.com.brochill.viewmodel.viewmodel.NotificatiosViewModel;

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

public class NotificationsFragment extends CustomBaseFragment implements View.OnClickListener {

    private NotificationsAdapter adapter;
    private ActivityNotificationsBinding binding;
    private LinearLayoutManager layoutManager;
    private final List<NotificationItem> notificationItems = new ArrayList<>();
    /**
     * Holds the most recently loaded native ad, because each new ad destroys and removes the one
     * before it; all entries are destroyed in onDestroy.
     */
    private final List<NativeAd> mNativeAds = new ArrayList<>();
    private NotificatiosViewModel viewModel;
    /**
     * Values read from the layout manager on each onScrolled call to detect the end of the list.
     */
    int currentItems, totalItems, scrollOutItems;
    /**
     * Set when the user starts dragging and cleared when a page load is triggered, so one drag
     * requests at most one page.
     */
    Boolean isScrolling = false;
    /**
     * One-based page to request; scrolling raises it, refresh and reloadFeed reset it to 1, and a
     * failed later page lowers it again so the same page is retried.
     */
    private int page = 1;
    private AdLoader adLoader;
    /**
     * Set when a later page comes back empty; blocks scroll paging until refresh or reloadFeed
     * clears it.
     */
    private boolean noMoreData = false;
    /**
     * True from the start of a request until the observer gets SUCCESS or ERROR, so a second page
     * is not requested while one is pending.
     */
    private boolean isLoading = false;
    private Tracker mTracker;
    /**
     * The current banner, destroyed before it is replaced and when the view is destroyed.
     */
    private AdView mBannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        viewModel = ViewModelProviders.of(this, Injector.notificationsFactory())
                .get(NotificatiosViewModel.class);

        // Native ads start loading before the view exists, so showNativeAds must cope with a
        // missing adapter.
        if (AppConstants.displayAd()) {
            if (AdsUtils.isShowNativeAd() && AppPreferences.getInstance().getString("notifications_adslot_top").equals("true")) {
                loadNativeAds();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_notifications, container, false);

        View view = binding.getRoot();
        // Must run before the scroll listener below, which reads layoutManager; it also starts the
        // refresh spinner for the first load.
        bindViews();

        adapter = new NotificationsAdapter(getContext());
        binding.notificationRecycler.setAdapter(adapter);

        binding.include100.languageicon.setBackgroundResource(new LanguagesHelper().getIcon(AppPreferences.getInstance().getString("locale")));

        binding.notificationsSwipeRefresh.setOnRefreshListener(() -> {
            // A refresh restarts paging at page 1 and clears the end-of-data flag before anything
            // is fetched.
            noMoreData = false;
            page = 1;
            binding.notificationsSwipeRefresh.setRefreshing(true);
            NetworkConnectionHelper connectionHelper = new NetworkConnectionHelper();
            // When offline it shows the no-internet view and returns before the adapter is
            // cleared, so the existing items stay in the adapter.
            if (!connectionHelper.connectionStatus(getContext())) {
                handleNoInternet();
                return;
            }
            binding.notificationRecycler.setVisibility(View.VISIBLE);
            binding.emptyData.layoutEmpty.setVisibility(View.GONE);
            binding.noInternet.setVisibility(View.GONE);
            binding.serverIssueId.setVisibility(View.GONE);
            adapter.clear();
            if (AppConstants.displayAd()) {
                if (AdsUtils.isShowNativeAd() && AppPreferences.getInstance().getString("notifications_adslot_top").equals("true")) {
                    loadNativeAds();
                }
            }
            getNotifications();
        });

        NetworkConnectionHelper connectionHelper = new NetworkConnectionHelper();
        // First load: page 1 is fetched only when a connection is reported; otherwise the offline
        // view is shown.
        if (!connectionHelper.connectionStatus(getContext())) {
            handleNoInternet();
        } else {
            getNotifications();
        }

        binding.notificationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: 5 rows on screen, the first visible at position 15 and 20 items in
                // total give 5 + 15 == 20, so the next page is requested; scrollOutItems > 0 keeps
                // a list that fits on one screen from paging.
                currentItems = layoutManager.getChildCount();
                totalItems = layoutManager.getItemCount();
                scrollOutItems = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (isScrolling && (currentItems + scrollOutItems == totalItems) && scrollOutItems > 0 && !noMoreData) {
                    // page is raised only when no request is pending, so fast scroll events do not
                    // skip pages.
                    if (!isLoading) {
                        page++;
                        isScrolling = false;
                        getNotifications();
                    }
                }
            }
        });

        // Runs on the disk I/O executor rather than the main thread and inserts a
        // NotificationCount built from fixed values through the notifications DAO.
        AppExecutors.getsInstance().diskIO().execute(() -> {
            AppDatabase db = AppDatabase.getsInstance(getContext());
            NotificationCount count = new NotificationCount(1, 0);
            db.notificationsDao().insertNotifiCount(count);
        });

        AppController application = (AppController) getActivity().getApplication();
        mTracker = AppController.Companion.getDefaultTracker();

        sendGoogleAnalytics();

        ((Dashboard) getActivity()).changeBottomNavigationTheme(false);

        return view;
    }

    /**
     * Logs a screen view named after this class's simple name with the "notifications" label.
     */
    private void sendGoogleAnalytics() {
        AnalyticsHelper helper = new AnalyticsHelper();
        helper.logScreenView(mTracker, this.getClass().getSimpleName(), "notifications");
    }

    private void showToast(String msg) {
        // Returns silently when the fragment has no context.
        if (getContext() == null) return;
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the list and empty view, then shows the server-issue view if a connection is reported
     * or the no-internet view if not.
     */
    private void showError() {
        binding.notificationRecycler.setVisibility(View.GONE);
        binding.emptyData.layoutEmpty.setVisibility(View.GONE);
        NetworkConnectionHelper connectionHelper = new NetworkConnectionHelper();
        if (connectionHelper.connectionStatus(getContext())) {
            binding.noInternet.setVisibility(View.GONE);
            binding.serverIssueId.setVisibility(View.VISIBLE);
        } else {
            binding.noInternet.setVisibility(View.VISIBLE);
            binding.serverIssueId.setVisibility(View.GONE);
        }
    }

    private void getNotifications() {
        isLoading = true;
        // The loader row is added only when items are already shown; the first page relies on the
        // swipe spinner instead.
        if (adapter.getItemCount() != 0)
            adapter.showLoader();

        // Requests the current page in the language stored in preferences; results arrive through
        // the live event observed below.
        viewModel.getNotifications(page, AppPreferences.getInstance().getString("language"));
        viewModel.getmNotificationsLiveEvent().observe(this, (resource) -> {
            switch (resource.status) {
                case SUCCESS:
                    isLoading = false;
                    binding.notificationsSwipeRefresh.setRefreshing(false);
                    binding.serverIssueId.setVisibility(View.GONE);
                    if (resource.data != null) {
                        // A non-empty page is appended; for later pages the loader row is removed
                        // first.
                        if (resource.data.getData().size() > 0) {
                            binding.notificationRecycler.setVisibility(View.VISIBLE);
                            if (page != 1)
                                adapter.hideLoader();
                            adapter.addFeedItems(resource.data.getData());
                        } else if (page == 1) {
                            binding.emptyData.layoutEmpty.setVisibility(View.VISIBLE);
                        } else {
                            // An empty later page ends paging and replaces the loader with an
                            // end-of-list message.
                            noMoreData = true;
                            adapter.hideLoader();
                            adapter.showNoMoreDataMsg();
                        }
                        // A banner is requested only with the first page, and only when ads are
                        // allowed and native ads are off.
                        if (page == 1 && AdsUtils.isShowAd()) {
                            if (!AdsUtils.isShowNativeAd()) {
                                loadBannerAds();
                            }
                        }
                    }
                    break;
                case ERROR:
                    isLoading = false;
                    binding.notificationsSwipeRefresh.setRefreshing(false);
                    // Page 1 errors: a "timeout" message shows the no-internet view, and any other
                    // failure goes through showError.
                    if (page == 1) {
                        if (resource.message != null) {
                            if (resource.message.equals("timeout")) {
                                showNoInternet();
                                break;
                            }
                        }
                        showError();
                    } else {
                        // A failed later page keeps the list, lowers page back and removes the
                        // loader, so the next scroll asks for the same page again.
                        page--;
                        adapter.hideLoader();
                    }
                    break;
            }
        });
    }

    /**
     * Creates a medium-rectangle banner only when the top ad slot preference is "true", and places
     * it into the list once it has loaded.
     */
    private void loadBannerAds() {

        if (AppPreferences.getInstance().getString("notifications_adslot_top").equals("true")) {
            AdRequest mAdRequestTopLargeBanner = new AdRequest.Builder().build();
            final AdView mAdViewTopLargeBanner = new AdView(getContext());
            // The previous banner is destroyed before the reference moves to the new one.
            if (mBannerAdView != null) mBannerAdView.destroy();
            mBannerAdView = mAdViewTopLargeBanner;
            mAdViewTopLargeBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mAdViewTopLargeBanner.setAdUnitId(getResources().getString(R.string.notification_banner_ad_top));
            mAdViewTopLargeBanner.loadAd(mAdRequestTopLargeBanner);

            mAdViewTopLargeBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Every item equal to "BANNER_AD" is replaced with this banner view.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.getItem(i).equals("BANNER_AD")) {
                            adapter.replaceBanner(i, mAdViewTopLargeBanner);
                        }
                    }
                }
            });
        }
    }

    private void bindViews() {

        // Vertical, non-reversed layout; the scroll listener depends on this manager for its
        // position values.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.notificationRecycler.setLayoutManager(layoutManager);
        binding.notificationRecycler.setHasFixedSize(false);
        binding.notificationsSwipeRefresh.setRefreshing(true);

        binding.include100.feedToolbarLanguage.setOnClickListener(this);
    }

    /**
     * When the list reports scrollY of 0 it clears the items and loads page 1 again; otherwise it
     * only calls smoothScrollBy with zero offsets and fetches nothing.
     */
    public void reloadFeed() {
        if (binding.notificationRecycler.getScrollY() == 0) {
            notificationItems.clear();
            adapter.clear();
            page = 1;
            noMoreData = false;
            getNotifications();
        } else {
            binding.notificationRecycler.smoothScrollBy(0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar language button is handled; it opens the language screen.
        switch (v.getId()) {
            case R.id.feed_toolbar_language:
                Intent intent_language = new Intent(getActivity(), UpdateLanguageActivity.class);
                startActivity(intent_language);
                break;
        }
    }

    /**
     * Builds an AdLoader for the top native ad unit; each loaded ad replaces the stored one and is
     * shown once the loader stops loading, and failures are logged and reported with their error
     * code and message.
     */
    private void loadNativeAds() {
        adLoader = new AdLoader.Builder(getContext(), getResources().getString(R.string.notification_native_ad_top))
                .forNativeAd(nativeAd -> {

                    // Keep only the latest native ad.
                    if (mNativeAds.size() > 0 && mNativeAds.get(0) != null) {
                        mNativeAds.get(0).destroy();
                        mNativeAds.remove(0);
                    }
                    mNativeAds.add(nativeAd);

                    // A false isLoading means this request has no more ads pending.
                    if (!adLoader.isLoading()) {
                        // The AdLoader has finished loading ads.
                        showNativeAds();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another." + loadAdError.getCode());
                        AppController.Companion.getInstance().putAdFailureEvent("NotificationFragment", "google_admob",
                                "native", String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the Native ads.
     */
    private void showNativeAds() {

        // Skips when the adapter does not exist yet; otherwise the stored ad replaces adapter item
        // 0.
        if (adapter != null) {
            if (mNativeAds != null && mNativeAds.size() > 0)
                adapter.replaceItem(0, mNativeAds.get(0));
        }
    }

    @Override
    public void onDestroyView() {
        // The banner belongs to the view, so it is destroyed here; binding is set to null after
        // super so the view hierarchy is not kept.
        if (mBannerAdView != null) {
            mBannerAdView.destroy();
            mBannerAdView = null;
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        // Native ads are created in onCreate and kept beyond the view, so they are destroyed here
        // instead of in onDestroyView.
        for (NativeAd nativeAd : mNativeAds) {
            if (nativeAd != null) nativeAd.destroy();
        }
        mNativeAds.clear();
        super.onDestroy();
    }

    /**
     * Shows the offline view and also stops the refresh spinner.
     */
    private void handleNoInternet() {
        showNoInternet();
        binding.notificationsSwipeRefresh.setRefreshing(false);
    }

    private void showNoInternet() {
        // Only the offline view is shown; the list's own visibility is left unchanged.
        binding.noInternet.setVisibility(View.VISIBLE);
        binding.emptyData.layoutEmpty.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.GONE);
    }
}
