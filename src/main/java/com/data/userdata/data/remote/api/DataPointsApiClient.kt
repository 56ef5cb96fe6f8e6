/*
 * Builds Ktor HTTP clients on the Android engine that send JSON to the configured base URL over
 * HTTPS, with bearer access tokens read from the preference store. When a request is challenged,
 * the Auth plugin calls oauth/refresh with the stored refresh token, retries on I/O failures with
 * growing delays, saves a new access token and otherwise signals logout through config. Every
 * response is logged without its Authorization header, and the call validator turns statuses
 * outside 200 to 299 into NetworkException subtypes.
 */
package com.data.userdata.data.remote.api

import android.util.Log
import com.data.userdata.data.local.config.DataPointsConfigs
import com.data.userdata.data.local.preference.DataPointsPreference
import com.data.userdata.data.model.NetworkException
import com.data.userdata.util.Utils
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json
import java.io.IOException
import kotlin.collections.getOrNull
import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class DataPointsApiClient(
    private val preference: DataPointsPreference,
    private val config: DataPointsConfigs,
    private val baseUrlApi: String,
) {


    /**
     * Shared by every client this instance builds and never reset, so the no-internet toast
     * appears at most once per instance.
     */
    private var alreadyShownWarningToast = false

    /**
     * Each call builds a separate client with its own engine and plugins.
     */
    fun getHttpClient() = HttpClient(Android) {

        install(ContentNegotiation) {
            json(Utils.json)
            // Sets the engine timeouts for the whole client even though it sits inside the
            // content-negotiation block.
            this@HttpClient.engine {
                connectTimeout = TIME_OUT
                socketTimeout = TIME_OUT
            }
        }

        install(Auth) {
            bearer {
                // Tokens are never attached up front; the Authorization header comes from
                // DefaultRequest until a challenge triggers a refresh.
                sendWithoutRequest { false }
                refreshTokens {

                    var retryCount = 0
                    var newTokens: BearerTokens? = null

                    // Only I/O failures loop. Any other outcome, with or without a token, leaves
                    // after one pass.
                    while (retryCount < MAX_RETRY_COUNT) {
                        try {
                            // If Utils.NOE yields null for the stored refresh token, no call is
                            // made and the flow ends in logout.
                            val refreshToken = Utils.NOE(preference.getRefreshToken()) ?: break
                            val refreshTokenInfo: TokenInfo = client.post("oauth/refresh") {
                                // Keeps a rejected refresh call from starting another refresh.
                                markAsRefreshTokenRequest()
                                contentType(ContentType.Application.Json)
                                headers["refreshToken"] = "true"
                                headers["Authorization"] = "Bearer $refreshToken"
                            }.call.body()

                            // Only the first entry of data is read. An empty list or an empty
                            // token still breaks out without retrying, so a successful response
                            // without a usable token leads to logout.
                            val accessToken = refreshTokenInfo.data.getOrNull(0)?.accessToken?.let { Utils.NOE(it) }
                            if (accessToken != null) {
                                newTokens = BearerTokens(
                                    accessToken = accessToken,
                                    refreshToken = refreshToken
                                )
                                // The refresh token is kept as it was; only the access token
                                // changes.
                                preference.saveTokens(
                                    Pair(
                                        accessToken,
                                        refreshToken
                                    )
                                )
                            }
                            break // Success, exit retry loop
                        } catch (e: IOException) {
                            Utils.vlog("Network issue during token refresh: $e", Log.ERROR)

                            if (!alreadyShownWarningToast) {
                                config.showToast("Please turn on your internet")
                                alreadyShownWarningToast = true
                            }

                            // Backoff doubles: after the first failure the wait is 2^1 × 4000 =
                            // 8000 ms, then 16000 ms, then 32000 ms. The third failure ends the
                            // loop with no tokens.
                            retryCount++
                            delay(2.0.pow(retryCount).toLong() * RETRY_DELAY_BASE)
                        } catch (e: Exception) {
                            // Handle any other exceptions
                            Utils.vlog("Exception in refresh token $e", Log.ERROR)
                            // Covers failures such as a body that doesn't decode into TokenInfo,
                            // which retrying would not change.
                            break // Exit on other exceptions
                        }
                    }

                    if (newTokens != null) {
                        Utils.vlog("Auth Tokens Refreshed Successfully")
                    } else {
                        // Every path without new tokens emits logout, including a missing refresh
                        // token and exhausted retries.
                        config.logoutFlow.emit(true)
                    }

                    // Non-null tokens let the plugin resend the challenged request; null leaves
                    // the original response in place.
                    newTokens
                }

            }
        }
        install(ResponseObserver) {
            // Authorization is filtered out so tokens never reach the log; all other request
            // headers are logged.
            onResponse { response ->
                Utils.vlog(
                    "method=${response.request.method.value}, status=${response.status.value}, url=${response.request.url}, ${
                        response.request.headers.entries().filterNot { it.key.equals(HttpHeaders.Authorization, ignoreCase = true) }
                    }",
                    Log.INFO
                )
            }
        }

        install(HttpCallValidator) {
            validateResponse { response ->
                val statusCode = response.status.value
                when (statusCode) {
                    in 200..299 -> return@validateResponse
                    // Treats -1 and 1 as unauthorized alongside 401. For example, 404 falls to the
                    // else branch and 503 matches the server range.
                    HttpStatusCode.Unauthorized.value, -1, 1 -> throw NetworkException.UnAuthorisedException(response.bodyAsText())
                    in 413..599 -> throw NetworkException.ServerException(response.bodyAsText())
                    else -> throw NetworkException.SerializationException(response.bodyAsText())
                }
            }
        }

        install(DefaultRequest) {
            url {
                takeFrom(baseUrlApi)
                protocol = URLProtocol.HTTPS
                // Each default query pair is sent twice, as a URL parameter and as a header of the
                // same name.
                config.defaultQueries.forEach {
                    parameters.append(it.key, it.value)
                    header(it.key, it.value)
                }
            }

            contentType(ContentType.Application.Json)

            if (!headers.contains("refreshToken")) {
                // Reads the access token on every request, so tokens saved by a refresh apply to
                // later calls.
                headers["Authorization"] = "Bearer ${preference.getAccessToken()}"
            }
        }

    }

    companion object {
        private const val RETRY_DELAY_BASE = 4_000L // Base delay for retries
        private const val MAX_RETRY_COUNT = 3 // Maximum retry attempts
        private const val TIME_OUT = 30_000 // Connect and socket timeout in milliseconds
    }

    /**
     * Expected shape of the oauth/refresh response body.
     */
    @Serializable
    private data class TokenInfo(
        val status: String,
        val data: List<AccessToken>
    )

    @Serializable
    private data class AccessToken(
        @SerialName("access_token")
        val accessToken: String,
    )


}
