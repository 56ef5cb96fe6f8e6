package com.data.userdata.ui.views.recycler.model

import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

@Serializable
sealed class UserDataInputs {

    /**
     * Declared var, so subclasses must override it as var.
     */
    abstract var helperData: HelperDataStatus?
    abstract val isAnswer: Boolean?

    @Serializable
    data class ImageTextList(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val adapterData: EmbeddedAdapterData,
        val configData: EmbeddedAdapterConfigData,
        val imageTextUi: EmbeddedDataInputs.EmbeddedImageText
    ) : UserDataInputs()

}
