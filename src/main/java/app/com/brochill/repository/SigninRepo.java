/*
 * Handles sign-in and profile requests. Google and Facebook token exchanges go through the second
 * client, mXMLService, while mobile sign-in, the profile fetch and push-id registration use the
 * first, mAPIService. Each request is enqueued asynchronously, and its callback turns the result
 * into a Resource posted on a dedicated event; updateNotificationId is the exception and only
 * logs. Errors follow one order: a parsed APIError gives its message with 400, otherwise the
 * throwable's localized message with 500, otherwise GENERIC_ERROR with 500. getProfile also caches
 * the user's name, email and picture in AppPreferences before posting.
 */
package app.com.brochill.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.DefaultResponse;
import app.com.brochill.network.model.MobileSigninResp;
import app.com.brochill.network.model.OnesignalReq;
import app.com.brochill.network.model.ProfileResponse;
import app.com.brochill.network.model.SigninMobileReq;
import app.com.brochill.network.model.SocialLoginResponse;
import app.com.brochill.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SigninRepo {
   /**
    * The field is volatile so that, together with the double-checked lock in getInstance, other
    * threads never see a partly built instance.
    */
   private static volatile SigninRepo sInstance;
   private static final Object LOCK = new Object();

   private final APIClient mXMLService;
   private final APIClient mAPIService;
   private final SingleLiveEvent<Resource<SocialLoginResponse>> mGoogleSigninLiveEvent;
   private final SingleLiveEvent<Resource<SocialLoginResponse>> mFacebookSigninLiveEvent;
   private final SingleLiveEvent<Resource<ProfileResponse>> mProfileLiveEvent;
   /**
    * Unlike the other three events, this is a plain MutableLiveData, so it keeps its latest value
    * and a newly subscribed observer receives the most recent mobile sign-in result.
    */
   private final MutableLiveData<Resource<MobileSigninResp>> mMobileSigninLiveEvent;

   /**
    * The constructor is private, so getInstance is the only way to build the repository. Its first
    * argument becomes mAPIService and its second mXMLService, the reverse of the field order
    * above.
    */
   private SigninRepo(APIClient iAPIClient, APIClient iXMLService) {
      this.mXMLService = iXMLService;
      this.mAPIService = iAPIClient;
      this.mGoogleSigninLiveEvent = new SingleLiveEvent<>();
      this.mFacebookSigninLiveEvent = new SingleLiveEvent<>();
      this.mProfileLiveEvent = new SingleLiveEvent<>();
      this.mMobileSigninLiveEvent = new MutableLiveData<>();
   }

   /**
    * Only the first call's clients are kept; later calls return the same instance and ignore their
    * arguments. The inner null check under the lock stops two racing threads from both
    * constructing it.
    */
   public static SigninRepo getInstance(APIClient iAPIClient, APIClient iXMLService) {
      if (sInstance == null) {
         synchronized (LOCK) {
            if (sInstance == null) {
               sInstance = new SigninRepo(iAPIClient, iXMLService);
            }
         }
      }

      return sInstance;
   }

   public MutableLiveData<Resource<MobileSigninResp>> getmMobileSigninLiveEvent() {
      return mMobileSigninLiveEvent;
   }

   public SingleLiveEvent<Resource<ProfileResponse>> getmProfileLiveEvent() {
      return mProfileLiveEvent;
   }

   public SingleLiveEvent<Resource<SocialLoginResponse>> getmFacebookSigninLiveEvent() {
      return mFacebookSigninLiveEvent;
   }

   public SingleLiveEvent<Resource<SocialLoginResponse>> getmGoogleSigninLiveEvent() {
      return mGoogleSigninLiveEvent;
   }

   /**
    * Posts nothing for observers. A response is logged only when its body and that body's message
    * are both non-null, and a failure produces no output.
    */
   public void updateNotificationId(String id) {
      Utils.Companion.log("signInRepo: playerId:" + id);
      mAPIService.updateOnesignalId(new OnesignalReq(id)).enqueue(new Callback<DefaultResponse>() {
         @Override
         public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
            if (response != null && response.body() != null && response.body().getMessage() != null) {
               Utils.Companion.log("updateNotifiction: " + response.body().getMessage());
            }
         }

         @Override
         public void onFailure(Call<DefaultResponse> call, Throwable t) {

         }
      });
   }

   public void googleSignin(String token) {
      Log.e("GoogleAuth","googleSignin");
      mXMLService.googleSignin(token).enqueue(new Callback<SocialLoginResponse>() {
         @Override
         public void onResponse(Call<SocialLoginResponse> call, Response<SocialLoginResponse> response) {
            // Non-2xx responses go to parseError. A 2xx reply with no body reaches
            // reportSuccessResponse, which then posts nothing, so observers receive no value in
            // that case.
            if (response.isSuccessful()) {
               reportSuccessResponse(response);
            } else {
               reportErrorResponse(ErrorUtils.parseError(response), null);
            }
         }

         @Override
         public void onFailure(Call<SocialLoginResponse> call, Throwable t) {
            reportErrorResponse(null, t.getLocalizedMessage());
         }

         private void reportSuccessResponse(Response<SocialLoginResponse> response) {
            if (response.body() != null) {
               mGoogleSigninLiveEvent.postValue(Resource.success(response.body(), 200));
            }
         }

         // For example, a network error with message text posts that text with 500, while one
         // whose localized message is null skips to GENERIC_ERROR with 500.
         private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
            if (response != null) {
               mGoogleSigninLiveEvent.postValue(Resource.<SocialLoginResponse>error(response.getMessage(), null, 400));
            } else if(iThrowableLocalMessage != null) {
               mGoogleSigninLiveEvent.postValue(Resource.<SocialLoginResponse>error(iThrowableLocalMessage, null, 500));
            } else {
               mGoogleSigninLiveEvent.postValue(Resource.<SocialLoginResponse>error(AppConstants.GENERIC_ERROR, null, 500));
            }
         }
      });
   }

   /**
    * Uses the same flow and error order as googleSignin, but posts to mFacebookSigninLiveEvent.
    */
   public void facebookSignin(String token) {
      mXMLService.facebookSignin(token).enqueue(new Callback<SocialLoginResponse>() {
         @Override
         public void onResponse(Call<SocialLoginResponse> call, Response<SocialLoginResponse> response) {
            if (response.isSuccessful()) {
               reportSuccessResponse(response);
            } else {
               reportErrorResponse(ErrorUtils.parseError(response), null);
            }
         }

         @Override
         public void onFailure(Call<SocialLoginResponse> call, Throwable t) {
            reportErrorResponse(null, t.getLocalizedMessage());
         }

         private void reportSuccessResponse(Response<SocialLoginResponse> response) {
            if (response.body() != null) {
               mFacebookSigninLiveEvent.postValue(Resource.success(response.body(), 200));
            }
         }

         private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
            if (response != null) {
               mFacebookSigninLiveEvent.postValue(Resource.<SocialLoginResponse>error(response.getMessage(), null, 400));
            } else if(iThrowableLocalMessage != null) {
               mFacebookSigninLiveEvent.postValue(Resource.<SocialLoginResponse>error(iThrowableLocalMessage, null, 500));
            } else {
               mFacebookSigninLiveEvent.postValue(Resource.<SocialLoginResponse>error(AppConstants.GENERIC_ERROR, null, 500));
            }
         }
      });
   }

   public void getProfile() {
      mAPIService.getProfile().enqueue(new Callback<ProfileResponse>() {
         @Override
         public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
            if (response.isSuccessful()) {
               // The cache is written only when both body and data are present, and it is written
               // before the event is posted, so an observer reacting to success can already read
               // the saved values. A body without data is still posted as a success.
               if(response.body() != null && response.body().getData() != null) {
                  AppPreferences.getInstance().saveString("username", response.body().getData().getName());
                  AppPreferences.getInstance().saveString("user_email", response.body().getData().getEmail());
                  AppPreferences.getInstance().saveString("profile_pic", response.body().getData().getProfilePic());
               }
               reportSuccessResponse(response);
            } else {
               reportErrorResponse(ErrorUtils.parseError(response), null);

            }
         }

         @Override
         public void onFailure(Call<ProfileResponse> call, Throwable t) {
            reportErrorResponse(null, t.getLocalizedMessage());
         }

         // This posts only when a body exists; a 2xx reply with no body leaves mProfileLiveEvent
         // without a new value.
         private void reportSuccessResponse(Response<ProfileResponse> response) {
            if (response.body() != null) {
               mProfileLiveEvent.postValue(Resource.success(response.body(), 200));
            }
         }

         private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
            if (response != null) {
               mProfileLiveEvent.postValue(Resource.<ProfileResponse>error(response.getMessage(), null, 400));
            } else if(iThrowableLocalMessage != null) {
               mProfileLiveEvent.postValue(Resource.<ProfileResponse>error(iThrowableLocalMessage, null, 500));
            } else {
               mProfileLiveEvent.postValue(Resource.<ProfileResponse>error(AppConstants.GENERIC_ERROR, null, 500));
            }
         }
      });
   }

   /**
    * postValue may be called from any thread. If two results are posted before the main thread
    * handles the first, observers receive only the last one.
    */
   public void mobileSignin(SigninMobileReq payload) {
      mAPIService.mobileSignin(payload).enqueue(new Callback<MobileSigninResp>() {
         @Override
         public void onResponse(Call<MobileSigninResp> call, Response<MobileSigninResp> response) {
            if (response.isSuccessful()) {
               reportSuccessResponse(response);
            } else {
               reportErrorResponse(ErrorUtils.parseError(response), null);
            }
         }

         @Override
         public void onFailure(Call<MobileSigninResp> call, Throwable t) {
            reportErrorResponse(null, t.getLocalizedMessage());
         }

         private void reportSuccessResponse(Response<MobileSigninResp> response) {
            if (response.body() != null) {
               mMobileSigninLiveEvent.postValue(Resource.success(response.body(), 200));
            }
         }

         // A null APIError together with a null localized message, as from a failure without text,
         // ends in GENERIC_ERROR with 500.
         private void reportErrorResponse(APIError response, String iThrowableLocalMessage) {
            if (response != null) {
               mMobileSigninLiveEvent.postValue(Resource.<MobileSigninResp>error(response.getMessage(), null, 400));
            } else if(iThrowableLocalMessage != null) {
               mMobileSigninLiveEvent.postValue(Resource.<MobileSigninResp>error(iThrowableLocalMessage, null, 500));
            } else {
               mMobileSigninLiveEvent.postValue(Resource.<MobileSigninResp>error(AppConstants.GENERIC_ERROR, null, 500));
            }
         }
      });
   }
}
