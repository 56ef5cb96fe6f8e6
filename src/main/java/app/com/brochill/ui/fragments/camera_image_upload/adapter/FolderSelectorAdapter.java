/*
 * Lists gallery folders in a RecyclerView, with each row showing the folder name, its image count
 * and a Glide-loaded thumbnail. Tapping a row passes that folder's name and thumbnail to the
 * FolderSelectionListioner given to the constructor. The list is kept as passed in and is read by
 * position on every bind and every click.
 */
package app.com.brochill.ui.fragments.camera_image_upload.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.ui.fragments.camera_image_upload.models.GelleryFolder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FolderSelectorAdapter extends RecyclerView.Adapter<FolderSelectorAdapter.ViewHold> {

    //creating variables for our ArrayList and context
    Context context;
    /**
     * Backing list; its size is the row count, so the adapter has to be notified whenever it
     * changes.
     */
    ArrayList<GelleryFolder> list;
    FolderSelectionListioner listioner;

    public FolderSelectorAdapter(Context context, ArrayList<GelleryFolder> list, FolderSelectionListioner listioner) {
        this.context = context;
        this.list = list;
        this.listioner = listioner;
    }

    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_selection, parent, false);

        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderSelectorAdapter.ViewHold holder, @SuppressLint("RecyclerView") int position) {

        holder.folderName.setText(list.get(position).getName());
        // Concatenation makes the count a String, so setText shows it as text instead of looking a
        // number up as a resource id.
        holder.imageCount.setText("" + list.get(position).getSize());
        // Glide loads the thumbnail into the row's image view and shows the app icon while the
        // image is loading.
        Glide.with(holder.iv_folder_thumb)
                .load(list.get(position).getThumbnail())
                .placeholder(R.drawable.brochill_icon)
                .into(holder.iv_folder_thumb);

        holder.cv_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives the folder name as the bucket name together with its
                // thumbnail path, both read again from the list at the position this row was bound
                // to.
                listioner.onFolderSelected(list.get(position).getName(), list.get(position).getThumbnail());
                Log.d("TAG", "onClick: " + list.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface FolderSelectionListioner {
        void onFolderSelected(String bucketName, String bucketThumb);
    }

    /**
     * Holds a row's views, found once for each inflated row; cv_folder is the ll_folder layout,
     * which serves as the click target for the whole row.
     */
    public class ViewHold extends RecyclerView.ViewHolder {

        TextView folderName, imageCount;
        ImageView iv_folder_thumb;
        LinearLayout cv_folder;

        public ViewHold(@NonNull View itemView) {
            super(itemView);

            folderName = itemView.findViewById(R.id.folder_name);
            imageCount = itemView.findViewById(R.id.image_count);
            iv_folder_thumb = itemView.findViewById(R.id.iv_folder_thumb);
            cv_folder = itemView.findViewById(R.id.ll_folder);
        }


    }
}
