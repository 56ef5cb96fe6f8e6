package app.com.brochill.ui.fragments

import android.view.View

/**
 * The retry action of VideoDetailsObserver's Snackbar loads the video details again.
 */
class RetryClickListener(private val observer: VideoDetailsObserver) : View.OnClickListener {
    override fun onClick(v: View?) {
        observer.fragment.loadVideoDetails()
    }
}
