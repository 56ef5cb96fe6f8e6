/*
 * A coroutine exception handler that reacts to any uncaught failure by calling sendEmptyNativeAds
 * with the native-ads channel it was given.
 */
package app.com.brochill.splashScreen

import app.com.brochill.feed.DynamicNativeAdJson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class UpdatedNativeAdsExceptionHandler(private val responseChannel:Channel<List<DynamicNativeAdJson>>):
   AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    // handleException cannot suspend, so the channel work runs in a new coroutine on
    // Dispatchers.IO.
    MainScope().launch(Dispatchers.IO) {
      sendEmptyNativeAds(responseChannel)
    }
  }
}
