/*
 * Shows one studio's short videos as a single-column paged list and opens a tapped video in its
 * own screen. onCreate reads the arguments that newInstance packed. onCreateView then builds the
 * list, wires pull-to-refresh and an end-of-list scroll listener, and requests page 1. getFeed is
 * the one loading path, and its observer switches between the list, empty, no-internet and
 * server-issue views. The fields page, noMoreData and isLoadingFeed are shared by the refresh,
 * scroll and response paths and decide what is requested next. Creator menu actions post through
 * the view model behind a blocking dialog, and a "success" reply reloads from page 1.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.databinding.CreaterShortProfileFragBindingImpl
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.network.model.CreatorsAction
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.ui.activity.OneShortActivity
import app.com.brochill.ui.adapter.ShortAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.fragments.StudioDetailMainFragment
import app.com.brochill.ui.fragments.StudioFollow
import app.com.brochill.util.AppController
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.QuizViewModel

import kotlin.jvm.JvmStatic

/**
 * Bundle keys shared by newInstance and onCreate: a page label string, the parcelable StudioInfo
 * and the serializable ProfileTabItem.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val ARG_PARAM3 = "param3"

class CreatorShortVideoFragment : Fragment(),  ShortAdapter.ItemClick, RecyclerviewClickListener {
    private  var currentPage: String? = null

    /**
     * Must be set in onCreate before onCreateView reads its studio_id and name.
     */
    private lateinit var studioInfo: StudioInfo
    private  var profileItem: ProfileTabItem? = null
    lateinit var mProgressDialog: ProgressDialog
    private lateinit var fragmentStudioDetailFragment: CreaterShortProfileFragBindingImpl
    /**
     * One-based page index sent with each feed request. It is raised before a next-page request
     * and lowered again when that request fails, so after a failure it names the last page that
     * loaded.
     */
    var page = 1
    /**
     * Set when a page after the first comes back empty. The scroll listener then stops asking for
     * pages until a refresh resets it.
     */
    private var noMoreData = false
    private var isCancelled = false
    /**
     * True while a feed request is outstanding. It keeps the scroll listener from firing duplicate
     * page requests.
     */
    private var isLoadingFeed = false
    private lateinit var feedLayoutManager: GridLayoutManager
    private lateinit var viewModel: QuizViewModel
    /**
     * Set only by a user drag and cleared when a page load starts. This keeps onScrolled calls
     * caused by layout changes, such as items being appended, from triggering another load.
     */
    private var isScrolling = false
    private var currentItems = 0
    private var totalItems = 0
    private var scrollOutItems = 0
    lateinit var studioDetailMainFragment: StudioDetailMainFragment

    companion object {
        @JvmStatic
        fun newInstance(param1: String, studioInfo: StudioInfo?, profileTabItem: ProfileTabItem): CreatorShortVideoFragment {
            // Arguments go in the fragment's bundle so they are still there when the system
            // recreates the fragment.
            return CreatorShortVideoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putParcelable(ARG_PARAM2, studioInfo)
                    putSerializable(ARG_PARAM3, profileTabItem)
                }
            }
        }
    }
    /**
     * Created in bindViews. It must exist before getFeed runs, because every response handler
     * calls into it.
     */
    private lateinit var adapter: ShortAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentPage = it.getString(ARG_PARAM1)
            studioInfo = it.getParcelable(ARG_PARAM2)!!
            // The cast is to a non-null type, so a missing argument throws here rather than
            // leaving profileItem null.
            profileItem = it.getSerializable(ARG_PARAM3) as ProfileTabItem
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        fragmentStudioDetailFragment = DataBindingUtil.inflate(inflater,
            R.layout.creater_short_profile_frag, container,false)
        val view = fragmentStudioDetailFragment.root
        // Runs before any request so that the lateinit feedLayoutManager and adapter are ready for
        // the scroll listener and the response handlers.
        bindViews()
        // The view model is scoped to the fragment, while the observers below use
        // viewLifecycleOwner, so they are removed when the view is destroyed.
        viewModel = ViewModelProviders.of(this, Injector.quizViewFactory(context)).get(
            QuizViewModel::class.java)
        // Receives the outcome of updateCreatorsActions sent from onMenuClick. "success" closes
        // the dialog and reloads from page 1 so the changed video shows its new state. "error"
        // closes it with a toast. Any other value leaves the dialog showing.
        viewModel.creatorApiResponse.observe(viewLifecycleOwner){
            if(it=="success") {
                progressBarHide()
                callRefreshCode()
            }
            else if(it=="error"){
                progressBarHide()
                Toast.makeText(requireContext(), "Error", Toast.LENGTH_SHORT).show()
            }
        }
        // Pull-to-refresh applies the same reset as callRefreshCode.
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.setOnRefreshListener {
            fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = true
            noMoreData = false
            page = 1
            if (NetworkConnectionHelper().connectionStatus(context)) {
                // Clears the adapter first, because addFeedItems appends, and page 1 would
                // otherwise land after the old items.
                hideQuizItems()
                getFeed()
            } else {
                handleNoInternet()
            }
        }

        // Loads the next page once the list is dragged to its last item
        fragmentStudioDetailFragment.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling=true
                }
            }

            // Detects the end as visible children plus first visible position equalling the item
            // count. For example, with 10 items, 4 visible and the first visible at 6, 6 + 4 = 10
            // triggers the next page.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                currentItems = feedLayoutManager.childCount;
                totalItems = feedLayoutManager.itemCount;
                scrollOutItems = feedLayoutManager.findFirstVisibleItemPosition();
                if (!isLoadingFeed && isScrolling && currentItems + scrollOutItems == totalItems){

                    isLoadingFeed = true
                    isScrolling = false
                    if (!noMoreData) {
                        // The page is raised before the request; the failure branches in getFeed
                        // step it back.
                        page++
                        getFeed()
                    }
                }
            }
        })
        // The first load runs only when connected; otherwise the no-internet panel is shown
        // instead.
        if (NetworkConnectionHelper().connectionStatus(context)) {
            page = 1
            if (AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name) != "true") {
                AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name) == "1"
            }
            getFeed()
        } else {
            handleNoInternet()
        }
        // Logs the screen view with the studio name, which relies on onCreate having set
        // studioInfo.
        if (activity != null) {
            val tracker = AppController.getDefaultTracker()
            AnalyticsHelper().logScreenView(tracker,
                javaClass.simpleName,
                "StudioDetail - Video Tab - " + studioInfo.name)
        }
        // Only builds the dialog here; onMenuClick shows it and the creatorApiResponse observer
        // hides it.
        progressBar()
        return view
    }

    private fun bindViews() {
        // The swipe spinner stays on until the first response arrives in getFeed.
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = true
        // Span count 1 gives a single vertical column. The scroll listener depends on this
        // manager's findFirstVisibleItemPosition.
        feedLayoutManager = GridLayoutManager(
            context,
            1,
            GridLayoutManager.VERTICAL,
            false
        )
        fragmentStudioDetailFragment.list.layoutManager = feedLayoutManager
        fragmentStudioDetailFragment.list.setHasFixedSize(true)
        // The fragment is passed for both listener arguments, so it receives the adapter's item,
        // menu and create-user callbacks.
        adapter = ShortAdapter(context,this, "Shorts","",this)
        fragmentStudioDetailFragment.list.adapter = adapter
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.isNestedScrollingEnabled =
            false
    }

    @Synchronized
    private fun getFeed() {
        // Set first so the scroll listener cannot start a second request while this one is
        // outstanding.
        isLoadingFeed = true
        // Later pages show a footer loader inside the list; page 1 relies on the swipe spinner
        // instead.
        if (page > 1) {
            showLoader()
        }

        // The query names the studio and the request source; the page and the saved language are
        // passed separately.
        var feedUrl = "short-videos?studio_id=" + studioInfo.studio_id + "&req_from=studio-videos&accessType=uncustomized"

        viewModel.getQuizFeed(
            activity,
            feedUrl,
            AppPreferences.getInstance().getString("language"),
            page
        ).observe(
            viewLifecycleOwner, Observer<QuizzesResponse?> { response ->
                fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = false
                // Cleared on every response because showRecycler and showEmpty do not touch the
                // server-issue view.
                fragmentStudioDetailFragment.serverIssueId.visibility = View.GONE

                if (response != null) {
                    isLoadingFeed = false
                    isCancelled = false

                    if (response.data != null) {
                        // A non-empty page is appended. An empty page 1 shows the empty panel. An
                        // empty later page marks the end and puts a no-more-data message in the
                        // list.
                        if (response.data.size > 0) {
                            showRecycler()
                            showQuizItems(response.data)
                        } else {
                            if (page == 1) {
                                showEmpty()
                            } else {
                                noMoreData = true
                                adapter.hideLoader()
                                showNoMoreDataMsgInList()
                            }
                        }
                    } else if (response.status != null && response.status == "error") {
                        if (page == 1) {
                            if (response.message != null && response.message == "timeout") {
                                showNoInternet()
                            } else {
                                showServerIssue()
                            }
                        } else {
                            hideLoader()
                            page--
                        }
                    }
                } else {
                    // A null response is handled like a failed request: the loading flag clears
                    // and a later page is rolled back.
                    isLoadingFeed = false
                    if (page > 1) {
                        hideLoader()
                        page--
                    }
                    fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = false
                }
            }
        )
    }
    /**
     * Public reset to page 1, also called after a successful creator action.
     */
    fun callRefreshCode() {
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



    /**
     * Each show method makes exactly one panel visible and hides the others listed in it.
     */
    private fun showRecycler() {
        fragmentStudioDetailFragment.loader.visibility = View.GONE
        fragmentStudioDetailFragment.list.visibility = View.VISIBLE
        fragmentStudioDetailFragment.includeNointernet.visibility = View.GONE
        fragmentStudioDetailFragment.videoNotFound.visibility = View.GONE
        fragmentStudioDetailFragment.emptyList.visibility = View.GONE
    }

    private fun showNoInternet() {
        fragmentStudioDetailFragment.loader.visibility = View.GONE
        fragmentStudioDetailFragment.list.visibility = View.GONE
        fragmentStudioDetailFragment.includeNointernet.visibility = View.VISIBLE
        fragmentStudioDetailFragment.videoNotFound.visibility = View.GONE
        fragmentStudioDetailFragment.serverIssueId.visibility = View.GONE
        fragmentStudioDetailFragment.emptyList.visibility = View.GONE
    }

    private fun showServerIssue() {
        fragmentStudioDetailFragment.loader.visibility = View.GONE
        fragmentStudioDetailFragment.list.visibility = View.GONE
        fragmentStudioDetailFragment.includeNointernet.visibility = View.GONE
        fragmentStudioDetailFragment.videoNotFound.visibility = View.GONE
        fragmentStudioDetailFragment.serverIssueId.visibility = View.VISIBLE
        fragmentStudioDetailFragment.emptyList.visibility = View.GONE
    }

    private fun showEmpty() {
        fragmentStudioDetailFragment.loader.visibility = View.GONE
        fragmentStudioDetailFragment.list.visibility = View.GONE
        fragmentStudioDetailFragment.includeNointernet.visibility = View.GONE
        fragmentStudioDetailFragment.videoNotFound.visibility = View.GONE
        fragmentStudioDetailFragment.emptyList.visibility = View.VISIBLE
    }

    /**
     * Returns the url of the last profileItem entry whose lang matches: "english" when the saved
     * locale is "en", otherwise the given lang. It returns null when nothing matches or
     * profileItem is null.
     */
    private fun getUrlBylang(lang: String): String? {
        var noSavedVideoUrl: String? = null
        if (AppPreferences.getInstance().getString("locale") == "en") {
            if (profileItem != null) {
                profileItem!!.noSavedVideoUrl?.forEach { item ->
                    if (item.lang.equals("english", ignoreCase = true)) {
                        noSavedVideoUrl = item.url
                    }
                }
            }
        } else {
            if (profileItem != null) {
                profileItem!!.noSavedVideoUrl?.forEach { item ->
                    if (item.lang.equals(lang, ignoreCase = true)) {
                        noSavedVideoUrl = item.url
                    }
                }
            }
        }
        return noSavedVideoUrl
    }

    private fun showLoader() {
        adapter.showLoader()
    }

    /**
     * Empties the adapter so that a page 1 load starts from an empty list.
     */
    private fun hideQuizItems() {
        adapter.clear()
    }

    private fun handleNoInternet() {
        showNoInternet()
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = false
    }

    private fun showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg()
    }

    private fun hideLoader() {
        adapter.hideLoader()
    }

    /**
     * For later pages, the footer loader is removed before the new items are appended.
     */
    private fun showQuizItems(data: List<QuizItem>) {
        if (page > 1) {
            hideLoader()
        }
        val videoModelList: MutableList<Any?> = ArrayList()
        if (page == 1) {
            videoModelList.addAll(data)
            adapter.addFeedItems(videoModelList)
        } else {
            videoModelList.addAll(data)
            adapter.addFeedItems(videoModelList)
        }
    }

    /**
     * Shows the create-user dialog only while the fragment is attached to a fragment manager.
     */
    override fun onClick() {
        if(fragmentManager!=null)
            CreateUserDialogFragment.newInstance().show(requireFragmentManager(), "create_user_fragment")
    }

    /**
     * Builds a non-cancelable horizontal progress dialog. It must run before progressBarShow or
     * progressBarHide, because mProgressDialog is lateinit.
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
        // Hiding keeps the dialog for reuse; it is dismissed only in onDestroyView.
        mProgressDialog.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isInitialized check means dismiss is called only once a dialog has been built.
        if (::mProgressDialog.isInitialized) {
            mProgressDialog.dismiss()
        }
    }

    /**
     * Builds a CreatorsAction from the menu choice. Each of the four creator key strings sends the
     * same update and shows the dialog, and any other action type is ignored. The reply arrives
     * through creatorApiResponse.
     */
    override fun onMenuClick(quizId: String?, actionType: String?, action: String?) {
        var actions =CreatorsAction()
        actions.actionType=actionType
        actions.action=action
        Log.e("asdfasdf", "actionType: "+actionType+" action: "+action)
        if(actionType.equals(context?.getString(R.string.creators_status_key))){
            viewModel.updateCreatorsActions(activity,quizId,actions)
            progressBarShow()
        }
        if(actionType.equals(context?.getString(R.string.creators_comments_key))){
            viewModel.updateCreatorsActions(activity,quizId,actions)
            progressBarShow()
        }
        if(actionType.equals(context?.getString(R.string.creators_audio_key))){
            viewModel.updateCreatorsActions(activity,quizId,actions)
            progressBarShow()
        }
        if(actionType.equals(context?.getString(R.string.creators_archive_key))){
            viewModel.updateCreatorsActions(activity,quizId,actions)
            progressBarShow()
        }
    }

    fun mainFragInstance(quizzesFragment: StudioDetailMainFragment) {
        studioDetailMainFragment=quizzesFragment
    }

    /**
     * Only QuizItem entries open the player, which receives the studio id and the tapped video's
     * quizId. Request code 100 pairs with onActivityResult.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        if (item is QuizItem) {
            val intent = Intent(context, OneShortActivity::class.java)
            intent.putExtra("current_page", "Studio-ShortVideos")
            intent.putExtra("tab_data", "null")
            intent.putExtra("share_variant", "")
            intent.putExtra("studId", studioInfo.studio_id)
            intent.putExtra("show_inter", false)
            intent.putExtra("type", "studio-videos")
            intent.putExtra("quizid", item.quizId)
            startActivityForResult(intent, 100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 101 with data counts. The studioFollow cast throws if that extra is
        // absent, and a StudioDetailMainFragment parent is then refreshed.
        if (requestCode == 100 && resultCode == 101 && data != null) {
            val studioFollow = data.getSerializableExtra("studioFollow") as StudioFollow
            if (parentFragment is StudioDetailMainFragment) {
                Utils.log("parentFragment is StudioDetailMainFragment")
                (parentFragment as StudioDetailMainFragment).refresh()
            } else {
                Utils.log("parentFragment is not StudioDetailMainFragment")
            }
        } else {
            Utils.log("resultcode: $resultCode data: $data")
        }
    }

}
