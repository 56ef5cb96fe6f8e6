/*
 * Shows one paged list for a collection picked either from search (a SearchModel) or from home (a
 * HomeCollectionModel). It works in one of three modes chosen by the model's type string: images,
 * customizable or un-customizable. onCreate reads the arguments, and onCreateView builds the view
 * models and calls initData or initDataHome; these install the matching adapter through initRv or
 * initRvHome and fetch the first page. Later pages come from scroll listeners that share pageNo,
 * isLoadMore and isLoading with the fetch methods. Customizable pages pass through showQuizItems,
 * which mixes ad entries in, and item callbacks open the editor, player, login or report flows.
 */
package app.com.brochill.ui.fragments.search

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.HomeCollectionModel
import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.ads.AdPlacementManager
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.ads.models.isActive
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.databinding.FragmentList2Binding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.ImagesListener
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.UnCustomiseResponse
import app.com.brochill.network.model.search.SearchModel
import app.com.brochill.network.model.search.SearchRemoteCofig
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.CommentRepo
import app.com.brochill.ui.activity.CreateImageActivity
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.CustomInterAdActivity
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.OneShortActivity
import app.com.brochill.ui.adapter.ImageHomeAdapter
import app.com.brochill.ui.adapter.QuizAdapter
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.ui.adapter.UnCustomisableFeedAdapter
import app.com.brochill.ui.fragments.CustomBaseFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.KtEndlessRecyclerViewScrollListener
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.ShortVideosActionListener
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.google.gson.Gson
import com.image.stories.images.ImageHomeViewModel
import com.image.stories.images.helpers.Resource as ImageResource
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.ImagesResponse

/**
 * Bundle keys. ARG_PARAM1 holds the collection model (a Serializable SearchModel or a Parcelable
 * HomeCollectionModel) and ARG_PARAM2 holds the SearchRemoteCofig. The companion factories write
 * both keys and onCreate reads them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class ListFragment : CustomBaseFragment(), UnCustomisableFeedAdapter.ItemClick,
    ShortVideosActionListener, QuizAdapter.ItemClick, RecyclerviewClickListener,
    ImagesListener, QuizAdapterNew.QuizAdapterNewListener, QuizAdapterNew.AdapterListener {

    /**
     * Page counter shared with the scroll listeners. Images and un-customizable modes start it at
     * 0, and their fetch methods bump it before each request, so the first request asks for page
     * 1. Customizable mode starts it at 1, and its onLoadMore bumps it before getCustomisableList,
     * which sends it unchanged. The response handlers clear the list or show error views only when
     * it is 1.
     */
    internal var pageNo = 1

    /**
     * Path used by every list request and by the editor screen's extras. Each mode that fetches
     * sets it before its first request; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var endPoint: String

    /**
     * Null until onCreateView inflates the layout. Every view access goes through ?., so calls
     * made while there is no view change nothing.
     */
    private var binding: FragmentList2Binding? = null
    /**
     * onCreate fills at most one of searchModel and homeCollectionModel. A non-null searchModel
     * sends loading down the search path (initData); otherwise the home path (initDataHome) runs.
     */
    private var searchModel: SearchModel? = null
    private var homeCollectionModel: HomeCollectionModel? = null
    private var param2: SearchRemoteCofig? = null
    /**
     * Set in onCreateView from the stored custom search feed banner flag. It decides whether the
     * custom in-feed ad is loaded and whether showQuizItems inserts custom ad markers.
     */
    private var isCustomAdFeed = false
    private var quizViewModel: QuizViewModel? = null
    private var mViewModel: CreateVideoViewModel? = null
    /**
     * Assigned only in customizable mode. It is lateinit, so reading it in any other mode throws.
     */
    private lateinit var endlessRecyclerViewScrollListener: KtEndlessRecyclerViewScrollListener
    /**
     * True while an image or un-customizable page request is running. It keeps the scroll
     * listeners from asking for another page while one is running.
     */
    var isLoading = false
    /**
     * Turns true the first time a successful images or un-customizable response switches the list
     * to the three-column grid and adds its bottom-of-list listener. Later pages then reuse that
     * listener instead of stacking another.
     */
    var isSet = false
    /**
     * temp and customFeedCount count quiz items since the last native ad and since the last custom
     * ad marker. They are fields, so showQuizItems carries the ad spacing from one page into the
     * next.
     */
    var temp = 0
    var customFeedCount = 0
    /**
     * Created on first use and scoped to this fragment, so every getImagesList call and the
     * getImagesResponse observer reach the same instance.
     */
    private val imageHomeViewModel by lazy {
        ViewModelProviders.of(this).get(ImageHomeViewModel::class.java)
    }
    private var unCustomisableAdapter: UnCustomisableFeedAdapter? = null
    private var quizAdapter: QuizAdapterNew? = null
    private var imageHomeAdapter: ImageHomeAdapter? = null

    /**
     * Stays true while pages come back with items and turns false on the first empty page, which
     * stops every scroll listener from asking for more. setPageNo sets it back to true.
     */
    var isLoadMore = true

    private var isCustomTopBanner: Boolean = true
    private var isCustomBottomBanner: Boolean = true
    /**
     * Replaced by a new LoginFrag on each clickForLogin call; the sign-in callback dismisses
     * whichever instance is current.
     */
    var loginFragment: LoginFrag = LoginFrag()

    /**
     * Restores the image list from the shared imageAdapterDataList, the same list
     * navigateToEditImageScreen stores, and sets the page to continue from. With a stored list,
     * setPageNo(3) keeps pageNo at 3, so the next getImagesList asks for page 4. Without one, the
     * adapter is cleared, pageNo drops to 0 and, when online, getImagesList fetches page 1 again.
     */
    fun setPageNo(pageNo: Int) {
        this.pageNo = pageNo
        isLoadMore = true
        val list = SearchActivityCenterlizeClass.imageAdapterDataList
        if (list != null && list.isNotEmpty()) {
            imageHomeAdapter?.setDataSet(list)
            imageHomeAdapter?.notifyDataSetChanged()
        } else {
            // 0 rather than 1, because getImagesList bumps before requesting.
            this.pageNo = 0
            imageHomeAdapter?.clear()
            if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                getImagesList()
            }
        }
    }

    /**
     * Chooses the model by the runtime type of ARG_PARAM1. A SearchModel goes to searchModel; any
     * other value is cast to HomeCollectionModel, and a value of another type throws
     * ClassCastException. A Parcelable stored by newInstanceHome fails the SearchModel check and
     * takes the home branch. ARG_PARAM2 must be present in both branches, since a missing value
     * cannot be cast to the non-null SearchRemoteCofig.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("status", " list : ListFragment")
        arguments?.let {
            if (it.getSerializable(ARG_PARAM1) is SearchModel) {
                searchModel = it.getSerializable(ARG_PARAM1) as SearchModel
                param2 = it.getSerializable(ARG_PARAM2) as SearchRemoteCofig
            } else {
                homeCollectionModel = it[ARG_PARAM1] as HomeCollectionModel
                param2 = it.getSerializable(ARG_PARAM2) as SearchRemoteCofig
            }
        }
    }

    /**
     * Requests the in-feed custom banner ad for the search collection slot. It runs from
     * onCreateView when isCustomAdFeed is on, and again after onCustomAdRequest fills a view, so
     * the stored ad is refreshed for the next slot.
     */
    private fun loadCustomInFeedBannerAd() {
        Log.d("status", "loadCustomInFeedBannerAd ")
        mViewModel?.getInFeedCustomBannerAdsById("bc_ads_infeed_search_collection")
        // Each successful response overwrites the JSON stored under
        // "bc_ads_infeed_search_collection", which onCustomAdRequest reads back. The observer is
        // bound to the view and replaces any earlier one added here.
        mViewModel?.getmInFeedCustomAdLiveEvent()?.removeObservers(viewLifecycleOwner)
        mViewModel?.getmInFeedCustomAdLiveEvent()?.observe(viewLifecycleOwner) {
            if (it.data != null) {
                AppPreferences.getInstance()
                    .saveString(
                        "bc_ads_infeed_search_collection",
                        Gson().toJson(it.data)
                    )
                Log.d(
                    "status",
                    " PlayVideo brochill custom loaded : " + Gson().toJson(it.data)
                );
            }
        }
    }

    /**
     * Inflates the binding first because initData and initDataHome write into it. quizViewModel is
     * created before them because the un-customizable and customizable fetches go through it.
     * mViewModel is read only by loadCustomInFeedBannerAd, which runs after mViewModel is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list2, container, false)

        quizViewModel = ViewModelProviders.of(
            this,
            Injector.quizViewFactory(context) as ViewModelProvider.Factory
        ).get(
            QuizViewModel::class.java
        )
        Log.e("LIST FRAGMENT", "start")
        // Offline at creation: nothing is requested. showNoInternet shows the offline view, and
        // its retry button runs this same choice later.
        if (NetworkConnectionHelper().connectionStatus(requireContext())) {
            if (searchModel != null) {
                initData(searchModel)
            } else {
                initDataHome(homeCollectionModel)
            }

        } else {
            showNoInternet()
        }

        mViewModel = ViewModelProviders.of(
            this,
            Injector.createVideoFactory(context) as ViewModelProvider.Factory
        ).get(
            CreateVideoViewModel::class.java
        )

        // The close button removes this fragment and, when the host is Dashboard, also calls its
        // nullListFragment.
        binding?.imageView30?.setOnClickListener { view: View? ->
            closeFragment()
            if (activity is Dashboard) {
                (activity as Dashboard).nullListFragment()
            }
        }

        // Only the stored values "true" and "1" turn the custom in-feed ads on; any other value,
        // or none, leaves them off.
        var bcCustomFeedConfig = AppPreferences.getInstance().getString(AdConstants.CustomSearchFeedBanner.name)
        isCustomAdFeed =
            bcCustomFeedConfig == "true" || bcCustomFeedConfig == "1"
        Log.d("status", " isCustomAdFeed : " + isCustomAdFeed)

        // The ad is fetched once here so that onCustomAdRequest finds stored JSON when the first
        // ad row asks for it.
        if (isCustomAdFeed) {
            loadCustomInFeedBannerAd()
        }
        return binding?.root
    }

    /**
     * Home-path setup by type. un-customizable shows the model's own endpointHome list, with no
     * request and no paging. customizable starts at page 1 and pages through a one-column grid
     * with an endless listener. images starts pageNo at 0 so that getImagesList asks for page 1,
     * then observes the image responses. A null model or an unknown type leaves the screen as
     * inflated.
     */
    private fun initDataHome(homeCollectionModel: HomeCollectionModel?) {
        if (homeCollectionModel != null) {
            Log.d("status", " data type : " + homeCollectionModel.type)
            when (homeCollectionModel.type) {
                "un-customizable" -> {
                    pageNo = 0
                    initRvHome(param2, "un-customizable", homeCollectionModel)
                    binding?.listHeadingTv?.text = homeCollectionModel.title

                    isSet = false
                    // endpointHome must be non-null here, or the !! throws NullPointerException.
                    getUnCustomisableListForHome(
                        homeCollectionModel.endpointHome!!
                    )
                }
                "customizable" -> {
                    Utils.log("go for customiable.")
                    pageNo = 1
                    // Clears any earlier quiz adapter before initRvHome replaces it with a new
                    // one.
                    quizAdapter?.clear()
                    initRvHome(param2, "customizable", homeCollectionModel)
                    binding?.listHeadingTv?.text = homeCollectionModel.title
                    endPoint =
                        homeCollectionModel.endpoint!!
                    // Replaces the linear manager set by initRvHome with a one-column grid. The
                    // grid lays items out the same way and is the manager handed to the endless
                    // listener.
                    val gridLayoutManager = GridLayoutManager(
                        context,
                        1,
                        GridLayoutManager.VERTICAL,
                        false
                    )
                    binding?.listRv?.layoutManager = gridLayoutManager
                    // Each load-more bumps pageNo before getCustomisableList, which sends pageNo
                    // as it stands. After an empty page isLoadMore is false and further calls do
                    // nothing.
                    endlessRecyclerViewScrollListener = object : KtEndlessRecyclerViewScrollListener(gridLayoutManager) {
                        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                            if (isLoadMore) {
                                pageNo++
                                getCustomisableList()
                            }
                        }
                    }
                    binding?.listRv?.addOnScrollListener(
                        endlessRecyclerViewScrollListener
                    )
                    getCustomisableList()
                }
                "images" -> {
                    // Clears the old image adapter, if there is one, before initRvHome builds a
                    // new one showing its loader row.
                    imageHomeAdapter?.clear()
                    initRvHome(param2, "images", homeCollectionModel)
                    binding?.listHeadingTv?.text = homeCollectionModel.title
                    (homeCollectionModel.endpoint!!).also {
                        endPoint = it
                    }
                    Utils.log("title: " + homeCollectionModel.title)
                    pageNo = 0
                    imageHomeViewModel.setApiClient(RetrofitCallAPI.getInstanceOfAPIClientForImage()!!)
                    getImagesList()
                    // Handles every image response, including later pages fetched by the scroll
                    // listener added below. LOADING sets isLoading, and SUCCESS and ERROR clear
                    // it; the listener reads it so a second request never starts while one is
                    // running.
                    imageHomeViewModel.getImagesResponse
                        .observe(viewLifecycleOwner) { resource ->
                            when (resource!!.status) {
                                Resource.Status.LOADING -> {
                                    isLoading = true
                                    Utils.log("image loading...")
                                }
                                Resource.Status.SUCCESS -> {
                                    Utils.log("image SUCCESS...")
                                    if (resource.data != null) {
                                        // First success only: switches to a three-column grid and
                                        // adds the bottom-of-list listener once, guarded by isSet.
                                        if (!isSet) {
                                            isSet = true
                                            val mLayoutManager = GridLayoutManager(
                                                context,
                                                3,
                                                GridLayoutManager.VERTICAL,
                                                false
                                            )
                                            binding?.listRv?.layoutManager = mLayoutManager
                                            binding?.listRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                                    super.onScrolled(recyclerView, dx, dy)
                                                    // load the next page once the end of the list is reached
                                                    if (!recyclerView.canScrollVertically(1) && isLoadMore && !isLoading) {
                                                        getImagesList()
                                                    }
                                                }
                                            })
                                        }
                                        // Example: page 1 with 30 images clears the adapter and
                                        // adds them, and page 2 with 30 appends. An empty page 3
                                        // sets isLoadMore to false and shows the end message, so
                                        // the listener stops fetching.
                                        if (resource.data?.listOfImages != null && resource.data?.listOfImages!!.isNotEmpty()) {
                                            Log.d(
                                                "status",
                                                "list of images is not empty." + (resource.data as ImagesResponse?)?.listOfImages?.size
                                            )
                                            isLoadMore = true
                                            if (pageNo == 1) {
                                                imageHomeAdapter?.clear()
                                                imageHomeAdapter?.addImagesInAdapter(
                                                    resource.data?.listOfImages!! as MutableList<Any>
                                                )
                                            } else {
                                                imageHomeAdapter?.addImagesInAdapter(resource.data?.listOfImages!! as MutableList<Any>)
                                            }
                                        } else {
                                            isLoadMore = false
                                            if (pageNo == 1) {
                                            } else {
                                                if (pageNo > 1) {
                                                    imageHomeAdapter?.showNoMoreDataMsg()
                                                }
                                            }
                                            imageHomeAdapter?.showNoMoreDataMsg()
                                        }
                                    }
                                    isLoading = false
                                }
                                // On the home path an error only clears isLoading, so scrolling
                                // can start another request; unlike initData, no error view is
                                // shown.
                                Resource.Status.ERROR -> {
                                    isLoading = false
                                    Utils.log("image ERROR... " )
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Builds the adapter for the given type, installs it with a vertical linear manager, then
     * shows the adapter's loader row until data arrives. The images adapter routes edit taps to
     * navigateToEditImageScreen. Callers later swap in a grid manager: the customizable branch
     * does so at once, images on its first successful response, and home un-customizable in
     * getUnCustomisableListForHome.
     */
    private fun initRvHome(param2: SearchRemoteCofig?, type: String, searchModel: HomeCollectionModel) {
        Log.d("status", " type : " + type)

        when (type) {
            "images" -> {
                val layoutManager = LinearLayoutManager(requireContext())
                layoutManager.orientation = RecyclerView.VERTICAL
                imageHomeAdapter =
                    ImageHomeAdapter(requireContext(), this, true)
                imageHomeAdapter!!.setEditListener(object : ImageHomeAdapter.EditImageListener {
                    override fun openEditImage(imgModel: ImagesModel) {
                        navigateToEditImageScreen(imgModel)
                    }
                })
                binding?.listRv?.setAnimation(null)
                binding?.listRv?.setHasFixedSize(true)
                binding?.listRv?.layoutManager = layoutManager
                binding?.listRv?.adapter = imageHomeAdapter
                imageHomeAdapter?.showLoader()
            }
            "customizable" -> {
                val layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
                binding?.listRv?.layoutManager = layoutManager
                binding?.listRv?.setHasFixedSize(true)
                quizAdapter = QuizAdapterNew(
                    context, this,
                    "Search - Customisable Videos", null, this, this, false
                )

                binding?.listRv?.adapter = quizAdapter
                quizAdapter?.showLoader()
            }
            "un-customizable" -> {
                val layoutManager = LinearLayoutManager(requireContext())
                layoutManager.orientation = RecyclerView.VERTICAL

                unCustomisableAdapter = UnCustomisableFeedAdapter(
                    context, this, null, this,
                    this.searchModel?.title, true, true
                )
                binding?.listRv?.setAnimation(null)
                binding?.listRv?.layoutManager = layoutManager
                binding?.listRv?.adapter = unCustomisableAdapter
                unCustomisableAdapter?.showLoader()
            }
        }
    }

    /**
     * Shows the offline view alone and arms its retry button. On retry with a connection, the
     * search or home load runs again; initData calls enableView itself, so only the home branch
     * calls it here. Still offline, the view is shown again and the button re-armed.
     */
    fun showNoInternet() {
        binding?.noInternet?.visibility = View.VISIBLE
        binding?.progressBar?.visibility = View.GONE
        binding?.listRv?.visibility = View.GONE
        binding?.serverIssueId?.visibility = View.GONE

        // Retry re-runs the data load once the connection is back; otherwise it shows this view again.
        binding?.noInternet?.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt)?.setOnClickListener { view: View ->
            if (NetworkConnectionHelper().connectionStatus(
                    requireContext()
                )
            ) {
                if (searchModel != null) {
                    initData(searchModel)
                } else {
                    enableView()
                    initDataHome(homeCollectionModel)
                }
            } else {
                showNoInternet()
            }
        }
    }

    /**
     * Shows the server-issue view alone. Unlike showNoInternet, it sets no retry action.
     */
    fun showServerIssue() {
        binding?.noInternet?.visibility = View.GONE
        binding?.progressBar?.visibility = View.GONE
        binding?.listRv?.visibility = View.GONE
        binding?.serverIssueId?.visibility = View.VISIBLE
    }

    /**
     * Brings back the list and progress bar and hides both error views. The un-customizable,
     * customizable and search image handlers call it on every response.
     */
    fun enableView() {
        binding?.noInternet?.visibility = View.GONE
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.listRv?.visibility = View.VISIBLE
        binding?.serverIssueId?.visibility = View.GONE
    }

    /**
     * Shows an interstitial when the screen opens. If custom ad JSON is stored and its flag is
     * "true" or "1", the parsed ad is passed to CustomInterAdActivity. If parsing yields null, the
     * standard interstitial is shown when its own flag is on; if parsing throws, the exception is
     * printed and nothing is shown. Without stored custom ad JSON, only the standard flag is
     * checked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("status", "open search")
        Log.d(
            "status",
            "bc_show_interstitial_search_collection data : "
                    + AppPreferences.getInstance().getString(
                "bc_show_interstitial_search_collection"
            ) + ",bc_show_interstitial_search_collection" + AppPreferences.getInstance()
                .getString("bc_show_interstitial_search_collection")
        )
        if (!AppPreferences.getInstance()
                .getString("bc_show_interstitial_search_collection")
                .isNullOrEmpty() && (AppPreferences.getInstance()
                .getString("bc_show_interstitial_search_collection_ad") == "true" || AppPreferences.getInstance()
                .getString(
                    "bc_show_interstitial_search_collection_ad"
                ) == "1")
        ) {
            try {
                val customAdModel =
                    Gson().fromJson<CustomAdModel>(
                        AppPreferences.getInstance()
                            .getString("bc_show_interstitial_search_collection"),
                        CustomAdModel::class.java
                    )
                if (customAdModel != null) {
                    val intent = Intent(
                        requireActivity(),
                        CustomInterAdActivity::class.java
                    )
                    // Each extra is sent as a String; a null field arrives as the text null.
                    intent.putExtra("status", "" + customAdModel.status)
                    intent.putExtra(
                        "advert_image_url",
                        "" + customAdModel.data.advertImageUrl
                    )
                    intent.putExtra(
                        "advert_call_to_action",
                        "" + customAdModel.data.advertCallToAction
                    )
                    intent.putExtra("advert_cta_url", "" + customAdModel.data.advertCtaUrl)
                    intent.putExtra(
                        "advert_call_to_dismiss",
                        "" + customAdModel.data.advertCallToDismiss
                    )
                    intent.putExtra("isBackEnabled", true)
                    startActivity(intent)
                } else {
                    // A null parse result falls back to the standard interstitial, under the same
                    // "true" or "1" rule.
                    if (AppPreferences.getInstance()
                            .getString("show_interstitial_search_collection") == "true" || AppPreferences.getInstance()
                            .getString(
                                "show_interstitial_search_collection"
                            ) == "1"
                    ) {
                        BrochillAdController.getInstance()
                            .showInterstitialAd(requireActivity()) {
                                Log.d("status", " interstitial ad dismissed")
                            }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (AppPreferences.getInstance()
                    .getString("show_interstitial_search_collection") == "true" || AppPreferences.getInstance()
                    .getString(
                        "show_interstitial_search_collection"
                    ) == "1"
            ) {
                BrochillAdController.getInstance().showInterstitialAd(requireActivity()) {
                    Log.d("status", " interstitial ad dismissed")
                }
            }
        }
    }

    /**
     * Search-path setup by type, mirroring initDataHome with two differences. un-customizable
     * fetches pages from endPoint through getUnCustomisableList instead of showing a fixed list.
     * An image error on page 1 shows the offline view for the message timeout and the server-issue
     * view otherwise. enableView runs first so that a retry from the offline view shows the list
     * again.
     */
    private fun initData(searchModel: SearchModel?) {
        enableView()
        if (searchModel != null) {
            Log.d("status", " data type : " + searchModel.type)
            when (searchModel.type) {
                "un-customizable" -> {
                    // Starts at 0 because getUnCustomisableList bumps pageNo before requesting, so
                    // the first request is for page 1.
                    pageNo = 0
                    initRv(param2, "un-customizable", searchModel)
                    endPoint = searchModel.endpoint!!
                    binding?.listHeadingTv?.text = searchModel.title
                    isSet = false
                    getUnCustomisableList()
                }
                "customizable" -> {
                    Utils.log("go for customiable.")
                    pageNo = 1
                    quizAdapter?.clear()
                    initRv(param2, "customizable", searchModel)
                    binding?.listHeadingTv?.text = searchModel.title
                    endPoint = searchModel.endpoint!!
                    // Same one-column grid and endless listener as the home path; load-more bumps
                    // pageNo, then fetches.
                    val gridLayoutManager =
                        GridLayoutManager(
                            context,
                            1,
                            GridLayoutManager.VERTICAL,
                            false
                        )
                    binding?.listRv?.layoutManager = gridLayoutManager
                    endlessRecyclerViewScrollListener = object : KtEndlessRecyclerViewScrollListener(gridLayoutManager) {
                        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                            if (isLoadMore) {
                                pageNo++
                                getCustomisableList()
                            }
                        }
                    }
                    binding?.listRv?.addOnScrollListener(
                        endlessRecyclerViewScrollListener
                    )
                    getCustomisableList()
                }
                "images" -> {
                    Log.e("LIST FRAGMENT", "start image")
                    imageHomeAdapter?.clear()
                    initRv(param2, "images", searchModel)
                    binding?.listHeadingTv?.text = searchModel.title
                    endPoint =
                        searchModel.endpoint!!
                    Utils.log("title: " + searchModel.title)
                    pageNo = 0
                    imageHomeViewModel.setApiClient(RetrofitCallAPI.getInstanceOfAPIClientForImage()!!)
                    getImagesList()
                    // Each emission calls enableView, so an error view left from an earlier
                    // response is replaced by the list on the next one.
                    imageHomeViewModel.getImagesResponse
                        .observe(viewLifecycleOwner) { resource ->
                            enableView()
                            when (resource!!.status) {
                                Resource.Status.LOADING -> {
                                    isLoading = true
                                    Utils.log("image loading...")
                                }
                                Resource.Status.SUCCESS -> {
                                    Utils.log("image SUCCESS...")
                                    if (resource.data != null) {
                                        if (!isSet) {
                                            isSet = true
                                            val mLayoutManager = GridLayoutManager(
                                                context,
                                                3,
                                                GridLayoutManager.VERTICAL,
                                                false
                                            )
                                            binding?.listRv?.layoutManager = mLayoutManager
                                            binding?.listRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                                    super.onScrolled(recyclerView, dx, dy)
                                                    // load the next page once the end of the list is reached
                                                    if (!recyclerView.canScrollVertically(1) && isLoadMore && !isLoading) {
                                                        getImagesList()
                                                    }
                                                }
                                            })
                                        }
                                        if (resource.data?.listOfImages != null && resource.data?.listOfImages!!.isNotEmpty()) {
                                            Log.d(
                                                "status",
                                                "list of images is not empty." + (resource.data as ImagesResponse?)?.listOfImages?.size
                                            )
                                            isLoadMore = true
                                            if (pageNo == 1) {
                                                imageHomeAdapter?.clear()
                                                imageHomeAdapter?.addImagesInAdapter(
                                                    resource.data?.listOfImages!! as MutableList<Any>
                                                )
                                            } else {
                                                imageHomeAdapter?.addImagesInAdapter(resource.data?.listOfImages!! as MutableList<Any>)
                                            }
                                        } else {
                                            isLoadMore = false
                                            if (pageNo == 1) {
                                            } else {
                                                if (pageNo > 1) {
                                                    imageHomeAdapter?.showNoMoreDataMsg()
                                                }
                                            }
                                            imageHomeAdapter?.showNoMoreDataMsg()
                                        }
                                    }
                                    isLoading = false
                                }
                                Resource.Status.ERROR -> {
                                    isLoading = false
                                    Utils.log("image ERROR... " )
                                    // Only a first-page failure replaces the screen; errors on
                                    // later pages keep the loaded images in place.
                                    if (pageNo == 1) {
                                        if (resource.message == "timeout") {
                                            showNoInternet()
                                        } else {
                                            showServerIssue()
                                        }
                                    }
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Home un-customizable shows the list it was given as one page in a three-column grid. No
     * request is made, no scroll listener is added, and pageNo and isLoadMore stay as they were
     * set.
     */
    private fun getUnCustomisableListForHome(endpointHome: List<CollectionModel>) {
        val layoutManager = GridLayoutManager(
            context,
            3,
            GridLayoutManager.VERTICAL,
            false
        )
        binding?.listRv?.layoutManager = layoutManager
        showUnCustomisableItemsHome(endpointHome)
    }

    /**
     * Bumps pageNo before the request, so the first call after pageNo = 0 asks for page 1. The
     * scroll listener added below is gated by isLoadMore and isLoading.
     */
    fun getUnCustomisableList() {
        pageNo++;
        // Set here as well as in UnCustomisableScrollListener, so a call from the onScrolled
        // listener below is also marked as running.
        isLoading = true
        // Adds an observer to the LiveData this call returns. The observer clears isLoading on any
        // response, null included.
        quizViewModel?.getUnCustomiseFeed(
            activity,
            endPoint,
            AppPreferences.getInstance().getString("language"),
            pageNo
        )?.observe(viewLifecycleOwner) { response: UnCustomiseResponse? ->
            isLoading = false
            enableView()
            if (response != null) {
                Utils.log("unCustomisablee List response: " + response.status)
                if (response.status == "success") {
                    if (response.data != null) {
                        // First success only, guarded by isSet, which initData resets to false:
                        // switches to a three-column grid and adds the bottom-of-list listener.
                        if (!isSet) {
                            isSet = true

                            val layoutManager = GridLayoutManager(
                                context,
                                3,
                                GridLayoutManager.VERTICAL,
                                false
                            )
                            binding?.listRv?.layoutManager = layoutManager
                            binding?.listRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                    super.onScrolled(recyclerView, dx, dy)
                                    // load the next page once the end of the list is reached
                                    if (!recyclerView.canScrollVertically(1) && isLoadMore && !isLoading) {
                                        getUnCustomisableList()
                                    }
                                }
                            })
                        }
                        if (pageNo == 1) {
                            unCustomisableAdapter?.clear()
                        }

                        // Example: pages 1 and 2 with 20 items each are appended. An empty page 3
                        // sets isLoadMore to false and shows the end message, so the scroll
                        // listener stops asking. A success with null data changes nothing beyond
                        // isLoading and the view state.
                        if (response.data.size > 0) {
                            isLoadMore = true
                            showUnCustomisableItems(response)
                        } else {
                            isLoadMore = false
                            showNoMoreDataMsgInList()
                        }
                    }
                } else if (response.status != null && response.status == "error") {
                    // Errors after page 1 leave the loaded list on screen.
                    if (pageNo == 1) {
                        if (response.message != null && response.message == "timeout") {
                            showNoInternet()
                        } else {
                            showServerIssue()
                        }
                    }
                }
            } else {
                // A null response only shows a toast and logs.
                Utils.showShortToast(context, "Something went wrong, try again.")
                Utils.log("unCustomisablee List response null")
            }
        }
    }

    private fun showNoMoreDataMsgInList() {
        unCustomisableAdapter?.showNoMoreDataMsg()
    }

    private fun showNoMoreDataInQuizAdapter() {
        quizAdapter?.showNoMoreDataMsg()
    }

    /**
     * Requests the customizable page numbered pageNo without changing it, so callers must set or
     * bump pageNo first; unlike the other modes, it never touches isLoading. A success with items
     * keeps isLoadMore true and hands them to showQuizItems. An empty page sets isLoadMore to
     * false and shows the end message only after page 1. An error on page 1 shows the offline view
     * for the message timeout, and the server-issue view otherwise.
     */
    @Synchronized
    fun getCustomisableList() {
        quizViewModel?.getQuizFeed(
            activity,
            endPoint,
            AppPreferences.getInstance().getString("language"),
            pageNo
        )?.observe(viewLifecycleOwner) { response: QuizzesResponse ->
            Utils.log("Feed status:" + response.status)
            enableView()
            if (response.status == "success") {

                if (response.data != null && response.data.size > 0) {
                    Utils.log("list if not empty.")
                    isLoadMore = true
                    showQuizItems(
                        response.data
                    );
                } else {
                    isLoadMore = false
                    if (pageNo == 1) {
                        Utils.log("list is empty. page1")
                    } else {
                        Utils.log("list is empty.")
                        showNoMoreDataInQuizAdapter()
                    }
                }
            } else if (response.status == "error") {
                if (pageNo == 1) {
                    if (response.message != null && response.message == "timeout") {
                        showNoInternet()
                    } else {
                        showServerIssue()
                    }
                }
                Utils.log("quiz response status:" + response.status + "message:" + response.message)
            }
        }
    }

    /**
     * Appends one page of quiz items to quizAdapter. When isCustomAdFeed is on, it adds a custom
     * ad marker string every feedCustomAdOffset items. It adds a native ad placement every
     * feedOffset items when the stored placement model is active and AppConstants.displayAd()
     * allows it. Both offsets are divisors, so they must be non-zero. temp and customFeedCount
     * survive between pages, and page 1 checks in a different order from later pages.
     */
    private fun showQuizItems(data: List<QuizItem>) {
        Log.d(
            "status",
            "showQuizItems Trending Fragment " + pageNo + ",custom ad : " + AppPreferences.getInstance()
                .getString("advertImageUrl")
        )
        // Later pages remove the bottom loader first; page 1 does not call hideLoader.
        if (pageNo > 1) {
            hideLoader()
        }
        val mycontentList = ArrayList<Any>()
        // Sets the shared static ad flag before any placement is built from the model.
        AdPlacementManager.CURRENT_AD_FLAG =
            "IN_FEED_SEARCH_CUSTOMIZED_COLLECTION"
        // Gson returns null when no placement JSON is stored, and a null model turns the native
        // ads off for this page.
        val infeedPlacementModel = Gson().fromJson(
            AppPreferences.getInstance()
                .getString("IN_FEED_SEARCH_CUSTOMIZED_COLLECTION"),
            AdPlacementModel::class.java
        )
        val feedOffset = AppConstants().showAndroidBannerAdAfter
        val feedCustomAdOffset = AppConstants().searchBcFeedAdOffset
        Log.d(
            "status",
            "  feedOffset : $feedOffset,feedCustomAdOffset :$feedCustomAdOffset, infeedPlacementModel: ${
                Gson().toJson(infeedPlacementModel)
            }}"
        )
        // Page 1 checks before each item after the first, then counts it. Example with
        // feedCustomAdOffset 3 and fresh counters: items 0 to 2 raise customFeedCount to 3, so a
        // marker goes before item 3, then before items 6 and 9.
        if (pageNo == 1) {
            for (i in 0 until data.size) {
                if (i > 0) {
                    if (customFeedCount % feedCustomAdOffset == 0 && isCustomAdFeed) {
                        customFeedCount = 0
                        mycontentList.add("bc_ads_in_recommendation_feed_unique")
                    }
                    // An inactive model adds nothing and leaves temp counting, so the check comes
                    // round again every feedOffset items.
                    if (temp % feedOffset == 0 && infeedPlacementModel != null && AppConstants.displayAd()) {
                        if (infeedPlacementModel.isActive()) {
                            temp = 0
                            mycontentList.add(
                                AdPlacementManager(requireActivity())
                                    .getInFeedAdPlacementFromModel(infeedPlacementModel)
                            )
                        } else {
                            Log.d("status", "infeedPlacementModel : inactive" + Gson().toJson(infeedPlacementModel))
                        }
                    }

                }
                customFeedCount++
                temp++
                mycontentList.add(data[i])
            }
            quizAdapter?.addFeedItems(mycontentList)
        } else {
            // Later pages count each item first, then insert before it. Example with
            // feedCustomAdOffset 3 and customFeedCount left at 1 by page 1: data[0] raises the
            // count to 2 and data[1] to 3, so the marker goes before data[1]. Here the counter
            // resets even when isCustomAdFeed is off, and temp resets on every multiple of
            // feedOffset whatever the model's state.
            for (i in 0 until data.size) {
                temp++
                if (++customFeedCount % feedCustomAdOffset == 0) {
                    customFeedCount = 0
                    if (isCustomAdFeed) {
                        // Later pages add the same "bc_ads_in_recommendation_feed_unique" key as
                        // page 1.
                        mycontentList.add("bc_ads_in_recommendation_feed_unique")
                    }
                }
                if (temp % feedOffset == 0) {
                    temp = 0
                    if (infeedPlacementModel != null && infeedPlacementModel.isActive() && AppConstants.displayAd()) {
                        mycontentList.add(
                            AdPlacementManager(requireActivity())
                                .getInFeedAdPlacementFromModel(infeedPlacementModel)
                        )
                    }
                }
                Log.d(
                    "status",
                    "1 page : " + pageNo + ",i:" + i + ",temp :" + temp + ", coverAdmobFanOffset -: " + feedOffset
                );
                mycontentList.add(data[i])
            }
            quizAdapter?.addFeedItems(mycontentList)
        }

        Log.i(
            "HOME_FEED_ITEM",
            "adapter " + data.size + ", Cover BannerOffset : " + AppConstants().coverAdmobFanOffset
        )
    }

    /**
     * Appends one un-customizable page; the data list is cast to List<Any> for the adapter.
     */
    private fun showUnCustomisableItems(data: UnCustomiseResponse) {
        Utils.log("showing unCustomisable list.")
        unCustomisableAdapter?.addFeedItems(data.data as List<Any>)
    }

    /**
     * Adds the home collection list as it is, with no ad entries.
     */
    private fun showUnCustomisableItemsHome(data: List<CollectionModel>) {
        Utils.log("showing unCustomisable list.")
        unCustomisableAdapter?.addFeedItems(data)
    }

    /**
     * Search-path twin of initRvHome, with the same three adapters and loader rows. For
     * un-customizable it needs searchModel and its home flag to be non-null. It picks the adapter
     * constructor by that flag, adding the extra trailing true only when home is true.
     */
    private fun initRv(
        param2: SearchRemoteCofig?,
        type: String,
        searchModel: SearchModel?
    ) {
        Log.d("status", " type : " + type)

        when (type) {
            "images" -> {
                val layoutManager = LinearLayoutManager(requireContext())
                layoutManager.orientation = RecyclerView.VERTICAL
                imageHomeAdapter = ImageHomeAdapter(requireContext(), this, true);
                imageHomeAdapter!!.setEditListener(object : ImageHomeAdapter.EditImageListener {
                    override fun openEditImage(imgModel: ImagesModel) {
                        navigateToEditImageScreen(imgModel)
                    }
                })
                binding?.listRv?.setAnimation(null)
                binding?.listRv?.setHasFixedSize(true)
                binding?.listRv?.layoutManager = layoutManager
                binding?.listRv?.adapter = imageHomeAdapter
                imageHomeAdapter?.showLoader()
            }
            "un-customizable" -> {
                val layoutManager = LinearLayoutManager(requireContext())
                layoutManager.orientation = RecyclerView.VERTICAL
                unCustomisableAdapter = if (!searchModel!!.home!!) {
                    UnCustomisableFeedAdapter(context, this, null, this, this.searchModel?.title, true)
                } else {
                    UnCustomisableFeedAdapter(context,this,null,this,this.searchModel?.title, true, true)
                }
                binding?.listRv?.setAnimation(null)
                binding?.listRv?.layoutManager = layoutManager
                binding?.listRv?.adapter = unCustomisableAdapter
                unCustomisableAdapter?.showLoader()
            }
            "customizable" -> {
                val layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
                binding?.listRv?.layoutManager = layoutManager
                binding?.listRv?.setHasFixedSize(true)
                quizAdapter = QuizAdapterNew(
                    context, this,
                    "Search - Customisable Videos", null, this, this, false
                )

                binding?.listRv?.adapter = quizAdapter
                quizAdapter?.showLoader()
            }
        }
    }

    /**
     * Bumps pageNo, then requests that page. The result arrives through the getImagesResponse
     * observer set up in initData or initDataHome, and endPoint must already be set.
     */
    internal fun getImagesList() {
        pageNo++
        imageHomeViewModel.getImages(endPoint, pageNo)
    }

    override fun onClick() {
        Utils.log("onClick from listFragment")
    }

    /**
     * Fills the given ad view from the stored custom in-feed ad, then asks for a new ad so the
     * next slot gets a fresh one. With nothing stored, nothing happens.
     */
    override fun onCustomAdRequest(view: View?, id: String, position: Int) {
        Utils.log("onClick from listFragment for onCustomAdRequest")
        if (AppPreferences.getInstance().getString("bc_ads_infeed_search_collection").length > 0) {
            val customAdModel = Gson().fromJson<CustomAdModel>(
                AppPreferences.getInstance().getString("bc_ads_infeed_search_collection"),
                CustomAdModel::class.java
            )
            BrochillAdController.getInstance().populateCustomAd(customAdModel, view)
            loadCustomInFeedBannerAd()
        }
    }

    /**
     * Only a QuizItem with the action show_stud_detail opens OneShortActivity; any other item or
     * action only logs. The studId extra is added only when studio_info is present.
     */
    override fun onUserWantsTo(
        video: Any?,
        position: Int,
        performThisAction: String?
    ) {
        Utils.log("user wants to $performThisAction from list Fragment")
        if (video is QuizItem) {
            if (performThisAction == "show_stud_detail") {
                val intent = Intent(context, OneShortActivity::class.java)
                intent.putExtra("current_page", "Search-ShortVideos")
                intent.putExtra("share_variant", "")
                video.studio_info?.let { intent.putExtra("studId", it.studio_id) }
                intent.putExtra("show_inter", false)

                Utils.log("single item endpoint search: $endPoint ref id: ${video.quizId}")

                intent.putExtra("type", "endpoint")
                intent.putExtra("quizid", (video).quizId)
                // The endpoint extra is endPoint followed by ?ref= and the quiz id. For example,
                // endPoint a/b and quizId 42 give a/b?ref=42.
                intent.putExtra("endpoint", """${"$endPoint?ref="}${video.quizId}""")
                startActivityForResult(intent, 100)
            }
        }
    }

    /**
     * commit() only schedules the removal; it is not done when this method returns.
     */
    fun closeFragment() {
        parentFragmentManager.beginTransaction().remove(this as Fragment).commit()
    }

    private fun showLoader() {
        Log.d("status", "showLoader")
            quizAdapter?.showLoader()
    }

    private fun hideQuizItems() {
        quizAdapter?.clear()
    }

    private fun hideLoader() {
        Log.d("status", "hideLoader");
        quizAdapter?.hideLoader()
    }

    /**
     * Opens CreateVideoActivity for a QuizItem, passing its quiz id and access key, plus the
     * studio details when present. Items that are not QuizItem, and clicks reported with position
     * -2 or -3, do nothing.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        if (item is QuizItem) {
            Utils.log("from ListFragment ONItemClickListener")
            if (position != -3 && position != -2) {
                val intent = Intent(context, CreateVideoActivity::class.java)
                intent.putExtra(QuizAdapter.VIDEO_QUIZ_KEY, item.quizId)
                intent.putExtra(QuizAdapter.ACCESS_KEY, item.accessKey)
                if (item.studio_info != null) {
                    intent.putExtra("studio_detail", item.studio_info)
                    Utils.log("before senidng: stud name:" + item.studio_info.name)
                } else {
                    Utils.log("before sending studio info is null")
                }
                startActivity(intent)
            }
        }
    }

    /**
     * edit_img and empty_space both open the editor for the image; any other action only logs.
     */
    override fun userWantsTo(
        action: String,
        item: ImagesModel,
        pos: Int
    ) {
        Utils.log("user wants to $action in listFragment")
        if (action == "edit_img") {
            navigateToEditImageScreen(item)
        } else if (action == "empty_space"){
            navigateToEditImageScreen(item)
        }
    }

    /**
     * Hands the current image list to CreateImageActivity through SearchActivityCenterlizeClass,
     * after dropping one show_reach_last_item entry from it; setPageNo later reads the same
     * imageAdapterDataList. The extras carry the endpoint, the collection id, the chosen image id,
     * and the current pageNo as lastPageNo. The activity starts from the host activity with
     * request code 100, so the result reaches the activity's onActivityResult. imageHomeAdapter is
     * read with !!, so this needs images mode and an attached fragment.
     */
    private fun navigateToEditImageScreen(selectedImage: ImagesModel) {
        val list = imageHomeAdapter!!.data as MutableList<Any>
        if(list.contains("show_reach_last_item")) {
            list.remove("show_reach_last_item")
        }
        SearchActivityCenterlizeClass.initImagePage()
        SearchActivityCenterlizeClass.imageAdapterDataList = list
        val intent = Intent(context, CreateImageActivity::class.java)
        intent.putExtra("endpoint", endPoint)
        // replace removes every search/ in endPoint, so search/abc gives abc.
        intent.putExtra("collectionId", endPoint.replace("search/", ""))
        intent.putExtra("lastPageNo", pageNo)
        intent.putExtra("quizId", selectedImage.edge_image_id)
        intent.putExtra("isCollection", true)
        (context as Activity?)!!.startActivityForResult(intent, 100)
    }

    //used when get report suggestions will be made then it will through a dialogue of popup to report
    override fun clickForLogin(view: View?, quizId: String?) {
        // Each call builds a new LoginFrag and shows it as a child dialog. Any sign-in result
        // dismisses it, and only a success status opens the report reasons for quizId.
        loginFragment = LoginFrag.newInstance(object : LoginFrag.SocialLoginResult {
            override fun onSigninResult(status: String) {
                loginFragment.dismiss()
                if (status == "success") {
                    quizId?.let { getReportSuggestions(it) }
                }
            }

            override fun onSignin(status: String) {

            }

        })
        val transaction = childFragmentManager.beginTransaction()
        loginFragment.show(transaction, loginFragment.tag)

    }

    //report a video
    override fun report(view: View?, quizId: String?) {
        // A null quizId is ignored.
        quizId?.let { createReport(view, it) }
    }

    //used to show pop to choose a option to report.
    fun createReport(view: View?, quizId: String) {
        // Only the report menu item is handled. A logged-in user goes straight to the reasons
        // dialog; anyone else goes through clickForLogin, which opens the dialog after a
        // successful sign-in.
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.report_menu)
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_report_others_comment -> {
                    if (AuthUtils().isUserLogin()) {
                        Utils.flog("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
                        getReportSuggestions(quizId)
                    } else {
                        clickForLogin(view = view, quizId = quizId)
                    }
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false

            }
        }
        popupMenu.show()
    }

    //reports a video with the chosen reason.
    private fun reportQuiz(reportItem: ReportItem, quizId: String?) {
        reportItem.id.toString()
        // CommentRepo is shared, so reportEvent may still hold the result of an earlier report.
        // Old observers from this view are removed and the current value is saved. LiveData hands
        // that value to a new observer on subscription, and the new observer skips it, so only the
        // answer to this request shows a toast.
        val commentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        commentRepo.reportEvent.removeObservers(viewLifecycleOwner)
        val previousResult = commentRepo.reportEvent.value
        commentRepo.reportEvent.observe(
            viewLifecycleOwner
        ) { commentResponse ->
            if (commentResponse === previousResult) return@observe
            if (commentResponse?.status == Resource.Status.SUCCESS) {
                Utils.flog("reported Successfully")
                Toast.makeText(requireContext(), "Reported Successfully", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Utils.flog("reported error")
                Toast.makeText(requireContext(), commentResponse?.message, Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // The observer is added even when quizId is null, but the request is sent only for a
        // non-null id, with the type video.
        quizId?.let {
            Utils.flog("caall report image comment")
            commentRepo.reportQuiz(it, reportItem, "video")
        }
    }

    /**
     * Rebuilds ReportItem entries from two parallel TinyDB lists, names and ids, matched by index.
     * The loop runs over the names, so the id list needs at least as many entries, or listId[i]
     * throws IndexOutOfBoundsException. Empty lists give a dialog with no reasons.
     */
    fun getReportSuggestions(quizId: String) {
        val tinyDB = TinyDB(requireContext())
        val list: ArrayList<String> = tinyDB.getListString("report_suggestion_list")
        val listId: ArrayList<String> = tinyDB.getListString("report_suggestion_list_id")
        val responseModel: ArrayList<ReportItem> = ArrayList<ReportItem>()
        for (i in 0 until list.size) {
            val reportModel = ReportItem()
            reportModel.id = listId[i]
            reportModel.suggestionName = list[i]
            responseModel.add(reportModel)
        }
        showReportSuggestionDialog(responseModel, quizId)
    }

    /*
      show pop up to choose a reason while reporting a video.
     */
    private fun showReportSuggestionDialog(
        response: ArrayList<ReportItem>,
        quizId: String
    ) {
        // The reason is read only when Report is pressed: checkedItemPosition is -1 when nothing
        // is checked, which shows a toast instead of reporting. The dialog closes either way, as
        // AlertDialog buttons do. Tapping a reason only refreshes the list.
        val alertBuilder = AlertDialog.Builder(requireContext())
        alertBuilder.setTitle("Choose a Reason")
        val arrayAdapter =
            ArrayAdapter<String>(requireContext(), R.layout.resport_suggestion_item)
        for (j in response.indices) arrayAdapter.add(response[j].suggestionName)
        alertBuilder.setSingleChoiceItems(
            arrayAdapter, -1
        ) { _: DialogInterface?, _: Int -> arrayAdapter.notifyDataSetChanged() }
        alertBuilder.setNegativeButton(
            "Cancel"
        ) { _, _ -> }
        alertBuilder.setPositiveButton("Report") { dialog, _ ->
            val position = (dialog as AlertDialog).listView
                .checkedItemPosition
            if (position != -1) {
                reportQuiz(response[position], quizId)
            } else {
                Toast.makeText(
                    requireContext(),
                    "Choose a Reason to report",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
        val dialog: AlertDialog = alertBuilder.create()
        // Button colors are set in the show listener because getButton returns null until the
        // dialog is shown.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(
                    resources.getColor(
                        R.color.blue_high
                    )
                )
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(
                    resources.getColor(
                        R.color.blue_high
                    )
                )
        }
        // Touches outside do not cancel the dialog; it closes through its buttons or back.
        dialog.setCanceledOnTouchOutside(false)
        if (!dialog.isShowing) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

    /**
     * Factories that write the arguments onCreate expects. newInstance stores a Serializable
     * SearchModel for the search path, and newInstanceHome a Parcelable HomeCollectionModel for
     * the home path; both put the remote config under ARG_PARAM2.
     */
    companion object {

        @JvmStatic
        fun newInstance(
            param1: SearchModel,
            param2: SearchRemoteCofig
        ): ListFragment {
            val fragment = ListFragment()
            val args = Bundle()
            args.putSerializable(ARG_PARAM1, param1)
            args.putSerializable(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstanceHome(
            param1: HomeCollectionModel,
            param2: SearchRemoteCofig
        ): ListFragment {
            val listFragment = ListFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAM1, param1)
            args.putSerializable(ARG_PARAM2, param2)
            listFragment.arguments = args
            return listFragment
        }
    }
}
