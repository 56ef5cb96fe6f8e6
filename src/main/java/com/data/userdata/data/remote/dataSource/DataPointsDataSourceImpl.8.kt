package com.data.userdata.data.remote.dataSource

import com.data.userdata.data.model.KtorResponse
import com.data.userdata.data.model.NetworkException
import com.data.userdata.data.model.Resource
import com.data.userdata.data.model.ShownCountExceededList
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
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.net.UnknownHostException

class DataPointsDataSourceImpl(
    private val httpClient: HttpClient,
) : DataPointsDataSource {
    // Posts the shown-count-exceeded list to the server and maps the outcome to a Resource.
    override suspend fun postQuestionsExceededShowCount(
        shownCountExceededList: ShownCountExceededList
    ): Resource<KtorResponse> {
        val method: ApiMethod = ApiMethod.POST(Json.Default.encodeToString(shownCountExceededList))
        val route = "user-data-shown-limit-over"
        // The catches run most specific first, so NetworkException subtypes are matched before the
        // general Exception handler.
        try {
            val httpResponse: HttpResponse = when (method) {
                is ApiMethod.DELETE -> {
                    val builder = HttpRequestBuilder()
                    builder.url(route)
                    // Only DELETE and GET add params, as query parameters; PATCH and POST do not.
                    method.params?.forEach { (key, value) -> builder.parameter(key, value) }
                    Utils.addBodyAndHeader(builder, method.body, method.headers)
                    builder.method = HttpMethod.Delete
                    HttpStatement(builder, httpClient).execute()
                }
                is ApiMethod.GET -> {
                    val builder = HttpRequestBuilder()
                    builder.url(route)
                    method.params?.forEach { (key, value) -> builder.parameter(key, value) }
                    Utils.addBodyAndHeader(builder, method.body, method.headers)
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, httpClient).execute()
                }
                is ApiMethod.PATCH -> {
                    val builder = HttpRequestBuilder()
                    builder.url(route)
                    Utils.addBodyAndHeader(builder, method.body, method.headers)
                    builder.method = HttpMethod.Patch
                    HttpStatement(builder, httpClient).execute()
                }
                else -> {
                    // Every branch other than DELETE, GET and PATCH is treated as POST; any other
                    // subtype fails this cast, and the final catch turns that into
                    // UnKnownException.
                    val postMethod = method as ApiMethod.POST
                    val builder = HttpRequestBuilder()
                    builder.url(route)
                    Utils.addBodyAndHeader(builder, postMethod.body, postMethod.headers)
                    // The upload URI is applied after the body and headers.
                    postMethod.uploadUri?.let { Utils.addImageUriAsBody(builder, it) }
                    builder.method = HttpMethod.Post
                    HttpStatement(builder, httpClient).execute()
                }
            }
            // The body is read inside the try, so a parse failure is mapped to a Failure instead
            // of escaping.
            val response = httpResponse.body<KtorResponse>()
            return Resource.Success(data = response)
        } catch (exception: UnknownHostException) {
            // Only the first line of the message is kept, and a fixed text stands in when the
            // message is null.
            val message = exception.message?.substringBefore("\n")
                ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $route $message", 6)
            return Resource.Failure(NetworkException.NoInternetConnection(message))
        } catch (exception: NetworkException.ServerException) {
            Utils.vlog("api error serverException $route ${exception.message?.substringBefore("\n")}", 6)
            return Resource.Failure(exception)
        } catch (exception: NetworkException.UnAuthorisedException) {
            Utils.vlog("api error unAuthorisedException $route ${exception.message?.substringBefore("\n")}", 6)
            return Resource.Failure(exception)
        } catch (exception: NetworkException.SerializationException) {
            Utils.vlog("api error serializationException $route ${exception.message?.substringBefore("\n")}", 6)
            // A new SerializationException is returned, so the caught exception's message is not
            // passed on.
            return Resource.Failure(NetworkException.SerializationException())
        } catch (exception: Exception) {
            Utils.vlog("api error unKnownException $route ${exception.message?.substringBefore("\n")}", 6)
            // The caller gets a new UnKnownException, without the original cause or message.
            return Resource.Failure(NetworkException.UnKnownException())
        }
    }
}
