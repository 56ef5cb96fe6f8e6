/*
 * Shows one row per ImagesCategoryModel in listOfSelectedCategories and highlights the row at
 * selectedIndex. Binding a normal category reads a preference stored under its id plus "I" and,
 * when that is empty, seeds it with new_video_added_at. Tapping another row saves that value
 * again, moves the selection and reports the tap through imageCategoryListener.tabClicked.
 * addMoreCategory appends one "More" row, whose tap goes to Values.interfaceForParent instead.
 */
package com.image.stories.images.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.image.stories.R
import com.image.stories.images.Utils.Values
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.CollectionLayout
import com.image.stories.images.models.ImagesCategoryModel

class CategoriesAdapter(
    val collectionLayout: CollectionLayout,
    val context: Context,
    val imagesCategoryListener: imageCategoryListener,
) :
    RecyclerView.Adapter<CategoriesAdapter.CategoryViewHOlder>() {

    /**
     * Position of the highlighted row; starting at 0 highlights the first entry before any tap.
     */
    var selectedIndex = 0
    /**
     * Receives the old selectedIndex each time a tap changes the selection, so isLastSelected can
     * check the previously chosen category.
     */
    var lastSelectedIndex = 0
    var listOfSelectedCategories: MutableList<ImagesCategoryModel> =
        arrayListOf<ImagesCategoryModel>()


    var MORE_COLLECTION = "MORE_COLLECTION"


    /**
     * Indexes the list directly, so the list must be non-empty with selectedIndex inside its
     * bounds.
     */
    fun isSelected(colletionId: String) =
        listOfSelectedCategories[selectedIndex].edge_category_id == colletionId

    fun isLastSelected(colletionId: String) =
        listOfSelectedCategories[lastSelectedIndex].edge_category_id == colletionId


    /**
     * A curved-rectangle layout that is not a circle gets category_itemview_2_2, otherwise
     * category_itemview_1; the same test in onBindViewHolder chooses how selection is drawn.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHOlder {
        var view = LayoutInflater.from(context).inflate(R.layout.category_itemview_1, parent, false)
        if (collectionLayout != null) {
            if (collectionLayout.curved_rectangle_layout && !collectionLayout.circle_layout) {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.category_itemview_2_2, parent, false)
            }
        }
        return CategoryViewHOlder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHOlder, position: Int) {

        val item = listOfSelectedCategories.get(position)

        if (item.isMoreCollection) {
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_more_png))
                .into(holder.thumbnail)
            holder.name?.text = "More"
            holder.itemView.setOnClickListener {
                Values.interfaceForParent?.launchMoreCollectionForImage()
            }
            holder.layout.setCardBackgroundColor(Color.TRANSPARENT)
        } else {
            // The key joins the category id and "I", so id "nature" reads "natureI"; an empty or
            // missing value means the category has not been recorded yet.
            val string = imagesCategoryListener.getFromPreference("${item.edge_category_id}I")

            if (string != null && string?.isEmpty() != true) {
                holder.layout.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            } else {
                holder.layout.setCardBackgroundColor(Color.parseColor("#FFFFFF"))

                var time = item.new_video_added_at
                // A null, empty or literal "null" value becomes "0", so a string is always stored.
                if (time === null || time?.isEmpty() == true || time == "null") {
                    time = "0"
                }
                imagesCategoryListener.saveToPreference("${item.edge_category_id}I", time!!)
            }

            // In the curved layout the selected row disables cvLayout and uses dark text; in other
            // layouts its card turns green. Unselected rows reverse this.
            if (selectedIndex == position) {
                if (collectionLayout != null && collectionLayout.curved_rectangle_layout && !collectionLayout.circle_layout) {
                    holder.cvLayout.setEnabled(false)
                    holder.name.setTextColor(Color.parseColor("#3A3A3A"))
                } else {
                    holder.layout.setCardBackgroundColor(Color.parseColor("#00D14B"))
                }
            } else {
                if (collectionLayout != null && collectionLayout.curved_rectangle_layout && !collectionLayout.circle_layout) {
                    holder.cvLayout.setEnabled(true)
                    holder.name.setTextColor(Color.WHITE)
                } else {
                    holder.layout.setCardBackgroundColor(Color.TRANSPARENT)
                }
            }


            // Without a thumbnail URL, position 0 shows quiz_all and every other position shows
            // the generic category icon.
            if (item.thumb_url?.isEmpty() == true || item.thumb_url === null) {

                holder.thumbnail.setImageDrawable(
                    ContextCompat.getDrawable(
                        context , if (position != 0) R.drawable.ic_baseline_category_24 else R.drawable.quiz_all
                    )
                )

            } else {
                // loading thumbnail using Glide library
                Glide.with(context).load(item.thumb_url)
                    .placeholder(context.resources.getDrawable(R.drawable.bg_round_white))
                    .into(holder.thumbnail)
            }
            holder.name?.text = item.name

            // The position is captured when the row is bound; notifyDataSetChanged after each
            // selection change rebinds all rows, which refreshes these handlers.
            holder.itemView.setOnClickListener {

                Utils.log("tapped on " + item.name)

                // check if this category is already selected; if yes then don't do anything
                if (selectedIndex != position) {

                    var newVideoAddedAt = item.new_video_added_at
                    if (newVideoAddedAt === null || newVideoAddedAt?.isEmpty() == true || newVideoAddedAt == "null") {
                        newVideoAddedAt = "0"
                    }
                    imagesCategoryListener.saveToPreference("${item.edge_category_id}I",newVideoAddedAt!!)
                    // Must run before selectedIndex is overwritten, or the previous position would
                    // be lost.
                    lastSelectedIndex = selectedIndex
                    selectedIndex = position
                    imagesCategoryListener.tabClicked(item, position)
                    // Rebinding every row clears the old highlight and draws the new one in a
                    // single pass.
                    notifyDataSetChanged()
                }
            }
        }
    }

    // unselects every category except "all"
    private fun unSelectedAllExceptAllCategory() {
        // Clears isSelected on every entry whose id is not "all", then refreshes a range starting
        // at index 1 whose count is the list size.
        for (imageCategoryModel in listOfSelectedCategories) {
            if (!imageCategoryModel.edge_category_id.equals("all")) {
                imageCategoryModel.isSelected = false
            }
        }
        notifyItemRangeChanged(1, listOfSelectedCategories.size)
    }


    private fun changeBackground(
        catItem: ImagesCategoryModel,
        holder: CategoryViewHOlder,
        position: Int,
    ) {
        // Colours by the model's isSelected flag rather than by selectedIndex.
        if (catItem.isSelected) {
            holder.layout.setCardBackgroundColor(Color.parseColor("#31D9DD"))
        } else holder.layout.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return listOfSelectedCategories.size
    }

    class CategoryViewHOlder(view: View) : RecyclerView.ViewHolder(view) {
        val cvLayout = view.findViewById<ConstraintLayout>(R.id.cvLayout)
        val thumbnail: ImageView = view.findViewById(R.id.iv_icon)
        val layout: CardView = view.findViewById(R.id.collection_img)
        val name: TextView = view.findViewById(R.id.tvTabText)
    }

    /**
     * The scan returns early if a More entry exists, so repeated calls add at most one; with five
     * entries the new one is inserted at index 4.
     */
    fun addMoreCategory() {
        for (item in listOfSelectedCategories) {
            if (item.isMoreCollection) {
                return
            }
        }
        val moreCategory = ImagesCategoryModel()
        moreCategory.isMoreCollection = true
        listOfSelectedCategories.add(moreCategory)
        notifyItemInserted(listOfSelectedCategories.size - 1)
    }

    /**
     * The host supplies preference storage for the id-plus-"I" keys and receives tabClicked after
     * selectedIndex already points at the tapped position.
     */
    interface imageCategoryListener {
        fun tabClicked(imagesCategoryModel: ImagesCategoryModel, pos: Int)
        fun saveToPreference(key: String, value: Any)
        fun getFromPreference(key: String): String?
    }
}
