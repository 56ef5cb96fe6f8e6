/*
 * Shows one tab per QuizCollectionItemV2, with its name and a Glide-loaded thumbnail. It
 * highlights the selected tab and shows a dot when the collection's new-video timestamp is newer
 * than the one stored in AppPreferences under the collection id plus "S". Binding a collection
 * with no stored timestamp saves the current one as a baseline. Clicking another tab saves that
 * tab's timestamp, calls the listener, moves selectedIndex and rebinds every row. selectedIndex
 * and those preference entries are the state shared between binding and clicks.
 */
package app.com.brochill.network.model.shortquizzes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.helpers.AppPreferences;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class QuizTabAdapter extends RecyclerView.Adapter<QuizTabAdapter.ViewHold> {

    private final Context context;
    private final QuizAdapterListener listener;
    /**
     * Starts at 0, so the first tab is highlighted until a click moves it. It is changed only in
     * the click handler.
     */
    private int selectedIndex = 0;

    private List<QuizCollectionItemV2> list = new ArrayList<>();

    public interface QuizAdapterListener {
        void tabClicked(QuizCollectionItemV2 quizCollectionItem, int index);
    }

    public QuizTabAdapter(List<QuizCollectionItemV2> list, Context context, QuizAdapterListener listener) {
        // The caller's list object is used directly, so later changes to it need a RecyclerView
        // notify call to show.
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.quiz_tab_layout, parent, false);


        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuizTabAdapter.ViewHold holder, int position) {
        // "<collection_id>S" holds the last seen new-video timestamp of the collection
        String new_video_timestamp = AppPreferences.getInstance().getString(list.get(position).getCollection_id() + "S");
        if (new_video_timestamp != null && !new_video_timestamp.isEmpty()) {
            // The stored baseline is parsed as a long. "0" is stored for collections that had no
            // timestamp.
            long timestamp_saved = Long.parseLong(new_video_timestamp);
            String new_video_added_at1 = list.get(position).getNew_video_added_at();
            // Null, empty or the literal text "null" all count as 0, meaning no new video.
            if (new_video_added_at1 == null || new_video_added_at1.isEmpty() || new_video_added_at1.equals("null")) {
                new_video_added_at1 = "0";
            }
            long timestamp_current = Long.parseLong(new_video_added_at1);
            // With saved 1000 and current 1500 the dot shows. With current 1000 or 0 it stays
            // hidden.
            if (timestamp_current != 0 && timestamp_current > timestamp_saved) {
                // Both branches reset white text and the plain border, because a recycled holder
                // may still carry the selected styling from another position. Only the dot
                // differs.
                holder.tvTabText.setTextColor(Color.parseColor("#FFFFFF"));
                holder.selected_bg_card.setBackgroundResource(R.drawable.shorts_collection_item_border);
                holder.cv_dot.setVisibility(View.VISIBLE);
            } else {
                holder.tvTabText.setTextColor(Color.parseColor("#FFFFFF"));
                holder.selected_bg_card.setBackgroundResource(R.drawable.shorts_collection_item_border);
                holder.cv_dot.setVisibility(View.GONE);
            }
        } else {
            // First sight of this collection: no dot, and its current timestamp becomes the
            // baseline. Stored "1500" means only a later value such as 2000 brings the dot.
            holder.cv_dot.setVisibility(View.GONE);
            holder.tvTabText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.selected_bg_card.setBackgroundResource(R.drawable.shorts_collection_item_border);
            String new_video_added_at1 = list.get(position).getNew_video_added_at();
            if (new_video_added_at1 == null || new_video_added_at1.isEmpty() || new_video_added_at1.equals("null")) {
                new_video_added_at1 = "0";
            }
            AppPreferences.getInstance().saveString(list.get(position).getCollection_id() + "S", new_video_added_at1);
        }

        if (!list.contains(list.get(position).getName())) {

            holder.tvTabText.setText(list.get(position).getName());
            // The thumbnail is loaded asynchronously into the icon view.
            Glide.with(holder.iv_icon).load(list.get(position).getThumb_url()).into(holder.iv_icon);

        }
        // Applied after the base styling so the selected tab's black text and selected border
        // override the white defaults. The dot still follows the timestamps.
        if (selectedIndex == position) {
            holder.tvTabText.setTextColor(Color.parseColor("#000000"));
            holder.selected_bg_card.setBackgroundResource(R.drawable.shorts_collection_item_border_selected);

        }

        // The handler uses the position captured in this bind. notifyDataSetChanged below rebinds
        // every row, so each row gets a fresh handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicking the tab that is already selected does nothing.
                if (selectedIndex != position) {
                    String new_video_timestamp1 = list.get(position).getNew_video_added_at();
                    if (new_video_timestamp1 == null || new_video_timestamp1.isEmpty() || new_video_timestamp1.equals("null")) {
                        new_video_timestamp1 = "0";
                    }
                    // Saving the current timestamp first means the rebind finds it no newer than
                    // the baseline, so this tab's dot disappears.
                    AppPreferences.getInstance().saveString(list.get(position).getCollection_id() + "S", new_video_timestamp1);
                    listener.tabClicked(list.get(position), position);
                    selectedIndex = position;
                    // A full rebind is needed so the old tab loses its selected styling and the
                    // new one gains it.
                    notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHold extends RecyclerView.ViewHolder {
        TextView tvTabText;
        ImageView iv_icon;
        ConstraintLayout selected_bg_card;
        CardView cv_dot;

        public ViewHold(@NonNull View itemView) {
            super(itemView);
            tvTabText = itemView.findViewById(R.id.tvTabText);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            // The view with id cvLayout is held as selected_bg_card, and its background marks
            // selection.
            selected_bg_card = itemView.findViewById(R.id.cvLayout);
            cv_dot = itemView.findViewById(R.id.cv_dot);
        }
    }
}
