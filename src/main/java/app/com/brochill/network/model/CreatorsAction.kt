package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the creator-actions PATCH. Gson leaves null fields out, so only the set action is sent.
 */
class CreatorsAction {
    @SerializedName("action")
    var action: String? = null

    @SerializedName("action_type")
    var actionType: String? = null
}
