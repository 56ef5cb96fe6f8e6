/*
 * An ArrayAdapter over GelleryFolder items that inflates the folder_selection row, or reuses
 * convertView when one is given. It fills the row's name, image count and thumbnail from the item
 * at that position. The drop-down list reuses getView, so the open list shows the same rows as the
 * closed spinner.
 */
package app.com.brochill.ui.fragments.camera_image_upload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.com.brochill.R;
import app.com.brochill.ui.fragments.camera_image_upload.models.GelleryFolder;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of the gallery folder spinner: each folder's name, image count and thumbnail, in the row
 * layout of FolderSelectorAdapter.
 */
public class FolderAdapter extends ArrayAdapter<GelleryFolder> {

    public FolderAdapter(Context context, List<GelleryFolder> folders) {
        super(context, R.layout.folder_selection, folders);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is refilled in place; every field is set again below, so no data from an
        // earlier folder remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.folder_selection, parent, false);
        GelleryFolder folder = getItem(position);
        ((TextView) view.findViewById(R.id.folder_name)).setText(folder.getName());
        ((TextView) view.findViewById(R.id.image_count)).setText("" + folder.getSize());
        ImageView thumb = view.findViewById(R.id.iv_folder_thumb);
        // Glide shows the app icon while loading; a new request into a recycled view replaces the
        // one made for it before.
        Glide.with(thumb).load(folder.getThumbnail()).placeholder(R.drawable.brochill_icon).into(thumb);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
