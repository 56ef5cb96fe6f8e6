/*
 * Shows the saved videos for a profile tab as a paged two-column grid. Its data comes from a URL
 * carried in the tab's arguments, and it falls back to empty, no-internet or server-error panels.
 * newInstance packs the arguments and onCreate unpacks them. onCreateView builds the views and
 * view model, wires swipe-refresh and endless scrolling, then loads page 1 through getFeed, whose
 * observer fills the adapter or picks a panel. page, isLoadingFeed and noMoreData are shared by
 * the scroll listener, the refresh handler and getFeed's observer. Tapping an item opens
 * CreateVideoActivity for a result, and a "profile-saved" true result removes the tapped item from
 * the grid.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.databinding.FragmentProfileSavedBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.adapter.QuizSavedAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Locale

class ProfileSavedFragment : Fragment(), QuizSavedAdapter.ItemClick, RecyclerviewClickListener{

    /**
     * Mode string from the arguments; only the value "creator_profile" makes onCreate read
     * studioInfo.
     */
    private var param1: String? = null
    private var binding: FragmentProfileSavedBinding? = null
    private var studioInfo: StudioInfo? = null
    private var profileInfo: ProfileTabItem? = null
    private lateinit var viewModel: QuizViewModel

    private lateinit var feedLayoutManager: StaggeredGridLayoutManager
    /**
     * Guard against overlapping page requests: getFeed sets it, and the observer clears it on a
     * response. Once noMoreData is set, the scroll listener still sets this flag without fetching,
     * so further scrolls stay blocked until a refresh's response clears it.
     */
    private var isLoadingFeed = false
    private var isCancelled = false
    /**
     * Set only when a touch drag starts and cleared when a page load is triggered, so layout
     * changes without a drag never page.
     */
    private var isScrolling = false
    /**
     * 1-based page number. It is advanced before a later page is fetched and stepped back when
     * that fetch fails.
     */
    var page = 1
    private var currentItems = 0
    private var scrollOutItems = 0
    private var totalItems = 0
    /**
     * Set when a later page comes back empty; only the refresh handler resets it.
     */
    private var noMoreData = false

    private lateinit var adapter: QuizSavedAdapter
    /**
     * Adapter position of the item last opened; onActivityResult removes this position. It stays
     * -1 until an item is tapped.
     */
    private var pos  = -1

    companion object {

        @JvmStatic
        fun newInstance(param1: String, studioInfo: StudioInfo?, profileTabItem: ProfileTabItem) =
            ProfileSavedFragment().apply {
                // onCreate reads the same keys: "param1" is the mode string, "param2" the
                // StudioInfo (may be null) and "param3" the ProfileTabItem.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putParcelable("param2", studioInfo)
                    putSerializable("param3", profileTabItem)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            if (param1 == "creator_profile")
                studioInfo = it.getParcelable("param2")
            // Callers must supply "param3"; the non-null cast throws if it is absent.
            profileInfo = it.getSerializable("param3") as ProfileTabItem
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_saved, container,
            false)
        Utils.log("ProfileSavedFraagment")
        // Must run before any scroll or getFeed, because it creates the lateinit feedLayoutManager
        // and adapter that both use.
        bindViews()
        viewModel = ViewModelProviders.of(this, Injector.quizViewFactory(context))
            .get(QuizViewModel::class.java)

        // A refresh restarts paging at page 1 and clears noMoreData. It also empties the adapter
        // before fetching, because showQuizItems only appends.
        binding?.quizTrendingSwiperefresh?.setOnRefreshListener {
            binding?.quizTrendingSwiperefresh?.isRefreshing = true
            noMoreData = false
            page = 1
            if (NetworkConnectionHelper().connectionStatus(context)) {
                hideQuizItems()
                getFeed()
            } else {
                handleNoInternet()
            }
        }

        binding?.list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The AbsListView constant has the value 1, the same as RecyclerView's dragging
                // state, so this detects a user drag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                    isScrolling = true
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                currentItems = feedLayoutManager.childCount
                // A staggered grid reports one first-visible position per span, and the smallest
                // is taken. Example: 6 children on screen, spans starting at 14 and 15, and 20
                // items give 6 + 14 = 20, which triggers a load.
                scrollOutItems = feedLayoutManager.findFirstVisibleItemPositions(null).minOrNull() ?: 0
                totalItems = feedLayoutManager.itemCount
                // Load the next page once the end of the list is reached
                if (!isLoadingFeed && isScrolling && currentItems + scrollOutItems == totalItems) {
                    isLoadingFeed = true
                    isScrolling = false
                    if (!noMoreData) {
                        // The page is incremented before fetching; getFeed's observer steps it
                        // back if this page fails.
                        page++
                        getFeed()
                    }
                }
            }
        })


        // The first load happens only with a connection; otherwise the no-internet panel is shown
        // and the spinner that bindViews started is stopped.
        if (NetworkConnectionHelper().connectionStatus(context)) {
            page = 1
            if (AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name) == "true") {
            } else if (AppPreferences.getInstance().getString(AdConstants.CustomAdBanner.name) == "1") {
            }
            getFeed()
        } else {
            handleNoInternet()
        }

        activity?.let {
            val tracker = AppController.getDefaultTracker()
            // The analytics screen label is picked by the creator-login flag.
            if (AppPreferences.getInstance().IsCreatorLogin())
                AnalyticsHelper().logScreenView(tracker, javaClass.simpleName, "Creator Profile - Video Tab - ${studioInfo?.name}")
            else
                AnalyticsHelper().logScreenView(tracker, javaClass.simpleName, "Profile - SavedVideos Tab")
        }

        return binding?.root
    }

    fun reloadTimeline() {
        Utils.log("reload timeline called from ProfileSavedFragment")

    }

    /**
     * Starts the refresh spinner and sets a 2-column vertical grid. The fragment is passed to the
     * adapter both as its ItemClick and as its RecyclerviewClickListener.
     */
    private fun bindViews() {
        binding?.quizTrendingSwiperefresh?.isRefreshing = true
        feedLayoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        binding?.list?.layoutManager = feedLayoutManager
        binding?.list?.setHasFixedSize(true)

        adapter = QuizSavedAdapter(context, this,"Videos",
            "https://files.example/2020/12/17/20/sUUXctwkn.png", this)
        binding?.list?.adapter = adapter

        // When the tab carries per-language image URLs, one is picked by the lowercased
        // "languageName" preference; otherwise default_thumb_url is loaded.
        if (!profileInfo?.noSavedVideoUrl.isNullOrEmpty()){
            val currentLanguage = AppPreferences.getInstance().getString("languageName").lowercase(
                Locale.getDefault())
            val url = getUrlByUrl(currentLanguage)
            val builder = Glide.with(this).load(url)
            builder.into(binding?.noSavedVideoIv!!)
        }else{
            val builder = Glide.with(this).load(profileInfo?.default_thumb_url )
            builder.into(binding?.noSavedVideoIv!!)
        }
    }
    /**
     * With the "locale" preference "en", lang is ignored and the "english" entry is sought;
     * otherwise lang is matched case-insensitively. The last match wins, and no match or no list
     * gives null. Example: locale "hi", lang "hindi", entries english→A and Hindi→B returns B.
     */
    private fun getUrlByUrl(lang: String?): String? {
        var url: String? = null
        if (AppPreferences.getInstance().getString("locale") == "en") {

            if (profileInfo != null) {
                if (profileInfo!!.noSavedVideoUrl != null) {
                    for (noSaveVideoUrl in profileInfo!!.noSavedVideoUrl!!) {
                        if (noSaveVideoUrl.lang.equals("english", ignoreCase = true)) {
                            url = noSaveVideoUrl.url
                        }
                    }
                }
            }
        } else {
            if (profileInfo != null) {
                if (profileInfo!!.noSavedVideoUrl != null) {
                    for (noSaveVideoUrl in profileInfo!!.noSavedVideoUrl!!) {
                        if (noSaveVideoUrl.lang.equals(lang, ignoreCase = true)) {
                            url = noSaveVideoUrl.url
                        }
                    }
                }
            }
        }
        return url
    }

    /**
     * Fetches the current page from the tab's URL and routes the response into the grid, the
     * footer or a status panel.
     */
    private fun getFeed(){
        isLoadingFeed = true
        // Later pages show a loader row in the list; page 1 relies on the swipe spinner.
        if (page > 1){
            showLoader()
        }
        val actualUrl = profileInfo?.url

        if (!actualUrl.isNullOrEmpty()) {
            Utils.log("actualUrl ProfileSavedFragment: ${profileInfo?.url}")

            // The observer is tied to the view's lifecycle, so it stops when the view is
            // destroyed.
            viewModel.getSavedVideos(actualUrl,  activity, AppPreferences.getInstance().getString("language"), page).observe(viewLifecycleOwner,
                { response ->
                    binding?.quizTrendingSwiperefresh?.setRefreshing(false)
                    if (response != null) {
                        binding?.serverIssueId?.visibility = View.GONE
                        isLoadingFeed = false
                        isCancelled = false


                        if (response.data != null) {
                            if (response.data!!.size > 0) {
                                showRecycler()
                                showQuizItems(response.data!!)
                            } else {
                                // An empty page 1 shows the empty panel. An empty later page marks
                                // the end of the data and adds the no-more-data footer.
                                if (page == 1) {
                                    showEmpty()
                                } else {
                                    noMoreData = true
                                    hideLoader()
                                    showNoMoreDataMsgInList()
                                }
                            }
                        } else {
                            // Error panels only replace the screen on page 1; a failed later page
                            // keeps the list already shown.
                            if (response.status != null && response.status == "error") {
                                if (page == 1) {
                                    if (response.message != null && response.message == "timeout") {
                                        showNoInternet()
                                    } else {
                                        showServerIssue()
                                    }
                                }
                            }
                            // Rolls back the page advance so the next scroll retries the same
                            // page. Example: page 3 fails, page goes back to 2, and the next
                            // scroll asks for 3 again.
                            if (page > 1) {
                                hideLoader()
                                page--
                            }
                        }
                    } else {
                        // A null response clears the loading flag and undoes a later page's
                        // advance, so the next scroll or refresh can try again.
                        isLoadingFeed = false
                        binding?.quizTrendingSwiperefresh?.setRefreshing(false)
                        if (page > 1) {
                            hideLoader()
                            page--
                        }
                    }
                })
        }else{
            Utils.log("No Url found for ProfileSaved")
            // Without a URL no request is made; the flags are cleared so the spinner stops and
            // paging is not blocked.
            isLoadingFeed = false
            binding?.quizTrendingSwiperefresh?.isRefreshing = false
        }
    }

    /**
     * Every page is appended to the adapter. Page 1 starts from an empty list because the refresh
     * handler clears the adapter before fetching.
     */
    private fun showQuizItems(quizItemsList: List<QuizItem>) {
        if (page > 1) {
            hideLoader()
        }
        val list = ArrayList<Any>()
        if (page == 1) {
            list.addAll(quizItemsList)
            adapter.addFeedItems(list)
        } else {
            list.addAll(quizItemsList)
            adapter.addFeedItems(list)
        }
    }

    private fun showLoader() {
        adapter.showLoader()
    }


    private fun hideQuizItems() {
        adapter.clear()
    }

    private fun handleNoInternet() {
        showNoInternet()
        binding?.quizTrendingSwiperefresh?.isRefreshing = false
    }
    private fun showNoMoreDataMsgInList() {
        adapter.showNoMoreDataMsg()
    }
    private fun hideLoader() {
        adapter.hideLoader()
    }

    /**
     * Leaves serverIssueId untouched; getFeed's observer hides it on any non-null response before
     * calling this.
     */
    private fun showRecycler() {
        binding?.loader?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        binding?.includeNointernet?.visibility = View.GONE
        binding?.emptyInclude?.visibility = View.GONE
    }
    private fun showNoInternet() {
        binding?.loader?.visibility = View.GONE
        binding?.list?.visibility = View.GONE
        binding?.includeNointernet?.visibility = View.VISIBLE
        binding?.emptyInclude?.visibility = View.GONE
        binding?.serverIssueId?.visibility = View.GONE
    }
    private fun showServerIssue() {
        binding?.loader?.visibility = View.GONE
        binding?.list?.visibility = View.GONE
        binding?.includeNointernet?.visibility = View.GONE
        binding?.emptyInclude?.visibility = View.GONE
        binding?.serverIssueId?.visibility = View.VISIBLE
    }

    /**
     * Uses the same selection rule as getUrlByUrl: "english" under locale "en", otherwise a
     * case-insensitive match on key, last match wins, else null.
     */
    private fun getUrlBylang(key: String?): String? {
        var langWaleUrl:String?=null
        if (AppPreferences.getInstance().getString("locale") == "en") {

            if (profileInfo != null) {
                if (profileInfo!!.noSavedVideoUrl != null) {
                    for (noSaveVideoUrl in profileInfo!!.noSavedVideoUrl!!) {
                        if (noSaveVideoUrl.lang.equals("english", ignoreCase = true)) {
                            langWaleUrl = noSaveVideoUrl.url
                        }
                    }
                }
            }
        } else {
            if (profileInfo != null) {
                if (profileInfo!!.noSavedVideoUrl != null) {
                    for (noSaveVideoUrl in profileInfo!!.noSavedVideoUrl!!) {
                        if (noSaveVideoUrl.lang.equals(key, ignoreCase = true)) {
                            langWaleUrl = noSaveVideoUrl.url
                        }
                    }
                }
            }
        }
        return langWaleUrl
    }
    /**
     * Shows the empty panel and loads the language-specific no-saved-videos image into it.
     */
    private fun showEmpty() {
        binding?.loader?.visibility = View.GONE
        binding?.list?.visibility = View.GONE
        binding?.includeNointernet?.visibility = View.GONE
        binding?.emptyInclude?.visibility = View.VISIBLE
        var key =
            AppPreferences.getInstance().getString("languageName")!!.lowercase(Locale.getDefault())

        // isOnlyEnglish forces the "english" entry. Under locale "en" getUrlBylang picks that
        // entry anyway.
        if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
            key = "english"
        }
        if (binding?.noSavedVideoIv != null) {
            val url = getUrlBylang(key)
            Log.d("status", "url : $url")
            // The placeholder shows while loading. DiskCacheStrategy.NONE keeps the image out of
            // Glide's disk cache, so it is fetched each time the panel is shown.
            Glide.with(this)
                .load(url)
                .placeholder(R.drawable.no_thumb_available)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding?.noSavedVideoIv!!)
        }
    }

    override fun onClick() {
        // requireFragmentManager throws when there is no manager, hence the null check first.
        if (fragmentManager != null) {
            val createUserDialogFragment = CreateUserDialogFragment.newInstance()
            createUserDialogFragment.show(requireFragmentManager(), "create_user_fragment")
        }
    }

    override fun onMenuClick(quizId: String?, actionType: String?, action: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Only QuizItem entries open the video screen; any other item type is ignored.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        if (item is QuizItem){
            val quizItem = item as QuizItem
            pos = position
            val intent = Intent(context, CreateVideoActivity::class.java)
            intent.putExtra(QuizSavedAdapter.VIDEO_QUIZ_KEY, quizItem.quizId)
            intent.putExtra(QuizSavedAdapter.ACCESS_KEY, quizItem.accessKey)
            intent.putExtra("studio_detail", quizItem.studio_info)
            intent.putExtra("key_open_from", "profile-saved")
            // Request code 101 is the one onActivityResult checks before removing an item.
            startActivityForResult(intent, 101)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101 && resultCode == Activity.RESULT_OK){
            // Assumes an OK result always carries extras; the non-null assertion throws otherwise.
            if (data?.extras!!.containsKey("profile-saved")){

                // Only a value equal to Boolean true removes the item; false or any other value
                // just logs.
                if (data.extras!!["profile-saved"]!! == true){
                    // pos is the position captured at tap time, so this removes the intended item
                    // only if the list has not shifted since.
                    adapter.removeItem(pos)
                    Utils.log("list size after removing item ProfileSavedFragment: ${adapter.listData.size}")

                }else{
                    Utils.log("don't remov eany item.")
                }
            }
        }

    }
}
