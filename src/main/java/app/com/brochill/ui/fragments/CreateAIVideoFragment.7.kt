package app.com.brochill.ui.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.com.brochill.R
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.ProgressDialogUtil
import app.com.brochill.customlottie.CustomLoadingLottie
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.dialogFragments.SavingDialog
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.lansosdk.LanSongAe.LSOAeDrawableLayerConfig
import com.lansosdk.LanSongAe.LSOLoadAeJsons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions

/**
 * Fragment that previews an AE video template, with loading, saving and download dialogs and
 * native ads. Most setup needs the fragment to be attached and mViewModel set.
 */
class CreateAIVideoFragment : Fragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    private var mRootView: View? = null
    private var txtCustomAudName: TextView? = null
    private var txtCustomAudRevert: Button? = null
    private var replaceAudConst: ConstraintLayout? = null

    internal var mViewModel: CreateVideoViewModel? = null

    private var replaceAudioTextView: TextView? = null
    private var unifiedNativeAdTop: NativeAd? = null
    internal var dialog: Dialog? = null
    private var downlaodProgressBarForShare: DownloadDialog? = null
     var isInit = false


    internal var videoQuizData: Data? = null
    private var audioPath: String ? =  null
    private var progressBarForShare: SavingDialog? = null
    private var progressDialog: ProgressDialogUtil? = null

    private var errorAlertDialog: AlertDialog? = null
    internal var aeAsset: AEAsset? = null
    /**
     * Database work runs on the IO dispatcher, off the main thread. It does nothing when
     * mViewModel is null.
     */
    internal suspend fun emptyImagesDb() {
        withContext(Dispatchers.IO) {
            mViewModel?.emptyImagesDb()
        }
    }
    internal suspend fun deleteImageFromDb(url: String) {
        withContext(Dispatchers.IO) {
            mViewModel?.deleteImageFromDb(url)
        }
    }



    private fun hideProgress1Dialog() {
        if (progressDialog1 != null && progressDialog1!!.isShowing) {
            progressDialog1!!.dismiss()
        }
    }


    /**
     * The dialog is built only on first use and reused afterwards, so the loader type picked from
     * isInit at that moment stays for this fragment's lifetime.
     */
    private fun showProgressDialog(){
        if (progressDialog1 != null && !progressDialog1!!.isShowing) {
            progressDialog1!!.show()
        }else if(progressDialog1==null){
            initAlertDialog()
            progressDialog1!!.show()
        }
    }

    private fun initAlertDialog() {
        Log.d("status", "isInit : ${isInit}")
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
        val dialogView: View = layoutInflater.inflate(R.layout.lottie_anim_dialog_alert, null)
        dialogBuilder.setView(dialogView)
        val animationView = dialogView.findViewById<CustomLoadingLottie>(R.id.lottie)
        val txtText = dialogView.findViewById<TextView>(R.id.img_text)
        // isInit picks the AI_FILTERS loader and its own text. Otherwise the text is fixed to
        // "Creating Your Video". If no loader model is found, the layout defaults stay.
        val loaderModel = Utils.filterLoaderData(if(isInit) LoaderType.AI_FILTERS else LoaderType.LOADING)
        if (loaderModel!==null){
            // An empty URL falls back to the bundled raw animation.
            if (loaderModel.url.isNotEmpty()){
                animationView.setAnimationFromUrl(loaderModel.url)
            }else{
                animationView.setAnimation(R.raw.default_loader);
            }
            txtText?.text = if(isInit)  loaderModel.text else "Creating Your Video"
        }
        progressDialog1 = dialogBuilder.create()
        // The transparent background leaves only the lottie content visible. Touching outside
        // cannot dismiss it.
        progressDialog1?.window?.decorView?.setBackgroundResource(R.color.transparent)
        progressDialog1?.setCanceledOnTouchOutside(false)
    }

    private fun initProgressBarForShare() {
        // requireActivity() throws when detached, so the dialogs are only built while attached.
        // They stay null otherwise.
        if(activity!=null){
            progressBarForShare = SavingDialog(requireActivity())
            progressBarForShare!!.setCancelable(false)
            downlaodProgressBarForShare= DownloadDialog(requireActivity(), object : DownloadDialog.DialogCreateListener {
                override fun onDialogCreated(view: ViewGroup?) {
                    // The ad is inflated into the download dialog only when the preference allows
                    // it.
                    if(AppPreferences.getInstance().showAdWhileDownloading()){
                        view?.let { loadNativeAdForProgressBar(it) }
                    } else Utils.log("showAdWhileDownload false")
                }
            })
            downlaodProgressBarForShare!!.setCancelable(false)
        }
    }

    /**
     * Click listeners are set in both branches. Only visibility depends on replaceAudio, and null
     * counts as false.
     */
    private fun toggleReplaceAudio() {
        if (videoQuizData != null && videoQuizData!!.replaceAudio != null && videoQuizData!!.replaceAudio == true) {
            replaceAudioTextView!!.visibility = View.VISIBLE
            replaceAudioTextView!!.setOnClickListener(this)
            txtCustomAudRevert!!.setOnClickListener(this)
        } else {
            replaceAudioTextView!!.visibility = View.GONE
            replaceAudioTextView!!.setOnClickListener(this)
            txtCustomAudRevert!!.setOnClickListener(this)
        }
    }

    private fun loadNativeAdTop() {
        // This must run while attached. Otherwise adLoader is null and the !! below throws.
        val adLoader = activity?.let {
            AdLoader.Builder(
                it,
                resources.getString(R.string.ad_native_quiz_result_top)
            )
        }
        // The previous ad is destroyed before it is replaced. If the fragment detached while
        // loading, the new ad is destroyed too and nothing is attached.
        adLoader!!.forNativeAd { unifiedNativeAd ->
            if (unifiedNativeAdTop != null) {
                unifiedNativeAdTop!!.destroy()
            }
            if (activity == null) {
                unifiedNativeAd.destroy()
                if (unifiedNativeAdTop != null) {
                    unifiedNativeAdTop!!.destroy()
                }
                return@forNativeAd
            }
            unifiedNativeAdTop = unifiedNativeAd
            val frameLayout =
                mRootView!!.findViewById<FrameLayout>(R.id.ad_unified_top)
            val adView = layoutInflater.inflate(
                R.layout.ad_unified,
                null
            ) as NativeAdView
            populateNativeAdView(unifiedNativeAd, adView)
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        adLoader.withNativeAdOptions(adOptions)
        val loader = adLoader.withAdListener(object : AdListener() {
        }).build()
        loader.loadAd(genAdLoadBuilder())
    }

    private fun toggleNativeTopAd(isAdVisible: Boolean, view:View) {
        if (isAdVisible)
            view.findViewById<View>(R.id.ad_unified_top).visibility = View.VISIBLE
        else
            view.findViewById<View>(R.id.ad_unified_top).visibility = View.GONE

    }
    private fun sendGoogleAnalytics() {
        if (activity != null) {
            // Spaces become hyphens, so "Best Friend Quiz" becomes "Best-Friend-Quiz".
            var categoryName:String = videoQuizData!!.quizTitle.replace(' ','-');
            val desc = (categoryName.toString() + "preview page - "
                    + AppPreferences.getInstance().getString("languageName") + " video quiz results - ")
            AnalyticsHelper().logScreenView(
                AppController.getDefaultTracker(), javaClass.simpleName,
                desc
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Assets are set up only when videoQuizData was supplied before this point.
        if (videoQuizData != null) {
            Utils.log("CREATEVIDEOFRAGMENT onActivityCreated")
            progressDialog = ProgressDialogUtil()
            setupVideoAssets()
        }
    }


    /**
     * Image setup and downloads start before the asset observer is registered.
     */
    internal fun setupVideoAssets() {
        setupImagesList()
        downloadAllResources()

        mViewModel!!.getmAeAsset().observe(viewLifecycleOwner, { asset ->
            dismissDialog()
            Utils.log("from aeAssets observer")
            if (asset == null) {
                if (errorAlertDialog == null) {
                    initErrorDialog()
                } else if (!errorAlertDialog!!.isShowing) {
                    errorAlertDialog!!.show()
                }
                return@observe
            } else {
                mRootView!!.visibility = View.VISIBLE
            }
            aeAsset = asset
            loadAEJson(aeAsset)
            updateAudio()
        })
    }

    /**
     * A null or empty path resets the template audio and hides the custom audio row.
     */
    private fun updateAudio() {
        if(audioPath == null || audioPath == ""){
            mViewModel!!.resetAEAudio()
            replaceAudConst!!.visibility = View.GONE
        } else {
            setAudioToAEPreview(audioPath!!)
            replaceAudConst!!.visibility = View.VISIBLE
            // Shows the text after the last "/". For example, "/sdcard/Music/song.mp3" gives
            // "song.mp3", and a path with no "/" is shown whole.
            txtCustomAudName!!.text = audioPath!!.substring(audioPath!!.lastIndexOf("/") + 1)
        }
    }

    private fun loadAEJson(aeAsset: AEAsset?) {
        // Loading requires json1Path. json2Path is passed alongside it, and a null callback result
        // shows the error dialog.
        if (aeAsset?.json1Path != null) {
            LSOLoadAeJsons.loadAsync(context, arrayOf(aeAsset.json1Path, aeAsset.json2Path),
                { drawables ->
                    dismissDialog()
                    Utils.log("onLoadAeJsonCompleted");
                    if (drawables != null) {

                        // The callback can arrive after the fragment has detached, so all layer
                        // work is skipped then.
                        if (activity != null && isAdded && drawables != null) {
                            val drawableReplaceAll = drawables[0]

                           try {
                               for (e in 0 .. drawableReplaceAll.keys.size ){

                                   Log.d("imagesLog","${drawableReplaceAll.getTextLayerName(e)} - ${Gson().toJson(drawableReplaceAll.getTextLayerContent(e))}")
                               }
                               for (i in 1 .. drawables.size ){
                                   Log.d("imagesLog","${drawables[i].getTextLayerName(0)} - ${Gson().toJson(drawables[i].getTextLayerContent(0))}")
                               }
                           }catch (e:Exception){
                               e.printStackTrace()
                           }


                            Utils.log("setAeDrawable drawableReplaceAll");
                            drawables!![0].setLogEnabled(true)
                            aeAsset.drawableReplaceAll = drawableReplaceAll
                            // Each emission writes its strings into the text layers by index,
                            // overwriting the earlier values.
                            mViewModel!!.mImagesDrawable.observe(viewLifecycleOwner, { data ->
                                if (data != null) {
                                    data.forEachIndexed { index, str ->
                                        drawableReplaceAll.setTextLayerContent(index,str)
                                    }
                                }
                            } )
                            // One image layer is removed at index 1 for the sixth-image case,
                            // otherwise at index 0. A second removal depends on whether the layer
                            // at index 0 (sixth-image case) or index 1 is named "img_06".
                            val isSixthImage = videoQuizData!!.isSixthImage
                            aeAsset.drawableReplaceAll.removeImageLayer(if(isSixthImage)1 else 0)
                            if(isSixthImage){
                                drawableReplaceAll.getImageLayerName(0).apply {
                                    if (this=="img_06"){
                                        aeAsset.drawableReplaceAll.removeImageLayer(0)
                                    }else{
                                        aeAsset.drawableReplaceAll.removeImageLayer(1)
                                    }
                                }
                            }else{
                                drawableReplaceAll.getImageLayerName(1).apply {
                                    if (this=="img_06"){
                                        aeAsset.drawableReplaceAll.removeImageLayer(1)
                                    }else{
                                        aeAsset.drawableReplaceAll.removeImageLayer(0)
                                    }
                                }
                            }
                            // With no text layers, addTextLayerToNull adds them from drawables.
                            // Each layer's name and content are then written back onto
                            // drawableReplaceAll.
                            if (drawableReplaceAll.getTextLayerNumbers() <= 0) {
                                addTextLayerToNull(aeAsset, drawables)
                                for (e in 0 .. drawables!![0].keys.size ){
                                    val textName = drawableReplaceAll.getTextLayerName(e)
                                    val textCont = drawableReplaceAll.getTextLayerContent(e)
                                    Log.d("imagesLog","${drawables[0].getTextLayerName(e)} - ${Gson().toJson(drawables[0].getTextLayerContent(e))}")
                                    drawableReplaceAll.setTextLayerContent(e,textCont);
                                    drawableReplaceAll.setTextLayerName(e,textName)
                                }
                            }else{
                                for (e in 0 .. drawableReplaceAll.keys.size ){

                                    Log.d("imagesLog","${drawableReplaceAll.getTextLayerName(e)} - ${Gson().toJson(drawableReplaceAll.getTextLayerContent(e))}")

                                }
                            }
                            if (drawableReplaceAll.imageLayerNumbers > 1) {
                                aeAsset.drawableConfigurer =
                                    LSOAeDrawableLayerConfig(1, drawableReplaceAll.imageLayerNumbers)
                            }
                            // With more than one image layer, the configurer's second argument is
                            // 0 when the checked layer is named "img_06" and 1 otherwise. Fewer
                            // layers give (0, 1).
                            if(drawableReplaceAll.imageLayerNumbers > 1)
                            {
                                if (isSixthImage){

                                    if(drawableReplaceAll.getImageLayerName(0) == "img_06"){
                                        aeAsset.drawableConfigurer = LSOAeDrawableLayerConfig.createWithLayerCount(1, 0)
                                    }else{
                                        aeAsset.drawableConfigurer =
                                            LSOAeDrawableLayerConfig.createWithLayerCount(1, 1)
                                    }


                                }else{
                                    if(drawableReplaceAll.getImageLayerName(1) == "img_06"){
                                        aeAsset.drawableConfigurer = LSOAeDrawableLayerConfig.createWithLayerCount(1, 0)
                                    }else{
                                        aeAsset.drawableConfigurer =
                                            LSOAeDrawableLayerConfig.createWithLayerCount(1, 1)
                                    }


                                }
                            }
                          else{

                                aeAsset.drawableConfigurer =
                                    LSOAeDrawableLayerConfig(0, 1)
                        }
                            // The asset is published only after the layers and configurer are set,
                            // so observers see the final state.
                            updateAssetLiveData(aeAsset)
                        }
                    } else {
                        showDialog("Error Loading Assets")
                    }
                })
        } else {
            showDialog("No json file, can't load")
        }
    }

}
