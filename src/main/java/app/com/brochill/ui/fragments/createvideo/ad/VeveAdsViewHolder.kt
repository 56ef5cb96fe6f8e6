/*
 * Fills one ad row for each of the two layouts the adapter can inflate. The sealed base only wraps
 * a binding's root view. Each subclass's renderAd loads the ad image into the logo with Glide,
 * applies optional styling from VeveNativeAdCred and sets a logo click listener. A click opens
 * rurl in a new-task ACTION_VIEW activity started from the AppController instance, then passes
 * impurl to postVeveClick. The titled holder also fills and styles a brand title, while the
 * untitled one only adjusts the logo's transparency.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.com.brochill.databinding.VeveItemViewNoTitleBinding
import app.com.brochill.databinding.VeveItemViewTitleBinding
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import com.bumptech.glide.Glide

/**
 * Subclasses are limited to the two holders declared inside it.
 */
sealed class VeveAdsViewHolder(
    binding: ViewBinding,
) :
    RecyclerView.ViewHolder(binding.root) {


    class VeveBrandViewHolder(val binding: VeveItemViewTitleBinding) :
        VeveAdsViewHolder(binding) {
        fun renderAd(
            ad: VeveAdData,
            veveCred: VeveNativeAdCred,
            postVeveClick: (adUrl: String) -> Unit
        ) {
            // The image is loaded only when Utils.NOE returns a non-null value for iurl; otherwise
            // the logo keeps whatever it already shows.
            Utils.NOE(ad.iurl)?.let {
                Glide.with(itemView.context)
                    .load(it)
                    .into(binding.logo)
            }
            Utils.NOE(ad.brand)?.let {
                binding.brandTitle.text = it
            }
            // Each style setting is applied only when present, so a null value leaves the layout's
            // own size, colour, line limit or alpha in place.
            veveCred.brandTitleSize?.let {
                binding.brandTitle.textSize = it.toFloat()
            }
            // A brandTitleColor that parseColor cannot read, unlike "#FF0000", is left unset.
            veveCred.brandTitleColor?.let {
                runCatching { Color.parseColor(it) }.getOrNull()?.let { binding.brandTitle.setTextColor(it) }
            }
            veveCred.brandTitleMaxLine?.let {
                binding.brandTitle.maxLines = it
            }
            // Ellipsizing is turned on only for an explicit true; null and false both leave the
            // layout's setting.
            if (veveCred.brandTitleEllipsizeEnd == true)
                binding.brandTitle.ellipsize = TextUtils.TruncateAt.END
            // Transparency is read as a percentage, so 40 becomes alpha 0.4 and 100 gives a fully
            // opaque title.
            veveCred.brandTitleTransparency?.let {
                binding.brandTitle.alpha = it.toFloat() / 100
            }
            veveCred.logoTransparency?.let {
                binding.logo.alpha = it.toFloat() / 100
            }

            // The click reports impurl even when rurl yields nothing and no browser opens.
            binding.logo.setOnClickListener {
                Utils.NOE(ad.rurl)?.let {
                    val browserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppController.getInstance().startActivity(browserIntent)
                }
                postVeveClick(ad.impurl)
            }
        }
    }

    class VeveNoBrandViewHolder(val binding: VeveItemViewNoTitleBinding) :
        VeveAdsViewHolder(binding) {
        fun renderAd(
            ad: VeveAdData,
            veveCred: VeveNativeAdCred,
            postVeveClick: (adUrl: String) -> Unit
        ) {
            Utils.NOE(ad.iurl)?.let {
                Glide.with(itemView.context)
                    .load(it)
                    .into(binding.logo)
            }
            binding.logo.setOnClickListener {
                Utils.NOE(ad.rurl)?.let {
                    val browserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppController.getInstance().startActivity(browserIntent)
                }
                postVeveClick(ad.impurl)
            }
            // Uses the same percentage scale as the titled holder, so 25 gives the logo alpha
            // 0.25.
            veveCred.logoTransparency?.let {
                binding.logo.alpha = it.toFloat() / 100
            }
        }
    }
}
