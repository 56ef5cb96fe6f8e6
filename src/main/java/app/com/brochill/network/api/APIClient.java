/*
 * Declares the app's HTTP endpoints as a Retrofit service. Retrofit builds an implementation from
 * these annotations, and each method call only prepares one request (method, relative path, path
 * segments, query string, and body or multipart parts) without sending it. Relative paths resolve
 * against the base URL of the Retrofit instance that creates the interface, while parameters
 * marked @Url supply the whole address instead. Call results are sent with execute or enqueue;
 * Observable and Single results need an RxJava 2 call adapter and send on subscription. Nothing
 * here keeps state, so the methods can be called in any order.
 */
package app.com.brochill.network.api;

import app.com.brochill.DataStudioImage;
import app.com.brochill.ads.models.AdUnitsResponse;
import app.com.brochill.ai_features.model.bg_remove.BgRemoveResponse;
import app.com.brochill.ai_features.model.bg_remove.SingleImageDetails;
import app.com.brochill.block_user.BlockedUserList;
import app.com.brochill.block_user.StudioBlockParam;
import app.com.brochill.database.model.studiodetail.StudioDetailCollectionResponse;
import app.com.brochill.network.model.AdStatusResponse;
import app.com.brochill.network.model.AnnotationStoryResponse;
import app.com.brochill.network.model.AnnotationsResponse;
import app.com.brochill.network.model.AppShareResponse;
import app.com.brochill.network.model.BaseResponse;
import app.com.brochill.network.model.ChangeProfile;
import app.com.brochill.network.model.CollectionAllVideosResponse;
import app.com.brochill.network.model.CreatorQuizzesResponse;
import app.com.brochill.network.model.CreatorsAction;
import app.com.brochill.network.model.CreatorsActionResponse;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.network.model.DefaultResponse;
import app.com.brochill.network.model.FeedResponse;
import app.com.brochill.network.model.FollowerResponse;
import app.com.brochill.network.model.GenderReq;
import app.com.brochill.network.model.ImageUploadResponse;
import app.com.brochill.network.model.Language;
import app.com.brochill.network.model.MobileSigninResp;
import app.com.brochill.network.model.NotificationResponse;
import app.com.brochill.network.model.OfflineAnnoReq;
import app.com.brochill.network.model.OfflineAnnoResp;
import app.com.brochill.network.model.OnesignalReq;
import app.com.brochill.network.model.ProfileImageIdReq;
import app.com.brochill.network.model.ProfileResponse;
import app.com.brochill.network.model.ProfileSharedResp;
import app.com.brochill.network.model.ProfileUsernameReq;
import app.com.brochill.network.model.QuizByTagsResponse;
import app.com.brochill.network.model.QuizCollectionFeedResponse;
import app.com.brochill.network.model.QuizCollectionsResponse;
import app.com.brochill.network.model.QuizEdgeResponse;
import app.com.brochill.network.model.QuizImageAnnotationsResponse;
import app.com.brochill.network.model.QuizResultEdgeRequest;
import app.com.brochill.network.model.QuizzesResponse;
import app.com.brochill.network.model.ReportSuggestionResponse;
import app.com.brochill.network.model.ShareAppModel;
import app.com.brochill.network.model.SharePlatformsResponse;
import app.com.brochill.network.model.SharedVideoResponse;
import app.com.brochill.network.model.SigninMobileReq;
import app.com.brochill.network.model.SocialLoginResponse;
import app.com.brochill.network.model.StickerResponse;
import app.com.brochill.network.model.StoriesFeedResponse;
import app.com.brochill.network.model.StoriesResponse;
import app.com.brochill.network.model.StudioDetailResponse;
import app.com.brochill.network.model.StudioFollowResponse;
import app.com.brochill.network.model.SubSubTopicResponse;
import app.com.brochill.network.model.SubTopicResponse;
import app.com.brochill.network.model.SuggestionsResponse;
import app.com.brochill.network.model.TimelineResponse;
import app.com.brochill.network.model.Trending;
import app.com.brochill.network.model.UpdateQuizAnnoShare;
import app.com.brochill.network.model.UpdateQuizShare;
import app.com.brochill.network.model.UpdateStoryAnnoShare;
import app.com.brochill.network.model.UpdateStoryShare;
import app.com.brochill.network.model.UserLanguageUpdate;
import app.com.brochill.network.model.UserRatingBody;
import app.com.brochill.network.model.draft.DraftSaveResponse;
import app.com.brochill.network.model.images.ImageDeleteResponse;
import app.com.brochill.network.model.images.ImageSaveResponse;
import app.com.brochill.network.model.quiz_details.AddCommentResponse;
import app.com.brochill.network.model.quiz_details.CommentResponse;
import app.com.brochill.network.model.quiz_details.QuizDetailsResponse;
import app.com.brochill.network.model.quiz_details.VideoDetailResponse;
import app.com.brochill.network.model.referral.NewInstallObject;
import app.com.brochill.network.model.referral.ReferralResponseObject;
import app.com.brochill.network.model.search.DeleteSingleSearch;
import app.com.brochill.network.model.search.RecentSearches;
import app.com.brochill.network.model.search.SearchHomeResponse;
import app.com.brochill.network.model.search.TrendingCollectionResponse;
import app.com.brochill.network.model.search.TrendingSearchResponse;
import app.com.brochill.network.model.video_quiz.VideoQuizResponse;
import app.com.brochill.network.model.video_quiz_annotation.VideoQuizAnnotationsResponse;
import app.com.brochill.network.model.video_quiz_share.VideoQuizShareResponse;
import app.com.brochill.ui.fragments.createvideo.ad.NewAdUnitsResponse;
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.CloseStatus;
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.DailyQuotesX;
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UpdateUserDetails;
import app.com.brochill.ui.fragments.images.models.ImagesCommentResponse;
import app.com.brochill.util.modals.DeviceInfo;
import app.com.brochill.webView.ApiData.Likes;
import app.com.brochill.webView.ApiData.ReportCommentWeb;
import app.com.brochill.webView.ApiData.ReportCommentWebOthers;
import app.com.brochill.webView.ApiData.ReportPolls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.image.stories.images.models.AddLikeResponse;
import com.image.stories.images.models.ImageCategoriesResponse;
import com.image.stories.images.models.ImagesResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Several methods share one endpoint but take different parameters or body types. Retrofit treats
 * each method on its own, so Java overloads with the same name (getSuggestions,
 * getVideoQuizDetails, getFeeds, getSubTopicFeed, fetchImagesFromCollections) are allowed, and the
 * argument list picks the request. Query keys differ from endpoint to endpoint (language,
 * languageId, language_id, lang), so a new method must copy the key its endpoint uses; the Java
 * parameter name is never sent.
 */
public interface APIClient {

    /*-----------------------------------------    AUTH    -----------------------------------------------------*/

    @POST("oauth/google")
    Call<SocialLoginResponse> googleSignin(@Query("auth_code") String auth_code);

    @POST("v2/oauth/facebook")
    Call<SocialLoginResponse> facebookSignin(@Query("auth_code") String facebook_id);

    /**
     * The converter on the Retrofit instance serializes the SigninMobileReq object into the
     * request body. Unlike the OAuth calls above, nothing goes in the query string.
     */
    @POST("auth/mobile")
    Call<MobileSigninResp> mobileSignin(@Body SigninMobileReq req);

    /*-----------------------------------------   Collection   -----------------------------------------------------*/

    @GET("collections")
    Call<QuizCollectionsResponse> getQuizCollections(@Query("language_id") String language_id,
                                                     @Query("page") int page, @Query("sortBy") String sortBy,
                                                     @Query("active") String active, @Query("trending") String trending,
                                                     @Query("archived") String archived, @Query("sortByColumn") String sortByColumn);

    @GET
    Call<FeedResponse> getCustomisableList(@Url String url);

    // Quiz Collection Feed
    @GET
    Call<QuizCollectionFeedResponse> getCollectionVideos(@Url String url, @Query("page") int page,
                                                     @Query("language") String language);

    /**
     * Arguments fill collectionId in the path, then sortBy, page and language in the query, in
     * parameter order. For example, "c1", "desc", 2 and "en" yield
     * v2/collections/c1/quizzes?sortBy=desc&page=2&language=en. page is an int and is always sent,
     * while a null sortBy or language is left out.
     */
    @GET("v2/collections/{collectionId}/quizzes")
    Call<QuizCollectionFeedResponse> getQuizCollectionFeed(@Path("collectionId") String collectionId, @Query("sortBy") String sortBy,
                                                         @Query("page") int page, @Query("language") String language);


    /**
     * The RxJava adapter fires the request on subscription, emits one parsed body and then
     * completes. A non-2xx status arrives as an error rather than a value, unlike Call, where it
     * reaches onResponse with isSuccessful false.
     */
    @GET
    Observable<StudioDetailCollectionResponse> fetchListOfStudioColletions(@Url String url, @Query("language") String language, @Query("page") int page);

    /**
     * Builds exactly the same request shape as fetchListOfStudioColletions, so only the URL the
     * caller passes tells the two uses apart.
     */
    @GET
    Observable<StudioDetailCollectionResponse> fetchListOfStudioDetailColletions(@Url String url, @Query("language") String language, @Query("page") int page);

    /**
     * Takes the same parameters as getQuizCollectionFeed but uses the v3 prefix. One
     * QuizCollectionFeedResponse class parses the replies of both versions.
     */
    @GET("v3/collections/{collectionId}/quizzes")
    Call<QuizCollectionFeedResponse> getQuizCollectionFeed_v3(@Path("collectionId") String collectionId, @Query("sortBy") String sortBy,
                                                         @Query("page") int page, @Query("language") String language);

    /**
     * The Java parameter language is sent under the key languageId, and the caller supplies
     * appVersion.
     */
    @GET("search/home")
    Observable<SearchHomeResponse> getSearchHome(@Query("languageId") String language, @Query("appVersion") String appVersion);

    /**
     * Any query already inside url is kept, and languageId and page are appended after it.
     */
    @GET
    Observable<ImagesResponse> getSearchImages(@Url String url, @Query("languageId")  String languageId, @Query("page") int page);

    /**
     * quizUrl supplies the whole relative path. Because encoded is true, the value is inserted as
     * given and its slashes stay path separators instead of becoming %2F. The map entries are
     * added first, then page and languageId. For example, quizUrl "x/y", map {a=1}, page 3 and
     * "en" give x/y?a=1&page=3&languageId=en. A null map makes Retrofit throw while building the
     * request.
     */
    @GET("{quizUrl}")
    Observable<CreatorQuizzesResponse> getUserProfileVideos(@Path(value = "quizUrl", encoded = true) String quizUrl, @QueryMap Map<String, String> params,
                                                          @Query("page") int page, @Query("languageId") String languageId);

    /**
     * Takes only a language and, like the other search calls, sends it under languageId.
     */
    @GET("search/collections")
    Observable<TrendingCollectionResponse> getCollectionSuggestions(@Query("languageId") String language);

    //studios/{studio_id}/collections/{id}/videos
    @GET("studios/{studioId}/collections/{collectionId}/videos")
    Call<CollectionAllVideosResponse> fetchCollectionAllVideos(@Path("studioId") String studioId, @Path("collectionId") String collectionId,
                                                               @Query("page") int page);







    /*-----------------------------------------   Quiz   -----------------------------------------------------*/

    @GET("quizzes?videos=true")
    Call<QuizzesResponse> getQuizzes(@Query("trending") String trending, @Query("page") int page,
                                     @Query("sortBy") String sortBy, @Query("status") String status,
                                     @Query("sortByColumn") String sortByColumn, @Query("languageId") String languageId);


    /**
     * The fixed videos=true stays first and the parameters follow it. For example, page 1, "en"
     * and tagIds "7" give quizzes?videos=true&page=1&language=en&tagIds=7. getQuizzes uses the
     * same path but sends languageId instead of language and parses a different response type.
     */
    @GET("quizzes?videos=true")
    Call<QuizByTagsResponse> getQuizzesByTag(@Query("page") int page, @Query("language") String language, @Query("tagIds") String tagIds);


    /**
     * The path fixes videos=true, and page and language are appended. page is an int, so page 0 is
     * sent as page=0 rather than left out.
     */
    @GET("trending/quizzes?videos=true")
    Call<QuizzesResponse> getTrendingQuizzes(@Query("page") int page, @Query("language") String language);

    /**
     * A plain GET by id. A null quiz_id makes Retrofit throw, because path values may not be null,
     * and default path encoding turns any slash in the id into %2F.
     */
    @GET("quizzes/{quiz_id}")
    Call<QuizDetailsResponse> getQuizDetails(@Path("quiz_id") String quiz_id);

    /**
     * Builds the same request as getQuizDetails and parses into the same QuizDetailsResponse; the
     * two methods differ only in name.
     */
    @GET("quizzes/{quiz_id}")
    Call<QuizDetailsResponse> getQuizUnCustomDetails(@Path("quiz_id") String quiz_id);

    /**
     * Although named get, this is a POST whose body is the serialized QuizResultEdgeRequest.
     * Retrofit matches arguments by annotation, so the body may come before the path argument.
     */
    @POST("quizzes/{quizId}/results/edge")
    Call<QuizEdgeResponse> getResultId(@Body QuizResultEdgeRequest resultRequest, @Path("quizId") String quizId);

    /**
     * The language fills a path segment and must be non-null, while quiz_id and page go in the
     * query.
     */
    @GET("languages/{language}/recommendations")
    Call<QuizzesResponse> getRecommendations(@Path("language") String language,
                                             @Query("quiz_id") String quiz_id,
                                             @Query("page") int page);

    /**
     * A POST with no body and no query, so only the id in the path identifies the quiz.
     */
    @POST("quizzes/{id}/results")
    Call<AnnotationsResponse> getQuizAnnotations(@Path("id") String id);

    /**
     * Posts the OfflineAnnoReq as the body and parses the reply into OfflineAnnoResp, the same
     * pair getOfflineStoryAnnotations uses for stories.
     */
    @POST("quizzes/{quizId}/offline-results")
    Call<OfflineAnnoResp> getOfflineQuizAnnotations(@Path("quizId") String quizId,
                                                    @Body OfflineAnnoReq offlineAnnoReq);

    /**
     * One request carries all three kinds of argument: quizId and resultId in the path, appVersion
     * in the query, and the share details in the body.
     */
    @POST("quizzes/{quizId}/results/{resultId}/shares")
    Call<DefaultResponse> updateAnnoQuizShare(@Path("quizId") String quizId,
                                         @Path("resultId") String resultId,
                                         @Query("appVersion") String appVersion,
                                         @Body UpdateQuizAnnoShare updateQuizAnnoShare);

    /**
     * Unlike updateAnnoQuizShare, this addresses an image under the quiz rather than a result and
     * sends no appVersion.
     */
    @POST("quizzes/{quizId}/images/{imageId}/shares")
    Call<DefaultResponse> updateQuizShare(@Path("quizId") String quizId,
                                              @Path("imageId") String imageId,
                                              @Body UpdateQuizShare updateQuizShare);

    /**
     * Follow and unfollow share this path and differ only in HTTP method. encoded is true, so
     * studio_id is inserted without escaping.
     */
    @DELETE("studios/{studioId}/followers")
    Call<StudioFollowResponse> unFollowStudio(@Path(value = "studioId", encoded = true) String studio_id);

    /**
     * The POST counterpart of unFollowStudio; both parse into StudioFollowResponse.
     */
    @POST("studios/{studioId}/followers")
    Call<StudioFollowResponse> followStudio(@Path(value = "studioId", encoded = true) String studio_id);

    /**
     * Returns a Single, which emits one response or an error and needs the RxJava adapter. The
     * PATCH body is a CreatorsAction, the same body type updateCreatorImageActions sends for
     * images.
     */
    @PATCH("quizzes/{quizId}/creator-actions")
    Single<CreatorsActionResponse> updateCreatorActions(@Path("quizId") String quizId,
                                                        @Body CreatorsAction body);

    /**
     * v2/saved is keyed by type and id in the query. saveImage, deleteImage and fetchSavedImage
     * use the same path with other methods, parameter orders and response types.
     */
    @POST("v2/saved")
    Call<VideoDetailResponse> saveVideo(@Query("type") String type, @Query("id") String id);

    /**
     * The DELETE twin of saveVideo. It carries no body, so both values must travel in the query.
     */
    @DELETE("v2/saved")
    Call<VideoDetailResponse> deleteSavedVideo(@Query("type") String type, @Query("id") String id);

    /**
     * Posts with the video id in the path and sends no body.
     */
    @POST("draft-videos/{videoId}")
    Call<DraftSaveResponse> saveVideoAsDraft(@Path("videoId") String videoId);

    /**
     * Uses the same path pattern as saveVideoAsDraft but with DELETE, and parses into the same
     * DraftSaveResponse.
     */
    @DELETE("draft-videos/{draftVideoId}")
    Call<DraftSaveResponse> deleteDraftVideo(@Path("draftVideoId") String draftVideoId);



    /*-----------------------------------------   Report   -----------------------------------------------------*/

    @GET("report-suggestions")
    Call<ReportSuggestionResponse> getSuggestions();

    /**
     * A type filter for getSuggestions. Passing null drops the key and yields exactly the request
     * the no-argument version sends.
     */
    @GET("report-suggestions")
    Call<ReportSuggestionResponse> getSuggestions(@Query("type") String type);

    /**
     * The report calls in this section send either a reason_id or a reason string as a query
     * value. encoded is true, so ids are placed in the path unescaped.
     */
    @POST("studios/{studioId}/reports")
    Call<VideoDetailResponse> reportCreator(@Path(value = "studioId", encoded = true) String studioId,
                                                @Query("reason_id") String reason_id);

    /**
     * Sends reason_id. reportQuizOthers hits the same path but uses the key reason.
     */
    @POST("quizzes/{quizId}/reports")
    Call<VideoDetailResponse> reportQuiz(@Path(value = "quizId", encoded = true) String quizId,
                                             @Query("reason_id") String reason_id);

    /**
     * Same endpoint as reportQuiz, with the text under reason instead of reason_id.
     */
    @POST("quizzes/{quizId}/reports")
    Call<VideoDetailResponse> reportQuizOthers(@Path(value = "quizId", encoded = true) String quizId,
                                             @Query("reason") String reason);

    /**
     * The image version of reportQuiz, under edge-images.
     */
    @POST("edge-images/{imageId}/reports")
    Call<VideoDetailResponse> reportImage(@Path(value = "imageId", encoded = true) String imageId,
                                              @Query("reason_id") String reason_id);

    /**
     * Same path as reportImage, but sends reason rather than reason_id.
     */
    @POST("edge-images/{imageId}/reports")
    Call<VideoDetailResponse> reportImageOthers(@Path(value = "imageId", encoded = true) String imageId,
                                                    @Query("reason") String reason);

    /**
     * The frame version; frame_id fills the path unescaped.
     */
    @POST("frames/{frame_id}/reports")
    Call<VideoDetailResponse> reportFrame(@Path(value = "frame_id", encoded = true) String frame_id,
                                              @Query("reason_id") String reason_id);

    /**
     * Same path as reportFrame, keyed by reason.
     */
    @POST("frames/{frame_id}/reports")
    Call<VideoDetailResponse> reportFrameOthers(@Path(value = "frame_id", encoded = true) String frame_id,
                                                    @Query("reason") String reason);

    /**
     * The only lens report that sends reason_id.
     */
    @POST("lenses/{lense_id}/reports")
    Call<VideoDetailResponse> reportLense(@Path(value = "lense_id", encoded = true) String lense_id,
                                              @Query("reason_id") String reason_id);

    /**
     * reportLenseCamera and reportLenseOthers build identical requests, with reason in the query.
     */
    @POST("lenses/{lense_id}/reports")
    Call<VideoDetailResponse> reportLenseCamera(@Path(value = "lense_id", encoded = true) String lense_id,
                                                    @Query("reason") String reason);

    /**
     * Identical to reportLenseCamera.
     */
    @POST("lenses/{lense_id}/reports")
    Call<VideoDetailResponse> reportLenseOthers(@Path(value = "lense_id", encoded = true) String lense_id,
                                                    @Query("reason") String reason);

    /**
     * Sends no reason, only the two ids in the path. reportComment hits the same path and adds
     * reason_id and reason.
     */
    @POST("quizzes/{quizId}/comments/{commentId}/reports")
    Call<VideoDetailResponse> reportReply(@Path(value = "quizId", encoded = true) String quizId,
                                              @Path(value = "commentId", encoded = true) String commentId);



    /**
     * Web-view reports put all their data in the ReportPolls body instead of the query.
     */
    @POST("app-web-view/reports")
    Call<VideoDetailResponse> reportWebPolls(@Body ReportPolls reportPolls);
    /**
     * The body comes before the path argument; Retrofit allows this because it matches arguments
     * by annotation.
     */
    @POST("app-web-view/comments/{commentId}/reports")
    Call<VideoDetailResponse> reportCommentOfWeb(@Body ReportCommentWeb reportCommentWeb,
                                                 @Path(value = "commentId", encoded = true) String commentId);
    /**
     * Same path as reportCommentOfWeb, but the ReportCommentWebOthers body type decides which
     * fields are serialized.
     */
    @POST("app-web-view/comments/{commentId}/reports")
    Call<VideoDetailResponse> reportCommentOfWebOthers(@Body ReportCommentWebOthers reportCommentWebOthers,
                                                       @Path(value = "commentId", encoded = true) String commentId);

    /**
     * reason_id and reason are both query values, and Retrofit omits whichever is null. For
     * example, reason_id "3" with a null reason gives .../reports?reason_id=3.
     */
    @POST("quizzes/{quizId}/comments/{commentId}/reports")
    Call<VideoDetailResponse> reportComment(@Path(value = "quizId", encoded = true) String quizId,
                                                @Path(value = "commentId", encoded = true) String commentId,
                                                @Query("reason_id") String reason_id,
                                                @Query("reason") String reason);

    /**
     * The image counterpart of reportComment, under edge-images.
     */
    @POST("edge-images/{imageId}/comments/{commentId}/reports")
    Call<VideoDetailResponse> reportCommentOfImage(@Path(value = "imageId", encoded = true) String imageId,
                                                       @Path(value = "commentId", encoded = true) String commentId,
                                                       @Query("reason_id") String reason_id,
                                                       @Query("reason") String reason);

    /**
     * Builds the same request as reportCommentOfImage.
     */
    @POST("edge-images/{imageId}/comments/{commentId}/reports")
    Call<VideoDetailResponse> reportCommentOfLenseImage(@Path(value = "imageId", encoded = true) String imageId,
                                                            @Path(value = "commentId", encoded = true) String commentId,
                                                            @Query("reason_id") String reason_id,
                                                            @Query("reason") String reason);


    /*-----------------------------------------   Share   -----------------------------------------------------*/

    @POST("quizzes/{quiz_id}/video/results/{result_id}/shares")
    Call<VideoQuizShareResponse> sendQuizShareInfo(@Path("quiz_id") String quiz_id,
                                                   @Path("result_id") String result_id,
                                                   @Query("shared_on") String shared_on,
                                                   @Query("appVersion") String appVersion,
                                                   @Query("androidVersion") String androidVersion);

    /**
     * Unlike sendQuizShareInfo, the path names only the quiz and has no result segment. The
     * version values come from the caller.
     */
    @POST("quizzes/{quiz_id}/shares")
    Call<VideoQuizShareResponse> sendQuizShareInfoCameraKit(@Path("quiz_id") String quiz_id,
                                                            @Query("shared_on") String shared_on,
                                                            @Query("appVersion") String appVersion,
                                                            @Query("androidVersion") String androidVersion);

    /**
     * The Java quiz_id fills the path key quizId. The platform is sent as share_platform, not the
     * shared_on key the other share calls use.
     */
    @POST("quizzes/{quizId}/uncustomized-shares")
    Call<VideoQuizShareResponse> sendQuizShareInfoUnCustom(@Path("quizId") String quiz_id,
                                                           @Query("appVersion") String appVersion,
                                                           @Query("share_platform") String share_platform,
                                                   @Query("androidVersion") String androidVersion);

    /**
     * Posts to the no-wmark tries path and parses into SharedVideoResponse, like
     * videoShareWithoutWatermark.
     */
    @POST("quizzes/{quizId}/no-wmark/tries")
    Call<SharedVideoResponse> userTriedRemoveLogo(@Path("quizId") String quiz_id,
                                                  @Query("appVersion") String appVersion,
                                                   @Query("androidVersion") String androidVersion);

    /**
     * Same path as sendQuizShareInfoUnCustom plus a share_type key. Query order follows parameter
     * order: appVersion, share_type, share_platform, androidVersion.
     */
    @POST("quizzes/{quizId}/uncustomized-shares")
    Call<VideoQuizShareResponse> sendQuizShareInfoUnCustomFile(@Path("quizId") String quiz_id,
                                                       @Query("appVersion") String appVersion,
                                                               @Query("share_type") String share_type,
                                                               @Query("share_platform") String share_platform,
                                                       @Query("androidVersion") String androidVersion);

    /**
     * Sends shared_on to the no-wmark shares path and parses into SharedVideoResponse rather than
     * VideoQuizShareResponse.
     */
    @POST("quizzes/{quizId}/no-wmark/shares")
    Call<SharedVideoResponse> videoShareWithoutWatermark(@Path("quizId") String quiz_id,
                                                         @Query("shared_on") String shared_on,
                                                         @Query("appVersion") String appVersion,
                                                         @Query("androidVersion") String androidVersion);

    /**
     * The ShareAppModel body carries all the request data, and the path holds no id.
     */
    @POST("shares")
    Call<AppShareResponse> shareApp(@Body ShareAppModel shareAppModel);

    /**
     * Records a view but parses into VideoQuizShareResponse, the type the share calls use.
     */
    @POST("quizzes/{quizId}/views")
    Call<VideoQuizShareResponse> sendQuizViewInfo(@Path("quizId") String quiz_id,
                                                  @Query("appVersion") String appVersion,
                                                   @Query("androidVersion") String androidVersion);




    /*-----------------------------------------   Q+A Comments   -----------------------------------------------------*/
    @POST("quizzes/{quizId}/comments")
    Call<AddCommentResponse> addCommentToVideo(@Path(value = "quizId", encoded = true) String quizId,
                                                   @Query("comment_text") String commentText);

    /**
     * page is an int and is always sent. The replies of one comment come from getCommentReplies
     * instead.
     */
    @GET("quizzes/{quizId}/comments")
    Call<CommentResponse> getVideoComments(@Path(value = "quizId", encoded = true) String quizId,
                                           @Query("page") int page);

    /**
     * The reply text travels as the comment_text query value, so Retrofit URL-encodes it and long
     * text lengthens the URL instead of filling a body.
     */
    @POST("quizzes/{quizId}/comments/{commentId}/replies")
    Call<VideoDetailResponse> addReplyToComment(@Path(value = "quizId", encoded = true) String quizId,
                                                    @Path(value = "commentId", encoded = true) String commentId,
                                                    @Query("comment_text") String commentText);

    /**
     * Likes and dislikes each have a bodiless POST to add and a DELETE on the same path to remove,
     * and all four parse into VideoDetailResponse.
     */
    @POST("quizzes/{quizId}/likes")
    Call<VideoDetailResponse> addLikeToVideo(@Path(value = "quizId", encoded = true) String quizId);

    /**
     * The DELETE twin of addLikeToVideo.
     */
    @DELETE("quizzes/{quizId}/likes")
    Call<VideoDetailResponse> removeLikeToVideo(@Path(value = "quizId", encoded = true) String quizId);

    /**
     * Dislikes use their own path segment, separate from likes.
     */
    @POST("quizzes/{quizId}/dislikes")
    Call<VideoDetailResponse> addDisLikeToVideo(@Path(value = "quizId", encoded = true) String quizId);

    /**
     * The DELETE twin of addDisLikeToVideo.
     */
    @DELETE("quizzes/{quizId}/dislikes")
    Call<VideoDetailResponse> removeDislikeToVideo(@Path(value = "quizId", encoded = true) String quizId);

    /**
     * addLikeToReply builds this same request, so a reply is liked by passing its id as commentId.
     */
    @POST("quizzes/{quizId}/comments/{commentId}/likes")
    Call<VideoDetailResponse> addLikeToComment(@Path(value = "quizId", encoded = true) String quizId,
                                                   @Path(value = "commentId", encoded = true) String commentId);

    /**
     * The DELETE twin of addLikeToComment; removeLikeToReply is identical.
     */
    @DELETE("quizzes/{quizId}/comments/{commentId}/likes")
    Call<VideoDetailResponse> removeLikeToComment(@Path(value = "quizId", encoded = true) String quizId,
                                                      @Path(value = "commentId", encoded = true) String commentId);

    /**
     * Removes a top-level comment. deleteReply adds a replyId segment for replies.
     */
    @DELETE("quizzes/{quizId}/comments/{commentId}")
    Call<VideoDetailResponse> deleteComment(@Path(value = "quizId", encoded = true) String quizId,
                                                @Path(value = "commentId", encoded = true) String commentId);

    /**
     * The new text is a query value, not a body, and editReply sends the identical PATCH.
     */
    @PATCH("quizzes/{quizId}/comments/{commentId}")
    Call<VideoDetailResponse> editComment(@Path(value = "quizId", encoded = true) String quizId,
                                              @Path(value = "commentId", encoded = true) String commentId,
                                              @Query("comment_text") String commentText);

    /**
     * showFirstReply is a primitive boolean, so it is always sent as true or false, and page
     * always appears too.
     */
    @GET("quizzes/{quizId}/comments/{commentId}/replies")
    Call<CommentResponse> getCommentReplies(@Path(value = "quizId", encoded = true) String quizId,
                                            @Path(value = "commentId", encoded = true) String commentId,
                                            @Query("page") int page,
                                            @Query("showFirstReply") boolean showFirstReply);


    /**
     * Identical request to addLikeToComment.
     */
    @POST("quizzes/{quizId}/comments/{commentId}/likes")
    Call<VideoDetailResponse> addLikeToReply(@Path(value = "quizId", encoded = true) String quizId,
                                                 @Path(value = "commentId", encoded = true) String commentId);

    /**
     * Identical request to removeLikeToComment.
     */
    @DELETE("quizzes/{quizId}/comments/{commentId}/likes")
    Call<VideoDetailResponse> removeLikeToReply(@Path(value = "quizId", encoded = true) String quizId,
                                                    @Path(value = "commentId", encoded = true) String commentId);


    /**
     * All three segments are inserted unescaped because encoded is true, and each must be non-null
     * or Retrofit throws.
     */
    @DELETE("quizzes/{quizId}/comments/{commentId}/replies/{replyId}")
    Call<VideoDetailResponse> deleteReply(@Path(value = "quizId", encoded = true) String quizId,
                                              @Path(value = "commentId", encoded = true) String commentId,
                                              @Path(value = "replyId", encoded = true) String replyId);

    /**
     * The same PATCH as editComment, so the reply's own id is passed as commentId.
     */
    @PATCH("quizzes/{quizId}/comments/{commentId}")
    Call<VideoDetailResponse> editReply(@Path(value = "quizId", encoded = true) String quizId,
                                            @Path(value = "commentId", encoded = true) String commentId,
                                            @Query("comment_text") String commentText);

    /*-----------------------------------------   Ads   -----------------------------------------------------*/

    @GET("ads/info")
    Call<AdStatusResponse> getAdStatus(@Query("language") String language, @Query("appVersion") String appVersion, @Query("androidVersion") String androidVersion);

    /**
     * Takes only version values from the caller. getNewAdUnits sends the same two keys to a
     * different path and response type.
     */
    @GET("ad-units")
    Call<AdUnitsResponse> getAdUnits(@Query("appVersion") String appVersion, @Query("androidVersion") String androidVersion);

    /**
     * Shares its query keys with getAdUnits and parses into NewAdUnitsResponse.
     */
    @GET("ads-init-values")
    Call<NewAdUnitsResponse> getNewAdUnits(@Query("appVersion") String appVersion, @Query("androidVersion") String androidVersion);

    /**
     * Banner calls fix size and placement in the path's query string, so only language is
     * appended. For "en" the request is
     * ads/banner?size=300x250&placement=bc_ad_feed_feature_adslot_1&language=en.
     */
    @GET("ads/banner?size=300x250&placement=bc_ad_feed_feature_adslot_1")
    Call<CustomAdModel> getCustomBannerAd(@Query("language") String language);

    /**
     * Follows the same pattern with a different fixed placement; only language varies.
     */
    @GET("ads/banner?size=300x250&placement=bc_ad_video_cover_adslot_top")
    Call<CustomAdModel> getVideoTopCustomBannerAd(@Query("language") String language);

    @GET("ads/banner?size=300x250&placement=bc_ad_video_cover_adslot_bottom")
    Call<CustomAdModel> getVideoBottomCustomBannerAd(@Query("language") String language);

    /**
     * The quiz result slots come in top and bottom pairs, each with its own fixed placement.
     */
    @GET("ads/banner?size=300x250&placement=bc_ad_quiz_result_adslot_top")
    Call<CustomAdModel> getQuizTopCustomBannerAd(@Query("language") String language);

    @GET("ads/banner?size=300x250&placement=bc_ad_quiz_result_adslot_bottom")
    Call<CustomAdModel> getQuizBottomCustomBannerAd(@Query("language") String language);

    /**
     * The preview pair works like the result pair, with its own fixed placements.
     */
    @GET("ads/banner?size=300x250&placement=bc_ad_quiz_result_preview_adslot_top")
    Call<CustomAdModel> getQuizPreviewTopCustomBannerAd(@Query("language") String language);

    @GET("ads/banner?size=300x250&placement=bc_ad_quiz_result_preview_adslot_bottom")
    Call<CustomAdModel> getQuizBottomPreviewCustomBannerAd(@Query("language") String language);

    /**
     * Fixed placement for the recommendation feed slot.
     */
    @GET("ads/banner?size=300x250&placement=bc_ads_in_recommendation_feed")
    Call<CustomAdModel> getVideoInFeedCustomBannerAd(@Query("language") String language);

    /**
     * The size stays fixed, but placement is a parameter appended after language, so this one
     * method serves any slot.
     */
    @GET("ads/banner?size=300x250")
    Call<CustomAdModel> getInFeedCustomBannerAdById(@Query("language") String language, @Query("placement") String placement);

    /**
     * Nothing is fixed here. A null placement drops the key, leaving ads/banner?language=...
     */
    @GET("ads/banner")
    Call<CustomAdModel> getCustomInterstitialAd(@Query("language") String language, @Query("placement") String placement);



    /*-----------------------------------------   Others   -----------------------------------------------------*/

    @GET("search/queries")
    Observable<TrendingSearchResponse> getTrendingSearches(@Query("languageId") String language);

    /**
     * Overloads the report-suggestion getSuggestions methods but has a different path and argument
     * list, so the arguments given pick the endpoint.
     */
    @GET("quizzes/search/suggestions")
    Observable<SuggestionsResponse> getSuggestions(@Query("page") int page, @Query("q") String query,
                                        @Query("languageId") String languageId);

    /**
     * Named getSearch but sends GET feed with q and paging. getFeeds has two other shapes on the
     * same path.
     */
    @GET("feed")
    Call<QuizzesResponse> getSearch(@Query("page") int page, @Query("q") String query,
                                        @Query("languageId") String languageId,
                                        @Query("collections") String collections,
                                        @Query("appVersion") String appVersion);



    /**
     * Passing null for status sends a bare languages request with no query.
     */
    @GET("languages")
    Call<Language> getLanguages(@Query("status") String status);

    /**
     * Posts a DeviceInfo body and parses the reply as SharePlatformsResponse, the same type
     * getSharePlatforms returns.
     */
    @POST("users/device-details")
    Call<SharePlatformsResponse> sendDeviceDetails(@Body DeviceInfo deviceInfo);

    /**
     * A bodiless GET with no parameters.
     */
    @GET("share-platforms")
    Call<SharePlatformsResponse> getSharePlatforms();

    /**
     * Pages the current user's shares by an int page that is always sent.
     */
    @GET("users/me/shares")
    Call<ProfileSharedResp> getSharedItems(@Query("page") int page);

    /**
     * The language fills a path segment, so null throws; page goes in the query.
     */
    @GET("trending/languages/{lang}/feed")
    Call<Trending> getTrending(@Path("lang") String language, @Query("page") int page);






    // SPLASH
    @GET
    Call<JsonObject> getSplashJson(@Url String url);

    // USER TIMELINE
    @GET("users/me/timeline")
    Call<TimelineResponse> getUserTimeline(@Query("page") int page);


    // DAILY QUOTES
    @GET("daily-quotes")
    Call<DailyQuotesX> getDailyQuotes(@Query("language_id") String languageId);

    /**
     * Posts a CloseStatus body to the close path. closeQuotes hits the same path with no body.
     */
    @POST("daily-quotes/{dailyQuoteId}/close")
    Call<DailyQuotesX> closeQuotesStatus(@Body CloseStatus data, @Path("dailyQuoteId") String daily_quote_id);

    /**
     * A bodiless POST on the same path as closeQuotesStatus.
     */
    @POST("daily-quotes/{dailyQuoteId}/close")
    Call<DailyQuotesX> closeQuotes(@Path("dailyQuoteId") String daily_quote_id);

    /**
     * Views, tries and shares of a daily quote are separate POST paths keyed by the quote id, and
     * all parse into DailyQuotesX.
     */
    @POST("daily-quotes/{dailyQuoteId}/views")
    Call<DailyQuotesX> viewQuotes(@Path("dailyQuoteId") String daily_quote_id);

    /**
     * A bodiless POST; the quote id is the only input.
     */
    @POST("daily-quotes/{dailyQuoteId}/tries")
    Call<DailyQuotesX> postTryQuotes(@Path("dailyQuoteId") String daily_quote_id);

    /**
     * The share target goes under shared_on, the key most share calls use.
     */
    @POST("daily-quotes/{dailyQuoteId}/shares")
    Call<DailyQuotesX> postSharesQuotes(@Path("dailyQuoteId") String daily_quote_id, @Query("shared_on") String platform);


    // UPDATE USER DETAILS
    @PATCH("users/me")
    Call<DefaultResponse> updateDesignation(@Body UpdateUserDetails data);

    /**
     * Builds the same request as updateDesignation: a PATCH of users/me with an UpdateUserDetails
     * body, so the object passed decides what changes.
     */
    @PATCH("users/me")
    Call<DefaultResponse> updateQuotesData(@Body UpdateUserDetails data);

    /**
     * Every users/me PATCH here differs only in body type, so the body class decides which JSON
     * fields are sent.
     */
    @PATCH("users/me")
    Call<DefaultResponse> updateProfileImageId(@Body ProfileImageIdReq req);

    /**
     * Sends a ProfileUsernameReq as the PATCH body.
     */
    @PATCH("users/me")
    Call<DefaultResponse> updateUsername(@Body ProfileUsernameReq req);

    /**
     * Sends a UserLanguageUpdate as the PATCH body.
     */
    @PATCH("users/me")
    Call<DefaultResponse> updateUserLanguage(@Body UserLanguageUpdate update);

    /**
     * Uses PUT on a separate push-notification path rather than the users/me PATCH the other
     * updates use.
     */
    @PUT("users/push-notification")
    Call<DefaultResponse> updateOnesignalId(@Body OnesignalReq update);

    /**
     * Sends a GenderReq as the PATCH body.
     */
    @PATCH("users/me")
    Call<DefaultResponse> updateGender(@Body GenderReq update);


    // STORIES
    @GET("topics?videos=true")
    Call<StoriesResponse> getStoriesTags(@Query("trending") String trending, @Query("page") int page,
                                     @Query("sortBy") String sortBy, @Query("status") String status,
                                     @Query("sortByColumn") String sortByColumn, @Query("languageId") String languageId);

    /**
     * Same topics?videos=true path as getStoriesTags but with only three of its keys; null values
     * are omitted.
     */
    @GET("topics?videos=true")
    Call<StoriesResponse> searchTrending(@Query("languageId") String languageId, @Query("trending") String trending,
                                         @Query("status") String status);

    /**
     * name fills a path segment with default escaping, so spaces or slashes in it are
     * percent-encoded. videos=true stays fixed after the path.
     */
    @GET("topics/feed/{name}?videos=true")
    Call<StoriesFeedResponse> getStories(@Path("name") String name, @Query("page") int page,
                                         @Query("language") String language, @Query("status") String status);

    // SUB TOPIC
    @GET("topics/{topicId}/subtopics")
    Call<SubTopicResponse> getSubTopics(@Path("topicId") String topicId, @Query("page") int page,
                                        @Query("trending") String trending, @Query("sortBy") String sortBy,
                                        @Query("sortByColumn") String sortByColumn, @Query("languageId") String languageId,
                                        @Query("status") String status);

    /**
     * This getSubTopicFeed takes only topicId and page and returns StoriesFeedResponse. The other
     * overload adds subtopicId and languageId.
     */
    @GET("topics/{topicId}/feed")
    Call<StoriesFeedResponse> getSubTopicFeed(@Path("topicId") String topicId, @Query("page") int page);


    /**
     * Two path segments plus page and languageId, parsed into SubSubTopicResponse.
     */
    @GET("topics/{topicId}/subtopics/{subtopicId}/feed")
    Call<SubSubTopicResponse> getSubTopicFeed(@Path("topicId") String topicId, @Path("subtopicId") String subtopicId,
                                              @Query("page") int page, @Query("languageId") String languageId);



    /**
     * A bodiless GET by id, parsed into AnnotationStoryResponse.
     */
    @GET("topics/images/{id}/annotations")
    Call<AnnotationStoryResponse> getStoryAnnotations(@Path("id") String id);

    /**
     * The story id fills the path and the UpdateStoryShare object is the body.
     */
    @POST("stories/{storyId}/shares")
    Call<DefaultResponse> updateStoryShare(@Path("storyId") String storyId, @Body UpdateStoryShare share);

    /**
     * Both ids fill path segments, so both must be non-null.
     */
    @POST("stories/{storyId}/annotations/{annotatedStoryId}/shares")
    Call<DefaultResponse> updateAnnoStoryShare(@Path("storyId") String storyId, @Path("annotatedStoryId") String annotatedStoryId,
                                               @Body UpdateStoryAnnoShare share);

    /**
     * The story counterpart of getOfflineQuizAnnotations, with the same request and response
     * types.
     */
    @POST("topics/images/{id}/offline-annotations")
    Call<OfflineAnnoResp> getOfflineStoryAnnotations(@Path("id") String id,
                                                     @Body OfflineAnnoReq offlineAnnoReq);


// PROFILE
    @GET("users/me")
    Call<ProfileResponse> getProfile();

// CHANGE PROFILE
    @Multipart
    @POST("api/update-user-profile/{id}")
    Call<ChangeProfile> changeProfile(@Path("id") String id, @Part("name") RequestBody name, @Part List<MultipartBody.Part> profileFilePath);


    // REFERRAL APIS
    @POST("referral/register-new-install")
    Call<JsonObject> updateNewInstall(@Body NewInstallObject data);

    /**
     * The caller supplies the full referral URL, and the reply parses into ReferralResponseObject.
     */
    @GET
    Call<ReferralResponseObject> getReferralPageInfo(@Url String url);


    /**
     * A multipart POST to a caller-chosen URL. Each MultipartBody.Part already carries its own
     * name and headers, so the list is added as is. An empty list leaves no parts, and OkHttp's
     * multipart builder throws when it has none.
     */
    @Multipart
    @POST
    Call<BgRemoveResponse> applyAIEffect(@Url String url, @Part List<MultipartBody.Part> profileFilePath);



    /*-----------------------------------Quiz Data--------------------------------------------*/

    @GET("quizzes/{quizId}/annotations/")
    Call<QuizImageAnnotationsResponse> getQuizImageAnnotations(@Path("quizId") String quizId);

    /**
     * Named get but is a POST whose inputs all travel in the path and query. qua_ids is sent under
     * profile_bs2_ids.
     */
    @POST("quizzes/{quiz_id}/videos/annotations")
    Call<VideoQuizAnnotationsResponse> getVideoQuizAnnotationId(@Path("quiz_id") String quiz_id,
                                                                @Query("quiz_video_id") String quiz_video_id,
                                                                @Query("profile_bs2_ids") String qua_ids,
                                                                @Query("appVersion") String appVersion,
                                                                @Query("androidVersion") String androidVersion);

    /**
     * Three methods hit this path: this one adds a token query, the one-argument overload omits
     * it, and fetchVideoDetails returns an Observable.
     */
    @GET("quizzes/{video_id}/videos/results")
    Call<VideoQuizResponse> getVideoQuizDetails(@Path("video_id") String video_id,
                                                @Query("token") String token);

    /**
     * Passing a null token to the other overload builds this same request.
     */
    @GET("quizzes/{video_id}/videos/results")
    Call<VideoQuizResponse> getVideoQuizDetails(@Path("video_id") String video_id);

    /**
     * The Observable form of getVideoQuizDetails; it sends on subscription and reports a non-2xx
     * status as an error.
     */
    @GET("quizzes/{video_id}/videos/results")
    Observable<VideoQuizResponse> fetchVideoDetails(@Path("video_id") String video_id);


    //IMAGES
    @GET("frames")
    Call<ImagesResponse> getFrames(@Query("languageId") String languageId, @Query("page") int page);


    /**
     * Takes a full URL and appends page; unlike getSearchImages, it adds no language key.
     */
    @GET
    Observable<ImagesResponse> getImages(@Url String url, @Query("page") int page);

    //USER RATING MODULE API
    @POST("ratings")
    Observable<BaseResponse> userRatingApp(@Body UserRatingBody body);

    /*-----------------------------------   Images   -----------------------------------------------------*/
    @GET("users/search/history")
    Observable<RecentSearches> getRecentSearches();

    /**
     * all is a fixed path segment, so this DELETE takes no argument.
     */
    @DELETE("users/search/history/all")
    Observable<DeleteSingleSearch> deleteAllRecentSearch();

    /**
     * The history entry id fills a path segment and must be non-null.
     */
    @DELETE("users/search/history/{userSearchId}")
    Observable<DeleteSingleSearch> deleteSearchById(@Path("userSearchId") String userSearchId);

    @POST("images")
    @Multipart
    Call<ImageUploadResponse> uploadImage(@Part List<MultipartBody.Part> images);


    /**
     * The Java names differ from the keys sent: isFameImage goes out as includeRemoteConfigItem
     * and token as access_type. page is an Integer, so null omits it, unlike the int page
     * elsewhere.
     */
    @GET("v2/collections")
    Observable<ImageCategoriesResponse> fetchImageCollections(@Query("includeRemoteConfigItem") String isFameImage,
                                                              @Query("access_type") String token,
                                                              @Query("page") Integer page,
                                                              @Query("language") String language,
                                                              @Query("appVersion") String appVersion);

    // The full collections URL is passed in as the first argument
    @GET
    Observable<ImageCategoriesResponse> fetchImageCollectionsRemote(@Url String url,
                                                              @Query("page") Integer page,
                                                              @Query("language") String language);

    /**
     * This overload omits refImageId; calling the longer one with a null refImageId yields the
     * same request.
     */
    @GET("collections/{collectionId}/images")
    Observable<ImagesResponse> fetchImagesFromCollections(@Path("collectionId") String id,
                                                          @Query("page") Integer page,
                                                          @Query("type") String type,
                                                          @Query("language") String language,
                                                          @Query("token") String token,
                                                          @Query("appVersion") String appVersion);


    /**
     * refImageId sits between token and appVersion, and the query keeps that order.
     */
    @GET("collections/{collectionId}/images")
    Observable<ImagesResponse> fetchImagesFromCollections(@Path("collectionId") String id,
                                                          @Query("page") Integer page,
                                                          @Query("type") String type,
                                                          @Query("language") String language,
                                                          @Query("token") String token,
                                                          @Query("refImageId") String refImageId,
                                                          @Query("appVersion") String appVersion);

    /**
     * language and page only; page is an int and is always sent.
     */
    @GET("edge-categories")
    Observable<ImageCategoriesResponse> fetchImagesCategories(@Query("language") String language,
                                                              @Query("page") int page);

    /**
     * A null categoryId drops the key, leaving only language and page.
     */
    @GET("edge-images")
    Observable<ImagesResponse> fetchImages(@Query("language") String language, @Query("categoryId") String categoryId,
                                           @Query("page") int page);

    /**
     * A single GET by studio id, wrapped in an Observable.
     */
    @GET("studios/{studioId}")
    Observable<StudioDetailResponse> fetchStudioDetial(@Path("studioId") String studioId);

    /**
     * The studio id fills the path; followers are paged by an int page.
     */
    @GET("studios/{studioId}/followers")
    Observable<FollowerResponse> fetchStudioFollowers(@Path("studioId") String studioId, @Query("page") int page);

    /**
     * studioId goes in the path, and page, language, accessType and showAiFeatureImages go in the
     * query. The last is a String, so the caller chooses its text form.
     */
    @GET("studios/{studioId}/images")
    Observable<DataStudioImage> fetchStudioImages(@Path("studioId") String studioId, @Query("page") int page, @Query("language") String language, @Query("accessType") String accessType, @Query("showAiFeatureImages") String showAiFeatureImages);

    /*-------------------------------Images Like & Save---------------------------------------------------------*/
    @POST("v2/saved")
    Observable<ImageSaveResponse> saveImage(@Query("id") String id, @Query("type") String type);

    /**
     * Same v2/saved path and keys as deleteSavedVideo, but with id before type and parsed into
     * ImageDeleteResponse.
     */
    @DELETE("v2/saved")
    Observable<ImageDeleteResponse> deleteImage(@Query("id") String id, @Query("type") String type);

    /**
     * Image likes use a bodiless POST and a DELETE on the same path.
     */
    @POST("edge-images/{imageId}/likes")
    Observable<AddLikeResponse> addLikeImage(@Path("imageId") String imageId);

    /**
     * The DELETE twin of addLikeImage.
     */
    @DELETE("edge-images/{imageId}/likes")
    Observable<AddLikeResponse> removeLikeImage(@Path("imageId") String imageId);

    /**
     * Image comments are paged by an int page that is always sent.
     */
    @GET("edge-images/{imageId}/comments")
    Call<ImagesCommentResponse> getImagesComments(@Path("imageId") String imageId, @Query("page") int page);

    /**
     * The comment text travels URL-encoded as a query value, and the image id is inserted
     * unescaped.
     */
    @POST("edge-images/{imageId}/comments")
    Call<AddCommentResponse> addCommentToImage(@Path(value = "imageId", encoded = true) String imageId, @Query("comment_text") String commentText);

    //STICKER
    @GET("stickers")
    Observable<StickerResponse> fetchStickersList(@Query("language") String language,  @Query("q") String q,  @Query("page") int page);

    /**
     * GET on the v2/saved path that saveImage posts to, parsed as ImagesResponse.
     */
    @GET("v2/saved")
    Observable<ImagesResponse> fetchSavedImage(@Query("type") String type, @Query("id") String id);

    //--------------------- FANS & SHARE ------------------------

    @POST("edge-images/{imageId}/tries")
    Observable<BaseResponse> postImageEdit(@Path("imageId") String imageId);

    /**
     * The no-wmark variant of postImageShare.
     */
    @POST("edge-images/{imageId}/no-wmark/shares")
    Observable<BaseResponse> postImageShareNoWmark(@Path("imageId") String imageId);

    /**
     * Sends no query; the download variants add shared_on=download.
     */
    @POST("edge-images/{imageId}/shares")
    Observable<BaseResponse> postImageShare(@Path("imageId") String imageId);

    /**
     * shared_on=download is fixed in the path, so the only variable input is the image id.
     */
    @POST("edge-images/{imageId}/no-wmark/shares?shared_on=download")
    Observable<BaseResponse> postImageDownloadNoWmark(@Path("imageId") String imageId);

    /**
     * The watermarked counterpart of postImageDownloadNoWmark.
     */
    @POST("edge-images/{imageId}/shares?shared_on=download")
    Observable<BaseResponse> postImageDownload(@Path("imageId") String imageId);

    /**
     * Frames mirror the image share calls: shares and no-wmark/shares, each with a download
     * variant that fixes shared_on.
     */
    @POST("frames/{frameId}/shares")
    Observable<BaseResponse> postFramesShare(@Path("frameId") String frameId);
    /**
     * The no-wmark variant of postFramesShare.
     */
    @POST("frames/{frameId}/no-wmark/shares")
    Observable<BaseResponse> postFramesShareNoWmark(@Path("frameId") String frameId);
    /**
     * Fixes shared_on=download in the path.
     */
    @POST("frames/{frameId}/shares?shared_on=download")
    Observable<BaseResponse> postFramesDownload(@Path("frameId") String frameId);
    /**
     * Combines the no-wmark path with the fixed shared_on=download.
     */
    @POST("frames/{frameId}/no-wmark/shares?shared_on=download")
    Observable<BaseResponse> postFramesDownloadNoWmark(@Path("frameId") String frameId);

    /*---------------------------------Notifications----------------------------------*/
    @GET("notifications")
    Call<NotificationResponse> getNotifications(@Query("page") int page,
                                                @Query("lang") String lang);

    /**
     * The image counterpart of updateCreatorActions, with the same body and Single result type.
     */
    @PATCH("images/{imageId}/creator-actions")
    Single<CreatorsActionResponse> updateCreatorImageActions(@Path("imageId") String id,
                                                             @Body CreatorsAction action);

    /**
     * page is a String here rather than an int, so null omits it.
     */
    @GET("users/me/block-studios")
    Call<BlockedUserList> getBlockedUserList(@Query("page") String page);

    /**
     * Posts a StudioBlockParam body; unblockCreator sends the same body type to the same path.
     */
    @POST("users/me/block-studios")
    Call<DefaultResponse> blockCreator(@Body StudioBlockParam req);

    @HTTP(method = "DELETE", path = "users/me/block-studios", hasBody = true)
    Call<DefaultResponse> unblockCreator(@Body StudioBlockParam req);

    /**
     * A typed getFeeds overload with language and shuffle keys.
     */
    @GET("feed")
    Call<FeedResponse> getFeeds(@Query("page") int page, @Query("language") String language, @Query("shuffle") String shuffle);

    /**
     * Returns the body as a String, which needs a converter on the Retrofit instance that can
     * produce String. getImageDetails hits the same path with a typed result.
     */
    @GET("edge-images/{edgeImageId}")
    Observable<String> getImageDetailsString(@Path("edgeImageId") String edgeImageId);

    /**
     * The typed counterpart of getImageDetailsString.
     */
    @GET("edge-images/{edgeImageId}")
    Call<SingleImageDetails> getImageDetails(@Path("edgeImageId") String edgeImageId);

    /**
     * Returns a raw JsonElement and leaves the caller to read its structure. It sends q, type and
     * languageId rather than language.
     */
    @GET("feed")
    Call<JsonElement> getFeeds(@Query("page") int page, @Query("q") String q, @Query("type") String type, @Query("languageId") String languageId, @Query("collections") String collections, @Query("appVersion") String appVersion);


// Start web API
    @GET("app-web-view/comments")
    Call<CommentResponse> getWebComments(@Query("page") int page, @Query("type") String type, @Query("id") String id);

        /**
         * Web-view comment calls name their target with type and id query values instead of path
         * segments.
         */
        @GET("app-web-view/comments/{commentId}/replies")
    Call<CommentResponse> getCommentRepliesWeb(@Path(value = "commentId", encoded = true) String commentId,
                                                   @Query("page") int page,
                                                   @Query("type") String type,
                                                   @Query("id") String id,
                                               @Query("showFirstReply") boolean showFirstReply);
    /**
     * Edits a reply through its own path with a replyId segment, unlike editReply for quizzes,
     * which reuses the comment path.
     */
    @PATCH("app-web-view/comments/{commentId}/replies/{replyId}")
    Call<VideoDetailResponse> editReplyWeb(@Path(value = "commentId", encoded = true) String commentId,
                                               @Path(value = "replyId", encoded = true) String replyId,
                                               @Query("comment_text") String commentText, @Query("type") String type, @Query("id") String id);

    /**
     * Sends the text, type and id all as query values.
     */
    @PATCH("app-web-view/comments/{commentId}")
    Call<VideoDetailResponse> editWebComment(@Path(value = "commentId", encoded = true) String commentId,
                                             @Query("comment_text") String commentText,
                                             @Query("type") String type,
                                             @Query("id") String id);



    @HTTP(method = "DELETE", path = "app-web-view/comments/{commentId}/replies/{replyId}", hasBody = true)
    Call<VideoDetailResponse> deleteReplyWeb(@Path(value = "commentId", encoded = true) String commentId,
                                                 @Path(value = "replyId", encoded = true) String replyId,
                                             @Body Likes likes);
    /**
     * A plain DELETE with type and id as query values.
     */
    @DELETE("app-web-view/comments/{commentId}")
    Call<VideoDetailResponse> deleteCommentWeb(@Path(value = "commentId", encoded = true) String commentId,
                                                 @Query("type")String type,
                                                 @Query("id")String id);

    /**
     * Has no path id; the text, type and id all go in the query.
     */
    @POST("app-web-view/comments")
    Call<AddCommentResponse> addCommentToWeb(@Query("comment_text") String comment_text,
                                             @Query("type") String type,
                                             @Query("id") String id);

    @POST("app-web-view/comments/{commentId}/likes")
    Call<VideoDetailResponse> addLikeToCommentWeb(@Body Likes likes,@Path(value = "commentId", encoded = true) String commentId);

    /**
     * The body-carrying DELETE twin of addLikeToCommentWeb.
     */
    @HTTP(method = "DELETE", path = "app-web-view/comments/{commentId}/likes", hasBody = true)
    Call<VideoDetailResponse> removeLikeToCommentWeb(@Body Likes likes, @Path(value = "commentId", encoded = true) String commentId);

    /**
     * Sends the reply text with type and id in the query.
     */
    @POST("app-web-view/comments/{commentId}/replies")
    Call<VideoDetailResponse> addReplyToCommentWeb(@Path(value = "commentId", encoded = true) String commentId,
                                                       @Query("comment_text") String commentText,
                                                       @Query("type")String type,
                                                       @Query("id")String id);

    /**
     * Sends type and id in the query, while removeReplyLikeToCommentWeb sends a Likes body
     * instead.
     */
    @POST("app-web-view/comments/{commentId}/replies/{replyId}/likes")
    Call<VideoDetailResponse> addLikeToReplyWeb(@Path(value = "commentId", encoded = true) String commentId,
                                                    @Path(value = "replyId", encoded = true) String replyId,
                                                    @Query("type")String type,
                                                    @Query("id")String id);

    @HTTP(method = "DELETE", path = "app-web-view/comments/{commentId}/replies/{replyId}/likes", hasBody = true)
    Call<VideoDetailResponse> removeReplyLikeToCommentWeb(@Path(value = "commentId", encoded = true) String commentId,
                                                             @Path(value = "replyId", encoded = true) String replyId,
                                                             @Body Likes likes);


    /**
     * The image version of getCommentReplies; page and showFirstReply are primitives and always
     * sent.
     */
    @GET("edge-images/{imageId}/comments/{commentId}/replies")
    Call<CommentResponse> getImageCommentReplies(@Path(value = "imageId", encoded = true) String imageId,
                                                 @Path(value = "commentId", encoded = true) String commentId,
                                                 @Query("page") int page,
                                                 @Query("showFirstReply") boolean showFirstReply);

    /**
     * Uses the comment_id path key. editImageReply builds this identical PATCH.
     */
    @PATCH("edge-images/{imageId}/comments/{comment_id}")
    Call<VideoDetailResponse> editImageComment(@Path(value = "imageId", encoded = true) String imageId,
                                               @Path(value = "comment_id", encoded = true) String comment_id,
                                               @Query("comment_text") String commentText);

    /**
     * Identical request to editImageComment, so the reply's id is passed as comment_id.
     */
    @PATCH("edge-images/{imageId}/comments/{comment_id}")
    Call<VideoDetailResponse> editImageReply(@Path(value = "imageId", encoded = true) String imageId,
                                             @Path(value = "comment_id", encoded = true) String comment_id,
                                             @Query("comment_text") String commentText);

    /**
     * Removes a top-level image comment; deleteImageReply adds a replyId segment.
     */
    @DELETE("edge-images/{imageId}/comments/{comment_id}")
    Call<VideoDetailResponse> deleteImageComment(@Path(value = "imageId", encoded = true) String imageId,
                                                @Path(value = "comment_id", encoded = true) String comment_id);

    /**
     * The reply text is sent URL-encoded as a query value.
     */
    @POST("edge-images/{imageId}/comments/{commentId}/replies")
    Call<VideoDetailResponse> addReplyToImageComment(@Path(value = "imageId", encoded = true) String imageId,
                                                    @Path(value = "commentId", encoded = true) String commentId,
                                                    @Query("comment_text") String commentText);

    /**
     * removeLikeToImageReply builds this identical DELETE.
     */
    @DELETE("edge-images/{imageId}/comments/{commentId}/likes")
    Call<VideoDetailResponse> removeLikeToImageComment(@Path(value = "imageId", encoded = true) String imageId,
                                                      @Path(value = "commentId", encoded = true) String commentId);

    /**
     * Three unescaped path segments, all required to be non-null.
     */
    @DELETE("edge-images/{imageId}/comments/{commentId}/replies/{replyId}")
    Call<VideoDetailResponse> deleteImageReply(@Path(value = "imageId", encoded = true) String imageId,
                                               @Path(value = "commentId", encoded = true) String commentId,
                                               @Path(value = "replyId", encoded = true) String replyId);

    /**
     * Same POST as addLikeToImages, so a reply is liked by passing its id as commentId.
     */
    @POST("edge-images/{imageId}/comments/{commentId}/likes")
    Call<VideoDetailResponse> addLikeToImageReply(@Path(value = "imageId", encoded = true) String imageId,
                                                  @Path(value = "commentId", encoded = true) String commentId);
    /**
     * Identical request to removeLikeToImageComment.
     */
    @DELETE("edge-images/{imageId}/comments/{commentId}/likes")
    Call<VideoDetailResponse> removeLikeToImageReply(@Path(value = "imageId", encoded = true) String imageId,
                                                      @Path(value = "commentId", encoded = true) String commentId);

    /**
     * Identical request to addLikeToImageReply.
     */
    @POST("edge-images/{imageId}/comments/{commentId}/likes")
    Call<VideoDetailResponse> addLikeToImages(@Path(value = "imageId", encoded = true) String imageId,
                                              @Path(value = "commentId", encoded = true) String commentId);






}
