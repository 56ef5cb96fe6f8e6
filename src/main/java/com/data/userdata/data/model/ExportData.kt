/*
 * Pairs a type string with a string-to-string data map, without @Serializable.
 */
package com.data.userdata.data.model

data class ExportData(
    val type: String,
    val data: Map<String, String>
)
