package com.data.userdata.data.remote.dataSource

import android.util.Log
import com.data.userdata.data.model.ErrorLogBody
import com.data.userdata.data.model.KtorResponse
import com.data.userdata.data.model.NetworkException
import com.data.userdata.data.model.Resource
import com.data.userdata.data.remote.api.ApiMethod
import com.data.userdata.util.Utils
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.net.UnknownHostException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Posts an error log to the remote API and maps failures to a Resource result.
class DataPointsDataSourceImpl constructor(
    private val httpClient: HttpClient,
): DataPointsDataSource {

    override suspend fun postError(message: String): Resource<KtorResponse> {
        val apiMethod: ApiMethod = ApiMethod.POST(
            Json.encodeToString(ErrorLogBody(message))
        )
        val path = "user-data-errors"
        return try {
            // Build the request according to the kind of ApiMethod
            val response: HttpResponse = when (apiMethod) {
                is ApiMethod.DELETE -> {
                    val builder = HttpRequestBuilder()
                    builder.url(path)
                    // Null params add no query parameters.
                    apiMethod.params?.forEach { (key, value) -> builder.parameter(key, value) }
                    Utils.addBodyAndHeader(builder, apiMethod.body, apiMethod.headers)
                    builder.method = HttpMethod.Delete
                    HttpStatement(builder, httpClient).execute()
                }
                is ApiMethod.GET -> {
                    val builder = HttpRequestBuilder()
                    builder.url(path)
                    apiMethod.params?.forEach { (key, value) -> builder.parameter(key, value) }
                    Utils.addBodyAndHeader(builder, apiMethod.body, apiMethod.headers)
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, httpClient).execute()
                }
                is ApiMethod.PATCH -> {
                    val builder = HttpRequestBuilder()
                    builder.url(path)
                    Utils.addBodyAndHeader(builder, apiMethod.body, apiMethod.headers)
                    builder.method = HttpMethod.Patch
                    HttpStatement(builder, httpClient).execute()
                }
                else -> {
                    // The cast holds because apiMethod is built as POST above. Any other ApiMethod
                    // kind reaching this branch would throw ClassCastException, which ends up as
                    // UnKnownException.
                    val post = apiMethod as ApiMethod.POST
                    val builder = HttpRequestBuilder()
                    builder.url(path)
                    Utils.addBodyAndHeader(builder, post.body, post.headers)
                    // An image body is added only when uploadUri is set, after the regular body
                    // and headers.
                    post.uploadUri?.let { Utils.addImageUriAsBody(builder, it) }
                    builder.method = HttpMethod.Post
                    HttpStatement(builder, httpClient).execute()
                }
            }
            // Decoding the body into KtorResponse happens here, so a decoding failure is also
            // handled by the catches below.
            Resource.Success(response.body())
        }catch (exception: UnknownHostException) {
            // Only the first line of the host-resolution message is kept. A fixed text is used
            // when the exception has no message.
            val errorMsg = exception.message?.substringBefore("\n") ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $path $errorMsg", Log.ERROR)
            Resource.Failure(
                exception = NetworkException.NoInternetConnection(errorMsg)
            )
        } catch (exception: NetworkException.ServerException) {
            Utils.vlog("api error serverException $path ${exception.message!!.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(
                exception =exception
            )
        } catch (exception: NetworkException.UnAuthorisedException) {
            Utils.vlog("api error unAuthorisedException $path ${exception.message!!.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(
                exception = exception
            )
        }catch (exception: NetworkException.SerializationException) {
            Utils.vlog("api error serializationException $path ${exception.message!!.substringBefore("\n")}", Log.ERROR)
            // A fresh SerializationException is returned, so the original's message appears only
            // in the log.
            Resource.Failure(
                exception = NetworkException.SerializationException()
            )
        } catch (exception: Exception) {
            // This must stay the last catch so the NetworkException subtypes above are handled
            // first.
            Utils.vlog("api error unKnownException $path ${exception.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(
                exception = NetworkException.UnKnownException()
            )
        }
    }
}
