/*
 * Adapts the nullable-list answer callback so each image-text list passes straight through.
 */
package com.data.userdata.ui.views.recycler.viewHolder

internal class ImageTextListAnswerSetter(private val setAnswer: (List<String>?) -> Unit) :
    (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        setAnswer(list)
    }
}
