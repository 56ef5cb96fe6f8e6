/*
 * Implements CommentListener by logging a line whenever onClose is called.
 */
package app.com.brochill.ui.activity

import app.com.brochill.helpers.CommentListener
import app.com.brochill.util.Utils

class StudioCommentListener : CommentListener {
    override fun onClose() {
        Utils.log("onClose")
    }
}
