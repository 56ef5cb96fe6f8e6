/*
 * Wraps three settings requests behind one shared instance: fetching a page of blocked users,
 * blocking a creator and unblocking one. Each request reports its outcome on its own
 * SingleLiveEvent. Callers get the instance from getInstance, observe the matching getter and then
 * trigger the request. Retrofit's enqueue returns at once, and the callback later posts a Resource
 * holding either the body with 200 or a message with 400 or 500. The three events are the only
 * state shared across requests, so overlapping calls of one kind post to the same event in
 * whatever order their responses arrive.
 */
package app.com.brochill.repository;

import android.util.Log;

import app.com.brochill.block_user.BlockedUserList;
import app.com.brochill.block_user.StudioBlockParam;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.DefaultResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingRepo {
    public static final Object LOCK = new Object();
    /**
     * The field is volatile so that, with the double-checked lock in getInstance, a thread that
     * sees a non-null instance also sees its fields fully set.
     */
    private static volatile SettingRepo instance;
    APIClient iWebService;

    /**
     * Each request kind has its own event, created in the constructor, so callers can subscribe
     * before the first request is made.
     */
    private final SingleLiveEvent<Resource<BlockedUserList>> mBlockedUserListLiveEvent;
    private final SingleLiveEvent<Resource<DefaultResponse>> blockStudioResponse;
    private final SingleLiveEvent<Resource<DefaultResponse>> unblockStudioResponse;

    public SettingRepo(APIClient iWebService) {
        this.iWebService = iWebService;

        mBlockedUserListLiveEvent = new SingleLiveEvent<>();
        blockStudioResponse = new SingleLiveEvent<>();
        unblockStudioResponse = new SingleLiveEvent<>();


    }


    /**
     * Builds the instance only on the first call; later calls return that object and ignore their
     * iWebService argument. The outer check skips locking once the instance exists, and the inner
     * check stops two threads that both passed the outer one from building two instances.
     */
    public static SettingRepo getInstance(APIClient iWebService) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SettingRepo(iWebService);
                }
            }
        }
        return instance;
    }

    public SingleLiveEvent<Resource<BlockedUserList>> getBlockedUserListLiveEvent() {
        return mBlockedUserListLiveEvent;
    }
    public SingleLiveEvent<Resource<DefaultResponse>> getBlockStudioResponseLiveEvent() {
        return blockStudioResponse;
    }
    public SingleLiveEvent<Resource<DefaultResponse>> getUnBlockStudioResponseLiveEvent() {
        return unblockStudioResponse;
    }


    /**
     * The page string goes to the client unchanged, and results for every page are posted to the
     * one shared event.
     */
    public void getBlockedUserList(String page) {
        iWebService.getBlockedUserList(page).enqueue(new Callback<BlockedUserList>() {
            @Override
            public void onResponse(Call<BlockedUserList> call, Response<BlockedUserList> response) {
                // A 2xx status with an empty body still counts as an error and goes through
                // parseError.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<BlockedUserList> call, Throwable t) {
                // Timeouts post the message "timeout" with 400. Any other throwable reaches
                // reportErrorResponse with a null APIError, so it posts GENERIC_ERROR with 500.
                if (t instanceof SocketTimeoutException) {
                    mBlockedUserListLiveEvent.postValue(Resource. <BlockedUserList> error("timeout", null, 400));
                } else {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }
            }

            private void reportSuccessResponse(Response<BlockedUserList> response) {
                mBlockedUserListLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            // The code comes from which branch runs, not from the HTTP status. For example, a 404
            // whose body parses posts (its message, 400), while a null parse result posts
            // (GENERIC_ERROR, 500).
            private void reportErrorResponse(APIError response, String iThrowableMessage) {
                if (response != null) {
                    mBlockedUserListLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    mBlockedUserListLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }

            }
        });
    }

    public void blockCreator(String studioId) {
        Log.d("status","studioId:"+studioId);
        // Concatenating with "" leaves a non-null id unchanged and sends a null id as the text
        // "null".
        iWebService.blockCreator(new StudioBlockParam(""+studioId)).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    reportSuccess(response);
                } else {
                    APIError e = ErrorUtils.parseError(response);
                    reportError(e, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                // Every transport failure, timeouts included, reaches observers as GENERIC_ERROR
                // with 500, because the APIError passed is null.
                reportError(null, t.getLocalizedMessage());
            }

            private void reportSuccess(Response<DefaultResponse> response) {
                blockStudioResponse.postValue(Resource.success(response.body(), 200));
            }

            private void reportError(APIError response, String msg) {

                if (response != null) {
                    blockStudioResponse.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    blockStudioResponse.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    public void unblockCreator(String studioId) {
        Log.d("status","studioId:"+studioId);
        // Follows the same steps as blockCreator but posts to unblockStudioResponse, so block and
        // unblock outcomes are observed separately.
        iWebService.unblockCreator(new StudioBlockParam(""+studioId)).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    reportSuccess(response);
                } else {
                    APIError e = ErrorUtils.parseError(response);
                    reportError(e, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                reportError(null, t.getLocalizedMessage());
            }

            private void reportSuccess(Response<DefaultResponse> response) {
                unblockStudioResponse.postValue(Resource.success(response.body(), 200));
            }

            private void reportError(APIError response, String msg) {

                if (response != null) {
                    unblockStudioResponse.postValue(Resource.error(response.getMessage(), null, 400));
                } else {
                    unblockStudioResponse.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }


}
