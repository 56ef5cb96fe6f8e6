package app.com.brochill.ui.fragments

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.com.brochill.R
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.WatermarkRC
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lansosdk.videoeditor.AECompositionView
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.ArrayList
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(), View.OnClickListener,
        EasyPermissions.PermissionCallbacks{

    lateinit var progressDialog1: AlertDialog
    private var removeImagebyLang: RemoveImagePojo? = null
    private var addOrReplaceImage: AddOrReplaceImages? = null
    private lateinit var createVideoAssetsResponse: CreateVideoAssetsResponse
    var isFromMultiSelections = false
    private var adlist: ArrayList<String>? = null
    var dialog: Dialog? = null
    private var remoteConfig: WatermarkRC? = null
    var mViewModel: CreateVideoViewModel? = null


    /**
     * The file name must contain a dot, or substring throws. newExtension is appended as given, so
     * it needs its own dot: "photo.jpg" with ".png" gives "photo.png" in the same folder.
     */
    fun changeExtension(f: File, newExtension: String): File? {
        var name = f.name
        //removing the extension from the filename.
        name = name.substring(0, name.lastIndexOf('.'))
        return File(f.parent, name + newExtension)
    }

    private var interstitialAdFAN: com.facebook.ads.InterstitialAd? = null

    var mPlay: ImageButton? = null
    var aePreview: AECompositionView? = null
    var videoQuizData: Data? = null

    fun dismissDialog() {
        // Skipped while the fragment is not visible. The dismiss itself is posted to the UI
        // thread.
        if (isVisible) {
            try {
                requireActivity().runOnUiThread {
                    if (progressDialog1.isShowing) {
                        progressDialog1.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun saveBitmap(url: String, imagePath: String) {
        val imageFile = File(imagePath)
        try {
            Glide.with(mContext).load(url).into(object : CustomTarget<Drawable?>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    Log.d("status", "onLoadCleared...")
                    dismissDialog()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Log.d("status", "onLoadFailed glide image")
                    dismissDialog()
                }

                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable?>?
                ) {
                    // Only a BitmapDrawable works here. Any other drawable throws
                    // ClassCastException, which the catch below turns into a log entry and a
                    // dismissed dialog.
                    val bitmap = (resource as BitmapDrawable).bitmap
                    var fos: OutputStream? = null
                    try {
                        // If the file already exists, createNewFile just returns false, and
                        // FileOutputStream then overwrites it.
                        imageFile.createNewFile()
                        fos = FileOutputStream(imageFile)
                        // PNG is lossless, so the quality value of 100 has no effect.
                        bitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            fos
                        ) // saving the image to a file
                        fos.close()

                        // A single downloaded image still goes through the multi-image path,
                        // wrapped in a one-element list.
                        if (isFromMultiSelections) {

                            val list = ArrayList<String>()
                            list.add(imageFile.absolutePath)

                            applyMultipleImages(list)

                        } else {
                            resetImage(imageFile.absolutePath)
                        }

                        // The old preview is released before resetPreviewVideo runs, so it can
                        // pick up the new image.
                        aePreview?.release()
                        resetPreviewVideo()
                        dismissDialog()
                        Log.d(
                            "status",
                            "Image Saved! and AI feature applied " + imageFile.absolutePath
                        )
                    } catch (e1: Exception) {
                        Log.d("status", "Error while saving image!" + e1.message)
                        e1.printStackTrace()
                        dismissDialog()
                    }
                }
            })
        } catch (e: Exception) {
            // Only catches errors thrown while the load is being started. Failures during the load
            // arrive in onLoadFailed.
            showDialog(e.localizedMessage)
            dismissDialog()
            Log.d("status", " e: " + e.message)
        }
    }

    private fun initRemConfig() {
        val onlyEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")

        // Does nothing until the assets response has been set.
        if (this::createVideoAssetsResponse.isInitialized) {
            if (createVideoAssetsResponse.removeImageOption != null) {
                val byLangsRem = createVideoAssetsResponse.removeImageOption?.getByLangs()
                if (byLangsRem!=null){
                    val allListRte: MutableList<RemoveImagePojo> = ArrayList()
                    for (item in byLangsRem) {
                        // Matches "english" when isOnlyEnglish is set, otherwise the selected
                        // language name, ignoring case. When several entries match, the first one
                        // is used.
                        if (item.lang.equals(
                                if (onlyEnglish) "english" else AppPreferences.getInstance()
                                    .getSelectedLanguageName(),
                                ignoreCase = true
                            )
                        ) {
                            allListRte.add(item)
                        }
                    }
                    // With no match, removeImagebyLang keeps its previous value.
                    if (allListRte.isNotEmpty()) {
                        removeImagebyLang = allListRte[0]
                    }
                }

            }

            if (createVideoAssetsResponse.removeImageOption?.getEnable()!!) {
                mViewModel?.clearImageEnable = true

            }
            if (createVideoAssetsResponse.addOrReplaceImageOption != null) {

                val byLangsAdd = createVideoAssetsResponse.addOrReplaceImageOption?.getByLangs()
                val allList: MutableList<AddOrReplaceImages> = ArrayList()
                if (byLangsAdd != null) {
                    for (item in byLangsAdd) {
                        if (item.lang.equals(
                                if (onlyEnglish) "english" else AppPreferences.getInstance()
                                    .getSelectedLanguageName(),
                                ignoreCase = true
                            )
                        ) {
                            allList.add(item)
                        }
                    }
                }
                if (allList.isNotEmpty()) {
                    addOrReplaceImage = allList[0]
                }
            }

        }
    }

    /**
     * Returns null when there is no remote config or no entry for lang. The loop does not stop
     * early, so the last matching entry wins.
     */
    private fun getRcByLang(lang: String): WatermarkRcItem? {
        var wmRcItem: WatermarkRcItem? = null
        if (remoteConfig != null) {
            val listOfWaterMarkRc = remoteConfig!!.listOfWaterMarkRc
            if (listOfWaterMarkRc != null) {
                for (item in listOfWaterMarkRc) {
                    if (item.lang.equals(lang, ignoreCase = true)) {
                        wmRcItem = item
                    }
                }
            }
        }
        return wmRcItem
    }

    private var mInterstitialAd: InterstitialAd? = null

    private var mInterstitialAdNoWatermark: InterstitialAd? = null


    private fun loadFANInterstitialAd(
        adId: String,
        adlist: List<String>?,
        position: Int
    ) {

        interstitialAdFAN = com.facebook.ads.InterstitialAd(activity, adId)

        // Set a listener to get notified on changes or when the user interact with the ad.
        val listener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
                // Interstitial ad displayed callback
                Utils.log("Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                // Interstitial dismissed callback
                Utils.log("Interstitial ad dismissed.")
                // The dialog is shown again only after the ad is closed.
                val ivClose = dialog?.findViewById<ImageView>(R.id.imageView13) as ImageView
                mViewModel?.userTriedRemoveLogo(videoQuizData?.getQuizId())

                ivClose.setOnClickListener {

                    // Set before downloading and previewing. Any later ad load then hides the
                    // remove-watermark button instead of showing it.
                    shouldReward = true

                    downloadAllResources()
                    startAEPreview()
                    hideRemoveWaterMarkButton()
                    aePreview?.release()
                    dialog?.dismiss()
                    mPlay!!.visibility = View.GONE

                }
                if (dialog != null) {
                    dialog?.show()
                }
            }

            override fun onError(ad: Ad?, adError: AdError?) {
                // Ad error callback
                Utils.log(
                    "Interstitial ad failed to load: " + adError?.errorMessage + adError?.errorCode
                )

                // A failed load hides the button, so it is never offered without an ad behind it.
                hideRemoveWaterMarkButton()
            }

            override fun onAdLoaded(ad: Ad?) {
                // Interstitial ad is loaded and ready to be displayed
                if (!shouldReward) {
                    showRemoveWaterMarkButton()
                } else {
                    hideRemoveWaterMarkButton()
                }
                Utils.log("Interstitial ad is loaded and ready to be displayed!")
            }

            override fun onAdClicked(ad: Ad?) {
                // Ad clicked callback
                Utils.log("Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad?) {
                // Ad impression logged callback
                Utils.log("Interstitial ad impression logged!")
            }
        }

        interstitialAdFAN!!.loadAd(
            interstitialAdFAN!!.buildLoadAdConfig()?.withAdListener(listener)?.build()
        )
    }


    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()


    private fun loadInterstitialAd() {

        // requireContext throws once the fragment is detached, so the load is skipped then. Only
        // the last loaded ad is kept in mInterstitialAd.
        if (activity != null) {
            InterstitialAd.load(
                requireContext(),
                resources.getString(R.string.ad_interstitial_try_again_id),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        mInterstitialAd = interstitialAd
                    }
                })
        }
    }

    fun loadInterstitialAdForRemoveWaterMark(
            adUnitId: String,
            adlist: List<String>?,
            position: Int
    ) {
        if (activity != null) {
            // Loaded with the application context, so the pending callback does not hold the
            // activity.
            InterstitialAd.load(
                requireActivity().applicationContext,
                adUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)

                        // Same rule as the other ad loader: the button is shown only before the
                        // watermark has been removed.
                        if (!shouldReward) {
                            showRemoveWaterMarkButton()
                        } else {
                            hideRemoveWaterMarkButton()
                        }

                        mInterstitialAdNoWatermark = interstitialAd
                        Utils.log("mInterstitialAdNoWatermark loaded success ")

                        // The callback gets adlist and position so it can continue through the
                        // same list of ad units.
                        mInterstitialAdNoWatermark?.fullScreenContentCallback = InterstitialFullScreenCallback(this@CreateAIVideoFragment, adlist, position)


                    }

                    override fun onAdFailedToLoad(loadError: LoadAdError) {

                        super.onAdFailedToLoad(loadError)

                        Utils.log("mInterstitialAdNoWatermark failed to load... index: "+ position+" "+loadError.message +" "+ loadError.code+" ")

                        // On failure, loading moves on to the next ad unit after position. adlist
                        // must be non-null here, or this throws.
                        loadNextAd(adlist!!, position)

                    }
                })
        }
    }

}
