package app.com.brochill.util

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig

internal fun frescoInit(controller: AppController) {
    val config = ImagePipelineConfig.newBuilder(controller.applicationContext)
        .setMemoryChunkType(1)
        .setImageTranscoderType(1)
        .experiment()
        .setNativeCodeDisabled(true)
        .build()
    // Uses AppController.mInstance, not the controller argument, so mInstance must already be set.
    Fresco.initialize(AppController.mInstance, config)
}
