/*
 * Shows one studio's videos in a two-column grid that loads more pages as the user scrolls, with
 * pull-to-refresh, a language filter bottom sheet and a report popup for each item. onCreate reads
 * the arguments and sets up the language view model, and onCreateView builds the binding, the
 * adapter and the listeners, then requests languages and the first page. getFeed builds the
 * language parameter from selectedLangId or the stored preference, observes the response, and
 * switches between the list, empty, no-internet and server-issue views. The fields page,
 * noMoreData, isLoadingFeed and isScrolling are shared by the scroll listener, refresh, retry,
 * onfilter and getFeed, and together they gate paging. Reporting runs from the popup to a login
 * check, then to suggestions taken from a TinyDB cache or fetched from the API, then to a dialog
 * whose choice is passed to reportQuiz.
 */
package app.com.brochill.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.CustomDialogListView
import app.com.brochill.ads.AdConstants
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.databinding.FragmentStudioDetailBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.ReportSuggestionRepo
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.adapter.QuizAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.fragments.studiodetail.FilterBottomSheetDialogFragment
import app.com.brochill.ui.fragments.studiodetail.LoginBase
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.factory.LanguageViewFactory
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel

import java.io.Serializable
import java.util.Locale

/**
 * The implemented interfaces bring adapter clicks, report taps and filter results back into this
 * fragment; clickForLogin and reportQuiz are called here but are not declared in this class.
 */
class StudioVideoFragment : LoginBase(), QuizAdapter.ItemClick, RecyclerviewClickListener, FilterBottomSheetDialogFragment.filterListener {
    private lateinit var fragmentStudioDetailFragment: FragmentStudioDetailBinding
    private lateinit var viewModel: QuizViewModel
    private lateinit var langViewModel: LanguageViewModel
    private var param1: String? = null
    /**
     * Dashboard item supplying the tab name, the default thumbnail URL and the videos feed
     * endpoint; bindViews and getFeed dereference it with !!, so it must be set before the view is
     * created.
     */
    private var param2: DashboardItem? = null
    /**
     * Studio id substituted for "{studioId}" in the feed endpoint; it is lateinit and is only
     * assigned when arguments are present.
     */
    private lateinit var studioInfo : String
    /**
     * Only used as the suffix of the analytics screen label.
     */
    private var studioName = "name"
    /**
     * Holds the most recent report popup so that cancelling the suggestion dialog can dismiss it;
     * each createReport call replaces it with a new window.
     */
    private var mDropdown: PopupWindow? = null

    /**
     * Shows a small popup with a single report entry under anchorView; every exception from
     * inflating or showing it is caught and printed, so a failure leaves no popup rather than
     * crashing.
     */
    fun createReport(anchorView: View?, quizId: String?) {
        try {
            val inflater = requireContext().applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.report_popup_window, null)
            val report = popupView.findViewById<View>(R.id.report) as TextView

            // A logged-in user goes on to the suggestion list, and anyone else is sent through
            // clickForLogin with the same quiz id.
            report.setOnClickListener { view ->
                //open report page if logged in
                if (AuthUtils().isUserLogin()) {
                    //open report page
                    Utils.flog("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
                    // quizId must be non-null on this path, because !! throws otherwise.
                    getReportSuggestions(quizId!!)
                } else {
                    //for login
                    clickForLogin(view, quizId)
                }
            }
            // Measuring with UNSPECIFIED gives the content its natural size before the
            // WRAP_CONTENT popup is built around it.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            //retrieve the popup window
            val focusable = true // lets taps outside the popup also dismiss it
            mDropdown = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable)
            mDropdown?.setBackgroundDrawable(resources.getDrawable(R.drawable.popup_menu_bg))
            mDropdown?.showAsDropDown(anchorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Arguments are expected in the shape newInstance writes: a missing ARG_PARAM2 makes the cast
     * to DashboardItem throw, and a missing ARG_PARAM3 makes the !! throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1  = it.getString(ARG_PARAM1)
            param2 = it.getSerializable(ARG_PARAM2) as DashboardItem
            studioInfo = it.getString(ARG_PARAM3)!!
        }

        // Created here, before onCreateView, because getLangs and subscribeToLangs use it there.
        langViewModel =
            ViewModelProviders.of(this, Injector.languageViewFactory(context) as LanguageViewFactory?).get(
                LanguageViewModel::class.java
            )
    }

    /**
     * The order matters: the binding must exist before bindViews touches its views, and viewModel
     * must be created before getFeed or loadCustomBannerAds runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentStudioDetailFragment = DataBindingUtil.inflate(inflater, R.layout.fragment_studio_detail, container, false)
        val view: View = fragmentStudioDetailFragment.root
        bindViews()
        Utils.log("StudioVieoFragment")
        viewModel = ViewModelProviders.of(this, Injector.quizViewFactory(context) as ViewModelProvider.Factory?)
            .get(QuizViewModel::class.java)
        getLangs()
        subscribeToLangs()
        // The badge starts at 1 before any filter is applied; onfilter later overwrites it with
        // the selected count, or with 0 when nothing is ticked.
        fragmentStudioDetailFragment.filterCountTv.text = "1"

        // Adding onClickListener for fab
        fragmentStudioDetailFragment.fab.setOnClickListener {
            Utils.log("open filter bottomsheet.")
            // The sheet gets the current language options, and this fragment is passed as the
            // listener so its result arrives in onfilter.
            val bottomSheet = FilterBottomSheetDialogFragment.getInstance(listOfLangModel,this)
            fragmentManager?.let { manager -> bottomSheet.show(manager, null) }
        }
        // A refresh resets paging, clears the adapter, builds a fresh adapter and layout manager
        // through bindViews, and fetches page 1; when offline it only shows the no-internet state.
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.setOnRefreshListener {
            fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = true
            noMoreData = false
            page = 1
            if (NetworkConnectionHelper().connectionStatus(context)) {
                hideQuizItems()
                bindViews()
                getFeed()
            } else {
                handleNoInternet()
            }
        }

        // Adding on Scrolllistener
        fragmentStudioDetailFragment.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // isScrolling becomes true only on a user drag, so layout changes alone cannot
                // trigger a page load.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Bottom detection: with 6 children visible, the first visible at position 14 and
                // 20 items in total, 6 + 14 = 20 counts as the end of the list.
                currentItems = feedLayoutManager.childCount
                totalItems = feedLayoutManager.itemCount
                scrollOutItems = feedLayoutManager.findFirstVisibleItemPosition()
                if (!isLoadingFeed && isScrolling) {
                    if (currentItems + scrollOutItems == totalItems) {
                        //recyclerview bottom reached
                        isLoadingFeed = true
                        isScrolling = false
                        if (!noMoreData) {
                            // The page is advanced before the request; getFeed moves it back when
                            // the response is null or carries no data, so the next bottom reach
                            // asks for the same page again.
                            page++
                            getFeed()
                        }
                    }
                }
            }
        })
        val connectionStatus = NetworkConnectionHelper().connectionStatus(context)
        if (connectionStatus) {
            page = 1
            // Custom banner ads are requested only when the stored flag is exactly "true" or "1".
            if (AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name)
                    .equals("true") ||
                AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name).equals("1")
            ) {
                loadCustomBannerAds()
            }
            getFeed()
        } else {
            handleNoInternet()
        }
        if (activity != null) {
            requireActivity().application as AppController
            // Logs a screen view labelled with this tab and studioName.
            AnalyticsHelper().logScreenView(
                AppController.getDefaultTracker(),
                javaClass.simpleName,
                "StudioDetail - Video Tab - $studioName"
            )
        }
        return view
    }

    private var customAdModel: CustomAdModel? = null

    /**
     * Starts the banner request and keeps the last non-null result in customAdModel; the observer
     * is tied to the fragment's lifecycle, not the view's.
     */
    private fun loadCustomBannerAds() {
        viewModel.getCustomBannerAds()
        viewModel.getmCustomAdLiveEvent()?.observe(this, Observer { res: Resource<*> ->
            if (res.data != null) {
                customAdModel = res.data as CustomAdModel
            } else {
                Utils.log("CustomBannerAds not loaded")
            }
        })
    }

    /**
     * Language options handed to the filter sheet; onfilter replaces the whole list with the one
     * the sheet returns.
     */
    private var listOfLangModel : MutableList<LangModel> = mutableListOf()
    /**
     * Ids chosen in the last filter. Empty means no filter has been applied yet, so the preferred
     * language is used; the single marker "filterApplied" means the user cleared every choice.
     */
    private var selectedLangId: MutableList<String> = mutableListOf()

    /**
     * Each emission rebuilds the options: a non-empty list shows the filter fab, and an empty list
     * hides it.
     */
    private fun subscribeToLangs() {
        // Preferred language name, lowercased, compared below without case against each language's
        // name to preselect it.
        val lang = AppPreferences.getInstance().getString("languageName").lowercase(Locale.getDefault())
        langViewModel.getmLanguagesItemLiveEvent().observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                //show fab
                fragmentStudioDetailFragment.fab.visibility = View.VISIBLE
                Utils.log("adding lang to list.")
                // Clearing first makes a repeated emission replace the options rather than append
                // to them.
                listOfLangModel.clear()
                for (lan in list) {
                    val langModel = LangModel()
                    langModel.langId = lan?.id
                    langModel.langName = lan?.nativeName
                    langModel.langEngName = lan?.name
                    //preselect based on default language value
                    if (lan?.name.equals(lang, ignoreCase = true)) langModel.selected = true

                    if (listOfLangModel.isNotEmpty() && listOfLangModel.contains(langModel))
                        continue

                    listOfLangModel.add(langModel)
                }
            } else {
                Utils.log("Lang list is empty -- hide filter option.")
                //hide fab
                fragmentStudioDetailFragment.fab.visibility = View.GONE
            }
        }
    }

    private fun getLangs() {
        langViewModel.getLanguages()
    }

    private var noMoreData = false
    private var isLoadingFeed = false
    private var isCancelled = false
    var page = 1

    /**
     * Builds a new two-column GridLayoutManager and a new QuizAdapter on each call, so refresh and
     * retry drop the old adapter's items; param2 and its tabName must be non-null.
     */
    private fun bindViews() {
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = true
        feedLayoutManager = GridLayoutManager(context, 2)
        fragmentStudioDetailFragment.list.setLayoutManager(feedLayoutManager)
        fragmentStudioDetailFragment.list.setHasFixedSize(true)
        adapter = QuizAdapter(
            context,
            this,
            param2!!.tabName!!.lowercase(Locale.ROOT),
            param2?.defaultThumbnailUrl,
            this,
            this
        )
        fragmentStudioDetailFragment.list.setAdapter(adapter)
    }

    /**
     * Holds the GridLayoutManager from bindViews; the scroll listener reads child count, item
     * count and the first visible position from it.
     */
    private lateinit var feedLayoutManager: LinearLayoutManager
    private var isScrolling = false
    private var currentItems = 0
    private var scrollOutItems = 0
    private var totalItems = 0
    @Synchronized
    private fun getFeed() {
        isLoadingFeed = true
        // Only the first page clears the error views and shows the shimmers; later pages load
        // behind the list that is already shown.
        if (page == 1) {
            fragmentStudioDetailFragment.includeNointernet.visibility = View.GONE
            fragmentStudioDetailFragment.serverIssueId.visibility = View.GONE
            showFabShimmer()
            showLoader()
        }
        // Example: selected ids ["3","7"] give "3,7"; ["filterApplied"] gives an empty string; no
        // selection falls back to the stored "language" preference.
        val lang = when {
            selectedLangId.isNotEmpty() ->{
                if (selectedLangId.contains("filterApplied")) "" else selectedLangId.joinToString(separator = ",")
            }
            else ->{
                AppPreferences.getInstance().getString("language")
            }
        }

        // A request is made only when the endpoint exists and contains "studioId"; otherwise
        // nothing is fetched.
        if (param2?.videosFeedEndPoint != null) {
            if (param2!!.videosFeedEndPoint!!.contains("studioId")) {
                // Example: an endpoint of "studios/{studioId}/videos" with studioInfo "abc"
                // becomes "studios/abc/videos".
                val actualUrl = param2!!.videosFeedEndPoint!!.replace("{studioId}",studioInfo)
                Utils.log("actual Url: $actualUrl and default-thrub: ${param2?.defaultThumbnailUrl}")

                // Each call observes a new LiveData under viewLifecycleOwner, so its observer ends
                // with the view.
                viewModel.getQuizFeed(activity, actualUrl, lang, page)
                    .observe(
                        getViewLifecycleOwner()
                    ) { listResource: QuizzesResponse? ->
                        fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = false
                        //hide server issue if its exists
                        fragmentStudioDetailFragment.serverIssueId.visibility = View.GONE
                        if (listResource != null) {
                            isLoadingFeed = false
                            isCancelled = false
                            // Non-empty data is appended; empty data on page 1 shows the empty
                            // view, and on a later page it marks the end and adds the no-more-data
                            // footer.
                            if (listResource.data != null) {
                                if (listResource.data!!.isNotEmpty()) {
                                    showRecycler()
                                    val quizItems: List<QuizItem> = listResource.data!!
                                    showQuizItems(quizItems)
                                } else {
                                    if (page == 1) {
                                        showEmpty()
                                    } else {
                                        noMoreData = true
                                        hideLoader()
                                        showNoMoreDataMsgInList()
                                    }
                                }
                            } else if (listResource.status != null && listResource.status.equals(
                                    "error"
                                ) &&
                                page == 1
                            ) {
                                if (listResource.message != null && listResource.message.equals(
                                        "timeout"
                                    )
                                ) {
                                    handleNoInternet()
                                } else {
                                    showServerIssue()
                                }
                            } else if (page > 1) {
                                page--
                            }
                        } else {
                            // A null response clears the loading flag and rolls back the page
                            // without showing an error view.
                            isLoadingFeed = false
                            if (page > 1) page--
                            fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = false
                        }
                    }
            }
        }
    }
    /**
     * INVISIBLE keeps the fab's space in the layout while its shimmer placeholder runs;
     * hideFabShimmer, called through hideLoader, swaps them back.
     */
    private fun showFabShimmer(){
        fragmentStudioDetailFragment.fabLayout.visibility = View.INVISIBLE
        fragmentStudioDetailFragment.shimmerFabLayout.visibility = View.VISIBLE
        fragmentStudioDetailFragment.shimmerFabLayout.startShimmer()
    }


    private fun hideFabShimmer(){
        fragmentStudioDetailFragment.fabLayout.visibility = View.VISIBLE
        fragmentStudioDetailFragment.shimmerFabLayout.visibility = View.GONE
        fragmentStudioDetailFragment.shimmerFabLayout.stopShimmer()
    }

    /**
     * Each show* state method hides the loader and then makes exactly one of the list,
     * no-internet, empty or server-issue views visible.
     */
    private fun showRecycler() {
        hideLoader()
        fragmentStudioDetailFragment.loader.visibility = View.GONE
        fragmentStudioDetailFragment.list.visibility = View.VISIBLE
        fragmentStudioDetailFragment.includeNointernet.visibility = View.GONE
        fragmentStudioDetailFragment.emptyInclude.layoutEmpty.visibility = View.GONE
    }

    private fun showNoInternet() {
        hideLoader()
        fragmentStudioDetailFragment.loader.visibility = View.GONE
        fragmentStudioDetailFragment.list.visibility = View.GONE
        fragmentStudioDetailFragment.includeNointernet.visibility = View.VISIBLE
        // The retry listener is set again each time this state is shown; it does nothing while
        // still offline, and otherwise performs the same reset as pull-to-refresh.
        fragmentStudioDetailFragment.includeNointernet.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt)
            .setOnClickListener { v: View? ->
                if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                    fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = true
                    noMoreData = false
                    page = 1
                    hideQuizItems()
                    bindViews()
                    getFeed()
                }
            }
        fragmentStudioDetailFragment.emptyInclude.layoutEmpty.visibility = View.GONE
        fragmentStudioDetailFragment.serverIssueId.visibility = View.GONE
    }

    private fun showServerIssue() {
        hideLoader()
        fragmentStudioDetailFragment.loader.visibility = View.GONE
        fragmentStudioDetailFragment.list.visibility = View.GONE
        fragmentStudioDetailFragment.includeNointernet.visibility = View.GONE
        fragmentStudioDetailFragment.emptyInclude.layoutEmpty.visibility = View.GONE
        fragmentStudioDetailFragment.serverIssueId.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        hideLoader()
        fragmentStudioDetailFragment.loader.visibility = View.GONE
        fragmentStudioDetailFragment.list.visibility = View.GONE
        fragmentStudioDetailFragment.includeNointernet.visibility = View.GONE
        fragmentStudioDetailFragment.emptyInclude.layoutEmpty.visibility = View.VISIBLE
    }

    /**
     * Starts the grid shimmer shown while page 1 loads; hideLoader stops it.
     */
    private fun showLoader() {
        fragmentStudioDetailFragment.shortsShimmer.startShimmer()
        fragmentStudioDetailFragment.shortsShimmer.visibility = View.VISIBLE
        fragmentStudioDetailFragment.emptyInclude.layoutEmpty.visibility =
            View.GONE
        fragmentStudioDetailFragment.emptyInclude.layoutEmpty.visibility = View.GONE
    }

    private fun hideQuizItems() {
        // Depends on bindViews having created the adapter, which onCreateView always does first.
        adapter!!.clear()
    }

    private fun handleNoInternet() {
        showNoInternet()
        // Also stops the refresh spinner, which refresh, retry and bindViews turn on.
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = false
    }

    private fun showNoMoreDataMsgInList() {
        // Adds the end-of-list message through the adapter after the last page returns empty.
        adapter!!.showNoMoreDataMsg()
    }

    private fun hideLoader() {
        hideFabShimmer()
        fragmentStudioDetailFragment.shortsShimmer.stopShimmer()
        fragmentStudioDetailFragment.shortsShimmer.visibility = View.GONE
    }

    private var adapter: QuizAdapter? = null

    /**
     * Items are always appended; page 1 starts from an adapter that bindViews has just created or
     * that refresh, retry or onfilter has cleared.
     */
    private fun showQuizItems(quizItems: List<QuizItem>) {
        if (page > 1) {
            hideLoader()
        }
        val shorts = ArrayList<Any>()
        if (page == 1) {
            shorts.addAll(quizItems)
            adapter!!.addFeedItems(shorts)
        } else {
            shorts.addAll(quizItems)
            adapter!!.addFeedItems(shorts)
        }
    }

    /**
     * Shows the create-user dialog under the tag "create_user_fragment", and only while a fragment
     * manager is available.
     */
    override fun onClick() {
        if (fragmentManager != null) {
            val dialogFragment =
                CreateUserDialogFragment.newInstance()
            dialogFragment.show(requireFragmentManager(), "create_user_fragment")
        }
    }

    /**
     * Only QuizItem clicks open CreateVideoActivity, carrying the quiz id, the access key and,
     * when present, the studio info as a Parcelable; request code 100 is matched in
     * onActivityResult.
     */
    override fun onItemClickListener(obj: Any, type: Int) {
        Utils.log("from StudioVideoFragment ONItemClickListener")
        if (obj is QuizItem) {
            val intent = Intent(context, CreateVideoActivity::class.java)
            intent.putExtra(QuizAdapter.VIDEO_QUIZ_KEY, obj.quizId)
            intent.putExtra(QuizAdapter.ACCESS_KEY, obj.accessKey)
            if (obj.studio_info != null){
                intent.putExtra("studio_detail", obj.studio_info as Parcelable)
                Utils.log("before sending: stud name: ${obj.studio_info.name}")
            } else {
                Utils.log("before sending studio info  is null"+obj.title)
            }
            startActivityForResult(intent, 100)
        }
    }

    /**
     * A successful result must carry a "studioFollow" extra, since the cast throws if it is
     * missing; the follow state is forwarded only when the parent is a StudioDetailMainFragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null){
            val studioFollow = data.getSerializableExtra("studioFollow") as StudioFollow
            if (parentFragment is StudioDetailMainFragment){
                val studioMainFragment = parentFragment as StudioDetailMainFragment
                studioMainFragment.updateStudioINfo(studioFollow)
            }
            Utils.log("from StudioVideoFragment activytREsult: follow: "+studioFollow.isFollowing)
        } else {
            Utils.log("studiovideofragment resultcode: $resultCode data: $data")
        }
    }

    /**
     * Turns the sheet's options into the ids of the ticked languages and reloads the feed only
     * when that set differs from the previous one.
     */
    override fun onfilter(list: MutableList<LangModel>) {
        val tempList = mutableListOf<String>()
        for(langMode in list){
            //skip from adding to tempList if lang not selected
            if (langMode.selected){
                tempList.add(langMode.langId!!)
                Utils.log( "filterd with lang: ${langMode.langName}")
            }
        }

        val tempListSize = list.size
        // Clearing every choice stores the "filterApplied" marker and shows 0 on the badge, and
        // getFeed then sends an empty language parameter.
        if (tempList.isNullOrEmpty()){
            fragmentStudioDetailFragment.filterCountTv.text = "0"
            tempList.add("filterApplied")
            Utils.log("temp list is nullorempty")
        } else {
            fragmentStudioDetailFragment.filterCountTv.text = tempList.size.toString()
        }

        //lets check the filter values changed or not by seeing selectedLangIds
        if (selectedLangId != tempList){
            selectedLangId.clear()
            selectedLangId = tempList
            noMoreData = false
            page = 1
            adapter?.getData()?.clear()
            adapter?.notifyDataSetChanged()
            //call getfeed only if filter values changed.
            val connectionStatus = NetworkConnectionHelper().connectionStatus(requireContext())
            if (connectionStatus) {
                getFeed()
            } else {
                handleNoInternet()
            }
            Utils.log("filter values changed. ")
        } else {
            Utils.log("filter values are same. ")
        }
        // The list is kept even when nothing changed, so the sheet reopens with the user's latest
        // ticks.
        listOfLangModel = list
    }

    /**
     * One language option for the filter sheet: native name, English name, id and whether it is
     * ticked. It declares no equals, so comparisons use reference identity.
     */
    class LangModel : Serializable {
        var langName: String? = null
        var langId: String? = null
        var langEngName: String? = null
        var selected: Boolean = false
    }

    /**
     * Report callback from the adapter, forwarded to the popup with the tapped item's anchor view
     * and quiz id.
     */
    override fun report(view: View?, quizId: String?) {
        createReport(view,quizId)
    }

    private var quizId = ""
    /**
     * Uses the cached suggestions when the names list is non-empty, and the API otherwise. Cached
     * names and ids are paired by index, so the id list must be at least as long as the names
     * list.
     */
    fun getReportSuggestions(quizId: String) {
        val db = TinyDB(requireContext())
        if (db.getListString("report_suggestion_list").isEmpty()) {
            getReportSuggestionsApi(quizId)
        } else {
            val listString = db.getListString("report_suggestion_list")
            val listStringId = db.getListString("report_suggestion_list_id")
            val tempReportSuggestionsList = ArrayList<ReportItem>()
            for (i in listString.indices) {
                val report = ReportItem()
                report.id = listStringId[i]
                report.setSuggestionName(listString[i])
                tempReportSuggestionsList.add(report)
            }
            //temp list
            showReportSuggestionDialog(tempReportSuggestionsList, quizId)
        }
    }

    //To get the report suggestion list to select one reason
    private fun getReportSuggestionsApi(quizId: String) {
        // The repository instance is shared, so earlier observers of this fragment are removed
        // before observing again; repeated reports then do not stack handlers on the same event.
        val repo = ReportSuggestionRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        repo.suggestionEvent.removeObservers(this)
        repo.getReportSuggestions("quiz")
        repo.suggestionEvent.observe(this, object : Observer<Resource<ReportSuggestionResponse>> {
            override fun onChanged(reportSuggestionResponseResource: Resource<ReportSuggestionResponse>) {
                // On success, ReportItems and parallel name and id lists are built in the same
                // order. The dialog is shown, then both lists are cached, so the next
                // getReportSuggestions can rebuild items by index without a request.
                if (reportSuggestionResponseResource?.status == Resource.Status.SUCCESS) {
                    val response = reportSuggestionResponseResource.data

                    //initializing all needed list
                    val reportSuggestionsListString = ArrayList<String>()
                    val reportSuggestionsListStringId = ArrayList<String>()
                    val reportSuggestionsList = ArrayList<ReportItem>()
                    for (i in response!!.getData().indices) {
                        val reportItem = ReportItem()
                        reportItem.id = response.getData()[i].id
                        reportItem.setSuggestionName(response.getData()[i].getSuggestionName())
                        reportSuggestionsList.add(reportItem)
                        reportSuggestionsListString.add(response.getData()[i].getSuggestionName())
                        reportSuggestionsListStringId.add(response.getData()[i].id)
                    }
                    val db = TinyDB(context)
                    showReportSuggestionDialog(reportSuggestionsList, quizId)
                    db.putListString("report_suggestion_list", reportSuggestionsListString)
                    db.putListString("report_suggestion_list_id", reportSuggestionsListStringId)
                } else {
                    Utils.flog(
                        "ReportSuggestionsResponse: " + reportSuggestionResponseResource?.message
                    )
                }
            }
        })
    }

    /**
     * Shows the suggestion names in order, so the position the dialog reports indexes straight
     * into response to find the chosen ReportItem for reportQuiz.
     */
    private fun showReportSuggestionDialog(
        response: ArrayList<ReportItem>,
        quizIde: String
    ) {
        val listRep = ArrayList<String>()
        for (i in response.indices) {
            listRep.add(response[i].getSuggestionName())
        }
        val reportDialog = CustomDialogListView(requireActivity(), listRep, quizIde, object : CustomDialogListView.OnDismiss{
            // Cancelling the dialog also dismisses the report popup kept in mDropdown.
            override fun cancelPopup() {
                mDropdown?.dismiss()
            }

        })
        reportDialog.show()
        reportDialog.setOnclickOthers { v: String?, p: String? -> }
        reportDialog.setOnclick { position: Int?, str: String? ->
            reportQuiz(
                response[position!!],
                quizIde
            )
        }
        // The dialog closes only through its own controls, not by touches outside it.
        reportDialog.setCanceledOnTouchOutside(false)
    }


    /**
     * Argument keys shared by newInstance and onCreate; newInstance writes all four, and onCreate
     * reads the first three.
     */
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"

        /**
         *
         * @param param1 curreent page value
         * @param param2 dashboard item pbject
         * @param studioInfo studio id substituted into the videos feed url
         * @param parm3 stored under param4, not read by the fragment
         * @return A new instance of fragment StudioVideoFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: DashboardItem, studioInfo: String?, parm3: String?): StudioVideoFragment {
            val fragment = StudioVideoFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            Utils.log("before sending dashboardItem to studioVideFragment default url: "+param2.defaultThumbnailUrl)
            args.putSerializable(ARG_PARAM2, param2)
            args.putString(ARG_PARAM3,studioInfo)
            args.putString(ARG_PARAM4,parm3)
            fragment.arguments = args
            return fragment
        }
    }
}
