package com.data.userdata.ui.views.recycler.model

import android.widget.ImageView
import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

@Serializable
sealed class UserDataInputs{

    /**
     * Nullable; Image defaults it to false when absent.
     */
    abstract val isAnswer: Boolean?

    abstract var helperData: HelperDataStatus?

    @Serializable
    data class Image(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val url: String?,
        val height: Int? = -2,
        val margin: Margin?,
        val padding: Padding?,
        val scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP,
        val redirection: Redirection?,
        val replaceUiData: ReplaceUiData?,
    ) : UserDataInputs()

}
