// Stand-in for the camera-lens SDK's image-processor helpers (com.snap.camerakit.ImageProcessors, inputFrom,
// connectOutput) and its processor: PassThroughProcessor applies no effect. A frame input made by inputFrom is backed
// by the caller's detached SurfaceTexture; connecting a TextureView output hands that SurfaceTexture to the view, so
// what is drawn into the input shows in the view unchanged.
package com.snap.camerakit

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import com.snap.camerakit.common.Consumer
import java.io.Closeable

object ImageProcessors {
    fun inputFrom(
        surfaceTexture: SurfaceTexture, width: Int, height: Int, rotationDegrees: Int, facingFront: Boolean,
        horizontalFieldOfView: Float, verticalFieldOfView: Float
    ): ImageProcessor.Input = SurfaceTextureInput(
        surfaceTexture, width, height, rotationDegrees, facingFront, horizontalFieldOfView, verticalFieldOfView
    )
}

fun inputFrom(
    surfaceTexture: SurfaceTexture, width: Int, height: Int, rotationDegrees: Int, facingFront: Boolean,
    horizontalFieldOfView: Float, verticalFieldOfView: Float
): ImageProcessor.Input = ImageProcessors.inputFrom(
    surfaceTexture, width, height, rotationDegrees, facingFront, horizontalFieldOfView, verticalFieldOfView
)

fun ImageProcessor.connectOutput(textureView: TextureView): Closeable =
    connectOutput(TextureViewOutput(textureView))

internal class TextureViewOutput(val textureView: TextureView) : ImageProcessor.Output {
    override val purpose = ImageProcessor.Output.Purpose.PREVIEW
    override fun writeFrame(): ImageProcessor.Output.Frame = object : ImageProcessor.Output.Frame {
        override fun getTimestamp() = System.nanoTime()
        override fun recycle() {}
    }
}

internal class SurfaceTextureInput(
    surfaceTexture: SurfaceTexture,
    private val width: Int,
    private val height: Int,
    private val rotation: Int,
    private val facingFront: Boolean,
    private val hFov: Float,
    private val vFov: Float
) : ImageProcessor.Input.BackedBySurfaceTexture(surfaceTexture) {
    override fun getRotationDegrees() = rotation
    override fun getWidth() = width
    override fun getHeight() = height
    override fun getFacingFront() = facingFront

    override fun subscribeTo(onFrameAvailable: Consumer<ImageProcessor.Input>): Closeable {
        surfaceTexture.setOnFrameAvailableListener { onFrameAvailable.accept(this) }
        return Closeable { surfaceTexture.setOnFrameAvailableListener(null) }
    }

    override fun readFrame(): ImageProcessor.Input.Frame = object : ImageProcessor.Input.Frame {
        override fun getTimestamp() = surfaceTexture.timestamp
        override fun recycle() {}
        override val horizontalFieldOfView = hFov
        override val verticalFieldOfView = vFov
        override val transformationMatrix = FloatArray(16).also { surfaceTexture.getTransformMatrix(it) }
    }

    override fun attachToGlContext(texture2d: Int) = surfaceTexture.attachToGLContext(texture2d)
    override fun detachFromGlContext() = surfaceTexture.detachFromGLContext()
}

internal class PassThroughProcessor : ImageProcessor, Closeable {
    private val main = Handler(Looper.getMainLooper())
    @Volatile var input: ImageProcessor.Input? = null
        private set
    private val inputListeners = mutableListOf<() -> Unit>()

    /** called once an input is connected (at once if one already is) */
    fun onInput(listener: () -> Unit) {
        if (input != null) listener() else inputListeners.add(listener)
    }

    override fun connectInput(input: ImageProcessor.Input): Closeable {
        this.input = input
        inputListeners.toList().forEach { it() }
        inputListeners.clear()
        return Closeable { if (this.input === input) this.input = null }
    }

    /**
     * Here only a TextureView output shows frames, and only if an input was connected before it;
     * the returned Closeable does nothing, so the view keeps showing the input's SurfaceTexture,
     * whereas closing the handle the SDK returns disconnects the output.
     */
    override fun connectOutput(output: ImageProcessor.Output): Closeable {
        val source = input as? ImageProcessor.Input.BackedBySurfaceTexture
        if (output is TextureViewOutput && source != null) {
            main.post {
                // the view draws the input's frames itself; where the platform cannot show them, nothing shows
                runCatching { output.textureView.setSurfaceTexture(source.surfaceTexture) }
            }
        }
        return Closeable { }
    }

    override fun observeRequiredCapabilities(
        onCapabilitiesRequested: Consumer<Set<ImageProcessor.Input.Capability>>
    ): Closeable {
        // Reports an empty set once and never again, whatever lens is applied, whereas the SDK
        // reports the capabilities the applied lens asks for.
        onCapabilitiesRequested.accept(emptySet())
        return Closeable { }
    }

    override fun close() {
        input = null
        inputListeners.clear()
    }
}
