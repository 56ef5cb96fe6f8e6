/*
 * Checks a text field after each edit and reports the result as the answer: text shorter than
 * minCount sets an error on the holder's field and clears the answer, otherwise the text itself is
 * stored.
 */
package com.data.userdata.ui.views.recycler.viewHolder

import android.text.Editable
import android.text.TextWatcher
import com.data.userdata.ui.views.recycler.model.UserDataInputs
import com.data.userdata.util.Utils

class TextInputWatcher(
    private val minCount: Int?,
    private val holder: UserDataViewHolder.TextInputViewHolder,
    private val setAnswer: (List<String>?) -> Unit,
    private val textInput: UserDataInputs.TextInput
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        val text = Utils.NOE(editable?.toString())
        if (text != null) {
            // With no minimum any text is accepted; with minCount 3, "ab" shows the error and
            // clears the answer, while "abc" clears the error and is stored.
            if (minCount != null) if (text.length >= minCount) {
                holder.binding.outlinedTextField.error = null
                setAnswer(listOf(text))
            } else {
                holder.binding.outlinedTextField.error =
                    Utils.NOE(textInput.minCountError)
                        ?: "Enter at least $minCount characters"
                setAnswer(null)
            } else setAnswer(listOf(text))
        } else setAnswer(null)
    }
}
