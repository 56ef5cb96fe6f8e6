/*
 * Shows one feed tab whose endpoint, type, search query and collection settings come from a JSON
 * "feedData" argument, and keys all of its shared state by groupLangUrl. It shares an
 * activity-scoped CentralizedFeedViewModel with every other feed fragment in the activity, so it
 * registers its FeedStateData under its key and then reads only its own entry from each LiveData
 * map to fill the adapter, pick the visible view, scroll to top or show the sticky ad. Adapter
 * callbacks return through triggerAction and report. Reporting runs popup, login check, cached or
 * fetched suggestions, dialog, then a CommentRepo request. onViewCreated must set the lateinit
 * fields before any observer or callback reads them.
 */
package app.com.brochill.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.CustomDialogListView
import app.com.brochill.R
import app.com.brochill.databinding.FragmentCentralizedFeedBinding
import app.com.brochill.feed.adapter.AdapterActions
import app.com.brochill.feed.adapter.CentralizedFeedAdapter
import app.com.brochill.feed.adapter.CollectionCollectionAdapter
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.notification.AppSession
import app.com.brochill.notification.BannerNotificationClick
import app.com.brochill.notification.LaunchNotificationPrompt
import app.com.brochill.notification.NotificationPlacements
import app.com.brochill.repository.CommentRepo
import app.com.brochill.repository.ReportSuggestionRepo
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.createvideo.NetworkConnection
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class CentralizedFeedFragment : Fragment() {

    /**
     * Updated by the NetworkConnection observer and read only when both full flags are false, to
     * choose NO_DATA or NO_INTERNET; it starts false, so an empty feed seen before the first
     * connectivity callback shows the no-internet view.
     */
    private var networkAvailable = false
    /**
     * These lateinit fields are assigned in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedEndPoint: String
    lateinit var feedEndpointType: FeedEndpointType
    lateinit var searchQuery: String
    lateinit var groupLangUrl: String
    lateinit var adIdentifier: String
    var collectionsApiEndpoint : String? = null
    lateinit var recyclerViewLayoutManager: LinearLayoutManager
    private lateinit var showStickyListener: CentralizedFeedInterface
    private var defaultImageUrl: String? = null
    private lateinit var collectionDetail: String
    /**
     * Read once when the fragment instance is built, so a language change afterwards only takes
     * effect in a new instance.
     */
    private val languageId = AppPreferences.getInstance().getString("language")
    var tabNameEnglish: String? = null
    /**
     * Created lazily on first use, with the hash code in its name so each instance's scope can be
     * told apart; the adapter launches work in it and onDestroy cancels it.
     */
    private val feedFragmentScope: CoroutineScope by lazy { CoroutineScope(CoroutineName("IndividualFeedScope" + this.hashCode())) }
    /**
     * Holds the latest report popup so the suggestion dialog's cancelPopup can dismiss it.
     */
    var mDropDown: PopupWindow? = null

    /**
     * Activity scope means all feed tabs see the same maps, which is why every observer below
     * filters by groupLangUrl.
     */
    val viewModel: CentralizedFeedViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }

    /**
     * Registered in a property initializer so registration happens before the fragment is started,
     * as the Activity Result API requires; a grant rebuilds the list through submitListAsync.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.submitListAsync()
            } else {
                Log.d("TAG", "Permission denied")
            }
        }

    private var _binding: FragmentCentralizedFeedBinding? = null
    /**
     * Non-null only after onCreateView; any access before that throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCentralizedFeedBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "feedData" argument throws IllegalArgumentException, and a malformed JSON
        // string fails inside decodeFromString, so the fragment cannot start without valid data.
        val feedBundleData =
            Utils.NOE(arguments?.getString("feedData"))?.let {
                Json.decodeFromString<FeedBundleData>(it)
            } ?: throw IllegalArgumentException("feed data missing")

        this.feedEndPoint = feedBundleData.feedEndPoint
        this.feedEndpointType = feedBundleData.feedEndpointType
        this.defaultImageUrl = feedBundleData.defaultImageUrl
        this.tabNameEnglish = feedBundleData.tabNameEnglish
        this.collectionDetail = feedBundleData.collectionDetail
        this.collectionsApiEndpoint = feedBundleData.collectionsApiEndpoint
        this.searchQuery = feedBundleData.searchQuery

        // Search results turn off pull-to-refresh.
        if(searchQuery.isNotBlank())
            binding.swipeRefresh.isEnabled = false
        // Search pages swap the trending shimmer for the search animation and reword the empty
        // state.
        if(feedEndpointType == FeedEndpointType.SEARCH_PAGE){
            binding.shimmer.searchAnimation.visibility = View.VISIBLE
            binding.shimmer.searchAnimation.playAnimation()
            binding.shimmer.collectionShimmerTrending.visibility = View.GONE
            binding.noDataFound.title.text = getString(R.string.opps)
            binding.noDataFound.body.text = getString(R.string.no_results_found)
        }
        // Key for this tab in every shared map: feedEndPoint "feed/top", language "en" and query
        // "cats" give "feed/top_encats"; the query is appended with no separator, and a null
        // language is written as "null".
        groupLangUrl = "${feedEndPoint}_$languageId$searchQuery"

        // Takes the first ad entry whose feed_name matches the tab, prefixed "Search_" on search
        // pages (tab "Trending" gives "Search_Trending"); no data or no match leaves an empty
        // string.
        adIdentifier = viewModel.adIdentifierData?.data?.firstOrNull {
            if(feedEndpointType == FeedEndpointType.SEARCH_PAGE){
                it.feed_name == "Search_${tabNameEnglish}"
            } else {
                it.feed_name == tabNameEnglish
            } }?.ad_identifier ?: ""

        // Throws ClassCastException if the recycler's layout manager is not a LinearLayoutManager.
        recyclerViewLayoutManager = binding.bcFeedRecycler.layoutManager as LinearLayoutManager
        // The host context must implement CentralizedFeedInterface, or this cast throws
        // ClassCastException.
        showStickyListener = requireContext() as CentralizedFeedInterface

        // The adapter gets bitmap lookup through the view model, this fragment's coroutine scope,
        // and report and triggerAction as function references so item events come back here.
        val adapter = CentralizedFeedAdapter(
            defaultImageUrl,
            {
                viewModel.getBitmapFromDbDeferredAsync(it)
            },
            feedFragmentScope,
            requireActivity(),
            ::report,
            searchQuery,
            Utils.isEnglish(),
            ::triggerAction
        )

        // The collection strip is shown only when Utils.NOE yields an endpoint; it starts on the
        // shimmer and waits for this tab's entry in allCollectionsLiveData.
        Utils.NOE(collectionsApiEndpoint)?.let { collectionsApiEndpoint ->
            binding.collectionLayout.visibility = View.VISIBLE
            changeCollectionView(FeedViews.SHIMMER)
            viewModel.allCollectionsLiveData.observe(viewLifecycleOwner) {
                val collectionAllList = it[groupLangUrl]
                // A null entry means nothing has arrived yet, so the shimmer stays.
                if (collectionAllList != null) {
                    if(collectionAllList.isEmpty())
                        changeCollectionView(FeedViews.NO_INTERNET)
                    else if(binding.collectionRecycler.visibility != View.VISIBLE){
                        val collectionCollectionAdapter = CollectionCollectionAdapter(
                            requireContext(),
                            collectionAllList,
                            tabNameEnglish?.lowercase() ?: "",
                            collectionsApiEndpoint,
                            CollectionsAdapterActionHandler(this@CentralizedFeedFragment)
                        )
                        binding.collectionRecycler.adapter = collectionCollectionAdapter
                        changeCollectionView(FeedViews.FEED)
                    }
                }
            }
        }

        // Re-requests collections for this key and shows the shimmer until the observer receives a
        // list.
        binding.collectionRetryButton.setOnClickListener {
            viewModel.getCollection(collectionsApiEndpoint,groupLangUrl)
            changeCollectionView(FeedViews.SHIMMER)
        }
        binding.bcFeedRecycler.adapter = adapter
        // The work runs in viewModelScope, which lasts until the view model is cleared, not until
        // this view is destroyed.
        binding.swipeRefresh.setOnRefreshListener {
            if(binding.swipeRefresh.isRefreshing)
                viewModel.viewModelScope.launch { emitFeedStateOnRefresh() }
        }

        binding.noInternetConnection.findViewById<AppCompatButton?>(R.id.no_internet_tryagain_bt)?.setOnClickListener {
            viewModel.viewModelScope.launch { emitFeedStateOnRetry() }
        }
        // emit suspends, so it runs in a coroutine; this registers the tab's FeedStateData under
        // its key so the view model knows which feed to load for it.
        viewModel.viewModelScope.launch {
            viewModel.allFeedInitializedStateFlow.emit(
                groupLangUrl to
                FeedStateData(
                    adIdentifier = adIdentifier,
                    tabNameEnglish = tabNameEnglish,
                    feedEndPoint =  feedEndPoint,
                    feedEndpointType = feedEndpointType,
                    collectionEndpoint = Utils.NOE(collectionsApiEndpoint),
                    searchQuery = searchQuery)
            )
        }
        // Each reconnect hides the banner and runs checkRemoteFullAndLoadFeed off the main thread
        // on Dispatchers.Default; lifecycleScope cancels that work when the fragment is destroyed.
        NetworkConnection(requireContext()).observe(viewLifecycleOwner) { isConnected ->
            networkAvailable = isConnected
            if (isConnected) {
                binding.noInternet.visibility = View.GONE
                lifecycleScope.launch(Dispatchers.Default){
                    checkRemoteFullAndLoadFeed()
                }
            } else
                binding.noInternet.visibility = View.VISIBLE
        }

        // Only this tab's entry is used; it stops the refresh spinner and submits a new list
        // instance built from the entry.
        viewModel.allFeedsDataLiveData.observe(viewLifecycleOwner) {
            it[groupLangUrl]?.let { feed ->
                binding.swipeRefresh.isRefreshing = false
                adapter.submitList(feed.toMutableList())
            }
        }

        // Any emission of the global quotes update rebuilds this tab's list.
        AppController.getInstance().updateQuotesInFeedFlow.observe(viewLifecycleOwner){
            Log.e("ReloadQuotes", "REloading.......")
            viewModel.viewModelScope.launch {
                viewModel.submitListAsync()
            }
        }

        // Scrolls only for this key; launchWhenResumed holds the scroll until the fragment is
        // resumed, so a tab in the background scrolls when it is shown again.
        viewModel.moveToTopLiveData.observe(viewLifecycleOwner) {(url,scroll) ->
            if(url == groupLangUrl && scroll){
                lifecycleScope.launchWhenResumed {
                    scrollToTop()
                }
            }
        }
        // Removes the notification holder from a copy of the current list and submits the copy, so
        // the adapter gets a new list instance.
        viewModel.removeItem.observe(viewLifecycleOwner){
            val list = adapter.currentList.toMutableList()
            if (list.size > 0 && list.contains(FeedItemVariants.NotificationHolder)) {
                list.remove(FeedItemVariants.NotificationHolder)
                adapter.submitList(list)
            }
        }
        // The host shows the sticky ad only when the signal is for this tab's key.
        viewModel.stickyAdStateLiveData.observe(viewLifecycleOwner) { (url,showSticky) ->
            if(groupLangUrl == url && showSticky) {
                showStickyListener.showStickyAnchorAd()
            }
        }
        // Decision table for this key: no entry gives SHIMMER; remoteFull or localFull true gives
        // FEED; both non-null and false gives NO_DATA online or NO_INTERNET offline; anything
        // else, such as localFull false with remoteFull null, stays on SHIMMER.
        viewModel.feedStateSetLiveData.observe(viewLifecycleOwner){
            binding.swipeRefresh.isRefreshing = false
            val showView = when(it[groupLangUrl]) {
                null -> FeedViews.SHIMMER
                else -> {
                    if(it[groupLangUrl]?.remoteFull == true || it[groupLangUrl]?.localFull == true){
                        FeedViews.FEED
                    }
                    else if(it[groupLangUrl]?.localFull != null && it[groupLangUrl]?.remoteFull != null
                        && it[groupLangUrl]?.localFull == false && it[groupLangUrl]?.remoteFull == false){
                        if (networkAvailable)
                            FeedViews.NO_DATA
                        else
                            FeedViews.NO_INTERNET
                    }
                    else
                        FeedViews.SHIMMER
                }
            }
            // Routed through triggerAction so the adapter and this observer toggle views with the
            // same code.
            showView.let { triggerAction(AdapterActions.ShowView(it)) }
        }
        // Every scroll callback launches a new coroutine in lifecycleScope for the sticky ad
        // check.
        binding.bcFeedRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lifecycleScope.launch { showStickyAdOnScroll() }
            }
        })
    }

    /**
     * Builds a focusable popup anchored below the tapped view; tapping "report" goes to the
     * suggestions flow for logged-in users and to the login dialog otherwise.
     */
    private fun report(view: View, quizId: String) {
        val layoutInflater = requireContext().applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView: View =
            layoutInflater.inflate(R.layout.report_popup_window, null)
        val reportClick = itemView.findViewById<TextView>(R.id.report)
        reportClick.setOnClickListener {
            if (AuthUtils().isUserLogin)
                getReportSuggestions(quizId)
            else
                clickForLogin(quizId)
        }
        // Measuring before the window is built gives the wrap-content popup its size.
        itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        mDropDown = PopupWindow(itemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mDropDown?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.popup_menu_bg,
                null
            )
        )
        mDropDown?.showAsDropDown(view)
    }

    /**
     * The result listener needs the LoginFrag it belongs to, but that fragment is created after
     * the listener, so a Ref box is passed first and filled afterwards; a null quizId becomes an
     * empty string.
     */
    fun clickForLogin(quizId: String?) {
        val loginFragRef = Ref.ObjectRef<LoginFrag>()
        loginFragRef.element = LoginFrag.newInstance(ClickForLoginResultListener(loginFragRef, this@CentralizedFeedFragment, quizId.orEmpty()))
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        loginFragRef.element.show(transaction, loginFragRef.element.tag)
    }

    /**
     * Attaches the result observer before sending, so the toast reflects this request; success
     * shows fixed text, a failure shows its message, and a null message shows nothing.
     */
    private fun reportQuiz(
            reportItem: ReportItem,
            quizId: String?
    ) {
        val commentRepo =
            CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        commentRepo.getReportEvent().observe(viewLifecycleOwner, {
            var message: String? = ""
            if (it.status === Resource.Status.SUCCESS) {
                message = "Reported Successfully"
            } else
                message = it.message
            val finalMessage = message
            finalMessage?.let {
                Toast.makeText(requireContext(), finalMessage, Toast.LENGTH_SHORT).show()
            }
        })
        // With a null quizId no request is sent, though the observer is still attached.
        quizId?.let { quizId ->
            commentRepo.reportQuiz(
                quizId, reportItem,
                "video"
            )
        }

    }

    /**
     * Same flow as reportQuiz for the free-text "others" reason; note the repository call takes
     * the reason before the quiz id.
     */
    private fun reportQuizOthers(
            reportItem: String,
            quizId: String?
    ) {
        val commentRepo =
            CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        commentRepo.getReportEvent().observe(viewLifecycleOwner) {
            var message: String? = ""
            if (it.status === Resource.Status.SUCCESS) {
                message = "Reported Successfully"
            } else
                message = it.message
            val finalMessage = message
            finalMessage?.let {
                Toast.makeText(requireContext(), finalMessage, Toast.LENGTH_SHORT).show()
            }
        }
        quizId?.let { quizId ->
            commentRepo.reportQuizOthers(
                reportItem, quizId,
                "video"
            )
        }
    }

    /**
     * The dialog lists suggestion names in response order with "others" last, so a click position
     * maps straight to response[position], and "others" comes through its own callback; a null
     * quizId throws at the !!.
     */
    private fun showReportSuggestionDialog(response: ArrayList<ReportItem>, quizId: String?) {
        val list = arrayListOf<String>()
        for (i in 0 until response.size) {
            list.add(response[i].suggestionName)
        }
        list.add("others")
        val reportspop = CustomDialogListView(
                requireActivity(),
            list,
                quizId!!,
                object : CustomDialogListView.OnDismiss {
                    override fun cancelPopup() {
                        mDropDown?.dismiss()
                    }

                })
        reportspop.show()
        // The free-text reason from the dialog is required non-null here.
        reportspop.setOnclickOthers { reportItem, _ ->
            reportQuizOthers(reportItem!!, quizId)
        }
        reportspop.setOnclick { position, _ ->
            reportQuiz(response[position!!],quizId)
        }
        // Only the dialog's own controls can close it, which keeps the report popup open until
        // cancelPopup runs.
        reportspop.setCanceledOnTouchOutside(false)
    }
    /**
     * Suggestions are cached as two parallel TinyDB lists matched by index, e.g. names
     * ["Spam","Abuse"] with ids ["1","2"] give items (1,Spam) and (2,Abuse); an empty name list
     * falls back to the API.
     */
    fun getReportSuggestions(quizId: String?){
            val tinyDB = TinyDB(requireContext())
            val otherOptions = tinyDB.getListString("report_suggestion_list")
            if (otherOptions.isEmpty()) {
                getReportSuggestionsApi(quizId)
            } else {
                val response = tinyDB.getListString("report_suggestion_list")
                val idList = tinyDB.getListString("report_suggestion_list_id")
                val list = arrayListOf<ReportItem>()
                for (i in 0 until response.size) {
                    val reportDataItem = ReportItem()
                    reportDataItem.id = idList[i]
                    reportDataItem.suggestionName = response[i]
                    list.add(reportDataItem)
                }
                showReportSuggestionDialog(list,quizId)
            }
        }
    /**
     * Sends the request and then observes the event; on success it shows the dialog and caches
     * names and ids for later calls, and other statuses are ignored.
     */
    private fun getReportSuggestionsApi(quizId: String?) {
        val reportSuggestionRepo =
            ReportSuggestionRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        reportSuggestionRepo.getReportSuggestions("quiz")
        reportSuggestionRepo.getSuggestionEvent().observe(viewLifecycleOwner, {
            when (it.status) {

                Resource.Status.SUCCESS -> {
                    val responseData =
                        it.data as ReportSuggestionResponse?
                    val suggestionList = arrayListOf<String>()
                    val idList = arrayListOf<String>()
                    val list = arrayListOf<ReportItem>()
                    // A null response or data list leaves both lists empty, so the dialog shows
                    // only "others", and the empty cache sends the next report to the API again.
                    if (responseData != null) {
                        responseData.let {
                            it.data?.let {
                                for (i in it.indices) {
                                    val reportDataItem = ReportItem()
                                    reportDataItem.id = it[i].id
                                    reportDataItem.suggestionName = it[i].suggestionName
                                    list.add(reportDataItem)
                                    suggestionList.add(it[i].suggestionName)
                                    idList.add(it[i].id)
                                }
                            }
                        }
                    }
                    val tinyDB = TinyDB(requireContext())
                    showReportSuggestionDialog(list,quizId)
                    tinyDB.putListString("report_suggestion_list", suggestionList)
                    tinyDB.putListString("report_suggestion_list_id", idList)
                }
                else -> {}
            }
        })
    }


    /**
     * Shows exactly one collection view for SHIMMER, NO_DATA or FEED; any other value hides all
     * three.
     */
    private fun changeCollectionView(view: FeedViews){
        binding.collectionShimmerLayout.visibility = if (view == FeedViews.SHIMMER) View.VISIBLE else View.GONE
        binding.collectionErrorLayout.visibility = if (view == FeedViews.NO_DATA) View.VISIBLE else View.GONE
        binding.collectionRecycler.visibility = if (view == FeedViews.FEED) View.VISIBLE else View.GONE
    }


    override fun onResume() {
        super.onResume()
        // With notifications enabled on return, the list is rebuilt through submitListAsync.
        if(LaunchNotificationPrompt.isNotificationEnabled(requireActivity()))
            viewModel.submitListAsync()
    }

    override fun onDestroy() {
        // Cancels every coroutine the adapter started in feedFragmentScope before the fragment
        // goes away.
        feedFragmentScope.cancel()
        super.onDestroy()
    }

    /**
     * Single dispatch point for adapter callbacks and the view-state observer; any exception is
     * caught and logged, so a failed action does not crash the screen.
     */
    fun triggerAction(action: AdapterActions){
        try {
            when (action) {
                is AdapterActions.StartActivity -> startActivity(action.intent)
                is AdapterActions.OpenQuotes -> showStickyListener.openQuotes(action.position)
                is AdapterActions.NotificationHolder -> when(action.response) {
                    BannerNotificationClick.CLOSE -> {
                        // Marks the trending banner as closed for the session. The same flag is
                        // later passed as appSession when the permission prompt is launched.
                        AppSession.trendingBanner = true
                        viewModel.submitListAsync()
                    }
                    // Opens the permission prompt with the LEARNMORE placement; the user's answer
                    // arrives in requestPermissionLauncher's callback.
                    BannerNotificationClick.PERMIT -> {
                        LaunchNotificationPrompt.launch(
                            context = requireActivity(),
                            packageName = requireActivity().packageName,
                            supportFragmentManager = parentFragmentManager,
                            requestPermissionLauncher = requestPermissionLauncher,
                            placements = NotificationPlacements.LEARNMORE,
                            appSession = AppSession.trendingBanner,
                            placeName = "validation_not_needed",
                            banner = NoOpTriggerAction
                        )
                    }
                    else -> {}
                }
                is AdapterActions.LoadAPage -> viewModel.loadAPage(
                    tabNameEnglish, feedEndPoint, feedEndpointType, action.groupLangUrl, action.page,searchQuery)
                // Jumps to the first item without animation.
                AdapterActions.BackToTop -> binding.bcFeedRecycler.layoutManager?.scrollToPosition(0)
                is AdapterActions.ShowView -> {
                    // Exactly one of the four views becomes visible, chosen by action.feedView.
                    binding.shimmer.root.visibility =
                        if(action.feedView == FeedViews.SHIMMER) View.VISIBLE else View.GONE
                    binding.noDataFound.root.visibility =
                        if(action.feedView == FeedViews.NO_DATA) View.VISIBLE else View.GONE
                    binding.bcFeedRecycler.visibility =
                        if(action.feedView == FeedViews.FEED) View.VISIBLE else View.GONE
                    binding.noInternetConnection.visibility =
                        if(action.feedView == FeedViews.NO_INTERNET) View.VISIBLE else View.GONE
                }
                is AdapterActions.BroadcastToTab -> (requireActivity() as? Dashboard)?.let {
                    it.navigateToBroadcastedTab(action.broadcast)
                }
                is AdapterActions.StartCollectionActivity -> {
                    // A detail template containing "{collectionId}" becomes a COLLECTION_URL, e.g.
                    // "collections/{collectionId}/items" with id "42" gives
                    // "collections/42/items"; otherwise the bare id is sent as COLLECTION_ID.
                    val feedStartData =
                        if (collectionDetail.isNotBlank() && collectionDetail.contains("{collectionId}")) {
                            CentralizedFeedData(
                                collectionDetail.replace(
                                    "{collectionId}",
                                    action.collectionData.collectionId),
                                FeedEndpointType.COLLECTION_URL,
                                defaultImageUrl,
                                "collection",
                                collectionDetail,
                                null,
                                action.collectionData.title
                            )
                        } else {
                            CentralizedFeedData(
                                action.collectionData.collectionId,
                                FeedEndpointType.COLLECTION_ID,
                                defaultImageUrl,
                                "collection",
                                collectionDetail,
                                null,
                                action.collectionData.title
                            )
                        }
                    // Opens the collection in a new CentralizedFeedActivity, passing the built
                    // data under the "data" extra.
                    startActivity(
                        Intent(
                            requireContext(),
                            CentralizedFeedActivity::class.java
                        ).apply {
                            putExtra("data", feedStartData)
                        }
                    )
                }
                is AdapterActions.SendEvents -> AppController.getInstance().putEvent("${tabNameEnglish}_${action.name}")
            }
        } catch (e: Exception){
            // Failures while handling an adapter action are logged
            Log.e("CentralizedFeedFragment", "Adapter action failed: $action", e)
        }
    }

    /**
     * Contract the host activity must implement; the fragment calls it to open quotes at a
     * position and to show the sticky anchor ad.
     */
    interface CentralizedFeedInterface {
        fun openQuotes(position: Int)
        fun showStickyAnchorAd()
    }
}
