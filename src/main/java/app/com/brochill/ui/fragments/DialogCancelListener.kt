package app.com.brochill.ui.fragments

import android.content.DialogInterface

/**
 * Cancelling the video-not-available dialog of VideoDetailsObserver leaves the screen.
 */
class DialogCancelListener(private val observer: VideoDetailsObserver) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        observer.fragment.requireActivity().finish()
    }
}
