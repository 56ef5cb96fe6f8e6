package app.com.brochill.ui.adapter;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.com.brochill.network.model.QuizByTagItem;
import app.com.brochill.network.model.QuizItem;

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

    /**
     * The tag feed's rows arrive as QuizByTagItem; the collection feed binds QuizItem rows, which
     * carry the same JSON fields, so each is handed on in that form.
     */
    public void addFeedItems(List<Object> items) {
        Gson gson = new Gson();
        List<Object> rows = new ArrayList<>();
        for (Object item : items) {
            rows.add(item instanceof QuizByTagItem ? gson.fromJson(gson.toJson(item), QuizItem.class) : item);
        }
        addFeedItems(rows, false);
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
