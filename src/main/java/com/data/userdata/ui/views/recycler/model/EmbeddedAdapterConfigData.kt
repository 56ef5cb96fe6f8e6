/*
 * Serializable settings whose defaults are used when a field is absent from the decoded input.
 */
package com.data.userdata.ui.views.recycler.model

import kotlinx.serialization.Serializable

@Serializable
data class EmbeddedAdapterConfigData(
    val maxSelectable:Int=1,
    val overlayUrl:String?=null,
    val overlayColor:String="40000000",
)
