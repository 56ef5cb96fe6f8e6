/*
 * Shows story items as search suggestion cards in a RecyclerView, each with a name and a
 * Glide-loaded thumbnail. Tapping a card opens StoryTopicsActivity with the item's id and name as
 * extras.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.network.model.StoryItem;
import app.com.brochill.ui.activity.StoryTopicsActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class SearchFeedAdapter extends RecyclerView.Adapter<SearchFeedAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's list is kept by reference, so changes to it appear only after the caller
     * notifies the adapter.
     */
    private final List<StoryItem> data;

    public SearchFeedAdapter(List<StoryItem> data, Context context) {
        this.context = context;
        this.data = data;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) { // int viewType is an integer representing the type of view
        // Passing parent with attachToRoot false applies the layout params while leaving
        // attachment to RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_suggestion_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final StoryItem item = data.get(position);
        holder.title.setText(item.getName());
        // The image address is a fixed base path followed directly by the item's thumb value.
        Glide.with(context).load("https://bs2.app.example/api/images/"+item.getThumb()).into(holder.icon);
        // The listener is replaced on every bind, so a recycled card opens the story it now shows.
        holder.item.setOnClickListener(view -> {
            Intent intent = new Intent(context, StoryTopicsActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("name", item.getName());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return data.size();
    }

   public class ViewHolder extends RecyclerView.ViewHolder {
       public ImageView icon;
       CardView item;
       TextView title;

       /**
        * Looks up the views once per holder, so binds reuse them instead of searching again.
        */
       ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.search_suggestion_item_image);
            title = itemView.findViewById(R.id.search_suggestion_item_name);
            item = itemView.findViewById(R.id.search_item_card);
        }
    }


}
