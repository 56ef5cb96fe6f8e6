package com.image.stories.images.photoediting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.image.stories.images.ImageHomeViewModel
import com.image.stories.images.LoadAds
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.permissionimages.PermissionHandleImages
import com.image.stories.images.permissionimages.PermissionsImages
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import java.io.File
import pub.devrel.easypermissions.EasyPermissions

class EditImageActivity : BaseActivity(), OnPhotoEditorListener, View.OnClickListener,
    PropertiesBSFragment.Properties, EmojiBSFragment.EmojiListener,
    EditingToolsAdapter.OnItemSelected, StickerAdapter.StickerListener,
    OnUserEarnedRewardListener, EasyPermissions.PermissionCallbacks, ImageHomeAdapterNew.SavedListener,
    ImagesListener, ImageHomeAdapterNew.ReportListener, OnDragListener,
    MultiTouchListener.HandleViewPager {

    private var adapter: ImageHomeAdapterNew? = null
    private var build: String? = null
    private lateinit var categoryAdapter: CategoriesAdapter
    private var cureentSelectedItem: ImagesModel? = null
    private lateinit var imageHomeViewModel: ImageHomeViewModel
    var imageItem: ImagesModel? = null
    /**
     * Launchers are registered during field initialisation, which satisfies the rule that
     * registration happens before the activity reaches STARTED.
     */
    private val pickMedia2: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        ActivityResultCallback<Uri?> { uri ->
            if (uri != null) {
                // The picked URI is handed over through the singleton rather than an intent extra,
                // and a new EditImageActivity is started on top of this one.
                EditImageActivitySingleton.getInstance().setData(uri)
                val editImageActivity = Intent(this, EditImageActivity::class.java)
                startActivity(editImageActivity)
            }
        })
    private var permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    private val requestPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private var isShareIntentStarted = false
    /**
     * Entries are appended on each cache load and never removed in this class.
     */
    private var imagesToBeSendBack: MutableList<Any> = ArrayList()
    private var endpoint: String? = null
    private var collectionId: String? = null
    private var isEndPoint = false
    private var isCollection = false
    private var quizId: String? = null
    private var notificationCollectionId: String? = null
    private var language: String? = null
    private var languageId: String? = null
    private var pageNo: Int = 1
    private var lastPageLoaded: Int = 1
    private var firstCollection: Boolean = false
    private var cachedImage: Boolean = false
    private var noMoreSelectedCatogoryImages: Boolean = false
    private var showInstantQuiz: Boolean = false

    var lastSelectedItem:Int=0

    private fun downloadAndShareUncustomizedPhotos(
        item: ImagesModel,
        shouldOpen: Boolean,
        from: String,
    ) {
        val message = getShareMessage(item, from)
        Log.e("mesaage not found", message)
        if (checkStoragePermission()) {
            val dest = File(
                Environment.getExternalStorageDirectory()
                    .toString() + "/" + Environment.DIRECTORY_DOWNLOADS.toString() + "/StoryPix" + "/StoryPix Images"
            )
            val fileName =
                "StoryPix_Images" + item.edge_image_id + ".png"
            // The saved file name always ends in .png. This separate extension is passed to the
            // download target along with the file.
            var fileExtension = ".png"
            val file = File("$dest/$fileName")
            if (!dest.exists()) {
                dest.mkdirs()
            }
            // Both .jpg and .jpeg sources are stored with the .jpg extension
            val ext: String = item.thumb_url.toString()
            val jpg: Boolean = ext.lowercase().endsWith(".jpg")
            val jpeg: Boolean = ext.lowercase().endsWith(".jpeg")
            if (jpg) {
                fileExtension = ".jpg"
            } else if (jpeg) {
                fileExtension = ".jpg"
            }
            // An existing file is reused without downloading again. Creating it before the Glide
            // load starts means a repeat call made while the image is loading finds the file and
            // does not start a second download.
            if (!file.exists()) {
                file.createNewFile()
                Glide.with(this).load(item.image_url).into(
                    DownloadAndShareUncustomizedPhotos1(
                        this,
                        item,
                        message,
                        file,
                        fileExtension
                    )
                )
            }
            // The download above has already started by this point, so the file is still written
            // when WhatsApp is missing.
            if (from == "whatsapp" && !isPackageInstalled("com.whatsapp")) {
                Toast.makeText(this, "WhatsApp not found", Toast.LENGTH_SHORT).show()
                return
            }
            // If interfaceForParent is null, nothing further happens after the download starts.
            Values.interfaceForParent?.loadAds(
                this,
                LoadAds.DOWNLOAD_POP_UP,
                DownloadAndShareUncustomizedPhotos2(item, this, file, from, message)
            )
        } else {
            // The result callback is empty, so after permission is granted the user has to start
            // the download again.
            permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
        }
    }

    fun addToGallery(context: Context, path: String?) {
        Log.e("viva", "Add to galler $path")
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        // A null path makes the File constructor throw a NullPointerException.
        intent.setData(Uri.fromFile(File(path)))
        context.sendBroadcast(intent)
    }

    fun updateShare() {
        val currentPos: Int = getFirstVisibleItemInsideRecycleView()
        // A value of -1 means no item is visible. Items marked isTargetEditImage are not counted
        // as shares.
        if (currentPos > -1) {
            val item: Any? = this.adapter?.getItem(currentPos)
            if (item != null && item is ImagesModel && !item.isTargetEditImage) {
                this.adapter?.updateShare(currentPos)
            }
        }
    }

    fun shareWhatsAppImage(file: File, shareMessage: String) {
        // Once set, the flag stays true here, so every later call returns without sharing.
        if (this.isShareIntentStarted) {
            return
        }
        if (isPackageInstalled("com.whatsapp")) {
            this.isShareIntentStarted = true
            // The share is recorded for the visible item before WhatsApp opens.
            updateShare()
            val intent = Intent("android.intent.action.SEND")
            intent.type = "image/*"
            intent.type = "text/plain"
            intent.setPackage("com.whatsapp")
            intent.addFlags(1)
            intent.putExtra("android.intent.extra.TEXT", shareMessage)
            intent.putExtra("android.intent.extra.STREAM", Uri.parse(file.absolutePath))
            startActivity(intent)
        } else {
            Toast.makeText(this, "WhatsApp not found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun navigateToEditImageScreen(pos: Int) {
        val item: Any? = this.adapter?.getItem(pos)
        if (item != null && item is ImagesModel) {
            if (justCheckPermissions()) {
                // The chosen item and its index are stored before the picker opens so they are
                // still available once a picture has been chosen.
                this.imageItem = item
                lastSelectedItem=adapter?.getItemIndex(item)!!
                pickMedia2.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            } else {
                // On this path the item is remembered but the picker is not launched. Only the
                // permission request is made.
                cureentSelectedItem = item
                PermissionHandleImages.getMediaPermission(PermissionsImages.MEDIA) { isGranter, permissionList ->
                    if (isGranter) {
                        requestPermission.launch(permissionList)
                        return@getMediaPermission
                    }
                    // Request code 122 identifies this request in the EasyPermissions callbacks.
                    EasyPermissions.requestPermissions(
                        this, "Permission to write file (storage) is required to download/share image. Please go to settings and allow Storage permission.", 122, *arrayOf(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                        )
                    )
                }
            }
        }
    }

    private fun fetchImages(categoryId: String? = null, shouldSetPageTo1: Boolean = false) {
        // Only pageNo is reset here. The quiz, search and selected-category requests page by
        // lastPageLoaded, so this flag affects only the notification-collection and categoryId
        // requests.
        if (shouldSetPageTo1) {
            this.pageNo = 1
        }
        if (this.quizId != null && this.firstCollection) {
            this.imageHomeViewModel.fetchImagesFromCollections(
                this.collectionId,
                this.lastPageLoaded,
                "customized,uncustomized",
                Values.appPrefernceForImage?.getSelectedLanguageId()!!,
                this.quizId!!,
                Values.isUserLogedIn(),
                Values.version!!
            )
            return
        } else if (this.firstCollection && this.endpoint != null && !this.isCollection) {
            val imageAdapterDataListForEditImage = SearchActivityCenterlizeClass.imageAdapterDataListForEditImage
            // The cached search list is used at most once per cachedImage set. Clearing the flag
            // first sends the next call to the network.
            if (this.cachedImage && imageAdapterDataListForEditImage.size > 0) {
                this.cachedImage = false
                this.adapter?.setDataSet(imageAdapterDataListForEditImage)
                val saveToNoteList = java.util.ArrayList<Any>()
                val size = imageAdapterDataListForEditImage.size
                for (i in 0 until size) {
                    saveToNoteList.add(imageAdapterDataListForEditImage[i])
                }
                // Only this cached-search path passes the images to saveAllThisImage. The
                // selected-category cache path below does not.
                Values.interfaceForParent?.saveAllThisImage(saveToNoteList)

                imagesToBeSendBack.addAll(saveToNoteList)
                this.adapter?.notifyDataSetChanged()
                if (this.showInstantQuiz && this.quizId != null) {
                    // setCurrentItem is posted to run on a later turn of the message queue, after
                    // the new data set has been applied. Clearing showInstantQuiz makes the jump
                    // to the quiz item happen once.
                    this.viewPager2.post {
                        this.viewPager2.setCurrentItem(
                            adapter?.getIndexByEdgeId(this.quizId!!)!!,
                            false
                        )
                    }
                    this.showInstantQuiz = false
                }
                return
            } else if (!this.noMoreSelectedCatogoryImages) {
                if (this.language != null) {

                    imageHomeViewModel.fetchSearchResultImage(
                        this.endpoint!!,
                        null,
                        this.lastPageLoaded,
                        this.language!!
                    )
                } else {
                    imageHomeViewModel
                        .fetchSearchResultImage(this.endpoint!!, this.languageId, this.lastPageLoaded)
                }
                return
            }
            // With no more search results expected, the category request below still runs
        } else if (this.collectionId == null || !this.categoryAdapter.isSelected(this.collectionId!!) || this.isEndPoint) {
            if (this.notificationCollectionId != null && this.notificationCollectionId != "" && this.firstCollection) {
                this.imageHomeViewModel.fetchImagesFromCollections(
                    this.notificationCollectionId,
                    this.pageNo,
                    "customized,uncustomized",
                    Values.appPrefernceForImage?.getSelectedLanguageId()!!,
                    Values.isUserLogedIn(),
                    Values.version!!
                )
            }
        } else {
            val imageAdapterDataList = SearchActivityCenterlizeClass.imageAdapterDataList
            // The shared list is used only when cachedImage is set and the list is non-empty.
            // Otherwise a network request is made, unless noMoreSelectedCatogoryImages is set.
            if (!this.cachedImage || imageAdapterDataList.size <= 0) {
                if (!this.noMoreSelectedCatogoryImages) {
                    if (this.isCollection) {
                        if (this.language != null) {

                            imageHomeViewModel.fetchSearchResultImage(
                                this.endpoint!!,
                                null,
                                this.lastPageLoaded,
                                this.language!!
                            )
                        } else {
                            imageHomeViewModel
                                .fetchSearchResultImage(this.endpoint!!, this.languageId, this.lastPageLoaded)
                        }
                    } else {
                        this.imageHomeViewModel.fetchImagesFromCollections(
                            this.collectionId,
                            this.lastPageLoaded,
                            "customized,uncustomized",
                            Values.appPrefernceForImage?.getSelectedLanguageId()!!,
                            Values.isUserLogedIn(),
                            Values.version!!
                        )
                    }
                }
            } else {
                this.cachedImage = false
                this.adapter?.setDataSet(imageAdapterDataList)
                val saveToNoteList2 = java.util.ArrayList<Any>()
                val size2 = imageAdapterDataList.size
                for (i2 in 0 until size2) {
                    saveToNoteList2.add(imageAdapterDataList[i2])
                }
                this.imagesToBeSendBack.addAll(saveToNoteList2)
                this.adapter?.notifyDataSetChanged()
                if (this.showInstantQuiz && this.quizId != null) {
                    this.viewPager2.post(Runnable {
                        adapter?.getIndexByEdgeId(
                            this.quizId!!
                        )?.let {
                            this.viewPager2.setCurrentItem(it, false)
                        }
                    })
                    this.showInstantQuiz = false
                }
            }
            // Every path through the selected-category branch returns, so the categoryId request
            // never follows it.
            return
        }
        if (categoryId != null) {
            this.imageHomeViewModel.fetchImagesFromCollections(
                categoryId,
                this.pageNo,
                "customized,uncustomized",
                Values.appPrefernceForImage?.getSelectedLanguageId()!!,
                Values.isUserLogedIn(),
                Values.version!!
            )
        }
    }
}
