/*
 * Builds a title-less, non-cancellable dialog from a layout whose image button closes it and then
 * runs the supplied callback.
 */
package app.com.brochill.ui.fragments.createvideo

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import app.com.brochill.R

class RewardDialog(context: Context, val dismissCall: () -> Unit) : Dialog(context) {

    init {
        initDialog(this)
    }

    private fun initDialog(dialog: RewardDialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.watermark_removed_layout)
        dialog.setCancelable(false)

        val layoutParams = WindowManager.LayoutParams()
        // Starts from the window's current attributes, so only width and height change when the
        // attributes are reapplied below.
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        val dialogButton: ImageView = dialog.findViewById(R.id.imageView13)
        // Dismisses before calling dismissCall, so the callback runs after the dialog has closed;
        // the back key cannot close it.
        dialogButton.setOnClickListener {
            dialog.dismiss()
            dismissCall()
        }

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window!!.attributes = layoutParams
        dialog.create()
    }
}
