package com.data.userdata.data.model

/** Failures of the data-points API calls; the Ktor clients throw these and the data source maps them to [Resource.Failure]. */
sealed class NetworkException(override val message: String) : Exception(message) {
    class NoInternetConnection(message: String) : NetworkException(message)
    class ServerException(message: String) : NetworkException(message)
    class UnAuthorisedException(message: String) : NetworkException(message)
    class SerializationException(message: String = "Unable to read the server response") : NetworkException(message)
    class UnKnownException : NetworkException("Something went wrong")
}
