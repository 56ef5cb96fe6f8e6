/*
 * When run, shows a fixed percent in the rendering dialog's text and progress bar.
 */
package app.com.brochill.ui.fragments.createvideo

class ProgressUpdateTask(
    private val fragment: CreateVideoNewFragment,
    private val percent: Int
): Runnable {

    override fun run() {
        fragment.renderingDialog.rdBinding.percent.text = percent.toString()
        fragment.renderingDialog.rdBinding.progress.progress = percent
    }
}
