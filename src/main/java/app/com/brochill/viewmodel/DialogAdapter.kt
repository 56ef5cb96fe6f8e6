package app.com.brochill.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R

class DialogAdapter(private val mList: List<String>,listen: RecyclerDialogClickListener) :
    RecyclerView.Adapter<DialogAdapter.ViewHolder>() {

    //checking if any value was clicked by user
    var check : Boolean = false

    var clicki = listen

    //creating a stored value of selectedPosition
    var selectedPosition = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflates the item_report_radio view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_report_radio, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = mList[position]
        // Restores the checked state on every bind; only the row at selectedPosition shows
        // checked, and -1 leaves all unchecked.
        holder.text.isChecked = position == selectedPosition
        // Only a change to checked reports a selection; unchecking is ignored. selectedPosition
        // takes the holder's current position, while the callback gets the one captured at bind
        // time.
        holder.text.setOnCheckedChangeListener { buttonView, isChecked ->

            // checking if the value clicked is true
            if (isChecked){
                // getting the position of the value clicked
                selectedPosition  = holder.adapterPosition
                //interface function call to get the data of selected item in activity
                clicki.clickOnItem(holder.text.text.toString(), position)
                // resetting check once a value is selected
                check = false

            }
        }

    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a holder is only ever reused for the same row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the radio button showing the item text
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val text: RadioButton = ItemView.findViewById(R.id.text12)
    }

    //interface used as a call back for the selected item
    interface RecyclerDialogClickListener{
        fun clickOnItem(data: String, position: Int)
    }
}
