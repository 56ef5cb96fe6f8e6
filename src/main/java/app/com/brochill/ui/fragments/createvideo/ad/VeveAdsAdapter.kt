/*
 * Shows a list of VeveAdData items in a RecyclerView, using one of two item layouts for the whole
 * list depending on showTitle. getItemViewType turns that flag into a view type.
 * onCreateViewHolder inflates the matching binding and wraps it in a VeveAdsViewHolder subclass.
 * onBindViewHolder passes each item and the shared veveNativeAdCred to that holder's renderAd. Ad
 * clicks come back through postVeveClick, and submitted lists are diffed with DiffCallback.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.com.brochill.databinding.VeveItemViewNoTitleBinding
import app.com.brochill.databinding.VeveItemViewTitleBinding

class VeveAdsAdapter(
    private val showTitle: Boolean,
    private val veveNativeAdCred: VeveNativeAdCred,
    private val postVeveClick: (adUrl: String) -> Unit,
) :
    ListAdapter<VeveAdData, VeveAdsViewHolder>(DiffCallback()) {
    /**
     * Every position gets the same type: 0 when showTitle is true and 1 when it is false, so one
     * adapter never mixes the two layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return if (showTitle) {
            0
        } else {
            1
        }
    }

    /**
     * Views are inflated without attaching to parent, because RecyclerView attaches them itself;
     * any view type other than 0 or 1 falls back to the titled layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VeveAdsViewHolder {
        return when (viewType) {
            0 -> {
                val binding = VeveItemViewTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                VeveAdsViewHolder.VeveBrandViewHolder(binding)
            }
            1 -> {
                val binding = VeveItemViewNoTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                VeveAdsViewHolder.VeveNoBrandViewHolder(binding)
            }
            else -> {
                val binding = VeveItemViewTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                VeveAdsViewHolder.VeveBrandViewHolder(binding)
            }
        }
    }


    /**
     * Both branches pass the same item, credentials and callback; the type checks are needed
     * because renderAd is declared on each subclass, not on the sealed base.
     */
    override fun onBindViewHolder(holder: VeveAdsViewHolder, position: Int) {
        if (holder is VeveAdsViewHolder.VeveBrandViewHolder) {
            val item = getItem(position)
            holder.renderAd(item, veveNativeAdCred)
            {
                postVeveClick(it)
            }
        } else if (holder is VeveAdsViewHolder.VeveNoBrandViewHolder) {
            val item = getItem(position)
            holder.renderAd(item, veveNativeAdCred)
            {
                postVeveClick(it)
            }
        }
    }

    /**
     * Both checks compare whole items by equality, so an item with any changed field counts as a
     * different item and is removed and reinserted rather than rebound in place.
     */
    class DiffCallback : DiffUtil.ItemCallback<VeveAdData>() {
        override fun areItemsTheSame(oldItem: VeveAdData, newItem: VeveAdData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: VeveAdData, newItem: VeveAdData): Boolean {
            return oldItem == newItem
        }
    }


}
