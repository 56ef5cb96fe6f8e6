package com.data.userdata.data.remote.api

import com.data.userdata.data.model.NetworkException
import com.data.userdata.util.Utils
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLProtocol
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json

/**
 *  Client class which will be used to create client object for specific apis
 */
internal class DataPointsImagesClient(
    private val baseUrlStorage: String,
    val storageAuthorizationKey: String,
) {
    /**
     *  This function will be called to get an instance of ktor client
     */
    fun getHttpStorageClient() =
        HttpClient(Android) {
            install(ContentNegotiation) {
                json(Utils.json)
                // Although nested in the ContentNegotiation block, this still sets the timeouts of
                // the outer Android engine; both are TIME_OUT, 60000 ms or 60 s.
                this@HttpClient.engine {
                    connectTimeout = TIME_OUT
                    socketTimeout = TIME_OUT
                }
            }
            install(ResponseObserver) {
                onResponse { response ->
                    // the authorization header is left out so the key never reaches the log
                    val loggedHeaders = response.request.headers.entries()
                        .filterNot { it.key.equals(AUTH_HEADER, ignoreCase = true) }
                    Utils.vlog(
                        "method=${response.request.method.value}, status=${response.status.value}" + ", url=${response.request.url}, $loggedHeaders",
                        4,
                    )
                }
            }
            // HttpCallValidator -> This interceptor will be called before mapping to any specific
            // model class response, So passing custom exception
            // once caught into viewModels we can know exact cause of Exception
            install(HttpCallValidator) {
                validateResponse {
                    // Status mapping: 2xx passes, 401 is unauthorised, 413 to 599 (e.g. 429, 503)
                    // is a server error, and every other code, such as 302, 400 or 404, becomes
                    // SerializationException.
                    when (it.status.value) {
                        in 200..299 -> return@validateResponse
                        // 401 lies below 413, so it needs its own branch; in every failing branch
                        // the response body text becomes the exception message.
                        HttpStatusCode.Unauthorized.value -> throw NetworkException.UnAuthorisedException(
                            it.bodyAsText(),
                        )

                        in 413..599 -> throw NetworkException.ServerException(it.bodyAsText())
                        else -> throw NetworkException.SerializationException(it.bodyAsText())
                    }
                }
            }
            // Every request starts from baseUrlStorage, and the scheme is forced to HTTPS even
            // when the base URL says http.
            install(DefaultRequest) {
                url {
                    takeFrom(baseUrlStorage)
                    protocol = URLProtocol.HTTPS
                }
                // passing header with every request which will be set by developer
                header(AUTH_HEADER, storageAuthorizationKey)
            }
        }

    companion object {
        private const val TIME_OUT = 60000
        /**
         * The same name is sent on every request and compared case-insensitively when filtered out
         * of the log.
         */
        private const val AUTH_HEADER = "X-Authorization"
        private const val TAG_KTOR_LOGGER = "data_points_ktor:"
    }
}
