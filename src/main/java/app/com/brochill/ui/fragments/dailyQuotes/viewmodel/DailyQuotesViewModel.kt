/*
 * Runs the daily-quotes screen's server calls and republishes their results through LiveData
 * fields that the UI observes. Every network method calls execute(), which blocks the calling
 * thread, so callers must run these methods off the main thread. Results go out through postValue,
 * which can be called from any thread. Most methods post only successful responses, so a failed
 * call leaves its LiveData unchanged. Profile name and image path are also written to
 * AppPreferences as they are published.
 */
package app.com.brochill.ui.fragments.dailyQuotes.viewmodel

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.api.APIClient
import app.com.brochill.network.model.DefaultResponse
import app.com.brochill.network.model.ImageUploadResponse
import app.com.brochill.network.model.ProfileImageIdReq
import app.com.brochill.network.model.ProfileResponse
import app.com.brochill.network.model.ProfileUsernameReq
import app.com.brochill.repository.QuizRepo
import app.com.brochill.ui.fragments.createvideo.ApplicationStatus
import app.com.brochill.ui.fragments.createvideo.Applications
import app.com.brochill.ui.fragments.createvideo.ShareIntentData
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.CloseStatus
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.DailyQuotesX
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.SharedFlow
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UpdateUserDetails
import app.com.brochill.util.Utils

import java.io.File

import kotlinx.coroutines.CoroutineExceptionHandler

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

class DailyQuotesViewModel(
    private val quizRepo: QuizRepo,
    private val context: Context,
    private val apiClient: APIClient,
    private val imageClient: APIClient

) : ViewModel() {


    /**
     * Written only from inside this class, by setProfileData. The name value is assigned directly,
     * so that write must happen on the main thread.
     */
    var profileNameLiveData: MutableLiveData<String>? = MutableLiveData()
        private set
    var profilePathLiveData: MutableLiveData<String>? = MutableLiveData()
        private set
    var shareData: SharedFlow? = null
    /**
     * These event fields receive a response only when isSuccessful is true. A failed call produces
     * no emission at all.
     */
    val mImageUploadLiveEvent = MutableLiveData<Response<ImageUploadResponse>>()
    val mUpdateNameLiveEvent = MutableLiveData<Response<DefaultResponse>>()
    val mUpdateUserDetailsLiveEvent = MutableLiveData<Response<DefaultResponse>>()
    val mUpdateProfileImageIdLiveEvent = MutableLiveData<Response<DefaultResponse>>()
    /**
     * Unlike the event fields, this one receives every response from getDailyQuotes, including
     * unsuccessful ones, so observers must check isSuccessful themselves.
     */
    val getQuotes = MutableLiveData<Response<DailyQuotesX>>()
    val getProfile = MutableLiveData<Response<ProfileResponse>>()
    val checkPermissionLiveData = MutableLiveData<Boolean>()
    val shareIntentLiveData = MutableLiveData<ShareIntentData>()
    private val shareViaEH = ShareViaExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * Any IOException from execute() propagates to the caller, and in that case nothing is posted.
     */
    fun getDailyQuotes(langId: String?) {
        val mDailyQuotes =apiClient.getDailyQuotes(langId).execute()
        getQuotes?.postValue(mDailyQuotes)
    }

    /**
     * Fire-and-forget: the response is discarded. The API takes quoteId first, the reverse of this
     * method's parameter order.
     */
    fun postQuotesShares(shared:String,quoteId:String){
        apiClient.postSharesQuotes(quoteId,shared).execute()
    }

    fun postTryQuotes(quoteId:String){
        apiClient.postTryQuotes(quoteId).execute()
    }

    fun closeQuotes(quoteId:String) {
        apiClient.closeQuotes(quoteId).execute()
    }

    /**
     * The days string is wrapped in a CloseStatus object and sent together with the quote id.
     */
    fun closeQuotesStatus(quoteId:String,days:String){
        apiClient.closeQuotesStatus(CloseStatus(days),quoteId).execute()
    }

    fun viewQuotes(quoteId:String){
        apiClient.viewQuotes(quoteId).execute()
    }


    /**
     * Sends the user id and image uri as one ProfileImageIdReq. A failed response is dropped
     * without notifying observers.
     */
    fun updateImage(userId:String,uri:String)
    {
        val mUpdateProfileInfo = apiClient.updateProfileImageId(ProfileImageIdReq(userId,uri)).execute()
        if (mUpdateProfileInfo.isSuccessful){
            mUpdateProfileImageIdLiveEvent?.postValue(mUpdateProfileInfo)
         }
    }

    /**
     * A null imageUri does nothing. The string is opened as a file path, and the file is sent as a
     * single multipart part named "images[]" that is always labelled image/jpeg. For example, a
     * file named a.png is uploaded under the name a.png but with type image/jpeg.
     */
    fun updateProfileImage(imageUri:String?)
    {
        val urls = listOf<String>()
        if (imageUri!=null)
        {
            val file = File(imageUri)
            Log.e("imagePath",file.toString())
            val requestBody =
                RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
            val body = arrayListOf(
                MultipartBody.Part.createFormData(
                    "images[]",
                    file.name,
                    requestBody
                )
            )
            val mUpdateProfileInfo = imageClient.uploadImage(body).execute()
            Log.e("imagePath",mUpdateProfileInfo.isSuccessful.toString())
            if (mUpdateProfileInfo.isSuccessful){
                mImageUploadLiveEvent?.postValue(mUpdateProfileInfo)
            }
        }
    }

    /**
     * Each argument is handled on its own. A non-null path is saved and then posted, and a
     * non-null name is saved and then set synchronously. Passing null for either one leaves that
     * value's preference and LiveData untouched.
     */
    fun setProfileData(filePath: String?, name: String?)
    {
        if (filePath!=null)
        {
            AppPreferences.getInstance().saveString("USER_PROFILE_IMAGE",filePath)
            profilePathLiveData?.postValue(filePath)
        }
        if (name!=null)
        {
            AppPreferences.getInstance().saveString("USER_PROFILE_NAME",name)
            profileNameLiveData?.value=name
        }
    }

    private suspend fun initializeIntent(application: Applications) {
    }

    /**
     * A missing package makes getPackageInfo throw, and that exception, like any other thrown
     * here, maps to NOT_INSTALLED.
     */
    fun isPackageInstalled(app: Applications, context: Context): ApplicationStatus {
        return try {
            if (app.id.isNotBlank()) {
                    context.packageManager.getPackageInfo(app.id, 0)
                ApplicationStatus.INSTALLED
            } else {
                // Nothing to look up, so it counts as installed
                ApplicationStatus.INSTALLED
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlogException("exception in isPackageInstalled " + Unit)
            ApplicationStatus.NOT_INSTALLED
        }
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE equals PERMISSION_GRANTED. Any exception from
     * the check yields false.
     */
    private fun permissionAvailable(requireContext: Context): Boolean {
        return try {
            ContextCompat.checkSelfPermission(requireContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The name may be null and is sent as is inside ProfileUsernameReq.
     */
    fun updateUsername(profileName:String?)
    {
        val mUpdateProfileInfo = apiClient.updateUsername(ProfileUsernameReq(profileName)).execute()
        if (mUpdateProfileInfo.isSuccessful){
            mUpdateNameLiveEvent.postValue(mUpdateProfileInfo)
        }

    }

    /**
     * All four fields may be null and are passed to UpdateUserDetails in this order.
     */
    fun updateUserDetails(
        profilePic:String?,
        profileImage:String?,
        profileName:String?,
        designation:String?
    ) {
        val mUpdateProfileInfo = apiClient.updateQuotesData(UpdateUserDetails(profilePic,profileImage,profileName,designation)).execute()
        if (mUpdateProfileInfo.isSuccessful){
            mUpdateUserDetailsLiveEvent.postValue(mUpdateProfileInfo)
        }
    }

    /**
     * Only a successful profile response is posted to getProfile.
     */
    fun getProfileData() {
        val mGetProfileInfo = apiClient.getProfile().execute()
        if (mGetProfileInfo.isSuccessful){
            getProfile.postValue(mGetProfileInfo)
        }
    }

}
