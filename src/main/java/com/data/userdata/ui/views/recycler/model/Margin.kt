/*
 * Serializable holder of four nullable edge offsets; any side may be absent.
 */
package com.data.userdata.ui.views.recycler.model

import kotlinx.serialization.Serializable

@Serializable
data class Margin(
    val top: Int?,
    val bottom: Int?,
    val start: Int?,
    val end: Int?
)
