/*
 * Lists quiz tags as "#name" labels in a RecyclerView. Tapping a label opens
 * QuizFeedByTagsActivity with the tag's id and name as extras, and the isLight flag swaps the
 * label color to R.color.background for every row.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.network.model.QuizTags;
import app.com.brochill.ui.activity.QuizFeedByTagsActivity;

import java.util.List;

public class QuizTagAdapter extends RecyclerView.Adapter<QuizTagAdapter.ViewHolder> {

    private final List<QuizTags> data;
    private final Context context;
    private final boolean isLight;

    /**
     * Package-private, so only code in this package can create the adapter.
     */
    QuizTagAdapter(List<QuizTags> data, Context context, boolean isLight) {
        this.context = context;
        this.data = data;
        this.isLight = isLight;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final QuizTags tags = data.get(position);
        // A tag named "math" shows as "#math".
        holder.tagLabel.setText(String.format("#%s", tags.getTagName()));
        // isLight is the same for every row of this adapter, so recycled rows never carry a
        // different color that would need resetting.
        if (isLight)
            holder.tagLabel.setTextColor(context.getResources().getColor(R.color.background));
        holder.tagLabel.setOnClickListener(view -> {
            Intent intent = new Intent(context, QuizFeedByTagsActivity.class);
            // The feed screen receives the tag id under "id" and the display name under "name".
            intent.putExtra("id", tags.getTagId());
            intent.putExtra("name", tags.getTagName());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tagLabel;

        ViewHolder(View itemView) {
            super(itemView);
            tagLabel = itemView.findViewById(R.id.quiz_item_tag);
        }
    }
}
