/*
 * Holds text to add, optional text to remove, and a show flag defaulting to true.
 */
package app.com.brochill.ui.fragments.createvideo

data class AddReplaceRemoveTextData(
    val add:String,
    val remove:String?,
    var show:Boolean=true
)
