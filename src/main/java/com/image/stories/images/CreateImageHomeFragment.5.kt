package com.image.stories.images

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.image.stories.databinding.FragmentImageHomeBinding
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.Constants
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.LoginFrag
import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.Utils
import com.image.stories.images.helpers.onCloseFragmentListener
import com.image.stories.images.models.ImagesModel
import pub.devrel.easypermissions.EasyPermissions

// This file holds one part of the image home fragment: the collection tab animations,
// the image feed subscription and its handling, ad insertion, and the pending
// comment, follow and like actions. Members used here but declared in other parts:
//   private fun showServerDown()
//   private fun showNoInternet()
//   private fun showRV()
//   private fun showEmpty()
//   private fun getNativeAd(): Boolean
//   private fun fetchImages(categoryId: String?, shouldReset: Boolean)
//   fun userWantsTo(action: String, item: ImagesModel, pos: Int)
//   fun isThisAvailableInList(edge_id: String, list: List<Any>): Int
class CreateImageHomeFragment : Fragment(),
    onCloseFragmentListener,
    ImagesListener,
    ImageHomeAdapterNew.ReportListener,
    ImageHomeAdapterNew.SavedListener, LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks {

    var imagesToBeSendBack = mutableListOf<Any>()
    private var quizId: String? = null
    private var showInstantQuiz = false
    var lastPageLoaded = 0

    private var collectionId: String? = null
    private var categoryId: String? = null
    private var isCollection = false

    private var isEndPoint: Boolean = false
    private var endpoint: String? = null

    private lateinit var binding: FragmentImageHomeBinding

    private lateinit var categoryAdapter: CategoriesAdapter

    lateinit var adapter: ImageHomeAdapterNew

    private lateinit var viewModel: ImageHomeViewModel

    private fun animateAndShowCollection() {
        // Get the height of the recycler view
        val duration = 500 // Duration in milliseconds

        // Read from the last layout pass. It sets how far the view slides.
        val height = binding.rvImageCollectionTab.height

        // Set the visibility to visible
        binding.rvImageCollectionTab.visibility = View.VISIBLE

        // Animate the RecyclerView from negative height (hidden) to 0 (visible)
        val slideDown = TranslateAnimation(0f, 0f, -height.toFloat(), 0f)
        slideDown.duration = duration.toLong()
        slideDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // Start the animation
        binding.rvImageCollectionTab.startAnimation(slideDown)
    }

    // Function to animate and hide the RecyclerView
    private fun animateAndHideCollection() {
        // Get the height of the recycler view
        val duration = 500 // Duration in milliseconds

        val height = binding.rvImageCollectionTab.height

        // Animate the RecyclerView from 0 (visible) to negative height (hidden)
        val slideUp = TranslateAnimation(0f, 0f, 0f, -height.toFloat())
        slideUp.duration = duration.toLong()

        // Listen to animation completion to hide the view after the animation
        slideUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            // The view becomes GONE only after the slide ends, so it stays drawn while it moves
            // up.
            override fun onAnimationEnd(animation: Animation?) {
                // Set visibility to GONE after the animation ends
                binding.rvImageCollectionTab.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // Start the animation
        binding.rvImageCollectionTab.startAnimation(slideUp)
    }

    /**
     * Pages count from 1. Several branches treat 1 as a fresh list.
     */
    private var pageNo = 1
    private var noMoreData = false
    private var noMoreSelectedCatogoryImages = false
    private var firstCollection = true
    private fun subscribeToImages() {
        viewModel.imagesResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    it.data?.let { fetchedData ->
                        if (fetchedData.listOfImages != null && fetchedData.listOfImages!!.isNotEmpty()) {
                            // Posted to the list's view so the list is changed after the current
                            // frame work. Page 1 reopens paging by resetting noMoreData.
                            binding.imageHomeRv.post {
                                if (pageNo == 1) {
                                    noMoreData = false
                                }

                                if (pageNo > 1) {
                                    adapter.hideLoader()
                                }

                                //just in case
                                showRV()

                                val listOfImages = fetchedData.listOfImages

                                //code for save
                                if (!noMoreSelectedCatogoryImages) {
                                    listOfImages?.forEach { img ->
                                        imagesToBeSendBack.add(img)

                                        val listOfSavedImages =
                                            Values.interfaceForParent?.getSavedList()

                                        if (listOfSavedImages != null && img.edge_image_id != null && isThisAvailableInList(
                                                img.edge_image_id!!,
                                                listOfSavedImages
                                            ) == -1
                                        ) {
                                            Values.interfaceForParent?.saveThisImage(img)
                                        }
                                    }
                                }

                                bindDataToRv(listOfImages)
                            }
                        } else {
                            Utils.log("listOfimages is empty")

                            // For a continued collection or endpoint, the first empty page sets
                            // the flag. If the collection is still selected, the end message
                            // shows. Otherwise the category reloads from the start.
                            if (checkFrom()) {
                                //first time this trying to load
                                if (!noMoreSelectedCatogoryImages) {
                                    noMoreSelectedCatogoryImages = true

                                    if (collectionId != null && categoryAdapter.isSelected(
                                            collectionId!!
                                        ) && !isEndPoint
                                    ) {
                                        //show the previously loaded images and show no more data in the list
                                        showNoMoreDataMsgInList()
                                    } else {
                                        //empty so load the category again from the start
                                        fetchImages(categoryId, true)
                                    }
                                } else {
                                    //already tried...
                                    if (pageNo == 1) {
                                        adapter.clear()
                                        noMoreData = true
                                        showRV()
                                        showEmpty()
                                        Utils.log("showEmpty.")
                                    } else {
                                        noMoreData = true
                                        if (pageNo > 1) {
                                            adapter.hideLoader()
                                        }

                                        showNoMoreDataMsgInList()
                                    }
                                }
                            } else {
                                if (pageNo == 1) {
                                    adapter.clear()
                                    noMoreData = true
                                    showRV()
                                    showEmpty()
                                    Utils.log("showEmpty.")
                                } else {
                                    noMoreData = true
                                    if (pageNo > 1) {
                                        adapter.hideLoader()
                                    }

                                    showNoMoreDataMsgInList()
                                    Utils.log("reached last item.")
                                }
                            }

                        }
                    } ?: run {
                        Utils.log("fetchimages respone is null")
                    }
                }

                Resource.Status.LOADING -> {
                    Utils.log("images loading...")
                    if (checkFrom()) {
                        // A continued list decides by lastPageLoaded instead of pageNo, because it
                        // can resume past page 1.
                        lastPageLoaded?.let { lastPageLoaded ->
                            if (lastPageLoaded == 1) {
                                // On the first page the empty layout stands in while loading.
                                // Later pages show a loader row in the list.
                                binding.imagesEmptyLayout.visibility = View.VISIBLE
                                binding.linearLayoutImages.visibility = View.GONE
                            } else {
                                //no empty
                                adapter.showLoader()
                            }
                        }
                    } else {
                        if (pageNo == 1) {
                            binding.imagesEmptyLayout.visibility = View.VISIBLE
                            binding.linearLayoutImages.visibility = View.GONE
                        } else if (pageNo > 1) {
                            adapter.showLoader()
                        }
                    }

                }

                Resource.Status.ERROR -> {
                    // Only a failed first page replaces the screen. A failed later page leaves the
                    // list already shown. The message "timeout" counts as no connection, and any
                    // other message shows the server screen.
                    if (pageNo == 1) {
                        if (it.message == "timeout") {
                            showNoInternet()
                        } else {
                            showServerDown()
                        }
                    }
                }
            }
        }
    }

    private fun showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg()
    }


    // False when the loaded images continue an already shown list (endpoint or selected collection),
    // so the adapter must not be cleared.
    fun clearIt(): Boolean {
        // Differs from checkFrom only by needing lastPageLoaded > 1, so a first page of the same
        // source still clears.
        if (endpoint != null && !isCollection && lastPageLoaded > 1 && firstCollection) {
            return false
        } else if (collectionId != null && !isEndPoint && lastPageLoaded > 1) {
            if (categoryAdapter.isSelected(collectionId!!)) {
                return false
            }
        }

        return true
    }

    /**
     * True while images come from an endpoint on its first collection, or from a collection that
     * is still selected. Those pages continue an existing list.
     */
    fun checkFrom(): Boolean {
        if (endpoint != null && !isCollection && firstCollection) {
            return true
        } else if (collectionId != null && !isEndPoint) {
            if (categoryAdapter.isSelected(collectionId!!)) {
                return true
            }
        }

        return false
    }

    fun checkFromFromLast(): Boolean {
        if (endpoint != null && !isCollection && firstCollection) {
            return true
        } else if (collectionId != null && !isEndPoint) {
            // Same test as checkFrom, but against the last selected collection instead of the
            // current one.
            if (categoryAdapter.isLastSelected(collectionId!!)) {
                return true
            }
        }

        return false
    }

    private fun bindDataToRv(listOfImages: MutableList<ImagesModel>?) {
        val newData = mutableListOf<Any>()
        // The adapter is cleared only for a fresh first page. A continued list keeps what is
        // already shown.
        if (clearIt()) {
            if (pageNo == 1) {
                adapter.clear()
            }
        }
        // When continuing an endpoint or selected collection, images whose edge_image_id is
        // already in the adapter are dropped. This edits the fetched list in place, so duplicates
        // never reach the adapter.
        if (checkFrom() && !listOfImages.isNullOrEmpty()) {
            val iterator = listOfImages.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val isQuizAvailable =
                    item.edge_image_id?.let { isThisAvailableInList(it, adapter.getDataSet()) }
                        ?: -1
                if (isQuizAvailable != -1) {
                    iterator.remove()
                }
            }
        }

        if (listOfImages != null && listOfImages.isNotEmpty()) {
            for (i in listOfImages.indices) {
                val item = listOfImages[i]
                newData.add(item)
            }
        }
        adapter.addImagesInAdapter(newData)

        // Ads are placed after the images are added so that slot indexes count the new page.
        loadAds()

        if (checkFrom()) {
            // The jump to the quiz happens once. It is posted so the index is looked up after the
            // list has taken the new items.
            if (showInstantQuiz && quizId != null) {
                showInstantQuiz = false
                binding.imageHomeRv.post {
                    val indexOfQuizInList = adapter.getIndexByEdgeId(quizId!!)

                    //after preparing the list... show the quiz
                    if (indexOfQuizInList != -1) {
                        binding.imageHomeRv.setCurrentItem(indexOfQuizInList, false)
                    }
                }
            } else {
                if (lastPageLoaded == 1) {
                    if (adapter.itemCount >= 0) {
                        binding.imageHomeRv.setCurrentItem(0, false) // Scroll to the first item
                    }
                }
            }
        } else {
            if (pageNo == 1) {
                if (adapter.itemCount >= 0) {
                    binding.imageHomeRv.setCurrentItem(0, false) // Scroll to the first item
                }
            }
        }

        if (futureComment != null) {
            val futureCommentPosition = adapter.getIndexOfImage(futureComment!!)
            // The pending comment is cleared before its lookup. It is tried only on the first page
            // bound after it was set, even when the image is not in the list.
            futureComment = null
            if (futureCommentPosition > -1) {
                // The list moves to the image first, so the comment opens on the page being shown.
                binding.imageHomeRv.setCurrentItem(futureCommentPosition, false)
                //want comment on this pl!!
                val imageModel = adapter.getItem(futureCommentPosition) as ImagesModel
                userWantsTo(
                    "comment",
                    imageModel,
                    futureCommentPosition
                )
            }
        }
        if (futureFollow != null) {
            //go to edge_id'd particular image and follow it
            val futureFollowPosition = adapter.getIndexOfImage(futureFollow!!)
            // Cleared before the lookup, so a pending follow runs at most once. Already followed
            // owners are skipped.
            futureFollow = null
            if (futureFollowPosition > -1) {
                val imageModel = adapter.getItem(futureFollowPosition) as ImagesModel
                //don't want to follow already followed user pl
                if (!imageModel.is_following()) {
                    userWantsTo(
                        Constants.ACTION_FOLLOW_USER,
                        imageModel,
                        futureFollowPosition
                    )
                }
            }
        }
        if (futureLike != null) {
            val futureLikePosition = adapter.getIndexOfImage(futureLike!!)
            futureLike = null
            if (futureLikePosition > -1) {
                val imageModel = adapter.getItem(futureLikePosition) as ImagesModel
                //don't want to like already liked image pl
                if (!imageModel.is_liked()) {
                    //go to edge_id'd particular image and like that image
                    userWantsTo(
                        "like",
                        imageModel,
                        futureLikePosition
                    )
                    // Marked liked and redrawn here so the page shows the like straight away. A
                    // later bind will not like it again.
                    imageModel.set_liked(true)
                    adapter.notifyItemChanged(futureLikePosition)
                }
            }
        }
    }

    lateinit var adLoader: AdLoader.Builder

    // Set once loading a native ad fails; stops further ad insertion in loadAds()
    var failedToLoadAd = false

    /**
     * Called after every page is added, so it rescans the whole adapter. It only inserts at slots
     * that do not already hold an ad.
     */
    private fun loadAds() {
        if (failedToLoadAd) {
            return
        }

        // Check if we need to show native ads and if the position is valid
        if (Values.appPrefernceForImage != null && Values.appPrefernceForImage!!.showNativeInImageFeed) {
            val nativeAdPosInImageFeed =
                Values.appPrefernceForImage?.nativeAdPosInImageFeed ?: 0
            // A zero position would make the first slot index 0 and the step 1, so this returns
            // instead of placing ads.
            if (nativeAdPosInImageFeed == 0) {
                return
            }

            var i = 0
            var pos = nativeAdPosInImageFeed

            while (i < adapter.itemCount) {
                // Nothing is inserted after the end-of-list message, and the walk stops there.
                if (adapter.getItem(i) == "show_reach_last_item") {
                    // Stop processing ads if the last item message is displayed
                    return
                }

                val item = adapter.getItem(i)
                if (item != null) {
                    val isNativeAdShow = item == "show_native_ad" || item is NativeAd

                    // An existing ad, or an image at the next ad position, moves the next ad position on
                    if (isNativeAdShow || i == pos) {
                        if (!isNativeAdShow) {
                            // Inserting at i shifts the image from i to i + 1, and the loop steps
                            // onto it next. It is not counted as a new slot because pos has
                            // already moved on.
                            adapter.addAds(i, "show_native_ad")

                            // If loading fails, set the flag to true
                            if (!getNativeAd()) {
                                failedToLoadAd = true
                                // Remove all native ads from the adapter
                                for (idx in 0 until adapter.itemCount) {
                                    if (adapter.getItem(idx) is String && (adapter.getItem(idx) == "show_native_ad")) {
                                        adapter.removeItem(idx)
                                    }
                                }

                                // Stop further processing if ad loading failed
                                return
                            }
                        }

                        pos += nativeAdPosInImageFeed + 1
                    }
                }
                i++
            }
        }
    }


    /**
     * Pending actions are kept until the next page is bound, then run on the matching image.
     */
    private var futureFollow: ImagesModel? = null
    private var futureLike: ImagesModel? = null

    private var futureComment: ImagesModel? = null

}
