/*
 * Sizing options for a layout; gravity defaults to an empty list and weight to 1.
 */
package com.data.userdata.ui.views.recycler.model

data class LayoutManagerParam(val wrapHeight: Boolean?,val  wrapWidth: Boolean?, val gravity: List<String> = listOf(), val weight: Float? = 1f)
