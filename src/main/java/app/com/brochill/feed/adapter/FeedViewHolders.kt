/*
 * Binds each kind of home-feed row to its views. Every nested class wraps one generated view
 * binding and exposes an init or load method that the feed adapter calls with the row's data and a
 * set of callbacks. Most rows build a nested RecyclerView adapter over the row's items. Taps
 * become an Intent or a CollectionFeedInitData that is handed back through startActivity or
 * startCollectionActivity rather than launched here. Images come from a getImage function
 * returning a Deferred; it is awaited on the IO dispatcher inside the shared feedScope and the
 * bitmap is applied on the main dispatcher. Some tap paths also write static lists in
 * SearchActivityCenterlizeClass before launching, and both banner rows save a dismissal timestamp
 * in AppPreferences.
 */
package app.com.brochill.feed.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.com.brochill.HomeCollectionActivity
import app.com.brochill.HomeCollectionModel
import app.com.brochill.ImagesHome
import app.com.brochill.R
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.databinding.BroadcastNewBinding
import app.com.brochill.databinding.CentralizedAdItemViewBinding
import app.com.brochill.databinding.CollectionCollectionBinding
import app.com.brochill.databinding.CollectionCollectionCircleBinding
import app.com.brochill.databinding.CollectionCollectionCircleNameInBinding
import app.com.brochill.databinding.CollectionCollectionCircleNameOutBinding
import app.com.brochill.databinding.CollectionCollectionRectangleBinding
import app.com.brochill.databinding.CollectionCollectionRectangleNameInBinding
import app.com.brochill.databinding.CollectionCollectionRectangleNameOutBinding
import app.com.brochill.databinding.CollectionCollectionSquareBinding
import app.com.brochill.databinding.CollectionCollectionSquareNameInBinding
import app.com.brochill.databinding.CollectionCollectionSquareNameOutBinding
import app.com.brochill.databinding.CollectionCollectionVerticalRectangleBinding
import app.com.brochill.databinding.CreatorCollectionBinding
import app.com.brochill.databinding.CustomizeableVideoItemviewBinding
import app.com.brochill.databinding.DailyQuotesCollectionBinding
import app.com.brochill.databinding.FeedEndItemBinding
import app.com.brochill.databinding.GridCollectionBinding
import app.com.brochill.databinding.GridImageBinding
import app.com.brochill.databinding.GridLensBinding
import app.com.brochill.databinding.GridShortBinding
import app.com.brochill.databinding.GridVideoBinding
import app.com.brochill.databinding.ImageCollectionBinding
import app.com.brochill.databinding.NotificationPromptBannerBinding
import app.com.brochill.databinding.ShortCollectionBinding
import app.com.brochill.databinding.TopSeperatorViewHolderBinding
import app.com.brochill.databinding.VideoCollectionBinding
import app.com.brochill.databinding.WebViewNewBinding
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.feed.CollectionFeedInitData
import app.com.brochill.feed.FeedItemVariants
import app.com.brochill.feed.LensModel
import app.com.brochill.feed.NetworkResponse
import app.com.brochill.feed.StudioModel
import app.com.brochill.feed.VideoCollectionData
import app.com.brochill.feed.adapter.FeedViewHolderUtil.generateCollectionCollectionIntent
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.BroadcastMessageModel
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.notification.BannerNotificationClick
import app.com.brochill.ui.activity.CreateImageActivity
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.OneShortActivity
import app.com.brochill.ui.activity.ShortVideoCollectionActivity
import app.com.brochill.ui.activity.StudioDetailActivity
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UserDetails
import app.com.brochill.util.GentratedQuotes
import app.com.brochill.util.Utils
import app.com.brochill.util.Utils.Companion.NOE
import app.com.brochill.util.Utils.Companion.toTitle
import app.com.brochill.viewmodel.RefId
import app.com.brochill.webView.WebViewActivity
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException

/**
 * Sealed root of all feed row holders. It only passes binding.root to RecyclerView.ViewHolder, so
 * each subclass keeps its own typed binding when it needs to reach child views, and the set of
 * holders is fixed to the ones declared below.
 */
sealed class FeedViewHolders(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Horizontal video row with a title and a view-all link. The same collection launch is
     * reachable from the adapter's trailing callback and from viewAll.
     */
    class VideoCollectionViewHolder(private val feedScope: CoroutineScope, private val binding: VideoCollectionBinding) : FeedViewHolders(binding) {
        /**
         * Builds the CreateVideoActivity launch for one video: quiz id under video, access type
         * under access_key, and studio info only when the model carries it. Without studio info,
         * the studio_detail extra is absent rather than set to null.
         */
        fun generateIntent(video: CollectionModel) = Intent(itemView.context, CreateVideoActivity::class.java).apply {
            putExtra("video", video.quiz_id)
            putExtra("access_key", video.accessType)
            video.studio_info?.let { studioInfo -> putExtra("studio_detail", studioInfo) }
        }

        /**
         * A null studioCollectionId becomes an empty string, so the collection screen always
         * receives a non-null id even when the row has none.
         */
        fun generateCollectionIntent(videoCollection: VideoCollectionData) = CollectionFeedInitData(videoCollection.studioCollectionId ?: "", videoCollection.title)

        fun initVideoCollection(
            videoCollection: VideoCollectionData,
            getImage: (String) -> (Deferred<Bitmap?>),
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit
        ) {
            binding.title.text = videoCollection.title
            // Visibility is set to true on every bind rather than left to the layout's initial
            // state.
            binding.root.isVisible = true
            // Fixed size tells the RecyclerView that adapter content changes do not change its own
            // size, so it can skip requesting a parent relayout on item updates.
            binding.recyclerView.setHasFixedSize(true)
            // The third argument is the number of videos not yet loaded: totalCollectionvideos
            // minus the loaded list size. For example, 25 total with 10 loaded gives 15. A null
            // total stays null, and a null list counts as 0. The first lambda handles a single
            // item tap, and the second opens the whole collection.
            val adapter = VideoCollectionAdapter(feedScope, videoCollection.listOfCollections.orEmpty(), videoCollection.totalCollectionvideos?.minus(videoCollection.listOfCollections?.size ?: 0), getImage, { item ->
                startActivity(generateIntent(item))
            }, {
                startCollectionActivity(generateCollectionIntent(videoCollection))
            })
            binding.recyclerView.adapter = adapter
            // viewAll and the adapter's second callback produce the same CollectionFeedInitData,
            // so a change to one path has to be mirrored in the other.
            binding.viewAll.setOnClickListener {
                startCollectionActivity(generateCollectionIntent(videoCollection))
            }
        }
    }

    /**
     * Grid of video cards. Unlike the horizontal row, it sets no title, no visibility and no
     * view-all action.
     */
    class GridVideosViewHolder(private val feedScope: CoroutineScope, private val binding: GridVideoBinding) : FeedViewHolders(binding) {
        /**
         * Uses the same extras as the horizontal video row: video, access_key and an optional
         * studio_detail.
         */
        fun generateIntent(gridVideo: CollectionModel) = Intent(itemView.context, CreateVideoActivity::class.java).apply {
            putExtra("video", gridVideo.quiz_id)
            putExtra("access_key", gridVideo.accessType)
            gridVideo.studio_info?.let { studioInfo -> putExtra("studio_detail", studioInfo) }
        }

        fun initGridVideos(
            videoCollection: VideoCollectionData,
            getImage: (String) -> (Deferred<Bitmap?>),
            startActivity: (Intent) -> Unit
        ) {
            binding.recyclerView.setHasFixedSize(true)
            // Items whose quiz_id is null or blank are ignored on tap, so no activity starts and
            // no message is shown for them.
            val adapter = GridVideoAdapter(feedScope, videoCollection.listOfCollections.orEmpty(), getImage, { item ->
                if (!item.quiz_id.isNullOrBlank())
                    startActivity(generateIntent(item))
            })
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Grid of short videos. The launch target depends on whether the grid came from a search or
     * from a collection.
     */
    class GridShortsViewHolder(private val feedScope: CoroutineScope, private val binding: GridShortBinding) : FeedViewHolders(binding) {
        /**
         * A non-blank search query wins and opens OneShortActivity in endpoint mode with the
         * tapped position and page. Otherwise a non-blank collection_id opens it by RefId, and
         * failing both the result is null. For example, with a query present and a blank
         * collection_id, the search intent is still built.
         */
        private fun generateIntent(gridShort: CollectionModel, position: Int, searchQuery: String?, page: Int): Intent? = when {
            !searchQuery.isNullOrBlank() -> {
                Intent(itemView.context, OneShortActivity::class.java).apply {
                    putExtra("videoPos", position)
                    putExtra("from", "SHAREABLE_SHORT_VIDEO_ADAPTER")
                    putExtra("type", "endpoint")
                    // The endpoint string is derived from the query by Utils.toShortEndPoint and
                    // travels with videoPos, lastPageNo and the tapped item's quiz id.
                    putExtra("endpoint", Utils.toShortEndPoint(searchQuery))
                    putExtra("access_key", "uncustomized")
                    putExtra("lastPageNo", page)
                    putExtra("notifications", "SearchVideoFragment")
                    putExtra("quizid", gridShort.quiz_id)
                    putExtra("is_apprunning", true)
                }
            }
            !gridShort.collection_id.isNullOrBlank() -> {
                Intent(itemView.context, OneShortActivity::class.java).apply {
                    // In the collection case, only the collection id and quiz id travel, wrapped
                    // as a RefId under the collection extra.
                    putExtra("collection", RefId(gridShort.collection_id, gridShort.quiz_id))
                }
            }
            else -> null
        }

        fun initGridShorts(
            videoCollection: VideoCollectionData,
            getImage: (String) -> (Deferred<Bitmap?>),
            searchQuery: String?,
            startActivity: (Intent) -> Unit
        ) {
            binding.recyclerView.setHasFixedSize(true)
            // The lambda receives the tapped item and its adapter position. The page sent is the
            // row's currentPage at tap time, not at bind time.
            val adapter = GridShortAdapter(feedScope, videoCollection.listOfCollections.orEmpty(), getImage, { item, position ->
                val intent = generateIntent(item, position, searchQuery, videoCollection.currentPage)
                // When an intent exists, the row's items are converted with
                // Utils.collectionModelToQuizModel and stored in the static adapterDataList before
                // the launch. If NOE() yields null for the source or converted list, the static
                // list is left as it was.
                if (intent != null) {
                    videoCollection.listOfCollections.NOE()?.map {
                        Utils.collectionModelToQuizModel(it) as Any
                    }.NOE()?.let {
                        // This is the SearchActivityCenterlizeClass in app.com.brochill.helpers,
                        // named in full. It is a different class from the one imported from
                        // com.image.stories.images.helpers, which the image paths use.
                        app.com.brochill.helpers.SearchActivityCenterlizeClass.adapterDataList = it
                    }
                    startActivity(intent)
                } else {
                    // A null intent means neither a non-blank search query nor a collection id was
                    // available, so the user sees a short toast instead of a new screen.
                    Toast.makeText(itemView.context, itemView.context.getString(R.string.short_data_missing_try_again_later), Toast.LENGTH_SHORT).show()
                }
            })
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Grid of images. A tap opens CreateImageActivity either in search-endpoint mode or in
     * collection mode.
     */
    class GridImagesViewHolder(private val feedScope: CoroutineScope, private val binding: GridImageBinding) : FeedViewHolders(binding) {
        /**
         * Both branches need a non-blank edge_image_id, and a non-blank search query takes
         * priority over the collection id. For example, no query with a collection id set and a
         * blank image id yields null.
         */
        private fun generateIntent(gridImage: ImagesHome, searchQuery: String?, collectionId: String?, page: Int): Intent? = when {
            !searchQuery.isNullOrBlank() -> {
                if (!gridImage.edge_image_id.isNullOrBlank()) {
                    Intent(itemView.context, CreateImageActivity::class.java).apply {
                        putExtra("quizId", gridImage.edge_image_id)
                        putExtra("lastPageNo", page)
                        putExtra("isEndPoint", true)
                        // isEndPoint is set to true only on the search path. The endpoint comes
                        // from Utils.toImageEndPoint applied to the query.
                        putExtra("endpoint", Utils.toImageEndPoint(searchQuery))
                    }
                } else null
            }
            !collectionId.isNullOrBlank() -> {
                if (!gridImage.edge_image_id.isNullOrBlank()) {
                    Intent(itemView.context, CreateImageActivity::class.java).apply {
                        putExtra("quizId", gridImage.edge_image_id)
                        putExtra("collectionId", collectionId)
                    }
                } else null
            }
            else -> null
        }

        fun initGridImages(
            videoCollection: VideoCollectionData,
            getImage: (String) -> (Deferred<Bitmap?>),
            searchQuery: String?,
            startActivity: (Intent) -> Unit
        ) {
            binding.recyclerView.setHasFixedSize(true)
            // A mutable copy of the images is made once per bind. The adapter receives it, and the
            // tap handler stores this same instance in the static imageAdapterDataList.
            val images = videoCollection.images.orEmpty().toMutableList()
            val adapter = GridImageAdapter(feedScope, images, { item ->
                val intent = generateIntent(item, searchQuery, videoCollection.studioCollectionId, videoCollection.currentPage)
                if (intent != null) {
                    // initImagePage runs before the list is assigned, so the assignment on the
                    // next line comes after whatever that call does.
                    SearchActivityCenterlizeClass.initImagePage()
                    // The cast reinterprets the ImagesHome list as MutableList<Any> without
                    // copying, so the static field and the adapter hold one list object and see
                    // each other's changes.
                    SearchActivityCenterlizeClass.imageAdapterDataList = images as MutableList<Any>
                    startActivity(intent)
                } else {
                    Toast.makeText(itemView.context, itemView.context.getString(R.string.image_data_missing_try_again_later), Toast.LENGTH_SHORT).show()
                }
            }, getImage)
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Grid of lens items, read from videoCollection.lenses instead of listOfCollections.
     */
    class GridLensesViewHolder(private val feedScope: CoroutineScope, private val binding: GridLensBinding) : FeedViewHolders(binding) {
        /**
         * Lenses open the video creator with only video and access_key. LensModel supplies
         * access_type, and no studio extra is added.
         */
        fun generateIntent(gridLens: LensModel) = Intent(itemView.context, CreateVideoActivity::class.java).apply {
            putExtra("video", gridLens.quiz_id)
            putExtra("access_key", gridLens.access_type)
        }

        fun initGridLenses(
            videoCollection: VideoCollectionData,
            getImage: (String) -> (Deferred<Bitmap?>),
            startActivity: (Intent) -> Unit
        ) {
            binding.recyclerView.setHasFixedSize(true)
            val adapter = GridLensAdapter(feedScope, videoCollection.lenses.orEmpty(), getImage, { item ->
                startActivity(generateIntent(item))
            })
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Grid of collection tiles. A tap goes to one of three destinations chosen by the item's
     * accessType.
     */
    class GridCollectionsViewHolder(private val feedScope: CoroutineScope, private val binding: GridCollectionBinding) : FeedViewHolders(binding) {
        /**
         * Both intents carry the same extras and differ only in target: CreateImageActivity when
         * isImageCollection is true, otherwise ShortVideoCollectionActivity. lastPageNo is always
         * 1 and isCollection is always false.
         */
        fun generateIntent(gridCollection: CollectionModel, isImageCollection: Boolean) = if (isImageCollection) {
            Intent(itemView.context, CreateImageActivity::class.java).apply {
                putExtra("notifications", "SearchVideoFragment")
                putExtra("title", gridCollection.videoTitleEnglish)
                putExtra("collectionId", gridCollection.collection_id)
                putExtra("lastPageNo", 1)
                putExtra("isCollection", false)
            }
        } else {
            Intent(itemView.context, ShortVideoCollectionActivity::class.java).apply {
                putExtra("notifications", "SearchVideoFragment")
                putExtra("title", gridCollection.videoTitleEnglish)
                putExtra("collectionId", gridCollection.collection_id)
                putExtra("lastPageNo", 1)
                putExtra("isCollection", false)
            }
        }

        fun initGridCollections(
            videoCollection: VideoCollectionData,
            getImage: (String) -> (Deferred<Bitmap?>),
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit
        ) {
            binding.recyclerView.setHasFixedSize(true)
            // An accessType of customized opens the in-app collection feed with collection_id, or
            // an empty id when it is null. The value images opens the image screen, and any other
            // value, including null, goes to the short-video collection screen.
            val adapter = GridCollectionAdapter(feedScope, videoCollection.listOfCollections.orEmpty(), getImage, { item ->
                if (item.accessType == "customized") {
                    startCollectionActivity(CollectionFeedInitData(item.collection_id.orEmpty(), item.videoTitleEnglish))
                } else {
                    startActivity(generateIntent(item, item.accessType == "images"))
                }
            })
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Grid of creator studios. A tap opens the studio detail screen.
     */
    class CreatorCollectionsViewHolder(private val feedScope: CoroutineScope, private val binding: CreatorCollectionBinding) : FeedViewHolders(binding) {
        /**
         * Copies five StudioModel fields into a fresh StudioInfo and passes it under the
         * sudioDetail extra key. Every other StudioInfo field keeps its default from the
         * no-argument constructor.
         */
        fun generateIntent(creatorCollection: StudioModel) = StudioInfo().apply {
            studio_id = creatorCollection.studio_id
            thumb_url = creatorCollection.thumb_url
            name = creatorCollection.name
            is_verified = creatorCollection.is_verified
            totalFollowers = creatorCollection.total_followers
        }.let {
            Intent(itemView.context, StudioDetailActivity::class.java).apply {
                putExtra("sudioDetail", it)
            }
        }

        fun initCreatorCollections(
            videoCollection: VideoCollectionData,
            getImage: (String) -> (Deferred<Bitmap?>),
            startActivity: (Intent) -> Unit
        ) {
            binding.recyclerView.setHasFixedSize(true)
            val adapter = CreatorCollectionAdapter(feedScope, videoCollection.studios.orEmpty(), getImage, { item ->
                startActivity(generateIntent(item))
            })
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Horizontal row of shorts with a title and a view-all link that opens a home collection
     * screen.
     */
    class ShortCollectionViewHolder(private val feedScope: CoroutineScope, private val binding: ShortCollectionBinding) : FeedViewHolders(binding) {
        /**
         * A null model means view-all: HomeCollectionActivity gets a HomeCollectionModel built
         * from the row, marked un-customizable, carrying a copy of the loaded shorts and the
         * remaining count. A non-null model opens that single short by RefId.
         */
        fun generateIntent(model: CollectionModel?, shortCollection: VideoCollectionData) = if (model == null) {
            Intent(itemView.context, HomeCollectionActivity::class.java).apply {
                // Here the remaining count falls back to 0. For example, 40 total with 12 loaded
                // gives 28, and a null total gives 0. The adapter below receives the same
                // difference without that fallback and can get null.
                putExtra("HomeCollection", HomeCollectionModel(shortCollection.studioCollectionId, shortCollection.title, null, "un-customizable", null, true, shortCollection.listOfCollections?.toMutableList(), null, shortCollection.totalCollectionvideos?.minus(shortCollection.listOfCollections?.size ?: 0) ?: 0))
            }
        } else {
            Intent(itemView.context, OneShortActivity::class.java).apply {
                putExtra("collection", RefId(model.collection_id, model.quiz_id))
            }
        }

        fun initShortCollection(
            shortCollection: VideoCollectionData,
            getImage: (String) -> (Deferred<Bitmap?>),
            startActivity: (Intent) -> Unit
        ) {
            binding.title.text = shortCollection.title
            binding.root.isVisible = true
            binding.recyclerView.setHasFixedSize(true)
            // The argument order differs from VideoCollectionAdapter: getImage comes before the
            // remaining count, then the list, then the tap lambda.
            val adapter = ShortCollectionAdapter(feedScope, getImage, shortCollection.totalCollectionvideos?.minus(shortCollection.listOfCollections?.size ?: 0), shortCollection.listOfCollections.orEmpty(), { item ->
                startActivity(generateIntent(item, shortCollection))
            })
            binding.recyclerView.adapter = adapter
            // Passing null to generateIntent is what selects the view-all destination rather than
            // a single short.
            binding.viewAll.setOnClickListener {
                startActivity(generateIntent(null, shortCollection))
            }
        }
    }

    /**
     * Horizontal image row that mirrors the shorts row but reads images and total_images.
     */
    class ImageCollectionViewHolder(private val feedScope: CoroutineScope, private val binding: ImageCollectionBinding) : FeedViewHolders(binding) {
        /**
         * A null image selects view-all with access type images, putting a copy of the image list
         * in the slot the shorts row leaves null. A tapped image opens CreateImageActivity with
         * its edge_image_id and the row's studioCollectionId.
         */
        fun generateIntent(image: ImagesHome?, imageCollection: VideoCollectionData) = if (image == null) {
            Intent(itemView.context, HomeCollectionActivity::class.java).apply {
                // The remaining images are total_images minus the loaded images, or 0 when the
                // total is null. For example, 18 total with 6 loaded gives 12.
                putExtra("HomeCollection", HomeCollectionModel(imageCollection.studioCollectionId, imageCollection.title, null, "images", null, true, null, imageCollection.images?.toMutableList(), imageCollection.total_images?.minus(imageCollection.images?.size ?: 0) ?: 0))
            }
        } else {
            Intent(itemView.context, CreateImageActivity::class.java).apply {
                putExtra("quizId", image.edge_image_id)
                putExtra("collectionId", imageCollection.studioCollectionId)
            }
        }

        fun initImageCollection(
            imageCollection: VideoCollectionData,
            getImage: (String) -> (Deferred<Bitmap?>),
            startActivity: (Intent) -> Unit
        ) {
            binding.title.text = imageCollection.title
            binding.root.isVisible = true
            binding.recyclerView.setHasFixedSize(true)
            val adapter = ImageCollectionAdapter(feedScope, getImage, imageCollection.total_images?.minus(imageCollection.images?.size ?: 0), imageCollection.images.orEmpty(), { item ->
                startActivity(generateIntent(item, imageCollection))
            })
            binding.recyclerView.adapter = adapter
            binding.viewAll.setOnClickListener {
                startActivity(generateIntent(null, imageCollection))
            }
        }
    }

    /**
     * Row of daily quote cards built from quote data produced by Utils.generateQuotes plus the
     * user's details.
     */
    class DailyQuotesViewHolder(private val feedScope: CoroutineScope, private val binding: DailyQuotesCollectionBinding) : FeedViewHolders(binding) {
        fun initQuotesCollection(
            quotesCollection: VideoCollectionData,
            quotesUserDetail: UserDetails,
            getImage: (String) -> (Deferred<Bitmap?>),
            openQuotes: (Int) -> Unit
        ) {
            binding.titleQuotesCollection.text = quotesCollection.title
            binding.recyclerView.setHasFixedSize(true)
            // Utils.generateQuotes may return null. In that case no adapter is assigned on this
            // bind, and only the title and view-all are set up.
            val quotesGeneratedData: GentratedQuotes? = Utils.generateQuotes()
            quotesGeneratedData?.let {
                initQuoteAdapter(quotesUserDetail, it.bitmap, it.quotes, getImage, openQuotes)
            }
            // View-all opens the quotes screen at position 0, through the same callback a card tap
            // uses with its own position.
            binding.viewAll.setOnClickListener {
                openQuotes(0)
            }
        }

        /**
         * Hands the generated Int-to-String map and the quote list to QuotesCollectionAdapter. The
         * fourth constructor argument is passed as null.
         */
        private fun initQuoteAdapter(
            quotesUserDetail: UserDetails,
            bitmap: Map<Int, String>,
            quotes: List<Data>,
            getImage: (String) -> (Deferred<Bitmap?>),
            openQuotes: (Int) -> Unit
        ) {
            val quoteAdapter = QuotesCollectionAdapter(quotesUserDetail, feedScope, getImage, null, { quotePosition ->
                openQuotes(quotePosition)
            }, quotes, bitmap)
            binding.recyclerView.adapter = quoteAdapter
        }
    }

    /**
     * Banner built from a BroadcastMessageModel with optional description, heading, button,
     * colours, image and link.
     */
    class BroadcastViewHolder(private val feedScope: CoroutineScope, val binding: BroadcastNewBinding) : FeedViewHolders(binding) {
        /**
         * Each optional text is applied only when NOE() yields a value, so absent fields keep what
         * the views already hold. The expression body catches JSONException from the whole block
         * and only prints its stack trace.
         */
        fun loadBroadcast(
            broadcast: BroadcastMessageModel,
            getImage: (String) -> (Deferred<Bitmap?>),
            broadcastTo: () -> Unit,
            startActivity: (Intent) -> Unit
        ) = try {
            // The description view is made visible only in this branch; nothing in this method
            // hides it.
            broadcast.broadcast_message_description.NOE()?.let {
                binding.description.apply {
                    text = it
                    isVisible = true
                }
            }
            broadcast.broadcast_message_heading.NOE()?.let {
                binding.title.text = it
            }
            broadcast.broadcast_message_button_name.NOE()?.let {
                binding.accept.apply {
                    text = it
                    // Colour strings go through Color.parseColor inside runCatching, so a string
                    // it rejects, such as an unknown colour name, is dropped and the current
                    // colour stays.
                    broadcast.broadcast_text_color?.let { color -> runCatching { Color.parseColor(color) }.getOrNull()?.let { parsed -> setTextColor(parsed) } }
                    broadcast.broadcast_button_color?.let { color -> runCatching { Color.parseColor(color) }.getOrNull()?.let { parsed -> setBackgroundColor(parsed) } }
                    setOnClickListener {
                        // Internal-tab broadcasts call broadcastTo instead of launching anything.
                        // External ones open a web view only when a link URL exists and otherwise
                        // launch nothing.
                        if (broadcast.isBroadcast_for_internal_tab) {
                            broadcastTo()
                        } else {
                            broadcast.generateIntent()?.let { intent ->
                                startActivity(intent)
                            }
                        }
                        // After either action, maxHeight on the layout is set to 0, which is how
                        // this holder collapses the banner. Unlike dismiss, no timestamp is saved
                        // on this path.
                        binding.layout.maxHeight = 0
                    }
                }
            }
            // The image is a second tap target with the same behaviour as the button. It is wired
            // even when no button name is present.
            binding.image.setOnClickListener {
                if (broadcast.isBroadcast_for_internal_tab) {
                    broadcastTo()
                } else {
                    broadcast.generateIntent()?.let { intent ->
                        startActivity(intent)
                    }
                }
                binding.layout.maxHeight = 0
            }
            // The bitmap is awaited on the IO dispatcher and set on Main. The coroutine is
            // launched in feedScope rather than in any scope owned by this holder.
            broadcast.broadcast_message_image.NOE()?.let { url ->
                feedScope.launch(Dispatchers.IO) {
                    val bitmap = getImage(url).await()
                    withContext(Dispatchers.Main) {
                        binding.image.setImageBitmap(bitmap)
                    }
                }
            }
            // Dismiss collapses the banner and records the current time in milliseconds under
            // show_broadcast_message_timestamp.
            binding.dismiss.setOnClickListener {
                binding.layout.maxHeight = 0
                AppPreferences.getInstance().saveLong("show_broadcast_message_timestamp", System.currentTimeMillis())
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }

        /**
         * Extension on the model that returns null when NOE() yields nothing for
         * broadcast_message_link_url. Otherwise it returns a WebViewActivity intent with the link,
         * its broadcast_url_type as dest, and the heading as web_name.
         */
        private fun BroadcastMessageModel.generateIntent() = this.broadcast_message_link_url.NOE()?.let { link ->
            Intent(itemView.context, WebViewActivity::class.java).apply {
                putExtra("to", link)
                putExtra("dest", broadcast_url_type)
                putExtra("web_name", this@generateIntent.broadcast_message_heading)
            }
        }
    }

    /**
     * App update banner on the same BroadcastNewBinding. It fills text and colours the same way as
     * the broadcast holder, but every action opens the store listing.
     */
    class UpdateAppViewHolder(private val feedScope: CoroutineScope, val binding: BroadcastNewBinding) : FeedViewHolders(binding) {
        fun initAppUpdate(
            broadcast: BroadcastMessageModel,
            getImage: (String) -> (Deferred<Bitmap?>),
            startActivity: (Intent) -> Unit
        ) = try {
            broadcast.broadcast_message_description.NOE()?.let {
                binding.description.apply {
                    text = it
                    isVisible = true
                }
            }
            broadcast.broadcast_message_heading.NOE()?.let {
                binding.title.text = it
            }
            broadcast.broadcast_message_button_name.NOE()?.let {
                binding.accept.apply {
                    text = it
                    broadcast.broadcast_text_color?.let { color -> runCatching { Color.parseColor(color) }.getOrNull()?.let { parsed -> setTextColor(parsed) } }
                    broadcast.broadcast_button_color?.let { color -> runCatching { Color.parseColor(color) }.getOrNull()?.let { parsed -> setBackgroundColor(parsed) } }
                    setOnClickListener {
                        // generateIntent always returns an Intent, so let only passes it to
                        // startActivity. The banner is collapsed after the launch call.
                        generateIntent().let {
                            startActivity(it)
                        }
                        binding.layout.maxHeight = 0
                    }
                }
            }
            // The image tap launches the store listing too and collapses the banner, whether or
            // not an image URL was given.
            binding.image.setOnClickListener {
                generateIntent().let {
                    startActivity(it)
                }
                binding.layout.maxHeight = 0
            }
            broadcast.broadcast_message_image.NOE()?.let { url ->
                feedScope.launch(Dispatchers.IO) {
                    val bitmap = getImage(url).await()
                    withContext(Dispatchers.Main) {
                        binding.image.setImageBitmap(bitmap)
                    }
                }
            }
            // Dismissing the update banner writes the same show_broadcast_message_timestamp key as
            // the broadcast banner, so the two share one stored time.
            binding.dismiss.setOnClickListener {
                binding.layout.maxHeight = 0
                AppPreferences.getInstance().saveLong("show_broadcast_message_timestamp", System.currentTimeMillis())
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }

        /**
         * An ACTION_VIEW intent for a fixed store URI with no explicit component, so the system
         * resolves which app handles it.
         */
        private fun generateIntent() = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=app.com.brochill"))
    }

    /**
     * Standard grid of collection tiles. The column count and title come from the row data, and
     * each tile's accessType picks the action.
     */
    class CollectionCollectionViewHolder(private val binding: CollectionCollectionBinding) : FeedViewHolders(binding) {
        /**
         * Taps dispatch on accessType: customized opens the collection feed, and images or
         * uncustomized build an intent via generateCollectionCollectionIntent with true or false.
         * webviews opens a web view, dailyQuotes calls openQuotes, and any other value, including
         * null, shows an update-app toast.
         */
        fun initCollectionCollections(
            videoCollection: VideoCollectionData,
            isEnglish: Boolean,
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit,
            openQuotes: () -> Unit
        ) {
            // This variant sets fixed size before creating the adapter; the shaped variants below
            // set it inside the recyclerView block.
            binding.recyclerView.setHasFixedSize(true)
            // The remaining collections are totalCollections minus the loaded collections. For
            // example, 12 total with 8 shown gives 4, and a null total passes null.
            val adapter = CollectionCollectionStandardAdapter(
                videoCollection.collections.orEmpty(),
                videoCollection.totalCollections?.minus(videoCollection.collections?.size ?: 0),
                isEnglish, { item ->
                    when (item.accessType) {
                        "customized" -> startCollectionActivity(CollectionFeedInitData(item.collectionId ?: "", item.englishName))
                        "images" -> {
                            // The image branch launches first and then calls initImagePage on the
                            // imported SearchActivityCenterlizeClass, so that call happens after
                            // startActivity has been invoked.
                            startActivity(item.generateCollectionCollectionIntent(true, itemView.context))
                            SearchActivityCenterlizeClass.initImagePage()
                        }
                        "webviews" -> {
                            // There are two separate toasts: one when the item has no webView
                            // object, and another when it has one but NOE() yields nothing for its
                            // web_view_cta_url.
                            item.webView?.let {
                                it.web_view_cta_url.NOE()?.let { url ->
                                    startActivity(
                                        Utils.generateWebViewIntent(itemView.context, url, it.web_view_cta_url_type, it.web_view_name)
                                    )
                                } ?: Toast.makeText(itemView.context, "WebView Url not Found", Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(itemView.context, "WebView Data Not Found", Toast.LENGTH_SHORT).show()
                        }
                        "dailyQuotes" -> {
                            openQuotes()
                        }
                        "uncustomized" -> startActivity(item.generateCollectionCollectionIntent(false, itemView.context))
                        else -> Toast.makeText(itemView.context, "Update app to enable this collection", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    // The adapter's second callback opens the whole row as a collection feed,
                    // using the VideoCollectionData form of generateCollectionCollectionIntent.
                    startCollectionActivity(videoCollection.generateCollectionCollectionIntent())
                }
            )
            binding.recyclerView.apply {
                // itemInARow is the span count and defaults to 4. For example, itemInARow 3 puts
                // three tiles per row. GridLayoutManager throws for a span count below 1.
                layoutManager = GridLayoutManager(context, videoCollection.itemInARow ?: 4, GridLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
            // toTitle picks the title for the current language flag. When NOE() returns null the
            // title view is hidden; otherwise it is shown with the text, so both branches set
            // visibility explicitly.
            videoCollection.toTitle(isEnglish).NOE().let { title ->
                if (title == null) {
                    binding.title.isVisible = false
                } else {
                    binding.title.apply {
                        isVisible = true
                        text = title
                    }
                }
            }
        }
    }

    /**
     * Circle tile variant. Its adapter takes no isEnglish flag, so only the row title depends on
     * the language here.
     */
    class CollectionCollectionCircleViewHolder(private val binding: CollectionCollectionCircleBinding) : FeedViewHolders(binding) {
        fun initCollectionCollections(
            videoCollection: VideoCollectionData,
            isEnglish: Boolean,
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit,
            openQuotes: () -> Unit
        ) {
            // Uses the same remaining-count rule and tap dispatch as the standard grid.
            val adapter = CollectionCollectionCircleAdapter(
                videoCollection.collections.orEmpty(),
                videoCollection.totalCollections?.minus(videoCollection.collections?.size ?: 0),
                { item ->
                    when (item.accessType) {
                        "customized" -> {
                            // A null collectionId becomes an empty string, and the title passed is
                            // englishName regardless of isEnglish.
                            startCollectionActivity(CollectionFeedInitData(item.collectionId ?: "", item.englishName))
                        }
                        "images" -> {
                            startActivity(item.generateCollectionCollectionIntent(true, itemView.context))
                            SearchActivityCenterlizeClass.initImagePage()
                        }
                        "webviews" -> {
                            // The web view intent is built by Utils.generateWebViewIntent from the
                            // URL, its url type and the web view name.
                            item.webView?.let {
                                it.web_view_cta_url.NOE()?.let { url ->
                                    startActivity(
                                        Utils.generateWebViewIntent(itemView.context, url, it.web_view_cta_url_type, it.web_view_name)
                                    )
                                } ?: Toast.makeText(itemView.context, "WebView Url not Found", Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(itemView.context, "WebView Data Not Found", Toast.LENGTH_SHORT).show()
                        }
                        "dailyQuotes" -> {
                            // dailyQuotes calls openQuotes with no argument, unlike
                            // DailyQuotesViewHolder, whose callback takes a position.
                            openQuotes()
                        }
                        "uncustomized" -> startActivity(item.generateCollectionCollectionIntent(false, itemView.context))
                        else -> Toast.makeText(itemView.context, "Update app to enable this collection", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    startCollectionActivity(videoCollection.generateCollectionCollectionIntent())
                }
            )
            binding.recyclerView.apply {
                setHasFixedSize(true)
                // The layout manager is rebuilt on every bind, so a different itemInARow takes
                // effect on a recycled holder.
                layoutManager = GridLayoutManager(context, videoCollection.itemInARow ?: 4, GridLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
            // The title is hidden when no language-specific title is available.
            videoCollection.toTitle(isEnglish).NOE().let { title ->
                if (title == null) {
                    binding.title.isVisible = false
                } else {
                    binding.title.apply {
                        isVisible = true
                        text = title
                    }
                }
            }
        }
    }

    /**
     * Circle tiles with names inside. Unlike the plain circle variant, the adapter receives
     * isEnglish.
     */
    class CollectionCollectionCircleNameInViewHolder(private val binding: CollectionCollectionCircleNameInBinding) : FeedViewHolders(binding) {
        fun initCollectionCollections(
            videoCollection: VideoCollectionData,
            isEnglish: Boolean,
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit,
            openQuotes: () -> Unit
        ) {
            // Constructor order is the list, the remaining count, isEnglish, the tile callback,
            // then the view-more callback.
            val adapter = CollectionCollectionCircleNameInAdapter(
                videoCollection.collections.orEmpty(),
                videoCollection.totalCollections?.minus(videoCollection.collections?.size ?: 0),
                isEnglish, { item ->
                    when (item.accessType) {
                        "customized" -> {
                            startCollectionActivity(CollectionFeedInitData(item.collectionId ?: "", item.englishName))
                        }
                        "images" -> {
                            // images and uncustomized share one builder and differ only in the
                            // Boolean passed, true here and false in the uncustomized branch.
                            startActivity(item.generateCollectionCollectionIntent(true, itemView.context))
                            SearchActivityCenterlizeClass.initImagePage()
                        }
                        "webviews" -> {
                            item.webView?.let {
                                // The URL must be non-empty per NOE() before anything launches;
                                // otherwise the toast for a missing URL appears.
                                it.web_view_cta_url.NOE()?.let { url ->
                                    startActivity(
                                        Utils.generateWebViewIntent(itemView.context, url, it.web_view_cta_url_type, it.web_view_name)
                                    )
                                } ?: Toast.makeText(itemView.context, "WebView Url not Found", Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(itemView.context, "WebView Data Not Found", Toast.LENGTH_SHORT).show()
                        }
                        "dailyQuotes" -> {
                            openQuotes()
                        }
                        "uncustomized" -> startActivity(item.generateCollectionCollectionIntent(false, itemView.context))
                        else -> Toast.makeText(itemView.context, "Update app to enable this collection", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    // View-more ignores the tapped tile and opens the row's own collection feed.
                    startCollectionActivity(videoCollection.generateCollectionCollectionIntent())
                }
            )
            binding.recyclerView.apply {
                setHasFixedSize(true)
                // The span count comes from itemInARow, with 4 when it is null.
                layoutManager = GridLayoutManager(context, videoCollection.itemInARow ?: 4, GridLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
            videoCollection.toTitle(isEnglish).NOE().let { title ->
                if (title == null) {
                    binding.title.isVisible = false
                } else {
                    binding.title.apply {
                        isVisible = true
                        text = title
                    }
                }
            }
        }
    }

    /**
     * Circle tiles with names outside. Dispatch, spans and title handling match the name-inside
     * variant; only the adapter and binding differ.
     */
    class CollectionCollectionCircleNameOutViewHolder(private val binding: CollectionCollectionCircleNameOutBinding) : FeedViewHolders(binding) {
        fun initCollectionCollections(
            videoCollection: VideoCollectionData,
            isEnglish: Boolean,
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit,
            openQuotes: () -> Unit
        ) {
            // The remaining count is null when totalCollections is null, and it can be negative if
            // more collections are loaded than the total says, e.g. total 5 with 7 loaded gives
            // -2.
            val adapter = CollectionCollectionCircleNameOutAdapter(
                videoCollection.collections.orEmpty(),
                videoCollection.totalCollections?.minus(videoCollection.collections?.size ?: 0),
                isEnglish, { item ->
                    when (item.accessType) {
                        "customized" -> {
                            startCollectionActivity(CollectionFeedInitData(item.collectionId ?: "", item.englishName))
                        }
                        "images" -> {
                            startActivity(item.generateCollectionCollectionIntent(true, itemView.context))
                            SearchActivityCenterlizeClass.initImagePage()
                        }
                        "webviews" -> {
                            // A missing webView object produces the Data Not Found toast before
                            // the URL is even looked at.
                            item.webView?.let {
                                it.web_view_cta_url.NOE()?.let { url ->
                                    startActivity(
                                        Utils.generateWebViewIntent(itemView.context, url, it.web_view_cta_url_type, it.web_view_name)
                                    )
                                } ?: Toast.makeText(itemView.context, "WebView Url not Found", Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(itemView.context, "WebView Data Not Found", Toast.LENGTH_SHORT).show()
                        }
                        "dailyQuotes" -> {
                            // openQuotes is the only branch that takes no tile data at all.
                            openQuotes()
                        }
                        "uncustomized" -> startActivity(item.generateCollectionCollectionIntent(false, itemView.context))
                        else -> Toast.makeText(itemView.context, "Update app to enable this collection", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    startCollectionActivity(videoCollection.generateCollectionCollectionIntent())
                }
            )
            binding.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(context, videoCollection.itemInARow ?: 4, GridLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
            // toTitle is an extension from Utils.Companion, applied to the whole row with the
            // language flag.
            videoCollection.toTitle(isEnglish).NOE().let { title ->
                if (title == null) {
                    binding.title.isVisible = false
                } else {
                    binding.title.apply {
                        isVisible = true
                        text = title
                    }
                }
            }
        }
    }

    /**
     * Square tile variant. Like the circle variant, its adapter is built without isEnglish.
     */
    class CollectionCollectionSquareViewHolder(private val binding: CollectionCollectionSquareBinding) : FeedViewHolders(binding) {
        fun initCollectionCollections(
            videoCollection: VideoCollectionData,
            isEnglish: Boolean,
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit,
            openQuotes: () -> Unit
        ) {
            val adapter = CollectionCollectionSquareAdapter(
                videoCollection.collections.orEmpty(),
                videoCollection.totalCollections?.minus(videoCollection.collections?.size ?: 0),
                { item ->
                    when (item.accessType) {
                        "customized" -> {
                            // The customized branch never builds an Intent; it hands a
                            // CollectionFeedInitData to the caller's startCollectionActivity.
                            startCollectionActivity(CollectionFeedInitData(item.collectionId ?: "", item.englishName))
                        }
                        "images" -> {
                            // This goes to the image screen through the Boolean-true form of
                            // generateCollectionCollectionIntent.
                            startActivity(item.generateCollectionCollectionIntent(true, itemView.context))
                            SearchActivityCenterlizeClass.initImagePage()
                        }
                        "webviews" -> {
                            item.webView?.let {
                                it.web_view_cta_url.NOE()?.let { url ->
                                    startActivity(
                                        Utils.generateWebViewIntent(itemView.context, url, it.web_view_cta_url_type, it.web_view_name)
                                    )
                                } ?: Toast.makeText(itemView.context, "WebView Url not Found", Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(itemView.context, "WebView Data Not Found", Toast.LENGTH_SHORT).show()
                        }
                        "dailyQuotes" -> {
                            openQuotes()
                        }
                        "uncustomized" -> startActivity(item.generateCollectionCollectionIntent(false, itemView.context))
                        else -> Toast.makeText(itemView.context, "Update app to enable this collection", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    startCollectionActivity(videoCollection.generateCollectionCollectionIntent())
                }
            )
            binding.recyclerView.apply {
                setHasFixedSize(true)
                // The grid scrolls vertically and is not reversed.
                layoutManager = GridLayoutManager(context, videoCollection.itemInARow ?: 4, GridLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
            videoCollection.toTitle(isEnglish).NOE().let { title ->
                if (title == null) {
                    binding.title.isVisible = false
                } else {
                    binding.title.apply {
                        isVisible = true
                        text = title
                    }
                }
            }
        }
    }

    /**
     * Square tiles with names inside. The adapter receives isEnglish.
     */
    class CollectionCollectionSquareNameInViewHolder(private val binding: CollectionCollectionSquareNameInBinding) : FeedViewHolders(binding) {
        fun initCollectionCollections(
            videoCollection: VideoCollectionData,
            isEnglish: Boolean,
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit,
            openQuotes: () -> Unit
        ) {
            // Uses the same argument order as the other name-inside adapters: list, remaining
            // count, isEnglish, then the two callbacks.
            val adapter = CollectionCollectionSquareNameInAdapter(
                videoCollection.collections.orEmpty(),
                videoCollection.totalCollections?.minus(videoCollection.collections?.size ?: 0),
                isEnglish, { item ->
                    when (item.accessType) {
                        "customized" -> {
                            startCollectionActivity(CollectionFeedInitData(item.collectionId ?: "", item.englishName))
                        }
                        "images" -> {
                            startActivity(item.generateCollectionCollectionIntent(true, itemView.context))
                            // initImagePage is called after startActivity, so it runs once the
                            // launch call has been made.
                            SearchActivityCenterlizeClass.initImagePage()
                        }
                        "webviews" -> {
                            item.webView?.let {
                                it.web_view_cta_url.NOE()?.let { url ->
                                    startActivity(
                                        Utils.generateWebViewIntent(itemView.context, url, it.web_view_cta_url_type, it.web_view_name)
                                    )
                                } ?: Toast.makeText(itemView.context, "WebView Url not Found", Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(itemView.context, "WebView Data Not Found", Toast.LENGTH_SHORT).show()
                        }
                        "dailyQuotes" -> {
                            openQuotes()
                        }
                        "uncustomized" -> startActivity(item.generateCollectionCollectionIntent(false, itemView.context))
                        else -> Toast.makeText(itemView.context, "Update app to enable this collection", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    startCollectionActivity(videoCollection.generateCollectionCollectionIntent())
                }
            )
            binding.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(context, videoCollection.itemInARow ?: 4, GridLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
            // Both branches set visibility, so a holder reused for a row without a title hides it
            // again.
            videoCollection.toTitle(isEnglish).NOE().let { title ->
                if (title == null) {
                    binding.title.isVisible = false
                } else {
                    binding.title.apply {
                        isVisible = true
                        text = title
                    }
                }
            }
        }
    }

    /**
     * Square tiles with names outside. The adapter receives isEnglish.
     */
    class CollectionCollectionSquareNameOutViewHolder(private val binding: CollectionCollectionSquareNameOutBinding) : FeedViewHolders(binding) {
        fun initCollectionCollections(
            videoCollection: VideoCollectionData,
            isEnglish: Boolean,
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit,
            openQuotes: () -> Unit
        ) {
            val adapter = CollectionCollectionSquareNameOutAdapter(
                videoCollection.collections.orEmpty(),
                videoCollection.totalCollections?.minus(videoCollection.collections?.size ?: 0),
                isEnglish, { item ->
                    when (item.accessType) {
                        "customized" -> {
                            // englishName is sent as the feed title even when the row is shown in
                            // another language.
                            startCollectionActivity(CollectionFeedInitData(item.collectionId ?: "", item.englishName))
                        }
                        "images" -> {
                            startActivity(item.generateCollectionCollectionIntent(true, itemView.context))
                            SearchActivityCenterlizeClass.initImagePage()
                        }
                        "webviews" -> {
                            item.webView?.let {
                                // web_view_cta_url_type and web_view_name are forwarded unchanged
                                // to Utils.generateWebViewIntent.
                                it.web_view_cta_url.NOE()?.let { url ->
                                    startActivity(
                                        Utils.generateWebViewIntent(itemView.context, url, it.web_view_cta_url_type, it.web_view_name)
                                    )
                                } ?: Toast.makeText(itemView.context, "WebView Url not Found", Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(itemView.context, "WebView Data Not Found", Toast.LENGTH_SHORT).show()
                        }
                        "dailyQuotes" -> {
                            openQuotes()
                        }
                        "uncustomized" -> startActivity(item.generateCollectionCollectionIntent(false, itemView.context))
                        else -> Toast.makeText(itemView.context, "Update app to enable this collection", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    // The view-more target is derived from the row data, not from any tile.
                    startCollectionActivity(videoCollection.generateCollectionCollectionIntent())
                }
            )
            binding.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(context, videoCollection.itemInARow ?: 4, GridLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
            videoCollection.toTitle(isEnglish).NOE().let { title ->
                if (title == null) {
                    binding.title.isVisible = false
                } else {
                    binding.title.apply {
                        isVisible = true
                        text = title
                    }
                }
            }
        }
    }

    /**
     * Rectangle tile variant. Its adapter is built without isEnglish, like the circle and square
     * variants.
     */
    class CollectionCollectionRectangleViewHolder(private val binding: CollectionCollectionRectangleBinding) : FeedViewHolders(binding) {
        fun initCollectionCollections(
            videoCollection: VideoCollectionData,
            isEnglish: Boolean,
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit,
            openQuotes: () -> Unit
        ) {
            val adapter = CollectionCollectionRectangleAdapter(
                videoCollection.collections.orEmpty(),
                videoCollection.totalCollections?.minus(videoCollection.collections?.size ?: 0),
                { item ->
                    when (item.accessType) {
                        "customized" -> {
                            // The collection id falls back to an empty string when null.
                            startCollectionActivity(CollectionFeedInitData(item.collectionId ?: "", item.englishName))
                        }
                        "images" -> {
                            startActivity(item.generateCollectionCollectionIntent(true, itemView.context))
                            SearchActivityCenterlizeClass.initImagePage()
                        }
                        "webviews" -> {
                            item.webView?.let {
                                it.web_view_cta_url.NOE()?.let { url ->
                                    startActivity(
                                        Utils.generateWebViewIntent(itemView.context, url, it.web_view_cta_url_type, it.web_view_name)
                                    )
                                } ?: Toast.makeText(itemView.context, "WebView Url not Found", Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(itemView.context, "WebView Data Not Found", Toast.LENGTH_SHORT).show()
                        }
                        "dailyQuotes" -> {
                            openQuotes()
                        }
                        "uncustomized" -> startActivity(item.generateCollectionCollectionIntent(false, itemView.context))
                        else -> Toast.makeText(itemView.context, "Update app to enable this collection", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    startCollectionActivity(videoCollection.generateCollectionCollectionIntent())
                }
            )
            binding.recyclerView.apply {
                setHasFixedSize(true)
                // itemInARow null gives four columns; for example, a value of 2 gives two wide
                // columns.
                layoutManager = GridLayoutManager(context, videoCollection.itemInARow ?: 4, GridLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
            videoCollection.toTitle(isEnglish).NOE().let { title ->
                if (title == null) {
                    binding.title.isVisible = false
                } else {
                    binding.title.apply {
                        isVisible = true
                        text = title
                    }
                }
            }
        }
    }

    /**
     * Vertical rectangle tiles. The adapter receives isEnglish.
     */
    class CollectionCollectionVerticalRectangleViewHolder(private val binding: CollectionCollectionVerticalRectangleBinding) : FeedViewHolders(binding) {
        fun initCollectionCollections(
            videoCollection: VideoCollectionData,
            isEnglish: Boolean,
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit,
            openQuotes: () -> Unit
        ) {
            val adapter = CollectionCollectionVerticalRectangleAdapter(
                videoCollection.collections.orEmpty(),
                videoCollection.totalCollections?.minus(videoCollection.collections?.size ?: 0),
                isEnglish, { item ->
                    when (item.accessType) {
                        "customized" -> {
                            // Same customized handling as the other variants: the collection feed
                            // opens with the id, or an empty id.
                            startCollectionActivity(CollectionFeedInitData(item.collectionId ?: "", item.englishName))
                        }
                        "images" -> {
                            startActivity(item.generateCollectionCollectionIntent(true, itemView.context))
                            SearchActivityCenterlizeClass.initImagePage()
                        }
                        "webviews" -> {
                            item.webView?.let {
                                it.web_view_cta_url.NOE()?.let { url ->
                                    startActivity(
                                        Utils.generateWebViewIntent(itemView.context, url, it.web_view_cta_url_type, it.web_view_name)
                                    )
                                } ?: Toast.makeText(itemView.context, "WebView Url not Found", Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(itemView.context, "WebView Data Not Found", Toast.LENGTH_SHORT).show()
                        }
                        "dailyQuotes" -> {
                            // dailyQuotes leaves the choice of quote to the caller's openQuotes.
                            openQuotes()
                        }
                        "uncustomized" -> startActivity(item.generateCollectionCollectionIntent(false, itemView.context))
                        else -> Toast.makeText(itemView.context, "Update app to enable this collection", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    startCollectionActivity(videoCollection.generateCollectionCollectionIntent())
                }
            )
            binding.recyclerView.apply {
                setHasFixedSize(true)
                // Span count is taken from itemInARow on each bind.
                layoutManager = GridLayoutManager(context, videoCollection.itemInARow ?: 4, GridLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
            videoCollection.toTitle(isEnglish).NOE().let { title ->
                if (title == null) {
                    binding.title.isVisible = false
                } else {
                    binding.title.apply {
                        isVisible = true
                        text = title
                    }
                }
            }
        }
    }

    /**
     * Rectangle tiles with names inside. The adapter receives isEnglish.
     */
    class CollectionCollectionRectangleNameInViewHolder(private val binding: CollectionCollectionRectangleNameInBinding) : FeedViewHolders(binding) {
        fun initCollectionCollections(
            videoCollection: VideoCollectionData,
            isEnglish: Boolean,
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit,
            openQuotes: () -> Unit
        ) {
            val adapter = CollectionCollectionRectangleNameInAdapter(
                videoCollection.collections.orEmpty(),
                videoCollection.totalCollections?.minus(videoCollection.collections?.size ?: 0),
                isEnglish, { item ->
                    when (item.accessType) {
                        "customized" -> {
                            startCollectionActivity(CollectionFeedInitData(item.collectionId ?: "", item.englishName))
                        }
                        "images" -> {
                            // Same images path as the other variants: launch first, then reset the
                            // image page.
                            startActivity(item.generateCollectionCollectionIntent(true, itemView.context))
                            SearchActivityCenterlizeClass.initImagePage()
                        }
                        "webviews" -> {
                            item.webView?.let {
                                it.web_view_cta_url.NOE()?.let { url ->
                                    startActivity(
                                        Utils.generateWebViewIntent(itemView.context, url, it.web_view_cta_url_type, it.web_view_name)
                                    )
                                } ?: Toast.makeText(itemView.context, "WebView Url not Found", Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(itemView.context, "WebView Data Not Found", Toast.LENGTH_SHORT).show()
                        }
                        "dailyQuotes" -> {
                            openQuotes()
                        }
                        "uncustomized" -> startActivity(item.generateCollectionCollectionIntent(false, itemView.context))
                        else -> Toast.makeText(itemView.context, "Update app to enable this collection", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    startCollectionActivity(videoCollection.generateCollectionCollectionIntent())
                }
            )
            binding.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(context, videoCollection.itemInARow ?: 4, GridLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
            // The title follows the language flag; it is hidden when absent.
            videoCollection.toTitle(isEnglish).NOE().let { title ->
                if (title == null) {
                    binding.title.isVisible = false
                } else {
                    binding.title.apply {
                        isVisible = true
                        text = title
                    }
                }
            }
        }
    }

    /**
     * Rectangle tiles with names outside. The adapter receives isEnglish.
     */
    class CollectionCollectionRectangleNameOutViewHolder(private val binding: CollectionCollectionRectangleNameOutBinding) : FeedViewHolders(binding) {
        fun initCollectionCollections(
            videoCollection: VideoCollectionData,
            isEnglish: Boolean,
            startActivity: (Intent) -> Unit,
            startCollectionActivity: (CollectionFeedInitData) -> Unit,
            openQuotes: () -> Unit
        ) {
            val adapter = CollectionCollectionRectangleNameOutAdapter(
                videoCollection.collections.orEmpty(),
                videoCollection.totalCollections?.minus(videoCollection.collections?.size ?: 0),
                isEnglish, { item ->
                    when (item.accessType) {
                        "customized" -> {
                            startCollectionActivity(CollectionFeedInitData(item.collectionId ?: "", item.englishName))
                        }
                        "images" -> {
                            startActivity(item.generateCollectionCollectionIntent(true, itemView.context))
                            SearchActivityCenterlizeClass.initImagePage()
                        }
                        "webviews" -> {
                            // The outer elvis only fires when webView itself is null, because the
                            // inner branch returns Unit both when it launches and when it shows
                            // its own toast.
                            item.webView?.let {
                                it.web_view_cta_url.NOE()?.let { url ->
                                    startActivity(
                                        Utils.generateWebViewIntent(itemView.context, url, it.web_view_cta_url_type, it.web_view_name)
                                    )
                                } ?: Toast.makeText(itemView.context, "WebView Url not Found", Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(itemView.context, "WebView Data Not Found", Toast.LENGTH_SHORT).show()
                        }
                        "dailyQuotes" -> {
                            openQuotes()
                        }
                        "uncustomized" -> startActivity(item.generateCollectionCollectionIntent(false, itemView.context))
                        else -> Toast.makeText(itemView.context, "Update app to enable this collection", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    startCollectionActivity(videoCollection.generateCollectionCollectionIntent())
                }
            )
            binding.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(context, videoCollection.itemInARow ?: 4, GridLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
            // Title handling is the same as in the other variants.
            videoCollection.toTitle(isEnglish).NOE().let { title ->
                if (title == null) {
                    binding.title.isVisible = false
                } else {
                    binding.title.apply {
                        isVisible = true
                        text = title
                    }
                }
            }
        }
    }

    /**
     * Ad slot whose content is filled by CentralizedAdHelper for the item's adPlacement.
     */
    class CentralizedAdViewHolder(val binding: CentralizedAdItemViewBinding) : FeedViewHolders(binding) {
        fun showAd(adData: FeedItemVariants.CentralizedAd, activity: Activity) {
            // Both containers are hidden before the helper runs, so neither shows content from a
            // previous bind until the helper changes them.
            binding.adLayout.layout.visibility = View.GONE
            binding.adLayout.customAd.visibility = View.GONE
            // The trailing callback is empty, so nothing in this holder reacts when the helper
            // invokes it.
            CentralizedAdHelper.showCentralizedAd(adData.adPlacement, binding.adLayout, activity) {
            }
        }
    }

    /**
     * Last row of the feed. It shows a status card and either requests the next page at once or
     * waits for a tap.
     */
    class FeedEndViewHolder(val binding: FeedEndItemBinding) : FeedViewHolders(binding) {
        /**
         * All visuals come from networkResponseStatus: two detail texts and a button label set by
         * resource id, the progress bar and card visibilities, and an image resource.
         */
        fun processData(data: FeedItemVariants.END, backToTop: () -> Unit, loadAPage: (Int, String) -> Unit) {
            binding.apply {
                detailOne.setText(data.networkResponseStatus.detail1)
                detailTwo.setText(data.networkResponseStatus.detail2)
                callToAction.setText(data.networkResponseStatus.cta)
                feedEndProgressBar.visibility = data.networkResponseStatus.progressVisibility
                card.visibility = data.networkResponseStatus.cardVisibility
                image.setImageResource(data.networkResponseStatus.image)
            }
            // SUCCESS requests the next page during binding, not on tap; for example, latestPage 3
            // asks for page 4, and a latestPage of -1 asks for nothing. Any status not listed only
            // updates the visuals.
            when (data.networkResponseStatus) {
                NetworkResponse.SUCCESS -> {
                    if (data.latestPage != -1)
                        loadAPage(data.latestPage + 1, data.groupLangAndUrl)
                }
                // NO_DATA wires the button to the backToTop callback.
                NetworkResponse.NO_DATA -> binding.callToAction.setOnClickListener {
                    backToTop()
                }
                // The three error statuses retry the same page on tap. For example, latestPage 3
                // reloads page 3 with the same groupLangAndUrl key.
                NetworkResponse.NO_INTERNET, NetworkResponse.FAILED, NetworkResponse.SERVER_ISSUE -> binding.callToAction.setOnClickListener {
                    loadAPage(data.latestPage, data.groupLangAndUrl)
                }
                else -> {}
            }
        }
    }

    /**
     * Spacer row with no binding logic beyond the base holder.
     */
    class TopSeparatorViewHolder(binding: TopSeperatorViewHolderBinding) : FeedViewHolders(binding)

    /**
     * Banner with close and permit buttons. Each reports which one was tapped through the prompt
     * callback; the holder takes no action itself.
     */
    class NotificationViewHolder(private val binding: NotificationPromptBannerBinding) : FeedViewHolders(binding) {
        fun loadPrompt(prompt: (BannerNotificationClick) -> Unit) {
            binding.closeNotification.setOnClickListener {
                prompt(BannerNotificationClick.CLOSE)
            }
            binding.permit.setOnClickListener {
                prompt(BannerNotificationClick.PERMIT)
            }
        }
    }

    /**
     * Single customizable video card. defaultImageUrl is the last fallback for its thumbnail.
     */
    class DefaultVideoViewHolder(private val feedScope: CoroutineScope, private val defaultImageUrl: String?, val binding: CustomizeableVideoItemviewBinding) : FeedViewHolders(binding) {
        /**
         * Reads quizId, accessKey and studio_info directly from the row data, whereas the list
         * rows read them from a CollectionModel item.
         */
        private fun generateIntent(item: VideoCollectionData) = Intent(itemView.context, CreateVideoActivity::class.java).apply {
            putExtra("video", item.quizId)
            putExtra("access_key", item.accessKey)
            item.studio_info?.let { info -> putExtra("studio_detail", info) }
        }

        fun initCustomizableVideo(
            buttonText: Map<String, String>?,
            item: VideoCollectionData,
            getImage: (String) -> (Deferred<Bitmap?>),
            startActivity: (Intent) -> Unit,
            report: (View, String) -> Unit,
            sendEvent: (String) -> Unit
        ) {
            item.title?.apply { binding.videoTitle.text = this }

            // A loading drawable is set first, so a recycled card shows it instead of the previous
            // thumbnail while the new one loads.
            binding.thumbImage.setImageResource(R.drawable.loading)
            (item.thumbBs2Url.NOE()
                ?: item.thumbUrl.NOE()
                ?: item.thumb_image_bs2_url.NOE()
                ?: defaultImageUrl.NOE())?.let {
                // Loads the first of thumbBs2Url, thumbUrl, thumb_image_bs2_url and
                // defaultImageUrl for which NOE() yields a value. If none does, the loading
                // drawable stays.
                feedScope.launch(Dispatchers.IO) {
                    val bitmap = getImage(it).await()
                    withContext(Dispatchers.Main) {
                        binding.thumbImage.setImageBitmap(bitmap)
                    }
                }
            }
            // Button text is looked up by accessKey, falling back to the default key. If neither
            // key exists, the text is set to null. A null map leaves the button's existing text.
            if (buttonText != null) {
                if (buttonText.containsKey(item.accessKey)) {
                    binding.createVideoButton.text = buttonText[item.accessKey]
                } else
                    binding.createVideoButton.text = buttonText["default"]
            }
            // getViewAndSharesNew is called once per counter, with the other argument null, so
            // views and shares are formatted separately.
            Utils.getViewAndSharesNew(item.total_views, null).NOE()?.apply {
                binding.quizItemViews.text = this
            }
            Utils.getViewAndSharesNew(null, item.totalShares).NOE()?.let {
                binding.quizItemShares.text = it
            }

            // The report callback receives binding.anchorReport and the quiz id, or an empty
            // string when quizId is null.
            binding.optionsImageView.setOnClickListener {
                report(binding.anchorReport, item.quizId ?: "")
            }

            // A tap launches the video creator first and then sends the video_feed_clicks event
            // name.
            binding.root.setOnClickListener {
                generateIntent(item).let {
                    startActivity(it)
                }
                sendEvent(FirebaseEvents.video_feed_clicks.name)
            }
        }
    }

    /**
     * Web-view banner with an optional title, description, dismiss and action buttons, and an
     * image.
     */
    class WebViewViewHolder(private val feedScope: CoroutineScope, private val binding: WebViewNewBinding) : FeedViewHolders(binding) {

        /**
         * Each optional part is either filled and shown or hidden, driven by NOE() results and the
         * is_dismiss_button_active and is_action_button_active flags.
         */
        fun loadAndroidWebView(webView: VideoCollectionData, getImage: (String) -> (Deferred<Bitmap?>), startActivity: (Intent) -> Unit) {
            webView.web_view_post_text.NOE()?.apply {
                binding.bannerTitle.isVisible = true
                // Titles longer than 22 characters are cut to their first 22 plus an ellipsis; for
                // example, a 30-character title shows as 25 characters.
                binding.bannerTitle.text = if (length > 22) {
                    substring(0, 22) + "..."
                } else {
                    this
                }
            } ?: run { binding.bannerTitle.isVisible = false }

            webView.web_view_post_description.NOE()?.apply {
                binding.bannerDescription.isVisible = true
                // Descriptions are cut at 87 characters the same way; one of exactly 87 characters
                // is kept whole.
                binding.bannerDescription.text = if (length > 87) {
                    substring(0, 87) + "..."
                } else {
                    this
                }
            } ?: run { binding.bannerDescription.isVisible = false }

            // Only the value 1 enables dismiss; 0, null or any other value hides the button.
            if (webView.is_dismiss_button_active != 1) {
                binding.actionDismiss.visibility = View.GONE
            } else {
                // Custom dismiss text is applied only when present; otherwise the layout's label
                // remains.
                webView.web_view_call_to_dismiss.NOE()?.apply {
                    binding.actionDismiss.text = this@apply
                }
                binding.actionDismiss.setOnClickListener {
                    // Dismiss hides the whole layout with GONE. Unlike the broadcast banners,
                    // nothing is saved.
                    binding.layout.visibility = View.GONE
                }
            }

            // The action button follows the same rule: it is hidden unless is_action_button_active
            // is exactly 1.
            if (webView.is_action_button_active != 1) {
                binding.actionSuccess.visibility = View.GONE
            } else {
                webView.web_view_call_to_action.NOE()?.apply {
                    binding.actionSuccess.text = this@apply
                }
                binding.actionSuccess.setOnClickListener {
                    // Launches only when NOE() yields a value for web_view_cta_url. The intent
                    // carries webView.type as dest and web_view_name as web_name.
                    webView.web_view_cta_url.NOE()?.generateIntent(webView.type, webView.web_view_name)?.let {
                        startActivity(it)
                    }
                }
            }

            binding.image.apply {
                // A loading placeholder is set first; then the image URL is fetched in feedScope
                // and the bitmap is applied on Main.
                setImageResource(R.drawable.loading)
                webView.web_view_image_url.NOE()?.let {
                    feedScope.launch(Dispatchers.IO) {
                        val bitmap = getImage(it).await()
                        withContext(Dispatchers.Main) {
                            this@apply.setImageBitmap(bitmap)
                        }
                    }
                }
                // The image is a second tap target with the same launch as the action button, and
                // it stays active even when that button is hidden.
                setOnClickListener {
                    webView.web_view_cta_url.NOE()?.generateIntent(webView.type, webView.web_view_name)?.let {
                        startActivity(it)
                    }
                }
            }
        }

        /**
         * Extension on the URL string. It puts the URL under to, the type under dest, and the name
         * under web_name, with a null name replaced by an empty string.
         */
        private fun String.generateIntent(type: String?, name: String?) = Intent(itemView.context, WebViewActivity::class.java).apply {
            putExtra("to", this@generateIntent)
            putExtra("dest", type)
            putExtra("web_name", name ?: "")
        }
    }
}
