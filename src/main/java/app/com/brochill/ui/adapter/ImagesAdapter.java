/*
 * Holds an ordered list of image slots for a preview grid, where a slot whose uri is null is an
 * empty placeholder. Removing an image swaps in a fresh empty slot instead of shrinking the list,
 * so the slot count stays the same, and imagesCount counts only filled slots. Drag reordering
 * comes through the ItemMoveCallback contract: onRowMoved shifts items one swap at a time, and
 * onRowClear hands the final order to the listener when the drag ends. Taps on the image, crop and
 * remove views are reported to ImagesListListener with the holder's current adapter position.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.ui.listeners.ImagesListListener;
import app.com.brochill.util.ItemMoveCallback;
import app.com.brochill.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImagesViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {


    private static final String TAG = "ImagesAdapter";
    /**
     * One entry per grid cell, in display order. An entry with a null uri is an empty slot.
     */
    private final List<ImagesInAePreview> images = new ArrayList<>();
    private final Context context;
    private final ImagesListListener imagesListListener;

    public ImagesAdapter(ImagesListListener imagesListListener, Context context) {
        this.context = context;
        this.imagesListListener = imagesListListener;
    }

    @Override
    public ImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_list, parent, false);
        return new ImagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagesViewHolder holder, final int position) {

        ImagesInAePreview item = images.get(position);
        String drawable = item.getUri();
        // An empty slot shows the placeholder drawable and hides crop and remove, so it can only
        // be tapped to pick an image.
        if (drawable == null) {

            Glide.with(context)
                    .load(R.drawable.empty_photo)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.image);
            holder.cropIcon.setVisibility(View.GONE);
            holder.removeImage.setVisibility(View.INVISIBLE);
            // Resource id 0 clears the scrim background set for filled slots. Without it, a
            // recycled holder would keep the scrim.
            holder.scrim_bg.setBackgroundResource(0);
        } else {
            holder.scrim_bg.setBackgroundResource(R.drawable.scrim_end);
            holder.cropIcon.setVisibility(View.VISIBLE);
            holder.removeImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(drawable)
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.image);
        }

        holder.removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs both the bind-time position and the current one, which can differ after
                // moves that did not rebind the row.
                Utils.Companion.log("Tapped on remove image pos: " + position + " adapterPosition:" + holder.getAdapterPosition() + " images size:"+images.size());
                // The current adapter position is used, so the delete targets where the row is
                // now. The item itself is the one captured at bind.
                imagesListListener.deleteImage(holder.getAdapterPosition(), item);
            }
        });

    }

    /**
     * Returns one uri per slot in display order, with null for each empty slot.
     */
    public List<String> getImages() {
        List<String> imageList = new ArrayList<>();
        for (ImagesInAePreview image : images) {
            imageList.add(image.getUri());
        }
        return imageList;
    }

    /**
     * Returns the adapter's own list, so changes made through it send no notifications.
     */
    public List<ImagesInAePreview> getImagesInAePreview() {
        return images;
    }
    /**
     * Copies the entries into the adapter's own list, so later changes to the argument do not
     * affect the adapter.
     */
    public void addImages(List<ImagesInAePreview> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();

    }

    public int imagesCount() {
        int count = 0;
        for (ImagesInAePreview image : images) {
            if (image.getUri() != null)
                count++;
        }
        return count;
    }

    /**
     * Keeps the slot but empties it. An out-of-range position throws inside the try, and the
     * exception is logged and swallowed.
     */
    public void remove(int position) {
        try {
            ImagesInAePreview mediaFileContainer = new ImagesInAePreview();
            images.set(position, mediaFileContainer);
            notifyItemChanged(position);

        } catch (Exception e) {
            Utils.Companion.log("IndexOutOfBoundsException while removing image:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void clearImages() {
        images.clear();
        notifyDataSetChanged();
    }

    public void replaceImage(ImagesInAePreview imagePath, int position) {

        Utils.Companion.log("replaceImage images size: " + images.size());

        // Skipped when the replacement is null or the list is empty. Any other out-of-range
        // position would still throw from set.
        if (imagePath != null && images.size() != 0) {
            images.set(position, imagePath);
            notifyItemChanged(position);
        }
    }

    /**
     * Inserts a new empty slot and shifts the later items down by one.
     */
    public void add(int position) {
        ImagesInAePreview mediaFileContainer = new ImagesInAePreview();
        images.add(position, mediaFileContainer);
        notifyItemInserted(position);
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {

        Utils.Companion.log("onRowMoved");
        if (images.size() > 0) {

            Utils.Companion.log("onRowMoved>0");
            // Moves the item by repeated adjacent swaps. For example, [A,B,C,D] moved from 0 to 3
            // swaps (0,1), (1,2) and (2,3), which gives [B,C,D,A], so the items in between each
            // shift back by one.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(images, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(images, i, i - 1);
                }
            }
            // A single move notice matches the net effect of the swaps.
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onRowSelected(ImagesViewHolder myViewHolder) {

    }

    @Override
    public void onRowClear(ImagesViewHolder myViewHolder) {
        // Called when a drag ends. It passes the live list rather than a copy.
        if (images.size() > 0) {
            imagesListListener.imagesRearranged(images);
            Utils.Companion.log("onRowClear");
        }
    }

    public class ImagesViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView cropIcon;
        ImageView removeImage;
        FrameLayout scrim_bg;

        public ImagesViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            cropIcon = itemView.findViewById(R.id.crop_image);
            removeImage = itemView.findViewById(R.id.remove_image);
            scrim_bg = itemView.findViewById(R.id.scrim_bg);
            // Picking always uses the current adapter position, so it still works after moves.
            image.setOnClickListener(view -> {
                imagesListListener.pickImage(getAdapterPosition() );
            });
            cropIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.Companion.log("images size: " + images.size());
                    // Passes the current position and the slot stored there now, which may be an
                    // empty slot.
                    imagesListListener.editImage(ImagesViewHolder.this.getAdapterPosition(),images.get(ImagesViewHolder.this.getAdapterPosition()) );
                }
            });

        }
    }
}
