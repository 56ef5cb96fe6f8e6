/*
 * Turns dropdown edits into an answer; only afterTextChanged acts, matching the trimmed text
 * against each helper entry's first answer string.
 */
package com.data.userdata.ui.views.recycler.viewHolder

import android.text.Editable
import android.text.TextWatcher
import com.data.userdata.data.model.IndividualHelperData
import com.data.userdata.data.model.Resource

// Maps the entered text to the matching answer id, or clears the answer when nothing matches.
class DropDownTextWatcher(
    private val helperData: Resource<List<IndividualHelperData>>,
    private val setAnswer: (List<String>?) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(editable: Editable?) {
        val currentText = editable?.trim().toString()
        // helperData must be Resource.Success here or the cast throws; the first match wins, so
        // typing " Red " picks the first entry whose answer[0] is "Red".
        val answerId = (helperData as Resource.Success<List<IndividualHelperData>>).result
            .find { it.answer[0] == currentText }?.answerId
        if (answerId != null) setAnswer(listOf(answerId))
        else setAnswer(null)
    }

}
