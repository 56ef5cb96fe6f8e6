package app.com.brochill.create_video

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.com.brochill.R
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.dialogFragments.SavingDialog
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.airbnb.lottie.LottieAnimationView
import com.lansosdk.LanSongAe.LSOLoadAeJsons
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoTextFragment : Fragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    var dialog: Dialog? = null

    var aePreview: AECompositionView? = null
    var mPlay: ImageButton? = null

    var mViewModel: CreateVideoViewModel? = null

    var videoQuizData: Data? = null

    private var audioPath: String? = null

    private var sharelayout: LinearLayout? = null
    private var replaceAudConst: ConstraintLayout? = null
    private var replaceAudioTextView: TextView? = null
    private var txtCustomAudName: TextView? = null
    private var txtCustomAudRevert: Button? = null

    private var mTexts: TextView? = null
    private var mAddTextFields: TextView? = null

    private lateinit var inputTextData: ArrayList<FontDetails>

    private var remoteConfigByLang: WatermarkRcItem? = null

    private var removeWmarkBtn: TextView? = null
    private var mRootView: View? = null
    private var shouldShowRemoveWmBt = false

    private var aeAsset: AEAsset? = null

    private var progressBarForShare: SavingDialog? = null
    private var downlaodProgressBarForShare: DownloadDialog? = null

    private var alertDialog: AlertDialog? = null


    private fun initViews(view: View) {
        mRootView = view.findViewById(R.id.root)
        aePreview = view.findViewById(R.id.aePreview)
        sharelayout = view.findViewById(R.id.share_layout)
        replaceAudioTextView = view.findViewById(R.id.custom_audio_textview)
        replaceAudConst = view.findViewById(R.id.consCustomAudReplace)
        txtCustomAudName = view.findViewById(R.id.txtCustomAudReplace)
        txtCustomAudRevert = view.findViewById(R.id.txtCustomAudRevert)

        mPlay = view.findViewById(R.id.play)
        mTexts = view.findViewById(R.id.texts)
        mAddTextFields =
            view.findViewById(R.id.add_text_fields)

        removeWmarkBtn = view.findViewById(R.id.removeWmarkBtn)
        progressBar = view.findViewById(R.id.progress_ren)

        mTexts = view.findViewById(R.id.texts)
        mAddTextFields =
            view.findViewById(R.id.add_text_fields)

        Utils.log(" water mark enable rc: " + remoteConfigByLang?.enable)

        // With no remote config, the remove-watermark flag stays false and the button is left as
        // laid out.
        if (remoteConfigByLang != null) {
            if (remoteConfigByLang!!.enable)
                shouldShowRemoveWmBt = true
            else
                hideRemoveWaterMarkButton()
            if (removeWmarkBtn != null)
                removeWmarkBtn!!.text = remoteConfigByLang?.btText
        }
    }

    private fun initAlertDialog() {
        val dialog = androidx.appcompat.app.AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.lottie_anim_dialog_alert, null)
        dialog.setView(dialogView)

        val animAlert =
            dialogView.findViewById<LottieAnimationView>(R.id.lottie)
        val txtAlertMessage = dialogView.findViewById<TextView?>(R.id.img_text)

        val loaderDataRendering = Utils.filterLoaderData(LoaderType.RENDERING)

        // Without rendering loader data, neither the animation nor the message is set.
        if (loaderDataRendering != null) {
            if (loaderDataRendering.url.isNotEmpty())
                animAlert.setAnimationFromUrl(loaderDataRendering.url)
            else
                animAlert.setAnimation(R.raw.default_loader)

            txtAlertMessage?.text = "Creating Your Video";
        }

        progressDialog1 = dialog.create()
        progressDialog1!!.window?.decorView?.setBackgroundResource(R.color.transparent)

        // The user cannot dismiss the loader by tapping outside it while rendering.
        progressDialog1!!.setCanceledOnTouchOutside(false)
    }

    private fun initProgressBarForShare() {
        // requireActivity would throw when detached, so the dialogs are only built while attached.
        if (activity != null) {
            progressBarForShare = SavingDialog(
                requireActivity()
            )
            progressBarForShare!!.setCancelable(false)
            downlaodProgressBarForShare =
                DownloadDialog(requireActivity())
            downlaodProgressBarForShare!!.setCancelable(false)
        }
    }

    private fun toggleReplaceAudio() {
        // Click listeners are set in both branches so the revert button responds even when the
        // replace option is hidden.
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

    private fun sendGoogleAnalytics() {
        if (activity != null) {
            // For example, "My Quiz" becomes "My-Quiz", and is joined directly to "preview page -
            // ".
            val pageName = videoQuizData!!.quizTitle.replace(' ', '-')
            AnalyticsHelper().logScreenView(
                AppController.defaultTracker,
                this.javaClass.simpleName,
                pageName + "preview page - " + AppPreferences.getInstance()
                    .getString("languageName") + " video quiz results - "
            )
        }
    }

    var isLoaded = false
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (videoQuizData != null) {
            Utils.log("CREATEVIDEOFRAGMENT onActivityCreated")
            // progressDialog1 must already be built by initAlertDialog, or this throws.
            progressDialog1!!.show()
            setupVideoAssets()
        }
    }

    fun dismissDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (progressDialog1 != null && progressDialog1!!.isShowing) {
            progressDialog1!!.dismiss()
        }
    }

    fun showDialog() {
        // The dialog is built lazily, so this works before any explicit init.
        if (progressDialog1 == null)
            initAlertDialog()
        progressDialog1!!.show()
    }

    private fun setupVideoAssets() {
        // A null repeatResult leaves the view model's multi-color setting unchanged.
        if (videoQuizData!!.repeatResult != null) {
            mViewModel!!.isMultiColor = videoQuizData!!.repeatResult!!
        }

        downloadAllResources()

        // Register the observer only once per fragment instance, so a second call still downloads
        // resources but does not stack another observer on mAeAsset.
        if (!isLoaded) {
            isLoaded = true
            mViewModel!!.mAeAsset.observe(viewLifecycleOwner) { aeAsset: AEAsset? ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    dismissDialog()

                    Utils.log("from aeAssets observer")
                    // A null asset keeps the root hidden and shows the alert instead; the root
                    // becomes visible only for a non-null asset.
                    if (aeAsset == null) {
                        if (alertDialog != null && !alertDialog!!.isShowing && activity != null)
                            alertDialog!!.show()
                        return@observe
                    } else {
                        if (alertDialog != null && alertDialog!!.isShowing && activity != null)
                            alertDialog!!.dismiss()
                    }
                    mRootView!!.visibility = View.VISIBLE

                    this.aeAsset = aeAsset

                    aeAsset.context = requireContext()
                    Log.e("asdfasdf", "1979 loadAEJson")
                    aeAsset.let { loadAEJson(it) }

                    updateAudio()
                }
            }
        }
    }

    private var progressBar: ProgressBar? = null
    private fun showTryAgainDialog(msg: String, isCancelable: Boolean) {
        if (activity != null) {
            // Declared before the builder so the button's lambda can refer to the dialog it
            // belongs to.
            var dialog: AlertDialog? = null
            dialog = AlertDialog.Builder(activity!!)
                .setPositiveButton(
                    "Try Again"
                ) { _, _ ->
                    downloadAllResources()
                    dialog?.dismiss()
                }
                .create()
            dialog.setTitle("Error")
            dialog.setMessage(msg)
            dialog.setCancelable(isCancelable)
            dialog.show()
        }
    }

    private fun updateInputTextLocally() {
        // localTitles is read off the main thread; the views and the asset are then updated on the
        // UI thread, and not at all if the fragment is detached.
        AppExecutors.getsInstance().diskIO().execute {
            val userInputText = mViewModel!!.localTitles

            activity?.runOnUiThread {
                // Fields beyond the saved titles are cleared: with 3 fields and 2 titles, the
                // third gets "". A null title list throws here.
                for (i in inputTextData.indices) {
                    if (i < userInputText!!.size) {
                        Log.e(
                            "asdfasdf",
                            "i: " + i + " and item.size: " + userInputText!!.size + " and user text: " + userInputText!![i]
                        )
                        inputTextData[i].user_text = userInputText[i]
                    } else {
                        Log.e(
                            "asdfasdf",
                            "i: " + i + " and item.size: " + userInputText!!.size
                        )
                        inputTextData[i].user_text = ""
                    }
                }
                Log.e("asdfasdf", "input text details list after update: $inputTextData")
                updateAEassetInputText()
            }
        }
    }

    private fun updateAudio() {
        if (audioPath != null && audioPath != "") {
            setAudioToAEPreview(audioPath!!)
            replaceAudConst!!.visibility = View.VISIBLE
            // The file name is everything after the last slash: "/a/b/song.mp3" gives "song.mp3",
            // and a path with no slash is shown whole.
            val lastslashIndex = audioPath!!.lastIndexOf("/")
            val audName = audioPath!!.substring(lastslashIndex + 1)
            txtCustomAudName!!.text = audName
        } else {
            // An empty or missing path reverts the preview to the asset's own audio and hides the
            // replace row.
            mViewModel!!.resetAEAudio()
            replaceAudConst!!.visibility = View.GONE
        }
    }

    private fun loadAEJson(assets: AEAsset?) {
        // Without a first JSON path nothing can be loaded, so the same alert as for a null asset
        // is shown.
        if (assets?.json1Path != null) {
            val aeAsset = assets!!
            val jsonPaths = arrayOf(
                aeAsset.json1Path,
                aeAsset.json2Path
            )

            LSOLoadAeJsons.loadAsync(
                context, jsonPaths
            ) { arrayDrawables ->
                if ((arrayDrawables != null)) {
                    // An empty result leaves both drawables unset, so no draw pad size is applied
                    // and the preview stays as it was.
                    if (arrayDrawables.isEmpty()) {
                        // 这里可能需要处理json解析错误的情况。
                    } else {
                        aeAsset.drawable1 = arrayDrawables[0]
                        // The second drawable is optional; a single parsed JSON fills only
                        // drawable1.
                        if (arrayDrawables.size > 1) {
                            aeAsset.drawable2 = arrayDrawables[1]
                        }

                        // This throws if the view model or its image list is null, and the video
                        // width and height below must also be non-null.
                        val imageCount = mViewModel?.selectedImages?.size!!

                        if(imageCount > 0) {
                            aeAsset.showImages(
                                context, mViewModel?.selectedImages,
                                videoQuizData!!.videoWidth!!, videoQuizData!!.videoHeight!!
                            )
                        }

                        if (inputTextData.isNotEmpty()
                        ) {
                            Log.e("asdfasdf", "2045 updateInputTextLocally")
                            updateInputTextLocally()
                        }

                        // trimming the string and split by "comma and space"
                        val cutText = mTexts!!.text.toString().trim { it <= ' ' }
                            .split(", ").toTypedArray()
                        if (cutText != null && cutText.size != 0) {
                            aeAsset.showPrevTexts(
                                videoQuizData!!.replaceTexts,
                                listOf(*cutText)
                            )
                        }
                        aeAsset.replaceJsonAsset()

                        if (aeAsset.drawable1 != null) {
                            // The draw pad takes the size of the first JSON, and the callback
                            // reports the size actually applied.
                            aePreview!!.setDrawPadSize(
                                aeAsset.drawable1!!.jsonWidth,
                                aeAsset.drawable1!!.jsonHeight
                            ) { width: Int, height: Int ->
                                onDrawPadSizeChanged(
                                    this,
                                    width, height
                                )
                            }
                        }
                    }
                }
            }
        } else {
            if (alertDialog != null && !alertDialog!!.isShowing && activity != null)
                alertDialog!!.show()
        }
    }
}
