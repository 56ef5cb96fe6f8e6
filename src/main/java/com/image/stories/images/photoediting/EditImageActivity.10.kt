package com.image.stories.images.photoediting

import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.image.stories.R
import com.image.stories.images.ImageHomeViewModel
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.dialogBox.DownloadDialog
import com.image.stories.images.helpers.Constants
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.QuizzStatusInfo
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import pub.devrel.easypermissions.EasyPermissions

class EditImageActivity : BaseActivity(), OnPhotoEditorListener, View.OnClickListener,
    PropertiesBSFragment.Properties, EmojiBSFragment.EmojiListener,
    EditingToolsAdapter.OnItemSelected,
    StickerAdapter.StickerListener, OnUserEarnedRewardListener, EasyPermissions.PermissionCallbacks,
    ImageHomeAdapterNew.SavedListener,
    ImagesListener, ImageHomeAdapterNew.ReportListener, OnDragListener,
    MultiTouchListener.HandleViewPager {
    lateinit var viewPager2: ViewPager2

    private lateinit var imageHomeViewModel: ImageHomeViewModel
    private var imagesToBeSendBack: MutableList<Any> = ArrayList()
    private var adapter: ImageHomeAdapterNew? = null

    private var isEndPoint = false
    private var pageNo = 0

    var lottie: LottieAnimationView? = null
    var lottieParent: ConstraintLayout? = null

    private var failedToLoadAd = false

    private var lastPageLoaded = 0

    private var noMoreData = false
    private var noMoreSelectedCatogoryImages = false

    private lateinit var categoryAdapter: CategoriesAdapter
    private var whatsapp: LinearLayout? = null
    private var facebook3: LinearLayout? = null
    private var instagram3: LinearLayout? = null
    private var more: LinearLayout? = null
    private var download3: LinearLayout? = null
    private var dialog: DownloadDialog? = null
    private var lastPlatformSelected: String? = null
    private var quizId: String? = null
    private var collectionId: String? = null
    private var categoryId: String? = null
    private var currentItem: Int? = null
    private var futureFollow: ImagesModel? = null
    private var futureComment: ImagesModel? = null
    private var futureLike: ImagesModel? = null

    private var remoteConfig: String? = null
    private var targetImageModel: ImagesModel? = null
    /**
     * Shows the pager and hides the loading views and the empty layout.
     */
    private fun showRV() {
        viewPager2.visibility = View.VISIBLE
        findViewById<View>(R.id.constraintLayout12).visibility = View.GONE
        if (lottie != null) {
            lottie?.visibility = View.GONE
        }
        if (lottieParent != null) {
            lottieParent?.visibility = View.GONE
        }

        findViewById<View>(R.id.empty_include).visibility = View.GONE


    }

    /**
     * The empty state is shown as a layout inside the adapter, not by hiding the pager.
     */
    private fun showEmpty() {
        adapter?.showEmptyLayout()
    }


    private fun subscribeToImages() {

        imageHomeViewModel.imagesResponse.observe(this as LifecycleOwner) {

            when (it.status) {
                Resource.Status.SUCCESS -> {

                    val data = it.data
                    if (data == null) {
                        Utils.log("fetchimages respone is null")

                    } else {
                        Utils.log("response is not null")
                        if (!data.listOfImages.isNullOrEmpty()) {

                           // The flattening, saving and binding run later from the view's message
                           // queue. pageNo and the flags are read when the runnable runs, not when
                           // the response arrived.
                           viewPager2.post(Runnable {
                               // A fresh first page re-enables paging that an earlier empty
                               // response turned off.
                               if (pageNo==1)
                               {
                                   noMoreData = false

                               }
                                // Only pages after the first show a bottom loader, so only they
                                // hide it.
                                if (pageNo > 1) {
                                    adapter?.hideLoader()

                                }

                                showRV()
                                // Grouped entries are flattened into their single images
                                val imagesList = ArrayList<ImagesModel>()
                                for (images in data.listOfImages!!) {

                                    if (images.listOfImages!=null){
                                        for (image in images!!.listOfImages!!){
                                            imagesList.add(image)

                                        }
                                    }else{
                                        imagesList.add(images)
                                    }
                                }
                                // Images go into imagesToBeSendBack and the saved list only until
                                // the selected category runs out. Images from the fallback fetch
                                // are shown but not saved.
                                if (!noMoreSelectedCatogoryImages){
                                    for (imagesModel in imagesList) {

                                        imagesToBeSendBack.add(imagesModel)

                                        val interfaceForParent =
                                            Values.interfaceForParent?.savedList
                                        if (interfaceForParent != null) {
                                            // Saves an image only when its edge_image_id is not
                                            // already in the parent's saved list. A null
                                            // edge_image_id throws here.
                                            if (isThisAvailableInList(
                                                    imagesModel.edge_image_id!!,
                                                    interfaceForParent
                                                ) == -1
                                            ) {
                                                Values.interfaceForParent?.saveThisImage(
                                                    imagesModel
                                                )
                                            }
                                        }




                                }
                                }

                                bindDataToRv(imagesList)
                            })




                         } else {

                            // The first empty page marks the selected category as exhausted. A
                            // quiz then ends the list. Otherwise the feed falls back to
                            // fetchImages(categoryId, true), unless the collection is selected and
                            // isEndPoint is false.
                            if (checkFrom()){
                                if (!noMoreSelectedCatogoryImages){
                                    noMoreSelectedCatogoryImages = true
                                    if (quizId!=null){
                                        showNoMoreDataMsgInList()

                                    }else{
                                        if (collectionId==null){
                                            fetchImages(categoryId, true)
                                        }else{
                                            if (categoryAdapter.isSelected(collectionId!!) && !isEndPoint){
                                                showNoMoreDataMsgInList()
                                            }else{
                                                fetchImages(categoryId,true)
                                            }

                                        }

                                    }



                                }else{
                                    if (pageNo==1){
                                        adapter?.clear()
                                        noMoreData = true
                                        showRV()
                                        showEmpty()
                                        Utils.log("showEmpty.")
                                    }else{
                                        noMoreData = true
                                        if (pageNo>1){
                                            adapter?.hideLoader()
                                        }
                                        showNoMoreDataMsgInList()

                                    }
                                }

                            }else{
                                if (pageNo==1){
                                    adapter?.clear()
                                    noMoreData = true
                                    showRV()
                                    showEmpty()
                                    Utils.log("showEmpty.")
                                }else{
                                    noMoreData = true
                                    if (pageNo>1){
                                        adapter?.hideLoader()
                                    }
                                    showNoMoreDataMsgInList()
                                    Utils.log("reached last item.")
                                }

                            }


                        }



                    }

                }
                Resource.Status.ERROR -> {
                    // Errors only change the screen on page 1. A "timeout" message shows the
                    // no-internet state, a null message shows server-down, and any other message
                    // leaves the screen as it is.
                    if (pageNo == 1) {
                        if (it.message != null) {

                            if (it.message == "timeout") {
                                showNoInternet()
                            }
                        } else {
                            showServerDown()
                        }

                    }

                }
                else -> {}
            }
        }
    }

    /**
     * The end-of-list notice is an item in the adapter rather than a separate view.
     */
    private fun showNoMoreDataMsgInList() {
        adapter?.showNoMoreDataMsg()

    }




    /**
     * Returns -1 for a null or empty list or when nothing matches. Entries that are not
     * ImagesModel, such as ad slots, are ignored.
     */
    fun isThisAvailableInList(edge_id: String, list: List<Any>?): Int {
        if (!list.isNullOrEmpty()) {
            for (`object` in list) {
                if (`object` is ImagesModel) {
                    if (`object`.edge_image_id == edge_id) {
                        return list.indexOf(`object`)
                    }
                }
            }
        }
        return -1
    }

    private fun bindDataToRv(listOfImages: MutableList<ImagesModel>?) {

        val dataToBePostedInTheAdapter = ArrayList<Any>()
        // The adapter is cleared only when clearIt() holds and this is the first page. Later pages
        // append.
        if (clearIt() && pageNo == 1)
            adapter?.clear()
        // Removes from the caller's list any image whose edge_image_id is already in the adapter,
        // so repeated pages don't add duplicates. The passed list is changed in place.
        if (checkFrom() && listOfImages != null) {
            val iterator = listOfImages.iterator()
            while (iterator.hasNext()) {
                val imagesModel = iterator.next()
                if (isThisAvailableInList(
                        imagesModel.edge_image_id!!,
                        adapter?.dataSet
                    ) != -1
                ) {
                    iterator.remove()
                }
            }
        }
        if (!listOfImages.isNullOrEmpty()) {
            for (i in listOfImages.indices) {
                dataToBePostedInTheAdapter.add(listOfImages[i])
            }
        }
        adapter?.addImagesInAdapter(dataToBePostedInTheAdapter)
        if (adapter != null && !failedToLoadAd) {
            if (Values.appPrefernceForImage != null && Values.appPrefernceForImage!!.showNativeInImageFeed) {
                val frequency = if (Values.appPrefernceForImage != null)
                    Values.appPrefernceForImage!!.nativeAdPosInImageFeed
                else
                    0

                if (frequency == 0) {
                    return
                }
                // An ad slot is inserted every `frequency` images; existing ad slots only move the next slot on
                var itilizeFrequency = frequency
                var i = 0
                while (i < adapter!!.itemCount) {

                    // Returning here also skips the scroll, focus and pending comment, follow and
                    // like handling below, as does the early return for a frequency of 0.
                    if (adapter!!.getItem(i) == "show_reach_last_item") {
                        return
                    }
                    // Null entries are skipped and never count as the target slot, but they still
                    // use up an index.
                    if (adapter!!.getItem(i) == null) {
                        i++
                        continue
                    }
                    if ((adapter!!.getItem(i) is String && ((adapter!!.getItem(i)!!) == "show_native_ad")) || adapter!!.getItem(
                            i
                        ) is NativeAd
                    ) {

                        itilizeFrequency += frequency + 1
                        i++
                        continue
                    }
                    if (i != itilizeFrequency) {
                        i++
                        continue
                    }
                    adapter!!.addAds(i, "show_native_ad")
                    // If the native ad cannot be had, every placeholder slot is taken out.
                    // failedToLoadAd then stays true, so no later call adds ad slots again.
                    if (!getNativeAd()) {
                        failedToLoadAd = true
                        for (j in 0 until adapter!!.itemCount) {
                            if (adapter!!.getItem(j) is String && (adapter!!.getItem(j) == "show_native_ad")) {
                                adapter!!.removeItem(j)
                            }
                        }
                        break
                    }
                    itilizeFrequency += frequency + 1
                    i++
                }
            }

        }
        // When checkFrom() holds, the pager resets to item 0 only when lastPageLoaded is 1.
        // Otherwise it resets when pageNo is 1.
        if (checkFrom()) {
            if (lastPageLoaded == 1 && adapter?.itemCount!! >= 0) {
                viewPager2.setCurrentItem(0, false)
            }
        } else if (pageNo == 1 && adapter?.itemCount!! >= 0) {
            viewPager2.setCurrentItem(0, false)
        }
        // Focuses the item at currentItem once it is loaded, unless it is already the target
        // image. targetImageModel then holds that item.
        if (checkFrom() && currentItem != null && currentItem!! > -1 && adapter?.itemCount!! > currentItem!!) {
            if (!(adapter?.getItem(currentItem!!) as ImagesModel).isTargetEditImage) {
                adapter?.setEditImageAndMakeFocus(currentItem!!)
                targetImageModel = adapter?.getItem(currentItem!!) as ImagesModel
            }
        }
        // Pending actions are replayed once their image shows up in the adapter. Each is cleared
        // before the position check, so it runs at most once even if the image is not found.
        if (futureComment != null) {
            val pos = if (adapter != null) adapter!!.getIndexOfImage(futureComment!!) else null
            futureComment = null
            if (pos != null && pos > -1) {
                // Scrolls to the image before opening its comments.
                viewPager2.setCurrentItem(pos, false)
                userWantsTo(
                    "comment",
                    (if (adapter != null) adapter!!.getItem(pos) else null) as ImagesModel,
                    pos
                )
            }
        }
        if (futureFollow != null) {
            val pos = if (adapter != null) adapter!!.getIndexOfImage(futureFollow!!) else null
            futureFollow = null
            if (pos != null && pos > -1) {
                val model = if (adapter != null) adapter!!.getItem(pos) else null
                // Follows only when the user is not already following, so a replay never undoes a
                // follow.
                if (!(model as ImagesModel).is_following) {
                    userWantsTo(Constants.ACTION_FOLLOW_USER, model, pos)
                }
            }
        }
        if (futureLike != null) {
            val pos = if (adapter != null) adapter!!.getIndexOfImage(futureLike!!) else null
            futureLike = null
            if (pos != null && pos > -1) {
                val model = if (adapter != null) adapter!!.getItem(pos) else null
                // Likes only when the image is not yet liked. It is then marked liked locally and
                // its item redrawn.
                if (!(model as ImagesModel).is_liked) {
                    userWantsTo("like", model, pos)
                    model.is_liked = true
                    adapter?.notifyItemChanged(pos)
                }
            }
        }
    }


    /**
     * remoteConfig is parsed again on each call, and only the first data entry is consulted. A
     * type containing "disable" or "inactive" picks that list by lang; any other type gets the
     * default thumbnail.
     */
    private fun getUrlBylang(lang: String, type: String): String? {
        val quizzStatusInfo: QuizzStatusInfo? =
            Gson().fromJson(remoteConfig, QuizzStatusInfo::class.java)
        if (quizzStatusInfo != null) {
            if (quizzStatusInfo.images != null) {
                if (quizzStatusInfo.images.getData() != null && quizzStatusInfo.images
                        .getData().size > 0
                ) {
                    // If the disabled list is null, a "disable" type does not match the inactive
                    // branch either. It falls through to the default thumbnail.
                    if ((type == "disable" || type.contains("disable")) && quizzStatusInfo.images
                            .getData()!![0].disabled_images_url != null
                    ) {
                        for (disabledImagesUrl in quizzStatusInfo.images
                            .getData()!![0].disabled_images_url) {
                            if (disabledImagesUrl.lang == lang) {
                                return disabledImagesUrl.url
                            }
                        }
                    } else if ((type == "inactive" || type.contains("inactive")) && quizzStatusInfo.images
                            .getData()!![0].inactive_images_url != null
                    ) {
                        for (inactiveImagesUrlModel in quizzStatusInfo.images
                            .getData()!![0].inactive_images_url) {
                            if (inactiveImagesUrlModel.lang == lang) {
                                return inactiveImagesUrlModel.url
                            }
                        }
                    } else {
                        return quizzStatusInfo.images
                            .getData()[0].default_thumbnail_url
                    }
                }
            }
        }
        // A null or unparsable-to-null config, missing images or data, or no lang match all give
        // an empty string rather than null.
        return ""
    }

    fun getLastPlatformSelected(): String? {
        return lastPlatformSelected
    }

    fun setLastPlatformSelected(lastPlatformSelected: String?) {
        this.lastPlatformSelected = lastPlatformSelected
    }




    private fun isPackageInstalled(targetPackage: String): Boolean {
        val pm: PackageManager = packageManager
        // Only NameNotFoundException counts as "not installed". Any other exception from
        // getPackageInfo propagates.
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            return true
        } catch (e: PackageManager.NameNotFoundException) {

        }
        return false
    }




    fun getWhatsapp(): LinearLayout? {
        return whatsapp
    }

    fun setWhatsapp(whatsapp: LinearLayout?) {
        this.whatsapp = whatsapp
    }

    fun getFacebook3(): LinearLayout? {
        return facebook3
    }

    fun setFacebook3(facebook3: LinearLayout?) {
        this.facebook3 = facebook3
    }

    fun getInstagram3(): LinearLayout? {
        return instagram3
    }

    fun setInstagram3(instagram3: LinearLayout?) {
        this.instagram3 = instagram3
    }

    fun getMore(): LinearLayout? {
        return more
    }

    fun setMore(more: LinearLayout?) {
        this.more = more
    }

    fun getDownload3(): LinearLayout? {
        return download3
    }

    fun setDownload3(download3: LinearLayout?) {
        this.download3 = download3
    }

    fun getDialog(): DownloadDialog? {
        return dialog
    }


}
