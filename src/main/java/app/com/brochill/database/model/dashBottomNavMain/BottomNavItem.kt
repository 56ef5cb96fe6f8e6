package app.com.brochill.database.model.dashBottomNavMain

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin generates a no-arg constructor; Gson
 * then creates instances by running that constructor, and the defaults below fill
 * absent JSON keys.
 */
data class BottomNavItem(

	@SerializedName("image")
	val image: String = "",

	@SerializedName("icon")
	val icon: String = "",

	@SerializedName("iconPrior")
	val iconPrior: String = "",

	@SerializedName("label")
	val label: String = "",

	@SerializedName("label_local")
	val labelLocal: String = "",

	@SerializedName("destinationId")
	val destinationId: String = "",

	@SerializedName("web_view_dynamic_link")
	val webViewDynamicLink: String = "",

	@SerializedName("notification_visiblity")
	val notifVisiblity: String = "",

	@SerializedName("show_new_flag")
	val showNewFlag: Boolean = false,

	@SerializedName("show_referral_badge")
	val showReferralBadge: Boolean = false,

	@SerializedName("collections_api_end_point")
	var collectionsApiEndPoint: String? = null,

	@SerializedName("videos_feed_end_point")
	var videosFeedEndPoint: String? = null,

	@SerializedName("get_collection_by_id")
	var getCollectionById: String? = null

)
