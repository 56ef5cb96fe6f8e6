/*
 * Backs a search results list in which every real row is one kind of content, chosen once by the
 * itemType string given to the constructor: videos, shorts, images, lenses, collections or
 * studios. The single data list holds both result objects and plain marker strings.
 * getItemViewType turns each entry into a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it and sends taps to the ItemClick callback. Paging works
 * through showLoader, which appends a shimmer marker, and addFeedItems, which removes that marker
 * before appending the next page. showNoMoreDataMsg appends an end-of-results marker. Every method
 * that changes data also reports the change to the RecyclerView, except the two that swap the
 * whole list.
 */
package app.com.brochill.ui.activity.search.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.QuizCollectionItem
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.StudioDetailItem
import app.com.brochill.ui.activity.CreateQuizImageActivity
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.ImageGenerationActivity
import app.com.brochill.ui.activity.StudioDetailActivity
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.studiodetail.LoginBaseActivity
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.image.stories.images.models.ImagesModel

/**
 * Serves as both the list adapter and a RecyclerviewClickListener, although its own
 * onItemClickListener does nothing.
 */
class SearchVideoAdapter : RecyclerView.Adapter<SearchVideoAdapter.MainViewHolder>, RecyclerviewClickListener {
    private var loginFragment: LoginFrag? = null
    /**
     * Holds result objects mixed with marker strings from the companion object. The binding code
     * casts entries by view type, so entries must match the itemType in use.
     */
    private var data: MutableList<Any> = ArrayList()
    private val context: Context

    private val mCallback: ItemClick

    inner class NativeAdViewPlaceHolder(v: View?) : MainViewHolder(v)
    inner class SearchFeedViewHolder(itemView: View): MainViewHolder(itemView) {
        var image : ImageView = itemView.findViewById(R.id.video_thumbnail)
        var title : TextView = itemView.findViewById(R.id.video_title)
        var viewDetailTextView : TextView = itemView.findViewById(R.id.views)
        var sharesTextView : TextView = itemView.findViewById(R.id.share)
    }

    inner class SearchImageViewHolder(itemView: View): MainViewHolder(itemView) {
        var image : ImageView = itemView.findViewById(R.id.image)
        var likesTV : TextView = itemView.findViewById(R.id.likesText)
        var sharesTextView : TextView = itemView.findViewById(R.id.sharesText)

        var edit : TextView = itemView.findViewById(R.id.textView47)
    }

    inner class SearchShortsViewHolder(itemView: View): MainViewHolder(itemView) {
        var image : ImageView = itemView.findViewById(R.id.image)
        var sharesTextView : TextView = itemView.findViewById(R.id.sharesText)

    }
    inner class SearchLensViewHolder(itemView: View): MainViewHolder(itemView) {
        var image : ImageView = itemView.findViewById(R.id.image)
        var userImage : ImageView = itemView.findViewById(R.id.userImage)
    }
    inner class SearchCollectionViewHolder(itemView: View): MainViewHolder(itemView) {
        var image : ImageView = itemView.findViewById(R.id.image)
        var title : TextView = itemView.findViewById(R.id.title)
        var accesType : TextView = itemView.findViewById(R.id.accessType)
    }
    inner class SearchCreatorsViewHolder(itemView: View): MainViewHolder(itemView) {
        var image : ImageView = itemView.findViewById(R.id.image)
        var userNameTV : TextView = itemView.findViewById(R.id.userName)
        var followersCount : TextView = itemView.findViewById(R.id.followersCount)
        var following : TextView = itemView.findViewById(R.id.following)
        var imageView35 : ImageView = itemView.findViewById(R.id.imageView35)
    }


    /**
     * Quiz-card holder. Its fields are looked up once, when the holder is built. The three button
     * views are nullable because the layout may leave them out.
     */
    inner class FeedViewHolder(itemView: View) : MainViewHolder(itemView) {
        var image: SimpleDraweeView = itemView.findViewById<View>(R.id.quizitem_image) as SimpleDraweeView
        var linearLayout: LinearLayout = itemView.findViewById<View>(R.id.quizitem_block) as LinearLayout
        var title: TextView = itemView.findViewById<View>(R.id.quizitem_title) as TextView
        var button: LinearLayout? = itemView.findViewById<View>(R.id.quizitem_button) as LinearLayout?
        var button1: ImageView? = itemView.findViewById<View>(R.id.quizitem_button1) as ImageView?
        var button2: MaterialButton? = itemView.findViewById<View>(R.id.quizitem_button2) as MaterialButton?
        var optionsImageView: ImageView = itemView.findViewById(R.id.optionsImageView)
        var btnUnCustom: TextView = itemView.findViewById(R.id.btn_uncust)
        var recyclerView: RecyclerView = itemView.findViewById(R.id.quiz_item_tags_recycler)
        var shares: TextView = itemView.findViewById(R.id.quiz_item_shares)

        /**
         * Decides once per holder, not per bind, whether the card shows the animated create-gif
         * button or the plain material button, based on the gif URL for the selected language.
         */
        init {
            val gifIconUrl = Utils.getCreateGifUrl(AppPreferences.getInstance().getSelectedLanguageName())
            Log.d("status", " gif button $gifIconUrl")
            // The gif button is used only when a URL exists and all three button views were found.
            // It shows the container and button1 and hides button2.
            if (gifIconUrl.isNotEmpty() && button != null && button1 != null && button2 != null) {
                button!!.visibility = View.VISIBLE
                button1!!.visibility = View.VISIBLE
                button2!!.visibility = View.GONE
                // Rounds corners by 7 px and asks Glide for a 150 px target size, so the animation
                // is decoded small.
                val options = RequestOptions()
                    .transforms(RoundedCorners(7))
                    .override(150)

                Glide.with(button!!.context)
                    .load(Utils.getCreateGifUrl(AppPreferences.getInstance().getSelectedLanguageName()))
                    .placeholder(R.drawable.create_video)
                    .apply(options)
                    .into(button1!!)
            } else {
                // With no gif URL, only the material button is shown. If any button view is
                // missing, visibility is left as the layout set it.
                if (button != null && button1 != null && button2 != null) {
                    button!!.visibility = View.GONE
                    button1!!.visibility = View.GONE
                    button2!!.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Common base for every holder type, so one adapter type parameter covers them all.
     */
    open inner class MainViewHolder : RecyclerView.ViewHolder {
        /**
         * The view is nullable in the signature but asserted with !!, so passing null throws a
         * NullPointerException at construction.
         */
        constructor(v: View?) : super(v!!)
    }

    inner class SearchLoaderViewHolder : MainViewHolder {
        constructor(v: View?) : super(v)
    }

    /**
     * Wraps the empty-search layout. onCreateViewHolder also uses it for any view type it does not
     * recognise.
     */
    inner class NoMoreDataViewHolder : MainViewHolder {
        constructor(v: View?) : super(v)
    }

    /**
     * Receives the raw data entry of a tapped row, which can be a QuizItem, an ImagesModel, a
     * QuizCollectionItem or a StudioDetailItem, depending on itemType.
     */
    interface ItemClick {
        fun onClick(item: Any?)
    }

    /**
     * itemType is fixed here for the adapter's lifetime and decides the view type of every
     * non-marker row. adpaterListener stays null with this constructor.
     */
    constructor(context: Context, callback: ItemClick, itemType: String?, defaultThumbnailurl: String?, recyclerviewClickListener: RecyclerviewClickListener) {
        this.context = context
        mCallback = callback
        this.itemType = itemType
        this.defaultThumbnailurl = defaultThumbnailurl
        listener = recyclerviewClickListener
        Log.d(TAG, "adatper: $itemType")
    }

    /**
     * Same as the other constructor, except that it also stores a QuizAdapterNew.AdapterListener
     * and does not log.
     */
    constructor(context: Context, callback: ItemClick, content: String?, defaultThumbnailurl: String?, recyclerviewClickListener: RecyclerviewClickListener, adpaterListener: QuizAdapterNew.AdapterListener?) {
        this.context = context
        this.adpaterListener = adpaterListener
        mCallback = callback
        itemType = content
        this.defaultThumbnailurl = defaultThumbnailurl
        listener = recyclerviewClickListener
    }

    override fun getItemViewType(position: Int): Int {
        // Loader placeholders are stored as marker strings in the data list
        if (data[position] is String) {
            // These literals must stay equal to the companion constants that showLoader appends,
            // or markers would fall through and be bound as result rows.
            if (data[position] == "SHOW_LOADER") {
                return 7
            } else if (data[position] == "IMAGE_SHOW_LOADER") {
                return 8
            }
            else if (data[position] == "COLLECTION_SHOW_LOADER") {
                return 9
            }
            else if (data[position] == "CREATOR_SHOW_LOADER") {
                return 10
            }
            else if (data[position] == "LENZ_SHOW_LOADER") {
                return 11
            }
            else if (data[position] == "SHORTS_SHOW_LOADER") {
                return 12
            }
            else if (data[position] == FLAG_NO_MORE_DATA) {
                return VIEW_TYPE_NO_MORE_DATA
            }
        }
        // Non-marker rows take their type from itemType alone, for example "lenses" gives 4. A
        // null or unknown itemType gives 1, the video row. A string that matches no marker also
        // ends up here.
        if (itemType != null){
            when (itemType){
                "videos" ->{

                    return VIEW_TYPE_SEARCH_FEED
                }
                "shorts" ->{

                    return VIEW_TYPE_SHORTS
                }
                "images" ->{

                    return VIEW_TYPE_IMAGE

                }
                "lenses" ->{

                    return VIEW_TYPE_LENSES

                }
                "collections" ->{
                    return VIEW_TYPE_COLLECTION

                }
                "studios" ->{
                    return VIEW_TYPE_CREATORS

                }
                else ->{
                    return VIEW_TYPE_SEARCH_FEED
                }
            }
        }
        else
            return VIEW_TYPE_SEARCH_FEED
    }
    /**
     * Picks a unit by range and keeps one decimal. For example, 999 gives "999", 1500 gives
     * "1.5k", 250000 gives "2.5Lakh" and 12000000 gives "1.2Crore". String.format uses the default
     * locale, so the decimal separator follows the device.
     */
    fun convertToReadable(number: Long): String {
        val thousand = 1000
        val lakh = 100000
        val crore = 10000000

        return when {
            number < thousand -> number.toString()
            // The lower bound is inclusive and the upper exclusive, so 100000 falls into the Lakh
            // branch, not the k branch.
            number in thousand until lakh -> {
                val kiloValue = number.toDouble() / thousand
                "${String.format("%.1f", kiloValue)}k"
            }
            number in lakh until crore -> {
                val lakhValue = number.toDouble() / lakh
                "${String.format("%.1f", lakhValue)}Lakh"
            }
            else -> {
                // Any value from ten million upward, with no larger unit, so 1000000000 gives
                // "100.0Crore".
                val croreValue = number.toDouble() / crore
                "${String.format("%.1f", croreValue)}Crore"
            }
        }
    }

    /**
     * Only set by the six-argument constructor. Nothing in this class reads it.
     */
    var adpaterListener: QuizAdapterNew.AdapterListener? = null
    /**
     * One layout per view type. All loader types share SearchLoaderViewHolder because they only
     * show a shimmer and need no binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        when (viewType) {
            VIEW_TYPE_SEARCH_FEED ->{
                val view  = LayoutInflater.from(parent.context).inflate(R.layout.item_search_video, parent, false)
                return SearchFeedViewHolder(view)
            }
            VIEW_TYPE_SHORTS ->{
                val view  = LayoutInflater.from(parent.context).inflate(R.layout.item_search_shorts, parent, false)
                return SearchShortsViewHolder(view)
            }
            VIEW_TYPE_IMAGE ->{
                val view  = LayoutInflater.from(parent.context).inflate(R.layout.item_search_image, parent, false)
                return SearchImageViewHolder(view)
            }
            VIEW_TYPE_LENSES ->{
                val view  = LayoutInflater.from(parent.context).inflate(R.layout.item_search_lens, parent, false)
                return SearchLensViewHolder(view)
            }
            VIEW_TYPE_COLLECTION ->{
                val view  = LayoutInflater.from(parent.context).inflate(R.layout.item_search_collection, parent, false)
                return SearchCollectionViewHolder(view)
            }
            VIEW_TYPE_CREATORS ->{
                val view  = LayoutInflater.from(parent.context).inflate(R.layout.item_search_creator, parent, false)
                return SearchCreatorsViewHolder(view)
            }

            // Loader layouts are inflated with the adapter's context, not parent.context as the
            // result rows are.
            VIEW_TYPE_LOADER -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.item_feed_loade, parent, false)
                return SearchLoaderViewHolder(view)
            }

            VIEW_TYPE_IMAGE_LOADER -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.search_image_shimmer, parent, false)
                return SearchLoaderViewHolder(view)
            }
            VIEW_TYPE_COLLECTION_LOADER -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.search_collection_shimmer, parent, false)
                return SearchLoaderViewHolder(view)
            }
            VIEW_TYPE_CREATOR_LOADER -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.search_creator_shimmer, parent, false)
                return SearchLoaderViewHolder(view)
            }
            VIEW_TYPE_LENS_LOADER -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.search_lenz_collection, parent, false)
                return SearchLoaderViewHolder(view)
            }
            VIEW_TYPE_SHORTS_LOADER -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.search_shorts_shimmer, parent, false)
                return SearchLoaderViewHolder(view)
            }
            else -> {
                // Reached for VIEW_TYPE_NO_MORE_DATA and for any other value not listed above.
                val view: View = LayoutInflater.from(context).inflate(R.layout.item_empty_search, parent, false)
                return NoMoreDataViewHolder(view)
            }
        }
    }


    /**
     * Returns the live list, not a copy, so changes made by callers skip the adapter's notify
     * calls.
     */
    fun getData(): MutableList<Any> {
        return data
    }


    /**
     * Branches on the holder's view type and casts both the holder and the entry. An entry of the
     * wrong class for the current itemType throws a ClassCastException, except in the shorts and
     * images branches, which check the type first.
     */
    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {

        if (itemType == "images") Log.d(TAG, " type : $position, type : $itemType")
        when (holder.itemViewType) {

            VIEW_TYPE_SEARCH_FEED -> {
                holder as SearchFeedViewHolder

                // Video rows require a QuizItem. The same branch is used for an unknown or null
                // itemType.
                val item = data[position] as QuizItem
                // Serialises the whole item to JSON with a new Gson on every bind, for logging
                // only.
                Log.d(TAG, "onBindViewHolder: $holder ${Gson().toJson(data[position])}")

                holder.title.text = item.title

                // Formats counts through convertToReadable, so a total_views of 2500 shows "2.5k
                // Views".
                holder.viewDetailTextView.text = "${convertToReadable(item.total_views.toLong())} Views"
                holder.sharesTextView.text = "${convertToReadable(item.getTotalShares().toLong())} Shares"

                Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(item.thumbUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.no_thumb_available)
                    .into(holder.image)

                // The lambda keeps the position from bind time and reads data at that index when
                // tapped. If rows are inserted or removed without a rebind, it reports whatever
                // entry now sits there.
                holder.itemView.setOnClickListener {
                    mCallback.onClick(data[position])

                }
            }

            VIEW_TYPE_SHORTS -> {
                // Entries that are not QuizItem are skipped, so a recycled holder keeps whatever
                // it showed before.
                if (data[position] is QuizItem) {
                    holder as SearchShortsViewHolder

                    val item = data[position] as QuizItem

                    // Shorts show only the formatted share count, with no suffix.
                    holder.sharesTextView.text = convertToReadable(item.getTotalShares().toLong())

                    Glide.with(context.applicationContext)
                        .asBitmap()
                        .load(item.thumbUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.no_thumb_available)
                        .into(holder.image)

                    holder.itemView.setOnClickListener {
                        mCallback.onClick(data[position])

                    }
                }
            }
            VIEW_TYPE_IMAGE -> {

                holder as SearchImageViewHolder
                // Entries that are not ImagesModel are skipped, leaving the recycled holder
                // unchanged.
                if (data[position] is ImagesModel) {
                    Log.d(TAG, "onBindViewHolder: $holder")
                    val model = data[position] as ImagesModel
                    Glide.with(context.applicationContext)
                        .asBitmap()
                        .load(model.thumb_url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.no_thumb_available)
                        .into(holder.image)

                    // The edit label appears only when accessType is exactly "customized". Both
                    // cases set visibility, so recycled holders never keep a stale label.
                    if (model.accessType.equals("customized")) {
                        holder.edit.visibility = View.VISIBLE
                    } else {
                        holder.edit.visibility = View.GONE
                    }

                    holder.itemView.setOnClickListener {
                        mCallback.onClick(data[position])

                    }
                }
            }

            VIEW_TYPE_LENSES -> {
                holder as SearchLensViewHolder

                Log.d(TAG, "onBindViewHolder: $holder")
                // Lens rows are QuizItem entries that carry a cover image URL and a lens icon URL.
                val item = data[position] as QuizItem

                // Each image loads only when its URL is non-null. Otherwise the holder's current
                // image is cleared.
                if (item.cover_image_url != null)
                Glide
                    .with(context.applicationContext)
                    .asBitmap()
                    .load(item.cover_image_url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.no_thumb_available).into(holder.image)
                else Glide.with(context.applicationContext).clear(holder.image)

                if (item.lense_cover_icon_url != null)
                Glide
                    .with(context.applicationContext)
                    .asBitmap()
                    .load(item.lense_cover_icon_url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.no_thumb_available).into(holder.userImage)
                else Glide.with(context.applicationContext).clear(holder.userImage)

                holder.itemView.setOnClickListener {
                    mCallback.onClick(data[position])

                }
            }

            VIEW_TYPE_COLLECTION -> {
                holder as SearchCollectionViewHolder

                Log.d(TAG, "onBindViewHolder: $holder")
                val item = data[position] as QuizCollectionItem

                holder.title.text = item.name

                // Maps accessType to a label: "customized" gives "Customized", "uncustomized"
                // gives "Short", and any other value gives "Image".
                holder.accesType.text = if (item.accessType.equals("customized")) "Customized" else if (item.accessType.equals("uncustomized")) "Short" else "Image"


                Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(item.thumbUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.no_thumb_available)
                    .into(holder.image)

                holder.itemView.setOnClickListener {
                    mCallback.onClick(data[position])

                }
            }

            VIEW_TYPE_CREATORS -> {
                holder as SearchCreatorsViewHolder

                Log.d(TAG, "onBindViewHolder: $holder")
                val item = data[position] as StudioDetailItem

                // A null studio name is shown as an empty string.
                holder.userNameTV.text = item.studioName ?: ""

                holder.followersCount.text = "${item.studioFollowersCount} Followers"

                // The thumbnail URL is the domain and the path joined with no separator, so the
                // path must bring its own leading slash if one is needed.
                Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(item.studioThumbUrlDomain+item.studioThumbUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.no_thumb_available)
                    .into(holder.image)

                // Opens the studio screen with the studio id as the "studioId" extra.
                holder.itemView.setOnClickListener {
                    val intent = Intent(context, StudioDetailActivity::class.java)
                    intent.putExtra("studioId", item.studioId)
                    context.startActivity(intent)
                }

                // Shows the badge for verified studios and hides it otherwise.
                if (item.isVerified == 1){
                    holder.imageView35.visibility = View.VISIBLE
                } else {
                    holder.imageView35.visibility = View.GONE
                }

                // Setting a second listener on the same view replaces the earlier one, so a tap on
                // a creator row ends in mCallback with the bound entry.
                holder.itemView.setOnClickListener {
                    mCallback.onClick(data[position])

                }
            }
            else -> {
                // Loader and end-of-results rows have nothing to bind, so only a log line is
                // written.
                Log.d(TAG, "onBindViewHolder : $position, type : $itemType")
            }
        }
    }

    /**
     * Marker entries count as rows, so the count includes any loader or end-of-results marker.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Set only when the adapter is attached. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }


    /**
     * Appends a page of results. If the last entry is a loader marker, that loader type is hidden
     * first so results never come after a shimmer.
     */
    fun addFeedItems(quizItems: List<Any>) {
        if (data.size > 0) {
            // Only the last entry is checked. A loader marker further up the list is left alone
            // unless it matches the loader type being removed, since removeShimmer scans the whole
            // list.
            if (data[data.size - 1] is String) {
                if (data[data.size - 1] == FLAG_SHOW_LOADER) {
                    hideLoader(Shimmer.VIDEOS)
                }
                else if (data[data.size - 1] == COLLECTION_SHOW_LOADER){
                    hideLoader(Shimmer.COLLECTION)
                }
                else if (data[data.size - 1] == IMAGE_SHOW_LOADER){
                    hideLoader(Shimmer.IMAGES)
                }
                else if (data[data.size - 1] == LENZ_SHOW_LOADER){
                    hideLoader(Shimmer.LENZ)
                }
                else if (data[data.size - 1] == SHORTS_SHOW_LOADER){
                    hideLoader(Shimmer.SHORTS)
                }
                else if (data[data.size - 1] == CREATOR_SHOW_LOADER){
                    hideLoader(Shimmer.CREATOR)
                }
            }
        }
        Log.d(TAG, itemCount.minus(quizItems.size).toString()+" addFeedItems: "+ quizItems.size)
        data.addAll(quizItems)
        // itemCount is read after addAll, so the start is the size before the append. For example,
        // 10 rows plus a loader become 10 once the loader is removed, then 15 after 5 are added,
        // and the insert is reported at 10 with a count of 5.
        notifyItemRangeInserted(itemCount.minus(quizItems.size), quizItems.size)
    }



    //Add No more data
    fun showNoMoreDataMsg() {
        // Appending is skipped when the last entry is already the end marker, so repeated calls
        // add it only once.
        if (data.size > 0) {
            if (data[data.size - 1] is String) {
                if (data[data.size - 1] == FLAG_NO_MORE_DATA) {
                    return
                }
            }
        }
        // The marker goes to the end, after any loader marker that is still present.
        data.add(FLAG_NO_MORE_DATA)
        notifyItemInserted(data.size - 1)
    }

    //Loader
    fun showLoader(shimmer: Shimmer) {
        // Each Shimmer value maps to its own marker string, so the view type and shimmer layout
        // follow the content kind.
        when(shimmer){
            Shimmer.IMAGES ->{
                loadShimmer(IMAGE_SHOW_LOADER)

            }
            Shimmer.VIDEOS ->{
                loadShimmer(FLAG_SHOW_LOADER)
            }
            Shimmer.COLLECTION -> {
                loadShimmer(COLLECTION_SHOW_LOADER)
            }
            Shimmer.CREATOR -> {
                loadShimmer(CREATOR_SHOW_LOADER)
            }
            Shimmer.LENZ -> {
                loadShimmer(LENZ_SHOW_LOADER)
            }
            Shimmer.SHORTS -> {
                loadShimmer(SHORTS_SHOW_LOADER)
            }
            else -> {
            }
        }


    }

    /**
     * Avoids a duplicate only when the last entry is the same marker. A different loader marker,
     * or the same one further up the list, does not stop the append.
     */
    private fun loadShimmer(loader: String){
        if (data.size > 0) {
            if (data[data.size - 1] is String) {
                if (data[data.size - 1] == loader) {
                    return
                }
            }
        }
        data.add(loader)
        // The insert is reported at once, at the index the marker now holds.
        notifyItemInserted(data.size - 1)
    }

    //Remove Loader
    fun hideLoader(shimmer: Shimmer ) {
        // Each Shimmer value selects the marker string that removeShimmer deletes.
        Log.e("loaderSHiemmere",shimmer.name)
        when(shimmer){
            Shimmer.IMAGES -> {
                removeShimmer(IMAGE_SHOW_LOADER)
            }
            Shimmer.VIDEOS -> {
                removeShimmer(FLAG_SHOW_LOADER)
            }
            Shimmer.COLLECTION -> {
                removeShimmer(COLLECTION_SHOW_LOADER)
            }
            Shimmer.CREATOR -> {
                removeShimmer(CREATOR_SHOW_LOADER)
            }
            Shimmer.LENZ -> {
                removeShimmer(LENZ_SHOW_LOADER)
            }
            Shimmer.SHORTS -> {
                removeShimmer(SHORTS_SHOW_LOADER)
            }
            else -> {
                removeShimmer("fds")
            }
        }


    }

    /**
     * Removes every copy of the given marker. It checks the tail first, then scans the rest of the
     * list.
     */
    private fun removeShimmer(flagShowLoader: String) {
        if (data.size > 0) {
            if (data[data.size - 1] is String) {
                if (data[data.size - 1] == flagShowLoader) {
                    data.removeAt(data.size - 1)
                    // After removeAt, data.size equals the old last index, so this reports the
                    // slot that was just removed.
                    notifyItemRemoved(data.size)
                }
            }
        }
        // Walk backwards so removals don't shift the indices still to be checked
        for (i in data.size - 1 downTo 0) {
            if (data[i] is String && data[i] == flagShowLoader) {
                data.removeAt(i)
                notifyItemRemoved(i)
            }
        }
    }

    /**
     * Empties the list in place and redraws everything. The list object itself is kept.
     */
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Empties the current list in place, then adopts the new one by reference. A list handed in by
     * an earlier call is emptied too. Nothing is notified here, so the caller must notify.
     */
    fun setDataSet(list: MutableList<Any>) {
        data.clear()
        data = list
    }

    /**
     * Indexes at or past the end are ignored. An in-range index is replaced and only that row is
     * redrawn.
     */
    fun replaceItem(i: Int, o: Any) {
        if (data.size > i) {
            data[i] = o
            notifyItemChanged(i)
        }
    }

    /**
     * Returns the entry directly. An index outside the list throws IndexOutOfBoundsException.
     */
    fun getItem(index: Int): Any {
        return data[index]
    }

    /**
     * Uses equals through indexOf, so an absent item gives -1 on a non-empty list, while an empty
     * list gives 0.
     */
    fun getItemIndex(item: Any): Int {
        if (data != null && data.size > 0) {
            return data.indexOf(item)
        }
        return 0
    }

    /**
     * false shows "Follow" in the green_high colour and true shows "Following" in the secondary
     * text colour.
     */
    private fun setFollow(follow: Boolean, following: TextView) {
        if (!follow) {
            following.text = "Follow"
            following.setTextColor(ResourcesCompat.getColor(following.context.resources, R.color.green_high, null))
        } else {
            following.text = "Following"
            following.setTextColor(ResourcesCompat.getColor(following.context.resources, R.color.color_secondary_text, null))
        }
    }

    /**
     * Glide fetches the bitmap only to learn its size. Fresco then shows the same URL at that
     * aspect ratio.
     */
    private fun loadImage(
        context: Context,
        url: String,
        imageView: SimpleDraweeView
    ) {
        Glide.with(context.applicationContext)
            .asBitmap()
            .load(url)
            .thumbnail(0.05f)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val width = bitmap.width
                    val height = bitmap.height
                    // Width divided by height, so a 1080×1920 image gives 0.5625 and the view's
                    // height follows from its width.
                    imageView.aspectRatio = width.toFloat() / height
                    // The view itself loads the URL again through its own pipeline, not from the
                    // Glide bitmap.
                    imageView.setImageURI(url)
                }
            })
    }

    /**
     * Fixed at construction. getItemViewType reads it for every non-marker row, and
     * onBindViewHolder uses it in logs.
     */
    private val itemType: String?
    private val listener: RecyclerviewClickListener
    /**
     * Stored by both constructors, but no shown method reads it.
     */
    private val defaultThumbnailurl: String?

    override fun onItemClickListener(item: Any, position: Int) {
    }

    /**
     * Routes a QuizItem by type and quizType. A video quiz needs a logged-in user, a non-video
     * quiz opens the image quiz screen, and any non-quiz type opens image generation.
     */
    private fun handleItemClick(context: Context, item: QuizItem) {

        if (item.type == "quiz") {
            if (item.quizType == "video") {
                // Signed-out users are sent to the login screen, and the quiz id is not passed on.
                if(AuthUtils().isUserLogin()) {

                    val intent = Intent(context, CreateVideoActivity::class.java)
                    intent.putExtra(VIDEO_QUIZ_KEY, item.quizId)
                    intent.putExtra(ACCESS_KEY, item.accessKey)
                    context.startActivity(intent)

                }else{
                    context.startActivity(Intent(context, LoginBaseActivity::class.java))
                }

            } else {
                val intent = Intent(context, CreateQuizImageActivity::class.java)
                intent.putExtra("type", item.type)
                intent.putExtra("quiz_id", item.quizId)
                intent.putExtra("topic_id", "")

                // The stored entry for this quiz id is deleted on the disk thread before the
                // screen opens. The context must be an Activity, or the cast throws a
                // ClassCastException.
                AppExecutors.getsInstance().diskIO().execute {
                    val appDatabase = AppDatabase.getsInstance(context)
                    appDatabase.quizAnnoDao().deleteQuiz(item.quizId)
                    (context as Activity).runOnUiThread { context.startActivity(intent) }
                }
            }
        } else {
            // Here the "type" extra carries quizType, not item.type as in the quiz branch.
            val intent = Intent(context, ImageGenerationActivity::class.java)
            intent.putExtra("type", item.quizType)
            intent.putExtra("quiz_id", item.quizId)
            intent.putExtra("topic_id", "")
            context.startActivity(intent)
        }
    }

    /**
     * Opens the video creation screen for a QuizItem without checking login.
     */
    private fun launchCreateVideoScreen(item: QuizItem) {

        val intent = Intent(context, CreateVideoActivity::class.java)
        intent.putExtra(VIDEO_QUIZ_KEY, item.quizId)
        intent.putExtra(ACCESS_KEY, item.accessKey)

        // The studio details are attached only when present. Either way, only a log line marks the
        // difference.
        if(item.studio_info!=null){
            intent.putExtra("studio_detail", item.studio_info)
            Utils.log("before sending: stud name: ${item.studio_info.name}")
        }else{
            Utils.log("before sending studio info  is null"+ item.title)
        }

        context.startActivity(intent)
    }

    /**
     * Behaves the same as setDataSet: the old list is emptied in place, the new list is adopted by
     * reference, and nothing is notified.
     */
    fun setDataInAdapter(dataList: MutableList<Any>) {
        data.clear()
        data = dataList
    }

    /**
     * Marker strings and view-type numbers shared by the type lookup, the holder factory and the
     * loader methods.
     */
    companion object {
        /**
         * The marker text is also compared by value in getItemViewType, so entries are matched by
         * content, not identity.
         */
        const val FLAG_NO_MORE_DATA = "NO_MORE_DATA"
        const val FLAG_SHOW_LOADER = "SHOW_LOADER"
        const val IMAGE_SHOW_LOADER = "IMAGE_SHOW_LOADER"
        const val COLLECTION_SHOW_LOADER = "COLLECTION_SHOW_LOADER"
        const val CREATOR_SHOW_LOADER = "CREATOR_SHOW_LOADER"
        const val LENZ_SHOW_LOADER = "LENZ_SHOW_LOADER"
        const val SHORTS_SHOW_LOADER = "SHORTS_SHOW_LOADER"
        const val TAG = "searchAdapter"

        /**
         * View types 1 to 6 are result rows, 7 to 12 are loader rows one per content kind, and 13
         * is the end-of-results row. getItemViewType returns the loader numbers as literals that
         * must stay in step with these values.
         */
        private const val VIEW_TYPE_IMAGE = 3
        private const val VIEW_TYPE_LENSES = 4
        private const val VIEW_TYPE_COLLECTION = 5
        private const val VIEW_TYPE_CREATORS = 6
        private const val VIEW_TYPE_LOADER = 7
        private const val VIEW_TYPE_IMAGE_LOADER = 8
        private const val VIEW_TYPE_COLLECTION_LOADER = 9
        private const val VIEW_TYPE_CREATOR_LOADER = 10
        private const val VIEW_TYPE_LENS_LOADER = 11
        private const val VIEW_TYPE_SHORTS_LOADER = 12
        private const val VIEW_TYPE_SEARCH_FEED = 1
        private const val VIEW_TYPE_SHORTS = 2
        private const val VIEW_TYPE_NO_MORE_DATA = 13

        /**
         * Intent extra keys declared as var, so any code can reassign them, and every intent built
         * afterwards uses the new key.
         */
        var VIDEO_QUIZ_KEY = "video"
        var COLLECTION_KEY = "collection"
        var ACCESS_KEY = "access_key"
    }
}
