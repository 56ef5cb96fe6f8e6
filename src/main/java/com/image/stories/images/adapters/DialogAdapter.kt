package com.image.stories.images.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.image.stories.R

class DialogAdapter(
    private val mList: List<String>,
    listen: RecyclerDialogClickListener
) : RecyclerView.Adapter<DialogAdapter.ViewHolder>() {



    var clicki = listen



    /**
     * -1 means no row is selected yet.
     */
    var selectedPosition = -1

    var check = false

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflates the item_report_radio view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_report_radio, parent, false)

        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.text.text = mList[position]

        // The checked state is recomputed from selectedPosition on every bind, so a recycled
        // button never keeps a stale check.
        holder.text.isChecked = position == selectedPosition



        // Only a change to checked reports a choice; an unchecked change is ignored.
        holder.text.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked == true) {
                selectedPosition = holder.adapterPosition
                clicki.clickOnItem(holder.text.text.toString(), position)
                check = false
            }


        }
    }



    // return the number of the items in the list
    override fun getItemCount(): Int {

        return mList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {

        // Every position gets its own view type, so a holder is only ever reused for the same
        // position.
        return position
    }

    // Holds the radio button of a list item
    class ViewHolder(ItemView : View) : RecyclerView.ViewHolder(ItemView) {
        val text : RadioButton = ItemView.findViewById(R.id.text12)
    }

    interface RecyclerDialogClickListener {
        fun clickOnItem(data: String, position: Int)
    }

}
