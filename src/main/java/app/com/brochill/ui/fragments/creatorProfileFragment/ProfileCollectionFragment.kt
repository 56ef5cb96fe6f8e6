/*
 * Shows a paged, vertically scrolling list of a studio's collections inside a profile tab, and
 * opens a detail screen when a collection or one of its items is tapped. onCreate reads the
 * arguments that newInstance stored. onCreateView then either wires the list, observes the view
 * model's collection data and requests page 1, or shows a no-internet or non-creator layout. Each
 * request goes through getFeed, and results come back through the observer into bindDataToRv,
 * which fills listOfCollections, the list the adapter draws from. Scrolling near the end raises
 * pageNo and fetches again, while pull-to-refresh resets the page, the list and the scroll
 * listener.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.com.brochill.R
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.database.model.studiodetail.StudioDetailCollectionModel
import app.com.brochill.database.model.studiodetail.StudioDetailCollectionResponse
import app.com.brochill.databinding.FragmentProfileCollectionBinding
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.QuizCollectionFeed
import app.com.brochill.ui.adapter.StudioDetailCollectionAdapter
import app.com.brochill.util.AppController
import app.com.brochill.util.KtEndlessRecyclerViewScrollListener
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.StudioDetailViewModel

class ProfileCollectionFragment : Fragment(), RecyclerviewClickListener {
    private var param1: String? = null
    /**
     * Read from "param2" only when param1 is "creator_profile", so it stays null otherwise;
     * getFeed and the tap handlers need its studio_id.
     */
    private var studioInfo: StudioInfo? = null
    /**
     * Holds the url template that getFeed fills in; the cast in onCreate is non-nullable, so
     * "param3" must be present.
     */
    private var profileItem: ProfileTabItem?=null
    /**
     * Set to true in onCreate and not changed anywhere else in this class; both fetch paths check
     * it.
     */
    var isLoadMore: Boolean = false;

    private lateinit var studioViewModel: StudioDetailViewModel

    private var binding: FragmentProfileCollectionBinding? = null
    /**
     * The same list instance is handed to the adapter, so changes here appear after
     * notifyDataSetChanged.
     */
    var listOfCollections: MutableList<Any> = mutableListOf()
    /**
     * Gathers every non-empty page received, so a "view more" tap can find its parent collection's
     * title. Refresh does not clear it.
     */
    private var studioCollectionResponse: MutableList<StudioDetailCollectionModel> = mutableListOf()
    // add pagination listener & fetch collection items from server
    private lateinit var endlessRecyclerViewScrollListener: KtEndlessRecyclerViewScrollListener
    /**
     * One-based page number sent with each request; bindDataToRv treats 1 as the page that
     * replaces the list.
     */
    var pageNo: Int = 1
    private lateinit var studioDetailCollectionAdapter: StudioDetailCollectionAdapter;
    private var currentPage: String?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isLoadMore = true;
        arguments?.let {
            param1 = it.getString("param1")
            if(param1=="creator_profile"){
                studioInfo = it.getParcelable<StudioInfo>("param2")
            }

            profileItem = it.getSerializable("param3") as ProfileTabItem

        }
    }


    /**
     * Stores the arguments under "param1", "param2" and "param3", the keys onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: StudioInfo?, profileTabItem: ProfileTabItem) =
            ProfileCollectionFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putParcelable("param2", param2)
                    putSerializable("param3", profileTabItem)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_profile_collection,
            container,
            false
        )

        // Scoped to this fragment, so each fragment instance gets its own view model.
        studioViewModel = ViewModelProviders.of(this).get(StudioDetailViewModel::class.java)

        activity?.let { activity ->
            // Google Analytics screen view
            val tracker = AppController.getDefaultTracker()
            // The studio name is added to the screen name only when a creator is logged in.
            if(AppPreferences.getInstance().IsCreatorLogin()){
                AnalyticsHelper().logScreenView(
                    tracker,
                    javaClass.simpleName,
                    "CreatorProfile - Collection Tab - ${studioInfo?.name}"
                )
            }else{
                AnalyticsHelper().logScreenView(
                    tracker,
                    javaClass.simpleName,
                    "Non-CreatorProfile - Collection Tab"
                )
            }
        }




        // Only a creator login on "creator_profile" reloads. bindViews builds a fresh adapter and
        // listener, the server-issue view is swapped back for mainView, and getFeed(true) restarts
        // from page 1.
        binding?.quizTrendingSwiperefresh?.setOnRefreshListener {
            val isCreator = AppPreferences.getInstance().IsCreatorLogin()
            if(isCreator && param1 == "creator_profile"){
                listOfCollections.clear()
                bindViews()
                binding?.serverIssueId?.visibility = View.GONE
                binding?.mainView?.visibility = View.VISIBLE
                getFeed(true)
                endlessRecyclerViewScrollListener.resetState()
            }

            // The spinner is hidden at once rather than when the response arrives.
            binding?.quizTrendingSwiperefresh?.isRefreshing = false
        }


        // A null or empty param1 leaves the layout as inflated, with no state view chosen.
        if (!param1.isNullOrEmpty()){
            if(param1 == "creator_profile"){
                bindViews()
                subscribeCollection()
                // For example, a creator profile opened offline never calls getFeed and shows the
                // no-internet layout instead.
                if (NetworkConnectionHelper().connectionStatus(context) && isLoadMore) {
                    pageNo = 1
                    Utils.log("fetch feeds from Net connected.")
                    getFeed()

                }else{
                    handleNoInternet()
                }
            }else{
                showNonCreatorMessage()
            }

        }

        return  binding?.root
    }

    fun reloadTimeline(){
        Utils.log("reload timeline called from ProfileCollectionFragment")
    }



    private fun subscribeCollection(){
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed.
        studioViewModel.observableStudioDetailCollections.observe(viewLifecycleOwner, { res ->
            when(res.status){
                Resource.Status.LOADING -> {
                    Utils.log("loading-- fetching collection list in studio detail ")

                }

                Resource.Status.SUCCESS -> {
                    Utils.log("SUCCESS-- fetching collection list in studio detail ")
                    // A null response reaches bindDataToRv as null data, which on page 1 shows the
                    // empty-list layout.
                    val response = res.data as StudioDetailCollectionResponse?

                    if(!response?.listOfCollections.isNullOrEmpty()){
                        studioCollectionResponse.addAll(response?.listOfCollections!!)
                    }
                    bindDataToRv(response?.listOfCollections)

                }
                Resource.Status.ERROR -> {
                    Utils.log("ERROR-- fetching collection list in studio detail ")
                    // On later pages an error is only logged, so items already shown stay. On page
                    // 1 a "timeout" message shows the no-internet layout, and any other message
                    // shows the server-issue layout.
                    if(pageNo==1){
                        if(res.message=="timeout"){
                            showNoInternet()
                        }else{
                            serverIssue()
                        }
                    }



                }
                else -> {}

            }
        })
    }

    /**
     * Each call replaces the adapter and the scroll listener. The old listener is removed first,
     * so only one listener triggers page loads.
     */
    private fun bindViews(){
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.list?.layoutManager = layoutManager
        studioDetailCollectionAdapter =
            StudioDetailCollectionAdapter(requireContext(), this, listOfCollections)
        binding?.list?.adapter = studioDetailCollectionAdapter


        // pagination for rv
        if (::endlessRecyclerViewScrollListener.isInitialized) {
            binding?.list?.removeOnScrollListener(endlessRecyclerViewScrollListener)
        }
        endlessRecyclerViewScrollListener =
            object : KtEndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int,
                    view: RecyclerView
                ) {
                    // Triggered only when new data needs to be appended to the list
                    Utils.log("from rv scoller listener:  page: $page")
                    // The listener's page maps to pageNo = page + 1; for example, page 1 requests
                    // pageNo 2, and a page of 0 is ignored.
                    if (page != 0) {
                        pageNo = page + 1
                        Utils.log("pageNo from rv scoller listener: $pageNo page: $page")
                        getFeed()

                    }
                }
            }
        binding?.list?.addOnScrollListener(endlessRecyclerViewScrollListener)



    }


    /**
     * Runs on this fragment's monitor, so two calls on the same instance do not run their bodies
     * at the same time.
     */
    @Synchronized
    private fun getFeed(shouldResult:Boolean=false){

        // A refresh resets to page 1, empties the list, redraws the adapter and resets the
        // listener before requesting.
        if(shouldResult){
            pageNo=1
            listOfCollections.clear()
            studioDetailCollectionAdapter.notifyDataSetChanged()
            endlessRecyclerViewScrollListener.resetState()
        }

        // With no connection, or with isLoadMore false, nothing is requested and no error view is
        // shown.
        if (NetworkConnectionHelper().connectionStatus(context) && isLoadMore) {
            if(!profileItem?.url.isNullOrEmpty()){
                val profileCollectionUrl = profileItem?.url
                // The check looks for "studioId", but the replacement swaps "{studioId}", ignoring
                // case. For example, ".../{studioId}/collections" becomes ".../42/collections"
                // when the studio_id is "42".
                if(profileCollectionUrl!!.contains("studioId")){
                    val url = profileCollectionUrl.replace("{studioId}", studioInfo?.studio_id!!, ignoreCase = true)
                    val lang = AppPreferences.getInstance().getString("language")
                    studioViewModel.fetchStudioCollections(
                        url,
                        lang,
                        pageNo
                    )
                    // Returning here skips the log below, which is reached only when the url is
                    // empty or lacks "studioId".
                    return
                }
            }
            Utils.log("No Url found for Profile Collection.")

        }
    }

    private fun bindDataToRv(data: List<StudioDetailCollectionModel>?) {
        // An empty first page shows the empty-list layout and returns, leaving listOfCollections
        // untouched.
        if (pageNo == 1) {
            if (data.isNullOrEmpty()) {
                showNoCollectionsAvailable()
                return
            }
        }

        // Page 1 replaces the list; later pages append to it.
        if (pageNo == 1) {
            listOfCollections.clear()
        }
        if (!data.isNullOrEmpty()) {

            for (feed in data) {
                Utils.log("adding : ${feed.collectionTitle}")
            }

            listOfCollections.addAll(data.toMutableList())
        }

        Utils.log("list size from fragment: ${listOfCollections.size}")

        // An empty later page tells the adapter that the end has been reached; the earlier items
        // remain, so the visible branch below still runs.
        if (pageNo != 1 && data.isNullOrEmpty()) {
            studioDetailCollectionAdapter.showReachedLastItem()

        }

        if (listOfCollections.isNotEmpty()) {
            binding?.list?.visibility = View.VISIBLE
            binding?.layoutEmpty?.visibility = View.GONE
            binding?.loader?.visibility = View.GONE
            binding?.emptyList?.visibility = View.GONE
            studioDetailCollectionAdapter.notifyDataSetChanged()
        } else {
            showNoCollectionsAvailable()
        }
    }
    // handle click
    override fun onItemClickListener(item: Any, position: Int) {
        // Top-level collection rows open the collection feed directly. Nested items either open it
        // through "view more" or open the video screen. The title and ids are force-unwrapped, so
        // they must be non-null.
        when (item) {
            is StudioDetailCollectionModel -> {
                Utils.log("you tapped on collection id: ${item.collection_id} studio id: ${studioInfo?.studio_id}")
                launchCollectionsScreen(
                    item.collectionTitle!!,
                    item.collection_id!!,
                    studioInfo?.studio_id!!
                )
            }

            is CollectionModel -> {
                Utils.log(" you tapped on inside rv. ${item.videoTitle}")
                // -2 marks a tap on "view more" of a collection
                if (position == -2) {
                    // The parent is found by matching studio_collection_id against the gathered
                    // pages, and the first match supplies the title. For example, an item with
                    // studio_collection_id "7" uses the title of the collection whose
                    // collection_id is "7".
                    if (studioCollectionResponse.isNotEmpty()) {
                        val collectedCollection =
                            studioCollectionResponse.filter { it.collection_id == item.studio_collection_id }
                        launchCollectionsScreen(
                            collectedCollection[0].collectionTitle!!,
                            item.studio_collection_id!!,
                            studioInfo?.studio_id!!
                        )
                    } else {
                        Utils.log("collection list is null/empty")
                    }
                } else {
                    // Only nested items whose quiz_type is "video" open a screen; taps on other
                    // items do nothing.
                    if (item.quiz_type == "video") {
                        launchCreateVideoScreen(item)
                    }
                }
            }
        }
    }

    /**
     * Passes the video id, access type and studio info; the extra key names are read from a newly
     * created CreateVideoActivity instance.
     */
    private fun launchCreateVideoScreen(item: CollectionModel) {
        val videoScreenIntent = Intent(context, CreateVideoActivity::class.java)
        videoScreenIntent.putExtra(CreateVideoActivity().VIDEO_QUIZ_KEY, item.video_id)
        videoScreenIntent.putExtra(CreateVideoActivity().ACCESS_KEY, item.accessType)

        videoScreenIntent.putExtra("studio_detail", item.studio_info)
        context?.startActivity(videoScreenIntent)
    }


    /**
     * Sends the title, collection id and studio id, plus a fixed thumbnail address under
     * "get_default_thumbnail".
     */
    private fun launchCollectionsScreen(title: String, collectionId: String, studioId: String) {
        val intent = Intent(context, QuizCollectionFeed::class.java)
        intent.putExtra("title", title)
        intent.putExtra("collectionId", collectionId)
        intent.putExtra("studioId", studioId)
        intent.putExtra("get_default_thumbnail",
            "https://cdn.example/2020/12/17/20/sUUXctwkn.png"
        )

        context?.startActivity(intent)
    }

    /**
     * Besides showing the offline layout, this stops any refresh spinner.
     */
    private fun handleNoInternet() {
        showNoInternet()
        binding?.quizTrendingSwiperefresh?.isRefreshing =false


    }

    /**
     * Hides the list, loader, empty and non-creator views so that only the no-internet view shows.
     */
    private fun showNoInternet(){
        binding?.loader?.visibility = View.GONE
        binding?.list?.visibility = View.GONE
        binding?.includeNointernet?.visibility = View.VISIBLE
        binding?.layoutEmpty?.visibility = View.GONE
        binding?.nonCreatorLayout?.visibility = View.GONE
        binding?.emptyList?.visibility = View.GONE
    }

    /**
     * Hides mainView rather than the list; a creator refresh makes mainView visible again.
     */
    private fun serverIssue() {
        binding?.serverIssueId?.visibility = View.VISIBLE
        binding?.mainView?.visibility = View.GONE
        binding?.layoutEmpty?.visibility = View.GONE
        binding?.emptyList?.visibility=View.GONE
    }

    private  fun getUrlBylang(lang:String): String? {
        var  url: String? = null
        if (AppPreferences.getInstance().getString("locale") == "en") {
            profileItem?.noSavedVideoUrl?.forEach { savedItem: SaveItem ->
                if (savedItem.lang.equals("english", ignoreCase = true)) {
                    url = savedItem.url
                }
            }
        } else {
            profileItem?.noSavedVideoUrl?.forEach {
                if (it.lang.equals(lang, ignoreCase = true)) {
                    url = it.url
                }
            }
        }
        return url
    }

    /**
     * Shows only the empty-list view and hides the other state views.
     */
    private fun showNoCollectionsAvailable(){
        binding?.layoutEmpty?.visibility = View.GONE
        binding?.includeNointernet?.visibility = View.GONE
        binding?.list?.visibility = View.GONE
        binding?.loader?.visibility = View.GONE
        binding?.nonCreatorLayout?.visibility = View.GONE
        binding?.emptyList?.visibility=View.VISIBLE
    }

    /**
     * Used when param1 is anything other than "creator_profile"; it shows only the non-creator
     * layout.
     */
    private fun showNonCreatorMessage(){
        binding?.quizTrendingSwiperefresh?.isRefreshing =false
        binding?.nonCreatorLayout?.visibility = View.VISIBLE
        binding?.layoutEmpty?.visibility = View.GONE
        binding?.includeNointernet?.visibility = View.GONE
        binding?.list?.visibility = View.GONE
        binding?.loader?.visibility = View.GONE
        binding?.emptyList?.visibility=View.GONE
    }

}
