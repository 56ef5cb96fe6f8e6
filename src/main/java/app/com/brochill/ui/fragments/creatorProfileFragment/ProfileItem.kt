/*
 * Gson model for one profile layout: a tab count and the tab list, which is read from the
 * creator_tabs JSON key.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ProfileItem: Serializable {
    @SerializedName("tabCount")
    var tabCount: Int? = null

    @SerializedName("creator_tabs")
    var profileTabs: List<ProfileTabItem>? = null
}
