/*
 * Function object that forwards each list of answers unchanged to the wrapped callback.
 */
package com.data.userdata.ui.views.recycler.viewHolder

internal class TextListAnswerSetter(
    private val setAnswer: (List<String>) -> Unit
) : (List<String>) -> Unit {

    override fun invoke(answers: List<String>) = setAnswer(answers)
}
