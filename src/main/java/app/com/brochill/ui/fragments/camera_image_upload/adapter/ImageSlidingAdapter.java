/*
 * A RecyclerView adapter that keeps its own copy of the image paths and builds each page in code
 * as a plain, full-size ImageView. Each page is bound by loading the path at its position with
 * Glide. updateImagesList swaps the whole list and redraws every page.
 */
package app.com.brochill.ui.fragments.camera_image_upload.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the selected images preview: one full-size image per page, loaded from its path.
 */
public class ImageSlidingAdapter extends RecyclerView.Adapter<ImageSlidingAdapter.ImageHolder> {

    /**
     * The adapter's own list; later changes to the caller's list do not reach it until
     * updateImagesList is called.
     */
    private final List<String> imagesList = new ArrayList<>();

    public ImageSlidingAdapter(List<String> imagesList) {
        // The given paths are copied in, and a null list throws here.
        this.imagesList.addAll(imagesList);
    }

    /** Replaces the pages with the given paths. */
    public void updateImagesList(List<String> list) {
        imagesList.clear();
        imagesList.addAll(list);
        // notifyDataSetChanged rebinds every page, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER shows the whole image scaled to fit the page, keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // The holder's itemView is the ImageView created in onCreateViewHolder, so the cast holds.
        Glide.with(holder.itemView).load(imagesList.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
