package com.image.stories.images.photoediting

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.image.stories.R
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.component.loader.LoaderType
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import pub.devrel.easypermissions.EasyPermissions

class EditImageActivity : BaseActivity(), OnPhotoEditorListener, View.OnClickListener,
    PropertiesBSFragment.Properties, EmojiBSFragment.EmojiListener,
    EditingToolsAdapter.OnItemSelected, StickerAdapter.StickerListener,
    OnUserEarnedRewardListener, EasyPermissions.PermissionCallbacks, ImageHomeAdapterNew.SavedListener, ImagesListener,
    ImageHomeAdapterNew.ReportListener, OnDragListener, MultiTouchListener.HandleViewPager {

    var languageId: String? = null
    private var languageName: String? = null
    private var isOnlyEnglish = false
    private var progressDialog: AlertDialog? = null
    private var show_loading_animation: String? = null

    var notificationCollectionId: String? = null
    var isEndPoint: Boolean = false
    var endpoint: String? = null
    var isCollection: Boolean = false
    var firstCollection: Boolean = false
    var targetImageModel: ImagesModel? = null
    var extraBundle: Bundle? = null
    var imagecategory_rv: RecyclerView? = null
    lateinit var viewPager2: ViewPager2
    var collectionPage = 0
    var pageNo = 0
    var currentItem: Int? = null
    var nextItem: Int? = null
    var preItem: Int? = null
    var isCollectionLoading: Boolean = false
    var videoPos: Int? = null
    var noMoreData: Boolean = false
    var adapter: ImageHomeAdapterNew? = null
    private var mSaveImageUri: Uri? = null
    var lastPageLoaded: Int = 0
    var endPoint: String? = null
    lateinit var linearLayoutManager: LinearLayoutManager
    val onPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    }

    fun setMSaveImageUri(mSaveImageUri: Uri?) {
        this.mSaveImageUri = mSaveImageUri
    }

    private fun initAlertDialog() {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.lottie_anim_dialog_alert, null)
        builder.setView(view)
        val lottieView: LottieAnimationView? =
            view?.findViewById<LottieAnimationView>(R.id.lottie)
        val loader_text: TextView? = view?.findViewById<TextView>(R.id.img_text)
        // languageName and show_loading_animation must be set before this runs, because the
        // non-null assertions throw a NullPointerException on null. AI images get the AI_FILTERS
        // loader, and everything else gets LOADING.
        val primaryLoader = Utils.filterLoaderData(
            if (isAIimage()) LoaderType.AI_FILTERS else LoaderType.LOADING,
            languageName!!,
            isOnlyEnglish,
            show_loading_animation!!,
            this
        )
        // If no loader data is found or the layout has no lottie view, the dialog still gets built
        // but without animation or text.
        if (primaryLoader != null && lottieView != null) {
            // An empty URL falls back to the bundled default animation instead of a remote load.
            if (primaryLoader.url.isNotEmpty()) {
                lottieView.setAnimationFromUrl(primaryLoader.url)
            } else {
                lottieView.setAnimation(R.raw.default_loader)
            }
            if (loader_text != null) {
                loader_text.text = primaryLoader.text
            }
        }
        // The dialog is only built and stored here; showing it is left to the caller.
        progressDialog = builder.create()
        // Taps outside won't dismiss the loader, but the back key still can, since cancelable
        // stays at its default.
        progressDialog!!.setCanceledOnTouchOutside(false)

    }

}
