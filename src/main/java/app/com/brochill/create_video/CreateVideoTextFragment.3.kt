package app.com.brochill.create_video

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.com.brochill.R
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.WatermarkRC
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.lansosdk.videoeditor.AECompositionView
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoTextFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private lateinit var createVideoAssetsResponse: CreateVideoAssetsResponse
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var mRewardedAd: RewardedAd? = null
    private var mInterstitialAdNoWatermark: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var removeImagebyLang: RemoveImagePojo? = null
    private var addOrReplaceImage: AddOrReplaceImages? = null
    private var interstitialAdFAN: InterstitialAd? = null
    private var inputTextsCount: Int? = null
    private var removeWmarkBtn: TextView? = null
    private var scaleUpAnim: Animation? = null
    private var scaleDownAnim: Animation? = null
    private var shouldShowRemoveWmBt = false
    private var remoteConfig: WatermarkRC? = null
    private var mAddTextFields: TextView? = null
    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null
    var aePreview: AECompositionView? = null
    var dialog: Dialog? = null
    var mPlay: ImageButton? = null
    var mViewModel: CreateVideoViewModel? = null
    var videoQuizData: Data? = null

    fun saveBitmap(url: String, imagePath: String) {
        var image = File(imagePath)

        try {
            Glide.with(mContext)
                .load(url).into(object : CustomTarget<Drawable?>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d("status", "onLoadCleared...")
                        requireActivity().runOnUiThread { if (progressDialog1.isShowing()) progressDialog1.dismiss() }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        Log.d("status", "onLoadFailed glide image")
                        requireActivity().runOnUiThread { if (progressDialog1.isShowing()) progressDialog1.dismiss() }
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        // Glide hands back a Drawable. It is treated as a BitmapDrawable here so
                        // the raw bitmap can be written out.
                        val bitmap: Bitmap = (resource as BitmapDrawable).getBitmap()
                        try {
                            // If the file already exists this does nothing, and FileOutputStream
                            // then truncates it, so old content is overwritten.
                            image.createNewFile()
                            val fOut: OutputStream = FileOutputStream(image)
                            // PNG is lossless, so the quality value of 100 has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.close()
                            // The saved image is reset before the preview, so the rebuilt preview
                            // uses the new file.
                            resetImage(image.absolutePath)
                            resetPreviewVideo()
                            // The progress dialog is dismissed on every outcome (cleared, failed,
                            // saved or error), so it never stays open after a load.
                            requireActivity().runOnUiThread { if (progressDialog1.isShowing()) progressDialog1.dismiss() }
                            Log.d(
                                "status",
                                "Image Saved! and AI feature applied " + image.absolutePath
                            )
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread { if (progressDialog1.isShowing()) progressDialog1.dismiss() }
                        }
                    }
                })
        } catch (e: java.lang.Exception) {
            val msg: String = e.localizedMessage
            showDialog(msg)
            if (progressDialog1.isShowing()) progressDialog1.dismiss()
            Log.d("status", " e: " + e.message)
        }
    }


    private fun initRemConfig() {
        val isOnlyEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
        // the assets response may not have been set yet
        if (::createVideoAssetsResponse.isInitialized) {
            //for remove image
            if (createVideoAssetsResponse.getRemoveImageOption() != null) {
                if (createVideoAssetsResponse.getRemoveImageOption()
                        .getByLangs() != null
                ) {
                    val images = ArrayList<RemoveImagePojo>()
                    for (model in createVideoAssetsResponse.getRemoveImageOption()
                        .getByLangs()) {
                        // Matching ignores case. When the isOnlyEnglish preference is set,
                        // "english" is used in place of the selected language.
                        if (model.getLang().equals(
                                if (isOnlyEnglish) "english" else AppPreferences.getInstance()
                                    .getSelectedLanguageName(), ignoreCase = true
                            )
                        ) {
                            images.add(model)
                        }
                    }
                    // Every match is collected, but only the first one is kept.
                    if (images.size > 0) {
                        removeImagebyLang = images[0]
                    }
                }
            }
            if (createVideoAssetsResponse.getRemoveImageOption()?.getEnable()!!) {
                mViewModel?.clearImageEnable = true
            }
            //for replace image
            if (createVideoAssetsResponse.getAddOrReplaceImageOption() != null) {
                if (createVideoAssetsResponse.getAddOrReplaceImageOption()
                        .getByLangs() != null
                ) {
                    val images = ArrayList<AddOrReplaceImages>()
                    for (model in createVideoAssetsResponse.getAddOrReplaceImageOption()
                        .getByLangs()) {
                        if (model.getLang().equals(
                                if (isOnlyEnglish) "english" else AppPreferences.getInstance()
                                    .getSelectedLanguageName(), ignoreCase = true
                            )
                        ) {
                            images.add(model)
                        }
                    }
                    if (images.size > 0) {
                        addOrReplaceImage = images[0]
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no config, no list, or no entry for the language. Language
     * matching ignores case.
     */
    private fun getRcByLang(lang: String?): WatermarkRcItem? {
        var item: WatermarkRcItem? = null
        if (remoteConfig != null) {
            if (remoteConfig == null) {
                return null
            }
            if (remoteConfig!!.getListOfWaterMarkRc() == null) {
                return null
            }
            for (rc in remoteConfig!!.getListOfWaterMarkRc()) {
                if (rc.getLang().equals(lang, ignoreCase = true)) {
                    // No break here, so when several entries share the language, the last one
                    // wins.
                    item = rc
                }
            }
        }
        return item
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View =
            inflater.inflate(R.layout.create_video_text_fragment, container, false)
        // The flag is set on the activity's window, so the screen stays on after this fragment
        // leaves, until the flag is cleared.
        requireActivity().window
            .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Utils.log("CreateVideoFragment onCreateview")

        initializedTryAgainDialog("Not loaded", false)
        // This needs createVideoAssetsResponse to be set already. If it is not, the remove and
        // replace image options stay null.
        initRemConfig()

        setupToolbar(videoQuizData!!.getQuizTitle(), view)
        initViews(view)
        if (videoQuizData != null) {
            quizVideoAssetsDao = AppDatabase.getsInstance(getContext()).quizVideoAssetsDao()
            // The remove-watermark button is hidden when there is no watermark-free version of the
            // video.
            if (!videoQuizData?.noWaterMarkVideoExist!!) hideRemoveWaterMarkButton()
            toggleReplaceAudio()
            initProgressBarForShare()
            initAlertDialog()
            initClickListeners(view)
            if (videoQuizData!!.getInputTextsCount() > 0) {
                mAddTextFields!!.setVisibility(View.VISIBLE)
                //getting input texts of all langs to change
                AppExecutors.getsInstance().diskIO().execute {
                    val localTitles = mViewModel!!.getLocalTitles()
                    getActivity()?.runOnUiThread {
                        toggleChangeTextTitles(
                            localTitles as ArrayList<String>
                        )
                    }
                }
            }
            // Returning true consumes every touch, so no click listener on this button will fire.
            // DOWN runs the shrink animation, and UP runs the grow animation and tries an ad.
            removeWmarkBtn?.setOnTouchListener(View.OnTouchListener { v, event ->
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    removeWmarkBtn?.startAnimation(scaleUpAnim)

                    // Ads are tried in a fixed order: rewarded, then rewarded interstitial, then
                    // the no-watermark interstitial, then the Facebook interstitial. Only the
                    // first one that is present is shown.
                    if (mRewardedAd != null) {
                        mRewardedAd?.show(
                            requireActivity(),
                            object : OnUserEarnedRewardListener {
                                // Earning the reward only records the attempt and wires up the
                                // dialog button. The watermark-free flow runs when the user taps
                                // that button.
                                override fun onUserEarnedReward(rewardItem: RewardItem) {
                                    Utils.log("reward ad onUserEarnedReward")
                                    // Handle the reward.
                                    if (mViewModel != null) {
                                        mViewModel!!.userTriedRemoveLogo(videoQuizData?.getQuizId())
                                    }
                                    val imageViewBtn: ImageView =
                                        dialog?.findViewById<ImageView>(R.id.imageView13) as ImageView
                                    imageViewBtn.setOnClickListener(View.OnClickListener {
                                        // This writes the shared companion flag, so later
                                        // instances of this fragment also see it as set.
                                        shouldReward = true
                                        downloadAllResources()
                                        startAEPreview()
                                        hideRemoveWaterMarkButton()
                                        aePreview?.release()
                                        dialog?.dismiss()
                                        mPlay!!.setVisibility(View.GONE)
                                    })
                                    dialog?.show()
                                }
                            })
                    } else if (rewardedInterstitialAd != null) {
                        val activity: Activity? = getActivity()
                        Utils.log("rewardedlAd is null so looking for rewardedInterstitialAd")
                        if (activity != null) {
                            if (rewardedInterstitialAd != null) rewardedInterstitialAd!!.show(
                                activity,
                                EarnedRewardListener(this)
                            )
                        }
                    } else if (mInterstitialAdNoWatermark != null) {
                        val activity: Activity? = getActivity()
                        if (activity != null) {
                            if (mInterstitialAdNoWatermark != null) {
                                mInterstitialAdNoWatermark!!.show(activity)
                            }
                        }
                    } else {
                        if (interstitialAdFAN != null) {
                            // An invalidated Facebook ad cannot be shown, so that is checked
                            // before isAdLoaded.
                            if (interstitialAdFAN!!.isAdInvalidated()) {
                                Utils.log("ad is invalidated.")
                            } else {
                                if (interstitialAdFAN!!.isAdLoaded) {
                                    interstitialAdFAN?.show()
                                } else {
                                    Utils.log("interstitialAdFAN not loaded yet.")
                                }
                            }
                        } else {
                            Utils.log("NONE of the ads are available.")
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    removeWmarkBtn?.startAnimation(scaleDownAnim)
                }
                true
            })
            // The flag picks which URL list is checked. With one URL or none there is nothing to
            // retry, so the try-again control is hidden.
            if (shouldReward) {
                if (videoQuizData!!.getNoWaterMarkVideoUrls().size <= 1) {
                    view.findViewById<View>(R.id.try_again).setVisibility(View.GONE)
                }
            } else {
                if (videoQuizData!!.getVideoUrls().size <= 1) {
                    view.findViewById<View>(R.id.try_again).setVisibility(View.GONE)
                }
            }
        }
        return view
    }

    /**
     * Clearing shouldShowRemoveWmBt keeps showRemoveWaterMarkButton from making the button visible
     * again until the flag is set back.
     */
    fun hideRemoveWaterMarkButton() {
        shouldShowRemoveWmBt = false
        removeWmarkBtn?.visibility = View.GONE
    }

    private fun showRemoveWaterMarkButton() {
        // The button is shown only when a watermark-free video exists and showing it is allowed.
        // Otherwise it is always hidden.
        if (videoQuizData?.noWaterMarkVideoExist!! && shouldShowRemoveWmBt) {
            Utils.log("show removeLog as noWaterMarkVideoExist")
            removeWmarkBtn?.setVisibility(View.VISIBLE)
        } else {
            removeWmarkBtn?.setVisibility(View.GONE)
            Utils.log("hide removeLog as noWaterMarkVideo Doesn't Exist")
        }
    }


    companion object {
        /**
         * Kept in the companion object, so the flag is shared by every instance of this fragment
         * and outlives recreation. It starts as true until something clears it.
         */
        private var shouldReward = true
    }
}
