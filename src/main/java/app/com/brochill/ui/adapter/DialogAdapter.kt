package app.com.brochill.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R

class DialogAdapter(private val mList: List<String>,listen : RecyclerDialogClickListener)
    : RecyclerView.Adapter<DialogAdapter.ViewHolder>() {
        /**
         * -1 means no row is selected yet.
         */
        var selectedPosition = -1
        var clicki =listen
        var check = false

        interface RecyclerDialogClickListener {
            fun clickOnItem(data: String, position: Int)
        }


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

            // This runs before the new listener is attached, so a change here can still fire the
            // listener left from an earlier bind.
            holder.text.isChecked = position == selectedPosition;

            holder.text.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // The stored selection uses the holder's current adapter position, while the
                    // callback gets the position captured at bind time.
                    selectedPosition = holder.adapterPosition;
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
            // Each position gets its own view type, so a holder is only ever reused for the same
            // row.
            return position
        }
        // Holds the radio button showing the item's text
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val text: RadioButton = view.findViewById(R.id.text12)

        }
    }
