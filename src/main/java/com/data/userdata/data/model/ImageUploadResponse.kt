/*
 * Serializable reply carrying a message, a status and a list of IndividualImageResponse entries.
 */
package com.data.userdata.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageUploadResponse(
    val message: String,
    val status: String,
    val data: List<IndividualImageResponse>
)
