/*
 * Wraps a native ad from one of several ad SDKs in a single sealed type; the AppLovin case is an
 * object that carries no ad instance.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import com.google.android.gms.ads.nativead.NativeAd

sealed class DynamicNativeAd {
    data class AdMobNativeAd(val ad: NativeAd) : DynamicNativeAd()
    data class FANNativeAd(val ad: com.facebook.ads.NativeAd) : DynamicNativeAd()
    data class AdManagerNativeAd(val ad: NativeAd) : DynamicNativeAd()
    object AppLovinNativeAd : DynamicNativeAd()
}
