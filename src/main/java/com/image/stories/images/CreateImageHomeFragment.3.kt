package com.image.stories.images

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.image.stories.databinding.FragmentImageHomeBinding
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.LoginFrag
import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.Utils
import com.image.stories.images.helpers.onCloseFragmentListener
import com.image.stories.images.models.CollectionLayout
import com.image.stories.images.models.ImageCategoriesResponse
import com.image.stories.images.models.ImageDeleteResponse
import com.image.stories.images.models.ImageSaveResponse
import com.image.stories.images.models.ImagesCategoryModel
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.repo.FollowRespository
import com.image.stories.images.viewmodel.QuizViewModel
import com.littlemango.stacklayoutmanager.StackLayoutManager
import pub.devrel.easypermissions.EasyPermissions

class CreateImageHomeFragment : Fragment(), onCloseFragmentListener, ImagesListener,
    ImageHomeAdapterNew.ReportListener, ImageHomeAdapterNew.SavedListener, LoginFrag.SocialLoginResult, EasyPermissions.PermissionCallbacks {

    lateinit var adapter: ImageHomeAdapterNew
    private lateinit var viewModel: ImageHomeViewModel
    private lateinit var quizViewModel: QuizViewModel
    private lateinit var binding: FragmentImageHomeBinding
    private var selectedImage: ImagesModel? = null
    private var isCollectionLoading = false
    private var listOfCategories: MutableList<ImagesCategoryModel> =
        mutableListOf()
    private var collectionPage: Int = 1
    private var noMoreCollectionData: Boolean = false
    private lateinit var categoryAdapter: CategoriesAdapter
    private val collectionLayout: CollectionLayout? = null
    private var noMoreData = false
    private var endpoint: String? = null
    private var layoutManager: StackLayoutManager? = null
    private var videoPos: Int? = 0

    private fun openCategories(view: View) {
        Utils.log("open categories.")
        val transaction = childFragmentManager.beginTransaction()
        // With no categories loaded yet, the tap does nothing.
        if (listOfCategories.isNotEmpty()) {
            val fragment = ImagesCategoryFragment.newInstance(
                Values.interfaceForParent!!,
                listOfCategories,
                this,
                collectionLayout!!
            )
            transaction.setCustomAnimations(
                com.image.stories.R.anim.enter_from_right,
                com.image.stories.R.anim.exit_to_right
            )
            transaction.replace(com.image.stories.R.id.category_container, fragment)
            // Added to the back stack so Back pops the category screen instead of leaving this
            // fragment.
            transaction.addToBackStack("category")
            transaction.commit()
        }
    }

    private fun updateFollowStudio(video: ImagesModel) {
        val followRespository = FollowRespository.getInstance(Values.imageApiClient)
        video.studio_info?.let {
            Log.e("FOLLOW NOW", it.studio_id +" ")
            followRespository?.updateFollowFroStudio(it.studio_id, true)
            followRespository?.followEvent?.observe(this@CreateImageHomeFragment, Observer {
                onFollowStudioResult(it)
            })
        }
    }

    private fun onFollowStudioResult(it: Resource<*>?) {
        if (it?.status == Resource.Status.SUCCESS) {
            adapter.updateFollow(true, selectedImage?.studio_info?.studio_id!!)
        }
    }

    private var lastEndPointTarget: String? = null

    private var categoryId: String? = null
    private var collectionId: String? = null

    private fun showSearchResultImage() {
        showRV()
        // Requires endpoint to be set before the search result is shown; it is recorded as the
        // last target.
        lastEndPointTarget = endpoint!!
        // videoPos starts at 0, so without a stored position the pager jumps to the first item.
        if (videoPos != null) {
            binding.imageHomeRv?.setCurrentItem(videoPos!!, false)
        }
        if (noMoreData) {
            adapter.showNoMoreDataMsg()
        }
    }

    private fun subscribeToResetState() {
        quizViewModel.resetImageState.observe(viewLifecycleOwner) {
            onResetState(it)
        }
    }

    private fun onResetState(it: Boolean) {
        if (it) {
            // Skips the jump when the pager has no children yet.
            if (binding.imageHomeRv.childCount > 0) {
                binding.imageHomeRv.setCurrentItem(0, false)
            }
        }
    }

    private fun subscrbeToImagesCategories() {

        viewModel.imagesCategoryResponse.observe(viewLifecycleOwner) {
            onImagesCategoriesResult(it)
        }
    }

    private fun showCategoryButton() {
        Log.e("showCategoryButton" , "hide now")
        binding.rvImageCollectionTabShimmer.visibility =  View.GONE
        binding.rvImageCollectionTab.visibility =  View.VISIBLE

    }

    private fun hideCategoryButton() {
        // The shimmer placeholder is shown only while the first page loads; later pages keep the
        // existing tabs visible.
        if (collectionPage == 1) {
            binding.rvImageCollectionTabShimmer.visibility =  View.VISIBLE

            binding.rvImageCollectionTabShimmer.startShimmer()
            binding.rvImageCollectionTab.visibility =  View.GONE
        }
    }

    /**
     * Shows the collection matching this id (or the first collection when there is no id)
     * and returns the index to select in the category tabs.
     */
    private fun String?.handleInitialCategoryLogic(listOfCollections: MutableList<ImagesCategoryModel>): Int {

        // Index starts at 1, so an id that matches no collection selects the second entry; with a
        // single collection that lookup would be out of range. If several entries share the id,
        // the last one wins.
        var index = 1
        if (this != null) {
            listOfCollections.forEach {
                if (it.edge_category_id == this) {
                    index = listOfCollections.indexOf(it)
                }
            }
            binding.collectionsName.setText(listOfCollections[index].english_title)
            categoryId = listOfCollections[index].edge_category_id
        } else {
            binding.collectionsName.setText(listOfCollections[0].english_title)
            categoryId = listOfCollections[0].edge_category_id
        }
        return index
    }

    private fun subscribeToSaveOrUnsave() {
        viewModel.imageSaveResponse.observe(viewLifecycleOwner) {
            onSaveResult(it)
        }
        viewModel.imageUnSaveResponse.observe(viewLifecycleOwner) {
            onUnsaveResult(it)
        }
    }

    private fun onSaveResult(res: Resource<*>) {
        when (res.status) {

            Resource.Status.LOADING -> {
                Utils.log("like loading.")
            }
            Resource.Status.SUCCESS -> {
                Utils.log("like SUCCESS.")
                Toast.makeText(
                    requireContext(),
                    (res.data as ImageSaveResponse).message, Toast.LENGTH_LONG
                )
                    .show()
            }
            Resource.Status.ERROR -> {
                Utils.log("like ERROR.")
            }
        }
    }

    private fun onUnsaveResult(res: Resource<*>) {
        when (res.status) {

            Resource.Status.LOADING -> {
                Utils.log("like loading.")
            }
            Resource.Status.SUCCESS -> {
                Utils.log("like SUCCESS.")
                Toast.makeText(
                    requireContext(),
                    (res.data as ImageDeleteResponse).message, Toast.LENGTH_LONG
                )
                    .show()
            }
            Resource.Status.ERROR -> {
                Utils.log("like ERROR.")
            }
        }
    }

    private fun subscribeToLikeorRemove() {
        viewModel.likeResponse.observe(viewLifecycleOwner) {
            onLikeResult(it)
        }
        viewModel.removeLikeResponse.observe(viewLifecycleOwner) {
            onRemoveLikeResult(it)
        }
    }

    private fun onImagesCategoriesResult(it: Resource<*>) {
        // Stays 1 unless the first page resolves a different collection index.
        var indexToScrollTo = 1
        when (it.status) {
            Resource.Status.LOADING -> {
                isCollectionLoading = true
                if (collectionPage == 1) {
                    hideCategoryButton()
                }
            }
            Resource.Status.SUCCESS -> {

                isCollectionLoading = false
                val imagesCategoryResponse = it.data as ImageCategoriesResponse?
                if (imagesCategoryResponse?.listOfCollections != null &&
                    imagesCategoryResponse.listOfCollections!!.isNotEmpty()
                ) {
                    if (collectionPage == 1) {
                        indexToScrollTo = collectionId.handleInitialCategoryLogic(
                            imagesCategoryResponse.listOfCollections!!
                        )

                    }
                    // Incremented before the checks below, so collectionPage == 2 there means the
                    // first page has just been handled.
                    collectionPage++
                    showCategoryButton()

                    // Holds only the latest page, while the tab adapter below keeps appending
                    // every page.
                    listOfCategories = imagesCategoryResponse.listOfCollections!!
                    if (listOfCategories.isNotEmpty()) {
                        // Only categories that contain items go into the tab list.
                        val newList: MutableList<ImagesCategoryModel> = mutableListOf()
                        listOfCategories.indices.forEach {
                            // items_count is compared as text, so only the exact string "0" is
                            // filtered out.
                            if (listOfCategories[it].items_count != "0") {
                                newList.add(listOfCategories[it])
                            }
                        }
                        categoryAdapter.listOfSelectedCategories.addAll(newList)
                        // The returned index is applied only once, on the first page, and only
                        // when a collection id was requested.
                        if (collectionPage == 2 && collectionId != null) categoryAdapter.setSelectedIndex(
                            indexToScrollTo
                        )
                        categoryAdapter.notifyDataSetChanged()
                    }

                    if (collectionPage == 2) {

                        // Posted so the first image fetch runs after the category list has been
                        // laid out.
                        binding.imagecategoryRv.post {
                            fetchCategoryImagesAfterLayout()
                        }
                    }
                } else {
                    // A null or empty page ends paging; earlier categories stay visible and the
                    // adapter gets its trailing item, otherwise the shimmer shows again.
                    noMoreCollectionData = true
                    if (listOfCategories.isNotEmpty()) {
                        showCategoryButton()
                        categoryAdapter.addMoreCategory()

                    } else {
                        hideCategoryButton()
                    }
                    Utils.log("imagesCategoryResponse respone is null")
                }
            }
            Resource.Status.ERROR -> {
                isCollectionLoading = false
                binding.appCompatButton.visibility = View.GONE
                // Full-screen error states are shown only when nothing has loaded yet; later page
                // failures only toast.
                if (collectionPage == 1) {
                    // Case-sensitive match; a null message falls through to the server-down view.
                    if (it.message.equals("timeout", false)) {
                        showNoInternet()
                    } else {
                        showServerDown()
                    }
                }
                if (!it.message.isNullOrEmpty()) {
                    Utils.showShortToast(requireContext(), it.message)
                }
            }
        }
    }

    private fun fetchCategoryImagesAfterLayout() {
        fetchImages(categoryId, false)
    }

    private fun onLikeResult(it: Resource<*>) {
        when (it.status) {

            Resource.Status.LOADING -> {
                Utils.log("like loading.")
            }
            Resource.Status.SUCCESS -> {
                Utils.log("like SUCCESS.")
            }
            Resource.Status.ERROR -> {
                Utils.log("like ERROR.")
            }
        }
    }

    private fun getFirstVisibleItemInsideRecycleView(): Int {
        val view: View = binding.imageHomeRv.getChildAt(0)
        if (view is RecyclerView) {
            val layoutManager = view.layoutManager
            if (layoutManager is LinearLayoutManager) {
                return layoutManager.findFirstVisibleItemPosition()
            }
        }
        // Returned when the first child is not a RecyclerView using a LinearLayoutManager.
        return -1
    }
}
