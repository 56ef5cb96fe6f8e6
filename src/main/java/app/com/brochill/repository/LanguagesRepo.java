/*
 * Fetches the active-language list from the web service and caches it in the local language table,
 * publishing the table as LiveData and each fetch outcome as a Resource event. It also sends the
 * user's chosen language and publishes that result on a separate event, looks up icons by
 * reference name, and sends app ratings. getInstance builds one shared instance. After a fetch
 * that returns data, getLanguages makes no further requests until an error resets the flag.
 * Observers read the language list from the database, not from the response, so they see it only
 * once the disk write finishes.
 */
package app.com.brochill.repository;

import androidx.lifecycle.LiveData;

import app.com.brochill.database.dao.IconDao;
import app.com.brochill.database.dao.LanguageDao;
import app.com.brochill.database.model.IconEntity;
import app.com.brochill.database.model.LanguageItem;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.BaseResponse;
import app.com.brochill.network.model.DefaultResponse;
import app.com.brochill.network.model.Language;
import app.com.brochill.network.model.UserLanguageUpdate;
import app.com.brochill.network.model.UserRatingBody;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.util.AppExecutors;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguagesRepo {

    // For Singleton instantiation
    private static String TAG = LanguagesRepo.class.getSimpleName();

    private static final Object LOCK = new Object();
    /**
     * Volatile so the unsynchronized first check in getInstance never sees a reference to a partly
     * built instance.
     */
    private static volatile LanguagesRepo sInstance;
    private final APIClient mWebService;
    /**
     * Receives the outcome of each language-list fetch: the response body on success, or a message
     * with code 400 or 500 on error.
     */
    private final SingleLiveEvent<Resource<Language>> mLanguageLiveEvent;
    private final SingleLiveEvent<Resource<DefaultResponse>> mUpdateLanguageLiveEvent;
    /**
     * Taken from the DAO once, so every caller shares the same LiveData of the table that
     * Languages_List rewrites.
     */
    private final LiveData<List<LanguageItem>> mLanguagesItemLiveEvent;
    private final AppExecutors mappExecutors;
    private final LanguageDao mlanguageDao;
    private final IconDao iconDAO;
    private final IconEntity iconEntity = new IconEntity();
    /**
     * Guards getLanguages. It is set only when a successful response carries data, and cleared by
     * the list callback's reportErrorResponse.
     */
    private boolean isLanguagesLoaded = false;

    // Private Constructor
    private LanguagesRepo(APIClient iWebService, AppExecutors executors, LanguageDao languageDao, IconDao iconDAO) {
        mWebService = iWebService;
        mLanguageLiveEvent = new SingleLiveEvent<>();
        mUpdateLanguageLiveEvent = new SingleLiveEvent<>();
        mappExecutors = executors;
        mlanguageDao = languageDao;
        // Reads the table's LiveData here rather than per call, so observers attached before the
        // first fetch still see the later cached rows.
        mLanguagesItemLiveEvent = languageDao.getLanguages();
        this.iconDAO = iconDAO;
    }

    // Create a singleton instance of the class
    public static LanguagesRepo getInstance(APIClient iWebService, AppExecutors executors, LanguageDao languageDao, IconDao iconDAO) {

        // Double-checked locking: only the first call builds the instance, and later calls ignore
        // their arguments.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new LanguagesRepo(iWebService, executors, languageDao, iconDAO);
                }
            }
        }
        return sInstance;
    }

    public SingleLiveEvent<Resource<DefaultResponse>> getmUpdateLanguageLiveEvent() {
        return mUpdateLanguageLiveEvent;
    }

    public LiveData<List<LanguageItem>> getmLanguagesItemLiveEvent() {
        return mLanguagesItemLiveEvent;
    }

    public SingleLiveEvent<Resource<Language>> getmLanguageLiveEvent() {
        return mLanguageLiveEvent;
    }

    /**
     * Does nothing once a fetch has stored data, so repeated screen loads do not refetch the list.
     */
    public void getLanguages() {
        if (!isLanguagesLoaded) {
            Languages_List();
        }
    }

    private void Languages_List() {
        Call<Language> Call_Services = mWebService.getLanguages("active");
        Call_Services.enqueue(new Callback<Language>() {
            @Override
            public void onResponse(@NotNull Call<Language> call, @NotNull Response<Language> response) {

                if (response.isSuccessful()) {

                    // Success is posted even when the body or its data is null. In that case the
                    // cache is left as it was and the flag stays false, so the next getLanguages
                    // call fetches again.
                    reportSuccessResponse(response);

                    if (response.body() != null)
                        if (response.body().getData() != null) {
                            // Set before the write is queued, so a getLanguages call made while
                            // the disk task is pending does not start a second request.
                            isLanguagesLoaded = true;
                            mappExecutors.diskIO().execute(() -> {
                                // Delete and insert run in one executor task, in this order, so
                                // the table ends up holding exactly the new list with no rows left
                                // from an earlier fetch.
                                mlanguageDao.deleteLanguages();
                                mlanguageDao.insertLanguages(response.body().getData());
                            });


                        }
                } else {
                    // If parseError yields null, reportErrorResponse falls through to the generic
                    // message with code 500.
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<Language> call, @NotNull java.lang.Throwable t) {
                // Timeouts post "timeout" with code 400 directly and skip reportErrorResponse, so
                // the flag is not touched on this path.
                if (t instanceof SocketTimeoutException) {
                    mLanguageLiveEvent.postValue(Resource.error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            private void reportSuccessResponse(Response<Language> response) {
                mLanguageLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            // Chooses the message in order: the parsed API error's message with 400, else the
            // throwable's message with 500, else the generic text with 500.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                isLanguagesLoaded = false;
                if (response != null) {
                    mLanguageLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    if (iThrowableLocalMessage != null) {
                        mLanguageLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                    } else {
                        mLanguageLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            }
        });
    }

    /**
     * Each call sends a new request with no caching, and every outcome goes to
     * mUpdateLanguageLiveEvent.
     */
    public void updateLanguage(String langId) {
        Call<DefaultResponse> Call_Services = mWebService.updateUserLanguage(new UserLanguageUpdate(langId));
        Call_Services.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(@NotNull Call<DefaultResponse> call, @NotNull Response<DefaultResponse> response) {

                if (response.isSuccessful()) {

                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<DefaultResponse> call, @NotNull java.lang.Throwable t) {
                // Every failure, timeouts included, goes through reportErrorResponse here, so a
                // timeout reports its own message with code 500.
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<DefaultResponse> response) {
                mUpdateLanguageLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mUpdateLanguageLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    if (iThrowableLocalMessage != null) {
                        mUpdateLanguageLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                    } else {
                        mUpdateLanguageLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            }
        });
    }

    /**
     * Queries the DAO on the caller's thread; no executor is used here.
     */
    public IconEntity getIconById(String ref_name) {
        return iconDAO.getIconsByRef(ref_name);
    }


    /**
     * Uses the client from RetrofitCallAPI rather than mWebService. requireNonNull throws
     * NullPointerException if that returns null, and nothing here subscribes to the returned
     * Observable.
     */
    public Observable<BaseResponse> userRatingApp(UserRatingBody body) {
        return Objects.requireNonNull(RetrofitCallAPI.Companion.getInstanceOfAPIClient()).userRatingApp(body);
    }


}
