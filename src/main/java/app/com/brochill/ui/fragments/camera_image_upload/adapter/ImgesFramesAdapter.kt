/*
 * Shows frame thumbnails in a RecyclerView, each in a card that is highlighted when its position
 * equals selectedIndex. The whole list is swapped in through updateData, which redraws every row.
 * Taps are passed to ImageFramesListener as the row position, so the owner decides what becomes
 * selected.
 */
package app.com.brochill.ui.fragments.camera_image_upload.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import com.bumptech.glide.Glide
import com.image.stories.images.models.ImagesModel

class ImgesFramesAdapter(var context: Context, val listener: ImageFramesListener) :
    RecyclerView.Adapter<ImgesFramesAdapter.FilterHolder>() {
    private var framesList: MutableList<ImagesModel> = mutableListOf()
    /**
     * Position of the highlighted row, starting at the first row; it is compared with positions
     * only at bind time.
     */
    var selectedIndex = 0

    fun updateData(framesList: MutableList<ImagesModel>) {
        // Keeps the caller's list itself, not a copy. The caller changes that list in place before
        // each call, so the old rows are not known here and every row is refreshed.
        this.framesList = framesList
        notifyDataSetChanged()
    }

    /**
     * Sets only the field and notifies nothing, so the highlight moves only after the owner
     * triggers a rebind, for example through updateData.
     */
    fun updateSelectedIndex(index: Int) {
        selectedIndex = index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.frames_item_layout, parent, false)
        return FilterHolder(view)
    }

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        if (selectedIndex == position) {
            holder.layout.setCardBackgroundColor(Color.parseColor("#31D9DD"))
            // A null thumb_url falls back to the app icon resource, which is also shown while
            // loading.
            Glide.with(context)
                .load(framesList[position].thumb_url ?: R.drawable.brochill_icon)
                .placeholder(R.drawable.brochill_icon)
                .into(holder.icon)
        } else {
            // A transparent background clears any highlight left from the recycled view's previous
            // binding.
            holder.layout.setCardBackgroundColor(Color.parseColor("#00000000"))
            Glide.with(context)
                .load(framesList[position].thumb_url ?: R.drawable.brochill_icon)
                .placeholder(R.drawable.brochill_icon)
                .into(holder.icon)
        }
        // The lambda keeps the position from this bind, so it reports that position until the row
        // is bound again.
        holder.itemView.setOnClickListener {
            listener.onItemSelected(position)
        }

    }

    override fun getItemCount(): Int {
        return framesList.size
    }

    class FilterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layout: CardView = view.findViewById(R.id.selected_bg_card)
        val icon: ImageView = view.findViewById(R.id.iv_frames)
    }

    interface ImageFramesListener {
        fun onItemSelected(pos: Int)
    }
}
