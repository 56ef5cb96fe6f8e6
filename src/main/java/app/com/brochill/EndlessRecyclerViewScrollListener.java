package app.com.brochill;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.image.stories.images.Utils.KtEndlessRecyclerViewScrollListener;

/**
 * Pages a list as it nears its end, calling onLoadMore once per page. The paging itself is the
 * image module's KtEndlessRecyclerViewScrollListener; this class gives it the app's name and, being
 * Java, lets subclasses take onLoadMore's RecyclerView as nullable or not.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private final KtEndlessRecyclerViewScrollListener paging;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        paging = new KtEndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                EndlessRecyclerViewScrollListener.this.onLoadMore(page, totalItemsCount, view);
            }
        };
    }

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        paging = new KtEndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                EndlessRecyclerViewScrollListener.this.onLoadMore(page, totalItemsCount, view);
            }
        };
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        paging.onScrolled(view, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        paging.onScrollStateChanged(recyclerView, newState);
    }

    /**
     * Call when the data is replaced, so the next load asks for page 1 again.
     */
    public void resetState() {
        paging.resetState();
    }
}
