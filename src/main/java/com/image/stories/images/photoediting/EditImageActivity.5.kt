package com.image.stories.images.photoediting

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.image.stories.images.ImageHomeViewModel
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.CollectionLayout
import com.image.stories.images.models.ImageCategoriesResponse
import com.image.stories.images.models.ImagesCategoryModel
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.util.ArrayList

class EditImageActivity : BaseActivity(), OnPhotoEditorListener,
    View.OnClickListener,

    PropertiesBSFragment.Properties,
    EmojiBSFragment.EmojiListener,
    EditingToolsAdapter.OnItemSelected,
    StickerAdapter.StickerListener, OnUserEarnedRewardListener,
    EasyPermissions.PermissionCallbacks, ImageHomeAdapterNew.SavedListener,
    ImagesListener,
    ImageHomeAdapterNew.ReportListener, OnDragListener ,MultiTouchListener.HandleViewPager{

    private lateinit var imageHomeViewModel: ImageHomeViewModel
    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {}
    private var listOfCategories: List<ImagesCategoryModel> = ArrayList()
    private var endpoint: String? = null
    private var categoryId: String? = null
    private var isEndPoint = false
    private var isCollection = false
    private var noMoreData = false
    private lateinit var categoryAdapter: CategoriesAdapter
    private var noMoreSelectedCatogoryImages = false
    private var firstCollection = false
    var noMoreCollectionData = false
    private var collectionPage = 0
    private var isCollectionLoading = false
    var imagecategory_rv: RecyclerView? = null
    val collectionLayout: CollectionLayout = CollectionLayout()
    var collectionId: String? = null
    private var adapter: ImageHomeAdapterNew? = null

    // Binds the edit views to the first visible page of the pager; throws if that page has no holder yet.
    private fun updateEditImageViews(context: EditImageActivity) {
        val firstVisiblePosition = context.getFirstVisibleItemInsideRecycleView()
        // ViewPager2's first child is its internal RecyclerView, which holds the page view
        // holders.
        val visibleHolder = context.viewPager2.getChildAt(0) as RecyclerView
        val singleHolder = (visibleHolder as RecyclerView?)?.findViewHolderForAdapterPosition(
            firstVisiblePosition
        ) as ImageHomeAdapterNew.EditImageViewHolder?
        context.setEditImageViews(singleHolder?.itemView!!)

    }

    private fun animateAndShowCollection() {
        val rvHeight: Int? = imagecategory_rv?.height
        imagecategory_rv?.visibility = View.VISIBLE
        // Slides the row down from one full height above into place over 500 ms. The !! throws if
        // imagecategory_rv is null.
        val animate = TranslateAnimation(0f, 0f, -rvHeight?.toFloat()!!, 0f)
        animate.duration = 500
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {}
        })
        imagecategory_rv?.startAnimation(animate)
    }

    private fun animateAndHideCollection() {
        val rvHeight: Int? = imagecategory_rv?.height
        val animate = TranslateAnimation(0f, 0f, 0f, -rvHeight?.toFloat()!!)
        animate.duration = 500
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            // GONE is set only when the animation ends, so the row stays visible while it slides
            // up.
            override fun onAnimationEnd(animation: Animation?) {
                imagecategory_rv?.visibility = View.GONE
            }
        })
        imagecategory_rv?.startAnimation(animate)
    }

    fun setNoMoreSelectedCatoforyImages() {
        // The flag is reset only when checkFrom() holds; otherwise it keeps its value.
        if (checkFrom()) noMoreSelectedCatogoryImages = false
    }

    private fun hideCategoryButton() {
        // The row is hidden only before any page has been processed.
        if (collectionPage == 1) {
            imagecategory_rv?.visibility = View.GONE
        }
    }
    /**
     * True when an endpoint source is active with firstCollection set, or when a collection source
     * is active and the adapter reports collectionId as its last entry.
     */
    fun checkFromFromLast(): Boolean {
        return if (endpoint != null && !isCollection && firstCollection) {
            true
        } else if (collectionId != null && !isEndPoint && categoryAdapter.isLastSelected(
                collectionId!!
            )
        ) {
            true
        } else {
            false
        }

    }

    private fun showCategoryButton() {
        Log.e("showCategoryButton", "hide now")
        imagecategory_rv!!.visibility = View.VISIBLE
    }

    private fun subscrbeToImagesCategories() {
        imageHomeViewModel.imagesCategoryResponse.observe(this, { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    isCollectionLoading = false
                    // Starts at 1 so the branch without collectionId can read i - 1, the first
                    // collection. With collectionId set and no model matching, i stays 1 and the
                    // second collection is used.
                    var i = 1
                    val imagesCategoryModelList = resource.data as ImageCategoriesResponse?
                    if (imagesCategoryModelList == null || imagesCategoryModelList.listOfCollections == null || imagesCategoryModelList.listOfCollections!!.isEmpty()) {
                        noMoreCollectionData = true
                        if (listOfCategories.isNotEmpty()) {
                            showCategoryButton()
                            categoryAdapter.addMoreCategory()
                        } else {
                            hideCategoryButton()
                        }
                        Utils.log("imagesCategoryResponse respone is null")
                        return@observe
                    }
                    if (collectionPage == 1) {
                        if (collectionId != null) {
                            // The loop does not stop at a match, so if several models share
                            // collectionId, the last one's index wins.
                            for (model in imagesCategoryModelList.listOfCollections!!) {
                                if (model.edge_category_id == collectionId) {
                                    i =
                                        imagesCategoryModelList.listOfCollections!!.indexOf(
                                            model
                                        )
                                }
                            }
                            categoryId =
                                imagesCategoryModelList.listOfCollections!![i].edge_category_id
                        } else {
                            categoryId =
                                imagesCategoryModelList.listOfCollections!![i - 1].edge_category_id
                        }
                    }
                    // Incremented only after the first-page choice above, so collectionPage == 2
                    // below means the first page was just handled.
                    collectionPage++

                    listOfCategories = imagesCategoryModelList.listOfCollections!!
                    if (listOfCategories.isNotEmpty()) {
                        val tempList: MutableList<ImagesCategoryModel> =
                            ArrayList<ImagesCategoryModel>()
                        var x = 0
                        while (x < listOfCategories.size) {
                            // items_count is compared as text. Only the exact string "0" is
                            // dropped; null or other values are kept.
                            if (listOfCategories[x].items_count != "0") {
                                tempList.add(listOfCategories[x])
                            }
                            x++
                        }
                        Log.e("tempList", "" + tempList.size)
                        // Appends, so the adapter's list grows page by page, while
                        // listOfCategories holds only the latest page.
                        categoryAdapter.getListOfSelectedCategories().addAll(tempList)
                        // Only on the first page is the matched collection marked selected. i
                        // indexes the unfiltered response list, not tempList.
                        if (collectionPage == 2 && collectionId != null) {
                            categoryAdapter.setSelectedIndex(i)
                        }
                        categoryAdapter.notifyDataSetChanged()
                        setNoMoreSelectedCatoforyImages()
                        viewPager2.registerOnPageChangeCallback(onPageChangeCallback)
                    }
                    Utils.log("listOfcattegories is not null size: " + listOfCategories.size)
                }
                Resource.Status.LOADING -> {
                    isCollectionLoading = true
                    // Only the first load hides the row; later page loads leave it showing.
                    if (collectionPage == 1) hideCategoryButton()
                }
                Resource.Status.ERROR -> {
                    isCollectionLoading = false
                    if (collectionPage == 1) {
                        // equals on a null String? returns false, so a null message counts as
                        // server down. Page-level error views appear only for the first page;
                        // later pages just toast.
                        if (resource.message.equals("timeout", ignoreCase = false)) {
                            showNoInternet()
                        } else {

                            showServerDown()
                        }
                    }
                    // Blank or null messages produce no toast.
                    if (resource.message != null && resource.message!!.length > 0) {
                        Utils.showShortToast(this, resource.message)
                    }
                }
            }
        })
    }
    private fun showServerDown() {
        noMoreData = true
        showRV()
        adapter?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.showServerDown()

        hideCategoryButton()
    }
    private fun showNoInternet() {
        noMoreData = true
        if (collectionLayout != null && collectionLayout.curved_rectangle_layout) {
            if (collectionLayout.circle_layout) {

            } else {

            }
        }

        showRV()
        showNoInternetInRv()
        hideCategoryButton()
    }
    private fun showNoInternetInRv() {
        adapter?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.showNoInternet()
    }

    private fun fetchImagesCollections() {
        // Snapshot of the page requested, taken before any response changes collectionPage.
        val collectionPageTemp = collectionPage
        val screenName = "images_tab_bottom_collection_0th_item"
        val type = "images"
        val appPreferences = Values.appPrefernceForImage
        val selectedLanguageId = appPreferences?.selectedLanguageId
        val osType = Values.version
        imageHomeViewModel.fetchImagesCollections(
            screenName,
            type,
            collectionPageTemp,
            selectedLanguageId!!,
            osType!!,
            collectionId
        )

    }

    fun tryDownlaodForThumb(item: ImagesModel) {
        val save_path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString() + File.separator
        val path = File(save_path)
        if (!path.exists()) {
            path.mkdirs()
        }
        var ext = ".jpg"
        // ".jpg" and ".jpeg" URLs, in any case, map to ".jpg". Anything else, including a null
        // URL, maps to ".png"; e.g. "a.JPEG" gives ".jpg", "a.webp" gives ".png".
        if (!(item.thumb_url?.toLowerCase()?.endsWith(".jpg") == true)) {
            ext = if ((item.thumb_url?.toLowerCase()?.endsWith(".jpeg") == true))
                ".jpg" else
                ".png"
        }
        // The name is milliseconds since boot, e.g. "5234871.jpg", so it is not tied to the image
        // id.
        val millis = SystemClock.elapsedRealtime()
        val destination = File(path.toString(), millis.toString() + ext)

        Glide.with(this).load(item.thumb_url)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    // The directory is checked again because it can be removed between the request
                    // and the callback.
                    if (!path.exists()) {
                        path.mkdirs()
                    }
                    // Throws ClassCastException if Glide delivers a drawable that is not a
                    // BitmapDrawable.
                    val drawable: BitmapDrawable = resource as BitmapDrawable
                    if (drawable.bitmap != null) {
                        val temp = saveBitmap(drawable.bitmap, destination, ext)
                        // Success feedback appears only when saveBitmap returns a file. A null
                        // result is silent.
                        if (temp != null) {
                            showDownloadNotification(temp)
                            Toast.makeText(
                                this@EditImageActivity, "Image Saved Successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Toast.makeText(
                        this@EditImageActivity, "Failed to loading image ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })

    }
    private fun downloadUncustomizedPhotos(item: ImagesModel) {
        // Without permission nothing is downloaded. Only a permission request is made.
        if (this.justCheckPermissions()) {
            getShareMessage(item, "download")
            val save_path =
                Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/PhotoNest/" + "PhotoNest Images"
            val destination =
                File(save_path + "/" + "PhotoNest_Images" + item.edge_image_id + ".png")
            val path = File(save_path)
            // Create the storage directory if it does not exist
            var ext = ".png"

            if (!path.exists()) {
                path.mkdirs()
            }
            if ((item.thumb_url?.toLowerCase()?.endsWith(".jpg") == true)) {
                ext = ".jpg"

            } else {
                if ((item.thumb_url?.toLowerCase()?.endsWith(".jpeg") == true)) {
                    ext = ".jpg"
                }
            }
            Glide.with(this)
                .load(item.image_url)
                .into(object : CustomTarget<Drawable?>() {

                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // If the full image fails, the thumbnail is saved instead, to public
                        // Downloads under a timestamp name.
                        tryDownlaodForThumb(item)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {

                        if (!path.exists()) {
                            path.mkdirs()
                        }
                        val drawable: BitmapDrawable = resource as BitmapDrawable
                        if (drawable.bitmap != null) {
                            val temp = saveBitmap(drawable.bitmap, destination, ext)
                            if (temp != null) {
                                // Only the full-image path registers the file with the gallery;
                                // the thumbnail fallback does not.
                                addToGallery(this@EditImageActivity, destination.absolutePath)
                                showDownloadNotification(temp)
                                Toast.makeText(
                                    this@EditImageActivity, "Image Saved Successfully",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                })
        } else {
            this.requestReadPermission()
        }
    }

}
