/*
 * Applies a Snap Camera Kit lens to a still image inside a loading dialog and writes the result to
 * a file. The image at path is decoded, fitted into a 1080x1920 input surface at the lens's
 * gravity, and redrawn on every Choreographer frame while the session processes it. When the lens
 * reports its first processed frame, the session's output is connected to the supplied
 * TextureView; after time ms that view's bitmap is captured, cropped back to the image area unless
 * the lens is fullscreen, saved as PNG, and onDismiss reports the outcome. A timer started
 * alongside reports failure if no frame arrives first, and closeSnap tears down the surface,
 * connections and session.
 */
package app.com.brochill.snap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import app.com.brochill.R
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.network.model.video_quiz.CreateVideoLens
import app.com.brochill.util.Utils

import com.airbnb.lottie.LottieAnimationView
import com.snap.camerakit.Session
import com.snap.camerakit.connectOutput
import com.snap.camerakit.inputFrom
import com.snap.camerakit.invoke
import com.snap.camerakit.lenses.LensesComponent
import com.snap.camerakit.lenses.observe
import com.snap.camerakit.lenses.whenHasFirst

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.windowManager

/**
 * Dialog that runs one lens over one image: textureView receives the lens output, path is the
 * source image, file receives the PNG, time is the capture delay in ms, and onDismiss receives
 * exactly one FilterAppliedState per successful or failed run, except when a capture succeeds but
 * compress returns false.
 */
class SnapCameraKit(
    private val textureView: TextureView,
    private val path: String,
    val lensData: CreateVideoLens,
    val file: File,
    val onDismiss: (FilterAppliedState) -> Unit,
    val time: Long
) : DialogFragment() {

    lateinit var rootView: ConstraintLayout
    private lateinit var inputSurface: Surface
    private lateinit var session: Session
    /**
     * Holds the input and output connections so closeSnap can close them, and doubles as the lock
     * that keeps the frame callback from drawing while closeSnap releases the surface or an output
     * is added.
     */
    private val closeOnDestroy = mutableListOf<Closeable>()
    private val choreographer = Choreographer.getInstance()
    private lateinit var inputSurfaceUpdateCallback: Choreographer.FrameCallback
    /**
     * Used as both the horizontal and vertical field of view of the input.
     */
    private val DEFAULT_IMAGE_INPUT_FIELD_OF_VIEW = 50f
    lateinit var inputImage: Bitmap
    lateinit var previewTextureView: TextureView

    /**
     * Set when the first lens frame is processed; the timeout coroutine checks it to decide
     * whether to report failure.
     */
    var filterCompletedWithoutFailing = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.vlog("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Utils.vlog("onCreateView")
        return inflater.inflate(R.layout.snap_camera_kit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utils.vlog("onViewCreated")
        val lottie = requireView().findViewById<LottieAnimationView>(R.id.lottie)
        val title = requireView().findViewById<TextView>(R.id.text1)
        val subTitle = requireView().findViewById<TextView>(R.id.text2)
        // Screen width drives the dialog card width, set to 65% of it.
        val displayMetrics = DisplayMetrics().also { requireContext().windowManager.defaultDisplay.getMetrics(it) }
        val width = displayMetrics.widthPixels
        rootView = view.findViewById(R.id.root_view_snap)
        rootView.layoutParams.width = (width * .65).toInt()
        val window = dialog!!.window!!
        val layoutParams = window.attributes
        layoutParams.dimAmount = 0.4f
        dialog?.window?.attributes = layoutParams
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Uses a remote Lottie animation when a URL is configured, otherwise the bundled one;
        // blank texts fall back to fixed defaults.
        val loaderData = Utils.filterLoaderData(LoaderType.LENSES)
        if (loaderData.url.isNotEmpty()) {
            lottie.setAnimationFromUrl(loaderData.url)
        } else {
            lottie.setAnimation(R.raw.apply_filter)
        }
        title.text = loaderData.text.ifBlank { "Please wait a moment!" }
        subTitle.text = loaderData.text_1.ifBlank { "Applying filter..." }

        // Gives up if the lens has not produced a frame within the allowed time
        GlobalScope.launch {
            // Once failure_time ms pass without a processed frame, failure is reported, resources
            // are released, then the dialog is dismissed, in that order.
            delay(lensData.lens.failure_time)
            if (!filterCompletedWithoutFailing) {
                onDismiss.invoke(FilterAppliedState.FILTED_FAILED)
                closeSnap()
                dismiss()
            }
        }
        val lenseId = lensData.lens.lense_id.toString()
        val groupId = lensData.lens.group_id.toString()
        val sessionPriv = Session(requireContext())
        // Looks the lens up by id and group and applies only the first match; if nothing is found
        // no frame is ever processed and the timeout path reports failure.
        sessionPriv.lenses.repository.get(LensesComponent.Repository.QueryCriteria.ById(lenseId, groupId)) { result ->
            result.whenHasFirst { lens ->
                sessionPriv.lenses.processor.apply(lens)
            }
        }
        session = sessionPriv
        Utils.vlog("path $path")
        // Fixed portrait input size; all placement and cropping below is measured in this
        // 1080x1920 space.
        val size = Size(1080, 1920)
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(size.width, size.height)
        // Detached so the texture is not bound to a GL context here and the session can attach it
        // to its own.
        surfaceTexture.detachFromGLContext()
        // Input frame descriptor with rotation 0 and the facing flag false, using the same field
        // of view on both axes.
        val inputImageFrameDescriptor = inputFrom(
            surfaceTexture,
            size.width,
            size.height,
            0,
            false,
            DEFAULT_IMAGE_INPUT_FIELD_OF_VIEW,
            DEFAULT_IMAGE_INPUT_FIELD_OF_VIEW
        )
        closeOnDestroy.add(session.processor.connectInput(inputImageFrameDescriptor))
        // Surface over the same texture, so drawing into it feeds frames to the session input.
        inputSurface = Surface(surfaceTexture)
        inputImage = BitmapFactory.decodeFile(path)
        previewTextureView = textureView
        val scallWidth = size.width.toFloat()
        val scallHeight = size.height.toFloat()
        // Fits the image inside 1080x1920 keeping its aspect ratio. Example: a 540x720 image gives
        // min(2.0, 2.67) = 2, so it is drawn at 1080x1440.
        val scale =
            min(size.width.toFloat() / inputImage.width, size.height.toFloat() / inputImage.height)
        val scaledWidth = inputImage.width * scale
        val scaledHeight = inputImage.height * scale
        // Places the scaled image by gravity; the same rect is used for drawing and later for
        // cropping the output. Example: 1080x1440 with MIDDLE_CENTER gives (0, 240, 1080, 1680).
        val dstRect = when (lensData.lens.gravity) {
            SnapCanvasGravity.TOP_START -> {
                RectF(0f, 0f, scaledWidth, scaledHeight)
            }
            SnapCanvasGravity.TOP_CENTER -> {
                RectF(
                    (scallWidth - scaledWidth) / 2,
                    0f,
                    (scaledWidth + scallWidth) / 2,
                    scaledHeight
                )
            }
            SnapCanvasGravity.TOP_END -> {
                RectF(scallWidth - scaledWidth, 0f, scallWidth, scaledHeight)
            }
            SnapCanvasGravity.BOTTOM_START -> {
                RectF(
                    0f,
                    scallHeight - scaledHeight,
                    scaledWidth,
                    scallHeight
                )
            }
            SnapCanvasGravity.BOTTOM_CENTER -> {
                RectF(
                    (scallWidth - scaledWidth) / 2,
                    scallHeight - scaledHeight,
                    (scaledWidth + scallWidth) / 2,
                    scallHeight
                )
            }
            SnapCanvasGravity.BOTTOM_END -> {
                RectF(
                    scallWidth - scaledWidth,
                    scallHeight - scaledHeight,
                    scallWidth,
                    scallHeight
                )
            }
            SnapCanvasGravity.MIDDLE_START -> {
                RectF(
                    0f,
                    (scallHeight - scaledHeight) / 2,
                    scaledWidth,
                    (scaledHeight + scallHeight) / 2
                )
            }
            SnapCanvasGravity.MIDDLE_CENTER -> {
                RectF(
                    (scallWidth - scaledWidth) / 2,
                    (scallHeight - scaledHeight) / 2,
                    (scaledWidth + scallWidth) / 2,
                    (scaledHeight + scallHeight) / 2
                )
            }
            SnapCanvasGravity.MIDDLE_END -> {
                RectF(
                    scallWidth - scaledWidth,
                    (scallHeight - scaledHeight) / 2,
                    scallWidth,
                    (scaledHeight + scallHeight) / 2
                )
            }
        }
        // Only FirstFrameProcessed does work; Applied and Idle are just logged.
        sessionPriv.lenses.processor.observe { event ->
            when (event) {
                is LensesComponent.Processor.Event.Applied -> {
                    Utils.vlog("Applied")
                }
                is LensesComponent.Processor.Event.FirstFrameProcessed -> {
                    Utils.vlog("FirstFrameProcessed")
                    // Set before anything else so the timeout coroutine no longer treats the run
                    // as failed.
                    filterCompletedWithoutFailing = true
                    // Added under the lock because closeSnap may be iterating the list from
                    // another thread.
                    synchronized(closeOnDestroy) {
                    closeOnDestroy.add(
                        sessionPriv.processor.connectOutput(
                            previewTextureView
                        )
                    )
                    }
                    // Waits for the lens to render, then saves the preview (cropped to the image unless fullscreen)
                    GlobalScope.launch(Dispatchers.IO) {
                        // Gives the lens time ms to render before the preview is read.
                        delay(time)
                        val bitmap = previewTextureView.bitmap
                        // Tears down the session right after the preview bitmap is read, so the
                        // output stops before the file is written.
                        closeSnap()
                        if (bitmap != null) {
                            val fos = FileOutputStream(file)
                            val compress = fos.use {
                                // When not fullscreen, crops the view to the image's rect and
                                // rescales it to the source image size. wRatio is the view width
                                // over 1080 and is applied to both axes. Example: a 540-wide
                                // capture gives 0.5, so (0, 240, 1080, 1680) becomes x 0, y 120,
                                // 540x720, scaled to the original 540x720.
                                if (lensData.lens.isFullscreen == 0) {
                                    val wRatio = bitmap.width / scallWidth
                                    Bitmap.createScaledBitmap(
                                        Bitmap.createBitmap(
                                            bitmap,
                                            (dstRect.left * wRatio).toInt(),
                                            (dstRect.top * wRatio).toInt(),
                                            ((dstRect.right - dstRect.left) * wRatio).toInt(),
                                            ((dstRect.bottom - dstRect.top) * wRatio).toInt()
                                        ), inputImage.width, inputImage.height, false
                                    ).compress(
                                        Bitmap.CompressFormat.PNG,
                                        100,
                                        fos
                                    )
                                } else {
                                    // Fullscreen lenses keep the whole frame, scaled to 1080x1920.
                                    Bitmap.createScaledBitmap(
                                        bitmap, scallWidth.toInt(),
                                        scallHeight.toInt(), false
                                    ).compress(
                                        Bitmap.CompressFormat.PNG,
                                        100,
                                        fos
                                    )
                                }
                            }
                            // FILTER_APPLIED is reported only when PNG encoding succeeded;
                            // otherwise FILTER_NOT_APPLIED.
                            if (compress) {
                                fos.flush()
                                fos.close()
                                onDismiss.invoke(FilterAppliedState.FILTER_APPLIED)
                            } else {
                                onDismiss.invoke(FilterAppliedState.FILTER_NOT_APPLIED)
                            }
                        }
                        if (bitmap == null) {
                            onDismiss.invoke(FilterAppliedState.FILTER_NOT_APPLIED)
                        }
                        // Dismisses on every path once the result has been reported.
                        dismiss()
                    }
                }
                is LensesComponent.Processor.Event.Idle -> {
                    Utils.vlog("Idle")
                }
            }
        }
        // Redraws the input image onto the camera input surface on every frame
        inputSurfaceUpdateCallback = object : Choreographer.FrameCallback {
            // Draws the image into the input surface and reposts itself only while the surface is
            // valid, so releasing the surface in closeSnap ends the loop. The lock keeps the
            // surface from being released between the validity check and unlockCanvasAndPost.
            override fun doFrame(frameTimeNanos: Long) {
                synchronized(closeOnDestroy) {
                if (inputSurface.isValid) {
                    val canvas = inputSurface.lockCanvas(null)
                    try {
                        canvas.drawBitmap(
                            inputImage,
                            null,
                            dstRect,
                            null
                        )
                    } finally {
                        if (inputSurface.isValid) {
                            inputSurface.unlockCanvasAndPost(canvas)
                        }
                    }
                    choreographer.postFrameCallback(this)
                }
                }
            }
        }
    }

    /**
     * Releases the input surface and closes every connection under the lock, then closes the
     * session; each lateinit check lets it run before those fields are set.
     */
    fun closeSnap() {
        synchronized(closeOnDestroy) {
        if (this::inputSurface.isInitialized) {
            inputSurface.release()
        }
        closeOnDestroy.forEach { it.close() }
        }
        if (this::session.isInitialized)
            session.close()
    }

    override fun onResume() {
        super.onResume()
        // Starts the redraw loop; it runs until the surface is released or onPause removes it.
        choreographer.postFrameCallback(inputSurfaceUpdateCallback)
    }

    override fun onPause() {
        super.onPause()
        // Stops the redraw loop while paused; the check covers a pause before onViewCreated set
        // the callback.
        if (this::inputSurfaceUpdateCallback.isInitialized)
            choreographer.removeFrameCallback(inputSurfaceUpdateCallback)
    }
}
