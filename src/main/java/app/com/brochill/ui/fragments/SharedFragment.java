/*
 * Shows a paged, two-column staggered grid of shared items loaded through ProfileViewModel, with
 * pull-to-refresh and load-more on scroll. onCreateView builds the layout manager, creates the
 * view model, requests page 1, then wires two scroll listeners and the refresh listener.
 * getTimeline asks the view model for the current page and re-subscribes to its live event. The
 * observer either replaces the list and adapter (page 1) or appends and notifies a range insert
 * (later pages). The page and noMoreData fields are shared by the scroll listener, the refresh
 * listener, reloadTimeline and the observer, which rolls page back on error so the same page is
 * retried.
 */
package app.com.brochill.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.com.brochill.R;
import app.com.brochill.databinding.FragmentSharedBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.network.model.SharedItem;
import app.com.brochill.ui.adapter.SharedAdapter;
import app.com.brochill.viewmodel.viewmodel.ProfileViewModel;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class SharedFragment extends CustomBaseFragment {

    /**
     * Page 1 replaces this reference with the response list before runAdapter builds the adapter
     * from it; later pages append to that same list object and notify the adapter.
     */
    private List<SharedItem> timelineItems = new ArrayList<>();
    /**
     * 1-based page index sent to the view model; incremented before each load-more request and
     * reset to 1 on refresh or reload.
     */
    private int page = 1;
    /**
     * Set once a later page comes back empty; blocks further load-more requests until a refresh or
     * reload clears it.
     */
    private boolean noMoreData = false;
    private FragmentSharedBinding binding;
    private ProfileViewModel viewModel;
    private SharedAdapter adapter;
    /**
     * Recreated by every bindViews call; the scroll listeners always read whichever instance is
     * current.
     */
    private StaggeredGridLayoutManager mLayoutManager;
    /**
     * Armed when the user starts dragging and cleared when a load-more fires, so each drag can
     * request at most one extra page.
     */
    private boolean isScrolling = false;

    /**
     * Scratch values for the end-of-list test in onScrolled.
     */
    private int currentItems, scrollOutItems, totalItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shared, container, false);
        View view = binding.getRoot();
        // bindViews must run before getTimeline and the scroll listeners, because both rely on
        // mLayoutManager being set.
        bindViews();
        viewModel = ViewModelProviders.of(this, Injector.profileViewFactory()).get(ProfileViewModel.class);


        // Initial request for page 1; the observer decides between the list and the empty state.
        getTimeline();

        binding.sharedRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                currentItems = mLayoutManager.getChildCount();
                totalItems = mLayoutManager.getItemCount();
                // findFirstVisibleItemPositions(null) returns one position per span; only span 0
                // is used.
                scrollOutItems = mLayoutManager.findFirstVisibleItemPositions(null)[0];

                // End-of-list test: visible children plus the first visible position equal the
                // item count. Example: 20 items, 6 children on screen, first visible at 14, so 6 +
                // 14 = 20 and the next page is requested.
                if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                    isScrolling = false;
                    if (!noMoreData) {
                        // If this request fails, the ERROR branch decrements page again, so the
                        // next drag retries the same page.
                        page++;
                        getTimeline();
                    }
                }
            }
        });

        // Pull-to-refresh starts over from page 1 and re-enables load-more.
        binding.timelineSwipeRefresh.setOnRefreshListener(() -> {
            binding.timelineSwipeRefresh.setRefreshing(true);
            page = 1;
            noMoreData = false;
            getTimeline();
        });

        // When scrolling stops, swipe-refresh, nested scrolling and the parent's app bar are
        // enabled and expanded only if item 0 is fully visible in span 0; otherwise they are
        // disabled and the bar collapses without animation. Needs the parent fragment to be a
        // ProfileFragment whose view contains include4.
        binding.sharedRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0] == 0) {
                        binding.timelineSwipeRefresh.setEnabled(true);
                        ViewCompat.setNestedScrollingEnabled(binding.sharedRecycler, true);
                        AppBarLayout appBarLayout = (AppBarLayout) ((ProfileFragment) getParentFragment()).getView().findViewById(R.id.include4);
                        appBarLayout.setExpanded(true, true);
                        appBarLayout.setActivated(true);
                    } else {
                        binding.timelineSwipeRefresh.setEnabled(false);
                        ViewCompat.setNestedScrollingEnabled(binding.sharedRecycler, false);
                        AppBarLayout appBarLayout = (AppBarLayout) ((ProfileFragment) getParentFragment()).getView().findViewById(R.id.include4);
                        appBarLayout.setExpanded(false, false);
                        appBarLayout.setActivated(false);
                    }
                    // RecyclerView is not currently scrolling.
                }
            }
        });
        return view;
    }

    /**
     * The request is issued before the observer is re-attached. Removing this fragment's earlier
     * observers first keeps repeated calls from stacking observers on the same event.
     */
    private void getTimeline() {
        viewModel.getSharedItems(page);
        viewModel.getmSharedItemsLiveEvent().removeObservers(this);
        viewModel.getmSharedItemsLiveEvent().observe(this, resource -> {

            // Statuses other than SUCCESS and ERROR are ignored here.
            switch (resource.status) {
                case SUCCESS:
                    binding.timelineSwipeRefresh.setRefreshing(false);
                    // A null response body or null list shows a generic error toast and leaves the
                    // list unchanged.
                    if (resource.data != null && resource.data.getData() != null) {
                        if (resource.data.getData().size() > 0) {
                            if (page == 1) {
                                binding.sharedRecycler.setVisibility(View.VISIBLE);
                                binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
                                binding.includeNomoreData.noMoredataCard.setVisibility(View.GONE);
                                // The list and adapter are rebuilt from scratch, so a refresh
                                // discards all previously appended pages.
                                timelineItems.clear();
                                timelineItems = resource.data.getData();
                                runAdapter();
                            } else {
                                // Example: 20 items held and a response of 10 gives
                                // notifyItemRangeInserted(20, 10), positions 20 to 29.
                                int curSize = timelineItems.size();
                                timelineItems.addAll(resource.data.getData());
                                adapter.notifyItemRangeInserted(curSize, timelineItems.size() - curSize);
                            }
                        } else {
                            // An empty first page shows the empty layout. An empty later page
                            // marks the end of data and shows the no-more-data card.
                            if (page == 1) {
                                binding.sharedRecycler.setVisibility(View.GONE);
                                binding.emptyInclude.layoutEmpty.setVisibility(View.VISIBLE);
                                binding.includeNomoreData.noMoredataCard.setVisibility(View.GONE);
                            } else {
                                noMoreData = true;
                                binding.includeNomoreData.noMoredataCard.setVisibility(View.VISIBLE);
                                Toast.makeText(getContext(), getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else
                        Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    break;
                case ERROR:
                    binding.timelineSwipeRefresh.setRefreshing(false);
                    Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
                    // Undoes the page++ from the scroll listener so the next load-more asks for
                    // the same page; page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                    break;
            }
        });
    }

    /**
     * Called only for page 1 responses; it also recreates the layout manager, so the grid starts
     * fresh with the new adapter.
     */
    private void runAdapter() {
        bindViews();
        adapter = new SharedAdapter(timelineItems, getContext(), getFragmentManager());
        binding.sharedRecycler.setAdapter(adapter);
    }

    private void bindViews() {
        binding.sharedRecycler.setHasFixedSize(true);
        // Two vertical columns; the scroll listeners read per-span positions from this manager.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.sharedRecycler.setAnimation(null);
        binding.sharedRecycler.setLayoutManager(mLayoutManager);

    }

    /**
     * If the list is already at the top (scroll offset 0), page 1 is reloaded with the refresh
     * spinner shown; otherwise the list only scrolls to the top, and a second call is needed to
     * reload.
     */
    public void reloadTimeline() {
        if (binding.sharedRecycler.computeVerticalScrollOffset() == 0) {
            binding.timelineSwipeRefresh.setRefreshing(true);
            page = 1;
            noMoreData = false;
            getTimeline();
        } else
            binding.sharedRecycler.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment does not keep the destroyed view hierarchy.
        binding = null;
    }
}
