package com.image.stories.images

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import androidx.viewpager2.widget.ViewPager2
import com.image.stories.databinding.FragmentImageHomeBinding
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.LoginFrag
import com.image.stories.images.helpers.NetworkConnectionHelper
import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.helpers.Utils
import com.image.stories.images.helpers.onCloseFragmentListener
import com.image.stories.images.models.CollectionLayout
import com.image.stories.images.models.ImagesCategoryModel
import com.image.stories.images.viewmodel.EditImageViewModel
import java.util.ArrayList
import pub.devrel.easypermissions.EasyPermissions

class CreateImageHomeFragment : Fragment(), onCloseFragmentListener, ImagesListener,
    ImageHomeAdapterNew.ReportListener, ImageHomeAdapterNew.SavedListener,
    LoginFrag.SocialLoginResult, EasyPermissions.PermissionCallbacks {

    private lateinit var binding: FragmentImageHomeBinding
    private lateinit var imageViewModel: EditImageViewModel
    private lateinit var categoryAdapter: CategoriesAdapter
    var previous = 0; // To store last Page Position
    var current = 0; // To store current Page Position
    private var categoryId: String? = null
    private var currentPos = 0
    private var removePadding = false;
    var pageNo = 1
    private var collectionPage = 1
    val collectionLayout: CollectionLayout? = Values.getCollectionLayout()
    var imagesToBeSendBack: MutableList<Any> = mutableListOf()
    var lastPageLoaded = 0
    var noMoreSelectedCatogoryImages = false
    var cachedImage = false
    private var showInstantQuiz = false
    /**
     * Once true, the pageNo branch of onPageSelected stops loading. Refreshing and selecting a
     * category reset it.
     */
    var noMoreData = false // to inform server pagination

    interface OnImageHomeFragment {
        fun showCollection()
    }

    /**
     * Only logs the result; no state or view changes for any status.
     */
    private fun subscribeToLikeorRemoveObserver(it: Resource) {
        when (it.status) {
            Resource.Status.LOADING -> {
                Utils.log("remove-like loading.")
                return
            }
            Resource.Status.SUCCESS -> {
                Utils.log("remove-like SUCCESS.")
                return
            }
            Resource.Status.ERROR -> {
                Utils.log("remove-like ERROR.")
                return
            }
        }
    }
    private fun subscribeToDirectShare() {
        imageViewModel.observableImageShare.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Utils.log("share loading.")
                }
                Resource.Status.SUCCESS -> {
                    Utils.log("share SUCCESS.")

                }
                Resource.Status.ERROR -> {
                    Utils.log("share ERROR.")
                }
            }
        })
    }
    /**
     * Setting noMoreData stops onPageSelected from requesting further pages while the server-down
     * row is shown.
     */
    private fun showServerDown() {
        noMoreData = true
        showRV()
        adapter.clear()
        adapter.notifyDataSetChanged()
        adapter.showServerDown()
        hideCategoryButton();
    }
    private fun showNoInternet() {
        // Stops page requests in the same way as showServerDown.
        noMoreData = true
        binding.rvImageCollectionTabShimmer.visibility = View.GONE
        // A curved-rectangle layout that is not also a circle layout uses the second collection
        // shimmer. Every other case, including a null layout, uses the first.
        if (collectionLayout != null && collectionLayout!!.curved_rectangle_layout && !collectionLayout!!.circle_layout) {
            binding.collectionShimmer2.visibility = View.GONE
        } else {
            binding.collectionShimmer1.visibility = View.GONE
        }
        showRV()
        showNoInternetInRv()
        hideCategoryButton();
    }
    private fun showRV() {
        binding.imageView21.visibility = View.GONE
        binding.imagesEmptyLayout.visibility = View.GONE
        binding.linearLayoutImages.visibility = View.VISIBLE
    }
    private fun showEmpty() {
        // The separate empty layout stays hidden because the adapter shows its own empty item.
        binding.imagesEmptyLayout.visibility = View.GONE
        adapter.showEmptyLayout()
    }

    /**
     * Resets paging to page 1 and stops the refresh spinner at once. When offline, nothing is
     * reloaded and the current items stay in place.
     */
    fun refershCode() {
        pageNo = 1;
        noMoreData = false
        binding.quizTrendingSwiperefresh.isRefreshing = false
        var networkConnectionHelper = NetworkConnectionHelper()
        if (networkConnectionHelper.connectionStatus(requireContext())) {
            adapter.hideNoInternet()
            // On collection page 1, the collections are reloaded. On any other page, only the
            // images of the selected categoryId are reloaded.
            if (collectionPage == 1) {
                noMoreSelectedCatogoryImages = false
                showInstantQuiz = false
                lastPageLoaded = 1
                if (!imagesToBeSendBack.isEmpty()) {
                    imagesToBeSendBack.clear()
                }
                val element = SearchActivityCenterlizeClass.getImageAdapterDataList()
                if (!element.isEmpty()) {
                    element!!.clear()
                }
                adapter.setDataSet(element)
                adapter.notifyDataSetChanged()
                fetchImagesCollections()
            } else {
                // The shared list and the image counters are cleared only while checkFrom() holds.
                // Otherwise fetchImages runs against the current adapter data.
                if (checkFrom()) {
                    noMoreSelectedCatogoryImages = false
                    showInstantQuiz = false
                    lastPageLoaded = 1
                    cachedImage = false;
                    if (!imagesToBeSendBack.isEmpty()) {
                        imagesToBeSendBack.clear()
                    }
                    val element = SearchActivityCenterlizeClass.getImageAdapterDataList()
                    if (!element.isEmpty()) {
                        element!!.clear()
                    }
                    adapter.setDataSet(element)
                    adapter.notifyDataSetChanged()
                }
                fetchImages(categoryId, false)
            }
        }

    }
    fun initViews() {
        binding.quizTrendingSwiperefresh.setOnRefreshListener(OnRefreshListener {
            refershCode()
        })
        if (removePadding) {
            binding.quizTrendingSwiperefresh.setPadding(0, 0, 0, 0)
        }

        // Throws if Values holds no collection layout, even though the nullable collectionLayout
        // field is null-checked elsewhere.
        categoryAdapter = CategoriesAdapter(Values.getCollectionLayout()!!,requireContext(),object :CategoriesAdapter.imageCategoryListener{
            override fun tabClicked(imagesCategoryModel: ImagesCategoryModel, pos: Int) {
                // Captured before categoryId and the other fields below are changed by this click.
                val checkFromFromLast = checkFromFromLast()
                firstCollection =pos ==0
                currentPos = 0
                categoryId =imagesCategoryModel.edge_category_id
                binding.collectionsName.setText(imagesCategoryModel.name)
                noMoreData = false
                if (checkFrom()) {
                    val intent = SearchActivityCenterlizeClass.getImageAdapterDataList()
                    // Counters are reset only when the shared list is already empty. A non-empty
                    // list is kept and fetchImages is still called.
                    if (intent.isEmpty()) {
                        noMoreSelectedCatogoryImages = false
                        lastPageLoaded = 1
                        adapter.setDataSet(intent)
                        adapter.notifyDataSetChanged()
                        cachedImage = false
                    }
                    var networkConnectionHelper = NetworkConnectionHelper()

                    if (networkConnectionHelper.connectionStatus(requireContext())) {

                        fetchImages(categoryId, false)
                    } else {
                        showNoInternet()
                    }
                } else {
                    // Leaving the checkFrom() mode empties every list. Setting
                    // noMoreSelectedCatogoryImages then makes onPageSelected page with pageNo
                    // instead of lastPageLoaded.
                    if (checkFromFromLast) {
                        SearchActivityCenterlizeClass.getImageAdapterDataList().clear()
                        adapter.clear()
                        imagesToBeSendBack.clear()
                        noMoreSelectedCatogoryImages = true
                        adapter.changeDataSet(ArrayList<Any>())
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.clear()

                    }
                    var networkConnectionHelper = NetworkConnectionHelper()

                    if (networkConnectionHelper.connectionStatus(requireContext())) {

                        fetchImages(categoryId, true)
                    } else {
                        showNoInternet()
                    }
                }
            }

            override fun getFromPreference(key: String): String? {
                // Returns null when no parent interface is set.
                return Values.getInterfaceForParent()?.fetchFromPreference(key)
            }

            override fun saveToPreference(
                key: String,
                value: Any
            ) {
                // Throws when no parent interface is set, unlike getFromPreference.
                Values.getInterfaceForParent()!!.setToPreference(key,value)
            }


        })
        adapter = ImageHomeAdapterNew(
            requireContext(),
            this,
            false,
            this,
            this,
            requireActivity().supportFragmentManager,
            Values.isUserLogedIn()
        )

        adapter.setParentFragment(this)

        // Attribution stays on when no image preferences are available.
        adapter.setAdAttribution(Values.getAppPrefernceForImage()?.ad_attribution?:true)

        adapter.setImageHomeFragment(object: ImageHomeFragment.OnImageHomeFragment{
            override fun showCollection(show: Boolean) {
                // Toggles the tab based on its current visibility.
                if (binding.rvImageCollectionTab.visibility != View.VISIBLE) {
                    animateAndShowCollection()
                } else {
                    if (binding.rvImageCollectionTab.visibility == View.VISIBLE) {
                        animateAndHideCollection()
                    }
                }
            }
        })


        binding.imageHomeRv.setAdapter(adapter)

        binding.imageHomeRv.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Runs when a page settles. Paging starts only when the last item is selected: with
            // itemCount 10, selecting position 9 loads the next page. Two counters exist.
            // lastPageLoaded is used while checkFrom() holds and noMoreSelectedCatogoryImages is
            // false. Otherwise pageNo is used until noMoreData is set.
            override fun onPageSelected(position: Int) {

                // previous must take the old current before current is overwritten. If the order
                // were swapped, both would hold the same position and the scroll direction would
                // be lost.
                previous = current
                current = position

                // A move to a higher position means scrolling forward, which hides the collection
                // tab if it is showing.
                if (current > previous) {
                    if (binding.rvImageCollectionTab.visibility == View.VISIBLE) {
                        animateAndHideCollection()

                    }
                }
                if (checkFrom() && !noMoreSelectedCatogoryImages
                    && adapter.itemCount == position + 1
                ) {
                    ++lastPageLoaded
                    fetchImages(categoryId, false)
                } else if (!noMoreData && adapter.itemCount == position + 1) {
                    ++pageNo
                    fetchImages(categoryId, false)

                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Vertical paging is what lets onPageSelected treat a higher position as a forward scroll.
        binding.imageHomeRv.orientation = ViewPager2.ORIENTATION_VERTICAL

        with(binding.rvImageCollectionTab){
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
                linearLayoutManager = this
            }
            adapter = categoryAdapter


            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // A collection fetch is attempted at the start of every drag, but only while
                    // online and while noMoreCollectionData is false.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                        if(!noMoreCollectionData) {
                            val connectionHelper =  NetworkConnectionHelper()
                            if(connectionHelper.connectionStatus(requireContext())) {
                                fetchImagesCollections()
                            }
                        }
                    }
                }
            })

        }

    }

}
