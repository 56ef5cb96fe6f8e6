/*
 * A countdown close button: startTimer shows the whole seconds left, and when it finishes it swaps
 * the text for a close background and makes the text view call the registered listener on click.
 * remainingMillis keeps the time left, so detaching cancels the timer and reattaching starts a new
 * one from that point.
 */
package com.data.userdata.ui.views.customView.view.widgits

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.data.userdata.R

class DataPointsCloseWidget(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val timerTextView: TextView
    private var countDownTimer: CountDownTimer? = null
    /**
     * Captured once after inflation so every startTimer can restore it after an earlier run
     * replaced it with the close background.
     */
    private val timerBackground: Drawable?
    private var remainingMillis = 0L

    fun interface OnWidgetCloseListener {
        fun onClose()

    }

    private var onWidgetCloseListener: OnWidgetCloseListener? = null

    fun setOnWidgetCloseListener(listener: OnWidgetCloseListener) {
        this.onWidgetCloseListener = listener
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.ad_close_widget, this, true)
        timerTextView = findViewById(R.id.counter_text)
        timerBackground = timerTextView.background
    }

    fun startTimer(durationMillis: Long) {
        // Cancelling first and clearing the click keeps a restart from running two timers or
        // leaving close clickable during the new countdown.
        countDownTimer?.cancel()
        timerTextView.setOnClickListener(null)
        timerTextView.background = timerBackground
        remainingMillis = durationMillis

        countDownTimer = object : CountDownTimer(durationMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                // Integer division truncates, so 2999 ms left shows "2".
                val seconds = millisUntilFinished / 1000
                timerTextView.text = seconds.toString()
            }

            override fun onFinish() {
                remainingMillis = 0L
                timerTextView.text = ""
                timerTextView.setBackgroundResource(R.drawable.close_bg_x)
                timerTextView.setOnClickListener {
                    onWidgetCloseListener?.onClose()
                }
            }
        }.apply { start() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null timer with time left means a detach stopped it; after onFinish remainingMillis is
        // 0, so a finished widget is not restarted.
        if (countDownTimer == null && remainingMillis > 0) {
            startTimer(remainingMillis)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (remainingMillis > 0) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }
}
