package com.data.userdata.data.remote.dataSource

import android.util.Log
import com.data.userdata.data.model.KtorResponse
import com.data.userdata.data.model.NetworkException
import com.data.userdata.data.model.Resource
import com.data.userdata.data.model.UserDataAnswer
import com.data.userdata.data.remote.api.ApiMethod
import com.data.userdata.util.Utils.addBodyAndHeader
import com.data.userdata.util.Utils.addImageUriAsBody
import com.data.userdata.util.Utils.vlog
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareDelete
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePatch
import io.ktor.client.request.preparePost
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DataPointsDataSourceImpl(private val httpClient: HttpClient) : DataPointsDataSource {

    override suspend fun postUserAnswer(answers: Map<String, List<UserDataAnswer>>): Resource<KtorResponse> {
        val endPoint = "user-data-answers"
        return try {
            // The map encodes as a JSON object whose keys are the map's String keys and whose
            // values are arrays of answers.
            val jsonData: String = Json.encodeToString(answers)
            vlog(jsonData)
            val apiMethod: ApiMethod = ApiMethod.POST(jsonData)
            val response: HttpResponse = when (apiMethod) {
                is ApiMethod.POST -> {
                    val response: HttpStatement = httpClient.preparePost {
                        this.url(endPoint)
                        addBodyAndHeader(this, apiMethod.body, apiMethod.headers)
                        // The image body is added only when the POST carries an upload Uri.
                        apiMethod.uploadUri?.let {
                            this.addImageUriAsBody(imageUri = it)
                        }
                    }
                    // The prepared statement only sends the request when executed.
                    response.execute()
                }

                is ApiMethod.DELETE -> {
                    val response: HttpStatement = httpClient.prepareDelete {
                        this.url(endPoint)
                        if (apiMethod.params != null) {
                            apiMethod.params?.forEach { param ->
                                this.parameter(param.key, param.value)
                            }
                        }
                        addBodyAndHeader(this, apiMethod.body, apiMethod.headers)
                    }
                    response.execute()
                }

                is ApiMethod.GET -> {
                    val response: HttpStatement = httpClient.prepareGet {
                        this.url(endPoint)
                        if (apiMethod.params != null) {
                            apiMethod.params?.forEach { param ->
                                this.parameter(param.key, param.value)
                            }
                        }
                        addBodyAndHeader(this, apiMethod.body, apiMethod.headers)
                    }
                    response.execute()
                }

                is ApiMethod.PATCH -> {
                    val response: HttpStatement = httpClient.preparePatch {
                        this.url(endPoint)
                        addBodyAndHeader(this, apiMethod.body, apiMethod.headers)
                    }
                    response.execute()
                }
            }
            // Encoding, sending or decoding failures fall to the catches below. The specific
            // exception types must stay above the final Exception catch, which would otherwise
            // take them all.
            Resource.Success(response.body<KtorResponse>())
        } catch (noInternetException: java.net.UnknownHostException) {
            // Only the first line of the message is kept. The fixed text is used when the
            // exception has no message.
            val errorMessage = "${noInternetException.message?.substringBefore("\n") ?: "Unable to resolve host: No address associated with hostname"}"
            vlog("api error noInternetException $endPoint $errorMessage", Log.ERROR)
            Resource.Failure(NetworkException.NoInternetConnection(errorMessage))
        } catch (serverException: NetworkException.ServerException) {
            vlog("api error serverException $endPoint ${serverException.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(serverException)
        } catch (unAuthorisedException: NetworkException.UnAuthorisedException) {
            vlog("api error unAuthorisedException $endPoint ${unAuthorisedException.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(unAuthorisedException)
        } catch (serializationException: NetworkException.SerializationException) {
            vlog("api error serializationException $endPoint ${serializationException.message?.substringBefore("\n")}", Log.ERROR)
            // A fresh exception is returned, so the caller gets none of the original message. It
            // appears only in this log.
            Resource.Failure(NetworkException.SerializationException())
        } catch (ex: Exception) {
            vlog("api error unKnownException $endPoint ${ex.message?.substringBefore("\n")}", Log.ERROR)
            // Any other exception becomes UnKnownException, and its message reaches only the log.
            Resource.Failure(NetworkException.UnKnownException())
        }
    }

}
