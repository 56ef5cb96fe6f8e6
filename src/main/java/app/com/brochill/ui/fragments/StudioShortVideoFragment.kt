/*
 * Shows a studio's short videos in a three-column grid that loads page by page, can be filtered by
 * language, and lets the user open or report a video. onCreateView loads the language list, builds
 * the grid and adapter, and calls getFeed. Scrolling, pull-to-refresh, the try-again button and
 * filter changes all change `page`, `noMoreData` and `selectedLangId` before calling getFeed
 * again. Each response either adds items to the adapter or swaps the list for an empty,
 * no-internet or server-error view. Reporting goes through a popup, an optional login, a cached or
 * fetched list of reasons, a choice dialog, and finally the report request.
 */
package app.com.brochill.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.CustomDialogListView
import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.database.model.LanguageItem
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.databinding.FragmentStudioShortDetailBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.CommentRepo
import app.com.brochill.repository.ReportSuggestionRepo
import app.com.brochill.ui.activity.OneShortActivity
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.ui.adapter.StudioShortAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.fragments.studiodetail.FilterBottomSheetDialogFragment
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import java.io.Serializable
import java.util.Locale

class StudioShortVideoFragment : Fragment(), StudioShortAdapter.ItemClick, RecyclerviewClickListener,
    FilterBottomSheetDialogFragment.filterListener, QuizAdapterNew.AdapterListener {
    /**
     * Read from the arguments in onCreate; nothing else in this class reads it.
     */
    private var param1: String? = null
    /**
     * Tab data: onCreate sets it, and bindViews and getFeed require it to be non-null for the tab
     * name and the feed endpoint.
     */
    private var dashboardItem: DashboardItem? = null
    /**
     * Studio id. It replaces the "{studioId}" placeholder in the feed URL and is passed to
     * OneShortActivity as "studId".
     */
    private lateinit var studioInfo: String
    private lateinit var fragmentStudioDetailFragment: FragmentStudioShortDetailBinding
    private lateinit var adapter: StudioShortAdapter
    private lateinit var viewModel: QuizViewModel
    /**
     * The next feed page to request, starting at 1. It goes up when the end of the list is reached
     * and back down after a later page fails, so that page is asked for again.
     */
    var page = 1
    private var isCancelled = false
    /**
     * Set once a later page comes back empty. After that, reaching the end of the list no longer
     * requests more pages, until a refresh, retry or filter change resets it.
     */
    private var noMoreData = false
    /**
     * Set while a request is in flight so the scroll listener doesn't start a second one. Any
     * non-null or null response clears it.
     */
    private var isLoadingFeed = false
    lateinit var studioDetailMainFragment: StudioDetailMainFragment
    var adpaterListener: QuizAdapterNew.AdapterListener? = null

    private lateinit var langViewModel: LanguageViewModel
    /**
     * The report popup from createReport, kept so that cancelling the reason dialog can dismiss
     * it.
     */
    private var mDropdown: PopupWindow? = null
    /**
     * Grid with three columns that the scroll listener reads to find when the last row is on
     * screen.
     */
    private lateinit var feedLayoutManager: GridLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Needs ARG_PARAM2 to hold a DashboardItem, or the cast throws. ARG_PARAM3 must be
            // non-null because of the `!!`.
            param1 = it.getString(StudioShortVideoFragment.ARG_PARAM1)
            dashboardItem = it.getSerializable(StudioShortVideoFragment.ARG_PARAM2) as DashboardItem
            studioInfo = it.getString(StudioShortVideoFragment.ARG_PARAM3)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentStudioDetailFragment =
            DataBindingUtil.inflate(inflater, R.layout.fragment_studio_short_detail, container, false)
        val view = fragmentStudioDetailFragment.root
        // The language view model starts loading right away, so the filter button can appear once
        // languages arrive.
        val langViewFactory = Injector.languageViewFactory(context)
        langViewModel = ViewModelProviders.of(this, langViewFactory).get(
            LanguageViewModel::class.java
        )
        getLangs()
        subscribeToLangs()
        // Must run before the scroll listener and getFeed use them, because it sets up
        // feedLayoutManager and adapter.
        bindViews()
        fragmentStudioDetailFragment.fab.setOnClickListener {
            //open filter bottom sheet
            Utils.log("open filter bottomsheet.")
            // Passes the current language models, so the sheet opens with the selection from the
            // last filter already applied.
            val bottomSheetFragment = FilterBottomSheetDialogFragment.getInstance(listOfLangModel, this)
            val fm = fragmentManager
            fm?.let { bottomSheetFragment.show(it, null) }
        }

        Utils.log("StudioShortVideoFragment")
        val quizViewFactory = Injector.quizViewFactory(context)

        viewModel = ViewModelProviders.of(this, quizViewFactory).get(QuizViewModel::class.java)

        // Pull-to-refresh starts over from page 1. It clears the adapter only when online, so
        // offline the old items stay behind the no-internet view.
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.setOnRefreshListener {
            fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = true
            noMoreData = false
            page = 1
            if (NetworkConnectionHelper().connectionStatus(context)) {
                hideQuizItems()
                getFeed()
            } else {
                handleNoInternet()
            }
        }


        fragmentStudioDetailFragment.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // AbsListView's touch-scroll constant has the same value as RecyclerView's
                // dragging state, so this records that the user dragged the list.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: 9 rows on screen, the first visible at position 21, and 30 items in
                // total gives 9 + 21 = 30, so the last item is showing and the next page is
                // requested.
                currentItems = feedLayoutManager.childCount
                totalItems = feedLayoutManager.itemCount
                scrollOutItems = feedLayoutManager.findFirstVisibleItemPosition()
                // Needs a user drag since the last load, so a layout pass alone does not trigger a
                // request. isScrolling is reset so the next page needs another drag.
                if (!isLoadingFeed && isScrolling && (currentItems + scrollOutItems) == totalItems) {
                    isLoadingFeed = true
                    isScrolling = false
                    // When noMoreData is true, isLoadingFeed stays set here and no request is
                    // made, so later scrolls do nothing until something calls getFeed again.
                    if (!noMoreData) {
                        page++
                        getFeed()
                    }
                }
            }
        })

        // First load when the view is created. Offline, the no-internet view is shown instead.
        if (NetworkConnectionHelper().connectionStatus(context)) {
            page = 1
            val banAd = AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name) == "true"
            val intAd = AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name) == "1"
            getFeed()
        } else {
            handleNoInternet()
        }

        fragmentStudioDetailFragment.fab.setOnClickListener {
            //open filter bottom sheet
            Utils.log("open filter bottomsheet.")
            val bottomSheetFragment = FilterBottomSheetDialogFragment.getInstance(listOfLangModel, this)
            val fm = fragmentManager
            fm?.let { bottomSheetFragment.show(it, null) }
        }

        return view
    }

    /**
     *  Language section zone
     * */
    private var listOfLangModel: MutableList<StudioVideoFragment.LangModel> = ArrayList()

    /**
     * Turns the languages from the view model into filter models. The language whose English name
     * matches the stored "languageName" is pre-selected, with case ignored.
     */
    private fun subscribeToLangs() {
        val mylang = AppPreferences.getInstance().getString("languageName")
        val lang = mylang.lowercase(Locale.getDefault())
        // Observed with the view lifecycle, so each new view of this fragment gets its own
        // observer.
        langViewModel.getmLanguagesItemLiveEvent().observe(
            viewLifecycleOwner
        ) { langList: List<LanguageItem?> ->
            if (langList.isNotEmpty()) {
                //show fab
                fragmentStudioDetailFragment.fab.visibility = View.VISIBLE
            } else {
                //hiding fab
                Utils.log("Lang list is empty -- hide filter option.")
                fragmentStudioDetailFragment.fab.visibility = View.GONE
            }

            // An empty result leaves the earlier list untouched and only hides the filter button.
            if (langList.isNotEmpty()) {
                Utils.log("adding lang to list.")
                listOfLangModel.clear()
                for (item in langList) {
                    val langModel = StudioVideoFragment.LangModel()
                    langModel.langId = item?.id
                    langModel.langName = item?.nativeName
                    langModel.langEngName = item?.name

                    if (item?.name.equals(lang, ignoreCase = true)) {
                        langModel.selected = true
                    }
                    // Duplicates are skipped using LangModel's own equality, which keeps the list
                    // unique within one update. The list is also cleared first on each update.
                    if (listOfLangModel.isEmpty() || !listOfLangModel.contains(langModel)) {
                        listOfLangModel.add(langModel)
                    }
                }
            }
        }
    }

    private fun getLangs() {
        langViewModel.getLanguages()
    }

    /***
     * end of lang section
     */


    private var currentItems = 0
    private var totalItems = 0
    private var scrollOutItems = 0
    private var isScrolling = false

    /**
     * Shows the refresh spinner at once, so the user sees progress before the first page arrives.
     */
    private fun bindViews() {
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = true
        feedLayoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        fragmentStudioDetailFragment.list.layoutManager = feedLayoutManager
        fragmentStudioDetailFragment.list.setHasFixedSize(true)
        // Requires dashboardItem to be non-null. The tab name is lowercased with the root locale
        // so the result is the same on every device language.
        adapter = StudioShortAdapter(context, this, dashboardItem!!.tabName.lowercase(Locale.ROOT),
            dashboardItem?.defaultThumbnailUrl, this as RecyclerviewClickListener,this as QuizAdapterNew.AdapterListener
        )
        fragmentStudioDetailFragment.list.adapter = adapter
    }

    /**
     * Holds the language ids picked in the filter sheet. The "filterApplied" marker means a filter
     * was applied with no language picked.
     */
    private var selectedLangId = mutableListOf<String>() /** to handle filtering array list of lang id and sent as query param */

    /***
     * Method to get Quiz Feed.
     * But, before all that, get the currently selected language.
     */
    @Synchronized
    private fun getFeed() {
        // Page 1 also clears the error views and shows shimmers. Later pages only raise the
        // loading flag and keep the current list on screen.
        isLoadingFeed = true
        if (page == 1) {
            fragmentStudioDetailFragment.includeNointernet.visibility=View.GONE
            fragmentStudioDetailFragment.serverIssueId.visibility=View.GONE
            showFabShimmer()
            showLoader()
        }

        // The tab must have a feed endpoint, or the `!!` throws.
        var url = dashboardItem?.videosFeedEndPoint!!
        Log.e("endpoint",url)

        // Example: ids ["3","7"] give "3,7". The "filterApplied" marker gives an empty filter. No
        // filter at all falls back to the saved "language" preference.
        val finalLangFilter =
            if (selectedLangId.isNotEmpty()) {
                if (selectedLangId.contains("filterApplied")) "" else java.lang.String.join(",", selectedLangId)
            } else {
                AppPreferences.getInstance().getString("language")
            }

        // Example: ".../studio/{studioId}/shorts" with studioInfo "s1" becomes
        // ".../studio/s1/shorts". Case is ignored both when finding and when replacing the
        // placeholder.
        if (url.isNotEmpty() && url.contains("{studioId}", true)) {
            url = url.replace("{studioId}", studioInfo, true)
        }

        // Each call observes the LiveData returned for that request, using the view lifecycle so
        // no results are delivered after the view is destroyed.
        viewModel.getQuizFeed(
           activity as Context?, //context
            url,
            finalLangFilter,
           page
        ).observe(viewLifecycleOwner) { quizResponse: QuizzesResponse? ->

            fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = false

            if (quizResponse != null) {
                fragmentStudioDetailFragment.serverIssueId.visibility=View.GONE

                isLoadingFeed = false
                isCancelled = false
                // A non-null data list means success: items are added, or an empty list shows the
                // empty view on page 1 or the end-of-list message on later pages.
                if (quizResponse.data != null) {
                    val dataList = quizResponse.data

                    if (dataList.size > 0) {
                        showRecycler()
                        showQuizItems(dataList)
                    } else {
                        if (page == 1) {
                            // no data available at the first api call
                            showEmpty()
                        } else {
                            // This stops further paging. isLoadingFeed was cleared above, but the
                            // scroll listener now checks noMoreData before it asks for more.
                            noMoreData = true
                            // there is no more data to load (at the end of list)
                            hideLoader()
                            showNoMoreDataMsgInList()
                        }
                    }
                } else if (quizResponse.status != null && quizResponse.status == "error" && page == 1) {
                    // Only page 1 errors replace the screen: a "timeout" message shows the
                    // no-internet view, and any other error shows the server-error view.
                    if (quizResponse.message != null && quizResponse.message == "timeout") {
                        handleNoInternet()
                    } else {
                        showServerError()
                    }
                } else if (page > 1) {
                    // A later page with no data and no page-1 error steps page back, so the next
                    // scroll to the end asks for the same page again.
                    page--
                }
            } else {
                // A null response clears the loading flag and the spinner, and steps a later page
                // back so it is requested again, leaving the current views as they are.
                isLoadingFeed = false
                if (page > 1) page--
                fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = false
            }
        }
    }

    /**
     * The filter button is made INVISIBLE rather than GONE, so it keeps its space while its
     * shimmer placeholder runs.
     */
    private fun showFabShimmer() {
        fragmentStudioDetailFragment.fabLayout.visibility = View.INVISIBLE

        fragmentStudioDetailFragment.shimmerFabLayout.visibility = View.VISIBLE
        fragmentStudioDetailFragment.shimmerFabLayout.startShimmer()
    }


    private fun hideFabShimmer() {
        fragmentStudioDetailFragment.fabLayout.visibility = View.VISIBLE

        fragmentStudioDetailFragment.shimmerFabLayout.visibility = View.GONE
        fragmentStudioDetailFragment.shimmerFabLayout.stopShimmer()
    }

    /**
     * Hiding the loader here also brings the filter button back through hideFabShimmer.
     */
    private fun showRecycler() {
        hideLoader()
        fragmentStudioDetailFragment.list.visibility = View.VISIBLE
        fragmentStudioDetailFragment.includeNointernet.visibility = View.GONE
        fragmentStudioDetailFragment.emptyInclude.layoutEmpty.visibility = View.GONE
    }

    private fun showNoInternet() {
        hideLoader()
        fragmentStudioDetailFragment.loader.visibility = View.GONE
        fragmentStudioDetailFragment.list.visibility = View.GONE
        fragmentStudioDetailFragment.includeNointernet.visibility = View.VISIBLE

        // The retry listener is attached again each time this view is shown. When tapped offline,
        // it does nothing.
        fragmentStudioDetailFragment.includeNointernet.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt)
            .setOnClickListener {
                if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                    fragmentStudioDetailFragment.quizTrendingSwiperefresh.setRefreshing(true);
                    noMoreData = false
                    page = 1
                    hideQuizItems()
                    getFeed()

                }
            }
        fragmentStudioDetailFragment.emptyInclude.layoutEmpty.visibility = View.GONE
        fragmentStudioDetailFragment.serverIssueId.visibility = View.GONE
    }

    /**
     * Hides every other content view, so only the server-issue view is left.
     */
    private fun showServerError() {
        hideLoader()
        fragmentStudioDetailFragment.loader.visibility = View.GONE
        fragmentStudioDetailFragment.list.visibility = View.GONE
        fragmentStudioDetailFragment.includeNointernet.visibility = View.GONE
        fragmentStudioDetailFragment.emptyInclude.layoutEmpty.visibility = View.GONE
        fragmentStudioDetailFragment.serverIssueId.visibility = View.VISIBLE
    }

    /**
     * Shows the empty view in place of the list, which is used when page 1 returns no items.
     */
    private fun showEmpty() {
        hideLoader()
        fragmentStudioDetailFragment.loader.visibility = View.GONE
        fragmentStudioDetailFragment.list.visibility = View.GONE
        fragmentStudioDetailFragment.includeNointernet.visibility = View.GONE
        fragmentStudioDetailFragment.emptyInclude.layoutEmpty.visibility = View.VISIBLE
    }

    private fun showLoader() {
        fragmentStudioDetailFragment.shortsShimmer.startShimmer()
        fragmentStudioDetailFragment.shortsShimmer.visibility = View.VISIBLE
        fragmentStudioDetailFragment.emptyInclude.layoutEmpty.visibility = View.GONE

        fragmentStudioDetailFragment.emptyInclude.layoutEmpty.visibility = View.GONE
    }

    /**
     * Used before reloading from page 1, so new results replace the old ones instead of being
     * added to them.
     */
    private fun hideQuizItems() {
        adapter.clear()
    }

    private fun handleNoInternet() {
        showNoInternet()
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.setRefreshing(false);
    }

    private fun showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg()
    }

    private fun hideLoader() {
        hideFabShimmer()
        fragmentStudioDetailFragment.shortsShimmer.stopShimmer()
        fragmentStudioDetailFragment.shortsShimmer.visibility = View.GONE
    }

    /**
     * New items are always added to the end of the adapter. Page 1 starts from an adapter already
     * emptied by hideQuizItems, a filter reset or a new view.
     */
    private fun showQuizItems(quizList: List<QuizItem>?) {

        // On later pages the loader is hidden here. On page 1 showRecycler has already hidden it.
        if (page > 1) {
            hideLoader()
        }
        val jamJamFeedResponses = ArrayList<Any>()
        if (page == 1) {
            jamJamFeedResponses.addAll(quizList!!)
            adapter.addFeedItems(jamJamFeedResponses);
        } else {
            jamJamFeedResponses.addAll(quizList!!)
            adapter.addFeedItems(jamJamFeedResponses);
        }
    }


    /**
     * Opens the create-user dialog only while the fragment is attached to a fragment manager.
     */
    override fun onClick() {
        if (fragmentManager != null) {
            CreateUserDialogFragment.newInstance().show(
                requireFragmentManager(),
                "create_user_fragment"
            )
        }
    }

    override fun onMenuClick(quizId: String?, actionType: String?, action: String?) {
        TODO("Not yet implemented")
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"

        /**
         * studioInfo is stored under ARG_PARAM3. It must be non-null, because onCreate reads it
         * with `!!`.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: DashboardItem, studioInfo: String?, parm3: String?): StudioShortVideoFragment {
            val fragment = StudioShortVideoFragment()
            val args = Bundle()
            args.putString(StudioShortVideoFragment.ARG_PARAM1, param1)
            Utils.log("before sending dashboardItem to studioVideFragment default url: ${param2.defaultThumbnailUrl}")
            args.putSerializable(StudioShortVideoFragment.ARG_PARAM2, param2)
            args.putString(StudioShortVideoFragment.ARG_PARAM3, studioInfo)
            args.putString(StudioShortVideoFragment.ARG_PARAM4, studioInfo)
            fragment.setArguments(args)
            return fragment
        }
    }

    /** on filter callback is triggered here
     * and add all the selected languages to list
     * all the item which have selected variable is true
     * */
    override fun onfilter(list: MutableList<StudioVideoFragment.LangModel>) {
        // Collects the ids of every model marked selected. Example: picking languages with ids 2
        // and 5 sets the counter to "2" and sends "2,5" as the filter.
        val selectedArrayList = ArrayList<String>()
        for (m in list) {
            if (m.selected) {
                selectedArrayList.add(m.langId!!)
                Utils.log("filterd with lang: ${m.langName}")
            }
        }
        // Picking nothing sets the counter to "0" and stores the marker, so getFeed sends an empty
        // filter instead of falling back to the saved language preference.
        if (selectedArrayList.isEmpty()) {
            fragmentStudioDetailFragment.filterCountTv.text = "0"
            //marker for a filter applied with no language selected
            selectedArrayList.add("filterApplied")
            Utils.log("temp list is nullorempty")
        } else {
            fragmentStudioDetailFragment.filterCountTv.text = selectedArrayList.size.toString()
        }
        // The feed reloads from page 1 only when the selection differs from the last one. The
        // comparison is made before selectedLangId is cleared and replaced.
        if (selectedLangId != selectedArrayList) {
            selectedLangId.clear()
            selectedLangId = selectedArrayList
            noMoreData = false
            page = 1
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                getFeed()
            } else handleNoInternet()
            Utils.log("filter values changed. ")
        } else {
            Utils.log("filter values are same. ")
        }
        //change the list of model with changed model values.
        listOfLangModel = list
    }
    /**
     * Only QuizItem clicks open the player. The studio id and tab data go with it, and the result
     * comes back to onActivityResult under request code 100.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        Utils.log("from StudioShortVideoFragment ONItemClickListener")
        if (item is QuizItem) {
            val shortDetailsIntent= Intent(context, OneShortActivity::class.java)
            shortDetailsIntent.putExtra("current_page", "Studio-ShortVideos")
            shortDetailsIntent.putExtra("tab_data",
                dashboardItem as Serializable?
            )
            shortDetailsIntent.putExtra("share_variant", "")
            shortDetailsIntent.putExtra("studId", studioInfo)
            shortDetailsIntent.putExtra("show_inter",false)
            shortDetailsIntent.putExtra("type","studio-videos")
            shortDetailsIntent.putExtra("quizid", item.quizId)
            startActivityForResult(shortDetailsIntent, 100)
        }

    }
    /**
     * After the player closes with result 101 and a "studioFollow" extra of the expected type, the
     * parent StudioDetailMainFragment is refreshed if this fragment is inside one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 101 && data != null && data.hasExtra("studioFollow") && data.getSerializableExtra("studioFollow") is StudioFollow) {
            // retrieve follow
            val follow = data.getSerializableExtra("studioFollow") as StudioFollow
            if (parentFragment is StudioDetailMainFragment) {
               Utils.log("parentFragment is StudioDetailMainFragment")
                (parentFragment as StudioDetailMainFragment).refresh()
            } else {
                Utils.log("parentFragment is not StudioDetailMainFragment")
            }
            Utils.log("from StudioShortVideoFragment activytREsult: follow: ${follow.isFollowing}")
        } else {
            Utils.log("resultcode: ${resultCode} data: ${data}")
        }
    }

    /**
     * Stores the parent reference in a lateinit field. It must be called before anything reads
     * studioDetailMainFragment.
     */
    fun mainFragInstance(quizzesFragment: StudioDetailMainFragment) {
        studioDetailMainFragment = quizzesFragment
    }

    /**
     * Shows a login dialog in this fragment's child manager. The callback reads loginFrag, which
     * is already set by the time the dialog can report a result.
     */
    override fun clickForLogin(view: View?, quizId : String?)
  {
      var loginFrag: LoginFrag? = null
      loginFrag = LoginFrag.newInstance(object : LoginFrag.SocialLoginResult {
          override fun onSignin(status: String) {
          }

          override fun onSigninResult(status: String) {
              loginFrag?.dismiss()
              // Only a "success" result goes on to load the report reasons for the same quiz. Any
              // other status just closes the dialog.
              if (status == "success") {
                  getReportSuggestions(quizId)
              }
          }
      })
      val fm = childFragmentManager
      val ft = fm.beginTransaction()
      loginFrag!!.show(ft, loginFrag!!.getTag())

  }

    override fun report(view: View?, quizId: String?) {
        createReport(view, quizId)
    }

    /**
     * Report reasons are cached in TinyDB as two parallel lists, names and ids, matched by index.
     * Example: ["Spam","Abuse"] with ["1","4"] gives items (1, Spam) and (4, Abuse).
     */
    fun getReportSuggestions(quizId : String?) {
        val tinyDB= TinyDB(requireContext())
        val reportSuggestion = tinyDB.getListString("report_suggestion_list")
        // An empty name cache means reasons have not been fetched yet, so they are loaded from the
        // server.
        if (reportSuggestion.isEmpty()) {
            getReportSuggestionsApi(quizId!!)
        } else {
            // The id list must be at least as long as the name list, or reading it by index fails.
            val reportSuggestionId = tinyDB.getListString("report_suggestion_list_id")

            val data = ArrayList<ReportItem>()
            for (pos in reportSuggestion.indices) {
                val reportItem = ReportItem()
                reportItem.id = reportSuggestionId[pos]
                reportItem.suggestionName = (reportSuggestion[pos])
                data.add(reportItem)
            }
            showReportSuggestionDialog(data,quizId!!)
        }
    }


    private fun getReportSuggestionsApi(quizId : String) {
        val reportSuggestionRepo = ReportSuggestionRepo.getInstance(
            RetrofitCallAPI.getInstanceOfAPIClient())
        reportSuggestionRepo.getReportSuggestions("quiz")
        // Observed with the fragment's own lifecycle, not the view's. On success the dialog is
        // shown first and then both lists are cached, so later reports skip the network.
        reportSuggestionRepo.getSuggestionEvent().observe(this
        ) { resource ->
            if (resource?.status == Resource.Status.SUCCESS) {
                val reportSuggestionResponse: ReportSuggestionResponse = resource.data!!
                val data = ArrayList<String>()
                val reportSuggestionId = ArrayList<String>()

                val commentData = ArrayList<ReportItem>()
                // Builds the ReportItems for the dialog and the two string lists for the cache in
                // a single pass, all in the same order.
                for (pos in reportSuggestionResponse.data.indices)
                {
                    val reportItem = ReportItem()
                    reportItem.id = reportSuggestionResponse.data[pos].id
                    reportItem.suggestionName = reportSuggestionResponse.data[pos].suggestionName
                    commentData.add(reportItem)
                    data.add(reportSuggestionResponse.data[pos].suggestionName)
                    reportSuggestionId.add(reportSuggestionResponse.data[pos].id)
                }
                val tinyDB= TinyDB(context)
                showReportSuggestionDialog(commentData,quizId)
                tinyDB.putListString("report_suggestion_list", data)
                tinyDB.putListString("report_suggestion_list_id", reportSuggestionId)
            } else {
                Utils.flog("ReportSuggestionsResponse: " + resource?.message)
            }
        }

    }
    /**
     * `pos` from the dialog indexes into `response`, so the displayed names must stay in the same
     * order as the list.
     */
    private fun showReportSuggestionDialog(response: ArrayList<ReportItem>?,quizId : String?) {
        val datas = ArrayList<String>()
        for (i in response!!.indices) datas.add(response[i].suggestionName)

        // create custom dialog.
        val view = CustomDialogListView(requireActivity(), datas, quizId!!, object : CustomDialogListView.OnDismiss
        {
            // Cancelling the reason dialog also closes the popup from createReport.
            override fun cancelPopup() {
                // dismiss custom pop up
                mDropdown?.dismiss()
            }
        })
        view.show()
        view.setOnclickOthers { _, _ -> }
        view.setOnclick { pos, _ ->
            // pos is the position of the selected report reason
            val selReportItem = response[pos!!]
           reportQuiz(selReportItem,quizId)
        }
        view.setCanceledOnTouchOutside(false)
    }

    /**
     * The report result is shown as a toast. No request is sent if quizId is null, though the
     * observer is still attached.
     */
    private fun reportQuiz(reportItem : ReportItem,quizId : String?) {
        val selReportSuggestionId = reportItem.id.toString()
        val commentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        // Observers this view added earlier are removed first, so repeated reports don't pile up
        // observers and show one toast for each.
        commentRepo.reportEvent.removeObservers(viewLifecycleOwner)
        commentRepo.reportEvent.observe(
            viewLifecycleOwner
        ) { response ->
            if (response?.status == Resource.Status.SUCCESS) {
                //report success
                Utils.flog("reported Successfully")
                Toast.makeText(requireContext(),"Reported Successfully",Toast.LENGTH_SHORT).show()
            } else {
                Utils.flog("reported error")
                Toast.makeText(requireContext(),response?.message,Toast.LENGTH_SHORT).show()
            }
        }
        if (quizId != null) {
            Utils.flog("caall report image comment")
            // The quiz is reported with the chosen reason and the content type "video".
            commentRepo.reportQuiz(quizId,reportItem,"video")
        }
    }
    /**
     * Shows a small "report" popup under the tapped view. Logged-in users go straight to the
     * reasons, and everyone else is sent to login first.
     */
    fun createReport(view: View?, quizId: String?) {
        try {
            val layoutInflater = requireContext().applicationContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customView = layoutInflater.inflate(R.layout.report_popup_window, null)
            val report = customView.findViewById<View>(R.id.report) as TextView
            report.setOnClickListener {
                if (AuthUtils().isUserLogin) {
                    Utils.flog("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
                    getReportSuggestions(quizId)
                }
                else
                {
                    clickForLogin(it,quizId);
                }
            }

            // Measures the popup with no size limit before it is shown. It is focusable, so a tap
            // outside closes it.
            customView.measure(0, 0)
            mDropdown = PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            mDropdown!!.setBackgroundDrawable(resources.getDrawable(R.drawable.popup_menu_bg))
            mDropdown!!.showAsDropDown(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
