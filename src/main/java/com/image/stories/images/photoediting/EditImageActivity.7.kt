package com.image.stories.images.photoediting

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.image.stories.R
import com.image.stories.images.ImageHomeViewModel
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.Constants
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.NetworkConnectionHelper
import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.SearchActivityCenterlizeClass.Companion.listOfImages
import com.image.stories.images.helpers.SearchActivityCenterlizeClass.Companion.listOfStudio
import com.image.stories.images.helpers.SearchActivityCenterlizeClass.ImageInfo
import com.image.stories.images.helpers.Utils.Companion.log
import com.image.stories.images.helpers.Utils.Companion.showShortToast
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.image.stories.images.repo.FollowRespository
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import pub.devrel.easypermissions.EasyPermissions

class EditImageActivity : BaseActivity(), OnPhotoEditorListener,
    View.OnClickListener,
    PropertiesBSFragment.Properties,
    EmojiBSFragment.EmojiListener,
    EditingToolsAdapter.OnItemSelected, StickerAdapter.StickerListener,
    OnUserEarnedRewardListener, EasyPermissions.PermissionCallbacks, ImageHomeAdapterNew.SavedListener,
    ImagesListener, ImageHomeAdapterNew.ReportListener,
    OnDragListener, MultiTouchListener.HandleViewPager {

    private var adapter: ImageHomeAdapterNew? = null
    private lateinit var imageHomeViewModel: ImageHomeViewModel
    var imagesToBeSendBack: List<Any> = ArrayList()
    private var selectedImage: ImagesModel? = null
    private lateinit var categoryAdapter: CategoriesAdapter
    var futureLike: ImagesModel? = null
    var futureComment: ImagesModel? = null
    var futureFollow: ImagesModel? = null
    var tempItem: ImagesModel? = null
    lateinit var lastTempItem: String
    private var collectionId: String? = null
    private var endpoint: String? = null
    private var categoryId: String? = null
    private var isCollection: Boolean = false
    private var isEndPoint: Boolean = false

    private var pageNo: Int = 0
    private var collectionPage = 0
    private var lastPageLoaded = 0
    private var noMoreData: Boolean = false
    private var noMoreCollectionData: Boolean = false
    private var firstCollection = false
    var noMoreSelectedCatogoryImages = false
    var cachedImage: Boolean = false
    var showInstantQuiz: Boolean = false
    lateinit var adLoader: AdLoader.Builder

    /**
     * Linear scan of the shared listOfImages. It returns the first entry whose id matches, or null
     * when there is none.
     */
    fun isImageAvaialble(id: String): ImageInfo? {
        listOfImages.forEach {
            if (it.id == id) return it

        }
        return null
    }

    /**
     * selectedImage is set before dispatching because addNextItem and the follow observer read it
     * rather than item.
     */
    override fun userWantsTo(action: String, item: ImagesModel, pos: Int) {
        selectedImage = item
        if (action == Constants.OPEN_FOLLOW_USER) {
            Values.interfaceForParent?.launchProfile(this, item.studio_info!!)
        } else if (action == Constants.ACTION_LIKE) {
            if (Values.isUserLogedIn()) {
                // LIke
                item.is_liked = !item.is_liked
                // is_liked is flipped before this check, so the request sends the new state.
                if (item.is_liked) {
                    log("call like")
                    imageHomeViewModel.likeOrRemove(item.is_liked, item.edge_image_id!!)
                    // Records the new like state in listOfImages, or adds an entry when this id
                    // has none yet.
                    isImageAvaialble(item.edge_image_id!!)?.let { it ->
                        it.like = true
                        it.likes = item.total_likes
                    }
                        ?: kotlin.run {
                            listOfImages.add(
                                ImageInfo(
                                    item.edge_image_id,
                                    item.total_likes,
                                    true,
                                    null,
                                    null,
                                    null
                                )
                            )
                        }
                } else {
                    imageHomeViewModel.likeOrRemove(item.is_liked, item.edge_image_id!!)
                    isImageAvaialble(item.edge_image_id!!)?.let { it ->
                        it.like = false
                        it.likes = item.total_likes
                    }
                        ?: kotlin.run {
                            listOfImages.add(
                                ImageInfo(
                                    item.edge_image_id,
                                    item.total_likes,
                                    false,
                                    null,
                                    null,
                                    null
                                )
                            )
                        }
                    log("remove like.")
                }

                // Runs for both like and unlike, and only for a logged-in user.
                addNextItem(selectedImage!!)


            } else {
                // For a logged-out user, is_liked is left unchanged and no request is sent.
                Values.interfaceForParent?.askForLogin(this.supportFragmentManager)
            }
        } else if (action == Constants.ACTION_COMMENT) {

            log("open comments")
            // Comments open only once the adapter exists. Otherwise the action does nothing.
            if (adapter != null) {
                openCommentsFor(item, adapter!!, pos)
                addNextItem(selectedImage!!)
            }

        } else if (action == Constants.ACTION_EMPTY) {
            log("empty space.")
        } else if (action == Constants.ACTION_TRY_AGAIN) {
            refreshAgain()
        } else if (action == Constants.ACTION_SHARE_IMAGE) {
            tempItem = item
            lastTempItem = "ACTION_SHARE_IMAGE"
            downloadAndShareUncustomizedPhotos(item, isEditable = false, platform = "others")
            Log.e("viva", item.thumb_url.toString())
            addNextItem(selectedImage!!)
            // Only the share count is stored for this id, and the other fields of a new entry stay
            // null.
            isImageAvaialble(item.edge_image_id!!)?.let { it ->
                it.share = item.total_shares
            }
                ?: kotlin.run {
                    listOfImages.add(
                        ImageInfo(
                            item.edge_image_id,
                            null,
                            null,
                            null,
                            item.total_shares,
                            null
                        )
                    )

                }
        } else if (action == Constants.ACTION_EDIT_IMAGE) {
            log("open editing screen.")
        } else if (action == Constants.ACTION_FOLLOW_USER) {
            if (Values.isUserLogedIn()) {
                // Reads the studio id from selectedImage, which was set from item above. It throws
                // if studio_info is null.
                addNextChangeFollow(selectedImage?.studio_info?.studio_id!!)
                updateFollowStudio(item)


            } else {
                Values.interfaceForParent?.askForLogin(this.supportFragmentManager)
            }

        } else if (action == Constants.OPEN_EDIT_IMAGE) {
            navigateToEditImageScreen(getFirstVisibleItemInsideRecycleView())
        } else if (action == Constants.SHARE_WHATSAPP) {
            // These actions act on the first visible item rather than on item. A position of -1
            // means nothing is visible, so nothing is shared.
            val pos = getFirstVisibleItemInsideRecycleView()
            if (pos != -1) {
                val data = adapter?.getItem(pos)
                downloadAndShareUncustomizedPhotos(
                    item = data as ImagesModel,
                    isEditable = false,
                    "whatsapp"
                )
            }
        } else if (action == Constants.SHARE_NORMAL) {
            val pos = getFirstVisibleItemInsideRecycleView()
            if (pos != -1) {
                val data = adapter?.getItem(pos)
                tempItem = data as ImagesModel
                lastTempItem = "shareUn"
                downloadAndShareUncustomizedPhotos(
                    item = data,
                    isEditable = false,
                    platform = "others"
                )
            }
        } else if (action == Constants.DOWNLOAD) {
            val pos = getFirstVisibleItemInsideRecycleView()
            var data = adapter?.getItem(pos)
            data = data as ImagesModel
            downloadAndShareUncustomizedPhotos(
                item = data,
                isEditable = false,
                platform = "download"
            )
        }
    }

    fun refreshAgain() {
        val connectionHelper = NetworkConnectionHelper()
        // Paging state is reset only when a connection exists. Otherwise the user just gets a
        // toast.
        if (connectionHelper.connectionStatus(this)) {
            adapter?.hideNoInternet()
            noMoreData = false
            pageNo = 1
            if (checkFrom()) {
                noMoreSelectedCatogoryImages = false
                lastPageLoaded = 1

            }
            // The value of collectionPage decides the path. When it is 1, collections are fetched
            // again. Any other value reloads the current category.
            if (collectionPage == 1) {
                noMoreCollectionData = false
                fetchImagesCollections()
            } else {

                showCategoryButton()
                fetchImages(categoryId, true)
            }
            adapter?.hideLoader()

        } else {
            showShortToast(this, getString(R.string.no_connection))
        }

    }


    private fun updateFollowStudio(video: ImagesModel) {
        val repo = FollowRespository.getInstance(Values.imageApiClient)
        if (video.studio_info != null) {
            Log.e("FOLLOW", "${video.studio_info!!.studio_id} ")
            repo?.updateFollowFroStudio(video.studio_info!!.studio_id, true)
            // The observer is tied to this activity's lifecycle, so it stops delivering once the
            // activity is destroyed.
            repo?.followEvent?.observe(this, { response ->
                if (response != null && response.status == Resource.Status.SUCCESS) {

                    adapter?.updateFollow(
                        true,
                        selectedImage?.studio_info?.studio_id!!
                    )
                    listOfStudio.put(selectedImage?.studio_info?.studio_id!!, true)


                }
            })
        }
    }

    /**
     * This is true when an endpoint is set, firstCollection holds, and isCollection is false.
     * Otherwise, when a collectionId is set without an endpoint, the result is whether the
     * category adapter has that id selected. In every other case it is false.
     */
    fun checkFrom(): Boolean {
        endpoint?.let {
            if (firstCollection && !isCollection) {
                return true
            }
        }
        collectionId?.let {
            if (!isEndPoint) {
                return categoryAdapter.isSelected(collectionId!!)

            }
        }
        return false
    }

    /**
     * This is the same test as checkFrom, but it only applies after more than one page has loaded.
     * For example, with lastPageLoaded = 1 it always returns true.
     */
    fun clearIt(): Boolean {
        endpoint?.let {
            if (firstCollection && !isCollection && lastPageLoaded > 1) {
                return false
            }
        }
        collectionId?.let {
            if (!isEndPoint && lastPageLoaded > 1) {
                return !categoryAdapter.isSelected(collectionId!!)

            }
        }
        return true
    }

    /**
     * It returns false when there is no ad model, when the provider is neither google_admob nor
     * google_admanager, or when there is no unit id. A true result only means a load was
     * requested, not that an ad arrived.
     */
    private fun getNativeAd(): Boolean {
        val imagesAdsModel = Values.appPrefernceForImage?.imagesAdsModel ?: return false

        if (imagesAdsModel.ad_provider != "google_admob" && imagesAdsModel.ad_provider != "google_admanager") {
            return false
        }
        val adId = imagesAdsModel.ad_unit_id ?: return false

        adapter?.let { imageAdapter ->
            adLoader = AdLoader.Builder(this, adId)
                .forNativeAd { nativeAd ->
                    if (isDestroyed) {
                        nativeAd.destroy()
                        return@forNativeAd
                    }
                    imageAdapter.setShowAd(imagesAdsModel.show, nativeAd)
                }
                .withAdListener(object : AdListener() {
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
        }
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        // These options come from the formats package and only make video ads start muted.
        val adOptions = com.google.android.gms.ads.formats.NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        adLoader.withNativeAdOptions(adOptions)

        val appIdLoader = adLoader.build()

        // Loading is asynchronous. The ad reaches the adapter later, through forNativeAd.
        appIdLoader.loadAd(AdRequest.Builder().build())
        return true
    }

}
