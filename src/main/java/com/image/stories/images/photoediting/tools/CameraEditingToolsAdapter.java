/*
 * Supplies the camera editor's tool row. The constructor fills a fixed list of nine ToolModel
 * entries, each binding shows only its icon, and a row tap passes the tool's type and the row view
 * to the OnItemSelectedNew callback. The list never changes after construction, so positions map
 * one-to-one to tools.
 */
package com.image.stories.images.photoediting.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.image.stories.R;
import com.image.stories.images.helpers.OnItemSelectedNew;

import java.util.ArrayList;
import java.util.List;

/**
 * The tool row of the camera photo editor: like EditingToolsAdapter, but a tap also hands over the
 * tapped view, so a tool such as REPORT can anchor its menu there.
 */
public class CameraEditingToolsAdapter extends RecyclerView.Adapter<CameraEditingToolsAdapter.ViewHolder> {

    private final List<ToolModel> mToolList = new ArrayList<>();
    private final OnItemSelectedNew mOnItemSelected;

    public CameraEditingToolsAdapter(OnItemSelectedNew onItemSelected, Context context) {
        mOnItemSelected = onItemSelected;
        // Insertion order is display order: TEXT is position 0 and REPORT is position 8, and a tap
        // at position n reports the nth type added here.
        mToolList.add(new ToolModel(R.drawable.ic_image_textt, ToolType.TEXT));
        mToolList.add(new ToolModel(R.drawable.ic_image_emojii, ToolType.EMOJI));
        mToolList.add(new ToolModel(R.drawable.ic_image_stickerr, ToolType.STICKER));
        mToolList.add(new ToolModel(R.drawable.ic_image_editt, ToolType.BRUSH));
        mToolList.add(new ToolModel(R.drawable.ic_image_undoo, ToolType.UNDO));
        mToolList.add(new ToolModel(R.drawable.ic_image_redoo, ToolType.REDO));
        mToolList.add(new ToolModel(R.drawable.ic_share_download, ToolType.DOWNLOAD));
        mToolList.add(new ToolModel(R.drawable.image_shareee, ToolType.SHARE));
        mToolList.add(new ToolModel(R.drawable.ic_image_reportt, ToolType.REPORT));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_editing_tools, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Rows show no label. row_editing_tools must hold an imgToolIcon view, or findViewById
        // returns null and this call throws.
        viewHolder.imgToolIcon.setImageResource(mToolList.get(i).mToolIcon);
    }

    @Override
    public int getItemCount() {
        return mToolList.size();
    }

    /**
     * Pairs a drawable resource id with the ToolType a tap reports; the enclosing adapter reads
     * both fields directly.
     */
    static class ToolModel {
        private final int mToolIcon;
        private final ToolType mToolType;

        ToolModel(int toolIcon, ToolType toolType) {
            mToolIcon = toolIcon;
            mToolType = toolType;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgToolIcon;

        ViewHolder(View itemView) {
            super(itemView);
            imgToolIcon = itemView.findViewById(R.id.imgToolIcon);
            // v is the whole row view, which the callback gets as an anchor. getLayoutPosition is
            // read at tap time, so the type matches the row as laid out.
            itemView.setOnClickListener(v ->
                    mOnItemSelected.onToolSelected(mToolList.get(getLayoutPosition()).mToolType, v));
        }
    }
}
