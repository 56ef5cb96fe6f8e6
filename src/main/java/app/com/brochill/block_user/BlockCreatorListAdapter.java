/*
 * A RecyclerView adapter that lists blocked studios. Each row shows the studio thumbnail loaded
 * with Glide, the studio name, and an unblock control. A click on that control passes the row's
 * studio id to the supplied BlockListener. The adapter never changes its own list, so any removal
 * after unblocking is up to the caller.
 */
package app.com.brochill.block_user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

public class BlockCreatorListAdapter extends RecyclerView.Adapter<BlockCreatorListAdapter.ViewHold> {
    /**
     * The caller's list is kept by reference, so changes to it only appear after the caller
     * notifies the adapter.
     */
    List<BlockedUser> list;
    BlockCreatorListAdapter.BlockListener blockListener;
    Context context;

    public BlockCreatorListAdapter(List<BlockedUser> moviesList, BlockListener blockListener, Context context) {
        this.list = moviesList;
        this.blockListener = blockListener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_creator_list, parent, false);
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHold holder, int position) {
        Glide.with(context).load(list.get(position).getStudio_thumb_url()).into(holder.image);
        holder.text.setText(list.get(position).getStudio_name());
        // A TextView only runs a marquee while it is selected, so this lets a long name scroll if
        // the layout enables that.
        holder.text.setSelected(true);
        holder.tvUnblock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the studio id of the bound row. The adapter does not remove the row
                // itself.
                blockListener.unBlockUser(list.get(position).getStudio_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHold extends RecyclerView.ViewHolder {
        TextView text, tvUnblock;
        CircularImageView image;

        public ViewHold(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.image);
            tvUnblock = itemView.findViewById(R.id.unblock_user);
        }
    }

    /**
     * Implemented by the screen that hosts the list; it performs the actual unblock.
     */
    public interface BlockListener {
        public void unBlockUser(String studioId);
    }
}
