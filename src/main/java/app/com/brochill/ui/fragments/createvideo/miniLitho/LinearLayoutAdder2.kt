package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Nests mView into the container with view id i under layout. For AD_VIEW, the kind of ad picks
 * which ad view class the lookup expects.
 */
internal class LinearLayoutAdder2(private val layout: LinearLayoutCompat, private val ad: DynamicNativeAd) : Function3<DynamicViewType, Int, LinearLayoutCompat, Unit> {
    override fun invoke(type: DynamicViewType, i: Int, mView: LinearLayoutCompat) {
        when (type) {
            DynamicViewType.LINEAR_LAYOUT -> {
                val r = layout.findViewById<LinearLayoutCompat>(i)
                // mView must not already have a parent, or addView throws.
                r.addView(mView)
            }
            DynamicViewType.CONSTRAINT_LAYOUT -> {
                val r = layout.findViewById<ConstraintLayout>(i)
                r.addView(mView)
            }
            DynamicViewType.CARD_VIEW -> {
                val r = layout.findViewById<CardView>(i)
                r.addView(mView)
            }
            DynamicViewType.AD_VIEW -> {
                // AdManager and AdMob ads both look up the Google NativeAdView, while FAN ads look
                // up NativeAdLayout. Whichever applies, a view with id i must exist under layout.
                when (ad) {
                    is DynamicNativeAd.AppLovinNativeAd -> {
                        // AppLovin native ads are not supported
                        TODO()
                    }
                    is DynamicNativeAd.AdManagerNativeAd -> {
                        val r = layout.findViewById<NativeAdView>(i)
                        r.addView(mView)
                    }
                    is DynamicNativeAd.FANNativeAd -> {
                        val r = layout.findViewById<NativeAdLayout>(i)
                        r.addView(mView)
                    }
                    is DynamicNativeAd.AdMobNativeAd -> {
                        val r = layout.findViewById<NativeAdView>(i)
                        r.addView(mView)
                    }
                }
            }
            else -> {
                // Do nothing
            }
        }
    }
}
