/*
 * Serializable gradient settings with every field nullable, so each one can hold null.
 */
package com.data.userdata.ui.views.recycler.model

import kotlinx.serialization.Serializable

@Serializable
data class Gradient(
    val gradientColors: List<String>?,
    val gradientOrientation: Int?,
    val gradientType: String?,
    val gradientShape: String?,
    val gradientCornerRadius: Float?
)
