// Stand-in for the camera-lens SDK's base processor type com.belrorix.camerakit.Processor (extended by the app's ImageProcessor.kt).
package com.belrorix.camerakit

interface Processor
