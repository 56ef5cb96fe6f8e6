/*
 * Shows a paged "new" quiz feed, with a strip of quiz collections above it and a pull-to-refresh
 * control, and stores custom banner-ad data in preferences. onCreateView builds the list and view
 * model and starts the first collection and feed requests. Results come back through view-model
 * LiveData. The collections observer is attached in onResume and removed in onPause. The feed
 * observer is attached inside getFeed. The fields page, noMoreData, isLoadingFeed and isScrolling
 * are shared by the scroll listener, the refresh handler and the feed observer, and they decide
 * when the next page is fetched. Tapping a QuizItem opens CreateVideoActivity.
 */
package app.com.brochill.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.ads.AdConstants;
import app.com.brochill.databinding.FragmentQuizNewBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.network.model.QuizCollectionItem;
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.network.model.QuizzesResponse;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.adapter.QuizAdapter;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.util.AppController;
import app.com.brochill.util.RecyclerviewClickListener;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QuizNewFragment extends CustomBaseFragment implements QuizAdapter.ItemClick, RecyclerviewClickListener {

    /**
     * Log tag used by the banner-failure log line.
     */
    private static final String TAG = "QuizNewFragment";
    private QuizViewModel viewModel;
    private QuizAdapter adapter;
    /**
     * Feed page to request next. It is reset to 1 on refresh, moved up by the scroll listener and
     * moved back by a failed later page.
     */
    int page = 1;
    /**
     * Set once a later page comes back empty. The scroll listener then stops asking for pages
     * until a refresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * Set when a touch drag begins and cleared when a page load is triggered, so plain layout
     * passes cannot start paging.
     */
    private boolean isScrolling = false;
    private int currentItems;
    private int totalItems, scrollOutItems;
    /**
     * True from the moment getFeed sends a request until the observer sees SUCCESS or ERROR. It
     * keeps the scroll listener from starting overlapping loads.
     */
    private boolean isLoadingFeed = false;
    /**
     * Native ads collected by the native loaders. They are destroyed in onDestroy.
     */
    private final List<NativeAd> mNativeAds = new ArrayList<>();
    private AdLoader adLoader;
    /**
     * Every AdView built by the genAd methods. onPause, onResume and onDestroy walk this list to
     * pause, resume and destroy them.
     */
    private final List<AdView> bannersAdsList = new ArrayList<>();
    private int recyclerItemsStartIndex = 0;
    /**
     * Raised by refresh. loadBannerAd clears it on its next step and stops, which ends a
     * banner-loading chain begun for the old list.
     */
    private boolean isCancelled = false;
    /**
     * Last custom ad response that carried inner data, kept by loadCustomBannerAds.
     */
    private CustomAdModel customAdModel;

    private FragmentQuizNewBinding binding;

    private LinearLayoutManager feedLayoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_new, container, false);
        // bindViews must run before the view model or the listeners are used, because it creates
        // the adapter and layout manager that they rely on.
        bindViews();
        viewModel = ViewModelProviders.of(this, Injector.quizViewFactory(getContext())).get(QuizViewModel.class);
          // Custom banner data is fetched only when the CustomAdBanner preference holds the string
          // "true".
          if (AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()).equals("true") ||
                    AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()).equals("true")) {
                loadCustomBannerAds();
            }
        // Refresh resets paging and clears the list before it fetches again. Without a connection
        // it swaps to the no-internet pane and stops the spinner instead.
        binding.quizTrendingSwiperefresh.setOnRefreshListener(() -> {
            binding.quizTrendingSwiperefresh.setRefreshing(true);
            noMoreData = false;
            // Stops any banner chain still walking the adapter items that are about to be cleared.
            isCancelled = true;
            page = 1;
            if (new NetworkConnectionHelper().connectionStatus(getContext())) {
                hideQuizItems();
                getCollections();
                getFeed();
                if (AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()).equals("true") ||
                        AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()).equals("true")) {
                    loadCustomBannerAds();
                }
            } else {
                handleNoInternet();
            }
        });

        //paging
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This constant has the same value as RecyclerView's dragging state, so the flag
                // is set when the user starts dragging the list.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = feedLayoutManager.getChildCount();
                totalItems = feedLayoutManager.getItemCount();
                scrollOutItems = feedLayoutManager.findFirstVisibleItemPosition();
                // The load triggers once the last item is on screen. For example, 5 visible
                // children starting at position 15 of 20 items gives 5 + 15 = 20, so page goes up
                // by one and getFeed runs.
                if (!isLoadingFeed && isScrolling && ((currentItems + scrollOutItems) == totalItems)) {
                    isScrolling = false;
                    if (!noMoreData) {
                        page = page + 1;
                        getFeed();
                    }
                }
            }

        });

        // First load of the view. Collections and page 1 are requested together, and each lands
        // through its own observer.
        if (new NetworkConnectionHelper().connectionStatus(getContext())) {
            page = 1;
            getCollections();
            getFeed();
        } else {
            handleNoInternet();
        }
        if (getActivity() != null) {

            AppController application = (AppController) getActivity().getApplication();
            // Logs a screen view under the fragment's simple class name with a fixed screen label.
            Tracker mTracker = app.com.brochill.util.AppController.Companion.getDefaultTracker();
            new AnalyticsHelper().logScreenView(mTracker, this.getClass().getSimpleName(), "trending quizzes feed");
        }
        // If this sits in a Dashboard whose bottom navigation was hidden, the navigation is shown
        // again. requireActivity throws when the fragment is not attached.
        if (requireActivity() instanceof Dashboard && ((Dashboard) requireActivity()).getBottomNavigationView() != null
                && ((Dashboard) requireActivity()).getBottomNavigationView().getVisibility() == View.GONE) {
            ((Dashboard) requireActivity()).getBottomNavigationView().setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }


    public void loadCustomBannerAds() {
        // Starts the request first. The result arrives later through the live event observed
        // below.
        viewModel.getCustomBannerAds();
        // Observes with the view as owner. Only a response whose data and inner data are both
        // non-null is saved to preferences, field by field.
        viewModel.getmCustomAdLiveEvent().observe(getViewLifecycleOwner(), resource -> {
            if (resource.data != null && resource.data.data != null) {
                customAdModel = resource.data;
                Log.d("status", "loadCustomBannerAds -advertCallToAction" + resource.data.data.advertCallToAction);

                // Each field is stored under its own advert* preference key, so other screens can
                // read a single value without parsing the model.
                AppPreferences.getInstance().saveString("advertImageUrl", resource.data.data.advertImageUrl);
                AppPreferences.getInstance().saveString("advertCallToAction", resource.data.data.advertCallToAction);
                AppPreferences.getInstance().saveString("advertCallToDismiss", resource.data.data.advertCallToDismiss);
                AppPreferences.getInstance().saveString("advertCtaUrl", resource.data.data.advertCtaUrl);
                AppPreferences.getInstance().saveString("advertPostText", resource.data.data.advertPostText);
                AppPreferences.getInstance().saveString("advertPostDescription", resource.data.data.advertPostDescription);
                AppPreferences.getInstance().saveString("advertCtaButtonColor", resource.data.data.advertCtaButtonColor);
                AppPreferences.getInstance().saveString("advertCtaButtonTextColor", resource.data.data.advertCtaButtonTextColor);
              Log.d("status", " loadCustomBannerAds New : " + new Gson().toJson(resource.data));

            } else {
                Log.d("status", "loadCustomBannerAds New : null");
            }
        });
    }

    @Override
    public void onItemClickListener(Object item, int pos) {
        // Items of any other type are ignored. A quiz opens the video screen with its id and
        // access key, plus its studio info when that is present.
        if (item instanceof QuizItem) {
            Intent intent = new Intent(getContext(), CreateVideoActivity.class);
            intent.putExtra(QuizAdapter.VIDEO_QUIZ_KEY, ((QuizItem) item).getQuizId());
            intent.putExtra(QuizAdapter.ACCESS_KEY, ((QuizItem) item).getAccessKey());

            if (((QuizItem) item).getStudio_info() != null) {
                intent.putExtra("studio_detail", ((QuizItem) item).getStudio_info());
                Utils.Companion.log("before senidng: stud name:" + ((QuizItem) item).getStudio_info().getName());
            } else
                Utils.Companion.log("before sending studio info is null");
            startActivity(intent);
        }
    }

    /**
     * Each show* helper makes one pane visible and hides the others. The loader, list, no-internet
     * and empty panes are mutually exclusive.
     */
    private void showLoading() {
        binding.loader.setVisibility(View.VISIBLE);
        binding.list.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
    }

    private void showRecycler() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
    }

    /**
     * Like showErrorIssue, this also sets serverIssueId. showLoading, showRecycler and showEmpty
     * leave that view as it was.
     */
    private void showNoInternet() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.VISIBLE);
        binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.GONE);
    }

    private void showErrorIssue() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        binding.loader.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.layoutEmpty.setVisibility(View.VISIBLE);
    }

    private void getCollections() {
        // Always asks for the first collection page in the language stored in preferences. The
        // result is handled by the observer that onResume attaches.
        viewModel.getNewQuizCollections(AppPreferences.getInstance().getString("language"), 1, "DESC", "true", "false", null);
    }

    private int getCollectionOffset() {
        // Uses the "collections_limit" preference when it is positive, and 10 otherwise. For
        // example, a stored 0 or an unset value gives 10.
        return AppPreferences.getInstance().getInteger("collections_limit") > 0 ? AppPreferences.getInstance().getInteger("collections_limit") : 10;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here and re-attaching in onResume means collection results are applied only
        // while the fragment is resumed.
        viewModel.getQuizNewCollectionsLiveEvent().removeObservers(this);
        for (AdView ad : bannersAdsList)
            ad.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        for (AdView ad : bannersAdsList)
            ad.resume();
        // Only SUCCESS with non-null outer and inner data is handled. Other statuses change
        // nothing on screen.
        viewModel.getQuizNewCollectionsLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null && resource.data.data != null) {
                        binding.list.setVisibility(View.VISIBLE);
                        handleCollectionsResult(resource.data.data);
                    }
                    break;
            }
        });
    }

    private void handleCollectionsResult(List<QuizCollectionItem> data) {
        List<QuizCollectionItem> collections = data;
        // With a limit of 10 and 14 collections, only rows 0 to 9 are passed on. A list at or
        // under the limit is passed unchanged.
        if (data.size() > getCollectionOffset()) {
            // A copy, so the response keeps its rows; the strip adds its own "More" tile.
            collections = new ArrayList<>(data.subList(0, getCollectionOffset()));
        }
        // The adapter receives the collections together with the same "new" mode string the
        // adapter was created with.
        adapter.addCollections(collections, "new");
    }

    private void showSigninFragment() {
        // The dialog is shown only when a fragment manager is available, under the tag
        // "create_user_fragment".
        if (getFragmentManager() != null) {
            CreateUserDialogFragment createUserDialogFragment = CreateUserDialogFragment.newInstance();
            createUserDialogFragment.show(getFragmentManager(), "create_user_fragment");
        }
    }

    /**
     * A footer loader inside the list, used for later pages. Page 1 relies on the pull-to-refresh
     * spinner instead.
     */
    private void showLoader() {
        adapter.showLoader();
    }

    private void hideQuizItems() {
        // Empties the adapter so a refresh rebuilds the list from page 1.
        adapter.clear();
    }

    /**
     * Also stops the spinner that bindViews or the refresh handler turned on.
     */
    private void handleNoInternet() {
        showNoInternet();
        binding.quizTrendingSwiperefresh.setRefreshing(false);
    }

    private synchronized void getFeed() {
        // Raised before the request, so the scroll listener cannot fire a second load while this
        // one is pending.
        isLoadingFeed = true;
        if (page > 1) {
            showLoader();
        }
        // Requests the current page sorted by "updated_at" in descending order.
        viewModel.getNew(page, "desc", "updated_at");
        viewModel.getmNewLiveEvent().observe(this, resource -> {
            // The spinner stops on any status, including ones the switch ignores.
            binding.quizTrendingSwiperefresh.setRefreshing(false);
            switch (resource.status) {
                case SUCCESS:
                    isLoadingFeed = false;
                    isCancelled = false;
                    // Item count before this page is appended. This marks where the new page's
                    // rows begin.
                    recyclerItemsStartIndex = adapter.getItemCount();
                    if (resource.data != null) {
                        // Three outcomes: rows found means they are shown; an empty page 1 means
                        // the empty pane; an empty later page means the end of the feed.
                        if (((QuizzesResponse) resource.data).getData().size() > 0) {
                            showRecycler();
                            showQuizItems(((QuizzesResponse) resource.data).getData());

                        } else if (page == 1) {
                            // empty first page: nothing to show
                            showEmpty();
                        } else {
                            // For example, if page 4 comes back empty, paging stops, the footer
                            // loader is removed and an end-of-list row takes its place.
                            noMoreData = true;
                            hideLoader();
                            showNoMoreDataMsgInList();
                        }
                    }
                    break;
                case ERROR:
                    isLoadingFeed = false;
                    // The server message is toasted whatever page failed.
                    Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
                    binding.quizTrendingSwiperefresh.setRefreshing(false);
                    // Errors on later pages show the toast, keep the current list, remove the
                    // footer loader and step the page back so the next scroll asks for it again;
                    // page 1 errors replace the list with a full screen, the no-internet one when
                    // the message is "timeout".
                    if (page == 1) {
                        if (resource.message != null && resource.message.equals("timeout")) {
                            showNoInternet();
                        } else {
                            showErrorIssue();
                        }
                    } else {
                        hideLoader();
                        // Steps back the page that the scroll listener moved forward. For example,
                        // a failed page 3 leaves page at 2, so the next trigger asks for 3 again.
                        page--;
                    }
                    break;
            }
        });
    }

    private void showQuizItems(List<QuizItem> data) {
    }

    private int currentNativeAdIndex = 0;

    private boolean isShowAd() {
        return AppConstants.displayAd();
    }

    private boolean isShowNativeAd() {
        return (AppPreferences.getInstance().getString("show_native_ads").equals("true") || AppPreferences.getInstance().getString("show_native_ads").equals("1"));
    }

    private boolean isShowBannerAd() {
        return (AppPreferences.getInstance().getString("show_native_ads").equals("false") || AppPreferences.getInstance().getString("show_native_ads").equals(""));
    }

    private boolean isAdAt0() {
        return AppPreferences.getInstance().getBoolean("ad_at_position0");
    }

    private boolean isAdAt1() {
        return AppPreferences.getInstance().getBoolean("ad_at_position1");
    }

    public NativeAd getRandomNativeAdItem() {
        // Returns null when no native ads are held. Otherwise nextInt(max) picks an index from 0
        // to max - 1, each equally likely.
        if (mNativeAds.size() == 0)
            return null;
        Random random = new Random();
        int max = mNativeAds.size();
        int rand = random.nextInt(max);
        return mNativeAds.get(rand);
    }

    private void hideLoader() {
        adapter.hideLoader();
    }

    // show no data found message within the list. add no more data item in the list
    private void showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadBannerAd(final int index) {
        // The chain ends once the index passes the last adapter item.
        if (index >= adapter.getItemCount()) {
            return;
        }
        // A refresh stops the chain here. The flag is cleared at the same time, so a later chain
        // can run.
        if (isCancelled) {
            isCancelled = false;
            return;
        }
        Object item = adapter.getItem(index);
        // Non-banner rows are skipped one index at a time until an AdView is found.
        if (!(item instanceof AdView)) {
            loadBannerAd(index + 1);
        } else {

            AdView adView = (AdView) item;
            // The next banner is requested only after this one loads or fails. Banners in the list
            // therefore load one at a time, top to bottom.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("QuizNewFragment", "onAdLoaded: " + index);
                    loadBannerAd(index + 1);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e(TAG,
                            "The previous native ad failed to load. Attempting to load another." + errorCode.getCode());
                    loadBannerAd(index + 1);
                    // Failures are reported to the app's ad-failure event with the network,
                    // format, error code and message.
                    AppController.Companion.getInstance().putAdFailureEvent("QuizNewFragment",
                            "google_admob", "smart_banner", String.valueOf(errorCode.getCode()),
                            errorCode.getMessage());

                }
            });
            AdRequest adRequest = getAdRequestBuilder();
            adView.loadAd(adRequest);
        }
    }

    private AdRequest getAdRequestBuilder() {
        // A plain request with no extra targeting.
        return new AdRequest.Builder()
                .build();
    }

    private AdView genAdAt0() {
        // Each generator makes a medium-rectangle AdView for its own ad unit and registers it in
        // bannersAdsList, so it follows the fragment's pause, resume and destroy.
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
        adView.setAdUnitId(getResources().getString(R.string.quiz_new_feed_banner_ad_id));
        bannersAdsList.add(adView);
        return adView;
    }

    private void bindViews() {
        // The spinner is turned on before any data is requested. It is turned off by the feed
        // observer or by handleNoInternet.
        binding.quizTrendingSwiperefresh.setRefreshing(true);

        feedLayoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        binding.list.setLayoutManager(feedLayoutManager);
        binding.list.setHasFixedSize(true);
        // The fragment is passed as both the item-click and the generic click listener. The
        // generic click opens the sign-in dialog.
        adapter = new QuizAdapter(getContext(), this, "new", null, this);
        binding.list.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are gone from here on, so the binding is released and must not be used again until
        // onCreateView runs.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Native ads and banners are held for the fragment's whole life, not just the view's, so
        // they are released here.
        for (NativeAd nativeAd : mNativeAds) {
            nativeAd.destroy();
        }
        for (AdView adView : bannersAdsList)
            adView.destroy();
    }

    @Override
    public void onClick() {
        // Generic click from the adapter: shows the create-user dialog.
        showSigninFragment();
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    private NativeAd getNextItem() {
        if (mNativeAds.isEmpty()) {
            return null;
        }
        // Hands out ads in rotation. With 3 ads it returns ads 0, 1 and 2. When the index reaches
        // 3 it returns ad 0 and sets the index to 1, so ad 1 comes next.
        if (currentNativeAdIndex >= mNativeAds.size()) {
            // wrap around to the first ad
            currentNativeAdIndex = 1;
            return mNativeAds.get(0);
        } else {
            return mNativeAds.get(currentNativeAdIndex++);
        }
    }

    private void loadNativeAd0() {
        adLoader = new AdLoader.Builder(getContext(), getResources().getString(R.string.admob_native_quiz_new_0_id))
                .forNativeAd(nativeAd -> {
                    // Every loaded ad is kept for cleanup, even if no placeholder takes it.
                    mNativeAds.add(nativeAd);
                    // Once the loader has finished, the first adapter row holding the string
                    // "FLAG_NATIVE_PLACE_HOLDER_0" is swapped for the ad. Only one row is
                    // replaced.
                    if (!adLoader.isLoading()) {
                        // put the native ad into the first placeholder 0
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (adapter.getItem(i) instanceof String &&
                                    adapter.getItem(i).equals("FLAG_NATIVE_PLACE_HOLDER_0")) {
                                adapter.replaceItem(i, nativeAd);
                                break;
                            }
                        }

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Handle the failure by logging, altering the UI, and so on.
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another." + errorCode.getCode());
                        // Reported as a "native" failure through the same event used for banners.
                        AppController.Companion.getInstance().putAdFailureEvent("QuizNewFragment",
                                "google_admob", "native", String.valueOf(errorCode.getCode()),
                                errorCode.getMessage());
                    }
                })
                .build();
        adLoader.loadAd(getAdRequestBuilder());
    }

    private void loadNativeAd1() {
        adLoader = new AdLoader.Builder(getContext(), getResources().getString(R.string.admob_native_quiz_new_1_id))
                .forNativeAd(nativeAd -> {
                    mNativeAds.add(nativeAd);
                    // Same flow as loadNativeAd0, but with the second native ad unit and the
                    // "FLAG_NATIVE_PLACE_HOLDER_1" placeholder.
                    if (!adLoader.isLoading()) {
                        // put the native ad into the first placeholder 1
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (adapter.getItem(i) instanceof String &&
                                    adapter.getItem(i).equals("FLAG_NATIVE_PLACE_HOLDER_1")) {
                                adapter.replaceItem(i, nativeAd);
                                break;
                            }
                        }

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Handle the failure by logging, altering the UI, and so on.
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another." + errorCode.getCode());
                        AppController.Companion.getInstance().putAdFailureEvent("QuizNewFragment",
                                "google_admob", "native", String.valueOf(errorCode.getCode()),
                                errorCode.getMessage());
                    }
                })
                .build();
        adLoader.loadAd(getAdRequestBuilder());
    }

}
