package com.image.stories.images.photoediting

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.image.stories.images.CropImageActivity
import com.image.stories.images.Utils.FileUtilities
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Injector
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.CollectionLayout
import com.image.stories.images.models.ImagesCategoryModel
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.image.stories.images.viewmodel.EditImageViewModel
import com.zhihu.matisse.Matisse
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import pub.devrel.easypermissions.EasyPermissions

class EditImageActivity : BaseActivity(),
    OnPhotoEditorListener,
    View.OnClickListener,
    PropertiesBSFragment.Properties,
    EmojiBSFragment.EmojiListener,
    EditingToolsAdapter.OnItemSelected,
    StickerAdapter.StickerListener, OnUserEarnedRewardListener, EasyPermissions.PermissionCallbacks,
    ImageHomeAdapterNew.SavedListener, ImagesListener, ImageHomeAdapterNew.ReportListener,
    OnDragListener, MultiTouchListener.HandleViewPager {

    private val imageType: String = ""

    private val mEditingToolsAdapter = EditingToolsAdapter(this)
    private val mConstraintSet = ConstraintSet()

    var mPhotoEditor: PhotoEditor? = null
    var mPhotoEditor2: PhotoEditor? = null
    var mPhotoEditor3ForStickEmojiText: PhotoEditor? = null

    var mSaveImageUri: Uri? = null
        /**
         * Only this class assigns the saved uri; other code can only read it.
         */
        private set
    val interfaceWithParent = Injector.getEditTextParentInterface()

    var collectionId: String? = null

    private var categoryId: String? = null

    private var tryingToDownload: Boolean = true
    /**
     * Both pickers hand the chosen image to CropImageActivity and differ only in request code:
     * 2000 here, 3000 in pickMedia2. The crop result is told apart by that code. A null uri means
     * the picker closed with nothing chosen, so nothing starts.
     */
    private val pickMedia =
        registerForActivityResult<PickVisualMediaRequest, Uri>(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                val intent = Intent(this, CropImageActivity::class.java)
                intent.putExtra("uri", uri.toString())
                startActivityForResult(intent, 2000)
            }
        }
    /**
     * Same as pickMedia, but the crop comes back under request code 3000, the same code the
     * Matisse result below uses.
     */
    private val pickMedia2 =
        registerForActivityResult<PickVisualMediaRequest, Uri>(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                val intent = Intent(this, CropImageActivity::class.java)
                intent.putExtra("uri", uri.toString())
                startActivityForResult(intent, 3000)
            }
        }
    /**
     * Pages are numbered from 1; the first fetch beyond the initial load asks for page 2.
     */
    var pageNo = 1
    private var currentItem: Int? = 0
    private var nextItem: Int? = 0
    private var preItem: Int? = 0
    private var collectionPage = 1
    private var videoPos: Int? = 0
    var lastPageLoaded = 1
    private var firstCollection: Boolean = true
    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            private var scrollState = 0
            override fun onPageSelected(position: Int) {
                // previous and current are updated first because every comparison below reads
                // them.
                previous = current
                current = position

                if (adapter?.getItem(position) is ImagesModel) {
                    val item = adapter?.getItem(position) as ImagesModel
                    // Edit-target pages and images without an id are not counted as views.
                    if (!item.isTargetEditImage()) {
                        item.edge_image_id?.let {
                            viewModel?.viewsImage(it)
                        }
                    }
                }
                // A higher position than before means a forward swipe, which hides the category
                // strip. Swiping back can show it again further down.
                if (current > previous) {
                    if (imagecategory_rv?.visibility == View.VISIBLE) {
                        animateAndHideCollection()
                        Log.e("ImageModulleee", "Default up")
                    }
                }
                // The pager position may run past dataSet while data is still loading, so the
                // lookup is guarded rather than bounds-checked.
                try {
                    if (adapter?.dataSet?.get(position) is ImagesModel) {
                        if ((adapter?.dataSet?.get(position) as ImagesModel).isTargetEditImage()) {
                            if (imagecategory_rv?.visibility == View.VISIBLE) {
                                imagecategory_rv?.visibility = View.GONE
                            }
                        } else if (current < previous) {
                            if (imagecategory_rv?.visibility != View.VISIBLE) {
                                animateAndShowCollection()
                            }
                        }
                    } else if (adapter?.dataSet?.get(position) is NativeAd) {
                        if (imagecategory_rv?.visibility == View.VISIBLE) {
                            imagecategory_rv?.visibility = View.GONE
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // position is not in the loaded data set yet
                }
                // Only edit-image pages get their views bound. The holder is null when that page
                // is not laid out yet, and then it is skipped.
                if ((viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                        position
                    )
                    is ImageHomeAdapterNew.EditImageViewHolder
                ) setEditImageViews(
                    ((viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                        position
                    ) as ImageHomeAdapterNew.EditImageViewHolder?)?.itemView!!
                )

                // load the next page once the last item is reached
                if (checkFrom() && !noMoreSelectedCatogoryImages) {
                    // On the last item of the selected category, advance that category's page and
                    // return, so the general paging below does not also fetch in the same
                    // callback.
                    if (adapter?.itemCount == position + 1) {
                        lastPageLoaded++
                        fetchImages(categoryId, false)
                        return
                    }
                }
                // General paging: reaching the last loaded item asks for the next page. pageNo
                // rises once per arrival at the end, e.g. 1 to 2 on the first fetch.
                if (!noMoreData && adapter?.itemCount == position + 1) {
                    pageNo++
                    fetchImages(categoryId)
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
                // The page is read again only once scrolling settles, from the first visible item.
                // If its edit holder is not bound yet, enableAndDisableViewPager gets null
                // instead.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val item = adapter?.getItem(getFirstVisibleItemInsideRecycleView())
                    if (item is ImagesModel && item.isTargetEditImage()) {
                        if ((viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                                getFirstVisibleItemInsideRecycleView()
                            ) is ImageHomeAdapterNew.EditImageViewHolder
                        ) {
                            setEditImageViews(((viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                                getFirstVisibleItemInsideRecycleView()
                            ) as ImageHomeAdapterNew.EditImageViewHolder?)?.itemView!!)
                        } else {
                            enableAndDisableViewPager(null)
                        }
                    }
                }
                scrollState = state
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        }

    private var listOfCategories: MutableList<ImagesCategoryModel> = mutableListOf()
    val collectionLayout: CollectionLayout? = Values.appPrefernceForImage?.collectionLayout
    /**
     * Starts true, so category paging stays off until something clears it.
     */
    var noMoreSelectedCatogoryImages: Boolean = true
    private var cachedImage: Boolean = true

    var failedToLoadAd: Boolean = false
    var showInstantQuiz: Boolean = true
    private var imagesToBeSendBack: MutableList<Any> = mutableListOf()
    /**
     * registerForActivityResult must run before the activity is started, which is why every
     * launcher is created as a property initializer.
     */
    private var permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        onPermissionLauncherResult(this@EditImageActivity, isGranted)
    }
    private var tempString = ""
    private var firstTime = true
    private val requestPermission =
        registerForActivityResult<String, Boolean>(ActivityResultContracts.RequestPermission()) {
            onRequestPermissionResult(
                it
            )
        }
    private val changedItemPos: MutableList<Int> = mutableListOf()
    private val studioFollowChange: MutableList<String> = mutableListOf()
    var adapter: ImageHomeAdapterNew? = null
    var imagecategory_rv: RecyclerView? = null
    private var viewModel: EditImageViewModel? = null
    /**
     * Image taps from the editor are forwarded with this activity as context.
     */
    private var imageListener: PhotoEditor.ImageListener? = PhotoEditor.ImageListener {
        onImageListenerClick(
            this@EditImageActivity,
            it
        )
    }
    private var pickerSelectImage = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onPickerSelectImageResult(this@EditImageActivity, result)
    }
    private var pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult?) {
                    // A null result or a cancelled pick does nothing.
                    if (result != null) {

                        if (result.resultCode == RESULT_OK) {
                            val data = result.data
                            if (data != null) {
                                try {
                                    // Only the first Matisse selection is used. An empty result,
                                    // or a path that cannot be resolved, throws and lands in the
                                    // catch below, so no crop starts.
                                    var path: String? = FileUtilities.getRealPath(
                                        this@EditImageActivity,
                                        Matisse.obtainResult(data)[0]
                                    )
                                    Log.d("status", "path : " + path)
                                    val asdf = Intent(this@EditImageActivity, CropImageActivity::class.java)
                                    // This extra carries the resolved file path under the same
                                    // "uri" key that the pickers fill with a uri string.
                                    asdf.putExtra("uri",path)
                                    startActivityForResult(asdf,3000)

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Log.d("status", " error : " + e.message)

                                    Utils.log("EditImageActivity result bitmap3 exception" + e.toString())
                                }
                            }
                        }
                    }
                }

            })

    var deleteImage: ImageView? = null
    var deleteText: TextView? = null
    var removeWaterMarkButton: ConstraintLayout? = null

    var deleteBin: ImageView? = null
    var deleteViewArea: FrameLayout? = null
    var deleteGroup: Group? = null
    var watermarkImageView: ImageView? = null

    var progressDialog: AlertDialog? = null
    var backButton: ImageView? = null
    var undoButton: ImageView? = null
    var redoButton: ImageView? = null
    var stickerPageNo: Int = 1
    var targetCollection: String? = null
    private var notificationId = 1

}
