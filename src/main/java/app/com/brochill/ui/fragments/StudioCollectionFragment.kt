/*
 * Shows a studio's collections as a paged list with pull-to-refresh and a language filter.
 * onCreate reads the fragment arguments. onCreateView then starts the language fetch, builds the
 * adapter and the endless-scroll listener, subscribes to the collection LiveData and requests page
 * 1 when online. getFeed fills the studio id into the dashboard item's endpoint, picks a language
 * parameter and asks StudioDetailViewModel for one page. The observer sends successful pages to
 * bindDataToRv, which fills listOfCollections for the adapter; errors on the first page switch to
 * an error view. The filter sheet reports back through onfilter, which restarts paging from page
 * 1, and row taps open QuizCollectionFeed or CreateVideoActivity.
 */
package app.com.brochill.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.database.model.LanguageItem
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.database.model.studiodetail.StudioDetailCollectionModel
import app.com.brochill.database.model.studiodetail.StudioDetailCollectionResponse
import app.com.brochill.databinding.FragmentStudioCollectionBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.Resource
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.QuizCollectionFeed
import app.com.brochill.ui.adapter.QuizAdapter
import app.com.brochill.ui.adapter.StudioDetailCollectionAdapter
import app.com.brochill.ui.fragments.StudioVideoFragment.LangModel
import app.com.brochill.ui.fragments.studiodetail.FilterBottomSheetDialogFragment
import app.com.brochill.util.KtEndlessRecyclerViewScrollListener
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils.Companion.log
import app.com.brochill.viewmodel.factory.LanguageViewFactory
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import app.com.brochill.viewmodel.viewmodel.StudioDetailViewModel
import java.util.Locale

/**
 * Receives adapter item taps through onItemClickListener and the filter sheet's result through
 * onfilter.
 */
class StudioCollectionFragment : Fragment(), QuizAdapter.ItemClick,
    RecyclerviewClickListener,
    FilterBottomSheetDialogFragment.filterListener {
    private var param1: String? = null
    /**
     * Supplies the collections endpoint template and the default thumbnail URL passed to
     * QuizCollectionFeed.
     */
    private var dashboardItem: DashboardItem? = null

    /**
     * Substituted for {studioId} in the endpoint and passed on as the studio id; the !! reads
     * below require it to be set.
     */
    private var studioInfo: String? = null

    private lateinit var layout: FragmentStudioCollectionBinding
    private lateinit var studioViewModel: StudioDetailViewModel
    /**
     * Gathers the collections from every non-empty page received, across refreshes; used only to
     * look up a collection title by id in onItemClickListener.
     */
    private var studioCollectionResponse: MutableList<StudioDetailCollectionModel> = arrayListOf()
    /**
     * Rows handed to the adapter; cleared when page 1 is bound, on swipe refresh and on a forced
     * getFeed.
     */
    var listOfCollections: MutableList<Any> = arrayListOf()

    private lateinit var studioDetailCollectionAdapter: StudioDetailCollectionAdapter
    /**
     * Page number sent with the request, starting at 1; page 1 turns on the shimmer, replaces rows
     * instead of appending them, and is the only page whose errors are shown.
     */
    var pageNo = 1
    private lateinit var endlessRecyclerViewScrollListener: KtEndlessRecyclerViewScrollListener
    private var noMoreData: Boolean = false

    /**
     * Options shown in the filter sheet; rebuilt from each language list and replaced by the list
     * the sheet returns.
     */
    private var listOfLangModel: MutableList<LangModel> = arrayListOf()
    /**
     * Empty means no filter chosen yet, so getFeed falls back to the stored "language" preference;
     * the entry "filterApplied" means the user deselected everything.
     */
    private var selectedLangId: MutableList<String> = arrayListOf()

    private lateinit var langViewModel: LanguageViewModel


    /**
     * The cast of param2 and the !! on param3 make both arguments required; a missing value throws
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            dashboardItem = it.getSerializable(ARG_PARAM2) as DashboardItem
            studioInfo = it.getString(ARG_PARAM3)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layout = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_studio_collection, container, false
        )

        val factory: LanguageViewFactory =
            Injector.languageViewFactory(context)
        // The language list fills listOfLangModel for the filter sheet; the fab stays hidden if
        // that list is empty.
        langViewModel = ViewModelProviders.of(this, factory)[LanguageViewModel::class.java]
        getLangs()
        subscribeToLangs()


        log("StudioCollectionFRagment")

        // Must run before any getFeed call, which uses the adapter and the scroll listener it
        // creates.
        bindViews()

        // Must be assigned before subscribeCollection and getFeed, both of which use it.
        studioViewModel = ViewModelProviders.of(this)[StudioDetailViewModel::class.java]


        // The sheet gets the current options and this fragment as its listener, so the user's
        // choice comes back through onfilter.
        layout.fab.setOnClickListener {
            log("open filter bottomsheet.")
            val filterDialog =
                FilterBottomSheetDialogFragment.getInstance(listOfLangModel, this)
            // Without an attached fragment manager the tap does nothing.
            fragmentManager?.let {
                filterDialog.show(
                    it,
                    null
                )
            }
        }


//        Collections
        subscribeCollection()

        // When offline, the no-internet view with its retry button is shown instead of a request.
        if (NetworkConnectionHelper().connectionStatus(context)) {
            pageNo = 1
            val isCustomAdBanner: String? =
                AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name)

            // no banner is loaded on this screen
            if (isCustomAdBanner == "true") {
            } else if (isCustomAdBanner == "1") {
            }

            log("fetch feeds from Net connected.")
            getFeed()
        } else {
            handleNoInternet()
        }


//        swipe to refresh
        layout.quizTrendingSwiperefresh.setOnRefreshListener {
            // An offline refresh only stops the spinner; the current rows stay.
            val connected: Boolean = NetworkConnectionHelper().connectionStatus(requireContext())

            if (connected) {
                listOfCollections.clear()
                // Rebuilds the adapter and replaces the scroll listener, so paging restarts on a
                // fresh listener.
                bindViews()
                getFeed(true)
                endlessRecyclerViewScrollListener.resetState()
            }

            // The spinner is stopped at once; the loading state comes from the shimmer that
            // getFeed starts.
            layout.quizTrendingSwiperefresh.isRefreshing = false
        }


        return layout.root
    }

    /**
     * The observer is bound to the view lifecycle, so results stop arriving once the view is
     * destroyed.
     */
    private fun subscribeCollection() {
        studioViewModel.observableStudioDetailCollections.observe(
            viewLifecycleOwner
        ) { event: Resource<StudioDetailCollectionResponse> ->
            layout.quizTrendingSwiperefresh.isRefreshing = false

            // Every event, LOADING included, stops the swipe spinner first.
            when (event.status) {
                Resource.Status.LOADING -> {
                    log("loading-- fetching collection list in studio detail ")
                }
                Resource.Status.SUCCESS -> {
                    log("SUCCESS-- fetching collection list in studio detail ")
                    val repos: StudioDetailCollectionResponse? =
                        event.data as StudioDetailCollectionResponse?
                    val collections: StudioDetailCollectionResponse? =
                        event.data as StudioDetailCollectionResponse?

                    if (!collections?.listOfCollections.isNullOrEmpty()) {
                        studioCollectionResponse.addAll((event.data as StudioDetailCollectionResponse?)?.listOfCollections!!)
                    }

                    // Also runs for a null or empty page, so bindDataToRv can show the end marker
                    // or the empty view.
                    bindDataToRv(repos?.listOfCollections)
                }
                Resource.Status.ERROR -> {
                    log("ERROR-- fetching collection list in studio detail ")

                    // Errors on later pages are ignored and the rows already loaded stay visible;
                    // a "timeout" message gets the no-internet view, any other message gets the
                    // server-issue view.
                    if (pageNo == 1) {
                        if (event.message == "timeout") {
                            showNoInternet()
                        } else {
                            showServerIssue()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun subscribeToLangs() {
        // Stored language name, compared without case to preselect the matching filter option.
        val mDeviLanName: String = (AppPreferences.getInstance().getString("languageName")).lowercase(
            Locale.getDefault()
        )

        langViewModel.getmLanguagesItemLiveEvent().observe(
            viewLifecycleOwner
        ) { language_items: List<LanguageItem?> ->
            if (language_items.isNotEmpty()) {
                layout.fab.visibility = View.VISIBLE
                log("adding lang to list.")
                listOfLangModel.clear()

                for (languageItem: LanguageItem? in language_items) {
                    val langModel = LangModel()
                    langModel.langId = languageItem?.id
                    langModel.langName = languageItem?.nativeName
                    langModel.langEngName = languageItem?.name
                    if (languageItem?.name.equals(mDeviLanName, ignoreCase = true)) {
                        langModel.selected = true
                    }
                    // Duplicates are skipped according to LangModel's equality.
                    if (listOfLangModel.isEmpty() || !listOfLangModel.contains(langModel)) {
                        listOfLangModel.add(langModel)
                    }
                }
            } else {
                log("Lang list is empty -- hide filter option.")
                layout.fab.visibility = View.GONE
            }
        }
    }

    private fun getLangs() {
        langViewModel.getLanguages()
    }


    /**
     * Lays out one vertical column over listOfCollections. The old scroll listener is removed
     * before the new one is added, so only one listener can trigger loading more.
     */
    private fun bindViews() {
        val layoutManager = GridLayoutManager(context, 1)
        layoutManager.orientation = RecyclerView.VERTICAL
        layout.list.layoutManager = layoutManager
        studioDetailCollectionAdapter = StudioDetailCollectionAdapter(
            requireContext(),
            this@StudioCollectionFragment,
            listOfCollections
        )
        layout.list.adapter = studioDetailCollectionAdapter
        if (::endlessRecyclerViewScrollListener.isInitialized) {
            layout.list.removeOnScrollListener(endlessRecyclerViewScrollListener)
        }
        endlessRecyclerViewScrollListener =
            object : KtEndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    log("from rv scoller listener:  page: $page")
                    // Page 0 is ignored; otherwise the next page is requested, e.g. page 1
                    // reported by the listener requests pageNo 2.
                    if (page != 0) {
                        pageNo = page + 1
                        log("pageNo from rv scoller listener: $pageNo page: $page")
                        getFeed()
                    }
                }
            }
        layout.list.addOnScrollListener(endlessRecyclerViewScrollListener)
    }

    @Synchronized
    private fun getFeed(shouldResult: Boolean = false) {
        // A forced reload goes back to page 1, empties the rows at once and resets the scroll
        // listener's paging count.
        if (shouldResult) {
            pageNo = 1
            listOfCollections.clear()
            studioDetailCollectionAdapter.notifyDataSetChanged()
            endlessRecyclerViewScrollListener.resetState()
        }

        // Only the first page hides the error views and shows the shimmers; later pages load under
        // the visible list.
        if (pageNo == 1) {
            layout.includeNointernet.visibility = View.GONE
            layout.serverIssueId.visibility = View.GONE
            showFabShimmer()
            showLoader()
        }

        // Example: selectedLangId ["3","7"] sends "3,7"; ["filterApplied"] sends ""; an empty list
        // sends the stored "language" preference.
        val selectedLangIdList =
            if (selectedLangId.isNotEmpty()) if (selectedLangId.contains("filterApplied")) "" else
                selectedLangId.joinToString(",")
            else AppPreferences.getInstance().getString("language")

        val collectioApiEndPoint = dashboardItem?.collectionsApiEndPoint

        // Only an endpoint containing "studioId" is fetched, with "{studioId}" replaced by
        // studioInfo; otherwise no request is made.
        if (collectioApiEndPoint?.contains("studioId") == true) {
            val finalUrl = dashboardItem?.collectionsApiEndPoint?.replace("{studioId}", studioInfo!!)
            log("actual Url: $finalUrl pageNo: $pageNo")
            studioViewModel.fetchStudioDetailCollections(finalUrl!!, selectedLangIdList, pageNo)
        } else {
            log("collectioApiEndPoint is null")
        }
    }

    /**
     * Hides the loader, list, empty view and server-issue view, and shows the no-internet layout.
     * Its try-again button reloads page 1 when connected and sets the spinner, which the
     * collection observer clears on the next event.
     */
    private fun showNoInternet() {
        hideLoader()
        layout.loader.visibility = View.GONE
        layout.list.visibility = View.GONE
        layout.includeNointernet.visibility = View.VISIBLE
        layout.includeNointernet.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt)
            .setOnClickListener {
                val connected: Boolean =
                    NetworkConnectionHelper().connectionStatus(requireContext())

                if (connected) {
                    layout.quizTrendingSwiperefresh.isRefreshing = true
                    noMoreData = false
                    pageNo = 1
                    getFeed()
                }
            }


        layout.layoutEmpty.visibility = View.GONE
        layout.serverIssueId.visibility = View.GONE
    }

    /**
     * Shows only the server-issue view; swipe-to-refresh is still wired for a retry.
     */
    private fun showServerIssue() {
        hideLoader()
        layout.loader.visibility = View.GONE
        layout.list.visibility = View.GONE
        layout.includeNointernet.visibility = View.GONE
        layout.layoutEmpty.visibility = View.GONE
        layout.serverIssueId.visibility = View.VISIBLE
    }

    private fun handleNoInternet() {
        hideLoader()
        showNoInternet()
        layout.quizTrendingSwiperefresh.isRefreshing = false
    }

    /**
     * Page 1 replaces the rows and later pages append. Example: page 1 with 10 items gives 10
     * rows; an empty page 2 keeps the 10 rows and shows the end marker.
     */
    private fun bindDataToRv(repos: List<StudioDetailCollectionModel>?) {
        if (pageNo == 1) {
            listOfCollections.clear()
        }

        if (repos != null && repos.isNotEmpty()) {
            for (model in repos) {
                log("adding : ${model.collectionTitle}")
            }
            listOfCollections.addAll(repos)
        }

        log("list size from fragment: ${listOfCollections.size}")


        // An empty or null page after the first marks the end of the list in the adapter.
        if (!(pageNo == 1) && (repos == null || repos.isEmpty())) {
            studioDetailCollectionAdapter.showReachedLastItem()
        }

        // If no rows are left at all, for example page 1 came back empty, the empty-state view is
        // shown.
        if (listOfCollections.isNotEmpty()) {
            layout.list.visibility = View.VISIBLE
            layout.layoutEmpty.visibility = View.GONE
            hideLoader()
            studioDetailCollectionAdapter.notifyDataSetChanged()
        } else {
            showNoCollectionsAvailable()
        }
    }

    /**
     * Only logs.
     */
    override fun onClick() {
        log("StudioCollectionfragment: Onclick has to implement")
    }

    private fun showLoader() {
        layout.shortsShimmer.startShimmer()
        layout.shortsShimmer.visibility = View.VISIBLE
        layout.layoutEmpty.visibility = View.GONE
        layout.layoutEmpty.visibility = View.GONE
    }

    /**
     * Also puts the fab back in place of its shimmer.
     */
    private fun hideLoader() {
        hideFabShimmer()
        layout.shortsShimmer.stopShimmer()
        layout.shortsShimmer.visibility = View.GONE
    }

    private fun showFabShimmer() {
        // INVISIBLE rather than GONE keeps the fab's space while the shimmer placeholder is shown.
        layout.fabLayout.visibility = View.INVISIBLE
        layout.shimmerFabLayout.visibility = View.VISIBLE
        layout.shimmerFabLayout.startShimmer()
    }

    private fun hideFabShimmer() {
        layout.fabLayout.visibility = View.VISIBLE
        layout.shimmerFabLayout.visibility = View.GONE
        layout.shimmerFabLayout.stopShimmer()
    }

    private fun showNoCollectionsAvailable() {
        hideLoader()
        layout.layoutEmpty.visibility = View.VISIBLE
        layout.includeNointernet.visibility = View.GONE
        layout.list.visibility = View.GONE
        layout.loader.visibility = View.GONE
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"

        /**
         * Packs the arguments under the keys that onCreate reads; param2 is stored as a
         * Serializable.
         */
        @JvmStatic
        fun newInstance(
            param1: String,
            param2: DashboardItem,
            studioInfo: String?
        ): StudioCollectionFragment {
            val fragment = StudioCollectionFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putSerializable(ARG_PARAM2, param2)
            args.putString(ARG_PARAM3, studioInfo)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onItemClickListener(item: Any, position: Int) {
        // A collection row opens its collection feed.
        if (item is StudioDetailCollectionModel) {
            // open the collection feed - QuizCollectionFeed.class
            log("you tapped on collection id: ${item.collection_id} studio id: ${studioInfo!!}")

            launchCollectionsScreen(item.collectionTitle!!, item.collection_id!!, studioInfo!!)
        } else if (item is CollectionModel) {
            log("studioCollectionFragment you tapped on inside rv. ${item.videoTitle}")

            // For a CollectionModel reported at position -2, the title comes from the first
            // accumulated collection whose id matches the item's studio_collection_id.
            if (position == -2) {
                if (studioCollectionResponse.isNotEmpty()) {
                    var studioCollection: MutableList<StudioDetailCollectionModel> = arrayListOf()

                    for (scm: StudioDetailCollectionModel in studioCollectionResponse) {
                        if (scm.collection_id == item.studio_collection_id) {
                            studioCollection.add(scm)
                        }
                    }

                    launchCollectionsScreen(
                        studioCollection[0].collectionTitle!!,
                        item.studio_collection_id!!, studioInfo!!
                    )
                } else {
                    log("collection list is null/empty")
                }
            } else {

                // At any other position only items whose quiz_type is "video" open
                // CreateVideoActivity; other types do nothing.
                if (item.quiz_type == "video") {
                    launchCreateVideoScreen(item)

                }
            }
        }
    }

    /**
     * Passes the video id, access type and the item's studio_info (as a Parcelable under
     * "studio_detail") to CreateVideoActivity; the extra keys are read from CreateVideoActivity's
     * properties.
     */
    private fun launchCreateVideoScreen(item: CollectionModel) {
        var context = getContext()
        val intent = Intent(context, CreateVideoActivity::class.java)
        intent.putExtra(
            CreateVideoActivity().VIDEO_QUIZ_KEY, item.video_id
        )

        intent.putExtra(CreateVideoActivity().ACCESS_KEY, item.accessType)

        intent.putExtra("studio_detail", item.studio_info as Parcelable?)

        // If the fragment is detached, context is null and nothing is launched.
        context?.startActivity(intent)
    }

    private fun launchCollectionsScreen(
        title: String,
        collectionId: String,
        studioId: String
    ) {
        // QuizCollectionFeed receives the title, collection id, studio id and the dashboard item's
        // default thumbnail URL.
        val context = getContext()
        val intent = Intent(context, QuizCollectionFeed::class.java)
        intent.putExtra("title", title)
        intent.putExtra("collectionId", collectionId)
        intent.putExtra("studioId", studioId)
        intent.putExtra("get_default_thumbnail", dashboardItem?.defaultThumbnailUrl)
        context?.startActivity(intent)
    }

    /**
     * Collects the ids of the selected options and shows their count. When nothing is selected,
     * the count shows "0" and the "filterApplied" entry is stored so getFeed sends an empty
     * language parameter. Example: the old selection ["3"] and a new selection of 3 and 7 give
     * ["3","7"], which differs, so the count becomes "2" and page 1 reloads.
     */
    override fun onfilter(langList: MutableList<LangModel>) {
        val tempList: MutableList<String> = arrayListOf()
        for (i in langList) {
            if (i.selected) {
                tempList.add(i.langId!!)
                log("filterd with lang: ${i.langName}")
            }
        }
        if (langList.isEmpty() || tempList.isEmpty()) {
            layout.filterCountTv.text = "0"
            tempList.add("filterApplied")
            log("temp list is nullorempty")
        } else {
            layout.filterCountTv.text = tempList.size.toString()
        }


        // List equality compares elements in order, so the same selection does not trigger a new
        // request.
        if (selectedLangId != tempList) {
            selectedLangId.clear()
            selectedLangId = tempList
            noMoreData = false
            pageNo = 1
            // The shown rows are cleared right away so that rows from the old filter vanish before
            // the new page arrives.
            studioDetailCollectionAdapter.listOfCollections.clear()
            studioDetailCollectionAdapter.notifyDataSetChanged()
            if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                getFeed()
            } else {
                handleNoInternet()
            }
            log("filter values changed. ")
        } else {
            log("filter values are same. ")
        }
        // Kept so the sheet reopens with the user's last selection.
        listOfLangModel = langList
    }
}
