/*
 * Builds one shared Retrofit client for the Apis interface and wraps each backend call in its own
 * coroutine, so callers never suspend on the network themselves. Most calls start a fresh
 * MainScope, and updateOnesignalId uses GlobalScope. Fire-and-forget calls return nothing. Ad
 * results are published through the shared flows and one-slot channels declared here. Feed,
 * collection, native-ad, banner and deletion calls instead return a new channel, which the
 * launched work completes. Null string arguments are turned into empty strings before any body
 * function runs.
 */
package app.com.brochill.splashScreen

import app.com.brochill.ads.models.AdUnitsResponse
import app.com.brochill.feed.DynamicNativeAdJson
import app.com.brochill.feed.FeedResponse
import app.com.brochill.network.api.Apis
import app.com.brochill.network.model.AdStatusResponse
import app.com.brochill.network.model.OnesignalReq
import app.com.brochill.network.model.QuizCollectionItem
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.ui.fragments.createvideo.ad.BrochillBannerCallback
import app.com.brochill.ui.fragments.createvideo.ad.NewAdUnitsResponse
import app.com.brochill.util.AdUnits
import app.com.brochill.util.modals.DeviceInfo
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AppRepoNew {

    companion object {
        /**
         * The client is lazy and lives in the companion, so every AppRepoNew instance shares it.
         * Retrofit tries call adapters in the order they were added, so the coroutine adapter is
         * offered each return type before the RxJava2 one. Responses are parsed with Gson through
         * RetrofitCallAPI's OkHttp client and base URL.
         */
        val apiClient by lazy {
            Retrofit.Builder()
                .baseUrl(RetrofitCallAPI.BASE_URL)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(RetrofitCallAPI.okHttpClient)
                .build().create(Apis::class.java)
        }
    }

    /**
     * With the default constructor these flows have no replay and no buffer. A value emitted while
     * nobody collects is lost, and emit suspends until every current subscriber has taken it.
     */
    val adUnitsFlow = MutableSharedFlow<AdUnitsResponse>()
    val adUnitsNewFlow = MutableSharedFlow<NewAdUnitsResponse>()
    val adsInfoFlow = MutableSharedFlow<AdStatusResponse>()
    /**
     * Each element pairs a Long with an interstitial callback. getCustomInterstitial passes an id
     * of type Long to its emitter.
     */
    val customInterstitialFlow = MutableSharedFlow<Pair<Long, BrochillInterstitialCallback>>()

    /** The ad-units table and the ads/info options, handed over by AppController as they change. */
    val adUnitsPointer = Channel<AdUnits>(1)
    /**
     * Capacity 1 lets one value be sent without waiting for a receiver. A second send suspends
     * until that value has been taken.
     */
    val adFun = Channel<List<AdStatusResponse.AdOption>>(1)

    /**
     * A null appVersion or androidVersion reaches the body as an empty string.
     */
    fun getAdUnitsApiSuspend(appVersion: String?, androidVersion: String?) {
        MainScope().launch {
            getAdUnitsApiBody(appVersion.orEmpty(), androidVersion.orEmpty())
        }
    }

    fun getAdInfoApiSuspend(language: String, appVersion: String?, androidVersion: String?) {
        MainScope().launch { getAdInfoApiBody(language, appVersion.orEmpty(), androidVersion.orEmpty()) }
    }

    fun getAdUnitsNewApiSuspend(appVersion: String?, androidVersion: String?) {
        MainScope().launch { getAdUnitsNewApiBody(appVersion.orEmpty(), androidVersion.orEmpty()) }
    }

    /**
     * The channel is a rendezvous channel that is returned immediately, before any result exists.
     * The caller must receive from it, because each send from the launched work suspends until it
     * is taken.
     */
    suspend fun getVideoDetailsSuspend(groupLangUrl: String?, endPoint: String?, languageId: String?, page: Int): Channel<FeedResponse> {
        val channel = Channel<FeedResponse>()
        // The handler is given the same channel, groupLangUrl and page, so an uncaught failure in
        // the fetch goes to code that can still reach this caller's channel.
        MainScope().launch(Dispatchers.IO + VideoDetailsExceptionHandler(channel, groupLangUrl.orEmpty(), page)) {
            fetchVideoDetails(endPoint.orEmpty(), languageId.orEmpty(), page, channel, groupLangUrl.orEmpty())
        }
        return channel
    }

    suspend fun getCollectionWithUrlSuspend(groupLangUrl: String?, endPoint: String?, languageId: String?, page: Int): Channel<FeedResponse> {
        val channel = Channel<FeedResponse>()
        MainScope().launch(Dispatchers.IO + UrlCollectionExceptionHandler(channel, groupLangUrl.orEmpty(), page)) {
            getCollectionWithUrlBody(endPoint.orEmpty(), page, languageId.orEmpty(), channel, groupLangUrl.orEmpty())
        }
        return channel
    }

    suspend fun getCollectionWithIdSuspend(groupLangUrl: String?, endPoint: String?, languageId: String?, page: Int): Channel<FeedResponse> {
        val channel = Channel<FeedResponse>()
        MainScope().launch(Dispatchers.IO + IdCollectionExceptionHandler(channel, groupLangUrl.orEmpty(), page)) {
            getCollectionWithIdBody(endPoint.orEmpty(), page, languageId.orEmpty(), channel, groupLangUrl.orEmpty())
        }
        return channel
    }

    suspend fun getSearchFeedSuspend(groupLangUrl: String?, endPoint: String?, languageId: String?, page: Int, searchQuery: String?): Channel<FeedResponse> {
        val channel = Channel<FeedResponse>()
        MainScope().launch(Dispatchers.IO + SearchFeedExceptionHandler(channel, groupLangUrl.orEmpty(), page)) {
            searchFeedSuspend(page, searchQuery.orEmpty(), endPoint.orEmpty(), languageId.orEmpty(), channel, groupLangUrl.orEmpty())
        }
        return channel
    }

    /**
     * Unlike the feed calls, this handler gets only the channel, because there is no group URL or
     * page to pass.
     */
    suspend fun getUpdatedNativeAdsJsonSuspend(layouts: String?): Channel<List<DynamicNativeAdJson>> {
        val channel = Channel<List<DynamicNativeAdJson>>()
        MainScope().launch(Dispatchers.IO + UpdatedNativeAdsExceptionHandler(channel)) {
            updatedNativeAdsJsonSuspend(layouts.orEmpty(), channel)
        }
        return channel
    }

    suspend fun deleteUserAccount(): Channel<Boolean?> {
        // This is a rendezvous channel, so each send below waits until the caller receives.
        val responseChannel = Channel<Boolean?>()
        // Any uncaught failure is reported to the caller as an unsuccessful deletion
        val deleteUserAccountEh = CoroutineExceptionHandler { _, _ ->
            MainScope().launch(Dispatchers.IO) {
                // The handler lambda is not a suspending function, so it must start a new
                // coroutine before it can call send.
                responseChannel.send(false)
            }
        }
        MainScope().launch(Dispatchers.IO + deleteUserAccountEh) {
            // Any exception thrown by the request is caught here, so the caller receives false and
            // the response checks are skipped.
            val response = try {
                apiClient.deleteUserAccount()
            } catch (e: IOException) {
                responseChannel.send(false)
                return@launch
            } catch (e: Exception) {
                responseChannel.send(false)
                return@launch
            }
            // true is sent only when the HTTP response succeeded, its body is non-null and status
            // equals "success". For example, a 200 response whose status is "failed", or one with
            // an empty body, sends false.
            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.status == "success") {
                        responseChannel.send(true)
                    } else {
                        responseChannel.send(false)
                    }
                } ?: responseChannel.send(false)
            } else {
                responseChannel.send(false)
            }
        }
        return responseChannel
    }

    /**
     * When deviceInfo is null, the coroutine still starts but posts nothing.
     */
    fun postDeviceInfoSuspend(deviceInfo: DeviceInfo?) {
        MainScope().launch {
            deviceInfo?.let { postDeviceInfo(it) }
        }
    }

    fun getSplashJsonSuspend(url: String) {
        MainScope().launch {
            saveSplashJson(url)
        }
    }

    fun getCustomInterstitial(placement: String, id: Long) {
        MainScope().launch {
            // The emitter receives this repository instance together with the placement and id.
            emitCustomInterstitial(this@AppRepoNew, placement, id)
        }
    }

    /**
     * No exception handler is attached here, unlike the feed calls. The caller receives whatever
     * fetchCustomBanner sends on the returned channel.
     */
    fun getCustomBanner(placement: String, size: String): Channel<BrochillBannerCallback> {
        val channel = Channel<BrochillBannerCallback>()
        MainScope().launch(Dispatchers.IO) {
            fetchCustomBanner(placement, size, channel)
        }
        return channel
    }

    fun postCrashEvent(tryCount: Int, deviceData: DeviceInfo?, videoId: String, freeMemory: Long) {
        MainScope().launch(Dispatchers.IO) {
            postCrashEventBody(tryCount, deviceData, videoId, freeMemory)
        }
    }

    /**
     * This work runs on MainScope's default dispatcher rather than Dispatchers.IO.
     */
    fun getCollectionsSuspend(languageId: String, endpoint: String): Channel<List<QuizCollectionItem>?> {
        val channel = Channel<List<QuizCollectionItem>?>()
        MainScope().launch {
            fetchCollections(endpoint, languageId, channel)
        }
        return channel
    }

    fun updateOnesignalId(onesignalReq: OnesignalReq) {
        // GlobalScope ties this work to no scope, so nothing here can cancel it once launched.
        GlobalScope.launch {
            updateOnesignalIdBody(onesignalReq)
        }
    }

}
