/*
 * Suspends until the channel accepts an empty native-ad list, giving its receiver a reply with no
 * ads.
 */
package app.com.brochill.splashScreen

import app.com.brochill.feed.DynamicNativeAdJson
import kotlinx.coroutines.channels.Channel

internal suspend fun sendEmptyNativeAds(
    responseChannel: Channel<List<DynamicNativeAdJson>>
) {
    responseChannel.send(emptyList())
}
