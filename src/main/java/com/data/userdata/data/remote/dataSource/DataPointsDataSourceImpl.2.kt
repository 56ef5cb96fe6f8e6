package com.data.userdata.data.remote.dataSource

import com.data.userdata.data.model.MetaData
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

class DataPointsDataSourceImpl constructor(
    private val httpClient: HttpClient
) : DataPointsDataSource {

    // Fetches the meta data and maps its outcome, including each failure kind, to a Resource.
    override suspend fun getMetaData(): Resource<MetaData> {
        val url = "user-data-config-values/meta_data"
        // The specific NetworkException catches must stay ahead of the catch for Exception, which
        // would otherwise absorb them.
        return try {
            val apiMethod: ApiMethod = ApiMethod.GET()
            val response: HttpResponse = if (apiMethod is ApiMethod.DELETE) {
                HttpStatement(HttpRequestBuilder().apply {
                    url(url)
                    apiMethod.params?.forEach { (key, value) -> parameter(key, value) }
                    Utils.addBodyAndHeader(this, apiMethod.body, apiMethod.headers)
                    this.method = HttpMethod.Delete
                }, httpClient).execute()
            } else {
                // The cast holds because apiMethod is built as GET above; any other non-DELETE
                // kind would throw ClassCastException here and end up as UnKnownException.
                val getMethod = apiMethod as ApiMethod.GET
                HttpStatement(HttpRequestBuilder().apply {
                    url(url)
                    getMethod.params?.forEach { (key, value) -> parameter(key, value) }
                    Utils.addBodyAndHeader(this, getMethod.body, getMethod.headers)
                    this.method = HttpMethod.Get
                }, httpClient).execute()
            }
            val metaData: MetaData = response.call.body()
            Resource.Success(metaData)
        } catch (e: UnknownHostException) {
            // Only the first line of the message is kept; a null message falls back to the fixed
            // host-resolution text.
            val msg = e.message?.substringBefore("\n")
                ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $url $msg", 6)
            Resource.Failure(NetworkException.NoInternetConnection(msg))
        } catch (e: NetworkException.ServerException) {
            Utils.vlog("api error serverException $url ${e.message.substringBefore("\n")}", 6)
            Resource.Failure(e)
        } catch (e: NetworkException.UnAuthorisedException) {
            Utils.vlog("api error unAuthorisedException $url ${e.message.substringBefore("\n")}", 6)
            Resource.Failure(e)
        } catch (e: NetworkException.SerializationException) {
            Utils.vlog("api error serializationException $url ${e.message.substringBefore("\n")}", 6)
            // A new SerializationException is returned, so the original message and cause are not
            // passed on, unlike the server and unauthorised cases.
            Resource.Failure(NetworkException.SerializationException())
        } catch (e: Exception) {
            Utils.vlog("api error unKnownException $url ${e.message?.substringBefore("\n")}", 6)
            // Any other failure reaches the caller only as UnKnownException; its message appears
            // only in the log.
            Resource.Failure(NetworkException.UnKnownException())
        }
    }
}
