/*
 * Fetches one page of notifications for a language and posts each outcome, success or error, to
 * one shared event. Successful bodies are passed through unchanged with code 200. Errors carry the
 * parsed API message with 400, a timeout as "timeout" with 400, or the throwable's message or a
 * generic text with 500. Nothing is cached, so each call issues a new request. getInstance returns
 * one shared instance.
 */
package app.com.brochill.repository;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.NotificationResponse;

import org.jetbrains.annotations.NotNull;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsRepo {

    // For Singleton instantiation
    private static final Object LOCK = new Object();
    private static volatile NotificationsRepo sInstance;
    private final APIClient mWebService;
    /**
     * Shared by every page request, so results from overlapping calls are posted in the order
     * their responses arrive.
     */
    private final SingleLiveEvent<Resource<NotificationResponse>> mNotificationsLiveEvent;

    // Private Constructor
    private NotificationsRepo(APIClient iWebService) {
        mWebService = iWebService;
        mNotificationsLiveEvent = new SingleLiveEvent<>();
    }

    // Create a singleton instance of the class
    public static NotificationsRepo getInstance(APIClient iWebService) {
        // Double-checked locking; only the first call's client is kept.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new NotificationsRepo(iWebService);
                }
            }
        }
        return sInstance;
    }

    public SingleLiveEvent<Resource<NotificationResponse>> getmNotificationsLiveEvent() {
        return mNotificationsLiveEvent;
    }


    /**
     * The page and langId values are passed to the API as given, and the repo tracks neither the
     * current page nor the language.
     */
    public void getNotifications(final int page, String langId) {

        Call<NotificationResponse> mCall = mWebService.getNotifications(page, langId);

        mCall.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(@NotNull Call<NotificationResponse> call, @NotNull Response<NotificationResponse> response) {
                if (response.isSuccessful()) {
                    // A successful status posts success even if the body is null.
                    reportSuccessResponse(response);
                } else {
                    // If parseError returns null, reportErrorResponse falls back to the generic
                    // message with code 500.
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<NotificationResponse> call, @NotNull java.lang.Throwable t) {
                // A timeout is reported as "timeout" with code 400, unlike other failures, which
                // report their message with code 500.
                if (t instanceof SocketTimeoutException) {
                    mNotificationsLiveEvent.postValue(Resource.error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            private void reportSuccessResponse(Response<NotificationResponse> response) {
                mNotificationsLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            // Picks the message in order: the parsed API error's message with 400, else the
            // throwable's message with 500, else the generic text with 500.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mNotificationsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    if (iThrowableLocalMessage != null) {
                        mNotificationsLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                    } else {
                        mNotificationsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            }
        });

    }


}
