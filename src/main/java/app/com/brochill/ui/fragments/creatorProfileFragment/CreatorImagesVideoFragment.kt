/*
 * Shows a creator's images as a paged, single-column list and lets the user change an image's
 * status or archive it. onCreate reads the launch arguments. onCreateView builds the progress
 * dialog, the list and both view models, then wires swipe-refresh and scroll listeners and loads
 * page 1. getFeed asks QuizViewModel for one page and switches the screen between list, empty,
 * server-issue and no-internet states. The shared fields page, isLoadingFeed and noMoreData decide
 * when the scroll listener may ask for the next page, and the action-response observer reloads
 * from page 1 after an update.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.databinding.CreaterShortProfileFragBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.network.model.CreatorsAction
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.ui.activity.OneShortActivity
import app.com.brochill.ui.adapter.CreatorImageAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.fragments.StudioDetailMainFragment
import app.com.brochill.ui.fragments.StudioFollow
import app.com.brochill.ui.fragments.StudioVideoFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel

import com.image.stories.images.models.ImagesModel

/**
 * Acts as the adapter's item-click and menu callback (CreatorImageAdapter.ItemClick) and as the
 * list's RecyclerviewClickListener, so clicks and menu actions from each row come back here.
 */
class CreatorImagesVideoFragment : FilterBaseFragment(), CreatorImageAdapter.ItemClick , RecyclerviewClickListener {
    private var currentPage: String? = null
    private lateinit var fragmentStudioDetailFragment: CreaterShortProfileFragBinding
    private lateinit var studioInfo: StudioInfo
    private lateinit var viewModel: QuizViewModel
    private lateinit var langViewModel: LanguageViewModel
    private lateinit var feedLayoutManager: GridLayoutManager
    private lateinit var adapter: CreatorImageAdapter
    /**
     * Set only once the user starts a touch scroll, and cleared when a page load fires, so flings
     * or layout passes alone never request a page.
     */
    private var isScrolling = false
    private var isLoadingFeed = false
    /**
     * Set when a page after the first comes back empty; the scroll listener then stops raising
     * page until a refresh or filter change resets it.
     */
    private var noMoreData = false
    /**
     * One-based page index; a failed load of a later page steps it back by one so the next scroll
     * retries the same page.
     */
    var page = 1
    /**
     * Comma-joined language ids, for example "3,7"; getFeed sends an empty string while it is
     * null.
     */
    var selectedLanguages: String? = null
    private var currentItems = 0
    private var totalItems = 0
    private var scrollOutItems = 0
    private var isCancelled = false
    private var profileItem: ProfileTabItem? = null
    /**
     * Guards the action-response observer so it is registered once, although getFeed runs for
     * every page.
     */
    private var creatorApiObserved = false
     /**
      * Created in progressBar() during onCreateView; every show, hide or dismiss before that
      * throws UninitializedPropertyAccessException.
      */
     lateinit var mProgressDialog : ProgressDialog

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"

        /**
         * Packs the tab label, studio and tab item into the arguments bundle that onCreate reads
         * back under the same three keys.
         */
        @JvmStatic
        fun newInstance(param1: String, studioInfo: StudioInfo?, profileTabItem: ProfileTabItem) =
            CreatorImagesVideoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putParcelable(ARG_PARAM2, studioInfo)
                    putSerializable(ARG_PARAM3, profileTabItem)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentPage = it.getString(ARG_PARAM1)
            // Although newInstance takes a nullable studioInfo, this assertion requires it to be
            // set, and a null throws NullPointerException here.
            studioInfo = it.getParcelable(ARG_PARAM2)!!
            // The cast needs the entry to exist; a missing ProfileTabItem makes the cast throw
            // instead of leaving profileItem null.
            profileItem = it.getSerializable(ARG_PARAM3) as ProfileTabItem
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        super.onCreateView(inflater, container, savedInstanceState)
        fragmentStudioDetailFragment =
            DataBindingUtil.inflate(inflater, R.layout.creater_short_profile_frag, container, false)
        val rootView = fragmentStudioDetailFragment.root
        // Must run before any load, because handleNoInternet reaches progressBarHide, which uses
        // the lateinit dialog.
        progressBar()
        // Runs before the listeners and getFeed because both use the lateinit feedLayoutManager
        // and adapter.
        bindViews()

        viewModel = ViewModelProviders.of(
            this,
            Injector.quizViewFactory(context) as ViewModelProvider.Factory?
        ).get(QuizViewModel::class.java)


        langViewModel = ViewModelProviders.of(
            this,
            Injector.languageViewFactory(context) as ViewModelProvider.Factory?
        ).get(LanguageViewModel::class.java)

        subscribeToLangs()

        // A pull resets paging and the end marker, then clears the adapter, so page 1 replaces the
        // old items instead of adding to them.
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.setOnRefreshListener {

            fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = true
            noMoreData = false
            page = 1
            val networkConnectionHelper = NetworkConnectionHelper()
            if (networkConnectionHelper.connectionStatus(context)) {
                hideQuizItems()
                getFeed()
            } else {
                handleNoInternet()
            }
        }
        fragmentStudioDetailFragment.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: 4 attached rows with the first visible at position 6 and 10 items
                // loaded gives 4 + 6 == 10, so the end is reached and page goes up by one.
                currentItems = feedLayoutManager.childCount
                totalItems = feedLayoutManager.itemCount
                scrollOutItems = feedLayoutManager.findFirstVisibleItemPosition()
                if (!isLoadingFeed && isScrolling) {
                    if (currentItems + scrollOutItems == totalItems) {
                        // This is set even when noMoreData skips the request, so scrolling stays
                        // blocked until a refresh or filter change calls getFeed, whose response
                        // clears it.
                        isLoadingFeed = true
                        isScrolling = false
                        if (!noMoreData) {
                            page += 1
                            getFeed()
                        }
                    }
                }
            }
        })
        val networkConnectionHelper = NetworkConnectionHelper()
        // First load always starts from page 1; without a connection the no-internet state is
        // shown instead.
        if (networkConnectionHelper.connectionStatus(context)) {
            page = 1
            if (AppPreferences.getInstance()
                    .getString(AdConstants.CustomAdBanner.name) == "true" || AppPreferences.getInstance()
                    .getString(AdConstants.CustomAdBanner.name) == "1"
            ) {
            }
            getFeed()
        } else {
            handleNoInternet()
        }
        if (activity != null) {
            val tracker = AppController.getDefaultTracker()
            val analyticsHelper = AnalyticsHelper()
            val className = this.javaClass.simpleName
            // Logs the screen view with the studio name, so studioInfo must already be set by
            // onCreate.
            analyticsHelper.logScreenView(tracker, className, "StudioDetail - Video Tab" + " - " + studioInfo.name)
        }
        return rootView
    }

    /**
     * Rebuilds the inherited language list and counter from each non-empty emission and joins the
     * ids in order, for example ids "1" and "2" give "1,2" and a counter of 2. An empty emission
     * leaves the previous selection unchanged.
     */
    private fun subscribeToLangs() {
        langViewModel.getmLanguagesItemLiveEvent().observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                listOfLangModel.clear()
                counter = 0
                selectedLanguages = null
                for (i in it!!.indices) {
                    val response = it[i]
                    counter++
                    val langModel = StudioVideoFragment.LangModel()
                    langModel.langId = response.id
                    if (selectedLanguages == null) {
                        selectedLanguages = response.id
                    } else {
                        selectedLanguages += "," + response.id
                    }
                    val appPreferences = AppPreferences.getInstance()
                    // Caches each language's English name under its id in preferences, so it can
                    // be looked up by id later.
                    appPreferences.saveString(response.id, response.name)
                    langModel.langName = response.nativeName
                    langModel.langEngName = response.name
                    if (listOfLangModel == null) {
                        listOfLangModel = ArrayList()
                        (listOfLangModel as ArrayList<Any>).add(langModel)
                    } else {
                        if (!(listOfLangModel as ArrayList<Any?>).contains(langModel)) {
                            (listOfLangModel as ArrayList<Any>).add(langModel)
                        }
                    }
                }
                counterTextView?.text = "$counter"
            }
        }
    }

    private fun bindViews() {
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = true
        // One span with orientation 1, which is RecyclerView's vertical constant, gives a plain
        // vertical list with one item per row.
        feedLayoutManager = GridLayoutManager(context, 1, 1,  false)
        fragmentStudioDetailFragment.list.layoutManager = feedLayoutManager
        fragmentStudioDetailFragment.list.setHasFixedSize(true)
        adapter = CreatorImageAdapter(context, this, "Shorts", "",this)
        fragmentStudioDetailFragment.list.adapter = adapter
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.isNestedScrollingEnabled = false
    }

    /**
     * Each call sets isLoadingFeed, asks for the current page and observes the returned LiveData
     * on the view lifecycle. The status "success" fills the list or marks the end, "error" shows
     * the server-issue state or rolls back page, and any other status shows no-internet. A null
     * result only clears the loading flags.
     */
    @Synchronized
    private fun getFeed() {
        isLoadingFeed = true
        // Page 1 relies on the swipe-refresh spinner; later pages add a loader row at the bottom
        // of the adapter.
        if (page > 1) {
            showLoader()
        }
        var url: String? = profileItem?.url

        // it will replace if it has studioId parameter
        if (!url.isNullOrEmpty() && url.contains("{studioId}", ignoreCase = true)) {
            // Replaces the placeholder with studio_id, ignoring case, so "…/{studioId}/images"
            // becomes "…/42/images" for id 42; studio_id must be non-null whenever the placeholder
            // is present.
            url = url.replace("{studioId}",studioInfo.studio_id!!, true)
        }
        viewModel.getCreatorsImages(
            this.activity,
           url,
            selectedLanguages?:"",
            page
        )
            .observe(
                viewLifecycleOwner
            ) { it ->
                fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = false
                if (it != null) {
                    fragmentStudioDetailFragment.serverIssueId.visibility = GONE
                    isLoadingFeed = false
                    isCancelled = false
                    if (it.status == "success") {
                        // A success response is expected to carry a non-null list, because this
                        // assertion throws otherwise.
                        if (it.listOfImages!!.size > 0) {
                            showRecycler()
                            showQuizItems(it.listOfImages)
                        } else {
                            // An empty first page means there is nothing to show; an empty later
                            // page means the previous page was the last.
                            if(page == 1){
                                showEmpty()
                            }else {
                                noMoreData = true
                                adapter.hideLoader()
                                showNoMoreDataMsgInList()
                            }
                        }
                    } else if (it.status == "error") {
                        // Example: page 3 fails, so its loader row is removed and page drops to 2,
                        // and the next scroll to the end asks for page 3 again.
                        if (page == 1)
                        {
                            showServerissue()
                        }
                        else
                        {
                            hideLoader()
                            page -= 1
                        }
                    } else {
                       handleNoInternet()
                    }
                } else {
                    // Clearing the flag lets the next scroll to the end try again.
                    isLoadingFeed = false
                    fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = false
                }
            }

        if (!creatorApiObserved) {
        creatorApiObserved = true
        // Observed with the fragment's own lifecycle, not the view's, so together with the flag
        // one observer lasts for the fragment's lifetime.
        viewModel.getCreatorApiResponse().observe(this, Observer<String?> {response ->

            if(response.equals("success")){
                // After a successful status or archive update, the blocking dialog is closed and
                // the list reloads from page 1 to show the change.
                progressBarHide()
                callRefreshCode()
            }else if(response.equals("error")){
                progressBarHide()
                Toast.makeText(requireContext(),"Error",Toast.LENGTH_SHORT).show()
            }



        })
        }
    }

    /**
     * Runs the same reset and reload as the swipe-refresh listener; the action-response observer
     * calls it.
     */
    fun callRefreshCode(){

        fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = true
        noMoreData = false
        page = 1
        val networkConnectionHelper = NetworkConnectionHelper()
        if (networkConnectionHelper.connectionStatus(context))
        {
            hideQuizItems()
            getFeed()
        }
        else
        {
            handleNoInternet()
        }

    }

    /**
     * Each show method makes one state view visible and hides the rest; showRecycler and showEmpty
     * leave serverIssueId alone because getFeed hides it on every non-null response.
     */
    private fun showRecycler() {
        fragmentStudioDetailFragment.loader.visibility = GONE
        fragmentStudioDetailFragment.list.visibility = VISIBLE
        fragmentStudioDetailFragment.includeNointernet.visibility = GONE
        fragmentStudioDetailFragment.videoNotFound.visibility = GONE
        fragmentStudioDetailFragment.emptyList.visibility = GONE
    }

    /**
     * Also hides the action dialog, so a request that ends without a connection does not leave the
     * screen blocked.
     */
    private fun showNoInternet() {
        progressBarHide()
        fragmentStudioDetailFragment.loader.visibility = GONE
        fragmentStudioDetailFragment.list.visibility = GONE
        fragmentStudioDetailFragment.includeNointernet.visibility = VISIBLE
        fragmentStudioDetailFragment.videoNotFound.visibility = GONE
        fragmentStudioDetailFragment.serverIssueId.visibility = GONE
        fragmentStudioDetailFragment.emptyList.visibility = GONE
    }

    private fun showServerissue() {
        progressBarHide()
        fragmentStudioDetailFragment.loader.visibility = GONE
        fragmentStudioDetailFragment.list.visibility = GONE
        fragmentStudioDetailFragment.includeNointernet.visibility = GONE
        fragmentStudioDetailFragment.videoNotFound.visibility = GONE
        fragmentStudioDetailFragment.serverIssueId.visibility = VISIBLE
        fragmentStudioDetailFragment.emptyList.visibility = GONE
    }
    private fun showEmpty() {
        fragmentStudioDetailFragment.loader.visibility = GONE
        fragmentStudioDetailFragment.list.visibility = GONE
        fragmentStudioDetailFragment.includeNointernet.visibility = GONE
        fragmentStudioDetailFragment.videoNotFound.visibility = GONE
        fragmentStudioDetailFragment.emptyList.visibility = VISIBLE
    }



    /**
     * Looks up a URL in the tab's noSavedVideoUrl entries by language, matching "english" when the
     * saved locale is "en" and otherwise the given lang, both ignoring case. map is used only to
     * assign url, so the last match wins, and null means no entry matched.
     */
    private fun getUrlBylang(lang: String): String? {
        var url: String? = null
        url = if (AppPreferences.getInstance().getString("locale") == "en") {
            profileItem?.let { profile ->
                profile.noSavedVideoUrl?.let { savedVideoUrls ->
                    savedVideoUrls.filter {
                        it.lang.equals("english", true)
                    }
                        .map {
                            url = it.url
                        }

                }
            }
            url
        } else {
            profileItem?.let { profile ->
                profile.noSavedVideoUrl?.let { savedVideoUrls ->
                    savedVideoUrls.filter {
                        it.lang.equals(lang, true)
                    }
                        .map {
                            url = it.url
                        }

                }
            }

            url
        }
        return url
    }

    override fun onInItTab() {
        TODO("Not yet implemented")
    }

    private fun showLoader()
    {
        adapter.showLoader()
    }
    /**
     * Empties the adapter so the next page-1 result starts a fresh list.
     */
    private fun hideQuizItems()
    {

        adapter.clear()
    }


    private fun handleNoInternet() {
        showNoInternet()
        fragmentStudioDetailFragment.quizTrendingSwiperefresh.isRefreshing = false
    }

    private fun showNoMoreDataMsgInList()
    {
        adapter.showNoMoreDataMsg()
    }

    private fun hideLoader()
    {
        adapter.hideLoader()
    }


    /**
     * For later pages it first removes the loader row. Both branches then append the page to the
     * adapter, so page 1 shows only fresh items because every reload clears the adapter first.
     */
    private fun showQuizItems(listOfImages: List<ImagesModel >?) {

        if(page >1)
        {
            hideLoader()
        }
        var  itemList = mutableListOf<Any> ()
        if(page == 1)
        {

            if(listOfImages !=null)
                itemList.addAll(listOfImages)
            adapter.addFeedItems (itemList)

        }
        else
        {
            if(listOfImages !=null)
                itemList.addAll(listOfImages)
            adapter.addFeedItems (itemList)

        }

    }

    /**
     * Shows the create-user dialog only while the fragment is attached to a fragment manager.
     */
    override fun onClick() {
        if (fragmentManager != null) {
            CreateUserDialogFragment.newInstance().show(
                requireFragmentManager(), "create_user_fragment"
            )
        }
    }

    /**
     * The horizontal, non-cancelable dialog blocks the screen while a status or archive action is
     * pending; only the action-response observer or showNoInternet hides it.
     */
    fun progressBar(){
       mProgressDialog = ProgressDialog(requireContext())
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        mProgressDialog.setCancelable(false);
        mProgressDialog.setTitle("In Progress")
    }

    fun progressBarShow(){
        mProgressDialog.show()
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away, so the dialog does not outlive the view it was
        // opened over.
        mProgressDialog.dismiss()
        super.onDestroyView()
    }
    fun progressBarHide(){
        mProgressDialog.hide()
    }

    /**
     * Builds the action from the menu choice and sends it only when actionType equals the status
     * key or the archive key from resources, then shows the blocking dialog. Any other type does
     * nothing.
     */
    override fun onMenuClick(imageId: String?, actionType: String?, action: String?) {
        var actions = CreatorsAction()
        actions.actionType = actionType
        actions.action = action
        if (actionType.equals(context?.getString(R.string.creators_status_key))) {
            viewModel.updateCreatorsImageActions(this.activity, imageId, actions)
            progressBarShow()
        }
        if (actionType.equals(context?.getString(R.string.creators_archive_key))){
            viewModel.updateCreatorsImageActions(this.activity, imageId, actions)
            progressBarShow()
        }

    }

    /**
     * Set through mainFragInstance; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var studioDetailMainFragment: StudioDetailMainFragment
    fun mainFragInstance(quizzesFragment: StudioDetailMainFragment) {
        this.studioDetailMainFragment = quizzesFragment
    }

    /**
     * Only QuizItem rows open OneShortActivity, using request code 100, which onActivityResult
     * checks for.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        if (item is QuizItem) {

            val intent = Intent(context, OneShortActivity::class.java)

            intent.putExtra("current_page", "Studio-ShortVideos")
            intent.putExtra("tab_data", "null")
            intent.putExtra("share_variant","")
            intent.putExtra("studId",studioInfo.studio_id)
            intent.putExtra("show_inter",false)
            intent.putExtra("type","studio-videos")
            intent.putExtra("quizid",item.quizId)
            startActivityForResult(intent, 100)
        }
    }

    /**
     * Replaces the language filter and counter, then reloads the list from the first page.
     */
    override fun onBaseFragmentFilter(languages: String, counter: Int) {
        // Writes the inherited counter that subscribeToLangs also sets, so the latest filter
        // choice wins.
        this.counter = counter
        this.selectedLanguages = languages
        page = 1
        noMoreData = false
        hideQuizItems()
        getFeed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 returning result 101 with data triggers a refresh, and only when the
        // parent fragment is a StudioDetailMainFragment; every other case is just logged.
        if (requestCode == 100 && resultCode == 101 && data != null) {
            val studioFollow =
                data.getSerializableExtra("studioFollow") as StudioFollow

            // refresh call
            if (parentFragment is StudioDetailMainFragment) {
                Utils.log("parentFragment is StudioDetailMainFragment")
                (parentFragment as StudioDetailMainFragment).refresh()
            } else {
                Utils.log("parentFragment is not StudioDetailMainFragment")
            }
        }else{
            Utils.log("resultcode: $resultCode data: $data")
        }
    }

}
