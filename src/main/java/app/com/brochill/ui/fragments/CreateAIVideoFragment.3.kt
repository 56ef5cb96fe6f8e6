package app.com.brochill.ui.fragments

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.widget.Toast
import androidx.fragment.app.Fragment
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
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.lansosdk.videoeditor.AECompositionView
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private var adlist: ArrayList<String> = ArrayList()
    private lateinit var rateAppDao: RateAppDao
    var colorFiles: ArrayList<VideoUrl>? = ArrayList()
    var colorFiles2: ArrayList<NoWaterMarkVideoUrl>? = ArrayList()
    var isStopForAI: Boolean = false
    private var aiFileUri: String = ""
    private var studioDetail: StudioInfo? = null

    private var showShareApkPopup: Boolean = false
    private var isPopUpShown: Boolean = false


    private var remoteConfigByLang: WatermarkRcItem? = null
    private var audioPath: String? = null
    var aePreview: AECompositionView? = null

    var dialog: Dialog? = null
    private var isFromNotification: String? = null
    var mViewModel: CreateVideoViewModel? = null
    private var requestCode: Int = 0
    private var scaleDownAnim: Animation? = null
    private var scaleUpAnim: Animation? = null
    var videoQuizData: Data? = null

    // Assigned when the fragment is constructed
    private val CROP_IMAGE_REQUEST_CODE: Int


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("status", " Bg Remove onCreate called")
        // The view model is scoped to the activity, so selectedImages and the live data are shared
        // with the activity and any other fragment that uses the same factory.
        mViewModel = ViewModelProviders.of(requireActivity(), Injector.createVideoFactory(context))[CreateVideoViewModel::class.java]
        Utils.log("CREATEVIDEO FRAGMENT PAUSEANDPLAY: " + CreateVideoActivity.pauseAndPlay)


        rateAppDao = AppDatabase.getsInstance(context).rateAppDao()

        getRemoveWatermarkRemoteConfig()

        val lang = AppPreferences.getInstance().getString("languageName")
        Utils.log("lang: $lang")
        remoteConfigByLang = getRcByLang(lang)


        Utils.updateTriesInDb(rateAppDao)

        // The stored preference is JSON for RemoveLogoAdPriority. If priority is null, adlist
        // stays empty and no ad is preloaded.
        if (AppPreferences.getInstance().getRemoveLogoAdPriority() != null) {
            val priorityModel: RemoveLogoAdPriority =
                    Gson().fromJson(
                            AppPreferences.getInstance().getRemoveLogoAdPriority(),
                            RemoveLogoAdPriority::class.java
                    )
            priorityModel.priority?.let {
                adlist.addAll(it)
            }
            // Only the first entry is acted on here. An unknown first value matches no branch and
            // loads nothing.
            if (adlist.isNotEmpty()) {
                Utils.log("proirity size:: " + adlist.size)

                // The first entry decides which ad type is preloaded
                when (adlist[0]) {
                    "rewarded_video" -> {
                        Utils.log("createAndLoadRewardedAd from onCreate")
                        createAndLoadRewardedAd(
                                "YOUR_REWARDED_AD_UNIT_ID",
                                adlist,
                                0
                        )
                    }

                    "interstitial" -> {
                        Utils.log("loadInterstitialAdForRemoveWaterMark from onCreate")
                        loadInterstitialAdForRemoveWaterMark(
                                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                                adlist,
                                0
                        )
                    }

                    "rewarded_interstitial" -> {
                        Utils.log("createAndLoadRewardedInterstitialAd from onCreate")
                        createAndLoadRewardedInterstitialAd(
                                "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
                                adlist,
                                0
                        )
                    }
                }
            } else {
                Utils.log("no removeLog ad prority list so hiding removelogo button.")
            }
        } else {
            Utils.log("remove logo ad priority is null")
        }


        scaleUpAnim =
                Utils.getScaleUpAnim(context)
        scaleDownAnim =
                Utils.getScaleDownAnim(context)
        videoQuizData = safeVarargs.videoQuizData
        isFromNotification = safeVarargs.isFromNotification
        studioDetail = safeVarargs.studioModel
        showShareApkPopup = safeVarargs.showPopUp
        isPopUpShown = safeVarargs.isPopShown
        audioPath = safeVarargs.audioPath

        val selectedImages = TinyDB(requireContext()).getListString("images")
        mViewModel?.selectedImages?.clear()
        // Iterates over a copy of the stored list, so the TinyDB result is never changed by this
        // loop.
        for(imagePath in ArrayList(selectedImages)){
            if(File(imagePath).exists()){
                // The cap is checked before adding, so at most inputImagesCount existing files are
                // kept. Missing files are skipped rather than counted.
                if(mViewModel?.selectedImages?.size == videoQuizData?.inputImagesCount) break
                mViewModel?.selectedImages?.add(imagePath)
                Log.d("status", " images exist : $imagePath")
            }else{
                Log.d("status", " images not exist : $imagePath")
            }
        }
        mViewModel?.selectedImages?.let {images-> fillRequiredCount(0, images) }
        // Without quiz data, colorFiles and colorFiles2 keep their empty initial lists and no
        // analytics event is sent.
        if (videoQuizData != null) {
            colorFiles2 = videoQuizData?.noWaterMarkVideoUrls as ArrayList<NoWaterMarkVideoUrl>
            colorFiles = videoQuizData?.videoUrls as ArrayList<VideoUrl>
            sendGoogleAnalytics()
        }

        // The interstitial is loaded only when both ads in general and native ads are enabled.
        if (AdsUtils.isShowAd() && AdsUtils.isShowNativeAd()) {
            loadInterstitialAd()
        }

        // The dialog is built only while the fragment has a context. Until then, dialog stays
        // null.
        getContext()?.let {
            dialog = Dialog(requireContext())
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps cannot close it, so it must be dismissed in code.
            dialog?.setCancelable(false)
            dialog?.setContentView(R.layout.watermark_removed_layout)
            val window: Window? = dialog?.window
            window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The transparent background lets only the layout's own shape show, without the
            // default dialog frame.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }



        // The activity is the lifecycle owner here, so this observer keeps receiving events until
        // the activity is destroyed, not the fragment.
        mViewModel!!.appShareLiveEvent.observe(requireActivity()) { error ->
            if (progressDialog1.isShowing) progressDialog1.dismiss()
            showDialog(error.message.toString())
            Log.d("status", " api error : " + error.message)
        }


        // A result without data only shows a toast and dismisses the dialog.
        mViewModel!!.aiFeatureImages.observe(requireActivity()) { it ->
            if (it.data != null) {
                val response: BgRemoveResponse = it.data as BgRemoveResponse
                Log.d("status", " BgRemoveResponse : " + Gson().toJson(response))
                if (progressDialog1.isShowing) progressDialog1.dismiss()
                performAiLogics(response)
            } else {
                Toast.makeText(requireContext(), "can't apply ai effect", Toast.LENGTH_LONG).show()
                if (progressDialog1.isShowing) progressDialog1.dismiss()
            }
        }
    }

    private fun performAiLogics(response: BgRemoveResponse) {
        // A non-success status with data shows data[0] as the error text. Empty data does nothing
        // here, whatever the status.
        if (response.status == "success" && response.data.isNotEmpty()) {
            // With the crop request code, only data[0] is used and it replaces the single file at
            // aiFileUri. Any other request code downloads every returned URL into imageList.
            if (requestCode == CROP_IMAGE_REQUEST_CODE) {
                val url = response.data[0]
                Log.d("status", " url : " + url + " file path " + aiFileUri + " type " + response.type)
                // With no aiFileUri, the single-image result is dropped.
                if (aiFileUri.isNotEmpty()) {
                    val file: File = File(aiFileUri)
                    if (response.type == "url") {
                        Log.d("status", " called block1")
                        val imagePath: String = changeExtension(file, ".png").absolutePath
                        saveBitmap(url, imagePath)
                    } else if (response.type == "base64") {
                        if (progressDialog1.isShowing) progressDialog1.dismiss()
                        Log.d("status", " called block2")
                        val bitmap = CommonUtils.convertBase64Image(url)
                        try {
                            file.createNewFile()
                            val fileOutputStream: OutputStream = FileOutputStream(file)
                            // A null decode result throws here. The catch below still dismisses
                            // the progress dialog.
                            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            fileOutputStream.close()
                            // The order matters: the new file is written, the image is reset, the
                            // old preview is released, and only then is the preview rebuilt.
                            resetImage(file.absolutePath)
                            aePreview?.release()

                            resetPreviewVideo()
                            requireActivity().runOnUiThread(Runnable {
                                if (progressDialog1.isShowing) progressDialog1.dismiss()
                            })
                            Log.d("status", "Image Saved! and AI feature applied " + file.absolutePath)
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread(Runnable {
                                if (progressDialog1.isShowing) progressDialog1.dismiss()
                            })
                        }
                    } else {
                        Log.d("status", " called block3")
                        if (progressDialog1.isShowing) progressDialog1.dismiss()
                        val bitmap = CommonUtils.convertBase64Image(response.data[0])
                        try {
                            file.createNewFile()
                            val fileOutputStream: OutputStream = FileOutputStream(file)
                            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            fileOutputStream.close()
                            resetImage(file.absolutePath)

                            aePreview?.release()

                            resetPreviewVideo()

                            requireActivity().runOnUiThread(Runnable {
                                if (progressDialog1.isShowing) progressDialog1.dismiss()
                            })
                            Log.d("status", "Image Saved! and AI feature applied " + file.absolutePath)
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread(Runnable {
                                if (progressDialog1.isShowing) progressDialog1.dismiss()
                            })
                        }
                    }
                }
            } else {
                for (url in response.data) Log.d("status", " url $url")
                Log.d("status", " multiple images called")
                // Earlier URLs are cleared so that each response starts a fresh download run from
                // index 0.
                urlList.clear()
                for (a in response.data) urlList.add(a)
                // Shown before the first download so it covers the whole chain. It is dismissed at
                // the end or on the first failure.
                if (!progressDialog1.isShowing) progressDialog1.show()
                Log.d("status", " start download for imageList : " + imageList.size + ", urlList : " + urlList.size)
                downloadImages(0)
            }
        } else if (response.data.isNotEmpty()) {
            if (progressDialog1.isShowing) progressDialog1.dismiss()
            // show error
            Toast.makeText(requireContext(), "AI error : " + response.data[0], Toast.LENGTH_LONG).show()
        }
    }

    private var imageList: ArrayList<String> = ArrayList()
    private var urlList: ArrayList<String> = ArrayList()

    // Downloads the AI result images one after another into the matching image files,
    // then applies all of them once the last one is saved
    fun downloadImages(index: Int) {
        // Result URL i is saved over imageList[i], so the two lists must stay in the same order.
        // The chain ends when either list runs out, and any extra entries in the longer list are
        // ignored.
        if (imageList.size > index && urlList.size > index) {
            Glide.with(mContext)
                    .load(urlList[index])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Drawable?>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                            val file: File = File(imageList[index])
                            val bitmap = (resource as BitmapDrawable).bitmap
                            try {
                                file.createNewFile()
                                val fileOutputStream: OutputStream = FileOutputStream(file)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                                fileOutputStream.close()
                                // The next download starts only after this file has been written,
                                // so the saves run one at a time. If a save throws, the chain
                                // stops here and applyMultipleImages is never reached.
                                downloadImages(index + 1)
                                Log.d("status", "Image Saved! and AI feature applied " + file.absolutePath)
                            } catch (e: Exception) {
                                Log.d("status", "Error while saving image!" + e.message)
                                e.printStackTrace()
                                requireActivity().runOnUiThread(Runnable {
                                    if (progressDialog1.isShowing) progressDialog1.dismiss()
                                })
                            }
                        }

                        // A cleared load also dismisses the dialog, but it does not continue the
                        // chain.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            Log.d("status", "onLoadCleared...")
                            requireActivity().runOnUiThread(Runnable {
                                if (progressDialog1.isShowing) progressDialog1.dismiss()
                            })
                        }

                        // A failed load ends the chain without applying any images, and files
                        // already saved for earlier indexes keep the new content.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            Log.d("status", "onLoadFailed glide image")
                            requireActivity().runOnUiThread(Runnable {
                                if (progressDialog1.isShowing) progressDialog1.dismiss()
                            })
                        }
                    })
        } else if(imageList.isNotEmpty()){
            isStopForAI = false
            if (progressDialog1.isShowing) progressDialog1.dismiss()
            Log.d("status", "downloadImages applied image for : ${imageList.size}, dialog : ${progressDialog1.isShowing}")
            applyMultipleImages(imageList)
        }
    }

}
