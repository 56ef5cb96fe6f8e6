package com.data.userdata.ui.views.recycler.model

import androidx.annotation.Keep
import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

/**
 * The base sealed class used in User Data Section
 */
@Keep
@Serializable
sealed class UserDataInputs {

    /**
     * Nullable, but both subclasses default it to false when serialized input omits the field; an
     * explicit null still deserializes as null.
     */
    abstract val isAnswer: Boolean?

    abstract var helperData: HelperDataStatus?

    @Keep
    @Serializable
    class TextView(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
    ) : UserDataInputs()

    /**
     * As a data class, equality covers every field, including mutable helperData, so changing it
     * alters equals and hashCode; TextView compares by identity.
     */
    @Keep
    @Serializable
    data class Animation(
        override val isAnswer: Boolean? = false,
        override var helperData: HelperDataStatus?,
        val url: String?,
        val height: Int? = -2,
        val margin: Margin?,
        val padding: Padding?,
        val repeatCount: Int?,
        val progress: Float?,
        val reverseOnRepeat: Boolean?,
        val speed: Float?,
        val redirection: Redirection?,
    ) : UserDataInputs()

}
