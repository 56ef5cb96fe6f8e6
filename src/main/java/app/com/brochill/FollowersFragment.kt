/*
 * Shows a paged list of a studio's followers, with a toolbar title built from navigation arguments
 * and a debounced search box. onCreateView reads the arguments, sets up the list and scroll
 * listener, requests page 1 through StudioDetailViewModel and observes its followers LiveData.
 * Each SUCCESS result goes through bindDataToRv into the shared listOfFollowers that the adapter
 * displays. pageNo is shared state: the scroll listener advances it before fetching, and
 * bindDataToRv clears the list only when it is 1, so it must be set before each request. Tapping a
 * follower opens StudioDetailActivity, and Rx subscriptions are held in compositeDisposable and
 * cleared when the view and the fragment are destroyed.
 */
package app.com.brochill

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.databinding.FragmentFollowersBinding
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.FollowerItem
import app.com.brochill.network.model.FollowerResponse
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.ui.activity.StudioDetailActivity
import app.com.brochill.ui.adapter.FollowersAdapter
import app.com.brochill.util.KtEndlessRecyclerViewScrollListener
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.StudioDetailViewModel
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Passes itself to FollowersAdapter as the RecyclerviewClickListener, so row taps reach
 * onItemClickListener below.
 */
class FollowersFragment : Fragment(), RecyclerviewClickListener {
    private lateinit var binding: FragmentFollowersBinding
    /**
     * Filled in onCreate from the bundle keys that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    private var studioId: String? = null
    /**
     * Chooses the title wording: null or "non-creator_profile" gives "Followings", and any other
     * value is used as the label itself.
     */
    private var openFor: String? = null
    /**
     * Kept as the raw string from the navigation arguments and only interpolated into the title.
     */
    private var count: String? = null
    private lateinit var studioViewModel: StudioDetailViewModel

    private lateinit var followersAdapter: FollowersAdapter

    /**
     * The 1-based page requested next. bindDataToRv also reads it to decide whether to replace the
     * list or append to it.
     */
    private var pageNo = 1

    /**
     * The same list instance is handed to the adapter, so mutating it and calling
     * notifyDataSetChanged updates the screen. Reassigning it would detach the adapter.
     */
    private val listOfFollowers = mutableListOf<FollowerItem>()
    /**
     * Decides which empty-state message is shown when the list ends up empty.
     */
    private var isSearch = false
    val compositeDisposable = CompositeDisposable()
    /**
     * Safe Args arguments are read lazily from the fragment's arguments on first access in
     * onCreateView.
     */
    private val safeVarargs: FollowersFragmentArgs by navArgs()
    private lateinit var endlessRecyclerViewScrollListener: KtEndlessRecyclerViewScrollListener

    companion object {
        /**
         * Puts param1 and param2 under the same keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FollowersFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_followers, container, false)
        // Scoping to this fragment gives one view model shared by the LiveData observer and every
        // fetch call, and it is kept across configuration changes.
        studioViewModel = ViewModelProviders.of(this).get(StudioDetailViewModel::class.java)
        // If activity is null, the !! throws NullPointerException, which is logged so the rest of
        // the view setup still runs.
        try {
            (activity as AppCompatActivity?)!!.setSupportActionBar(binding.toolbar2)
            val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false)
            }
        } catch (ne: NullPointerException) {
            ne.printStackTrace()
        }
        setHasOptionsMenu(true)
        studioId = safeVarargs.studioId
        openFor = safeVarargs.openFor
        count = safeVarargs.followersCount
        // For example, count "12" with openFor null gives "12 Followings", and with openFor
        // "Followers" it gives "12 Followers".
        val title = if (openFor == null || openFor == "non-creator_profile") {
            "$count Followings"
        } else {
            "$count $openFor"
        }
        setTitle(title)
        initViews()
        // Reset so that the first SUCCESS result replaces any earlier list instead of being
        // appended to it.
        pageNo = 1
        if (!studioId.isNullOrEmpty()) {
            studioId?.let { fetchFollowers(it) }
        } else {
            fetchNonCreatorFollowings()
        }
        // Observing with viewLifecycleOwner removes the observer with the view. LiveData hands its
        // latest value to an observer once it becomes active, so registering after the fetch does
        // not miss the result.
        subscribeForStudioFollowers()
        binding.followersBackBt.setOnClickListener {
            // The destination depends only on null: an empty studioId still takes the studio
            // detail route.
            if (studioId == null) {
                Utils.log("navigate back to profile")
                findNavController().navigate(R.id.action_followersFragment2_to_nav_profile)
            } else {
                findNavController().navigate(R.id.action_followersFragment_to_studio_detail_fragment)
            }
        }


        return binding.root
    }

    private fun setTitle(title: String) {
        binding.followersTitleTv.text = title
    }


    private fun fetchNonCreatorFollowings() {
        Utils.log("fetch self following.")
    }

    /**
     * Must run before any result arrives, because bindDataToRv uses followersAdapter.
     */
    private fun initViews() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.followersRv.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
        }
        followersAdapter = FollowersAdapter(requireContext(), this, listOfFollowers)
        binding.followersRv.adapter = followersAdapter
        endlessRecyclerViewScrollListener =
            object : KtEndlessRecyclerViewScrollListener(linearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    Utils.log("from rv scoller listener: " + " page: " + page)
                    // A reported page of 0 is ignored. Page 1 sets pageNo to 2, so the second page
                    // is requested and then appended by bindDataToRv.
                    if (page != 0) {
                        pageNo = page + 1
                        Utils.log("pageNo from rv scoller listener: $pageNo page: $page")
                        fetchFollowers(studioId!!)
                    }
                }
            }
        binding.followersRv.addOnScrollListener(endlessRecyclerViewScrollListener)
    }


    /**
     * Requests whatever page pageNo currently holds, so callers set pageNo before calling.
     */
    internal fun fetchFollowers(studioId: String) {
        studioViewModel.fetchStudioFollowers(studioId, pageNo)
    }

    private fun subscribeForStudioFollowers() {
        studioViewModel.liveDataStudioFollowers.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Utils.log("followers loading...")
                }
                Resource.Status.SUCCESS -> {
                    Utils.log("followers Success...")
                    // A null payload passes null on, which bindDataToRv treats like an empty page.
                    val response = it.data as FollowerResponse?
                    bindDataToRv(response?.data)
                }
                Resource.Status.ERROR -> {
                    Utils.log("followers Error...")
                }
            }
        })
    }

    /**
     * Worked example: pageNo 1 with 20 items gives 20 rows, then pageNo 2 with 20 more gives 40.
     * An empty page 2 leaves the 40 rows and keeps the list visible. An empty list shows a message
     * instead, and the adapter is still notified.
     */
    private fun bindDataToRv(data: List<FollowerItem>?) {
        if (pageNo == 1) {
            listOfFollowers.clear()
        }
        if (!data.isNullOrEmpty()) {
            data.forEach {
                Utils.log("adding : " + it.userName)
            }
            listOfFollowers.addAll(data)
        }
        Utils.log("followers list size: " + listOfFollowers.size)
        if (listOfFollowers.isNotEmpty()) {
            binding.followersRv.visibility = View.VISIBLE
            binding.noFollowersTv.visibility = View.GONE
            binding.noResultsFoundTv.visibility = View.GONE
            followersAdapter.notifyDataSetChanged()
        } else {
            if (isSearch) {
                showNoResultsFound()
            } else {
                showNoFollowers()
            }
        }
    }

    private fun showNoResultsFound() {
        binding.noResultsFoundTv.visibility = View.VISIBLE
        binding.followersRv.visibility = View.GONE
        binding.noFollowersTv.visibility = View.GONE
        followersAdapter.notifyDataSetChanged()

    }

    private fun showNoFollowers() {
        binding.noResultsFoundTv.visibility = View.GONE
        binding.followersRv.visibility = View.GONE
        binding.noFollowersTv.visibility = View.VISIBLE
        followersAdapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.followers_menu, menu)

        val searchViewItem: MenuItem = menu.findItem(R.id.action_search)
        val searchView: SearchView = searchViewItem.actionView as SearchView
        // Query changes are debounced; each emitted query reloads the studio's followers
        Observable.create(ObservableOnSubscribe<String> {
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Emitting after disposal would break the Observable contract, so keystrokes
                    // after clear() are dropped.
                    if (!it.isDisposed) {
                        if (newText.isNullOrEmpty()) {
                            // Cleared text is sent as a single space rather than being skipped, so
                            // emptying the box still triggers a reload once the debounce passes.
                            it.onNext(" ")
                        } else {
                            it.onNext(newText.trim())
                        }
                        Utils.log("new text: $newText")
                    }
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return true
                }
            })

        }).debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<String> {
                override fun onComplete() {
                    Utils.log("onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    // Stored so onDestroyView and onDestroy can dispose this subscription along with any others.
                    compositeDisposable.add(d)
                    Utils.log("onSubscribe")
                }

                // Runs on the thread that debounce emits on, not the main thread. The query is
                // logged, and the request itself uses studioId and the current pageNo.
                override fun onNext(t: String) {

                    Utils.log("query: $t")
                    studioId?.let { studioViewModel.fetchStudioFollowers(it, pageNo) }
                }

                override fun onError(e: Throwable) {
                    Utils.log("onError")
                }

            })

        // Returning true overrides SearchView's default close handling of clearing and collapsing
        // the field. Closing triggers a fresh request for the current page.
        searchView.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                Utils.log("fetch studiofollowers again.")
                studioViewModel.fetchStudioFollowers(studioId!!, pageNo)
                return true
            }

        })
    }

    /**
     * Items that are not FollowerItem are ignored. A follower is opened as a studio by copying its
     * name, id and picture into a new StudioInfo.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        when (item) {
            is FollowerItem -> {
                val followerIntent = Intent(context, StudioDetailActivity::class.java)
                val studio = StudioInfo()
                studio.apply {
                    name = item.userName
                    studio_id = item.userId
                    thumb_url = item.userProfilePic

                }
                // The extra key is spelled sudioDetail, and any reader must use that exact string.
                followerIntent.putExtra("sudioDetail", studio)
                startActivity(followerIntent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the search subscription but leaves the container reusable, so a menu
        // recreated with a new view can add again.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any subscription added after the last onDestroyView as the fragment itself goes
        // away.
        compositeDisposable.clear()
    }
}
