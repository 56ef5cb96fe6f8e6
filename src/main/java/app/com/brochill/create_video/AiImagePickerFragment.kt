/*
 * Lets the user pick gallery images, crop them, send them through an AI background-removal request
 * on the view model, and show the results in a draggable horizontal strip whose entries are keyed
 * image_0, image_1 and so on. A Matisse picker result goes to the crop screen, and
 * onActivityResult then either writes the crop straight into a slot or calls the view model. The
 * view model's LiveData answer reaches performAiLogics, which writes the returned image or images
 * over local files and then calls resetImage or applyMultipleImages. The current paths live in
 * mViewModel.selectedImages and in the ImagesAdapter, are saved to TinyDB under aiTypeTag, and are
 * restored from there by setRecycleViews; every change is pushed to the host through
 * ImagePickerListener.
 */
package app.com.brochill.create_video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.ai_features.model.bg_remove.AiFeatureItems
import app.com.brochill.ai_features.model.bg_remove.BgRemoveResponse
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.customlottie.CustomLoadingLottie
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.activity.CropImageActivity
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.ui.listeners.ImagesListListener
import app.com.brochill.util.AppController
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.FileUtilities
import app.com.brochill.util.ItemMoveCallback
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

import kotlin.io.copyTo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The no-argument constructor is the one the framework calls on recreation; every real use must go
 * through the four-argument constructor, because almost every method reads its lateinit fields.
 */
class AiImagePickerFragment() : Fragment() {
    lateinit var mViewModel: CreateVideoViewModel
    lateinit var imagePickerListener: ImagePickerListener
    lateinit var videoQuizData: Data
    lateinit var aiTypeTag: String

    /**
     * Sets the four fields the rest of the fragment depends on, for example
     * videoQuizData.inputImagesCount for padding and button texts, and aiTypeTag as the TinyDB key
     * for the saved paths.
     */
    constructor(mViewModel: CreateVideoViewModel, imagePickerListener: ImagePickerListener, videoQuizData: Data, aiTypeTag: String) : this() {
        this.mViewModel = mViewModel
        this.imagePickerListener = imagePickerListener
        this.videoQuizData = videoQuizData
        this.aiTypeTag = aiTypeTag
    }
    private lateinit var addImages: TextView
    private lateinit var clearImages: TextView
    private var mImagesListRecyclerView: RecyclerView? = null
    /**
     * Filled in onAttach from remote config; its removeImageOption and addOrReplaceImageOption
     * supply the enable flag and the per-language button texts.
     */
    private lateinit var createVideoAssetsResponse: CreateVideoAssetsResponse
    lateinit var imagesAdapter: ImagesAdapter
    private var aeAsset: AEAsset? = null
    /**
     * Set only when the config has an entry for the current language; every reader checks
     * isInitialized and falls back to string resources otherwise.
     */
    private lateinit var removeImagebyLang: RemoveImagePojo
    private lateinit var addOrReplaceImage: AddOrReplaceImages

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so initRemConfig and the visibility checks there can
        // read this response.
        createVideoAssetsResponse = Utils.getCreateVideoAssetsFromRemConfig()
    }

    /**
     * Callbacks from ImagesAdapter for drag, pick, edit and delete on a single slot; resetImage
     * and replaceImage later read the chosen slot back from imagesListListener.itemPosition.
     */
    private val imagesListListener = object : ImagesListListener() {
        // Runs after a drag reorders the strip and pushes the new order to the host, first as
        // previews and then as a plain uri list in which blank entries become null.
        override fun imagesRearranged(images: List<ImagesInAePreview>) {
            AppController.getInstance().putEvent(FirebaseEvents.create_video_image_swipe_actions.name)
            imagePickerListener.onListChanged(images)
            val formattedImages = formatImagesInAePreviewToString(images)
            imagePickerListener.onLoadNewImagesIntoAeJson(aeAsset?.json1Path, aeAsset?.json2Path, formattedImages)
        }

        // Remembers the slot and opens the single-image picker; the pick then goes pickerLauncher,
        // crop screen, onActivityResult, and AI.
        override fun pickImage(position: Int) {
            itemPosition = position
            imagePickerListener.onItemChanged(position)
            openGallery()
        }

        override fun editImage(position: Int, path: ImagesInAePreview) {
            // isAddedFile makes onActivityResult send the crop result straight to resetImage for
            // this slot, with no AI request.
            isAddedFile = true
            itemPosition = position
            imagePickerListener.onItemChanged(position)
            path.uri?.let { startImageCropActivity(it) }
        }

        override fun deleteImage(position: Int, path: ImagesInAePreview) {
            // removeSuccessfully is cleared for the whole sequence, so a delete fired from inside
            // these calls is ignored until it ends.
            if (removeSuccessfully) {
                removeSuccessfully = false
                imagesAdapter.remove(position)
                mViewModel.selectedImages?.clear()
                // The view model's selection becomes the adapter's list after the removal, so the
                // two stay the same list.
                mViewModel.selectedImages = imagesAdapter.images
                imagePickerListener.onDeleteImage(path)
                // The cast needs imagesAdapter.images to be an ArrayList at runtime.
                saveImagesLocal(imagesAdapter.images as ArrayList<String>)
                // The last argument true marks a blank upload for the deleted key; key, uri and
                // both video sizes must be non-null or the !! throws.
                imagePickerListener.onUpdateAEassetImage(path.key!!, path.uri!!, videoQuizData.videoWidth!!, videoQuizData.videoHeight!!, true)
                removeSuccessfully = true
                toggleClearImageAndAddImagesButton(imagesAdapter.imagesCount())
            }
        }
    }



    /**
     * Runs the view model's delete on the IO dispatcher and suspends the caller until it returns.
     */
    private suspend fun deleteImageFromDb(url: String) {
        withContext(Dispatchers.IO) {
            mViewModel.deleteImageFromDb(url)
        }
    }

    /**
     * The crop screen receives the path as the "uri" extra, and its answer comes back to
     * onActivityResult under CROP_IMAGE_REQUEST_CODE.
     */
    private fun startImageCropActivity(path: String) {
        val intent = Intent(context, CropImageActivity::class.java)
        intent.putExtra("uri", path)
        startActivityForResult(intent, CROP_IMAGE_REQUEST_CODE)
    }

    /**
     * Implemented by the host so it can mirror every change in its preview; keys passed through it
     * follow the IMAGE_KEY_PREFIX plus position pattern.
     */
    interface ImagePickerListener {
        /**
         * uploadBlankImage is true only from deleteImage; showImagesInAeView and replaceImage pass
         * false.
         */
        fun onUpdateAEassetImage(
            key: String,
            uri: String,
            width: Int,
            height: Int,
            uploadBlankImage: Boolean
        )

        fun onItemChanged(position: Int)
        fun onListChanged(images: List<ImagesInAePreview>)
        fun onLoadNewImagesIntoAeJson(
            json1Path: String?,
            json2Path: String?,
            images: List<String?>
        )

        fun onClearImageTextView(images: List<ImagesInAePreview?>)
        fun onDeleteImage(path: ImagesInAePreview)
        fun onResetPreview()
    }

    /**
     * Handles the multi-select picker. Each picked file that exists is copied into
     * getExternalImagePath, replacing any file there of the same name, and the copies collect in
     * imageList. One copy goes to the crop screen first with isFromMultiSelections set; two or
     * more go straight to the multi-image AI request.
     */
    var pickerLauncher1 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == Activity.RESULT_OK) {
            val data = result.data

            when {
                data == null -> {
                    Log.d("TAG", ": data is null ")
                }
                else -> {
                    mImagesListRecyclerView!!.visibility = View.VISIBLE
                    // Drops the previous batch; imageList is also the list of files that
                    // downloadImages later overwrites with AI results.
                    imageList.clear()
                    for(i in Matisse.obtainResult(data).indices){
                        val realPath= FileUtilities.getRealPath(context, Matisse.obtainResult(data)[i])
                        if (File(realPath).exists()) {
                            // The copy keeps the source file name, so two picks with the same name
                            // end up as one file.
                            val toFile = File(getExternalImagePath(), File(realPath).name.toString())
                            File(realPath).copyTo(toFile, true)
                            imageList.add(toFile.absolutePath)
                        }
                    }

                    Log.d("status", " imageList.size ${imageList.size}" )
                    if(imageList.size > 0 ) {
                        if(imageList.size == 1){
                            isFromMultiSelections = true
                            startImageCropActivity(imageList[0])

                        } else {
                            Log.d("status", " applyMultipleImages for normal video")

                            if(Matisse.obtainResult(data).size == 1){
                                val realPath= FileUtilities.getRealPath(context, Matisse.obtainResult(data)[0])
                                aiFileUri = realPath
                            }

                            // Zero is not CROP_IMAGE_REQUEST_CODE, so performAiLogics takes its
                            // multi-image branch for this batch.
                            requestCode = 0
                            handaleMultipleImageForAI()
                        }


                    } else {
                        // Reached when none of the picked files exist on disk.
                        Toast.makeText(
                            requireContext(),
                            "selected Images not exist",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Set by editImage and cleared by onActivityResult when it routes the crop result to
     * resetImage.
     */
    var isAddedFile = false

    /**
     * Handles the single-image picker opened from a slot. It clears isFromMultiSelections so the
     * crop result goes to handleSingleImageForAI, and it needs at least one uri in the result.
     */
    var pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        isFromMultiSelections = false
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            when {
                data == null -> {
                    Log.d("TAG", ": data is null ")
                }
                else -> {
                    val realPath= FileUtilities.getRealPath(context, Matisse.obtainResult(data)[0])
                    if (File(realPath).exists()) {
                        // A copy is made in the images folder, but the crop screen below is given
                        // the original realPath.
                        val toFile = File(getExternalImagePath(), File(realPath).name.toString())
                        File(realPath).copyTo(toFile, true)
                        val intent = Intent(context, CropImageActivity::class.java)
                        intent.putExtra("uri", realPath)
                        startActivityForResult(intent, CROP_IMAGE_REQUEST_CODE)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Image not exist",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }


    /**
     * The last request code that onActivityResult saw, or 0 after a multi pick; performAiLogics
     * reads it to choose between the single-image and the multi-image branch.
     */
    var requestCode: Int = 0
    val CROP_IMAGE_REQUEST_CODE = 110
    var fileUri = ""
    /**
     * False until the first onActivityResult, which then rebuilds the dialog with the AI_FILTERS
     * loader and its text.
     */
    var isInit = false
    /**
     * Path of the single cropped file; the AI result is written over it, or beside it with a .png
     * extension when the result is a url.
     */
    var aiFileUri = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system recreates has none of the constructor's values, so it removes itself.
        if (!::mViewModel.isInitialized) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * Builds the loader dialog but does not show it. When filterLoaderData returns null, the
     * animation and text stay as the layout defines them. An empty url falls back to the bundled
     * default_loader, and the text is the loader's own only once isInit is true.
     */
    private fun initAlertDialog() {
        Log.d("status", "isInit : $isInit")
        var builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.lottie_anim_dialog_alert, null)
        builder.setView(dialogLayout)
        var lottie = dialogLayout.findViewById<CustomLoadingLottie>(R.id.lottie)

        val imgText = dialogLayout.findViewById<TextView>(R.id.img_text)
        var data = Utils.filterLoaderData(if (isInit) LoaderType.AI_FILTERS else LoaderType.LOADING)
        if(data != null) {
            if(data.url.isNotEmpty()) {
                lottie.setAnimationFromUrl(data.url)
            } else {
                lottie.setAnimation(R.raw.default_loader)
            }
            imgText?.text = if(isInit) {
                data.text
            } else {
                "Creating Your Video"
            }
        }
        // Every show and dismiss in this fragment needs this assignment first; onCreateView runs
        // it before the AI observer is added.
        progressDialog = builder.create()
        progressDialog.window?.decorView
            ?.setBackgroundResource(R.color.transparent)
        // Taps outside do not close it; only the code paths below dismiss it.
        progressDialog.setCanceledOnTouchOutside(false)
    }


    lateinit var progressDialog: androidx.appcompat.app.AlertDialog
    /**
     * True when the crop result comes from a one-image multi pick; onActivityResult and saveBitmap
     * then take the multi-image route.
     */
    var isFromMultiSelections = false
    /**
     * Shows a new batch in the strip and pads it to inputImagesCount by repeating its entries. It
     * then saves the padded list, pushes each slot to the host and updates both buttons. The first
     * two adds use imageList, not the images argument.
     */
    private fun applyMultipleImages(images: ArrayList<String>){
        var imagesa: List<ImagesInAePreview> = formatImagesInAePreview(imageList)
        imagesAdapter.addImages(imagesa)
        clearImages.visibility = View.VISIBLE
        mImagesListRecyclerView?.visibility = View.VISIBLE
        imagesAdapter.addImages(imagesa)
        // fillRequiredCount below pads this same list in place, so the view model also ends up
        // with the padded list.
        mViewModel.selectedImages = images
        Log.d("status", "applyMultipleImages called " + mViewModel.selectedImages?.size)
        // inputImagesCount must be non-null here; for example two images with a count of 4 become
        // four entries before they are shown.
        if (images.size < videoQuizData.inputImagesCount!!) {
            Log.d("status", "applyMultipleImages 1.")
            fillRequiredCount(0, images)
            imagesa = formatImagesInAePreview(images)
            imagesAdapter.addImages(imagesa)
        } else {
            Log.d("status", "applyMultipleImages 2.")
            val imgs = formatImagesInAePreview(images)
            imagesAdapter.addImages(imgs)
        }

        if (mViewModel.selectedImages != null
            && mViewModel.selectedImages!!.isNotEmpty()
            && mViewModel.selectedImages!!.size > 0
        ) {
            showImagesInAeView(images)
            Log.d("status", "applyMultipleImages 3.")
            // A config without removeImageOption.enable counts as disabled.
            if (createVideoAssetsResponse.removeImageOption?.enable == true) {
                clearImages.visibility = View.VISIBLE
            }
            else {
                clearImages.visibility = View.GONE
            }
            mImagesListRecyclerView?.visibility = View.VISIBLE
            mImagesListRecyclerView?.adapter = imagesAdapter
            imagesAdapter.notifyDataSetChanged()
        }

        // Saved after padding, so a later restore in setRecycleViews gets the full count.
        saveImagesLocal(images)
        toggleClearImageAndAddImagesButton(images.size)
        imagePickerListener.onResetPreview()
    }



    /**
     * Handles one AI answer. A "success" status with data goes to the single-image branch when
     * requestCode is CROP_IMAGE_REQUEST_CODE and to the multi-image branch otherwise. Any other
     * status with data shows data[0] as an error. Empty data changes nothing here.
     */
    private fun performAiLogics(data: BgRemoveResponse) {
        if (data.status == "success" &&  !data.data.isNullOrEmpty()){

            if(requestCode == CROP_IMAGE_REQUEST_CODE) {

                // Only the first entry is used on the single path; type tells whether it is a url
                // or base64 image data.
                val url = data.data[0]
                Log.d("status", " url : ${url} file path ${aiFileUri} type ${data.type}")
                // Without a stored source path there is nothing to write, and the answer is
                // dropped.
                if(aiFileUri.isNotEmpty()) {
                    val file = File(aiFileUri)

                    if(data.type != null && data.type == "url" ) {

                        Log.d("status", " called block1")
                        // Saved under the same name with a .png extension; saveBitmap then updates
                        // the strip once Glide has the image.
                        saveBitmap(url, changeExtension(file, ".png").absolutePath)

                    }  else if(data.type != null && data.type.equals("base64")) {
                        if(progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        Log.d("status", " called block2")
                        // Base64 data is decoded and written as PNG over aiFileUri itself, so the
                        // file keeps its original extension.
                        val bitmap = CommonUtils.convertBase64Image(url)
                        try{
                            file.createNewFile()
                            val fOut = FileOutputStream(file)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.close()

                            // The new file goes into the remembered slot before the host is told
                            // to reset its preview.
                            resetImage(file.absolutePath)
                            imagePickerListener.onResetPreview()

                            requireActivity().runOnUiThread{
                                if(progressDialog.isShowing) {
                                    progressDialog.dismiss()
                                }
                            }


                            Log.d("status", "Image Saved! and AI feature applied ${file.absolutePath}")

                        }catch (e: Exception){
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()

                            requireActivity().runOnUiThread{
                                if(progressDialog.isShowing) {
                                    progressDialog.dismiss()
                                }
                            }
                        }
                    } else {
                        // Any type other than "url" or "base64", including null, is decoded as
                        // base64 in the same way.
                        Log.d("status", " called block3")
                        if(progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }

                        val bitmap = CommonUtils.convertBase64Image(data.data[0])
                        try{
                            file.createNewFile()
                            val fOut = FileOutputStream(file)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.close()

                            resetImage(file.absolutePath)
                            imagePickerListener.onResetPreview()

                            requireActivity().runOnUiThread{
                                if(progressDialog.isShowing) {
                                    progressDialog.dismiss()
                                }
                            }


                            Log.d("status", "Image Saved! and AI feature applied ${file.absolutePath}")

                        }catch (e: Exception){
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()

                            requireActivity().runOnUiThread{
                                if(progressDialog.isShowing) {
                                    progressDialog.dismiss()
                                }
                            }
                        }
                    }
                }
            }
            else {

                for(url in data.data) {
                    Log.d("status", " url ${url}")
                }

                Log.d("status", " multiple images called")
                // urlList is paired with imageList by index, so the first url overwrites the first
                // picked file.
                urlList.clear()
                for(url in data.data) {
                    urlList.add(url)
                }

                if(!progressDialog.isShowing) {
                    progressDialog.show()
                }

                Log.d("status", " start download for imageList : ${imageList.size}, urlList : ${urlList.size}")

                // Starts the download chain at index 0; the dialog stays shown until the chain
                // ends or fails.
                downloadImages(0)
            }
        } else if(!data.data.isNullOrEmpty()) {

            if(progressDialog.isShowing) {
                progressDialog.dismiss()
            }

            Toast.makeText(requireContext(), "AI error : ${data.data[0]}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Downloads one AI result per call and then calls itself for the next index from
     * onResourceReady, so files are saved one at a time in order. The chain stops at the shorter
     * of imageList and urlList, then applies imageList. For example, 3 files and 2 urls save
     * indexes 0 and 1, and the third file keeps its copied original. A failure dismisses the
     * dialog and stops the chain, and files already saved stay changed.
     */
    fun downloadImages(index: Int) {
        if(imageList.size > index && urlList.size > index) {
            val context = context
            // A detached fragment has no context, and the chain then stops with no callback and
            // the dialog left as it is.
            if (context != null) {
                Glide.with(context).load(urlList[index])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            Log.d("status", "onLoadCleared...")
                            requireActivity().runOnUiThread{
                                if(progressDialog.isShowing) {
                                    progressDialog.dismiss()
                                }
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            Log.d("status", "onLoadFailed glide image")
                            requireActivity().runOnUiThread{
                                if(progressDialog.isShowing) {
                                    progressDialog.dismiss()
                                }
                            }
                        }

                        override fun onResourceReady(
                            resource: Drawable, transition: Transition<in Drawable>?
                        ) {

                            val file = File(imageList[index])
                            val bitmap: Bitmap = (resource as BitmapDrawable).bitmap
                            try {
                                // createNewFile does nothing when the file exists;
                                // FileOutputStream then truncates it before the PNG is written.
                                file.createNewFile()
                                val fOut = FileOutputStream(file)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                                fOut.close()

                                // The next download starts only after this file is written and
                                // closed.
                                downloadImages(index + 1)

                                Log.d(
                                    "status", "Image Saved! and AI feature applied ${file.absolutePath}"
                                )
                            } catch (e: Exception) {
                                Log.d("status", "Error while saving image!" + e.message)
                                e.printStackTrace()

                                requireActivity().runOnUiThread{
                                    if(progressDialog.isShowing) {
                                        progressDialog.dismiss()
                                    }
                                }
                            }

                        }
                    })
            }
        } else {
            // With an empty imageList nothing is applied and the dialog is not dismissed here.
            if(imageList.isNotEmpty()) {
                isStopForAI = false
                if(progressDialog.isShowing) {
                    progressDialog.dismiss()
                }

                Log.d("status", "downloadImages applied image for : ${imageList.size}, dialog : ${progressDialog.isShowing}")

                applyMultipleImages(imageList)
            }
        }
    }

    /**
     * Puts one file into the strip. An empty selection starts a new one: outside a multi pick it
     * holds just this file, and inside one it goes through applyMultipleImages. The file is then
     * written into slot imagesListListener.itemPosition with key image_<position>. After that the
     * adapter's list is saved, becomes the selection and is pushed to the host.
     */
    fun resetImage(fileUri: String) {

        if (mViewModel.selectedImages == null || (mViewModel.selectedImages?.isEmpty() == true && !isFromMultiSelections)) {
            mViewModel.selectedImages = ArrayList<String>()
            mViewModel.selectedImages?.add(fileUri)
            val images = formatImagesInAePreview(mViewModel.selectedImages!!)
            imagesAdapter.addImages(images)
            mImagesListRecyclerView?.visibility = View.VISIBLE
            mImagesListRecyclerView?.adapter = imagesAdapter
        } else if (mViewModel.selectedImages?.isEmpty() == true) {
            mViewModel.selectedImages = ArrayList<String>()
            mViewModel.selectedImages?.add(fileUri)
            applyMultipleImages(imageList)
        }

        // An empty path skips the slot write and the save that follows.
        if(fileUri.isNotEmpty()) {
            val img = ImagesInAePreview()
            img.uri = fileUri
            img.key = "$IMAGE_KEY_PREFIX${imagesListListener.itemPosition}"
            imagesAdapter.replaceImage(img, imagesListListener.itemPosition)
        }

        if(fileUri.isNotEmpty() && fileUri != "") {
            saveImagesLocal(imagesAdapter.images)
            mViewModel.selectedImages = imagesAdapter.images
            showImagesInAeView(imagesAdapter.images)
        }

    }


    /**
     * Swaps the part after the last dot: /x/photo.jpg with ".png" gives /x/photo.png, and
     * photo.tar.gz gives photo.tar.png. A name with no dot makes substring throw, because
     * lastIndexOf returns -1.
     */
    fun changeExtension(f: File, newExtension: String): File {
        val child = f.name
        val dotIndex = child.lastIndexOf('.')
        val parent = f.parent
        return File(parent, child.substring(0, dotIndex) + newExtension)
    }

    /**
     * Loads the AI result url through Glide and writes it as PNG to imagePath. Inside a multi pick
     * the file goes to applyMultipleImages as a one-item list; otherwise it goes to resetImage.
     * The host preview is then reset and the loader closed, and every failure path also closes the
     * loader.
     */
    fun saveBitmap(url: String, imagePath: String) {

        val file = File(imagePath)
        try{
            val context = context
            if (context != null) {
                Glide.with(context).load(url)
                    .into(object : CustomTarget<Drawable>() {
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
                            resource: Drawable, transition: Transition<in Drawable>?
                        ) {

                            val bitmap: Bitmap = (resource as BitmapDrawable).bitmap
                            try {
                                file.createNewFile()
                                val fOut = FileOutputStream(file)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                                fOut.close()

                                if(isFromMultiSelections) {
                                    var list = arrayListOf<String>()
                                    list.add(file.absolutePath)
                                    applyMultipleImages(list)
                                } else {
                                    resetImage(file.absolutePath)
                                }

                                imagePickerListener.onResetPreview()

                                dismissDialog()

                                Log.d(
                                    "status", "Image Saved! and AI feature applied ${file.absolutePath}"
                                )
                            } catch (e: Exception) {
                                Log.d("status", "Error while saving image!" + e.message)
                                e.printStackTrace()
                                dismissDialog()
                            }

                        }
                    })
            }
        } catch (e: Exception){
            dismissDialog()
            Log.d("status", " e: ${e.message}")
        }
    }

    /**
     * Acts only while the fragment is visible; otherwise the dialog is left as it is. The dismiss
     * runs on the UI thread, because Glide callbacks call it.
     */
    fun dismissDialog() {
        if(isVisible) {
            try{
                requireActivity().runOnUiThread{
                    if(progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    var isStopForAI = false
    /**
     * Local copies of the picked or cropped files, in slot order; the AI download chain writes
     * results back over these paths.
     */
    var imageList = arrayListOf<String>()
    /**
     * AI result urls in the same order as imageList.
     */
    var urlList = arrayListOf<String>()


    /**
     * The order matters: initRemConfig needs the response from onAttach, initView finds the views,
     * setRecycleViews creates imagesAdapter, and the toggle then reads it. The dialog is built
     * before the observer, so an answer can dismiss it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_ai_image_picker, container, false)

        initRemConfig()
        initView(view)
        setRecycleViews()
        initAlertDialog()
        toggleClearImageAndAddImagesButton(imagesAdapter.imagesCount())

        // Observed with the view's lifecycle after the dialog is built, so each view gets its own
        // observer. Any response dismisses the loader first, and the multi-image path in
        // performAiLogics shows it again while downloading.
        mViewModel.getAiFeatureImages().observe(viewLifecycleOwner, { bgRemoveResponse ->
            if (bgRemoveResponse.data != null) {
                Log.d("status", " BgRemoveResponse : ${Gson().toJson(bgRemoveResponse.data)}")
                if(progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                performAiLogics(bgRemoveResponse.data!!)
            } else {
                Toast.makeText(requireContext(), "can't apply ai effect", Toast.LENGTH_LONG).show()

                if(progressDialog.isShowing) {
                    progressDialog.dismiss()
                }

            }
        })


        return view
    }

    /**
     * Keeps one entry per slot so positions still line up; a null or empty uri becomes null. For
     * example [a, "", c] gives [a, null, c].
     */
    private fun formatImagesInAePreviewToString(images: List<ImagesInAePreview>): List<String?> {
        val strImages = mutableListOf<String?>()
        for (i in images){
            strImages.add(
                if (i.uri.isNullOrEmpty()){
                    null
                } else {
                    i.uri!!
                }
            )

        }
        return strImages.toList()
    }

    /**
     * Picks, for each option, the first byLangs entry whose lang matches "english" (when
     * isOnlyEnglish) or the selected language name, ignoring case. With no match, the lateinit
     * field stays unset and callers use string resources.
     */
    private fun initRemConfig() {
        val isOnlyEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
        if (this::createVideoAssetsResponse.isInitialized) {
            val removeImages = createVideoAssetsResponse.removeImageOption?.byLangs?.filter {
                it.lang.equals(
                    if (isOnlyEnglish) "english" else AppPreferences.getInstance().getSelectedLanguageName(),
                    true
                )
            }
            if (removeImages != null && removeImages.isNotEmpty()) {
                removeImagebyLang = removeImages[0]
            }

            // clearImageEnable is only ever switched on here, never off. A config without enable
            // counts as disabled.
            if (createVideoAssetsResponse.removeImageOption?.enable == true) {
                mViewModel.clearImageEnable = true
            }

            val addOrReplaceImages = createVideoAssetsResponse.addOrReplaceImageOption?.byLangs?.filter {
                it.lang.equals(
                    if (isOnlyEnglish) "english" else AppPreferences.getInstance().getSelectedLanguageName(),
                    true
                )
            }
            if (addOrReplaceImages != null && addOrReplaceImages.isNotEmpty()) {
                addOrReplaceImage = addOrReplaceImages[0]
            }
        }
    }

    /**
     * Gate used by deleteImage; it is false only while a delete is running.
     */
    private var removeSuccessfully = true
    /**
     * Sets up the horizontal strip with drag-to-reorder through ItemMoveCallback, then fills it
     * from the view model or from TinyDB.
     */
    private fun setRecycleViews() {
        val layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        imagesAdapter = ImagesAdapter(imagesListListener, requireContext())
        mImagesListRecyclerView?.setLayoutManager(layoutManager)

        val callback: ItemTouchHelper.Callback = ItemMoveCallback(imagesAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mImagesListRecyclerView)

        // selectedImages must be non-null here. A non-empty selection in the view model is shown
        // as is. Otherwise the list saved under aiTypeTag is read back, keeping only files that still
        // exist, then padded to inputImagesCount.
        if (mViewModel.selectedImages!!.size > 0) {
            Utils.log("imagesCount: ${imagesAdapter.imagesCount()} selectedImages count: ${mViewModel.selectedImages?.size}")
            val images =
                mViewModel.selectedImages?.let { formatImagesInAePreview(it) }
            imagesAdapter.addImages(images!!)
            mImagesListRecyclerView?.visibility = View.VISIBLE
            mImagesListRecyclerView?.adapter = imagesAdapter
            toggleClearImageAndAddImagesButton(imagesAdapter.imagesCount())
            Log.e("asdfasdf", "AI image picker setRecycleViews inside if")
        } else {
            try {
                // The list saved by saveImagesLocal under aiTypeTag.
                val imagesList = TinyDB(requireContext()).getListString(aiTypeTag)
                mViewModel.selectedImages?.clear()

                for (i in ArrayList<String>(imagesList)) {
                    val file = File(i)
                    if (file.exists()) {
                        // Missing files are skipped before this check, so only existing files
                        // count toward inputImagesCount; copying stops once that many are kept.
                        if(mViewModel.selectedImages?.size == videoQuizData.inputImagesCount) {
                            break
                        }
                        mViewModel.selectedImages?.add(i)
                        Log.d("status", " images exist : ${i}")
                    } else {
                        Log.d("status", " images not exist : ${i}")
                    }
                }

                if (mViewModel.selectedImages!!.size > 0 || imagesAdapter.imagesCount() > 0) {
                    if (createVideoAssetsResponse.removeImageOption?.enable == true) {
                        clearImages.visibility = View.VISIBLE
                    }
                    else {
                        clearImages.visibility = View.GONE
                    }
                } else {
                    clearImages.visibility = View.GONE
                    mImagesListRecyclerView?.visibility = View.GONE
                }

                initAddOrReplaceImages(videoQuizData.inputImagesCount!!.toInt())

                if (mViewModel.selectedImages != null) {
                        // An empty restored list stays empty, because fillRequiredCount needs at
                        // least one entry to repeat; the adapter then gets no images.
                        fillRequiredCount(0, mViewModel.selectedImages!!)
                        saveImagesLocal(mViewModel.selectedImages!!)
                        val images = formatImagesInAePreview(mViewModel.selectedImages!!)
                        imagesAdapter.addImages(images)
                }

                mImagesListRecyclerView?.visibility = View.VISIBLE
                mImagesListRecyclerView?.adapter = imagesAdapter
                toggleClearImageAndAddImagesButton(imagesAdapter.imagesCount())

                Log.e("asdfasdf", "AI image picker setRecycleViews inside else")

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        Utils.log("ONACTIVITY CREATED SELECTEDiMAGES SIZE: ${mViewModel.selectedImages?.size}")
    }

    /**
     * Records aiTypeTag in the preference list named by ai_images_tag_list, then stores a copy of
     * the paths in TinyDB under aiTypeTag, replacing the previous list.
     */
    private fun saveImagesLocal(imagePaths: List<String>) {
        AppPreferences.getInstance().putAIImagesSPList(getString(R.string.ai_images_tag_list), aiTypeTag)
        val tinyDB = TinyDB(requireContext())
        tinyDB.putListString(aiTypeTag, ArrayList<String>(imagePaths))
    }

    /**
     * Runs the view model's clear on the IO dispatcher and suspends the caller until it finishes.
     */
    private suspend fun emptyImagesDb() {
        withContext(Dispatchers.IO) {
            mViewModel.emptyImagesDb()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the observers registered on this LiveData with this view's lifecycle as owner.
        mViewModel.getAiFeatureImages()?.removeObservers(viewLifecycleOwner)
    }

    /**
     * With images present, it shows the change icon and a replace text: the config's text when one
     * exists, otherwise a string resource, singular when inputImagesCount is 1 and otherwise
     * formatted with count. With no images it shows the add-images text.
     */
    private fun initAddOrReplaceImages(count: Int = 1) {
        if (imagesAdapter.imagesCount() != 0) {
            if (this::addOrReplaceImage.isInitialized) {
                if (videoQuizData.inputImagesCount != null && videoQuizData.inputImagesCount == 1) {
                    addImages.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.baseline_photo_size_select_actual_black_24,
                        0,
                        R.drawable.baseline_change_circle_black_18,
                        0
                    )
                    addImages.setText(addOrReplaceImage.replaceImage)
                    return
                }
                addImages.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.baseline_photo_size_select_actual_black_24,
                    0,
                    R.drawable.baseline_change_circle_black_18,
                    0
                )
                // count fills the config template's placeholder; replaceImages must be non-null.
                val replaceImages = String.format(addOrReplaceImage.replaceImages!!, count)
                addImages.setText(replaceImages)
            } else {
                if (videoQuizData.inputImagesCount != null && videoQuizData.inputImagesCount == 1) {
                    addImages.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.baseline_photo_size_select_actual_black_24,
                        0,
                        R.drawable.baseline_change_circle_black_18,
                        0
                    )
                    addImages.setText(resources.getString(R.string.upload_one_photo))
                    return
                }
                addImages.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.baseline_photo_size_select_actual_black_24,
                    0,
                    R.drawable.baseline_change_circle_black_18,
                    0
                )
                val replaceImages = String.format(getString(R.string.upload_no_photos), count)
                addImages.setText(replaceImages)
            }
        } else {
            initAddImagesTextView()
        }
    }

    /**
     * Both the clear button and the strip start hidden; the add button always opens the
     * multi-image picker.
     */
    private fun initView(view: View) {
        addImages = view.findViewById(R.id.addImages)
        clearImages = view.findViewById(R.id.clearImages)
        mImagesListRecyclerView = view.findViewById(R.id.list_selected_images)

        clearImages.visibility = View.GONE
        mImagesListRecyclerView?.visibility = View.GONE
        addImages.setOnClickListener {
            AppController.getInstance().putEvent(FirebaseEvents.create_video_replace_images_button_clicks.name)
            selectMultipleImagesFromGallery()
        }
        clearImages.setOnClickListener {
            AppController.getInstance().putEvent(FirebaseEvents.create_video_remove_images_button_clicks.name)
            it.visibility = View.GONE

            // The host gets the current previews before any list is cleared.
            imagePickerListener.onClearImageTextView(imagesAdapter.imagesInAePreview)
            imageList.clear()
            mViewModel.selectedImages?.clear()
            // Saves the now-empty imageList under aiTypeTag, so the next restore finds nothing.
            saveImagesLocal(imageList)

            // The database clear and the adapter reset run only when the adapter holds both lists
            // with entries.
            if (imagesAdapter.images.isNullOrEmpty().not() &&
                imagesAdapter.imagesInAePreview.isNullOrEmpty().not()
            )
                // The database clear runs on IO through emptyImagesDb; the view steps after it
                // resume on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    emptyImagesDb()
                    imagesAdapter.remove(Utils.NA)
                    mViewModel.selectedImages  = imagesAdapter.images
                    imagesAdapter.clearImages()
                    initAddImagesTextView()
                    initClearImagesTextView()
                    mImagesListRecyclerView?.visibility = View.GONE
                }
            
        }
    }

    var itemPosition = 0


    /**
     * Handles only the crop screen. The first call switches the loader to its AI look. req is kept
     * in requestCode for performAiLogics. With result code 2000 and an existing file at the
     * "fileUri" extra, imageList becomes that one path. The path then goes to resetImage (slot
     * edit), to the multi-image AI request (one-image multi pick) or to the single-image AI
     * request.
     */
    override fun onActivityResult(req: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("TAG", "$resultCode onActivityResult: $requestCode")
        if(!isInit) {
            isInit = true
            initAlertDialog()
        }
        isStopForAI = false
        this.requestCode = req

        Log.d("status", "onActivityResult : $requestCode")

        if (this.requestCode == CROP_IMAGE_REQUEST_CODE) {

            Log.d("status", "fileUri : CROP_IMAGE_REQUEST_CODE")

            when (resultCode) {

                2000 -> {

                    if (data != null) {
                        // The "fileUri" extra must be present when the result code is 2000, or the
                        // !! throws.
                        if(File(data.getStringExtra("fileUri")!!).exists()) {
                            fileUri = data.getStringExtra("fileUri")!!
                            aiFileUri = data.getStringExtra("fileUri")!!
                            imageList = ArrayList()
                            imageList.add(aiFileUri)

                            if (isAddedFile) {
                                isAddedFile = false
                                resetImage(aiFileUri)
                                imagePickerListener.onResetPreview()
                            } else if (isFromMultiSelections) {
                                handaleMultipleImageForAI()
                            } else {
                                handleSingleImageForAI(fileUri)
                                Log.d("status", "fileUri : $fileUri , ai url : ${getAIFilter("transparent")?.aiFeatureApiUrl}")
                            }
                        }
                    }

                }

            }
        }
    }

    /**
     * Returns the first entry of videoQuizData.aiDetailsItems, whose aiFeatureApiUrl both AI
     * requests use; the list must be non-null and non-empty.
     */
    private fun getAIFilter(type: String): AiFeatureItems? {
        return videoQuizData.aiDetailsItems!![0]
    }

    /**
     * Sends the path to the view model and shows the loader; the answer arrives through the
     * observer in onCreateView.
     */
    fun handleSingleImageForAI(item: String) {
        Log.d("status", " remove api called for ${imageList.size} ,url: ${getAIFilter("transparent")?.aiFeatureApiUrl}")
        mViewModel.removeSingleImageBg(getAIFilter("transparent")?.aiFeatureApiUrl, item)
        progressDialog.show()
    }


    /**
     * Sends the whole current imageList; the answer's urls are later written back over these same
     * paths by downloadImages.
     */
    fun handaleMultipleImageForAI() {
        progressDialog.show()
        Log.d("status", " remove api called for ${imageList.size} ,url: ${getAIFilter("transparent")?.aiFeatureApiUrl}")
        mViewModel.removeMultipleImageBg(getAIFilter("transparent")?.aiFeatureApiUrl, imageList)
    }


    /**
     * Pushes each non-empty path to the host under its list index. Skipped entries still use up an
     * index, so ["a", "", "c"] sends image_0 and image_2.
     */
    private fun showImagesInAeView(images: List<String>) {
        if(images.isNotEmpty()) {

            for ((index, i) in images.withIndex()) {
                if(!i.equals(null) && i != ""){
                    Utils.log("SHOWiMAGESINaEVIEW")
                    imagePickerListener.onUpdateAEassetImage(
                        "$IMAGE_KEY_PREFIX$index",
                        i,
                        videoQuizData.videoWidth!!,
                        videoQuizData.videoHeight!!,
                        false
                    )
                }
            }

        } else {
            Utils.log("images is empty.")
        }
    }

    // Repeats the existing images in order until the list holds inputImagesCount entries.
    private fun fillRequiredCount(index: Int, images: MutableList<String>) {
        Log.d("status", "images.size ${images.size} index : $index")
        // Example with inputImagesCount 4: [a, b] gains a at index 0 and b at index 1, giving [a,
        // b, a, b]. The call stops when the size reaches the count or runs past the end.
        if (videoQuizData.inputImagesCount != images.size && images.size > index) {
            images.add(images[index])
            fillRequiredCount(index + 1, images)
        }
    }

    lateinit var button: Button

    /**
     * Writes path into the remembered slot and pushes it to the host with uploadBlankImage false.
     * Unlike resetImage, it does not save to TinyDB.
     */
    fun replaceImage(path: String){
        Toast.makeText(context, "HI", Toast.LENGTH_SHORT).show()
        if(path.isNotEmpty() && path != ""){
            val img = ImagesInAePreview()
            img.uri = path
            img.key = "$IMAGE_KEY_PREFIX${imagesListListener.itemPosition}"
            imagesAdapter.replaceImage(img, imagesListListener.itemPosition)
            imagePickerListener.onUpdateAEassetImage("$IMAGE_KEY_PREFIX${imagesListListener.itemPosition}",
                path, videoQuizData.videoWidth!!, videoQuizData.videoHeight!!, false
            )

            toggleClearImageAndAddImagesButton(imagesAdapter.imagesCount())
        }
    }

    /**
     * With 0 images, both texts are reset and both controls hidden. With 1, singular texts are
     * used. With more, the add text uses inputImagesCount and the clear text uses the adapter's
     * count; for example, inputImagesCount 3 and 2 images give 3 and 2. The clear button shows
     * only when clearImageEnable is set.
     */
    private fun toggleClearImageAndAddImagesButton(imagesCount: Int) {
        if (imagesCount == 0) {
            Log.d("status", " add images called : ${imagesCount} " )
            initAddImagesTextView()
            initClearImagesTextView()
            clearImages.visibility = View.GONE
            mImagesListRecyclerView?.visibility = View.GONE
        } else if (imagesCount == 1) {
            val replaceImages = if (this::addOrReplaceImage.isInitialized){
                addOrReplaceImage.replaceImage!!
            } else  {
                resources.getString(R.string.upload_one_photo)
            }
            addImages.text = replaceImages
            if (mViewModel.clearImageEnable) {
                clearImages.visibility = View.VISIBLE
                clearImages.text = if (this::removeImagebyLang.isInitialized) {
                    removeImagebyLang.removeImage!!
                } else {
                    resources.getString(R.string.remove_one_photo)
                }
            } else {
                clearImages.visibility = View.GONE
                clearImages.text = resources.getString(R.string.remove_one_photo)
            }
        } else {
            val replaceImages = if (!this::addOrReplaceImage.isInitialized) {
                java.lang.String.format(
                    getString(R.string.upload_no_photos),
                    videoQuizData.inputImagesCount
                )
            } else {
                java.lang.String.format(
                    addOrReplaceImage.replaceImages!!,
                    videoQuizData.inputImagesCount
                )
            }
            addImages.text = replaceImages
            if (mViewModel.clearImageEnable) {
                clearImages.visibility = View.VISIBLE
                clearImages.text = if (this::removeImagebyLang.isInitialized) {
                    java.lang.String.format(removeImagebyLang.removeImages!!, imagesAdapter.imagesCount())
                } else {
                    java.lang.String.format(getString(R.string.remove_multiple_photo), imagesAdapter.imagesCount())
                }
            } else {
                clearImages.visibility = View.GONE
                clearImages.text =
                    java.lang.String.format(getString(R.string.remove_multiple_photo), imagesAdapter.images!!.size)
            }
        }
    }

    /**
     * Resets the clear button's icons and text; the text is singular when inputImagesCount is 1
     * and otherwise formatted with that count.
     */
    private fun initClearImagesTextView() {
        clearImages.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.baseline_hide_image_black_24,
            0,
            R.drawable.baseline_delete_black_24,
            0
        )
        clearImages.text = if (videoQuizData.inputImagesCount == 1) {
            if (this::removeImagebyLang.isInitialized){
                removeImagebyLang.removeImage
            } else {
                resources.getString(R.string.remove_one_photo)
            }
        } else {
            if (this::removeImagebyLang.isInitialized){
                java.lang.String.format(
                    removeImagebyLang.removeImages!!,
                    videoQuizData.inputImagesCount
                )
            } else {
                java.lang.String.format(
                    getString(R.string.remove_multiple_photo),
                    videoQuizData.inputImagesCount
                )
            }
        }
    }

    /**
     * Uses the add icon, where initAddOrReplaceImages uses the change icon; config texts are used
     * when present, otherwise string resources.
     */
    private fun initAddImagesTextView() {
        addImages.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.baseline_photo_size_select_actual_black_24,
            0,
            R.drawable.baseline_add_circle_black_24,
            0
        )
        addImages.text = if (videoQuizData.inputImagesCount == 1) {
            if (!this::addOrReplaceImage.isInitialized){
                resources.getString(R.string.upload_one_photo)
            } else {
                addOrReplaceImage.addImage!!
            }
        } else {
            if (!this::addOrReplaceImage.isInitialized){
                java.lang.String.format(
                    getString(R.string.upload_no_photos),
                    videoQuizData.inputImagesCount
                )
            } else {
                java.lang.String.format(
                    addOrReplaceImage.addImages!!,
                    videoQuizData.inputImagesCount
                )
            }
        }
    }

    /**
     * Numbers keys from 0 in list order: [p, q] gives image_0 for p and image_1 for q, matching
     * the keys the host receives.
     */
    private fun formatImagesInAePreview(images: List<String>): List<ImagesInAePreview> {
        var i = 0
        val imgs = mutableListOf<ImagesInAePreview>()
        for (a in images) {
            val img = ImagesInAePreview()
            img.key = "$IMAGE_KEY_PREFIX${i++}"
            img.uri = a
            imgs.add(img)
        }
        return imgs.toList()
    }

    /**
     * Shared by every place that builds a slot key, so adapter keys and host keys stay the same.
     */
    val IMAGE_KEY_PREFIX = "image_"

    /**
     * Allows up to four images in portrait, and the result goes to pickerLauncher1.
     */
    private fun selectMultipleImagesFromGallery() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true) // boolean for showing item count
            .showSingleMediaType(true) // Only show select media type i.e image/video; Dont combine images and videos
            .maxSelectable(4)
            .theme(R.style.MatisseCustomTheme)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .imageEngine(GlideEngine())
            .showPreview(false)
            .forResult(pickerLauncher1)
    }


    /**
     * Allows a single image, and the result goes to pickerLauncher and then to the crop screen.
     */
    private fun openGallery() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true) // boolean for showing item count
            .showSingleMediaType(true) // Only show select media type i.e image/video; Dont combine images and videos
            .theme(R.style.MatisseCustomTheme)
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .imageEngine(GlideEngine())
            .showPreview(false)
            .forResult(pickerLauncher)
    }

    /**
     * The app-specific external "images" folder, created if missing; getExternalFilesDir can
     * return null, for example when shared storage is unavailable, and the !! then throws.
     */
    fun getExternalImagePath(): File {
        val path =
            requireContext().getExternalFilesDir("images")!!
        if (!path.exists()) {
            path.mkdirs()
        }
        return path
    }

}
