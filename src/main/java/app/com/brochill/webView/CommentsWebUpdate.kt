/*
 * Single callback contract: implementers supply reloadWebPage, which takes no arguments and
 * returns nothing.
 */
package app.com.brochill.webView

interface CommentsWebUpdate {
    fun reloadWebPage()
}
