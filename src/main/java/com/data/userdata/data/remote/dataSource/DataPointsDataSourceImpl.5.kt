package com.data.userdata.data.remote.dataSource

import android.util.Log
import com.data.userdata.data.model.NetworkException
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.model.Resource
import com.data.userdata.data.remote.api.ApiMethod
import com.data.userdata.util.Utils
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import java.net.UnknownHostException

/**
 * Every failure is returned as Resource.Failure instead of being thrown, so callers handle errors
 * through the result alone.
 */
class DataPointsDataSourceImpl(
    private val httpClient: HttpClient,
) : DataPointsDataSource {
    /**
     * Runs with Utils as receiver so its members can be called without qualification.
     */
    override suspend fun getParentQuestionFromRemote(id: String): Resource<ParentQuestion> = with(Utils) {
        // The id goes into the path as given, e.g. "42" gives "user-data-questions/42".
        val url = "user-data-questions/$id"
        val apiMethod: ApiMethod = ApiMethod.GET()
        try {
            // Only DELETE gets its own request; any other method is sent as GET
            val result: HttpResponse = if (apiMethod is ApiMethod.DELETE) {
                httpClient.delete {
                    url(url)
                    apiMethod.params?.let {
                        it.forEach { (key, value) ->
                            parameter(key, value)
                        }
                    }
                    addBodyAndHeader(apiMethod.body, apiMethod.headers)
                }
            } else {
                httpClient.get {
                    url(url)
                    (apiMethod as ApiMethod.GET).params?.let {
                        it.forEach { (key, value) ->
                            parameter(key, value)
                        }
                    }
                    addBodyAndHeader(apiMethod.body, apiMethod.headers)
                }
            }
            val data = result.call.body<ParentQuestion>()
            Resource.Success(data)
        } catch (e: UnknownHostException) {
            // Only the first line of the message is kept; a fixed text stands in when there is
            // none.
            val message = e.message?.substringBefore("\n")?: "Unable to resolve host: No address associated with hostname"
            vlog("api error noInternetException $url $message", Log.ERROR)
            Resource.Failure(NetworkException.NoInternetConnection(message))
        } catch (e: NetworkException.ServerException) {
            // These specific catches must stay ahead of the general Exception catch, or they would
            // be reported as UnKnownException.
            vlog("api error serverException $url ${e.message!!.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.UnAuthorisedException) {
            vlog("api error unAuthorisedException $url ${e.message!!.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.SerializationException) {
            vlog("api error serializationException $url ${e.message!!.substringBefore("\n")}", Log.ERROR)
            // A new exception is returned, so the caught message reaches only the log.
            Resource.Failure(NetworkException.SerializationException())
        } catch (e: Exception) {
            vlog("api error unKnownException $url ${e.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.UnKnownException())
        }
    }
}
