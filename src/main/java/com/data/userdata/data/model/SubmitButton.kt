/*
 * Describes a submit button's size, spacing, text, colours, corner radius, gradient and error
 * message as one serializable value.
 */
package com.data.userdata.data.model

import com.data.userdata.ui.views.recycler.model.Gradient
import com.data.userdata.ui.views.recycler.model.Margin
import com.data.userdata.ui.views.recycler.model.Padding
import kotlinx.serialization.Serializable

/**
 * Only height, text, textColor and textSize have defaults, so constructor calls must supply every
 * other field, even if only as null.
 */
@Serializable
data class SubmitButton(
    val height: Int? = -2,
    val margin: Margin?,
    val padding: Padding?,
    val text: String? = "Submit",
    val textColor: String? = "FFFFFF",
    val textSize: Int? = 20,
    val radius: Int?,
    val backgroundTint: String?,
    val rippleColor: String?,
    val gradient: Gradient?,
    val errorMessage: String?
)
