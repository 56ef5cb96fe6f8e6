package app.com.brochill.ui.adapter;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import app.com.brochill.database.model.dashTabsMain.DashboardItem;
import app.com.brochill.network.model.QuizCollectionItem;
import app.com.brochill.ui.fragments.LoginFrag;
import app.com.brochill.ui.fragments.OneShortVideosFragment;
import app.com.brochill.util.helpers.CommentClickedListener;
import app.com.brochill.util.helpers.ShortVideosActionListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import java.util.Iterator;
import java.util.List;

/**
 * The shorts pager of a single collection, search result or notification: the shorts pager with
 * a full-page loader for the first page, a way to take its list over from search and to drop its
 * ads before the list goes back to search.
 */
public class OneShortVideosAdapter extends ShortVideosAdapter {
    private OneShortVideosFragment oneShortVideosFragment;
    private DashboardItem dashboardItem;

    public OneShortVideosAdapter(Context context, ItemClick callback, String tabName, ShortVideosActionListener actionListener) {
        super(context, callback, tabName, actionListener);
    }

    public OneShortVideosAdapter(Context context, ItemClick callback, String tabName, ShortVideosActionListener actionListener,
                                 LoginFrag.SocialLoginResult loginResult, CommentClickedListener commentClickedListener,
                                 FragmentManager fragmentManager) {
        super(context, callback, tabName, actionListener, loginResult, commentClickedListener, null, fragmentManager);
    }

    public interface ItemClick extends ShortVideosAdapter.ItemClick {
    }

    public class FeedViewHolder extends ShortVideosAdapter.FeedViewHolder {
        public FeedViewHolder(View v) {
            super(v);
        }
    }

    @Override
    protected ShortVideosAdapter.FeedViewHolder createFeedViewHolder(View view) {
        return new FeedViewHolder(view);
    }

    /**
     * The shorts pager has no collection page, so a collections strip for the tab only keeps the
     * tab it belongs to.
     */
    public void addCollections(List<QuizCollectionItem> collections, String collectionType, DashboardItem dashboardItem) {
        this.dashboardItem = dashboardItem;
    }

    public void setOneShortVideosFragmentInstance(OneShortVideosFragment fragment) {
        oneShortVideosFragment = fragment;
    }

    /** Replaces the list with the one search already loaded. */
    public void setDataInAdapter(List<Object> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /** Takes every ad and ad placeholder out, so only videos go back to search. */
    public void removeAds() {
        Iterator<Object> it = dataList.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof AdView || item instanceof NativeAd
                    || (item instanceof String && ((String) item).startsWith("FLAG_NATIVE_PLACE_HOLDER"))) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    public void showFeedLoader() {
        if (dataList.contains(FLAG_FEED_LOADER)) return;
        dataList.add(FLAG_FEED_LOADER);
        notifyItemInserted(dataList.size() - 1);
    }

    public void hideFeedLoader() {
        int index = dataList.indexOf(FLAG_FEED_LOADER);
        if (index >= 0) {
            dataList.remove(index);
            notifyItemRemoved(index);
        }
    }
}
