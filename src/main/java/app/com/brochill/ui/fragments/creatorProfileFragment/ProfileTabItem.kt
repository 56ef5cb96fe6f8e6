/*
 * Gson model for one profile tab: its name and per-language names, a type, a URL, a default
 * thumbnail, and button text, button URL and image lists for the non-creator case. Every field is
 * nullable and stays null when the JSON omits it, and Serializable lets the object be put into a
 * Bundle.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ProfileTabItem: Serializable {
    @SerializedName("tab_name")
    var tabName: String? = null

    @SerializedName("tab_name_lang")
    var tabNameLang: List<TabName>? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("default_thumbnail_url")
    var default_thumb_url: String? = null

    @SerializedName("non_creator_create_bt_url")
    var nonCreatorCreateButtonUrl: String? = null

    @SerializedName("non_creator_create_bt_text")
    var nonCreatorCreateAccButtonText: String? = null

    /**
     * The JSON key names a single video URL, but the value is parsed as a list of SaveItem
     * entries.
     */
    @SerializedName("non_creator_video_url")
    var nonCreatorVideoTabImageUrl: List<SaveItem>? = null

    @SerializedName("no_saved_video_url")
    var noSavedVideoUrl: List<SaveItem>? = null

}
