package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Nests mView into the container with view id containerId under layout. For AD_VIEW, the kind of ad picks
 * which ad view class the lookup expects.
 */
internal class LinearLayoutAdder2(private val layout: LinearLayoutCompat, private val ad: DynamicNativeAd) : Function3<DynamicViewType, Int, LinearLayoutCompat, Unit> {
    override fun invoke(type: DynamicViewType, containerId: Int, mView: LinearLayoutCompat) {
        when (type) {
            DynamicViewType.LINEAR_LAYOUT -> {
                val container = layout.findViewById<LinearLayoutCompat>(containerId)
                // mView must not already have a parent, or addView throws.
                container.addView(mView)
            }
            DynamicViewType.CONSTRAINT_LAYOUT -> {
                val container = layout.findViewById<ConstraintLayout>(containerId)
                container.addView(mView)
            }
            DynamicViewType.CARD_VIEW -> {
                val container = layout.findViewById<CardView>(containerId)
                container.addView(mView)
            }
            DynamicViewType.AD_VIEW -> {
                // AdManager and AdMob ads both look up the Google NativeAdView, while FAN ads look
                // up NativeAdLayout. Whichever applies, a view with id containerId must exist under layout.
                when (ad) {
                    is DynamicNativeAd.AppLovinNativeAd -> {
                        // AppLovin native ads are not supported
                        TODO()
                    }
                    is DynamicNativeAd.AdManagerNativeAd -> {
                        val container = layout.findViewById<NativeAdView>(containerId)
                        container.addView(mView)
                    }
                    is DynamicNativeAd.FANNativeAd -> {
                        val container = layout.findViewById<NativeAdLayout>(containerId)
                        container.addView(mView)
                    }
                    is DynamicNativeAd.AdMobNativeAd -> {
                        val container = layout.findViewById<NativeAdView>(containerId)
                        container.addView(mView)
                    }
                }
            }
            else -> {
                // Do nothing
            }
        }
    }
}
