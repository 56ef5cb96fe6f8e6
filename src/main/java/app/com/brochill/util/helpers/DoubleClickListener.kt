/*
 * Passes every touch on the view through one GestureDetector and maps its callbacks onto the four
 * abstract hooks. A single tap fires only once the double-tap window has passed with no second
 * tap, so one gesture never fires both.
 */
package app.com.brochill.util.helpers

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import kotlin.math.abs

/**
 * Touch listener that tells a single tap from a double tap, and reports horizontal flings as
 * swipes left or right.
 */
abstract class DoubleClickListener : View.OnTouchListener {
    private var detector: GestureDetector? = null

    abstract fun onDoubleClick()
    abstract fun onSingleClick()
    abstract fun onSwipLeft()
    abstract fun onSwipRight()

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Built on the first touch, which supplies the context, then reused so tap timing carries
        // across events.
        val gestureDetector = detector ?: GestureDetector(view.context, Gestures()).also { detector = it }
        return gestureDetector.onTouchEvent(event)
    }

    private inner class Gestures : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true lets onTouch claim ACTION_DOWN, so the later events of the gesture keep
         * arriving.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleClick()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleClick()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dx = e2.x - start.x
            val dy = e2.y - start.y
            // E.g. dx 150, dy 40, velocityX 300 (pixels, pixels per second) is a right swipe; dx
            // -80 is too short and returns false.
            if (abs(dx) > abs(dy) && abs(dx) > SWIPE_MIN_DISTANCE && abs(velocityX) > SWIPE_MIN_VELOCITY) {
                if (dx > 0) onSwipRight() else onSwipLeft()
                return true
            }
            return false
        }
    }

    companion object {
        private const val SWIPE_MIN_DISTANCE = 100
        private const val SWIPE_MIN_VELOCITY = 100
    }
}
