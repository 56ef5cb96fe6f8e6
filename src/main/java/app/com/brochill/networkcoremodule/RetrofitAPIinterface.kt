/*
 * Declares the HTTP GET endpoints that the Retrofit instances built in RetrofitCallAPI turn into
 * calls. Most methods take a full or relative address through @Url and add paging and language as
 * query parameters. A few use fixed or templated paths, which are resolved against the base URL of
 * the instance that serves them. Methods returning Deferred<Response<…>> go through the coroutine
 * call adapter and let the caller check the status code. Observable and Single methods go through
 * the RxJava2 adapter and emit only the parsed body. Every call runs on the shared OkHttp client,
 * so the auth and device headers are added there, not here.
 */
package app.com.brochill.networkcoremodule

import app.com.brochill.network.model.CreatorQuizzesResponse
import app.com.brochill.network.model.QuizCollectionFeedResponse
import app.com.brochill.network.model.QuizCollectionsResponse
import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.network.model.UnCustomiseResponse
import app.com.brochill.network.model.search.CarouselResponse
import app.com.brochill.network.model.search.TopCreatorsResponse
import app.com.brochill.network.model.shortquizzes.AllQuizResponse
import app.com.brochill.network.model.video_quiz.QuizSingleVideoResponse
import app.com.brochill.network.model.video_quiz.VideoQuizResponse

import com.image.stories.images.models.ImagesResponse

import io.reactivex.Observable
import io.reactivex.Single

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Query names are sent exactly as written. The language value therefore goes out as language,
 * language_id or languageId depending on the method, and renaming an annotation changes the
 * request itself.
 */
interface RetrofitAPIinterface {

    @GET
    @JvmSuppressWildcards
    fun getQuizzesAsync(
        @Url url: String,
        @Query("language") languageId: String, @Query("page") page: Int, @Query("token") token: String, @Query("appVersion") appVersion: String): Deferred<Response<QuizzesResponse>>

    /**
     * This sends the same request as the overload above, plus refQuizId. Kotlin picks between the
     * two by the number of arguments.
     */
    @GET
    @JvmSuppressWildcards
    fun getQuizzesAsync(
        @Url url: String,
        @Query("language") languageId: String,
        @Query("page") page: Int,
        @Query("token") token: String,
        @Query("appVersion") appVersion: String,
        @Query("refQuizId") refQuizId: String
    ): Deferred<Response<QuizzesResponse>>

    /**
     * The Boolean shuffle is written into the query as the literal text true or false.
     */
    @GET
    @JvmSuppressWildcards
    fun getAllQuizzesAsync(
        @Url url: String,
        @Query("language") languageId: String,
        @Query("page") page: Int,
        @Query("sortBy") sortBy: String,
        @Query("sortByColumn") sortByColumn: String,
        @Query("shuffle") shuffle: Boolean
    ): Deferred<Response<QuizzesResponse>>


    @GET()
    @JvmSuppressWildcards
    fun getCarouselList(
        @Url url: String,
        @Query("language") languageId: String,
        @Query("page") page: Int,
        @Query("appVersion") version: String
    ): Deferred<Response<CarouselResponse>>

    @GET
    @JvmSuppressWildcards
    fun getUnCustomiseQuizzesAsync(
        @Url url: String,
        @Query("language") languageId: String, @Query("page") page: Int): Deferred<Response<UnCustomiseResponse>>


    @GET()
    @JvmSuppressWildcards
    fun getCollectionAsync(
        @Url url: String,
        @Query("language_id") language: String,
        @Query("page") page: Int
    ): Deferred<Response<QuizCollectionsResponse>>


    /**
     * This hits the same endpoint with the same parameters as getCollectionAsync, but returns an
     * RxJava Single that emits only the body. A non-2xx status therefore arrives as an error
     * instead of as a Response the caller inspects.
     */
    @GET()
    @JvmSuppressWildcards
    fun getCollectionAsync2(
        @Url url: String,
        @Query("language_id") language: String,
        @Query("page") page: Int
    ): Single<QuizCollectionsResponse>

    @GET
    @JvmSuppressWildcards
    fun getCreatorImagesAsync(
        @Url url: String,
        @Query("language") languageId: String, @Query("page") page: Int): Deferred<Response<ImagesResponse>>

    @GET
    @JvmSuppressWildcards
    fun getTopcreators(@Url url: String, @Query("language") languageId: String, @Query("page") page: Int): Deferred<Response<TopCreatorsResponse>>

    /**
     * This sends languageId, whereas getSavedVideos below sends the same value as language.
     */
    @GET
    @JvmSuppressWildcards
    fun getStudioVideos(
        @Url url: String,
        @Query("languageId") languageId: String, @Query("page") page: Int): Deferred<Response<QuizzesResponse>>

    @GET
    @JvmSuppressWildcards
    fun getSavedVideos(
        @Url url: String,
        @Query("language") languageId: String, @Query("page") page: Int): Deferred<Response<QuizzesResponse>>

    @GET
    @JvmSuppressWildcards
    fun getCreatorStudioVideos(@Url url: String, @Query("languageId") languageId: String, @Query("page") page: Int): Deferred<Response<CreatorQuizzesResponse>>


    /**
     * The path is relative, so it is joined to the base URL of whichever instance runs it.
     * collectionId is URL-encoded before it replaces the placeholder.
     */
    @GET("v3/collections/{collectionId}/quizzes")
    @JvmSuppressWildcards
    fun getQuizCollectionFeed_v3_type(
        @Path("collectionId") collectionId: String,
        @Query("sortBy") sort: String,
        @Query("page") page: Int,
        @Query("language") language: String,
        @Query("refQuizId") refQuizId: String
    ): Deferred<Response<QuizCollectionFeedResponse>>

    @GET("quizzes/{video_id}/videos/results")
    fun fetchVideoDetails(@Path("video_id") videoId: String): Observable<VideoQuizResponse>

    /**
     * Both overloads use the same path. This one also sends appVersion and a token query
     * parameter, in addition to the Authorization header the client adds.
     */
    @GET("quizzes/{video_id}/videos/results")
    fun fetchVideoDetails(
        @Path("video_id") videoId: String, @Query("appVersion") appVersion: String,
        @Query("token") auth: String
    ): Observable<VideoQuizResponse>

    /**
     * All seven values are required, and each is sent even when it is an empty string.
     */
    @GET
    @JvmSuppressWildcards
    fun getQuizTabItemData(@Url url: String, @Query("page") page: Int, @Query("language_id") languageId: String,
                           @Query("archived") archived: String, @Query("sortBy") sortBy: String,
                           @Query("sortByColumn") sortByColumn: String, @Query("accessType") accessType: String): Deferred<Response<AllQuizResponse>>


    /**
     * This is a fixed relative path, so the host comes entirely from the instance's base URL.
     */
    @GET("json/data/uncustomized-quiz-v01")
    fun fetchOneShortVideoDetails(@Query("refQuizId") refQuizId: String): Observable<QuizSingleVideoResponse>


    /**
     * With encoded = true, fullUrl is inserted without escaping, so slashes in it remain path
     * separators. The options map is appended as extra query pairs alongside page, languageId and
     * appVersion.
     */
    @GET("{quizUrl}")
    fun getUserProfileVideos(
        @Path("quizUrl", encoded = true) fullUrl: String,
        @QueryMap options: Map<String, String>,
        @Query("page") page: Int, @Query("languageId") languageId: String, @Query("appVersion") appVersion: String
    ):
            Observable<CreatorQuizzesResponse>


    /**
     * This is built the same way as getUserProfileVideos and differs only in the response type
     * parsed from the body.
     */
    @GET("{quizUrl}")
    fun getUserProfileImages(
        @Path("quizUrl", encoded = true) fullUrl: String,
        @QueryMap options: Map<String, String>,
        @Query("page") page: Int, @Query("languageId") languageId: String, @Query("appVersion") appVersion: String
    ):
            Observable<ImagesResponse>


    @GET
    fun getRecommendations(
        @Url url: String,
        @Query("language") languageId: String,
        @Query("page") page: Int
    ) {
        TODO("Not yet implemented")
    }

    /**
     * This sends req_from and ref_quiz_id but no language parameter.
     */
    @GET
    @JvmSuppressWildcards
    fun getShortsbyQuizId(
        @Url url: String,
        @Query("req_from") type: String,
        @Query("ref_quiz_id") quizId: String,
        @Query("page") page: Int
    ): Deferred<Response<QuizzesResponse>>

    /**
     * This overload adds language between ref_quiz_id and page; otherwise it sends the same
     * request as the one above.
     */
    @GET
    @JvmSuppressWildcards
    fun getShortsbyQuizId(@Url url: String,
                          @Query("req_from") type: String,
                          @Query("ref_quiz_id") quizId: String,
                          @Query("language") languageId:String,
                          @Query("page") page: Int
    ): Deferred<Response<QuizzesResponse>>
}
