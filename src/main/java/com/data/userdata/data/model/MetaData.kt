/*
 * Holds one post URL, timing offsets, a display container type, screen data and optional earlier
 * answer keys as a serializable record.
 */
package com.data.userdata.data.model

import com.data.userdata.ui.views.customView.view.ContainerType
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, containerType may be absent from input, but the nullable fields have
 * no default and must still appear.
 */
@Serializable
data class MetaData(
    val postUrl: String?,
    val questionOffsetTime:Long?,
    val appSessionOffset: Int?,
    val containerType: ContainerType = ContainerType.BOTTOM_SHEET,
    val screensData: List<ScreenData>,
    val oldAnswersKey: List<String>?,
)
