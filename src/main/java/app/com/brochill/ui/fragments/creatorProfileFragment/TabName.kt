package app.com.brochill.ui.fragments.creatorProfileFragment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A profile tab's title in one language (remote config "new_profile_info", key tab_name_lang).
 */
class TabName : Serializable {
    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("tab_name")
    var tabNameByLang: String? = null
}
