/*
 * Swipe listener whose left and right callbacks only write a log line.
 */
package app.com.brochill.ui.activity

import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.SwipeListener

class OneShortSwipeListener : SwipeListener{
    override fun onSwipeLeft() {
        Utils.log("onSwipeLeft.")
    }
    override fun onSwipeRight() {
        Utils.log("onSwipeRight.")
    }
}
