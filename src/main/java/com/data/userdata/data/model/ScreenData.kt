/*
 * Serializable screen description holding launch time, counts, container type and paging values;
 * cancellable is true when absent from the input.
 */
package com.data.userdata.data.model

import com.data.userdata.ui.views.customView.view.ContainerType
import kotlinx.serialization.Serializable

@Serializable
data class ScreenData(
    val name: String,
    val timeToLaunch: Long?,
    val totalCount: Int?,
    val containerType: ContainerType?,
    val cancellable: Boolean = true,
    val start: Int?,
    val offset: Int?,
)
