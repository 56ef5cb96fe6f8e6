package com.data.userdata.data.remote.dataSource

import android.app.Application
import android.util.Log
import com.data.userdata.data.model.NetworkException
import com.data.userdata.data.model.Questions
import com.data.userdata.data.model.Resource
import com.data.userdata.data.remote.api.ApiMethod
import com.data.userdata.util.Utils
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import java.net.UnknownHostException

class DataPointsDataSourceImpl(
    private val httpClient: HttpClient,
    val baseUrlStorage: String?,
    val storageAuthorizationKey: String?,
    application: Application
) : DataPointsDataSource {

    /**
     * Built on first access, so constructing this data source does not create the storage client.
     */
    private val storageClient: HttpClient by lazy { application.createStorageClient(this) }

    override suspend fun getAvailableQuestions(): Resource<Questions> {
        return safeCall(url = "user-data-questions", method = ApiMethod.GET())
    }

    // Runs the request and turns network failures into a Resource.Failure.
    private suspend inline fun <reified T : Any> safeCall(
        url: String,
        method: ApiMethod
    ): Resource<T> {
        return try {
            val response = when (method) {
                is ApiMethod.DELETE -> {
                    httpClient.request(url) {
                        method.params?.forEach { (key, value) -> parameter(key, value) }
                        Utils.addBodyAndHeader(this, method.body, method.headers)
                        this.method = HttpMethod.Delete
                    }
                }

                else -> {
                    // Any method that is not DELETE is cast to GET. Any other subtype throws
                    // ClassCastException, which the final catch turns into UnKnownException.
                    method as ApiMethod.GET
                    httpClient.request(url) {
                        method.params?.forEach { (key, value) -> parameter(key, value) }
                        Utils.addBodyAndHeader(this, method.body, method.headers)
                        this.method = HttpMethod.Get
                    }
                }
            }

            // Returns straight from safeCall; only the catch branches supply the value of the try
            // expression.
            return Resource.Success<T>(response.body())
        } catch (unknownHostException: UnknownHostException) {
            // Only the first line of the message is kept, with a fixed text when the message is
            // null.
            val errorMessage = unknownHostException.message?.substringBefore("\n")
                ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $url $errorMessage", Log.ERROR)
            Resource.Failure(NetworkException.NoInternetConnection(message = errorMessage))
        } catch (serverException: NetworkException.ServerException) {
            Utils.vlog("api error serverException $url ${serverException.message!!.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(serverException)
        } catch (authException: NetworkException.UnAuthorisedException) {
            Utils.vlog("api error unAuthorisedException $url ${authException.message!!.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(authException)
        } catch (serializationException: NetworkException.SerializationException) {
            Utils.vlog("api error serializationException $url ${serializationException.message!!.substringBefore("\n")}", Log.ERROR)
            // A fresh exception is returned, so the caller does not get the original message.
            Resource.Failure(NetworkException.SerializationException())
        } catch (exception: Exception) {
            Utils.vlog("api error unKnownException $url ${exception.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.UnKnownException())
        }
    }
}
