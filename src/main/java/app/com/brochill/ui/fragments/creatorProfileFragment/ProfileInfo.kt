/*
 * Gson model holding two optional profile setups, under the creator_profile and
 * non_creator_profile keys; each stays null when absent.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ProfileInfo: Serializable {
    @SerializedName("creator_profile")
    var creator_profile: ProfileItem? = null

    @SerializedName("non_creator_profile")
    var non_creator_profile: ProfileItem? = null
}
