/*
 * Sends profile-related HTTP requests through one shared repository and reports each outcome on
 * its own SingleLiveEvent. Each request method builds a Retrofit Call from one of two APIClient
 * instances, enqueues it, and returns nothing. The Call's callback later posts a Resource holding
 * either the response body with code 200 or an error message with code 400 or 500. Callers
 * therefore observe the event returned by the matching getter and then trigger the request. The
 * events are created once, in the constructor, and are shared by every caller of getInstance.
 */
package app.com.brochill.repository;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.ChangeProfile;
import app.com.brochill.network.model.DefaultResponse;
import app.com.brochill.network.model.ImageUploadResponse;
import app.com.brochill.network.model.ProfileImageIdReq;
import app.com.brochill.network.model.ProfileResponse;
import app.com.brochill.network.model.ProfileSharedResp;
import app.com.brochill.network.model.ProfileUsernameReq;
import app.com.brochill.network.model.TimelineResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All fields are final and set in the private constructor, so the single instance keeps the same
 * clients and events for its whole life.
 */
public class ProfileRepo {
    /**
     * Receives results of refreshProfile. It is kept apart from mProfileLiveEvent even though both
     * come from the same getProfile endpoint, so an observer of one never receives the other's
     * results.
     */
    private final SingleLiveEvent<Resource<ProfileResponse>> refreshProfileEvent;
    /**
     * volatile makes the unsynchronized read in getInstance see a fully constructed object when
     * another thread created it.
     */
    private static volatile ProfileRepo sInstance;
    /**
     * Every request method except updateProfileImage goes through this client.
     */
    private final APIClient mWebService;
    /**
     * Used only by updateProfileImage, for the multipart upload.
     */
    private final APIClient mImageService;
    private final SingleLiveEvent<Resource<ProfileResponse>> mProfileLiveEvent;
    private final SingleLiveEvent<Resource<ChangeProfile>> mUpdateProfileLiveEvent;
    private final SingleLiveEvent<Resource<DefaultResponse>> mUpdateNameLiveEvent;
    private final SingleLiveEvent<Resource<DefaultResponse>> mUpdateProfileImageIdLiveEvent;
    private final SingleLiveEvent<Resource<ImageUploadResponse>> mImageUploadLiveEvent;
    private final SingleLiveEvent<Resource<TimelineResponse>> mTimelineLiveEvent;
    private final SingleLiveEvent<Resource<ProfileSharedResp>> mSharedItemsLiveEvent;
    private static final Object LOCK = new Object();


    /**
     * Private, so instances come only from getInstance. Each event starts with no value until its
     * request first completes.
     */
    private ProfileRepo(APIClient iWebService, APIClient iImageService) {
        mWebService = iWebService;
        mImageService = iImageService;
        mProfileLiveEvent = new SingleLiveEvent<>();
        refreshProfileEvent = new SingleLiveEvent<>();
        mUpdateProfileLiveEvent = new SingleLiveEvent<>();
        mUpdateNameLiveEvent = new SingleLiveEvent<>();
        mUpdateProfileImageIdLiveEvent = new SingleLiveEvent<>();
        mImageUploadLiveEvent = new SingleLiveEvent<>();
        mTimelineLiveEvent = new SingleLiveEvent<>();
        mSharedItemsLiveEvent = new SingleLiveEvent<>();
    }

    /**
     * Double-checked locking: the outer null check skips the lock once an instance exists, and the
     * inner check stops two threads that both passed the outer check from creating two instances.
     * The clients matter only on the very first call; later calls return the existing instance and
     * ignore the arguments.
     */
    public static ProfileRepo getInstance(APIClient iWebService, APIClient iImageService) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    // Assigning the volatile field after construction completes is what makes the
                    // outer check in other threads reliable.
                    sInstance = new ProfileRepo(iWebService, iImageService);
                }
            }
        }
        return sInstance;
    }

    /**
     * Getters hand out the shared event objects themselves, so every observer sees the same posted
     * values.
     */
    public SingleLiveEvent<Resource<ProfileSharedResp>> getmSharedItemsLiveEvent() {
        return mSharedItemsLiveEvent;
    }

    public SingleLiveEvent<Resource<TimelineResponse>> getmTimelineLiveEvent() {
        return mTimelineLiveEvent;
    }

    public SingleLiveEvent<Resource<ImageUploadResponse>> getmImageUploadLiveEvent() {
        return mImageUploadLiveEvent;
    }

    public SingleLiveEvent<Resource<DefaultResponse>> getmUpdateNameLiveEvent() {
        return mUpdateNameLiveEvent;
    }

    public SingleLiveEvent<Resource<DefaultResponse>> getmUpdateProfileImageIdLiveEvent() {
        return mUpdateProfileImageIdLiveEvent;
    }

    public SingleLiveEvent<Resource<ProfileResponse>> getmProfileLiveEvent() {
        return mProfileLiveEvent;
    }

    public SingleLiveEvent<Resource<ProfileResponse>> getmRefreshLiveEvent() {
        return refreshProfileEvent;
    }

    /**
     * Wraps imageId and urlDomain in a ProfileImageIdReq, sends it via mWebService, and posts the
     * outcome to mUpdateProfileImageIdLiveEvent.
     */
    public void updateProfileImageId(String userId, String imageId, String urlDomain) {
        Call<DefaultResponse> call = mWebService.updateProfileImageId(new ProfileImageIdReq(imageId, urlDomain));
        call.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                // isSuccessful is true only for HTTP status 200 to 299; any other status goes to
                // ErrorUtils to read an APIError from the error body.
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                // onFailure covers network and conversion failures where no usable HTTP response
                // exists. The localized message may be null, which the error helper turns into the
                // generic message.
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<DefaultResponse> response) {
                // A successful response is posted even when its body is null, such as an empty 2xx
                // reply, so observers here must handle null data.
                mUpdateProfileImageIdLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            // Chooses one of three outcomes. A parsed APIError gives code 400 whatever the real
            // status was, so a 404 or 503 reply is reported as 400. Otherwise a throwable message
            // gives 500. If both are null, which happens when parseError returned null or the
            // throwable had no message, AppConstants.GENERIC_ERROR is posted with 500.
            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    // The error Resource always carries null data, so observers cannot recover a
                    // body from an error.
                    mUpdateProfileImageIdLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mUpdateProfileImageIdLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mUpdateProfileImageIdLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Same flow as updateProfileImageId: the name is wrapped in a ProfileUsernameReq, and both
     * success and error go to mUpdateNameLiveEvent.
     */
    public void updateUserName(String name) {
        Call<DefaultResponse> call = mWebService.updateUsername(new ProfileUsernameReq(name));
        call.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<DefaultResponse> response) {
                // As with the image-id update, a null body still counts as success here.
                mUpdateNameLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    // The server message is passed through unchanged, with the fixed code 400.
                    mUpdateNameLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mUpdateNameLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mUpdateNameLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Loads the profile and posts the result to mProfileLiveEvent. It uses the same endpoint as
     * refreshProfile but a separate event.
     */
    public void getProfile() {
        Call<ProfileResponse> call = mWebService.getProfile();
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    // An unparseable error body makes parseError return null, which leads to the
                    // generic 500 branch.
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            // Unlike the update methods, a 2xx reply with a null body posts nothing at all, so
            // observers of mProfileLiveEvent then receive neither success nor error.
            private void reportSuccessResponse(Response<ProfileResponse> response) {
                if (response.body() != null) {
                   mProfileLiveEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mProfileLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mProfileLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    // Reached only when there is neither a parsed APIError nor a throwable
                    // message.
                    mProfileLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Issues the same getProfile call again but reports on refreshProfileEvent. An observer of the
     * initial load is therefore not triggered by a refresh, and the reverse also holds.
     */
    public void refreshProfile() {
        Call<ProfileResponse> call = mWebService.getProfile();
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            // Same null-body rule as getProfile: an empty success posts nothing to
            // refreshProfileEvent.
            private void reportSuccessResponse(Response<ProfileResponse> response) {
                if (response.body() != null) {
                    refreshProfileEvent.postValue(Resource.success(response.body(), 200));
                }
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    // The error codes match getProfile: 400 for a parsed server error and 500 for
                    // transport failures or the fallback.
                    refreshProfileEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    refreshProfileEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    refreshProfileEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }


    /**
     * Observed for the result of updateProfile; the event holds a ChangeProfile, not a
     * DefaultResponse.
     */
    public SingleLiveEvent<Resource<ChangeProfile>> getmUpdateProfileLiveEvent() {
        return mUpdateProfileLiveEvent;
    }

    /**
     * Passes the id, the name as a prepared RequestBody and the multipart parts unchanged to
     * changeProfile. Building those parts is the caller's job.
     */
    public void updateProfile(String id, RequestBody name, List<MultipartBody.Part> imageUri) {
        Call<ChangeProfile> call = mWebService.changeProfile(id, name, imageUri);
        call.enqueue(new Callback<ChangeProfile>() {
            @Override
            public void onResponse(Call<ChangeProfile> call, Response<ChangeProfile> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<ChangeProfile> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<ChangeProfile> response) {
                // A null ChangeProfile body is still posted as success.
                mUpdateProfileLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    // Server-side rejections land here with code 400, whatever the actual status.
                    mUpdateProfileLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mUpdateProfileLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mUpdateProfileLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * The only method that uses mImageService. It uploads the given parts and posts the
     * ImageUploadResponse to mImageUploadLiveEvent.
     */
    public void updateProfileImage(List<MultipartBody.Part> profilePart) {
        Call<ImageUploadResponse> call = mImageService.uploadImage(profilePart);
        call.enqueue(new Callback<ImageUploadResponse>() {
            @Override
            public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    // Error parsing goes through the same ErrorUtils as the main client, even
                    // though the request went to the image client.
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<ImageUploadResponse> response) {
                // A successful upload with a null body is still posted, so observers must check
                // the data before using it.
                mImageUploadLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mImageUploadLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mImageUploadLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mImageUploadLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * The page number is passed as given. The posted Resource does not record which page it
     * answers, and nothing here gathers pages together, so the caller must track the page it asked
     * for and merge the results itself.
     */
    public void getTimeline( int page) {
        Call<TimelineResponse> call = mWebService.getUserTimeline(page);
        call.enqueue(new Callback<TimelineResponse>() {
            @Override
            public void onResponse(Call<TimelineResponse> call, Response<TimelineResponse> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<TimelineResponse> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<TimelineResponse> response) {
                // Each page's response is posted as a new value on the same mTimelineLiveEvent.
                mTimelineLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    mTimelineLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mTimelineLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    // With no parsed error and no throwable message, the generic error is posted
                    // with code 500.
                    mTimelineLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }

    /**
     * Works like getTimeline for shared items: the page goes unchanged to getSharedItems, and each
     * result, success or error, is posted to mSharedItemsLiveEvent without the page it answers.
     */
    public void getSharedItems(int page) {
        Call<ProfileSharedResp> call = mWebService.getSharedItems(page);
        call.enqueue(new Callback<ProfileSharedResp>() {
            @Override
            public void onResponse(Call<ProfileSharedResp> call, Response<ProfileSharedResp> response) {
                if (response.isSuccessful()) {
                    reportSuccessResponse(response);
                } else {
                    reportErrorResponse(ErrorUtils.parseError(response), null);
                }
            }

            @Override
            public void onFailure(Call<ProfileSharedResp> call, Throwable t) {
                reportErrorResponse(null, t.getLocalizedMessage());
            }

            private void reportSuccessResponse(Response<ProfileSharedResp> response) {
                // As in the other list request, a null body is posted as success.
                mSharedItemsLiveEvent.postValue(Resource.success(response.body(), 200));
            }

            private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
                if (response != null) {
                    // Server errors from the shared-items request are reported with code 400 and
                    // null data.
                    mSharedItemsLiveEvent.postValue(Resource.error(response.getMessage(), null, 400));
                } else if (iThrowableLocalMessage != null) {
                    mSharedItemsLiveEvent.postValue(Resource.error(iThrowableLocalMessage, null, 500));
                } else {
                    mSharedItemsLiveEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                }
            }
        });
    }
}
