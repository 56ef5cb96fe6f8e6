/*
 * Builds the search home screen as one vertical list whose rows are reserved and then filled by a
 * SearchHomeAdapter. A load clears the adapter, reserves a carousel slot, requests the highlights
 * carousel and the search home feed, and appends a loader row. The feed observer turns each
 * section into an uncustomised, creators, customised or images row, then adds an end card and may
 * show a notification prompt. The stored indexes (carouselIndex, loaderIndex, currentVidPos) tie
 * each async response back to its row. The adapter and binding must exist before any load or
 * lifecycle callback touches them.
 */
package app.com.brochill.ui.fragments.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import app.com.brochill.R
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.databinding.FragmentNewSearchBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.UnCustomiseResponse
import app.com.brochill.network.model.search.CarouselResponse
import app.com.brochill.network.model.search.SearchHomeResponse
import app.com.brochill.network.model.search.SearchModel
import app.com.brochill.network.model.search.SearchRemoteCofig
import app.com.brochill.network.model.search.TopCreatorsResponse
import app.com.brochill.notification.AppSession
import app.com.brochill.notification.LaunchNotificationPrompt
import app.com.brochill.notification.NotificationPlacements
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.StudioDetailActivity
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.StudioFollow
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CustomAdsViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import app.com.brochill.viewmodel.viewmodel.SearchViewModel

import com.google.gson.Gson
import com.image.stories.images.models.ImagesModel

/**
 * Search Home screen
 */
class NewSearchFragment : Fragment(), RecyclerviewClickListener , LoginFrag.SocialLoginResult {
    /**
     * Inflated in onCreateView; every visibility helper and initRv read it, so none of them may
     * run before the view is created.
     */
    private lateinit var binding: FragmentNewSearchBinding
    /**
     * Created in initRv during onCreateView. onResume, onPause, onStop and onDestroyView all call
     * into it, so it is always initialised by then.
     */
    lateinit var searchHomeAdapter: SearchHomeAdapter
    /**
     * Set in onCreateView; the safe calls let a refresh do nothing while it is still null.
     */
    private var viewModel: SearchViewModel? = null
    private var quizViewModel: QuizViewModel? = null
    /**
     * Read from remote config on each view creation and passed on unchanged when a view-all row is
     * tapped.
     */
    private lateinit var searchModelRc: SearchRemoteCofig
    /**
     * Kept so onSigninResult can dismiss the same dialog that onItemClickListener showed.
     */
    private var loginFragment: LoginFrag? = null

    /**
     * Adapter position returned by addCarousel; every carousel response replaces the row at this
     * index. It is reassigned on every load, so a late response targets the newest slot.
     */
    var carouselIndex: Int = 0
    /**
     * Position of the loader row added by showLoader. The feed observer removes the row at this
     * index on both success and error.
     */
    var loaderIndex: Int = 0
    /**
     * -2 means no studio has been opened from this screen yet. onActivityResult checks for this
     * value before it updates the row at this position.
     */
    private var currentVidPos = -2
    /**
     * The studio whose detail screen was last opened; its follow state is updated when that screen
     * returns.
     */
    private var currentVid: StudioInfo? = null
    /**
     * Starts false so the first onResume, which directly follows the load in onCreateView, only
     * sets the flag. Every later resume reloads the whole list.
     */
    var isAutoRefresh = false
    /**
     * Taken from the host in onAttach, which throws if the host does not implement the interface.
     */
    private var listener: OnRefreshClickedListener? = null
    var isCheck =true
    /**
     * Assigned in onViewCreated before loadCustomAdd observes it.
     */
    private  lateinit var mViewModel : CustomAdsViewModel
    /**
     * The carousel LiveData that is currently observed. Each call to getCarouselList first
     * detaches the observers of the previous one, so repeated refreshes do not pile up
     * activity-bound observers.
     */
    private var carouselLiveData: LiveData<*>? = null


    /**
     * Asks the Dashboard host to change its bottom navigation behaviour, passing false. Hosts of
     * any other type are left alone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is Dashboard) {
            (context as Dashboard?)!!.changeBottomNavBehaviour(false)
        }

    }

    /**
     * Fills the creators row that was reserved earlier at index.
     */
    private fun showCreatorsItems(response: TopCreatorsResponse, index: Int){
        Utils.log("showing TopCreators list.")
        searchHomeAdapter.replaceCreators(response,index)
    }

    /**
     * Fills the customised quiz row that was reserved earlier at index.
     */
    private fun showQuizItems(data: QuizzesResponse, index: Int){
        Utils.log("showing Customisable list.")
        searchHomeAdapter.replaceCustomisable(data,index)
    }

    /**
     * Fills the images row that was reserved earlier at index.
     */
    private fun showImagesItem(data: SearchImages, index: Int){

        Utils.log("showing images list.")

        searchHomeAdapter.replaceImages(data,index)
    }
    /**
     * Fills the uncustomised quiz row that was reserved earlier at index.
     */
    private fun showUnCustomisableItems(data: UnCustomiseResponse, index: Int){
        Utils.log("showing unCustomisable list. newSearchFragment")
        searchHomeAdapter.replaceUnCustomisable(data,index)
    }
    /**
     * Requests the custom ad config for the search-collection interstitial placement. Old
     * observers are removed before observing again, so a recreated view gets only one callback.
     * Each response is cached as JSON in preferences, keyed by the placement name in its own
     * payload.
     */
    private fun loadCustomAdd() {
        mViewModel.loadCustomAds("bc_show_interstitial_search_collection")
       mViewModel.customAdsEvent.removeObservers(viewLifecycleOwner)
       mViewModel.customAdsEvent.observe(
           viewLifecycleOwner
       ) {
           Log.d(
               "status",
               " interstitial ad response bc_show_interstitial_search_collection: " + Gson().toJson(
                   it
               )
           )
           // Only a non-null payload is cached, and it is cast to CustomAdModel to read its
           // placement key.
           if (it.data != null)
               AppPreferences.getInstance().saveString((it.data as CustomAdModel).data.placement, Gson().toJson(it.data))
       }
   }
    /**
     * The order matters. The binding is inflated first because initRv attaches the adapter to
     * binding.newSearchRv. The view models are created next because callSearchScreenData uses both
     * the adapter and viewModel.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d("status", " onCreateView : ")
        //init
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_search, container, false)

        searchModelRc = Utils.getSearchModelFromRc()
        initRv()
        viewModel = ViewModelProviders.of(this, Injector.searchViewFactory())
            .get(SearchViewModel::class.java)
        quizViewModel =
            ViewModelProviders.of(this, Injector.quizViewFactory(context)).get(
                QuizViewModel::class.java
            )

        // A safe call is used here because findViewById returns null when the included no-internet
        // layout lacks this button.
        val errorBtnTryAgain =
            binding.root.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt)
        errorBtnTryAgain?.setOnClickListener(View.OnClickListener {
            isCheck = true
            if (Utils.isInternetAvailable(context)) {
                callSearchScreenData()
                setRecyclerviewVisible()
            } else {
                setNoInternetVisible()
                Toast.makeText(context, "Internet not available", Toast.LENGTH_SHORT).show()
            }
        })

        // The first load runs only when online; otherwise the no-internet view is shown and the
        // try-again button takes over.
        if (Utils.isInternetAvailable(requireContext())) {
            setRecyclerviewVisible()
            callSearchScreenData()
        } else {
            setNoInternetVisible()
        }

        // Tapping the search field does not edit anything here; it asks the Dashboard host to open
        // the search screen.
        binding.searcchEdittext.setOnClickListener {
            Log.d("status", "open search")
            if (activity is Dashboard) {
                Log.d("NewSearchFragment", "open search")
            (activity as Dashboard).openSearchScreen()
            }
        }

        /*Swipe to refresh*/
        binding.searchSwipeRefreshLayout.setOnRefreshListener {
                // The pull spinner is stopped at once, and progress is shown by the adapter's
                // loader row instead.
                binding.searchSwipeRefreshLayout.isRefreshing = false

            // Repeats the reload steps of callSearchScreenData except subscribeToSearchHome. The
            // new feed result reaches the observer that an earlier subscription left on the
            // activity.
            if (Utils.isInternetAvailable(context)) {
                setRecyclerviewVisible()
                Log.e("TAG", "REfreshed")
                searchHomeAdapter.clearData()
                carouselIndex = searchHomeAdapter.addCarousel()
                getCarouselList("highlights")
                viewModel?.getSearchHome()

                loaderIndex = searchHomeAdapter.showLoader()

            } else {
                setNoInternetVisible()
            }

        }

        //check searchModel from RC and log its entries
        if (searchModelRc.listOfSearchModel != null) {
            val list = searchModelRc.listOfSearchModel
            if (list != null && list.isNotEmpty()) {

                for (item in list) {
                    Utils.log(
                        "title: " + item.title + ", type: " + item.type + " endpoint: " + item.endpoint
                                + " enable: " + item.enable
                    )
                    if (item.enable != null) {
                        if (item.enable!!) {
                            when (item.type) {
                                "customizable" -> {
                                }
                                "un-customizable" -> {
                                }
                                "creators" -> {
                                }

                                "carousel" -> {
                                }
                            }
                        }
                    }
                }
            }
        }


        return binding.root
    }

    /**
     * Removes the notification prompt row once notifications are enabled, reloads on every resume
     * after the first, and preloads an interstitial ad.
     */
    override fun onResume() {
        super.onResume()
        val isPremmited = LaunchNotificationPrompt.isNotificationEnabled(requireActivity())
        if (isPremmited) {
            searchHomeAdapter.notificationPromptRemove()
        }
        //make auto refresh works on resumes
        if (!isAutoRefresh) {
            isAutoRefresh = true
        } else if (Utils.isInternetAvailable(context)) {
            // Same reload sequence as a swipe refresh: clear, reserve the carousel slot, request
            // both feeds, then append the loader.
            setRecyclerviewVisible()
            searchHomeAdapter.clearData()
            carouselIndex = searchHomeAdapter.addCarousel()
            getCarouselList("highlights")
            viewModel?.getSearchHome()
            loaderIndex = searchHomeAdapter.showLoader()
        } else {
            setNoInternetVisible()
        }

        // An interstitial load is requested on every resume, whatever the connection state.
        BrochillAdController.getInstance().loadInterstitialAd(
            requireContext(),
            getString(R.string.ad_interstitial_entry_id)
        )

    }

    /**
     * The custom-ads view model is created here because loadCustomAdd observes with
     * viewLifecycleOwner, which exists only once the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProviders.of(this, Injector.customAdsFactory()).get(CustomAdsViewModel::class.java)
        loadCustomAdd()
    }

    /**
     * Content state: shows the list and its swipe container, and hides the not-found and
     * no-internet views.
     */
    fun setRecyclerviewVisible() {
        binding.quizNotFound.visibility = View.GONE
        binding.linearLayout12.visibility = View.VISIBLE
        binding.searchSwipeRefreshLayout.visibility = View.VISIBLE
        binding.newSearchRv.visibility = View.VISIBLE
        binding.includeNointernet.visibility = View.GONE
    }

    /**
     * Offline state. It hides only the list and the server-error view, so a not-found view shown
     * earlier stays visible.
     */
    fun setNoInternetVisible() {
        binding.includeNointernet.visibility = View.VISIBLE
        binding.newSearchRv.visibility = View.GONE
        binding.serverIssueId.visibility = View.GONE
    }

    /**
     * Server-error state, shown for feed errors whose message is not "timeout".
     */
    fun showServerError() {
        binding.includeNointernet.visibility = View.GONE
        binding.newSearchRv.visibility = View.GONE
        binding.serverIssueId.visibility = View.VISIBLE

    }

    /**
     * Full load. The carousel slot is reserved before the loader is appended, and both indexes are
     * stored before the responses can arrive. The subscription comes last and returns early if an
     * observer already exists.
     */
    fun callSearchScreenData() {
        searchHomeAdapter.clearData()
        carouselIndex = searchHomeAdapter.addCarousel()
        getCarouselList("highlights")
        viewModel?.getSearchHome()
        loaderIndex = searchHomeAdapter.showLoader()
        subscribeToSearchHome()
    }

    private fun subscribeToSearchHome() {
        // Bound to the activity's lifecycle rather than the view's. Added once per view model, so
        // a later call neither stacks observers nor replays the last response into the new load.
        if (viewModel!!.searchHomeObservable.hasObservers()) return
        viewModel!!.searchHomeObservable.observe(
            requireActivity()
        ) { response: Resource<SearchHomeResponse> ->
            when (response.status) {
                // On success the loader row is removed before any section rows are reserved.
                Resource.Status.SUCCESS -> {

                    searchHomeAdapter.hideLoader(loaderIndex)
                    binding.serverIssueId.visibility = View.GONE
                    Utils.log("SUCCESS-- searchHome request.")

                    val data: SearchHomeResponse? = response.data
                    // A null or empty section list shows the not-found view. The end card and the
                    // notification prompt below still run.
                    if (data?.listOfSearchModel == null || data.listOfSearchModel!!.isEmpty()) {
                        showNoDataFound()
                    } else {

                        data?.let {
                            // Each section is matched against four type strings in separate
                            // checks. A section of any other type adds no row, and a section with
                            // null or empty items only logs.
                            for (item in it.listOfSearchModel!!) {
                                Utils.log("show: " + item.title)
                                //uncustomized
                                if (item.type.equals("uncustomized")) {
                                    val list: MutableList<QuizItem> = ArrayList()
                                    if (item.items != null && item.items!!.isNotEmpty()) {
                                        // The row is reserved and notified first; its returned
                                        // position is what showUnCustomisableItems fills
                                        // afterwards.
                                        val pos = searchHomeAdapter.addUnCustomisable()
                                        searchHomeAdapter.notifyItemChanged(pos)
                                        item.items?.forEach {
                                            val quizItem = QuizItem()
                                            quizItem.quizId = it.quizId
                                            quizItem.title = it.title
                                            quizItem.liked = it.isLiked
                                            quizItem.saved = it.isSaved
                                            quizItem.thumbBs2Url = it.thumb_image_bs2_url
                                            quizItem.videoUrl = it.thumb_video_bs2_url
                                            quizItem.totalComments = it.total_comments
                                            quizItem.totalLikes = it.total_likes
                                            quizItem.totalShares = it.total_shares
                                            quizItem.total_views = it.total_views
                                            quizItem.studio_info = it.studio_info
                                            quizItem.quizType = it.quiz_type
                                            quizItem.accessKey = it.access_type
                                            // Only uncustomised items carry the section's
                                            // single-item endpoint; customised items leave it
                                            // unset.
                                            quizItem.tap_on_single_item_endpoint = item.endpoint_for_single_item
                                            list.add(quizItem)
                                        }

                                        //SearchHomeCollection
                                        val uncustomisedResponse = UnCustomiseResponse()
                                        uncustomisedResponse.title = item.title
                                        // Built from the section's collection id, so collection_id
                                        // 42 gives "search/42". The customised and images sections
                                        // do the same.
                                        uncustomisedResponse.viewall_endpoint =
                                            "search/" + item.collection_id
                                        uncustomisedResponse.data = list
                                        showUnCustomisableItems(
                                            uncustomisedResponse, pos
                                        )
                                    } else {
                                        Utils.log(item.title + " has no data - hide it.")
                                    }

                                }
                                //show studios(creators)
                                if (item.type.equals("studios")) {
                                    val list: MutableList<StudioInfo> = ArrayList()
                                    if (item.items != null && item.items!!.isNotEmpty()) {
                                        // Same reserve-then-fill pattern as the quiz rows; creator
                                        // rows get a title and list but no view-all endpoint.
                                        val pos = searchHomeAdapter.addCreators()
                                        searchHomeAdapter.notifyItemChanged(pos)
                                        item.items?.forEach {
                                            val studioInfo = StudioInfo()
                                            studioInfo.studio_id = it.studio_id
                                            studioInfo.name = it.studio_name
                                            studioInfo.is_verified = it.is_verified
                                            studioInfo.isFollowing = it.isFollowing
                                            studioInfo.thumb_image_bs2_url = it.thumb_image_bs2_url
                                            studioInfo.totalFollowers = it.total_followers
                                            list.add(studioInfo)
                                        }

                                        val creatorsResponse = TopCreatorsResponse()
                                        creatorsResponse.title = item.title
                                        creatorsResponse.data = list
                                        showCreatorsItems(creatorsResponse, pos)
                                    } else {
                                        Utils.log(item.title + " has no data - hide it.")
                                    }
                                }
                                //show customisable
                                if (item.type.equals("customized")) {
                                    val list: MutableList<QuizItem> = ArrayList()
                                    if (item.items != null && item.items!!.isNotEmpty()) {
                                        // Same reserve-then-fill pattern for customised quizzes.
                                        val pos = searchHomeAdapter.addCustomisable()
                                        searchHomeAdapter.notifyItemChanged(pos)
                                        item.items?.forEach {
                                            it.quizId
                                            val quizItem = QuizItem()
                                            quizItem.quizId = it.quizId
                                            quizItem.title = it.title
                                            quizItem.liked = it.isLiked
                                            quizItem.saved = it.isSaved
                                            quizItem.thumbBs2Url = it.thumb_image_bs2_url
                                            quizItem.videoUrl = it.thumb_video_bs2_url
                                            quizItem.totalComments = it.total_comments
                                            quizItem.totalLikes = it.total_likes
                                            quizItem.totalShares = it.total_shares
                                            quizItem.total_views = it.total_views
                                            quizItem.studio_info = it.studio_info
                                            quizItem.quizType = it.quiz_type
                                            quizItem.accessKey = it.access_type

                                            list.add(quizItem)
                                        }

                                        val quizzesResponse = QuizzesResponse()
                                        quizzesResponse.title = item.title
                                        quizzesResponse.view_all_endpoint =
                                            "search/" + item.collection_id
                                        quizzesResponse.data = list
                                        showQuizItems(quizzesResponse, pos)
                                    } else {
                                        Utils.log(item.title + " has no data - hide it.")
                                    }
                                }
                                //show images
                                if (item.type.equals("images")) {
                                    val list: MutableList<ImagesModel> = ArrayList()
                                    if (item.items != null && item.items!!.isNotEmpty()) {
                                        // Same reserve-then-fill pattern; each item is copied into
                                        // an ImagesModel instead of a QuizItem.
                                        val pos = searchHomeAdapter.addImages()
                                        searchHomeAdapter.notifyItemChanged(pos)
                                        item.items?.forEach {
                                            val quizItem = ImagesModel()
                                            quizItem.updated_at = it.updated_at
                                            quizItem.dynamic_link = it.dynamic_link
                                            quizItem.total_likes = it.total_likes
                                            // The share count is converted with toInt; a null
                                            // count stays null.
                                            quizItem.total_shares = it.total_shares?.toInt()
                                            quizItem.total_comments = it.total_comments
                                            quizItem.image_url = it.image_url
                                            quizItem.created_at = it.created_at
                                            quizItem.edge_image_id = it.edge_image_id
                                            quizItem.isEditable = it.isEditable
                                            quizItem.isIscommentDisable = it.isIscommentDisable
                                            quizItem.language_id = it.language_id
                                            list.add(quizItem)
                                        }

                                        val searchImages = SearchImages()
                                        searchImages.title = item.title
                                        searchImages.listofImages = list
                                        searchImages.viewallEndpoint =
                                            "search/" + item.collection_id
                                        showImagesItem(searchImages, pos)
                                    } else {
                                        Utils.log(item.title + " has no data - hide it.")
                                    }
                                }
                            }

                        }

                    }

                    // The end card is appended after all sections, and also when the list is
                    // empty.
                    searchHomeAdapter.showEndCard()

                    // May show the "forYou" banner prompt, depending on AppSession.forYouBanner. A
                    // "success" callback adds the prompt row to the list.
                    LaunchNotificationPrompt.launch(
                        requireActivity(),
                        requireActivity().packageName,
                        parentFragmentManager,
                        requestPermissionLauncher,
                        NotificationPlacements.BANNERS,
                        AppSession.forYouBanner,
                        "forYou"
                    ) {
                        if (it == "success") {
                            searchHomeAdapter.notificationPrompt()
                        }
                    }

                }
                Resource.Status.LOADING -> Utils.log("loading-- searchHome request.")

                // A message equal to "timeout" is treated as lost connectivity; any other error
                // shows the server-error view.
                Resource.Status.ERROR -> {
                    searchHomeAdapter.hideLoader(loaderIndex)
                    Utils.log("ERROR-- searchHome request. $response")
                   if (response.message!= null && response.message=="timeout")
                       {
                        setNoInternetVisible()
                    }
                    else showServerError()
                }
                else -> {}
            }
        }
    }

    /**
     * Not-found state: hides the swipe container and its surrounding layout;
     * setRecyclerviewVisible shows them again.
     */
    private fun showNoDataFound() {
        binding.quizNotFound.visibility = View.VISIBLE
        binding.includeNointernet.visibility = View.GONE
        binding.linearLayout12.visibility = View.GONE
        binding.searchSwipeRefreshLayout.visibility = View.GONE
    }

    //show carousel data
    private fun getCarouselList(endpoint: String) {
        carouselLiveData?.removeObservers(requireActivity())
        quizViewModel?.getCarouselList(
            activity,
            endpoint,
            AppPreferences.getInstance().getString("language"),
            1
        )?.also { carouselLiveData = it }?.observe(
            requireActivity()
        ) { response ->
            Utils.log("getCarouselList status:" + response.status)
            // Every branch passes the response to showCarouselList, so the reserved carousel row
            // is replaced even when the data is empty or the status is not "success"; only the log
            // text differs.
            if (response.status == "success") {
                val list = response.data
                if (list != null && list.size > 0) {
                    Utils.log("getCarouselList if not empty.")
                    showCarouselList(response, carouselIndex)
                } else {
                    Utils.log("getCarouselList is empty. page1")
                    showCarouselList(response, carouselIndex)
                }
            } else {
                showCarouselList(response, carouselIndex)
                Utils.log("getCarouselList response not success")
            }
        }
    }
    //show carousels
    private fun showCarouselList(
        response: CarouselResponse,
        index: Int
    ) {
        Utils.log("showing arouselList list.")
        // Carousel data goes through the replaceCustomisable overload that takes a
        // CarouselResponse, aimed at the slot from addCarousel.
        searchHomeAdapter.replaceCustomisable(response, index)
    }

    private fun initRv() {
        // The adapter callback handles the notification banner. "close" records the dismissal in
        // AppSession and removes the row. Any value then launches the LEARNMORE prompt with the
        // updated flag.
        searchHomeAdapter = SearchHomeAdapter(context, this, this){
            if (it=="close") {
                AppSession.forYouBanner = true
                searchHomeAdapter.notificationPromptRemove()
            }

            LaunchNotificationPrompt.launch(
                requireActivity(),
                requireActivity().packageName,
                parentFragmentManager,
                requestPermissionLauncher,
                NotificationPlacements.LEARNMORE,
                AppSession.forYouBanner,
                "forYou"
            ) {

            }
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.newSearchRv.layoutManager = layoutManager
        // The RecyclerView is told its size does not depend on adapter contents, so item changes
        // skip a full relayout.
        binding.newSearchRv.setHasFixedSize(true)
        binding.newSearchRv.adapter = searchHomeAdapter

    }

    /**
     * The adapter reports a studio at position -2 when a follow needs a login, and a login dialog
     * is shown. Any other position opens the studio detail with request code 100 after recording
     * the studio and position. SearchModel taps open the view-all list.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        if (item is StudioInfo) {
            if (position == -2) {
                Log.d("status","user not logged in and trying to follow studio")
                loginFragment = LoginFrag.newInstance(this)
                loginFragment?.show(childFragmentManager, loginFragment?.tag)

            } else {
                Utils.log("nav to studio detail from newSearchFragment")

                currentVidPos = position
                currentVid = item

                val intent = Intent(context, StudioDetailActivity::class.java)
                // The studio is passed as a Parcelable under the key spelled exactly
                // "sudioDetail".
                intent.putExtra("sudioDetail", item as Parcelable)
                startActivityForResult(intent, 100)
            }
        }

        if (item is SearchModel) {
            Utils.log("view all tapped.")
            //nav to new VideoListFragment
            if (activity is Dashboard) {
                (activity as Dashboard).openListFragment(item, searchModelRc)
            }
        }
    }

    //interface
    interface OnRefreshClickedListener {
        /**
         * Contract that onAttach requires of the host context.
         */
        fun onSearchRefresh()
    }

    /**
     * Attaching to a host that does not implement OnRefreshClickedListener fails with
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnRefreshClickedListener) listener = context else throw ClassCastException(
            context.toString()
                    + " must implement MyFragment.OnButtonClickedListener"
        )
    }

    //result from StudioDetails
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 with result code 101 is handled. The follow state is applied in one of
        // three ways, tried in order. The recorded studio and position are used first, then the
        // adapter's own index list, then a lookup by the recorded studio's id.
        if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                val stdioFragment = data.getSerializableExtra("studioFollow") as StudioFollow?
                Log.d(
                    "status",
                    "Keys requestCode $requestCode :data $data follow: ${stdioFragment!!.isFollowing} , index :${searchHomeAdapter.index}"
                )
                // currentVid and currentVidPos are set together in onItemClickListener, so this
                // branch covers the normal return from a tapped studio.
                val vid = this.currentVid
                if (vid != null && currentVidPos != -2) {
                    vid.isFollowing = stdioFragment.isFollowing
                    searchHomeAdapter.replaceCreatorItem(currentVidPos, vid)
                }
                else if (searchHomeAdapter.index.isNotEmpty())
                {
                    searchHomeAdapter.replaceCreatorItem(
                        searchHomeAdapter.index, stdioFragment.isFollowing
                    )
                }
                else
                {
                    this.currentVid?.let {
                        if (it.studio_id!=null){
                            searchHomeAdapter.replaceStudioInfo(it.studio_id!!,it.isFollowing!!)
                        }
                    }
                }
                Utils.log(
                    "NewSearchFragment result: isFollowing " + stdioFragment.isFollowing + " count:"
                            + stdioFragment.followersCount
                )
            }
        }
    }


    /**
     * The carousel handler is stopped on both pause and stop, so auto-scroll never runs while the
     * screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        Utils.hideSoftKeyboard(activity)
        removeCarouselHandler()
    }

    override fun onStop() {
        super.onStop()
        removeCarouselHandler()

    }

    fun removeCarouselHandler() {
        searchHomeAdapter.stopCarouselHandler()
        Utils.log("onStop not CarouselItemViewHolder")
    }


    override fun onSignin(status: String) {

    }

    /**
     * Any sign-in result dismisses the login dialog opened from a follow tap, if one exists, and
     * shows a toast.
     */
    override fun onSigninResult(status: String) {
        if (loginFragment != null) {
            loginFragment?.dismiss()
            Toast.makeText(context, "Sign In Success", Toast.LENGTH_SHORT).show()
        }
    }


    private fun followStudio(video: QuizItem, atPosition: Int) {
    }

    /**
     * Ads held by the adapter are released with the view; onCreateView creates a new adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchHomeAdapter.destroyAdd()
    }
    /**
     * Registered as a property initializer so registration happens during fragment construction,
     * before the fragment is created. A granted permission removes the notification prompt row.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                searchHomeAdapter.notificationPromptRemove()
            } else {
                Log.d("TAG", "Permission denied")
            }
        }


}
