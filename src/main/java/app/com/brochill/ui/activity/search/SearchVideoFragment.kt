/*
 * Runs one tab of a search screen: it pages search results for a single content kind (videos,
 * studios, images, lenses, collections or shorts) from SearchViewModel into a SearchVideoAdapter,
 * and opens the matching detail screen when an item is tapped. Callers set type and tagg before
 * the view is created, because onCreateView reads them to choose the layout manager and the
 * request. The fields pageNo, loadMore and isLoading are shared by the scroll listener,
 * getSearchFeed and the per-type response handlers, and together they decide whether another page
 * may be requested. Image and shorts viewers are opened for a result, and onActivityResult uses
 * the page number and shared list they report to resume paging.
 */
package app.com.brochill.ui.activity.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.dashTabsMain.DashMainItem
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.databinding.FragmentSearchVideoBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.Resource
import app.com.brochill.helpers.SearchActivityCenterlizeClass
import app.com.brochill.helpers.SpacesItemDecoration
import app.com.brochill.network.model.ErrorItem
import app.com.brochill.network.model.QuizCollectionItem
import app.com.brochill.network.model.QuizCollectionsResponse
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.network.model.StoryItem
import app.com.brochill.network.model.StudioDetailItem
import app.com.brochill.network.model.StudioDetailResponse
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.ui.activity.CreateImageActivity
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.OneShortActivity
import app.com.brochill.ui.activity.QuizCollectionFeed
import app.com.brochill.ui.activity.ShortVideoCollectionActivity
import app.com.brochill.ui.activity.StudioDetailActivity
import app.com.brochill.ui.activity.search.adapter.SearchVideoAdapter
import app.com.brochill.ui.activity.search.adapter.Shimmer
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.ui.adapter.SearchFeedAdapter
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.util.KtEndlessRecyclerViewScrollListener
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.SearchViewModel

import com.airbnb.lottie.LottieAnimationView
import com.image.stories.images.helpers.SearchActivityCenterlizeClass as ImageSearchActivityCenterlizeClass
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.ImagesResponse

import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

/**
 * Acts as the click target for both the adapter and the login sheet, so all navigation and sign-in
 * callbacks for this tab come back here.
 */
class SearchVideoFragment : Fragment(), RecyclerviewClickListener,
    SearchVideoAdapter.ItemClick, LoginFrag.SocialLoginResult {
    private var binding: FragmentSearchVideoBinding? = null
    private var viewModel: SearchViewModel? = null
    /**
     * Next page to request, starting at 1; studios, collections, videos and lenses advance it in
     * their success handlers, while shorts and images advance it in the scroll listener.
     */
    private var pageNo = 1
    private var adapter: SearchVideoAdapter? = null
    /**
     * Must be one of the companion constants, since setupRecyclerView, getSearchFeed and onClick
     * all branch on it; it is also sent to the view model as the search type.
     */
    var type: String? = null
    /**
     * Query text sent with every page request and placed after "q=" in the endpoints handed to the
     * image and shorts viewers.
     */
    var tagg: String? = null


    /**
     * Set to false after an error or an empty page, which makes getSearchFeed return at once until
     * something sets it back to true.
     */
    var loadMore = true

    /**
     * Declared as LinearLayoutManager but usually holds a GridLayoutManager, which is a subclass
     * of it.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    private var loginFragment: LoginFrag? = null
    /**
     * True while a request is in flight, so the scroll listener does not start a second fetch;
     * starts true and is cleared by the first ERROR or SUCCESS callback.
     */
    var isLoading = true
    private lateinit var endlessRecyclerViewScrollListener: KtEndlessRecyclerViewScrollListener
    var errorItem: ErrorItem? = null
    private var dashBoardResponse: DashboardItem? = null
    /**
     * Backs only the SearchFeedAdapter built in runFeedAdapter; nothing in this class fills it.
     */
    private var storyItemsList: List<StoryItem> = ArrayList()
    private lateinit var storiesAdapter: SearchFeedAdapter


    /**
     * Rewinds paging to page 1 and lets loading resume; the listener is reset only when it has
     * been assigned, since the lateinit field may still be unset.
     */
    fun resetRecyclerViewState() {
        pageNo = 1
        loadMore = true
        if (::endlessRecyclerViewScrollListener.isInitialized) {
            endlessRecyclerViewScrollListener.resetState()
        }
    }

    /**
     * type still holds its null default here, because this block runs during construction before
     * any caller can assign it.
     */
    init {
        Log.d("searchVideoFrag", "init: " + type)
    }


    /**
     * Each value is compared against type and also passed to the view model as the type of results
     * to fetch.
     */
    companion object {
        const val VIDEOS = "videos"
        const val CREATORS = "studios"
        const val IMAGES = "images"
        const val LENS = "lenses"
        const val COLLECTIONS = "collections"
        const val SHORTS = "shorts"
    }

    /**
     * The binding is inflated first because every later step dereferences it, and
     * setupRecyclerView creates the adapter before getSearchFeed so the first fetch can clear it
     * and show loaders.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchVideoBinding.inflate(inflater, container, false)
        init()
        checkErrors()
        setOnClicks()
        setupRecyclerView()
        getSearchFeed()
        return binding!!.root
    }

    /**
     * The retry button sets loadMore back to true first; an earlier error leaves it false, and
     * getSearchFeed would otherwise return without doing anything.
     */
    private fun setOnClicks() {
        binding!!.noResultsLayout.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt).setOnClickListener{
            loadMore=true
            getSearchFeed()
        }
    }

    /**
     * Builds the adapter and picks a layout manager for the current type: a plain list for
     * studios, two columns for images and for any other type, three columns for lenses,
     * collections and shorts.
     */
    private fun setupRecyclerView() {
        adapter = SearchVideoAdapter(
            requireContext(),
            this@SearchVideoFragment,
            type,
            null,
            this@SearchVideoFragment
        )


        when (type) {
            CREATORS -> {
                linearLayoutManager = LinearLayoutManager(requireContext())
            }
            IMAGES -> {
                // Padding values are raw pixels, not dp, so the visible gap depends on screen
                // density.
                binding!!.searchRecycler.setPadding(20, 0, 20, 0)
                binding!!.searchRecycler.addItemDecoration(SpacesItemDecoration(10))
                linearLayoutManager =
                    GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            }
            LENS, COLLECTIONS-> {
                linearLayoutManager =
                    GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
            }
            SHORTS -> {
                binding!!.searchRecycler.setPadding(20, 0, 20, 0)
                binding!!.searchRecycler.addItemDecoration(SpacesItemDecoration(10))
                linearLayoutManager =
                    GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
                // Shorts start with whatever list is stored in
                // SearchActivityCenterlizeClass.adapterDataList, so results kept there show before
                // the first page arrives.
                adapter!!.setDataInAdapter(SearchActivityCenterlizeClass.adapterDataList)
            }
            else -> {
                binding!!.searchRecycler.setPadding(20, 0, 20, 0)
                binding!!.searchRecycler.addItemDecoration(SpacesItemDecoration(10))
                linearLayoutManager =
                    GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            }

        }



        binding!!.searchRecycler.layoutManager = linearLayoutManager
        binding!!.searchRecycler.adapter = adapter

        // Loads the next page once the list has been scrolled to its end and has come to rest.
        binding!!.searchRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only when the list cannot move further down, so
                // together with SCROLL_STATE_IDLE this fires once per stop at the bottom.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // No fetch while paging has ended, a request is running or the device is
                    // offline; for shorts and images the page is advanced only after these checks,
                    // so a blocked attempt does not skip a page.
                    if (!loadMore || isLoading || !Utils.isInternetAvailable(context)) {
                        return
                    } else if (type == SHORTS || type == IMAGES) {
                        // shorts and images advance the page here; the other types advance it on a successful response
                        pageNo += 1
                    }
                    getSearchFeed()
                }
            }
        })


    }


    /**
     * Picks the localized error text for this tab: the English entry when the "isOnlyEnglish"
     * preference is set, otherwise the entry whose lang matches "languageName", ignoring case.
     * When several entries match, the last one wins, and errorItem stays null if none match or the
     * error list is null.
     */
    private fun checkErrors() {
        val errData = Utils.getErrorRc()
        val isOnlyEnglish = AppPreferences.getInstance()
            .getBoolean("isOnlyEnglish")
        val langRes = AppPreferences.getInstance().getString("languageName")
        // Loads the dashboard for the current language from the local database and keeps its first
        // tab.
        dashBoardResponse = getDashBoardRespFromDb(langRes.lowercase(Locale.getDefault())).dashboard[0]
        if (isOnlyEnglish) {
            if (errData.error != null) {
                for (i in errData.error!!.indices) {
                    if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                        if (errData.error!!.get(i).lang.equals("English", ignoreCase = true)) {
                            errorItem = errData.error!!.get(i).erroritem
                        }
                    }
                }
            }
        } else {
            if (errData.error != null) {
                for (i in errData.error!!.indices) {
                    if (errData.error!!.get(i).lang.equals(
                    AppPreferences.getInstance().getString("languageName"),
                    ignoreCase = true
                )
                ) {
                        errorItem = errData.error!!.get(i).erroritem
                    }
                }
            }
        }
    }


    /**
     * The ViewModel is requested from the activity's store, so every fragment under the same
     * activity that asks for SearchViewModel gets this same instance.
     */
    private fun init() {
        val viewFactory = Injector.searchViewFactory()

        viewModel = ViewModelProvider(requireActivity(), viewFactory)[SearchViewModel::class.java]
    }

    private fun showEmpty() {
        binding!!.searchRecycler.visibility = View.GONE
        binding!!.includeEmpty.layoutEmpty.visibility = View.VISIBLE
    }

    /**
     * On page 1 the adapter is cleared before appending; later pages only append. Studios,
     * collections and videos increment pageNo before calling this, so their first page takes the
     * append branch (the list was already cleared in getSearchFeed), while shorts and images still
     * have pageNo 1 here and clear again.
     */
    private fun showQuizItems(data: List<Any>) {
        val feedViews: MutableList<Any?> = ArrayList<Any?>()
        if (pageNo == 1) {
            adapter?.clear()
            feedViews.addAll(data)
            adapter?.addFeedItems(feedViews as MutableList<Any>)
        } else {
            feedViews.addAll(data)
            adapter?.addFeedItems(feedViews as MutableList<Any>)
        }
    }

    /**
     * Asks the adapter to remove the loading placeholder of the given kind; it is a no-op if the
     * adapter has not been created.
     */
    private fun hideLoader(creator: Shimmer) {
        Log.e("loaderSHiemmere", " hide " + creator.name)
        adapter?.hideLoader(creator)
    }

    /**
     * Asks the adapter to show the loading placeholder of the given kind; the footer loader is
     * only requested on pages after the first.
     */
    private fun showLoader(shimmer: Shimmer) {
           Log.e("loaderSHiemmere", "" + shimmer.name)
        adapter?.showLoader(shimmer)
    }

    /**
     * Replaces the RecyclerView's adapter with a SearchFeedAdapter over storyItemsList; after
     * this, the adapter field is no longer the adapter attached to the list.
     */
    private fun runFeedAdapter() {
        storiesAdapter = SearchFeedAdapter(storyItemsList, requireContext())
        binding!!.searchRecycler.adapter = storiesAdapter
        storiesAdapter.notifyDataSetChanged()
    }

    /**
     * Makes the results list the only visible state by hiding the empty view and the no-results
     * view.
     */
    private fun showRV() {
        binding!!.searchRecycler.visibility = View.VISIBLE
        binding!!.includeEmpty.layoutEmpty.visibility = View.GONE
        binding!!.noResultsLayout.visibility=View.GONE
    }

    /**
     * Entry point for every page load; it returns at once while loadMore is false, so callers that
     * want to restart must set loadMore first.
     */
    private fun getSearchFeed() {
        if (!loadMore) {
            return
        }
        if (Utils.isInternetAvailable(context)) {
            isLoading = true
            binding!!.noResultsLayout.visibility=View.GONE
            binding!!.searchRecycler.visibility=View.VISIBLE
            // Later pages keep the current list visible and show a footer loader of the matching
            // kind.
            if (pageNo > 1) {
                when (type) {
                    CREATORS -> {
                        showLoader(Shimmer.CREATOR)
                    }
                    IMAGES -> {
                        showLoader(Shimmer.IMAGES)
                    }
                    LENS -> {
                        showLoader(Shimmer.LENZ)
                    }
                    SHORTS -> {
                        showLoader(Shimmer.SHORTS)
                    }
                    VIDEOS -> {
                        showLoader(Shimmer.VIDEOS)
                    }
                    COLLECTIONS -> {
                        showLoader(Shimmer.COLLECTION)
                    }
                }

            }



            // The first page hides the list, plays the full-screen loading animation and clears
            // old results, so a new search never mixes with the previous one.
            if (pageNo == 1) {
                binding!!.searchRecycler.visibility = View.GONE
                startLoading()
                adapter?.clear()
            }
            // Dispatches to the handler for the response type; lenses, shorts and videos share
            // getQuizzesResponse and differ only in the loader they show. A type outside the
            // companion constants matches no branch, so no request is made and isLoading stays
            // true.
            when (type) {
                CREATORS -> {
                    getStudiosResponse()
                }
                IMAGES -> {
                    getImagesResponse()
                }
                LENS -> {
                    getQuizzesResponse(Shimmer.LENZ)
                }
                SHORTS -> {
                    getQuizzesResponse(Shimmer.SHORTS)
                }
                VIDEOS -> {
                    getQuizzesResponse(Shimmer.VIDEOS)
                }
                COLLECTIONS -> {
                    getCollectionsResponse()
                }
            }
        }else{
            // Offline on the first page shows the no-internet view with its retry button; offline
            // on a later page leaves the list as it is.
            if(pageNo==1) {
                showNoInternet()
            }
        }
    }

    /**
     * Fetches a page of studios, and its callback runs for each status the request reports.
     * LOADING shows the footer loader on later pages. ERROR stops paging, and on page 1 it shows
     * the no-internet view when the message is "timeout" and the server-issue view otherwise.
     * SUCCESS with items advances pageNo and appends; an empty page ends paging and shows the
     * empty view on page 1.
     */
    private fun getStudiosResponse() {
        viewModel!!.getNewSearchFeeds(pageNo, tagg, type, StudioDetailResponse::class.java) {
            when(it.status) {
                Resource.Status.ERROR -> {
                    loadMore=false
                    isLoading = false
                    if (pageNo > 1)
                       hideLoader(Shimmer.CREATOR)
                    else if (pageNo == 1) {
                        if (it.message == "timeout") {
                            showNoInternet()
                        } else {
                            showServerIssue()
                        }
                    }
                    Utils.log("ERROR-- search video request. " + it.message)
                    stopLoading()
                }
                Resource.Status.SUCCESS -> {
                    isLoading = false
                    Utils.log("SUCCESS-- search " + type + " scuccess.")
                    binding!!.serverIssueId.visibility = View.GONE
                    // Null data falls through to the run block, which only hides the loader and
                    // leaves loadMore as it was.
                    val responses: List<Any>? = it.data?.data
                    responses?.let {

                        if (it.size > 0) {
                            loadMore = true
                            showRV()
                            // Advanced before showQuizItems, so a first page of 10 studios leaves
                            // pageNo at 2 and the next scroll requests page 2.
                            pageNo++
                            showQuizItems(it)
                        } else {
                            loadMore = false
                            if (pageNo == 1) {
                                showEmpty()
                                binding!!.searchRecycler.visibility = View.GONE
                                binding!!.includeEmpty.layoutEmpty.visibility = View.VISIBLE
                            } else {
                              hideLoader(Shimmer.CREATOR)
                                Utils.log("reached end of the list.")
                            }
                        }

                    }?:run{
                        hideLoader(Shimmer.CREATOR)
                    }
                    stopLoading()
                }
                Resource.Status.LOADING -> {
                    if (pageNo > 1){
                        isLoading = true
                        showLoader(Shimmer.CREATOR)
                    }
                    Utils.log("loading-- search video request.")
                }
            }
        }
    }

    /**
     * Shows the no-results layout, which holds the retry button wired in setOnClicks, and hides
     * the list and the server-issue view.
     */
    private fun showNoInternet() {
        binding!!.noResultsLayout.visibility = View.VISIBLE
        binding!!.searchRecycler.visibility = View.GONE
        binding!!.serverIssueId.visibility = View.GONE
    }

    /**
     * Always hides the CREATOR loader, whatever type this tab shows, then shows only the
     * server-issue view.
     */
    private fun showServerIssue() {
        hideLoader(Shimmer.CREATOR)
        binding!!.noResultsLayout.visibility = View.GONE
        binding!!.searchRecycler.visibility = View.GONE
        binding!!.serverIssueId.visibility = View.VISIBLE
    }

    /**
     * Same paging and status handling as getStudiosResponse, but the page is parsed as
     * QuizCollectionsResponse and the COLLECTION loader is used.
     */
    private fun getCollectionsResponse() {
        viewModel!!.getNewSearchFeeds(pageNo, tagg, type, QuizCollectionsResponse::class.java) {
            when(it.status) {
                Resource.Status.ERROR -> {
                    loadMore=false
                    isLoading = false
                    if (pageNo > 1)
                        hideLoader(Shimmer.COLLECTION)
                    else if (pageNo == 1) {
                        if (it.message == "timeout") {
                            showNoInternet()
                        } else {
                            showServerIssue()
                        }
                    }
                    Utils.log("ERROR-- search video request. " + it.message)
                    stopLoading()
                }
                Resource.Status.SUCCESS -> {
                    isLoading = false
                    Utils.log("SUCCESS-- search " + type + " scuccess.")
                    binding!!.serverIssueId.visibility = View.GONE
                    val responses: List<Any>? = it.data?.data
                    responses?.let {

                        if (it.size > 0) {
                            loadMore = true
                            showRV()
                            pageNo++
                            showQuizItems(it)
                        } else {
                            loadMore = false
                            if (pageNo == 1) {
                                showEmpty()
                                binding!!.searchRecycler.visibility = View.GONE
                                binding!!.includeEmpty.layoutEmpty.visibility = View.VISIBLE
                            } else {
                                hideLoader(Shimmer.COLLECTION)
                                Utils.log("reached end of the list.")
                            }
                        }

                    }?:run{
                        hideLoader(Shimmer.COLLECTION)
                    }
                    stopLoading()
                }
                Resource.Status.LOADING -> {
                    if (pageNo > 1){
                        isLoading = true
                        showLoader(Shimmer.COLLECTION)
                    }
                    Utils.log("loading-- search video request.")
                }
            }
        }
    }

    /**
     * Shared by lenses, shorts and videos; the view model parses the page as QuizzesResponse, and
     * the shimmer argument chooses which loader to show and hide.
     */
    private fun getQuizzesResponse(videos:Shimmer) {
        viewModel!!.getNewSearchFeeds(
            pageNo,
            tagg,
            type,
           QuizzesResponse::class.java
        ) {
            when (it.status) {
                Resource.Status.ERROR -> {
                    loadMore=false
                    isLoading = false
                    if (pageNo > 1)
                        hideLoader(videos)
                    else if (pageNo == 1) {
                        if (it.message == "timeout") {
                            showNoInternet()
                        } else {
                            showServerIssue()
                        }
                    }
                    Utils.log("ERROR-- search video request. " + it.message)
                    stopLoading()
                }
                Resource.Status.SUCCESS -> {
                    isLoading = false
                    Utils.log("SUCCESS-- search " + type + " scuccess.")
                    binding!!.serverIssueId.visibility = View.GONE
                    val responses: List<Any>? = it.data?.data
                    responses?.let { responses ->
                        if(it.data?.data!!.size > 0) {
                            loadMore=true
                            // Shorts do not advance pageNo here, because the scroll listener
                            // already advanced it before this request.
                            if(type != SHORTS)
                                pageNo++
                            showRV()
                            // This local type is the first result cast to QuizItem and is used
                            // only for logging; it hides the type field only inside this block.
                            val type = it.data?.data!![0] as QuizItem
                            Log.d("status", "data.size : " + type.quizType)
                            showQuizItems(responses)
                        } else {
                            loadMore = false
                            if(pageNo == 1) {
                                showEmpty()
                                binding!!.searchRecycler.visibility = View.GONE
                                binding!!.includeEmpty.layoutEmpty.visibility = View.VISIBLE
                            } else {
                                hideLoader(videos)
                                Utils.log("reached end of the list.")
                            }
                        }

                    }?:run{
                        hideLoader(videos)
                    }
                    stopLoading()
                }
                Resource.Status.LOADING -> {
                    if (pageNo > 1) {
                        isLoading = true
                        showLoader(videos)
                    }
                    Utils.log("loading-- search video request.")
                }
            }
        }
    }

    /**
     * Request code 23 comes from the shorts viewer and 24 from the image viewer, both started in
     * onClick, and each reports through "lastPageNo" how far it paged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 23) {
            // With no result intent, lastPageNo is null and the page number stays unchanged;
            // otherwise pageNo follows the viewer, so paging here continues after the pages it
            // loaded.
            val lastPageNo: Int? = data?.getIntExtra("lastPageNo", 1)
            if (lastPageNo != null && pageNo != lastPageNo) {
                pageNo = lastPageNo
                adapter?.notifyDataSetChanged()
            }
        } else if (requestCode == 24) {
            val lastPageNo: Int? = data?.getIntExtra("lastPageNo", 1)
            pageNo = lastPageNo!!
            // onClick put the adapter's images into this shared list before opening the viewer;
            // when it is non-empty the adapter is reset to it, and when it is null or empty paging
            // restarts at page 1 and the first page is fetched again while connected.
            val pos = ImageSearchActivityCenterlizeClass.imageAdapterDataList
            loadMore = true
            if (pos != null && pos.isNotEmpty()) {
                adapter?.setDataSet(pos)
                adapter?.notifyDataSetChanged()
            } else {
                pageNo = 1
                adapter?.clear()
                val connectStatus = NetworkConnectionHelper().connectionStatus(requireContext())
                if (connectStatus) {
                    getImagesResponse()
                }
            }
        }
    }

    /**
     * Hides the full-screen animation started by startLoading; every ERROR and SUCCESS branch
     * calls this.
     */
    private fun stopLoading() {
        binding!!.loadingAnimation.visibility = View.GONE
    }

    /**
     * Shown only for first-page loads, from getSearchFeed.
     */
    private fun startLoading() {
        binding!!.loadingAnimation.visibility = View.VISIBLE
        binding!!.loadingAnimation.findViewById<LottieAnimationView>(R.id.loadingLottie)
            .playAnimation()

    }

    /**
     * Fetches a page of images and reads the results from listOfImages, not data. pageNo is never
     * advanced here, so the scroll listener must advance it: after page 1 loads, reaching the
     * bottom sets pageNo to 2 and then calls getSearchFeed.
     */
    private fun getImagesResponse() {

        viewModel!!.getNewSearchFeeds(pageNo, tagg, type,ImagesResponse::class.java) {
            when(it.status) {
                Resource.Status.ERROR -> {
                    loadMore=false
                    isLoading = false
                    if (pageNo > 1)
                        hideLoader(Shimmer.IMAGES)
                    else if (pageNo == 1) {
                        if (it.message == "timeout") {
                            showNoInternet()
                        } else {
                            showServerIssue()
                        }
                    }
                    Utils.log("ERROR-- search video request. " + it.message)
                    stopLoading()
                }
                Resource.Status.SUCCESS -> {
                    isLoading = false
                    Utils.log("SUCCESS-- search $type scuccess.")
                    binding!!.serverIssueId.visibility = View.GONE
                    val responses: List<Any>? = it.data?.listOfImages
                    responses?.let {

                        if (it.size > 0) {
                            loadMore = true
                            showRV()
                            showQuizItems(it)
                        } else {
                            loadMore = false
                            if (pageNo == 1) {
                                showEmpty()
                                binding!!.searchRecycler.visibility = View.GONE
                                binding!!.includeEmpty.layoutEmpty.visibility = View.VISIBLE
                            } else {
                               hideLoader(Shimmer.IMAGES)
                                Utils.log("reached end of the list.")
                            }
                        }

                    }?:run{
                        hideLoader(Shimmer.IMAGES)
                    }
                    stopLoading()
                }
                Resource.Status.LOADING -> {
                    if (pageNo > 1){
                        isLoading = true
                        showLoader(Shimmer.IMAGES)
                    }
                    Utils.log("loading-- search video request.")
                }
            }
        }
    }


    /**
     * Reads the tab row for the given language and then its detail rows by that row's id, and
     * copies each detail row into a DashboardItem in the same order. It is called from
     * onCreateView through checkErrors, so both queries run on the thread that creates the view.
     */
    private fun getDashBoardRespFromDb(languageName: String): DashMainItem {
        val dashMainItem = DashMainItem()
        val dashTabEntity = AppDatabase.getsInstance(requireContext()).dashTabDao().getDashTabByLan(languageName)
        dashMainItem.tabCount = dashTabEntity.tabCount
        val dashTabDetailEntity = AppDatabase.getsInstance(requireContext()).dashTabDetDao().getDashTabDet(dashTabEntity.id)
        val dashboardItems: MutableList<DashboardItem> = ArrayList()
        for (i in dashTabDetailEntity.indices) {
            val dashboardItem = DashboardItem()
            dashboardItem.tabName = dashTabDetailEntity[i].tabName
            dashboardItem.tabNameEn = dashTabDetailEntity[i].tabNameEn
            dashboardItem.collectionsApiType = dashTabDetailEntity[i].colTabType
            dashboardItem.collectionsApiEndPoint = dashTabDetailEntity[i].colTabEndPoint
            dashboardItem.videosFeedEndPoint = dashTabDetailEntity[i].vidTableEndPoint
            dashboardItem.collectionDetailUrl = dashTabDetailEntity[i].collectionDetailUrl
            dashboardItem.defaultThumbnailUrl = dashTabDetailEntity[i].defaultThumbnailUrl
            dashboardItem.isShortsTab = dashTabDetailEntity[i].shorts
            dashboardItems.add(dashboardItem)
        }
        dashMainItem.dashboard = dashboardItems
        return dashMainItem
    }

    /**
     * Opens the screen that matches the current type, casting the tapped object to the model that
     * type produces; an object of another class makes the cast throw.
     */
    override fun onClick(obj: Any?) {
        if (type == CREATORS) {
            val intent = Intent(requireActivity(), StudioDetailActivity::class.java)
            val studioDetailItem: StudioDetailItem = obj as StudioDetailItem
            val studioInfo = StudioInfo()
            studioInfo.studio_id = studioDetailItem.studioId
            studioInfo.thumb_url = studioDetailItem.studioThumbUrl
            studioInfo.name = studioDetailItem.studioName
            studioInfo.is_verified = studioDetailItem.isVerified.toString()
            studioInfo.totalFollowers = studioDetailItem.studioFollowersCount
            intent.putExtra("sudioDetail", studioInfo)
            // Request code 100 has no branch in onActivityResult, so the studio screen's result is
            // left to the base class.
            startActivityForResult(intent, 100)
        } else if (type == IMAGES) {
            // Stores the adapter's current images in the shared holder and passes the page number,
            // so the image viewer can keep paging the same search and report back under request
            // 24.
            val imagesModels = adapter!!.getData()
            ImageSearchActivityCenterlizeClass.initImagePage()
            ImageSearchActivityCenterlizeClass.imageAdapterDataList = imagesModels
            val imagesModel: ImagesModel = obj as ImagesModel
            val intent = Intent(context, CreateImageActivity::class.java)
            intent.putExtra("quizId", imagesModel.edge_image_id)
            intent.putExtra("endpoint", "feed?q=" + tagg + "&type=" + "images" + "&collections=true")
            intent.putExtra("lastPageNo", pageNo)
            intent.putExtra("isEndPoint", true)
            startActivityForResult(intent, 24)
        } else if (type == LENS) {
            val quizItem: QuizItem = obj as QuizItem

            val intent = Intent(requireContext(), CreateVideoActivity::class.java)
            intent.putExtra(QuizAdapterNew.VIDEO_QUIZ_KEY, quizItem.quizId)
            intent.putExtra(QuizAdapterNew.ACCESS_KEY, quizItem.accessKey)
            if (quizItem.studio_info != null) {
                intent.putExtra("studio_detail", quizItem.studio_info)
                Utils.log("before senidng: stud name:" + quizItem.studio_info!!.name)
            } else {
                Utils.log("before sending studio info is null")
            }
            startActivity(intent)
        } else if (type == SHORTS) {
            val item: QuizItem = obj as QuizItem
            val shortsIntent = Intent(context, OneShortActivity::class.java)
            shortsIntent.putExtra("quizid", item.quizId)
            // Passes the tapped item's position in the adapter so the shorts viewer can open at
            // the same short.
            shortsIntent.putExtra("videoPos", adapter?.getItemIndex(item) as Serializable?)
            shortsIntent.putExtra("from", SearchActivityCenterlizeClass.SHORTS_KEY_NAME)
            shortsIntent.putExtra("type", "endpoint")
            shortsIntent.putExtra("endpoint", "feed?q=" + tagg + "&type=" + "shorts" + "&collections=true")
            shortsIntent.putExtra("access_key", "uncustomized")
            shortsIntent.putExtra("lastPageNo", pageNo)
            shortsIntent.putExtra("notifications", "SearchVideoFragment")
            shortsIntent.putExtra("is_apprunning", true)
            startActivityForResult(shortsIntent, 23)
        } else if (type == VIDEOS) {
            val quizItem: QuizItem = obj as QuizItem

            val intent = Intent(context, CreateVideoActivity::class.java)
            intent.putExtra(SearchVideoAdapter.VIDEO_QUIZ_KEY, quizItem.quizId)
            intent.putExtra(SearchVideoAdapter.ACCESS_KEY, quizItem.accessKey)
            startActivity(intent)
        } else if (type == COLLECTIONS) {

            val item: QuizCollectionItem = obj as QuizCollectionItem
            // accessType chooses the screen: "customized" opens QuizCollectionFeed, "uncustomized"
            // opens ShortVideoCollectionActivity, and any other value, including null, opens
            // CreateImageActivity after resetting the shared image page.
            val intent: Intent = if (item.accessType.equals("customized")) {
                Intent(
                    context,
                    QuizCollectionFeed::class.java
                ) //quiz collection -> customized
                    .also {
                        it.putExtra("DeepLink", "DeepLink")
                    }
            } else if (item.accessType.equals("uncustomized")) { //shorts collection -> uncustomized
                Intent(context, ShortVideoCollectionActivity::class.java)
            } else { //image collection
                val imageIntent = Intent(context, CreateImageActivity::class.java)
                ImageSearchActivityCenterlizeClass.initImagePage()
                imageIntent
            }
            // Every collection screen gets the same extras, starting from page 1 for that
            // collection.
            intent.putExtra("notifications", "SearchVideoFragment")
            intent.putExtra("title", item.name)
            intent.putExtra("collectionId", item.collectionId)
            intent.putExtra("lastPageNo", 1)
            intent.putExtra("isCollection", false)
            startActivity(intent)


        }
    }

    override fun onItemClickListener(objects: Any, position: Int) {
    }

    /**
     * Only acts when a login sheet is held in loginFragment: it closes the sheet and confirms the
     * sign-in.
     */
    override fun onSignin(status: String) {
        if (loginFragment != null) {
            loginFragment!!.dismiss()
            Toast.makeText(context, "Sign In Success", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Also restarts the search at page 1, but getSearchFeed still returns at once if an earlier
     * error or empty page left loadMore false.
     */
    override fun onSigninResult(status: String) {
        if (loginFragment != null) {
            loginFragment!!.dismiss()
            Toast.makeText(context, "Sign In Success", Toast.LENGTH_SHORT).show()
            pageNo = 1
            getSearchFeed()
        }
    }
}
