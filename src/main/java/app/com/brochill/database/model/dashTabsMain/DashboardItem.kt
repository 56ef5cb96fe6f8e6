/*
 * Holds the settings for one dashboard tab, read from JSON: its names, its feed and collection
 * endpoints, thumbnail and web URLs, flags for short-video, image-story and web tabs, and an ad
 * identifier.
 */
package app.com.brochill.database.model.dashTabsMain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, which Gson can use to
 * build the object. Any key missing from the JSON then keeps an empty string or false.
 */
data class DashboardItem(
    @SerializedName("videos_feed_end_point") var videosFeedEndPoint: String = "",
    @SerializedName("get_collection_by_id") var collectionDetailUrl: String = "",
    @SerializedName("default_thumbnail_url") var defaultThumbnailUrl: String = "",
    @SerializedName("tab_name") var tabName: String = "",
    @SerializedName("short_videos_tab") var isShortsTab:Boolean = false,
    @SerializedName("images_stories_tab") var images_stories_tab:Boolean = false,
    @SerializedName("new_video_added_at") var newVideoAddedAt: String = "",
    @SerializedName("collections_api_end_point") var collectionsApiEndPoint: String = "",
    @SerializedName("tab_name_en") var tabNameEn: String = "",
    @SerializedName("collections_api_type") var collectionsApiType: String = "",
    @SerializedName("web_url") var web_url: String = "",
    @SerializedName("web_tab") var web_tab: Boolean = false,
    @SerializedName("destination") var destination: String = "",
    @SerializedName("feed_ad_identifier") var feedAdIdentifier: String = "",
) : Serializable
