/*
 * Lets the user pick, crop, reorder, replace and delete the images that fill a video template's
 * image slots, and keeps an ImagesAdapter, the view model's selectedImages, a local image store
 * and the host's ImagePickerListener in step. Gallery picks arrive through two Matisse launchers
 * registered at construction: a multi-select one capped at the template's input image count, and a
 * single-select one that replaces one slot. Single images go through CropImageActivity, and the
 * result comes back in onActivityResult. onCreateView needs the remote config that onAttach reads,
 * and it calls initRemConfig, initView and setRecycleViews in that order because the list setup
 * uses both the views and the label options. Most changes end by relabeling the add and clear
 * buttons through toggleClearImageAndAddImagesButton and by sending slot keys of the form
 * "image_<index>" and paths to the listener.
 */
package app.com.brochill.ui.fragments.images.photoediting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.activity.CropImageActivity
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.adapter.ImagesInAePreview
import app.com.brochill.ui.listeners.ImagesListListener
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.FileUtilities
import app.com.brochill.util.ItemMoveCallback
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The primary no-argument constructor leaves the three lateinit properties below unset, so they
 * are only usable when the fragment is built through the secondary constructor.
 */
class ImagePickerFragment() : Fragment() {
    lateinit var mViewModel: CreateVideoViewModel
    lateinit var imagePickerListener: ImagePickerListener
    lateinit var videoQuizData: Data

    constructor(mViewModel: CreateVideoViewModel, imagePickerListener: ImagePickerListener, videoQuizData: Data) : this() {
        this.mViewModel = mViewModel
        this.imagePickerListener = imagePickerListener
        this.videoQuizData = videoQuizData
    }


    /**
     * The fields below are filled by initView; the launcher callbacks and most label methods
     * dereference them, so they must not run before onCreateView.
     */
    private lateinit var addImages: TextView
    private lateinit var clearImages: TextView
    private var mImagesListRecyclerView: RecyclerView? = null
    /**
     * Per-language label sets chosen in initRemConfig; when one is null, the label code falls back
     * to string resources.
     */
    private var addOrReplaceImage: AddOrReplaceImages? = null
    private var removeImagebyLang: RemoveImagePojo? = null
    lateinit var imagesAdapter: ImagesAdapter
    private var aeAsset: AEAsset? = null
    /**
     * Holds the path most recently returned by the crop screen in onActivityResult.
     */
    var fileUri = ""
    var aiFileUri = ""
    val IMAGE_KEY_PREFIX = "image_"
    private var createVideoAssetsResponse: CreateVideoAssetsResponse? = null
    /**
     * Guards deleteImage so that a second delete is ignored until the current database delete has
     * finished.
     */
    var removeSuccessfully = true
    var itemPosition = 0
    var multiPickerLauncher: ActivityResultLauncher<Intent>
    var pickerLauncher: ActivityResultLauncher<Intent>

    /**
     * The launchers are registered in the initializer because AndroidX only accepts
     * registerForActivityResult before the fragment is created.
     */
    init {
        multiPickerLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {

                // A cancelled pick returns a code other than RESULT_OK, and the callback then does
                // nothing.
                if (it.resultCode == Activity.RESULT_OK) {
                    val data = it.data
                    if (data == null) {
                        Log.d("TAG", ": data is null ")
                    } else {
                        mImagesListRecyclerView!!.visibility = View.VISIBLE
                        // imageList is rebuilt from scratch on each multi-pick, so earlier picks
                        // are not kept here.
                        imageList.clear()
                        for (i in 0 until Matisse.obtainResult(data).size) {
                            val realPath =
                                FileUtilities.getRealPath(
                                    context,
                                    Matisse.obtainResult(data)[i] as Uri
                                )
                            // Each picked file is copied into the app's external images folder
                            // under its own file name, overwriting any file of that name, and the
                            // list keeps the copy's path. Example: picks /a/x.jpg and /b/x.jpg
                            // both land at images/x.jpg, so the list gets that path twice.
                            if (File(realPath).exists()) {
                                val dest = File(getExternalImagePath(), File(realPath).name)
                                File(realPath).copyTo(dest, true)
                                imageList.add(dest.absolutePath)
                            }
                        }
                        Log.d("status", " imageList.size " + imageList.size)
                        // One image is routed through the crop screen, with isFromMultiSelections
                        // set so onActivityResult sends the crop to applyMultipleImages. Two or
                        // more skip cropping and are applied directly.
                        if (imageList.size > 0) {
                            if (imageList.size == 1) {
                                isFromMultiSelections = true
                                startImageCropActivity(imageList[0])
                            } else {
                                Log.d("status", " applyMultipleImages for normal video")
                                applyMultipleImages(imageList)
                            }
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "selected Images not exist",
                                Toast.LENGTH_LONG
                            ).show()
                        }


                    }
                }
            }
        pickerLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                // Cleared first so that a crop started from this single pick is treated as a
                // replacement of one slot.
                isFromMultiSelections = false
                if (it.resultCode == Activity.RESULT_OK) {
                    val data = it.data
                    if (data == null) {
                        Log.d("TAG", ": data is null ")
                    } else {
                        val realPath =
                            FileUtilities.getRealPath(
                                context,
                                Matisse.obtainResult(data)[0] as Uri
                            )
                        // The file is copied into the images folder, but the crop screen is given
                        // the original realPath.
                        if (File(realPath).exists()) {
                            val dest = File(getExternalImagePath(), File(realPath).name)
                            File(realPath).copyTo(dest, true)

                            val intent = Intent(context, CropImageActivity::class.java)
                            intent.putExtra("uri", realPath)
                            startActivityForResult(
                                intent, CROP_IMAGE_REQUEST_CODE_FROM_IMAGE_PICKER
                            )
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


    val link =
        "https://static.vecteezy.com/packs/media/components/global/search-explore-nav/img/vectors/term-bg-1-666de2d941529c25aa511dc18d727160.jpg"

    /**
     * CROP_IMAGE_REQUEST_CODE_FROM_IMAGE_PICKER is used for both crop launches and is the only
     * request code onActivityResult handles.
     */
    companion object {

        val CROP_IMAGE_REQUEST_CODE_FROM_IMAGE_PICKER = 110

    }

    /**
     * The remote config is read on attach so that initRemConfig in onCreateView can use it. A
     * fragment the system recreates has no view model, listener or video, so it removes itself.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::mViewModel.isInitialized) parentFragmentManager.beginTransaction().remove(this).commit()
        createVideoAssetsResponse =
            Utils.getCreateVideoAssetsFromRemConfig()
    }

    /**
     * Suspends the caller until the view model's delete has run on the IO dispatcher, so code
     * after the call in the same coroutine sees the delete done.
     */
    suspend fun deleteImageFromDb(url: String) {
        withContext(Dispatchers.IO) {
            mViewModel.deleteImageFromDb(url)
        }
    }

    /**
     * Crop results come back through the deprecated startActivityForResult path and are routed in
     * onActivityResult.
     */
    private fun startImageCropActivity(path: String) {

        val intent = Intent(context, CropImageActivity::class.java)
        intent.putExtra("uri", path)
        startActivityForResult(
            intent, CROP_IMAGE_REQUEST_CODE_FROM_IMAGE_PICKER
        )

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_image_picker, container, false)

        // Must run before setRecycleViews and the label methods, because they read
        // removeImagebyLang, addOrReplaceImage and mViewModel.clearImageEnable.
        initRemConfig()

        initView(view)
        setRecycleViews()
        // Called once more after setRecycleViews, so the labels match whatever the adapter holds
        // at this point.
        toggleClearImageAndAddImagesButton(imagesAdapter.imagesCount())

        return view
    }


    /**
     * The callbacks below are handed to ImagesAdapter. Inside this object, itemPosition resolves
     * to the listener's own property rather than the fragment's, and replaceImage later reads that
     * property.
     */
    private val imagesListListener = object : ImagesListListener() {
        // Fires after a drag reorder. The host gets the new order, then the template JSON paths
        // together with the uris, so empty slots stay null at their positions.
        override fun imagesRearranged(images: List<ImagesInAePreview>) {
            AppController.getInstance()
                .putEvent(FirebaseEvents.create_video_image_swipe_actions.name)
            imagePickerListener.onListChanged(images)
            val uris = formatImagesInAePreviewToString(images)
            imagePickerListener.onLoadNewImagesIntoAeJson(
                aeAsset?.json1Path,
                aeAsset?.json2Path,
                uris
            )
        }

        // Stores the tapped slot so that replaceImage can write the cropped result back to the
        // same position and key.
        override fun pickImage(position: Int) {

            itemPosition = position
            imagePickerListener.onItemChanged(position)

            openGallery()
        }

        // Sets the fragment's flag explicitly so that the crop result is applied as a single-slot
        // replacement.
        override fun editImage(position: Int, path: ImagesInAePreview) {

            this@ImagePickerFragment.isFromMultiSelections = false
            itemPosition = position
            imagePickerListener.onItemChanged(position)
            path.uri?.let { startImageCropActivity(it) }
        }

        // The adapter drops the item first, and the view model's list is then replaced by the
        // adapter's remaining paths. The labels are refreshed at once, without waiting for the
        // database delete.
        override fun deleteImage(position: Int, path: ImagesInAePreview) {
            // Only one delete runs at a time; the flag is released once the db delete finishes.
            if (removeSuccessfully) {
                removeSuccessfully = false
                imagesAdapter.remove(position)
                mViewModel.selectedImages?.clear()
                mViewModel.selectedImages = imagesAdapter.getImages()
                imagePickerListener.onDeleteImage(path)

                CoroutineScope(Dispatchers.Main).launch {
                    path.uri?.let { deleteImageFromDb(it) }
                    removeSuccessfully = true
                }
                toggleClearImageAndAddImagesButton(imagesAdapter.imagesCount())
            }
        }
    }

    /**
     * Keeps one entry per preview, with null for a null or empty uri, so indexes still match slot
     * positions. Example: uris "a", "" and "c" give a, null, c.
     */
    private fun formatImagesInAePreviewToString(list: List<ImagesInAePreview>): List<String?> {

        val listOfStrings: ArrayList<String?> = ArrayList()
        list.forEach {
            val uri = it.uri
            if (uri.isNullOrEmpty()) {
                listOfStrings.add(null)
            } else {

                listOfStrings.add(uri)
            }
        }

        return listOfStrings.toList()
    }

    /**
     * Picks the first byLangs entry whose lang matches, ignoring case: "english" when
     * isOnlyEnglish is set, otherwise the selected language name. clearImageEnable is only ever
     * set to true here, never reset.
     */
    private fun initRemConfig() {
        val isEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
        createVideoAssetsResponse?.let {
            it.removeImageOption?.byLangs?.filter {
                it.lang.equals(
                    if (isEnglish) "english" else AppPreferences.getInstance()
                        .getSelectedLanguageName(),
                    true
                )
            }.also {
                if (!it.isNullOrEmpty()) {
                    removeImagebyLang = it[0]
                }
            }


            // Throws when the config has no removeImageOption or its enable flag is null.
            if (it.removeImageOption?.enable!!) {
                mViewModel.clearImageEnable = true
            }
            it.addOrReplaceImageOption?.byLangs?.filter {
                it.lang.equals(
                    if (isEnglish) "english" else AppPreferences.getInstance()
                        .getSelectedLanguageName(),
                    true
                )
            }.also {
                if (!it.isNullOrEmpty()) {
                    addOrReplaceImage = it[0]

                }
            }


        }
    }


    var tempString =
        "{\"status\":\"success\",\"data\":{\"video_urls\":[{\"video_id\":\"ckvs8rfi40001h7s6zx1klts7\",\"video_url\":\"https:\\/\\/dev-files.example\\/videos\\/2021\\/11\\/09\\/20\\/h4Wwbge8D.mp4\"}],\"no_wmark_video_urls\":[{\"no_wmark_video_id\":\"ckvj4d8po0001ats6k5fw91ig\",\"no_wmark_video_url\":\"https:\\/\\/dev-files.example\\/videos\\/2021\\/11\\/03\\/11\\/X4QTibLlU.mp4\"}],\"quiz_title\":\"AI Video\",\"quiz_type\":\"video\",\"quiz_description\":\"Background Removal needs clear images for better results.\",\"video_width\":\"540\",\"video_height\":\"800\",\"quiz_id\":\"ckvj3os9e000gd7s605pp3prs\",\"template_content_assets\":[],\"input_images_count\":1,\"input_texts_count\":0,\"replace_ip_texts\":[\"\"],\"total_shares\":85,\"total_likes\":1,\"total_dislikes\":0,\"total_views\":1080,\"total_tries\":742,\"people_used\":0,\"dynamic_link\":\"https:\\/\\/links.example\\/r6CqTE5KbdhT38396\",\"total_comments\":2,\"json_url\":\"https:\\/\\/dev-files.example\\/json\\/2021\\/11\\/11\\/18\\/vtoDjeGdS.json\",\"video_mask_url\":\"https:\\/\\/dev-files.example\\/videos\\/2021\\/11\\/05\\/15\\/jxttcib4H.mp4\",\"repeat_result\":false,\"access_type\":\"customized\",\"last_update_at\":\"2021-11-11 18:21:57\",\"is_saved\":false,\"duration\":4,\"ai_features\":[{\"ai_feature_id\":\"ckvhlj54600018hs61ikxwl3k\",\"ai_feature_name\":\"bgr-v1\",\"ai_feature_type\":\"transparent\",\"ai_feature_api_url\":\"https:\\/\\/filters.example\\/bgremove\",\"ai_feature_min_app_version\":131,\"ai_feature_max_app_version\":140}],\"is_following\":0,\"studio_id\":\"ckl63g9g3000qi2s66o1u31x7\",\"studio_name\":\"sample studio\",\"is_verified\":1,\"studio_thumbnail_url\":\"https:\\/\\/dev-files.example\\/2021\\/05\\/01\\/12\\/8HkIZNwtM.png\",\"studio_total_followers\":3,\"are_comments_disabled\":false,\"replace_audio\":true,\"thumb_bs2_url\":\"https:\\/\\/dev-files.example\\/2021\\/11\\/03\\/11\\/yED7cOzZk.jpg\",\"no_wmark_mask_video_url\":\"https:\\/\\/dev-files.example\\/videos\\/2021\\/11\\/05\\/15\\/SpIsFIeup.mp4\",\"thumb_video_bs2_url\":\"https:\\/\\/dev-files.example\\/videos\\/2021\\/11\\/06\\/15\\/j3Q6jMmtu.mp4\",\"no_wmark_videos_exist\":true,\"sharable_platforms\":{\"whatsapp\":true,\"instagram\":true,\"facebook\":true,\"download\":true,\"others\":true}}}"


    /**
     * The adapter takes a horizontal layout, and ItemMoveCallback adds drag-to-reorder. Images
     * already in the view model are shown directly; otherwise the saved local files are loaded and
     * shown.
     */
    private fun setRecycleViews() {
        val linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        imagesAdapter = ImagesAdapter(imagesListListener, requireContext())
        mImagesListRecyclerView?.layoutManager = linearLayoutManager

        val callback: ItemTouchHelper.Callback = ItemMoveCallback(imagesAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mImagesListRecyclerView)

        // Requires selectedImages to be non-null; a non-empty list is reused as is, with no
        // database read.
        if (mViewModel.selectedImages!!.size > 0) {
            Utils.log(
                "imagesCount: ${imagesAdapter.imagesCount()} selectedImages count: ${mViewModel.selectedImages?.size}"
            )
            imagesAdapter.addImages(formatImagesInAePreview(mViewModel.selectedImages!!))
            mImagesListRecyclerView?.visibility = View.VISIBLE
            mImagesListRecyclerView?.adapter = imagesAdapter
            toggleClearImageAndAddImagesButton(imagesAdapter.imagesCount())


        } else {
            try {
                // The file lookup runs on the disk executor, and its result comes back through the
                // live event observed on the view lifecycle below.
                AppExecutors.getsInstance().diskIO().execute {
                    mViewModel.getLocalFiles(videoQuizData.inputImagesCount)
                }

                mViewModel.getmFilesLiveEvent()?.observe(viewLifecycleOwner, {

                    val imagesList: ArrayList<String> = ArrayList()
                    if (it.isNotEmpty()) {

                        it.forEach {
                            // Paths that contain "ai_" are left out of the slot list.
                            if (!it.contains("ai_"))
                                imagesList.add(it)
                        }
                    }

                    Utils.log(
                        "viewmodel listofsize: ${mViewModel.selectedImages?.size} List of images in db: ${imagesList.size} imagesCount:${imagesAdapter.imagesCount()}"
                    )


                    if (imagesList.size > 0 || imagesAdapter.imagesCount() > 0) {


                        // Throws when createVideoAssetsResponse or its remove option is null. That
                        // value comes from onAttach, so the remote config must have loaded.
                        if (createVideoAssetsResponse!!.removeImageOption?.enable!!)
                            clearImages.visibility = View.VISIBLE
                        else
                            clearImages.visibility = View.GONE
                    } else {
                        clearImages.visibility = View.GONE
                        mImagesListRecyclerView?.visibility = View.GONE
                    }
                    val list = ArrayList<String>()
                    list.addAll(imagesList)



                    // Passes the template's input image count, which becomes the number formatted
                    // into the multi-image replace label.
                    initAddOrReplaceImages(videoQuizData.inputImagesCount)
                    // Pads the loaded list to the template's slot count. The padded list is saved
                    // locally, becomes selectedImages and fills the adapter, and its paths are
                    // then pushed into the template JSON.
                    fillRequiredCount(0, list)
                    mViewModel.saveQuizVideoFiles(list)
                    mViewModel.selectedImages = list
                    imagesAdapter.addImages(formatImagesInAePreview(list))
                    mImagesListRecyclerView?.visibility = View.VISIBLE

                    mImagesListRecyclerView?.adapter = imagesAdapter
                    toggleClearImageAndAddImagesButton(imagesAdapter.imagesCount())

                    imagePickerListener.onLoadNewImagesIntoAeJson(
                        aeAsset?.json1Path,
                        aeAsset?.json2Path,
                        imagesAdapter.getImages()
                    )
                })


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Utils.log("ONACTIVITY CREATED SELECTEDiMAGES SIZE: ${mViewModel.selectedImages?.size}")
    }

    /**
     * Suspends until the view model has emptied the image store on the IO dispatcher.
     */
    suspend fun emptyImagesDb() {
        withContext(Dispatchers.IO) {
            mViewModel.emptyImagesDb()
        }
    }

    /**
     * Uses the change icon and a replace label when the adapter holds images, with remote text if
     * a language entry matched and string resources if not. With no images it falls back to the
     * plain add label.
     */
    private fun initAddOrReplaceImages(count: Int = 1) {

        if (imagesAdapter.imagesCount() != 0 && addOrReplaceImage != null) {
            addOrReplaceImage?.let {
                if (videoQuizData.inputImagesCount == 1) {
                    addImages.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.baseline_photo_size_select_actual_black_24,
                        0,
                        R.drawable.baseline_change_circle_black_18,
                        0
                    )
                    addImages.text = it.replaceImage
                } else {
                    addImages.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.baseline_photo_size_select_actual_black_24,
                        0,
                        R.drawable.baseline_change_circle_black_18,
                        0
                    )
                    // The remote replaceImages text is treated as a format string taking count.
                    // Example: "Replace %d photos" with count 3 gives "Replace 3 photos".
                    addImages.text = String.format(it.replaceImages!!, count)
                }
            }
        } else if (addOrReplaceImage == null && imagesAdapter.imagesCount() != 0) {
            if (videoQuizData.inputImagesCount == 1) {
                addImages.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.baseline_photo_size_select_actual_black_24,
                    0,
                    R.drawable.baseline_change_circle_black_18,
                    0
                )
                addImages.text = resources.getString(R.string.upload_one_photo)

            } else {
                addImages.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.baseline_photo_size_select_actual_black_24,
                    0,
                    R.drawable.baseline_change_circle_black_18,
                    0
                )
                addImages.text = String.format(getString(R.string.upload_no_photos), count)
            }

        } else {
            initAddImagesTextView()
        }
    }

    /**
     * Both the clear button and the list start hidden until images are present.
     */
    private fun initView(view: View) {
        addImages = view.findViewById(R.id.addImages)
        clearImages = view.findViewById(R.id.clearImages)
        mImagesListRecyclerView = view.findViewById(R.id.imagesListRecyclerView)
        clearImages.visibility = View.GONE
        mImagesListRecyclerView?.visibility = View.GONE
        addImages.setOnClickListener {
            AppController.getInstance()
                .putEvent(FirebaseEvents.create_video_replace_images_button_clicks.name)
            selectMultipleImagesFromGallery()


        }
        // The listener receives the current previews before anything is cleared.
        clearImages.setOnClickListener {
            AppController.getInstance()
                .putEvent(FirebaseEvents.create_video_remove_images_button_clicks.name)
            it.visibility = View.GONE
            imagePickerListener.onClearImageTextView(imagesAdapter.getImagesInAePreview())

            imageList.clear()

            mViewModel.selectedImages?.clear()

            // The adapter is only cleared after the database has been emptied. When the adapter
            // already holds nothing, only the in-memory lists are cleared and the button stays
            // hidden.
            if (imagesAdapter.getImages().isNotEmpty() && !imagesAdapter.getImagesInAePreview()
                    .isNullOrEmpty()
            ) {
                CoroutineScope(Dispatchers.Main).launch {
                    emptyImagesDb()
                    imagesAdapter.imagesInAePreview?.clear()
                    imagesAdapter.notifyDataSetChanged()
                    toggleClearImageAndAddImagesButton(imagesAdapter.imagesCount())
                }
            }
        }
    }

    /**
     * true routes the next crop result to applyMultipleImages, and false routes it to replaceImage
     * on the stored slot.
     */
    var isFromMultiSelections = false

    /**
     * Only crop results with result code 2000 and a non-null intent are handled. The "fileUri"
     * extra is read through a string template, so a missing extra becomes the text "null" and then
     * fails the exists check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("TAG", "$resultCode onActivityResult: $requestCode")
        if (requestCode == CROP_IMAGE_REQUEST_CODE_FROM_IMAGE_PICKER &&
            resultCode == 2000 && data != null
        ) {
            fileUri = "${data.getStringExtra("fileUri")}"
            // The flag is reset here so that a later edit or replace is not mistaken for a
            // multi-pick.
            if (isFromMultiSelections) {
                isFromMultiSelections = false
                imageList.clear()
                if (File(fileUri).exists()) {
                    imageList.add(fileUri)
                }
                applyMultipleImages(imageList)

            } else {
                if (File(fileUri).exists()) {
                    replaceImage(fileUri)
                }
            }


        }

    }

    /**
     * Saves the paths on the disk executor, so the write runs after this call returns.
     */
    private fun saveImagesLocal(imagesList: List<String>) {
        AppExecutors.getsInstance().diskIO().execute {

            mViewModel.saveQuizVideoFiles(imagesList)
        }
    }

    /**
     * Applies a fresh set of picks: fills the adapter, pads the list when fewer images were picked
     * than the template needs, pushes each path to its slot, and saves the adapter's paths
     * locally.
     */
    private fun applyMultipleImages(it: ArrayList<String>) {
        val imagesList: List<ImagesInAePreview> = formatImagesInAePreview(imageList)

        imagesAdapter.addImages(imagesList)
        clearImages.visibility = View.VISIBLE
        mImagesListRecyclerView?.visibility = View.VISIBLE
        imagesAdapter.addImages(imagesList)
        mViewModel.selectedImages = it
        Log.d("status", "applyMultipleImages called " + mViewModel.selectedImages?.size)

        // Throws when the template's input image count is null. Example: count 3 with 1 pick pads
        // [a] to [a, a, a] before adding it to the adapter.
        if (it.size < videoQuizData.inputImagesCount!!) {
            Log.d("status", "applyMultipleImages 1.")
            fillRequiredCount(0, it)
            imagesAdapter.addImages(formatImagesInAePreview(it))

        } else {
            Log.d("status", "applyMultipleImages 2.")
            imagesAdapter.addImages(formatImagesInAePreview(it))
        }

        if (mViewModel.selectedImages.isNullOrEmpty().not()) {
            if (mViewModel.selectedImages?.size!! > 0) {

                showImagesInAeView(it)
                Log.d("status", "applyMultipleImages 3.")
                // Same remote-config requirement as in setRecycleViews: a null response or enable
                // flag throws here.
                if (createVideoAssetsResponse!!.removeImageOption?.enable!!)
                    clearImages.visibility = View.VISIBLE
                else
                    clearImages.visibility = View.GONE
                mImagesListRecyclerView?.visibility = View.VISIBLE
                mImagesListRecyclerView?.adapter = imagesAdapter
                imagesAdapter.notifyDataSetChanged()
            }

        }
        saveImagesLocal(imagesAdapter.getImages())


        // Uses the padded list size, so padded slots count toward the labels.
        toggleClearImageAndAddImagesButton(it.size)
    }

    /**
     * Sends each non-empty path to the host under the key of its own index, so skipped blanks do
     * not shift later keys. Example: ["a", "", "c"] updates image_0 and image_2. The width and
     * height are parsed with toInt and throw if they are null or not integers.
     */
    private fun showImagesInAeView(imagesList: List<String>) {
        if (imagesList.isNotEmpty()) {
            for (i in imagesList.indices) {
                if (imagesList[i] != "") {
                    Utils.log("SHOWiMAGESINaEVIEW")
                    imagePickerListener.onUpdateAEassetImage(
                        key = IMAGE_KEY_PREFIX + i,
                        imagesList[i],
                        videoQuizData.videoWidth?.toInt()!!,
                        videoQuizData.videoHeight?.toInt()!!
                        , false
                    )

                }
            }
        } else {
            Utils.log("images is empty.")
        }

    }

    // Repeats images from the start of the list until it holds the template's input image count.
    private fun fillRequiredCount(index: Int, it: MutableList<String>) {
        Log.d("status", "images.size " + it.size + " index : " + index)
        if (videoQuizData.inputImagesCount != it.size && it.size > index) {
            it.add(it[index])
            fillRequiredCount(index + 1, it)
        }
    }

    /**
     * Writes the cropped path into the slot stored by pickImage or editImage: it replaces the
     * adapter item, updates the host's template asset under the same key, then refreshes the
     * labels and saves locally.
     */
    fun replaceImage(path: String) {
        if (path.isNotEmpty() && path != "") {
            val imageInAePreview = ImagesInAePreview()
            imageInAePreview.uri = path
            imageInAePreview.key = IMAGE_KEY_PREFIX + imagesListListener.itemPosition
            imagesAdapter.replaceImage(imageInAePreview, imagesListListener.itemPosition)
            imagePickerListener.onUpdateAEassetImage(
                IMAGE_KEY_PREFIX + imagesListListener.itemPosition,
                path,
                videoQuizData.videoWidth?.toInt()!!,
                videoQuizData.videoHeight?.toInt()!!
                , false
            )
            toggleClearImageAndAddImagesButton(imagesAdapter.imagesCount())
            saveImagesLocal(imagesAdapter.getImages())

        }
    }

    /**
     * size 0 resets both labels to their defaults and hides the clear button and the list. With 1
     * image, the single-image replace and remove texts are used; with more, the texts are
     * formatted with the template count and the adapter count.
     */
    private fun toggleClearImageAndAddImagesButton(size: Int) {

        if (size != 0) {
            if (size == 1) {
                if (addOrReplaceImage != null) {

                    addOrReplaceImage?.let {
                        addImages.text = it.replaceImage!!
                    }

                } else
                    addImages.text = resources.getString(R.string.upload_one_photo)

                if (mViewModel.clearImageEnable) {

                    clearImages.visibility = View.VISIBLE
                    // Throws when clearImageEnable is true but no remove label entry matched the
                    // language in initRemConfig.
                    clearImages.text = removeImagebyLang!!.removeImage!!
                } else {
                    clearImages.visibility = View.GONE
                    // The fallback text is still assigned, even though the button is hidden.
                    clearImages.text =
                        resources.getString(R.string.remove_one_photo)
                }
            } else {
                if (addOrReplaceImage != null) {

                    addOrReplaceImage?.let {
                        addImages.text = String.format(it.replaceImages!!, videoQuizData.inputImagesCount)
                    }

                } else
                    addImages.text = String.format(
                        getString(R.string.upload_no_photos),
                        videoQuizData.inputImagesCount
                    )
                if (mViewModel.clearImageEnable) {
                    clearImages.visibility = View.VISIBLE

                    clearImages.text = String.format(
                        removeImagebyLang!!.removeImages!!,
                        imagesAdapter.imagesCount()
                    )
                } else {
                    clearImages.visibility = View.GONE
                    clearImages.text = String.format(
                        getString(R.string.remove_multiple_photo),
                        imagesAdapter.getImages().size
                    )
                }
            }
        } else {
            Log.d("status", " add images called : $size ")
            initAddImagesTextView()
            initClearImagesTextView()
            clearImages.visibility = View.GONE
            mImagesListRecyclerView?.visibility = View.GONE
        }
    }

    /**
     * Resets the clear button's icons, then chooses the single or multi remove text from the
     * template's input image count, using the remote entry when one matched.
     */
    private fun initClearImagesTextView() {
        clearImages.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.baseline_hide_image_black_24,
            0,
            R.drawable.baseline_delete_black_24,
            0
        )
        if (videoQuizData.inputImagesCount == 1) {
            clearImages.text =
                if (removeImagebyLang != null) {

                    removeImagebyLang?.removeImage
                } else
                    resources.getString(R.string.remove_one_photo)

        } else {
            clearImages.text =
                if (removeImagebyLang != null) {
                    String.format(
                        removeImagebyLang!!.removeImages!!,

                        videoQuizData.inputImagesCount
                    )
                } else {
                    String.format(
                        getString(R.string.remove_multiple_photo),
                        videoQuizData.inputImagesCount
                    )
                }
        }
    }

    /**
     * Resets the add button to the add icon. The text is the remote addImage or addImages string
     * when a language entry matched, formatted with the template count in the multi case, and
     * string resources otherwise.
     */
    private fun initAddImagesTextView() {
        addImages.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.baseline_photo_size_select_actual_black_24,
            0,
            R.drawable.baseline_add_circle_black_24,
            0
        )

        if (videoQuizData.inputImagesCount == 1) {
            addImages.text =
                if (addOrReplaceImage != null) {

                    addOrReplaceImage!!.addImage!!
                } else
                    resources.getString(R.string.upload_one_photo)
        } else {
            addImages.text =
                if (addOrReplaceImage != null) {
                    String.format(addOrReplaceImage!!.addImages!!, videoQuizData.inputImagesCount)
                } else {
                    String.format(
                        getString(R.string.upload_no_photos),
                        videoQuizData.inputImagesCount
                    )
                }
        }
    }

    /**
     * Assigns each path the key of its list position. Example: ["x", "y"] gives image_0 -> x and
     * image_1 -> y. Duplicate paths from padding still get distinct keys.
     */
    private fun formatImagesInAePreview(images: MutableList<String>): List<ImagesInAePreview> {

        val imagesList: ArrayList<ImagesInAePreview> = ArrayList()

        images.forEachIndexed { index, it ->
            val imagesInAePreview = ImagesInAePreview()
            imagesInAePreview.key = IMAGE_KEY_PREFIX + index
            imagesInAePreview.uri = it
            imagesList.add(imagesInAePreview)
        }

        return imagesList.toList()
    }


    /**
     * Working list of picked paths, shared by the multi-pick callback, onActivityResult and
     * applyMultipleImages, and emptied by the clear button.
     */
    var imageList: ArrayList<String> = ArrayList()

    /**
     * Returns the app-specific external "images" folder and creates it if missing. The non-null
     * assertion throws when getExternalFilesDir returns null, which it does when external storage
     * is unavailable.
     */
    fun getExternalImagePath(): File {
        val path = File(requireContext().getExternalFilesDir("images")!!.absolutePath)
        if (!path.exists()) {
            path.mkdirs()
        }
        return path
    }

    /**
     * Caps the selection at the template's input image count, which must not be null. Results go
     * to multiPickerLauncher.
     */
    private fun selectMultipleImagesFromGallery() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .showSingleMediaType(true)
            .maxSelectable(videoQuizData.inputImagesCount!!)
            .theme(R.style.MatisseCustomTheme)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .imageEngine(GlideEngine())
            .showPreview(false)

            .forResult(multiPickerLauncher)
    }

    /**
     * Single-image pick for replacing one slot; the result goes to pickerLauncher.
     */
    private fun openGallery() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .showSingleMediaType(true)
            .theme(R.style.MatisseCustomTheme)
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .imageEngine(GlideEngine())
            .showPreview(false)
            .forResult(pickerLauncher)
    }

    /**
     * Implemented by the host. Keys passed to it follow the "image_<index>" slot scheme, and the
     * paths passed are the local copies or crop results.
     */
    interface ImagePickerListener {
        fun onUpdateAEassetImage(
            key: String,
            uri: String,
            width: Int,
            height: Int,
            uploadBlankImage: Boolean
        )

        fun onListChanged(images: List<ImagesInAePreview>)
        fun onLoadNewImagesIntoAeJson(
            json1Path: String?,
            json2Path: String?,
            images: List<String?>
        )

        fun onDeleteImage(path: ImagesInAePreview)

        fun onItemChanged(position: Int)

        fun onClearImageTextView(images: List<ImagesInAePreview?>)


    }
}
