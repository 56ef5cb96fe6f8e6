package com.data.userdata.data.remote.dataSource

import com.data.userdata.data.model.IndividualHelperData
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

class DataPointsDataSourceImpl(
    private val httpClient: HttpClient,
) : DataPointsDataSource {

    companion object {
        const val USER_DATA_LISTS = "user-data-lists"
    }

    // Fetches the helper data list for a meta key and maps every failure to a Resource.Failure.
    override suspend fun getHelperData(
        metaKey: String,
        answer: Map<String, Any>
    ): Resource<List<IndividualHelperData>> {
        val url = "$USER_DATA_LISTS/${metaKey}"
        // Each answer entry becomes a query parameter.
        val request: ApiMethod = ApiMethod.GET(params = answer)
        return try {
            val response: HttpResponse = when (request) {
                is ApiMethod.DELETE -> {
                    httpClient.request {
                        url(url)
                        request.params?.forEach { (key, value) ->
                            parameter(key, value)
                        }
                        Utils.addBodyAndHeader(
                            this,
                            request.body,
                            request.headers
                        )
                        method = HttpMethod.Delete
                    }
                }

                else -> {
                    // Any request that isn't DELETE is treated as GET; another subtype would fail
                    // this cast and end as UnKnownException.
                    val getRequest = request as ApiMethod.GET
                    httpClient.request {
                        url(url)
                        getRequest.params?.forEach { (key, value) ->
                            parameter(key, value)
                        }
                        Utils.addBodyAndHeader(
                            this,
                            getRequest.body,
                            getRequest.headers
                        )
                        method = HttpMethod.Get
                    }
                }
            }
            // Decoding happens inside the try, so a body that doesn't fit the list type is mapped
            // by the catches below instead of escaping.
            Resource.Success(response.body<List<IndividualHelperData>>())
        } catch (e: UnknownHostException) {
            // Only the first line of the message is kept; a null message falls back to a fixed
            // text.
            val exceptionMessage = e.message?.substringBefore("\n") ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $url $exceptionMessage", 6)
            Resource.Failure(NetworkException.NoInternetConnection(exceptionMessage))
        }  catch (e: NetworkException.ServerException) {
            val exceptionMessage = e.message?.substringBefore("\n")
            Utils.vlog("api error serverException $url $exceptionMessage", 6)
            // The caught exception is passed on unchanged, keeping its own details for the caller.
            Resource.Failure(e)
        }  catch (e: NetworkException.UnAuthorisedException) {
            val exceptionMessage = e.message?.substringBefore("\n")
            Utils.vlog("api error unAuthorisedException $url $exceptionMessage", 6)
            Resource.Failure(e)
        } catch (e: NetworkException.SerializationException) {
            val exceptionMessage = e.message?.substringBefore("\n")
            Utils.vlog("api error serializationException $url $exceptionMessage", 6)
            // A fresh instance is returned, so the caller never sees the original message.
            Resource.Failure(NetworkException.SerializationException())
        } catch (e: Exception) {
            val message = e.message
            val exceptionMessage = message?.substringBefore("\n")
            Utils.vlog("api error unKnownException $url $exceptionMessage", 6)
            Resource.Failure(NetworkException.UnKnownException())
        }
    }
}
