/*
 * Shows a paginated two-column grid of studio images and lets the user filter it by language,
 * refresh it and report single images. onCreateView builds the grid, requests languages, attaches
 * the observers and then loads page 1. Scrolling to the end raises page and calls getFeed, and the
 * results come back through the liveDataStudioImages observer to the adapter. The fields page,
 * noMoreData, isLoadingFeed and selectedLangId are shared by all these paths: each reload resets
 * page to 1 and noMoreData to false before getFeed, and getFeed reads selectedLangId to build the
 * language parameter. Reporting runs popup, then login if needed, then a cached or fetched
 * suggestion list, then the report request.
 */
package app.com.brochill.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.CustomDialogListView
import app.com.brochill.Data
import app.com.brochill.DataStudioImage
import app.com.brochill.R
import app.com.brochill.StudioDetailImageAdapter
import app.com.brochill.database.model.LanguageItem
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.databinding.FragmentImageStudioBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.CommentRepo
import app.com.brochill.repository.ReportSuggestionRepo
import app.com.brochill.ui.activity.CreateImageActivity
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.ui.fragments.studiodetail.FilterBottomSheetDialogFragment
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.KtEndlessRecyclerViewScrollListener
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.factory.LanguageViewFactory
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import app.com.brochill.viewmodel.viewmodel.StudioDetailViewModel

import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.models.ImagesModel

import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * Acts as its own filter-sheet listener and as the adapter's item listener, so filter results and
 * item taps come back into this fragment's methods.
 */
class ImageStudioFragment : Fragment(), FilterBottomSheetDialogFragment.filterListener,
    QuizAdapterNew.AdapterListener, StudioDetailImageAdapter.onItemClickListener {

    private var currentPage: String? = null
    private var customAdModel: CustomAdModel? = null
    private var dashboardItem: DashboardItem? = null
    private lateinit var layout: FragmentImageStudioBinding
    private lateinit var langViewModel: LanguageViewModel
    private lateinit var studioViewModel: StudioDetailViewModel
    /**
     * Scroll figures refreshed on every onScrolled call and compared there to decide when the last
     * row has been reached.
     */
    private var currentItems: Int = 0
    private var scrollOutItems: Int = 0
    private var totalItems: Int = 0
    /**
     * Set by getFeed and by the scroll trigger, and cleared by an ERROR or by a SUCCESS that has
     * items. A SUCCESS with an empty page leaves it true, so no further pages are requested until
     * a later load clears it.
     */
    private var isLoadingFeed = false
    private lateinit var studioDetailImagesAdapter: StudioDetailImageAdapter
    /**
     * Becomes true only on a user drag, so onScrolled calls caused by layout alone do not start a
     * page load.
     */
    private var isScrolling: Boolean = false
    private val studioImageResponse: MutableList<Data> =
        mutableListOf()
    private lateinit var feedLayoutManager: LinearLayoutManager
    private var isCancelled: Boolean = false
    /**
     * Checked before a page is requested; every reload path sets it back to false.
     */
    private var noMoreData: Boolean = false
    /**
     * 1-based page number sent with each request. Scrolling raises it, refresh, filter and retry
     * reset it to 1, and updatePage sets it directly.
     */
    var page = 1
    /**
     * Filled from the language list and handed to the filter sheet, then replaced by the models
     * the sheet returns, so reopening the sheet keeps the last choice.
     */
    private var listOfLangModel: MutableList<StudioVideoFragment.LangModel> = mutableListOf()
    /**
     * Empty until the first filter result. After that it holds the chosen language ids, or only
     * the marker string when nothing was chosen.
     */
    private var selectedLangId: MutableList<String> = mutableListOf()
    private var endlessRecyclerViewScrollListener: KtEndlessRecyclerViewScrollListener? = null

    /**
     * Taken from the "param3" argument; onCreate applies !! to it, so newInstance must get a
     * non-null studioInfo.
     */
    private lateinit var studioInfo: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to DashboardItem is not a safe cast, so a missing "param2" throws here.
        arguments?.let {
            currentPage = it.getString("param1")
            dashboardItem = it.getSerializable("param2") as DashboardItem
            studioInfo = it.getString("param3")!!
        }
        val factory: LanguageViewFactory = Injector.languageViewFactory(context)
        // onCreateView asks the same owner for the same class again; ViewModelProviders returns
        // the existing instance, so both calls share one view model.
        langViewModel = ViewModelProviders.of(this, factory)
            .get(LanguageViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layout = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_image_studio,
            container,
            false
        )
        // The default factory is used, scoped to the fragment, so the view model outlives a
        // recreated view.
        studioViewModel = ViewModelProviders.of(this).get(StudioDetailViewModel::class.java)
        // Must run before subscribeImages and getFeed, because showQuizItems and the reset paths
        // use the lateinit adapter that is created here.
        bindViews()
        langViewModel = ViewModelProviders.of(
            this,
            Injector.languageViewFactory(context)
        ).get(LanguageViewModel::class.java)

        // Languages are requested before the observer is attached; LiveData still hands the latest
        // value to an observer that starts later.
        getLangs()
        subscribeToLangs()
        subscribeImages()

        // When online, the spinner is switched off at once and the grid is cleared; the LOADING
        // status turns the spinner on again while page 1 loads.
        layout.quizTrendingSwiperefresh.setOnRefreshListener {
            layout.quizTrendingSwiperefresh.isRefreshing = true
            noMoreData = false
            page = 1
            if (NetworkConnectionHelper().connectionStatus(context)) {
                layout.quizTrendingSwiperefresh.isRefreshing = false
                hideQuizItems()
                getFeed()
            } else {
                showNoInternet()
            }
        }

        // The filter badge starts at "1"; onfilter replaces it with the number of chosen
        // languages, or "0".
        layout.filterCountTv.text = "1"
        layout.fab.setOnClickListener {
            Utils.log("open filter bottomsheet.")
            // The sheet gets the current models and this fragment as listener, so its result
            // arrives in onfilter.
            val dialogFrag: FilterBottomSheetDialogFragment =
                FilterBottomSheetDialogFragment.getInstance(
                    listOfLangModel, this
                )
            // fragmentManager is null while the fragment is detached, and then the sheet is not
            // shown.
            fragmentManager?.let { manager ->
                dialogFrag.show(manager, null)
            }
        }

        // First load of page 1, or the no-internet screen when there is no connection at creation.
        if (NetworkConnectionHelper().connectionStatus(context)) {
            page = 1
            getFeed()
        } else {
            showNoInternet()
        }
        return layout.root
    }

    private fun getLangs() {
        langViewModel.getLanguages()
    }

    private fun subscribeToLangs() {
        // The preferred language name is read once, when the observer is attached, and lowercased.
        // Later preference changes do not reselect a language.
        val studioLang = AppPreferences.getInstance().getString("languageName")
            .lowercase(Locale.getDefault())
        langViewModel.getmLanguagesItemLiveEvent().observe(viewLifecycleOwner,
            Observer { languagesItems ->
                if (languagesItems.size > 0) {
                    layout.fab.visibility = View.VISIBLE
                    Utils.log("adding lang to list.")
                    listOfLangModel.clear()
                    languagesItems.forEach { langItem: LanguageItem? ->
                        val langModel = StudioVideoFragment.LangModel()
                        langModel.langId = langItem?.id
                        langModel.langName = langItem?.nativeName
                        langModel.langEngName = langItem?.name

                        // Matches on the English name ignoring case: a preference of "English"
                        // becomes "english" and marks the item named "English" as selected.
                        if (langItem?.name.equals(studioLang, ignoreCase = true)) {
                            langModel.selected = true
                        }
                        // A model is added only when contains finds no equal model already in the
                        // list, which relies on LangModel's equals.
                        if (listOfLangModel.isEmpty()) {
                            listOfLangModel.add(langModel)
                        } else if (!listOfLangModel.contains(langModel)) {
                            listOfLangModel.add(langModel)
                        }
                    }
                } else {
                    // With no languages the filter button is hidden, so onfilter cannot be
                    // reached.
                    Utils.log("Lang list is empty -- hide filter option.")
                    layout.fab.visibility = View.GONE
                }
            })
    }

    private fun subscribeImages(){
        studioViewModel.liveDataStudioImages.observe(viewLifecycleOwner) { resource: Resource<DataStudioImage>->
            layout.quizTrendingSwiperefresh.isRefreshing = false
            when (resource.status) {
                Resource.Status.LOADING -> {
                    layout.quizTrendingSwiperefresh.isRefreshing = true
                    Log.e("TAG","Loading-- fetching collection list in studio image");
                }

                Resource.Status.SUCCESS -> {
                    layout.quizTrendingSwiperefresh.isRefreshing = false
                    layout.serverIssueId.visibility = View.GONE
                    // An empty list from page 1 shows the empty state. An empty later page only
                    // hides the loaders, so the items already shown stay in place.
                    if((resource.data as DataStudioImage?)?.data?.isEmpty() == true){
                        if (page == 1) {
                            showNoCollectionsAvailable()
                        }
                    }else{
                        isLoadingFeed = false
                        showRecycler()
                        showQuizItems((resource.data as DataStudioImage).data)
                    }

                    hideLoader()
                    hideFabShimmer()
                    // Loaders are hidden after every success, empty or not.
                    Log.e("TAG","SUccess-- fetching collection list in studio image ${((resource.data?:"Error") as DataStudioImage).data}");

                }

                Resource.Status.ERROR -> {
                    isLoadingFeed = false
                    layout.quizTrendingSwiperefresh.isRefreshing = false
                    // Only a failed first page changes the screen. Connectivity is checked at that
                    // moment to choose between the no-internet and server-issue views. A failed
                    // later page only clears isLoadingFeed.
                    if (page == 1) {
                        if (!NetworkConnectionHelper().connectionStatus(context))
                            showNoInternet()
                        else
                            showServerIssue()
                    }
                    Log.e("TAG","error-- fetching collection list in studio image ${resource.data?.data}");

                }
            }
        }
    }
    /**
     * For later pages the shimmer is hidden first. In both cases the page's items are copied into
     * a fresh list and given to the adapter's addFeedItems.
     */
    private fun showQuizItems(
        data: List<ImagesModel>
    ) {

        if (page > 1) {
            hideLoader()
        }
        val items: MutableList<ImagesModel> =
            mutableListOf()
        if (page == 1) {
            items.addAll(data)
            studioDetailImagesAdapter.addFeedItems(items)
        } else {

            items.addAll(data)
            studioDetailImagesAdapter.addFeedItems(items)
        }
    }
    /**
     * Switches from every overlay back to the grid; the server-issue view is hidden separately by
     * the SUCCESS branch.
     */
    private fun showRecycler() {
        hideLoader()
        layout.loader.visibility = View.GONE
        layout.list.visibility = View.VISIBLE
        layout.includeNointernet.visibility = View.GONE
        layout.emptyInclude.layoutEmpty.visibility = View.GONE
    }

    private fun bindViews() {
         // GridLayoutManager extends LinearLayoutManager, so it fits the field's type while laying
         // items out in two columns.
         feedLayoutManager =
        GridLayoutManager(context, 2)
         feedLayoutManager.orientation = RecyclerView.VERTICAL

        layout.list.layoutManager = feedLayoutManager
        // The fragment is passed for both listener parameters, so item taps reach
        // OnItemSelectedListener and OnEditListener.
        studioDetailImagesAdapter = StudioDetailImageAdapter(requireContext(),this@ImageStudioFragment,mutableListOf(),this,this)
        layout.list.adapter = studioDetailImagesAdapter
        layout.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Log.e("onScrolled", "again load")
                currentItems = feedLayoutManager.childCount
                totalItems = feedLayoutManager.itemCount
                scrollOutItems = feedLayoutManager.findFirstVisibleItemPosition()
                // Loads the next page when the visible rows reach the end exactly. Example: 6
                // visible children with first visible position 14 and 20 items in total gives 6 +
                // 14 == 20, so page goes from 1 to 2. isScrolling is reset so one drag triggers
                // one load.
                if (!isLoadingFeed && isScrolling && currentItems + scrollOutItems == totalItems) {
                    isLoadingFeed = true
                    isScrolling = false

                    if(!noMoreData) {
                        page += 1
                        getFeed()
                    }
                }
            }
        })
    }

    private fun hideQuizItems() {
        studioDetailImagesAdapter.clear()
    }
   /**
    * Starts the full-screen shimmer and hides the empty and no-internet overlays; the grid itself
    * keeps its visibility.
    */
   private fun showLoader() {
        layout.shortsShimmer.startShimmer()
        layout.shortsShimmer.visibility = View.VISIBLE

        layout.emptyInclude.layoutEmpty.visibility = View.GONE
        layout.emptyInclude.layoutEmpty.visibility = View.GONE
        layout.includeNointernet.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the button's space, so the shimmer placeholder takes its spot without
     * shifting the layout.
     */
    private fun showFabShimmer() {
        layout.fabLayout.visibility = View.INVISIBLE
        layout.shimmerFabLayout.visibility = View.VISIBLE
        layout.shimmerFabLayout.startShimmer()
    }

    private fun hideFabShimmer() {
        layout.fabLayout.visibility = View.VISIBLE
        layout.shimmerFabLayout.visibility = View.GONE
        layout.shimmerFabLayout.stopShimmer()
    }

    /**
     * Also restores the filter button, so every caller that hides the loader ends the button
     * shimmer too.
     */
    private fun hideLoader() {
        hideFabShimmer()
        layout.shortsShimmer.stopShimmer()
        layout.shortsShimmer.visibility = View.GONE
    }

    private fun showNoInternet() {
        hideLoader()
        layout.quizTrendingSwiperefresh.isRefreshing = false
        layout.loader.visibility = View.GONE
        layout.list.visibility = View.GONE
        layout.includeNointernet.visibility = View.VISIBLE
        // The try-again listener is set again each time this view is shown. It acts only when a
        // connection exists, and then rebuilds the grid with bindViews and reloads page 1.
        layout.includeNointernet.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt)
            .setOnClickListener {
                if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                    layout.quizTrendingSwiperefresh.isRefreshing = true
                    noMoreData = false
                    page = 1
                    hideQuizItems()
                    bindViews()
                    getFeed()
                }
            }
        layout.emptyInclude.layoutEmpty.visibility = View.GONE
        layout.serverIssueId.visibility = View.GONE
    }

    private fun showServerIssue() {
        hideLoader()
        layout.quizTrendingSwiperefresh.isRefreshing = false
        layout.loader.visibility = View.GONE
        layout.list.visibility = View.GONE
        layout.includeNointernet.visibility = View.GONE
        layout.emptyInclude.layoutEmpty.visibility = View.GONE
        layout.serverIssueId.visibility = View.VISIBLE
    }

    /**
     * Does not touch the server-issue view; the SUCCESS branch that calls this has already hidden
     * it.
     */
    private fun showNoCollectionsAvailable() {
        hideLoader()
        layout.emptyInclude.layoutEmpty.visibility = View.VISIBLE
        layout.includeNointernet.visibility = View.GONE
        layout.list.visibility = View.GONE
        layout.loader.visibility = View.GONE
    }

    override fun onfilter(models: MutableList<StudioVideoFragment.LangModel>) {
        val tempLangList: MutableList<String> = mutableListOf()
        models.forEach {
            if (it.selected) {
                // !! requires every selected model to carry a language id.
                tempLangList.add(it.langId!!)
                Utils.log("filterd with lang: " + it.langName)
            }
        }

        // An empty selection sets the badge to "0". Two empty selections in a row both give the
        // marker list and compare equal, so the second one does not reload.
        if (tempLangList.isNullOrEmpty()) {
            layout.filterCountTv.text = "0"
            tempLangList.add("filterApplied") // marker: no language selected, feed is requested with an empty language string
            Utils.log("temp list is nullorempty")
        } else {
            layout.filterCountTv.text = tempLangList.size.toString()
        }
        // Lists compare element by element and in order. A previous ["2","5"] against a new
        // ["2","5"] keeps the feed; ["5","2"] counts as a change and reloads. The first filter
        // result always differs from the initial empty list.
        if (selectedLangId != tempLangList) {
            selectedLangId.clear()
            selectedLangId = tempLangList

            noMoreData = false
            page = 1
            // The adapter's list is emptied and redrawn before page 1 is fetched, so items from
            // the old filter are not mixed with the new ones.
            studioDetailImagesAdapter.listOfCollections.clear()
            studioDetailImagesAdapter.notifyDataSetChanged()
            if (NetworkConnectionHelper().connectionStatus(requireContext()))
                getFeed()
            else
                showNoInternet()

            Utils.log("filter values changed. ")

        } else {
            Utils.log("filter values are same. ")
        }
        // Stored even when the ids did not change, so the sheet reopens with the exact selection
        // states the user left.
        listOfLangModel = models
    }

    /**
     * Locks on the fragment instance. On page 1 it clears both error overlays and shows both
     * shimmers; later pages start no loader here.
     */
    @Synchronized
    private fun getFeed() {
        isLoadingFeed = true
        if (page == 1) {
            layout.includeNointernet.visibility = View.GONE
            layout.serverIssueId.visibility = View.GONE
            showFabShimmer()
            showLoader()
        }
        Log.e("image tab get feed", page.toString())
        var langString = ""
        // Language parameter: with no filter result yet it is the stored "language" preference;
        // with the marker it is ""; otherwise the ids are joined, for example ["2","5"] becomes
        // "2,5".
        if (selectedLangId.isNotEmpty()) {
            langString = if (selectedLangId.contains("filterApplied")) {
                ""
            } else {
                selectedLangId.joinToString(",")
            }
        } else {
            langString = AppPreferences.getInstance().getString("language")
        }
        // The last two arguments match the accessType and showAiFeatureImages values in the
        // endpoint that OnItemSelectedListener passes on.
        studioViewModel.fetchStudioDetailImages(
            studioInfo,
            page,
            langString,
            "customized",
            "false"
        )
    }

    override fun clickForLogin(view: View?, quizId: String?) {
        // Declared before it is assigned so the login callback can capture it and dismiss the
        // dialog.
        var dialog: LoginFrag? = null
         dialog = LoginFrag.newInstance(object : LoginFrag.SocialLoginResult{
             override fun onSignin(status: String) {

             }

             override fun onSigninResult(status: String) {
                 dialog?.dismiss()
                 // Only the exact status "success" continues to the report suggestions; other
                 // results only close the dialog.
                 if (status == "success") {
                     getReportSuggestions(quizId)
                 }

             }
            })
        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        dialog!!.show(ft, dialog.tag)
    }


    /**
     * The report popup from createReport; the suggestion dialog's cancel callback dismisses it.
     */
    private var mDropdown: PopupWindow? = null
    override fun report(view: View?, quizId: String?) {
        createReport(view, quizId);
    }
    private var reportSuggestionResponse: ReportSuggestionResponse? =
        null

    fun getReportSuggestions(quizId: String?){
        val db = TinyDB(context)
        // Suggestions are cached in TinyDB as two lists that line up by index. An empty name list
        // means nothing is cached, so the network is used.
        if (db.getListString("report_suggestion_image_list").isEmpty()) {
            getReportSuggestionsApi(quizId)
        } else {
            val suggestNames = db.getListString("report_suggestion_image_list")
            val ids = db.getListString("report_suggestion_list_image_id")

            val suggestionList: ArrayList<ReportItem> = arrayListOf()
            // Pairs each name with the id at the same index; the id list must be at least as long
            // as the name list. Example: names ["A","B"] and ids ["7","9"] give items (7,A) and
            // (9,B).
            for (i in suggestNames.indices) {
                val item = ReportItem()
                item.id = ids[i]
                item.suggestionName = suggestNames[i]
                suggestionList.add(item)
            }

            showReportSuggestionDialog(suggestionList,quizId)
        }

    }

    private fun getReportSuggestionsApi(quizId: String?) {
        val db = TinyDB(context)
        val reportSuggestionRepo =
            ReportSuggestionRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        // The request is sent before the observer is attached. Old observers from this view are
        // removed first, so repeated reports do not stack dialogs.
        reportSuggestionRepo.getReportSuggestions("image")
        reportSuggestionRepo.suggestionEvent.removeObservers(viewLifecycleOwner)
        reportSuggestionRepo.suggestionEvent.observe(
            viewLifecycleOwner
        ) { commentResponseResource: Resource<ReportSuggestionResponse?> ->
            if (commentResponseResource.status === Resource.Status.SUCCESS) {
                reportSuggestionResponse = commentResponseResource.data
                val suggestNames: MutableList<String> = ArrayList()
                val ids: MutableList<String> = ArrayList()
                val suggestionList = arrayListOf<ReportItem>()

                // Builds the dialog items and the two lists for the cache in one pass, keeping
                // both lists in the same order.
                for (i in reportSuggestionResponse!!.data.indices) {
                    val item = ReportItem()
                    item.id = reportSuggestionResponse!!.data[i].id
                    item.suggestionName = reportSuggestionResponse!!.data[i].suggestionName
                    suggestionList.add(item)

                    suggestNames.add(reportSuggestionResponse!!.data[i].suggestionName)
                    ids.add(reportSuggestionResponse!!.data[i].id)
                }

                // Caching here lets the next report skip the network through getReportSuggestions.
                db.putListString("report_suggestion_image_list", suggestNames as ArrayList<String>?)
                db.putListString("report_suggestion_list_image_id", ids as ArrayList<String>?)
                showReportSuggestionDialog(suggestionList,quizId)

            } else {
                // Any status other than SUCCESS shows the resource's message as a toast.
                Toast.makeText(
                    context,
                    commentResponseResource.message,
                    Toast.LENGTH_SHORT
                ).show()

            }
        }
    }

    private fun showReportSuggestionDialog(response: java.util.ArrayList<ReportItem>, quizId: String?) {
        val stringList = arrayListOf<String>()
        for (i in response.indices) {
            stringList.add(response[i].suggestionName)
        }

        // quizId!! requires a non-null id at this point. Cancelling the dialog also closes the
        // report popup.
        val stringListDialog = CustomDialogListView(
            requireActivity(),
            stringList,
            quizId!!,
            object : CustomDialogListView.OnDismiss {
                override fun cancelPopup() {
                    if (mDropdown != null){
                        mDropdown?.dismiss()
                    }
                }
            })
        stringListDialog.show()
        stringListDialog.setOnclickOthers { name, other -> }
        // The chosen position indexes the same list the names came from, so the tapped name maps
        // to its ReportItem.
        stringListDialog.setOnclick { pos, text ->
            reportQuiz(response[pos!!],quizId)
        }
        stringListDialog.setCanceledOnTouchOutside(false)
    }

    private fun reportQuiz(reportItem: ReportItem, quizId : String) {
        val quizesRepo = CommentRepo.getInstance(
            RetrofitCallAPI.getInstanceOfAPIClient()
        )
        // Observers use the fragment itself as owner. Earlier ones are removed first so each
        // report shows one toast, and the observer is attached before reportImage runs.
        quizesRepo.reportEvent.removeObservers(this)
        quizesRepo.reportEvent.observe(this
        ) { commentResponseResource ->
            if (commentResponseResource.status === Resource.Status.SUCCESS) {
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    context,
                    commentResponseResource.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        quizesRepo.reportImage(quizId, reportItem.id)
    }

    @SuppressLint("WrongConstant")
    fun createReport(v: View?, quizId: String?) {
        try {
            //We need to get the instance of the LayoutInflater
            val inflater =
                requireContext().applicationContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout: View =
                inflater.inflate(
                    R.layout.report_popup_window,
                    null
                )
            val report =
                layout.findViewById<View>(R.id.report) as TextView

            report.setOnClickListener{
                // A logged-in user goes straight to the suggestions; others go through
                // clickForLogin, which continues to the suggestions after a successful sign-in.
                if (AuthUtils().isUserLogin) {
                    Utils.flog("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
                    getReportSuggestions(quizId)
                } else {
                    clickForLogin(it, quizId)
                }
            }

            // Measuring with unspecified specs gives the popup its wrap-content size before it is
            // shown.
            layout.measure(0, 0)
            // The final true makes the popup focusable, so together with the background set below
            // a touch outside closes it.
            mDropdown = PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true)

            mDropdown!!.setBackgroundDrawable(resources.getDrawable(R.drawable.popup_menu_bg))

            mDropdown!!.showAsDropDown(v)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun OnBackToTop() {
        TODO("Not yet implemented")
    }

    override fun OnEditListener(creatorQuizItem: Data, position: Int) {
    }

    override fun OnItemSelectedListener(creatorQuizItem: ImagesModel, position: Int) {
        // The adapter's whole list is put into the shared holder, so the opened screen shows and
        // pages the same items.
        val imageList = this.studioDetailImagesAdapter.data!!
        SearchActivityCenterlizeClass.initImagePage()
        SearchActivityCenterlizeClass.imageAdapterDataList = imageList

        // Stays null when no filter has been applied, unlike getFeed, which then falls back to the
        // language preference. The marker maps to "".
        var finalLangString: String? = null
        if (selectedLangId.isNotEmpty()) {
            finalLangString = if (selectedLangId.contains("filterApplied")) {
                ""
            } else {
                selectedLangId.joinToString(",")
            }
        }

        val intent = Intent(context, CreateImageActivity::class.java)
        intent.putExtra("quizId", creatorQuizItem.edge_image_id)
        intent.putExtra("endpoint", "studios/${studioInfo}/images?accessType=customized&showAiFeatureImages=false")
        intent.putExtra("language", finalLangString)
        // Gives the next screen the last loaded page, so it can continue paging from there.
        intent.putExtra("lastPageNo", page)
        intent.putExtra("isEndPoint", true)
        (requireContext() as Activity).startActivityForResult(intent, 100)
    }

    /**
     * Called after returning from the image screen. When the shared list has items it becomes the
     * grid's data and page becomes pageNo, so the next scroll asks for pageNo + 1. When the list
     * is empty, page 1 is loaded again.
     */
    fun updatePage(pageNo: Int) {
        page = pageNo
        noMoreData = false
        val imageList: List<Any>? = SearchActivityCenterlizeClass.imageAdapterDataList
        if (imageList != null && imageList.isNotEmpty()) {
            studioDetailImagesAdapter.setDataSet(imageList)
            studioDetailImagesAdapter.notifyDataSetChanged()
        } else {
            page = 1
            studioDetailImagesAdapter.clear()
            if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                showRecycler()
                getFeed()
            } else {
                Toast.makeText(
                    RemoteConfigSingleton.context,
                    "Internet not available",
                    Toast.LENGTH_SHORT
                ).show()
                showNoInternet()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: DashboardItem,studioInfo : String?) =
                ImageStudioFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putSerializable("param2", param2)
                        putString("param3", studioInfo)
                    }
                }
    }
}
