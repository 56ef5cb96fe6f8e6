package com.data.userdata.data.remote.dataSource

import com.data.userdata.data.model.ImageUploadResponse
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

class DataPointsDataSourceImpl : DataPointsDataSource {

    // Uploads an image to the storage service and maps the outcome, or any failure, to a Resource.
    override suspend fun addImagesToStorage(imageUri: String): Resource<ImageUploadResponse> {
        val endPoint = "images"
        val storageClient: HttpClient = getStorageClient()
        // The method is fixed to POST with the image URI, so the request is built by the POST
        // branch.
        val method: ApiMethod = ApiMethod.POST(uploadUri = imageUri)
        try {
            val httpResponse: HttpResponse = when (method) {
                is ApiMethod.DELETE -> {
                    val builder = HttpRequestBuilder()
                    builder.url(endPoint)
                    method.params?.forEach { (key, value) -> builder.parameter(key, value) }
                    Utils.addBodyAndHeader(builder, method.body, method.headers)
                    builder.method = HttpMethod.Delete
                    HttpStatement(builder, storageClient).execute()
                }
                is ApiMethod.GET -> {
                    val builder = HttpRequestBuilder()
                    builder.url(endPoint)
                    method.params?.forEach { (key, value) -> builder.parameter(key, value) }
                    Utils.addBodyAndHeader(builder, method.body, method.headers)
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, storageClient).execute()
                }
                is ApiMethod.PATCH -> {
                    val builder = HttpRequestBuilder()
                    builder.url(endPoint)
                    Utils.addBodyAndHeader(builder, method.body, method.headers)
                    builder.method = HttpMethod.Patch
                    HttpStatement(builder, storageClient).execute()
                }
                else -> {
                    // Any ApiMethod subtype not matched above reaches this cast; a failing cast is
                    // caught below as an unknown error.
                    val post = method as ApiMethod.POST
                    val builder = HttpRequestBuilder()
                    builder.url(endPoint)
                    Utils.addBodyAndHeader(builder, post.body, post.headers)
                    // A null uploadUri sends the request without an image body.
                    post.uploadUri?.let { Utils.addImageUriAsBody(builder, it) }
                    builder.method = HttpMethod.Post
                    HttpStatement(builder, storageClient).execute()
                }
            }
            // Decoding runs inside the try, so a body that does not parse also ends as a Failure
            // instead of throwing.
            return Resource.Success(httpResponse.body<ImageUploadResponse>())
        } catch (e: UnknownHostException) {
            // Keeps only the first line of the message and falls back to fixed text when the
            // exception has none.
            val message =
                e.message?.substringBefore("\n") ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $endPoint $message", 6)
            return Resource.Failure(NetworkException.NoInternetConnection(message))
        } catch (e: NetworkException.ServerException) {
            Utils.vlog("api error serverException $endPoint ${e.message.substringBefore("\n")}", 6)
            return Resource.Failure(e)
        } catch (e: NetworkException.UnAuthorisedException) {
            Utils.vlog("api error unAuthorisedException $endPoint ${e.message.substringBefore("\n")}", 6)
            return Resource.Failure(e)
        } catch (e: NetworkException.SerializationException) {
            Utils.vlog("api error serializationException $endPoint ${e.message.substringBefore("\n")}", 6)
            // Returns a new SerializationException, not the caught one.
            return Resource.Failure(NetworkException.SerializationException())
        } catch (e: Exception) {
            Utils.vlog("api error unKnownException $endPoint ${e.message?.substringBefore("\n")}", 6)
            return Resource.Failure(NetworkException.UnKnownException())
        }
    }

}
