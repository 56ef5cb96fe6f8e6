/*
 * Shows a list of StoryItem tags as text labels in a nested RecyclerView; tapping a tag opens
 * StoryTopicsActivity for it. The list is held by reference, so its owner decides the contents,
 * and a null list gives zero rows.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.network.model.StoryItem;
import app.com.brochill.ui.activity.StoryTopicsActivity;

import java.util.List;

public class StoriesTagsAdapter extends RecyclerView.Adapter<StoriesTagsAdapter.ViewHolder> {

    private static final String TAG = "StoriesTagsAdapter";
    private final List<StoryItem> data;
    private final Context context;

    public StoriesTagsAdapter(List<StoryItem> data, Context context) {
        this.context = context;
        // The list is stored as passed, not copied, so changes the caller makes to it show on the
        // next bind.
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stories_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        StoryItem item = data.get(i);
        // Logs every bind position at error level.
        Log.e(TAG, "onBindViewHolder: " + i);
        viewHolder.tagLabel.setText(item.getName());
        // Sends the tag's id and name as the "id" and "name" extras.
        viewHolder.tag.setOnClickListener(v -> {
            Intent intent = new Intent(context, StoryTopicsActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("name", item.getName());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        if (data == null) {
            return 0;
        }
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
