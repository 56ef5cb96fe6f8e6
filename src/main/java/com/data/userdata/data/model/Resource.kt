package com.data.userdata.data.model

/** State of a request: a result, a [NetworkException] failure, or still loading. */

sealed class Resource<out R> {
    data class Success<R>(val result: R) : Resource<R>()
    /**
     * Typed Nothing so, with out R, it fits any Resource<R>.
     */
    data class Failure(val exception: NetworkException) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
}
