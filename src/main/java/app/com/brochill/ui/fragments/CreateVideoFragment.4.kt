package app.com.brochill.ui.fragments

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import app.com.brochill.R
import app.com.brochill.ai_features.model.bg_remove.BgRemoveResponse
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AdsUtils
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.RemoveLogoAdPriority
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.ArrayList
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    internal var videoQuizData: Data? = null
    private lateinit var colorFiles: ArrayList<VideoUrl>
    private lateinit var colorFiles2: ArrayList<NoWaterMarkVideoUrl>
    private var requestCode: Int = 0
    private var isFromMultiSelections = false
    private var isFromNotification: String? = null
    private var showShareApkPopup: Boolean = false
    private var isPopUpShown: Boolean = false
    private lateinit var rateAppDao: RateAppDao
    private var adlist: ArrayList<String>
    private var audioPath: String? = null
    private var studioDetail: StudioInfo? = null
    internal var mViewModel: CreateVideoViewModel? = null

    private var scaleUpAnim: Animation? = null
    private var scaleDownAnim: Animation? = null


    private var aiFileUri: String? = null
    private var imageList: ArrayList<String>
    private var urlList: ArrayList<String>

    private val CROP_IMAGE_REQUEST_CODE: Int
    private var dialog: Dialog? = null
    var progressDialog1: AlertDialog? = null
    private var remoteConfigByLang: WatermarkRcItem? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("status", "Normal Video onCreate called")

        // The view model is scoped to the activity, so this fragment shares one
        // CreateVideoViewModel instance with anything else in the same activity that asks for it.
        mViewModel = ViewModelProviders.of(requireActivity(), Injector.createVideoFactory(context))[CreateVideoViewModel::class.java]

        Utils.log("CREATEVIDEO FRAGMENT PAUSEANDPLAY: ${CreateVideoActivity.pauseAndPlay}")


        rateAppDao = AppDatabase.getsInstance(context).rateAppDao()
        getRemoveWatermarkRemoteConfig()

        val lang = AppPreferences.getInstance().getString("languageName")
        Utils.log("lang: $lang")
        remoteConfigByLang = getRcByLang(lang)
        Utils.updateTriesInDb(rateAppDao)
        //for loading rewarded or rewarded interstitial ad condition

        if (AppPreferences.getInstance().removeLogoAdPriority != null) {
            val ad: RemoveLogoAdPriority = Gson().fromJson(
                    AppPreferences.getInstance().removeLogoAdPriority,
                    RemoveLogoAdPriority::class.java)

            // The priority entries are appended to adlist. Only the first entry decides which ad
            // type is loaded here. The whole list and index 0 are passed on with it.
            ad.priority?.let { adlist.addAll(it) }

            if (adlist.isNotEmpty()) {
                Utils.log("proirity size:: ${adlist.size}")
                // A first entry other than these three strings loads no ad at all.
                when (adlist[0]) {
                    "rewarded_video" -> {
                        Utils.log("createAndLoadRewardedAd from onCreate")
                        createAndLoadRewardedAd("REWARDED_AD_UNIT_ID", adlist, 0)
                    }
                    "interstitial" -> {
                        Utils.log("loadInterstitialAdForRemoveWaterMark from onCreate")
                        loadInterstitialAdForRemoveWaterMark("INTERSTITIAL_AD_UNIT_ID", adlist, 0)
                    }
                    "rewarded_interstitial" -> {
                        Utils.log("createAndLoadRewardedInterstitialAd from onCreate")
                        createAndLoadRewardedInterstitialAd("REWARDED_INTERSTITIAL_AD_UNIT_ID", adlist, 0)
                    }
                }
            } else {
                Utils.log("no removeLog ad prority list so hiding removelogo button.")

            }

        } else {
            Utils.log("remove logo ad priority is null")
        }

        scaleUpAnim = Utils.getScaleUpAnim(context)
        scaleDownAnim = Utils.getScaleDownAnim(context)
        videoQuizData = getSafeVarargs().videoQuizData
        setLensData(getSafeVarargs().lensData)

        isFromNotification = getSafeVarargs().isFromNotification
        studioDetail = getSafeVarargs().studioModel

        showShareApkPopup = getSafeVarargs().showPopUp
        isPopUpShown = getSafeVarargs().isPopShown
        audioPath = getSafeVarargs().audioPath

        videoQuizData?.let {
            // colorFiles and colorFiles2 are assigned only here, and only when videoQuizData is
            // non-null. Reading them before that throws for an uninitialized lateinit. Both casts
            // need the lists to be ArrayList instances at runtime.
            colorFiles2 = it.noWaterMarkVideoUrls as ArrayList<NoWaterMarkVideoUrl>
            colorFiles = it.videoUrls as ArrayList<VideoUrl>

            sendGoogleAnalytics()
        }
        // The interstitial is loaded only when both the general ad switch and the native-ad switch
        // are on.
        if (AdsUtils.isShowAd()) {
            if (AdsUtils.isShowNativeAd()) {
                loadInterstitialAd()
            }
        }

        // The watermark dialog is built only while the fragment has a context, so dialog stays
        // null otherwise.
        context?.also { context ->
            dialog = Dialog(requireContext()).apply {
                // hiding title bar of Dialog
                this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
            // The dialog is not cancelable, so back presses and outside taps do not close it. It
            // must be dismissed in code.
            dialog?.setCancelable(false)
            // setting custom layout to dialog
            dialog?.setContentView(R.layout.watermark_removed_layout)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        }


        //observing app share data
        mViewModel!!.appShareLiveEvent.observe(requireActivity()) {

            if (progressDialog1?.isShowing == true) {
                progressDialog1?.dismiss()
            }
            showDialog("${it.message}")
            Log.d("status", " api error : ${it.message}")
        }

        //observing bg images removed ai feature
        mViewModel!!.aiFeatureImages.observe(requireActivity()) {
            it.data?.let { response ->
                Log.d("status", " BgRemoveResponse : ${Gson().toJson(response)}")
                if (progressDialog1?.isShowing == true) {
                    progressDialog1?.dismiss()
                }
                // The progress dialog has already been dismissed before this call. The multi-image
                // branch below shows it again.
                performAiLogics(response)
            } ?: run {
                Toast.makeText(requireContext(), "can't apply ai effect", Toast.LENGTH_LONG).show()
                if (progressDialog1?.isShowing == true) {
                    progressDialog1?.dismiss()
                }
            }
        }
    }

    private fun performAiLogics(response: BgRemoveResponse) {

        // An empty data list does nothing on either branch, whatever the status is.
        if (response.status == "success" && response.data.isNotEmpty()) {

            // The single-image path runs only for a crop request outside multi-selection. Every
            // other case takes the multi-image branch.
            if (requestCode == CROP_IMAGE_REQUEST_CODE && !isFromMultiSelections) {
                isFromMultiSelections = false
                val url = response.data.get(0)
                Log.d("status", " url : $url file path $aiFileUri type ${response.type}")
                // Without a non-empty aiFileUri the single-image result is dropped and nothing is
                // written.
                if (aiFileUri != null && aiFileUri?.length!! > 0) {
                    val newFile = File(aiFileUri)
                    if (response.type != null && response.type == "url") {
                        Log.d("status", " called block1")
                        // For a URL result, the target path gets a .png extension and saveBitmap
                        // writes there. The original aiFileUri file is not overwritten.
                        val newFile = changeExtension(newFile, ".png")
                        val path = newFile.absolutePath

                        saveBitmap(url, path)
                    } else if (response.type != null && response.type == "base64") {

                        if (progressDialog1?.isShowing == true) {
                            progressDialog1?.dismiss()
                        }
                        Log.d("status", " called block2")
                        val image = CommonUtils.convertBase64Image(url)
                        try {
                            // createNewFile only returns false if the file already exists.
                            // FileOutputStream then truncates the file, so the old image is
                            // replaced.
                            newFile.createNewFile()
                            val outputStream: OutputStream = FileOutputStream(newFile)
                            // The quality value has no effect for PNG, which is lossless.
                            image.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                            outputStream.close()
                            resetImage(newFile.absolutePath)
                            resetPreviewVideo()
                            // Dismissing a dialog must happen on the main thread.
                            requireActivity().runOnUiThread {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }

                            Log.d("status", "Image Saved! and AI feature applied ${newFile.absolutePath}")
                        } catch (e: Exception) {

                            Log.d("status", "Error while saving image!${e.message}")
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }
                        }

                    } else {
                        //condition if type is none then it would be a base64

                        Log.d("status", " called block3")
                        if (progressDialog1?.isShowing == true) {
                            progressDialog1?.dismiss()
                        }

                        val image = CommonUtils.convertBase64Image(response.data.get(0))

                        try {
                            newFile.createNewFile()
                            val outputStream: OutputStream = FileOutputStream(newFile)
                            image.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                            outputStream.close()
                            resetImage(newFile.absolutePath)
                            resetPreviewVideo()
                            requireActivity().runOnUiThread {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }

                            Log.d("status", "Image Saved! and AI feature applied ${newFile.absolutePath}")
                        } catch (e: Exception) {

                            Log.d("status", "Error while saving image!${e.message}")
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }
                        }
                    }

                }
            }
            // Condition for when user is applying ai features on multiple images
            else {

                for (url in response.data) {
                    Log.d("status", " url $url")
                }
                Log.d("status", " multiple images called")
                // The list is cleared first, so it holds only the URLs from this response and none
                // from an earlier one.
                urlList.clear()
                for (url in response.data) {
                    urlList.add(url)
                }



                // The progress dialog is shown again here because the observer dismissed it before
                // the downloads begin.
                if (!progressDialog1?.isShowing!!) {
                    progressDialog1?.let {
                        wrapDialog(it)
                    }
                }


                Log.d("status", " start download for imageList : ${imageList.size}, urlList : ${urlList.size}")
                // The download starts at index 0 of urlList.
                downloadImages(0)
            }
        } else if (response.data.isNotEmpty()) {

            if (progressDialog1?.isShowing == true) {
                progressDialog1?.dismiss()
            }
            Toast.makeText(requireContext(), "AI error : ${response.data[0]}", Toast.LENGTH_LONG).show()
        }


    }

}
