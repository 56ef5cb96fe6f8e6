/*
 * Gson target for a rating-popup config response, where each annotated property reads the JSON key
 * of the same text. Keys absent from the JSON keep the initial defaults.
 */
package app.com.brochill.database.model.rateApp

import com.google.gson.annotations.SerializedName

class RateResponse{

    @SerializedName("show_rating_popup")
    var show_rating_popup:Boolean?=false

    @SerializedName("show_when_views")
    var show_when_views:Int?=0

    @SerializedName("show_when_tries")
    var show_when_tries:Int?=0

    @SerializedName("show_when_comments")
    var show_when_comments:Int?=0

    @SerializedName("show_when_likes")
    var show_when_likes:Int?=0

    @SerializedName("show_when_shares")
    var show_when_shares:Int?=0

    @SerializedName("show_when_share_apk")
    var show_when_share_apk:Int?=0

    /**
     * Defaults to 0 here but to 24 in RateApp. Values copied across decide which one applies.
     */
    @SerializedName("next_display_after")
    var next_display_after:Int?=0

    /**
     * Reads key hide_after, whose RateApp counterpart is named hideRateDialogAfter, so the two do
     * not line up by name.
     */
    @SerializedName("hide_after")
    var hide_after:Int?=0

}
