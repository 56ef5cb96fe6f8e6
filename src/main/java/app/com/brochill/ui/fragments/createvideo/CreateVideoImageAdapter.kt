/*
 * Shows each CreateVideoImageHolder in data as one row of new_item_image_holder, and sends taps to
 * itemAction as an action plus the row's position. The adapter only reads data by index and never
 * changes it.
 */
package app.com.brochill.ui.fragments.createvideo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import com.bumptech.glide.Glide

/**
 * Recycler view adapter showing the chosen images, each with
 * remove and crop actions reported back through [itemAction].
 */
class CreateVideoImageAdapter(
    private val itemAction: (CreateVideoAdapterItemAction, Int) -> Unit,
    private val data: List<CreateVideoImageHolder>
) : RecyclerView.Adapter<CreateVideoImageAdapter.CreateVideoViewHolder>() {

    class CreateVideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val image: ImageView = view.findViewById(R.id.image)
        val removeImage: ImageView = view.findViewById(R.id.remove_image)
        val cropImage: ImageView = view.findViewById(R.id.crop_image)
        val imageSlot: ConstraintLayout = view.findViewById(R.id.image_slot)
        /**
         * Read once from the inflated layout. An empty row rebound later can then restore the
         * slot's original visibility after an earlier item set it to VISIBLE.
         */
        val initialSlotVisibility: Int = imageSlot.visibility
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateVideoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_item_image_holder, parent, false)
        return CreateVideoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CreateVideoViewHolder, position: Int) {
        val item = data[position]
        // A cropped copy takes precedence over the original image; with neither URL set, the
        // image is cleared and the slot returns to its inflated visibility.
        val imageUrl = item.croppedUrl ?: item.imgUrl
        imageUrl?.let {
            holder.imageSlot.visibility = View.VISIBLE
            // centerInside scales the chosen image to fit inside the ImageView without cropping
            // it.
            Glide.with(holder.itemView.context).load(it).centerInside().into(holder.image)
        } ?: run {
            // Clearing the Glide request stops a recycled view from later showing an image loaded
            // for an earlier item.
            Glide.with(holder.itemView.context).clear(holder.image)
            holder.image.setImageDrawable(null)
            holder.imageSlot.visibility = holder.initialSlotVisibility
        }
        // The listeners capture the position at bind time. They are replaced on every bind, so a
        // recycled view reports its current row.
        holder.removeImage.setOnClickListener { itemAction.invoke(CreateVideoAdapterItemAction.REMOVE_IMAGE, position) }
        holder.cropImage.setOnClickListener { itemAction.invoke(CreateVideoAdapterItemAction.CROP_IMAGE, position) }
        holder.image.setOnClickListener { itemAction.invoke(CreateVideoAdapterItemAction.ADD_IMAGE, position) }
        // The image and the whole row both report ADD_IMAGE, so taps outside the remove and crop
        // icons ask to add an image at this position.
        holder.itemView.setOnClickListener { itemAction.invoke(CreateVideoAdapterItemAction.ADD_IMAGE, position) }
    }

}
