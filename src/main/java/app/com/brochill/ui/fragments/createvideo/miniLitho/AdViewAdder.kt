/*
 * Attaches a prebuilt ConstraintLayout to a holder view found by id inside container, and the
 * DynamicViewType decides which view class is looked up. For AD_VIEW, the holder class depends on
 * which DynamicNativeAd was passed in at construction, so each adder is tied to one ad. Callers
 * invoke it once per child to place. The id must name a descendant of container with the matching
 * class.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView

internal class AdViewAdder(private val container: LinearLayoutCompat, private val ad: DynamicNativeAd) :
    (DynamicViewType, Int, ConstraintLayout) -> Unit {
    override fun invoke(type: DynamicViewType, id: Int, mView: ConstraintLayout) {
        when (type) {
            DynamicViewType.LINEAR_LAYOUT -> container.findViewById<LinearLayoutCompat>(id).apply {
                // addView throws if mView already has a parent, so each mView can be attached only
                // once.
                addView(mView)
            }
            DynamicViewType.CONSTRAINT_LAYOUT -> container.findViewById<ConstraintLayout>(id).apply {
                addView(mView)
            }
            DynamicViewType.CARD_VIEW -> container.findViewById<CardView>(id).apply {
                addView(mView)
            }
            DynamicViewType.AD_VIEW -> {
                when (ad) {
                    is DynamicNativeAd.AdManagerNativeAd, is DynamicNativeAd.AdMobNativeAd -> {
                        container.findViewById<NativeAdView>(id).apply {
                            addView(mView)
                        }
                    }
                    DynamicNativeAd.AppLovinNativeAd -> {
                        TODO()
                    }
                    is DynamicNativeAd.FANNativeAd -> {
                        container.findViewById<NativeAdLayout>(id).apply {
                            addView(mView)
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

}
