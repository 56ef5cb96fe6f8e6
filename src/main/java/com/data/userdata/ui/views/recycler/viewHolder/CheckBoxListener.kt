/*
 * Hands a checkbox's check-change events to the shared handler in
 * UserDataViewHolder.CheckBoxViewHolder, along with the resource, box, option index, id set and
 * answer callback it was built with.
 */
package com.data.userdata.ui.views.recycler.viewHolder

import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import com.data.userdata.data.model.Resource
import com.google.android.material.checkbox.MaterialCheckBox

internal class CheckBoxListener(
    private val resource: Resource<*>,
    private val box: MaterialCheckBox,
    private val index: Int,
    private val set: MutableSet<String>,
    private val activity: FragmentActivity,
    private val function: (Boolean) -> Unit,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        // Every event gets the same mutable set, so any change the handler makes to it carries
        // over to later events.
        UserDataViewHolder.CheckBoxViewHolder.handleCheckedChange(
            resource,
            box,
            index,
            set,
            activity,
            function,
            compoundButton,
            b
        )
    }
}
