/*
 * Shows a modal bottom sheet holding a vertical list of numbered rows, one per position.
 * newInstance stores the row count in the arguments bundle under ARG_ITEM_COUNT. onCreateView
 * inflates the data-binding layout into the file-level binding. onViewCreated then reads the count
 * back and gives the list a linear layout and an ItemAdapter. That adapter creates a ViewHolder
 * per row and writes each row's position into its TextView.
 */
package app.com.brochill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.databinding.FragmentStudioMoreOptionListDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

const val ARG_ITEM_COUNT = "item_count"

/**
 * Top-level, so one value serves every instance in this file; onCreateView must set it before
 * onViewCreated reads it.
 */
private lateinit var binding: FragmentStudioMoreOptionListDialogBinding


/**
 *
 * A fragment that shows a list of items as a modal bottom sheet.
 *
 * You can show this modal bottom sheet from your activity like this:
 * <pre>
 * StudioMoreOption.newInstance(30).show(supportFragmentManager, "dialog")
 * </pre>
 */
class StudioMoreOption : BottomSheetDialogFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_studio_more_option_list_dialog, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.moreList.layoutManager = LinearLayoutManager(context)
        // If the arguments are null or lack the key, the count falls back to 3; newInstance(30)
        // gives 30 rows labelled 0 to 29.
        binding.moreList.adapter = ItemAdapter(arguments?.getInt(ARG_ITEM_COUNT, 3) ?: 3)
    }

    /**
     * Inflates one row layout per holder and caches its TextView, so binding needs no repeated
     * lookup.
     */
    private inner class ViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) :
            RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_studio_more_option_list_dialog_item, parent, false)) {
        internal val text: TextView = itemView.findViewById(R.id.text)
    }

    private inner class ItemAdapter internal constructor(private val mItemCount: Int) :
            RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context), parent)
        }



        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each row shows its zero-based position, so the first row reads "0".
            holder.text.text = position.toString()
        }

        override fun getItemCount(): Int {
            return mItemCount
        }
    }

    companion object {

        fun newInstance(itemCount: Int): StudioMoreOption =
                StudioMoreOption().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_ITEM_COUNT, itemCount)
                    }
                }

    }
}
