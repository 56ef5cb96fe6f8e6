/*
 * Serializable entry of expected answers, file name and URL; missing isFromFile decodes as true.
 */
package com.data.userdata.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ExitAnimIndividual(
    val expectedAnswer: List<String>?,
    val isFromFile: Boolean = true,
    val fileName: String?,
    val url: String?
)
