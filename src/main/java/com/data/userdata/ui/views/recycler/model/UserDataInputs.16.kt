package com.data.userdata.ui.views.recycler.model

import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

@Serializable
sealed class UserDataInputs {

    // Text list input: the answer flag, the helper data status and the adapter, config and text UI data.
    @Serializable
    data class TextList(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val adapterData: EmbeddedAdapterData,
        val configData: EmbeddedAdapterConfigData,
        val textUi: EmbeddedDataInputs.EmbeddedText
    ) : UserDataInputs()
}
