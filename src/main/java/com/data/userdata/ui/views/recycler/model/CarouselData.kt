/*
 * Serializable item holding a url and an optional text.
 */
package com.data.userdata.ui.views.recycler.model

import kotlinx.serialization.Serializable

@Serializable
data class CarouselData(val url: String, val text: String?)
