/*
 * Wraps APIClient calls behind one shared repository. The calls cover video quiz annotations,
 * share and view tracking, drafts, AI image effects, app sharing and custom banner ads. Each
 * fetching method enqueues a Retrofit call, and its callback posts a Resource to one of the
 * SingleLiveEvent fields, which callers reach through matching getters; the tracking and draft
 * methods only log or print their outcome. Callers observe the event from its getter and then call
 * the fetching method, because results arrive later on the event rather than as return values.
 * Success is posted with code 200; failures use 400 for a parsed error body and 500 otherwise, and
 * the two in-feed ad fetchers share one event.
 */
package app.com.brochill.repository;

import app.com.brochill.BuildConfig;
import android.util.Log;

import app.com.brochill.ai_features.model.bg_remove.BgRemoveResponse;
import app.com.brochill.ai_features.model.bg_remove.SingleImageDetails;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.AppShareResponse;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.network.model.ShareAppModel;
import app.com.brochill.network.model.SharedVideoResponse;
import app.com.brochill.network.model.draft.DraftSaveResponse;
import app.com.brochill.network.model.video_quiz_annotation.VideoQuizAnnotationsResponse;
import app.com.brochill.network.model.video_quiz_share.VideoQuizShareResponse;
import app.com.brochill.util.AppController;
import app.com.brochill.util.Utils;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each event field holds the latest Resource for one kind of request, so a later response of the
 * same kind is posted over the earlier one on the same event object.
 */
public class CreateVideoAnnotationShareRepo {

    /**
     * volatile lets a thread that reads a non-null sInstance outside the lock also see a fully
     * built object; the double-checked locking in getInstance depends on this.
     */
    private static volatile CreateVideoAnnotationShareRepo sInstance;
    /**
     * A private monitor used only for creating the singleton, so no outside code can hold the same
     * lock and stall getInstance.
     */
    private static final Object LOCK = new Object();
    /**
     * Every request goes through this client. It is fixed at construction, so the singleton keeps
     * whatever client the first getInstance call passed.
     */
    private final APIClient apiClient;
    /**
     * Receives both success and error Resources from getVideoQuizAnnotationDetails.
     */
    private final SingleLiveEvent<Resource<VideoQuizAnnotationsResponse>> mVideoQuizAnnotationDetailsEvent;
    private final SingleLiveEvent<Resource<VideoQuizShareResponse>> mVideoQuizShareResponse;
    /**
     * Each banner event is written only by its own fetch method, except the in-feed event, which
     * both getInFeedCustomBannerAd and getInFeedCustomBannerAdById post to.
     */
    private final SingleLiveEvent<Resource<CustomAdModel>> mTopCusotmBannerLiveEvent;
    private final SingleLiveEvent<Resource<CustomAdModel>> mBottomCusotmBannerLiveEvent;
    private final SingleLiveEvent<Resource<CustomAdModel>> mInFeedCusotmBannerLiveEvent;
    private final SingleLiveEvent<Resource<CustomAdModel>> mTopQuizCusotmBannerLiveEvent;
    /**
     * Written only by getTopQuizPreviewCustomBannerAd and getBottomQuizPreviewCustomBannerAd
     * respectively, never by the non-preview quiz fetchers.
     */
    private final SingleLiveEvent<Resource<CustomAdModel>> mTopQuizPreviewCusotmBannerLiveEvent;
    private final SingleLiveEvent<Resource<CustomAdModel>> mBottomQuizPreviewCusotmBannerLiveEvent;
    private final SingleLiveEvent<Resource<CustomAdModel>> mBottomQuizCusotmBannerLiveEvent;

    /**
     * Filled only by shareApp.
     */
    private final SingleLiveEvent<Resource<AppShareResponse>> appShareLiveEvent;

    /**
     * Filled only by applyFeatureOnImage and read through getAiImagesLiveEvent, whose name differs
     * from this field.
     */
    private final SingleLiveEvent<Resource<BgRemoveResponse>> aiFeatureResponse;
    /**
     * Filled only by getSingleImageDetails, including the error posted when a successful reply has
     * no body.
     */
    private final SingleLiveEvent<Resource<SingleImageDetails>> singleImageLiveEvent;

    /**
     * Public, so code can build its own instance outside getInstance. Such an instance gets fresh
     * events, and observers of the singleton's events never see its results.
     */
    public CreateVideoAnnotationShareRepo(APIClient apiClient) {
        this.apiClient = apiClient;
        mVideoQuizAnnotationDetailsEvent = new SingleLiveEvent<>();
        mVideoQuizShareResponse = new SingleLiveEvent<>();
        mTopCusotmBannerLiveEvent = new SingleLiveEvent<>();
        mBottomCusotmBannerLiveEvent = new SingleLiveEvent<>();
        mInFeedCusotmBannerLiveEvent = new SingleLiveEvent<>();
        mTopQuizCusotmBannerLiveEvent = new SingleLiveEvent<>();
        mTopQuizPreviewCusotmBannerLiveEvent = new SingleLiveEvent<>();
        mBottomQuizPreviewCusotmBannerLiveEvent = new SingleLiveEvent<>();
        mBottomQuizCusotmBannerLiveEvent = new SingleLiveEvent<>();
        appShareLiveEvent = new SingleLiveEvent<>();
        aiFeatureResponse = new SingleLiveEvent<>();
        singleImageLiveEvent = new SingleLiveEvent<>();
    }

    /**
     * Returns the process-wide instance and creates it on the first call. The apiClient argument
     * matters only on that first call; later calls ignore it and return the existing instance.
     */
    public static CreateVideoAnnotationShareRepo getInstance(APIClient apiClient) {
        // The unlocked first check keeps the common path free of synchronization once the instance
        // exists.
        if (sInstance == null) {
            synchronized (LOCK) {
                // Two threads can both pass the outer check, so this second check inside the lock
                // makes sure only the first thread to enter builds the repository.
                if (sInstance == null) {
                    sInstance = new CreateVideoAnnotationShareRepo(apiClient);
                }
            }
        }
        return sInstance;
    }

    /**
     * Observe this before calling getVideoQuizAnnotationDetails, because the response is delivered
     * here and not returned.
     */
    public SingleLiveEvent<Resource<VideoQuizAnnotationsResponse>> getAnnotationLiveEvent() {
        return mVideoQuizAnnotationDetailsEvent;
    }

    /**
     * Result lands in the event returned by getAnnotationLiveEvent. The "{}" argument, the
     * version name and the device version are sent unchanged with every request.
     */
    public void getVideoQuizAnnotationDetails(String reference_id, String user_id, String language_code) {
        apiClient.getVideoQuizAnnotationId(reference_id, user_id, "{}", BuildConfig.VERSION_NAME,
                AppController.Companion.getAndroidDeviceVersion()).enqueue(new Callback<VideoQuizAnnotationsResponse>() {
            @Override
            public void onResponse(Call<VideoQuizAnnotationsResponse> call, Response<VideoQuizAnnotationsResponse> response) {
                // Any 2xx status counts as success. Unlike the other fetchers here, the body is
                // posted as is, even when null, and always with code 200 whatever the real status
                // was.
                if (response.isSuccessful()) {
                    mVideoQuizAnnotationDetailsEvent.postValue(Resource.success(response.body(), 200));
                } else {
                    // For a non-2xx reply, the error body is parsed into an APIError. For example,
                    // a 404 whose body parses posts error(message, null, 400), while one whose
                    // parse yields null posts error(GENERIC_ERROR, null, 500).
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<VideoQuizAnnotationsResponse> call, Throwable t) {
                // Handles transport failures such as no connection or an unreadable body. The
                // throwable's localized text goes out with code 500, and the generic text is used
                // if that text is null.
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            // Picks the message in this order: the server's APIError, then the throwable text,
            // then AppConstants.GENERIC_ERROR. Only the first case uses code 400, so observers can
            // tell a server-reported error from a local one by the code.
            private void reportErrorResponse(APIError apiError, String throwableLocalMessage) {
                if (apiError != null) {
                    mVideoQuizAnnotationDetailsEvent.postValue(Resource.error(apiError.getMessage(), null, 400));
                } else if (throwableLocalMessage != null) {
                    mVideoQuizAnnotationDetailsEvent.postValue(Resource.error(throwableLocalMessage, null, 500));
                } else {
                    mVideoQuizAnnotationDetailsEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Fire-and-forget share tracking: the response is ignored, a failure is only printed, and no
     * event is posted, so callers get no signal of the outcome.
     */
    public void setQuizShareInfo(String videoUrl, String linkId, String platform){
        apiClient.sendQuizShareInfo(videoUrl, linkId, platform, BuildConfig.VERSION_NAME, AppController.Companion.getAndroidDeviceVersion())
                .enqueue(new Callback<VideoQuizShareResponse>() {
                    @Override
                    public void onResponse(Call<VideoQuizShareResponse> call, Response<VideoQuizShareResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<VideoQuizShareResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });

    }

    /**
     * Same tracking as setQuizShareInfo, but keyed by a result ID instead of a video URL and link
     * ID; the response is likewise ignored.
     */
    public void setQuizShareInfoCameraKit(String resultID, String platform){
        apiClient.sendQuizShareInfoCameraKit(resultID, platform, BuildConfig.VERSION_NAME, AppController.Companion.getAndroidDeviceVersion())
                .enqueue(new Callback<VideoQuizShareResponse>() {
                    @Override
                    public void onResponse(Call<VideoQuizShareResponse> call, Response<VideoQuizShareResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<VideoQuizShareResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });

    }

    /**
     * Reports a share of the quiz video without watermark. It only logs the returned status and
     * posts nothing.
     */
    public void sharedVideoWoWa(String quizId, String sharedOn){
        apiClient.videoShareWithoutWatermark(quizId, sharedOn, BuildConfig.VERSION_NAME,
                AppController.Companion.getAndroidDeviceVersion()).enqueue(new Callback<SharedVideoResponse>() {
            @Override
            public void onResponse(Call<SharedVideoResponse> call, Response<SharedVideoResponse> response) {
                // Retrofit leaves the body null for non-2xx replies, so the status is logged only
                // when a body was parsed, and a missing body causes no exception.
                if(response.body() != null){
                    Utils.Companion.log("sharedvideoRemovedWatermark: status:"+response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<SharedVideoResponse> call, Throwable t) {
                // getMessage can be null, and then the log line is skipped, but the stack trace is
                // printed either way.
                if(t.getMessage() != null){
                    Utils.Companion.log("sharedVideoRemovedWatermark failed: "+t.getMessage());

                }
                t.printStackTrace();
            }
        });

    }


    /**
     * Saves a video as a draft on the server and posts nothing, so callers can't observe whether
     * the save worked. Its log lines use the same sharedvideoRemovedWatermark text as
     * sharedVideoWoWa, so a search for that text matches both.
     */
    public void saveVideAsDraft(String videoId){
        // Unlike the share-tracking calls, only the video ID is sent, with no version name or
        // device version.
        apiClient.saveVideoAsDraft(videoId).enqueue(new Callback<DraftSaveResponse>() {
            @Override
            public void onResponse(Call<DraftSaveResponse> call, Response<DraftSaveResponse> response) {
                if(response.body() != null){
                    Utils.Companion.log("sharedvideoRemovedWatermark: status:"+response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<DraftSaveResponse> call, Throwable t) {
                if(t.getMessage() != null){
                    Utils.Companion.log("sharedVideoRemovedWatermark failed: "+t.getMessage());

                }
                t.printStackTrace();
            }
        });
    }


    /**
     * Uploads the image parts for the AI effect named by featureCode. The result goes to
     * aiFeatureResponse, which callers read through getAiImagesLiveEvent.
     */
    public void applyFeatureOnImage(String featureCode, List<MultipartBody.Part> itemImage) {

        apiClient.applyAIEffect(featureCode, itemImage).enqueue(new Callback<BgRemoveResponse>() {
            @Override
            public void onResponse(Call<BgRemoveResponse> call, Response<BgRemoveResponse> response) {
                // response.message() is the HTTP reason phrase, logged for every reply before the
                // success check.
                Log.d("status", "applyFeatureOnImage onResponse : " + response.message());
                    // The success branch can post nothing; see reportSuccessResponse below.
                    if (response.isSuccessful()) {
                        reportSuccessResponse(response);
                    } else {
                        reportErrorResponse(ErrorUtils.parseError(response), null);
                    }

            }

            @Override
            public void onFailure(Call<BgRemoveResponse> call, Throwable t) {
                Log.d("status", "applyFeatureOnImage onFailure : " + t.getMessage());
                reportErrorResponse(null, t.getLocalizedMessage());

            }

            // A 2xx reply with a null body posts nothing here, so an observer waiting on this
            // feature gets neither a success nor an error in that case.
            private void reportSuccessResponse(Response<BgRemoveResponse> response) {
                if (response.body() != null) {
                    aiFeatureResponse.postValue(Resource.success(response.body(), 200));
                }
            }

            // Uses the same order as the other fetchers: a parsed APIError with 400, then the
            // throwable text with 500, then AppConstants.GENERIC_ERROR with 500.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    aiFeatureResponse.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    aiFeatureResponse.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    aiFeatureResponse.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Fetches the details of one image by ID and posts them to singleImageLiveEvent. Its debug log
     * lines carry the applyFeatureOnImage text, so search the logs by that name.
     */
    public void getSingleImageDetails(String imageId) {

        apiClient.getImageDetails(imageId).enqueue(new Callback<SingleImageDetails>() {
            @Override
            public void onResponse(Call<SingleImageDetails> call, Response<SingleImageDetails> response) {
                Log.d("status", "applyFeatureOnImage onResponse : " + response.message());
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }

            }

            @Override
            public void onFailure(Call<SingleImageDetails> call, Throwable t) {
                // This failure log also reads onResponse, so the reason phrase and a failure
                // message appear under the same label.
                Log.d("status", "applyFeatureOnImage onResponse : " + t.getMessage());
                reportErrorResponse(null, t.getLocalizedMessage());

            }

            // Unlike applyFeatureOnImage, a 2xx reply with no body is turned into an error here.
            // parseError is applied to that same response, and a null result falls through to
            // GENERIC_ERROR with 500, so this path still posts a Resource.
            private void reportSuccessResponse(Response<SingleImageDetails> response) {
                if (response.body() != null) {
                    singleImageLiveEvent.postValue(Resource.success(response.body(), 200));
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            // Uses the same order as the other fetchers: a parsed APIError with 400, then the
            // throwable text with 500, then the generic message with 500.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    singleImageLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    singleImageLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    singleImageLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Deletes the draft identified by reFid. Like saveVideAsDraft, it only logs the status or
     * prints the failure, reuses the watermark log text and posts no event.
     */
    public void deleteVideAsDraft(String reFid){
        apiClient.deleteDraftVideo(reFid).enqueue(new Callback<DraftSaveResponse>() {
            @Override
            public void onResponse(Call<DraftSaveResponse> call, Response<DraftSaveResponse> response) {
                if(response.body() != null){
                    Utils.Companion.log("sharedvideoRemovedWatermark: status:"+response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<DraftSaveResponse> call, Throwable t) {
                if(t.getMessage() != null){
                    Utils.Companion.log("sharedVideoRemovedWatermark failed: "+t.getMessage());

                }
                t.printStackTrace();
            }
        });

    }


    /**
     * Records that the user tried to remove the logo for reFid, sending the version name and
     * device version. The outcome is only logged, and no event is posted.
     */
    public void userTriedRemoveLogo(String reFid){
        apiClient.userTriedRemoveLogo(reFid, BuildConfig.VERSION_NAME,
                AppController.Companion.getAndroidDeviceVersion()).enqueue(new Callback<SharedVideoResponse>() {
            @Override
            public void onResponse(Call<SharedVideoResponse> call, Response<SharedVideoResponse> response) {
                if(response.body() != null){
                    Utils.Companion.log("userTriedRemoveLogo: status:"+response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<SharedVideoResponse> call, Throwable t) {
                if(t.getMessage() != null){
                    Utils.Companion.log("userTriedRemoveLogo failed: "+t.getMessage());
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Fire-and-forget. Here the version name comes before sharePlatform, unlike setQuizShareInfo, because
     * APIClient takes these by position.
     */
    public void sendQuizShareInfoUnCustom(String quizId, String sharePlatform){
        apiClient.sendQuizShareInfoUnCustom(quizId,
                BuildConfig.VERSION_NAME, sharePlatform,
                AppController.Companion.getAndroidDeviceVersion())
                .enqueue(new Callback<VideoQuizShareResponse>() {
                    @Override
                    public void onResponse(Call<VideoQuizShareResponse> call, Response<VideoQuizShareResponse> response) {
                        // String.valueOf turns a missing body into the text "null", so an error
                        // reply logs its reason phrase followed by null instead of throwing.
                        Log.d("ApplicationBrochill", "onResponse: " + response.message() + String.valueOf(response.body()));
                    }

                    @Override
                    public void onFailure(Call<VideoQuizShareResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });

    }

    /**
     * Fire-and-forget. The argument order quizId, literal, filetype, sharePlatform, device version must
     * match APIClient's declaration.
     */
    public void sendQuizShareInfoUnCustomFile(String quizId, String filetype, String sharePlatform){
        apiClient.sendQuizShareInfoUnCustomFile(quizId,
                BuildConfig.VERSION_NAME, filetype, sharePlatform,
                AppController.Companion.getAndroidDeviceVersion())
                .enqueue(new Callback<VideoQuizShareResponse>() {
                    @Override
                    public void onResponse(Call<VideoQuizShareResponse> call, Response<VideoQuizShareResponse> response) {
                        // The reply is only logged and no event is posted, so callers see neither
                        // success nor failure of this tracking call.
                        Log.d("ApplicationBrochill", "onResponse: " + response.message() + String.valueOf(response.body()));
                    }

                    @Override
                    public void onFailure(Call<VideoQuizShareResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });

    }

    /**
     * Records a view of the quiz result resultId. The response is ignored and failures are only
     * printed.
     */
    public void sendQuizViewInfo(String resultId){
        apiClient.sendQuizViewInfo(resultId, BuildConfig.VERSION_NAME,
                AppController.Companion.getAndroidDeviceVersion())
                .enqueue(new Callback<VideoQuizShareResponse>() {
                    @Override
                    public void onResponse(Call<VideoQuizShareResponse> call, Response<VideoQuizShareResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<VideoQuizShareResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });

    }

    /**
     * Fetches the top video banner ad for the language stored in AppPreferences under "language"
     * and posts the result to mTopCusotmBannerLiveEvent.
     */
    public void getTopCustomBannerAd() {
        // The preference is read on each call, so a language change takes effect on the next
        // request. What is sent when no language is stored depends on AppPreferences.getString.
        apiClient.getVideoTopCustomBannerAd(AppPreferences.getInstance().getString("language")).enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(Call<CustomAdModel> call, Response<CustomAdModel> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<CustomAdModel> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            // A 2xx reply with a null body posts nothing, so observers are not notified for that
            // request.
            private void reportSuccessResponse(Response<CustomAdModel> response) {
                if (response.body() != null) {
                    mTopCusotmBannerLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            // Server APIError gives 400, throwable text gives 500, and otherwise
            // AppConstants.GENERIC_ERROR gives 500.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mTopCusotmBannerLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mTopCusotmBannerLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mTopCusotmBannerLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Same flow as getTopCustomBannerAd for the bottom video placement, posting to
     * mBottomCusotmBannerLiveEvent.
     */
    public void getBottomCustomBannerAd() {
        apiClient.getVideoBottomCustomBannerAd(AppPreferences.getInstance().getString("language")).enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(Call<CustomAdModel> call, Response<CustomAdModel> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<CustomAdModel> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<CustomAdModel> response) {
                if (response.body() != null) {
                    mBottomCusotmBannerLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mBottomCusotmBannerLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mBottomCusotmBannerLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mBottomCusotmBannerLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Fetches the in-feed placement and posts to mInFeedCusotmBannerLiveEvent, the same event that
     * getInFeedCustomBannerAdById writes.
     */
    public void getInFeedCustomBannerAd() {
        apiClient.getVideoInFeedCustomBannerAd(AppPreferences.getInstance().getString("language")).enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(Call<CustomAdModel> call, Response<CustomAdModel> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<CustomAdModel> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<CustomAdModel> response) {
                if (response.body() != null) {
                    mInFeedCusotmBannerLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mInFeedCusotmBannerLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mInFeedCusotmBannerLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mInFeedCusotmBannerLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Like getInFeedCustomBannerAd but also sends placement. Both post to the one in-feed event,
     * so with both in flight observers can't tell which request a Resource came from, and the
     * reply that returns last is posted last.
     */
    public void getInFeedCustomBannerAdById(String placement) {
        apiClient.getInFeedCustomBannerAdById(AppPreferences.getInstance().getString("language"), placement).enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(Call<CustomAdModel> call, Response<CustomAdModel> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<CustomAdModel> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<CustomAdModel> response) {
                if (response.body() != null) {
                    // Posts to the shared in-feed event, not to one tied to this placement.
                    mInFeedCusotmBannerLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mInFeedCusotmBannerLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mInFeedCusotmBannerLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mInFeedCusotmBannerLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Returns the same event object on every call; only getTopCustomBannerAd posts to it.
     */
    public SingleLiveEvent<Resource<CustomAdModel>> getmTopCustomBannerAdLiveEvent() {
        return mTopCusotmBannerLiveEvent;
    }

    /**
     * Only getBottomCustomBannerAd posts to this event.
     */
    public SingleLiveEvent<Resource<CustomAdModel>> getmBottomCustomBannerAdLiveEvent() {
        return mBottomCusotmBannerLiveEvent;
    }

    /**
     * Both in-feed fetchers post here, so one observer receives results from either.
     */
    public SingleLiveEvent<Resource<CustomAdModel>> getmInFeedCustomBannerAdLiveEvent() {
        return mInFeedCusotmBannerLiveEvent;
    }

    /**
     * Fetches the top quiz banner and logs the body and reason phrase at debug level before
     * posting to mTopQuizCusotmBannerLiveEvent.
     */
    public void getTopQuizCustomBannerAd() {
        apiClient.getQuizTopCustomBannerAd(AppPreferences.getInstance().getString("language")).enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(Call<CustomAdModel> call, Response<CustomAdModel> response) {
                // Logs the body's string form, which is null for error replies, before checking
                // success.
                Log.d("status", " getTopQuizCustomBannerAd : " + response.body());
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<CustomAdModel> call, Throwable t) {
                Log.d("status", " getTopQuizCustomBannerAd onFailure : " + t.getMessage());
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<CustomAdModel> response) {
                Log.d("status", " reportSuccessResponse : " + response.message());
                if (response.body() != null) {
                    mTopQuizCusotmBannerLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mTopQuizCusotmBannerLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mTopQuizCusotmBannerLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mTopQuizCusotmBannerLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Preview variant whose log lines read getTopQuizCustomBannerAd. Its results go to
     * mTopQuizPreviewCusotmBannerLiveEvent, not to the quiz event, so watch the event and not the
     * log tag.
     */
    public void getTopQuizPreviewCustomBannerAd() {
        apiClient.getQuizPreviewTopCustomBannerAd(AppPreferences.getInstance().getString("language")).enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(Call<CustomAdModel> call, Response<CustomAdModel> response) {
                Log.d("status", " getTopQuizCustomBannerAd : " + response.body());
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<CustomAdModel> call, Throwable t) {
                Log.d("status", " getTopQuizCustomBannerAd onFailure : " + t.getMessage());
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<CustomAdModel> response) {
                Log.d("status", " reportSuccessResponse : " + response.message());
                if (response.body() != null) {
                    mTopQuizPreviewCusotmBannerLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mTopQuizPreviewCusotmBannerLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mTopQuizPreviewCusotmBannerLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mTopQuizPreviewCusotmBannerLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Fetches the bottom quiz banner without debug logging and posts to
     * mBottomQuizCusotmBannerLiveEvent.
     */
    public void getBottomQuizCustomBannerAd() {
        apiClient.getQuizBottomCustomBannerAd(AppPreferences.getInstance().getString("language")).enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(Call<CustomAdModel> call, Response<CustomAdModel> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<CustomAdModel> call, Throwable t) {
                // Failures are not logged here; the throwable text is posted with 500, or the
                // generic message if that text is null.
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<CustomAdModel> response) {
                if (response.body() != null) {
                    mBottomQuizCusotmBannerLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mBottomQuizCusotmBannerLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mBottomQuizCusotmBannerLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mBottomQuizCusotmBannerLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Fetches the bottom quiz preview banner and posts to mBottomQuizPreviewCusotmBannerLiveEvent,
     * never to the non-preview bottom quiz event.
     */
    public void getBottomQuizPreviewCustomBannerAd() {
        apiClient.getQuizBottomPreviewCustomBannerAd(AppPreferences.getInstance().getString("language")).enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(Call<CustomAdModel> call, Response<CustomAdModel> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<CustomAdModel> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<CustomAdModel> response) {
                if (response.body() != null) {
                    mBottomQuizPreviewCusotmBannerLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mBottomQuizPreviewCusotmBannerLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mBottomQuizPreviewCusotmBannerLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mBottomQuizPreviewCusotmBannerLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Only getTopQuizCustomBannerAd posts to this event.
     */
    public SingleLiveEvent<Resource<CustomAdModel>> getmTopQuizCustomBannerAdLiveEvent() {
        return mTopQuizCusotmBannerLiveEvent;
    }

    /**
     * Only getTopQuizPreviewCustomBannerAd posts to this event.
     */
    public SingleLiveEvent<Resource<CustomAdModel>> getmTopQuizPreviewCustomBannerAdLiveEvent() {
        return mTopQuizPreviewCusotmBannerLiveEvent;
    }

    /**
     * Only getBottomQuizPreviewCustomBannerAd posts to this event.
     */
    public SingleLiveEvent<Resource<CustomAdModel>> getmBottomQuizPreviewCustomBannerAdLiveEvent() {
        return mBottomQuizPreviewCusotmBannerLiveEvent;
    }

    /**
     * Only getBottomQuizCustomBannerAd posts to this event.
     */
    public SingleLiveEvent<Resource<CustomAdModel>> getmBottomQuizCustomBannerAdLiveEvent() {
        return mBottomQuizCusotmBannerLiveEvent;
    }



    /**
     * Observe this before calling shareApp, since the reply is delivered here.
     */
    public SingleLiveEvent<Resource<AppShareResponse>> getAppShareLiveEvent() {
        return appShareLiveEvent;
    }

    /**
     * Named differently from its field aiFeatureResponse; applyFeatureOnImage results arrive here.
     */
    public SingleLiveEvent<Resource<BgRemoveResponse>> getAiImagesLiveEvent() {
        return aiFeatureResponse;
    }

    /**
     * Receives the details or the error from getSingleImageDetails.
     */
    public SingleLiveEvent<Resource<SingleImageDetails>> getSingleImageLiveEvent() {
        return singleImageLiveEvent;
    }

    /**
     * Sends the ShareAppModel as the request and posts the reply to appShareLiveEvent. The version
     * name and device version are not added here, unlike in the quiz share calls.
     */
    public void shareApp(ShareAppModel type) {
        apiClient.shareApp(type).enqueue(new Callback<AppShareResponse>() {
            @Override
            public void onResponse(Call<AppShareResponse> call, Response<AppShareResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<AppShareResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            // A 2xx reply with a null body posts nothing, so no observer of appShareLiveEvent is
            // notified for that request.
            private void reportSuccessResponse(Response<AppShareResponse> response) {
                if (response.body() != null) {
                    appShareLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            // Uses the same order as the other fetchers: a parsed APIError with 400, then the
            // throwable text with 500, then AppConstants.GENERIC_ERROR with 500.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    appShareLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    appShareLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    appShareLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }
}
