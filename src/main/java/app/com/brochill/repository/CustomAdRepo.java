/*
 * Fetches a custom interstitial ad from the server through one process-wide repository and reports
 * the outcome as a Resource in a single SingleLiveEvent, read through getmCustomLiveEvent. Each
 * request is keyed by the ad id and the saved app language.
 */
package app.com.brochill.repository;

import android.util.Log;

import androidx.annotation.NonNull;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomAdRepo {

    private static volatile CustomAdRepo sInstance;

    private static final Object LOCK = new Object();
    private final APIClient apiClient;

    private final SingleLiveEvent<Resource<CustomAdModel>> mCustomLiveEvent;

    private CustomAdRepo(APIClient iWebService) {
        apiClient = iWebService;
        mCustomLiveEvent = new SingleLiveEvent<>();
    }

    /**
     * Same double-checked locking as the annotations repository; only the first caller's APIClient
     * is kept.
     */
    public static CustomAdRepo getInstance(APIClient iWebService) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new CustomAdRepo(iWebService);
                }
            }
        }
        return sInstance;
    }

    public SingleLiveEvent<Resource<CustomAdModel>> getmCustomLiveEvent() {
        return mCustomLiveEvent;
    }

    public void callingInterstitialAd(String id) {

        // The language is read from AppPreferences under the key "language" at call time, so a
        // language change takes effect on the next request.
        apiClient.getCustomInterstitialAd(AppPreferences.getInstance().getString("language"), id).enqueue(new Callback<CustomAdModel>() {
            @Override
            public void onResponse(
                    @NonNull Call<CustomAdModel> call,
                    @NonNull Response<CustomAdModel> response
            ) {

                // Success needs a 2xx status, a body and non-null data. A 2xx reply lacking data
                // goes to the error path, where ErrorUtils is asked to parse it; if that yields
                // null, the generic message is posted with 500.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    mCustomLiveEvent.
                            postValue(Resource.
                                    success(response.body(), 200));
                } else {
                    Utils.Companion.log("interstetial ad un-success");
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomAdModel> call, @NonNull Throwable t) { //Log error here since request failed
                Log.d("status", "interstetial ad failure " + t.getLocalizedMessage());
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportErrorResponse(APIError apiError, String throwableLocalMessage) {

                // Codes are fixed by branch, whatever the real HTTP status: 400 for a parsed
                // APIError, and 500 for a throwable message or the generic fallback.
                if (apiError != null) {
                    mCustomLiveEvent.postValue(Resource.
                            error(apiError.getMessage(), null, 400));
                } else if (throwableLocalMessage != null) {
                    mCustomLiveEvent.
                            postValue(Resource.
                                    error(throwableLocalMessage, null, 500));
                } else
                    mCustomLiveEvent.
                            postValue(Resource.
                                    error(AppConstants.GENERIC_ERROR, null, 500));
            }
        });
    }
}
