/*
 * Choreographer callback that draws the input bitmap into dstRect on the view model's input
 * surface. It posts itself again after each frame, so it redraws every frame until the surface
 * becomes invalid.
 */
package app.com.brochill.ui.fragments.createvideo

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.Choreographer

import app.com.brochill.util.Utils

class InputSurfaceFrameCallback(
    private val viewModel: CreateVideoNewViewModel,
    private val inputImage: Bitmap,
    private val dstRect: RectF
) : Choreographer.FrameCallback {

    override fun doFrame(frameTimeNanos: Long) {
        if (viewModel.inputSurface.isValid) {
            val canvas = viewModel.inputSurface.lockCanvas(null)
            try {
                canvas.drawBitmap(inputImage, null, dstRect, null)
            } finally {
                // Validity is checked again because the surface can be released while drawing. A
                // failed unlock is only logged.
                if (viewModel.inputSurface.isValid) {
                    try {
                        viewModel.inputSurface.unlockCanvasAndPost(canvas)
                    } catch (e: Exception) {
                        Utils.vlogException("canvas object is not same")
                    }
                }
            }

            // Posting again only inside the validity check is what ends the loop.
            viewModel.choreographer.postFrameCallback(this)
        }
    }
}
