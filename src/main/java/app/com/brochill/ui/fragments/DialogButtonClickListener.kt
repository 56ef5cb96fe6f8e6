package app.com.brochill.ui.fragments

import android.app.Dialog
import android.view.View

/**
 * The button of the video-not-available dialog of VideoDetailsObserver closes it and leaves the screen.
 */
class DialogButtonClickListener(
    private val observer: VideoDetailsObserver,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        observer.fragment.requireActivity().finish()
    }
}
