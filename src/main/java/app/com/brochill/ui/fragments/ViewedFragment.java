/*
 * Shows timeline items in a two-column staggered grid and loads them page by page through
 * ProfileViewModel. onCreateView sets up the grid and the view model, requests page 1, and adds
 * two scroll listeners. The first asks for the next page once the user has dragged to the last
 * item. The second enables pull-to-refresh and expands the parent profile's app bar only while the
 * first item is fully visible. Each request goes through getTimeline, whose observer either
 * replaces the list and adapter (page 1) or appends to it (later pages), while the listeners, the
 * refresh paths and the observer share page, noMoreData and timelineItems.
 */
package app.com.brochill.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.com.brochill.R;
import app.com.brochill.databinding.FragmentViewedBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.network.model.TimelineItem;
import app.com.brochill.ui.adapter.TimelineAdapter;
import app.com.brochill.viewmodel.viewmodel.ProfileViewModel;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewedFragment extends CustomBaseFragment {
    private static final String TAG = "ViewedFragment";
    private FragmentViewedBinding binding;
    private final boolean _hasLoadedOnce = false;
    private TimelineAdapter adapter;
    private StaggeredGridLayoutManager mLayoutManager;
    private List<TimelineItem> timelineItems = new ArrayList<>();
    private ProfileViewModel viewModel;
    /**
     * 1-based page to request next; the scroll listener raises it, a refresh resets it to 1, and a
     * failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Set once a later page comes back empty; it stops further page requests until a refresh
     * clears it.
     */
    private boolean noMoreData = false;
    private int currentItems, scrollOutItems, totalItems;
    /**
     * Set when a drag starts and cleared when a page is requested, so one drag triggers at most
     * one page load.
     */
    private boolean isScrolling = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_viewed, container, false);
        View root = binding.getRoot();
        // The layout manager has to exist before the scroll listeners run, since they read
        // mLayoutManager.
        bindViews();
        viewModel = ViewModelProviders.of(this, Injector.profileViewFactory()).get(ProfileViewModel.class);
        getTimeline();
        binding.viewedRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = mLayoutManager.getChildCount();
                totalItems = mLayoutManager.getItemCount();
                // findFirstVisibleItemPositions returns one position per span; index 0 is the
                // first of the two columns.
                scrollOutItems = mLayoutManager.findFirstVisibleItemPositions(null)[0];
                // The end is reached when visible children plus the first visible position equal
                // the item count: 10 visible, first at 30 and 40 in total gives 10 + 30 == 40, so
                // the next page is requested.
                if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                    isScrolling = false;
                    if (!noMoreData) {
                        page = page + 1;
                        getTimeline();
                    }
                }
            }
        });

        // Shows the spinner for the page 1 request already sent above; the observer hides it when
        // the result arrives.
        binding.timelineSwipeRefresh.setRefreshing(true);
        binding.timelineSwipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            binding.timelineSwipeRefresh.setRefreshing(true);
            noMoreData = false;
            binding.includeNomoreData.noMoredataCard.setVisibility(View.GONE);
            // timelineItems is replaced rather than cleared; page 1's result replaces it again and
            // runAdapter builds a new adapter around it.
            timelineItems = new ArrayList<>();
            getTimeline();
        });
        binding.viewedRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only when the first column's first fully visible item is position 0, meaning
                    // the grid is at its top, are pull-to-refresh and the parent app bar expansion
                    // allowed; anywhere else both are turned off and the app bar collapses.
                    if (mLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0] == 0) {
                        binding.timelineSwipeRefresh.setEnabled(true);
                        ViewCompat.setNestedScrollingEnabled(binding.viewedRecycler, true);
                        // Requires the parent fragment to be a ProfileFragment whose view holds
                        // the AppBarLayout with id include4; any other parent makes this cast
                        // fail.
                        AppBarLayout profileAppBar = ((AppBarLayout) (((ProfileFragment) getParentFragment()).getView().findViewById(R.id.include4)));
                        profileAppBar.setExpanded(true, true);
                        profileAppBar.setActivated(true);
                    } else {
                        binding.timelineSwipeRefresh.setEnabled(false);
                        ViewCompat.setNestedScrollingEnabled(binding.viewedRecycler, false);
                        AppBarLayout profileAppBar = (((AppBarLayout) ((ProfileFragment) getParentFragment()).getView().findViewById(R.id.include4)));

                        profileAppBar.setExpanded(false, true);
                        profileAppBar.setActivated(false);
                    }
                }
            }
        });
        return root;
    }

    /**
     * Asks the view model for the current page, then re-registers the observer; removing the old
     * observers first keeps repeated calls from stacking observers that would each handle the same
     * result.
     */
    private void getTimeline() {
        viewModel.getTimeline(page);
        viewModel.getmTimelineLiveEvent().removeObservers(this);
        viewModel.getmTimelineLiveEvent().observe(this, resource -> {

            switch (resource.status) {
                case SUCCESS:
                    binding.timelineSwipeRefresh.setRefreshing(false);
                    if (resource.data != null && resource.data.getData() != null) {
                        if (resource.data.getData().size() > 0) {
                            // Page 1, including after a refresh, replaces the whole list and
                            // builds a fresh adapter.
                            if (page == 1) {
                                binding.viewedRecycler.setVisibility(View.VISIBLE);
                                binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
                                timelineItems = resource.data.getData();
                                runAdapter();
                            } else {
                                // Appends the new page and notifies only the inserted range: 20
                                // existing plus 10 new items notifies positions 20 to 29.
                                int listSize = timelineItems.size();
                                timelineItems.addAll(resource.data.getData());
                                adapter.notifyItemRangeInserted(listSize, (timelineItems.size() - listSize));
                            }
                        } else {
                            // An empty first page shows the empty-state layout; an empty later
                            // page marks the end of the data.
                            if (page == 1) {
                                binding.viewedRecycler.setVisibility(View.GONE);
                                binding.emptyInclude.layoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                noMoreData = true;
                                binding.includeNomoreData.noMoredataCard.setVisibility(View.VISIBLE);
                                Toast.makeText(getContext(), getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            }

                        }
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case ERROR:
                    binding.timelineSwipeRefresh.setRefreshing(false);
                    // Rolls the page back so the next scroll to the end asks for the failed page
                    // again: a failed page 3 leaves page at 2, and the retry raises it to 3. Page
                    // 1 never goes below 1.
                    if (page > 1) {
                        page = page - 1;
                    }
                    Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    private void runAdapter() {
        // Recreates the layout manager, so the new adapter starts on a fresh grid and
        // mLayoutManager points at the manager in use.
        bindViews();
        adapter = new TimelineAdapter(timelineItems, getContext());
        binding.viewedRecycler.setAdapter(adapter);
    }

    private void bindViews() {
        binding.viewedRecycler.setHasFixedSize(true);
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.viewedRecycler.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void reloadTimeline() {
        Log.e(TAG, "reloadTimeline: ");
        // A call while scrolled down only scrolls back to the top; a call at the top resets paging
        // and reloads page 1, just as a pull-to-refresh does.
        if (binding.viewedRecycler.computeVerticalScrollOffset() != 0) {
            binding.viewedRecycler.smoothScrollToPosition(0);
        } else {
            binding.timelineSwipeRefresh.setRefreshing(true);
            page = 1;
            noMoreData = false;
            binding.includeNomoreData.noMoredataCard.setVisibility(View.GONE);
            timelineItems = new ArrayList<>();
            getTimeline();
        }
    }
}
