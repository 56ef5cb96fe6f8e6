/*
 * Backs a RecyclerView feed that keeps ImagesModel rows, Google Mobile Ads NativeAd objects and
 * String markers in one MutableList<Any>. The markers cover the loader, end of feed, empty feed,
 * no internet and server down. getItemViewType maps each entry to an integer type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it and
 * sends taps to ImagesListener.userWantsTo with an action string. A row with a listOfImages
 * becomes a carousel that hosts a nested instance of this same adapter inside a ViewPager2, with a
 * dot indicator whose selection is stored on the model. The remaining methods change the list and
 * issue the matching notify calls, and notifyChangesOfList copies like, comment, save, share and
 * follow state from the shared SearchActivityCenterlizeClass caches into the rows before
 * refreshing them.
 */
package com.image.stories.images.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.image.stories.R
import com.image.stories.images.ImageHomeFragment
import com.image.stories.images.Utils.NumberFormat
import com.image.stories.images.component.ImageScreenMenuBottomSheetFragment
import com.image.stories.images.helpers.Constants
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.StudioInfo

/**
 * The primary constructor leaves imageHomeFragment null. The secondary constructor or
 * setImageHomeFragment supply it, and without it the showCollection calls in onBindViewHolder are
 * skipped. isSearchHome switches model rows and the end-of-feed marker to the search layouts.
 */
class ImageHomeAdapterNew(val context: Context, val listener: ImagesListener, val isSearchHome:Boolean = false, var onItemSelectedNew: ImageHomeAdapterNew.ReportListener, var onSaveListener: ImageHomeAdapterNew.SavedListener,  var supportFragmentManager: FragmentManager, var isUserLogin:Boolean ) : RecyclerView.Adapter<ImageHomeAdapterNew.ImagesMainViewHolder>() {
    /**
     * Passed unchanged to each carousel row's setView.
     */
    private var anyParentFragment:Any? = null
    private var fragmentBottomSheet : Nothing? = null

    private var isFromEditImageActvitity = false
    /**
     * Receives showCollection(true) when a native ad row binds and showCollection(false) when a
     * plain feed card is tapped. It is nullable, so every call goes through ?.
     */
    private var imageHomeFragment: ImageHomeFragment.OnImageHomeFragment? = null
    /**
     * Used by carousel rows so that the nested adapter reaches the same fragment callback as the
     * outer one.
     */
    constructor(context: Context,
        listener: ImagesListener,
        isSearchHome: Boolean,
        onItemSelectedNew: ReportListener,
        onSaveListener: SavedListener,
        supportFragmentManager: FragmentManager,
        isUserLogin: Boolean,
        imageHomeFragment: ImageHomeFragment.OnImageHomeFragment?) : this(context, listener, isSearchHome, onItemSelectedNew,onSaveListener, supportFragmentManager , isUserLogin) {
        this.imageHomeFragment = imageHomeFragment
    }

    /**
     * Mixed row list holding ImagesModel, NativeAd or one of the companion String markers. An
     * index here is the adapter position, so every change below must be paired with the matching
     * notify call.
     */
    private var data: MutableList<Any> = ArrayList<Any>()
    /**
     * Read in populateNativeAdView to show or hide the attribution label. Defaults to showing it.
     */
    private var show_ad_attribution: Boolean = true;

    fun setIsFromEditImageActvitity(isFromEditImageActvitity: Boolean) {
        this.isFromEditImageActvitity = isFromEditImageActvitity
    }

    fun setImageHomeFragment(imageHomeFragment: ImageHomeFragment.OnImageHomeFragment) {
        this.imageHomeFragment = imageHomeFragment
    }

    fun setAdAttribution(ad_attribution: Boolean) {
        show_ad_attribution = ad_attribution
    }

    fun setParentFragment(parentFragment: Any) {
        anyParentFragment = parentFragment
    }

    /**
     * Returns the live list rather than a copy. Edits made through it skip the notify calls, and
     * setDataSet later clears this same object.
     */
    fun getDataSet(): MutableList<Any> {
        return data
    }

    /**
     * Holder for the no-internet row. Its try-again card reports tryagain_connection from
     * onBindViewHolder.
     */
    class NoInternetImageviewHolder(view: View) : ImagesMainViewHolder(view) {
        val tryAgainButton = view.findViewById<CardView>(R.id.no_internet_tryagain_bt);
    }

    /**
     * Holder for native ad rows. The asset views of adView are looked up and assigned on every
     * bind, not here.
     */
    class NativeAdViewHolder(view: View) : ImagesMainViewHolder(view) {
        val adView = view.findViewById<NativeAdView>(R.id.ad_view_imageinfeed);
        val ad_attribution = view.findViewById<TextView>(R.id.ad_attribution);
    }

    /**
     * Common base that lets one adapter type parameter cover every row kind. It is also used
     * directly for the server-issue layout (type 8), which binds nothing.
     */
    open class ImagesMainViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    class ServerIssue(view: View) : ImagesMainViewHolder(view) {

    }

    /**
     * Carousel row: a ViewPager2 paging over a nested ImageHomeAdapterNew, plus a row of CardView
     * dots with one dot per image.
     */
    class CraousalImageViewHOlder(view: View) : ImagesMainViewHolder(view) {
        val viewPager2 = view.findViewById<ViewPager2>(R.id.viewpager2);
        val craousalIndicationLayout = view.findViewById<LinearLayout>(R.id.craousalIndicationLayout);
        var lastSelected: Int? = null;
        /**
         * Kept so that a recycled holder can remove the callback from its previous bind before
         * registering a new one. Without it, older callbacks would keep writing page positions
         * into the model of a row that is no longer shown.
         */
        private var registeredPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
        /**
         * Runs on every bind of a carousel row. listOfImage becomes the pages, and dataItem keeps
         * the selected page across rebinds.
         */
        fun setView(context: Context, listener: ImagesListener, onSaveListener: SavedListener, onItemSelectedNew: ReportListener, supportFragmentManager: FragmentManager, isUserLogin: Boolean, listOfImage: List<ImagesModel>, dataItem: ImagesModel, parentFragment:Any?, itemPosition:Int,imageHomeFragment: ImageHomeFragment.OnImageHomeFragment?) {
            // The nested adapter is built with isSearchHome false. Each page therefore gets its
            // type from getItemViewType like a feed row: type 1, unless the page model is an edit
            // target or is itself a carousel.
            val craousalImagesAdapter = ImageHomeAdapterNew(context, listener, false, onItemSelectedNew, onSaveListener, supportFragmentManager, isUserLogin, imageHomeFragment);
            val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Enlarges the dot for the new page to 35 px, stores the page on the model so a
                // rebind can restore it, then shrinks the other dots. The childCount guard is
                // needed because the dots are only added in the posted block below, so a selection
                // reported before then finds an empty layout.
                override fun onPageSelected(position: Int) {

                    if (craousalIndicationLayout.childCount > 0) {
                        // Assumes one dot per page, so position indexes the dot layout directly.
                        val willBeSelectedV = craousalIndicationLayout.getChildAt(position) as CardView
                        var lp = willBeSelectedV.layoutParams
                        val s = 35
                        lp.height = s
                        lp.width = s
                        willBeSelectedV.layoutParams = lp
                        willBeSelectedV.isSelected = true
                        dataItem.lastSelectedItemPosition = position;
                        removeSelected(position);
                    }

                }

                override fun onPageScrollStateChanged(state: Int) {

                }


            }
            // On a rebind the order matters: old dots are cleared and the previous callback is
            // unregistered before the new callback and adapter are attached.
            craousalIndicationLayout.removeAllViews();
            registeredPageChangeCallback?.let { viewPager2.unregisterOnPageChangeCallback(it) }
            viewPager2.registerOnPageChangeCallback(pageChangeCallback)
            registeredPageChangeCallback = pageChangeCallback
            viewPager2.adapter = craousalImagesAdapter
            // Fills the new nested adapter. Its hideLoader call finds an empty list and does
            // nothing.
            craousalImagesAdapter.addImagesInAdapterImagesModel(listOfImage)
            // Posted so that the indicator is built and the page restored after the pager has been
            // laid out with its new adapter. A carousel with a single image gets no dots and a
            // hidden indicator.
            viewPager2.post {
                if (listOfImage.size > 1) {
                    craousalIndicationLayout.visibility = View.VISIBLE;
                    setUpCraousalIndicator(context, listOfImage.size, dataItem)
                    // A model bound for the first time starts on page 0. A model bound before
                    // resumes on its stored page: for example, a stored 2 enlarges dot 2 and moves
                    // the pager to page 2.
                    if (dataItem.lastSelectedItemPosition == null) {
                        dataItem.lastSelectedItemPosition = 0;
                    }
                    val willBeSelectedV = craousalIndicationLayout.getChildAt(dataItem.lastSelectedItemPosition!!)
                    var lp = willBeSelectedV.layoutParams
                    val s = 35
                    lp.height = s
                    lp.width = s
                    willBeSelectedV.layoutParams = lp
                    willBeSelectedV.isSelected = true


                    viewPager2.setCurrentItem(dataItem.lastSelectedItemPosition!!)
                }
                else{
                    craousalIndicationLayout.visibility = View.GONE;
                }
            }
        }

        /**
         * Shrinks every dot except the one at position back to 28x28 and clears its selected
         * state. The 28 matches the size given in indicator.
         */
        fun removeSelected(position: Int) {
            for (i_count in 0..craousalIndicationLayout.childCount - 1) {
                if (position == i_count) {
                    continue
                }
                val willBeSelectedV = craousalIndicationLayout.getChildAt(i_count)
                willBeSelectedV.isSelected = false
                if (willBeSelectedV != null) {
                    var lp = willBeSelectedV.layoutParams
                    willBeSelectedV.layoutParams?.height = 28
                    willBeSelectedV.layoutParams?.width = 28
                    willBeSelectedV.layoutParams = lp
                }
            }
        }

        /**
         * Appends count dots. setView clears the layout first, so a rebind does not stack a second
         * set.
         */
        fun setUpCraousalIndicator(context: Context, count: Int, dataItem: ImagesModel) {
            for (i in 0..count - 1) {
                craousalIndicationLayout.addView(indicator(context, i, dataItem));
            }
        }

        /**
         * Builds one dot whose color comes from a selector driven by isSelected. Every dot starts
         * at 28x28 and unselected. All dots except the first get a 20 px left margin, so index 0
         * sits flush and index 3 sits 20 px after dot 2.
         */
        fun indicator(context: Context, index: Int, dataItem: ImagesModel): CardView {
            val cardView = CardView(context).apply {
                radius = 60f
                setCardElevation(40f)
                setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.card_background_color_selector))
            }
            if(index > 0) {
                val layoutParams = LinearLayout.LayoutParams(28, 28)
                cardView.layoutParams = layoutParams
                val marginLayoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.setMargins(20, 0, 0, 0)
                cardView.layoutParams = marginLayoutParams
                cardView.isSelected = false;
            }
            else{
                val layoutParams = ViewGroup.LayoutParams(28, 28)
                cardView.setLayoutParams(layoutParams);
                cardView.isSelected = false;
            }
            // Tapping a dot other than the current page shrinks the other dots, smooth-scrolls the
            // pager to that page, enlarges this dot to 35 px and stores the index on the model.
            // The page change also reaches onPageSelected, which repeats the enlarge and the
            // store.
            cardView.setOnClickListener {
                if (!viewPager2.currentItem.equals(index)) {
                    removeSelected(index);
                    viewPager2.setCurrentItem(index, true)
                    var lp = cardView.layoutParams
                    val s = 35
                    lp.height = s
                    lp.width = s
                    cardView.layoutParams = lp
                    cardView.isSelected = true
                    dataItem.lastSelectedItemPosition = index;
                }
            }
            return cardView;
        }
    }


    class LoaderImageviewHolder(view: View) : ImagesMainViewHolder(view) {

    }

    /**
     * Holder for a model flagged isTargetEditImage (type 12). onBindViewHolder has no branch for
     * it, so it shows only the inflated layout.
     */
    class EditImageViewHolder(itemView:View) : ImagesMainViewHolder(itemView)

    class EmptyImageviewHolder(view: View) : ImagesMainViewHolder(view) {

    }

    class LastImageviewHolder(view: View) : ImagesMainViewHolder(view) {

    }

    /**
     * Full feed card with a thumbnail under a Lottie loader, like, comment and share counters, a
     * report menu, a studio header with a follow button, and a bottom bar chosen by accessType.
     */
    class ImageViewHOlder(view: View) : ImagesMainViewHolder(view) {
        val parentView = view;
        val thumbnailImageView = view.findViewById<ImageView>(R.id.stories_thumbnail_iv);
        val lottie = view.findViewById<LottieAnimationView>(R.id.stories_thumbnail_lottie);
        val lottieParent = view.findViewById<ConstraintLayout>(R.id.lottie_view);
        val likeImageView = view.findViewById<ImageView>(R.id.stories_like_iv);
        val commentImageView = view.findViewById<ImageView>(R.id.stories_comment_iv);
        val shareimageButton = view.findViewById<ImageView>(R.id.share_img);
        val report = view.findViewById<ImageView>(R.id.more);
        val likecountTextView = view.findViewById<TextView>(R.id.images_likecount_tv);
        val commentcountTextView = view.findViewById<TextView>(R.id.images_commentcount_tv);
        val sharecountTextView = view.findViewById<TextView>(R.id.images_sharecount_tv);
        val profile_icon = view.findViewById<ImageView>(R.id.profile_pic_con);
        val ic_profile_data = view.findViewById<ConstraintLayout>(R.id.ic_profile_data);
        val id_follow = view.findViewById<ImageView>(R.id.id_follow);
        val studioLayout = view.findViewById<ConstraintLayout>(R.id.studioLayout);
        val editButton = view.findViewById<LinearLayout>(R.id.editButton);
        val uncustomize_opt = view.findViewById<ConstraintLayout>(R.id.uncustomize_opt);
        val shareUn = view.findViewById<ImageView>(R.id.shareUn);
        val whatsappBtn = view.findViewById<LinearLayout>(R.id.whatsappBtn);
        val downloadUn = view.findViewById<ImageView>(R.id.downloadUn);
        /**
         * Model from the latest bind. updateComment needs it to find the cache entry.
         */
        var item: ImagesModel? = null;

        /**
         * Linear search of the shared cache by id. Returns the first match, or null when nothing
         * matches.
         */
        fun isImageAvaialble(id: String): SearchActivityCenterlizeClass.ImageInfo ? {
            if (SearchActivityCenterlizeClass.listOfImages.size > 0) {
                for (i in SearchActivityCenterlizeClass.listOfImages) {
                    if (i.id.equals(id)) {
                        return i;
                    }
                }
            }
            return null;
        }

        /**
         * Shows the raw count without NumberFormat and writes it through to the shared cache. It
         * updates an existing entry or appends a new one with only the comment set, so
         * notifyChangesOfList can later copy it into other lists. It must only run after a bind
         * has set item with a non-null edge_image_id, because the !! throws otherwise.
         */
        fun updateComment(comment: Int) {
            commentcountTextView.setText("" + comment);
            val cachedImageInfo = isImageAvaialble(item?.edge_image_id!!)
            if (cachedImageInfo != null) {
                cachedImageInfo.comment = comment;
            } else {
                val imageinfo = SearchActivityCenterlizeClass.ImageInfo(item?.edge_image_id, null, null, comment, null, null);
                SearchActivityCenterlizeClass.listOfImages.add(imageinfo);
            }
        }

        /**
         * Lighter bind without the report menu. Its counters use !!, so total_likes,
         * total_comments and total_shares must be non-null on the model.
         */
        fun setView(item: ImagesModel, context: Context, listener: ImagesListener, isUserLogin: Boolean) {
            this.item = item;
            report.visibility = View.GONE;
            // Prefers the smaller thumbnail and falls back to the full image when thumb_url is
            // null.
            val imageurl = item.thumb_url ?: item.image_url
            // Both callbacks hide and pause the Lottie loader, so it stops whether the load
            // succeeds or fails. Returning false leaves Glide to put the result, or its error
            // drawable, into the target as usual.
            Glide.with(context).load(imageurl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    lottie.visibility = View.GONE;
                    lottieParent.visibility = View.GONE;
                    lottie.pauseAnimation()
                    return false;
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {

                    lottie.visibility = View.GONE;
                    lottieParent.visibility = View.GONE;
                    lottie.pauseAnimation()
                    return false;
                }

            }).into(thumbnailImageView);

            if (item.is_liked) {
                likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_liked_heart))
            } else {
                likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heart))
            }
            // Shows the stored share total before the listener runs. The count itself is not
            // incremented here.
            shareimageButton.setOnClickListener {
                sharecountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_shares!!.toLong()))
                listener.userWantsTo("share_img", item, getPosition());
            }
            // When logged in, adjusts the count and icon at once from is_liked; for example, 10
            // likes on an unliked image shows 11 and the filled heart. is_liked itself is left as
            // it is. The like action is sent to the listener whether or not the user is logged in.
            likeImageView.setOnClickListener {

                if (isUserLogin) {
                    if (item.is_liked) {
                        item.total_likes = item.total_likes?.minus(1);
                        likecountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_likes!!.toLong()))
                        likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heart))
                    } else {
                        item.total_likes = item.total_likes?.plus(1);
                        likecountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_likes!!.toLong()))
                        likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_liked_heart))
                    }
                }
                listener.userWantsTo("like", item, getPosition());
            }
            commentImageView.setOnClickListener {
                listener.userWantsTo("comment", item, getPosition());
            }

            // When bound through type 1 in onBindViewHolder, this listener is replaced by the
            // parentView listener set there, because parentView is this same itemView.
            itemView.setOnClickListener {
                Utils.log("tap on image.")
                listener.userWantsTo("empty_space", item, getPosition());
            }

            likecountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_likes!!.toLong()))
            commentcountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_comments!!.toLong()))
            sharecountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_shares!!.toLong()))

        }


        /**
         * Full bind used by the feed. Its counters tolerate null, it shows the report menu, and
         * every listener call uses the position captured at bind time instead of getPosition.
         */
        fun setView(item: ImagesModel, context: Context, listener: ImagesListener, onItemSelectedNew: ReportListener, onSaveListener: SavedListener, supportFragmentManager: FragmentManager, position: Int, isUserLogin: Boolean) {
            this.item = item;
            val imageurl = item.thumb_url ?: item.image_url
            Glide.with(context).load(imageurl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    lottie.visibility = View.GONE;
                    lottieParent.visibility = View.GONE;
                    lottie.pauseAnimation()
                    return false;
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    lottie.visibility = View.GONE;
                    lottieParent.visibility = View.GONE;
                    lottie.pauseAnimation()
                    return false;
                }

            }).into(thumbnailImageView);

            if (item.is_liked) {
                likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_liked_heart))
            } else {
                likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heart))
            }
            shareimageButton.setOnClickListener {

                // A null share count shows as 0.
                sharecountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_shares?.toLong() ?: 0L))
                listener.userWantsTo("share_img", item, position);
            }
            likeImageView.setOnClickListener {
                if (isUserLogin) {
                    if (item.is_liked) {
                        item.total_likes = item.total_likes?.minus(1);
                        likecountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_likes?.toLong() ?: 0L))
                        likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heart))
                    } else {
                        // On like, a null count becomes 1. On unlike, a null count stays null and
                        // shows as 0.
                        item.total_likes = (item.total_likes ?: 0) + 1;
                        likecountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_likes?.toLong() ?: 0L))
                        likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_liked_heart))
                    }
                }
                listener.userWantsTo("like", item, position);

            }
            commentImageView.setOnClickListener {
                listener.userWantsTo("comment", item, position);
            }
            report.visibility = View.VISIBLE;
            // Opens a bottom sheet with the id, the anchor view, both listeners, the model and the
            // position, shown under the tag image.
            report.setOnClickListener { v ->
                var imageScreenMenuBottomSheetFragment = ImageScreenMenuBottomSheetFragment.newInstance(item.edge_image_id.toString(),report, onItemSelectedNew,onSaveListener,item,position);
                imageScreenMenuBottomSheetFragment.show(supportFragmentManager, "image");

            }
            if (item.total_comments != null) {
                commentcountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_comments!!.toLong()))
            }
            if (item.total_likes != null)
                likecountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_likes!!.toLong()))
            if (item.total_shares != null)
                sharecountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_shares!!.toLong()))

        }

        /**
         * Exactly one of the two bottom bars is visible: editButton when accessType is customized,
         * otherwise the share, download and WhatsApp row. All four actions pass -1 as the
         * position.
         */
        fun changeBottomPart(item:ImagesModel, listener: ImagesListener) {
            if(item.accessType == "customized"){
                editButton.visibility = View.VISIBLE;
                uncustomize_opt.visibility = View.GONE;
            }
            else{
                editButton.visibility = View.GONE;
                uncustomize_opt.visibility = View.VISIBLE;
            }
            editButton.setOnClickListener {
                listener.userWantsTo(Constants.OPEN_EDIT_IMAGE, item, -1);
            }

            shareUn.setOnClickListener {
                listener.userWantsTo(Constants.SHARE_NORMAL, item, -1);
            }

            downloadUn.setOnClickListener {
                listener.userWantsTo(Constants.DOWNLOAD, item, -1);
            }

            whatsappBtn.setOnClickListener {
                listener.userWantsTo(Constants.SHARE_WHATSAPP, item, -1);
            }
        }

        /**
         * With studioInfo present, loads the avatar and uses is_following to choose the follow
         * button's visibility and the shadow background. It also wires avatar and follow taps with
         * pos. With null studioInfo the whole studio header is hidden.
         */
        fun setUserProfile(context: Context, item: ImagesModel, listener: ImagesListener, studioInfo: StudioInfo?, pos:Int) {
            this.item = item;
            if (studioInfo != null) {
                Glide.with(profile_icon.context).load(studioInfo.thumb_url).into(profile_icon);
                profile_icon.setOnClickListener {
                    listener.userWantsTo(Constants.OPEN_FOLLOW_USER, item, pos)
                }
                if (item.is_following) {
                    id_follow.visibility = View.GONE;
                    var drawable1 = ic_profile_data.context.resources.getDrawable(R.drawable.shadow_image_enable)
                    ic_profile_data.background = drawable1;
                } else {
                    id_follow.visibility = View.VISIBLE;
                    var drawable1 = ic_profile_data.context.resources.getDrawable(R.drawable.shadow_image)
                    ic_profile_data.background = drawable1;
                }

                id_follow.setOnClickListener {
                    listener.userWantsTo(Constants.ACTION_FOLLOW_USER, item, pos)
                }
                studioLayout.visibility = View.VISIBLE;
            } else {
                studioLayout.visibility = View.GONE;
            }


        }


    }

    /**
     * Search grid card. Its share, like and comment icons get empty click listeners, which makes
     * them consume their own taps so those taps do not reach the itemView listener that opens the
     * image.
     */
    class SearchImageViewHOlder(view: View) : ImagesMainViewHolder(view) {
        val thumbnailImageView = view.findViewById<ImageView>(R.id.stories_thumbnail_iv);
        val lottie = view.findViewById<LottieAnimationView>(R.id.stories_thumbnail_lottie);
        val likeImageView = view.findViewById<ImageView>(R.id.stories_like_iv);
        val editImageView = view.findViewById<ImageView>(R.id.stories_edit_iv);

        val commentImageView = view.findViewById<ImageView>(R.id.stories_comment_iv);
        val shareimageButton = view.findViewById<ImageView>(R.id.share_img);
        val likecountTextView = view.findViewById<TextView>(R.id.images_likecount_tv);
        val commentcountTextView = view.findViewById<TextView>(R.id.images_commentcount_tv);
        val sharecountTextView = view.findViewById<TextView>(R.id.images_sharecount_tv);
        var item: ImagesModel? = null;

        /**
         * Writes the raw count only. Unlike ImageViewHOlder, it does not touch the shared cache.
         */
        fun updateComment(comment: Int) {
            commentcountTextView.setText("" + comment);
        }

        fun setView(item: ImagesModel, context: Context, listener: ImagesListener, isSearchHome: Boolean) {
            this.item = item;
            val imageurl = item.image_url
            // Loads the full image. A half-size version of the same request shows first, and the
            // image_loader placeholder shows until either one arrives.
            Glide.with(context).load(imageurl).thumbnail(0.5f).placeholder(R.drawable.image_loader).diskCacheStrategy(DiskCacheStrategy.ALL).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    lottie.visibility = View.GONE;
                    lottie.pauseAnimation()

                    return false;
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    lottie.visibility = View.GONE;
                    lottie.pauseAnimation()

                    return false;
                }

            }).into(thumbnailImageView);
            if (item.is_liked) {
                likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_liked_heart))
            } else {
                likeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.image_like_unfilledd))
            }
            // The edit badge follows isEditable on each bind.
            if(item.isEditable) editImageView.visibility= View.VISIBLE
            else editImageView.visibility= View.GONE
            shareimageButton.setOnClickListener {
            }
            likeImageView.setOnClickListener {

            }
            commentImageView.setOnClickListener {
            }

            itemView.setOnClickListener {
                Utils.log("tap on image.")
                listener.userWantsTo("empty_space", item, getPosition());
            }

            // These counts use !!, so all three totals must be non-null.
            likecountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_likes!!.toLong()))
            commentcountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_comments!!.toLong()))
            sharecountTextView.setText(NumberFormat.getInstance().getConvertedNumToString(item.total_shares!!.toLong()))

        }
    }

    /**
     * String markers stored directly in data. getItemViewType compares entries against them with
     * equals. HIDE_LOADER has no branch there, so it falls to the default type.
     */
    companion object {
        const val NO_SERVER = "no_server"
        const val NATIVE_AD = "show_native_ad";
        const val HIDE_LOADER = "hide_loader";
        const val SHOW_LOADER = "show_loader";
        const val NO_INTERNET_IMAGE = "no_internet_connection";
        const val LAST_ITEM = "show_reach_last_item";
        const val EMPTY_IMAGE = "empty_image_feed";
    }

    /**
     * Type codes: 0 search image, 1 feed image, 2 and 7 end of feed (feed and search layouts), 3
     * native ad, 4 loader, 5 empty, 6 no internet, 8 server issue, 12 edit target, 101 carousel.
     * An edit target takes precedence over a carousel. Any other entry ends at 0 in search mode
     * and 1 otherwise; for example, HIDE_LOADER in the feed becomes type 1 and binds nothing,
     * because it is not an ImagesModel.
     */
    override fun getItemViewType(position: Int): Int {

        val item = data[position];
        if (item is String) {
            if (item.equals(LAST_ITEM)) {
                return if(isSearchHome) 7 else 2;
            } else if (item.equals(NATIVE_AD)) {
                // The NATIVE_AD marker and a loaded NativeAd share type 3. Only a loaded NativeAd
                // is populated on bind.
                return 3;
            } else if (item.equals(SHOW_LOADER)) {
                return 4;
            } else if (item.equals(EMPTY_IMAGE)) {
                return 5;
            } else if (item.equals(NO_INTERNET_IMAGE)) {
                return 6;
            } else if (item.equals(NO_SERVER)) {
                return 8
            }
        } else if (item is NativeAd) {
            return 3;
        } else if (item is ImagesModel) {
            if(item.isTargetEditImage){
                return 12;
            }
            else if (item.listOfImages != null) {
                return 101;
            }
            else{
                if (isSearchHome) {
                    return 0;
                }

            }
        }
        if (isSearchHome) {
            return 0;
        }

        return 1;

    }

    /**
     * Inflates against parent with attachToRoot false, because RecyclerView attaches the view
     * itself. Types without a case fall back to the feed card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagesMainViewHolder {
        when (viewType) {
            0 -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.stacklayout_itemview_search, parent, false);
                return SearchImageViewHOlder(inflate);
            }
            1 -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.stacklayout_itemview, parent, false);
                return ImageViewHOlder(inflate);
            }
            2 -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.stacklayout_lastitem_itemview_2, parent, false);
                return LastImageviewHolder(inflate);
            }
            3 -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.images_native_ad_2, parent, false);
                return NativeAdViewHolder(inflate);
            }
            4 -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.images_layout_feed_loader, parent, false);
                return LoaderImageviewHolder(inflate);
            }
            5 -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.empty_feed_images_2, parent, false);
                return EmptyImageviewHolder(inflate);
            }
            6 -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.stacklayout_nointernet_itemview_2, parent, false);
                return NoInternetImageviewHolder(inflate);
            }
            101 -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.layout_image_craousal, parent, false);
                return CraousalImageViewHOlder(inflate);
            }
            7 -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.stacklayout_itemview_search_lastitem_2, parent, false);
                return LastImageviewHolder(inflate);
            }
            8 -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.layout_server_issue, parent, false);
                // Plain base holder: the server-issue layout needs no fields and has no bind
                // branch.
                return ImagesMainViewHolder(inflate);
            }
            12 -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.edit_image_viewholder, parent, false);
                return EditImageViewHolder(inflate);
            }
        }
        val inflate = LayoutInflater.from(context).inflate(R.layout.stacklayout_itemview, parent, false);
        return ImageViewHOlder(inflate);

    }

    override fun getItemCount(): Int {
        return data.size;
    }
    /**
     * Finds the row that holds an image with the same edge_image_id as item, either as a plain row
     * or as a page inside a carousel, and returns that row's index. Returns -1 when nothing
     * matches. The index comes from indexOf, so it is the first entry equal to the matching row.
     */
    fun getIndexOfImage(item:ImagesModel):Int{
        if(data.size > 0){
            for( dataItem in data){
                if(dataItem is ImagesModel){
                    if(dataItem.listOfImages != null){
                        for( itemx in dataItem.listOfImages!!){
                            if(itemx.edge_image_id.equals(item.edge_image_id)){
                                return data.indexOf(dataItem);
                            }
                        }
                    }
                    else if(dataItem.edge_image_id.equals(item.edge_image_id)){
                        return data.indexOf(dataItem);
                    }
                }
            }
        }
        return -1;
    }
    /**
     * For each studio id, refreshes every row whose own studio_info matches, skipping edit targets
     * so their layout is not rebound. Studios of carousel pages are not compared, and the work
     * grows as rows times ids.
     */
    fun updateStudioProfile(allNewFollowItem: Array<String>?) {
        if(allNewFollowItem != null){
            for( item in allNewFollowItem) {
                for (model in data) {
                    if (model is ImagesModel) {
                        if(model.studio_info?.studio_id != null) {
                            if (model.studio_info?.studio_id == item) {
                                val indexOf = data.indexOf(model)
                                if(data[indexOf] is ImagesModel){
                                    if(!(data[indexOf] as ImagesModel).isTargetEditImage){
                                        notifyItemChanged(indexOf)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebinds the given positions, skipping edit targets. Each position must be below data.size,
     * because data[indexOf] throws otherwise.
     */
    fun updateImageModel(allNewChangeItem: IntArray?) {
        if(allNewChangeItem != null){
            for( position in allNewChangeItem) {
                val indexOf = position
                if(data[indexOf] is ImagesModel) {
                    if(!(data[indexOf] as ImagesModel).isTargetEditImage) {
                        Log.e("NOTIF", "CHANGE " + indexOf)
                        notifyItemChanged(indexOf)
                    }
                }
            }
        }
    }

    /**
     * Adds one share to the model and rebinds the row; for example, 4 becomes 5. A null total or a
     * row that is not a model is left alone.
     */
    fun updateShare(position: Int) {
        val item = data[position];
        if (item is ImagesModel) {
            if (item.total_shares != null) {
                item.total_shares = item.total_shares!! + 1;
                notifyItemChanged(position);
            }
        }


    }


    /**
     * Appends the end-of-feed marker only once: if it is already last the call returns, so
     * repeated calls do not stack markers. With 10 rows the marker lands at index 10, and index 10
     * is notified.
     */
    fun showNoMoreDataMsg() {
        Utils.log("show No more data in ImageHomeAdapter.")
        if (data.size > 0) {
            if (data.get(data.size - 1) is String) {
                if ((data.get(data.size - 1) as String).equals(LAST_ITEM)) {
                    return;
                }
            }
        }
        data.add(LAST_ITEM);
        notifyItemInserted(itemCount - 1);

    }

    /**
     * Replaces the whole list with a single EMPTY_IMAGE marker, unless that marker is already
     * last. The full clear is announced with notifyDataSetChanged before the insertion at index 0.
     */
    fun showEmptyLayout() {
        Utils.log("show empty data in ImageHomeAdapter.")
        if (data.size > 0) {
            if (data.get(data.size - 1) is String) {
                if ((data.get(data.size - 1) as String).equals(EMPTY_IMAGE)) {
                    return;
                }
            }
        }
        data.clear();
        notifyDataSetChanged();
        data.add(EMPTY_IMAGE);
        notifyItemInserted(itemCount - 1);

    }

    /**
     * Dispatches on the holder's view type. Types 4, 7, 8 and 12 have no branch and keep their
     * inflated layout unchanged. Each branch re-checks the entry's class before casting it to a
     * model or an ad.
     */
    override fun onBindViewHolder(holder: ImagesMainViewHolder, position: Int) {
        val itemViewType = holder.itemViewType;
        when (itemViewType) {
            0 -> {
                val holder1 = holder as SearchImageViewHOlder;
                if (data.get(position) is ImagesModel) {
                    val imagesModel = data.get(position) as ImagesModel;
                    holder1.setView(imagesModel, context, listener, isSearchHome);

                }

            }
            1 -> {
                val holder1 = holder as ImageViewHOlder;
                if (data.get(position) is ImagesModel) {

                    val imagesModel = data.get(position) as ImagesModel;
                    // onItemSelectedNew is a non-null property, so the full setView runs.
                    // setUserProfile and changeBottomPart then fill the studio header and the
                    // bottom bar.
                    if(onItemSelectedNew == null) holder1.setView(imagesModel, context, listener, isUserLogin);
                    else holder1.setView(imagesModel, context, listener, onItemSelectedNew,  onSaveListener,supportFragmentManager, position, isUserLogin)
                    holder1.setUserProfile(context, imagesModel, listener, imagesModel.studio_info,position)
                    holder1.changeBottomPart(imagesModel, listener)
                    // parentView is itemView, so this listener replaces any set inside setView.
                    // Tapping the card hides the collection view unless the row is an edit target.
                    holder1.parentView.setOnClickListener {
                        if(!imagesModel.isTargetEditImage)imageHomeFragment?.showCollection(false)
                    }
                }

            }
            2 -> {
                val holder1 = holder as LastImageviewHolder;


                // Reports empty_space with a blank ImagesModel, because the end marker has no
                // model of its own.
                holder1.itemView.setOnClickListener {
                    Utils.log("tap on last image.")
                    listener.userWantsTo("empty_space", ImagesModel(), position);
                }

            }
            3 -> {
                val holder1 = holder as NativeAdViewHolder;
                // Runs each time an ad row binds, whether or not the entry is a loaded NativeAd.
                imageHomeFragment?.showCollection(true)
                if (data.get(position) is NativeAd) {
                    val nativeAd = data.get(position) as NativeAd;
                    // The asset views are registered on the NativeAdView before
                    // populateNativeAdView reads them back through the adView getters.
                    val adView = holder1.adView;
                    adView.mediaView = adView.findViewById(R.id.ad_media)
                    adView.headlineView = adView.findViewById(R.id.ad_headline)
                    adView.bodyView = adView.findViewById(R.id.ad_body)
                    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById(R.id.ad_icon)
                    adView.priceView = adView.findViewById(R.id.ad_price)
                    adView.starRatingView = adView.findViewById(R.id.ad_stars)
                    adView.storeView = adView.findViewById(R.id.ad_store)
                    adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

                    val ad_attribution = holder1.ad_attribution;
                    populateNativeAdView(nativeAd, adView, ad_attribution)


                }

            }
            101 -> {
                val holder1 = holder as CraousalImageViewHOlder;


                if (data.get(position) is ImagesModel) {
                    val dataItem = data.get(position) as ImagesModel;
                    // A null or empty page list leaves the holder as it was. Otherwise the nested
                    // pager and the dots are rebuilt.
                    if (dataItem.listOfImages != null && (dataItem.listOfImages?.size?:0) > 0) {
                        dataItem.firstTimeOnPageSelectedIsFalse = false;
                        holder1.setView(context, listener, onSaveListener, onItemSelectedNew, supportFragmentManager, isUserLogin,
                            dataItem.listOfImages as MutableList<ImagesModel>, dataItem,anyParentFragment,position,imageHomeFragment);
                    }
                }


            }
            5 -> {
                val holder1 = holder as EmptyImageviewHolder;


                holder1.itemView.setOnClickListener {
                    Utils.log("tap on last image.")
                    listener.userWantsTo("empty_space", ImagesModel(), position);
                }

            }
            6 -> {
                val holder1 = holder as NoInternetImageviewHolder;

                holder1.tryAgainButton.setOnClickListener {
                    Utils.log("tap on try again.")
                    listener.userWantsTo("tryagain_connection", ImagesModel(), position);
                }

            }
        }
    }




    /**
     * Removes a trailing loader marker first, so new rows are appended where the loader was, then
     * refreshes everything.
     */
    fun addImagesInAdapter(imagesList: List<Any>) {
        hideLoader();
        data.addAll(imagesList);
        notifyDataSetChanged();
    }

    fun addImagesInAdapterImagesModel(imagesList: List<ImagesModel>) {
        hideLoader();
        data.addAll(imagesList);
        notifyDataSetChanged();
    }

    /**
     * The size is read before clearing, so the removed range covers every previous row.
     */
    fun clear() {
        val size = data.size;
        data.clear();
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Indices at or past data.size are ignored. o must not be null.
     */
    fun replaceItem(i: Int, o: Any?) {
        if (data.size > i) {
            data.set(i, o!!);
            notifyItemChanged(i)
        }
    }

    /**
     * Inserts the marker before the entry currently at i, moving that entry and every later one
     * down by one. An i equal to data.size is ignored, so this cannot append at the end.
     */
    fun addAds(i: Int, ads: String) {
        if (data.size > i) {
            data.add(i, ads)
            notifyItemInserted(i)
        }
    }

    /**
     * Indices at or past data.size are ignored.
     */
    fun removeItem(i: Int) {
        if (data.size > i) {
            data.removeAt(i)
            notifyItemRemoved(i)
        }
    }

    /**
     * Matches by equals through indexOf. Returns -1 when the list is empty or the model is absent.
     */
    fun getItemIndex(imagesModel: ImagesModel): Int {
        if(data.size > 0){
            return data.indexOf(imagesModel)
        }
        return -1;
    }

    /**
     * Returns null instead of throwing for any index outside 0 until data.size.
     */
    fun getItem(index: Int): Any? {
        if(index >= 0 && index < data.size){
            return data.get(index);
        }
        return null
    }

    /**
     * Only logs. No loader marker is added.
     */
    fun showLoader() {
        Utils.log("showLoader image feed")

    }

    /**
     * Removes the loader marker only when it is the last entry. After removeAt, data.size equals
     * the removed index: for example, 6 entries with the loader at 5 leave a size of 5, and item 5
     * is notified as removed.
     */
    fun hideLoader() {
        Utils.log("hideLoader: image feed hide-loader")
        if (data.size > 0) {
            if (data.get(data.size - 1) is String) {
                if ((data.get(data.size - 1) as String).equals(SHOW_LOADER)) {
                    data.removeAt(data.size - 1)
                    notifyItemRemoved(data.size);
                }

            }
        }

    }

    /**
     * Adds the no-internet marker as row 0, and only to an empty list. A non-empty list is left
     * unchanged whether or not it already holds the marker.
     */
    fun showNoInternet() {
        Utils.log("showNoInternet")
        if (data.isEmpty()) {
            data.add(NO_INTERNET_IMAGE);
            Utils.log("data is null in imagehomeadapter")
            notifyItemInserted(0);
        } else {

            if (data.contains(NO_INTERNET_IMAGE)) {
                Utils.log("already have no innternet image")
                return;
            }
        }

    }

    /**
     * Fills the ad's asset views from nativeAd and binds the ad to the view last, once every asset
     * is in place. Headline and call to action are always shown. Body, icon, store, rating and
     * advertiser depend on whether their value is null.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView, ad_attribution: TextView) {
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.headlineView as TextView).visibility = View.VISIBLE
        adView.callToActionView!!.visibility = View.VISIBLE

        (adView.callToActionView as LinearLayout).findViewById<TextView>(R.id.ad_call_to_action_txt).text = nativeAd.callToAction
        // The attribution label follows setAdAttribution.
        if (show_ad_attribution) {
            ad_attribution.visibility = View.VISIBLE;
        } else {
            ad_attribution.visibility = View.GONE;
        }

        // Set the icon (app icon)
        val nativeAdIcon = nativeAd.icon
        // A null body leaves the body view's visibility as the layout set it.
        if (nativeAd.body != null) {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        // A missing icon is made INVISIBLE, which keeps its space. A missing store, rating or
        // advertiser below is set to GONE instead.
        if (nativeAdIcon == null) {
            adView.iconView!!.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAdIcon.drawable)
            (adView.iconView as ImageView).visibility = View.VISIBLE
        }

        // Set the price
        if (nativeAd.price != null) {
            try {
                if ((nativeAd.price?.toDoubleOrNull() ?: 0.0) > 0) {
                    (adView.priceView as TextView).text = nativeAd.price + "$";
                }
            } catch (e: Exception) {

            }

        }

        // Set the store
        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.GONE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        // Set the rating
        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.GONE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            (adView.starRatingView as RatingBar).visibility = View.VISIBLE
        }

        // Set the advertiser
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.GONE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            (adView.advertiserView as TextView).visibility = View.VISIBLE
        }
        // Turns on adjustViewBounds for each ImageView the media view adds, so the image keeps its
        // aspect ratio.
        adView.mediaView!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
            }
        })
        // Registers the ad with the view after all assets have been set.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Follows the same rule as showNoInternet, using the server-down marker: it is added as row 0
     * only to an empty list, and otherwise nothing changes.
     */
    fun showServerDown() {
        Utils.log("showNoInternet")
        if (data.isEmpty()) {
            data.add(NO_SERVER);
            Utils.log("data is null in imagehomeadapter")
            notifyItemInserted(0);
        } else {

            if (data.contains(NO_SERVER)) {
                Utils.log("already have no innternet image")
                return;
            }
        }
    }

    /**
     * Removes the first no-internet marker, if present, and notifies its index. An empty list is
     * only logged.
     */
    fun hideNoInternet() {
        Utils.log("hideNoInternet")
        if (data.isEmpty()) {
            Utils.log("hideNointernett but data is null or empty.")
        } else {
            Utils.log("hideNointernett but data is not empty.")
            if (data.contains(NO_INTERNET_IMAGE)) {
                val index = data.indexOf(NO_INTERNET_IMAGE);
                Utils.log("hideNointernett but data is not empty.index " + index)

                data.removeAt(index)
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Empties the list currently held, which is the same object getDataSet handed out, then adopts
     * dataset by reference. No notify call is made, so the caller must refresh the adapter.
     */
    fun setDataSet(dataset: MutableList<Any>) {
        data.clear();
        data = dataset;
    }

    /**
     * Adopts dataset by reference without clearing the old list or notifying.
     */
    fun changeDataSet(dataset: MutableList<Any>) {
        data = dataset;
    }

    /**
     * Flags the row as the edit target, so getItemViewType returns 12 and the rebind swaps in the
     * edit layout. The refresh helpers that check isTargetEditImage then skip notifying this row.
     * currentItem must be a valid index whenever the list is non-empty.
     */
    fun setEditImageAndMakeFocus(currentItem: Int) {
        if (data.size > 0) {
            if((data.get(currentItem) is ImagesModel)){
                var item = data.get(currentItem) as ImagesModel
                item.isTargetEditImage = true;
                notifyItemChanged(currentItem)
            }

        }
    }

    /**
     * Copies every non-null field of each cached ImageInfo (like flag, likes, comments, save flag,
     * shares) onto rows with the same edge_image_id, or onto matching pages of carousel rows. It
     * then rebinds the changed rows and re-applies the cached follow state for every studio. A
     * matching plain row is rebound even if no field was copied, unless it is an edit target. A
     * carousel row is rebound only when a field was copied. The work grows as cache size times row
     * count.
     */
    fun notifyChangesOfList() {
        if(data.size > 0){
            val listOfSetItem = arrayListOf<Int>()
            for( i in 0..SearchActivityCenterlizeClass.listOfImages.size-1) {
                for( j in 0..data.size-1) {
                    if(data[j] is ImagesModel) {
                        if ((data[j] as ImagesModel).edge_image_id.equals(SearchActivityCenterlizeClass.listOfImages[i]?.id)) {
                            if (SearchActivityCenterlizeClass.listOfImages[i]!!.isLike != null) {
                                (data[j] as ImagesModel).is_liked = SearchActivityCenterlizeClass.listOfImages[i]!!.isLike!!;
                            }
                            if (SearchActivityCenterlizeClass.listOfImages[i]!!.likes != null) {
                                (data[j] as ImagesModel).total_likes =
                                    SearchActivityCenterlizeClass.listOfImages[i]!!.likes!!;
                            }
                            if (SearchActivityCenterlizeClass.listOfImages[i]!!.comment != null) {
                                (data[j] as ImagesModel).total_comments =
                                    SearchActivityCenterlizeClass.listOfImages[i]!!.comment!!;
                            }
                            if (SearchActivityCenterlizeClass.listOfImages[i]!!.isSave != null) {
                                (data[j] as ImagesModel).is_saved = SearchActivityCenterlizeClass.listOfImages[i]!!.isSave!!;
                            }
                            if (SearchActivityCenterlizeClass.listOfImages[i]!!.share != null) {
                                (data[j] as ImagesModel).total_shares =
                                    SearchActivityCenterlizeClass.listOfImages[i]!!.share!!;
                            }
                            if(!(data[j] as ImagesModel).isTargetEditImage) {
                                listOfSetItem.add(j)
                            }
                        } else {
                            // Reached when the row's own id does not match, so the carousel pages
                            // are checked instead.
                            if (data[j] is ImagesModel) {
                                if ((data[j] as ImagesModel).listOfImages != null && (data[j] as ImagesModel).listOfImages!!.size > 0) {
                                    var isFoundEqualCraousal = false;
                                    for (modelImage in (data[j] as ImagesModel).listOfImages!!) {
                                        if (!modelImage.edge_image_id.equals(SearchActivityCenterlizeClass.listOfImages[i]?.id)) {
                                            continue
                                        }

                                        if (SearchActivityCenterlizeClass.listOfImages[i].isLike != null) {
                                            modelImage.is_liked = SearchActivityCenterlizeClass.listOfImages[i].isLike!!;
                                            isFoundEqualCraousal = true;
                                        }
                                        if (SearchActivityCenterlizeClass.listOfImages[i].likes != null) {
                                            modelImage.total_likes = SearchActivityCenterlizeClass.listOfImages[i].likes!!;
                                            isFoundEqualCraousal = true;
                                        }
                                        if (SearchActivityCenterlizeClass.listOfImages[i].comment != null) {
                                            modelImage.total_comments = SearchActivityCenterlizeClass.listOfImages[i].comment!!;
                                            isFoundEqualCraousal = true;
                                        }
                                        if (SearchActivityCenterlizeClass.listOfImages[i].isSave != null) {
                                            modelImage.is_saved = SearchActivityCenterlizeClass.listOfImages[i].isSave!!;
                                            isFoundEqualCraousal = true;
                                        }
                                        if (SearchActivityCenterlizeClass.listOfImages[i].share != null) {
                                            modelImage.total_shares = SearchActivityCenterlizeClass.listOfImages[i].share!!;
                                            isFoundEqualCraousal = true;
                                        }


                                    }
                                    // A carousel row is listed once for each matching cache entry,
                                    // so it can be notified more than once.
                                    if (isFoundEqualCraousal) {
                                        listOfSetItem.add(j)
                                    }

                                }
                            }
                        }
                    }
                }
            }
            for( ite in listOfSetItem){
                notifyItemChanged(ite);
            }
            // listOfStudio maps a studio id to a follow flag. Every value is assumed non-null by
            // the !!.
            for( ite in  SearchActivityCenterlizeClass.listOfStudio.keys){
                updateFollow(SearchActivityCenterlizeClass.listOfStudio[ite]!!, ite)

            }

        }
    }


    /**
     * Drops every entry that is not an ImagesModel, so ads and all String markers are removed.
     * Neither branch notifies, so the caller must refresh the adapter.
     */
    fun removeAds() {
        if (Build.VERSION.SDK_INT >= 24) {
            data.removeIf { it !is ImagesModel };
        } else {
            // Path for API levels below 24. Stepping i back after a removal re-checks the entry
            // that shifted into slot i. Earlier non-model entries are already gone, so remove(entry)
            // hits index i.
            var i = 0;
            while (i < data.size) {
                val entry = data.get(i);
                if (entry !is ImagesModel) {
                    data.remove(entry);
                    i--;
                }
                i++;

            }


        }
    }

    /**
     * Sets is_following on plain rows and on carousel pages whose studio id equals id, and
     * collects the indices that changed. A plain row flagged as an edit target still gets the new
     * value but is not rebound. A carousel row is listed once per changed page, so two pages from
     * the same studio notify that row twice. A missing studio never matches, because id is
     * non-null.
     */
    fun updateFollow( isFollow:Boolean, id:String) {
        val indexChange = ArrayList<Int>()
        for( index in 0..data.size-1){
            if(data[index] is ImagesModel){
                var item = data[index] as ImagesModel;
                if(item.listOfImages != null){
                    for( itemx in item.listOfImages!!){
                        if(itemx.studio_info?.studio_id.equals(id)){
                            if(itemx.is_following != isFollow) {
                                itemx.is_following = isFollow;
                                indexChange.add(index);
                            }
                        }
                    }
                }
                else{
                    if(item.studio_info?.studio_id.equals(id)){
                        if(item.is_following != isFollow){
                            item.is_following = isFollow;
                            if(!item.isTargetEditImage){
                                indexChange.add(index);
                            }
                        }
                    }
                }

            }
        }

        for( index in indexChange){
            notifyItemChanged(index)
        }
    }

    /**
     * Works like getIndexOfImage, but tests a row's own edge_image_id before its carousel pages.
     * Returns -1 when no row matches.
     */
    fun getIndexByEdgeId(edge_id: String): Int {
        for( val_x in data){
            if(val_x is ImagesModel){
                var modelx = val_x as ImagesModel;
                if(modelx.edge_image_id.equals(edge_id)){
                    return data.indexOf(val_x);
                }
            }
            if(val_x is ImagesModel){
                var modelx = val_x as ImagesModel;
                if(modelx.listOfImages != null){
                    for( item in modelx.listOfImages!!){
                        if(item.edge_image_id.equals(edge_id)){
                            return data.indexOf(val_x);
                        }
                    }
                }

            }
        }
        return -1;
    }

    /**
     * Report callback passed into the bottom sheet opened from the report icon.
     */
    public interface ReportListener{
        public fun onToolSelected(id: String, view: View)
    }

    /**
     * Save callback passed to the same bottom sheet. It receives the model, its position and the
     * bottom sheet fragment.
     */
    public interface SavedListener{
        public fun onSaveChange(id: String, view: View, doSave: ImagesModel, pos:Int, fragmentBottomSheet: ImageScreenMenuBottomSheetFragment)
    }

}
