/*
 * Serializable holder for an optional export type and string map; openWeb defaults to true.
 */
package com.data.userdata.ui.views.recycler.model

import kotlinx.serialization.Serializable

@Serializable
data class Redirection (
    val openWeb: Boolean = true,
    val exportType: String?,
    val exportData: Map<String, String>?
)
