/*
 * Defines the contract for a processor that takes frames from connected inputs and writes them to
 * connected outputs. An Input reports size, rotation and facing, and notifies a subscriber when a
 * frame can be read with readFrame. Attach and detach bind the Input to a GL texture. An Output
 * hands out frames to write and declares its Purpose. Connecting either side returns a Closeable
 * for that connection, and errors surface as Failure.
 */
package com.snap.camerakit

import android.graphics.Color
import android.graphics.SurfaceTexture
import android.view.Surface
import com.snap.camerakit.common.Consumer
import java.io.Closeable

interface ImageProcessor : Processor {

    interface Input {

        interface Frame {
            fun getTimestamp(): Long
            fun recycle()
            val horizontalFieldOfView: Float
            val verticalFieldOfView: Float
            val transformationMatrix: FloatArray
        }

        sealed class Option {
            /**
             * The private constructor means Crop can only be subclassed inside its own
             * declaration, so Center is its only kind.
             */
            sealed class Crop private constructor() : Option() {

                class Center(
                    val aspectRatioNumerator: Int, val aspectRatioDenominator: Int
                ) : Crop() {
                    init {
                        // Both terms must be positive: Center(16, 9) is accepted, while Center(0,
                        // 9) throws IllegalArgumentException.
                        require(aspectRatioNumerator > 0 && aspectRatioDenominator > 0) {
                            "Invalid aspect ratio $aspectRatioNumerator/$aspectRatioDenominator."
                        }
                    }

                    /**
                     * The exact class and both terms must match, and ratios are not reduced, so
                     * Center(16, 9) differs from Center(32, 18).
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (javaClass != other?.javaClass) return false
                        other as Center
                        if (aspectRatioNumerator != other.aspectRatioNumerator) return false
                        return aspectRatioDenominator == other.aspectRatioDenominator
                    }

                    override fun hashCode(): Int {
                        // Example: Center(16, 9) hashes to 16 * 31 + 9 = 505.
                        return aspectRatioNumerator * 31 + aspectRatioDenominator
                    }

                    override fun toString(): String {
                        return "Input.Option.Crop.Center(aspectRatio=$aspectRatioNumerator/$aspectRatioDenominator)"
                    }
                }
            }

            /**
             * Mirroring options carry no data, so each is a single shared object.
             */
            object MirrorFramesVertically : Option()
            object MirrorFramesHorizontally : Option()
        }

        interface Pausable : Input, Closeable {
            fun pause()
            fun resume()
        }

        abstract class BackedBySurfaceTexture(val surfaceTexture: SurfaceTexture) : Input

        enum class Capability {
            SURFACE_TRACKING
        }

        companion object
        fun getRotationDegrees(): Int
        fun getWidth(): Int
        fun getHeight(): Int
        fun getFacingFront(): Boolean
        /**
         * The consumer is handed an Input to read from when a frame becomes available.
         */
        fun subscribeTo(onFrameAvailable: Consumer<Input>): Closeable
        fun readFrame(): Frame
        fun attachToGlContext(texture2d: Int)
        fun detachFromGlContext()
    }

    interface Output {

        interface Frame {
            fun getTimestamp(): Long
            fun recycle()
        }

        enum class Purpose {
            PREVIEW, RECORDING, SNAPSHOT
        }

        sealed class Option {
            object IgnoreDeviceRotation : Option()

            class ClearOnDisconnect @JvmOverloads constructor(val color: Int = Color.BLACK) : Option() {

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (javaClass != other?.javaClass) return false
                    other as ClearOnDisconnect
                    return color == other.color
                }

                override fun hashCode(): Int {
                    return color
                }

                override fun toString(): String {
                    return "ClearOnDisconnect(color=$color)"
                }
            }
        }

        /**
         * Surface-backed outputs fix their purpose when constructed.
         */
        abstract class BackedBySurface(val surface: Surface, override val purpose: Purpose) : Output

        abstract class BackedBySurfaceTexture(
            val surfaceTexture: SurfaceTexture, override val purpose: Purpose
        ) : Output

        companion object
        fun writeFrame(): Frame
        val purpose: Purpose
        // Int.MIN_VALUE means no rotation has been specified
        fun getRotationDegrees(): Int {
            return Int.MIN_VALUE
        }
    }

    fun connectInput(input: Input): Closeable
    /**
     * By default the options are dropped and the single-argument overload is used, so crop and
     * mirroring take effect only where an implementation overrides this.
     */
    fun connectInput(input: Input, options: Set<Input.Option>): Closeable {
        return connectInput(input)
    }

    fun connectOutput(output: Output): Closeable
    /**
     * Output options are likewise ignored unless overridden.
     */
    fun connectOutput(output: Output, options: Set<Output.Option>): Closeable {
        return connectOutput(output)
    }

    /**
     * The consumer receives the set of input capabilities, such as SURFACE_TRACKING, that are
     * being requested.
     */
    fun observeRequiredCapabilities(onCapabilitiesRequested: Consumer<Set<Input.Capability>>): Closeable

    /**
     * The private constructor leaves Graphics as the only subtype, and both message and cause may
     * be null.
     */
    sealed class Failure private constructor(message: String?, cause: Throwable?) : RuntimeException(message, cause) {

        class Graphics constructor(message: String? = null, cause: Throwable? = null) : Failure(message, cause)
    }
}
