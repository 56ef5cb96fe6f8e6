/*
 * Runs the search screen, which switches between a suggestions panel (trending collections,
 * trending searches, recent searches) and a paged list of quiz results for a submitted query. The
 * query comes from the autocomplete box, a recent-search chip or the voice dialog. Each path
 * stores it in tagg, resets pageNo to 1 and calls getSearchFeed, whose SearchViewModel results
 * arrive through LiveData observers. The endless scroll listener raises pageNo for further pages.
 * Recent history is kept on the server through the view model for logged-in users, and for guests
 * in one Room UserHistory row updated on every search. onCreate must load dashBoardResponse before
 * onCreateView, because bindViews and the collection launcher read it.
 */
package app.com.brochill.ui.fragments.search

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.speech.RecognizerIntent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.UserHistoryDao
import app.com.brochill.database.model.dashTabsMain.DashMainItem
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.database.model.userhistory.UserHistory
import app.com.brochill.databinding.FragmentSearch2Binding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.helpers.Resource.Status
import app.com.brochill.network.model.ErrorItem
import app.com.brochill.network.model.QuizCollectionItem
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.network.model.StoryItem
import app.com.brochill.network.model.search.RecentSearchItem
import app.com.brochill.network.model.search.RecentSearches
import app.com.brochill.network.model.search.TrendingCollectionResponse
import app.com.brochill.network.model.search.TrendingSearchModel
import app.com.brochill.network.model.search.TrendingSearchResponse
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.QuizCollectionFeed
import app.com.brochill.ui.adapter.QuizAdapter
import app.com.brochill.ui.adapter.QuizCollectionAdapter
import app.com.brochill.ui.adapter.SearchFeedAdapter
import app.com.brochill.ui.adapter.TrendingSearchAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.VoiceRecognizerDialogFragment
import app.com.brochill.ui.dialogFragments.VoiceRecognizerInterface
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.KtEndlessRecyclerViewScrollListener
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.QuizSearchAutoCompleteView
import app.com.brochill.viewmodel.viewmodel.SearchViewModel

import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.analytics.Tracker

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call

/**
 * Acts as the listener for permission results, quiz item taps, the sign-in prompt and
 * recent-search chips. All of these callbacks share the paging fields below, so any entry point
 * that starts a new query has to reset them the same way.
 */
class SearchFragment : Fragment(), EasyPermissions.PermissionCallbacks, RecyclerviewClickListener,
    QuizAdapter.ItemClick, RecentClickListener {

    /**
     * Assigned in onCreateView and set to null in onDestroyView. Callbacks that fire after the
     * view is gone reach null here, and the safe calls skip their view updates.
     */
    private var binding: FragmentSearch2Binding? = null
    private var storiesAdapter: SearchFeedAdapter? = null
    /**
     * The three lateinit adapters are created in bindViews, so nothing may touch them before
     * onCreateView has run. addTrendingCollections later replaces quizCollectionAdapter with a new
     * instance.
     */
    lateinit var quizCollectionAdapter: QuizCollectionAdapter
    lateinit var recentSearchAdapter: RecentSearchAdapter
    lateinit var trendingSearchAdapter: TrendingSearchAdapter

    private var storyItemsList: List<StoryItem> = ArrayList()
    private var linearLayoutManager: LinearLayoutManager? = null
    private var viewModel: SearchViewModel? = null
    /**
     * 1-based page of the current query. Page 1 means a fresh query: the list is cleared and
     * errors use the full-screen layouts. Pages above 1 are appended and use only the footer
     * loader. The trending and recent observers branch on this value too.
     */
    private var pageNo = 1
    /**
     * The current query. It is sent to the view model with pageNo, written into guest history and
     * echoed into the search box from recent chips.
     */
    private var tagg: String? = ""
    private var adapter: QuizAdapter? = null
    private var shouldShowSearchResult = false
    private lateinit var endlessRecyclerViewScrollListener: KtEndlessRecyclerViewScrollListener
    var compositeDisposable = CompositeDisposable()
    /**
     * Gates onLoadMore. It becomes false after an empty page or any error, and true after a
     * non-empty page or when a new typed query starts, so paging stops at the end of the results
     * until the user searches again.
     */
    var loadMore = true
    /**
     * True while a later page is being fetched (LOADING with pageNo above 1). Any SUCCESS or ERROR
     * of the search feed sets it back to false.
     */
    var isLoading = true
    /**
     * The Retrofit call for the latest search request. A new page-1 search cancels it and drops
     * it, so a request for an earlier query is abandoned before the next one is issued.
     */
    private var searchResultCallBack: Call<QuizzesResponse>? = null
    /**
     * Guest search history row read from Room. It is null until a guest first searches, and
     * getSearchFeed creates it then with id 1.
     */
    var userHistory: UserHistory? = null
    private lateinit var userHistoryDao: UserHistoryDao
    private var layout_recent_search: ConstraintLayout? = null
    /**
     * Becomes true once the try-again button is pressed. From then on a failed connectivity check
     * also shows a toast; the first automatic load stays silent.
     */
    private var isCheck = false
    /**
     * Makes sure fetchRecentSearch registers its observer once. Later calls only trigger a new
     * request, and the existing observer picks up the result.
     */
    private var recentSearchObserved = false
    private lateinit var loadingLottie: LottieAnimationView
    private var mTracker: Tracker? = null
    /**
     * First DashboardItem stored for the current language. It supplies the collection detail URL
     * and default thumbnail to both QuizCollectionAdapter instances and to
     * launchCollectionsScreen.
     */
    private lateinit var dashBoardResponse: DashboardItem
    var errorItem: ErrorItem? = null // It Takes The Response Of Error Messages
    /**
     * Registers back handling, logs the search configuration, loads dashBoardResponse from Room
     * and picks errorItem for the active language. It does all of this before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses are routed through a click on the on-screen back arrow, so hardware back
        // and the arrow share one path: closeFragment plus Dashboard.nullSearchFragment. Because
        // the callback is added with this fragment as lifecycle owner, the dispatcher removes it
        // when the fragment is destroyed.
        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    // Handle the back button event
                    Utils.log("onbackpresscallback searchfragm")
                    binding?.searchBackIv?.performClick()
                }
            }
        requireActivity().onBackPressedDispatcher
            .addCallback(this, onBackPressedCallback)
        /**
         * see all the rc values here in Utils.logs cat
         */
        val searchRc = Utils.searchModelFromRc
        // Logging only: prints each configured search model's title, type, endpoint and enable
        // flag. No state is changed here.
        if (searchRc.listOfSearchModel != null && searchRc.listOfSearchModel!!.isNotEmpty()) {
            searchRc.listOfSearchModel?.forEach { searchModel ->
                Utils.log(
                    "title: " + searchModel.title +
                            ", type: " + searchModel.type
                            + " endpoint: " + searchModel.endpoint + " enable: " + searchModel.enable
                )
            }
        }
        val errorEndpoint = Utils.errorRc // It gives Rc Response Of Error Endpoints
        val englishLang = AppPreferences.getInstance()
            .getBoolean("isOnlyEnglish")
        val currentLanguage = AppPreferences.getInstance()
            .getString("languageName").lowercase(Locale.getDefault())
        // Takes index 0, so at least one tab detail row must be stored for the lowercased language
        // name. If there is none, the list is empty and this access throws.
        this.dashBoardResponse = getDashBoardRespFromDb(currentLanguage).dashboard[0]
        // Picks the error messages for the UI language. English-only mode matches entries whose
        // lang is "English"; otherwise lang is compared with the stored languageName, ignoring
        // case, so "hindi" matches "Hindi". When several entries match, the last one wins. When
        // none match, errorItem stays null.
        if (englishLang) {
            val error = errorEndpoint.error
            if (error != null) {
                for (model in error) {
                    if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                        val languageName = model.lang
                        if (languageName.equals("English", ignoreCase = true)) {
                            this.errorItem = model.erroritem
                        }
                    }
                }
            }
        } else {
            val error = errorEndpoint.error
            if (error != null) {
                for (model in error) {
                    val languageName = model.lang
                    if (languageName.equals(
                            AppPreferences.getInstance().getString("languageName"), true
                        )
                    ) {
                        this.errorItem = model.erroritem
                    }
                }
            }
        }
    }

    /**
     * Loads the suggestions panel: trending collections, trending searches and recent searches. It
     * runs on view creation and from the try-again button. When offline it shows the no-internet
     * layout instead, and shows the toast only after a manual retry.
     */
    fun getSearchFragmentAllData() {
        if (Utils.isInternetAvailable(requireContext())) {
            binding?.progressBar4?.visibility = View.VISIBLE
            fetchTrendingCollections()
            fetchTrendingSearch()
            // Logged-in users get recent searches from the server. Guests get the list held in the
            // Room row loaded in onCreateView.
            if (AuthUtils().isUserLogin) {
                fetchRecentSearch()
            } else {
                if (userHistory != null) {
                    binding?.textClearRecent?.visibility = View.VISIBLE
                    // The stored guest list is handed straight to the chip adapter, and the clear
                    // link is shown with it. The layout change listener in bindViews then hides
                    // the section again if that list is empty.
                    recentSearchAdapter.updateList(userHistory?.listOfSearchHistory!!)
                    binding?.layoutRecentSearch?.visibility = View.VISIBLE
                } else {
                    recentSearchAdapter.updateList(ArrayList<Any>())
                }
            }
            // The suggestions panel is shown at once, while the three requests are still running.
            // Each observer fills in or hides its own part when its response arrives.
            binding?.layoutSuggesstion?.visibility = View.VISIBLE
            binding?.includeNointernet?.visibility = View.GONE
        } else {
            handleNoInternet()
            if (isCheck) {
                Toast.makeText(context, "Internet not available", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e("SearchFragment", "hi i got called")
        // Everything below needs the binding, so inflation comes first. bindViews then reads views
        // from it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search2,
            container,
            false
        )
        // The animation view sits inside the included search animation layout. getSearchFeed plays
        // it while page 1 of a query loads.
        loadingLottie = binding?.searchLottieAnimation!!.findViewById<LottieAnimationView>(R.id.loadingLottie)
        // Runs before the view model exists and before getSearchFragmentAllData, because that call
        // and the tag listener use the adapters and the scroll listener created here.
        bindViews()
        val factory = Injector.searchViewFactory()
        // The view model is scoped to this fragment. The trending and delete observers further
        // down still use the activity as lifecycle owner.
        viewModel = ViewModelProviders.of(this, factory)[SearchViewModel::class.java]
        userHistoryDao = AppDatabase.getsInstance(context).userHistoryDao()
        // Synchronous read of the guest history row. It is null if no guest search has been saved
        // yet.
        userHistory = userHistoryDao.userHistory
        subscribeToUserSearchHistory()
        LinearLayoutManager(context).orientation = LinearLayoutManager.VERTICAL
        // The recent section starts hidden. The data loaders below and the layout change listener
        // in bindViews decide when it appears.
        binding?.layoutRecentSearch?.visibility = View.GONE
        getSearchFragmentAllData()
        //try again button
        val no_internet_tryagain_bt = binding?.root?.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt)
        // Sets isCheck before retrying, so a retry that is still offline shows the toast.
        no_internet_tryagain_bt?.setOnClickListener {
            isCheck = true
            getSearchFragmentAllData()
        }
        //show Keyboard on startup
        val editText = binding?.floatingSearchView
        if (editText != null) {
            // Focuses the search box and forces the soft keyboard open, so the user can type at
            // once.
            context?.showKeyboard(editText)
        }
        //custom drop down background color
        binding?.floatingSearchView?.setDropDownBackgroundResource(R.color.light_gray)

        //check audio permission before starting voice search
        binding?.voiceSearchIv?.setOnClickListener {
            // With RECORD_AUDIO already granted, the voice dialog opens directly. Otherwise
            // checkPermissions asks through EasyPermissions, and onPermissionsGranted opens it
            // later.
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
            ) {
                checkPermissions()
            } else {
                openVoiceSearch()
            }
        }
        // The autocomplete view reports both status words and submitted queries through this one
        // callback.
        binding?.floatingSearchView?.setTagListener(object : QuizSearchAutoCompleteView.OnTagSetListener {
            override fun onTagChange(query: String) {
                Utils.log("query in searcchfragment:$query")
                if (!query.isNullOrEmpty()) {
                    // "loading", "success", "empty" and "no_result_found" only switch the progress
                    // bar, clear icon, back arrow and suggestions panel. A query spelled exactly
                    // like one of these words is treated as a status and never searched.
                    when (query) {
                        "loading" -> {
                            binding?.progressBar3?.visibility = View.VISIBLE
                            binding?.clearIv?.visibility = View.GONE
                            binding?.searchBackIv?.visibility = View.VISIBLE
                            binding?.layoutSuggesstion?.visibility = View.GONE
                        }
                        "success" -> {
                            binding?.progressBar3?.visibility = View.GONE
                            binding?.clearIv?.visibility = View.VISIBLE
                            binding?.searchBackIv?.visibility = View.VISIBLE
                            binding?.layoutSuggesstion?.visibility = View.GONE
                        }
                        "empty" -> {
                            binding?.progressBar3?.visibility = View.GONE
                            binding?.clearIv?.visibility = View.GONE
                            binding?.layoutSuggesstion?.visibility = View.GONE
                        }
                        "no_result_found" -> {
                            binding?.progressBar3?.visibility = View.GONE
                            binding?.clearIv?.visibility = View.VISIBLE
                            binding?.searchBackIv?.visibility = View.VISIBLE
                            binding?.layoutSuggesstion?.visibility = View.GONE
                        }
                        else -> {
                            binding?.progressBar3?.visibility = View.GONE
                            binding?.clearIv?.visibility = View.VISIBLE
                            binding?.searchBackIv?.visibility = View.VISIBLE
                            hideSoftKeyboard()
                            pageNo = 1
                            tagg = query
                            loadMore = true
                            endlessRecyclerViewScrollListener.resetState()
                            getSearchFeed()
                        }
                    }
                } else {
                    hideSoftKeyboard()
                    pageNo = 1
                    loadMore = true
                    endlessRecyclerViewScrollListener.resetState()
                    tagg = query
                    getSearchFeed()
                }
            }
        })
        // Returns from results to suggestions. The box is emptied, results, the empty state, the
        // spinner and the animation are hidden, and the result list is cleared.
        binding?.clearIv?.setOnClickListener {
            shouldShowSearchResult = false
            binding?.floatingSearchView?.text?.clear()
            binding?.clearIv?.visibility = View.GONE
            binding?.layoutSuggesstion?.visibility = View.VISIBLE
            binding?.searchRecycler?.visibility = View.GONE
            binding?.includeEmpty?.layoutEmpty?.visibility = View.GONE
            binding?.progressBar4?.visibility = View.GONE
            binding?.searchLottieAnimation?.visibility = View.GONE
            adapter?.clear()
            adapter?.notifyDataSetChanged()
            // Refreshes recent searches, because the search just left may have added an entry.
            showSuggestions()
        }

        binding?.textClearRecent?.setOnClickListener {
            clearAllRecentHistory()
        }

        // closeFragment removes this fragment, and the Dashboard is told so it can drop its own
        // reference.
        binding?.searchBackIv?.setOnClickListener {
            closeFragment()
            if (activity is Dashboard) {
                (activity as Dashboard).nullSearchFragment()
            }
        }
        // Logs a screen view under this class's simple name with the "search" label.
        if (activity != null) {
            val defaultTracker = AppController.getDefaultTracker()
            val analyticsHelper = AnalyticsHelper()
            analyticsHelper.logScreenView(defaultTracker, javaClass.simpleName, "search")
        }
        (activity as Dashboard?)!!.changeBottomNavigationTheme(false)
        return binding?.root
    }

    /**
     * Clears every recent search. Logged-in users go through the server delete in deleteAllRecent.
     * Guests get an empty list saved to Room and shown. The section is hidden at once, before any
     * server result.
     */
    private fun clearAllRecentHistory() {
        val isLoggedIn = AuthUtils().isUserLogin
        if (isLoggedIn) {
            deleteAllRecent()
        } else {
            userHistory?.listOfSearchHistory = LinkedList<String>()
            // Saving the emptied list keeps guest history cleared across restarts. This needs the
            // Room row to exist.
            userHistoryDao.updateUserHistory(userHistory!!)
            recentSearchAdapter.updateList(userHistory?.listOfSearchHistory!!)
        }
        binding?.layoutRecentSearch?.visibility = View.GONE
    }

    /**
     * Reloads recent searches after the search box is cleared: from the server when logged in,
     * otherwise from the cached guest row, with the section shown only if that row holds items.
     */
    private fun showSuggestions() {
        //userLogged in
        val isLoggedIn = AuthUtils().isUserLogin
        if (isLoggedIn) {
            Log.e("NoTreading", "went to if block")
            fetchRecentSearch()
        } else {
            if (userHistory != null) {
                recentSearchAdapter.updateList(userHistory?.listOfSearchHistory!!)
                // Shows the section only if the guest list has at least one entry. For example, a
                // list of 2 shows it, and an empty list hides it.
                val size = userHistory?.listOfSearchHistory?.size!!
                if (size > 0) {
                    binding?.layoutRecentSearch?.visibility = View.VISIBLE
                } else {
                    binding?.layoutRecentSearch?.visibility = View.GONE
                }
            } else {
                binding?.layoutRecentSearch?.visibility = View.GONE
                recentSearchAdapter.updateList(ArrayList<Any>())
            }
        }
    }

    /**
     * The title text is hidden only for a list that is present but empty; for a null list the
     * response title is still shown. The fetch path calls this only for non-empty lists.
     */
    private fun addTrendingCollections(res: TrendingCollectionResponse) {
        if (res.listOfTrendingCollections != null && res.listOfTrendingCollections!!.isEmpty()) {
            binding?.textSugg?.visibility = View.GONE
        } else {
            binding?.textSugg?.text = res.title
        }
        // Builds a new adapter for each response instead of updating the placeholder from
        // bindViews. The same dashBoardResponse is passed through to it.
        quizCollectionAdapter = QuizCollectionAdapter(
            requireContext(),
            res.listOfTrendingCollections, "Search", dashBoardResponse
        )
        binding?.rvSuggestion?.adapter = quizCollectionAdapter
    }

    /**
     * Resets the search box and result views, hides the keyboard, restores bottom navigation
     * behaviour and removes this fragment through the parent manager. The back arrow and the back
     * callback both end up here.
     */
    fun closeFragment() {
        //on back press clear these
        binding?.floatingSearchView?.text?.clear()
        binding?.clearIv?.visibility = View.GONE
        binding?.searchRecycler?.visibility = View.GONE
        binding?.progressBar3?.visibility = View.GONE
        hideSoftKeyboard()
        // Passes false, undoing the true that getSearchFeed sets while results are shown.
        if (activity is Dashboard) {
            (context as Dashboard).changeBottomNavBehaviour(false)
        }
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * The dialog hands the recognized text back through spokenText. The text is put into the
     * search box and searched as page 1. dismissThis does nothing here.
     */
    private fun openVoiceSearch() {
        val listener: VoiceRecognizerInterface = object : VoiceRecognizerInterface {
            override fun spokenText(s: String) {
                Utils.log("stt: $s")
                hideSoftKeyboard()
                binding?.floatingSearchView?.setText(s.toString())
                pageNo = 1
                tagg = s
                getSearchFeed()
            }

            override fun dismissThis() {}
        }
        val dialogFragment = VoiceRecognizerDialogFragment.newInstance(listener)
        // Shown on the child manager, so the dialog belongs to this fragment.
        dialogFragment.show(childFragmentManager, null)
    }

    /**
     * Asks for RECORD_AUDIO with request code 103 and a fixed rationale text. If the permission is
     * already granted, the voice dialog opens directly.
     */
    private fun checkPermissions() {
        val perms = arrayOf(Manifest.permission.RECORD_AUDIO)
        if (EasyPermissions.hasPermissions(requireActivity(), *perms)) {
            openVoiceSearch()
        } else {
            AppPreferences.getInstance().getString("storage_perm_message")
            EasyPermissions.requestPermissions(
                this,
                "Permission to record voice is required to do voice search. " +
                        "Please go to settings and allow Microphone permission.",
                103, *perms
            )
        }
    }

    /**
     * Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        openVoiceSearch()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A permanent denial opens the app settings dialog. An ordinary denial does nothing, and
        // the next tap on the mic asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * For request code 101 with RESULT_OK, only the first recognizer result is logged. The search
     * itself is driven by the voice dialog's listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (results != null) {
                    Utils.log("voice search result: " + results[0])
                } else {
                    Utils.log("voice seracch result empty")
                }
            } else {
                Utils.log("data is null ")
            }
        }
    }

    /**
     * Wires all four lists: the paged result list, the trending collections row, the recent chips
     * and the trending searches. It must run after onCreate, because the placeholder collection
     * adapter reads dashBoardResponse.
     */
    private fun bindViews() {
        binding?.progressBar3?.visibility = View.GONE
        linearLayoutManager = LinearLayoutManager(context)
        binding!!.searchRecycler.setHasFixedSize(true)
        binding!!.searchRecycler.layoutManager = linearLayoutManager
        // This fragment is passed as both click listener arguments, so quiz taps reach
        // onItemClickListener and the sign-in prompt reaches onClick.
        adapter = QuizAdapter(context, this, "Search", null, this)
        binding!!.searchRecycler.adapter = adapter
        // Ignores the page argument and keeps its own pageNo. For example, page 1 returns items
        // and loadMore stays true; a scroll near the end raises pageNo to 2 and fetches again. If
        // page 2 is empty, loadMore becomes false and later scrolls do nothing until a new query
        // resets it.
        endlessRecyclerViewScrollListener = object : KtEndlessRecyclerViewScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (pageNo != 0 && loadMore) {
                    pageNo = pageNo + 1
                    Utils.log("lod more searches : $pageNo q:$tagg")
                    getSearchFeed()
                }
            }
        }
        binding!!.searchRecycler.addOnScrollListener(endlessRecyclerViewScrollListener)

        // Empty placeholder, so the row has an adapter before the trending response arrives.
        quizCollectionAdapter = QuizCollectionAdapter(
            requireContext(), ArrayList<QuizCollectionItem>(), "Search", dashBoardResponse
        )
        binding?.rvSuggestion?.adapter = quizCollectionAdapter
        recentSearchAdapter = RecentSearchAdapter(requireContext(), this, ArrayList<Any>())

        binding?.rvRecentSearch?.setHasFixedSize(false)
        // Wrapping row layout lets the recent chips flow left to right and onto new lines.
        val layoutManager: FlexboxLayoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding?.rvRecentSearch?.layoutManager = layoutManager
        binding?.rvRecentSearch?.adapter = recentSearchAdapter

        // Starts empty; addTrendingSearch fills it from the response.
        trendingSearchAdapter = TrendingSearchAdapter(requireContext(), this, ArrayList<TrendingSearchModel>())
        binding?.rvTrendingSearch?.setHasFixedSize(true)
        binding?.rvTrendingSearch?.adapter = trendingSearchAdapter

        // keeps the recent search section visible only while it has items
        binding?.rvRecentSearch?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            Log.d("status", " size : " + recentSearchAdapter.getItemCount())
            // Runs after every layout pass of the recent list, so it can override visibility set
            // elsewhere once the adapter's item count changes.
            val size = recentSearchAdapter.getItemCount()
            if (size <= 0) {
                if (binding?.layoutRecentSearch?.getVisibility() == View.VISIBLE) {
                    binding?.layoutRecentSearch?.setVisibility(View.GONE)
                }
            } else {
                if (binding?.layoutRecentSearch?.getVisibility() == View.GONE) {
                    binding?.layoutRecentSearch?.setVisibility(View.VISIBLE)
                }
            }
        }
    }


    // get search feeds
    private fun getSearchFeed() {
        // Records the query, then requests page pageNo for tagg. The feed observer below decides
        // between results, the empty state, the end-of-list footer and the error layouts.
        shouldShowSearchResult = true
        // History first: logged-in users only refresh the server recent list here. Guests have the
        // row reloaded from Room so edits from other paths are not lost, then updated.
        val isLoggedIn = AuthUtils().isUserLogin
        var isAdd = false
        if (isLoggedIn) { //user logged in
            fetchRecentSearch()
        } else { //user not logged in
            userHistory = userHistoryDao.userHistory
            if (userHistory != null) {
                if (userHistory!!.listOfSearchHistory != null) {
                    val listOfSearchHistory = userHistory!!.listOfSearchHistory
                    if (listOfSearchHistory != null) {
                        // Exact, case-sensitive duplicate check. With history ["cats"], searching
                        // "cats" adds nothing, while "Cats" or "dogs" is appended at the end and
                        // saved.
                        if (!listOfSearchHistory.contains(tagg!!)) {
                            isAdd = true
                        }
                        if (isAdd) {
                            listOfSearchHistory.add(tagg!!)
                            userHistoryDao.updateUserHistory(userHistory!!)
                            //update on view
                            recentSearchAdapter.updateList(listOfSearchHistory)
                        }
                    }
                } else {
                    // A row with a null list is replaced by a new one with id 1 and a single
                    // entry, saved through addUserHistory. The branch below does the same when
                    // there is no row at all.
                    userHistory = UserHistory()
                    userHistory!!.id = 1
                    userHistory!!.title = "Recent Search"
                    val searchItemList = LinkedList<String>()
                    searchItemList.add(tagg!!)
                    userHistory!!.listOfSearchHistory = searchItemList
                    recentSearchAdapter.updateList(userHistory!!.listOfSearchHistory)
                    userHistoryDao.addUserHistory(userHistory!!)
                }
            } else {
                userHistory = UserHistory()
                userHistory!!.id = 1
                userHistory!!.title = "Recent Search"
                val searchItemList = LinkedList<String>()
                searchItemList.add(tagg!!)
                userHistory!!.listOfSearchHistory = searchItemList
                recentSearchAdapter.updateList(userHistory!!.listOfSearchHistory)
                userHistoryDao.addUserHistory(userHistory!!)
            }
        }
        // Later pages show the footer loader. Page 1 uses the full-screen animation set up next.
        if (pageNo > 1) showLoader()
        // A fresh query cancels the previous call, hides the empty state, plays the animation and
        // clears the list, so old results never mix with the new query's page 1.
        if (pageNo == 1) {
            Log.e("SearchFragment", "Again Clicked oNseaqrvch")
            if (searchResultCallBack != null) {
                searchResultCallBack!!.cancel()
                searchResultCallBack = null
            }
            binding?.includeEmpty?.layoutEmpty?.visibility = View.GONE
            binding?.searchLottieAnimation?.visibility = View.VISIBLE
            loadingLottie.playAnimation()
            binding?.searchRecycler?.visibility = View.GONE
            adapter?.clear()
            adapter?.notifyDataSetChanged()
        }
        // Tells the Dashboard that results are showing; closeFragment reverses this with false.
        if (activity is Dashboard) {
            (context as Dashboard).changeBottomNavBehaviour(true)
        }
        binding?.includeNointernet?.visibility = View.GONE
        // The returned call is stored so the next page-1 search can cancel it.
        searchResultCallBack = viewModel?.getSearchFeed(pageNo, tagg)
        // Results arrive through the view model's feed LiveData, observed with this fragment as
        // lifecycle owner.
        viewModel?.getmFeedsLiveEvent()?.observe(this, Observer<Resource<*>> { response: Resource<*> ->
            when (response.status) {
                Status.SUCCESS -> {
                    isLoading = false
                    Utils.log("SUCCESS-- search video request.")
                    binding?.progressBar4?.visibility = View.GONE
                    binding?.serverIssueId?.visibility = View.GONE
                    // A non-empty page keeps paging on and shows the list. An empty page turns
                    // paging off: on page 1 it shows the empty state, on later pages the footer
                    // end message. Null data just hides the footer loader.
                    if (response.data != null && (response.data as QuizzesResponse?)!!.data != null) {
                        val quizzesResponse = response.data as QuizzesResponse?
                        if ((quizzesResponse!!.data.size) > 0) {
                            loadMore = true
                            showRV()
                            Log.d("status", "data.size : " + quizzesResponse.data.size)
                            showQuizItems(quizzesResponse.data)
                        } else {
                            loadMore = false
                            // The two lines after showEmpty set the empty state directly, even
                            // when showEmpty returned early because the suggestions panel was
                            // visible.
                            if (pageNo == 1) {
                                showEmpty()
                                binding!!.searchRecycler.visibility = View.GONE
                                binding!!.includeEmpty.layoutEmpty.visibility = View.VISIBLE
                            } else {
                                hideLoader()
                                showNoMoreDataMsgInList()
                                Utils.log("reached end of the list.")
                            }
                        }
                    } else {
                        hideLoader()
                    }
                }
                // Any error stops paging. A later page only drops its footer. Page 1 hides the
                // trending row and shows either the no-internet layout, when the message is
                // exactly "timeout", or the server error layout.
                Status.ERROR -> {
                    loadMore = false
                    isLoading = false
                    binding!!.includeEmpty.layoutEmpty.visibility = View.GONE
                    if (pageNo > 1) {
                        hideLoader()
                    } else if (pageNo == 1) {
                        binding?.rvSuggestion?.visibility = View.GONE
                        if (response.message != null && response.message == "timeout") {
                            handleNoInternet()
                        } else {
                            showServerError()
                        }
                    }
                    binding?.progressBar4?.visibility = View.GONE
                    Utils.log("ERROR-- search video request. " + response.message)
                }
                // Only later pages react with the footer loader. Page 1 already started the
                // animation before the request.
                Status.LOADING -> {
                    if (pageNo > 1) {
                        isLoading = true
                        showLoader()
                    }
                    Utils.log("loading-- search video request.")
                }
                else -> {}
            }
        })
    }

    /**
     * gets trending collections
     */
    private fun fetchTrendingCollections() {
        // Requests trending collections and observes the result with the activity as lifecycle
        // owner, so this observer stays registered as long as the activity lives.
        binding?.progressBar4?.visibility = View.VISIBLE
        viewModel!!.getTrendingCollections()
        viewModel!!.suggestionObservable.observe(
            requireActivity(),
            Observer<Resource<TrendingCollectionResponse?>> { response: Resource<TrendingCollectionResponse?> ->
                when (response.status) {
                    Status.SUCCESS -> {
                        Utils.log("SUCCESS-- trending collection request.")
                        binding?.progressBar4?.visibility = View.GONE
                        binding?.rvSuggestion?.setVisibility(View.VISIBLE)
                        binding?.serverIssueId?.visibility = View.GONE
                        if (response.data?.listOfTrendingCollections != null) {
                            // Only a non-empty list replaces the placeholder adapter. An empty or
                            // missing list leaves the row as it was, with the spinner hidden.
                            if (response.data!!.listOfTrendingCollections?.size!! > 0) {
                                addTrendingCollections(response.data!!)
                            } else {
                                Utils.log("trending collection size is 0")
                            }
                        }
                    }
                    // The error branches use the search feed's pageNo, so the outcome depends on
                    // the current result paging state. On page 1 the whole suggestions panel is
                    // replaced by an error layout.
                    Status.ERROR -> {
                        if (pageNo > 1) {
                            hideLoader()
                        } else if (pageNo == 1) {
                            binding?.progressBar4?.visibility = View.GONE
                            binding?.rvSuggestion?.setVisibility(View.GONE)
                            if (response.message != null && response.message == "timeout") {
                                handleNoInternet()
                            } else {
                                showServerError()
                            }
                        }
                        Utils.log("ERROR-- trending collection request. " + response.message)
                    }
                    Status.LOADING -> {
                        if (pageNo > 1) {
                            showLoader()
                        }
                        Utils.log("loading-- trending collection request.")
                    }
                    else -> {}
                }
            })
    }

    private fun fetchTrendingSearch() {
        viewModel!!.getTrendingSearches()
        viewModel!!.trendingSearcchObservable.observe(
            requireActivity(),
            Observer<Resource<TrendingSearchResponse?>> { response: Resource<TrendingSearchResponse?> ->
                when (response.status) {
                    Status.SUCCESS -> {
                        Utils.log("SUCCESS-- fetchTrendingSearch request.")
                        binding?.progressBar4?.visibility = View.GONE
                        binding?.serverIssueId?.visibility = View.GONE
                        // SUCCESS is expected to carry data. addTrendingSearch then decides
                        // visibility from the list itself.
                        addTrendingSearch(response.data!!)
                    }
                    Status.ERROR -> {
                        if (pageNo > 1) {
                            hideLoader()
                        } else if (pageNo == 1) {
                            if (response.message != null && response.message == "timeout") {
                                handleNoInternet()
                            } else {
                                showServerError()
                            }
                        }
                        binding?.progressBar4?.visibility = View.GONE
                        Utils.log("ERROR-- fetchTrendingSearch request. " + response.message)
                    }
                    Status.LOADING -> {
                        if (pageNo > 1) {
                            showLoader()
                        }
                        Utils.log("loading-- fetchTrendingSearch request.")
                    }
                    else -> {}
                }
            })
    }

    // gets recent searches
    private fun fetchRecentSearch() {
        // The request is sent on every call, but the observer is attached once. Observers this
        // fragment already holds are removed before the first attach, and later results reach that
        // same observer.
        viewModel!!.getRecentSearches()
        if (recentSearchObserved) return
        recentSearchObserved = true
        viewModel!!.recentSerchResults.removeObservers(this)
        viewModel!!.recentSerchResults.observe(this,
            Observer<Resource<RecentSearches?>> { response: Resource<RecentSearches?> ->
                Log.d("status", " recent data : " + response.status)
                when (response.status) {
                    Status.SUCCESS -> {
                        Utils.log("SUCCESS-- fetchTrendingSearch request.")
                        binding?.serverIssueId?.visibility = View.GONE
                        binding?.progressBar4?.visibility = View.GONE
                        // Recent data is shown only when the response carries a list. A SUCCESS
                        // without one leaves the section as it was.
                        if (response.data?.listOfSearch != null) {
                            Log.d("status", " recent data size : " + response.data!!.listOfSearch!!.size)
                            if (response.data != null) {
                                addRecentSearch(response.data!!)
                            } else {
                                binding?.layoutRecentSearch?.visibility = View.GONE
                            }
                        }
                    }
                    Status.ERROR -> {
                        if (pageNo > 1) {
                            hideLoader()
                        } else if (pageNo == 1) {
                            if (response.message != null && response.message == "timeout") {
                                handleNoInternet()
                            } else {
                                showServerError()
                            }
                        }
                        // On any error the recent section is hidden, along with the page-level
                        // handling above.
                        binding?.layoutRecentSearch?.visibility = View.GONE
                        binding?.progressBar4?.visibility = View.GONE
                        Utils.log("ERROR-- fetchTrendingSearch request. " + response.message)
                    }
                    Status.LOADING -> {
                        if (pageNo > 1) {
                            showLoader()
                        }
                        Utils.log("loading-- fetchTrendingSearch request.")
                    }
                    else -> {}
                }
            })
    }

    /**
     * Deletes one server-side recent search by id. On success (status "success" or "true") the
     * recent list is fetched again to redraw the chips. A null or other status refreshes nothing
     * and shows no toast.
     */
    private fun deleteItemById(id: String) {
        viewModel!!.deleteSearchById(id)
        viewModel!!.deleteSingleItemRes.observe(requireActivity()) { response ->
            when (response.status) {
                Status.LOADING -> showLoader()
                Status.ERROR -> {
                    hideLoader()
                    Toast.makeText(requireContext(), "Unable To Delete Item", Toast.LENGTH_SHORT).show()
                }
                Status.SUCCESS -> {
                    hideLoader()
                    Log.d("status", "data : " + response.data?.status)
                    binding?.progressBar4?.visibility = View.GONE
                    if (response.data?.status.equals("success") || response.data?.status.equals("true")
                    ) {
                        fetchRecentSearch()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Deletes all server-side recent searches. On success the heading, chip list and clear link
     * are hidden and the adapter is emptied. A failed request shows a toast and leaves the list as
     * it was.
     */
    private fun deleteAllRecent() {
        viewModel!!.deleteAllRecentHistory()
        viewModel!!.deleteAllRecentItems.observe(requireActivity()) { response ->
            when (response.status) {
                Status.LOADING -> showLoader()
                Status.ERROR -> {
                    hideLoader()
                    Toast.makeText(requireContext(), "Unable To Delete Items", Toast.LENGTH_SHORT).show()
                }
                Status.SUCCESS -> {
                    hideLoader()
                    Log.d("status", "data : " + response.data?.status)
                    binding?.progressBar4?.visibility = View.GONE
                    if (response.data?.status.equals("success") || response.data?.status.equals("true")
                    ) {
                        binding?.textRecent?.visibility = View.GONE
                        binding?.rvRecentSearch?.visibility = View.GONE
                        binding?.textClearRecent?.visibility = View.GONE
                        recentSearchAdapter.updateList(ArrayList<Any>())
                    }
                }
                else -> {}
            }
        }
    }

    // add trending search
    private fun addTrendingSearch(trendingSearchResponse: TrendingSearchResponse) {
        // A null or empty trending list hides the heading and row; otherwise both are shown.
        // filterNotNull drops null entries before they reach the adapter.
        if (trendingSearchResponse.listOfSearch == null || trendingSearchResponse.listOfSearch!!.size == 0) {
            binding?.textTrending?.visibility = View.GONE
            binding?.rvTrendingSearch?.visibility = View.GONE
        } else {
            binding?.textTrending?.visibility = View.VISIBLE
            binding?.rvTrendingSearch?.visibility = View.VISIBLE
        }
        if (trendingSearchResponse.listOfSearch != null) {
            if (trendingSearchResponse.listOfSearch!!.size > 0) {
                trendingSearchAdapter.updateList(trendingSearchResponse.listOfSearch!!.filterNotNull())
            }
        }
    }

    // add recent search
    private fun addRecentSearch(recentSearches: RecentSearches) {
        // Section visibility follows the list size. A null list is replaced with an empty one so
        // the adapter always receives a list.
        if (recentSearches.listOfSearch == null || recentSearches.listOfSearch!!.size == 0) {
            binding?.layoutRecentSearch?.visibility = View.GONE
        } else {
            binding?.layoutRecentSearch?.visibility = View.VISIBLE
        }
        recentSearchAdapter.updateList(
            if (recentSearches.listOfSearch != null) recentSearches.listOfSearch!! else ArrayList<RecentSearchItem>()
        )
    }

    private fun showNoMoreDataMsgInList() {
        adapter?.showNoMoreDataMsg()
    }

    /**
     * Leaves the screen alone while the suggestions panel is visible, so an empty result does not
     * cover it. Otherwise it swaps the result list and the no-internet layout for the empty state.
     */
    private fun showEmpty() {
        if (binding?.layoutSuggesstion?.visibility == View.VISIBLE) {
            return
        }
        binding?.searchRecycler?.visibility = View.GONE
        binding?.includeEmpty?.layoutEmpty?.visibility = View.VISIBLE
        binding?.includeNointernet?.visibility = View.GONE
    }

    /**
     * Page 1 replaces the list, unless every item is an empty collection, in which case the empty
     * state is shown. Later pages drop the footer loader and append. Ads are loaded after each
     * page when AppConstants.displayAd() is true.
     */
    private fun showQuizItems(list: List<QuizItem>) {
        val itemList = mutableListOf<Any?>()
        if (pageNo == 1) {
            adapter?.clear()
            itemList.addAll(list)
            // For example, a page of 3 items that are all collections with 0 videos counts as
            // empty and shows the empty state, not three blank cards.
            if (isEmptyCollection(list)) {
                showEmpty()
            } else {
                adapter?.addFeedItems(itemList)
            }
        } else {
            hideLoader()
            itemList.addAll(list)
            adapter?.addFeedItems(itemList)
        }
        if (AppConstants.displayAd()){
            adapter?.loadAds()
        }
    }

    /**
     * Counts items that are collections with totalCollectionvideos of 0 and returns true only when
     * that count equals the list size. Four items with two empty collections give 2 vs 4, so
     * false. An empty list gives 0 vs 0, so true.
     */
    fun isEmptyCollection(quizItems: List<QuizItem>): Boolean {
        var emptyCount = 0
        val size = quizItems.size
        for (model in quizItems) {
            if (model.quizType == "collection" && model.totalCollectionvideos == 0) {
                emptyCount++
            }
        }
        return size == emptyCount
    }

    /**
     * The footer loader belongs to the result adapter. The full-screen progress bars are separate
     * views.
     */
    private fun hideLoader() {
        adapter?.hideLoader()
    }

    private fun showLoader() {
        adapter?.showLoader()
    }

    private fun showRV() {
        binding?.searchRecycler?.visibility = View.VISIBLE
        binding?.includeEmpty?.layoutEmpty?.visibility = View.GONE
    }

    private fun runAdapter() {
        adapter?.notifyDataSetChanged()
    }

    private fun runFeedAdapter() {
        storiesAdapter = SearchFeedAdapter(storyItemsList, context)
        binding?.searchRecycler?.adapter = storiesAdapter
        storiesAdapter!!.notifyDataSetChanged()
    }

    /**
     * The no-internet overlay and the server error overlay below hide each other and the
     * suggestions and result views, so only one of them shows at a time.
     */
    private fun handleNoInternet() {
        binding?.progressBar4?.visibility = View.GONE
        binding?.layoutSuggesstion?.visibility = View.GONE
        binding?.searchRecycler?.visibility = View.GONE
        binding?.includeNointernet?.visibility = View.VISIBLE
        binding?.serverIssueId?.visibility = View.GONE
    }

    private fun showServerError() {
        binding?.progressBar4?.visibility = View.GONE
        binding?.layoutSuggesstion?.visibility = View.GONE
        binding?.searchRecycler?.visibility = View.GONE
        binding?.includeNointernet?.visibility = View.GONE
        binding?.serverIssueId?.visibility = View.VISIBLE
    }

    /**
     * The binding is cleared first, so later callbacks skip their view work. onDestroyAds only
     * needs the adapter, so it still works after that.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        onDestroyAds()
        hideSoftKeyboard()
    }

    fun hideSoftKeyboard() {
        // Only acts when some view in the activity has focus, and uses that view's window token to
        // close the keyboard.
        val currentFocus = activity?.currentFocus
        if (currentFocus != null) {
            val inputMethodManager = activity?.getSystemService(
                Activity.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus.windowToken, 0
            )
        }
    }

    // Extension function to show keyboard
    fun Context.showKeyboard(editText: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focusing the box first makes the forced keyboard type into the search field.
        editText.requestFocus()
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * When position is -3 or -2, the item's studio collection id and title open the collection
     * screen. Any other position opens the video screen with the quiz id and access key. Items
     * that are not QuizItem are ignored.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        if (item is QuizItem) {
            Utils.log("from quizTrendingFragment ONItemClickListener")
            if (position == -3 || position == -2) {
                val collection_id: String = item.getStudioCollectionId()
                launchCollectionsScreen(collection_id, item.getTitle())
            } else {
                val openVideo = Intent(context, CreateVideoActivity::class.java)
                openVideo.putExtra(QuizAdapter.VIDEO_QUIZ_KEY, item.getQuizId())
                openVideo.putExtra(QuizAdapter.ACCESS_KEY, item.getAccessKey())
                // Studio info is attached as a Parcelable extra only when present. The video
                // screen gets no studio_detail extra otherwise.
                if (item.getStudio_info() != null) {
                    openVideo.putExtra("studio_detail", item.getStudio_info() as Parcelable?)
                    Utils.log("before senidng: stud name:" + item.getStudio_info().name)
                } else {
                    Utils.log("before sending studio info is null")
                }
                startActivity(openVideo)
            }
        }
    }

    /**
     * Opens the create-user dialog on the child manager under the "create_user_fragment" tag.
     */
    override fun onClick() {
        showSigninFragment()
    }

    private fun showSigninFragment() {
        val createUserDialogFragment = CreateUserDialogFragment.newInstance()
        createUserDialogFragment.show(childFragmentManager, "create_user_fragment")
    }

    /**
     * The detail URL and default thumbnail come from the first dashboard tab loaded in onCreate.
     * The collection id and title come from the tapped item, and "trending" marks where it was
     * opened from.
     */
    private fun launchCollectionsScreen(collectionId: String, title: String) {
        val launchCollection = Intent(context, QuizCollectionFeed::class.java)
        Utils.log("before sending collection detail url:" + dashBoardResponse.collectionDetailUrl)
        launchCollection.putExtra("get_url", dashBoardResponse.collectionDetailUrl)
        launchCollection.putExtra("collectionId", collectionId)
        launchCollection.putExtra("key_open_from", "trending")
        launchCollection.putExtra("title", title)
        launchCollection.putExtra("get_default_thumbnail", dashBoardResponse.defaultThumbnailUrl)
        startActivity(launchCollection)
    }

    /**
     * Reads the tab row for the language, then its detail rows, and maps each detail row into a
     * DashboardItem in the order the DAO returns them. It needs a tab row to exist for the
     * language, because its id and count are read without a check.
     */
    private fun getDashBoardRespFromDb(currentLanguage: String): DashMainItem {
        val dashMainItem = DashMainItem()
        val dashTabEntities = AppDatabase.getsInstance(context).dashTabDao()
            .getDashTabByLan(currentLanguage)
        val tabCount = dashTabEntities.tabCount
        dashMainItem.tabCount = tabCount

        //get all tabs for above tab count with selected lang
        val dashTabDetEntity = AppDatabase.getsInstance(context).dashTabDetDao()
            .getDashTabDet(dashTabEntities.id)
        val dashboardItemList: MutableList<DashboardItem> = ArrayList()
        for (tabDetModel in dashTabDetEntity) {
            val dashboardItem = DashboardItem()
            dashboardItem.tabName = tabDetModel.tabName
            dashboardItem.tabNameEn = tabDetModel.tabNameEn
            dashboardItem.collectionsApiType = tabDetModel.colTabType
            dashboardItem.collectionsApiEndPoint = tabDetModel.colTabEndPoint
            dashboardItem.videosFeedEndPoint = tabDetModel.vidTableEndPoint
            dashboardItem.collectionDetailUrl = tabDetModel.collectionDetailUrl
            dashboardItem.defaultThumbnailUrl = tabDetModel.defaultThumbnailUrl
            dashboardItem.isShortsTab = tabDetModel.shorts
            dashboardItemList.add(dashboardItem)
        }
        dashMainItem.dashboard = dashboardItemList
        return dashMainItem
    }

    /**
     * Chips hold either a server RecentSearchItem or a guest String. The term is put into the box
     * with the cursor at its end, the views switch to results, and page 1 is searched. Because
     * getSearchFeed records the query, a logged-in tap also refreshes the server list.
     */
    override fun clickedRecentSearch(item: Any) {
        tagg = if (item is RecentSearchItem) {
            item.search_term
        } else {
            item as String
        }
        binding?.floatingSearchView?.setText(tagg)
        binding?.floatingSearchView?.setSelection(tagg!!.length)
        binding?.progressBar3?.visibility = View.GONE
        binding?.clearIv?.visibility = View.VISIBLE
        binding?.searchBackIv?.visibility = View.VISIBLE
        binding?.layoutSuggesstion?.visibility = View.GONE
        hideSoftKeyboard()
        pageNo = 1
        endlessRecyclerViewScrollListener.resetState()
        getSearchFeed()
    }

    /**
     * Server items are deleted by id, and the list is fetched again on success. Guest strings are
     * removed from the Room row, saved and redrawn, with the section hidden once the list is
     * empty.
     */
    override fun deleteRecentSearch(item: Any, selectedPosition: Int) {
        if (item is RecentSearchItem) {
            Log.d(
                "status", " item id : " + item.user_search_id + " , name : " +
                        item.search_term
            )
            deleteItemById(item.user_search_id)
        } else {
            // Removes the first equal string. getSearchFeed never stores duplicates, so that is
            // the only one.
            userHistory?.listOfSearchHistory?.remove(item as String)
            userHistoryDao.updateUserHistory(userHistory!!)
            recentSearchAdapter.updateList(userHistory?.listOfSearchHistory!!)
            if (userHistory?.listOfSearchHistory == null || userHistory?.listOfSearchHistory
                    ?.size == 0
            ) {
                binding?.layoutRecentSearch?.visibility = View.GONE
            } else {
                binding?.layoutRecentSearch?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * destroying the Ads
     */
    fun onDestroyAds() {
        // Walks the adapter's ad holders and destroys the native ad of each of the three known
        // holder types when it exists. Holders of any other type are left alone.
        Log.e("destroying the ads", "started")
        if (adapter?.returnAllAds() != null) {
            val fAds = adapter?.returnAllAds()!!
            for (adHolder in fAds) {
                if (adHolder is QuizAdapter.FanNativeAdViewHolder) {
                    val hold = adHolder
                    if (hold.nativeAd != null) {
                        hold.nativeAd.destroy()
                        Log.e("destroying the facebook ads", "started")
                    }
                } else if (adHolder is QuizAdapter.GoogleNativeAdViewPlaceHolder) {
                    val holder = adHolder
                    if (holder.nativeAd != null) {
                        Log.e("destroying the google or admobs ads", "started")
                        holder.nativeAd.destroy()
                    }
                } else if (adHolder is QuizAdapter.AppNextNativeAdViewHolder) {
                    val holder = adHolder
                    if (holder.nativeAd != null) {
                        Log.e("destroying the google or appnext ads", "started")
                        holder.nativeAd.destroy()
                    }
                }
            }
        }
    }

    private fun subscribeToUserSearchHistory() {}
}
