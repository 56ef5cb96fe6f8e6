package app.com.brochill.util

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig

internal fun frescoInit(controller: AppController) {
    val builder = ImagePipelineConfig.newBuilder(controller.applicationContext)
        .setMemoryChunkType(1)
        .setImageTranscoderType(1)
    // The experiments builder belongs to the config builder, so the config built below has
    // native code disabled.
    builder.experiment().setNativeCodeDisabled(true)
    val config = builder.build()
    // Uses AppController.mInstance, not the controller argument, so mInstance must already be set.
    Fresco.initialize(AppController.mInstance, config)
}
