/*
 * Shows daily quote cards in a RecyclerView. Each card is drawn by a PhotoEditor over the quote
 * image, with a profile picture and name placed on top. ListAdapter diffs submitted lists with
 * QuotesFeedCallBack. onCreateViewHolder inflates a card, and onBindViewHolder wires taps to the
 * update callback and then calls bind. bind loads the image into the holder's editor and registers
 * a listener. That listener's update method resizes the inner layout and places the profile image
 * and name from the item's pixel coordinates, which getBias converts into constraint biases.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.CustomQuotes
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.GetUpdatesFromAdapter
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.GetWidthAndHeightPercent
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.AdapterUpdates
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.PercentViews
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.TextData
import ja.burhanrashid52.photoeditor.ViewType

/**
 * Every tap on a card reaches update as a GetUpdatesFromAdapter. Because update is a var, it can
 * be replaced after construction, and later taps then call the new function.
 */
class DailyQuotesListAdapter(var update: (data : GetUpdatesFromAdapter) -> Unit) :
    ListAdapter<CustomQuotes, DailyQuotesListAdapter.ViewHolder>(QuotesFeedCallBack()) {

    /**
     * Two items count as the same when name, designation and profile all match. Contents
     * are compared with ==.
     */
    class QuotesFeedCallBack : DiffUtil.ItemCallback<CustomQuotes>() {
        override fun areItemsTheSame(oldItem: CustomQuotes, newItem: CustomQuotes): Boolean {
            return oldItem.name == newItem.name &&
                    oldItem.designation == newItem.designation &&
                    oldItem.profile == newItem.profile
        }
        override fun areContentsTheSame(oldItem: CustomQuotes, newItem: CustomQuotes): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Views are looked up once, when the holder is created. The same holder, with its PhotoEditor,
     * is reused for different items as the list scrolls.
     */
    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayout : ConstraintLayout = itemView.findViewById(R.id.constraint)
        val childConstraint : ConstraintLayout = itemView.findViewById(R.id.constraintLayout13)
        val quotes : PhotoEditorView = itemView.findViewById(R.id.quotes)
        val profile : ImageView = itemView.findViewById(R.id.profile)
        val name : TextView = itemView.findViewById(R.id.profile_name)
        val designation : TextView = itemView.findViewById(R.id.profile_designation)

        /**
         * Each holder has one editor, built on the quotes view, so every rebind must clear what
         * the previous item added to it.
         */
        val mPhotoEditor : PhotoEditor = PhotoEditor.Builder(itemView.context, quotes, true)
                .setPinchTextScalable(false) // text is not scaled on pinch
                .build()

        fun bind(data: CustomQuotes) {
            name.text = data.name
            designation.text = data.designation

            // Clearing first stops views left by an earlier item on a recycled holder from piling
            // up under the new image.
            mPhotoEditor.clearAllViews()
            mPhotoEditor.addFullImageQuotes(data.image_url,false,0)
            // Each bind replaces the previous listener, so update always lays out against the item
            // that is currently bound.
            mPhotoEditor.setOnPhotoEditorListener(object : OnPhotoEditorListener {
                override fun onEditTextChangeListener(rootView: View?, text: String?, colorCode: Int, gravity: Int, textData: TextData?) {
                }

                override fun onAddViewListener(viewType: ViewType?, numberOfAddedViews: Int) {
                }

                override fun onRemoveViewListener(viewType: ViewType?, numberOfAddedViews: Int) {
                }

                override fun onStartViewChangeListener(viewType: ViewType?) {
                }

                override fun onStopViewChangeListener(viewType: ViewType?) {
                }

                // Sizes childConstraint to the given width and height, then places the profile
                // image and name inside it. The coordinates' width and height are read as values
                // out of 100, so 25 becomes 0.25 of the parent.
                override fun update(width: Int ,height :Int ,status : String ,position: Int) {
                    val params = childConstraint.layoutParams
                    params.width = width
                    params.height = height
                    childConstraint.layoutParams = params

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(childConstraint)
                    val imageBias = getBias(data,PercentViews.IMAGE)
                    constraintSet.setVerticalBias(profile.id, imageBias.height)
                    constraintSet.setHorizontalBias(profile.id, imageBias.width)
                    constraintSet.constrainPercentHeight(profile.id,
                        (data.image_coordinates.height.toFloat() / 100))
                    constraintSet.constrainPercentWidth(profile.id,
                        (data.image_coordinates.width.toFloat() / 100))

                    val nameBias = getBias(data,PercentViews.TEXT1)
                    constraintSet.setVerticalBias(name.id, nameBias.height)
                    constraintSet.setHorizontalBias(name.id, nameBias.width)
                    constraintSet.constrainPercentHeight(name.id,
                        (data.text_coordinates.height.toFloat() / 100))
                    constraintSet.constrainPercentWidth(name.id,
                        (data.text_coordinates.width.toFloat() / 100))

                    // Nothing moves until applyTo is called. The clone copies the current
                    // constraints, so only the values set above change.
                    constraintSet.applyTo(childConstraint)
                }
            })
        }

        /**
         * Turns a box's pixel offset into a constraint bias by dividing the offset by the room the
         * box has left to move. With img_height 1000, a box 200 high and top 400, the vertical
         * bias is 400 / 800 = 0.5, which centres it. TEXT2 and LOGO fall through to 0,0, the top
         * left corner.
         */
        private fun getBias(data: CustomQuotes, type: PercentViews): GetWidthAndHeightPercent {
            when (type) {
                PercentViews.IMAGE -> {
                    val get = data.image_coordinates
                    val total_height = data.img_height.toFloat() - get.height_in_px
                    val total_width = data.img_width.toFloat() - get.width_in_px
                    val vertical_percent = (get.top_in_px  / total_height)
                    val horizontal_percent = (get.left_in_px / total_width)
                    return GetWidthAndHeightPercent(horizontal_percent,vertical_percent)
                }
                PercentViews.TEXT1 -> {
                    val get = data.text_coordinates
                    val total_height = data.img_height.toFloat() - get.height_in_px
                    val total_width = data.img_width.toFloat() - get.width_in_px
                    val vertical_percent = (get.top_in_px  / total_height)
                    val horizontal_percent = (get.left_in_px / total_width)
                    return GetWidthAndHeightPercent(horizontal_percent,vertical_percent)
                }
                PercentViews.TEXT2 -> {

                }
                PercentViews.LOGO -> {}
            }
            return  GetWidthAndHeightPercent(0.0f,0.0f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.daily_quotes_snap_item,
            parent, false
        )
        return ViewHolder(view)
    }

    /**
     * Listeners are set again on every bind because the holder may have been recycled. Name and
     * designation both send the same NAME update with the holder's views. The profile sends NAME
     * with no views, and the quote image sends QUOTES.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        holder.quotes.setOnClickListener{
            update(GetUpdatesFromAdapter(AdapterUpdates.QUOTES,null,null,null))
        }
        holder.name.setOnClickListener{
            update(GetUpdatesFromAdapter(AdapterUpdates.NAME,holder.profile,holder.name,holder.designation))
        }
        holder.designation.setOnClickListener{
            update(GetUpdatesFromAdapter(AdapterUpdates.NAME,holder.profile,holder.name,holder.designation))
        }
        holder.profile.setOnClickListener{
            update(GetUpdatesFromAdapter(AdapterUpdates.NAME,null,null,null))
        }
        holder.bind(data)
    }
}
