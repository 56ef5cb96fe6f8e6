package com.data.userdata.data.remote.dataSource

import android.util.Log
import com.data.userdata.data.model.NetworkException
import com.data.userdata.data.model.OldAnswers
import com.data.userdata.data.model.Resource
import com.data.userdata.data.remote.api.ApiMethod
import com.data.userdata.util.Utils
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import java.net.UnknownHostException

class DataPointsDataSourceImpl(
    private val httpClient: HttpClient
) : DataPointsDataSource {

    // Loads the old answers of the given child questions; every kind of failure is logged
    // and returned as Resource.Failure.
    override suspend fun getOldAnswers(childQuestionIds: List<String>): Resource<OldAnswers> {
        val endPoint: ApiMethod = ApiMethod.GET(
            params = mutableMapOf(
                Pair("oldAnswers", childQuestionIds),
            )
        )
        val route = "user-data-old-answers"
        try {
            val response: HttpResponse = if (endPoint is ApiMethod.DELETE) {
                httpClient.delete(route) {
                    endPoint.params?.forEach { (key, value) -> parameter(key, value) }
                    Utils.addBodyAndHeader(this, endPoint.body, endPoint.headers)
                }
            } else {
                val getMethod = endPoint as ApiMethod.GET
                httpClient.get(route) {
                    // Ktor's parameter turns each value into text with toString and skips nulls,
                    // so the whole id list goes out as one query value: ["a", "b"] is sent as
                    // oldAnswers=[a, b], URL-encoded.
                    getMethod.params?.forEach { (key, value) -> parameter(key, value) }
                    Utils.addBodyAndHeader(this, getMethod.body, getMethod.headers)
                }
            }
            // The body is decoded into OldAnswers here, so a bad payload is handled by the catches
            // below rather than reaching the caller.
            return Resource.Success(response.body())
        } catch (unknownHostException: UnknownHostException) {
            // Only the first line of the message is kept, and a null message gets a fixed fallback
            // text.
            val message =
                unknownHostException.message?.substringBefore("\n")
                    ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog(
                logMessage = "api error noInternetException $route $message",
                priority = Log.ERROR
            )
            return Resource.Failure(
                error = NetworkException.NoInternetConnection(message)
            )
        } catch (serverException: NetworkException.ServerException) {
            // Server and unauthorised errors are returned unchanged. These specific catches must
            // stay ahead of the final Exception catch, which would otherwise take them.
            val message = serverException.message?.substringBefore("\n")
            Utils.vlog(
                logMessage = "api error serverException $route ${message}",
                priority = Log.ERROR
            )
            return Resource.Failure(
                error = serverException
            )
        } catch (unAuthorised: NetworkException.UnAuthorisedException) {
            val message = unAuthorised.message?.substringBefore("\n")
            Utils.vlog(
                logMessage = "api error unAuthorisedException $route ${message}",
                priority = Log.ERROR
            )
            return Resource.Failure(
                error = unAuthorised
            )
        } catch (serializationException: NetworkException.SerializationException) {
            val message = serializationException.message?.substringBefore("\n")
            Utils.vlog(
                logMessage = "api error serializationException $route ${message}",
                priority = Log.ERROR
            )
            // A new instance replaces the caught one, so the original message reaches only the
            // log.
            return Resource.Failure(
                error = NetworkException.SerializationException()
            )
        } catch (exception: Exception) {
            val message = exception.message?.substringBefore("\n")
            Utils.vlog(
                logMessage = "api error unKnownException $route $message",
                priority = Log.ERROR
            )
            // Every other failure becomes UnKnownException, and its message survives only in the
            // log.
            return Resource.Failure(
                error = NetworkException.UnKnownException()
            )
        }
    }
}
