/*
 * Fetches dynamic native ad JSON for the given layouts and sends exactly one list on
 * responseChannel per call.
 */
package app.com.brochill.splashScreen

import app.com.brochill.feed.DynamicNativeAdJson
import app.com.brochill.feed.DynamicNativeAdResponse
import app.com.brochill.util.Utils
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import retrofit2.Response

suspend fun updatedNativeAdsJsonSuspend(layouts:String, responseChannel:Channel<List<DynamicNativeAdJson>>){
    val dynamicNativeAdsResponse: Response<DynamicNativeAdResponse>;

    // Any exception, whether from the network or not, sends an empty list, so a receiver still
    // gets a value when the fetch fails.
    try{
        dynamicNativeAdsResponse = AppRepoNew.apiClient.getDynamicNativeJson(layouts);
    }  catch (e:IOException) {
        responseChannel.send(listOf())
        return;
    } catch (e: Exception) {
        responseChannel.send(listOf())
        return
    }
    if (!dynamicNativeAdsResponse.isSuccessful) {
        responseChannel.send(listOf())
    } else {
        // A null body, null data, or a null result from Utils.NOE also falls back to sending an
        // empty list.
        val dynamicNativeAdsJson = Utils.NOE(dynamicNativeAdsResponse.body()?.data)
        if(dynamicNativeAdsJson!=null){
            responseChannel.send(dynamicNativeAdsJson)
        }else{
            responseChannel.send(listOf())
        }
    }
}
