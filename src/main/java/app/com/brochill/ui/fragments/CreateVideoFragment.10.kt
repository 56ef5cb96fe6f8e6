package app.com.brochill.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.com.brochill.R
import app.com.brochill.ads.AdPlacementUtils
import app.com.brochill.ads.DynamicAdManager
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.ads.models.isActive
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.dialogFragments.SavingDialog
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The quiz data must be set before the activity is created; without it the progress dialog
        // is not sized and the video assets are never set up.
        if (videoQuizData == null) {
            return
        }

        Utils.log("CREATEVIDEOFRAGMENT onActivityCreated")
        // progressDialog1 is non-null only after initAlertDialog has run; until then this sizing
        // step is skipped.
        progressDialog1?.let {
            wrapDialog(it)
        }
        setupVideoAssets()
    }

    private var progressDialog1: AlertDialog? = null
    private var dialog: Dialog? = null
    private lateinit var bottomAdPlaceHolder: FrameLayout
    private lateinit var topAdPlaceHolder: FrameLayout
    private lateinit var removeImagebyLang: RemoveImagePojo
    var mViewModel: CreateVideoViewModel? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initClearImagesTextView() {
        clearImagesTextView?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.baseline_hide_image_black_24,
            0,
            R.drawable.baseline_delete_black_24,
            0
        )

        // Only a count of exactly 1 gets the singular text. Null, zero or any other count uses the
        // plural format string, so a count of 3 formats the plural text with 3.
        if (videoQuizData?.getInputImagesCount() != null && videoQuizData?.getInputImagesCount() == 1) {
            clearImagesTextView?.text =
                if (::removeImagebyLang.isInitialized) removeImagebyLang.removeImage
                else resources.getString(R.string.remove_one_photo)
        } else {
            clearImagesTextView?.text = if (::removeImagebyLang.isInitialized) {
                String.format(
                    removeImagebyLang.removeImages!!,
                    videoQuizData?.getInputImagesCount()
                )
            } else {
                String.format(
                    getString(R.string.remove_multiple_photo),
                    videoQuizData?.getInputImagesCount()
                )
            }
        }
    }

    // Returns the local image urls for the quiz's input image count
    suspend fun fetchLocalImages(inputImagesCount: Int?): List<String>? =
        withContext(Dispatchers.IO) {
            // Requires videoQuizData and its input image count to be non-null. Returns null when
            // mViewModel is not set.
            return@withContext mViewModel?.getlocalImages(videoQuizData!!.getInputImagesCount()!!)
        }

    /**
     * Database work runs on the IO dispatcher, keeping it off the main thread.
     */
    suspend fun emptyImagesDb() = withContext(Dispatchers.IO) { mViewModel?.emptyImagesDb() }

    suspend fun deleteImageFromDb(url: String) =
        withContext(Dispatchers.IO) { mViewModel?.deleteImageFromDb(url) }

    @SuppressLint("SetTextI18n")
    private fun initAlertDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.SnapCustomAlertDialog)
        val view = layoutInflater.inflate(R.layout.snap_camera_kit, null)

        val text1 = view.findViewById<TextView>(R.id.text1)
        val text2 = view.findViewById<TextView>(R.id.text2)
        val lottie: LottieAnimationView = view.findViewById(R.id.lottie)

        // The loader config takes priority. A non-empty url plays the remote animation, otherwise
        // the bundled raw one plays. Blank texts fall back to the fixed default lines.
        val data = Utils.filterLoaderData(LoaderType.RENDERING)
        if (data.url.isNotEmpty()) lottie.setAnimationFromUrl(data.url) else lottie.setAnimation(
            R.raw.apply_filter
        )

        val line1 = data.text.ifBlank { "Please wait a moment!" }
        val line2 = if (data.text_1.isNullOrBlank()) "Creating your video..." else data.text_1
        text1.text = line1
        text2.text = line2

        builder.setView(view)
        progressDialog1 = builder.create()
        // Touching outside does not close the dialog; dismissDialog closes it.
        progressDialog1?.setCanceledOnTouchOutside(false)
    }

    private fun wrapDialog(dialog: AlertDialog) {
        // The dialog is shown first, then its window is sized to 65% of the screen width. For
        // example, a 1080-pixel-wide display gives 702 pixels.
        dialog.show()
        val width = (resources.displayMetrics.widthPixels * 0.65).toInt()
        val params = WindowManager.LayoutParams().apply {
            this.width = width

            this.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        dialog.window?.attributes = params
    }

    private var progressBarForShare: SavingDialog? = null
    lateinit var downlaodProgressBarForShare: DownloadDialog

    private fun initProgressBarForShare() {
        // With no host activity nothing is created here, and downlaodProgressBarForShare stays
        // uninitialized, so reading it later throws.
        if (activity != null) {


            progressBarForShare = SavingDialog(requireActivity())
            progressBarForShare!!.setCancelable(false)
            downlaodProgressBarForShare =
                DownloadDialog(requireActivity()) { view -> loadDynamicAdForProgressBar(view) }
            downlaodProgressBarForShare.setCancelable(false)


        }
    }

    private var replaceAudioTextView: TextView? = null
    private var txtCustomAudRevert: Button? = null
    private fun toggleReplaceAudio() {
        // The replace-audio control is visible only when the quiz flag is true. Click listeners
        // are attached in both cases.
        if (videoQuizData != null && videoQuizData?.getReplaceAudio() != null && videoQuizData?.getReplaceAudio() == true) {
            replaceAudioTextView!!.visibility = View.VISIBLE
            replaceAudioTextView!!.setOnClickListener(this)
            txtCustomAudRevert!!.setOnClickListener(this)

        } else {
            replaceAudioTextView!!.visibility = View.GONE
            replaceAudioTextView!!.setOnClickListener(this)
            txtCustomAudRevert!!.setOnClickListener(this)
        }
    }

    var videoQuizData: Data? = null
    private var clearImagesTextView: TextView? = null

    private fun loadDynamicAdTop() {
        val gson = Gson()
        val str =
            AppPreferences.getInstance().getString("QUIZ_RESULT_ADSLOT_TOP")
        val model =
            gson.fromJson(str, AdPlacementModel::class.java)

        if (model != null) {
            if (model.isActive()) {
                val utils = AdPlacementUtils()
                utils.setDynamicAdHeight(model, topAdPlaceHolder)
                topAdPlaceHolder.visibility = View.VISIBLE
                val dynamicAdManager = DynamicAdManager()
                dynamicAdManager.showAd(
                    requireActivity(),
                    topAdPlaceHolder, "QUIZ_RESULT_ADSLOT_TOP"
                )
            }
        } else {
            topAdPlaceHolder.visibility = View.GONE
        }

    }

    private fun loadDynamicAdBottom() {
        val gson = Gson()
        val str =
            AppPreferences.getInstance().getString("QUIZ_RESULT_ADSLOT_BOTTOM")
        val model =
            gson.fromJson(str, AdPlacementModel::class.java)

        if (model != null) {
            if (model.isActive()) {
                val utils = AdPlacementUtils()
                utils.setDynamicAdHeight(model, bottomAdPlaceHolder)
                bottomAdPlaceHolder.visibility = View.VISIBLE
                val dynamicAdManager = DynamicAdManager()
                dynamicAdManager.showAd(
                    requireActivity(),
                    bottomAdPlaceHolder,
                    "QUIZ_RESULT_ADSLOT_BOTTOM"
                )
            }
        } else {
            bottomAdPlaceHolder.visibility = View.GONE
        }
    }

    private fun toggleNativeTopAd(AdVisiblity: Boolean, view: View) {
        if (AdVisiblity)
            view.findViewById<View>(R.id.ad_unified_top).visibility = View.VISIBLE
        else view.findViewById<View>(R.id.ad_unified_top).visibility = View.GONE
    }


    private fun sendGoogleAnalytics() {
        if (activity != null) {
            // Requires videoQuizData and its title to be non-null. Spaces become hyphens, so "My
            // Quiz" becomes "My-Quiz".
            var tempTitle = videoQuizData!!.getQuizTitle()
            tempTitle = tempTitle!!.replace(' ', '-')
            val tracker = AppController.defaultTracker

            AnalyticsHelper().logScreenView(
                tracker, javaClass.simpleName, tempTitle + "preview page" + " - " + AppPreferences
                    .getInstance()
                    .getString("languageName") + " video quiz results - "
            )
        }
    }

    fun dismissDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog1?.isShowing == true) {
            progressDialog1?.dismiss()
        }
    }

}
