package com.data.userdata.data.remote.dataSource

import android.util.Log
import com.data.userdata.data.model.ForceToLoginScreen
import com.data.userdata.data.model.NetworkException
import com.data.userdata.data.model.Resource
import com.data.userdata.data.remote.api.ApiMethod
import com.data.userdata.util.Utils
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import java.net.UnknownHostException
import javax.inject.Inject

class DataPointsDataSourceImpl @Inject constructor(
    private val httpClient: HttpClient
) : DataPointsDataSource {

    /**
     * Fetches force_to_login_screen from the user-data-config-values API.
     * Network/API failures are mapped to [Resource.Failure].
     */
    override suspend fun getForceToLoginScreen(): Resource<ForceToLoginScreen> {
        val apiUrl = "user-data-config-values/force_to_login_screen"
        return try {
            val apiMethod: ApiMethod = ApiMethod.GET()
            // Build the request for the chosen HTTP method
            val response: HttpResponse = if (apiMethod is ApiMethod.DELETE) {
                httpClient.request {
                    url(apiUrl)
                    apiMethod.params?.forEach { (key, value) -> parameter(key, value) }
                    Utils.addBodyAndHeader(this, apiMethod.body, apiMethod.headers)
                    method = HttpMethod.Delete
                }
            } else {
                // Any method other than DELETE is treated as GET, so another ApiMethod subtype
                // would fail this cast and be reported as UnKnownException.
                val getMethod = apiMethod as ApiMethod.GET
                httpClient.request {
                    url(apiUrl)
                    getMethod.params?.forEach { (key, value) -> parameter(key, value) }
                    Utils.addBodyAndHeader(this, getMethod.body, getMethod.headers)
                    method = HttpMethod.Get
                }
            }
            val dto = response.call.body<ForceToLoginScreen>()
            Resource.Success(dto)
        } catch (e: UnknownHostException) {
            // Only the first line of the message is kept. The fixed text is used when the
            // exception has no message.
            val message = e.message?.substringBefore("\n")
                ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $apiUrl $message", Log.ERROR)
            Resource.Failure(NetworkException.NoInternetConnection(message))
        } catch (e: NetworkException.ServerException) {
            // Logs are cut to the first line of the message.
            Utils.vlog("api error serverException $apiUrl ${e.message.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.UnAuthorisedException) {
            Utils.vlog("api error unAuthorisedException $apiUrl ${e.message.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.SerializationException) {
            Utils.vlog("api error serializationException $apiUrl ${e.message.substringBefore("\n")}", Log.ERROR)
            // A new empty SerializationException is returned, so the caught message is logged but
            // not passed on. Server and UnAuthorised errors are returned as caught.
            Resource.Failure(NetworkException.SerializationException())
        } catch (e: Exception) {
            Utils.vlog("api error unKnownException $apiUrl ${e.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.UnKnownException())
        }
    }
}
