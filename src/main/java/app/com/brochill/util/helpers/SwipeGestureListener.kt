/*
 * Turns a horizontal drag on a view into left or right swipe callbacks by saving x on touch-down
 * and comparing it with x on touch-up. Vertical movement is ignored.
 */
package app.com.brochill.util.helpers

import android.view.MotionEvent
import android.view.View

class SwipeGestureListener(
    private val listener: SwipeListener,
    private val minDistance: Int = DEFAULT_SWIPE_MIN_DISTANCE
) : View.OnTouchListener {
    private var anchorX: Float = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Every action is consumed, so the view never gets its default touch handling, such as
        // clicks.
        return when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                anchorX = event.x
                true
            }
            MotionEvent.ACTION_UP -> {
                // The threshold is strict: with 200, a down at 400 and an up at 150 gives 250 and
                // a left swipe, while a move of exactly 200 fires nothing.
                if (Math.abs(event.x - anchorX) > minDistance) {
                    if (event.x > anchorX) {
                        listener.onSwipeRight()
                    } else {
                        listener.onSwipeLeft()
                    }
                }
                true
            }
            else -> {
                // Other actions, such as MOVE and CANCEL, are consumed without further handling.
                true
            }
        }
    }

    companion object {
        const val DEFAULT_SWIPE_MIN_DISTANCE = 200
    }
}
