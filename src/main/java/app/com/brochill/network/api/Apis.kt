/*
 * Declares the Retrofit endpoints for feeds, collections, push registration, referrals, event and
 * device reporting, account deletion and ad setup. Relative paths resolve against the base URL of
 * the Retrofit instance. @Url methods instead take the address from the caller and append their
 * queries to it. Every method is suspend, so it must run in a coroutine. All but
 * sendVeveImpression return a Response wrapper, so callers check the status and a possibly null
 * body themselves.
 */
package app.com.brochill.network.api

import app.com.brochill.ads.models.AdUnitsResponse
import app.com.brochill.feed.DynamicNativeAdResponse
import app.com.brochill.feed.QuizzesResponseNew
import app.com.brochill.network.model.AdStatusResponse
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.DefaultResponse
import app.com.brochill.network.model.OnesignalReq
import app.com.brochill.network.model.QuizCollectionsResponse
import app.com.brochill.network.model.SharePlatformsResponse
import app.com.brochill.network.model.referral.NewInstallObject
import app.com.brochill.ui.fragments.createvideo.CrashDetails
import app.com.brochill.ui.fragments.createvideo.ad.NewAdUnitsResponse
import app.com.brochill.ui.fragments.createvideo.ad.VeveResponseData
import app.com.brochill.user.AccountDeletionResponse
import app.com.brochill.util.modals.DeviceInfo

import com.google.gson.JsonObject

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface Apis {

    /**
     * The layouts argument goes out under the query key refId.
     */
    @GET("dynamic-native-layouts")
    suspend fun getDynamicNativeJson(@Query("refId")layouts:String): Response<DynamicNativeAdResponse>

    /**
     * Callers that omit collections send collections=true as text; the endPoint argument fills the
     * type query.
     */
    @GET("v2/feed")
    suspend fun getSearchFeedFeed(
        @Query("page") page: Int,
        @Query("q") searchQuery: String,
        @Query("type") endPoint: String,
        @Query("languageId") langId: String,
        @Query("collections") isCollection: String = "true",
        @Query("appVersion") appVersion: String
    ): Response<QuizzesResponseNew>

    /**
     * collectionId is URL-encoded into the path placeholder; sortBy is DESC unless the caller
     * passes another value.
     */
    @GET("v2/collections/{collectionId}/quizzes")
    suspend fun getQuizCollectionFeed(
        @Path("collectionId") collectionId: String,
        @Query("sortBy") sort: String = "DESC",
        @Query("page") page: Int,
        @Query("language") language: String,
        @Query("appVersion") version: String
    ): Response<QuizzesResponseNew>

    /**
     * The language key here is language_id, unlike the language key used by the other feed calls;
     * the queries are appended to the caller's url.
     */
    @GET()
    suspend fun getCollections(
        @Url url: String,
        @Query("language_id") languageId : String,
        @Query("page") page : Int,
        @Query("appVersion") version: String
    ): Response<QuizCollectionsResponse>

    /**
     * The Boolean token is sent as the text true or false.
     */
    @GET()
    suspend fun getVideoDetails(
        @Url url: String,
        @Query("language") languageId : String,
        @Query("page") page : Int,
        @Query("token") token : Boolean,
        @Query("appVersion") appVersion : String,
    ): Response<QuizzesResponseNew>

    @GET()
    suspend fun getCollectionVideos(
        @Url url: String,
        @Query("page") page : Int,
        @Query("language") language : String,
        @Query("appVersion") version: String
    ): Response<QuizzesResponseNew>

    /**
     * The OnesignalReq body is serialized by the configured converter and sent with PUT, not POST.
     */
    @PUT("users/push-notification")
    suspend fun updateOnesignalId(
        @Body data:OnesignalReq
    ): Response<DefaultResponse>

    /**
     * Sends the same two version queries as getNewAdUnits, but to a different path with a
     * different response type.
     */
    @GET("ad-units")
    suspend fun getAdUnits(
            @Query("appVersion") appVersion: String,
            @Query("androidVersion") androidVersion: String
    ):Response<AdUnitsResponse>
    /*Veve ads*/
    @POST
    suspend fun sendVeveImpression(
            @Url url: String,
            @Query("qld") package_name: String,
    )
    /**
     * Each short query key is filled by the parameter named beside it; Int arguments go out as
     * decimal text, e.g. ad_count 3 becomes n=3.
     */
    @GET("qlapi")
    suspend fun getVeveNativeAdSuspend(
        @Query("o") customer_key: String,
        @Query("s") tag_id: String,
        @Query("u") package_name: String,
        @Query("itype") impl_type: String,
        @Query("f") response_type: String,
        @Query("n") ad_count: Int,
        @Query("i") get_image: Int,
        @Query("is") image_size: String,
        @Query("ist") image_shape: String,
        @Query("c") category: String,
        @Query("af") adult_brand: Int,
        @Query("subid") sub_id: String,
    ):Response<VeveResponseData>

    /*Referral*/
    @POST("referral/register-new-install")
    suspend fun updateNewInstall(@Body newInstall: NewInstallObject):Response<JsonObject>


    /**
     * Posts to events and reads the reply as SharePlatformsResponse, the same type
     * sendDeviceDetails uses.
     */
    @POST("events")
    suspend fun sendCrashDetails(
        @Body crashDetails: CrashDetails
    ):Response<SharePlatformsResponse>

    @POST("users/device-details")
    suspend fun sendDeviceDetails(
        @Body deviceInfo: DeviceInfo
    ):Response<SharePlatformsResponse>

    /**
     * The leading slash resolves this path from the host root, dropping any path segment of the
     * base URL; the request carries no body or parameters.
     */
    @POST("/api/users/account-deletion-request")
    suspend fun deleteUserAccount():Response<AccountDeletionResponse>

    /*ADS*/
    @GET
    suspend fun getSplashJson(
        @Url url:String
    ):Response<JsonObject>

    @GET("ads-init-values")
    suspend fun getNewAdUnits(
            @Query("appVersion") appVersion: String,
            @Query("androidVersion") androidVersion: String
    ):Response<NewAdUnitsResponse>

    /**
     * Both banner calls use ads/banner and parse CustomAdModel; only this one sends the size
     * query.
     */
    @GET("ads/banner")
    suspend fun getCustomBannerAdSuspend(
        @Query("language") langId: String,
        @Query("placement") placement: String,
        @Query("size") size: String
    ): Response<CustomAdModel>

    @GET("ads/banner")
    suspend fun getCustomInterstitialAdSuspend(
        @Query("language") langId: String,
        @Query("placement") placement: String
    ): Response<CustomAdModel>

    /**
     * Combines the language query with both version queries; no other ad endpoint here sends all
     * three.
     */
    @GET("ads/info")
    suspend fun getAdStatus(
        @Query("language") language: String,
        @Query("appVersion") appVersion: String,
        @Query("androidVersion") androidVersion: String
    ):Response<AdStatusResponse>



}
