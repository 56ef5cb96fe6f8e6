/*
 * Shows image categories as tappable rows with a thumbnail and name, keeping an "all" entry
 * exclusive of the others. Binding reads each row's model from listOfSelectedCategories and paints
 * its background from isSelected. A tap passes the model to handleAllCategory, which flips
 * isSelected on those shared model objects and calls notify methods so the affected rows rebind.
 * Position 0 of listOfSelectedCategories is treated as the "all" entry.
 */
package app.com.brochill.ui.fragments.images.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import com.image.stories.images.models.ImagesCategoryModel
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView

class CategoriesAdapter(val context: Context): RecyclerView.Adapter<CategoriesAdapter.CategoryViewHOlder>() {
     /**
      * Only getItemCount reads this list; it sets the row count.
      */
     var data: MutableList<ImagesCategoryModel> = mutableListOf()
     /**
      * Rows are bound from this list by position, so it needs at least as many entries as data;
      * the isSelected flags on its models hold the selection state.
      */
     var listOfSelectedCategories:MutableList<ImagesCategoryModel> = mutableListOf()

    class CategoryViewHOlder(view: View): RecyclerView.ViewHolder(view) {
        val thumbnail: CircularImageView = view.findViewById(R.id.imageView18)
        val layout:ConstraintLayout = view.findViewById(R.id.parent_category_itemview)
        val name:TextView = view.findViewById(R.id.textView25)
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHOlder {
        val view = LayoutInflater.from(context).inflate(R.layout.category_itemview, parent, false)
        return CategoryViewHOlder(view = view)
    }

    override fun onBindViewHolder(holder: CategoryViewHOlder, position: Int) {

            val catItem = listOfSelectedCategories[position]

            when{
                catItem.isSelected == true ->{ holder.layout.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.category_selected)) }

               else->{ holder.layout.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.category_unselected))}
           }


            // A null or empty thumb_url shows the built-in category icon instead of starting a
            // Glide load.
            if (catItem.thumb_url.isNullOrEmpty()){
                holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_category_24))
            }else{
                Glide.with(context).load(catItem.thumb_url).into(holder.thumbnail)
            }
            holder.name.text = catItem.name


           // The listener captures this bind's model and position, so each rebind replaces it.
           holder.itemView.setOnClickListener {
               Utils.log("tapped on ${catItem.name}")


               handleAllCategory(catItem,holder,position)

             }



        }

    /** Selecting "all" deselects every other category; selecting any other category deselects "all". */
    private fun handleAllCategory(catItemAll: ImagesCategoryModel, holder: CategoryViewHOlder, position: Int) {

        // Example: tapping an unselected category while "all" at index 0 is selected sets the
        // tapped one to true and "all" to false.
        if(catItemAll.edge_category_id != "all"){
            var toggle = catItemAll.isSelected
            catItemAll.isSelected = !toggle
            if (listOfSelectedCategories[0].isSelected){
                listOfSelectedCategories[0].isSelected =false
                changeBackground(listOfSelectedCategories[0],holder,0)
            }
            changeBackground(catItemAll, holder, position)
        } else {
            // Tapping an "all" that is already selected leaves it selected, so a tap never turns
            // "all" off; the other categories are cleared either way.
            if (catItemAll.isSelected == false) {
                catItemAll.isSelected = !catItemAll.isSelected
                changeBackground(catItemAll, holder, 0)
                notifyItemChanged(0)
            }
            unSelectedAllExceptAllCategory()
        }

    }

    private fun unSelectedAllExceptAllCategory() {
        listOfSelectedCategories.forEach {
            if (it.edge_category_id!="all"){
                it.isSelected = false
            }
        }
        // Rebinds from position 1 onward so the cleared rows repaint; index 0 was notified above
        // when it changed.
        notifyItemRangeChanged(1,listOfSelectedCategories.size)
    }


    /**
     * Paints the background at once, then notifyItemChanged triggers a rebind, where
     * onBindViewHolder derives the same background from isSelected.
     */
    private  fun changeBackground(catItem: ImagesCategoryModel, holder: CategoryViewHOlder, position: Int) {
        when{
            catItem.isSelected == true ->{ holder.layout.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.category_selected)) }

            else->{ holder.layout.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.category_unselected))}
        }
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
