/*
 * Backs a paged list of quiz collections in which real QuizCollectionItem rows share one list with
 * String sentinel rows. FLAG_LOADER rows show shimmer while a page loads, FLAG_NOMORE_DATA marks
 * the end with a back-to-top button, and FLAG_TEMP gives an invisible spacer tile. getItemViewType
 * maps each entry to 0 (item), 1 (loader), 2 (end) or 3 (spacer), and onCreateViewHolder and
 * onBindViewHolder switch on that number. Callers add loader rows with showLoader, append pages
 * with addItems, and remove loaders with hideLoader, hideLoaderNoMore or addNoMoreData. A
 * BackToTop must be supplied through swipe before the end row's button is tapped.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.network.model.QuizCollectionItem;
import app.com.brochill.ui.activity.ActivityMoreCollections;
import app.com.brochill.util.helpers.BackToTop;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class QuizMoreCollectionAdapter extends RecyclerView.Adapter<QuizMoreCollectionAdapter.MainViewHolder> {

    /**
     * Sentinels are matched with equals, so any String with the same text counts as that row kind.
     */
    public static final String FLAG_NOMORE_DATA = "NOMORE_DATA";
    public static final String FLAG_LOADER = "SHOW_MORE";
    public static final String FLAG_TEMP = "BLANK";

    private static final String TAG = "QuizMoreCollectionAdapt";
    /**
     * Typed as Object so collection items and sentinel strings can occupy positions in the same
     * list.
     */
    private final List<Object> data = new ArrayList<>();
    private ActivityMoreCollections.onItemClickListener onItemClickListener;
    private BackToTop backToTop;

    public QuizMoreCollectionAdapter(ActivityMoreCollections.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * An empty batch changes nothing. The first batch triggers a full refresh; later ones report a
     * range insert at the old end, so 20 entries plus 10 new items notifies positions 20 to 29.
     * Items go after everything already present, including any loader rows still shown.
     */
    public void addItems(List<QuizCollectionItem> items) {
        int oldSize = data.size();
        if (items.size() > 0) {
            data.addAll(items);
            if (oldSize == 0)
                notifyDataSetChanged();
            else {
                notifyItemRangeInserted(oldSize, items.size());
            }
        }
    }

    /**
     * Removes loader rows first, then appends the end row. Unlike showNoMoreDataMsg it does not
     * look for an existing end row, so each call appends another one.
     */
    public void addNoMoreData() {
        int pos = data.size();
        hideLoader();
        data.add(FLAG_NOMORE_DATA);
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Entries that are not Strings, and Strings matching no flag, get type 0.
        if (data.get(position) instanceof String) {
            if (data.get(position).equals(FLAG_LOADER)) {
                return 1;
            } else if (data.get(position).equals(FLAG_NOMORE_DATA)) {
                return 2;
            } else if (data.get(position).equals(FLAG_TEMP)) {
                return 3;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainViewHolder mainViewHolder = null;
        Log.e("collection", String.valueOf(viewType));
        // Type 3 inflates the same tile layout as type 0 so the spacer takes a tile's space;
        // binding then hides it.
        switch (viewType) {
            case 0: {
                mainViewHolder = new CollectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_quiz_collection, parent, false));
                break;
            }

            case 1: {
                mainViewHolder = new LoaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quizmore_collection_shimmer, parent, false));
                break;
            }

            case 2: {
                mainViewHolder = new NoMoreDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nomore_data, parent, false));
                break;
            }

            case 3:
            default: {
                mainViewHolder = new CollectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_quiz_collection, parent, false));
                break;
            }
        }
        return mainViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 1: {
                LoaderViewHolder loaderViewHolder = (LoaderViewHolder) holder;
                loaderViewHolder.cardView.startShimmer();
                break;
            }

            case 2: {
                NoMoreDataViewHolder noMoreDataViewHolder = (NoMoreDataViewHolder) holder;
                noMoreDataViewHolder.backToTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses whatever swipe last stored, so it must be set before this button is
                        // tapped.
                        backToTop.swipeUp();
                    }
                });
                break;
            }

            case 0: {
                CollectionViewHolder collectionViewHolder = (CollectionViewHolder) holder;
                // The cast holds because the only non-String entries added to this list come from
                // addItems.
                final QuizCollectionItem item = (QuizCollectionItem) data.get(position);
                // With a null thumbnail nothing is loaded, and the ImageView is cleared.
                if (item.getThumbUrl() != null) {
                    Glide.with(collectionViewHolder.icon.getContext()).load(item.getThumbUrl()).into(collectionViewHolder.icon);
                } else {
                    Glide.with(collectionViewHolder.icon.getContext()).clear(collectionViewHolder.icon);
                }

                collectionViewHolder.title.setText(item.getName());
                // Only the name and collection id reach the listener; the screen decides what to
                // open.
                collectionViewHolder.cardView.setOnClickListener(view -> {
                    onItemClickListener.OnClickItem(item.getName(), item.getCollectionId());
                });
                break;
            }

            case 3: {
                CollectionViewHolder collectionViewHolder = (CollectionViewHolder) holder;
                // INVISIBLE rather than GONE keeps the spacer's space in the grid.
                collectionViewHolder.cardView.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void datacheck() {
        Log.e("sniper", String.valueOf((this.data.size())));
    }

    /**
     * Scans for an existing end row and returns if one is found, so this can be called repeatedly
     * and still leaves one end row.
     */
    public void showNoMoreDataMsg() {
        for (Object obj : data) {
            if (obj instanceof String) {
                if (obj.equals(FLAG_NOMORE_DATA)) {
                    return;
                }
            }
        }
        data.add(FLAG_NOMORE_DATA);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Adds 15 loader rows at the end only if none are present, so repeated calls during one load
     * do not stack them.
     */
    public void showLoader() {
        int pos = data.size();
        for (Object obj : data) {
            if (obj instanceof String) {
                if (obj.equals(FLAG_LOADER)) {
                    return;
                }
            }
        }
        for (int i = 0; i < 15; i++) {
            data.add(FLAG_LOADER);
        }
        notifyItemRangeInserted(pos, 15);
    }

    public void hideLoader() {
        final int pos = data.size();
        Log.e("sinper", String.valueOf(data.size()));
        // Walks from the end so removing a row does not shift the indexes still to be visited.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).equals(FLAG_LOADER)) {
                data.remove(i);
                notifyItemRangeChanged(data.size(), pos);
                notifyItemRemoved(data.size());

            }
        }
        Log.e("sinper", String.valueOf(data.size()));
    }

    /**
     * Walking from the end means each index i is still the row's position when it is removed.
     */
    public void hideLoaderNoMore() {
        // All loader rows are removed, each with its own removal notification.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).equals(FLAG_LOADER)) {
                data.remove(i);
                notifyItemRemoved(i);
            }
        }
    }


    /**
     * Removes sentinel rows too, leaving the list with no loader or end row.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Stores the callback that the end row's back-to-top button calls.
     */
    public void swipe(BackToTop backToTop) {
        this.backToTop = backToTop;
    }

    /**
     * A shared base lets one adapter type hold item, loader and end-row holders.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class CollectionViewHolder extends MainViewHolder {

        private final ImageView icon;
        private final TextView title;
        private final CardView cardView;

        CollectionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageview_more_collections);
            title = itemView.findViewById(R.id.more_textview_title);
            cardView = itemView.findViewById(R.id.more_collection_card);
        }
    }

    public class NoMoreDataViewHolder extends MainViewHolder {
        private final TextView backToTop;

        NoMoreDataViewHolder(View itemView) {
            super(itemView);
            backToTop = itemView.findViewById(R.id.backToTop);
        }
    }

    public class LoaderViewHolder extends MainViewHolder {

        private final ShimmerFrameLayout cardView;

        LoaderViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.collection_shimmer);
        }
    }
}
