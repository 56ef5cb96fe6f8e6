/*
 * Sample screen for a MotionLayout swipe transition, where a button either sends the layout back
 * to its start state or only logs, depending on whether the layout has moved since creation.
 */
package app.com.brochill.ui.activity

import android.os.Bundle
import android.widget.Button

import androidx.constraintlayout.motion.widget.MotionLayout

import app.com.brochill.R
import app.com.brochill.util.Utils

class DragActivity : CustomBaseActivity() {
    var isCategoryOpen: Boolean = false
    var closeState: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drag)

        // Captured once at creation as the closed reference state, and each click compares the
        // live state against it.
        closeState = findViewById<MotionLayout>(R.id.motionLayout).getCurrentState()
        findViewById<MotionLayout>(R.id.motionLayout).enableTransition(R.id.swipe_trans,true)
        findViewById<Button>(R.id.button5).setOnClickListener {
            var openState = findViewById<MotionLayout>(R.id.motionLayout).getCurrentState()
            if (closeState == null || closeState != openState){
                findViewById<MotionLayout>(R.id.motionLayout).transitionToStart()
                Utils.log("close and call api.")
            } else {
                Utils.log("open edit screen.")
            }
        }
    }
}
