/*
 * Lists subtopic chips inside the feed's tag strip, and a tap on a chip opens
 * `StorySubTopicActivity` for that subtopic. The list is stored by reference, not copied, so it
 * shows `SubTopicFeedAdapter`'s `tags` list directly, and changes to that list appear only after a
 * notify reaches this adapter.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.network.model.SubTopicItem;
import app.com.brochill.ui.activity.StorySubTopicActivity;

import java.util.List;

public class SubTopicTagsAdapter extends RecyclerView.Adapter<SubTopicTagsAdapter.ViewHolder> {
    /**
     * The caller's list, stored by reference; each row's chip text comes from that row's name.
     */
    private final List<SubTopicItem> data;
    private final Context context;

    public SubTopicTagsAdapter(List<SubTopicItem> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stories_tag, parent, false);
        return new SubTopicTagsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SubTopicItem item = data.get(position);
        holder.tagLabel.setText(item.getName());
        // The tap passes the parent topic id, the display name and the subtopic's own id under the
        // keys that `StorySubTopicActivity` reads.
        holder.tag.setOnClickListener(v -> {
            Intent intent = new Intent(context, StorySubTopicActivity.class);
            intent.putExtra("topicId", item.getTopicId());
            intent.putExtra("name", item.getName());
            intent.putExtra("subtopicId", item.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout tag;
        TextView tagLabel;
        ViewHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.item_stories_tag);
            tagLabel = itemView.findViewById(R.id.story_item_text);
        }
    }
}
