/*
 * Shows one collection, received in the launching intent, as a paged list: a feed of video quizzes
 * or a grid of images, depending on the collection's type string. onCreate reads the collection,
 * builds the matching adapter through initDataHome and initRecyclerView, and starts the first
 * fetch. After the first successful response, a scroll listener is attached once and requests
 * further pages when the list reaches its bottom. Both paths share page, isLoading and isLoadMore,
 * and each fetch increments page before requesting, so page 1 always means a fresh list. Before
 * the image editor opens, the image list is parked in SearchActivityCenterlizeClass; setPageNo
 * puts it back from the editor's result.
 */
package app.com.brochill

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.databinding.ActivityHomeCollectionBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.ImagesListener
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.QuizCollectionFeedResponse
import app.com.brochill.network.model.QuizItem
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.ui.activity.CreateImageActivity
import app.com.brochill.ui.activity.OneShortActivity
import app.com.brochill.ui.adapter.ImageHomeAdapter
import app.com.brochill.ui.adapter.OneShortVideosAdapter
import app.com.brochill.ui.adapter.UnCustomisableFeedAdapter
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.OpenEditText
import app.com.brochill.util.helpers.ShortVideosActionListener
import app.com.brochill.viewmodel.viewmodel.CollectionsViewModel
import com.image.stories.images.ImageHomeViewModel
import app.com.brochill.helpers.Resource
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.models.ImagesModel

/**
 * Registers itself as the listener for the adapters it creates; of the overriding callbacks, only
 * userWantsTo has a body.
 */
class HomeCollectionActivity : AppCompatActivity(), ShortVideosActionListener, UnCustomisableFeedAdapter.ItemClick, ImagesListener, OneShortVideosAdapter.ItemClick {

    private var noMoreData = false
    /**
     * Last page requested. getFeed and getFeedImages add one before each request, so from 0 the
     * first request asks for page 1.
     */
    var page = 0
    /**
     * Cleared when a response brings no items, which stops the scroll listener from asking for
     * more; set again by any non-empty page and by setPageNo.
     */
    private var isLoadMore = true
    private var adapter: OneShortVideosAdapter? = null
    private lateinit var binding: ActivityHomeCollectionBinding
    private lateinit var unCustomisableAdapter: UnCustomisableFeedAdapter
    private lateinit var imageHomeAdapter: ImageHomeAdapter
    private var homeCollectionModel: HomeCollectionModel? = null
    /**
     * Guards one-time setup: the grid layout manager and the scroll listener are attached only on
     * the first success while this is false.
     */
    var isSet = false
    /**
     * Set when a scroll-triggered fetch starts or the image data reports LOADING; cleared on
     * SUCCESS or ERROR so the next bottom scroll can fetch again.
     */
    var isLoading = false // flag to check if we're currently loading data

    /**
     * Image-path view model; initDataHome observes its imagesResponse once, and getFeedImages
     * triggers its requests.
     */
    private lateinit var viewModel: ImageHomeViewModel

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeCollectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProviders.of(this).get(ImageHomeViewModel::class.java)
        // The API client must be set before initDataHome, because the images path sends its first
        // request through this view model straight away.
        viewModel.setApiClient(RetrofitCallAPI.getInstanceOfAPIClientForImage()!!)

        // If the "HomeCollection" extra is absent, initDataHome does nothing and neither list
        // adapter is created.
        val collection = intent.getParcelableExtra<HomeCollectionModel>("HomeCollection")
        homeCollectionModel = collection
        initDataHome(homeCollectionModel)
        adapter = OneShortVideosAdapter(applicationContext, this, "Shorts", this)

        binding.imageView30.setOnClickListener {
            finish()
        }
        // Runs after initDataHome has already sent the first request; when offline it swaps the
        // adapter's loader for the no-internet view. Only the two known types are handled.
        if (!NetworkConnectionHelper().connectionStatus(this)) {
            when (homeCollectionModel?.type) {
                "un-customizable" -> {
                    unCustomisableAdapter.hideLoader()
                    handleNoInternet()
                }

                "images" -> {
                    imageHomeAdapter.hideLoader()
                    handleNoInternet()
                }
            }
        }
        // Retry resets page to 0, so the fetch, which increments first, asks for page 1 and its
        // success handler clears the old items.
        binding.noInternetTryagainBt.setOnClickListener {
            if (NetworkConnectionHelper().connectionStatus(this)) {
                removeNoInternet()
                when (homeCollectionModel?.type) {
                    "un-customizable" -> {
                        page = 0
                        getFeed()
                    }

                    "images" -> {
                        page = 0
                        getFeedImages()
                    }
                }
            } else {
                Toast.makeText(RemoteConfigSingleton.context, "Internet not available", Toast.LENGTH_SHORT).show()
                handleNoInternet()
            }
        }
    }

    /**
     * Shows the no-internet view and hides the loader of the adapter that the collection type
     * created; the last line shows the view for any other type too.
     */
    private fun handleNoInternet() {
        when (homeCollectionModel?.type) {
            "un-customizable" -> {
                binding.noInternet.visibility = View.VISIBLE
                unCustomisableAdapter.hideLoader()
            }

            "images" -> {
                binding.noInternet.visibility = View.VISIBLE
                imageHomeAdapter.hideLoader()
            }
        }
        binding.noInternet.visibility = View.VISIBLE
    }

    /**
     * Reverse of handleNoInternet, used before a new request: hides the no-internet view and shows
     * the loader again. Other types change nothing.
     */
    private fun removeNoInternet() {
        when (homeCollectionModel?.type) {
            "un-customizable" -> {
                binding.noInternet.visibility = View.GONE
                unCustomisableAdapter.showLoader()
            }

            "images" -> {
                binding.noInternet.visibility = View.GONE
                imageHomeAdapter.showLoader()
            }
        }
    }

    /**
     * Restores the image list after returning from the editor. If the shared list still has items,
     * they are put back and paging continues from pageNo. For example, pageNo 3 makes the next
     * bottom scroll fetch page 4. Otherwise the list is cleared and reloaded from page 1 when
     * online.
     */
    fun setPageNo(pageNo: Int) {
        page = pageNo
        isLoadMore = true
        val data = SearchActivityCenterlizeClass.imageAdapterDataList
        if (data != null && data.isNotEmpty()) {
            imageHomeAdapter.setDataSet(data)
            imageHomeAdapter.notifyDataSetChanged()
        } else {
            page = 0
            imageHomeAdapter.clear()
            if (NetworkConnectionHelper().connectionStatus(this)) {
                removeNoInternet()
                when (homeCollectionModel?.type) {
                    "un-customizable" -> {
                        page = 0
                        getFeed()
                    }

                    "images" -> {
                        page = 0
                        getFeedImages()
                    }
                }

            } else {
                Toast.makeText(RemoteConfigSingleton.context, "Internet not available", Toast.LENGTH_SHORT).show()
                handleNoInternet()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 24 for request 100, the code used when opening CreateImageActivity,
        // restores the list. A missing intent or extra falls back to page 1.
        if (requestCode == 100 && resultCode == 24) {
            val pageNo = data?.getIntExtra("lastPageNo", 1)
            setPageNo(pageNo ?: 1)
        }
    }

    private fun addFeddItems(data: List<QuizItem>) {
        unCustomisableAdapter.addFeedItems(data)
    }

    /**
     * Dispatches on the collection type. A null model or any type other than "un-customizable" and
     * "images" leaves the screen without an adapter or request.
     */
    private fun initDataHome(homeCollectionModel: HomeCollectionModel?) {
        homeCollectionModel?.let {
            when (it.type) {
                "un-customizable" -> {
                    initRecyclerView("video")
                    binding.listHeadingTv.text = homeCollectionModel.title
                    // Reset so the first feed success sets up the grid and the scroll listener.
                    isSet = false
                    getFeed()
                }

                "images" -> {
                    initRecyclerView("image")
                    binding.listHeadingTv.text = homeCollectionModel.title
                    getFeedImages()
                    // Registered once, so every image response, initial or scroll-triggered,
                    // passes through this handler.
                    viewModel.imagesResponse.observe(this) { resource ->

                        when (resource.status) {
                            Resource.Status.LOADING -> {
                                isLoading = true
                                Utils.log("image loading...")
                            }
                            Resource.Status.SUCCESS -> {
                                Utils.log("image SUCCESS...")
                                resource.data?.let {
                                    // First success only: replaces the linear layout manager from
                                    // initRecyclerView with a three-column grid and attaches the
                                    // end-of-list listener.
                                    if (!isSet) {
                                        isSet = true
                                        val manager =
                                            GridLayoutManager(
                                                RemoteConfigSingleton.context,
                                                3,
                                                RecyclerView.VERTICAL,
                                                false
                                            )
                                        binding.listRv?.layoutManager = manager

                                        // Add onScrollListener to detect when we've reached the end of the page
                                        binding.listRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                                super.onScrollStateChanged(recyclerView, newState)
                                                // Fetches only when scrolling has stopped at the
                                                // bottom, more pages are expected and no request is
                                                // running. isLoading is set first, so another idle
                                                // event cannot start a second request.
                                                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && isLoadMore && !isLoading) {
                                                    isLoading = true
                                                    getFeedImages()
                                                }
                                            }
                                        })
                                    }
                                    if (resource.data!!.listOfImages != null && resource.data!!.listOfImages!!.isNotEmpty()) {
                                        Log.d("status", "list of images is not empty." + resource.data?.listOfImages?.size)
                                        isLoadMore = true
                                        // Page 1 replaces the current items, as after a retry or a
                                        // reload from setPageNo; later pages append.
                                        if (page == 1) {
                                            imageHomeAdapter.clear()
                                            imageHomeAdapter.addImagesInAdapter(resource.data!!.listOfImages as MutableList<Any>)

                                        } else {
                                            imageHomeAdapter.addImagesInAdapter(resource.data!!.listOfImages as MutableList<Any>)
                                        }
                                    } else {
                                        // An empty page stops further scroll fetches until a retry
                                        // or setPageNo sets isLoadMore again.
                                        isLoadMore = false

                                        // If we have loaded all the data, show a "no more data" message
                                        if (page > 1) {
                                            imageHomeAdapter.showNoMoreDataMsg()
                                        }
                                        imageHomeAdapter.showNoMoreDataMsg()
                                    }
                                }
                                // Cleared after every success, including one with null data, so
                                // paging can resume.
                                isLoading = false
                            }

                            Resource.Status.ERROR -> {
                                isLoading = false
                                Utils.log("image ERROR... ")
                            }

                            else -> {
                            }
                        }
                    }
                }
            }

        }

    }

    // Method to fetch data from your repository
    fun getFeedImages() {
        // Increment page number
        page++
        viewModel.fetchImagesFromCollections(
            homeCollectionModel?.collection_id,
            page,
            "customized,uncustomized",
            AppPreferences.getInstance().selectedLanguageId,
            AuthUtils().isUserLogin(),
            BuildConfig.VERSION_NAME

        )
    }


    /**
     * Builds the adapter for the given kind and attaches it with a vertical linear layout, showing
     * its loader until the first page arrives. The first success switches the layout to a grid.
     */
    private fun initRecyclerView(type: String) {
        if (type == "video") {
            val layoutManager = LinearLayoutManager(applicationContext)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            unCustomisableAdapter = UnCustomisableFeedAdapter(
                applicationContext,
                this@HomeCollectionActivity,
                null,
                this,
                "fool",
                true,
                false
            )
            binding.listRv?.animation = null
            binding.listRv?.layoutManager = layoutManager
            binding.listRv?.adapter = unCustomisableAdapter

            unCustomisableAdapter.showLoader()

            // The click handler that opens OneShortActivity with the tapped item is set only on
            // API 24 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                unCustomisableAdapter.setOnClickListener {
                    val intent = Intent(RemoteConfigSingleton.context, OneShortActivity::class.java)
                    intent.putExtra("collection", it)
                    startActivity(intent)
                }
            }
        } else if (type == "image") {
            val layoutManager = LinearLayoutManager(applicationContext)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            imageHomeAdapter =
                ImageHomeAdapter(applicationContext, this@HomeCollectionActivity, true)
            // Before opening the editor, parks the adapter's items and the current page so the
            // list can be rebuilt without refetching when the editor returns.
            imageHomeAdapter.setEditListener(object : ImageHomeAdapter.EditImageListener {
                override fun openEditImage(imageModel: ImagesModel) {
                    // The adapter's own list is used. The returned list is modified in place
                    // before it is shared.
                    var data = imageHomeAdapter.data
                    // Removes the end-of-list marker, so the parked list holds only content when
                    // setPageNo hands it back to the adapter.
                    if (data.contains("show_reach_last_item")) {
                        data.remove("show_reach_last_item")
                    }
                    SearchActivityCenterlizeClass.initImagePage()
                    // setPageNo reads this shared list after the editor returns; an empty or null
                    // list there makes it reload from page 1.
                    SearchActivityCenterlizeClass.imageAdapterDataList = data
                    // Open edit image
                    val intent =
                        Intent(RemoteConfigSingleton.context, CreateImageActivity::class.java)
                    // onActivityResult reads the page from the "lastPageNo" extra of the returned
                    // data.
                    intent.putExtra("lastPageNo", page)
                    intent.putExtra("quizId", imageModel.edge_image_id)
                    intent.putExtra("collectionId", homeCollectionModel?.collection_id)
                    intent.putExtra("isCollection", false)
                    // Request code 100 is the one onActivityResult checks, together with result
                    // code 24.
                    startActivityForResult(intent, 100)
                }
            })
            binding.listRv?.animation = null
            binding.listRv?.setHasFixedSize(true)

            binding.listRv?.layoutManager = layoutManager
            binding.listRv?.adapter = imageHomeAdapter
            imageHomeAdapter.showLoader()
        }
    }

    /**
     * Fetches the next page of the video quiz feed. page is incremented first, then a collections
     * view model from the Injector factory requests it in DESC order for the selected language.
     * The observer then either adds the items or ends paging.
     */
    fun getFeed() {
        page++
        val quizCollViewModel = ViewModelProviders.of(
            this, Injector.collectionsViewFactory()
        ).get(CollectionsViewModel::class.java)
        quizCollViewModel.quizCollectionFeed_v3(
            homeCollectionModel?.collection_id,
            "DESC",
            page,
            AppPreferences.getInstance().selectedLanguageId
        )

        quizCollViewModel.getmQuizCollectionFeedLiveEvent().observe(this) { reponse ->
            when (reponse.status) {
                app.com.brochill.helpers.Resource.Status.SUCCESS -> {
                    isLoading = false
                    // Same one-time grid and end-of-list setup as the image path, here driving
                    // getFeed.
                    if (!isSet) {
                        isSet = true
                        val manager = GridLayoutManager(RemoteConfigSingleton.context, 3, RecyclerView.VERTICAL, false)
                        binding.listRv?.layoutManager = manager

                        // Add onScrollListener to detect when we've reached the end of the page
                        binding.listRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                // Fetches only when idle at the bottom with more pages expected
                                // and nothing loading; isLoading is set before the call.
                                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && isLoadMore && !isLoading) {
                                    isLoading = true
                                    getFeed()
                                }
                            }
                        })
                    }
                    // Page 1 clears the adapter first, so a retry or the first load replaces any
                    // earlier items.
                    if (page == 1) {
                        unCustomisableAdapter.clear()
                    }
                    // A SUCCESS without data fails here, because the data is asserted non-null and
                    // cast to the feed response type.
                    val feed = reponse.data!! as QuizCollectionFeedResponse
                    // A non-empty page appends and keeps paging on. An empty page shows the end
                    // message and stops scroll fetches.
                    if (feed.data.isNotEmpty()) {
                        isLoadMore = true
                        addFeddItems(feed.data)
                    } else {
                        isLoadMore = false
                        unCustomisableAdapter.showNoMoreDataMsg()
                    }
                }
                app.com.brochill.helpers.Resource.Status.ERROR -> {
                    // Only the loading flag is cleared, so a later idle scroll at the bottom can
                    // send another request.
                    isLoading = false
                }
                else -> {}
            }
        }
    }

    override fun onUserWantsTo(video: Any?, position: Int, performThisAction: String?) {
    }

    /**
     * Opens the image editor through OpenEditText for the tapped image. action and pos are not
     * used, and a null image id or URL throws.
     */
    override fun userWantsTo(action: String, item: ImagesModel, pos: Int) {
        val editImageClass = OpenEditText(this)
        editImageClass.launchEditImageActivity(item.edge_image_id!!, item.image_url!!, null )
    }

    override fun onClick() {
    }
}
