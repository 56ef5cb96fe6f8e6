// Stand-in for StackLayoutManager (com.littlemango.stacklayoutmanager.StackLayoutManager), a small working
// replacement: a RecyclerView layout manager showing the items as a stack of full-size cards, the current one in
// front and the next ones peeking out below it by itemOffset. Swiping up (BOTTOM_TO_TOP) moves the front card up and
// out and brings the next forward; in pager mode it settles on whole cards, and a fling faster than the pager fling
// velocity turns one card.
package com.littlemango.stacklayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StackLayoutManager extends RecyclerView.LayoutManager {

    public enum ScrollOrientation {
        BOTTOM_TO_TOP
    }

    private final int visibleCount;
    private boolean pagerMode;
    private int pagerFlingVelocity = 2000;
    private int itemOffset;
    private int scroll;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private RecyclerView recyclerView;
    private RecyclerView.OnFlingListener flingListener;

    /**
     * The orientation argument is ignored here, so the stack always scrolls vertically with cards
     * leaving upward, while the library's StackLayoutManager lays out and scrolls in whichever
     * ScrollOrientation it is given.
     */
    public StackLayoutManager(ScrollOrientation orientation, int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount);
    }

    public void setPagerMode(boolean pagerMode) {
        this.pagerMode = pagerMode;
    }

    public void setPagerFlingVelocity(int velocity) {
        pagerFlingVelocity = velocity;
    }

    public void setItemOffset(int offset) {
        itemOffset = offset;
        requestLayout();
    }

    /** how many items the stack shows at rest, as given to the constructor */
    public int getVisibleItemCount() {
        return visibleCount;
    }

    public int getFirstVisibleItemPosition() {
        return Math.min(firstPosition(), Math.max(0, getItemCount() - 1));
    }

    private int page() {
        return Math.max(1, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private int firstPosition() {
        return getHeight() > 0 ? scroll / page() : 0;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scroll = 0;
            return;
        }
        if (pendingPosition != RecyclerView.NO_POSITION && getHeight() > 0) {
            scroll = pendingPosition * page();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scroll = Math.max(0, Math.min(scroll, (getItemCount() - 1) * page()));
        layout(recycler);
    }

    private void layout(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int page = page();
        int first = scroll / page;
        float fraction = (scroll % page) / (float) page;
        int last = Math.min(getItemCount() - 1, first + visibleCount - (fraction > 0 ? 0 : 1));
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight(), top0 = getPaddingTop();
        for (int i = last; i >= first; i--) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int k = i - first;
            float depth = k == 0 ? 0 : k - fraction;
            int top = k == 0 ? top0 - Math.round(fraction * page) : top0 + Math.round(depth * itemOffset);
            layoutDecoratedWithMargins(view, left, top, right, top + page);
            float scale = 1f - 0.05f * depth;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) return 0;
        int target = Math.max(0, Math.min(scroll + dy, (getItemCount() - 1) * page()));
        int consumed = target - scroll;
        scroll = target;
        layout(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (getHeight() > 0) scroll = position * page();
        else pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        recyclerView.smoothScrollBy(0, position * page() - scroll);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (pagerMode && state == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && getHeight() > 0) {
            int target = Math.round(scroll / (float) page()) * page();
            if (target != scroll) recyclerView.smoothScrollBy(0, target - scroll);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        flingListener = new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (!pagerMode || getHeight() <= 0) return false;
                int page = page(), current = scroll / page;
                int target = Math.abs(velocityY) >= pagerFlingVelocity
                        ? (velocityY > 0 ? current + 1 : current) : Math.round(scroll / (float) page);
                target = Math.max(0, Math.min(target, getItemCount() - 1));
                recyclerView.smoothScrollBy(0, target * page - scroll);
                return true;
            }
        };
        if (view.getOnFlingListener() == null) view.setOnFlingListener(flingListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (view.getOnFlingListener() == flingListener) view.setOnFlingListener(null);
        recyclerView = null;
    }
}
