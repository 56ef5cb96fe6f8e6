/*
 * Gson model for a reply with a status string and a list of collection items, read from the JSON
 * key "data" into aTMHelpDesk.
 */
package app.com.brochill.networkcoremodule.networkModel

import app.com.brochill.network.model.QuizCollectionItem

import com.google.gson.annotations.SerializedName

data class QuizCollectionResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val aTMHelpDesk: List<QuizCollectionItem> = arrayListOf()
)
