/*
 * Serializable wrapper holding ShownCountExceeded entries under a single data field.
 */
package com.data.userdata.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ShownCountExceededList(val data: List<ShownCountExceeded>)
