/*
 * Shows a three-column grid of collections, loaded page by page, with pull-to-refresh, loading at
 * the bottom of the list and full-screen offline or server-error states. onCreate builds the
 * binding, view model and adapter, reads the extras and then loads page 1, or shows the offline
 * screen. With no "type_end_point" extra, data comes from the view model's new-collections live
 * event. Otherwise it comes from a paged request that uses the stored language and the page
 * counter. The fields page, noMoreData and loader are shared by refresh, scroll paging and retry.
 * A tapped item opens either the image screen or the quiz collection feed, depending on the
 * "imageSection" extra.
 */
package app.com.brochill.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.databinding.ActivityMoreCollectionsBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.ui.adapter.QuizMoreCollectionAdapter;
import app.com.brochill.util.Utils;
import app.com.brochill.util.helpers.BackToTop;
import app.com.brochill.viewmodel.viewmodel.QuizViewModel;

import com.image.stories.images.helpers.SearchActivityCenterlizeClass;

public class ActivityMoreCollections extends CustomBaseActivity{

    private static final String TAG = "ActivityMoreCollections";
    private ActivityMoreCollectionsBinding binding;
    private QuizViewModel viewModel;
    private QuizMoreCollectionAdapter adapter;
    private String title, type, endPoint;
    /**
     * noMoreData is set once an empty or missing page arrives and stops scroll paging until a
     * refresh or retry clears it. loader is set true only after a non-empty page from the endpoint
     * path and cleared when the next page is requested, so scrolling starts at most one further
     * request per response.
     */
    private boolean noMoreData = false, loader = false;
    Boolean isScrolling = false;
    int currentItems, totalItems, scrollOutItems;

    private GridLayoutManager layoutManager;
    /**
     * The page number starts at 1. It is reset to 1 on refresh or retry, raised before a next-page
     * request, and lowered again when a later page fails.
     */
    private int page = 1;
    private boolean isLoading = false;
    /**
     * Stays false unless the launching intent carries the "imageSection" extra.
     */
    private Boolean fromImageSection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this , R.layout.activity_more_collections);
        this.viewModel = ViewModelProviders.of(this , Injector.quizViewFactory(this)).get(QuizViewModel.class);

        // bindViews creates the adapter, so it must run before adapter.showLoader, or that call
        // would hit a null adapter.
        bindViews();
        adapter.showLoader();
        Utils.Companion.setBottomNavColors(getWindow() , this);
        // The extras must be read before getCollections, because endPoint decides which data
        // source is used.
        getIntents();

        if (new NetworkConnectionHelper().connectionStatus(this)) {
            getCollections();
        } else {
            showInternetIssue();
        }


        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A refresh restarts from page 1 and clears the end-of-data flag and the existing items
        // before reloading.
        binding.collectionSwipeRefresh.setOnRefreshListener(() -> {
            binding.collectionSwipeRefresh.setRefreshing(true);
            page= 1;
            noMoreData = false;
            clearItems();
            if (new NetworkConnectionHelper().connectionStatus(this)) {
                getCollections();
            } else {
                showInternetIssue();
            }

        });

        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // AbsListView's SCROLL_STATE_TOUCH_SCROLL and RecyclerView's dragging state have
                // the same value (1), so this matches a finger drag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                currentItems = layoutManager.getChildCount();
                totalItems = layoutManager.getItemCount();
                scrollOutItems = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();

                // Load the next page once the list can no longer scroll down
                if (!noMoreData && loader) {

                    // canScrollVertically(1) is false once the bottom is reached. For example,
                    // after a non-empty page 1 has set loader, reaching the bottom raises page to
                    // 2 and clears loader, so later scroll events skip this until the response
                    // re-arms it.
                    if (!binding.list.canScrollVertically(1)) {
                        if (new NetworkConnectionHelper().connectionStatus(ActivityMoreCollections.this)) {
                            page++;
                            loader = false;
                            isScrolling = false;
                            adapter.showLoader();
                            getCollections();
                        } else {
                            // When offline at the bottom, page is left unchanged and the offline
                            // screen replaces the list.
                            showInternetIssue();
                        }
                    }
                }
            }
        });

    }

    /**
     * Missing string extras leave the fields null. A null or empty endPoint selects the live-event
     * source in getCollections.
     */
    private void getIntents() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        endPoint = getIntent().getStringExtra("type_end_point");
        if (getIntent().hasExtra("imageSection")){
            fromImageSection = getIntent().getBooleanExtra("imageSection",false);
        }
    }

    /**
     * Drops every item and then adds the loader row back, so the grid shows only the spinner while
     * reloading.
     */
    private void clearItems() {
        adapter.clear();
        adapter.showLoader();
    }

    private void getCollections() {
        if(endPoint == null || endPoint.equalsIgnoreCase("")){
            viewModel.getQuizNewCollectionsLiveEvent().observe(this, resource -> {
                switch (resource.status){

                    case ERROR: {
                        isLoading = false;
                        binding.collectionSwipeRefresh.setRefreshing(false);
                        // Errors are shown full-screen only for the first page. A message of
                        // "timeout" is treated as a connectivity problem and anything else as a
                        // server problem.
                        if(page == 1) {
                            if (resource.message != null && resource.message.equals("timeout")) {
                                showInternetIssue();
                            } else {
                                showServerIssue();
                            }
                        }

                        break;
                    }

                    case SUCCESS: {
                        isLoading = false;
                        binding.serverIssueId.setVisibility(View.GONE);
                        if(resource != null) {
                            if(resource.data != null) {
                                Log.e(TAG , "getCollections: " + String.format("%d - %d", page, resource.data.data.size()));

                                if (resource.data.data.size() > 0) {
                                    if (page == 1) {
                                        binding.collectionSwipeRefresh.setRefreshing(false);
                                    }
                                    binding.list.setVisibility(View.VISIBLE);
                                    binding.includeNointernet.setVisibility(View.GONE);
                                    // In this source, the adapter is cleared before each non-empty
                                    // result, so the grid holds only the latest delivered list.
                                    adapter.clear();
                                    adapter.addItems(resource.data.data);
                                } else {
                                    // An empty list marks the end of data and adds the
                                    // no-more-data row.
                                    noMoreData = true;
                                    binding.collectionSwipeRefresh.setRefreshing(false);
                                    adapter.addNoMoreData();
                                }

                            }
                            else{
                                noMoreData = true;
                            }
                        }
                        break;
                    }
                }
            });
        }
        else{
            // The request uses the "language" preference and the current page number.
            viewModel.getCollection(this, endPoint, AppPreferences.getInstance().getString("language"),
                    page).observe(this , response -> {
                if(response != null) {
                    isLoading = false;

                    // Only the status strings "success" and "error" change the screen. Any other
                    // status just clears isLoading.
                    if(response.status.equals("success")) {
                        if(response.data != null) {
                            Log.e(TAG , "getCollections: " + String.format("%d - %d", page, response.data.size()));

                            if (response.data.size() > 0) {
                                // A non-empty page re-arms scroll paging.
                                loader = true;
                                // Page 1 replaces the content and hides the issue screens, while
                                // later pages append. For example, 18 items on page 1 followed by
                                // 18 on page 2 leaves 36 items in the grid.
                                if (page == 1) {
                                    binding.serverIssueId.setVisibility(View.GONE);
                                    binding.includeNointernet.setVisibility(View.GONE);
                                    adapter.clear();
                                    binding.collectionSwipeRefresh.setRefreshing(false);
                                    binding.list.setVisibility(View.VISIBLE);
                                    adapter.hideLoader();
                                    adapter.addItems(response.data);
                                } else {
                                    binding.collectionSwipeRefresh.setRefreshing(false);
                                    binding.list.setVisibility(View.VISIBLE);
                                    adapter.hideLoader();
                                    adapter.addItems(response.data);
                                }
                            } else {
                                noMoreData = true;
                                binding.collectionSwipeRefresh.setRefreshing(false);
                                adapter.addNoMoreData();
                            }

                        }
                        else{
                            // Null data is treated as the end of the list, and the spinner row is
                            // removed.
                            noMoreData = true;
                            binding.collectionSwipeRefresh.setRefreshing(false);
                            adapter.hideLoader();
                        }
                    }
                    else if(response.status.equals("error")) {
                        binding.collectionSwipeRefresh.setRefreshing(false);
                        adapter.hideLoader();
                        if(page == 1) {
                            if (response.message != null && response.message.equals("timeout")) {
                                showInternetIssue();
                            } else {
                                showServerIssue();
                            }
                        } else {
                            // A failed later page rolls the counter back and re-arms loading. For
                            // example, page goes from 3 back to 2, and the next time the bottom is
                            // reached, page 3 is requested again.
                            page--;
                            loader = true;
                        }
                    }

                } else {
                    // A null response only surfaces as the server-error screen when it is for the
                    // first page.
                    isLoading = false;
                    binding.collectionSwipeRefresh.setRefreshing(false);
                    if(page == 1) {
                        showServerIssue();
                    }
                }
            });
        }
    }

    private void bindViews() {
        this.binding.list.setHasFixedSize(true);
        // Three columns, scrolling vertically. The span lookup below widens some rows to all three
        // columns.
        this.layoutManager = new GridLayoutManager(this , 3 , GridLayoutManager.VERTICAL , false);
        this.binding.list.setLayoutManager(layoutManager);
        (adapter = new QuizMoreCollectionAdapter(new onItemClickListener() {
            @Override
            public void OnClickItem(String title,String collectionId) {

                // In the image section, initImagePage runs before CreateImageActivity is opened
                // for the collection at page 1. Otherwise the quiz collection feed is opened with
                // the collection's id and title.
                if(fromImageSection){
                    SearchActivityCenterlizeClass.Companion.initImagePage();
                    Intent intent = new Intent(ActivityMoreCollections.this, CreateImageActivity.class);
                    intent.putExtra("collectionId",collectionId);
                    intent.putExtra("lastPageNo",1);
                    intent.putExtra("isFromMoreCollection",true);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(ActivityMoreCollections.this, QuizCollectionFeed.class);
                    intent.putExtra("collectionId", collectionId);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }

        }

        })).swipe(new BackToTop() {
            @Override
            public void swipeUp() {
                Log.e("back" , "comeUp");
                // The back-to-top callback from the adapter smoothly scrolls the grid to its first
                // item.
                binding.list.smoothScrollToPosition(0);
            }
        });
        this.binding.list.setAdapter(adapter);

        // View type 2 spans the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every other view type takes one of the three columns, so three such items fit on
                // each row.
                int viewType = adapter.getItemViewType(position);
                if(viewType == 2) {
                    return 3;
                }
                else{
                    return 1;
                }
            }
        });

    }

    /**
     * Hides the list, empty and server views and shows the offline screen. The retry button's
     * listener is set again on each call and replaces the previous one.
     */
    private void showInternetIssue() {
        this.binding.list.setVisibility(View.GONE);
        this.binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
        this.binding.includeNointernet.setVisibility(View.VISIBLE);
        this.binding.includeNointernet.findViewById(R.id.no_internet_tryagain_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resets paging just as pull-to-refresh does, and reloads only if a
                // connection is present.
                binding.collectionSwipeRefresh.setRefreshing(true);
                page= 1;
                noMoreData = false;
                clearItems();
                if (new NetworkConnectionHelper().connectionStatus(ActivityMoreCollections.this)) {
                    getCollections();
                } else {
                    // When still offline, the spinner is stopped before the offline screen is
                    // shown again.
                    binding.collectionSwipeRefresh.setRefreshing(false);
                    showInternetIssue();
                }
            }
        });
        this.binding.serverIssueId.setVisibility(View.GONE);
    }

    private void showServerIssue() {
        // Only the server-error view remains visible. The list, empty and offline views are all
        // hidden.
        binding.list.setVisibility(View.GONE);
        binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow closes the screen, but every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Callback passed to the adapter, which reports the tapped collection's title and id.
     */
    public interface onItemClickListener{
        void OnClickItem(String title,String collectionId);
    }

}
