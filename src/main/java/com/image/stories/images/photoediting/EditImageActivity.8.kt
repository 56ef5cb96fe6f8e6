package com.image.stories.images.photoediting

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.image.stories.images.Utils.ImageAdPlacement
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.NetworkConnectionHelper
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.DynamicContent
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.permissionimages.PermissionHandleImages
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.image.stories.images.viewmodel.EditImageViewModel
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import pub.devrel.easypermissions.EasyPermissions
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class EditImageActivity : BaseActivity(), OnPhotoEditorListener,
    View.OnClickListener,
    PropertiesBSFragment.Properties,
    EmojiBSFragment.EmojiListener,
    StickerAdapter.StickerListener,
    EditingToolsAdapter.OnItemSelected,
    OnUserEarnedRewardListener, EasyPermissions.PermissionCallbacks,
    ImageHomeAdapterNew.SavedListener, ImagesListener, ImageHomeAdapterNew.ReportListener,
    OnDragListener ,
    MultiTouchListener.HandleViewPager{


    private var languageName: String? = null
    private var tempItem: ImagesModel? = null
    private var adapter: ImageHomeAdapterNew? = null


    private var pageNo: Int = 0
    private var cachedImage = false
    private var lastPageLoaded: Int = 0
    private var viewModel: EditImageViewModel? = null
    private var categoryId: String? = null
    private var collectionPage = 0
    private val imagesToBeSendBack: MutableList<Any> = mutableListOf()
    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires. On grant, the deferred item is handled once and then
     * cleared so a later grant does not replay it.
     */
    var permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Utils.log("permission granted")
            if (tempItem != null) {
                getLastTempItem()
                tempItem = null
            }
        } else {
            Utils.log("permission denied")
        }
    }
    private var showInstantQuiz: Boolean = false

    private var noMoreData = false
    private var noMoreSelectedCatogoryImages = false

    private var isShareIntentStarted = false

    fun shareImageIntent(file: File, shareMessage: String) {
        // Repeated calls are ignored while the flag is set, so updateShare() runs and the chooser
        // opens once per share until something clears the flag.
        if (isShareIntentStarted) return
        updateShare()
        isShareIntentStarted = true

        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(file.absolutePath))
        share.putExtra(Intent.EXTRA_TEXT, shareMessage)
        share.type = "text/plain"
        // This second assignment replaces the first, so the intent goes out as image/jpeg.
        share.type = "image/jpeg"
        startActivity(Intent.createChooser(share, "Share using.."))
    }

    fun checkStoragePermission(): Boolean {
        return PermissionHandleImages.storagePermissionAvailable(this)
    }

    fun getShareMessage(item: ImagesModel, platform: String):String {
        // Throws if edge_image_id is null. The share is counted before the message is built, and
        // counting is skipped when viewModel is null.
        viewModel?.addShareCount(item.edge_image_id!!,platform)
        Utils.log("share image")
        // With no remote config, a fixed English text plus the item's dynamic link is used. When
        // only English is allowed and the locale is "en", "English" is passed. Otherwise the
        // stored language name is passed.
        var shareMessage  = if (Values.imageShareRemoteConfig != null){
            if (Values.appPrefernceForImage?.isOnlyEnglish == true ) {
                Utils.log("isOnlyEnglish imagehome")
                if (Values.appPrefernceForImage?.locale.equals("en",ignoreCase = true)){
                    Utils.log("English imagehome")
                    getShareMessagebyLang("English", item)
                }else{
                    Utils.log("not en imagehome")
                    getShareMessagebyLang(Values.appPrefernceForImage?.languageName, item)
                }
            }else{
                Utils.log("not isOnlyEnglish imagehome")
                getShareMessagebyLang(Values.appPrefernceForImage?.languageName, item)
                }

        }else{
            Utils.log("imageShareRemoteconfig null imagehome")
            "Download the Storyloom app and create your own videos now.\n" + item.dynamic_link
        }

        return shareMessage
    }

    /**
     * Entries are matched against the stored locale, not the languageName argument. The loop does
     * not stop at a match, so the last matching entry wins. With no match, the result is an empty
     * string.
     */
    private fun getShareMessagebyLang(languageName: String?, item: ImagesModel): String {
        val dynamicContentType = object : TypeToken<DynamicContent>() {}.type
        val dynamicContent =
            Gson().fromJson<DynamicContent>(
                Values.appPrefernceForImage?.content_dynamic_link_text,
                dynamicContentType
            )


        Log.d("SHARE", item.dynamic_link.toString())


        var shareMessage = ""
        for (i in 0 until dynamicContent.image.size) {
            if (dynamicContent.image[i].lang == Values.appPrefernceForImage?.locale) {
                shareMessage = if (item.dynamic_link != null) {
                    dynamicContent.image[i].description + '\n' + item.dynamic_link
                } else {
                    dynamicContent.image[i].description + "\n" + Values.appLink
                }
            }
        }
        return shareMessage

    }

    /**
     * Resets paging to page 1. Only the collection page and checkFrom() paths empty the shared
     * list and hand it to the adapter before fetching, so the adapter shows the emptied list
     * first. With no connection, nothing is fetched, but pageNo and noMoreData are still reset.
     */
    fun refershCode() {
        pageNo = 1
        noMoreData = false
        if (NetworkConnectionHelper().connectionStatus(this)) {
            adapter?.hideNoInternet()

            if (collectionPage == 1) {
                noMoreSelectedCatogoryImages = false
                showInstantQuiz = false
                lastPageLoaded = 1
                if (!imagesToBeSendBack.isEmpty()) {
                    imagesToBeSendBack.clear()
                }
                if (!SearchActivityCenterlizeClass.imageAdapterDataList.isEmpty()) {
                    SearchActivityCenterlizeClass.imageAdapterDataList.clear()
                }
                adapter?.setDataSet(SearchActivityCenterlizeClass.imageAdapterDataList)
                adapter?.notifyDataSetChanged()
                fetchImagesCollections()
            } else {
                if (checkFrom()) {
                    noMoreSelectedCatogoryImages = false
                    showInstantQuiz = false
                    lastPageLoaded = 1
                    cachedImage = false
                    if (!imagesToBeSendBack.isEmpty()) {
                        imagesToBeSendBack.clear()
                    }
                    if (!SearchActivityCenterlizeClass.imageAdapterDataList.isEmpty()) {
                        SearchActivityCenterlizeClass.imageAdapterDataList.clear()
                    }

                    adapter?.setDataSet(SearchActivityCenterlizeClass.imageAdapterDataList)
                    adapter?.notifyDataSetChanged()

                }
                fetchImages(categoryId, false)

            }
        }
    }

    /**
     * Returns -1 when the first child is not a RecyclerView with a LinearLayoutManager, or when
     * nothing is visible (findFirstVisibleItemPosition reports -1 then).
     */
    private fun getFirstVisibleItemInsideRecycleView(): Int {
        var firstVisibleItemPosition = -1
        val recyclerView = viewPager2.getChildAt(0)
        if (recyclerView is RecyclerView) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            }
        }
        return firstVisibleItemPosition
    }

    /**
     * The item comes from the first visible position, not from currentPlayinItem. The holder can
     * be null if that position is not laid out.
     */
    private fun openCommentsFor(item: ImagesModel,imageHomeAdapter: ImageHomeAdapterNew, currentPlayinItem: Int) {
        if (Values.isUserLogedIn()) {
            val position = getFirstVisibleItemInsideRecycleView()
            val imageItem = imageHomeAdapter.getItem(position)
            if (imageItem != null && imageItem is ImagesModel) {
                val recyclerView = viewPager2.getChildAt(0) as RecyclerView
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as ImageHomeAdapterNew.ImagesMainViewHolder?
                Values.interfaceForParent?.openCommentSection(imageItem,holder,supportFragmentManager,this)
            }
        } else {
            Values.interfaceForParent?.askForLogin(supportFragmentManager)
        }
    }

    // Places a loaded native ad into the first "show_native_ad" slot of the adapter
    private fun getNativeAdLambda(thisActivity: EditImageActivity, imageAdPlacement: ImageAdPlacement, imageHomeAdapter: ImageHomeAdapterNew, ad: NativeAd){
        // If the ad loads after the activity is gone, it is destroyed to release it instead of
        // being placed.
        if (thisActivity.isDestroyed) {
            ad.destroy()
            Log.e("NativeAd", "destroyed fragment =" + imageAdPlacement.ad_unit_id)
            return
        }
        Log.e("NativeAd", "NativeLoaded" + imageAdPlacement.ad_unit_id)

        // Only the first "show_native_ad" placeholder is replaced, so each loaded ad fills exactly
        // one slot.
        for (i in 0 until imageHomeAdapter.itemCount) {
            if (imageHomeAdapter.getItem(i) is String && imageHomeAdapter.getItem(i) == "show_native_ad") {
                imageHomeAdapter.replaceItem(i, ad)
                break
            }
        }
    }

    fun trySendForThumb(item: ImagesModel, shareMessage: String) {
        val parentDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "")
        if (!parentDir.exists()) {
            parentDir.mkdirs()
        }
        // URLs ending in .jpg or .jpeg, in any case, give ".jpg". Anything else, including a null
        // thumb_url, gives ".png". saveBitmap uses this value to pick the compression format.
        val ext =
            if (item.thumb_url?.lowercase(Locale.getDefault())?.endsWith(".jpg") == true
                        || item.thumb_url?.lowercase(Locale.getDefault())?.endsWith(".jpeg") == true
            ) ".jpg" else ".png"
        // The name is the milliseconds since boot, so two calls in the same millisecond would
        // target the same file.
        val file = File(parentDir.toString(), SystemClock.elapsedRealtime().toString() + ext)
        Glide.with(this).load(item.thumb_url)
            .into<CustomTarget<Drawable>>(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // The directory is checked again because it may have been removed between the
                    // request and this callback.
                    if (!parentDir.exists()) {
                        parentDir.mkdirs()
                    }
                    val bitmap = (resource as BitmapDrawable).bitmap
                    if (bitmap != null) {
                        saveBitmap(bitmap, file, ext)
                    }
                    shareImageIntent(file, shareMessage)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Toast.makeText(this@EditImageActivity, "Failed to loading image ", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Returns the file's absolute path, or null if any step throws. Quality 90 affects JPEG only,
     * since PNG is lossless. The whole image is encoded in memory before the write, and
     * FileOutputStream overwrites any existing content.
     */
    fun saveBitmap(bitmap: Bitmap, imageFile: File,ext: String): String? {
        var imagePath: String? = null
        try {
            val imageFile: File = imageFile
            val stream = ByteArrayOutputStream()
            bitmap.compress(if (ext == ".jpg") Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 90, stream)


            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }
            val fo = FileOutputStream(imageFile)
            fo.write(stream.toByteArray())
            fo.close()
            imagePath = imageFile.absolutePath

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imagePath
    }
}
