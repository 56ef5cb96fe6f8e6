/*
 * Drives a RecyclerView feed that mixes image posts, native ads and marker strings in one untyped
 * list. The marker strings stand for the end of the feed, a loader, an empty feed or no internet.
 * getItemViewType maps each entry to a view type number from 1 to 6, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder casts the holder back by that same number.
 * The list is private, and every method that changes it follows the change with a RecyclerView
 * notify call so positions stay consistent. Taps on rows are forwarded to the ImagesListener as an
 * action string, an ImagesModel and a position.
 */
package app.com.brochill.ui.fragments.images.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.helpers.ImagesListener
import app.com.brochill.network.model.QuizItem
import com.image.stories.images.models.ImagesModel
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.RandomUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * context is used both to inflate row layouts and as the Glide and drawable source; listener
 * receives every user action raised by the rows.
 */
class ImageHomeAdapter(val context: Context, val listener: ImagesListener) : RecyclerView.Adapter<ImageHomeAdapter.ImagesMainViewHolder>() {


    /**
     * Holds ImagesModel, NativeAd and QuizItem entries alongside the companion's marker strings;
     * the runtime type or string value of each entry decides its row type.
     */
    private var data: MutableList<Any> = ArrayList()
    /**
     * Marker strings map to 2–6, and a NATIVE_AD string and a real NativeAd both give 3.
     * ImagesModel, QuizItem, any other string and any other object fall through to 1. For example,
     * a "hide_loader" string would get type 1, and the image branch in onBindViewHolder would then
     * skip it because it is not an ImagesModel.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        when (item) {
            is String -> {
                when (item) {
                    LAST_ITEM -> return 2
                    NATIVE_AD -> return 3
                    SHOW_LOADER -> return 4
                    EMPTY_IMAGE -> return 5
                    NO_INTERNET_IMAGE -> return 6
                }
            }
            is NativeAd -> return 3
            is QuizItem -> {}
        }
        return 1
    }

    /**
     * Each view type number here must match the number returned by getItemViewType and the cast in
     * onBindViewHolder; unknown types reuse the image row layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagesMainViewHolder {
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.stacklayout_itemview, parent, false)
                return ImageViewHOlder(view)
            }
            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.stacklayout_lastitem_itemview, parent, false)
                return LastImageviewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.images_native_ad, parent, false)
                return NativeAdViewHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_feed_loade, parent, false)
                return LoaderImageviewHolder(view)
            }
            5 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.empty_feed_images, parent, false)
                return EmptyImageviewHolder(view)
            }
            6 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.stacklayout_nointernet_itemview, parent, false)
                return NoInternetImageviewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.stacklayout_itemview, parent, false)
                return ImageViewHOlder(view)
            }
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Appends the end-of-feed marker unless it is already the last entry, so repeated calls don't
     * stack it. For example, [img] becomes [img, LAST_ITEM] with an insert at 1, while [img,
     * LAST_ITEM] is left unchanged. A LAST_ITEM followed by other entries does not block a new
     * one.
     */
    fun showNoMoreDataMsg() {
        Utils.log("show No more data in ImageHomeAdapter.")
        if (data.size > 0) {
            if (data[data.size - 1] is String) {
                if (data[data.size - 1] == LAST_ITEM)
                    return
            }
        }
        data.add(LAST_ITEM)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Returns if the last entry is already EMPTY_IMAGE; otherwise it drops every entry and leaves
     * EMPTY_IMAGE as the only row. notifyDataSetChanged reports the wipe, then the insert is
     * reported at index 0.
     */
    fun showEmptyLayout() {
        Utils.log("show empty data in ImageHomeAdapter.")
        if (data.size > 0) {
            if (data[data.size - 1] is String) {
                if (data[data.size - 1] == EMPTY_IMAGE)
                    return
            }
        }
        data.clear()
        notifyDataSetChanged()
        data.add(EMPTY_IMAGE)
        notifyItemInserted(itemCount - 1)
    }

    override fun onBindViewHolder(holder: ImagesMainViewHolder, position: Int) {

        // Each branch casts the holder by itemViewType, so the type-to-holder mapping in
        // onCreateViewHolder must stay in step with these casts. Type 4 has no branch because the
        // loader row is static. Image-row listeners read the holder's current adapter position when
        // tapped; the other rows' listeners capture the position at bind time.
        when (holder.itemViewType) {
            1 -> {
                val imageHolder = holder as ImageViewHOlder
                // Only ImagesModel entries are bound; other entries mapped to type 1 get no
                // binding in this branch.
                if (data[position] is ImagesModel) {
                    val item = data[position] as ImagesModel
                    // Glide shows the placeholder, then a half-size thumbnail, then the full
                    // image; DiskCacheStrategy.ALL keeps both the source and the transformed
                    // result on disk.
                    Glide.with(context).load(item.image_url).thumbnail(0.5f).placeholder(R.drawable.please_wait2).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHolder.thumbnailImageView)
                    if (item.is_liked) {
                        imageHolder.likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.image_like_filledd))
                    } else
                        imageHolder.likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.image_like_unfilledd))
                    // GONE rather than INVISIBLE, so rows without edit rights give up the edit
                    // icon's space.
                    imageHolder.editImageView.visibility = if (item.isEditable) View.VISIBLE else View.GONE
                    imageHolder.editImageView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            listener.userWantsTo("edit_img", item, imageHolder.adapterPosition)
                        }
                    })
                    imageHolder.shareimageButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The share count is raised locally before the listener runs, and a
                            // null count stays null. For example, 9 becomes 10 and the label is
                            // redrawn at once.
                            item.total_shares = if (item.total_shares != null) item.total_shares!! + 1 else null
                            imageHolder.sharecountTextView.text = RandomUtils.getKCountFor(item.total_shares)
                            listener.userWantsTo("share_img", item, imageHolder.adapterPosition)
                        }

                    })
                    imageHolder.likeImageView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Counts and the icon change only for a logged-in user, but the
                            // listener is told about the tap either way. The handler does not flip
                            // is_liked, so the next bind draws the icon from is_liked as it stands
                            // then.
                            if (AuthUtils().isUserLogin()) {
                                if (item.is_liked) {
                                    // Example: with is_liked true and total_likes 10, the count
                                    // becomes 9 and the icon switches to unfilled.
                                    item.total_likes = if (item.total_likes != null) item.total_likes!! - 1 else null
                                    imageHolder.likecountTextView.text = RandomUtils.getKCountFor(item.total_likes)
                                    imageHolder.likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.image_like_unfilledd))
                                } else {
                                    item.total_likes = if (item.total_likes != null) item.total_likes!! + 1 else null
                                    imageHolder.likecountTextView.text = RandomUtils.getKCountFor(item.total_likes)
                                    imageHolder.likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.image_like_filledd))
                                }
                            }
                            listener.userWantsTo("like", item, imageHolder.adapterPosition)

                        }
                    })
                    imageHolder.commentImageView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            listener.userWantsTo("comment", item, imageHolder.adapterPosition)
                        }
                    })
                    imageHolder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            Utils.log("tap on image.")
                            listener.userWantsTo("empty_space", item, imageHolder.adapterPosition)
                        }
                    })


                    // Counts are drawn on every bind through RandomUtils.getKCountFor, so recycled
                    // views never keep another item's numbers.
                    imageHolder.likecountTextView.text = RandomUtils.getKCountFor(item.total_likes)
                    imageHolder.commentcountTextView.text = RandomUtils.getKCountFor(item.total_comments)
                    imageHolder.sharecountTextView.text = RandomUtils.getKCountFor(item.total_shares)

                }
            }
            2 -> {

                val imageHolder = holder as LastImageviewHolder
                imageHolder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Utils.log("tap on last image.")
                        // The end-of-feed row has no model of its own, so a blank ImagesModel is
                        // sent along with the position captured at bind time.
                        listener.userWantsTo("empty_space", ImagesModel(), position)
                    }
                })
            }
            3 -> {

                val holderNativeAd = holder as NativeAdViewHolder
                // A NATIVE_AD marker string also maps to type 3, but only a real NativeAd entry is
                // populated here.
                if (data[position] is NativeAd) {
                    val item: NativeAd = data[position] as NativeAd
                    val adView = holderNativeAd.adView
                    // Registering each asset view with the NativeAdView must come before
                    // populateNativeAdView, which reads these properties back.
                    adView.mediaView = adView.findViewById(R.id.ad_media)
                    adView.headlineView = adView.findViewById(R.id.ad_headline)
                    adView.bodyView = adView.findViewById(R.id.ad_body)
                    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById(R.id.ad_icon)
                    adView.priceView = adView.findViewById(R.id.ad_price)
                    adView.starRatingView = adView.findViewById(R.id.ad_stars)
                    adView.storeView = adView.findViewById(R.id.ad_store)
                    adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
                    populateNativeAdView(item, adView)
                }
            }

            5 -> {
                // The empty-feed row reports its tap with the same "empty_space" action as the
                // end-of-feed row.
                val emtpyHolderwNativeAd = holder as EmptyImageviewHolder
                emtpyHolderwNativeAd.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Utils.log("tap on last image.")
                        listener.userWantsTo("empty_space", ImagesModel(), position)
                    }
                })

            }
            6 -> {
                val holderNativeAd = holder as NoInternetImageviewHolder
                holderNativeAd.tryAgainButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Utils.log("tap on try again.")
                        // The listener gets a blank ImagesModel here too, since this row carries
                        // no post.
                        listener.userWantsTo("tryagain_connection", ImagesModel(), position)
                    }
                })

            }
        }
    }

    /**
     * Marker values are stored directly in data and recognised by string equality, so a real entry
     * with the same text would be treated as a marker.
     */
    companion object {
        const val LAST_ITEM = "show_reach_last_item"
        const val NATIVE_AD = "show_native_ad"
        const val SHOW_LOADER = "show_loader"
        const val NO_INTERNET_IMAGE = "no_internet_connection"
        const val EMPTY_IMAGE = "empty_image_feed"

        const val HIDE_LOADER = "hide_loader"
    }

    /**
     * Common base type, so a single adapter type parameter covers every row kind.
     */
    open class ImagesMainViewHolder : RecyclerView.ViewHolder {

        constructor(view: View) : super(view) {

        }
    }

    /**
     * Child views are looked up once per holder; the ids must exist in stacklayout_itemview, or
     * the non-null fields would fail when the holder is built.
     */
    class ImageViewHOlder : ImagesMainViewHolder {
        val thumbnailImageView: ImageView
        val likeImageView: ImageView
        val editImageView: ImageView
        val commentImageView: ImageView
        val likecountTextView: TextView
        val commentcountTextView: TextView
        val shareimageButton: ImageView
        val sharecountTextView: TextView

        constructor(view: View) : super(view) {
            thumbnailImageView = view.findViewById(R.id.stories_thumbnail_iv)
            likeImageView = view.findViewById(R.id.stories_like_iv)
            editImageView = view.findViewById(R.id.stories_edit_iv)
            commentImageView = view.findViewById(R.id.stories_comment_iv)
            shareimageButton = view.findViewById(R.id.share_img)
            likecountTextView = view.findViewById(R.id.images_likecount_tv)
            commentcountTextView = view.findViewById(R.id.images_commentcount_tv)
            sharecountTextView = view.findViewById(R.id.images_sharecount_tv)
        }

    }

    class LastImageviewHolder : ImagesMainViewHolder {

        constructor(view: View) : super(view) {

        }
    }

    /**
     * Holds the retry button from stacklayout_nointernet_itemview, which onBindViewHolder wires to
     * "tryagain_connection".
     */
    class NoInternetImageviewHolder : ImagesMainViewHolder {

        val tryAgainButton: AppCompatButton

        constructor(view: View) : super(view) {

            tryAgainButton = view.findViewById(R.id.no_internet_tryagain_bt)

        }
    }

    class EmptyImageviewHolder : ImagesMainViewHolder {

        constructor(view: View) : super(view) {

        }
    }

    class LoaderImageviewHolder : ImagesMainViewHolder {

        constructor(view: View) : super(view) {

        }
    }

    /**
     * The NativeAdView is found inside the images_native_ad layout, so one holder class serves
     * every ad row.
     */
    class NativeAdViewHolder : ImagesMainViewHolder {

        val adView: NativeAdView

        constructor(view: View) : super(view) {
            adView = view.findViewById(R.id.ad_view_imageinfeed)
        }
    }


    /**
     * Relies on the asset views assigned in onBindViewHolder just before this call. Required
     * assets are filled unconditionally, while each optional asset is shown only when the ad
     * supplies it.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Some assets are guaranteed to be in every UnifiedNativeAd.

        (adView.headlineView as TextView).text = nativeAd.headline
        // Headline and call to action are always made visible, because the rows below may have
        // hidden them for an earlier ad in a recycled view.
        adView.headlineView.visibility = View.VISIBLE
        adView.callToActionView.visibility = View.VISIBLE


        (adView.callToActionView as Button).setText(nativeAd.callToAction)

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        val icon = nativeAd.icon

        if (nativeAd.body != null) {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        } else {
            adView.bodyView.visibility = View.INVISIBLE
        }

        // Missing optional assets are made INVISIBLE rather than GONE, so the layout keeps their
        // space. Body above follows the same rule.
        if (icon == null) {
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // Watch children added to or removed from the media view
        adView.mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            // Each child added to or removed from the media view gets a click listener with an
            // empty body. Setting a listener makes the child clickable, so taps on it are consumed
            // there and trigger no action.
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (parent?.id == R.id.ad_media) {
                    child?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                        }
                    })
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                if (parent?.id == R.id.ad_media) {
                    child?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                        }
                    })
                }
            }
        })
        // Called last, after every asset view is filled and its visibility set.
        adView.setNativeAd(nativeAd)
    }


    /**
     * Appends after whatever is last, including a marker, and reports the new range from the old
     * size. For example, 10 entries plus 5 gives an insert of 5 starting at 10. A loader that was
     * last ends up before the new items, where hideLoader no longer removes it.
     */
    fun addImagesInAdapter(imagesList: List<Any>) {
        data.addAll(imagesList)
        notifyItemRangeInserted(itemCount - imagesList.size, imagesList.size)
    }

    /**
     * Empties the list and redraws everything; markers are removed along with posts.
     */
    fun clear() {
        val size = data.size
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Out-of-range indexes at or past the size are ignored, and a negative index throws. A null
     * item throws at the !! before the list changes.
     */
    fun replaceItem(index: Int, item: Any?) {
        if (data.size > index) {
            data[index] = item!!
            notifyItemChanged(index)
        }
    }

    /**
     * Same bounds rule as replaceItem: indexes at or past the size do nothing.
     */
    fun removeItem(index: Int) {
        if (data.size > index) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * No bounds check, so an index outside the list throws IndexOutOfBoundsException.
     */
    fun getItem(index: Int): Any {
        return data[index]
    }

    /**
     * Appends one loader row unless the last entry is already SHOW_LOADER.
     */
    fun showLoader() {
        Utils.log("showLoader image feed")
        if (data.size > 0) {
            val item = data[data.size - 1]
            if (item is String) {
                if (item == SHOW_LOADER) return
            }
        }
        data.add(SHOW_LOADER)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Removes the loader only when it is the last entry; a loader elsewhere stays.
     */
    fun hideLoader() {
        Utils.log("hideLoader: image feed hide-loader")
        if (data.size > 0) {
            val item = data[data.size - 1]
            if (item is String) {
                if (item == SHOW_LOADER) {
                    data.removeAt(data.size - 1)
                    // After removal, the new size equals the old last index. For example, with 6
                    // entries the loader sits at 5, and once it is removed the size is 5, so
                    // position 5 is reported.
                    notifyItemRemoved(data.size)
                }
            }
        }
    }

    /**
     * Adds the no-internet row only to an empty list; a non-empty list is left unchanged even if
     * it lacks the marker.
     */
    fun showNoInternet() {
        Utils.log("showNoInternet")
        if (data.isEmpty()) {
            data.add(NO_INTERNET_IMAGE)
            Utils.log("data is null in imagehomeadapter")
            notifyItemInserted(0)
        } else if (data.contains(NO_INTERNET_IMAGE))
            Utils.log("already have no innternet image")

    }

    /**
     * Removes only the first NO_INTERNET_IMAGE found and reports that index.
     */
    fun hideNoInternet() {
        Utils.log("hideNoInternet")
        if (data.isEmpty()) Utils.log("hideNointernett but data is null or empty.")
        else {
            Utils.log("hideNointernett but data is not empty.")
            if (data.contains(NO_INTERNET_IMAGE)) {
                val index = data.indexOf(NO_INTERNET_IMAGE)

                Utils.log("hideNointernett but data is not empty.index $index")
                data.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

}
