/*
 * Feeds a RecyclerView from one mixed list holding image items, Google native ads and marker
 * strings that stand for loader, empty, no-internet and end-of-feed rows. getItemViewType turns
 * each entry into a numeric type: 0 or 1 for image rows, chosen by isSearchHome, and 2 to 7 for
 * the special rows. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * the holder by that same type and wires its taps to ImagesListener, EditImageListener, the
 * view-all listener or the bottom-sheet menu. The show and hide methods edit the list's tail or
 * contents and send the narrowest notify they can, so callers that change data any other way must
 * notify themselves. The constructor used decides which optional listeners exist.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.HomeCollectionModel
import app.com.brochill.ImagesHome
import app.com.brochill.R
import app.com.brochill.helpers.ImagesListener
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.network.model.QuizItem
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.ViewsFormatter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.component.ImageScreenMenuBottomSheetFragment
import com.image.stories.images.models.ImagesModel

/**
 * The primary constructor sets only the context, the image listener and isSearchHome, which fixes
 * for the adapter's lifetime whether image rows use the search layout (type 0) or the home layout
 * (type 1).
 */
class ImageHomeAdapter(
    val context: Context,
    val listener: ImagesListener,
    val isSearchHome: Boolean = false
) : RecyclerView.Adapter<ImageHomeAdapter.ImagesMainViewHolder>() {

    /**
     * Entries are ImagesModel, ImagesHome, QuizItem, NativeAd or one of the companion marker
     * strings; outside code can read the list but can replace it only through setDataSet.
     */
    var data: MutableList<Any> = mutableListOf()
        private set
    private var editImageListener: EditImageListener? = null
    private var onSaveListener: ImageHomeAdapterNew.SavedListener? = null
    private var onItemSelectedNew: ImageHomeAdapterNew.ReportListener? = null
    private var supportFragmentManager: FragmentManager? = null
    /**
     * When true, the last ImagesHome row shows the '+ count' card, and its tap goes to
     * listenerViewAll instead of onClickItem.
     */
    var enableEndCard : Boolean = false
    /**
     * Only the home-collection constructor assigns this. Binding an ImagesHome row reads it, so an
     * adapter built any other way throws UninitializedPropertyAccessException on such a row.
     */
    lateinit var listenerViewAll: RecyclerviewClickListener
    /**
     * Supplies the count shown on the end card and the collection handed to listenerViewAll.
     */
    var home: HomeCollectionModel? = null
    /**
     * Called with the tapped ImagesHome from its edit icon, and from the row itself when the end
     * card is off.
     */
    var onClickItem : ((ImagesHome)->Unit)? = null
    fun setEditListener(editImageListener: EditImageListener) {
        this.editImageListener = editImageListener
    }

    /**
     * Feed constructor: supplies the save and report listeners and the fragment manager that type
     * 1 rows pass into the bottom-sheet menu.
     */
    constructor(
        context: Context,
        listener: ImagesListener,
        onItemSelectedNew: ImageHomeAdapterNew.ReportListener,
        onSaveListener: ImageHomeAdapterNew.SavedListener,
        supportFragmentManager: FragmentManager
    ) : this(context, listener) {
        this.onSaveListener = onSaveListener
        this.onItemSelectedNew = onItemSelectedNew
        this.supportFragmentManager = supportFragmentManager
    }

    /**
     * Home-collection constructor: turns on the end-card settings and sets the edit callback used
     * by ImagesHome rows.
     */
    constructor(
        context: Context,
        listener: ImagesListener,
        isSearchHome: Boolean = false,
        enable: Boolean,
        listenerViewAll: RecyclerviewClickListener,
        home: HomeCollectionModel,
        editImageListener: EditImageListener
    ) : this(context, listener,isSearchHome) {
        this.enableEndCard = enable
        this.listenerViewAll = listenerViewAll
        this.home = home
        this.editImageListener = editImageListener
    }

    /**
     * Marker entries are stored in data in place of real items. getItemViewType matches them by
     * value, and an unknown string falls back to an image row type.
     */
    companion object {
        const val SHOW_LOADER = "show_loader"
        const val HIDE_LOADER = "hide_loader"
        const val EMPTY_IMAGE = "empty_image_feed"
        const val NO_INTERNET_IMAGE = "no_internet_connection"
        const val NATIVE_AD = "show_native_ad"
        const val LAST_ITEM = "show_reach_last_item"
    }

    /**
     * Example: with isSearchHome true, LAST_ITEM gives 7 and an ImagesModel gives 0; with it
     * false, they give 2 and 1. These numbers must stay in step with onCreateViewHolder and
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is String -> {
                when ((data[position] as String)) {
                    LAST_ITEM -> {
                        if (isSearchHome) 7 // Search Home feed last item view
                        else 2 // Home feed last item view
                    }
                    NATIVE_AD -> 3
                    SHOW_LOADER -> 4
                    EMPTY_IMAGE -> 5
                    NO_INTERNET_IMAGE -> 6
                    else ->{
                        if(isSearchHome) 0 else 1
                    }
                }
            }
            is NativeAd -> 3
            is QuizItem -> {
                if (isSearchHome) 0 else 1
            }
            is ImagesModel -> {
                if (isSearchHome) 0 else 1
            }
            else ->{
                if(isSearchHome) 0 else 1
            }

        }
    }
    fun setOnClickListener(listener : ((ImagesHome) -> Unit)){
        this.onClickItem = listener
    }
    /**
     * Each type inflates its own layout without attaching it to parent. Types 2 and 7 share
     * LastImageviewHolder but use different layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagesMainViewHolder {

        val view: View
        return when (viewType) {
            2 -> {
                view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.stacklayout_lastitem_itemview,
                        parent,
                        false
                    )
                LastImageviewHolder(view)
            }
            3 -> {
                view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.images_native_ad,
                        parent,
                        false
                    )
                NativeAdViewHolder(view)
            }
            4 -> {
                view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.images_layout_feed_loader,
                        parent,
                        false
                    )
                LoaderImageviewHolder(view)
            }
            5 -> {
                view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.empty_feed_images,
                        parent,
                        false
                    )
                EmptyImageviewHolder(view)
            }
            6 -> {
                view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.stacklayout_nointernet_itemview,
                        parent,
                        false
                    )
                NoInternetImageviewHolder(view)
            }
            7 -> {
                // Search Home feed last item view
                view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.stacklayout_itemview_search_lastitem,
                        parent,
                        false
                    )
                LastImageviewHolder(view)
            }
            0 -> {
                view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.stacklayout_itemview_search,
                        parent,
                        false
                    )
                SearchImageViewHOlder(view)
            }
            1 -> {
                view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.stacklayout_itemview,
                        parent,
                        false
                    )
                ImageViewHOlder(view)
            }
            else -> {

                view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.stacklayout_itemview,
                        parent,
                        false
                    )
                ImageViewHOlder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Appends LAST_ITEM unless it is already the final entry, so repeated calls add only one
     * footer. A LAST_ITEM earlier in the list is not checked.
     */
    fun showNoMoreDataMsg() {
        Utils.log("show No more data in ImageHomeAdapter.")
        if (data.size > 0) {
            if (data[data.size - 1] is String) {
                if (data[data.size - 1] == LAST_ITEM) {
                    return
                }
            }
        }
        data.add(LAST_ITEM)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Replaces the whole list with a single EMPTY_IMAGE entry unless that entry is already last.
     * The full-change notice goes out before the add, so the view first learns of the cleared list
     * and then of one insertion at index 0.
     */
    fun showEmptyLayout() {
        Utils.log("show empty data in ImageHomeAdapter.")
        if (data.size > 0) {
            if (data[data.size - 1] is String) {
                if (data[data.size - 1] == EMPTY_IMAGE) {
                    return
                }
            }
        }
        data.clear()
        notifyDataSetChanged()
        data.add(EMPTY_IMAGE)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Branches on holder.getItemViewType(), so each cast matches the holder that
     * onCreateViewHolder built for that type. Types 4 and 7 have no branch and are shown as
     * inflated. Click lambdas here capture the bind-time position.
     */
    override fun onBindViewHolder(holder: ImageHomeAdapter.ImagesMainViewHolder, position: Int) {
        when (holder.getItemViewType()) {
            0 -> {
                val olderHolder = holder as SearchImageViewHOlder
                // A search row holding an ImagesModel sends row taps straight to the edit
                // listener, passing that item.
                if (data[position] is ImagesModel) {
                    val item = data[position] as ImagesModel
                    olderHolder.setView(
                        item,
                        context,
                        listener,
                        isSearchHome
                    )
                    olderHolder.parentView.setOnClickListener {
                        editImageListener?.openEditImage(item)
                    }

                } else if(data[position] is ImagesHome){
                    val item = data[position] as ImagesHome
                    val pos = position
                    olderHolder.setViewHome(
                        item,
                        context,
                        listener,
                        isSearchHome,
                        onClickItem,
                        enableEndCard,
                        pos,
                        itemCount -1,
                        listenerViewAll,
                        home
                    )
                    // parentView is the same view as itemView, so this listener would replace the
                    // itemView listener that setViewHome just set. It is set only for the taps
                    // that one leaves unhandled: rows before the end card, or every row when the
                    // end card is off and no onClickItem is set. The edit request carries a
                    // fresh ImagesModel holding only edge_image_id.
                    if (if (enableEndCard) pos != itemCount - 1 else onClickItem == null)
                    olderHolder.parentView.setOnClickListener {
                        editImageListener?.openEditImage(
                            ImagesModel().also {
                                it.edge_image_id = item.edge_image_id
                            }
                        )
                    }
                }
            }
            1 -> {
                val olderHolder = holder as ImageViewHOlder
                // Only ImagesModel entries are bound here. The parentView listener below takes the
                // place of the row listener that setView sets.
                if (data[position] is ImagesModel) {
                    val item = data[position] as ImagesModel
                    olderHolder.setView(
                        item,
                        context,
                        listener,
                        onSaveListener,
                        supportFragmentManager,
                        onItemSelectedNew
                    )
                    olderHolder.parentView.setOnClickListener {
                        editImageListener?.openEditImage(item)
                    }
                }
            }
            2 -> {
                val olderHolder = holder as LastImageviewHolder

                // The whole footer is tappable and reports empty_space with a blank ImagesModel
                // and the position captured at bind time.
                olderHolder.itemView.setOnClickListener {
                    Utils.log("tap on last image.")
                    listener.userWantsTo(
                        "empty_space",
                        ImagesModel(),
                        position
                    )
                }
            }
            // Registers each asset view on the NativeAdView by id before populateNativeAdView
            // fills them. The ad SDK reads these views when setNativeAd is called.
            3 -> { // NativeAd
                val olderHolder = holder as NativeAdViewHolder
                if (data[position] is NativeAd) {
                    val nativeAd = data[position] as NativeAd
                    val adView = olderHolder.adView
                    adView.mediaView = adView.findViewById(R.id.ad_media)
                    adView.headlineView = adView.findViewById(R.id.ad_headline)
                    adView.bodyView = adView.findViewById(R.id.ad_body)
                    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById(R.id.ad_icon)
                    adView.priceView = adView.findViewById(R.id.ad_price)
                    adView.starRatingView = adView.findViewById(R.id.ad_stars)
                    adView.storeView = adView.findViewById(R.id.ad_store)
                    adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
                    populateNativeAdView(nativeAd, adView)
                }
            }

            5 -> {
                val olderHolder = holder as EmptyImageviewHolder

                // Sends the same empty_space report as the footer, so the caller handles both taps
                // alike.
                olderHolder.itemView.setOnClickListener {
                    Utils.log("tap on last image.")
                    listener.userWantsTo(
                        "empty_space",
                        ImagesModel(),
                        position
                    )
                }
            }
            6 -> {
                val olderHolder = holder as NoInternetImageviewHolder
                // Only the retry button is tappable; it reports tryagain_connection so the caller
                // can reload.
                olderHolder.tryAgainButton.setOnClickListener {
                    Utils.log("tap on try again.")
                    listener.userWantsTo(
                        "tryagain_connection",
                        ImagesModel(),
                        position
                    )
                }
            }
        }
    }


    /**
     * Headline and call to action are always shown, while every other asset is hidden when the ad
     * lacks it. INVISIBLE rather than GONE keeps the layout's space. setNativeAd comes last, so
     * the ad is registered after every view is filled.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.headlineView as TextView).visibility = View.VISIBLE

        adView.callToActionView?.visibility = View.VISIBLE
        (adView.callToActionView as Button).text = nativeAd.callToAction

        val icon = nativeAd.icon

        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (icon == null) {
            adView.iconView!!.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            (adView.iconView as ImageView).visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            (adView.starRatingView as RatingBar).visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            (adView.advertiserView as TextView).visibility = View.VISIBLE
        }

        // Keep images added to the media view at their aspect ratio.
        val mediaView = adView.mediaView
        // The MediaView adds its image child itself, so adjustViewBounds is set on each child as
        // it arrives rather than on a known view.
        mediaView!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })

        adView.setNativeAd(nativeAd)
    }

    /**
     * Marks each ImagesModel as isPartOfRequester and drops a trailing loader first, so the loader
     * is not left between old and new items. It then appends and refreshes the whole list.
     * Example: [a, b, SHOW_LOADER] plus [c, d] becomes [a, b, c, d].
     */
    fun addImagesInAdapter(imagesList: List<Any>) {
        for (item in imagesList) {
            if (item is ImagesModel) {
                item.isPartOfRequester = true
            }
        }
        hideLoader()
        data.addAll(imagesList)
        notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Ignores an index at or past the end; a null item throws from the !! assertion. Only that row
     * is rebound.
     */
    fun replaceItem(index: Int, item: Any?) {
        if (data.size > index) {
            data[index] = item!!
            notifyItemChanged(index)
        }
    }

    /**
     * Indexes at or past the end are ignored. The removal notice lets the rows below shift without
     * a full refresh.
     */
    fun removeItem(index: Int) {
        if (data.size > index) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Has no bounds check, unlike replaceItem and removeItem, so an invalid index throws.
     */
    fun getItem(index: Int): Any {
        return data[index]
    }

    /**
     * Appends SHOW_LOADER unless it is already the final entry, so repeated page requests show
     * only one loader.
     */
    fun showLoader() {
        Utils.log("showLoader image feed")
        if (data.size > 0) {
            if (data[data.size - 1] is String) {
                if (data[data.size - 1] == SHOW_LOADER) {
                    return
                }
            }
        }
        data.add(SHOW_LOADER)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Removes the loader only when it is the final entry.
     */
    fun hideLoader() {
        Utils.log("hideLoader: image feed hide-loader")
        if (data.size > 0 && data[data.size - 1] is String) {
            if (data[data.size - 1] == SHOW_LOADER) {
                data.removeAt(data.size - 1)
                // After the removal, data.size equals the old last index. Example: with five
                // entries and the loader at 4, size drops to 4 and row 4 is reported removed.
                notifyItemRemoved(data.size)
            }
        }
    }

    /**
     * Adds the no-internet row only to an empty list, at index 0. When data already has entries,
     * nothing is added, whether or not the marker is present.
     */
    fun showNoInternet() {
        Utils.log("showNoInternet")
        if (data.isEmpty()) {
            data.add(NO_INTERNET_IMAGE)
            Utils.log("data is null in imagehomeadapter")
            notifyItemInserted(0)
        } else {
            if (data.contains(NO_INTERNET_IMAGE)) {
                Utils.log("already have no innternet image")
            }
        }
    }
    /**
     * Adopts the given list as the backing list without any notify call, so the caller must
     * refresh the view. The previous list object is emptied first, and any other holder of it will
     * see that.
     */
    fun setDataSet(list : MutableList<Any>){
        this.data.clear()
        this.data = list
    }
    /**
     * Removes the first NO_INTERNET_IMAGE wherever it sits and reports just that row.
     */
    fun hideNoInternet() {
        Utils.log("hideNoInternet")
        if (data.isEmpty()) {
            Utils.log("hideNointernett but data is null or empty.")
        } else {
            Utils.log("hideNointernett but data is not empty.")
            if (data.contains(NO_INTERNET_IMAGE)) {
                val index = data.indexOf(NO_INTERNET_IMAGE)
                Utils.log("hideNointernett but data is not empty.index $index")
                data.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }


    /**
     * Common base that lets onCreateViewHolder return every row holder under one type.
     */
    open class ImagesMainViewHolder(view: View) : RecyclerView.ViewHolder(view)


    /**
     * Holder for type 0 rows; it binds an ImagesModel through setView or an ImagesHome through
     * setViewHome.
     */
    class SearchImageViewHOlder(view: View) : ImagesMainViewHolder(view) {
        /**
         * This is the same view as itemView, so a click listener set on either one replaces the
         * other's.
         */
        val parentView: View = view
        val thumbnailImageView: ImageView = view.findViewById(R.id.stories_thumbnail_iv)
        val likeImageView: ImageView = view.findViewById(R.id.stories_like_iv)
        val editImageView: ImageView = view.findViewById(R.id.stories_edit_iv)
        val commentImageView: ImageView = view.findViewById(R.id.stories_comment_iv)
        val shareimageButton: ImageView = view.findViewById(R.id.share_img)
        val moreLayout  : RelativeLayout = view.findViewById(R.id.more_count)
        val moreCount  : TextView = view.findViewById(R.id.last_item_tv_last)
        val likecountTextView: TextView = view.findViewById(R.id.images_likecount_tv)
        val commentcountTextView: TextView = view.findViewById(R.id.images_commentcount_tv)
        val sharecountTextView: TextView = view.findViewById(R.id.images_sharecount_tv)

        /**
         * Writes the raw number, without the abbreviated format that setView uses.
         */
        fun updateComment(comment: Int){
            commentcountTextView.text = ""+comment
        }

        /**
         * Resets each icon to its default drawable before applying the item's state, so a recycled
         * holder keeps no drawable from its previous item.
         */
        fun setView(
            item: ImagesModel, context: Context, listener: ImagesListener, isSearchHome: Boolean
        ) {
            Glide.with(context)
                .load(item.image_url)
                .thumbnail(0.5f)
                .placeholder(R.drawable.image_loader)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(thumbnailImageView)
            likeImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.image_like_unfilledd
                )
            )

            commentImageView.setImageDrawable(
                ContextCompat.getDrawable(
                   context , R.drawable.image_commentt
                )
            )

            shareimageButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context , R.drawable.image_shareee
                )
            )

            editImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context , R.drawable.ic_image_editt
                )
            )

            if (item.is_liked) {
                likeImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.image_like_filledd
                    )
                )
            } else {
                likeImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.image_like_unfilledd
                    )
                )
            }

            if(item.isEditable){
                editImageView.visibility = View.VISIBLE
            }else{
                editImageView.visibility = View.GONE

            }
            // These empty listeners make the icons consume taps without doing anything, so a tap
            // on them does not reach the row.
            shareimageButton.setOnClickListener {
            }
            likeImageView.setOnClickListener {
            }
            commentImageView.setOnClickListener {
            }


            // Null totals count as zero before formatting.
            val likecount =
                NumberFormat.getInstance().getConvertedNumToString(item.total_likes?.toLong() ?: 0L)

            val comments =
                NumberFormat.getInstance().getConvertedNumToString(item.total_comments?.toLong() ?: 0L)

            val shares =
                NumberFormat.getInstance().getConvertedNumToString(item.total_shares?.toLong() ?: 0L)
            Log.e("ImageHomeAdapter", "Image name : " + item.image_url)
            Log.e("ImageHomeAdapter", "total like : $likecount")
            Log.e("ImageHomeAdapter", "total share : $shares")
            Log.e("ImageHomeAdapter", "total comment : $comments")
            likecountTextView.text = likecount
            commentcountTextView.text = comments
            sharecountTextView.text = shares
        }

        /**
         * size is the index of the last row (itemCount - 1 from onBindViewHolder), so position ==
         * size marks the end card. Example: with six rows, size is 5 and only position 5 shows '+
         * count'.
         */
        fun setViewHome(
            item: ImagesHome, context: Context, listener: ImagesListener,
             searchHome: Boolean,onClickItem : ((ImagesHome) -> Unit)?,
            enableEndCard:Boolean,  position : Int , size : Int,  listenerViewAll : RecyclerviewClickListener, home: HomeCollectionModel?
        ) {
            Glide.with(context)
                .load(item.image_url)
                .thumbnail(0.5f)
                .placeholder(R.drawable.image_loader)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(thumbnailImageView)

            if(enableEndCard){
                // If we are on the last position
                if(position == size) {
                    moreLayout.visibility = View.VISIBLE
                    // The text comes from home.count, not from the number of rows in this adapter.
                    moreCount.text = "+ ${home?.count} "
                } else {
                    moreLayout.visibility = View.GONE
                }
            }
            likeImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.image_like_unfilledd
                )
            )

            commentImageView.setImageDrawable(
                ContextCompat.getDrawable(
                   context , R.drawable.image_commentt
                )
            )

            shareimageButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context , R.drawable.image_shareee
                )
            )

            // Only items whose access_type is customized show the edit icon, and its tap goes to
            // onClickItem.
            if (item.access_type == "customized"){
                Log.e("hola", "customized")
                editImageView.visibility = View.VISIBLE
                editImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context , R.drawable.ic_image_editt
                    )
                )
            }else{
                editImageView.visibility = View.GONE
            }

            editImageView.setOnClickListener {
                onClickItem?.invoke(item)
            }

            shareimageButton.setOnClickListener {
            }
            likeImageView.setOnClickListener {
            }
            commentImageView.setOnClickListener {
            }

            // With the end card on, only the last row acts here, passing home through !!, so home
            // must be set. With the end card off, the tap goes to onClickItem.
            itemView.setOnClickListener {
                Utils.log("tap on image.")
                if(enableEndCard) {
                    if (position == size) {
                        listenerViewAll.onItemClickListener(home!!, position)
                    }
                }
                else{
                    onClickItem?.invoke(item)
                }

            }

            // Counts are formatted from their string form through ViewsFormatter, not through the
            // NumberFormat path used in setView.
            likecountTextView.text = ViewsFormatter.format(item.total_likes.toString())

            commentcountTextView.text = ViewsFormatter.format(item.total_comments.toString())

            sharecountTextView.text = ViewsFormatter.format(item.total_shares.toString())
        }
    }

    /**
     * This callback is invoked on row taps in types 0 and 1, except a home item's end card or a
     * home item whose tap goes to onClickItem, and is optional; a null listener makes the tap a
     * no-op.
     */
    interface EditImageListener {
        fun openEditImage(imageModel: ImagesModel)
    }

    /**
     * Holder for type 1 feed rows. Its taps report back through ImagesListener with the actions
     * share_img, like, comment and empty_space, and the more icon opens the bottom-sheet menu.
     */
    class ImageViewHOlder(view: View) : ImagesMainViewHolder(view) {
        val parentView: View = view
        val thumbnailImageView: ImageView = view.findViewById(R.id.stories_thumbnail_iv)
        val likeImageView: ImageView = view.findViewById(R.id.stories_like_iv)
        val commentImageView: ImageView = view.findViewById(R.id.stories_comment_iv)
        val shareimageButton: ImageView = view.findViewById(R.id.share_img)
        val more  : ImageView = view.findViewById(R.id.more)

        val likecountTextView: TextView = view.findViewById(R.id.images_likecount_tv)
        val commentcountTextView: TextView = view.findViewById(R.id.images_commentcount_tv)
        val sharecountTextView: TextView = view.findViewById(R.id.images_sharecount_tv)

        fun updateComment(comment: Int){
            commentcountTextView.text = ""+comment
        }

        fun setView(
            item: ImagesModel, context: Context, listener: ImagesListener, onSaveListener: ImageHomeAdapterNew.SavedListener?, supportFragmentManager: FragmentManager?,
            onItemSelectedNew: ImageHomeAdapterNew.ReportListener?
        ) {
            // Prefers the thumbnail URL and falls back to the full image URL when it is null.
            Glide.with(context)
                .load(if (item.thumb_url != null) item.thumb_url else item.image_url)
                .placeholder(R.drawable.image_loader)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(thumbnailImageView)
            if (item.is_liked) {
                likeImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.image_like_filledd
                    )
                )
            } else {
                likeImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.image_like_unfilledd
                    )
                )
            }

            // The share count is bumped and shown locally before the listener is told. position
            // here is the holder's position, read at tap time.
            shareimageButton.setOnClickListener {
                item.total_shares = (item.total_shares ?: 0) + 1
                sharecountTextView.text =
                    NumberFormat.getInstance().getConvertedNumToString(item.total_shares?.toLong() ?: 0L)
                listener.userWantsTo(
                    "share_img", item, position
                )
            }
            // The menu is built on every tap but shown only when a fragment manager was supplied,
            // which only the feed constructor does.
            more.setOnClickListener {
                val edge_id = item.edge_image_id.toString()
                 val fragment = ImageScreenMenuBottomSheetFragment.newInstance(
                     edge_id, more, onItemSelectedNew, onSaveListener, item, position
                 )

                if (supportFragmentManager!=null){
                    fragment.show(supportFragmentManager, "image")
                }

            }
            // When the user is logged in, the count and icon flip at once based on the current
            // is_liked value. The listener is told of every tap, logged in or not. A null
            // total_likes stays null on unlike and becomes 1 on like.
            likeImageView.setOnClickListener {
                val isLoggedIn = AuthUtils().isUserLogin()
                if (isLoggedIn) {
                    if (item.is_liked) {
                        item.total_likes = item.total_likes?.minus(1)
                        likecountTextView.text =
                            NumberFormat.getInstance().getConvertedNumToString(item.total_likes?.toLong() ?: 0L)
                        likeImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.image_like_unfilledd
                            )
                        )
                    } else {
                        item.total_likes = (item.total_likes ?: 0) + 1
                        likecountTextView.text =
                            NumberFormat.getInstance().getConvertedNumToString(item.total_likes?.toLong() ?: 0L)
                        likeImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.image_like_filledd
                            )
                        )
                    }
                }
                listener.userWantsTo(
                    "like", item, position
                )
            }
            commentImageView.setOnClickListener {
                listener.userWantsTo(
                    "comment", item, position
                )
            }

            // The adapter replaces this listener right after setView returns, because the
            // adapter's parentView is this same itemView.
            itemView.setOnClickListener {
                Utils.log("tap on image.")
                listener.userWantsTo(
                    "empty_space",
                    item,
                    position
                )
            }


            // Initial counts treat null totals as zero.
            likecountTextView.text =
                NumberFormat.getInstance().getConvertedNumToString(item.total_likes?.toLong() ?: 0L)

            commentcountTextView.text =
                NumberFormat.getInstance().getConvertedNumToString(item.total_comments?.toLong() ?: 0L)

            sharecountTextView.text =
                NumberFormat.getInstance().getConvertedNumToString(item.total_shares?.toLong() ?: 0L)

        }

    } // end ImageViewHolder

    /**
     * Serves both last-item layouts, types 2 and 7, and looks up no child views.
     */
    class LastImageviewHolder(view: View) : ImagesMainViewHolder(view)


    class NoInternetImageviewHolder(view: View) : ImagesMainViewHolder(view) {
        /**
         * Only the retry button is looked up here; onBindViewHolder attaches its tap.
         */
        val tryAgainButton: AppCompatButton = view.findViewById(R.id.no_internet_tryagain_bt)
    }

    class EmptyImageviewHolder(view: View) : ImagesMainViewHolder(view)
    class LoaderImageviewHolder(view: View) : ImagesMainViewHolder(view)

    /**
     * Callback shape that carries an item id, an anchor view, the item, its position and the
     * bottom sheet that raised it.
     */
    interface SavedListener {
        fun onSaveChange(
            id: String, view: View, doSave: ImagesModel, pos: Int,
            fragmentBottomSheet: ImageScreenMenuBottomSheetFragment
        )
    }

    class NativeAdViewHolder(view: View) : ImagesMainViewHolder(view) {
        /**
         * The NativeAdView sits inside the inflated layout, so the asset views are registered on
         * it rather than on itemView.
         */
        val adView: NativeAdView = view.findViewById(R.id.ad_view_imageinfeed)
    }
}
