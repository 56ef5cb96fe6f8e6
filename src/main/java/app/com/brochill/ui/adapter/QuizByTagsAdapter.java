package app.com.brochill.ui.adapter;

import android.content.Context;
import android.view.View;
import java.util.List;

/**
 * The quizzes of one tag: the collection feed's quiz and banner rows, with the end row added once
 * the last page is in.
 */
public class QuizByTagsAdapter extends CollectionFeedAdapter {

    public QuizByTagsAdapter(Context context, ItemClick callback) {
        super(context, new CollectionFeedAdapter.ItemClick() {
            @Override
            public void onClick() {
                callback.onClick();
            }

            @Override
            public void onCustomAdRequest(View view, String key, int index) {
                // The tag feed has no custom ad slots.
                view.setVisibility(View.GONE);
            }
        }, null);
    }

    public void addFeedItems(List<Object> items) {
        addFeedItems(items, false);
    }

    public void noMoreData() {
        showNoMoreDataMsg();
    }

    /**
     * onClick fires for a quiz tapped without a user or guest login.
     */
    public interface ItemClick {
        void onClick();
    }
}
