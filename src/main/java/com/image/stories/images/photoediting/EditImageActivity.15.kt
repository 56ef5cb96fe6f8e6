package com.image.stories.images.photoediting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.bg_remove.AiFeatureNew
import com.image.stories.images.bg_remove.SingleImageDetailsNew
import com.image.stories.images.dialogBox.DownloadDialog
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.permissionimages.PermissionHandleImages
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.image.stories.images.viewmodel.CreateVideoViewModel
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions

class EditImageActivity : BaseActivity(), OnPhotoEditorListener,
    View.OnClickListener, PropertiesBSFragment.Properties, EmojiBSFragment.EmojiListener,
    EditingToolsAdapter.OnItemSelected, StickerAdapter.StickerListener,
    OnUserEarnedRewardListener, EasyPermissions.PermissionCallbacks,
    ImageHomeAdapterNew.SavedListener, ImagesListener,
    ImageHomeAdapterNew.ReportListener, OnDragListener, MultiTouchListener.HandleViewPager{

    private var adapter: ImageHomeAdapterNew? = null
    private var share_layout: LinearLayout? = null
    var isResized: Boolean = false
    private var targetImageModel: ImagesModel? = null
    private var progressDialog: AlertDialog? = null
    private var imageItem: ImagesModel? = null
    private var noMoreData =false
    private var extraBundle: Bundle?=null
    private var createVideoViewModel: CreateVideoViewModel? = null
    private var imagesModel: SingleImageDetailsNew? = null
    private lateinit var categoryAdapter: CategoriesAdapter
    private var pageNo = 0
    var path: String? = null
    private var currentItem:Int?=null
    open val changedItemPos:MutableList<Int> = mutableListOf()
    open val studioFollowChange:MutableList<String> = mutableListOf()
    var imageListener: PhotoEditor.ImageListener? = null
        private set


    private fun loadImageInfoFrame() {
        // Only the file's presence is checked here, so a path that exists but holds no image is
        // still passed on.
        if (File(path!!).exists()) {
            Log.e("status", " isAIimage : " + isAIimage())
            if (isAIimage()) {
                if (path != null && File(path!!).exists()) {


                    // AI images go through background removal using the first AI feature's
                    // endpoint; any further entries in ai_features are never used.
                    createVideoViewModel!!.removeSingleImageBg(
                        imagesModel!!.data.ai_features[0].ai_feature_api_url,
                        path
                    )
                } else {
                    Toast.makeText(this, "Image not selected", Toast.LENGTH_LONG).show()
                }
            } else { //normal image

                applyImage(path);

            }
        } else {
            Toast.makeText(this, "Please Select Another image", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * True only when imagesModel, its data and ai_features are all non-null and the list has at
     * least one entry.
     */
    private fun isAIimage(): Boolean {
        val aiImage = if (imagesModel != null && imagesModel!!.data != null && imagesModel!!.data.ai_features != null
            && imagesModel!!.data.ai_features.size > 0
        ) {
            true
        } else {
            false
        }
        Log.d("status"," isAI : "+aiImage)
        return aiImage
    }


    private var listenerDialog: DownloadDialog.DialogCreateListener?=null
    private fun saveImage() {
        // Without storage permission this returns without any message to the user.
        if (!PermissionHandleImages.storagePermissionAvailable(this)) {
            return
        }
        downloadDialog(getShareMessagebyLang(null,adapter?.getItem(viewPager2.currentItem) as ImagesModel))
        MainScope().launch(Dispatchers.IO) {
            Log.e("EditImageActivity", "thread is running")

            val createdPath = File(
                Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images"
            )
            // A millisecond timestamp in the name gives each save its own file unless two saves
            // start within the same millisecond.
            val imageId = "BroChill_Images" + System.currentTimeMillis() + ".png"
            val file = File(createdPath.toString() + "/" + imageId)
            try {
                // createNewFile does not create missing parent folders, so if the download folder
                // is absent it throws IOException and the catch below runs.
                file.createNewFile()
                // The file is created on the IO dispatcher, but saveImageToFile runs on Main.
                withContext(Dispatchers.Main) {
                    saveImageToFile(file)
                }
            } catch (e: IOException) {
                // Makes the share layout clickable again, so the user can retry after a failure.
                share_layout?.isClickable = true
                share_layout?.isFocusable = true
                e.printStackTrace()
                hideLoading()
                showSnackbar(e.message!!)
                Log.d("status", " image saving error  :  "+e.message)
            }
        }
    }

    open fun addNextChangeFollow(id:String){
        // Keeps the list free of duplicate studio ids.
        if (!studioFollowChange.contains(id)){
            studioFollowChange.add(id)
        }
    }

    open fun addNextItem(item:ImagesModel){
        var pos = adapter?.getIndexOfImage(item)
        // Null or -1 means the item is not in the adapter, so nothing is recorded. Each position
        // is stored at most once.
        if (pos != null && pos > -1 && !changedItemPos.contains(pos)){
            changedItemPos.add(pos)
        }
    }


    fun updateDataSet(page:Int){
        if (checkFrom()){

            if (adapter!=null){
                adapter?.setEditImageAndMakeFocus(currentItem!!)
            }
        }
        this.adapter?.notifyChangesOfList()


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 124 is the request code passed to launchEditTextWithCrop below, so this handles the
        // return from that screen.
        if (requestCode == 124 ) {

            updateDataSet(data?.getIntExtra("page",1)!!)
        }
        // An image was picked. It takes the same route as loadImageInfoFrame: AI images get
        // background removal, others are applied directly.
        if (requestCode == 2000) {
            try {
                path = data!!.getStringExtra("fileUri")
                if (File(path!!).exists()) {
                    if (isAIimage()) {
                        if (path != null && File(path!!).exists()) {

                            createVideoViewModel!!.removeSingleImageBg(
                                (imagesModel!!.data.ai_features[0] as AiFeatureNew).ai_feature_api_url,
                                path
                            )

                        } else {
                            Toast.makeText(this, "Image not selected", Toast.LENGTH_LONG).show()
                        }
                    } else { //normal image

                        applyImage(path!!);

                    }
                } else {
                    Toast.makeText(this, "Please Select Another image", Toast.LENGTH_SHORT).show()
                }
            }
            catch (e:Exception){
                Log.e("status"," error : "+e.message)
            }
        }
        if (requestCode == 3000) {
            try {
                val newUri = data!!.getStringExtra("fileUri")
                // Clears the highlight on the previously targeted item before leaving this screen.
                if (currentItem != null && currentItem!! > -1){
                    targetImageModel?.setTargetEditImage(false)
                    adapter?.notifyItemChanged(currentItem!!)
                }
                // Hands the current list to the shared holder so the next screen can reuse it.
                SearchActivityCenterlizeClass.initImagePageForEditImage()
                adapter?.dataSet?.let {
                    SearchActivityCenterlizeClass.setImageAdapterDataListForEditImage(
                        it
                    )
                }

                var bundle = extraBundle
                // If no extras came in, a fresh Bundle is used so targetCollection can still be
                // passed on.
                if (bundle==null){
                    bundle = Bundle()
                }

                bundle?.putString(
                    "targetCollection",
                    categoryAdapter.listOfSelectedCategories[categoryAdapter.selectedIndex].edge_category_id
                )
                // A single image uses its own id and URL. Otherwise the entry at currentItem in
                // listOfImages is used, and that needs currentItem to be set.
                if (imageItem?.image_url!=null) {
                    Values.interfaceForParent!!.launchEditTextWithCrop(
                        this,
                        imageItem?.edge_image_id!!,
                        imageItem?.image_url!!, newUri, pageNo,noMoreData,  bundle,124
                    )
                }else{
                    Values.interfaceForParent!!.launchEditTextWithCrop(
                        this,
                        imageItem?.listOfImages!![currentItem!!]?.edge_image_id!!,
                        imageItem?.listOfImages!![currentItem!!]?.image_url!!, newUri, pageNo,noMoreData,  bundle,124
                    )
                }
                // This screen closes with RESULT_OK once the crop editor is launched.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if (requestCode == 100 && resultCode == 101){
            var isFollowed = data?.getBooleanExtra("isFollow",false)!!
            var studioId = data?.getStringExtra("studioId")


            // The new follow state goes to the change list, the adapter and the shared studio map,
            // so all three stay in step.
            studioId?.let {
                addNextChangeFollow(studioId)
                adapter?.updateFollow(
                    isFollowed,studioId
                )
                SearchActivityCenterlizeClass.listOfStudio[it] = isFollowed

            }
        }
    }


    fun saveBitmap(bitmap: Bitmap,imageFile:File) {
        try {

            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }

            val out: FileOutputStream = FileOutputStream(imageFile)
            // Quality 100 has no effect, because PNG is lossless and ignores the quality value.
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                100, out
            )
            out.close()
            Log.d("status","Image Saved! at "+imageFile.absolutePath)
        } catch (e: java.lang.Exception) {
            Log.d("status","Error while saving image!")
            // Failure is reported only through the download dialog. The caller gets no return
            // value.
            listenerDialog?.updateProgress(DownloadDialog.DOWNLOAD.FAILED)
            e.printStackTrace()
        }
    }


    /**
     * Returns the absolute path of the saved file, or null if writing failed.
     */
    fun saveBitmapForNormalImage(bitmap: Bitmap,imageFile:File):String? {
        try {

            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }

            val out: FileOutputStream = FileOutputStream(imageFile)
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                90, out
            )
            out.close()
            Log.e("asdfasdf","Image Saved! at "+imageFile.absolutePath)
            return imageFile.absolutePath
        } catch (e: java.lang.Exception) {
            Log.e("asdfasdf","Error while saving image!")
            e.printStackTrace()
        }
        return null
    }


    fun loadBitmap(url: String,imagePath:String) {

        // progressDialog must already be initialised. It is dismissed on every outcome: the
        // request is cleared, the image is ready, or starting the load throws.
        if (!progressDialog!!.isShowing)
            progressDialog!!.show()
        val file = File(imagePath)
        try {
           applyImage("")
            Glide  // Pass the context to load the image
                .with(this).load(url).into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        runOnUiThread {
                            if (progressDialog!!.isShowing)
                                progressDialog!!.dismiss()
                        }

                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: com.bumptech.glide.request.transition.Transition<in Drawable>?
                    ) {
                        runOnUiThread {
                            if (progressDialog!!.isShowing)
                                progressDialog!!.dismiss()
                        }
                        // The cast assumes the loaded drawable is a BitmapDrawable. Any other type
                        // throws ClassCastException here.
                        val bitmapDrawable = resource as BitmapDrawable
                        bitmapDrawable.bitmap?.let {
                            // The bitmap is written to imagePath first and then applied to the
                            // editor.
                            saveBitmap(it,file)
                            applyImage(bitmapDrawable.bitmap)
                        }
                    }
                })
        } catch (e: Exception) {
            runOnUiThread {
                if (progressDialog!!.isShowing)
                    progressDialog!!.dismiss()
            }
            Log.d("status"," e : "+e.message)
        }
    }

}
