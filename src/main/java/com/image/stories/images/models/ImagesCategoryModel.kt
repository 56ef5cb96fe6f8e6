/*
 * Describes a collection whose JSON keys Gson maps onto nullable string fields, plus two local
 * boolean flags defaulting to false; Serializable lets it be passed whole.
 */
package com.image.stories.images.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ImagesCategoryModel : Serializable {

  /**
   * Filled from the JSON key collection_id, so renaming this field keeps the wire name.
   */
  @SerializedName("collection_id")
  var edge_category_id: String? = null

  @SerializedName("name")
  var name: String? = null

  @SerializedName("english_title")
  var english_title: String? = null

  @SerializedName("slug")
  var slug: String? = null

  @SerializedName("status")
  var status: String? = null

  @SerializedName("thumb")
  var thumb: String? = null

  @SerializedName("thumb_url")
  var thumb_url: String? = null

  @SerializedName("thumb_url_domain")
  var thumb_url_domain: String? = null

  @SerializedName("is_search_page_item")
  var is_search_page_item: String? = null

  @SerializedName("new_video_added_at")
  var new_video_added_at: String? = null

  @SerializedName("deleted_at")
  var deleted_at: String? = null

  @SerializedName("created_at")
  var created_at: String? = null

  @SerializedName("updated_at")
  var updated_at: String? = null

  @SerializedName("access_type")
  var access_type: String? = null

  /**
   * Counts and flags arrive as strings; parse them before arithmetic or comparisons.
   */
  @SerializedName("total_tries")
  var total_tries: String? = null

  @SerializedName("language_id")
  var language_id: String? = null

  @SerializedName("items_count")
  var items_count: String? = null

  @SerializedName("is_trending")
  var is_trending: String? = null

  @SerializedName("is_archived")
  var is_archived: String? = null

  /**
   * With no SerializedName, Gson matches this by its field name; otherwise it stays false.
   */
  var isSelected = false


  var isMoreCollection = false
}
