/*
 * Shows quiz collections as tappable tiles in a RecyclerView, followed by one extra "More" tile,
 * or shimmer placeholders while the list is empty. The view type comes only from whether the item
 * list is empty, and the item layout variant comes from the collection-layout preference read when
 * the adapter is built. Tapping a collection saves its new-video timestamp in preferences, logs an
 * analytics event built from the type string, and opens QuizCollectionFeed. Tapping "More" opens
 * ActivityMoreCollections with the collections endpoint so that screen can load the full list.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.database.model.dashTabsMain.DashboardItem;
import app.com.brochill.events.FirebaseEvents;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.network.model.QuizCollectionItem;
import app.com.brochill.ui.activity.ActivityMoreCollections;
import app.com.brochill.ui.activity.QuizCollectionFeed;
import app.com.brochill.util.AppController;
import app.com.brochill.util.modals.CollectionLayout;

import com.bumptech.glide.Glide;

import java.util.List;

public class QuizCollectionAdapter extends RecyclerView.Adapter<QuizCollectionAdapter.CollectionViewHolder> {

    private final Context context;
    private final List<QuizCollectionItem> items;
    private final String collectionsApiEndPoint;
    /**
     * Read once in the field initializer, so a layout preference changed after this adapter is
     * built has no effect on it.
     */
    private final CollectionLayout collectionLayout = AppPreferences.getInstance().getCollectionLayout();
    private final String type;


    /**
     * The endpoint is taken from the dashboard item here; the other constructor receives it
     * directly, and both store the same four fields.
     */
    public QuizCollectionAdapter(Context context, List<QuizCollectionItem> items, String type, DashboardItem dashboardItem) {
        this.context = context;
        // The list is kept by reference, so later changes to it by the caller show up here only
        // once the adapter is notified.
        this.items = items;
        this.type = type;
        this.collectionsApiEndPoint = dashboardItem.getCollectionsApiEndPoint();
    }

    public QuizCollectionAdapter(Context context, List<QuizCollectionItem> items, String type, String collectionsApiEndPoint) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.collectionsApiEndPoint = collectionsApiEndPoint;
    }


    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        // The default tile layout is used when the preference is null, or unless curved is on and
        // circle is off; only that one combination picks item_quiz_collection_2.
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_collection, parent, false);
            if (collectionLayout != null) {
                if (collectionLayout.getCurved_rectangle_layout() && !collectionLayout.getCircle_layout()) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_collection_2, parent, false);
                }
            }
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_shimmer, parent, false);
        }
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionViewHolder holder, final int position) {
        // Shimmer rows bind nothing. A position equal to items.size() is the trailing "More" slot:
        // with 4 items the count is 5, positions 0 to 3 bind items and position 4 binds "More".
        if (items.size() > 0 ) {
            if (items.size() > position) {
                final QuizCollectionItem item = items.get(position);

                long newItems, readItems;
                newItems = Long.parseLong("0");
                readItems = Long.parseLong("0");

                Glide.with(context).load(item.getThumbUrl()).into(holder.icon);

                holder.title.setText(item.getName());

                holder.main.setOnClickListener(view -> {

                    String time = item.getNew_video_added_at();
                    // A null, empty or literal "null" timestamp is stored as "0".
                    final String current_time = time == null || time.isEmpty() || time.equals("null") ? "0" : time;
                    // The preference key is the collection id with "T" appended.
                    AppPreferences.getInstance().saveString(item.collectionId+"T", current_time);

                    // Rebinds every row after the timestamp is saved, before the next screen
                    // starts.
                    notifyDataSetChanged();
                    Log.e("collection_type",type+"_page_collection_clicks");
                    // The event name is the lowercased type followed by the enum constant's name,
                    // so type "Quiz" gives "quiz_page_collection_clicks".
                    AppController.Companion.getInstance().putEvent(type.toLowerCase() + FirebaseEvents._page_collection_clicks.name());
                    Intent intent = new Intent(context, QuizCollectionFeed.class);
                    intent.putExtra("type", type);
                    intent.putExtra("title", item.getName());
                    intent.putExtra("collectionId", item.collectionId);
                    context.startActivity(intent);
                });
            } else {
                // The "More" tile reuses the item layout with a fixed icon and the localized
                // "more" string.
                Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_share_download)).into(holder.icon);
                holder.title.setText(context.getResources().getString(R.string.more));
                holder.main.setOnClickListener(view -> {
                    Intent intent = new Intent(context, ActivityMoreCollections.class);
                    intent.putExtra("type", type);
                    intent.putExtra("title", "More");
                    // The endpoint passed to this adapter's constructor is handed to the next
                    // screen under "type_end_point".
                    intent.putExtra("type_end_point", collectionsApiEndPoint);
                    context.startActivity(intent);
                });
            }
        }
    }

    private static final int VIEW_TYPE_SHIMMER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        // Every row, the "More" tile included, uses VIEW_TYPE_ITEM once at least one item exists.
        return items.size() > 0 ? VIEW_TYPE_ITEM : VIEW_TYPE_SHIMMER;
    }

    // One extra slot for the "More" tile; three shimmer placeholders while empty
    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() + 1 : 3;
    }

    /**
     * Views are looked up by id on whichever layout was inflated; binding touches them only when
     * the list has items.
     */
    static class CollectionViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView title;
        private final LinearLayout main;
        CardView selected_bg_card;
        CardView card;

        CollectionViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.item_collection_image);
            title = view.findViewById(R.id.item_collection_title);
            main = view.findViewById(R.id.item_collection_main);
            selected_bg_card = view.findViewById(R.id.selected_bg_card);
            card = view.findViewById(R.id.card);
        }
    }
}
