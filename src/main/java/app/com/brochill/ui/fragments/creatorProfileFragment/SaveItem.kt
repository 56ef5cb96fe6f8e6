package app.com.brochill.ui.fragments.creatorProfileFragment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * An image URL for one language, shown on a profile tab that has nothing to list.
 */
class SaveItem : Serializable {
    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("url")
    var url: String? = null
}
