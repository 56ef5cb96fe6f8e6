/*
 * Handles the closing of image comments by only logging it, with no state changed.
 */
package app.com.brochill.ui.activity

import app.com.brochill.helpers.CommentListener
import app.com.brochill.util.Utils

class ImageCommentsCloseListener: CommentListener {
    override fun onClose() {
        Utils.log("onClose comments in Dashboard")
    }
}
