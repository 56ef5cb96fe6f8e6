/*
 * Carries one collection or video item both as JSON and as an Android Parcel. Gson fills the
 * properties from the keys named in @SerializedName. The Parcel constructor, writeToParcel and
 * CREATOR copy the same properties value by value, so an instance can go into an Intent or Bundle.
 * Nullable Boolean and Int fields pass through writeValue and readValue, which store a type tag,
 * so null stays distinct from false or zero.
 */
package app.com.brochill.database.model.studiodetail

import android.os.Parcel
import android.os.Parcelable
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.WebviewDataCen
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor leaves every property null. Gson uses it, so any key absent from
 * the JSON stays null.
 */
class CollectionModel() : Parcelable {

    @SerializedName("webview_data")
    var web_view: WebviewDataCen? = null

    @SerializedName("studio_collection_id")
    var  studio_collection_id: String? = null

    @SerializedName("quiz_id")
    var  quiz_id: String? = null

    @SerializedName("collection_id")
    var  collection_id: String? = null

    @SerializedName("thumb_video_bs2_url")
    var  thumb_video_bs2_url: String? = null

    @SerializedName("video_id")
    var video_id: String? = null

    @SerializedName("title")
    var videoTitle: String? = null

    @SerializedName("english_title")
    var videoTitleEnglish: String? = null

    var thumb_video_url: String? = null

    var studio_id: String? = null

    /**
     * These flags and counters also rely on their property names as JSON keys, and stay null when
     * the key is missing.
     */
    var is_saved: Boolean? = null
    var is_liked: Boolean? = null
    var is_following: Boolean? = null
    var is_disliked: Boolean? = null

    var total_likes: Int? = null
    var total_comments: Int? = null

    @SerializedName("thumb_url")
    var videoThumbnail: String? = null

    @SerializedName("access_type")
    var accessType: String? = null

    @SerializedName("quiz_type")
    var quiz_type: String? = null

    @SerializedName("total_shares")
    var videoTotalShares: String? = null

    @SerializedName("total_views")
    var videoTotalViews: String? = null

    @SerializedName("studio_info")
    var studio_info: StudioInfo? = null

    @SerializedName("is_transparent")
    var isTransparent: Int? = null

    @SerializedName("has_gender")
    var isGenderRequired: String? = null

    /**
     * Reads values back by position, because a Parcel stores no field names. A read taken out of
     * turn would receive its neighbour's value and shift every later field.
     */
    constructor(parcel: Parcel) : this() {
        studio_collection_id = parcel.readString()
        quiz_id = parcel.readString()
        collection_id = parcel.readString()
        thumb_video_bs2_url = parcel.readString()
        video_id = parcel.readString()
        videoTitle = parcel.readString()
        videoTitleEnglish = parcel.readString()
        thumb_video_url = parcel.readString()
        studio_id = parcel.readString()
        // readValue returns Any?, so the safe cast yields null rather than throwing when null was
        // written.
        is_saved = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        is_liked = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        is_following = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        is_disliked = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        total_likes = parcel.readValue(Int::class.java.classLoader) as? Int
        total_comments = parcel.readValue(Int::class.java.classLoader) as? Int
        videoThumbnail = parcel.readString()
        accessType = parcel.readString()
        quiz_type = parcel.readString()
        videoTotalShares = parcel.readString()
        videoTotalViews = parcel.readString()
        // A null written by writeParcelable reads back as null. The class loader lets the nested
        // type be found when unparcelling.
        studio_info = parcel.readParcelable(StudioInfo::class.java.classLoader)
        isTransparent = parcel.readValue(Int::class.java.classLoader) as? Int
        isGenderRequired = parcel.readString()
        // web_view is declared first but travels last, so its position here must stay paired with
        // the final write.
        web_view = parcel.readParcelable(WebviewDataCen::class.java.classLoader)
    }

    // Write order must match the read order of the Parcel constructor
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studio_collection_id)
        parcel.writeString(quiz_id)
        parcel.writeString(collection_id)
        parcel.writeString(thumb_video_bs2_url)
        parcel.writeString(video_id)
        parcel.writeString(videoTitle)
        parcel.writeString(videoTitleEnglish)
        parcel.writeString(thumb_video_url)
        parcel.writeString(studio_id)
        parcel.writeValue(is_saved)
        parcel.writeValue(is_liked)
        parcel.writeValue(is_following)
        parcel.writeValue(is_disliked)
        parcel.writeValue(total_likes)
        parcel.writeValue(total_comments)
        parcel.writeString(videoThumbnail)
        parcel.writeString(accessType)
        parcel.writeString(quiz_type)
        parcel.writeString(videoTotalShares)
        parcel.writeString(videoTotalViews)
        // flags are forwarded so the nested Parcelable writes itself under the same write flags.
        parcel.writeParcelable(studio_info, flags)
        parcel.writeValue(isTransparent)
        parcel.writeString(isGenderRequired)
        parcel.writeParcelable(web_view, flags)
    }

    /**
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose a static CREATOR field, which Android looks
     * up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<CollectionModel> {
        override fun createFromParcel(parcel: Parcel): CollectionModel {
            return CollectionModel(parcel)
        }

        /**
         * Slots start null and are filled when a Parcel array is read.
         */
        override fun newArray(size: Int): Array<CollectionModel?> {
            return arrayOfNulls(size)
        }
    }
}
