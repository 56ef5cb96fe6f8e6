/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so each method only describes a
 * request that Retrofit turns into a call at runtime. Feed, collection, saved-item, like and
 * counter endpoints return RxJava Observables that run when subscribed. Ads, reports, quiz shares,
 * drafts and the AI effect upload return Retrofit Calls that the caller must execute or enqueue
 * itself. Paths are relative to the base URL the Retrofit instance was built with, except where an
 * @Url argument supplies the address. The methods share no state and need no call order.
 */
package com.image.stories.images.network

import com.image.stories.images.bg_remove.BgRemoveResponseNew
import com.image.stories.images.bg_remove.SingleImageDetailsNew
import com.image.stories.images.models.AddLikeResponse
import com.image.stories.images.models.AppShareResponse
import com.image.stories.images.models.BaseResponse
import com.image.stories.images.models.CustomAdModel
import com.image.stories.images.models.DraftSaveResponse
import com.image.stories.images.models.ImageCategoriesResponse
import com.image.stories.images.models.ImageDeleteResponse
import com.image.stories.images.models.ImageSaveResponse
import com.image.stories.images.models.ImagesResponse
import com.image.stories.images.models.ReportSuggestionResponse
import com.image.stories.images.models.ShareAppModel
import com.image.stories.images.models.SharedVideoResponse
import com.image.stories.images.models.StickerResponse
import com.image.stories.images.models.StudioFollowResponse
import com.image.stories.images.models.VideoDetailResponse
import com.image.stories.images.models.VideoQuizAnnotationsResponse
import com.image.stories.images.models.VideoQuizShareResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ImageApiClient {


    /**
     * Retrofit leaves a query parameter out when its value is null, so page and ref_id are dropped
     * when not given. For example, page=null and refQuizId=null send only includeRemoteConfigItem,
     * access_type, language and appVersion.
     */
    @GET("v2/collections")
    fun fetchImageCollections(
        @Query("includeRemoteConfigItem") isIncludeRemoteConfigItem: String,
        @Query("access_type") access_type: String,
        @Query("page") page: Int?,
        @Query("language") languageId: String,
        @Query("ref_id") refQuizId: String?,
        @Query("appVersion") appVersion: String
    ): Observable<ImageCategoriesResponse>

    /**
     * Two overloads hit the same path; Kotlin picks this one for six arguments, and it sends no
     * refImageId at all.
     */
    @GET("v2/collections/{collectionId}/images")
    fun fetchImagesFromCollections(
        @Path("collectionId") collectionId: String?,
        @Query("page") page: Int?,
        @Query("type") type: String,
        @Query("language") languageId: String,
        @Query("token") token: String,
        @Query("appVersion") appVersion: String
    ): Observable<ImagesResponse>

    /**
     * The seven-argument overload adds refImageId, which is non-null and therefore always present
     * in the query string.
     */
    @GET("v2/collections/{collectionId}/images")
    fun fetchImagesFromCollections(
        @Path("collectionId") collectionId: String?,
        @Query("page") page: Int?,
        @Query("type") type: String,
        @Query("language") languageId: String,
        @Query("token") token: String,
        @Query("refImageId") refQuizId: String,
        @Query("appVersion") appVersion: String
    ): Observable<ImagesResponse>

    @GET
    fun getImages(@Url url: String?, @Query("page") pageNo: Int): Observable<ImagesResponse>

    /**
     * Sends both languageId and language, each left out when null, while page is always added.
     */
    @GET
    fun getSearchImages(
        @Url url: String,
        @Query("languageId") languageId: String?,
        @Query("page") pageNo: Int,
        @Query("language") lang: String?
    ): Observable<ImagesResponse>

    /**
     * q is optional and dropped from the query when null; language and page are always sent.
     */
    @GET("stickers")
    fun fetchStickersList(
        @Query("language") languageId: String,
        @Query("q") q: String?,
        @Query("page") page: Int
    ): Observable<StickerResponse>


    /**
     * Same response type as fetchImageCollections, but read from a caller-supplied address with
     * only page and language appended.
     */
    @GET
    fun fetchImageCollectionsRemote(
        @Url url: String,
        @Query("page") page: Int?,
        @Query("language") languageId: String
    ): Observable<ImageCategoriesResponse>


    /**
     * Listing, removing and saving share one path and differ only in HTTP method. This method
     * takes type before id, while deleteImage and saveImage take id first, so positional callers
     * must follow each signature.
     */
    @GET("v2/saved")
    fun fetchSavedImage(@Query("type") type: String, @Query("id") id: String): Observable<ImagesResponse>

    @DELETE("v2/saved")
    fun deleteImage(@Query("id") id: String, @Query("type") type: String): Observable<ImageDeleteResponse>

    @POST("v2/saved")
    fun saveImage(@Query("id") id: String, @Query("type") type: String): Observable<ImageSaveResponse>

    /**
     * Returns a Call rather than an Observable, so nothing is sent until execute or enqueue is
     * invoked on it.
     */
    @GET("edge-images/{edgeImageId}")
    fun getImageDetails(@Path("edgeImageId") imageid: String?): Call<SingleImageDetailsNew>



    /**
     * Here page is a required Int, unlike the nullable page of the v2 collection calls.
     */
    @GET("edge-categories")
    fun fetchImagesCategories(
        @Query("language") languageId: String,
        @Query("page") page: Int
    ): Observable<ImageCategoriesResponse>
    // send the view to the api
    @POST("edge-images/{imageId}/views")
    fun imageViews(@Path("imageId") imageid: String?): Observable<BaseResponse>

    // send the download info to the api
    @POST("edge-images/{imageId}/shares")
    fun postImageDownload(
        @Path("imageId") imageid: String?,
        @Query("shared_on") shared_on: String
    ): Observable<BaseResponse>

    // send the download without watermark info to the api
    @POST("edge-images/{imageId}/no-wmark/shares")
    fun postImageDownloadNoWmark(
        @Path("imageId") imageid: String?,
        @Query("shared_on") shared_on: String
    ): Observable<BaseResponse>

    // send the image edit try to the api
    @POST("edge-images/{imageId}/tries")
    fun postImageEdit(@Path("imageId") imageid: String?): Observable<BaseResponse>

    // send the share info to the api
    @POST("edge-images/{imageId}/shares")
    fun postImageShare(
            @Path("imageId") imageid: String?,
            @Query("shared_on") platform: String
    ): Observable<BaseResponse>

    // send the share without watermark info to the api
    @POST("edge-images/{imageId}/no-wmark/shares")
    fun postImageShareNoWmark(@Path("imageId") imageid: String?): Observable<BaseResponse>

    /**
     * Frame shares carry no shared_on value, whereas postImageShare takes the platform from the
     * caller.
     */
    @POST("frames/{frameId}/shares")
    fun postFramesShare(@Path("frameId") imageid: String?): Observable<BaseResponse>

    // send the share without watermark info to the api
    @POST("frames/{frameId}/no-wmark/shares")
    fun postFramesShareNoWmark(@Path("frameId") imageid: String?): Observable<BaseResponse>

    @POST("frames/{frameId}/shares?shared_on=download")
    fun postFramesDownload(@Path("frameId") imageid: String?): Observable<BaseResponse>

    // send the download without watermark info to the api
    @POST("frames/{frameId}/no-wmark/shares?shared_on=download")
    fun postFramesDownloadNoWmark(@Path("frameId") imageid: String?): Observable<BaseResponse>

    // add like to image
    @POST("edge-images/{imageId}/likes")
    fun addLikeImage(@Path("imageId") imageId: String): Observable<AddLikeResponse>

    // remove like from image
    @DELETE("edge-images/{imageId}/likes")
    fun removeLikeImage(@Path("imageId") imageId: String): Observable<AddLikeResponse>

    /**
     * Only size is fixed here, and placement comes from the caller and is omitted when null. The
     * methods below hard-code both size and placement and vary only by language.
     */
    @GET("ads/banner?size=300x250")
    fun getInFeedCustomBannerAdById(
            @Query("language") languageId: String,
            @Query("placement") placement: String?
    ): Call<CustomAdModel>
    /**
     * Each fixed-placement ad call returns a Call, so the caller chooses between execute and
     * enqueue.
     */
    @GET("ads/banner?size=300x250&placement=bc_ad_quiz_result_adslot_top")
    fun getQuizTopCustomBannerAd(@Query("language") languageId: String): Call<CustomAdModel>

    @GET("ads/banner?size=300x250&placement=bc_ad_quiz_result_preview_adslot_top")
    fun getQuizPreviewTopCustomBannerAd(@Query("language") languageId: String): Call<CustomAdModel>

    @GET("ads/banner?size=300x250&placement=bc_ad_quiz_result_adslot_bottom")
    fun getQuizBottomCustomBannerAd(@Query("language") languageId: String): Call<CustomAdModel>

    @GET("ads/banner?size=300x250&placement=bc_ad_quiz_result_preview_adslot_bottom")
    fun getQuizBottomPreviewCustomBannerAd(@Query("language") languageId: String): Call<CustomAdModel>

    @GET("ads/banner?size=300x250&placement=bc_ads_in_recommendation_feed")
    fun getVideoInFeedCustomBannerAd(@Query("language") languageId: String): Call<CustomAdModel>

    @GET("ads/banner?size=300x250&placement=bc_ad_video_cover_adslot_top")
    fun getVideoTopCustomBannerAd(@Query("language") languageId: String): Call<CustomAdModel>

    @GET("ads/banner?size=300x250&placement=bc_ad_video_cover_adslot_bottom")
    fun getVideoBottomCustomBannerAd(@Query("language") languageId: String): Call<CustomAdModel>

    @GET("report-suggestions")
    fun getSuggestions(): Call<ReportSuggestionResponse>

    @GET("report-suggestions")
    fun getSuggestions(@Query("type") type : String?): Call<ReportSuggestionResponse>

    /**
     * encoded = true inserts imageId into the path without percent-encoding, so the caller must
     * pass a value that is already URL-encoded. The reason is sent by id in reason_id, which is
     * dropped when null.
     */
    @POST("edge-images/{imageId}/reports")
    fun reportImage(
        @Path(value = "imageId", encoded = true) frame_id: String,
        @Query("reason_id") suggestion_id: String?
    ): Call<VideoDetailResponse>

    @POST("edge-images/{imageId}/reports")
    fun reportImageOthers(
        @Path(value = "imageId", encoded = true) frame_id: String,
        @Query("reason") suggestion_id: String
    ): Call<VideoDetailResponse>


    /**
     * The File variant below adds share_type. Both send appVersion and androidVersion on every
     * call, and null share fields are omitted.
     */
    @POST("quizzes/{quizId}/uncustomized-shares")
    fun sendQuizShareInfoUnCustom(
            @Path("quizId") quizId: String?,
            @Query("appVersion") appVersion: String,
            @Query("share_platform") share_platform: String?,
            @Query("androidVersion") androidVersion: String
    ): Call<VideoQuizShareResponse>

    @POST("quizzes/{quizId}/uncustomized-shares")
    fun sendQuizShareInfoUnCustomFile(
            @Path("quizId") quizId: String?,
            @Query("appVersion") appVersion: String,
            @Query("share_type") share_type: String?,
            @Query("share_platform") share_platform: String?,
            @Query("androidVersion") androidVersion: String
    ): Call<VideoQuizShareResponse>

    /**
     * Both ids fill path segments, so a result share is addressed under the quiz's video results.
     * sendQuizShareInfoCameraKit posts to the quiz's own shares path instead.
     */
    @POST("quizzes/{quiz_id}/video/results/{result_id}/shares")
    fun sendQuizShareInfo(
            @Path("quiz_id") quizId: String?,
            @Path("result_id") resultId: String?,
            @Query("shared_on") platform: String?,
            @Query("appVersion") appVersion: String,
            @Query("androidVersion") androidVersion: String
    ): Call<VideoQuizShareResponse>

    @POST("quizzes/{quiz_id}/shares")
    fun sendQuizShareInfoCameraKit(
            @Path("quiz_id") quizId: String?,
            @Query("shared_on") platform: String?,
            @Query("appVersion") appVersion: String,
            @Query("androidVersion") androidVersion: String
    ): Call<VideoQuizShareResponse>

    /**
     * The ShareAppModel is serialized into the request body by the converter configured on the
     * Retrofit instance.
     */
    @POST("shares")
    fun shareApp(@Body shareType: ShareAppModel?): Call<AppShareResponse>

    @POST("quizzes/{quizId}/views")
    fun sendQuizViewInfo(
            @Path("quizId") quizId: String?,
            @Query("appVersion") appVersion: String,
            @Query("androidVersion") androidVersion: String
    ): Call<VideoQuizShareResponse>

    /**
     * This POST returns annotation data. profileIdS is a single required String, so any set of ids
     * has to be combined into it before the call.
     */
    @POST("quizzes/{quiz_id}/videos/annotations")
    fun getVideoQuizAnnotationId(
            @Path("quiz_id") quizId: String?,
            @Query("quiz_video_id") quizVideoId: String?,
            @Query("profile_bs2_ids") profileIdS: String,
            @Query("appVersion") appVersion: String,
            @Query("androidVersion") androidVersion: String
    ): Call<VideoQuizAnnotationsResponse>

    /**
     * encoded = true again, so the studio id goes into the path unescaped.
     */
    @POST("studios/{studioId}/followers")
    fun followStudio(@Path(value = "studioId", encoded = true) quizId: String?): Call<StudioFollowResponse>

    /**
     * Saving and deleting a draft use the same draft-videos path with POST and DELETE, under
     * different placeholder names.
     */
    @POST("draft-videos/{videoId}")
    fun saveVideoAsDraft(@Path("videoId") quizId: String?): Call<DraftSaveResponse>

    @DELETE("draft-videos/{draftVideoId}")
    fun deleteDraftVideo(@Path("draftVideoId") quizId: String?): Call<DraftSaveResponse>

    /**
     * Records a share of the unwatermarked video; shared_on is a non-null String here, unlike in
     * the quiz share calls above.
     */
    @POST("quizzes/{quizId}/no-wmark/shares")
    fun videoShareWithoutWatermark(
            @Path("quizId") quizId: String?,
            @Query("shared_on") platform: String,
            @Query("appVersion") appVersion: String,
            @Query("androidVersion") androidVersion: String
    ): Call<SharedVideoResponse>

    @POST("quizzes/{quizId}/no-wmark/tries")
    fun userTriedRemoveLogo(
        @Path("quizId") quizId: String?,
        @Query("appVersion") appVersion: String,
        @Query("androidVersion") androidVersion: String
    ): Call<SharedVideoResponse>

    @Multipart
    @POST
    fun applyAIEffect(
        @Url url: String?,
        @Part files: List<MultipartBody.Part>?,
    ): Call<BgRemoveResponseNew>
}
