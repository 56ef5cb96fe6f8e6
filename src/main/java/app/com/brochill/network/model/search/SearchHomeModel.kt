/*
 * One section of the search home feed: a title, type, collection id and item list, all optional
 * with null defaults.
 */
package app.com.brochill.network.model.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchHomeModel(
	@SerializedName("title")
	var title: String? = null,

	@SerializedName("type")
	var type: String? = null,

	@SerializedName("collection_id")
	var collection_id: String? = null,

	@SerializedName("view_all_endpoint")
	var endpoint_for_single_item: String? = null,

	@SerializedName("items")
	var items: List<SearchHomeItem>? = null
)
