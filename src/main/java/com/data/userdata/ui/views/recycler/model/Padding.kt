/*
 * Serializable set of four nullable edge values, shaped exactly like Margin.
 */
package com.data.userdata.ui.views.recycler.model

import kotlinx.serialization.Serializable

@Serializable
data class Padding(
    val top: Int?,
    val bottom: Int?,
    val start: Int?,
    val end: Int?
)
