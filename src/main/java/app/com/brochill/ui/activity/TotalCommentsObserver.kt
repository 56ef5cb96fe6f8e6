/*
 * Logs each new total comment count; a null value is logged as the text "null".
 */
package app.com.brochill.ui.activity

import androidx.lifecycle.Observer

import app.com.brochill.util.Utils

internal object TotalCommentsObserver : Observer<Int?> {
    override fun onChanged(integer: Int?) {
        Utils.log("total comments from StudioDetailActivity: $integer")
    }

}
