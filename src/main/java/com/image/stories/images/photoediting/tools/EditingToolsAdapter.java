/*
 * RecyclerView adapter that shows a fixed list of photo editing tools as icons. A tap reports the
 * tool's ToolType to the OnItemSelected callback given to the constructor. The list is filled once
 * in the constructor and never changes, so each position maps to the tool added in that place.
 */
package com.image.stories.images.photoediting.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

import java.util.ArrayList;
import java.util.List;

public class EditingToolsAdapter extends RecyclerView.Adapter<EditingToolsAdapter.ViewHolder> {

    private List<ToolModel> mToolList = new ArrayList<>();
    private OnItemSelected mOnItemSelected;

    /**
     * Adds six tools in display order, Text at position 0 through Redo at 5; other ToolType values
     * never appear. onItemSelected must not be null, since every tap calls it.
     */
    public EditingToolsAdapter(OnItemSelected onItemSelected) {
        mOnItemSelected = onItemSelected;
        mToolList.add(new ToolModel("Text", R.drawable.ic_image_textt, ToolType.TEXT));
        mToolList.add(new ToolModel("Emoji", R.drawable.ic_image_emojii, ToolType.EMOJI));
        mToolList.add(new ToolModel("Sticker", R.drawable.ic_image_stickerr, ToolType.STICKER));
        mToolList.add(new ToolModel("Change Image", R.drawable.ic_image_galleryy, ToolType.CHANGE_IMAGE));
        mToolList.add(new ToolModel("Undo", R.drawable.ic_image_undoo, ToolType.UNDO));
        mToolList.add(new ToolModel("Redo", R.drawable.ic_image_redoo, ToolType.REDO));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_editing_tools, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ToolModel item = mToolList.get(i);
        // Only the icon resource is set on the row.
        viewHolder.imgToolIcon.setImageResource(item.mToolIcon);
    }

    @Override
    public int getItemCount() {
        return mToolList.size();
    }

    public interface OnItemSelected {
        void onToolSelected(ToolType toolType);
    }

    /**
     * Holds a tool's label, icon drawable id and type; the adapter reads the icon when binding and
     * the type on a tap.
     */
    class ToolModel {
        private String mToolName;
        private int mToolIcon;
        private ToolType mToolType;

        ToolModel(String toolName, int toolIcon, ToolType toolType) {
            mToolName = toolName;
            mToolIcon = toolIcon;
            mToolType = toolType;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTool;
        ImageView imgToolIcon;

        ViewHolder(View itemView) {
            super(itemView);
            imgToolIcon = itemView.findViewById(R.id.imgToolIcon);
            // The listener is set once per holder. getLayoutPosition is read at tap time, so a
            // recycled holder reports the tool it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemSelected.onToolSelected(mToolList.get(getLayoutPosition()).mToolType);
                }
            });
        }
    }

}
