/*
 * Top-level search home reply: a status string and the sections listed under the JSON key data.
 */
package app.com.brochill.network.model.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchHomeResponse(
	@SerializedName("status")
	var status: String? = null,

	@SerializedName("data")
	var listOfSearchModel: List<SearchHomeModel>? = null
)
