/*
 * Shows one dashboard tab's feed: a strip of collections above a paged list of quizzes, with
 * update and broadcast banners, ad markers and ad views mixed in. onCreateView builds the adapter
 * through bindViews, registers observers that cache custom-ad payloads in AppPreferences, and
 * starts getCollections and getFeed together; the scroll listener raises page and calls getFeed
 * again when the list end comes into view. Each feed page passes through showQuizItems, which
 * builds a mixed List<Object> of quizzes and ad entries and appends it to QuizAdapterNew. The
 * fields page, fetching, noMoreData and isLoadingFeed are shared by the refresh, retry and scroll
 * paths to coordinate paging and shimmer views. Reporting runs from the createReport popup through
 * an optional login and a cached or fetched suggestion list to reportQuiz or reportQuizOthers.
 */
package app.com.brochill.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.CustomDialogListView;
import app.com.brochill.HomeCollectionActivity;
import app.com.brochill.HomeCollectionModel;
import app.com.brochill.R;
import app.com.brochill.ads.AdConstants;
import app.com.brochill.ads.AdPlacementManager;
import app.com.brochill.ads.brochill_ads_library.BrochillAdController;
import app.com.brochill.ads.models.AdPlacementModel;
import app.com.brochill.ads.models.AdPlacementModelKt;
import app.com.brochill.ads.models.SuggestedAppAdData;
import app.com.brochill.ads.models.TaboolaAdInFeedModel;
import app.com.brochill.database.model.dashTabsMain.DashboardItem;
import app.com.brochill.databinding.FragmentQuizTrendingBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.events.FirebaseEvents;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.model.BroadcastMessageModel;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.network.model.QuizCollectionItem;
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.network.model.ReportItem;
import app.com.brochill.network.model.ReportSuggestionResponse;
import app.com.brochill.network.model.quiz_details.VideoDetailResponse;
import app.com.brochill.network.model.search.SearchModel;
import app.com.brochill.network.model.search.SearchRemoteCofig;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.repository.CommentRepo;
import app.com.brochill.repository.ReportSuggestionRepo;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.QuizCollectionFeed;
import app.com.brochill.ui.adapter.QuizAdapterNew;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.RecyclerviewClickListener;
import app.com.brochill.util.TinyDB;
import app.com.brochill.util.Utils;
import app.com.brochill.util.modals.CollectionLayout;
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
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizTrendingFragment extends CustomBaseFragment implements QuizAdapterNew.QuizAdapterNewListener, CreateUserDialogFragment.OnFormSubmit, QuizAdapterNew.AdapterListener, RecyclerviewClickListener {
    String shareVariant = "";
    /**
     * Read from the "current_page" argument in onCreateView, then used as the screen name in
     * analytics and as the prefix of the feed-click event name.
     */
    String currentPage = "";
    /**
     * Tab definition read from the "tab_data" argument. It supplies the feed and collection
     * endpoints, the tab names and the default thumbnail, and bindViews, getFeed and
     * getCollections all dereference it, so it has to be set before any of them runs.
     */
    DashboardItem dashboardItem;
    List<Object> items = new ArrayList<>();
    /**
     * Kept in a field so the sign-in callback can dismiss the same dialog it was started from.
     */
    LoginFrag loginFragment;
    private static final String TAG = "QuizTrendingFragment";
    /**
     * COLLECTION, FEED and FC are the values that fetching takes. FC is the string
     * "feed&collection" and marks a combined load of both lists, as on first open and on
     * pull-to-refresh.
     */
    private static final String COLLECTION = "collection";
    private static final String FEED = "feed";
    private static final String FC = "feed" + "&" + "collection";
    private FragmentQuizTrendingBinding binding;
    /**
     * Records which request set is in flight and chooses which shimmer views are started and
     * stopped. The response callbacks call equals on it, so it must hold a value before any result
     * arrives.
     */
    private String fetching;
    /**
     * One-based page of the quiz feed. The scroll listener raises it, a failed later page lowers
     * it again so the next scroll retries that page, and a refresh sets it back to 1.
     */
    int page = 1;
    /**
     * Set once a later page comes back empty. From then on the scroll listener does not request
     * more pages until a refresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * Set when the user starts a touch scroll and cleared when a page load is triggered, so each
     * further page needs a new drag.
     */
    private boolean isScrolling = false;
    /**
     * currentItems, totalItems and scrollOutItems are snapshots taken from feedLayoutManager on
     * each scroll event and used only for the end-of-list test.
     */
    private int currentItems = 0;
    private int totalItems = 0;
    private int scrollOutItems = 0;
    /**
     * Host activity, assigned in onAttach. show() is called once the list scrolls past its fourth
     * row, and getQuotes is told whether the feed is being retried (true) or has loaded (false).
     */
    private EnableSticky listener;
    /**
     * Makes listener.show() fire once per visible period. It is cleared when fired and set again
     * in onResume.
     */
    private boolean showSticke = true;
    /**
     * Set in onCreateView and cleared by a successful feed response. If loadBannerAd finds it set,
     * the ad chain stops once and the flag is cleared.
     */
    private boolean isCancelled = false;
    /**
     * Guards against overlapping feed requests. getFeed sets it, and it is cleared on success or
     * when a later page fails.
     */
    private boolean isLoadingFeed = false;
    /**
     * Each of these three custom-ad switches is true when its preference value is exactly "true"
     * or "1" (read in onCreateView). They decide which custom slots are requested and which slot
     * markers showQuizItems inserts.
     */
    private boolean isCustomAdShow = false;
    private boolean isCustomAdShow1 = false;
    private boolean isCustomAdFeed = false;
    /**
     * Vertical layout manager created in bindViews; the scroll listener reads its child count,
     * item count and first visible position.
     */
    private LinearLayoutManager feedLayoutManager;
    /**
     * Taken from the activity's ViewModelProvider, so the instance is shared by every fragment
     * that asks for it under the same activity.
     */
    private QuizViewModel viewModel;
    private final boolean isSuggestedAppEnabled = false;
    /**
     * Counters for ad spacing in showQuizItems. They are fields, so their values carry from one
     * feed page to the next; finalQuizPos counts the quizzes added since the last refresh.
     */
    int inFeedCount = 0, customFeedCount = 0, finalQuizPos = 0;

    private SearchRemoteCofig searchModelRc;
    private QuizAdapterNew adapter;
    /**
     * Suggested-app placement parsed from the "SUGGESTED_APP_AD" preference. When it is null,
     * showQuizItems inserts no suggested-app markers.
     */
    private AdPlacementModel placementSuggestedAppAd;
    private SuggestedAppAdData suggestedAppAdData;
    /**
     * Quiz indexes after which showQuizItems puts a suggested-app marker, filled by
     * getSuggestedAppData from the "suggested_ads_homefeed" array.
     */
    List<Integer> suggestAppAdPosition = new ArrayList<>();

    /**
     * The report popup that is currently open. The suggestion dialog's callback dismisses it.
     */
    PopupWindow mDropDown = null;
    String currentId = "bc_ad_feed_feature_adslot_1";

    public QuizTrendingFragment() {
    }

    /**
     * Packs the page name, tab data and share variant into the arguments bundle. onCreateView
     * reads "current_page" and "tab_data" back from it, so the fragment has to be created here and
     * not through the empty constructor alone.
     */
    public static QuizTrendingFragment newInstance(String listStringFragName, DashboardItem dashboardItem, String share_var) {
        QuizTrendingFragment fragment = new QuizTrendingFragment();
        Bundle args = new Bundle();
        args.putString("current_page", listStringFragName);
        args.putSerializable("tab_data", dashboardItem);
        args.putString("share_variant", share_var);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the view, wires the refresh, retry and scroll handlers, registers the view-model
     * observers and starts the first load. The steps run in order: suggested-app data before
     * bindViews, because the adapter constructor receives it, and bindViews before any request,
     * because the callbacks use the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("status", " onCreate Trending Fragment");

        // The refresh indicator and the empty view start hidden. bindViews then turns the refresh
        // indicator on until the first feed response stops it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_trending, container, false);
        binding.quizTrendingSwiperefresh.setRefreshing(false);
        binding.emptyInclude.setVisibility(View.GONE);
        // Picks the shimmer variant that matches the collection layout. The curved-rectangle
        // shimmer is shown only when curved_rectangle_layout is true and circle_layout is false; a
        // null layout or any other mix falls back to the default shimmer.
        LinearLayout shimmerContainer = binding.feedCollectionShimmer.findViewById(R.id.collection_shimmer);
        LinearLayout shimmerContainerNew = binding.feedCollectionShimmer.findViewById(R.id.collection_shimmer_new);
        CollectionLayout layout = AppPreferences.getInstance().getCollectionLayout();
        if (layout != null && layout.getCurved_rectangle_layout() && !layout.getCircle_layout()) {
            shimmerContainerNew.setVisibility(View.VISIBLE);
            shimmerContainer.setVisibility(View.GONE);

        } else {
            shimmerContainerNew.setVisibility(View.GONE);
            shimmerContainer.setVisibility(View.VISIBLE);
        }
        // Search settings are read before the adapter is built. getSuggestedAppData fills
        // suggestedAppData and suggestAppAdPosition, which bindViews passes to the adapter.
        searchModelRc = Utils.Companion.getSearchModelFromRc();
        getSuggestedAppData();

        if (searchModelRc.getListOfSearchModel() != null && !searchModelRc.getListOfSearchModel().isEmpty()) {
            for (SearchModel model : searchModelRc.getListOfSearchModel()) {
                if (model.getEnable() != null && model.getEnable()) {
                    switch (model.getType()) {
                        case "creators":
                            break;
                        case "customizable":
                            break;
                        case "un-customizable":
                            break;
                        case "carousel":

                            break;
                    }

                }
            }

        }
        // getArguments() is dereferenced directly, so a fragment built without newInstance fails
        // here.
        currentPage = getArguments().getString("current_page");
        dashboardItem = (DashboardItem) getArguments().getSerializable("tab_data");
        bindViews();
        // Stops the first loadBannerAd call until a feed response has cleared the flag.
        isCancelled = true;

        // Activity scope means the reset-state and custom-ad LiveData are shared with other
        // fragments of the same activity.
        viewModel = ViewModelProviders.of(requireActivity(), Injector.quizViewFactory(getContext())).get(QuizViewModel.class);


        // A true value from the shared reset state scrolls the list back to its first row; false
        // only logs.
        viewModel.getResetState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                if (flag) {
                    Utils.Companion.log("moveToTop");
                    moveToTop();
                } else {
                    Utils.Companion.log("don't moveToTop");
                }
            }
        });

        // Payload for the in-feed custom slot. The data is serialised and parsed back as
        // CustomAdModel, and the JSON string is stored under "bc_infeed_home", which is the key
        // onCustomAdRequest later reads for that slot.
        viewModel.getmCustomAdLiveEvent().observe(getViewLifecycleOwner(), new Observer<Resource<CustomAdModel>>() {
            @Override
            public void onChanged(Resource<CustomAdModel> customAdList) {
                if (customAdList.data != null && customAdList.data.data != null) {
                    CustomAdModel model = new Gson().fromJson(new Gson().toJson(customAdList.data), CustomAdModel.class);
                    if (model != null) {
                        AppPreferences.getInstance().saveString("bc_infeed_home", new Gson().toJson(customAdList.data));
                        Log.d("status", " FLAG_CUSTOM_BANNER_ADSLOT_HOME_FEED New : " + new Gson().toJson(customAdList.data));

                    } else {
                        Log.d("status", "FLAG_CUSTOM_BANNER_ADSLOT_HOME_FEED New : " + "null");
                    }
                } else {
                    Log.d("status", "loadCustomBannerAds New : " + "null");
                }
            }
        });

        // Same handling as the in-feed observer, but the JSON is stored under
        // "bc_ad_feed_feature_adslot_1", the marker showQuizItems puts before the first quiz.
        viewModel.getmCustomAdLiveEvent1().observe(getViewLifecycleOwner(), new Observer<Resource<CustomAdModel>>() {
            @Override
            public void onChanged(Resource<CustomAdModel> customAdList) {
                if (customAdList.data != null && customAdList.data.data != null) {
                    CustomAdModel model = new Gson().fromJson(new Gson().toJson(customAdList.data), CustomAdModel.class);
                    if (model != null) {
                        AppPreferences.getInstance().saveString("bc_ad_feed_feature_adslot_1", new Gson().toJson(customAdList.data));
                        Log.d("status", " FLAG_CUSTOM_BANNER_ADSLOT1 New : " + new Gson().toJson(customAdList.data));

                    } else {
                        Log.d("status", "FLAG_CUSTOM_BANNER_ADSLOT1 New : " + "null");
                    }
                } else {
                    Log.d("status", "loadCustomBannerAds New : " + "null");
                }
            }
        });

        // Same handling again, stored under "bc_ad_feed_feature_adslot_2", the marker placed
        // before the second quiz.
        viewModel.getmCustomAdLiveEvent2().observe(getViewLifecycleOwner(), new Observer<Resource<CustomAdModel>>() {
            @Override
            public void onChanged(Resource<CustomAdModel> customAdList) {
                if (customAdList.data != null && customAdList.data.data != null) {
                    CustomAdModel model = new Gson().fromJson(new Gson().toJson(customAdList.data), CustomAdModel.class);
                    if (model != null) {
                        AppPreferences.getInstance().saveString("bc_ad_feed_feature_adslot_2", new Gson().toJson(customAdList.data));
                        Log.d("status", " FLAG_CUSTOM_BANNER_ADSLOT2 New : " + new Gson().toJson(customAdList.data));

                    } else {
                        Log.d("status", "FLAG_CUSTOM_BANNER_ADSLOT2 New : " + "null");
                    }
                } else {
                    Log.d("status", "loadCustomBannerAds New : " + "null");
                }
            }
        });

        // Each switch reads its preference twice and accepts only "true" or "1"; any other value,
        // including "false" or "0", leaves the slot off.
        isCustomAdShow = AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()).equals("true") || AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()).equals("1");
        isCustomAdShow1 = AppPreferences.getInstance().getString(AdConstants.CustomAdBannerBottom.name()).equals("true") || AppPreferences.getInstance().getString(AdConstants.CustomAdBannerBottom.name()).equals("1");
        isCustomAdFeed = AppPreferences.getInstance().getString(AdConstants.CustomFeedHomeBanner.name()).equals("true") || AppPreferences.getInstance().getString(AdConstants.CustomFeedHomeBanner.name()).equals("1");

        Log.d("status", " isCustomAdFeed : " + isCustomAdFeed);
        // Pull-to-refresh resets page, noMoreData and finalQuizPos, clears the adapter and reloads
        // collections and feed together under FC. The ad counters inFeedCount and customFeedCount
        // are not reset here.
        binding.quizTrendingSwiperefresh.setOnRefreshListener(() -> {
            binding.quizTrendingSwiperefresh.setRefreshing(true);
            noMoreData = false;
            page = 1;
            finalQuizPos = 0;
            // Parses a fixed URL and logs its scheme, authority, path segments and query values;
            // it changes no fragment state.
            urlPartition();
            if (Utils.Companion.isInternetAvailable(getContext())) {
                Log.d("status", "CustomAdBanner: " + AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name()));
                if (isCustomAdShow) {
                    loadCustomBannerAds("bc_ad_feed_feature_adslot_1");
                }
                if (isCustomAdShow1) {
                    loadCustomBannerAds("bc_ad_feed_feature_adslot_2");
                }
                if (isCustomAdFeed) {
                    loadCustomBannerAds("bc_infeed_home");
                }
                // The adapter is cleared before both requests start, so the new first page
                // replaces the old rows instead of being appended to them.
                hideQuizItems();
                fetching = FC;
                getCollections();
                getFeed();

            } else {
                Utils.Companion.log("No Internet from Pulldown to refresh");
                handleNoInternet();
            }
        });
        // Retries only the collection request; fetching = COLLECTION makes getCollections use the
        // collection-only shimmer.
        binding.collectionRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.Companion.isInternetAvailable(getContext())) {
                    fetching = COLLECTION;
                    getCollections();
                } else {
                    Utils.Companion.showShortToast(getContext(), getString(R.string.no_connection));
                    handleNoInternet();
                }

            }
        });
        // Retries only the feed at the current page and tells the host through getQuotes(true)
        // that a retry is under way.
        binding.feedRetryBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.Companion.isInternetAvailable(getContext())) {
                    fetching = FEED;
                    getFeed();
                    listener.getQuotes(true);
                } else {
                    Utils.Companion.showShortToast(getContext(), getString(R.string.no_connection));
                    handleNoInternet();
                }
            }
        });

        // Tracks drag state and starts the next page when the list end is visible.
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The AbsListView constant has the same value, 1, as RecyclerView's dragging
                // state, so this fires when the user starts dragging the list.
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
                Log.e("vertical", String.valueOf(scrollOutItems));
                // findFirstVisibleItemPosition returns -1 on an empty list, so the sticky header
                // appears only once row 4 or later is the top row.
                if (scrollOutItems > 3 && showSticke) {
                    showSticke = false;
                    listener.show();
                }
                // The end is reached when visible rows plus the first visible index equal the item
                // count. For example, 5 visible rows starting at index 15 with 20 items gives 20
                // == 20, so page goes up and getFeed runs. isLoadingFeed is set before the
                // noMoreData check.
                if (!isLoadingFeed && isScrolling && (currentItems + scrollOutItems == totalItems)) {
                    isLoadingFeed = true;
                    isScrolling = false;
                    if (!noMoreData) {
                        page++;
                        getFeed();
                    }
                }
            }

        });
        // First load, using the same FC path as refresh but without clearing the adapter or
        // resetting the counters.
        if (new NetworkConnectionHelper().connectionStatus(getContext())) {
            page = 1;
            fetching = FC;
            getCollections();
            getFeed();
        } else {
            Utils.Companion.log("No Internet from quizTrending.");
            handleNoInternet();
        }

        // Logs a screen view named after the class and labelled with the current page name.
        if (getActivity() != null) {
            AppController application = (AppController) getActivity().getApplication();
            Tracker mTracker = AppController.Companion.getDefaultTracker();
            new AnalyticsHelper().logScreenView(mTracker, getClass().getSimpleName(), currentPage + ": Quiz Feed");
        }
        // The bottom navigation is made visible again if an earlier screen hid it.
        if (requireActivity() instanceof Dashboard)
            if (((Dashboard) requireActivity()).getBottomNavigationView() != null && ((Dashboard) requireActivity()).getBottomNavigationView().getVisibility() == View.GONE) {
                ((Dashboard) requireActivity()).getBottomNavigationView().setVisibility(View.VISIBLE);
            }
        // Requests fresh custom-ad payloads for each enabled slot. The observers registered above
        // cache the results under each slot's key.
        if (isCustomAdShow) {
            loadCustomBannerAds("bc_ad_feed_feature_adslot_1");
        }
        if (isCustomAdShow1) {
            loadCustomBannerAds("bc_ad_feed_feature_adslot_2");
        }
        if (isCustomAdFeed) {
            loadCustomBannerAds("bc_infeed_home");
        }

        return binding.getRoot();
    }

    /**
     * Logs the scheme, authority, path, query names, the limit and since values and each path
     * segment of a fixed URL.
     */
    private void urlPartition() {
        String url = "https://quizapp.example/quizzes/buttabomma-lyrical-song-2/ck5ce57b300012fs6eh78cfio";
        Uri uri = Uri.parse(url);
        String protocol = uri.getScheme();
        String server = uri.getAuthority();
        String path = uri.getPath();
        String args[] = path.split("/");
        Set<String> keys = uri.getQueryParameterNames();
        String limit = uri.getQueryParameter("limit");
        String since = uri.getQueryParameter("since");
        Log.d(TAG, "urlPartition: protocol" + protocol);
        Log.d(TAG, "urlPartition: server" + server);
        Log.d(TAG, "urlPartition: path" + path);
        Log.d(TAG, "urlPartition: args" + keys);
        Log.d(TAG, "urlPartition: limit" + limit);
        Log.d(TAG, "urlPartition: since" + since);

        for (String arg : args) {
            Log.d(TAG, "urlPartition: since" + arg);
        }
    }

    /**
     * show every thing except empty
     */
    private void showRecycler() {
        // Shows the list and hides the empty view. The binding check matters because feed
        // callbacks can reach here after the view is gone.
        if (binding != null) {
            Utils.Companion.log("biding not null showRc");
            binding.list.setVisibility(View.VISIBLE);
            binding.emptyInclude.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the no-network state for both sections: the list is hidden, and the empty image, the
     * feed retry button and error text, and the collection error layout are shown.
     */
    private void showNoInternet() {
        if (binding != null) {
            binding.list.setVisibility(View.GONE);
            binding.feedLayout.setVisibility(View.VISIBLE);
            binding.emptyInclude.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                binding.emptyIv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.no_network));
            }
            binding.emptyIv.setVisibility(View.VISIBLE);
            binding.feedRetryBt.setVisibility(View.VISIBLE);
            binding.feedErrorTv.setVisibility(View.VISIBLE);
            binding.feedErrorTv.setText("No internet connection found\ncheck again!");
            binding.collectionErrorLayout.setVisibility(View.VISIBLE);
            binding.collectionErrorMessageTv.setText(R.string.no_connection);
        }
    }

    /**
     * Server-error state: shimmers, the collection error and the whole feed layout are hidden in
     * favour of the server-issue view.
     */
    private void showFeedRetry() {
        if (binding != null) {
            binding.feedCollectionShimmerLayout.setVisibility(View.GONE);
            binding.feedCollectionShimmer.setVisibility(View.GONE);
            binding.collectionErrorLayout.setVisibility(View.GONE);
            binding.feedLayout.setVisibility(View.GONE);
            binding.serverIssueId.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the collection error row with its message and retry button; the feed part is left as
     * it is.
     */
    private void showEmptyCollection() {
        if (binding != null) {
            binding.collectionErrorLayout.setVisibility(View.VISIBLE);
            binding.collectionErrorMessageTv.setVisibility(View.VISIBLE);
            binding.collectionRetryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the collection error and makes sure the feed layout and list are visible again.
     */
    private void hideEmptyCollection() {
        if (binding != null) {
            binding.collectionErrorLayout.setVisibility(View.GONE);
            binding.feedLayout.setVisibility(View.VISIBLE);
            binding.list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The host has to implement EnableSticky; any other context makes attachment fail with a
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EnableSticky) {
            listener = (EnableSticky) context;
        } else {
            throw new ClassCastException(context + " must implement MyFragment.OnButtonClickedListener");
        }
    }

    /**
     * Adds the adapter's loading row for pages after the first; does nothing before bindViews has
     * built the adapter.
     */
    private void showLoader() {
        if (adapter != null) adapter.showLoader();
    }

    /**
     * Clears every row in the adapter. Unlike showLoader there is no null check, so it needs
     * bindViews to have run.
     */
    private void hideQuizItems() {
        adapter.clear();
    }

    /**
     * Handle any error handler UI when no internet connection.
     */
    private void handleNoInternet() {
        // Shows the no-internet views, then stops the refresh indicator and hides both shimmer
        // layouts so no loading state is left on screen.
        showNoInternet();
        if (binding != null) {
            binding.quizTrendingSwiperefresh.setRefreshing(false);
            if (binding.feedCollectionShimmer.isShimmerStarted()) {
                binding.feedCollectionShimmer.stopShimmer();
            }
            binding.feedCollectionShimmerLayout.setVisibility(View.GONE);
            binding.collectionShimmerLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Sends the two feature slots to their own view-model calls and any other slot, such as
     * "bc_infeed_home", to the by-id call. The observers in onCreateView store each result under
     * the matching slot key.
     */
    public void loadCustomBannerAds(String slot) {
        if (slot.equals("bc_ad_feed_feature_adslot_1")) {
            viewModel.getCustomBannerAds1(slot);
        } else if (slot.equals("bc_ad_feed_feature_adslot_2")) {
            viewModel.getCustomBannerAds2(slot);
        } else {
            viewModel.getCustomBannerAdsById(slot);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Focuses the list and animates it back to its first row; does nothing after the view has been
     * destroyed.
     */
    public void moveToTop() {
        Utils.Companion.log("smoothScrollToPosition 0");
        if (binding != null) {
            binding.list.requestFocus();
            binding.list.smoothScrollToPosition(0);
        }
    }

    /**
     * Requests one feed page and routes the result. The URL is the tab's feed endpoint, with
     * "&collection=true&accessType=customized,uncustomized,images,webview" added for the
     * "Trending" tab and "&collection=true" for "New"; other tabs use the endpoint unchanged. Each
     * call observes a new LiveData tied to the view's lifecycle.
     */
    private void getFeed() {
        Utils.Companion.log("fetcching: " + fetching);
        isLoadingFeed = true;
        if (binding != null) {
            // COLLECTION only logs here. Under FC on page 1 the combined shimmer starts and the
            // collection-only shimmer is hidden; later pages use the adapter's loading row
            // instead.
            if (fetching != null &&
                    fetching.equals(COLLECTION)) {
                Utils.Companion.log("show collection shimmer.");
            } else if (fetching != null && fetching.equals(FC)) {
                if (page == 1) {
                    Utils.Companion.log("show both FC shimmer");
                    if (!binding.feedCollectionShimmer.isShimmerStarted()) {
                        binding.feedCollectionShimmer.startShimmer();
                    }
                    binding.feedCollectionShimmerLayout.setVisibility(View.VISIBLE);
                    binding.collectionShimmerLayout.setVisibility(View.GONE);
                }
            }

            if (page > 1) {
                showLoader();
            }
            String url = dashboardItem.getVideosFeedEndPoint();
            if (dashboardItem.getTabNameEn().equals("Trending")) {
                url = dashboardItem.getVideosFeedEndPoint().concat("&collection=true&accessType=customized,uncustomized,images,webview");
                Utils.Companion.log("after:" + url);

            } else if (dashboardItem.getTabNameEn().equals("New")) {
                url = dashboardItem.getVideosFeedEndPoint().concat("&collection=true");
                Utils.Companion.log("after:" + url);

            }
            // The request carries the "language" preference and the current page, so a page change
            // between the call and the response does not change what was requested.
            viewModel.getQuizFeed(getContext(), url, AppPreferences.getInstance().getString("language"), page).observe(getViewLifecycleOwner(), response -> {

                Utils.Companion.log("Feed status:" + response.getStatus());
                binding.quizTrendingSwiperefresh.setRefreshing(false);

                // Under FC both shimmer kinds are stopped as soon as the feed answers, whether or
                // not the collections have answered yet.
                if (fetching.equals(FC)) {
                    if (binding.feedCollectionShimmer.isShimmerStarted()) {
                        binding.feedCollectionShimmer.stopShimmer();
                    }
                    binding.feedCollectionShimmerLayout.setVisibility(View.GONE);

                    if (binding.collectionShimmerTrending.isShimmerStarted()) {
                        binding.collectionShimmerTrending.stopShimmer();
                    }
                    binding.collectionShimmerLayout.setVisibility(View.GONE);
                }
                if (response != null) {
                    // Success clears the loading and cancelled flags. A non-empty page is
                    // appended; an empty first page shows the empty-feed view; an empty later page
                    // marks the end, adds an end-of-feed ad if "HOME_FEED_END_ADSLOT" parses to a
                    // placement, then adds the no-more-data row.
                    if (response.getStatus().equals("success")) {
                        listener.getQuotes(false);
                        isLoadingFeed = false;
                        isCancelled = false;
                        adapter.hideLoader();

                        if (response.getData() != null && response.getData().size() > 0) {
                            Utils.Companion.log("list if not empty.");
                            showRecycler();
                            showQuizItems(response.getData());
                        } else if (page == 1) {
                            Utils.Companion.log("list is empty. page1");
                            showEmptyFeed();

                        } else {
                            Utils.Companion.log("list is empty.");
                            noMoreData = true;
                            AdPlacementModel placementModel = new Gson().fromJson(AppPreferences.getInstance().getString("HOME_FEED_END_ADSLOT"), AdPlacementModel.class);
                            if (placementModel != null)
                                showFeedAdInList(placementModel);
                            showNoMoreDataMsgInList();
                        }
                    } else if (response.getStatus().equals("error") && page == 1) {
                        if (response.getMessage() != null && response.getMessage().equals("timeout")) {
                            showNoInternet();
                        } else {
                            showFeedRetry();
                        }
                    } else if (response.getStatus().equals("error")) {
                        adapter.hideLoader();
                        isLoadingFeed = false;
                        page--;
                    }

                }

            });
        }
    }

    private void showFeedShimmer() {
        binding.feedLayout.setVisibility(View.VISIBLE);
        binding.emptyInclude.setVisibility(View.GONE);
        binding.feedErrorTv.setVisibility(View.VISIBLE);
        binding.emptyInclude.setVisibility(View.VISIBLE);
        binding.feedRetryBt.setVisibility(View.GONE);
    }

    /**
     * Shows the not-available view in place of the list while keeping the feed layout visible.
     */
    private void showEmptyFeed() {
        binding.feedLayout.setVisibility(View.VISIBLE);
        binding.emptyInclude.setVisibility(View.GONE);

        binding.list.setVisibility(View.GONE);
        binding.quizNotAvailable.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the adapter's loading row after a later page has arrived.
     */
    private void hideLoader() {
        adapter.hideLoader();
    }

    private void showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg();
    }

    /**
     * Appends the end-of-feed ad built from the placement read from "HOME_FEED_END_ADSLOT".
     */
    private void showFeedAdInList(AdPlacementModel placementModel) {
        adapter.showTaboolaAd(placementModel);
    }

    /**
     * Pauses every AdView made by the genAd methods, since they are all kept in bannersAdsList.
     */
    @Override
    public void onPause() {
        super.onPause();
        for (AdView adView : bannersAdsList) {
            adView.pause();
        }
    }

    /**
     * Resumes the same AdViews and sets showSticke again so the sticky header can be shown once
     * more after a later scroll.
     */
    @Override
    public void onResume() {
        super.onResume();
        for (AdView adView : bannersAdsList) {
            adView.resume();
        }

        showSticke = true;
    }

    /**
     * Loads page 1 of the tab's collections. An empty collections endpoint skips the request and
     * leaves the strip without a shimmer or error. The shimmer choice follows fetching in the same
     * way as in getFeed.
     */
    private void getCollections() {
        if (binding != null) {
            if (fetching != null &&
                    fetching.equals(COLLECTION)) {
                if (!binding.collectionShimmerTrending.isShimmerStarted()) {
                    binding.collectionShimmerTrending.startShimmer();
                }
                binding.collectionShimmerTrending.setVisibility(View.VISIBLE);
                binding.collectionShimmerLayout.setVisibility(View.VISIBLE);
            } else if (fetching != null && fetching.equals(FC)) {
                if (page == 1) {
                    Utils.Companion.log("show both FC shimmer");
                    if (!binding.feedCollectionShimmer.isShimmerStarted()) {
                        binding.feedCollectionShimmer.startShimmer();
                    }
                    binding.feedCollectionShimmer.setVisibility(View.VISIBLE);
                    binding.feedCollectionShimmerLayout.setVisibility(View.VISIBLE);
                    binding.collectionShimmerLayout.setVisibility(View.GONE);
                }
            }
            if (!dashboardItem.getCollectionsApiEndPoint().equalsIgnoreCase("")) {
                Utils.Companion.log("collection endPoint for tabname" + dashboardItem.getTabNameEn() + dashboardItem.getCollectionsApiEndPoint());
                String collectionsUrl = dashboardItem.getCollectionsApiEndPoint();
                binding.collectionErrorLayout.setVisibility(View.GONE);

                // Collections are always requested as page 1, so the scroll-driven page value
                // never affects them.
                viewModel.getCollection(requireActivity(), collectionsUrl, AppPreferences.getInstance().getString("language"), 1).observe(getViewLifecycleOwner(), response -> {
                    Log.d(" status", " result collections :" + new Gson().toJson(response));
                    // The shimmer that was started for the current mode is stopped before the
                    // result is examined.
                    if (fetching.equals(FC)) {
                        if (binding.feedCollectionShimmer.isShimmerStarted()) {
                            binding.feedCollectionShimmer.stopShimmer();
                        }
                        binding.feedCollectionShimmer.setVisibility(View.GONE);
                        binding.feedCollectionShimmerLayout.setVisibility(View.GONE);
                        binding.collectionShimmerLayout.setVisibility(View.GONE);

                    } else if (fetching.equals(COLLECTION)) {
                        if (binding.collectionShimmerTrending.isShimmerStarted()) {
                            binding.collectionShimmerTrending.stopShimmer();
                        }
                        binding.collectionShimmerTrending.setVisibility(View.GONE);
                        binding.collectionShimmerLayout.setVisibility(View.GONE);

                    }

                    if (response != null) {
                        // A non-empty success hides the error row and fills the strip, and an
                        // empty success shows the collection error. A first-page error is handled
                        // like a feed error, while errors on later pages are ignored here.
                        if (response.status.equals("success") || response.status.equals("error")) {

                            if (response.status.equals("success")) {
                                if (response.data != null && response.data.size() > 0) {
                                    Utils.Companion.log("collection result not null" + dashboardItem.getTabName());

                                    hideEmptyCollection();
                                    handleCollectionsResult(response.data);
                                } else {
                                    showEmptyCollection();
                                }

                            } else if (response.status.equals("error") && page == 1) {
                                if (response.message != null && response.message.equals("timeout")) {
                                    handleNoInternet();
                                } else {
                                    showFeedRetry();
                                }
                            }

                        }
                    }
                    Log.d("status", " result : " + new Gson().toJson(response));
                });
            } else {
                Utils.Companion.log("collection req else" + dashboardItem.getTabName());
            }
        }
        Log.d("status", " gif url : " + Utils.Companion.getCreateGifUrl(AppPreferences.getInstance().getSelectedLanguageName()) + ", lang : " + AppPreferences.getInstance().getSelectedLanguageName());
    }

    /**
     * Maximum number of tiles in the collection strip. It is 10 unless the "collections_limit"
     * preference is positive, so 0 or a negative value keeps 10.
     */
    private int getCollectionOffset() {
        int offset = 10;
        if (AppPreferences.getInstance().getInteger("collections_limit") > 0) {
            offset = AppPreferences.getInstance().getInteger("collections_limit");
        }
        return offset;
    }

    /**
     * Trims the list to the strip size and passes it to the adapter with the lowercase tab name
     * and the tab data. A list exactly as long as the limit, or shorter, is passed through
     * unchanged.
     */
    private void handleCollectionsResult(List<QuizCollectionItem> data) {
        if (data != null) {
            List<QuizCollectionItem> collectionList;
            if (data != null && data.size() > getCollectionOffset()) {
                // This caps the strip at getCollectionOffset tiles. With the default 10 and 15
                // results, the first 9 are kept, in a copy so data keeps its rows, and the strip's
                // own "More" tile is the tenth.
                collectionList = new ArrayList<>(data.subList(0, getCollectionOffset() - 1));
                Utils.Companion.log("greater than offset " + data.size() + getCollectionOffset());
            } else {
                collectionList = data;
                Utils.Companion.log("less than offset " + data.size() + getCollectionOffset());
            }
            adapter.addCollections(collectionList, dashboardItem.getTabName().toLowerCase(), dashboardItem);
        } else {
            Utils.Companion.log("collection is empty.");
        }
    }

    /**
     * Builds the suggested-app settings from two preferences. A display_apps value of 2 to 5 is
     * kept and anything else becomes 5; the heading colour defaults to "#000000". Any
     * JSONException is logged and leaves suggestedAppData as it was, which is null on the first
     * call.
     */
    public SuggestedAppAdData getSuggestedAppData() {
        placementSuggestedAppAd = new Gson().fromJson(AppPreferences.getInstance().getString("SUGGESTED_APP_AD"), AdPlacementModel.class);
        if (placementSuggestedAppAd != null) {
            try {
                JSONObject obj = new JSONObject(AppPreferences.getInstance().getString("show_ads_infeed_after"));
                JSONArray jsonArray = obj.getJSONArray("suggested_ads_homefeed");
                int display_apps = obj.getInt("display_apps");
                String ad_heading = obj.getString("ad_heading");
                String adheadingColor = "#000000";
                // The colour key is detected by a substring match on the whole JSON text, so the
                // key name appearing anywhere in it is enough to try the read.
                if (obj.toString().contains("Appnext_adheading_color"))
                    adheadingColor = obj.getString("Appnext_adheading_color").trim();


                String ad_unit_id = placementSuggestedAppAd.getAd_unit_id();
                if (display_apps == 2 || display_apps == 3 || display_apps == 4 || display_apps == 5) {
                    suggestedAppAdData = new SuggestedAppAdData(display_apps, ad_heading, ad_unit_id, adheadingColor);
                } else {
                    suggestedAppAdData = new SuggestedAppAdData(5, ad_heading, ad_unit_id, adheadingColor);
                }

                // Positions are appended to a field that persists across view recreation, so a
                // later call can add duplicates. Placement tests use contains, so duplicates do
                // not change where markers go.
                for (int i = 0; i < jsonArray.length(); i++) {
                    suggestAppAdPosition.add(jsonArray.getInt(i));
                }
            } catch (JSONException je) {
                Log.d("alexbbb", String.valueOf(je));
            }
        }
        return suggestedAppAdData;
    }

    /**
     * Turns one page of quizzes into the rows that are appended to the adapter, with update,
     * broadcast and ad entries ahead of the quizzes they belong before. String entries are markers
     * that the adapter resolves later; placement objects come from AdPlacementManager.
     */
    private void showQuizItems(List<QuizItem> data) {
        Log.d("status", "showQuizItems Trending Fragment " + page+",custom ad : "+AppPreferences.getInstance().getString("advertImageUrl"));
        System.out.println(data);
        if (page > 1) {
            hideLoader();
        }
        List<Object> feedList = new ArrayList<>();
        Log.i("UPDATE_AVAILABLE", AuthUtils.isAppUpdateAvailable() + "");

        AdPlacementModel placementAdSlot0 = new Gson().fromJson(AppPreferences.getInstance().getString("FEED_FEATURE_ADSLOT0_HOME"), AdPlacementModel.class);
        AdPlacementModel placementAdSlot1 = new Gson().fromJson(AppPreferences.getInstance().getString("FEED_FEATURE_ADSLOT1_HOME"), AdPlacementModel.class);
        // Sets the shared current-ad flag to "IN_FEED_HOME" and then reads the in-feed placement
        // stored under that same flag name.
        AdPlacementManager.Companion.setCURRENT_AD_FLAG("IN_FEED_HOME");
        AdPlacementModel placementModelForQuiz = new Gson().fromJson(AppPreferences.getInstance().getString(AdPlacementManager.Companion.getCURRENT_AD_FLAG()), AdPlacementModel.class);

        TaboolaAdInFeedModel taboolaModel = AdPlacementManager.Companion.getTaboolaAdInFeedModel("show_taboola_ads_infeed_home", "TABOOLA_ADSLOT_HOME");
        // offset spaces the in-feed placements and bcOffset spaces the custom "bc_infeed_home"
        // slots. Both come from AppConstants and are used as divisors below.
        int offset = new AppConstants().getBannerOffset();
        int bcOffset = new AppConstants().getBcFeedAdOffset();
        // The update prompt and the broadcast card go only at the top of the first page, in that
        // order.
        if (page == 1) {
            if (AuthUtils.isAppUpdateAvailable()) {
                feedList.add("UPDATE_APP");
            }
            if (isBroadcastAvailable()) {
                feedList.add("LEARN_MORE");
            }
        }
        if (page == 1) {
            for (int i = 0; i < data.size(); i++) {
                // inFeedCount counts quizzes since the last AdMob placement, and customFeedCount counts quizzes
                // since the last custom in-feed slot. Both are fields, so the spacing carries over
                // from one page to the next. A pull-to-refresh resets finalQuizPos but not these
                // two counters.
                inFeedCount++;
                // On the first page, the first quiz may be preceded by custom slot 1 and placement
                // slot 0, and the second quiz by custom slot 2 and placement slot 1. Each one that
                // is added resets its counter, so regular spacing starts from there.
                customFeedCount++;
                if (i == 0) {
                    if (isCustomAdShow) {
                        customFeedCount = 0;
                        feedList.add("bc_ad_feed_feature_adslot_1");
                    }
                    if (placementAdSlot0 != null && AdPlacementModelKt.isActive(placementAdSlot0) &&
                            AppConstants.displayAd()) {

                        inFeedCount = 0;
                        feedList.add(new AdPlacementManager(getActivity()).getAdPlacementFromModel(placementAdSlot0));
                        Log.d("AD_CONFIG", "AT0: " + placementAdSlot0);
                    }
                } else if (i == 1) {
                    if (isCustomAdShow1) {
                        customFeedCount = 0;
                        feedList.add("bc_ad_feed_feature_adslot_2");
                    }
                    if (placementAdSlot1 != null && AdPlacementModelKt.isActive(placementAdSlot1) &&
                            AppConstants.displayAd()) {
                        inFeedCount = 0;
                        feedList.add(new AdPlacementManager(getActivity()).getAdPlacementFromModel(placementAdSlot1, 1));


                        Log.d("AD_CONFIG", "AT1: " + placementAdSlot1);
                    }
                } else {
                    // A custom slot goes in before the quiz on which customFeedCount reaches a multiple
                    // of bcOffset. With bcOffset 5 and a reset at the first quiz, the next slot
                    // lands before the sixth quiz of the page. customFeedCount only returns to 0 when
                    // isCustomAdFeed is on; with it off, the test keeps matching at each multiple
                    // but adds nothing.
                    if (customFeedCount % bcOffset == 0) {
                        if (isCustomAdFeed) {
                            customFeedCount = 0;
                            feedList.add("bc_infeed_home");
                        }
                    }
                    // An in-feed placement goes before the quiz on which inFeedCount reaches a
                    // multiple of offset. With offset 4 and placement slots at quizzes 0 and 1,
                    // the counter is 4 at i = 5, so the ad goes before the sixth quiz. An inactive
                    // placement leaves the counter running.
                    if ((inFeedCount % offset) == 0 && placementModelForQuiz != null && AdPlacementModelKt.isActive(placementModelForQuiz) && AppConstants.displayAd()) {
                        inFeedCount = 0;
                        feedList.add(new AdPlacementManager(getActivity()).getInFeedAdPlacementFromModel(placementModelForQuiz));
                    }
                }
                // finalQuizPos - 1 is the overall index of the quiz added just before this one. A
                // configured position 3 therefore puts the marker after the fourth quiz since the
                // last refresh, and position -1 or lower never matches.
                if (placementSuggestedAppAd != null) {
                    if (!suggestAppAdPosition.isEmpty() && suggestAppAdPosition.contains(finalQuizPos - 1)) {
                        Log.d("alexllllll", String.valueOf(i));
                        feedList.add("FLAG_SUGGESTED_APP_AD");
                    }
                }
                // Uses the same previous-quiz index rule as the suggested-app marker, with the
                // positions taken from the placement list in taboolaModel.
                if (taboolaModel != null) {
                    if (taboolaModel.getPlacementList().contains(finalQuizPos - 1)) {
                        feedList.add(taboolaModel.getModel());
                    }
                }
                // The quiz goes after any markers chosen for this index, and finalQuizPos then
                // counts it for the next iteration and the next page.
                feedList.add(data.get(i));
                finalQuizPos++;
            }
        } else {
            // Later pages skip the update, broadcast and fixed slot entries and apply only the
            // running spacing rules, which continue from where the previous page left off.
            for (int i = 0; i < data.size(); i++) {
                inFeedCount++;
                customFeedCount++;
                if (customFeedCount % bcOffset == 0) {
                    if (isCustomAdFeed) {
                        customFeedCount = 0;
                        feedList.add("bc_infeed_home");
                    }
                }
                if ((inFeedCount % offset) == 0 && placementModelForQuiz != null && AdPlacementModelKt.isActive(placementModelForQuiz) && AppConstants.displayAd()) {

                    inFeedCount = 0;
                    feedList.add(new AdPlacementManager(getActivity()).getInFeedAdPlacementFromModel(placementModelForQuiz));
                }
                if (placementSuggestedAppAd != null) {
                    if (suggestAppAdPosition != null && suggestAppAdPosition.contains(finalQuizPos - 1)) {
                        feedList.add("FLAG_SUGGESTED_APP_AD");
                    }
                }
                Log.d("status", "1 page : " + page + ",i:" + i + ",temp :" + inFeedCount + ", getBannerOffset -: " + new AppConstants().getBannerOffset());

                if (taboolaModel != null) {
                    if (taboolaModel.getPlacementList().contains(finalQuizPos - 1)) {
                        feedList.add(taboolaModel.getModel());
                    }
                }
                feedList.add(data.get(i));
                finalQuizPos++;

            }
        }

        // The built rows are appended after the existing ones; only refresh clears the adapter
        // first.
        adapter.addFeedItems(feedList);


        Log.i("HOME_FEED_ITEM", "adapter " + data.size() + ", BannerOffset : " + new AppConstants().getBannerOffset());
    }

    /**
     * Decides whether the broadcast card is shown. The message is chosen by the "locale"
     * preference, or by "previousLocale" when "isOnlyEnglish" is set, and falls back to "en". It
     * is shown when never shown before (timestamp 0) or when at least 48 whole hours have passed;
     * 47.9 hours rounds down to 47 and gives false. Any exception gives false.
     */
    private boolean isBroadcastAvailable() {
        try {
            JSONObject obj = new JSONObject(AppPreferences.getInstance().getString("broadcast_by_lang"));

            String locale = AppPreferences.getInstance().getString("locale");
            if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                locale = AppPreferences.getInstance().getString("previousLocale");
            }
            Log.d("MJ_LANG1", locale + ":--- " + AppPreferences.getInstance().getString("previousLocale"));
            Utils.Companion.log("locale broadcast_by_lang:" + locale);
            BroadcastMessageModel model = new BroadcastMessageModel();
            if (obj.has(locale)) {
                JSONObject messageJson = obj.getJSONObject(locale);
                model = new Gson().fromJson(messageJson.toString(), BroadcastMessageModel.class);
            } else {
                JSONObject messageJson = obj.getJSONObject("en");
                model = new Gson().fromJson(messageJson.toString(), BroadcastMessageModel.class);

            }
            if (model.getShow_broadcast_message()) {
                Long broadcastTime = AppPreferences.getInstance().getLong("show_broadcast_message_timestamp");

                if (broadcastTime == 0) {
                    Utils.Companion.log("BROADCAST AVAILABLE 0");
                    return true;
                } else {
                    Utils.Companion.log("BROADCAST AVAILABLE ELSE");

                    long hours = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - broadcastTime);
                    if (!(hours >= 48)) {
                        return false;
                    } else {
                        return true;
                    }

                }
            } else {
                Utils.Companion.log("BROADCAST AVAILABLE false");
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates the layout manager and the adapter. The fragment is passed three times, once for
     * each listener role, together with the tab name, the default thumbnail and the suggested-app
     * data.
     */
    private void bindViews() {
        if (binding != null) {
            binding.quizTrendingSwiperefresh.setRefreshing(true);

            feedLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.list.setLayoutManager(feedLayoutManager);
            // Marks the RecyclerView's own size as fixed, so adapter changes do not trigger a new
            // measure of the list view itself.
            binding.list.setHasFixedSize(true);
            adapter = new QuizAdapterNew(getContext(), this, dashboardItem.getTabName().toLowerCase(), dashboardItem.getDefaultThumbnailUrl(), this, this, suggestedAppAdData);
            binding.list.setAdapter(adapter);
        }
    }

    /**
     * Opens the login dialog as a child fragment. On a "success" result it goes on to the report
     * suggestions for the same quiz; any other result just closes the dialog.
     */
    @Override
    public void clickForLogin(View v, String id) {
        loginFragment = LoginFrag.newInstance(new LoginFrag.SocialLoginResult() {
            @Override
            public void onSigninResult(String result) {
                if (loginFragment != null) {
                    loginFragment.dismiss();
                }
                if (result.equals("success"))
                    getReportSuggestions(id);
            }

            @Override
            public void onSignin(String status) {
            }
        });
        FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();
        loginFragment.show(fragmentTransaction, loginFragment.getTag());

    }

    /**
     * Opens the report popup anchored to the tapped view.
     */
    @Override
    public void report(View v, String id) {

        createReport(v, id);

    }

    /**
     * Sends a report using one of the listed suggestions. Earlier observers are removed from the
     * shared report event before a new one is added, so each result shows a single toast. When
     * quizId is null the observer is still added but nothing is sent.
     */
    private void reportQuiz(ReportItem reportItem, String quizId) {
        String msgId = reportItem.getId();
        CommentRepo mRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        mRepo.getReportEvent().removeObservers(getViewLifecycleOwner());
        mRepo.getReportEvent().observe(getViewLifecycleOwner(), new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> commentResponse) {
                if (commentResponse.status == Resource.Status.SUCCESS) {
                    Utils.Companion.flog("reported Successfully");
                    Toast.makeText(requireContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.Companion.flog("reported error");

                    Toast.makeText(requireContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (quizId != null) {
            Utils.Companion.flog("caall report image comment");
            mRepo.reportQuiz(quizId, reportItem, "video");
        }
    }

    /**
     * Same as reportQuiz, but the free-text reason is sent in place of a suggestion id.
     */
    private void reportQuizOthers(String msgId, String quizId) {
        CommentRepo mRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        mRepo.getReportEvent().removeObservers(getViewLifecycleOwner());
        mRepo.getReportEvent().observe(getViewLifecycleOwner(), new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> commentResponse) {
                if (commentResponse.status == Resource.Status.SUCCESS) {
                    Utils.Companion.flog("reported Successfully");
                    Toast.makeText(requireContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.Companion.flog("reported error");

                    Toast.makeText(requireContext(), commentResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (quizId != null) {
            Utils.Companion.flog("caall report image comment");
            mRepo.reportQuizOthers(msgId, quizId, "video");
        }
    }

    /**
     * Lists the suggestion names and adds "others" at the end. Because "others" comes last, a
     * picked index below response.size() maps straight to response.get(pos).
     */
    private void showReportSuggestionDialog(ArrayList<ReportItem> response, String quizId) {
        ArrayList<String> reportSuggestion = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            reportSuggestion.add(response.get(i).getSuggestionName());
        }
        reportSuggestion.add("others");
        CustomDialogListView alert = new CustomDialogListView(getActivity(), reportSuggestion, quizId, () -> {
            if (mDropDown != null) {
                mDropDown.dismiss();
            }
        });
        alert.show();
        alert.setOnclickOthers((reason, type) -> {
            reportQuizOthers(reason, quizId);
            return null;
        });
        alert.setOnclick((pos, type) -> {
            reportQuiz(response.get(pos), quizId);
            return null;
        });

        alert.setCanceledOnTouchOutside(false);
    }

    /**
     * Uses the suggestion names and ids cached in TinyDB when the names list is not empty, and
     * otherwise fetches them. The two cached lists are read by the same index, so the id list must
     * be at least as long as the name list.
     */
    void getReportSuggestions(String quizId) {
        TinyDB tinyDB = new TinyDB(requireContext());
        if (tinyDB.getListString("report_suggestion_list").isEmpty()) {
            getReportSuggestionsApi(quizId);
        } else {
            ArrayList<String> reportSuggestion = tinyDB.getListString("report_suggestion_list");
            ArrayList<String> msgId = tinyDB.getListString("report_suggestion_list_id");
            ArrayList<ReportItem> list = new ArrayList<>();
            for (int i = 0; i < reportSuggestion.size(); i++) {
                ReportItem item = new ReportItem();
                item.setId(msgId.get(i));
                item.setSuggestionName(reportSuggestion.get(i));
                list.add(item);
            }
            showReportSuggestionDialog(list, quizId);
        }
    }

    /**
     * The request is started before the observer is added, and the observer is bound to the
     * fragment's own lifecycle rather than the view's. On success the dialog opens and then both
     * lists are cached for the next report.
     */
    private void getReportSuggestionsApi(String quizId) {
        ReportSuggestionRepo reportSuggestionRepo = ReportSuggestionRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());

        reportSuggestionRepo.getReportSuggestions("quiz");
        reportSuggestionRepo.getSuggestionEvent().removeObservers(this);
        reportSuggestionRepo.getSuggestionEvent().observe(this, new Observer<Resource<ReportSuggestionResponse>>() {
            @Override
            public void onChanged(Resource<ReportSuggestionResponse> reportSuggestionResponseResource) {
                if (reportSuggestionResponseResource.status == Resource.Status.SUCCESS) {
                    ReportSuggestionResponse response = reportSuggestionResponseResource.data;
                    ArrayList<String> reportSuggestion = new ArrayList<>();
                    ArrayList<String> msgId = new ArrayList<>();
                    ArrayList<ReportItem> list = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        ReportItem data = new ReportItem();
                        data.setId(response.getData().get(i).getId());
                        data.setSuggestionName(response.getData().get(i).getSuggestionName());
                        list.add(data);
                        reportSuggestion.add(response.getData().get(i).getSuggestionName());
                        msgId.add(response.getData().get(i).getId());
                    }
                    TinyDB tinyDB = new TinyDB(getContext());
                    showReportSuggestionDialog(list, quizId);
                    tinyDB.putListString("report_suggestion_list", reportSuggestion);
                    tinyDB.putListString("report_suggestion_list_id", msgId);
                } else {
                    Utils.Companion.flog("ReportSuggestionsResponse: " + reportSuggestionResponseResource.message);
                }
            }
        });
    }

    /**
     * Inflates the one-item report popup. A tap goes straight to the suggestions for a logged-in
     * user and to the login dialog otherwise. The popup is focusable (the last constructor
     * argument is true) and is kept in mDropDown so the suggestion dialog can close it.
     */
    void createReport(View v, String quizId) {
        LayoutInflater layoutInflater
                = (LayoutInflater) requireContext().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.report_popup_window, null);
        TextView report = (TextView) popupView.findViewById(R.id.report);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new AuthUtils().isUserLogin()) {
                    getReportSuggestions(quizId);
                } else {
                    clickForLogin(view, quizId);
                }
            }
        });
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mDropDown = new PopupWindow(
                popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mDropDown.setBackgroundDrawable(
                requireContext().getResources().getDrawable(R.drawable.popup_menu_bg));
        mDropDown.showAsDropDown(v);
    }

    /**
     * loads the ad at the position given, once loading the feed ad is done it calls
     * loadBannerAd(index + 1) recursively.
     *
     * @param index
     */
    private void loadBannerAd(final int index) {


        // The chain ends once the index passes the last adapter row.
        if (index >= adapter.getItemCount()) {
            return;
        }

        // A set flag stops this run of the chain and is cleared, so the next call goes ahead.
        if (isCancelled) {
            isCancelled = false;
            return;
        }
        Object item = adapter.getItem(index);
        if (item instanceof AdView) {
            AdView adView = (AdView) item;
            // Set an AdListener on the AdView to wait for the previous banner ad
            // to finish loading before loading the next ad in the items list.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e(TAG, "onAdLoaded: ad-loaded " + index);
                    // The previous banner ad loaded successfully, call this method again to
                    // load the next ad in the items list.
                    loadBannerAd(index + 1);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // The previous banner ad failed to load. Call this method again to load
                    // the next ad in the items list.
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                            + " load another." + loadAdError.getCode());
                    loadBannerAd(index + 1);
                    AppController.Companion.getInstance()
                            .putAdFailureEvent(TAG, "google_admob", "smart_banner",
                                    String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                }

            });


            // Load the banner ad.
            adView.loadAd(getAdRequest());
        } else {
            // If the current item is not a banner ad load, then proceed to the next item
            // in the array list.
            loadBannerAd(index + 1);
        }
    }

    /**
     * Builds an ad request with no extra targeting for each banner in the loadBannerAd chain.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Every AdView made by the genAd methods is added here so onPause, onResume and onDestroy can
     * forward the lifecycle to it.
     */
    private final ArrayList<AdView> bannersAdsList = new ArrayList<>();

    /**
     * Makes a medium-rectangle banner for feature slot 0 with a listener that reports load
     * failures. It is not loaded here, so a caller or loadBannerAd has to load it.
     */
    private AdView genAdAt0() {
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getResources().getString(R.string.quiz_feature_ad_slot_0));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AppController.Companion.getInstance()
                        .putAdFailureEvent(TAG, "google_admob", "smart_banner",
                                String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                Log.d("MAIN_ADMOB", "error " + loadAdError.getMessage());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("MAIN_ADMOB", "loaded ");

            }
        });
        bannersAdsList.add(adView);
        return adView;
    }

    /**
     * Medium-rectangle banner for feature slot 1, with no listener and not loaded here.
     */
    private AdView genAdAt1() {
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getResources().getString(R.string.quiz_feature_ad_slot_1));

        bannersAdsList.add(adView);
        return adView;
    }

    /**
     * Makes a medium-rectangle banner and starts loading it at once, reporting failures under the
     * "medium_rectangle" label.
     */
    private AdView genAdFeed() {
        Log.d("MAIN_ADMOB", "added ");
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("MAIN_ADMOB", "error " + loadAdError.getMessage());
                AppController.Companion.getInstance()
                        .putAdFailureEvent(TAG, "google_admob", "medium_rectangle",
                                String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("MAIN_ADMOB", "loaded ");
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        bannersAdsList.add(adView);
        return adView;
    }

    /**
     * Callbacks the host activity must provide, checked in onAttach.
     */
    public interface EnableSticky {
        void show();

        void getQuotes(Boolean quotes);
    }

    /**
     * Opens the create-user dialog only while the fragment is attached to a manager.
     */
    private void showSigninFragment() {
        if (getFragmentManager() != null) {
            CreateUserDialogFragment createUserDialogFragment = CreateUserDialogFragment.newInstance();
            createUserDialogFragment.show(getFragmentManager(), "create_user_fragment");
        }
    }

    @Override
    public void onClick() {
        showSigninFragment();
    }

    /**
     * Fills a custom ad container from the JSON cached under the slot name and hides the container
     * when nothing usable is cached or parsing throws. After a successful fill or an empty cache,
     * a fresh payload is requested, so the next bind of the slot uses newer data.
     */
    @Override
    public void onCustomAdRequest(View adViewContainer, String slot,int position) {
        Log.d("status", "onCustomAdRequest : " + slot + ",data :" + AppPreferences.getInstance().getString(slot));
        try {
            if (!AppPreferences.getInstance().getString(slot).isEmpty()) {
                CustomAdModel slot0 = new Gson().fromJson(AppPreferences.getInstance().getString(slot), CustomAdModel.class);
                if (slot0 != null && slot0.data != null) {
                    if (adViewContainer.getVisibility() != View.VISIBLE) {
                        adViewContainer.setVisibility(View.VISIBLE);
                    }

                    BrochillAdController.getInstance().populateCustomAd(slot0, adViewContainer);
                } else {
                    adViewContainer.setVisibility(View.GONE);
                }
            } else {
                adViewContainer.setVisibility(View.GONE);
            }
            loadCustomBannerAds(slot);
        } catch (Exception e) {
            adViewContainer.setVisibility(View.GONE);
            Log.d("status", "onCustomAdRequest: " + e.getMessage());
        }
    }

    @Override
    public void onSignin(String status) {
        Log.e(TAG, "onUpdateResult: " + status);

    }

    /**
     * Only logs; the ad views are released in onDestroy instead.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.Companion.log("OnEXception onDestroyView");

    }

    /**
     * Destroys every banner and native ad this fragment created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (AdView adView : bannersAdsList) {
            adView.destroy();
        }
        for (NativeAd adView : mNativeAds) {
            adView.destroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Native ads received by the loaders, kept so onDestroy can destroy them.
     */
    private final List<NativeAd> mNativeAds = new ArrayList<>();
    /**
     * Shared by both native loaders, so isLoading in either callback checks whichever loader was
     * built last.
     */
    private AdLoader adLoader;


    /**
     * Loads the first native ad. When one arrives and the loader has finished, it replaces the
     * first "FLAG_NATIVE_PLACE_HOLDER_0" row in the adapter; without such a row the ad is only
     * kept for destruction.
     */
    private void loadNativeAd0() {
        adLoader = new AdLoader.Builder(getContext(), getResources().getString(R.string.admob_native_quiz_trending_0_id))
                .forNativeAd(ad -> {
                    mNativeAds.add(ad);
                    if (!adLoader.isLoading()) {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (adapter.getItem(i) instanceof String) {
                                if (adapter.getItem(i).equals("FLAG_NATIVE_PLACE_HOLDER_0")) {
                                    Utils.Companion.log("replacing item from quizTending pos:" + i + " with Native Ad");
                                    adapter.replaceItem(i, ad);
                                    break;
                                }
                            }
                        }

                    }

                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another." + loadAdError.getCode());
                    }
                })
                .build();

        adLoader.loadAd(getAdRequestBuilder());
    }

    /**
     * Same as loadNativeAd0, but for the second native unit and the "FLAG_NATIVE_PLACE_HOLDER_1"
     * row.
     */
    private void loadNativeAd1() {
        adLoader = new AdLoader.Builder(getContext(), getResources().getString(R.string.admob_native_quiz_trending_1_id))
                .forNativeAd(ad -> {
                    mNativeAds.add(ad);
                    if (!adLoader.isLoading()) {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (adapter.getItem(i) instanceof String) {
                                if (adapter.getItem(i).equals("FLAG_NATIVE_PLACE_HOLDER_1")) {
                                    Utils.Companion.log("replacing item from quizTending pos:" + i + " with Native Ad2");
                                    adapter.replaceItem(i, ad);
                                    break;
                                }
                            }
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another." + loadAdError.getCode());
                    }
                }).build();

        adLoader.loadAd(getAdRequestBuilder());
    }

    private AdRequest getAdRequestBuilder() {
        return new AdRequest.Builder()
                .build();
    }

    /**
     * Sends clicks to the right screen by item type: a home collection opens its viewer while the
     * host is a Dashboard, a quiz opens the video screen or its collection, and a broadcast
     * message goes to the Dashboard's broadcast tab.
     */
    @Override
    public void onItemClickListener(Object item, int pos) {
        if (item != null) {
            if (item instanceof HomeCollectionModel && getActivity() instanceof Dashboard) {
               Dashboard homeScreen = (Dashboard) (getActivity());
                HomeCollectionModel homeCollection = (HomeCollectionModel) item;
                Intent goToCollectionViewer = new Intent(getContext(), HomeCollectionActivity.class);
                goToCollectionViewer.putExtra("HomeCollection", homeCollection);
                startActivity(goToCollectionViewer);
            }

            if (item instanceof QuizItem) {
                QuizItem quizItem = (QuizItem) item;
                Utils.Companion.log("from quizTrendingFragment ONItemClickListener");
                // -3 and -2 mark clicks on a collection rather than on a quiz
                if (pos == -3 || pos == -2) {
                    launchCollectionsScreen(quizItem.getStudioCollectionId(), quizItem.getTitle());
                } else {
                    // Logs a click event prefixed with the page name, then passes the quiz id,
                    // access key and, when present, the studio details to the video screen.
                    AppController.Companion.getInstance().putEvent(currentPage + "_" + FirebaseEvents.video_feed_clicks);
                    Intent goToVideoScreen = new Intent(getContext(), CreateVideoActivity.class);
                    goToVideoScreen.putExtra(QuizAdapterNew.VIDEO_QUIZ_KEY, quizItem.getQuizId());
                    goToVideoScreen.putExtra(QuizAdapterNew.ACCESS_KEY, quizItem.getAccessKey());
                    if (quizItem.getStudio_info() != null) {
                        goToVideoScreen.putExtra("studio_detail", quizItem.getStudio_info());
                        Utils.Companion.log("before senidng: stud name:" + quizItem.getStudio_info().getName());
                    } else {
                        Utils.Companion.log("before sending studio info is null");
                    }
                    startActivity(goToVideoScreen);
                }
            } else if (item instanceof BroadcastMessageModel) {
                if (getActivity() != null && getActivity() instanceof Dashboard) {
                    Utils.Companion.log("parent activity is dashboard");
                   Dashboard dashboard = ((Dashboard) getActivity());
                    dashboard.navigateToBroadcastedTab((BroadcastMessageModel) item);
                } else {
                    Utils.Companion.log("parent activity is not dashboard");
                }
            }
        }
    }

    /**
     * launch collection screen (QuizCollectionFeed)
     *
     * @param collectionId studioCollectionId
     */
    private void launchCollectionsScreen(String collectionId, String title) {
        // Passes the tab's collection-detail URL and default thumbnail with the collection id and
        // title, and marks the screen as opened from "trending".
        Intent goToCollectionVideoScreen = new Intent(getContext(), QuizCollectionFeed.class);
        Utils.Companion.log("before sending collection detail url:" + dashboardItem.getCollectionDetailUrl());
        goToCollectionVideoScreen.putExtra("get_url", dashboardItem.getCollectionDetailUrl());
        goToCollectionVideoScreen.putExtra("collectionId", collectionId);
        goToCollectionVideoScreen.putExtra("key_open_from", "trending");
        goToCollectionVideoScreen.putExtra("title", title);
        goToCollectionVideoScreen.putExtra("get_default_thumbnail", dashboardItem.getDefaultThumbnailUrl());
        startActivity(goToCollectionVideoScreen);
    }
}
