/*
 * One past search read by Gson, with its term, language id, creation time and search id, all kept
 * as strings.
 */
package app.com.brochill.network.model.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecentSearchItem(
    @SerializedName("created_at")
    val created_at: String,
    @SerializedName("search_term")
    val search_term: String,
    @SerializedName("language_id")
    val language_id: String,
    @SerializedName("user_search_id")
    val user_search_id: String
)
