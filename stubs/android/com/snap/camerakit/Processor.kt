// Stand-in for the camera-lens SDK's base processor type com.snap.camerakit.Processor (extended by the app's ImageProcessor.kt).
package com.snap.camerakit

interface Processor
