/*
 * Plain setup values: bearer pair, API and storage base URLs, storage key, error-log flag, default
 * query.
 */
package com.data.userdata.data.model

data class DataPointsInitData(
    val bearer: Pair<String, String>,
    val baseUrlApis: String,
    val baseUrlStorage: String,
    val storageAuthKey: String,
    val postErrorLogs: Boolean,
    val defaultQuery: Map<String, String>
)
