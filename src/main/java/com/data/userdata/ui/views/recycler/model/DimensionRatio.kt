/*
 * Holds a width and height ratio as two integers, serializable with kotlinx.serialization.
 */
package com.data.userdata.ui.views.recycler.model

import kotlinx.serialization.Serializable

@Serializable
data class DimensionRatio(val widthRatio: Int, val heightRatio:Int)
