/*
 * Shows one profile tab as a paged video list, swapping the content container between the list and
 * empty, error or no-internet views. The newInstance arguments fix the mode, the tab (url and
 * tabName), the grid width and the language filter. getFeed builds the request URL and sends it to
 * fetchDataFromNetwork or fetchCreatorDataFromNetwork, whose observers fill QuizSavedAdapter page
 * by page. Swipe refresh, scrolling, language filtering, onResume and menu-action success all
 * reset or advance the shared page, isLoadingFeed and noMoreData state before calling getFeed.
 * Item taps open a player or editor activity, and onActivityResult may then remove the tapped row
 * or refresh the parent profile.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.database.model.LanguageItem
import app.com.brochill.databinding.FragmentProfileVideosBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.network.CreatorQuizItem
import app.com.brochill.network.model.CreatorsAction
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.OneShortActivity
import app.com.brochill.ui.adapter.QuizSavedAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.fragments.ProfileFragment
import app.com.brochill.ui.fragments.StudioFollow
import app.com.brochill.ui.fragments.StudioVideoFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.google.gson.Gson

/**
 * Gets language-filter callbacks from FilterBaseFragment and click callbacks from
 * QuizSavedAdapter, which receives this fragment as both of its listeners.
 */
class ProfileVideosFragment : FilterBaseFragment(), QuizSavedAdapter.ItemClick, RecyclerviewClickListener {
    /**
     * Mode string from the "param1" argument; getFeed compares it with "creator_profile" and
     * "non-creator_profile" to choose how the URL is built.
     */
    private var param1: String? = null

    private lateinit var viewModel: QuizViewModel
    private var langViewModel: LanguageViewModel? = null
    /**
     * Set from "param4"; "video" gives a one-column grid and any other value three columns. A
     * missing argument becomes the text "null" through toString, so it gives three columns.
     */
    lateinit var type: String
    lateinit var adapter: QuizSavedAdapter
    /**
     * Created in bindViews. The scroll listener reads its child count, item count and first
     * visible position to detect the end of the list.
     */
    private lateinit var feedLayoutManager: GridLayoutManager

    /**
     * These views are inflated once in bindViews and swapped in and out of profileVideoLl, so each
     * can be re-added after another view replaced it.
     */
    private lateinit var rvLayout: View
    private lateinit var emptySaveInclude: View
    private lateinit var emptyInclude: View
    private lateinit var nonCreatorLayout: View
    private lateinit var nonCreatorMessageIv: ImageView
    private lateinit var createStudio: Button
    private lateinit var saveImageView: ImageView
    private lateinit var includeNointernet: View
    private lateinit var serverErrorLayout: View


    private lateinit var list: RecyclerView

    /**
     * Tab description read from "param3"; its url, tabName, nonCreatorCreateButtonUrl and
     * noSavedVideoUrl drive loading, routing and clicks.
     */
    var profileItem: ProfileTabItem? = null


    /**
     * Adapter position of the last row opened in CreateVideoActivity, or -1 before any such tap;
     * onActivityResult removes the row at this position.
     */
    private var pos: Int = -1
    /**
     * Language filter passed to both fetch methods; filterVideos replaces it before reloading.
     */
    private lateinit var selectedLanguages: String
    private lateinit var createSTudioButton: Button

    /**
     * One-based page of the next request. Refresh, filtering and onResume reset it to 1, and
     * loadMore adds one.
     */
    var page = 1
    /**
     * True from getFeed or loadMore until a fetch observer gets a response; while true, the scroll
     * listener does not ask for more pages.
     */
    private var isLoadingFeed: Boolean = false
    /**
     * Set when a page after the first comes back empty, so loadMore stops advancing page; a
     * non-empty page clears it again.
     */
    private var noMoreData: Boolean = false
    private var totalItems: Int = 0
    private var currentItems: Int = 0
    private var scrollOutItems: Int = 0
    private var isCancelled = false
    /**
     * Set when a touch scroll starts and cleared by loadMore, so one drag can trigger at most one
     * load.
     */
    private var isScrolling: Boolean = false
    private var binding: FragmentProfileVideosBinding? = null
    var isOpened :Boolean = false
    /**
     * Rows in the adapter minus one after each filled page, and 0 when the list is empty or the
     * first page is empty.
     */
    var itemCount :Int = 0
    /**
     * Built by progressBar at the end of onCreateView and shown while a menu action waits for
     * creatorApiResponse.
     */
    lateinit var mProgressDialog: ProgressDialog
    /**
     * Read from "param2" only in creator mode; getFeed fills the {studioId} placeholder from its
     * studio_id.
     */
    private var studioInfo:StudioInfo?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            if (param1 == "creator_profile"){
             // In any other mode studioInfo stays null, so creator-only URL substitution is
             // skipped or needs this argument.
             studioInfo = arguments?.getParcelable<StudioInfo>("param2")
            }
            // The tab item has no null fallback: the cast needs "param3" to hold a ProfileTabItem,
            // which newInstance always stores.
            profileItem = arguments?.getSerializable("param3") as ProfileTabItem
            type = arguments?.getString("param4").toString()
            selectedLanguages = arguments?.getString("param5").toString()
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // bindViews inflates its alternative layouts against profileVideoLl, so the binding has to
        // exist first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_videos, container, false)

        bindViews()

        // Both ViewModels are scoped to this fragment through the injector factories, so they
        // survive configuration changes but not the fragment.
        viewModel = ViewModelProviders.of(this, Injector.quizViewFactory(context)).get(QuizViewModel::class.java)


        langViewModel = ViewModelProviders.of(this, Injector.languageViewFactory(context)).get(LanguageViewModel::class.java)

        // The first non-empty language emission calls getFeed, so together with onResume it starts
        // the initial load.
        subscribeToLangs()
        activity?.let {
            val tracker = AppController.defaultTracker
            if (AppPreferences.getInstance().IsCreatorLogin()) {
                AnalyticsHelper().logScreenView(tracker, javaClass.simpleName, "CreatorProfile - Video Tab - ${studioInfo?.name}")
            } else {
                AnalyticsHelper().logScreenView(tracker, javaClass.simpleName, "Non-CreatorProfile - Video Tab")
            }


        }

        Log.d("status", " , profileItem?.url ${profileItem?.url}")
        // The tag holds the time of the last accepted refresh. Starting it at view creation means
        // a pull 3000 ms later gives diff 3000, which is not above 5000, so it is ignored.
        binding?.quizTrendingSwiperefresh?.tag = System.currentTimeMillis()

        binding?.quizTrendingSwiperefresh?.setOnRefreshListener {

            // The spinner stops at once; results appear as adapter rows, and the fetch observers
            // also clear it.
            binding?.quizTrendingSwiperefresh?.isRefreshing = false
            val lastTimeStamp = binding?.quizTrendingSwiperefresh?.tag as Long


            val diff = System.currentTimeMillis() - lastTimeStamp;

            // Ignore refreshes that come within 5 seconds of the last one
            if (diff > 5000L) {

                binding?.quizTrendingSwiperefresh?.tag = System.currentTimeMillis()

                // The list is emptied and page reset before the URL check, so a refresh without a
                // URL still clears the shown rows.
                adapter.clear()
                page = 1
                if (!profileItem?.url.isNullOrEmpty()){
                    // If an empty, error or no-internet view has replaced the list, the list
                    // layout is put back before loading.
                    if (binding?.profileVideoLl?.findViewById<RecyclerView>(R.id.list) == null) {
                        binding?.profileVideoLl?.removeAllViews()
                        binding?.profileVideoLl?.addView(rvLayout)

                    }
                if (NetworkConnectionHelper().connectionStatus(context)) {
                    page = 1

                    if (AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name) == "true" || AppPreferences.getInstance().getString(
                            AdConstants.CustomAdBanner.name
                        ) == "1"
                    ) {
                    }

                    getFeed()
                } else {
                    handleNoInternet()
                }
                }else{
                    Toast.makeText(context,"url is null ",Toast.LENGTH_LONG).show()

                }

            }


        }

        // Requests the next page when the last row comes into view. Example: 6 visible children,
        // first visible position 24 and 30 items give 6 + 24 == 30, so loadMore runs.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The AbsListView constant is 1, the same value as RecyclerView's dragging state,
                // so this matches a finger-driven scroll.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                currentItems = feedLayoutManager.childCount
                totalItems = feedLayoutManager.itemCount
                scrollOutItems = feedLayoutManager.findFirstVisibleItemPosition()

                if (!isLoadingFeed && isScrolling) {
                    // Exact equality: the check fires only when the visible window ends at the
                    // last item.
                    if (currentItems + scrollOutItems == totalItems) {
                        loadMore()
                    }

                }
            }
        })

        // Only the offline case is handled here; no fetch starts at this point, as loading comes
        // from the language subscription and onResume.
        if (NetworkConnectionHelper().connectionStatus(context)) {
            page = 1
            if (AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name) == "true" || AppPreferences.getInstance().getString(
                    AdConstants.CustomAdBanner.name
                ) == "1"
            ) {
            }

        } else {
            handleNoInternet()
        }

        // Reports the outcome of a menu action. "success" hides the dialog and reloads from page
        // 1, "error" hides it and shows a toast, and other values change nothing.
        viewModel.creatorApiResponse.observe(viewLifecycleOwner) {

            when (it) {
                "success" -> {
                    progressBarHide()
                    callRefreshCode()

                }
                "error" -> {
                    progressBarHide()

                    Toast.makeText(requireContext(),"Error",Toast.LENGTH_SHORT).show()

                }
                else -> {

                }

            }

        }
        // The dialog is only built here; onMenuClick shows it.
        progressBar()
        return binding?.root
    }


    /**
     * Every resume reloads from page 1, for example after returning from a launched activity. The
     * observers replace rather than append because page is 1.
     */
    override fun onResume() {
        super.onResume()

        if (NetworkConnectionHelper().connectionStatus(context)) {
            page = 1

            getFeed()
        } else {
            handleNoInternet()
        }

    }



    /**
     * Loads one page of creator items for the current page and language. A null response shows the
     * server-error or no-internet view only for page 1; an empty first page shows the empty view,
     * and an empty later page ends paging.
     */
    private fun fetchCreatorDataFromNetwork(actualUrl: String?, selectedLanguage:String?) {


            // Adds the adapter's loader row, which the observer removes when the response arrives.
            showLoader()
        Log.d(
            "status",
            " actualUrl : $actualUrl" + " , profileItem?.url" + " ${profileItem?.url}"
        )

        // Each call observes a new LiveData tied to the view lifecycle, so responses stop once the
        // view is destroyed.
        viewModel.getCreatorStudioVideos(actualUrl, activity,selectedLanguage, page).observe(viewLifecycleOwner, Observer { it ->

            binding?.quizTrendingSwiperefresh?.isRefreshing = false
            hideLoader()
            if (it != null) {
                isLoadingFeed = false
                isCancelled = false

                if (it.data != null) {
                    if (it.data.isNotEmpty()) {
                      noMoreData=false
                        showCreatorQuizItems(it.data)

                    } else {
                        // An empty first page means the tab has no videos, while an empty later
                        // page means the previous page was the last.
                        if (page == 1) {
                            showEmpty()
                            itemCount = 0
                        } else {
                            noMoreData = true

                            hideLoader()
                            showNoMoreDataMsgInList()

                        }
                    }
                }
            } else {
                hideLoader()
                isLoadingFeed = false
                binding?.quizTrendingSwiperefresh?.isRefreshing = false
                if (page == 1) {
                    if (NetworkConnectionHelper().connectionStatus(requireContext())) {

                        showServerError()
                    } else {
                        showNoInternet()
                    }
                }
            }

        })


    }

    /**
     * isLoadingFeed stays true even when noMoreData skips the fetch. No response then clears it,
     * so further scroll triggers stop until a refresh, filter or resume reload finishes.
     */
    fun loadMore() {
        isLoadingFeed = true
        isScrolling = false
        if (!noMoreData) {
            page++
            getFeed()
        }
    }

    /**
     * Marks loading, shows the square loader row for later pages, then picks the endpoint from the
     * mode and tab name. With no tab URL no request is made and isLoadingFeed stays true.
     */
    private fun getFeed() {

        isLoadingFeed = true


        if ( page >1){
            showSquareLoader()

        }

        // Starts as the tab URL and may have its {studioId} placeholder replaced below.
        var actualUrl = profileItem?.url
Log.e("actualUrl", "${actualUrl}")
        if (!profileItem?.url.isNullOrEmpty()) {
            // The "non-creator_profile" Saved and Shorts tabs match the tab name ignoring case and
            // go to the saved-video endpoint. Every other tab first gets {studioId} substituted
            // when studioInfo holds a studio id.
            if (param1 == "non-creator_profile")
            {
                if (profileItem?.tabName.equals("Saved",true))
                {
                    // Saved and Shorts in this mode always reload through the list layout,
                    // restoring it if another view replaced it.
                    if (binding?.profileVideoLl?.findViewById<RecyclerView>(R.id.list) == null) {
                        binding?.profileVideoLl?.removeAllViews()
                        binding?.profileVideoLl?.addView(rvLayout)

                    }
                    fetchDataFromNetwork(actualUrl, selectedLanguages)

                }else if (profileItem?.tabName.equals("Shorts",true))
                {
                    if (binding?.profileVideoLl?.findViewById<RecyclerView>(R.id.list) == null) {
                        binding?.profileVideoLl?.removeAllViews()
                        binding?.profileVideoLl?.addView(rvLayout)

                    }
                    fetchDataFromNetwork(actualUrl, selectedLanguages)

                }else{

                    // onCreate reads studioInfo only for "creator_profile", so here it is null and
                    // the placeholder is left as it is rather than read through a null studio.
                    if (profileItem?.url?.contains("studioId") == true && studioInfo?.studio_id != null) {

                        // Replacement ignores case. For example ".../studio/{studioId}/videos"
                        // with studio_id "42" becomes ".../studio/42/videos".
                        actualUrl = profileItem?.url?.replace("{studioId}", studioInfo!!.studio_id!!, true)

                    }

                    if (profileItem?.tabName == "Saved"  || profileItem?.tabName == "Shorts" ) {
                        fetchDataFromNetwork(actualUrl, selectedLanguages)

                    } else {
                        AppPreferences.getInstance().getString("language")
                        fetchCreatorDataFromNetwork(actualUrl, selectedLanguages)

                    }

                }


            }
            else{
                // In creator mode, a URL containing "studioId" needs studioInfo and its studio_id
                // to be non-null, because both are force-unwrapped here.
                if (profileItem?.url?.contains("studioId") == true) {

                    actualUrl = profileItem?.url?.replace("{studioId}", studioInfo!!.studio_id!!, true)

                }

                // This comparison is case-sensitive, unlike the non-creator branch, so a tab named
                // "saved" goes to the creator endpoint here.
                if (profileItem?.tabName == "Saved"  || profileItem?.tabName == "Shorts" ) {
                    fetchDataFromNetwork(actualUrl, selectedLanguages)

                } else {
                    AppPreferences.getInstance().getString("language")
                    fetchCreatorDataFromNetwork(actualUrl, selectedLanguages)

                }

            }

        }

        Utils.log("actualUrl ProfileVideoFragment: $actualUrl")
    }


    /**
     * Called by onBaseFragmentFilter. It stores the new counter and languages, clears the list and
     * reloads page 1. There is no connectivity check here, so being offline shows up through the
     * observer's null branch.
     */
    fun filterVideos(languages: String, counter: Int) {
        this.counter = counter
        this.selectedLanguages = languages
        adapter.clear()
        page = 1
        if (!profileItem?.url.isNullOrEmpty()){
            if (binding?.profileVideoLl?.findViewById<RecyclerView>(R.id.list) == null) {
                binding?.profileVideoLl?.removeAllViews()
                binding?.profileVideoLl?.addView(rvLayout)

            }
            getFeed()
        }else{
            Toast.makeText(context,"url is null ",Toast.LENGTH_LONG).show()

        }
    }

    /**
     * Same flow as fetchCreatorDataFromNetwork, but it uses getStudioVideos, fills the list with
     * QuizItem rows through showQuizItems and always shows the square loader, even for page 1.
     */
    private fun fetchDataFromNetwork(actualUrl: String?, selectedLanguage:String?) {



            showSquareLoader()

        Log.d("status", " actualUrl : $actualUrl" + " , profileItem?.url" + " ${profileItem?.url}")

        Log.e("VideoApp","WE are feteching the videos")

        viewModel.getStudioVideos(actualUrl,activity,selectedLanguage, page).observe(viewLifecycleOwner, Observer {

            binding?.quizTrendingSwiperefresh?.isRefreshing = false
            // The loader row is removed before the response is checked, so every outcome leaves no
            // spinner row behind.
            hideLoader()
            if (it != null) {
                isLoadingFeed = false
                isCancelled = false


                if (it.data != null) {

                    if (it.data.isNotEmpty()) {

                        noMoreData=false
                        showQuizItems(it.data)

                    } else {

                        if (page == 1) {
                            showEmpty()
                            itemCount = 0
                        } else {
                            noMoreData = true
                            showNoMoreDataMsgInList()

                        }
                    }
                }
            } else {

                isLoadingFeed = false
                binding?.quizTrendingSwiperefresh?.isRefreshing = false
                // Failures on later pages only clear isLoadingFeed, leaving the rows already
                // loaded in place.
                if (page == 1) {
                    if (NetworkConnectionHelper().connectionStatus(requireContext())) {

                        showServerError()
                    } else {
                        showNoInternet()
                    }
                }
            }

        })


    }

    /**
     * Inflates every alternative content view with attachToRoot false so they can be swapped
     * later, puts only the list in profileVideoLl, then sets up the grid, adapter and
     * create-studio click.
     */
    private fun bindViews() {
        binding?.quizTrendingSwiperefresh?.isRefreshing = true
        val inflaterVideos = LayoutInflater.from(context)
        // profileVideoLl is used only for layout parameters, since each inflated view is attached
        // later by addView.
        rvLayout = inflaterVideos.inflate(R.layout.profile_rv, binding?.profileVideoLl, false)


        val inflaterSavedVideos = LayoutInflater.from(context)
        emptySaveInclude = inflaterSavedVideos.inflate(R.layout.empty_saved_layout, binding?.profileVideoLl, false)

        val inflaterEmptyFeed = LayoutInflater.from(context)
        emptyInclude = inflaterEmptyFeed.inflate(R.layout.item_empty_feed, binding?.profileVideoLl, false)


        val inflaterNonCreator = LayoutInflater.from(context)
        nonCreatorLayout = inflaterNonCreator.inflate(R.layout.non_creator_layout, binding?.profileVideoLl, false)

        val inflaterNoInternet = LayoutInflater.from(context)
        includeNointernet = inflaterNoInternet.inflate(R.layout.layout_no_internet, binding?.profileVideoLl, false)

        val inflaterServerError = LayoutInflater.from(context)
        serverErrorLayout = inflaterServerError.inflate(R.layout.layout_server_issue, binding?.profileVideoLl, false)

        createStudio = nonCreatorLayout.findViewById(R.id.create_studio) as Button

        nonCreatorMessageIv = nonCreatorLayout.findViewById(R.id.non_creator_message_iv) as ImageView

        // Looks up the same create_studio view as createStudio; the click listener below is set
        // through this reference.
        createSTudioButton = nonCreatorLayout.findViewById(R.id.create_studio) as Button

        saveImageView = emptySaveInclude.findViewById(R.id.no_saved_video_iv) as ImageView

        list = rvLayout.findViewById<RecyclerView>(R.id.list)

        binding?.profileVideoLl?.removeAllViews()
        binding?.profileVideoLl?.addView(rvLayout)


        // Converts 60 dp to pixels for bottom padding; at a density of 3.0 that is 180 px.
        val bottomPaddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            60f, requireContext().getResources().getDisplayMetrics()
        ).toInt()

        rvLayout.setPadding(0, 0, 0, bottomPaddingPx)





        // Fixed size tells RecyclerView that content changes do not resize the list itself.
        list.setHasFixedSize(true)


        if (type == "video") {
            feedLayoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        } else {
            feedLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        }


        list.layoutManager = feedLayoutManager

        adapter = QuizSavedAdapter(context, this, "Videos","https://files.example/2020/12/17/20/placeholder.png",this)

        list.adapter = adapter

        // Opens nonCreatorCreateButtonUrl with ACTION_VIEW only when it is non-empty; otherwise
        // the tap does nothing.
        createSTudioButton.setOnClickListener {
            if (profileItem?.nonCreatorCreateButtonUrl?.isNotEmpty() == true) {
                startActivity(Intent(Intent.ACTION_VIEW,Uri.parse(profileItem?.nonCreatorCreateButtonUrl)))

            }


        }

    }

    /**
     * Shows the create-user dialog only while the fragment is attached, which is when
     * fragmentManager is non-null.
     */
    override fun onClick() {

        fragmentManager?.let {
            CreateUserDialogFragment.newInstance().show(requireFragmentManager(), "create_user_fragment")
        }
    }

    /**
     * Runs the swipe-refresh reload without the 5-second throttle; the "success" branch of
     * creatorApiResponse uses it after a menu action.
     */
    fun callRefreshCode(){
        binding?.quizTrendingSwiperefresh?.isRefreshing = false
        adapter.clear()
        page = 1
        if (!profileItem?.url.isNullOrEmpty()){
            if (binding?.profileVideoLl?.findViewById<RecyclerView>(R.id.list) == null) {
                binding?.profileVideoLl?.removeAllViews()
                binding?.profileVideoLl?.addView(rvLayout)

            }
            if (NetworkConnectionHelper().connectionStatus(context)) {
                page = 1

                getFeed()
            } else {
                handleNoInternet()
            }
        }else{
            Toast.makeText(context,"url is null ",Toast.LENGTH_LONG).show()

        }
    }

    /**
     * Horizontal, non-cancelable dialog; the user cannot close it while an action waits for its
     * response.
     */
    fun progressBar(){
        mProgressDialog = ProgressDialog(requireContext())
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        mProgressDialog.setCancelable(false)
        mProgressDialog.setTitle("In Progress")
    }
    fun progressBarShow(){
        mProgressDialog.show()
    }
    fun progressBarHide(){
        // hide keeps the dialog so progressBarShow can reuse it; onDestroyView dismisses it.
        mProgressDialog.hide()
    }

    override fun onDestroyView() {
        // The check covers a view that was destroyed before progressBar ran at the end of
        // onCreateView.
        if (::mProgressDialog.isInitialized) mProgressDialog.dismiss()
        super.onDestroyView()
    }

    /**
     * Each of the four action-type keys from string resources sends the same update request and
     * shows the dialog; any other actionType does nothing.
     */
    override fun onMenuClick(quizId: String?, actionType: String?, action: String?) {
    var creatorsAction = CreatorsAction()
    creatorsAction.actionType = actionType
    creatorsAction.action = action
        Log.e("asdfasdf","actionType: $actionType"+" action: $action")
        if (actionType == context?.getString(R.string.creators_status_key)) {
            viewModel.updateCreatorsActions(activity, quizId, creatorsAction)
            progressBarShow()
        }
        if (actionType == context?.getString(R.string.creators_comments_key)) {
            viewModel.updateCreatorsActions(activity, quizId, creatorsAction)
            progressBarShow()
        }
        if (actionType == context?.getString(R.string.creators_audio_key)) {
            viewModel.updateCreatorsActions(activity, quizId, creatorsAction)
            progressBarShow()
        }
        if (actionType == context?.getString(R.string.creators_archive_key)) {
            viewModel.updateCreatorsActions(activity, quizId, creatorsAction)
            progressBarShow()
        }
    }


    /**
     * Page 1 clears the adapter first so the rows replace the old ones; later pages append.
     * Wrapping the items in a List<Any> lets creator and plain items share addFeedItems.
     */
    private fun showCreatorQuizItems(value: List<CreatorQuizItem>) {
        Log.d("status", " added QuizItem ${value.size}")
        if (page > 1) {
            hideLoader()
        }
        val feedItems: MutableList<Any> = ArrayList()
        if (page == 1) {
            adapter.clear()

            feedItems.addAll(value)
            adapter.addFeedItems(feedItems)
        } else {
            feedItems.addAll(value)
            adapter.addFeedItems(feedItems)

        }

        // For example 21 rows in listData give itemCount 20, and an empty list gives 0.
        itemCount =  if (adapter.listData.size > 0) adapter.listData.size - 1 else 0

    }

    /**
     * Mirrors showCreatorQuizItems for QuizItem rows and also logs the page as JSON.
     */
    private fun showQuizItems(value: List<QuizItem>) {
        Log.d("status", " added QuizItem ${value.size}")

        Log.e("showQuizItems:data",Gson().toJson(value))

        if (page > 1) {
            hideLoader()
        }
        val feedItems: MutableList<Any> = ArrayList()
        if (page == 1) {
            adapter.clear()

            feedItems.addAll(value)
            adapter.addFeedItems(feedItems)
        } else {
            feedItems.addAll(value)
            adapter.addFeedItems(feedItems)

        }

        itemCount =  if (adapter.listData.size > 0) adapter.listData.size -1 else 0


    }

    private fun showLoader() {

        adapter.showLoader()

    }
    /**
     * Loader row shown while a page is fetched. fetchDataFromNetwork always uses it, while getFeed
     * uses it only for pages after the first.
     */
    private fun showSquareLoader() {

        adapter.showSquareLoader()

    }

    private fun hideQuizItems() {
        adapter.clear()

    }

    /**
     * Replaces the content with the no-internet view and stops the swipe spinner, as no fetch will
     * do it.
     */
    private fun handleNoInternet() {
        showNoInternet()
        binding?.quizTrendingSwiperefresh?.isRefreshing = false
    }

    private fun showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg()
    }
    private fun showMoreDataMsgInList() {
        adapter.showNoMoreDataMsg()
    }

    private fun hideLoader() {

        adapter.hideLoader()
    }

    /**
     * Removing the list from profileVideoLl is undone by the findViewById checks in refresh,
     * filtering and the Saved and Shorts routes.
     */
    private fun showNoInternet() {


            binding?.profileVideoLl?.removeAllViews()
            binding?.profileVideoLl?.addView(includeNointernet)




    }

    private fun showServerError() {


            binding?.profileVideoLl?.removeAllViews()
            binding?.profileVideoLl?.addView(serverErrorLayout)



    }

    /**
     * Inflates a new creator_empty_layout on each call instead of reusing one of the views from
     * bindViews.
     */
    private fun showEmpty() {


            val inflaterNonCreator = LayoutInflater.from(context)
            val nullCreatorLayout = inflaterNonCreator.inflate(R.layout.creator_empty_layout, binding?.profileVideoLl, false)

            binding?.profileVideoLl?.removeAllViews()
            binding?.profileVideoLl?.addView(nullCreatorLayout)




    }

    /**
     * QuizItem and CreatorQuizItem rows are handled the same way. An accessKey of "uncustomized"
     * opens OneShortActivity with request 100, and any other non-empty key opens
     * CreateVideoActivity. A null or empty key does nothing.
     */
    override fun onItemClickListener(item: Any, position: Int) {

        Log.d("status", "onItemClickListener position : $position")

        if (item is QuizItem) {

        if (!item.accessKey.isNullOrEmpty()) {
            if (item.accessKey == "uncustomized") {
                val intent = Intent(context,OneShortActivity::class.java)
                intent.putExtra("current_page","Profile-ShortVideos")
                intent.putExtra("isFromSavedTab",true)
                intent.putExtra("type","saved")
                intent.putExtra("quizid", item.quizId)
                intent.putExtra("share_variant","")
                intent.putExtra("show_inter",false)





                if (profileItem?.tabName == "Saved"){
                    intent.putExtra("key_open_from", "profile-saved")


                }else if (profileItem?.tabName == "Shorts") {
                    intent.putExtra("key_open_from", "profile-saved")


                }

                // Request 100 lets onActivityResult refresh the parent profile when the player
                // reports a follow change.
                startActivityForResult(intent,100)

            } else {
                // Remembered so a result for request 101 can remove this exact row.
                pos =position
                val intent = Intent(context, CreateVideoActivity::class.java)
                intent.putExtra(QuizSavedAdapter.VIDEO_QUIZ_KEY, item.quizId)
                intent.putExtra(QuizSavedAdapter.ACCESS_KEY, item.accessKey)
                intent.putExtra("studio_detail", item.studio_info)


                // Only Saved and Shorts tabs wait for a result (101); other tabs start the editor
                // without expecting one.
                if (profileItem?.tabName == "Saved"){
                    intent.putExtra("key_open_from", "profile-saved")
                    startActivityForResult(intent,101)

                }else if (profileItem?.tabName == "Shorts") {
                    intent.putExtra("key_open_from", "profile-saved")

                    startActivityForResult(intent,101)

                }else{

                    startActivity(intent)


                }

            }
        }

        }else if (item is CreatorQuizItem) {

            if (!item.accessKey.isNullOrEmpty()) {
                if (item.accessKey == "uncustomized") {
                    val intent = Intent(context,OneShortActivity::class.java)
                    intent.putExtra("current_page","Profile-ShortVideos")
                    intent.putExtra("isFromSavedTab",true)
                    intent.putExtra("type","saved")
                    intent.putExtra("quizid", item.quizId)
                    intent.putExtra("share_variant","")
                    intent.putExtra("show_inter",false)





                    if (profileItem?.tabName == "Saved"){
                        intent.putExtra("key_open_from", "profile-saved")


                    }else if (profileItem?.tabName == "Shorts") {
                        intent.putExtra("key_open_from", "profile-saved")


                    }

                    startActivityForResult(intent,100)

                } else {
                    pos =position
                    val intent = Intent(context, CreateVideoActivity::class.java)
                    intent.putExtra(QuizSavedAdapter.VIDEO_QUIZ_KEY, item.quizId)
                    intent.putExtra(QuizSavedAdapter.ACCESS_KEY, item.accessKey)
                    intent.putExtra("studio_detail", item.studio_info)


                    if (profileItem?.tabName == "Saved"){
                        intent.putExtra("key_open_from", "profile-saved")
                        startActivityForResult(intent,101)

                    }else if (profileItem?.tabName == "Shorts") {
                        intent.putExtra("key_open_from", "profile-saved")

                        startActivityForResult(intent,101)

                    }else{

                        startActivity(intent)


                    }

                }
            }

        }

        else {
            // For any other item type, a tap at position 11 calls loadMore.
            if (position == 11) {
                loadMore()
            }
        }

    }

    companion object {

        /**
         * Packs the arguments under the "param1" to "param5" keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String,param2: StudioInfo?, profileItem: ProfileTabItem, type: String, seclang: String) =
            ProfileVideosFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putParcelable("param2",param2)
                    putSerializable("param3",profileItem)
                    putString("param4",type)
                    putString("param5",seclang)

                }
            }
    }

    override fun onBaseFragmentFilter(languages: String, counter: Int) {
        filterVideos(languages, counter)
    }

    /**
     * Empties the adapter's rows in place without resetting page or paging flags.
     */
    override fun onInItTab() {
        adapter.listData = ArrayList()
        adapter.notifyDataSetChanged()
    }

    /**
     * The language list is observed with the view's lifecycle. Each non-empty emission
     * rebuilds listOfLangModel and triggers a feed load.
     */
    private fun subscribeToLangs() {
        val selectedLangName: String = AppPreferences.getInstance().selectedLanguageName
        langViewModel!!.getmLanguagesItemLiveEvent().observe(viewLifecycleOwner, Observer { languageItemList: List<LanguageItem> ->
            if (languageItemList.isNotEmpty()) {
                // The inherited listOfLangModel must already be non-null here, since clear is
                // called through a force-unwrap before the loop.
                listOfLangModel!!.clear()
                counter=0
                for (langItem in languageItemList) {
                    // Counts every emitted language, so 4 emitted languages give counter 4 and the
                    // badge shows "4".
                    counter = counter + 1

                    val langModel = StudioVideoFragment.LangModel()
                    langModel.langId = langItem.id
                    langModel.langName = langItem.nativeName
                    langModel.langEngName = langItem.name

                    if (listOfLangModel == null) {

                        listOfLangModel = ArrayList()
                        listOfLangModel!!.add(langModel)
                    } else if (!listOfLangModel?.contains(langModel)!!) {
                        listOfLangModel!!.add(langModel)
                    }


                }
                counterTextView?.text = counter.toString()
               // Loads with the current page, which is 1 on the first emission after onCreateView.
               getFeed()
            }
        })
    }



    /**
     * Request 101 with RESULT_OK removes the row at pos when the "profile-saved" extra is true.
     * Request 100 with result code 101 and a "studioFollow" extra refreshes the parent profile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data is force-unwrapped, so a RESULT_OK for request 101 must carry an Intent.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data!!.extras?.containsKey("profile-saved")!!)
        {
            if (data.extras!!.get("profile-saved")!! == true)
            {
                adapter.removeItem(pos)
                Utils.log("list size after removing item ProfileSavedFragment: "+adapter.listData.size.toString())


            }
            else {
                Utils.log("don't remov eany item.")

            }
        }
        if (requestCode == 100&& resultCode == 101 && data != null) {
            if(data.extras?.containsKey("studioFollow")!!) {
                val studioFollow = data.getSerializableExtra("studioFollow") as StudioFollow
                            // Only ProfileFragment and CreatorProfileFragment parents are
                            // refreshed; any other parent is only logged.
                            if (parentFragment is ProfileFragment) {
                                Utils.log("parentFragment is ProfileFragment" )

                                (parentFragment as ProfileFragment).getProfile()
                            } else if (parentFragment is CreatorProfileFragment) {
                                Utils.log("parentFragment is CreatorProfileFragment" )

                                (parentFragment as CreatorProfileFragment).refreshProfile()
                            } else {
                                Utils.log("parentFragment is not ProfileFragment" )
                            }

            }
        }

    }
    /**
     * Picks the URL of the noSavedVideoUrl entry that matches the language, or null if none
     * matches. With locale "en" it matches "english" whatever lang is; otherwise it matches lang
     * ignoring case. The last match wins.
     */
    private fun getUrlBylang(lang: String): String?{
         val lang_code =AppPreferences.getInstance().getString("locale")
         var url:String? = null
        if (lang_code == "en"){
            profileItem?.noSavedVideoUrl?.let {
                for (item in it){
                    if(item.lang.equals("english",ignoreCase = true)){
                        url = item.url
                    }
                }
            }


        }else{

            profileItem?.noSavedVideoUrl?.let {
                for (item in it){
                                if(item.lang.equals(lang,ignoreCase = true)){
                                  url = item.url
                                }
                            }
            }


        }

       return url
    }
}
