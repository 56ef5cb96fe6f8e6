/*
 * Status and message both default to null when missing from JSON.
 */
package com.data.userdata.data.model

import kotlinx.serialization.Serializable

@Serializable
data class KtorResponse(
    val status: String? = null,
    val message: String? = null
)
