package app.com.brochill.util

import android.content.Context
import android.content.Intent
import android.util.Log
import app.com.brochill.feed.CollectionNew
import app.com.brochill.feed.CollectionUiType
import app.com.brochill.feed.DefaultFeedVariant
import app.com.brochill.feed.FeedItemVariants
import app.com.brochill.feed.VideoCollectionData
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.ui.activity.CreateImageActivity
import app.com.brochill.ui.activity.ShortVideoCollectionActivity

class Utils {

    companion object {
        /**
         * Drops items without a cache_id, gives each remaining item a variant, and keeps only
         * items that got one. Items are changed in place, so the caller's objects also get
         * defaultFeedVariant set, including to null for rejected ones. An empty result comes back
         * as null, not as an empty list.
         */
        fun filterAndSortRemoteData(page: Int, individualFeedRemoteData: List<VideoCollectionData>, groupLangAndUrl: String) = individualFeedRemoteData
                .filter { it.cache_id != null }
                .mapNotNull {
                    it.defaultFeedVariant = when (it.type) {
                        "web_view", "nav_web_view", "nav_android_web_view" -> DefaultFeedVariant.WEB_VIEW
                        "collection" -> when (it.accessKey) {
                            "dailyQuotes" -> if (generateQuotes() != null) {
                                DefaultFeedVariant.DAILY_QUOTES
                            } else null
                            "uncustomized" -> if (it.listOfCollections.isNullOrEmpty().not()) {
                                DefaultFeedVariant.SHORT_COLLECTION
                            } else null
                            "customized" -> if (it.listOfCollections.isNullOrEmpty().not()) {
                                DefaultFeedVariant.VIDEO_COLLECTION
                            } else null
                            "images" -> if (it.images.isNullOrEmpty().not()) {
                                DefaultFeedVariant.IMAGE_COLLECTION
                            } else null
                            "collections" -> if (it.collections.isNullOrEmpty().not()) {
                                // The string must match a CollectionUiType name exactly, case
                                // included. An absent or unknown value falls back to the standard
                                // collection variant instead of dropping the item.
                                when (it.collectionUiType.NOE()?.let { ui -> CollectionUiType.values().firstOrNull { uiType -> uiType.name == ui } }) {
                                    CollectionUiType.STANDARD -> DefaultFeedVariant.COLLECTION_COLLECTION
                                    CollectionUiType.CIRCLE -> DefaultFeedVariant.COLLECTION_COLLECTION_CIRCLE
                                    CollectionUiType.CIRCLE_NAME_IN -> DefaultFeedVariant.COLLECTION_COLLECTION_CIRCLE_NAME_IN
                                    CollectionUiType.CIRCLE_NAME_OUT -> DefaultFeedVariant.COLLECTION_COLLECTION_CIRCLE_NAME_OUT
                                    CollectionUiType.SQUARE -> DefaultFeedVariant.COLLECTION_COLLECTION_SQUARE
                                    CollectionUiType.SQUARE_NAME_IN -> DefaultFeedVariant.COLLECTION_COLLECTION_SQUARE_NAME_IN
                                    CollectionUiType.SQUARE_NAME_OUT -> DefaultFeedVariant.COLLECTION_COLLECTION_SQUARE_NAME_OUT
                                    CollectionUiType.RECTANGLE -> DefaultFeedVariant.COLLECTION_COLLECTION_RECTANGLE
                                    CollectionUiType.RECTANGLE_NAME_IN -> DefaultFeedVariant.COLLECTION_COLLECTION_RECTANGLE_NAME_IN
                                    CollectionUiType.RECTANGLE_NAME_OUT -> DefaultFeedVariant.COLLECTION_COLLECTION_RECTANGLE_NAME_OUT
                                    CollectionUiType.VERTICAL_RECTANGLE -> DefaultFeedVariant.COLLECTION_COLLECTION_VERTICAL_RECTANGLE
                                    null -> DefaultFeedVariant.COLLECTION_COLLECTION
                                }
                            } else null
                            else -> null
                        }
                        "quiz" -> DefaultFeedVariant.FEED_VIDEO
                        "gridview-videos" -> DefaultFeedVariant.GRID_VIDEO
                        "gridview-images" -> DefaultFeedVariant.GRID_IMAGE
                        "gridview-shorts" -> DefaultFeedVariant.GRID_SHORT
                        "gridview-studios" -> DefaultFeedVariant.CREATOR_COLLECTION
                        "gridview-lenses"->DefaultFeedVariant.GRID_LENS
                        "gridview-collections" -> DefaultFeedVariant.GRID_COLLECTION
                        else -> null
                    }
                    // Page and groupLangAndUrl are set only on items that are kept.
                    it.takeIf { fVariant -> fVariant.defaultFeedVariant != null }?.also { fVariant ->
                        fVariant.groupLangAndUrl = groupLangAndUrl
                        fVariant.currentPage = page
                    }
                }.let { list -> if (list.isNotEmpty()) list.toList() else null }

        /**
         * Only the target activity depends on isImage. Every extra is the same for both, and the
         * page is always 1.
         */
        fun generateIntent(context: Context, collection: CollectionNew, isImage: Boolean) =
                (if (isImage) {
                    Intent(context, CreateImageActivity::class.java)
                } else {
                    Intent(context, ShortVideoCollectionActivity::class.java)
                }).apply {
                    putExtra("notifications", "SearchVideoFragment")
                    putExtra("title", collection.englishName)
                    putExtra("collectionId", collection.collectionId)
                    putExtra("lastPageNo", 1)
                    putExtra("isCollection", false)
                }

        /**
         * With both values present the result is "<v> Views •<s> Shares", with no space after the
         * bullet. With views only it is "<v> Views " with a trailing space. With shares only it is
         * "<s> Shares", and with neither it is "".
         */
        fun getViewAndSharesNew( views : Any?, shares : Any?): String {
            val viewsText = views.NOE_Long()?.let {
                NumberFormat.getInstance().getConvertedNumToString(it)
            }.NOE()
            val string = if (viewsText == null) {
                ""
            } else {
                "$viewsText Views" + " \u2022"
            }
            val sharesText = shares.NOE_Long()?.let { NumberFormat.getInstance().getConvertedNumToString(it) }.NOE()
            return if (sharesText == null) {
                // Only the bullet is removed, so the space before it stays.
                string.removeSuffix("\u2022")
            } else {
                string + "$sharesText Shares"
            }
        }

        fun nlog(message: Any?) {
            Log.e("Font", ":-: $message :-:")
        }

        /**
         * Returns null for a null feed. Because the when gives each item's key, it must cover
         * every FeedItemVariants subtype, so a new subtype needs its own branch here.
         */
        fun generateIdentifierList(feed: List<FeedItemVariants>?) = feed?.map {
            when (it) {
                is FeedItemVariants.DefaultFeed -> it.data.cache_id
                is FeedItemVariants.END -> "end"
                is FeedItemVariants.CentralizedAd -> it.adPlacement.toString()
                is FeedItemVariants.Broadcast -> "broadcast"
                FeedItemVariants.NotificationHolder -> "notification"
                is FeedItemVariants.UpdateApp -> "updateApp"
                FeedItemVariants.TopSeparator -> "topSeparator"
            }
        }


    }
}
