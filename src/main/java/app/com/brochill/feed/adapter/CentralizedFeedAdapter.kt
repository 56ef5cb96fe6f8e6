/*
 * Shows a mixed feed in a RecyclerView, turning each FeedItemVariants entry into one of many row
 * layouts. getItemViewType maps an item to an integer code; for DefaultFeed items the code comes
 * from its defaultFeedVariant. onCreateViewHolder turns that code into a FeedViewHolders subclass
 * with its inflated binding, and onBindViewHolder picks the branch by holder type, casts the
 * current item back and passes it data plus callbacks. Every user action from any row is wrapped
 * in an AdapterActions value and sent to the single adapterActions callback, and images are
 * fetched through getBitmapFromDB. DiffCallback tells ListAdapter which entries of a newly
 * submitted list are the same rows and whether they need rebinding. The codes in the first two
 * methods and the casts in the third must stay in step.
 */
package app.com.brochill.feed.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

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
import app.com.brochill.feed.DefaultFeedVariant
import app.com.brochill.feed.FeedItemVariants
import app.com.brochill.util.Utils

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Constructor values are shared by every row. defaultImageUrl reaches only the plain video holder,
 * and searchQuery only the grid image and grid short holders; both default to null. isEnglish
 * reaches only the collection-of-collections holders. context is used only to show ads. scope goes
 * to most content holders, but not to the ad, end, separator, notification or
 * collection-of-collections holders. getBitmapFromDB is passed to holders as getImage and returns
 * a Deferred bitmap for a string key. report and adapterActions are the only ways rows talk back
 * to the screen that owns the adapter.
 */
class CentralizedFeedAdapter(
    private val defaultImageUrl: String? = null,
    val getBitmapFromDB: (String) -> Deferred<Bitmap?>,
    val scope: CoroutineScope,
    val context: Activity,
    val report: (View, String) -> Unit,
    val searchQuery: String? = null,
    val isEnglish: Boolean,
    val adapterActions: (AdapterActions) -> Unit
) : ListAdapter<FeedItemVariants, FeedViewHolders>(
    DiffCallback()
) {

    /**
     * Returns one of the codes 0 through 28, each naming a layout. The same number must appear as
     * a branch in onCreateViewHolder, or the row is built with the wrong holder. For example, a
     * DefaultFeed whose variant is GRID_LENS yields 14, and code 14 builds a GridLensesViewHolder.
     * RecyclerView recycles holders only between positions that share a code, so two kinds must
     * never share a number.
     */
    override fun getItemViewType(position: Int): Int {
        // The when is used as an expression over the sealed FeedItemVariants, so the compiler
        // forces a branch for every subtype. Adding a subtype will not compile until it gets a
        // code here.
        return when (val variant = getItem(position)) {
            is FeedItemVariants.DefaultFeed -> {
                // The !! throws a NullPointerException if a DefaultFeed reaches the adapter
                // without a variant, so every DefaultFeed in a submitted list must have
                // defaultFeedVariant set. The inner when is exhaustive over the enum, so a new
                // enum constant also needs a code here.
                when (variant.data.defaultFeedVariant!!) {
                    DefaultFeedVariant.FEED_VIDEO -> 0
                    DefaultFeedVariant.SHORT_COLLECTION -> 1
                    DefaultFeedVariant.IMAGE_COLLECTION -> 2
                    DefaultFeedVariant.VIDEO_COLLECTION -> 3
                    // Codes 4, 5, 7, 8 and 9 are taken by the non-DefaultFeed kinds below, which
                    // is why the numbering jumps from 3 to 6 and then to 10.
                    DefaultFeedVariant.WEB_VIEW -> 6
                    DefaultFeedVariant.DAILY_QUOTES -> 10
                    DefaultFeedVariant.GRID_VIDEO -> 11
                    DefaultFeedVariant.GRID_SHORT -> 12
                    DefaultFeedVariant.GRID_IMAGE -> 13
                    DefaultFeedVariant.GRID_LENS -> 14
                    DefaultFeedVariant.GRID_COLLECTION -> 15
                    DefaultFeedVariant.CREATOR_COLLECTION -> 16
                    DefaultFeedVariant.COLLECTION_COLLECTION_CIRCLE -> 17
                    DefaultFeedVariant.COLLECTION_COLLECTION_CIRCLE_NAME_IN -> 18
                    DefaultFeedVariant.COLLECTION_COLLECTION_CIRCLE_NAME_OUT -> 19
                    DefaultFeedVariant.COLLECTION_COLLECTION_SQUARE -> 20
                    DefaultFeedVariant.COLLECTION_COLLECTION_SQUARE_NAME_IN -> 21
                    DefaultFeedVariant.COLLECTION_COLLECTION_SQUARE_NAME_OUT -> 22
                    DefaultFeedVariant.COLLECTION_COLLECTION_RECTANGLE -> 23
                    DefaultFeedVariant.COLLECTION_COLLECTION_RECTANGLE_NAME_IN -> 24
                    DefaultFeedVariant.COLLECTION_COLLECTION_RECTANGLE_NAME_OUT -> 25
                    // VERTICAL_RECTANGLE maps to 27 and plain COLLECTION_COLLECTION to 26. The
                    // numbers are not in declaration order, so when editing, match them by value
                    // against onCreateViewHolder, not by position in the list.
                    DefaultFeedVariant.COLLECTION_COLLECTION_VERTICAL_RECTANGLE -> 27
                    DefaultFeedVariant.COLLECTION_COLLECTION -> 26
                }
            }
            is FeedItemVariants.CentralizedAd -> 4
            is FeedItemVariants.END -> 5
            is FeedItemVariants.Broadcast -> 7
            is FeedItemVariants.UpdateApp -> 8
            // TopSeparator is matched by equality rather than with is, which fits a single object
            // instance. Every separator shares code 9.
            FeedItemVariants.TopSeparator -> 9
            is FeedItemVariants.NotificationHolder -> 28
        }
    }

    /**
     * Each branch inflates its binding with attachToRoot false, so RecyclerView does the attaching
     * while the parent's layout params still apply. Only holders that take scope get the coroutine
     * scope, and only the plain video holder gets defaultImageUrl.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolders {
        return when (viewType) {
            // Code 4 is the ad row. Its holder is built from the binding alone; the Activity it
            // needs is supplied later at bind time.
            4 -> FeedViewHolders.CentralizedAdViewHolder(
                CentralizedAdItemViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
            // Code 0 is the standalone video row, the only holder given defaultImageUrl.
            0 -> FeedViewHolders.DefaultVideoViewHolder(
                scope,
                defaultImageUrl,
                CustomizeableVideoItemviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
            // Codes 2, 1 and 3 build the image, short and video collection rows. Each holder
            // receives the shared scope so it can load images off the bind call.
            2 -> FeedViewHolders.ImageCollectionViewHolder(
                scope,
                ImageCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            1 -> FeedViewHolders.ShortCollectionViewHolder(
                scope,
                ShortCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            3 -> FeedViewHolders.VideoCollectionViewHolder(
                scope,
                VideoCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            // Code 5 is the row at the end of the list. It gets no scope; its paging callbacks are
            // wired in onBindViewHolder.
            5 -> FeedViewHolders.FeedEndViewHolder(
                FeedEndItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            // Code 6 hosts an embedded web view row.
            6 -> FeedViewHolders.WebViewViewHolder(
                scope, WebViewNewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            // Codes 7 and 8 inflate the same BroadcastNewBinding layout but wrap it in different
            // holder classes. onBindViewHolder then tells them apart by holder type: a broadcast
            // gets loadBroadcast and an update prompt gets initAppUpdate.
            7 -> FeedViewHolders.BroadcastViewHolder(
                scope, BroadcastNewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            8 -> FeedViewHolders.UpdateAppViewHolder(
                scope, BroadcastNewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            // Code 9 is a static separator. Its holder takes no scope and nothing is bound to it
            // later.
            9 -> FeedViewHolders.TopSeparatorViewHolder(
                TopSeperatorViewHolderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            10 -> FeedViewHolders.DailyQuotesViewHolder(
                scope, DailyQuotesCollectionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            11 -> FeedViewHolders.GridVideosViewHolder(
                scope, GridVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            12 -> FeedViewHolders.GridShortsViewHolder(
                scope, GridShortBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            13 -> FeedViewHolders.GridImagesViewHolder(
                scope, GridImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            14 -> FeedViewHolders.GridLensesViewHolder(
                scope, GridLensBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            15 -> FeedViewHolders.GridCollectionsViewHolder(
                scope, GridCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            16 -> FeedViewHolders.CreatorCollectionsViewHolder(
                scope, CreatorCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            // Codes 17 to 27 are the collection-of-collections layouts, which differ only by shape
            // and name placement. None of these holders take scope. All of them are bound the same
            // way through initCollectionCollections in onBindViewHolder.
            17 -> FeedViewHolders.CollectionCollectionCircleViewHolder(
                CollectionCollectionCircleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            18 -> FeedViewHolders.CollectionCollectionCircleNameInViewHolder(
                CollectionCollectionCircleNameInBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            19 -> FeedViewHolders.CollectionCollectionCircleNameOutViewHolder(
                CollectionCollectionCircleNameOutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            20 -> FeedViewHolders.CollectionCollectionSquareViewHolder(
                CollectionCollectionSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            21 -> FeedViewHolders.CollectionCollectionSquareNameInViewHolder(
                CollectionCollectionSquareNameInBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            22 -> FeedViewHolders.CollectionCollectionSquareNameOutViewHolder(
                CollectionCollectionSquareNameOutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            23 -> FeedViewHolders.CollectionCollectionRectangleViewHolder(
                CollectionCollectionRectangleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            24 -> FeedViewHolders.CollectionCollectionRectangleNameInViewHolder(
                CollectionCollectionRectangleNameInBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            25 -> FeedViewHolders.CollectionCollectionRectangleNameOutViewHolder(
                CollectionCollectionRectangleNameOutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            // This is code 27, which pairs with VERTICAL_RECTANGLE in getItemViewType even though
            // it sits before code 26 here.
            27 -> FeedViewHolders.CollectionCollectionVerticalRectangleViewHolder(
                CollectionCollectionVerticalRectangleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            26 -> FeedViewHolders.CollectionCollectionViewHolder(
                CollectionCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            // Code 28 is the notification prompt banner. Its holder takes only the binding.
            28 -> FeedViewHolders.NotificationViewHolder(
                NotificationPromptBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> FeedViewHolders.DefaultVideoViewHolder(
                scope,
                defaultImageUrl,
                CustomizeableVideoItemviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }
    }

    /**
     * Picks the branch by the holder's class, not by the item. This works only because each holder
     * was built from the code getItemViewType gave that same item. Each branch then casts
     * getItem(position) to the item type that code implies; if an item's kind and code disagree,
     * the cast throws a ClassCastException. Callbacks handed to holders are new lambdas on every
     * bind, and each one wraps its argument in an AdapterActions value and sends it to
     * adapterActions.
     */
    override fun onBindViewHolder(holder: FeedViewHolders, position: Int) {
        // The ad holder needs the Activity passed in as context, so this is the one branch that
        // hands the adapter's Activity to a holder.
        if (holder is FeedViewHolders.CentralizedAdViewHolder) {
            // The cast holds because only CentralizedAd items get code 4.
            val item = (getItem(position) as FeedItemVariants.CentralizedAd)
            holder.showAd(
                adData = item,
                activity = context
            )
        } else if (holder is FeedViewHolders.DefaultVideoViewHolder) {
            // Utils.getGetButtonTextForQuiz() is called again on every bind, so the button text
            // can change between binds. Only this row receives the report callback; it is
            // forwarded as is, with the view and quiz id.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCustomizableVideo(
                buttonText = Utils.getGetButtonTextForQuiz(),
                item = item.data,
                getImage = getBitmapFromDB,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                report = { v, quizId -> report(v, quizId) },
                sendEvent = { adapterActions(AdapterActions.SendEvents(it)) }
            )
        } else if (holder is FeedViewHolders.VideoCollectionViewHolder) {
            // The video collection and grid collection rows get two navigation callbacks:
            // StartActivity for an item and StartCollectionActivity for the whole collection.
            // Creator, lens and video grid rows get only StartActivity.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initVideoCollection(
                videoCollection = item.data,
                getImage = getBitmapFromDB,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) }
            )
        } else if (holder is FeedViewHolders.CreatorCollectionsViewHolder) {
            // This parameter is named videoCollection here, and again in every grid and collection
            // holder below, whatever kind of content the row shows. Only the holder decides how to
            // read item.data.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCreatorCollections(
                videoCollection = item.data,
                getImage = getBitmapFromDB,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) }
            )
        }
        else if (holder is FeedViewHolders.GridCollectionsViewHolder) {
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initGridCollections(
                videoCollection = item.data,
                getImage = getBitmapFromDB,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) }
            )
        }
        else if (holder is FeedViewHolders.GridImagesViewHolder) {
            // Grid images, and grid shorts below, are the only holders that receive searchQuery.
            // It stays null unless the adapter was built with one.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initGridImages(
                videoCollection = item.data,
                getImage = getBitmapFromDB,
                searchQuery = searchQuery,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) }
            )
        }
        else if (holder is FeedViewHolders.GridLensesViewHolder) {
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initGridLenses(
                videoCollection = item.data,
                getImage = getBitmapFromDB,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) }
            )
        }
        else if (holder is FeedViewHolders.GridShortsViewHolder) {
            // Same wiring as the grid image branch above, including searchQuery.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initGridShorts(
                videoCollection = item.data,
                getImage = getBitmapFromDB,
                searchQuery = searchQuery,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) }
            )
        }
        else if (holder is FeedViewHolders.GridVideosViewHolder) {
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initGridVideos(
                videoCollection = item.data,
                getImage = getBitmapFromDB,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) }
            )
        }
        else if (holder is FeedViewHolders.FeedEndViewHolder) {
            // END carries paging state, since DiffCallback compares its latestPage and
            // networkResponseStatus. The holder reads it through processData.
            val item = (getItem(position) as FeedItemVariants.END)
            // The end row can ask the screen to scroll back to the top or to load a given page for
            // a given language. Both requests leave through adapterActions as BackToTop and
            // LoadAPage.
            holder.processData(
                data = item,
                backToTop = {
                    adapterActions(AdapterActions.BackToTop)
                },
                loadAPage = { pageNumber, languageCode ->
                    adapterActions(AdapterActions.LoadAPage(pageNumber, languageCode))
                }
            )
        }
        else if (holder is FeedViewHolders.ImageCollectionViewHolder) {
            // Same shape as the short collection and web view branches: the DefaultFeed data, the
            // image loader and a StartActivity callback.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initImageCollection(
                imageCollection = item.data,
                getImage = getBitmapFromDB,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) }
            )
        }
        else if (holder is FeedViewHolders.DailyQuotesViewHolder) {
            // This is the only DefaultFeed branch that casts to a concrete subclass, because it
            // also needs quotesUserData, which plain DefaultFeed does not expose. So every item
            // with variant DAILY_QUOTES must be a DailyQuotes instance.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed.DailyQuotes)
            holder.initQuotesCollection(
                quotesCollection = item.data,
                quotesUserDetail = item.quotesUserData,
                getImage = getBitmapFromDB,
                openQuotes = { adapterActions(AdapterActions.OpenQuotes(it)) }
            )
        }
        else if (holder is FeedViewHolders.ShortCollectionViewHolder) {
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initShortCollection(
                shortCollection = item.data,
                getImage = getBitmapFromDB,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) }
            )
        }
        else if (holder is FeedViewHolders.WebViewViewHolder) {
            // The web view row receives the same loader and StartActivity callback as content
            // rows.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.loadAndroidWebView(
                webView = item.data,
                getImage = getBitmapFromDB,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) }
            )
        }
        else if (holder is FeedViewHolders.BroadcastViewHolder) {
            // broadcastTo ignores any argument and sends item.data as it was at bind time. If this
            // row is rebound to another broadcast, the new lambda replaces the old one.
            val item = (getItem(position) as FeedItemVariants.Broadcast)
            holder.loadBroadcast(
                broadcast = item.data,
                getImage = getBitmapFromDB,
                broadcastTo = {
                    adapterActions(
                        AdapterActions.BroadcastToTab(
                            item.data
                        )
                    )
                },
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) }
            )
        }
        else if (holder is FeedViewHolders.UpdateAppViewHolder) {
            // The update prompt shares the broadcast layout but receives no broadcastTo callback.
            val item = (getItem(position) as FeedItemVariants.UpdateApp)
            holder.initAppUpdate(
                broadcast = item.data,
                getImage = getBitmapFromDB,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) }
            )
        }
        else if (holder is FeedViewHolders.TopSeparatorViewHolder) {
            // Static separator, nothing to bind
        }
        else if (holder is FeedViewHolders.CollectionCollectionViewHolder) {
            // All the collection-of-collections branches, here and below, pass the same arguments.
            // Their openQuotes lambda always sends OpenQuotes(0), unlike the daily quotes row,
            // which forwards its own value.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCollectionCollections(
                videoCollection = item.data,
                isEnglish = isEnglish,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) },
                openQuotes = { adapterActions(AdapterActions.OpenQuotes(0)) },
            )
        }
        else if (holder is FeedViewHolders.CollectionCollectionCircleViewHolder) {
            // Circle layout, bound exactly like the plain collection-of-collections row above.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCollectionCollections(
                videoCollection = item.data,
                isEnglish = isEnglish,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) },
                openQuotes = { adapterActions(AdapterActions.OpenQuotes(0)) },
            )
        }
        else if (holder is FeedViewHolders.CollectionCollectionCircleNameInViewHolder) {
            // Circle layout with the name inside, bound the same way.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCollectionCollections(
                videoCollection = item.data,
                isEnglish = isEnglish,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) },
                openQuotes = { adapterActions(AdapterActions.OpenQuotes(0)) },
            )
        }
        else if (holder is FeedViewHolders.CollectionCollectionCircleNameOutViewHolder) {
            // Circle layout with the name outside, bound the same way.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCollectionCollections(
                videoCollection = item.data,
                isEnglish = isEnglish,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) },
                openQuotes = { adapterActions(AdapterActions.OpenQuotes(0)) },
            )
        }
        else if (holder is FeedViewHolders.CollectionCollectionRectangleViewHolder) {
            // Rectangle layout, bound the same way.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCollectionCollections(
                videoCollection = item.data,
                isEnglish = isEnglish,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) },
                openQuotes = { adapterActions(AdapterActions.OpenQuotes(0)) },
            )
        }
        else if (holder is FeedViewHolders.CollectionCollectionVerticalRectangleViewHolder) {
            // Vertical rectangle layout (code 27), bound the same way.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCollectionCollections(
                videoCollection = item.data,
                isEnglish = isEnglish,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) },
                openQuotes = { adapterActions(AdapterActions.OpenQuotes(0)) },
            )
        }
        else if (holder is FeedViewHolders.CollectionCollectionRectangleNameInViewHolder) {
            // Rectangle layout with the name inside, bound the same way.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCollectionCollections(
                videoCollection = item.data,
                isEnglish = isEnglish,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) },
                openQuotes = { adapterActions(AdapterActions.OpenQuotes(0)) },
            )
        }
        else if (holder is FeedViewHolders.CollectionCollectionRectangleNameOutViewHolder) {
            // Rectangle layout with the name outside, bound the same way.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCollectionCollections(
                videoCollection = item.data,
                isEnglish = isEnglish,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) },
                openQuotes = { adapterActions(AdapterActions.OpenQuotes(0)) },
            )
        }
        else if (holder is FeedViewHolders.CollectionCollectionSquareViewHolder) {
            // Square layout, bound the same way.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCollectionCollections(
                videoCollection = item.data,
                isEnglish = isEnglish,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) },
                openQuotes = { adapterActions(AdapterActions.OpenQuotes(0)) },
            )
        }
        else if (holder is FeedViewHolders.CollectionCollectionSquareNameInViewHolder) {
            // Square layout with the name inside, bound the same way.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCollectionCollections(
                videoCollection = item.data,
                isEnglish = isEnglish,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) },
                openQuotes = { adapterActions(AdapterActions.OpenQuotes(0)) },
            )
        }
        else if (holder is FeedViewHolders.CollectionCollectionSquareNameOutViewHolder) {
            // Square layout with the name outside, bound the same way.
            val item = (getItem(position) as FeedItemVariants.DefaultFeed)
            holder.initCollectionCollections(
                videoCollection = item.data,
                isEnglish = isEnglish,
                startActivity = { adapterActions(AdapterActions.StartActivity(it)) },
                startCollectionActivity = { adapterActions(AdapterActions.StartCollectionActivity(it)) },
                openQuotes = { adapterActions(AdapterActions.OpenQuotes(0)) },
            )
        }
        else if (holder is FeedViewHolders.NotificationViewHolder) {
            // The notification row reads nothing from its item; it only receives a callback that
            // wraps whatever the prompt reports in AdapterActions.NotificationHolder.
            holder.loadPrompt(
                prompt = { adapterActions(AdapterActions.NotificationHolder(it)) }
            )
        }

    }

    /**
     * ListAdapter runs this callback while comparing the old list with a newly submitted one.
     * areItemsTheSame decides whether two entries are the same row, so the row can move or update
     * instead of being removed and re-inserted. areContentsTheSame then decides, only for pairs
     * already judged the same, whether the row must be rebound.
     */
    class DiffCallback : DiffUtil.ItemCallback<FeedItemVariants>() {
        /**
         * Two entries count as the same row only if they are of the same concrete kind and share
         * its identity key. For DefaultFeed subclasses that key is data.cache_id, so a FeedVideo
         * and a GridVideos with equal cache_id are still different rows. Broadcast and UpdateApp
         * use their heading, an ad uses adPlacement, and END uses its page and network status.
         */
        override fun areItemsTheSame(
            oldItem: FeedItemVariants,
            newItem: FeedItemVariants
        ): Boolean {
            // A when with no subject, so branches are tried top to bottom and the first true is
            // check wins. Each DefaultFeed subclass has its own branch, so their order among
            // themselves does not matter.
            return when {
                // Identity is the heading text. Two broadcasts with the same heading are treated
                // as one row even if other fields differ.
                oldItem is FeedItemVariants.Broadcast -> {
                    if (newItem is FeedItemVariants.Broadcast) {
                        newItem.data.broadcast_message_heading == oldItem.data.broadcast_message_heading
                    } else false
                }
                // Ads are matched by placement alone, so a different ad in the same placement
                // counts as the same row.
                oldItem is FeedItemVariants.CentralizedAd -> {
                    if(newItem is FeedItemVariants.CentralizedAd)
                        newItem.adPlacement == oldItem.adPlacement
                    else false
                }
                // From here on, each branch checks that newItem is the same subclass, then
                // compares cache_id. The && stops at the type check, so cache_id is read on
                // newItem only after the smart cast.
                oldItem is FeedItemVariants.DefaultFeed.FeedVideo -> {
                    newItem is FeedItemVariants.DefaultFeed.FeedVideo && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.ImageCollection -> {
                    newItem is FeedItemVariants.DefaultFeed.ImageCollection && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.ShortCollection -> {
                    newItem is FeedItemVariants.DefaultFeed.ShortCollection && newItem.data.cache_id == oldItem.data.cache_id
                }
                // Unlike the other feed kinds, quotesUserData is part of identity here. A change
                // in user data alone makes DiffUtil treat the row as removed and re-inserted
                // rather than changed.
                oldItem is FeedItemVariants.DefaultFeed.DailyQuotes -> {
                    newItem is FeedItemVariants.DefaultFeed.DailyQuotes &&
                            newItem.data.cache_id == oldItem.data.cache_id &&
                            newItem.quotesUserData == oldItem.quotesUserData
                }
                oldItem is FeedItemVariants.DefaultFeed.VideoCollection -> {
                    newItem is FeedItemVariants.DefaultFeed.VideoCollection && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.WebView -> {
                    newItem is FeedItemVariants.DefaultFeed.WebView && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.CreatorCollection -> {
                    newItem is FeedItemVariants.DefaultFeed.CreatorCollection && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.GridCollection -> {
                    newItem is FeedItemVariants.DefaultFeed.GridCollection && newItem.data.cache_id == oldItem.data.cache_id
                }
                // The plain collection-of-collections kind and each of its shape and
                // name-placement kinds below get separate branches. This keeps code 26 apart from
                // codes 17 to 25 and 27 when DiffUtil matches rows.
                oldItem is FeedItemVariants.DefaultFeed.CollectionCollection -> {
                    newItem is FeedItemVariants.DefaultFeed.CollectionCollection && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.CollectionCollectionCircle -> {
                    newItem is FeedItemVariants.DefaultFeed.CollectionCollectionCircle && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.CollectionCollectionCircleNameIn -> {
                    newItem is FeedItemVariants.DefaultFeed.CollectionCollectionCircleNameIn && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.CollectionCollectionCircleNameOut -> {
                    newItem is FeedItemVariants.DefaultFeed.CollectionCollectionCircleNameOut && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.CollectionCollectionRectangle -> {
                    newItem is FeedItemVariants.DefaultFeed.CollectionCollectionRectangle && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.CollectionCollectionRectangleNameIn -> {
                    newItem is FeedItemVariants.DefaultFeed.CollectionCollectionRectangleNameIn && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.CollectionCollectionRectangleNameOut -> {
                    newItem is FeedItemVariants.DefaultFeed.CollectionCollectionRectangleNameOut && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.CollectionCollectionVerticalRectangle -> {
                    newItem is FeedItemVariants.DefaultFeed.CollectionCollectionVerticalRectangle && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.CollectionCollectionSquare -> {
                    newItem is FeedItemVariants.DefaultFeed.CollectionCollectionSquare && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.CollectionCollectionSquareNameIn -> {
                    newItem is FeedItemVariants.DefaultFeed.CollectionCollectionSquareNameIn && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.CollectionCollectionSquareNameOut -> {
                    newItem is FeedItemVariants.DefaultFeed.CollectionCollectionSquareNameOut && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.GridImages -> {
                    newItem is FeedItemVariants.DefaultFeed.GridImages && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.GridLenses -> {
                    newItem is FeedItemVariants.DefaultFeed.GridLenses && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.GridShorts -> {
                    newItem is FeedItemVariants.DefaultFeed.GridShorts && newItem.data.cache_id == oldItem.data.cache_id
                }
                oldItem is FeedItemVariants.DefaultFeed.GridVideos -> {
                    newItem is FeedItemVariants.DefaultFeed.GridVideos && newItem.data.cache_id == oldItem.data.cache_id
                }
                // Both latestPage and networkResponseStatus must match. For example, an END on
                // page 3 that moves from loading to an error status becomes a new row rather than
                // an updated one.
                oldItem is FeedItemVariants.END -> {
                    newItem is FeedItemVariants.END && newItem.latestPage == oldItem.latestPage && newItem.networkResponseStatus == oldItem.networkResponseStatus
                }
                oldItem is FeedItemVariants.UpdateApp -> {
                    if (newItem is FeedItemVariants.UpdateApp) {
                        newItem.data.broadcast_message_heading == oldItem.data.broadcast_message_heading
                    } else false
                }
                // There is at most one notification row to match, so any two NotificationHolder
                // entries are the same row.
                oldItem is FeedItemVariants.NotificationHolder -> {
                    newItem is FeedItemVariants.NotificationHolder
                }
                // Compared by equality with the single object, like in getItemViewType. Any
                // separator pairs with any other.
                FeedItemVariants.TopSeparator == oldItem -> {
                    newItem is FeedItemVariants.TopSeparator
                }
                else -> {
                    // Reached for any item kind without a branch above, such as a new DefaultFeed
                    // subclass. The exception stops the diff, so each new kind needs its own
                    // branch here.
                    throw NoWhenBranchMatchedException()
                }
            }
        }

        /**
         * DiffUtil calls this only for pairs where areItemsTheSame returned true, and that
         * requires both items to be the same concrete kind. That is why the unchecked casts below
         * do not fail in normal diffing; calling this on a mismatched pair would throw a
         * ClassCastException.
         */
        override fun areContentsTheSame(
            oldItem: FeedItemVariants,
            newItem: FeedItemVariants
        ): Boolean {
            // The checks are coarser than in areItemsTheSame: every DefaultFeed subclass,
            // including DailyQuotes, falls into one branch.
            return when {
                // Uses the same key as identity, so a broadcast already judged the same row always
                // counts as unchanged and is not rebound.
                oldItem is FeedItemVariants.Broadcast -> {
                    (newItem as FeedItemVariants.Broadcast).data.broadcast_message_heading == oldItem.data.broadcast_message_heading
                }
                oldItem is FeedItemVariants.CentralizedAd -> {
                   (newItem as FeedItemVariants.CentralizedAd).adPlacement == oldItem.adPlacement
                }
                // Content is judged by cache_id alone, which areItemsTheSame already matched, so a
                // matched feed row is never rebound by a diff. A new cache_id means a new row
                // instead.
                oldItem is FeedItemVariants.DefaultFeed -> {
                    (newItem as FeedItemVariants.DefaultFeed).data.cache_id == oldItem.data.cache_id
                }
                // Uses the END type's equals on the whole object, so any field that equals covers
                // forces a rebind, beyond the two fields used for identity.
                oldItem is FeedItemVariants.END -> {
                    (newItem as FeedItemVariants.END) == oldItem
                }
                oldItem is FeedItemVariants.UpdateApp -> {
                    (newItem as FeedItemVariants.UpdateApp).data.broadcast_message_heading == oldItem.data.broadcast_message_heading
                }
                // The separator has no data, so a matched separator never needs rebinding.
                FeedItemVariants.TopSeparator == oldItem -> {
                    true
                }
                // The notification row binds no item data, so nothing in the item can make it
                // stale.
                oldItem is FeedItemVariants.NotificationHolder -> {
                    true
                }
                else -> {
                    // Reached only for an item kind with no branch here; it stops the diff like
                    // the fallback in areItemsTheSame.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }


}
