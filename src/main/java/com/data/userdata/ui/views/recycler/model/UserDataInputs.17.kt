package com.data.userdata.ui.views.recycler.model

import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

@Serializable
sealed class UserDataInputs {

    @Serializable
    data class ImageList(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val adapterData: EmbeddedAdapterData,
        val configData: EmbeddedAdapterConfigData,
        val imageUi: EmbeddedDataInputs.EmbeddedImage,
    ) : UserDataInputs()
}
