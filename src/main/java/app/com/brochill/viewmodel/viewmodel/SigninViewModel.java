/*
 * Passes sign-in requests (a Google or Facebook token, or a mobile payload), the profile fetch and
 * a notification id update through to SigninRepo. Each request method returns nothing; results
 * reach the UI through live data objects read from the repository once in the constructor, so the
 * getters hand back the repository's own instances. Observers should be attached before a request
 * is triggered.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.MobileSigninResp;
import app.com.brochill.network.model.ProfileResponse;
import app.com.brochill.network.model.SigninMobileReq;
import app.com.brochill.network.model.SocialLoginResponse;
import app.com.brochill.repository.SigninRepo;

public class SigninViewModel extends ViewModel {
    private final SigninRepo mRepo;

    private final SingleLiveEvent<Resource<SocialLoginResponse>> mGoogleSigninLiveEvent;
    private final SingleLiveEvent<Resource<SocialLoginResponse>> mFacebookSigninLiveEvent;

    private final SingleLiveEvent<Resource<ProfileResponse>> mProfileLiveEvent;

    /**
     * Unlike the others, this is a plain MutableLiveData, so it keeps its latest value and
     * delivers it to any observer that attaches later, for example after the screen is recreated.
     */
    private final MutableLiveData<Resource<MobileSigninResp>> mMobileSigninLiveEvent;


    public SigninViewModel(SigninRepo mRepository) {
        mRepo=mRepository;

        this.mGoogleSigninLiveEvent = mRepository.getmGoogleSigninLiveEvent();
        this.mFacebookSigninLiveEvent = mRepository.getmFacebookSigninLiveEvent();

        mProfileLiveEvent = mRepository.getmProfileLiveEvent();

        mMobileSigninLiveEvent = mRepository.getmMobileSigninLiveEvent();

    }

    /**
     * Its name says event, but it returns the MutableLiveData above, with that replay behaviour.
     */
    public MutableLiveData<Resource<MobileSigninResp>> getmMobileSigninLiveEvent() {
        return mMobileSigninLiveEvent;
    }

    public SingleLiveEvent<Resource<ProfileResponse>> getmProfileLiveEvent() {
        return mProfileLiveEvent;
    }

    /**
     * The profile result arrives on getmProfileLiveEvent, not as a return value.
     */
    public void getProfile(){
        mRepo.getProfile();
    }

    public SingleLiveEvent<Resource<SocialLoginResponse>> getmGoogleSigninLiveEvent() {
        return mGoogleSigninLiveEvent;
    }

    public SingleLiveEvent<Resource<SocialLoginResponse>> getmFacebookSigninLiveEvent() {
        return mFacebookSigninLiveEvent;
    }

    /**
     * The token goes to the repository unchanged; the response appears on
     * getmGoogleSigninLiveEvent.
     */
    public void siginGoogle(String token){
        mRepo.googleSignin(token);
    }

    public void signinFacebook(String token){
        mRepo.facebookSignin(token);
    }

    /**
     * The payload object goes to the repository as-is; the result is read from
     * getmMobileSigninLiveEvent.
     */
    public void mobileSignin(SigninMobileReq payload){
        mRepo.mobileSignin(payload);
    }

    /**
     * Passes the player id straight to the repository's updateNotificationId; this class exposes
     * no holder for that call's result.
     */
    public void updateOnesignalId(String playerId) {
        mRepo.updateNotificationId(playerId);
    }
}
