/*
 * Fetches quiz lists, quiz collections, daily quotes, custom banner ads and per-quiz image
 * annotations over the network, and publishes each outcome as a Resource on its own
 * SingleLiveEvent, which callers reach through the getters. Each public fetch method builds a
 * Retrofit Call from the shared API client and enqueues it. Its anonymous Callback turns a usable
 * body into Resource.success with code 200, a parsed API error into Resource.error with code 400,
 * and a transport failure into an error with code 500; some flows instead report a
 * SocketTimeoutException as "timeout" with code 400. Annotation fetches also hand the payload to
 * the disk IO executor, which writes it through four DAOs, and getQuizAnnoDb reads it back by quiz
 * id. One shared instance comes from getInstance, and it keeps the client and DAOs passed on the
 * first call.
 */
package app.com.brochill.repository;

import android.util.Log;

import app.com.brochill.database.dao.QuizAssetsDao;
import app.com.brochill.database.dao.QuizImageAnnoDao;
import app.com.brochill.database.dao.QuizImageDao;
import app.com.brochill.database.dao.QuizTextDao;
import app.com.brochill.database.model.QuizAssets;
import app.com.brochill.database.model.QuizImageAnnotations;
import app.com.brochill.database.model.QuizTextAnnotations;
import app.com.brochill.database.model.QuizWithAnnotations;
import app.com.brochill.database.model.Quizzes;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.network.model.ImageAnnotationDatum;
import app.com.brochill.network.model.InputAssetsDatum;
import app.com.brochill.network.model.QuizByTagsResponse;
import app.com.brochill.network.model.QuizCollectionsResponse;
import app.com.brochill.network.model.QuizImageAnnoItem;
import app.com.brochill.network.model.QuizImageAnnotationsResponse;
import app.com.brochill.network.model.QuizzesResponse;
import app.com.brochill.network.model.TextAnnotationDatum;
import app.com.brochill.notification.PriorityTrigger;
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.DailyQuotesX;
import app.com.brochill.util.AppExecutors;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one event per request kind. A new result replaces what observers of that event saw before,
 * so two requests that share an event cannot be told apart by their observers.
 */
public class QuizRepo {
    /**
     * Source of every Call built here. It is set once in the constructor and never replaced.
     */
    private final APIClient mAPIService;
    /**
     * Written only by getTrending.
     */
    private final SingleLiveEvent<Resource<QuizzesResponse>> mQuizTrendingLiveEvent;
    /**
     * Written only by getQuizFeedByTag.
     */
    private final SingleLiveEvent<Resource<QuizByTagsResponse>> mQuizFeedByTagsLiveEvent;
    /**
     * Written only by getTrendingQuizCollections.
     */
    private final SingleLiveEvent<Resource<QuizCollectionsResponse>> quizTrendingCollectionsLiveEvent;
    /**
     * Written only by getNewQuizCollections.
     */
    private final SingleLiveEvent<Resource<QuizCollectionsResponse>> quizNewCollectionsLiveEvent;

    /**
     * Written only by getDailyQuotes.
     */
    private final SingleLiveEvent<Resource<DailyQuotesX>> quotes;
    /**
     * Carries raw PriorityTrigger values from setPriority, with no Resource wrapper and no status
     * code.
     */
    private final SingleLiveEvent<PriorityTrigger> priorrity;


    /**
     * Observers get the annotation response here, after quizAnnoNetwork has already scheduled the
     * database write for the same data.
     */
    public SingleLiveEvent<Resource<QuizImageAnnotationsResponse>> getQuizAnnotationsLiveEvent() {
        return quizAnnotationsLiveEvent;
    }

    /**
     * Written only by quizAnnoNetwork.
     */
    private final SingleLiveEvent<Resource<QuizImageAnnotationsResponse>> quizAnnotationsLiveEvent;
    /**
     * Shared by getCustomBannerAd and getCustomBannerAdById, so an observer cannot tell which of
     * the two requests produced a value.
     */
    private final SingleLiveEvent<Resource<CustomAdModel>> mCusotmBannerLiveEvent;
    /**
     * Written only by getCustomBannerAdSlot1.
     */
    private final SingleLiveEvent<Resource<CustomAdModel>> mCusotmBannerAdSlot1LiveEvent;
    /**
     * Written only by getCustomBannerAdSlot2.
     */
    private final SingleLiveEvent<Resource<CustomAdModel>> mCusotmBannerAdSlot2LiveEvent;
    /**
     * Written only by getAll.
     */
    private final SingleLiveEvent<Resource<QuizzesResponse>> mQuizAllLiveEvent;
    /**
     * Written only by getNew.
     */
    private final SingleLiveEvent<Resource<QuizzesResponse>> mQuizNewLiveEvent;
    /**
     * Receives the Quizzes row in storeQuizAnnotations and serves getQuizAnnoDb.
     */
    private final QuizImageAnnoDao quizAnnoDao;
    /**
     * Receives the batch of text annotations for a quiz.
     */
    private final QuizTextDao textDao;
    /**
     * Receives the batch of image annotations for a quiz.
     */
    private final QuizImageDao imageDao;
    /**
     * Receives the batch of input assets for a quiz.
     */
    private final QuizAssetsDao assetsDao;

    public SingleLiveEvent<Resource<QuizCollectionsResponse>> getQuizNewCollectionsLiveEvent() {
        return quizNewCollectionsLiveEvent;
    }

    public SingleLiveEvent<Resource<DailyQuotesX>> getQuotes() {
        return quotes;
    }
    public SingleLiveEvent<PriorityTrigger> getPriority() {
        return priorrity;
    }


    public SingleLiveEvent<Resource<QuizCollectionsResponse>> getQuizTrendingCollectionsLiveEvent() {
        return quizTrendingCollectionsLiveEvent;
    }


    /**
     * Passes its arguments straight to getQuizCollections and adds "updated_at" as the last
     * argument, where getTrendingQuizCollections passes null. Results land on
     * quizNewCollectionsLiveEvent.
     */
    public void getNewQuizCollections(String langId,int page, String status, String active, String isTrending, String isArchived) {
        Call<QuizCollectionsResponse> call = mAPIService.getQuizCollections(
                langId,page,status, active,isTrending,isArchived,"updated_at");
        call.enqueue(new Callback<QuizCollectionsResponse>() {
            @Override
            public void onResponse(Call<QuizCollectionsResponse> call, Response<QuizCollectionsResponse> response) {
                // A 2xx reply with an empty body fails this test, so it takes the error path and
                // goes through ErrorUtils.parseError instead of posting success.
                if (response.isSuccessful() && response.body() != null) {
                    reportSuccessResponse(response);
                } else {
                    // If parseError yields null, reportErrorResponse falls through to the generic
                    // error with code 500.
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<QuizCollectionsResponse> call, Throwable t) {
                // String.valueOf turns a null message into the text "null", so the log call always
                // gets a non-null string.
                Log.e(TAG, String.valueOf(t.getMessage()));
                // A timeout gets its own "timeout" message with code 400, which lets the UI tell
                // it apart from other failures, all of which are coded 500.
                if (t instanceof SocketTimeoutException) {
                    quizNewCollectionsLiveEvent.postValue(Resource.error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            // onResponse calls this only with a non-null body, so in this flow the check always
            // passes.
            private void reportSuccessResponse(Response<QuizCollectionsResponse> response) {
                if (response.body() != null) {
                    quizNewCollectionsLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            // A parsed APIError supplies its own message with code 400. Both other branches post
            // AppConstants.GENERIC_ERROR with code 500, so the throwable's text never reaches
            // observers of this event.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    quizNewCollectionsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    quizNewCollectionsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                } else {
                    quizNewCollectionsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Fetches the quotes for langId and reports to the quotes event, using the same success, 400
     * and 500 mapping as the collection fetches, including the "timeout" case.
     */
    public void getDailyQuotes(String langId) {
        Call<DailyQuotesX> call = mAPIService.getDailyQuotes(langId);
        call.enqueue(new Callback<DailyQuotesX>() {
            @Override
            public void onResponse(Call<DailyQuotesX> call, Response<DailyQuotesX> response) {
                // Success needs both a 2xx code and a body. Otherwise the response is parsed as an
                // API error.
                if (response.isSuccessful() && response.body() != null) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<DailyQuotesX> call, Throwable t) {
                // Timeouts post "timeout" with code 400 directly and skip reportErrorResponse.
                if (t instanceof SocketTimeoutException) {
                    quotes.postValue(Resource.error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            private void reportSuccessResponse(Response<DailyQuotesX> response) {
                // Calls toString on the body before the null check below. This relies on
                // onResponse passing only responses whose body is non-null.
                android.util.Log.e("MEMORY", "leaks = " + response.body().toString());
                if (response.body() != null) {
                    quotes.postValue(Resource.success(response.body(), 200));
                }
            }

            // The throwable message is only tested for null; either way observers receive the
            // generic error with code 500.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    quotes.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    quotes.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                } else {
                    quotes.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });

    }


    /**
     * Forwards the arguments in order to getQuizCollections, with null as the last argument, and
     * reports to quizTrendingCollectionsLiveEvent.
     */
    public void getTrendingQuizCollections(String langId,
                                    int page,
                                    String sort,
                                    String active,
                                    String isTrending,
                                    String isArchived) {
        Call<QuizCollectionsResponse> call = mAPIService.getQuizCollections(
                langId,
                page,
                sort,
                active,
                isTrending,
                isArchived,null);
        call.enqueue(new Callback<QuizCollectionsResponse>() {
            @Override
            public void onResponse(Call<QuizCollectionsResponse> call, Response<QuizCollectionsResponse> response) {
                // An empty 2xx body is routed to parseError rather than to success.
                if (response.isSuccessful() && response.body() != null) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<QuizCollectionsResponse> call, Throwable t) {
                // Every failure comes here, timeouts included, so this flow never posts "timeout".
                // Observers see the generic error with code 500.
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<QuizCollectionsResponse> response) {
                if (response.body() != null) {
                    quizTrendingCollectionsLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            // Same mapping as the other collection flow: an APIError message with 400, otherwise
            // the generic error with 500.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    quizTrendingCollectionsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    quizTrendingCollectionsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                } else {
                    quizTrendingCollectionsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Fetches annotations for quizId and, when the payload has data, schedules storing it under
     * quizId and quizName before posting the whole response to quizAnnotationsLiveEvent.
     */
    public void quizAnnoNetwork(String quizId, String quizName) {
        Call<QuizImageAnnotationsResponse> call = mAPIService.getQuizImageAnnotations(quizId);
        call.enqueue(new Callback<QuizImageAnnotationsResponse>() {
            @Override
            public void onResponse(Call<QuizImageAnnotationsResponse> call, Response<QuizImageAnnotationsResponse> response) {
                // Two tiers: a non-2xx code goes straight to the error path, and a 2xx reply with
                // a missing body or missing data is also parsed as an error.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getData()!=null) {
                        // Storing comes before posting, but storeQuizAnnotations only queues work
                        // on the disk IO executor and returns. An observer that reads
                        // getQuizAnnoDb as soon as the event arrives may find the rows not yet
                        // written.
                        storeQuizAnnotations(response.body().getData(),quizId,quizName);
                        reportSuccessResponse(response);
                    } else {
                        // Here the status was 2xx, so parseError works on a successful response
                        // that had no usable data.
                        APIError error = ErrorUtils.parseError(response);

                        reportErrorResponse(error, null);
                    }
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<QuizImageAnnotationsResponse> call, Throwable t) {

                // Transport failures, timeouts included, all become the generic error with code
                // 500. Nothing is stored in that case.
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            // The body was already checked in onResponse, so this posts whenever it is reached.
            private void reportSuccessResponse(Response<QuizImageAnnotationsResponse> response) {

                if (response.body() != null) {
                    quizAnnotationsLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            // The APIError message goes out with 400. Any other case posts the generic error with
            // 500, whether or not a throwable message exists.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {

                if (response != null) {
                    quizAnnotationsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    quizAnnotationsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                } else {
                    quizAnnotationsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }

            }
        });
    }

    /**
     * Runs on the disk IO executor. It inserts the Quizzes row first, then the text annotations,
     * image annotations and input assets as three batch inserts, each entity stamped with quizId
     * so it links back to that quiz. If any of the three lists from data is null, the for-each
     * loop throws inside the task, and the inserts that follow it do not run.
     */
    private void storeQuizAnnotations(QuizImageAnnoItem data,String quizId,String quizName) {

        AppExecutors.getsInstance().diskIO().execute(() -> {
            // The two flags come from the response payload, read through its isRepearResult and
            // isTransparent accessors as named.
            quizAnnoDao.insertQuiz(new Quizzes(quizId,quizName,data.isRepearResult(), data.isTransparent()));
            List<QuizTextAnnotations> list=new ArrayList<>();
            List<QuizImageAnnotations> imageAnnotations=new ArrayList<>();
            List<QuizAssets> quizAssets=new ArrayList<>();
            // One reference is reused across iterations. Each pass assigns a new object, so the
            // list never holds the same instance twice.
            QuizTextAnnotations annotations;
            // Copies each text datum field by field, in constructor order, and appends quizId as
            // the last argument.
            for(TextAnnotationDatum datum:data.getTextAnnotationData()){
                annotations= new QuizTextAnnotations(datum.getQuizTxtConfigId() ,datum.getAnnotationId(),datum.getTextX(),datum.getTextY(),
                        datum.getTextAngle(),datum.getTextSize(),datum.getTextColor(),datum.getTextFont(),datum.getNameType(),datum.getTextCase(),
                                datum.getTextPrefix(),datum.getTextSuffix(),datum.getTextAlign(),datum.getFontName(),
                        datum.getFontBs2Id(),datum.getFontBs2Url(),quizId);
                list.add(annotations);
            }
            // One call writes the whole text list; an empty list still reaches the DAO.
            textDao.inserTextAnno(list);

            // Image entries are copied the same way, with quizId last.
            for(ImageAnnotationDatum datum:data.getImageAnnotationData()){
                imageAnnotations.add(new QuizImageAnnotations(datum.getQuizImgConfigId(),datum.getAnnotationId(),datum.getShape(),
                        datum.getPicX(),datum.getPicY(),datum.getPicAngle(),datum.getPicWidth(),datum.getPicHeight(),
                        datum.getStrokeColor(),datum.getStrokeSize(),quizId));
            }
            // Written after the text batch, so a failure in the text step prevents this insert.
            imageDao.insertImageAnno(imageAnnotations);

            // Asset entries carry size, image id, gender and storage identifiers, plus quizId.
            for(InputAssetsDatum datum:data.getInputAssetsData()){
                quizAssets.add(new QuizAssets(datum.getQuizHeight(), datum.getQuizWidth(), datum.getQuizImageId(), datum.getBs2Id(), datum.getImageGender(),
                        datum.getBs2Url(),quizId));
            }
            // The asset list goes to assetsDao through its method named inserTextAnno.
            assetsDao.inserTextAnno(quizAssets);

        });
    }

    /**
     * Runs the DAO query on the caller's thread and returns its result directly; nothing here
     * moves it off the current thread.
     */
    public QuizWithAnnotations getQuizAnnoDb(String quizId) {
       return quizAnnoDao.getQuizAnno(quizId);
    }

    /**
     * Log tag used by getNewQuizCollections when a request fails.
     */
    private static final String TAG = "QuizRepo";
    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static QuizRepo sInstance;
    /**
     * Monitor held while getInstance constructs the instance.
     */
    private static final Object LOCK = new Object();

    /**
     * Creates every event once, so they live as long as the shared instance, and all observers of
     * a given getter share the same event object.
     */
    private QuizRepo(APIClient iAPIClient, QuizImageAnnoDao dao, QuizImageDao imageDao, QuizTextDao textDao, QuizAssetsDao assetsDao) {
        mAPIService = iAPIClient;
        mQuizTrendingLiveEvent = new SingleLiveEvent<>();
        mCusotmBannerLiveEvent = new SingleLiveEvent<>();
        mCusotmBannerAdSlot1LiveEvent = new SingleLiveEvent<>();
        mCusotmBannerAdSlot2LiveEvent = new SingleLiveEvent<>();
        mQuizAllLiveEvent = new SingleLiveEvent<>();
        mQuizNewLiveEvent = new SingleLiveEvent<>();
        quizAnnotationsLiveEvent = new SingleLiveEvent<>();
        mQuizFeedByTagsLiveEvent = new SingleLiveEvent<>();
        quizTrendingCollectionsLiveEvent = new SingleLiveEvent<>();
        quizNewCollectionsLiveEvent = new SingleLiveEvent<>();
        quotes = new SingleLiveEvent<>();
        priorrity = new SingleLiveEvent<>();
        this.quizAnnoDao = dao;
        this.textDao = textDao;
        this.imageDao = imageDao;
        this.assetsDao = assetsDao;

    }

    /**
     * The null test runs before the lock, and construction happens inside it. Once an instance
     * exists, the arguments are ignored and the first client and DAOs stay in use.
     */
    public static QuizRepo getInstance(APIClient mAPIClient, QuizImageAnnoDao dao, QuizImageDao imageDao, QuizTextDao textDao, QuizAssetsDao assetsDao) {
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new QuizRepo(mAPIClient, dao, imageDao, textDao, assetsDao);
            }
        }
        return sInstance;
    }


    /**
     * Observed for tag feed results from getQuizFeedByTag.
     */
    public SingleLiveEvent<Resource<QuizByTagsResponse>> getmQuizFeedByTagsLiveEvent() {
        return mQuizFeedByTagsLiveEvent;
    }

    /**
     * Observed for results from getAll.
     */
    public SingleLiveEvent<Resource<QuizzesResponse>> getmQuizAllLiveEvent() {
        return mQuizAllLiveEvent;
    }

    /**
     * Observed for results from getNew.
     */
    public SingleLiveEvent<Resource<QuizzesResponse>> getmQuizNewLiveEvent() {
        return mQuizNewLiveEvent;
    }

    /**
     * Observed for results from getTrending.
     */
    public SingleLiveEvent<Resource<QuizzesResponse>> getmQuizTrendingLiveEvent() {
        return mQuizTrendingLiveEvent;
    }

    /**
     * Shared output of getCustomBannerAd and getCustomBannerAdById.
     */
    public SingleLiveEvent<Resource<CustomAdModel>> getmCustomBannerAdLiveEvent() {
        return mCusotmBannerLiveEvent;
    }

    /**
     * Output of getCustomBannerAdSlot1.
     */
    public SingleLiveEvent<Resource<CustomAdModel>> getmCustomBannerAdLiveEvent1() {
        return mCusotmBannerAdSlot1LiveEvent;
    }

    /**
     * Output of getCustomBannerAdSlot2.
     */
    public SingleLiveEvent<Resource<CustomAdModel>> getmCustomBannerAdLiveEvent2() {
        return mCusotmBannerAdSlot2LiveEvent;
    }

    /**
     * Reads the "language" preference each time it is called, so a language change applies to the
     * next page fetched.
     */
    public void getTrending(int page) {
        Call<QuizzesResponse> call = mAPIService.getTrendingQuizzes(page, AppPreferences.getInstance().getString("language"));
        call.enqueue(new Callback<QuizzesResponse>() {
            @Override
            public void onResponse(Call<QuizzesResponse> call, Response<QuizzesResponse> response) {
                // Only the status code is tested. A 2xx reply with a null body reaches
                // reportSuccessResponse, which then posts nothing, so observers get no value at
                // all for that request.
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<QuizzesResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<QuizzesResponse> response) {
                if (response.body() != null) {
                    mQuizTrendingLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mQuizTrendingLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    // Unlike the collection and quote flows, this forwards the throwable's
                    // localized text to observers, with code 500.
                    mQuizTrendingLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mQuizTrendingLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Requests the banner for the current "language" preference and posts to
     * mCusotmBannerLiveEvent.
     */
    public void getCustomBannerAd() {
        Call<CustomAdModel> call = mAPIService.getCustomBannerAd(AppPreferences.getInstance().getString("language"));
        call.enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(Call<CustomAdModel> call, Response<CustomAdModel> response) {
                // A 2xx reply without a body posts nothing, because reportSuccessResponse checks
                // for null.
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<CustomAdModel> call, Throwable t) {
                // No timeout case here; every failure is reported through reportErrorResponse.
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<CustomAdModel> response) {
                if (response.body() != null) {
                    mCusotmBannerLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mCusotmBannerLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    // The throwable's localized message reaches observers with code 500.
                    mCusotmBannerLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mCusotmBannerLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }


    /**
     * Calls the same endpoint as the slot methods, but posts to the same event as
     * getCustomBannerAd. Whichever of the two replies is posted later replaces the earlier one for
     * observers.
     */
    public void getCustomBannerAdById(String id) {
        Call<CustomAdModel> call = mAPIService.getInFeedCustomBannerAdById(AppPreferences.getInstance().getString("language"), id);
        call.enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(Call<CustomAdModel> call, Response<CustomAdModel> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply with a null body posts nothing to observers.
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<CustomAdModel> call, Throwable t) {
                // Transport failures forward the throwable's text with code 500.
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<CustomAdModel> response) {
                if (response.body() != null) {
                    mCusotmBannerLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mCusotmBannerLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mCusotmBannerLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mCusotmBannerLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Same request as getCustomBannerAdById, but with its own event, so slot 1 and slot 2 can load
     * at the same time without replacing each other's result.
     */
    public void getCustomBannerAdSlot1(String id) {
        Call<CustomAdModel> call = mAPIService.getInFeedCustomBannerAdById(AppPreferences.getInstance().getString("language"), id);
        call.enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(Call<CustomAdModel> call, Response<CustomAdModel> response) {
                // As in the other banner flows, a 2xx reply with a null body posts nothing.
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<CustomAdModel> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<CustomAdModel> response) {
                if (response.body() != null) {
                    mCusotmBannerAdSlot1LiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mCusotmBannerAdSlot1LiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    // The throwable text goes out with code 500.
                    mCusotmBannerAdSlot1LiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mCusotmBannerAdSlot1LiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Identical to slot 1 except that results go to mCusotmBannerAdSlot2LiveEvent.
     */
    public void getCustomBannerAdSlot2(String id) {
        Call<CustomAdModel> call = mAPIService.getInFeedCustomBannerAdById(AppPreferences.getInstance().getString("language"), id);
        call.enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(Call<CustomAdModel> call, Response<CustomAdModel> response) {
                // A 2xx reply with a null body posts nothing.
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<CustomAdModel> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<CustomAdModel> response) {
                if (response.body() != null) {
                    mCusotmBannerAdSlot2LiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mCusotmBannerAdSlot2LiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    // The throwable text goes out with code 500.
                    mCusotmBannerAdSlot2LiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mCusotmBannerAdSlot2LiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Sends null as the first argument, a fixed "active" value, the caller's sort values and the
     * current "language" preference. getAll builds the same call; the two differ only in which
     * event they post to and in the timeout case here.
     */
    public void getNew(int page, String sortBy,String sortByColumn) {
        Call<QuizzesResponse> call = mAPIService.getQuizzes(null, page, sortBy, "active",sortByColumn,AppPreferences.getInstance().getString("language"));
        call.enqueue(new Callback<QuizzesResponse>() {
            @Override
            public void onResponse(Call<QuizzesResponse> call, Response<QuizzesResponse> response) {
                // Only the status is tested, so an empty 2xx body leads to no post.
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<QuizzesResponse> call, Throwable t) {
                // A timeout becomes "timeout" with code 400. Other failures forward their text
                // with 500.
                if (t instanceof SocketTimeoutException) {
                    mQuizNewLiveEvent.postValue(Resource.error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            private void reportSuccessResponse(Response<QuizzesResponse> response) {
                if (response.body() != null) {
                    mQuizNewLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mQuizNewLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    // Non-timeout transport failures reach observers with their localized text.
                    mQuizNewLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mQuizNewLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Same request shape as getNew, with results on mQuizAllLiveEvent. Timeouts are not singled
     * out and arrive as their localized text with code 500.
     */
    public void getAll(int page, String sortBy, String sortByColumn) {
        Call<QuizzesResponse> call = mAPIService.getQuizzes(null, page, sortBy,"active", sortByColumn,AppPreferences.getInstance().getString("language"));
        call.enqueue(new Callback<QuizzesResponse>() {
            @Override
            public void onResponse(Call<QuizzesResponse> call, Response<QuizzesResponse> response) {
                // An empty 2xx body leads to no post.
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<QuizzesResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<QuizzesResponse> response) {
                if (response.body() != null) {
                    mQuizAllLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mQuizAllLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    // The throwable's text is passed on with code 500.
                    mQuizAllLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mQuizAllLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * The argument order for getQuizzesByTag is page, then language from preferences, then tag.
     */
    public void getQuizFeedByTag(String tag, int page) {
        Call<QuizByTagsResponse> call = mAPIService.getQuizzesByTag(page, AppPreferences.getInstance().getString("language"), tag);
        call.enqueue(new Callback<QuizByTagsResponse>() {
            @Override
            public void onResponse(Call<QuizByTagsResponse> call, Response<QuizByTagsResponse> response) {
                // Only the status is tested; a null body on 2xx posts nothing.
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    reportErrorResponse(error, null);
                }
            }

            @Override
            public void onFailure(Call<QuizByTagsResponse> call, Throwable t) {
                // Timeouts post "timeout" with code 400, like getNew and the quote and
                // new-collection flows.
                if (t instanceof SocketTimeoutException) {
                    mQuizFeedByTagsLiveEvent.postValue(Resource.error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            private void reportSuccessResponse(Response<QuizByTagsResponse> response) {
                if (response.body() != null) {
                    mQuizFeedByTagsLiveEvent.postValue(Resource.success(response.body(),200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mQuizFeedByTagsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    // Other transport failures forward their localized text with code 500.
                    mQuizFeedByTagsLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mQuizFeedByTagsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Logs the trigger's name and then posts it. A null prior throws at prior.name() before
     * anything is posted.
     */
    public void setPriority(PriorityTrigger prior) {
        Log.e("alex","Setting Priority "+prior.name());
        priorrity.postValue(prior);
    }
}
