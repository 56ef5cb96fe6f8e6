/*
 * Runs the in-app search screen: it first shows trending collections, trending searches and recent
 * searches, and when the user submits a query by typing, voice, a suggestion or a recent entry, it
 * shows result tabs built from remote config. Three view-model requests feed the start view
 * through LiveData observers, and the shared NoServerIssue list counts which of them have failed
 * before the no-results layout is shown. Recent searches come from the server for logged-in users,
 * or from the single UserHistory row in the local database for guests. The level field tracks
 * whether results are on screen, and back presses and the text watcher use it to move between the
 * two views.
 */
package app.com.brochill.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.UserHistoryDao
import app.com.brochill.database.model.dashTabsMain.DashMainItem
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.database.model.userhistory.UserHistory
import app.com.brochill.databinding.ActivitySearchBinding
import app.com.brochill.di.Injector
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.Resource
import app.com.brochill.helpers.SearchActivityCenterlizeClass
import app.com.brochill.network.model.ErrorItem
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.search.RecentSearchItem
import app.com.brochill.network.model.search.RecentSearches
import app.com.brochill.network.model.search.SearchModel
import app.com.brochill.network.model.search.SearchRemConfigResponse
import app.com.brochill.network.model.search.TrendingCollectionResponse
import app.com.brochill.network.model.search.TrendingSearchResponse
import app.com.brochill.ui.adapter.QuizAdapter
import app.com.brochill.ui.adapter.QuizCollectionAdapter
import app.com.brochill.ui.adapter.SearchFeedAdapter
import app.com.brochill.ui.adapter.SuggestionAdapter
import app.com.brochill.ui.adapter.TrendingSearchAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.VoiceRecognizerDialogFragment
import app.com.brochill.ui.dialogFragments.VoiceRecognizerInterface
import app.com.brochill.ui.fragments.createvideo.ad.AdsRepo
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.search.RecentClickListener
import app.com.brochill.ui.fragments.search.RecentSearchAdapter
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.KtEndlessRecyclerViewScrollListener
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.QuizSearchAutoCompleteView
import app.com.brochill.viewmodel.viewmodel.SearchViewModel

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.analytics.Tracker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

import java.util.LinkedList
import java.util.Locale

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Besides being the screen, the activity is the callback target for its adapters (recent and
 * trending clicks, quiz clicks, suggestion picks), for the permission library and for the embedded
 * feed fragment, so most overrides below are entry points called from those components.
 */
class SearchActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks, RecyclerviewClickListener,
    QuizAdapter.ItemClick, RecentClickListener,
    CentralizedFeedFragment.CentralizedFeedInterface, SuggestionAdapter.OnItemSelectListener {
    /**
     * Set just before voice text is written into the search box, so the text watcher skips the
     * suggestion popup for that one change and then clears the flag.
     */
    var byVoice: Boolean = false
    /**
     * 0 while the start view (trending and recents) is showing, 1 after getSearchFeed has put
     * results on screen; touch and back handling branch on it.
     */
    private var level = 0
    lateinit var trendingSearchAdapter: TrendingSearchAdapter
    lateinit var recentSearchAdapter: RecentSearchAdapter
    lateinit var quizCollectionAdapter: QuizCollectionAdapter
    private lateinit var viewModel: SearchViewModel
    /**
     * Lazy so the binding is inflated on first use, which happens in onCreate at setContentView;
     * any earlier access would inflate it then.
     */
    private val binding: ActivitySearchBinding by lazy {
        ActivitySearchBinding.inflate(layoutInflater)
    }
    /**
     * First dashboard tab read from the database in onCreate; it must be set before bindViews,
     * which passes it to QuizCollectionAdapter, and it supplies the URLs used by
     * launchCollectionsScreen.
     */
    private lateinit var dashBoardResponse: DashboardItem
    private lateinit var userHistoryDao: UserHistoryDao
    /**
     * Local recent-search record used only for guests; it is null until a row exists, and
     * getSearchFeed creates one with id 1 on the first search.
     */
    var userHistory: UserHistory? = null
    /**
     * Only read by the error branches of the three fetch observers, which react only when it
     * equals 1; the voice path sets it back to 1.
     */
    private var pageNo = 1

    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    var suggestionAdapter: SuggestionAdapter? = null
    private var endlessRecyclerViewScrollListener: KtEndlessRecyclerViewScrollListener? =
        null
    private var storiesAdapter: SearchFeedAdapter? = null
    private var layout_recent_search: ConstraintLayout? = null
    /**
     * Kept so setupViewPager can detach the previous mediator before attaching a new one for the
     * next query.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Kept so setupViewPager can remove the previous listener; without that, each search would add
     * another listener to the same tab layout.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Guards fetchRecentSearch so the recent-search LiveData gets one observer no matter how many
     * times the request is re-sent.
     */
    private var recentSearchObserved = false

    /**
     * Looks up the ad configuration entry whose place is the search activity page and asks AdsRepo
     * to preload each of its placements; if the config data is null nothing is loaded, and any
     * exception is only logged.
     */
    fun preloadAds(){
        try {
            AppController.getInstance().adScreenData()?.data?.let {
                val adScreen = it.find { cData ->
                    cData.place == CentralizedAd.Pages.SEARCH_ACTIVITY
                }
                // Touching adsRepo here creates the lazy AdsRepo on the first call, so its
                // declaration at the bottom of the class is not a problem for ordering.
                adScreen?.placements?.forEach { position->
                    adsRepo.loadAd.preloadAds(position)
                }
            }
        }catch (ex: Exception){
            Utils.vlogException("exception in preload ads splash screen")
        }
    }
    /**
     * Builds the screen in a fixed order: content view, ads, shimmer style, view model, dashboard
     * data, error texts, adapters, local history, the first data requests, then the search box
     * listeners and analytics.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        preloadAds()
        // The newer shimmer is used only when the saved layout asks for curved rectangles and not
        // circles; a null layout or any other combination falls back to the original shimmer.
        val layout=AppPreferences.getInstance().getCollectionLayout()
        if(layout!=null&&layout.curved_rectangle_layout&&!layout.circle_layout){
            binding.collectionShimmerNew.visibility=View.VISIBLE
            binding.collectionShimmer.visibility=View.GONE
        }else{
            binding.collectionShimmerNew.visibility=View.GONE
            binding.collectionShimmer.visibility=View.VISIBLE
        }

        Log.e("SearchActivity","this file is calling")
        val factory =
            Injector.searchViewFactory()
        // The view model comes from ViewModelProvider with the factory from Injector, so it is
        // shared across configuration changes of this activity.
        viewModel = ViewModelProvider(this, factory).get(SearchViewModel::class.java)

        // Only logs each remote-config search model (title, type, endpoint, enable flag); nothing
        // here changes what the screen shows.
        val searchModelFromRc = Utils.getSearchModelFromRc()
        if (searchModelFromRc.listOfSearchModel != null && searchModelFromRc.listOfSearchModel!!.isNotEmpty()
        ) {
            for (item: SearchModel in searchModelFromRc.listOfSearchModel!!) {
                Utils.log(
                    "title: " + item.title + ", type: " + item.type +
                            " endpoint: " + item.endpoint + " enable: " + item.enable,
                )
            }
        }
        // errorItem ends up as the last entry whose language matches, because neither loop stops
        // at the first match; with English-only mode on, only entries labelled English (any case)
        // count, otherwise the entry matching the saved languageName.
        val errorRc = Utils.getErrorRc()
        val isEnglishOnly = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
        val langName = AppPreferences.getInstance()
            .getString("languageName").lowercase(Locale.getDefault())
        // Takes element 0 of the dashboard list, so the database must hold at least one tab detail
        // row for the lowercased language, or this line throws.
        dashBoardResponse =
            getDashBoardRespFromDb(langName).dashboard[0]
        if (isEnglishOnly) {
            errorRc.error?.forEach { e ->
                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    if (e.lang.equals("English", ignoreCase = true)) {
                        errorItem = e.erroritem
                    }
                }
            }
        } else {
            errorRc.error?.forEach { e ->
                if (e.lang.equals(
                        AppPreferences.getInstance()
                            .getString("languageName"), true
                    )
                ) {
                    errorItem = e.erroritem
                }
            }
        }

        // bindViews must run before any fetch or history update, since those write into the
        // adapters it creates.
        bindViews()

        // userHistory is loaded before getSearchFragmentAllData because the guest branch there
        // reads it to fill the recent list.
        userHistoryDao = AppDatabase.getsInstance(this).userHistoryDao()
        userHistory = userHistoryDao.userHistory

        subscribeToUserSearchHistory()
        val layoutManagerSuggestion = LinearLayoutManager(this)
        layoutManagerSuggestion.orientation = LinearLayoutManager.VERTICAL
        // Sends the trending collections, trending searches and (for logged-in users) recent
        // searches requests, or shows the no-internet layout when offline.
        getSearchFragmentAllData()

        // The retry button sets isCheck first so that, if the device is still offline,
        // getSearchFragmentAllData also shows a toast instead of silently keeping the no-internet
        // layout.
        binding.root.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt)?.setOnClickListener {
            isCheck = true
            getSearchFragmentAllData()

        }
        // Clicking and focusing the box on launch makes the search field the active input as soon
        // as the screen opens.
        binding.floatingSearchView.performClick()

        binding.floatingSearchView.requestFocus()
        // Returning false lets the view handle the touch as normal after this code reopens the
        // suggestion panel (only while results are showing) and the dropdown.
        binding.floatingSearchView.setOnTouchListener { _, _ ->
            if (level == 1) {
                showSearchSuggestion()
            }

            binding.floatingSearchView.isCursorVisible = true
            binding.floatingSearchView.showDropDown()
            return@setOnTouchListener false
        }
        binding.floatingSearchView.setDropDownBackgroundResource(R.color.light_gray)
        // The microphone button uses a plain permission check; when RECORD_AUDIO is missing it
        // goes through checkPermissions, which asks for it via EasyPermissions.
        binding.voiceSearchIv.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                checkPermissions()
            } else {
                openVoiceSearch()
            }
        }
        // The autocomplete view reports both its state and the chosen query through this one
        // callback: the strings loading, empty, no_result_found and success switch progress, clear
        // button and header visibility, and any other non-empty value is taken as the query.
        binding.floatingSearchView.setTagListener(
            object : QuizSearchAutoCompleteView.OnTagSetListener {
                override fun onTagChange(query: String) {
                    Utils.log("query in searcch activity:" + query)
                    if (!query.isNullOrEmpty()) {
                        when (query) {
                            "loading" -> {
                                binding.progressBar3.visibility = View.VISIBLE
                                binding.clearIv.visibility = View.GONE
                                binding.searchBackIv.visibility = View.VISIBLE
                                binding.noResultsLayout.visibility = View.GONE
                                binding.suggestionHeader.visibility = View.VISIBLE
                            }
                            "empty" -> {
                                binding.progressBar3.visibility = View.GONE
                                binding.clearIv.visibility = View.GONE
                                binding.noResultsLayout.visibility = View.GONE
                                binding.suggestionHeader.visibility = View.VISIBLE
                            }
                            "no_result_found" -> {
                                binding.progressBar3.visibility = View.GONE
                                binding.clearIv.visibility = View.VISIBLE
                                binding.searchBackIv.visibility = View.VISIBLE
                                binding.noResultsLayout.visibility = View.GONE
                                binding.suggestionHeader.visibility = View.GONE
                            }
                            "success" -> {
                                binding.progressBar3.visibility = View.GONE
                                binding.clearIv.visibility = View.VISIBLE
                                binding.searchBackIv.visibility = View.VISIBLE
                                binding.noResultsLayout.visibility = View.GONE
                                binding.suggestionHeader.visibility = View.VISIBLE
                            }
                            else -> {
                                // Any value that is not one of the state words is the submitted
                                // query: the start view and suggestions are hidden, the keyboard
                                // closes and getSearchFeed stores the query and opens the result
                                // tabs.
                                binding.progressBar3.visibility = View.GONE
                                binding.clearIv.visibility = View.VISIBLE
                                binding.searchBackIv.visibility = View.VISIBLE
                                binding.noResultsLayout.visibility = View.GONE
                                binding.layoutSuggesstion.visibility = View.GONE
                                hideSearchSuggestion()
                                hideSoftKeyboard()
                                getSearchFeed(query)
                            }
                        }
                    } else {
                        // An empty or null value from the autocomplete view is treated as an empty
                        // submit and only gives a toast.
                        hideSearchSuggestion()
                        hideSoftKeyboard()
                        Toast.makeText(
                            this@SearchActivity,
                            "Enter some value in search",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })

        // Clearing the text also fires the text watcher below with an empty value, which brings
        // back the recents view and the microphone button.
        binding.clearIv.setOnClickListener {
            binding.floatingSearchView.text?.clear()
        }
        binding.floatingSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Empty text returns to the start view via showRecents and removes the right padding;
            // any text hides the microphone and adds right padding so the row leaves room for the
            // clear button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    showRecents()
                    binding.voiceSearchIv.visibility = View.VISIBLE
                    binding.constraintLayout12.setPadding(0, 0, 0, 0)
                } else {
                    // Voice input sets byVoice before writing the text, so this branch skips the
                    // suggestion popup once and resets the flag for later typing.
                    if (!byVoice) {
                        showSearchSuggestion()
                    } else {
                        byVoice = false
                    }
                    binding.voiceSearchIv.visibility = View.GONE
                    val paddingRight = resources.getDimensionPixelSize(R.dimen._10sdp)
                    binding.constraintLayout12.setPadding(0, 0, paddingRight, 0)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Clears all recent searches, on the server for logged-in users or in the local history
        // for guests.
        binding.textClearRecent.setOnClickListener {
            clearAllRecentHistory()

        }

        binding.searchBackIv.setOnClickListener {
            onBackPressed()
        }
        // The screen view is logged once per onCreate with the class name and the search label.
        mTracker = AppController.getDefaultTracker()
        AnalyticsHelper().logScreenView(mTracker, javaClass.simpleName, "search")
    }

    private var mTracker: Tracker? = null
    var errorItem: ErrorItem? = null

    /**
     * Resets to the start view: level 0, byVoice cleared, results hidden and the trending and
     * recent sections shown, unless the device is offline or all three start requests have already
     * failed.
     */
    private fun showRecents() {
        level = 0
        byVoice = false
        if (NetworkConnectionHelper().connectionStatus(this)) {
            // A non-empty NoServerIssue list means at least one of the three start requests has
            // not reported a server error; when it is empty, showServerIssue(-1) takes its else
            // branch and shows the no-results layout.
            if (NoServerIssue.isNotEmpty()) {
                binding.searchSuggestion.visibility = View.GONE
                binding.floatingSearchView.isCursorVisible = true

                // The clear button is shown only when the box still holds text.
                if (binding.floatingSearchView.text.isNotEmpty()) {
                    binding.clearIv.visibility = View.VISIBLE
                } else {
                    binding.clearIv.visibility = View.GONE
                }
                binding.searchResultsLayout.visibility = View.GONE
                binding.layoutSuggesstion.visibility = View.VISIBLE
                binding.includeEmpty.layoutEmpty.visibility = View.GONE
                showSuggestions()
            } else {
                showServerIssue(-1)
            }

        } else {
            handleNoInternet()
        }
    }

    /**
     * Becomes true once the user taps retry; after that, an offline result also shows a toast.
     */
    private var isCheck = false
    /**
     * Holds one id per start request (1 collections, 2 trending searches, 3 recent searches);
     * showServerIssue removes the id of each request that fails with a non-timeout error.
     */
    var NoServerIssue: MutableList<Int> = mutableListOf(1, 2, 3)
    /**
     * Loads the start view: when online it resets the failure list and sends the requests; guests
     * get their recent list from local history, and an absent history gives an empty list.
     */
    private fun getSearchFragmentAllData() {
        if (Utils.isInternetAvailable(this)) {
            binding.progressBar4.visibility = View.VISIBLE
            // Resetting the list here means a retry starts with all three ids again, so failures
            // from an earlier attempt do not carry over.
            NoServerIssue = mutableListOf(1, 2, 3)
            fetchTrendingCollections()
            fetchTrendingSearch()
            if (AuthUtils().isUserLogin()) {
                fetchRecentSearch()
            } else if (userHistory != null) {
                // Guest path: assumes the stored record has a non-null list, since it is passed on
                // with !!; the section is shown even when that list is empty.
                binding.textClearRecent.visibility = View.VISIBLE
                recentSearchAdapter.updateList(userHistory?.listOfSearchHistory!!)
                binding.layoutRecentSearch.visibility = View.VISIBLE
            } else {
                recentSearchAdapter.updateList(arrayListOf())
            }
            binding.layoutSuggesstion.visibility = View.VISIBLE
            binding.includeNointernet.visibility = View.GONE
        } else {
            handleNoInternet()
            if (isCheck) {
                Toast.makeText(this, "Internet not available", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Logged-in users clear through the server and the UI is updated when that call succeeds;
     * guests replace their list with an empty LinkedList, save it and hide the section right away,
     * which needs userHistory to be non-null.
     */
    private fun clearAllRecentHistory() {
        if (AuthUtils().isUserLogin()) {
            deleteAllRecent()
        } else {
            userHistory?.listOfSearchHistory = LinkedList()
            userHistoryDao.updateUserHistory(userHistory!!)
            recentSearchAdapter.updateList(userHistory?.listOfSearchHistory!!)
            binding.layoutRecentSearch.visibility = View.GONE
        }
    }

    /**
     * Refreshes the recent section when returning to the start view: a server request for
     * logged-in users, or the local list for guests, where the section is shown only if the list
     * has at least one entry.
     */
    private fun showSuggestions() {
        if (AuthUtils().isUserLogin()) {
            fetchRecentSearch()
        } else {
            if (userHistory != null) {
                recentSearchAdapter.updateList(userHistory?.listOfSearchHistory!!)
                if (userHistory?.listOfSearchHistory?.size!! > 0) {
                    binding.layoutRecentSearch.visibility = View.VISIBLE
                } else {
                    binding.layoutRecentSearch.visibility = View.GONE
                }
            } else {
                binding.layoutRecentSearch.visibility = View.GONE
                recentSearchAdapter.updateList(arrayListOf())
            }
        }
    }

    /**
     * Sets the section title from the response and replaces the collections adapter with a new one
     * holding the received list; the source label passed to it is Search.
     */
    private fun addTrendingCollections(trendingCollectionResponse: TrendingCollectionResponse) {
        binding.textSugg.text = trendingCollectionResponse.title
        quizCollectionAdapter = QuizCollectionAdapter(
            this,
            trendingCollectionResponse.listOfTrendingCollections,
            "Search",
            dashBoardResponse
        )
        binding.rvSuggestion.adapter = quizCollectionAdapter
    }

    /**
     * Closes the keyboard before finishing so it does not stay on the screen that comes next.
     */
    fun closeFragment() {
        hideSoftKeyboard()
        finish()
    }

    /**
     * Opens the voice dialog; spoken text is written into the box and searched right away, and a
     * dismissed dialog clears byVoice so later typing shows suggestions again.
     */
    private fun openVoiceSearch() {
        VoiceRecognizerDialogFragment.newInstance(object : VoiceRecognizerInterface {
            override fun spokenText(spokenText: String) {
                Utils.log("stt: " + spokenText)
                hideSoftKeyboard()
                // byVoice must be set before setText, because setText runs the text watcher at
                // once and that is where the flag is read and cleared.
                byVoice = true
                binding.floatingSearchView.setText(spokenText.toString())
                pageNo = 1
                // Only a non-null result from Utils.NOE is searched; a null result shows a toast
                // and leaves the text that was just written.
                val spken = Utils.NOE(spokenText)
                if (spken != null) {
                    getSearchFeed(spken)
                } else {
                    Toast.makeText(
                        this@SearchActivity,
                        "Spoken text is Empty, Try again",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun dismissThis() {
                byVoice = false
            }
        }).show(this.supportFragmentManager, null)
    }

    /**
     * Opens voice search when RECORD_AUDIO is already granted; otherwise EasyPermissions asks for
     * it with the rationale text and request code 103, and the answer comes back through
     * onPermissionsGranted or onPermissionsDenied.
     */
    private fun checkPermissions() {
        val perms = arrayOf(Manifest.permission.RECORD_AUDIO)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            openVoiceSearch()
        } else {
            AppPreferences.getInstance().getString("storage_perm_message")
            EasyPermissions.requestPermissions(
                this,
                "Permission to record voice is required to do voice search. Please go to settings and allow Microphone permission.",
                103, *perms
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the system result to EasyPermissions, which turns it into the granted or denied
        // callbacks on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * The only permission this screen requests is the microphone, so any grant goes straight to
     * voice search without checking requestCode.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        openVoiceSearch()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        // When the user has permanently refused, the system dialog can no longer be shown, so the
        // app settings dialog is opened instead; a plain refusal does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Handles only request code 101 with RESULT_OK and only logs the first recognized phrase; the
     * dialog-based voice flow above does not go through this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                val spokenResult =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (spokenResult != null) {
                    Utils.log("voice search result: " + spokenResult[0])
                } else {
                    Utils.log("voice seracch result empty")
                }
            } else {
                Utils.log("data is null ")
            }
        }
    }

    /**
     * Creates the adapters with empty lists and attaches them; later responses fill them through
     * updateList or by replacing the adapter.
     */
    private fun bindViews() {
        binding.progressBar3.visibility = View.GONE // hide pb
        Log.e("SearchActivity", "this file is calling bindview")
        quizCollectionAdapter =
            QuizCollectionAdapter(
                this,
                arrayListOf(),
                "Search",
                dashBoardResponse
            )
        binding.rvSuggestion.adapter = quizCollectionAdapter
        // The activity is passed twice, as context and as RecentClickListener, so taps and deletes
        // come back to clickedRecentSearch and deleteRecentSearch.
        recentSearchAdapter = RecentSearchAdapter(this, this, arrayListOf())

        binding.rvRecentSearch.setHasFixedSize(false)
        // Flexbox with row direction and wrapping lays the recent terms out like chips that flow
        // onto new lines, starting from the left.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvRecentSearch.layoutManager = layoutManager
        binding.rvRecentSearch.adapter = recentSearchAdapter

        // The activity is passed as the click listener as well, so tapping a trending term also
        // comes back to clickedRecentSearch.
        trendingSearchAdapter = TrendingSearchAdapter(this, this, arrayListOf())
        binding.rvTrendingSearch.setHasFixedSize(true)
        binding.rvTrendingSearch.adapter = trendingSearchAdapter

        // After every layout pass the recent section's visibility is matched to the adapter's item
        // count, so a list that becomes empty or non-empty hides or shows its header even when the
        // code that changed it did not.
        binding.rvRecentSearch.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            Log.d("status", " size : " + recentSearchAdapter.itemCount)
            if (recentSearchAdapter.itemCount > 0) {
                if (binding.layoutRecentSearch.visibility == View.GONE) {
                    binding.layoutRecentSearch.visibility = View.VISIBLE
                }
            } else if (binding.layoutRecentSearch.visibility == View.VISIBLE) {
                binding.layoutRecentSearch.visibility = View.GONE
            }
        }
        // One SuggestionAdapter serves both the autocomplete dropdown and the suggestion list, so
        // both show the same entries and both report picks to OnSuggestionSelectListener.
        suggestionAdapter = SuggestionAdapter(this, this)
        binding.floatingSearchView.setAdapterForNow(suggestionAdapter!!, this)
        binding.suggestionList.adapter = suggestionAdapter

    }

    /*
    * Hide search suggestion
    * */
    fun hideSearchSuggestion() {
        binding.searchSuggestion.visibility = View.GONE
    }

    /**
     * Used from the touch listener (only while results are showing) and from the text watcher when
     * typed text is not from voice.
     */
    fun showSearchSuggestion() {
        binding.searchSuggestion.visibility = View.VISIBLE

    }

    /*
    * Set up viewpager for search feeds
    * */
    private fun setupViewPager(searchText: String) {
        // The tab set comes from a remote-config JSON; the entry whose language matches the saved
        // languageName, compared in lower case, is used, and the method needs such an entry to
        // exist because the result is read with !!.
        val rcJson = RemoteConfigSingleton.firebaseRemoteConfig.getString("search_tabs_config_android")
        Log.e("config", rcJson)
        val selectedLanguage = AppPreferences.getInstance().getString("languageName").lowercase(Locale.ROOT)
        val localData = Gson().fromJson(rcJson, SearchRemConfigResponse::class.java).searchResultsData.find {
            it.language.lowercase(Locale.ROOT) == selectedLanguage
        }
        val page = localData!!.searchTabs

        // The old mediator is detached before the new adapter is set so its tabs are not kept in
        // sync with a pager that is being replaced.
        tabLayoutMediator?.detach()
        val pagerAdapter = SearchPagerAdapter(this, page, searchText)
        binding.searchResultsViewPager.adapter = pagerAdapter
        binding.searchResultsLayout.visibility = View.VISIBLE
        // Keeps one page on each side of the current tab alive, so moving to a neighbouring tab
        // does not rebuild it.
        binding.searchResultsViewPager.offscreenPageLimit = 1

        // For each position the mediator creates a tab with the custom layout and writes the name:
        // titleEn in English-only mode (in both branches of the locale check), otherwise title.
        tabLayoutMediator = TabLayoutMediator(
            binding.searchResultsTabLayout,
            binding.searchResultsViewPager
        ) { tab, position ->
            Log.e("page[pos].title", page[position].title)
            tab.setCustomView(R.layout.item_search_tab)
            val tabName = tab.customView?.findViewById<TextView>(R.id.tabName)
            val tabIndicator = tab.customView?.findViewById<CardView>(R.id.tabIndicator)
            if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                if (AppPreferences.getInstance().getString("locale").equals(
                        "en",
                        true
                    )
                ) {
                    tabName?.text = page[position].titleEn
                } else {
                    tabName?.text = page[position].titleEn
                }
            } else {
                tabName?.text = page[position].title
            }
            // The selection listener is added only after attach, so it does not style the first
            // tab; the selected style (indicator, 15sp, medium font) is applied to position 0 here
            // instead.
            if (position == 0) {
                tabIndicator?.visibility = View.VISIBLE
                resources.getDimensionPixelSize(R.dimen._14ssp)
                tabName?.textSize = 15f
                tabName?.setTextColor(Color.parseColor("#3A3A3A"))
                tabName?.typeface = ResourcesCompat.getFont(this, R.font.poppins_medium)
            }
        }.also { it.attach() }
        // More than four tabs switch to scrollable mode: five tabs scroll, four or fewer share the
        // fixed width.
        if (page.size > 4) {
            binding.searchResultsTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            binding.searchResultsTabLayout.tabMode = TabLayout.MODE_FIXED
        }
        // Removing the previous listener before adding the new one keeps exactly one listener when
        // several searches are made in a row.
        tabSelectedListener?.let { binding.searchResultsTabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabName = tab?.customView?.findViewById<TextView>(R.id.tabName)
                val tabIndicator = tab?.customView?.findViewById<CardView>(R.id.tabIndicator)
                tabIndicator?.visibility = View.VISIBLE
                resources.getDimensionPixelSize(R.dimen._14ssp)
                tabName?.textSize = 15f
                tabName?.setTextColor(Color.parseColor("#3A3A3A"))
                tabName?.typeface = ResourcesCompat.getFont(this@SearchActivity, R.font.poppins_medium)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabName = tab?.customView?.findViewById<TextView>(R.id.tabName)
                val tabIndicator = tab?.customView?.findViewById<CardView>(R.id.tabIndicator)
                tabIndicator?.visibility = View.GONE
                resources.getDimensionPixelSize(R.dimen._12ssp)
                tabName?.textSize = 14f
                tabName?.setTextColor(Color.parseColor("#606060"))
                tabName?.typeface =
                    ResourcesCompat.getFont(this@SearchActivity, R.font.poppins_400)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
        // Selected tabs show the indicator, 15sp and the medium font; unselected tabs hide it and
        // use 14sp and the regular font.
        binding.searchResultsTabLayout.addOnTabSelectedListener(tabSelectedListener!!)
    }

    /*
     * Store the query in recent searches and show the result tabs
     */
    private fun getSearchFeed(searchQuery: String) {
        // Switches to the results state that onBackPressed and the touch listener check, then
        // records the query and builds the result tabs.
        level = 1
        binding.layoutSuggesstion.visibility = View.GONE
        var isDone = false
        // Logged-in users only re-request their recent list from the server; guests update the
        // local record themselves below.
        if (AuthUtils().isUserLogin()) {
            fetchRecentSearch()
        } else {
            // The record is read again from the database here so the query is added to the latest
            // saved list rather than to the copy loaded in onCreate.
            userHistory = userHistoryDao.userHistory
            if (userHistory != null && userHistory?.listOfSearchHistory != null) {
                // A query already in the list is not added again: with history cats and dogs,
                // searching dogs changes nothing, while searching birds appends it, saves the
                // record and refreshes the adapter.
                isDone = userHistory?.listOfSearchHistory?.contains(searchQuery) != true
                if (isDone) {
                    userHistory?.listOfSearchHistory?.add(searchQuery)
                    val list = userHistory?.listOfSearchHistory
                    if (list != null) {
                        userHistoryDao.updateUserHistory(userHistory!!)
                        recentSearchAdapter.updateList(list)
                    }
                }
            } else {
                // No history yet: a new record with id 1 is created holding only this query, kept
                // in userHistory and inserted into the database.
                val history = UserHistory()
                history.id = 1
                history.title = "Recent Search"
                val list = LinkedList<String>()
                list.add(searchQuery)
                history.listOfSearchHistory = list
                userHistory = history
                recentSearchAdapter.updateList(list)
                userHistoryDao.addUserHistory(history)
            }
        }

        binding.noResultsLayout.visibility = View.GONE
        binding.includeNointernet.visibility = View.GONE
        // The result tabs are rebuilt for each query even if one was just searched.
        setupViewPager(searchQuery)

    }

    var loadMore: Boolean = true
    var isLoading: Boolean = true
    /**
     * Sends the trending collections request and adds an observer that shows the response, hides
     * the section for an empty or missing list and, on error, shows the no-internet layout for a
     * timeout or records failure id 1 otherwise.
     */
    private fun fetchTrendingCollections() {
        binding.progressBar4.visibility = View.VISIBLE
        viewModel.getTrendingCollections()
        // The observer is added each time this method runs, as does the retry button.
        viewModel.suggestionObservable.observe(this) { response ->
            when (response.status) {
                Resource.Status.LOADING -> {
                    Utils.log("loading-- trending collection request.")
                }
                Resource.Status.SUCCESS -> {
                    Utils.log("SUCCESS-- trending collection request.")
                    binding.progressBar4.visibility = View.GONE

                    binding.rvSuggestion.visibility = View.VISIBLE
                    // A response whose list is null hides both the title and the section; a list
                    // with no entries hides only the section.
                    val data = response.data as TrendingCollectionResponse?


                    if (data?.listOfTrendingCollections != null) {
                        if (data.listOfTrendingCollections?.size!! > 0) {
                            addTrendingCollections(response.data as TrendingCollectionResponse)
                        } else {
                            Utils.log("trending collection size is 0")
                            binding.layoutTrending.visibility = View.GONE
                        }
                    } else {
                        binding.textSugg.visibility = View.GONE
                        binding.layoutTrending.visibility = View.GONE

                    }

                }
                Resource.Status.ERROR -> {
                    // Errors change the layout only when pageNo is 1; the message timeout is
                    // treated like having no connection, and any other error removes id 1 from
                    // NoServerIssue.
                    if (pageNo <= 1) {
                        if (pageNo == 1) {
                            if (response.message.equals("timeout")) {
                                handleNoInternet()
                            } else {
                                showServerIssue(1)
                            }
                        }
                    }
                    binding.progressBar4.visibility = View.GONE
                    binding.layoutRecentSearch.visibility = View.GONE
                    Utils.log("ERROR-- trending collection request. " + response.message)
                }
            }
        }
    }

    /**
     * Each start request reports its id here when it fails; while the list still has ids, the id
     * is removed; only a call made after the list is already empty shows the no-results layout, as
     * showRecents does with -1 once all three have failed.
     */
    private fun showServerIssue(i: Int) {
        if (NoServerIssue.isNotEmpty()) {
            NoServerIssue.remove(i)
        } else {
            binding.noResultsLayout.visibility = View.VISIBLE
            binding.includeNointernet.visibility = View.GONE
        }
    }

    /**
     * Same flow as the collections fetch for trending search terms: success fills the trending
     * list, and an error hides that section and records failure id 2 unless it is a timeout.
     */
    private fun fetchTrendingSearch() {
        viewModel.getTrendingSearches()
        viewModel.trendingSearcchObservable.observe(this) { response ->
            when (response.status) {
                Resource.Status.LOADING ->
                    Utils.log("loading-- fetchTrendingSearch request.")
                Resource.Status.SUCCESS -> {
                    Utils.log("SUCCESS-- fetchTrendingSearch request.")
                    binding.progressBar4.visibility = View.GONE
                    addTrendingSearch(response.data as TrendingSearchResponse)
                }
                Resource.Status.ERROR -> {
                    if (pageNo <= 1) {
                        if (pageNo == 1) {
                            if (response.message.equals("timeout")) {
                                handleNoInternet()
                            } else {
                                showServerIssue(2)
                            }
                        }
                    }
                    binding.progressBar4.visibility = View.GONE
                    binding.treandingSearch.visibility = View.GONE
                    Utils.log("ERROR-- fetchTrendingSearch request. " + response.message)
                }
            }
        }
    }

    /**
     * The request is sent on every call, but the observer is added only on the first call, so
     * repeat calls (after a search, a single delete or returning to the start view) update through
     * that single observer.
     */
    private fun fetchRecentSearch() {
        viewModel.getRecentSearches()
        if (recentSearchObserved) return
        recentSearchObserved = true
        viewModel.recentSerchResults.observe(this) { response ->
            Log.d("status", " recent data : " + response.status)
            when (response.status) {
                Resource.Status.LOADING -> {
                    Utils.log("loading-- fetchTrendingSearch request.")
                }
                Resource.Status.SUCCESS -> {
                    Utils.log("SUCCESS-- fetchTrendingSearch request.")
                    binding.progressBar4.visibility = View.GONE
                    // Only a response with a non-null listOfSearch reaches addRecentSearch; a null
                    // list leaves the section as it was.
                    if (response.data?.listOfSearch != null) {
                        Log.d("status", " recent data size : " + response.data?.listOfSearch?.size)
                        if (response.data != null) {
                            addRecentSearch(response.data as RecentSearches)
                        } else {
                            binding.layoutRecentSearch.visibility = View.GONE
                        }
                    }
                }
                // Errors hide the recent section; only non-timeout errors remove id 3 from the
                // failure list.
                Resource.Status.ERROR -> {
                    if (pageNo <= 1) {
                        if (pageNo == 1) {
                            if (response.message.equals("timeout")) {
                                handleNoInternet()
                            } else {
                                showServerIssue(3)
                            }
                        }
                    }
                    binding.layoutRecentSearch.visibility = View.GONE
                    binding.progressBar4.visibility = View.GONE
                    Utils.log("ERROR-- fetchTrendingSearch request. " + response.message)
                }
            }
        }
    }

    /**
     * Deletes one server-side recent search by id and, when the response status is success or true
     * in any case, sends the recent-search request again so the list reloads.
     */
    private fun deleteItemById(itemId: String) {
        viewModel.deleteSearchById(itemId)
        viewModel.deleteSingleItemRes.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    Log.d("status", "data : " + response.data?.status)
                    binding.progressBar4.visibility = View.GONE
                    if (response.data?.status.equals("success", ignoreCase = true) ||
                        response.data?.status.equals("true", ignoreCase = true)
                    ) {
                        fetchRecentSearch()
                    }
                }
                Resource.Status.ERROR -> {
                    Toast.makeText(
                        this,
                        "Unable To Delete Item",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                Resource.Status.LOADING -> {}
            }
        }
    }

    /**
     * Deletes all server-side recent searches; on a success or true status the section is hidden
     * and the adapter emptied here, without requesting the list again.
     */
    private fun deleteAllRecent() {
        viewModel.deleteAllRecentHistory()
        viewModel.deleteAllRecentItems.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    Log.d("status", "data : " + response.data?.status)
                    binding.progressBar4.visibility = View.GONE
                    if (response.data?.status.equals("success", ignoreCase = true) ||
                        response.data?.status.equals("true", ignoreCase = true)
                    ) {
                        binding.layoutRecentSearch.visibility = View.GONE
                        recentSearchAdapter.updateList(arrayListOf())
                    }
                }
                Resource.Status.ERROR -> {
                    Toast.makeText(
                        this,
                        "Unable To Delete Items",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                Resource.Status.LOADING -> {}
            }
        }
    }

    /*
    * Show trending search list
    * */
    private fun addTrendingSearch(data: TrendingSearchResponse) {
        // Null or empty lists hide both the title and the list, anything else shows them.
        if (data.listOfSearch != null) {
            if (data.listOfSearch?.size == 0) {
                binding.textTrending.visibility = View.GONE
                binding.rvTrendingSearch.visibility = View.GONE
            } else {
                binding.textTrending.visibility = View.VISIBLE
                binding.rvTrendingSearch.visibility = View.VISIBLE
            }
        } else {
            binding.textTrending.visibility = View.GONE
            binding.rvTrendingSearch.visibility = View.GONE
        }

        // The adapter is updated only when there are entries, with null items removed; an empty
        // response keeps the old items, which stay hidden by the visibility set above.
        if (data.listOfSearch != null && data.listOfSearch!!.isNotEmpty()) {
            trendingSearchAdapter.updateList(data.listOfSearch!!.filterNotNull())
        }
    }

    /*
    * Show recent search list
    * */
    private fun addRecentSearch(data: RecentSearches) {
        // Visibility follows the list size: an empty or null list hides the section, one or more
        // entries show it.
        if (data.listOfSearch != null) {
            if (data.listOfSearch?.size == 0) {
                binding.layoutRecentSearch.visibility = View.GONE
            } else {
                binding.layoutRecentSearch.visibility = View.VISIBLE
            }
        } else {
            binding.layoutRecentSearch.visibility = View.GONE
        }
        // A null list becomes an empty ArrayList so the adapter is always given a list.
        val item = if (data.listOfSearch != null) data.listOfSearch as List<RecentSearchItem>
        else ArrayList()
        recentSearchAdapter.updateList(item)
    }

    /*
       * Show the no internet layout
       * */
    private fun handleNoInternet() {
        // Hides everything else on the screen so the no-internet layout with its retry button is
        // the only content.
        binding.progressBar4.visibility = View.GONE
        binding.layoutSuggesstion.visibility = View.GONE
        binding.searchResultsLayout.visibility = View.GONE
        binding.includeNointernet.visibility = View.VISIBLE
        binding.noResultsLayout.visibility = View.GONE
    }

    private fun subscribeToUserSearchHistory() {

    }

    /*
* Hide softkeboard
* */
    fun hideSoftKeyboard() {
        // The cursor is hidden every time, but the keyboard is hidden only when some view
        // currently has focus, since its window token is needed.
        val view: View? = this.getCurrentFocus()
        binding.floatingSearchView.isCursorVisible = false
        if (view != null) {
            val imm: InputMethodManager = this
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
    }

    /**
     * Focus is requested before showSoftInput because the input method only opens for a focused
     * view.
     */
    fun Context.showKeyboard(editText: EditText) {
        editText.isCursorVisible = true
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText.requestFocus()
        imm.showSoftInput(editText, 0)
    }

    override fun openQuotes(position: Int) {

    }


    /**
     * Only QuizItem clicks are handled: positions -3 and -2 open the collection screen for the
     * item's collection, any other position opens CreateVideoActivity with the quiz id, access key
     * and, when present, the studio details.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        if (item is QuizItem) {
            Utils.log("from quizTrendingFragment ONItemClickListener")
            if (position == -3 || position == -2) {
                launchCollectionsScreen(item.studioCollectionId, item.title)
            } else {
                val intent = Intent(this, CreateVideoActivity::class.java)
                intent.putExtra(QuizAdapter.VIDEO_QUIZ_KEY, item.quizId)
                intent.putExtra(QuizAdapter.ACCESS_KEY, item.accessKey)
                if (item.studio_info != null) {
                    intent.putExtra("studio_detail", item.studio_info)
                    Utils.log("before senidng: stud name:" + item.studio_info?.name)
                } else {
                    Utils.log("before sending studio info is null")
                }
                startActivity(intent)
            }
        }
    }

    /**
     * The feed fragment calls this to ask for sign-in, which opens the create-user dialog.
     */
    override fun onClick() {
        showSigninFragment()
    }

    override fun showStickyAnchorAd() {

    }

    private fun showSigninFragment() {
        CreateUserDialogFragment.newInstance().show(
            this.supportFragmentManager, "create_user_fragment"
        )
    }

    /**
     * Opens the collection feed with the collection id and title plus the detail URL and default
     * thumbnail taken from the first dashboard tab loaded in onCreate.
     */
    private fun launchCollectionsScreen(
        collectionId: String,
        title: String
    ) {
        val collectionDetailLaunchIntent =
            Intent(this, QuizCollectionFeed::class.java)
        Utils.log("before sending collection detail url:" + dashBoardResponse.collectionDetailUrl)
        collectionDetailLaunchIntent.putExtra(
            "get_url",
            dashBoardResponse.collectionDetailUrl
        )
        collectionDetailLaunchIntent.putExtra(
            "collectionId",
            collectionId
        )
        collectionDetailLaunchIntent.putExtra("key_open_from", "trending")
        collectionDetailLaunchIntent.putExtra("title", title)
        collectionDetailLaunchIntent.putExtra(
            "get_default_thumbnail",
            dashBoardResponse.defaultThumbnailUrl
        )
        startActivity(collectionDetailLaunchIntent)
    }

    /**
     * Builds the dashboard model from two tables: the tab row for the language gives the count and
     * id, and each detail row for that id becomes one DashboardItem in the same order.
     */
    private fun getDashBoardRespFromDb(langName: String): DashMainItem {
        val dashBoardItem = DashMainItem()
        val dashTab =
            AppDatabase.getsInstance(this).dashTabDao().getDashTabByLan(langName)
        dashBoardItem.tabCount = dashTab.tabCount
        val dashTabDet =
            AppDatabase.getsInstance(this).dashTabDetDao().getDashTabDet(dashTab.id)
        val dashBoardItemList: ArrayList<DashboardItem> =
            ArrayList()
        // Every detail row becomes one DashboardItem, so no rows give an empty dashboard list,
        // which the caller's index 0 cannot handle.
        for (item in dashTabDet) {
            val tabItem =
                DashboardItem()
            tabItem.tabName = item.tabName
            tabItem.tabNameEn = item.tabNameEn
            tabItem.collectionsApiType = item.colTabType
            tabItem.collectionsApiEndPoint = item.colTabEndPoint
            tabItem.videosFeedEndPoint = item.vidTableEndPoint
            tabItem.collectionDetailUrl = item.collectionDetailUrl
            tabItem.defaultThumbnailUrl = item.defaultThumbnailUrl
            tabItem.isShortsTab = item.shorts
            dashBoardItemList.add(tabItem)
        }
        dashBoardItem.dashboard = dashBoardItemList
        return dashBoardItem
    }

    /**
     * Server recent items call this method again with their search_term, so server entries, local
     * strings and trending terms all end in the String branch.
     */
    override fun clickedRecentSearch(item: Any) {

        if (item is RecentSearchItem) {
            item.search_term?.let { clickedRecentSearch(it) }
        } else {
            // A query that Utils.NOE accepts is written into the box with the cursor at the end,
            // the UI is set to the results state and it is searched; a null result shows a toast.
            val query = Utils.NOE(item as String?)
            if (query != null) {
                binding.floatingSearchView.setText(query)
                binding.floatingSearchView.setSelection(query.length)
                binding.progressBar3.visibility = View.GONE
                binding.clearIv.visibility = View.VISIBLE
                binding.searchBackIv.visibility = View.VISIBLE
                binding.layoutSuggesstion.visibility = View.GONE
                hideSoftKeyboard()
                hideSearchSuggestion()
                getSearchFeed(query)
            } else {
                Toast.makeText(
                    this, "Recent is Empty", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Server items are deleted by user_search_id and the list reloads after the response; local
     * entries are removed by value, saved and shown again at once, which requires a non-null
     * userHistory.
     */
    override fun deleteRecentSearch(item: Any, pos: Int) {
        if (item is RecentSearchItem) {
            Log.d("status", " item id : " + item.user_search_id + " , name : " + item.search_term)
            deleteItemById(item.user_search_id)
        } else {
            // Removing by value drops the first matching entry; getSearchFeed never adds a query
            // twice, so at most one is stored.
            userHistory?.listOfSearchHistory?.remove(item as String)
            userHistoryDao.updateUserHistory(userHistory!!)
            recentSearchAdapter.updateList(userHistory?.listOfSearchHistory!!)
            if (userHistory?.listOfSearchHistory != null && userHistory?.listOfSearchHistory?.size != 0) {
                binding.layoutRecentSearch.visibility = View.VISIBLE
            } else {
                binding.layoutRecentSearch.visibility = View.GONE
            }
        }
    }


    /**
     * A picked suggestion is written into the box and sent through the same tag callback as the
     * autocomplete view, so it follows the same path as a typed query; a tag equal to one of the
     * state words would be taken as that state.
     */
    override fun OnSuggestionSelectListener(tag: String) {
        binding.floatingSearchView.setText(tag)
        binding.floatingSearchView.listener?.onTagChange(tag)
    }


    /**
     * Back first closes an open suggestion panel; in the results state the next press returns to
     * the start view through showRecents, and in the start state it closes the keyboard and
     * finishes, without calling the superclass method.
     */
    override fun onBackPressed() {
        if (level == 1) {
            if (binding.searchSuggestion.visibility == View.VISIBLE) {
                hideSearchSuggestion()
            } else {
                showRecents()
            }
        } else {
            if (binding.searchSuggestion.visibility == View.VISIBLE) {
                hideSearchSuggestion()
            } else {
                hideSoftKeyboard()
                finish()
            }
        }

        // When the result pager is hidden, both helper page initialisers are called, after the
        // branch above has already run.
        if (binding.searchResultsViewPager.visibility==View.GONE) {
                SearchActivityCenterlizeClass.initShortPage()
                com.image.stories.images.helpers.SearchActivityCenterlizeClass.initImagePage()
            }

    }


    /**
     * Lazy, so the repository is created the first time preloadAds uses it in onCreate.
     */
    private val adsRepo: AdsRepo by lazy { AdsRepo(this) }
}
