// Stand-in for the camera-lens SDK's callback type com.snap.camerakit.common.Consumer (used by the app's ImageProcessor.kt).
package com.snap.camerakit.common

fun interface Consumer<T> {
    fun accept(value: T)
}
