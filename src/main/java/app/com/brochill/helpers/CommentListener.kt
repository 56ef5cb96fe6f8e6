/*
 * Single no-argument callback for telling an implementer that something has closed.
 */
package app.com.brochill.helpers

interface CommentListener {
    fun onClose()
}
