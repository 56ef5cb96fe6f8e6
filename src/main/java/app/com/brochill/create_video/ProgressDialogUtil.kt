package app.com.brochill.create_video

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.widget.ProgressBar

/**
 * The spinner shown over the preview while the renderer buffers. One hint at a time; release()
 * takes it down when the screen goes away.
 */
class ProgressDialogUtil {
    fun release() {
        hide()
    }

    companion object {
        private var hint: Dialog? = null

        @JvmStatic
        fun showBufferingHint(activity: Activity?, show: Boolean) {
            if (!show) {
                hide()
                return
            }
            if (activity == null || activity.isFinishing || hint?.isShowing == true) return
            hint = Dialog(activity).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(ProgressBar(activity))
                show()
            }
        }

        private fun hide() {
            hint?.dismiss()
            hint = null
        }
    }
}
