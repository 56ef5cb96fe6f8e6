/*
 * Defines the closed set of item kinds that a feed list can hold, so the compiler can check a
 * `when` over a FeedItemVariants value for exhaustiveness. Most kinds are data classes wrapping
 * one payload, and two are stateless singleton objects. Every DefaultFeed kind carries a
 * VideoCollectionData, so callers can read data from any of them without knowing which subtype
 * they hold.
 */
package app.com.brochill.feed

import app.com.brochill.network.model.BroadcastMessageModel
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UserDetails
import app.com.brochill.util.Utils

sealed class FeedItemVariants {
  data class Broadcast(
    val data: BroadcastMessageModel
  ) : FeedItemVariants()

  data class UpdateApp(
    val data: BroadcastMessageModel
  ) : FeedItemVariants()

  data class CentralizedAd(
    val adPlacement: app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements
  ) : FeedItemVariants()

  /**
   * Each subclass overrides data and passes the same value to this constructor, so both properties
   * agree. Adding a kind here adds a branch that every exhaustive `when` must cover.
   */
  sealed class DefaultFeed(
    open val data: VideoCollectionData
  ) : FeedItemVariants() {

    data class FeedVideo(override val data: VideoCollectionData) : DefaultFeed(data)
    data class VideoCollection(override val data: VideoCollectionData) : DefaultFeed(data)
    data class ImageCollection(override val data: VideoCollectionData) : DefaultFeed(data)
    data class ShortCollection(override val data: VideoCollectionData) : DefaultFeed(data)
    data class WebView(override val data: VideoCollectionData) : DefaultFeed(data)
    data class GridVideos(override val data: VideoCollectionData) : DefaultFeed(data)
    data class GridShorts(override val data: VideoCollectionData) : DefaultFeed(data)
    data class GridImages(override val data: VideoCollectionData) : DefaultFeed(data)
    data class GridLenses(override val data: VideoCollectionData) : DefaultFeed(data)
    data class GridCollection(override val data: VideoCollectionData) : DefaultFeed(data)
    data class CreatorCollection(override val data: VideoCollectionData) : DefaultFeed(data)
    data class CollectionCollection(override val data: VideoCollectionData) : DefaultFeed(data)

    data class CollectionCollectionCircle(override val data: VideoCollectionData) : DefaultFeed(data)
    data class CollectionCollectionCircleNameIn(override val data: VideoCollectionData) : DefaultFeed(data)
    data class CollectionCollectionCircleNameOut(override val data: VideoCollectionData) : DefaultFeed(data)

    data class CollectionCollectionSquare(override val data: VideoCollectionData) : DefaultFeed(data)
    data class CollectionCollectionSquareNameIn(override val data: VideoCollectionData) : DefaultFeed(data)
    data class CollectionCollectionSquareNameOut(override val data: VideoCollectionData) : DefaultFeed(data)

    data class CollectionCollectionRectangle(override val data: VideoCollectionData) : DefaultFeed(data)
    data class CollectionCollectionVerticalRectangle(override val data: VideoCollectionData) : DefaultFeed(data)
    data class CollectionCollectionRectangleNameIn(override val data: VideoCollectionData) : DefaultFeed(data)
    data class CollectionCollectionRectangleNameOut(override val data: VideoCollectionData) : DefaultFeed(data)

    data class DailyQuotes(
      override val data: VideoCollectionData,
      val quotesUserData: UserDetails = Utils.getUserDetails()
    ) : DefaultFeed(data)
  }

  /**
   * Equality covers all three fields, so a change to the status, page or string produces a
   * distinct item.
   */
  data class END(
    val networkResponseStatus: NetworkResponse,
    val latestPage: Int,
    val groupLangAndUrl: String
  ) : FeedItemVariants()

  /**
   * These are singletons, so every use is the same instance and equality is identity.
   */
  object TopSeparator : FeedItemVariants()
  object NotificationHolder : FeedItemVariants()
}
