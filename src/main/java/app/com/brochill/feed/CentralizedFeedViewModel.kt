/*
 * Runs several tab feeds side by side, each keyed by a group/language/url string. A request on
 * allFeedInitializedStateFlow starts a key once, or again when reload is asked for: collections
 * are fetched, cached rows are shown, and page one is requested from the repository. Each response
 * passes through videoCollectionDataFlow into the database, is read back, and then passes through
 * feedItemsWithoutAdsFlow, where header rows, ads and an END marker are added before the per-key
 * maps are published. The shared maps are written from Default and IO coroutines. Bitmaps are read
 * from a database cache first, then loaded with Coil and stored back.
 */
package app.com.brochill.feed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.BroadcastMessageModel
import app.com.brochill.network.model.QuizCollectionItem
import app.com.brochill.notification.AppSession
import app.com.brochill.notification.LaunchNotificationPrompt
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CentralizedFeedViewModel : ViewModel() {

    /**
     * Mirrored into stickyAdStateLiveData by a collector in init; as a StateFlow it skips a pair
     * equal to the current one, so setting the same pair twice posts once.
     */
    val showStickyAdStateFlow = MutableStateFlow(Pair("",false))
    private val mStickyAdStateLiveData = MutableLiveData<Pair<String,Boolean>>()
    val stickyAdStateLiveData: LiveData<Pair<String,Boolean>> get() = mStickyAdStateLiveData

    private val dao = AppController.getInstance().db.dao
    /**
     * Built lazily, so the Coil loader is only created on the first bitmap that misses the
     * database cache.
     */
    val loading : ImageLoader by lazy {
        ImageLoader(AppController.getInstance())
    }
    private val cacheImageDao = AppController.getInstance().db.cacheImageDao
    /**
     * Read once when the ViewModel is built and passed to every repository call; a later language
     * change is not seen by this instance.
     */
    private val languageId = AppPreferences.getInstance().getString("language")
    private val appRepo = AppController.getInstance().appRepo

    /**
     * Any exception thrown while parsing the stored JSON leaves this null instead of failing
     * construction.
     */
    val adIdentifierData : FeedAdIdentifierData? =
        try {
            Gson().fromJson(AppPreferences.getInstance().getString("AdIdentifierForFeed"), FeedAdIdentifierData::class.java)
        } catch (e:Exception) {
            null
        }

    /**
     * Read by the ad collector in init, which picks the entry whose feed_ad_identifier matches the
     * feed's adIdentifier.
     */
    private val adFeedData : FeedAdData? =
        try {
            Gson().fromJson(AppPreferences.getInstance().getString("FEED_AD_DATA"),FeedAdData::class.java)
        } catch (e:Exception) {
            null
        }


    //Don't Change Anything
    //Map to check if the feed state is Initialized before (in case when we need to launch a feed just once)
    private val allFeedInitializedStateMap = mutableMapOf<String,FeedStateData>()
    //Map to keep track for latest feed states for all the states combined
    val allFeedInitializedStateFlow = MutableStateFlow<Pair<String,FeedStateData>?>(null)

    /**
     * Carries rows read from the database to the ad-insertion collector; with no buffer, emit
     * waits until that collector takes the value.
     */
    private val feedItemsWithoutAdsFlow = MutableSharedFlow<AddAdsToFeedData>()

    /**
     * Final per-key list with header rows, ads and END; emptied on each (re)launch so
     * shouldMoveToTop compares page one against an empty list.
     */
    private val allFeedsData = mutableMapOf<String,List<FeedItemVariants>>()
    /**
     * Only written inside synchronized(allCollectionsData) in getCollection, and a toMap copy is
     * posted rather than the map itself.
     */
    private val allCollectionsData = mutableMapOf<String,List<QuizCollectionItem>>()
    val allCollectionsLiveData = MutableLiveData<Map<String,List<QuizCollectionItem>>>()

    /**
     * Pair of key and whether that feed's list should scroll to the top, produced by
     * shouldMoveToTop for each rebuilt list.
     */
    val moveToTopLiveData = MutableLiveData<Pair<String,Boolean>>()

    /**
     * Emits the same mutable allFeedsData instance each time, so observers of allFeedsDataLiveData
     * see later writes to it as well.
     */
    private val allFeedsDataFlow = MutableSharedFlow<Map<String,List<FeedItemVariants>>>()
    val allFeedsDataLiveData = MutableLiveData<Map<String,List<FeedItemVariants>>>()

    /**
     * Per-key remote/local fullness; a null value means the key was reset by fetchAndLoadFeed and
     * no state has arrived yet.
     */
    val feedStateMap = mutableMapOf<String,IndividualFeedStateData?>()
    val feedStateSetLiveData = MutableLiveData<Map<String,IndividualFeedStateData?>>(mutableMapOf())


    /**
     * Pairs of key and new data state; a null state clears the key's entry in feedStateMap.
     */
    private val changeFeedDataStateFlow = MutableSharedFlow<Pair<String,FeedDataState?>>()

    /**
     * Raw repository responses, collected in STEP 1 where they are cached and read back.
     */
    private val videoCollectionDataFlow = MutableSharedFlow<FeedResponse>()

    //Above thing should not change

    //Adding the code only for the remove Item
    private val submitList:MutableLiveData<String> = MutableLiveData()

    /**
     * Gets a value only through submitListAsync, which always posts the string "grant".
     */
    val removeItem : LiveData<String>
        get() = submitList

    init {

        /*
        sending the IndividualFeedStateData when the FeedDataState changes as intended
         */
        viewModelScope.launch {
            changeFeedDataStateFlow.collect {  pair->
                val groupLangUrl = pair.first
                val feedDataState = pair.second
                val preData = feedStateMap[groupLangUrl]
                // Each state updates one half and keeps the other from preData; e.g. prior
                // (remoteFull=true, localFull=false) with LOCAL_FULL gives (true, true), and
                // REMOTE_EMPTY then gives (false, true).
                val individualFeedStateData = when(feedDataState) {
                    FeedDataState.LOCAL_FULL -> {
                        IndividualFeedStateData(preData?.remoteFull, true)
                    }
                    FeedDataState.REMOTE_FULL -> {
                        IndividualFeedStateData(true, preData?.localFull)
                    }
                    FeedDataState.LOCAL_EMPTY -> {
                        IndividualFeedStateData(preData?.remoteFull, false)
                    }
                    FeedDataState.REMOTE_EMPTY -> {
                        IndividualFeedStateData(false, preData?.localFull)
                    }
                    null -> {
                        null
                    }
                }
                feedStateMap[groupLangUrl] = individualFeedStateData
                // Posts the mutable map itself, not a copy.
                feedStateSetLiveData.postValue(feedStateMap)

            }
        }

        // A StateFlow hands its current value to a new collector, so the initial ("", false) is
        // posted first.
        viewModelScope.launch(Dispatchers.Default) {
            showStickyAdStateFlow.collect {
                mStickyAdStateLiveData.postValue(it)
            }
        }

        viewModelScope.launch() {
            allFeedsDataFlow.collect {
                allFeedsDataLiveData.postValue(it)
            }
        }

        // STEP 1: Caching the API data in a background thread and clearing the previous Local State if first-page is fetched
        viewModelScope.launch(Dispatchers.Default) {
            videoCollectionDataFlow.collect {  feedResponse->

                val feedItems = feedResponse.data

                // Only a non-empty response touches the database; page 1 first deletes every
                // stored row for the key, so rows left from an earlier session are not mixed into
                // the new listing.
                if (!feedItems.isNullOrEmpty()) {
                    //clear the previous local data ( if first page )
                    if (feedResponse.page == 1) {
                        // We are clearing the local data only when new page is 1 (that means when user is in loading state since last State)
                        dao.deleteVideoCollectionsForSpecificUrlLang(
                            groupLangAndUrl = feedResponse.groupLangUrl
                        )
                    }
                    // Caching data if it is not null
                    dao.upsertVideoCollection(feedItems)
                }

                //If feed data in the response is null then remote data is empty
                //It could have been Initial refresh where remote was still null and user's local took the precedence
                //Or it could be when user try to load more pagination data but remote has no more data
                val remoteEmpty = feedItems.isNullOrEmpty()
                // showCache=false reads every stored row for the key instead of page one only, so
                // the rebuilt list holds all pages fetched so far.
                getFeedFromDb(feedResponse.page, feedResponse.groupLangUrl,feedResponse.status, remoteEmpty,false)
            }
        }

        // STEP 0: Launching a feed when it is first requested or a reload is asked for
        viewModelScope.launch(Dispatchers.Default) {
            // As a StateFlow, an emission equal to the current pair is skipped, so sending an
            // identical pair again starts nothing.
            allFeedInitializedStateFlow.collect {  pairData->
               if (pairData!=null) {
                   val groupLangUrl = pairData.first
                   val feedData = pairData.second
                   // Starts a key only when it has no stored FeedStateData or the new data sets
                   // reloadFeed; other repeats are ignored.
                   if (allFeedInitializedStateMap[groupLangUrl] == null || feedData.reloadFeed) {
                       //Feed was not launched yet or reset is requested
                       Utils.vlogException("relaunch")

                       allFeedInitializedStateMap[groupLangUrl] = feedData
                       allFeedsData[groupLangUrl] = mutableListOf()
                       fetchAndLoadFeed(
                           groupLangUrl = groupLangUrl,
                           page = -1,
                           feedData = feedData
                       )
                   }
               }
            }
        }

        // Background  thread for adding ad to the feed
        viewModelScope.launch(Dispatchers.Default) {
            feedItemsWithoutAdsFlow.collect {  data->
                val feedState = allFeedInitializedStateMap[data.groupLangUrl]
                val adId = feedState?.adIdentifier
                // If several entries share the identifier, findLast picks the last; any exception
                // means no ad data and no ads are placed.
                val adFeedData = adFeedData?.let { adFeedData ->
                    try {
                        adFeedData.feeds.findLast { it.feed_ad_identifier == adId }
                    }catch (e:Exception) {
                        null
                    }
                }
                // A null or empty feed skips rebuilding, so the previous list for the key stays
                // while the state below is still emitted.
                data.feed?.takeIf { it.isNotEmpty() }?.let { feedData ->
                    val mFeedData = feedData.toMutableList()
                    // Passes the last index of the ad-free list so that Utils can build the
                    // index-to-ad map.
                    val adDataMap = Utils.generateFlattenedAdsOffsetMap(
                        adFeedData, mFeedData.size - 1 /*the last index*/
                    )
                    val feedWithAds = insertAdsInsideFeed(adDataMap, mFeedData)
                    feedWithAds.add(
                        FeedItemVariants.END(
                            data.networkResponseStatus,
                            data.page,
                            data.groupLangUrl
                        )
                    )
                    // Must run before allFeedsData is overwritten at 211, because it compares the
                    // previous list for the key with the new one.
                    val moveToTopData = shouldMoveToTop(feedWithAds, data.page, data.groupLangUrl)
                    moveToTopLiveData.postValue(moveToTopData)
                    allFeedsData[data.groupLangUrl] = feedWithAds

                }
                //we are sending an update regardless(as each feed view would have its own data state saved separately )
                allFeedsDataFlow.emit(allFeedsData)
                // Sent after the list, so the state for a key changes only once its data has been
                // published.
                changeFeedDataStateFlow.emit(Pair(data.groupLangUrl,data.feedDataState))
            }
        }

    }

    /**
     * Computed once for the "centralizedFeed" prompt and read by insertAdsInsideFeed on each
     * rebuild.
     */
    private val showNotificationPromptInFeed = LaunchNotificationPrompt.showNotificationPrompt("centralizedFeed")


    private fun isBroadCastAvailable(): BroadcastMessageModel? {
        return Utils.isBroadcastAvailable()
    }

    /*
     Resets the feed state, loads the collections and the cached feed, then requests the first page from remote
     */

    private fun fetchAndLoadFeed(
        page:Int = -1,
        groupLangUrl:String,
        networkResponseStatus: NetworkResponse = NetworkResponse.SUCCESS,
        nullResponseFromRemote: Boolean = false,
        showCache: Boolean = true,
        feedData: FeedStateData
    ) {
        // STEP 2: Fetching the API data in a background thread
        viewModelScope.launch(Dispatchers.IO) {
            // Clears the key's fullness state before anything is loaded.
            changeFeedDataStateFlow.emit(Pair(groupLangUrl,null))

            // The collection fetch runs only when Utils.NOE returns a non-null value for the
            // collection endpoint.
            Utils.NOE(feedData.collectionEndpoint)?.let {
                getCollection(it,groupLangUrl)
            }
            // Called with showCache true by default, so cached page-one rows are shown first as
            // LOCAL_FULL or LOCAL_EMPTY, labelled with page -1.
            getFeedFromDb(page,groupLangUrl,networkResponseStatus,nullResponseFromRemote,showCache)
            // Always requests page 1 from remote, whatever page this was called with; its response
            // comes back through STEP 1.
            loadAPage(feedData.tabNameEnglish,feedData.feedEndPoint,feedData.feedEndpointType,groupLangUrl = groupLangUrl,page = 1, feedData.searchQuery)
        }
    }

    internal fun shouldMoveToTop(
        feed: List<FeedItemVariants>,
        page: Int,
        groupLangUrl: String
    ): Pair<String, Boolean> {
        // True only on page 1 when the identifier lists differ; e.g. a page 1 whose items differ
        // from the shown list gives true, while any page 2 gives false.
        val shouldMoveToTop = page == 1 && Utils.generateIdentifierList(
            allFeedsData[groupLangUrl]
        ) != (Utils.generateIdentifierList(feed))
        return Pair(groupLangUrl,shouldMoveToTop)
    }

    fun submitListAsync() {
        submitList.postValue("grant")
    }

    fun getCollection(
        endpoint: String?,
        groupLangUrl: String
    ) {
        endpoint?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // Each call stores the result under groupLangUrl, replacing any earlier
                // collections for that key.
                val mCollectionModel = appRepo.getCollectionsSuspend(languageId,endpoint).receive()
                synchronized(allCollectionsData) {
                    // A null result is stored as an empty list, so the key still appears in the
                    // posted map.
                    allCollectionsData[groupLangUrl] = mCollectionModel ?:emptyList()
                    allCollectionsLiveData.postValue(allCollectionsData.toMap())
                }
            }
        }
    }

    internal suspend fun getFeedFromDb(
        page:Int,
        groupLangUrl: String,
        networkResponseStatus: NetworkResponse,
        nullResponseFromRemote: Boolean,
        showCache: Boolean
    ) {
        // With showCache, only page-one rows for the key are read; otherwise all of its rows.
        // Either way they pass through Utils.filterAndSortDbData.
        val feedData = Utils.NOE(
            Utils.NOE(
                if (showCache) {
                    // Initial Refresh
                    dao.getVideoCollectionsForSpecificUrlLangPageOne(groupLangUrl)
                } else {
                    //Page change ( loading > 1)
                    dao.getVideoCollectionsForSpecificUrlLang(groupLangUrl)
                }
            )?.let { Utils.filterAndSortDbData(it) }
        )
        // For pagination, page 1 with an empty remote response gives REMOTE_EMPTY even when rows
        // are stored; on page 2 with an empty response the earlier pages' rows give REMOTE_FULL.
        val feedDataState = if (showCache) {
            // Refresh data
            if (feedData.isNullOrEmpty()) {
                //No local Data and initial api Call
                FeedDataState.LOCAL_EMPTY
            } else {
                FeedDataState.LOCAL_FULL
            }
        } else {
            // Pagination
            if (feedData.isNullOrEmpty() || (nullResponseFromRemote && page == 1)) {
                FeedDataState.REMOTE_EMPTY
            } else {
                FeedDataState.REMOTE_FULL
            }
        }

        val feedResponse = AddAdsToFeedData(
            feedData,
            groupLangUrl,
            feedDataState,
            page,
            networkResponseStatus
        )
        feedItemsWithoutAdsFlow.emit(feedResponse)
    }

    /*
        adsMap have the data keeping the index positions intact. So if you add another ad to your feed data it would shift the
        next ads by 1 (very much intended)
        so adding the ads to the last as position at the index intended while sitting idle (without being dependent on positions of others)
        is the key
     */
    internal fun insertAdsInsideFeed(
        adsMap: Map<Int, FeedItemVariants.CentralizedAd?>?,
        feedWithoutAd: List<FeedItemVariants>
    ): MutableList<FeedItemVariants> {
        // Header rows come first in a fixed order: the optional notification prompt, TopSeparator,
        // then broadcast and update rows when present.
        val feedWithAds = mutableListOf<FeedItemVariants>()
        /*
        * Add Notification on the Feed
        * */
        if (!isNotificationAvailable() && !AppSession.trendingBanner && showNotificationPromptInFeed) {
            feedWithAds.add(FeedItemVariants.NotificationHolder)
        }
        feedWithAds.add(FeedItemVariants.TopSeparator)
        isBroadCastAvailable()?.let { feedWithAds.add(FeedItemVariants.Broadcast(it)) }
        isAppUpdateAvailable()?.let { feedWithAds.add(FeedItemVariants.UpdateApp(it)) }
        // The ad stored at index i goes just before ad-free item i; e.g. {0: A, 3: B} over x0..x4
        // gives A x0 x1 x2 B x3 x4. Ads keyed beyond the last item are never placed.
        feedWithoutAd.forEachIndexed { index, feedItem ->
            adsMap?.get(index)?.let {
                feedWithAds.add(it)
            }
            feedWithAds.add(feedItem)
        }

        return feedWithAds
    }


    private fun isNotificationAvailable(): Boolean {
        return Utils.isNotificationAvailableSync()
    }

    private fun isAppUpdateAvailable(): BroadcastMessageModel? {
        return Utils.isAppUpdateAvailableSync()
    }

    fun loadAPage(
        tabNameEnglish:String? = null,feedEndPoint:String,
        feedEndpointType: FeedEndpointType,
        groupLangUrl:String, page:Int, searchQuery:String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            when (feedEndpointType) {
                FeedEndpointType.DEFAULT_URL -> {
                     // The Trending and New suffixes begin with '&', so they extend a query string
                     // already in feedEndPoint; other tab names use the endpoint unchanged.
                     val url = when (tabNameEnglish) {
                        "Trending" -> "$feedEndPoint&collection=true&accessType=customized,uncustomized,images,webview"
                        "New" -> "$feedEndPoint&collection=true"
                        else -> {
                            feedEndPoint
                        }
                    }
                    // Each branch sends the response into videoCollectionDataFlow, where STEP 1
                    // caches it and rebuilds the feed.
                    appRepo.getVideoDetailsSuspend(groupLangUrl,
                        url,languageId,page).receive().let { videoCollection->
                        videoCollectionDataFlow.emit(videoCollection)
                    }
                }
                FeedEndpointType.COLLECTION_URL -> {
                    appRepo.getCollectionWithUrlSuspend(groupLangUrl,feedEndPoint,languageId,page).receive().let { videoCollection->
                        videoCollectionDataFlow.emit(videoCollection)
                    }
                }
                FeedEndpointType.COLLECTION_ID -> {
                    appRepo.getCollectionWithIdSuspend(groupLangUrl,feedEndPoint,languageId,page).receive().let { videoCollection->
                        videoCollectionDataFlow.emit(videoCollection)
                    }
                }
                FeedEndpointType.STUDIO_ID -> {
                    TODO()
                }
                FeedEndpointType.SEARCH_PAGE -> {
                    appRepo.getSearchFeedSuspend(groupLangUrl,feedEndPoint,languageId,page,searchQuery).receive().let { videoCollection->
                        videoCollectionDataFlow.emit(videoCollection)
                    }
                }

            }
        }
    }

    /**
     * Runs on IO. The cached bitmap is returned when present; otherwise it is loaded through Coil
     * and, when found, stored back. Any exception gives null.
     */
    fun getBitmapFromDbDeferredAsync(url:String):Deferred<Bitmap?> {
        val deferred = viewModelScope.async(Dispatchers.IO){
            try {
                cacheImageDao.getBitmap(url).let { value->
                    if (value!=null) {
                        // A cache hit returns at once without a network request.
                        return@let value
                    }
                    val bitmap= try {
                        loadBitmap(url)
                    } catch (e:Exception) {
                        return@let null
                    }
                    return@let if (bitmap!=null) {
                        upsertBitmapToDB(url,bitmap)
                        bitmap
                    } else {
                        null
                    }
                }
            } catch (e:Exception) {
                null
            }
        }
        return deferred
    }

    private fun upsertBitmapToDB(
        url: String,
        bitmap: Bitmap
    ) {
        // Runs as a separate launch, so the deferred result does not wait for the database write.
        viewModelScope.launch(Dispatchers.IO) {
            CacheImageData(
                url,
                bitmap
            ).let { mCache->
                cacheImageDao.upsertBitmap(mCache)
            }
        }
    }

    private suspend fun loadBitmap(url: String) : Bitmap? {
        val request = ImageRequest.Builder(AppController.getInstance())
            .data(url)
            .build()
        return when (
            val result = loading.execute(request)
        ) {
            is ErrorResult -> null
            is SuccessResult -> (result.drawable as BitmapDrawable).bitmap
        }
    }


}
