/*
 * Models an HTTP request as a sealed set of verbs, each with optional body and headers.
 */
package com.data.userdata.data.remote.api

sealed class ApiMethod{
    data class GET(val body: Any? = null, val params: Map<String,Any>? = null, val headers: Map<String,Any>? = null): ApiMethod()
    /**
     * Only POST carries an upload URI; only GET and DELETE take query params.
     */
    data class POST(val body: Any? = null, val headers: Map<String,Any>? = null, val uploadUri: String? = null): ApiMethod()
    data class DELETE(val body: Any? = null, val params: Map<String,Any>? = null, val headers: Map<String,Any>? = null): ApiMethod()
    data class PATCH(val body: Any? = null, val headers: Map<String,Any>? = null): ApiMethod()
}
