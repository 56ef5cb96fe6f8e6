/*
 * Loads quiz, collection, creator, carousel and video lists from the server and hands each result
 * to the UI as LiveData. It also offers a few RxJava Singles, which it returns to the caller
 * untouched. Each LiveData method creates a fresh MutableLiveData, returns it at once, and
 * launches a coroutine on Dispatchers.Main. That coroutine gets a Deferred Retrofit Response from
 * a private helper, awaits it and writes either the body or an error response into the LiveData.
 * Every helper fetches the shared client through RetrofitCallAPI.getInstance, except the two
 * creator-action update methods, which use getInstanceOfAPIClient. Toasts use the Application kept
 * in the companion's mContext, so getInstance must have been called with a context before any
 * request fails.
 */
package app.com.brochill.networkcoremodule.baseRepo

import app.com.brochill.BuildConfig
import android.app.Application
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.com.brochill.helpers.ErrorUtils
import app.com.brochill.network.model.CreatorQuizzesResponse
import app.com.brochill.network.model.CreatorsAction
import app.com.brochill.network.model.CreatorsActionResponse
import app.com.brochill.network.model.QuizCollectionFeedResponse
import app.com.brochill.network.model.QuizCollectionsResponse
import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.network.model.UnCustomiseResponse
import app.com.brochill.network.model.search.CarouselResponse
import app.com.brochill.network.model.search.TopCreatorsResponse
import app.com.brochill.network.model.shortquizzes.AllQuizResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils

import com.image.stories.images.models.ImagesResponse

import io.reactivex.Single

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Response

/**
 * Holds no instance state; everything shared lives in the companion, so any instance behaves the
 * same as the singleton.
 */
class QuizRepository {



    /**
     * Returns at once with an empty LiveData. A value arrives later on the main thread, or never
     * when the body is null. On failure the value has status "error" or "nic" and message holds
     * the text to show.
     */
    fun getCollections(
      baseUrl: String,
        language: String,
      page: Int

    ): LiveData<QuizCollectionsResponse> {

        // A new LiveData per call, so each page request is observed on its own and callers of
        // earlier pages never receive this page.
        val collectionListData = MutableLiveData<QuizCollectionsResponse>()


        // Dispatchers.Main keeps every value assignment and Toast on the main thread, where
        // LiveData.setValue and Toast need to run, so setValue can be used instead of postValue.
        CoroutineScope(Dispatchers.Main).launch {

            // Created before try so the general catch block can still read this request's
            // completion exception.
            val collectionListRequest = getCollectionAsync(baseUrl,language,page)

            try {

                // await suspends without blocking the main thread; a failure of the request itself
                // is rethrown here and handled by the catch blocks below.
                val response = collectionListRequest.await()
                Utils.log("collection response: ${response.message()}")
                // isSuccessful covers HTTP codes 200 to 299; any other code, for example 404,
                // takes the parsed-error branch below.
                if(response.isSuccessful){
                    val result = response.body()
                    Utils.log("collection response: ${(result?.data?.size)}")
                    if (result != null) {
                        Utils.log("collection response: ${result.data.size}")
                        collectionListData.value = result
                    }

                }else{
                    // Worked case: a 400 whose parsed error has a null message shows and posts
                    // "Please try again."; a message sent by the server is shown and posted as is.
                    val error = ErrorUtils.parseError(response)
                    Log.d("baserepo", "getQuizFeed: $error")
                    Utils.log("collection result" +response.message())
                    Toast.makeText(mContext,
                        (error.message ?: "Please try again."),
                        Toast.LENGTH_SHORT).show()
                    collectionListData.value = QuizCollectionsResponse().apply {
                        message = error.message ?: "Please try again."
                        status = "error"
                    }

                }
            } catch (e: SocketTimeoutException) {
                // This clause must stay above the general catch: SocketTimeoutException is an
                // Exception, so if the general clause came first a timeout would get the generic
                // message instead of "timeout".
                collectionListData.value = QuizCollectionsResponse().apply {
                    message = "timeout"
                    status = "error"
                }
            } catch (error: Exception) {

                // Worked case: an UnknownHostException gives message "No Internet Connection" and
                // status "nic"; any other exception gives the generic message with status "error".
                val (message, status) = when (error) {
                    is UnknownHostException -> "No Internet Connection" to "nic"
                    else -> {
                        // The completion exception is read only for logging here; it does not
                        // change the posted message or status.
                        if (collectionListRequest.getCompletionExceptionOrNull() != null) {
                            println(collectionListRequest.getCompletionExceptionOrNull()!!.message)

                            Utils.log("exception collection : "+collectionListRequest.getCompletionExceptionOrNull()?.localizedMessage.toString())

                        }
                        "Something went wrong, Please try again." to "error"
                    }
                }

                collectionListData.value = QuizCollectionsResponse().apply {
                    this.message = message
                    this.status = status
                }

            }

        }

        return collectionListData
    }

    /**
     * Same flow as getCollections. On HTTP failure only status "error" is set, and on exceptions
     * the status is "nic" or "", with no message.
     */
    fun getCreatorImages(
        url: String,

        languageId: String,
        page: Int

    ): LiveData<ImagesResponse> {
        val quizFeedData = MutableLiveData<ImagesResponse>()


        // Declared outside the coroutine and nullable so the catch block can reach the request
        // once launch has assigned it.
        var mquizfeedRequest: Deferred<Response<ImagesResponse>>? = null

        CoroutineScope(Dispatchers.Main).launch {


            mquizfeedRequest = getCreatorImageAysnc(
                url,

                    languageId,
                    page

            )
            mquizfeedRequest?.let {
                try {

                    val response =it.await()
                    if (response.isSuccessful) {
                        val quizFeedResponse = response.body()
                        quizFeedResponse?.let {
                            quizFeedData.value = it
                        }
                    } else {
                        // The parsed error goes only to the logs; the Toast shows fixed text
                        // whatever the server sent back.
                        val error = ErrorUtils.parseError(response)
                        Log.d("baserepo", "getQuizFeed: $error")
                        Toast.makeText(mContext, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show()
                        quizFeedData.value = ImagesResponse().apply {
                            status = "error"
                        }
                        Utils.log("not success quiz feed" + error.message)

                    }
                } catch (error: Exception) {

                    val (message, status) = when (error) {
                        is UnknownHostException -> "No Internet Connection" to "nic"
                        else -> {
                            if (mquizfeedRequest?.getCompletionExceptionOrNull() != null) {
                                "Something went wrong, please try again." to ""
                            } else {
                                "" to ""
                            }
                        }
                    }

                    Utils.log("OnEXception quiz feed" + error)

                    quizFeedData.value = ImagesResponse().apply {
                        this.status = status
                    }
                    println(mquizfeedRequest?.getCompletionExceptionOrNull()?.message)
                }
            }
        }


        return quizFeedData

    }



    /**
     * Loads one page of the quiz feed through getQuizFeedAPIAsync, which also passes the login
     * state and app version. A successful non-null body is posted as is. An HTTP error shows a
     * Toast and posts a fixed message with status "error". A timeout posts "timeout" with status
     * "error". An unknown host posts status "nic" with an empty message. Any other exception posts
     * status "" with a message chosen as explained in the catch block.
     */
    fun getQuizFeed(
        url: String,

        languageId: String,
        page: Int

    ): LiveData<QuizzesResponse> {
        val quizFeedData = MutableLiveData<QuizzesResponse>()


        var mquizfeedRequest: Deferred<Response<QuizzesResponse>>? = null

        CoroutineScope(Dispatchers.Main).launch {


            mquizfeedRequest = getQuizFeedAPIAsync(
                url,

                    languageId,

                page
            )
            mquizfeedRequest?.let {
                try {

                    val response =it.await()
                    if (response.isSuccessful) {
                        val quizFeedResponse = response.body()
                        quizFeedResponse?.let {
                            quizFeedData.value = it
                        }
                    } else {
                        val error = ErrorUtils.parseError(response)
                        Log.d("baserepo", "getQuizFeed: $error")
                        Toast.makeText(mContext, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show()
                        quizFeedData.value = QuizzesResponse().apply {
                            message = "Something went wrong, please try again."
                            status = "error"
                        }
                        Utils.log("not success quiz feed" + error.message)

                    }
                } catch (e: SocketTimeoutException) {
                    // Caught before the general clause so a timeout keeps status "error" rather
                    // than the "" the general clause would set.
                    quizFeedData.value = QuizzesResponse().apply {
                        message = "timeout"
                        status = "error"
                    }
                } catch (error: Exception) {

                    val (message, status) = when (error) {
                        is UnknownHostException -> "" to "nic"
                        else -> {
                            // The completion exception shows where the failure came from. When
                            // await threw, the deferred completed exceptionally and the generic
                            // message is used. When the request finished and code after it threw,
                            // the deferred completed normally, this is null and the message stays
                            // empty. Either way the status is "".
                            if (mquizfeedRequest?.getCompletionExceptionOrNull() != null) {
                                "Something went wrong, please try again." to ""
                            } else {
                                "" to ""
                            }
                        }
                    }

                    Utils.log("OnEXception quiz feed" + error)

                    quizFeedData.value = QuizzesResponse().apply {
                        this.message = message
                        this.status = status
                    }
                    println(mquizfeedRequest?.getCompletionExceptionOrNull()?.message)
                }
            }
        }


        return quizFeedData

    }


    /**
     * Same flow as the three-argument getQuizFeed, with quizId forwarded to the request, but with
     * no timeout clause and with "No Internet Connection" as the unknown-host message. Worked
     * case: a SocketTimeoutException from await falls to the general clause; the deferred holds
     * that exception, so the posted response has the generic message and status "" instead of
     * "timeout".
     */
    fun getQuizFeed(
        url: String,

        languageId: String,

        page: Int,
        quizId: String

    ): LiveData<QuizzesResponse> {
        val quizFeedData = MutableLiveData<QuizzesResponse>()


        var mquizfeedRequest: Deferred<Response<QuizzesResponse>>? = null

        CoroutineScope(Dispatchers.Main).launch {


            mquizfeedRequest = getQuizFeedAPIAsync(url,
                languageId,
                page,
                quizId)
            mquizfeedRequest?.let {
                try {

                    val response =it.await()
                    if (response.isSuccessful) {
                        val quizFeedResponse = response.body()
                        quizFeedResponse?.let {
                            quizFeedData.value = it
                        }
                    } else {
                        val error = ErrorUtils.parseError(response)
                        Log.d("baserepo", "getQuizFeed: $error")
                        Toast.makeText(mContext, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show()
                        quizFeedData.value = QuizzesResponse().apply {
                            message = "Something went wrong, please try again."
                            status = "error"
                        }
                        Utils.log("not success quiz feed" + error.message)

                    }
                } catch (error: Exception) {

                    val (message, status) = when (error) {
                        is UnknownHostException -> "No Internet Connection" to "nic"
                        else -> {
                            if (mquizfeedRequest?.getCompletionExceptionOrNull() != null) {
                                "Something went wrong, please try again." to ""
                            } else {
                                "" to ""
                            }
                        }
                    }

                    Utils.log("OnEXception quiz feed" + error)

                    quizFeedData.value = QuizzesResponse().apply {
                        this.message = message
                        this.status = status
                    }
                    println(mquizfeedRequest?.getCompletionExceptionOrNull()?.message)
                }
            }
        }


        return quizFeedData

    }



    /**
     * Handles errors exactly as the quizId overload of getQuizFeed, including having no timeout
     * clause. sortBy, shuffle and sortByColumn pass through getAllQuizFeedAPIAsync, which hands
     * them to the client in a different order.
     */
    fun getAllQuizFeed(
        url: String,

        languageId: String,
        page: Int,
        sortBy: String,
        shuffle: Boolean,
        sortByColumn:String
    ): LiveData<QuizzesResponse> {
        val quizFeedData = MutableLiveData<QuizzesResponse>()


        var mquizfeedRequest: Deferred<Response<QuizzesResponse>>? = null

        CoroutineScope(Dispatchers.Main).launch {


            mquizfeedRequest = getAllQuizFeedAPIAsync(url,
                languageId,
                page,
                sortBy,
                shuffle,

                sortByColumn)

            mquizfeedRequest?.let {
                try {

                    val response =it.await()
                    if (response.isSuccessful) {
                        val quizFeedResponse = response.body()
                        quizFeedResponse?.let {
                            quizFeedData.value = it
                        }
                    } else {
                        val error = ErrorUtils.parseError(response)
                        Log.d("baserepo", "getQuizFeed: $error")

                        Toast.makeText(mContext, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show()
                        quizFeedData.value = QuizzesResponse().apply {
                            message = "Something went wrong, please try again."
                            status = "error"
                        }
                        Utils.log("not success quiz feed" + error.message)

                    }
                } catch (error: Exception) {

                    val (message, status) = when (error) {
                        is UnknownHostException -> "No Internet Connection" to "nic"
                        else -> {
                            if (mquizfeedRequest?.getCompletionExceptionOrNull() != null) {
                                "Something went wrong, please try again." to ""
                            } else {
                                "" to ""
                            }
                        }
                    }

                    Utils.log("OnEXception quiz feed" + error)

                    quizFeedData.value = QuizzesResponse().apply {
                        this.message = message
                        this.status = status
                    }
                    println(mquizfeedRequest?.getCompletionExceptionOrNull()?.message)
                }
            }
        }


        return quizFeedData

    }



    /**
     * Returns MutableLiveData, so callers can also write to it. A non-null successful body is
     * posted. HTTP errors show a Toast and post nothing, and exceptions post status "error" or
     * "nic" with an empty list.
     */
    fun getQuizTabItemData(url: String, page: Int, languageId: String, archived:String, sortBy:String, sortByColumn:String, accessType:String): MutableLiveData<AllQuizResponse> {

        var quizzesList = MutableLiveData<AllQuizResponse>()


        var mQuizCollectionFeedRequest: Deferred<Response<AllQuizResponse>>? = null

        CoroutineScope(Dispatchers.Main).launch {
            // All seven filter arguments go unchanged to getQuizTabItemDataApi; the deferred is
            // kept in the outer variable so the catch block can query it.
            mQuizCollectionFeedRequest = getQuizTabItemDataApi(url, page, languageId, archived, sortBy, sortByColumn, accessType)
            mQuizCollectionFeedRequest!!.let {
                try {

                    val response =it.await()

                    if (response.isSuccessful) {
                        val collectionResponse = response.body()
                        collectionResponse?.let {
                            quizzesList.value = it
                        }
                    } else {
                        val error = ErrorUtils.parseError(response)
                        Log.d("baserepo", "getQuizFeed: $error")
                        Toast.makeText(mContext, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show()

                        Utils.log("not success quiz feed" + error.message)

                    }
                } catch (error: Exception) {

                    val message = when (error) {
                        is UnknownHostException -> "No Internet Connection"
                        else -> {
                            if (mQuizCollectionFeedRequest?.getCompletionExceptionOrNull() != null) {
                                "Something went wrong, please try again."
                            } else {
                                ""
                            }
                        }
                    }

                    Utils.log("OnEXception quiz feed" + error)

                    println(mQuizCollectionFeedRequest?.getCompletionExceptionOrNull()?.message)
                    quizzesList.value = AllQuizResponse(emptyList(), if (error is UnknownHostException) "nic" else "error")
                }
            }

        }
        return quizzesList

    }

    /**
     * Loads one page of top creators. A non-null successful body is posted. An HTTP error shows a
     * fixed Toast and posts a response whose only set field is status "error".
     */
    fun getTopCreators(
        url: String,

        languageId: String,
        page: Int,


    ): LiveData<TopCreatorsResponse> {
        val quizFeedData = MutableLiveData<TopCreatorsResponse>()


        var mquizfeedRequest: Deferred<Response<TopCreatorsResponse>>? = null

        CoroutineScope(Dispatchers.Main).launch {


            mquizfeedRequest = getTopCreatorsAPIAsync(url, languageId,page)
            mquizfeedRequest?.let {
                try {

                    val response =it.await()
                    if (response.isSuccessful) {
                        val quizFeedResponse = response.body()
                        quizFeedResponse?.let {
                            quizFeedData.value = it
                        }
                    } else {
                        val error = ErrorUtils.parseError(response)
                        Log.d("baserepo", "getQuizFeed: $error")
                        Toast.makeText(mContext, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show()
                        quizFeedData.value = TopCreatorsResponse().apply {
                            status = "error"
                        }
                        Utils.log("not success quiz feed" + error.message)

                    }
                } catch (error: Exception) {
                    var errorMessage: String = "Something went wrong, please try again."
                    // An exception is reported only when the deferred completed exceptionally. In
                    // that case its own message, or the generic text when it has none, is toasted,
                    // and a response with status "error" is posted. If the request finished and a
                    // later step threw, this is null and no Toast or value follows.
                    if (mquizfeedRequest?.getCompletionExceptionOrNull() != null) {
                        errorMessage =
                            mquizfeedRequest?.getCompletionExceptionOrNull()!!.message ?: errorMessage
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                        Utils.log("OnEXception quiz feed" + errorMessage)

                        quizFeedData.value = TopCreatorsResponse().apply {

                            status = "error"
                        }
                        println(mquizfeedRequest?.getCompletionExceptionOrNull()!!.message)

                    }

                }
            }
        }


        return quizFeedData

    }
    /**
     * Same request shape and error handling as getTopCreators, for the carousel list;
     * getCarouselAPIAsync also passes the app's version name.
     */
    fun getCarouselList(
        url: String,

        languageId: String,
        page: Int

    ): LiveData<CarouselResponse> {
        val quizFeedData = MutableLiveData<CarouselResponse>()


        var mquizfeedRequest: Deferred<Response<CarouselResponse>>? = null

        CoroutineScope(Dispatchers.Main).launch {


            mquizfeedRequest = getCarouselAPIAsync(url, languageId,page)
            mquizfeedRequest?.let {
                try {

                    val response =it.await()
                    if (response.isSuccessful) {
                        val quizFeedResponse = response.body()
                        quizFeedResponse?.let {
                            quizFeedData.value = it
                        }
                    } else {
                        val error = ErrorUtils.parseError(response)
                        Log.d("baserepo", "getQuizFeed: $error")
                        Toast.makeText(mContext, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show()
                        quizFeedData.value = CarouselResponse().apply {
                            status = "error"
                        }
                        Utils.log("not success quiz feed" + error.message)

                    }
                } catch (error: Exception) {
                    var errorMessage: String = "Something went wrong, please try again."
                    if (mquizfeedRequest?.getCompletionExceptionOrNull() != null) {
                        errorMessage =
                            mquizfeedRequest?.getCompletionExceptionOrNull()!!.message ?: errorMessage
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                        Utils.log("OnEXception quiz feed" + errorMessage)

                        quizFeedData.value = CarouselResponse().apply {

                            status = "error"
                        }
                        println(mquizfeedRequest?.getCompletionExceptionOrNull()!!.message)

                    }

                }
            }
        }


        return quizFeedData

    }


    /**
     * Same flow as getTopCreators with two additions: a timeout posts message "timeout" with
     * status "error" before the general clause is reached, and both error responses also carry a
     * message. Worked case: a request that fails with an exception whose message is null gets the
     * generic text in both the Toast and the posted message.
     */
    fun getUnCustomiseFeed(
        url: String,

        languageId: String,

        page: Int

    ): LiveData<UnCustomiseResponse> {
        val quizFeedData = MutableLiveData<UnCustomiseResponse>()


        var mquizfeedRequest: Deferred<Response<UnCustomiseResponse>>? = null

        CoroutineScope(Dispatchers.Main).launch {


            mquizfeedRequest = getUnCustomiseFeedAPIAsync(
                url,

                    languageId,

                page
            )
            mquizfeedRequest?.let {
                try {

                    val response =it.await()
                    if (response.isSuccessful) {
                        val quizFeedResponse = response.body()
                        quizFeedResponse?.let {
                            quizFeedData.value = it
                        }
                    } else {
                        val error = ErrorUtils.parseError(response)
                        Log.d("baserepo", "getQuizFeed: $error")
                        Toast.makeText(mContext, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show()
                        quizFeedData.value = UnCustomiseResponse().apply {
                            message = "Something went wrong, please try again."
                            status = "error"
                        }
                        Utils.log("not success quiz feed" + error.message)

                    }
                } catch (e: SocketTimeoutException) {
                    quizFeedData.value = UnCustomiseResponse().apply {
                        message = "timeout"
                        status = "error"
                    }
                } catch (error: Exception) {

                    var errorMessage: String = "Something went wrong, please try again."
                    if (mquizfeedRequest?.getCompletionExceptionOrNull() != null) {
                        errorMessage =
                            mquizfeedRequest?.getCompletionExceptionOrNull()!!.message ?: errorMessage
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                        Utils.log("OnEXception quiz feed" + errorMessage)

                        quizFeedData.value = UnCustomiseResponse().apply {
                            this.message = errorMessage
                            status = "error"
                        }
                        println(mquizfeedRequest?.getCompletionExceptionOrNull()!!.message)

                    }

                }
            }
        }


        return quizFeedData

    }





    /**
     * A null body and an HTTP error leave the LiveData empty. Exceptions post an error response,
     * with message "timeout" for a timeout.
     */
    fun getStudioVideos(url: String, languageId: String, page: Int): LiveData<QuizzesResponse> {

        val collectionListData = MutableLiveData<QuizzesResponse>()


        CoroutineScope(Dispatchers.Main).launch {

            // Obtained before try so the general catch can log this request's completion
            // exception.
            val collectionListRequest = fetchStudioVideos(url,languageId,page)

            try {

                val response = collectionListRequest.await()

                if(response.isSuccessful){
                    val result = response.body()
                    if (result != null) {


                        collectionListData.value = result
                    }

                }else{
                    val error = ErrorUtils.parseError(response)
                    Log.d("baserepo", "getStudioVicdeos: $error")
                    // The Toast text is "Error : " followed by the parsed error converted to a
                    // string.
                    Toast.makeText(mContext, "Error : "+error,Toast.LENGTH_SHORT).show()


                }
            } catch (e: SocketTimeoutException) {
                collectionListData.value = QuizzesResponse().apply {
                    message = "timeout"
                    status = "error"
                }
            } catch (error: Exception) {

                if (collectionListRequest.getCompletionExceptionOrNull() != null) {
                    println(collectionListRequest.getCompletionExceptionOrNull()?.message)
                }
                collectionListData.value = QuizzesResponse().apply {
                    // Worked case: an UnknownHostException posts "No Internet Connection" and any
                    // other exception posts the generic text. The status is "error" in both, so
                    // only the message tells them apart.
                    message = if (error is UnknownHostException) "No Internet Connection" else "Something went wrong, Please try again."
                    status = "error"
                }

            }

        }

        return collectionListData
    }


    /**
     * Loads one page of a collection's feed by collectionId, sort, language and type. Only a
     * non-null successful body is ever posted. An HTTP error shows a Toast with the parsed error,
     * and any exception is only printed, so on failure observers get no value at all.
     */
    fun getquizCollectionFeed_v3_type(
        collectionId: String,

        sort: String,
        page: Int,
        language: String,
        type: String
    ): LiveData<QuizCollectionFeedResponse> {

        var quizzesList = MutableLiveData<QuizCollectionFeedResponse>()


        var mQuizCollectionFeedRequest: Deferred<Response<QuizCollectionFeedResponse>>? = null

        CoroutineScope(Dispatchers.Main).launch {
            mQuizCollectionFeedRequest =
                quizCollectionFeed_v3_type(collectionId, sort, page, language, type)
            mQuizCollectionFeedRequest!!.let {
                try {

                    val response =it.await()

                    if (response.isSuccessful) {
                        val collectionResponse = response.body()
                        collectionResponse?.let {
                            quizzesList.value = it
                        }
                    } else {
                        val error = ErrorUtils.parseError(response)
                        Log.d("baserepo", "getStudioVicdeos: $error")
                        Toast.makeText(mContext, "Error : " + error, Toast.LENGTH_SHORT)
                            .show()


                    }
                } catch (error: Exception) {

                    if (mQuizCollectionFeedRequest?.getCompletionExceptionOrNull() != null) {
                        println(mQuizCollectionFeedRequest?.getCompletionExceptionOrNull()?.message)
                    }

                }
            }

        }
        return quizzesList

    }




    /**
     * Same as getStudioVideos without a timeout clause. Every exception posts null, which the
     * caller shows as a server error or no connection.
     */
    fun getCreatorStudioVideos(url: String, languageId: String, page: Int): LiveData<CreatorQuizzesResponse> {

        val collectionListData = MutableLiveData<CreatorQuizzesResponse>()


        CoroutineScope(Dispatchers.Main).launch {

            val collectionListRequest = fetchCreatorStudioVideos(url,languageId,page)

            try {

                val response = collectionListRequest.await()

                if(response.isSuccessful){
                    val result = response.body()
                    if (result != null) {


                        collectionListData.value = result
                    }

                }else{
                    val error = ErrorUtils.parseError(response)
                    Log.d("baserepo", "getStudioVicdeos: $error")
                    Toast.makeText(mContext, "Error : "+error,Toast.LENGTH_SHORT).show()


                }
            } catch (error: Exception) {

                if (collectionListRequest.getCompletionExceptionOrNull() != null) {
                    println(collectionListRequest.getCompletionExceptionOrNull()?.message)
                }
                // Setting null still notifies active observers, unlike the HTTP-error branch
                // above, which sets nothing.
                collectionListData.value = null

            }

        }

        return collectionListData
    }


    /**
     * Returns the Single from the client given by getInstanceOfAPIClient as is. This method
     * neither subscribes nor picks threads nor handles errors, so the caller does all three.
     */
    fun updateCreatorsAction(quizId:String,action:CreatorsAction):Single<CreatorsActionResponse>{


        var instanceOfAPIClient = RetrofitCallAPI.getInstanceOfAPIClient()


        return instanceOfAPIClient!!.updateCreatorActions(
            quizId,action)

    }
    /**
     * Same as updateCreatorsAction, but calls the client's image-action update instead.
     */
    fun updateCreatorsImageAction(quizId:String,action:CreatorsAction):Single<CreatorsActionResponse>{


        var instanceOfAPIClient = RetrofitCallAPI.getInstanceOfAPIClient()


        return instanceOfAPIClient!!.updateCreatorImageActions(
            quizId, action)

    }


    /**
     * HTTP errors show a connection Toast but post nothing. Exceptions post an error response,
     * with message "timeout" for a timeout.
     */
    fun getShortVideosbyQuizid(
        url: String,
        type: String,
        quizId:String,
        languageId: String,
        page: Int
    ): LiveData<QuizzesResponse> {

        val collectionListData = MutableLiveData<QuizzesResponse>()


        CoroutineScope(Dispatchers.Main).launch {

            val collectionListRequest = fetchShortsByquizId(url,type,quizId,languageId,page)

            try {

                val response = collectionListRequest.await()

                if(response.isSuccessful){
                    val result = response.body()
                    if (result != null) {


                        collectionListData.value = result
                    }

                }else{
                    val error = ErrorUtils.parseError(response)
                    Log.d("baserepo", "getStudioVicdeos: $error")
                    // The same connection Toast appears for any non-2xx code, including server
                    // errors.
                    Toast.makeText(mContext, "Please Check Internet Connections.",Toast.LENGTH_SHORT).show()


                }
            } catch (e: SocketTimeoutException) {
                collectionListData.value = QuizzesResponse().apply {
                    message = "timeout"
                    status = "error"
                }
            } catch (error: Exception) {

                if (collectionListRequest.getCompletionExceptionOrNull() != null) {
                    println(collectionListRequest.getCompletionExceptionOrNull()?.message)
                }
                collectionListData.value = QuizzesResponse().apply {
                    message = if (error is UnknownHostException) "No Internet Connection" else "Something went wrong, Please try again."
                    status = "error"
                }

            }

        }

        return collectionListData
    }

    /**
     * Requests through the three-argument getQuizFeedAPIAsync, the same call the three-argument
     * getQuizFeed makes, not through fetchListOfSavedVideos. An HTTP error posts "Please check
     * connections" with status "error" and shows no Toast. There is no timeout clause, so a
     * timeout is handled like any other exception: generic message, status "".
     */
    fun getSavedVideos(
        url: String,

        languageId: String,
        page: Int
    ): LiveData<QuizzesResponse> {
        val quizFeedData = MutableLiveData<QuizzesResponse>()



        CoroutineScope(Dispatchers.Main).launch {

            val mquizfeedRequest = getQuizFeedAPIAsync(url, languageId, page)

            try {

                val response = mquizfeedRequest.await()
                if (response.isSuccessful) {
                    val quizFeedResponse = response.body()
                    quizFeedResponse?.let {
                        quizFeedData.value = it
                    }
                } else {
                    val error = ErrorUtils.parseError(response)
                    Log.d("baserepo", "getQuizFeed: $error")

                    quizFeedData.value = QuizzesResponse().apply {
                        message = "Please check connections"
                        status = "error"
                    }
                    Utils.log("not success quiz feed" + error.message)

                }
            } catch (error: Exception) {

                val (message, status) = when (error) {
                    is UnknownHostException -> "No Internet Connection" to "nic"
                    else -> {
                        // Same rule as in getQuizFeed: a failed request gets the generic message,
                        // and a failure after completion gets an empty one.
                        if (mquizfeedRequest.getCompletionExceptionOrNull() != null) {
                            println(mquizfeedRequest.getCompletionExceptionOrNull()?.message)
                            "Something went wrong, please try again." to ""
                        } else {
                            "" to ""
                        }
                    }
                }

                Utils.log("OnEXception quiz feed" + error)

                quizFeedData.value = QuizzesResponse().apply {
                    this.message = message
                    this.status = status
                }
            }
        }


        return quizFeedData

    }


    /**
     * Forwards the arguments unchanged to the client's getCollectionAsync and returns its Deferred
     * for getCollections to await.
     */
    private fun getCollectionAsync(
        baseUrl: String,
        language: String,
        page: Int
    ): Deferred<Response<QuizCollectionsResponse>> {


        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getCollectionAsync(
            baseUrl,
            language,
            page
        )
    }

    /**
     * Public RxJava form of the same collection request: returns the client's Single as is and
     * leaves subscribing and error handling to the caller.
     */
    fun getCollectionAsync2(
        baseUrl: String,
        language: String,
        page: Int
    ): Single<QuizCollectionsResponse> {


        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getCollectionAsync2(
            baseUrl,
            language,
            page
        )
    }


    // The archive, sort and access filters go to the API with url, page and languageId.
    private fun getQuizTabItemDataApi(url: String, page: Int, languageId: String, archived:String, sortBy:String, sortByColumn:String, accessType:String): Deferred<Response<AllQuizResponse>> {


        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getQuizTabItemData(url, page, languageId, archived, sortBy, sortByColumn, accessType)


    }

    /**
     * Forwards to the client's getCreatorImagesAsync; the result is awaited by getCreatorImages.
     */
    private fun getCreatorImageAysnc(
        baseUrl: String,
        languageId: String,
        page: Int
    ): Deferred<Response<ImagesResponse>> {

        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getCreatorImagesAsync(
            baseUrl,

                languageId,

            page,

        )
    }

    /**
     * The login state is sent as the string "true" or "false". The version name is also
     * sent, as in getCarouselAPIAsync.
     */
    private fun getQuizFeedAPIAsync(
        baseUrl: String,
        languageId: String,
        page: Int
    ): Deferred<Response<QuizzesResponse>> {

        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getQuizzesAsync(
            baseUrl,

                languageId,

            page,
             AuthUtils().isUserLogin().toString(),
            BuildConfig.VERSION_NAME
        )
    }


    /**
     * Same as the three-argument form with quizId appended after the version name; used by the
     * quizId overload of getQuizFeed.
     */
    private fun getQuizFeedAPIAsync(
        baseUrl: String,
        languageId: String,
        page: Int,
        quizId:String
    ): Deferred<Response<QuizzesResponse>> {

        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getQuizzesAsync(
            baseUrl,

                languageId,
                page,
            AuthUtils().isUserLogin().toString(),
            BuildConfig.VERSION_NAME,



                quizId
        )
    }

    private fun getAllQuizFeedAPIAsync(
        baseUrl: String,
        languageId: String,
        page: Int,
        sortBy: String,
        shuffle: Boolean,
        sortByColumn: String
    ): Deferred<Response<QuizzesResponse>> {

        var instance = RetrofitCallAPI.getInstance()!!

        // The client receives sortByColumn before shuffle, the reverse of this method's own
        // parameter order.
        return instance.getAllQuizzesAsync(
            baseUrl,

            languageId,
            page,
            sortBy,
            sortByColumn,
            shuffle,

        )
    }

    /**
     * Sends only baseUrl, languageId and page, with no login state or version name, unlike
     * getQuizFeedAPIAsync.
     */
    private fun getTopCreatorsAPIAsync(
        baseUrl: String,
        languageId: String,
        page: Int,

        ): Deferred<Response<TopCreatorsResponse>> {

        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getTopcreators(
            baseUrl,

            languageId,
            page,


            )
    }

    /**
     * Sends the version name as getQuizFeedAPIAsync.
     */
    private fun getCarouselAPIAsync(
        baseUrl: String,
        languageId: String,
        page: Int,

        ): Deferred<Response<CarouselResponse>> {

        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getCarouselList(
            baseUrl,

            languageId,
            page,
            BuildConfig.VERSION_NAME
        )
    }

    /**
     * Same three arguments as getTopCreatorsAPIAsync, sent to the client's
     * getUnCustomiseQuizzesAsync; awaited by getUnCustomiseFeed.
     */
    private fun getUnCustomiseFeedAPIAsync(
        baseUrl: String,
        languageId: String,
        page: Int,

        ): Deferred<Response<UnCustomiseResponse>> {

        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getUnCustomiseQuizzesAsync(
            baseUrl,

            languageId,
            page,



            )
    }



    /**
     * Awaited by getStudioVideos; forwards baseUrl, languageId and page unchanged.
     */
    private fun fetchStudioVideos(baseUrl: String,
                                  languageId: String, page: Int): Deferred<Response<QuizzesResponse>> {

        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getStudioVideos(
            baseUrl,

                languageId,



            page

        )
    }
    /**
     * Forwards all five arguments in the same order to the client's getQuizCollectionFeed_v3_type;
     * awaited by getquizCollectionFeed_v3_type above.
     */
    private fun quizCollectionFeed_v3_type(
        collectionId: String,
        sort: String,
        page: Int,
        language:String,
        type:String
    ): Deferred<Response<QuizCollectionFeedResponse>> {

        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getQuizCollectionFeed_v3_type(
            collectionId,

                sort,
            page,
                language,
                type
        )
    }



    /**
     * Like fetchStudioVideos but typed to CreatorQuizzesResponse, for getCreatorStudioVideos.
     */
    private fun fetchCreatorStudioVideos(baseUrl: String,
                                         languageId: String, page: Int): Deferred<Response<CreatorQuizzesResponse>> {

        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getCreatorStudioVideos(
            baseUrl,

                languageId,



            page

        )
    }


    /**
     * languageId is accepted but not forwarded. Only baseUrl, type, quizId and page reach
     * getShortsbyQuizId, and getShortVideosbyQuizid passes its type argument as type.
     */
    private fun fetchShortsByquizId(baseUrl: String,
                                    type: String,
                                    quizId:String,
                                    languageId:String,
                                    page: Int): Deferred<Response<QuizzesResponse>> {

        var instance = RetrofitCallAPI.getInstance()!!

        return instance.getShortsbyQuizId(
            baseUrl,

            type,
            quizId,

            page

        )
    }


    /**
     * Holds the process-wide repository and the Application that every Toast in this file and in
     * SavedVideosFetcher uses.
     */
    companion object {

        /**
         * Null until getInstance first runs. Toast calls read it at failure time, so they use
         * whichever Application was passed last.
         */
        var mContext: Application? = null
        /**
         * The single shared repository, created lazily on the first getInstance call.
         */
        var quizRepository: QuizRepository? = null

        /**
         * Synchronized so two threads calling at once cannot both see null and build two
         * repositories. Every call overwrites mContext, even when the instance already exists.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Application): QuizRepository {
            this.mContext = context


            if (quizRepository == null) {
                quizRepository =
                    QuizRepository()
            }
            return quizRepository!!
        }
    }

}

/**
 * Top-level so SavedVideosFetcher can call it without a repository instance; returns the client's
 * saved-videos Deferred without awaiting it.
 */
fun fetchListOfSavedVideos(url: String, languageId: String, page: Int) : Deferred<Response<QuizzesResponse>> {
    return RetrofitCallAPI.getInstance()!!.getSavedVideos(url, languageId, page)
}

private fun fetchRecommendedVideos(url: String, languageId: String, page: Int) {
    RetrofitCallAPI.getInstance()!!.getRecommendations(url, languageId, page)
}
