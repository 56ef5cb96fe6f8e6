package app.com.brochill.ui.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import app.com.brochill.create_video.AEAsset
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.lansosdk.LanSongAe.LSOLoadAeJsons
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions

// This file shows one part of the CreateVideoFragment class. This part loads the AE assets
// and their JSON files, fills in the input texts and audio, and shows the share buttons.
// Members declared in other parts that this part uses:
//   val lensData: CreateVideoLensData
//   private val safeVarargs: CreateVideoFragmentArgs
//   private fun initAlertDialog()
//   private fun wrapDialog(dialog: androidx.appcompat.app.AlertDialog)
//   fun dismissDialog()
//   fun downloadAllResources()
//   fun updateAEassetImage(key: String, uri: String, width: Int, height: Int, uploadBlankImage: Boolean)
//   fun startAEPreview()
//   private fun showDialog(text: String)
//   private fun setupImagesList()
//   private fun setAudioToAEPreview(audioPath: String)
class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    var mViewModel: CreateVideoViewModel? = null
    var imagesAdapter: ImagesAdapter? = null
    var isLoaded = false // keeps the AE assets observer from being registered over and over again
    var attached = false
    var aeAsset: AEAsset? = null
    private var mRootView: View? = null
    var videoQuizData: Data? = null

    var aePreview: AECompositionView? = null
    private var inputTextData: List<FontDetails>? = null
    private val IMAGE_KEY_PREFIX: String

    private var progressDialog1: androidx.appcompat.app.AlertDialog? = null
    private var errorAlertDialog: AlertDialog? = null

    private var audioPath: String? = null
    private var replaceAudConst: ConstraintLayout? = null
    private var txtCustomAudName: TextView? = null


    private var sharelayout: LinearLayout? = null
    private var share_layout2: LinearLayout? = null
    private var card_share: CardView? = null
    private var sharelayout3: LinearLayout? = null

    /**
     * Inside the class, videoQuizData names the instance property, not this one.
     */
    companion object {
        private var videoQuizData: Data? = null
    }

    fun showDialog() {
        if (progressDialog1 == null) initAlertDialog()
        progressDialog1?.let { wrapDialog(it) }
    }


    fun setupVideoAssets() {
        if (videoQuizData!!.repeatResult != null) {
            mViewModel!!.isMultiColor = safeVarargs.videoQuizData!!.repeatResult
        }
        setupImagesList()
        downloadAllResources()

        if (!isLoaded) {

            isLoaded = true
            // Registered at most once per fragment instance, since isLoaded is never reset, and
            // tied to the view lifecycle so it stops with the view.
            mViewModel!!.getmAeAsset().observe(viewLifecycleOwner) { aeAsset: AEAsset? ->
                if (viewLifecycleOwner.lifecycle.currentState === Lifecycle.State.RESUMED) {
                    dismissDialog()
                    Utils.log("from aeAssets observer")
                    // A null asset means loading failed. The error dialog is built on first
                    // failure and only re-shown after that, so repeated nulls never stack dialogs.
                    if (aeAsset == null) {
                        if (errorAlertDialog == null) {
                            initErrorDialog()
                        } else if (errorAlertDialog?.isShowing == false) errorAlertDialog?.show()
                        return@observe
                    }
                    mRootView!!.visibility = View.VISIBLE

                    this@CreateVideoFragment.aeAsset = aeAsset
                    aeAsset.context = requireContext()

                    // Counts from the navigation args replace the asset's own values only when the
                    // args provide them.
                    if (safeVarargs.videoQuizData!!.inputImagesCount != null)
                        this@CreateVideoFragment.aeAsset!!.inputImageCount = safeVarargs.videoQuizData!!.inputImagesCount

                    if (safeVarargs.videoQuizData!!.inputTextsCount != null)
                        this@CreateVideoFragment.aeAsset!!.inputTextCount = safeVarargs.videoQuizData!!.inputTextsCount
                    if (safeVarargs.videoQuizData!!.inputTextData != null) inputTextData =
                        safeVarargs.videoQuizData!!.inputTextData



                    Log.e("asdfasdf", "1979 loadAEJson")

                    aeAsset.let { loadAEJson(it) }
                    updateAudio()
                }
            }
        }

    }

    /**
     * localTitles is read on the disk thread and applied on the UI thread. If the activity is gone
     * by then, the update is dropped.
     */
    private fun updateInputTextLocally() {
        AppExecutors.getsInstance().diskIO().execute {
            val list: List<String> = mViewModel!!.localTitles
            activity?.runOnUiThread {
                if (!inputTextData.isNullOrEmpty()) {
                    // Titles are matched to inputs by index. Extra titles are ignored and inputs
                    // without one get "". For example, 3 inputs and 2 titles leave the third
                    // user_text empty.
                    for (i in inputTextData!!.indices) {
                        if (i < list.size) {
                            Log.e(
                                "asdfasdf",
                                "i: $i and item.size: ${list.size} and user text: ${list[i]}"
                            )
                            inputTextData!![i].user_text = list[i]
                        } else {
                            Log.e(
                                "asdfasdf",
                                "i: $i and item.size: ${list.size}"
                            )
                            inputTextData!![i].user_text = ""
                        }


                    }

                }
                Log.e("asdfasdf", "input text details list after update: $inputTextData")
                updateAEassetInputText()

            }
        }
    }


    private fun updateAudio() {
        // A null or empty path counts as no custom audio.
        if (audioPath != null && audioPath != "") {
            setAudioToAEPreview(audioPath!!)
            replaceAudConst!!.visibility = View.VISIBLE // unhide replace audio option
            // Keeps the part after the last '/', so "/a/b/song.mp3" gives "song.mp3". A path with
            // no '/' is kept whole, because -1 + 1 = 0.
            val audName = audioPath!!.substring(audioPath!!.lastIndexOf("/") + 1)
            txtCustomAudName!!.text = audName
        } else {
            mViewModel!!.resetAEAudio()
            replaceAudConst!!.visibility =
                View.GONE // hide replace audio view as there is no audio
        }
    }
    private fun loadAEJson(aeAsset: AEAsset) {
        // json1Path is required. json2Path is passed as it is.
        if (aeAsset.json1Path == null) {
            showDialog("No json file, can't load")
        } else {
            LSOLoadAeJsons.loadAsync(
                context,
                arrayOf(aeAsset.json1Path, aeAsset.json2Path)
            ) {
                // The first drawable is required and the second is optional.
                if (it != null && it.isNotEmpty()) {
                    aeAsset.drawable1 = it[0]
                    if (it.size > 1) aeAsset.drawable2 = it[1]

                    if (imagesAdapter!!.itemCount > 0) {
                        aeAsset.showImages(
                            context,
                            imagesAdapter?.images,
                            videoQuizData!!.videoWidth,
                            videoQuizData!!.videoHeight
                        )
                        // With a filter on, each image is sent again under IMAGE_KEY_PREFIX plus
                        // its index, starting at 0, with no blank image.
                        if (lensData.applyFilter) {
                            imagesAdapter!!.getImages().forEachIndexed { i, image ->
                                updateAEassetImage(
                                    IMAGE_KEY_PREFIX + i, image,
                                    videoQuizData!!.videoWidth,
                                    videoQuizData!!.videoHeight, false
                                )
                            }
                        }
                    }
                    // The text update finishes later on another thread, so it can land after the
                    // JSON replacement and preview start below.
                    if (!inputTextData.isNullOrEmpty()) {
                        Log.e("asdfasdf", "2045 updateInputTextLocally")

                        updateInputTextLocally()
                    }

                    // Replacement runs before the draw pad is sized, so the preview starts on the
                    // updated assets.
                    aeAsset.replaceJsonAsset()
                    if (aeAsset.drawable1 != null) {
                        // The draw pad takes the first JSON's size. The preview starts only once
                        // sizing reports back, and its exceptions are printed, not rethrown.
                        aePreview!!.setDrawPadSize(
                            aeAsset.drawable1.jsonWidth,
                            aeAsset.drawable1.jsonHeight
                        ) { width: Int, height: Int ->
                            try {
                                Utils.log("LOADJSON STARTaEPREVIEW")
                                    startAEPreview()

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both paths clear errorAlertDialog, so the next failure builds a new dialog. Cancel leaves
     * the screen and Try Again downloads again.
     */
    private fun initErrorDialog() {
        errorAlertDialog =
            AlertDialog.Builder(context)
                .setMessage("Error while loading video resources!")
                .setOnCancelListener { dialog: DialogInterface ->
                    dialog.dismiss()
                    activity?.onBackPressed()
                    errorAlertDialog = null
                }
                .setPositiveButton("Try Again") { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    downloadAllResources()
                    errorAlertDialog = null
                }
                .create()
        errorAlertDialog!!.show()
    }

    private fun toggleShareView() {
        // Variants are checked in order and the first "true" wins. With none set, sharelayout is
        // shown.
        if (AppPreferences.getInstance().getString("share_buttons_variant_1") == "true") {
            sharelayout!!.visibility = View.VISIBLE
        } else if (AppPreferences.getInstance().getString("share_buttons_variant_2") == "true") {
            card_share!!.visibility = View.VISIBLE
            share_layout2!!.visibility = View.VISIBLE
        } else if (AppPreferences.getInstance().getString("share_buttons_variant_3") == "true") {
            sharelayout3!!.visibility = View.VISIBLE
            sharelayout!!.visibility = View.GONE
        } else {
            sharelayout!!.visibility = View.VISIBLE
        }
    }


    private fun updateAEassetText(replaceTexts: List<String>, androidTexts: ArrayList<String>) {
        aeAsset?.updateText(replaceTexts, androidTexts)
    }

    private fun updateAEassetInputText() {
        aeAsset?.updateInputTextText(inputTextData)
    }

}
