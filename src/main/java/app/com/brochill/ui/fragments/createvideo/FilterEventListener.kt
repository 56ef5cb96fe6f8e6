/*
 * Reacts to lens processor events, and only FirstFrameProcessed does any work. On that event it
 * starts an IO coroutine in the view model scope. The coroutine connects the processor output to
 * the texture view and waits a delay set by the lens. It then takes the rendered frame as a bitmap
 * and closes the Snap session. Finally it either passes the frame to the view model's output
 * processing or falls back to the unfiltered images. A shared flag on the view model decides which
 * delay is used.
 */
package app.com.brochill.ui.fragments.createvideo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.TextureView

import app.com.brochill.util.Utils

import com.snap.camerakit.Session
import com.snap.camerakit.connectOutput
import com.snap.camerakit.lenses.LensesComponent

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FilterEventListener(
    private val viewModel: CreateVideoNewViewModel,
    private val session: Session,
    private val texture: TextureView,
    private val data: ApplyFilterData,
    private val imgWidth: Float,
    private val imgHeight: Float,
    private val canvasWidth: Float,
    private val canvasHeight: Float,
    private val dstRect: RectF,
    private val inputImage: Bitmap,
    private val context: Context
) {
    operator fun invoke(event: LensesComponent.Processor.Event) {
        when (event) {
            is LensesComponent.Processor.Event.Applied -> {}
            LensesComponent.Processor.Event.Idle -> {}
            is LensesComponent.Processor.Event.FirstFrameProcessed -> {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    Utils.vlogException("FirstFrameProcessed")
                    // The connection handle returned by connectOutput goes into the view model's
                    // closeOnDestroy collection, not into a local variable.
                    viewModel.closeOnDestroy.add(
                        session.processor.connectOutput(
                            texture
                        )
                    )
                    // The first run waits start_time and later runs wait repeated_time. Both
                    // values are converted to Long and read by delay as milliseconds.
                    if (viewModel.isSnapFirstTime) {
                        delay((data.lensData.start_time).toLong())
                    } else {
                        delay((data.lensData.repeated_time).toLong())
                    }

                    // The flag is cleared after the wait, so later events take the repeated_time
                    // branch unless something resets it.
                    viewModel.isSnapFirstTime = false
                    // The frame must be read before the session is closed. TextureView.getBitmap
                    // returns null when the texture is not available, which leads to the fallback
                    // branch.
                    val bitmap = texture.bitmap

                    viewModel.closeSnap(session)
                    if (bitmap != null) {

                        viewModel.processCameraKitOutput(
                            bitmap,
                            SnapMetrics(
                                imgWidth, imgHeight, canvasWidth, canvasHeight
                            ),
                            data.uriList,
                            data.lensData,
                            dstRect,
                            inputImage,
                            context,
                            data.aeAsset,
                            position = data.snapPosition,
                        )

                    } else {

                        viewModel.populateImagesInAeAsset(
                            data.uriList,
                            context,
                            aeAsset = data.aeAsset
                        )
                    }
                }
            }
        }
    }
}
