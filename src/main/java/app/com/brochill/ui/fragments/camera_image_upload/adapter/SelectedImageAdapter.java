/*
 * Shows a list of image paths as thumbnails, each with a remove button, and reports image taps and
 * removals to the listener given at construction. The adapter keeps its own list. updateImageList
 * replaces the contents, a remove tap drops one entry, and clearImageList trims the list to its
 * first entry; each ends with a full refresh. Removals made by the remove button or by
 * clearImageList are reported to the listener with the path and index, so the caller can keep its
 * own selection in step.
 */
package app.com.brochill.ui.fragments.camera_image_upload.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageHolder> {
    private final Context context;
    /**
     * getImagesList returns this same instance, so a caller that changes it must also trigger a
     * refresh.
     */
    private final List<String> imagesList;
    private final ImageSelectionListListioner listioner;

    public SelectedImageAdapter(Context context, ImageSelectionListListioner listioner) {
        this.context = context;
        this.listioner = listioner;
        imagesList = new ArrayList<>();
    }

    public void updateImageList(List<String> imagesList) {
        // Copies the entries rather than keeping the caller's list, so later edits to that list
        // show only after the next update.
        this.imagesList.clear();
        this.imagesList.addAll(imagesList);
        notifyDataSetChanged();
        Log.d("status", "allImages :  " + imagesList.size());
    }

    public void clearImageList() {
        // Index 0 is skipped. Entries from index 1 on are reported before the list changes, so
        // their indices are still valid. For example, [a, b, c] reports (b,1) and (c,2), then
        // becomes [a].
        for (int i = 1; i < imagesList.size(); i++) {
            if (imagesList.contains(imagesList.get(i))) {
                String path = imagesList.get(i);
                listioner.onImageRemoved(path, i);
            }

        }
        // Guards get(0), which would throw on an empty list.
        if (!imagesList.isEmpty()) {
            String firstImage = imagesList.get(0);
            imagesList.clear();
            imagesList.add(firstImage);
        }
        notifyDataSetChanged();
        Log.e("clear", "clearImageList: " + imagesList.size());
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    @NonNull
    @Override
    public SelectedImageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new SelectedImageHolder(LayoutInflater.from(context).inflate(R.layout.selected_images_list_layout, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull SelectedImageHolder holder, final int position) {
        Glide.with(context)
                .load(imagesList.get(position))
                .placeholder(R.drawable.brochill_icon)
                .into(holder.imageView1);
        // Uses the position captured at bind time. It removes that entry, reports the path and the
        // index it had, then rebinds every row so later rows take their shifted positions.
        holder.remove_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagesList.contains(imagesList.get(position))) {
                    String path = imagesList.get(position);
                    imagesList.remove(position);

                    listioner.onImageRemoved(path, position);
                    notifyDataSetChanged();
                }
            }
        });
        holder.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only reports the path and position. The list is not changed.
                listioner.onImageClicked(imagesList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    public interface ImageSelectionListListioner {
        void onImageClicked(String path, int position);

        void onImageRemoved(String path, int pos);
    }

    public class SelectedImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView1;
        ImageView remove_image;

        public SelectedImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView1 = itemView.findViewById(R.id.image);
            remove_image = itemView.findViewById(R.id.remove_image);
        }
    }
}
