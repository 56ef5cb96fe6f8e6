/*
 * Drives the profile screens: loading and refreshing the profile, paging the timeline and shared
 * items, renaming, and changing the profile picture. Server outcomes come from ProfileRepo events
 * cached in the constructor. The displayed name and image path live in two MutableLiveData owned
 * here, which setProfileData fills while also saving the values to AppPreferences. Changing the
 * picture uses two calls: one uploads the file as a multipart part, and updateImageId separately
 * sends an image id with the user id and url domain.
 */
package app.com.brochill.viewmodel.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.DefaultResponse;
import app.com.brochill.network.model.ImageUploadResponse;
import app.com.brochill.network.model.ProfileResponse;
import app.com.brochill.network.model.ProfileSharedResp;
import app.com.brochill.network.model.TimelineResponse;
import app.com.brochill.repository.ProfileRepo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileViewModel extends ViewModel {

    private static final String TAG = "ProfileViewModel";
    /**
     * This field is filled from the same repository getter as mProfileLiveEvent.
     */
    private final SingleLiveEvent<Resource<ProfileResponse>> mProfileNewLiveEvent;
    private final SingleLiveEvent<Resource<ProfileResponse>> mRefreshLiveEvent;
    private final SingleLiveEvent<Resource<ProfileResponse>> mProfileLiveEvent;
    private final SingleLiveEvent<Resource<ImageUploadResponse>>  mImageUploadLiveEvent;
    private final SingleLiveEvent<Resource<DefaultResponse>>  mUpdateImageIdLiveEvent;
    private final SingleLiveEvent<Resource<TimelineResponse>> mTimelineLiveEvent;
    private final SingleLiveEvent<Resource<DefaultResponse>>  mUpdateNameLiveEvent;
    /**
     * These two holders are created here, not taken from the repository. They stay empty for each
     * new view model until setProfileData supplies values.
     */
    private final MutableLiveData<String> profileNameLiveData;
    private final MutableLiveData<String> profilePathLiveData;
    private final SingleLiveEvent<Resource<ProfileSharedResp>> mSharedItemsLiveEvent;

    private final ProfileRepo mRepository;

    public ProfileViewModel(ProfileRepo mRepository) {
        this.mRepository = mRepository;
        mProfileLiveEvent = this.mRepository.getmProfileLiveEvent();
        this.mUpdateNameLiveEvent = this.mRepository.getmUpdateNameLiveEvent();
        this.mUpdateImageIdLiveEvent = this.mRepository.getmUpdateProfileImageIdLiveEvent();
        this.mImageUploadLiveEvent = this.mRepository.getmImageUploadLiveEvent();
        this.mTimelineLiveEvent = this.mRepository.getmTimelineLiveEvent();
        this.mProfileNewLiveEvent = this.mRepository.getmProfileLiveEvent();
        this.mRefreshLiveEvent = this.mRepository.getmRefreshLiveEvent();
        this.mSharedItemsLiveEvent = this.mRepository.getmSharedItemsLiveEvent();

        profileNameLiveData = new MutableLiveData<>();
        profilePathLiveData = new MutableLiveData<>();
    }



    public SingleLiveEvent<Resource<ProfileSharedResp>> getmSharedItemsLiveEvent() {
        return mSharedItemsLiveEvent;
    }

    public LiveData<String> getProfileName() {
        return profileNameLiveData;
    }

    public LiveData<String> getProfilePath() {
        return profilePathLiveData;
    }

    /**
     * Each argument is handled on its own, and a null leaves both its preference and its LiveData
     * untouched. For example, setProfileData(null, name) updates only the name. LiveData.setValue
     * must be called on the main thread.
     */
    public void setProfileData(String path, String name){

        if(path!=null){

            // The value is saved to preferences before it is published, so an observer that reads
            // preferences when notified sees the new value.
            AppPreferences.getInstance().
                    saveString("USER_PROFILE_IMAGE",path);

            profilePathLiveData.setValue(path);

        }

        if(name!=null){
            AppPreferences.getInstance().
                    saveString("USER_PROFILE_NAME",name);

            profileNameLiveData.setValue(name);

        }

    }


    public SingleLiveEvent<Resource<TimelineResponse>> getmTimelineLiveEvent() {
        return mTimelineLiveEvent;
    }

    public SingleLiveEvent<Resource<ProfileResponse>> getmProfileLiveEvent() {
        return mProfileLiveEvent;
    }

    public SingleLiveEvent<Resource<ProfileResponse>> getmRefreshLiveEvent() {
        return mRefreshLiveEvent;
    }

    public SingleLiveEvent<Resource<ImageUploadResponse>> getmImageUploadLiveEvent() {
        return mImageUploadLiveEvent;
    }

    public SingleLiveEvent<Resource<DefaultResponse>> getmUpdateNameLiveEvent() {
        return mUpdateNameLiveEvent;
    }

    public SingleLiveEvent<Resource<DefaultResponse>> getmUpdateImageIdLiveEvent() {
        return mUpdateImageIdLiveEvent;
    }

    public void getProfile(){
        this.mRepository.getProfile();
    }

    public void getRefresh(){
        this.mRepository.refreshProfile();
    }


    /**
     * When imagePath is null, nothing is sent and no repository event follows. Otherwise a
     * one-part list is built with the form field "images[]", the file's own name, and a fixed
     * image/jpeg type whatever the file holds. OkHttp reads the file when the body is written, so
     * the file must still exist at upload time.
     */
    public void updateProfileImage(String imagePath) {
        List<MultipartBody.Part> files=new ArrayList<>();
        if(imagePath!=null){
            File file = new File(imagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("images[]", file.getName(), requestFile);
            files.add(filePart);
            this.mRepository.updateProfileImage(files);
        }
    }

    /**
     * This takes a file path and builds the same single-part upload as updateProfileImage,
     * including the same null-path behavior.
     */
    public void updateProfileImageBitmap(String imagePath) {
        List<MultipartBody.Part> files=new ArrayList<>();
        if(imagePath!=null){
            File file = new File(imagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("images[]", file.getName(), requestFile);
            files.add(filePart);
            this.mRepository.updateProfileImage(files);
        }
    }

    public void updateName(String name) {
        this.mRepository.updateUserName(name);
    }

    /**
     * The image id is logged at error level before the user id, image id and domain are forwarded
     * in that order.
     */
    public void updateImageId(String userId, String imageId, String urlDomain) {
        Log.e(TAG, "updateImageId: " + imageId );
        this.mRepository.updateProfileImageId(userId,imageId,urlDomain);
    }

    /**
     * The page number is forwarded unchanged; the result is read from the timeline event.
     */
    public void getTimeline(int page) {
        this.mRepository.getTimeline(page);
    }

    /**
     * The page number is forwarded unchanged; the result is read from the shared-items event,
     * which carries a ProfileSharedResp.
     */
    public void getSharedItems(int page){
        this.mRepository.getSharedItems(page);
    }
}
