/*
 * Sends Ktor HTTP requests for questions, config values, answers, helper lists, error logs,
 * shown-limit reports, old answers and image uploads, and turns each outcome into a Resource. Each
 * public method describes its request as an ApiMethod and picks the HTTP verb from that value's
 * subtype. It then adds query parameters, body and headers through Utils, executes the request and
 * decodes the response body into the expected model. Every request except the image upload goes
 * through httpClient; the upload uses storageClient, which is created lazily on first use. All
 * methods share one failure mapping, logged at Log.ERROR: UnknownHostException becomes
 * NoInternetConnection, ServerException and UnAuthorisedException pass through,
 * SerializationException is replaced by a new instance, CancellationException is rethrown, and
 * anything else becomes UnKnownException.
 */
package com.data.userdata.data.remote.dataSource

import android.app.Application
import android.util.Log
import com.data.userdata.data.model.ErrorLogBody
import com.data.userdata.data.model.ForceToLoginScreen
import com.data.userdata.data.model.ImageUploadResponse
import com.data.userdata.data.model.IndividualHelperData
import com.data.userdata.data.model.KtorResponse
import com.data.userdata.data.model.MetaData
import com.data.userdata.data.model.NetworkException
import com.data.userdata.data.model.OldAnswers
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.model.Questions
import com.data.userdata.data.model.Resource
import com.data.userdata.data.model.ShownCountExceededList
import com.data.userdata.data.model.UserDataAnswer
import com.data.userdata.data.remote.api.ApiMethod
import com.data.userdata.util.Utils
import com.data.userdata.util.Utils.addBodyAndHeader
import com.data.userdata.util.Utils.addImageUriAsBody
import com.data.userdata.util.Utils.vlog
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareDelete
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePatch
import io.ktor.client.request.preparePost
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Holds the API client it is given and, for uploads, a second client built from this instance.
 * baseUrlStorage and storageAuthorizationKey are public and may be null. This instance is handed
 * to StorageClientLambda, so that code can read them.
 */
class DataPointsDataSourceImpl(
    private val httpClient: HttpClient,
    val baseUrlStorage: String?,
    val storageAuthorizationKey: String?,
    application: Application
) : DataPointsDataSource {

    companion object {
        /**
         * Path prefix for the helper-data lists. getHelperData appends the meta key to it, so a
         * key "city" gives "user-data-lists/city".
         */
        const val USER_DATA_LISTS = "user-data-lists"
    }

    /**
     * Built on first access rather than at construction, by invoking the StorageClientLambda
     * created with the application and this data source. by lazy keeps that one instance for later
     * calls, and in its default mode it guards the first creation across threads. Only
     * addImagesToStorage reads it.
     */
    private val storageClient: HttpClient by lazy { StorageClientLambda(application, this)() }

    /**
     * Delegates to safeCall, which sends a GET to user-data-questions. T is inferred as Questions
     * from the return type, so the body is decoded into Questions.
     */
    override suspend fun getAvailableQuestions(): Resource<Questions> {
        return safeCall(url = "user-data-questions", method = ApiMethod.GET())
    }

    // Fetches the meta data and maps its outcome, including each failure kind, to a Resource.
    override suspend fun getMetaData(): Resource<MetaData> {
        val url = "user-data-config-values/meta_data"
        return try {
            val apiMethod: ApiMethod = ApiMethod.GET()
            // ApiMethod.GET() is not a DELETE, so the else branch casts it and builds a GET. The
            // DELETE branch would send the same params, body and headers with the Delete verb.
            val response: HttpResponse = if (apiMethod is ApiMethod.DELETE) {
                // The request is built in a detached HttpRequestBuilder and executed through an
                // HttpStatement bound to httpClient, which yields the HttpResponse.
                HttpStatement(HttpRequestBuilder().apply {
                    url(url)
                    apiMethod.params?.forEach { (key, value) -> parameter(key, value) }
                    Utils.addBodyAndHeader(this, apiMethod.body, apiMethod.headers)
                    this.method = HttpMethod.Delete
                }, httpClient).execute()
            } else {
                val getMethod = apiMethod as ApiMethod.GET
                HttpStatement(HttpRequestBuilder().apply {
                    url(url)
                    getMethod.params?.forEach { (key, value) -> parameter(key, value) }
                    Utils.addBodyAndHeader(this, getMethod.body, getMethod.headers)
                    this.method = HttpMethod.Get
                }, httpClient).execute()
            }
            // The target type comes from the declared MetaData variable. A body that does not fit
            // that model throws, and one of the handlers below catches it.
            val metaData: MetaData = response.call.body()
            Resource.Success(metaData)
        } catch (e: UnknownHostException) {
            // Only the first line of the resolver's message is kept. When the message is null, a
            // fixed text is used instead, so NoInternetConnection always gets a non-null message.
            val msg = e.message?.substringBefore("\n")
                ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $url $msg", Log.ERROR)
            Resource.Failure(NetworkException.NoInternetConnection(msg))
        } catch (e: NetworkException.ServerException) {
            // ServerException and UnAuthorisedException are returned as they are, so the caller
            // keeps their details. The SerializationException handler instead returns a new
            // instance without the original message.
            Utils.vlog("api error serverException $url ${e.message.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.UnAuthorisedException) {
            Utils.vlog("api error unAuthorisedException $url ${e.message.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.SerializationException) {
            Utils.vlog("api error serializationException $url ${e.message.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.SerializationException())
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working. CancellationException is an
            // Exception, so without this handler the catch-all below would turn a cancelled call
            // into a Failure.
            throw e
        } catch (e: Exception) {
            // Any other exception, such as an I/O error, is logged and reduced to a new
            // UnKnownException, so its cause is not passed on.
            Utils.vlog("api error unKnownException $url ${e.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.UnKnownException())
        }
    }

    // Posts an error log to the remote API and maps failures to a Resource result.
    override suspend fun postError(message: String): Resource<KtorResponse> {
        // The message is wrapped in ErrorLogBody and encoded to JSON before the try block. If
        // encoding fails here, the exception reaches the caller instead of becoming a
        // Resource.Failure.
        val apiMethod: ApiMethod = ApiMethod.POST(
            Json.encodeToString(ErrorLogBody(message))
        )
        val path = "user-data-errors"
        return try {
            // Build the request according to the kind of ApiMethod
            val response: HttpResponse = when (apiMethod) {
                is ApiMethod.DELETE -> {
                    // Each branch builds a fresh HttpRequestBuilder with the relative path and
                    // sets the verb on it last. It then runs the statement on httpClient.
                    val builder = HttpRequestBuilder()
                    builder.url(path)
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
                    // PATCH carries only body and headers; no query parameters are added for it.
                    val builder = HttpRequestBuilder()
                    builder.url(path)
                    Utils.addBodyAndHeader(builder, apiMethod.body, apiMethod.headers)
                    builder.method = HttpMethod.Patch
                    HttpStatement(builder, httpClient).execute()
                }
                else -> {
                    // The when in postUserAnswer lists POST, DELETE, GET and PATCH with no else,
                    // so these four subtypes are every ApiMethod. What reaches this branch is
                    // therefore a POST, as this method's request is.
                    val post = apiMethod as ApiMethod.POST
                    val builder = HttpRequestBuilder()
                    builder.url(path)
                    Utils.addBodyAndHeader(builder, post.body, post.headers)
                    // The image URI is attached only when uploadUri is non-null, and only after
                    // the body and headers are applied.
                    post.uploadUri?.let { Utils.addImageUriAsBody(builder, it) }
                    builder.method = HttpMethod.Post
                    HttpStatement(builder, httpClient).execute()
                }
            }
            // body() decodes into KtorResponse, which is taken from the function's declared
            // Resource<KtorResponse> return type.
            Resource.Success(response.body())
        }catch (exception: UnknownHostException) {
            val errorMsg = exception.message?.substringBefore("\n") ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $path $errorMsg", Log.ERROR)
            Resource.Failure(
                exception = NetworkException.NoInternetConnection(errorMsg)
            )
        } catch (exception: NetworkException.ServerException) {
            // The message is cut at the first newline so each log entry stays on one line. For
            // example, "Bad gateway\nretry later" is logged as "Bad gateway".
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
            Resource.Failure(
                exception = NetworkException.SerializationException()
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Utils.vlog("api error unKnownException $path ${exception.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(
                exception = NetworkException.UnKnownException()
            )
        }
    }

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
                // httpClient.request configures the builder through this block and sends it right
                // away. The verb is set inside the block; without it, the builder's default verb
                // would be used.
                httpClient.request {
                    url(apiUrl)
                    apiMethod.params?.forEach { (key, value) -> parameter(key, value) }
                    Utils.addBodyAndHeader(this, apiMethod.body, apiMethod.headers)
                    method = HttpMethod.Delete
                }
            } else {
                val getMethod = apiMethod as ApiMethod.GET
                httpClient.request {
                    url(apiUrl)
                    getMethod.params?.forEach { (key, value) -> parameter(key, value) }
                    Utils.addBodyAndHeader(this, getMethod.body, getMethod.headers)
                    method = HttpMethod.Get
                }
            }
            // The type argument decodes into ForceToLoginScreen here, because dto has no declared
            // type to infer it from.
            val dto = response.call.body<ForceToLoginScreen>()
            Resource.Success(dto)
        } catch (e: UnknownHostException) {
            val message = e.message?.substringBefore("\n")
                ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $apiUrl $message", Log.ERROR)
            Resource.Failure(NetworkException.NoInternetConnection(message))
        } catch (e: NetworkException.ServerException) {
            Utils.vlog("api error serverException $apiUrl ${e.message.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.UnAuthorisedException) {
            Utils.vlog("api error unAuthorisedException $apiUrl ${e.message.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.SerializationException) {
            Utils.vlog("api error serializationException $apiUrl ${e.message.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.SerializationException())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Utils.vlog("api error unKnownException $apiUrl ${e.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.UnKnownException())
        }
    }

    /**
     * with(Utils) makes Utils the receiver for the whole body, so vlog and addBodyAndHeader are
     * called without the Utils prefix. The try expression is the value of with, and therefore the
     * function's result.
     */
    override suspend fun getParentQuestionFromRemote(id: String): Resource<ParentQuestion> = with(Utils) {
        // The id is placed as a path segment; for example, id "42" gives "user-data-questions/42".
        val url = "user-data-questions/$id"
        val apiMethod: ApiMethod = ApiMethod.GET()
        try {
            // Only DELETE gets its own request; any other method is sent as GET
            val result: HttpResponse = if (apiMethod is ApiMethod.DELETE) {
                // httpClient.delete and httpClient.get set the verb themselves, so the block
                // assigns no method, unlike the request-based methods.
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
            val message = e.message?.substringBefore("\n")?: "Unable to resolve host: No address associated with hostname"
            vlog("api error noInternetException $url $message", Log.ERROR)
            Resource.Failure(NetworkException.NoInternetConnection(message))
        } catch (e: NetworkException.ServerException) {
            vlog("api error serverException $url ${e.message!!.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.UnAuthorisedException) {
            vlog("api error unAuthorisedException $url ${e.message!!.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.SerializationException) {
            vlog("api error serializationException $url ${e.message!!.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.SerializationException())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            vlog("api error unKnownException $url ${e.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.UnKnownException())
        }
    }

    /**
     * Encodes all answers as one JSON object keyed by the map's keys and posts it to
     * user-data-answers. For example, mapOf("q1" to listOf(a)) is sent as an object with a single
     * "q1" array.
     */
    override suspend fun postUserAnswer(answers: Map<String, List<UserDataAnswer>>): Resource<KtorResponse> {
        val endPoint = "user-data-answers"
        return try {
            // Encoding runs inside the try. A kotlinx.serialization failure here is not a
            // NetworkException, so it falls to the catch-all and returns UnKnownException.
            val jsonData: String = Json.encodeToString(answers)
            // vlog gets only the text, so the full JSON payload is logged at vlog's default
            // priority before the request is sent.
            vlog(jsonData)
            val apiMethod: ApiMethod = ApiMethod.POST(jsonData)
            // This when is used as a value and has no else. The compiler accepts it only because
            // POST, DELETE, GET and PATCH cover every ApiMethod.
            val response: HttpResponse = when (apiMethod) {
                is ApiMethod.POST -> {
                    // preparePost only builds an HttpStatement; nothing is sent until execute() is
                    // called below.
                    val response: HttpStatement = httpClient.preparePost {
                        this.url(endPoint)
                        addBodyAndHeader(this, apiMethod.body, apiMethod.headers)
                        apiMethod.uploadUri?.let {
                            // Runs only when uploadUri is non-null, after addBodyAndHeader has
                            // already been applied to the same builder.
                            this.addImageUriAsBody(imageUri = it)
                        }
                    }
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
            // The when only performs the HTTP call. Decoding into KtorResponse happens here and
            // can also throw into the handlers below.
            Resource.Success(response.body<KtorResponse>())
        } catch (noInternetException: java.net.UnknownHostException) {
            val errorMessage = "${noInternetException.message?.substringBefore("\n") ?: "Unable to resolve host: No address associated with hostname"}"
            vlog("api error noInternetException $endPoint $errorMessage", Log.ERROR)
            Resource.Failure(NetworkException.NoInternetConnection(errorMessage))
        } catch (serverException: NetworkException.ServerException) {
            // If the message is null, ?. yields null and the template logs the text "null".
            vlog("api error serverException $endPoint ${serverException.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(serverException)
        } catch (unAuthorisedException: NetworkException.UnAuthorisedException) {
            vlog("api error unAuthorisedException $endPoint ${unAuthorisedException.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(unAuthorisedException)
        } catch (serializationException: NetworkException.SerializationException) {
            vlog("api error serializationException $endPoint ${serializationException.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.SerializationException())
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            vlog("api error unKnownException $endPoint ${ex.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.UnKnownException())
        }
    }

    // Fetches the helper data list for a meta key and maps every failure to a Resource.Failure.
    override suspend fun getHelperData(
        metaKey: String,
        answer: Map<String, Any>?
    ): Resource<List<IndividualHelperData>> {
        val url = "$USER_DATA_LISTS/${metaKey}"
        // answer becomes the query parameters. When it is null, the GET carries none; otherwise
        // each entry is appended, so mapOf("type" to "school") adds a type parameter with the
        // value school.
        val request: ApiMethod = ApiMethod.GET(params = answer)
        return try {
            // request was built as a GET just above, so the else branch runs. Its cast gives
            // access to the GET's params, body and headers.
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
            // An empty list in the body yields Success with an empty list, not a Failure.
            Resource.Success(response.body<List<IndividualHelperData>>())
        } catch (e: UnknownHostException) {
            val exceptionMessage = e.message?.substringBefore("\n") ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $url $exceptionMessage", Log.ERROR)
            Resource.Failure(NetworkException.NoInternetConnection(exceptionMessage))
        }  catch (e: NetworkException.ServerException) {
            val exceptionMessage = e.message?.substringBefore("\n")
            Utils.vlog("api error serverException $url $exceptionMessage", Log.ERROR)
            Resource.Failure(e)
        }  catch (e: NetworkException.UnAuthorisedException) {
            val exceptionMessage = e.message?.substringBefore("\n")
            Utils.vlog("api error unAuthorisedException $url $exceptionMessage", Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.SerializationException) {
            val exceptionMessage = e.message?.substringBefore("\n")
            Utils.vlog("api error serializationException $url $exceptionMessage", Log.ERROR)
            Resource.Failure(NetworkException.SerializationException())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = e.message
            val exceptionMessage = message?.substringBefore("\n")
            Utils.vlog("api error unKnownException $url $exceptionMessage", Log.ERROR)
            Resource.Failure(NetworkException.UnKnownException())
        }
    }

    // Posts the shown-count-exceeded list to the server and maps the outcome to a Resource.
    override suspend fun postQuestionsExceededShowCount(
        shownCountExceededList: ShownCountExceededList
    ): Resource<KtorResponse> {
        // Json.Default is the instance the Json companion refers to. Encoding happens before the
        // try, so a failure there is thrown to the caller.
        val method: ApiMethod = ApiMethod.POST(Json.Default.encodeToString(shownCountExceededList))
        val route = "user-data-shown-limit-over"
        // Every branch and handler returns explicitly, so this try is a statement rather than the
        // function's value.
        try {
            val httpResponse: HttpResponse = when (method) {
                is ApiMethod.DELETE -> {
                    val builder = HttpRequestBuilder()
                    builder.url(route)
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
                    val postMethod = method as ApiMethod.POST
                    val builder = HttpRequestBuilder()
                    builder.url(route)
                    Utils.addBodyAndHeader(builder, postMethod.body, postMethod.headers)
                    postMethod.uploadUri?.let { Utils.addImageUriAsBody(builder, it) }
                    builder.method = HttpMethod.Post
                    HttpStatement(builder, httpClient).execute()
                }
            }
            val response = httpResponse.body<KtorResponse>()
            return Resource.Success(result = response)
        } catch (exception: UnknownHostException) {
            val message = exception.message?.substringBefore("\n")
                ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $route $message", Log.ERROR)
            return Resource.Failure(NetworkException.NoInternetConnection(message))
        } catch (exception: NetworkException.ServerException) {
            Utils.vlog("api error serverException $route ${exception.message?.substringBefore("\n")}", Log.ERROR)
            return Resource.Failure(exception)
        } catch (exception: NetworkException.UnAuthorisedException) {
            Utils.vlog("api error unAuthorisedException $route ${exception.message?.substringBefore("\n")}", Log.ERROR)
            return Resource.Failure(exception)
        } catch (exception: NetworkException.SerializationException) {
            Utils.vlog("api error serializationException $route ${exception.message?.substringBefore("\n")}", Log.ERROR)
            return Resource.Failure(NetworkException.SerializationException())
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Utils.vlog("api error unKnownException $route ${exception.message?.substringBefore("\n")}", Log.ERROR)
            return Resource.Failure(NetworkException.UnKnownException())
        }
    }

    // Uploads an image to the storage service and maps the outcome, or any failure, to a Resource.
    override suspend fun addImagesToStorage(imageUri: String): Resource<ImageUploadResponse> {
        // The path is relative like the others, but the request is sent through storageClient, not
        // httpClient.
        val endPoint = "images"
        // Reading the lazy property here creates the storage client on the first upload. Whichever
        // branch runs then uses this local reference.
        val storageClient: HttpClient = this.storageClient
        // Only uploadUri is given, so the POST branch runs. Whatever body and headers the POST
        // object holds are applied first, then the image is attached through addImageUriAsBody.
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
                    val post = method as ApiMethod.POST
                    val builder = HttpRequestBuilder()
                    builder.url(endPoint)
                    Utils.addBodyAndHeader(builder, post.body, post.headers)
                    post.uploadUri?.let { Utils.addImageUriAsBody(builder, it) }
                    builder.method = HttpMethod.Post
                    HttpStatement(builder, storageClient).execute()
                }
            }
            // The upload succeeds only if the storage response decodes into ImageUploadResponse;
            // otherwise the handlers below take over.
            return Resource.Success(httpResponse.body<ImageUploadResponse>())
        } catch (e: UnknownHostException) {
            val message =
                e.message?.substringBefore("\n") ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $endPoint $message", Log.ERROR)
            return Resource.Failure(NetworkException.NoInternetConnection(message))
        } catch (e: NetworkException.ServerException) {
            Utils.vlog("api error serverException $endPoint ${e.message.substringBefore("\n")}", Log.ERROR)
            return Resource.Failure(e)
        } catch (e: NetworkException.UnAuthorisedException) {
            Utils.vlog("api error unAuthorisedException $endPoint ${e.message.substringBefore("\n")}", Log.ERROR)
            return Resource.Failure(e)
        } catch (e: NetworkException.SerializationException) {
            Utils.vlog("api error serializationException $endPoint ${e.message.substringBefore("\n")}", Log.ERROR)
            return Resource.Failure(NetworkException.SerializationException())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Utils.vlog("api error unKnownException $endPoint ${e.message?.substringBefore("\n")}", Log.ERROR)
            return Resource.Failure(NetworkException.UnKnownException())
        }
    }

    // Loads the old answers of the given child questions; every kind of failure is logged
    // and returned as Resource.Failure.
    override suspend fun getOldAnswers(childQuestionIds: List<String>): Resource<OldAnswers> {
        // All ids go into one parameter named oldAnswers whose value is the whole list, rather
        // than one parameter per id.
        val apiMethod: ApiMethod = ApiMethod.GET(
            params = mutableMapOf(
                Pair("oldAnswers", childQuestionIds),
            )
        )
        val route = "user-data-old-answers"
        try {
            val response: HttpResponse = if (apiMethod is ApiMethod.DELETE) {
                // get(route) and delete(route) take the path as an argument, so the block only
                // adds parameters, body and headers.
                httpClient.delete(route) {
                    apiMethod.params?.forEach { (key, value) -> parameter(key, value) }
                    Utils.addBodyAndHeader(this, apiMethod.body, apiMethod.headers)
                }
            } else {
                val getMethod = apiMethod as ApiMethod.GET
                httpClient.get(route) {
                    getMethod.params?.forEach { (key, value) -> parameter(key, value) }
                    Utils.addBodyAndHeader(this, getMethod.body, getMethod.headers)
                }
            }
            // The decode type OldAnswers is inferred from the function's declared return type.
            return Resource.Success(response.body())
        } catch (unknownHostException: UnknownHostException) {
            val message =
                unknownHostException.message?.substringBefore("\n")
                    ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog(
                logMessage = "api error noInternetException $route $message",
                priority = Log.ERROR
            )
            return Resource.Failure(
                exception = NetworkException.NoInternetConnection(message)
            )
        } catch (serverException: NetworkException.ServerException) {
            // The message is read with ?., and a null one appears as "null" in the log text.
            val message = serverException.message?.substringBefore("\n")
            Utils.vlog(
                logMessage = "api error serverException $route ${message}",
                priority = Log.ERROR
            )
            return Resource.Failure(
                exception = serverException
            )
        } catch (unAuthorised: NetworkException.UnAuthorisedException) {
            val message = unAuthorised.message?.substringBefore("\n")
            Utils.vlog(
                logMessage = "api error unAuthorisedException $route ${message}",
                priority = Log.ERROR
            )
            return Resource.Failure(
                exception = unAuthorised
            )
        } catch (serializationException: NetworkException.SerializationException) {
            val message = serializationException.message?.substringBefore("\n")
            Utils.vlog(
                logMessage = "api error serializationException $route ${message}",
                priority = Log.ERROR
            )
            return Resource.Failure(
                exception = NetworkException.SerializationException()
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            val message = exception.message?.substringBefore("\n")
            Utils.vlog(
                logMessage = "api error unKnownException $route $message",
                priority = Log.ERROR
            )
            return Resource.Failure(
                exception = NetworkException.UnKnownException()
            )
        }
    }

    // Runs the request and turns network failures into a Resource.Failure.
    private suspend inline fun <reified T : Any> safeCall(
        url: String,
        method: ApiMethod
    ): Resource<T> {
        // inline with a reified T lets response.body() know T at runtime, so one helper serves any
        // model; each call site gets its own inlined copy.
        return try {
            // Callers must pass DELETE or GET. Every other ApiMethod is cast to GET, so a POST or
            // PATCH would fail that cast and end in the catch-all as UnKnownException.
            val response = when (method) {
                is ApiMethod.DELETE -> {
                    httpClient.request(url) {
                        method.params?.forEach { (key, value) -> parameter(key, value) }
                        Utils.addBodyAndHeader(this, method.body, method.headers)
                        // The parameter named method hides the builder's method property, so the
                        // explicit this. is needed to set the verb on the builder.
                        this.method = HttpMethod.Delete
                    }
                }

                else -> {
                    // This standalone cast smart-casts method to GET for the rest of the branch,
                    // which gives access to its params, body and headers.
                    method as ApiMethod.GET
                    httpClient.request(url) {
                        method.params?.forEach { (key, value) -> parameter(key, value) }
                        Utils.addBodyAndHeader(this, method.body, method.headers)
                        this.method = HttpMethod.Get
                    }
                }
            }

            // This return leaves the function directly from the try. The handlers below instead
            // produce the value of the outer return try.
            return Resource.Success<T>(response.body())
        } catch (unknownHostException: UnknownHostException) {
            val errorMessage = unknownHostException.message?.substringBefore("\n")
                ?: "Unable to resolve host: No address associated with hostname"
            Utils.vlog("api error noInternetException $url $errorMessage", Log.ERROR)
            Resource.Failure(NetworkException.NoInternetConnection(message = errorMessage))
        } catch (serverException: NetworkException.ServerException) {
            // Like the other handlers, this keeps only the first line of the message so each log
            // entry is a single line.
            Utils.vlog("api error serverException $url ${serverException.message!!.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(serverException)
        } catch (authException: NetworkException.UnAuthorisedException) {
            Utils.vlog("api error unAuthorisedException $url ${authException.message!!.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(authException)
        } catch (serializationException: NetworkException.SerializationException) {
            Utils.vlog("api error serializationException $url ${serializationException.message!!.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.SerializationException())
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // The log keeps the route and the first message line, but the returned Failure holds a
            // fresh UnKnownException without them.
            Utils.vlog("api error unKnownException $url ${exception.message?.substringBefore("\n")}", Log.ERROR)
            Resource.Failure(NetworkException.UnKnownException())
        }
    }
}
