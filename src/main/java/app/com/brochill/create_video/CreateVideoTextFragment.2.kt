package app.com.brochill.create_video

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
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.RemoveLogoAdPriority
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import pub.devrel.easypermissions.EasyPermissions

/**
 * Fragment for entering the text and image inputs of a video. It also applies AI image results
 * back onto the image files those inputs point to.
 */
class CreateVideoTextFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    var videoQuizData: Data? = null
    private var isFromNotification: String? = ""
    private var studioDetail: StudioInfo? = null
    private lateinit var colorFiles: ArrayList<VideoUrl>
    private lateinit var colorFiles2: ArrayList<NoWaterMarkVideoUrl>
    val imageList: ArrayList<String> = ArrayList()
    private val urlList: ArrayList<String> = ArrayList()

    private var inputImagesCount: Int? = null
    private var inputTextsCount: Int? = null
    private lateinit var inputTextData: ArrayList<FontDetails>

    private lateinit var scaleUpAnim: Animation
    private lateinit var scaleDownAnim: Animation

    var dialog: Dialog? = null
    lateinit var progressDialog1: androidx.appcompat.app.AlertDialog

    private val CROP_IMAGE_REQUEST_CODE = 0
    private var requestCode = 0
    private var isFromMultiSelections = false

    var mViewModel: CreateVideoViewModel? = null

    private var aiFileUri: String = ""

    private lateinit var rateAppDao: RateAppDao
    private var isStopForAI = false
    private var remoteConfigByLang: WatermarkRcItem? = null

    private val adlist: ArrayList<String> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("status", "Normal Video onCreate called")

        mViewModel = ViewModelProviders.of(
            requireActivity(), Injector.createVideoFactory(context)
        )[CreateVideoViewModel::class.java]

        Utils.log("CREATEVIDEO FRAGMENT PAUSEANDPLAY: ${CreateVideoActivity.pauseAndPlay}")
        rateAppDao = AppDatabase.getsInstance(context).rateAppDao()
        getRemoveWatermarkRemoteConfig()

        val currentLang = AppPreferences.getInstance().getString("languageName")
        Utils.log("lang: $currentLang")
        remoteConfigByLang = getRcByLang(currentLang)


        Utils.updateTriesInDb(rateAppDao)

        if (AppPreferences.getInstance().getRemoveLogoAdPriority() != null) {
            val gson: RemoveLogoAdPriority =
                Gson().fromJson(
                    AppPreferences.getInstance().getRemoveLogoAdPriority(),
                    RemoveLogoAdPriority::class.java
                )
            // A null priority leaves adlist empty, which takes the "no priority list" branch
            // below.
            gson.priority?.let { adlist.addAll(it) }

            // The first entry of the priority list decides which ad is preloaded
            if (!adlist.isNullOrEmpty()) {
                Utils.log("proirity size:: " + adlist.size)
                // Only the first entry picks the loader. The whole list and the start index 0 are
                // still passed along, so the loader receives every entry. An unknown first entry
                // loads nothing.
                when (adlist[0]) {
                    "interstitial" -> {
                        Utils.log("loadInterstitialAdForRemoveWaterMark from onCreate")
                        loadInterstitialAdForRemoveWaterMark(
                            "YOUR_INTERSTITIAL_AD_UNIT_ID",
                            adlist,
                            0
                        )
                    }

                    "rewarded_video" -> {
                        Utils.log("createAndLoadRewardedAd from onCreate")
                        createAndLoadRewardedAd(
                            "YOUR_REWARDED_AD_UNIT_ID",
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


        scaleUpAnim = Utils.getScaleUpAnim(context)
        scaleDownAnim = Utils.getScaleDownAnim(context)

        // let runs even when the argument is missing, so videoQuizData is then set to null.
        arguments?.getParcelable<Data>("video_data").let {
            videoQuizData = it
        }
        isFromNotification = arguments?.getString("is_from_notification")
        studioDetail = arguments?.getParcelable("studio_details")
        // getInt returns 0 for a missing key, so these counts are null only when there are no
        // arguments at all.
        inputImagesCount = arguments?.getInt("inputImagesCount")
        inputTextsCount = arguments?.getInt("inputTextsCount")
        // Throws NullPointerException if the arguments or the "inputTextData" list are absent, so
        // callers must always supply it.
        inputTextData = arguments?.getParcelableArrayList("inputTextData")!!

        if (videoQuizData != null) {
            // An unchecked cast: a list that isn't an ArrayList at runtime throws
            // ClassCastException here.
            colorFiles2 = videoQuizData!!.noWaterMarkVideoUrls as ArrayList<NoWaterMarkVideoUrl>
            colorFiles = videoQuizData!!.videoUrls as ArrayList<VideoUrl>

            sendGoogleAnalytics()
        }

        // The dialog is only built while the fragment has a context. Otherwise it stays null.
        if (context != null) {
            dialog = Dialog(requireContext()).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }

            dialog!!.setCancelable(false)
            dialog!!.setContentView(R.layout.watermark_removed_layout)

            val window = dialog!!.window
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawableResource(android.R.color.transparent)

        }
        // The activity is the lifecycle owner, so these observers live as long as the activity,
        // not the fragment view. progressDialog1 is lateinit and must be assigned before any event
        // arrives.
        mViewModel!!.appShareLiveEvent.observe(requireActivity()) { responseResource ->

            if (progressDialog1.isShowing) progressDialog1.dismiss()
            showDialog(responseResource.message.toString())

            Log.d("status", " api error : " + responseResource.message)

        }
        mViewModel!!.aiFeatureImages.observe(requireActivity()) { responseResource ->
            if (responseResource.data != null) {
                val response = responseResource.data as BgRemoveResponse
                Log.d("status", " BgRemoveResponse : " + Gson().toJson(response))
                if (progressDialog1.isShowing) progressDialog1.dismiss()
                performAiLogics(response)
            } else {
                Toast.makeText(requireContext(), "can't apply ai effect", Toast.LENGTH_LONG).show()
                if (progressDialog1.isShowing) progressDialog1.dismiss()
            }

        }
    }


    /**
     * Picks one of two paths. Batch: every returned URL is downloaded over the matching imageList
     * path. Single crop: only data[0] is applied to aiFileUri.
     */
    private fun performAiLogics(response: BgRemoveResponse) {
        if (response.status == "success" && response.data.isNotEmpty()) {


            if (!(requestCode == CROP_IMAGE_REQUEST_CODE) || isFromMultiSelections) {
                for (url in response.data) {
                    Log.d("status", " url $url")
                }
                Log.d("status", " multiple images called")
                urlList.clear()
                for (url in response.data) {
                    urlList.add(url)
                }
                if (!progressDialog1.isShowing)
                    progressDialog1.show()
                Log.d(
                    "status",
                    " start download for imageList : " + imageList.size + ", urlList : " + urlList.size
                )
                downloadImages(0)

            } else if (requestCode == CROP_IMAGE_REQUEST_CODE && !isFromMultiSelections) {
                isFromMultiSelections = false
                val url = response.data[0]
                Log.d("status", " url : $url file path $aiFileUri type ${response.type}")
                // With an empty aiFileUri nothing is written and the dialog is left as it is.
                if (aiFileUri.isNotEmpty()) {
                    val file = File(aiFileUri)
                    if (response.type == "url") {
                        Log.d("status", " called block1")
                        // Saves beside the source with a .png extension, e.g. "/x/photo.jpg" gives
                        // "/x/photo.png", so the original file is kept.
                        saveBitmap(url, changeExtension(file, ".png").absolutePath)
                    } else if (response.type == "base64") {
                        if (progressDialog1.isShowing) progressDialog1.dismiss()
                        Log.d("status", " called block2")
                        // Unlike the "url" case, the decoded PNG overwrites aiFileUri itself and
                        // keeps its old extension.
                        val bitmap = CommonUtils.convertBase64Image(url)
                        try {
                            file.createNewFile()
                            // createNewFile does nothing if the file exists, and FileOutputStream
                            // truncates it, so old content is replaced.
                            val fOut: OutputStream = FileOutputStream(file)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.close()
                            resetImage(file.absolutePath)
                            resetPreviewVideo()
                            requireActivity().runOnUiThread {
                                if (progressDialog1.isShowing)
                                    progressDialog1.dismiss()
                            }
                            Log.d("status", "Image Saved! and AI feature applied " + file.absolutePath)
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog1.isShowing)
                                    progressDialog1.dismiss()
                            }
                        }
                    } else {
                        Log.d("status", " called block3")
                        if (progressDialog1.isShowing) progressDialog1.dismiss()
                        val bitmap = CommonUtils.convertBase64Image(response.data[0])
                        try {
                            file.createNewFile()
                            val fOut: OutputStream = FileOutputStream(file)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.close()
                            resetImage(file.absolutePath)
                            resetPreviewVideo()
                            requireActivity().runOnUiThread {
                                if (progressDialog1.isShowing)
                                    progressDialog1.dismiss()
                            }
                            Log.d("status", "Image Saved! and AI feature applied " + file.absolutePath)
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog1.isShowing)
                                    progressDialog1.dismiss()
                            }
                        }
                    }

                }
            }
        } else {
            // On failure data[0] carries the error text. With empty data no message is shown.
            if (response.data.isNotEmpty()) {
                if (progressDialog1.isShowing) progressDialog1.dismiss()
                Toast.makeText(
                    requireContext(),
                    "AI error : " + response.data[0],
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    // Downloads urlList[index] into imageList[index], then continues with the next index
    fun downloadImages(index: Int) {
        // Runs only while both lists have the index, so it stops at the shorter one. With 3 image
        // paths and 2 URLs, indexes 0 and 1 are rewritten and index 2 keeps its old file.
        if (imageList.size > index && urlList.size > index) {
            Glide.with(mContext).load(urlList[index]).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Drawable>() {
                    // Dismissing here stops the chain without applying the images.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d("status", "onLoadCleared...")
                        requireActivity().runOnUiThread {
                            if (progressDialog1.isShowing)
                                progressDialog1.dismiss()
                        }
                    }

                    // A failed download ends the chain, so applyMultipleImages is not called for
                    // this batch.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        Log.d("status", "onLoadFailed glide image")
                        requireActivity().runOnUiThread {
                            if (progressDialog1.isShowing)
                                progressDialog1.dismiss()
                        }
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // imageList holds file paths, and each downloaded image overwrites the
                        // file at its own index.
                        val file = File(imageList[index])
                        val bitmap = (resource as BitmapDrawable).bitmap
                        try {
                            file.createNewFile()
                            val fOut: OutputStream = FileOutputStream(file)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.close()

                            // The next download starts only after this file is written, so
                            // downloads run one at a time and in order.
                            downloadImages(index + 1)
                            Log.d("status", "Image Saved! and AI feature applied " + file.absolutePath)
                        } catch (e: Exception) {
                            // A write error ends the chain, and the images downloaded so far are
                            // not applied.
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog1.isShowing)
                                    progressDialog1.dismiss()
                            }
                        }
                    }
                })
        } else {
            // Reached once every index is done. An empty imageList applies nothing and leaves the
            // dialog open.
            if (imageList.isNotEmpty()) {
                isStopForAI = false
                if (progressDialog1.isShowing) progressDialog1.dismiss()
                Log.d(
                    "status",
                    "downloadImages applied image for : " + imageList.size + ", dialog : " + progressDialog1.isShowing
                )
                applyMultipleImages(imageList)
            }
        }
    }

    /**
     * Replaces the text after the last dot, so newExtension must include its own dot. "a.v1.jpg"
     * gives "a.v1.png".
     */
    fun changeExtension(f: File, newExtension: String): File {

        val i = f.name.lastIndexOf('.')


        // A name with no dot makes i -1, and substring then throws
        // StringIndexOutOfBoundsException. A null parent yields a path made of the new name alone.
        return File(f.parent, f.name.substring(0, i) + newExtension)

    }

}
