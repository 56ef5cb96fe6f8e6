/*
 * Holds one dashboard entry that Gson reads from the JSON keys named in @SerializedName. Being
 * java.io.Serializable, it can be passed as a Serializable value.
 */
package app.com.brochill.database.model.dashTabsMain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Gson builds the
 * object with it, which leaves empty strings and false for keys missing from the JSON.
 */
data class DashboardTopItems (

  @SerializedName("enable") var enable : Boolean = false,
  @SerializedName("icon") var icon : String = "",
  @SerializedName("id") var id : String = "",
  @SerializedName("label") var label : String = "",
  @SerializedName("icon_url") var iconUrl : String = "",
  @SerializedName("destination") var destination : String = "",
  @SerializedName("url") var url : String = "",
  @SerializedName("browser_type") var browserType : String = "",

  @SerializedName("videos_feed_end_point") var videosFeedEndPoint : String = "",
  @SerializedName("get_collection_by_id") var collectionDetailUrl : String = "",
  @SerializedName("collections_api_end_point") var collectionsApiEndPoint : String = ""

) : Serializable
