/*
 * Carries one collection entry that Gson fills from the JSON keys in the @SerializedName
 * annotations, and passes it between Android components as a Parcelable. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them. Any field added or moved must
 * therefore change in both places at the same position. CREATOR is what the platform calls to
 * rebuild instances.
 */
package com.image.stories.images

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.image.stories.images.models.StudioInfo

/**
 * The empty primary constructor yields an instance whose properties all start as null; Gson and
 * the parcel constructor then fill them in.
 */
class CollectionModel(): Parcelable {

    @SerializedName("studio_collection_id")
    var studio_collection_id : String ?= null

    @SerializedName("quiz_id")
    var quiz_id : String ?= null

    @SerializedName("collection_id")
    var collection_id : String ?= null

    @SerializedName("thumb_video_bs2_url")
    var thumb_video_bs2_url : String ?= null

    @SerializedName("video_id")
    var video_id : String ?= null

    @SerializedName("title")
    var videoTitle : String ?= null

    @SerializedName("english_title")
    var videoTitleEnglish : String ?= null

    @SerializedName("thumb_url")
    var videoThumbnail : String ?= null

    @SerializedName("access_type")
    var accessType : String ?= null

    @SerializedName("quiz_type")
    var quiz_type : String ?= null

    @SerializedName("total_shares")
    var videoTotalShares : String ?= null

    @SerializedName("total_views")
    var videoTotalViews : String ?= null

    @SerializedName("studio_info")
    var studio_info : StudioInfo ?= null

    /**
     * This is the only Int property. It goes through writeValue and readValue so that a null
     * survives the parcel round trip.
     */
    @SerializedName("is_transparent")
    var isTransparent : Int ?= null

    @SerializedName("has_gender")
    var isGenderRequired : String ?= null


    /**
     * Each read matches the write at the same position in writeToParcel. Reading the strings in
     * another order would silently swap values rather than fail.
     */
    constructor(parcel: Parcel) : this() {
        studio_collection_id = parcel.readString()
        quiz_id = parcel.readString()
        collection_id = parcel.readString()
        thumb_video_bs2_url = parcel.readString()
        video_id = parcel.readString()
        videoTitle = parcel.readString()
        videoTitleEnglish = parcel.readString()
        videoThumbnail = parcel.readString()
        accessType = parcel.readString()
        quiz_type = parcel.readString()
        videoTotalShares = parcel.readString()
        videoTotalViews = parcel.readString()
        // StudioInfo's class loader is needed to rebuild the nested Parcelable; a null written by
        // writeParcelable reads back as null.
        studio_info = parcel.readParcelable(StudioInfo::class.java.classLoader)
        // readValue returns Any?, and the safe cast leaves the field null when null was written.
        isTransparent = parcel.readValue(Int::class.java.classLoader) as? Int
        isGenderRequired = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studio_collection_id)
        parcel.writeString(quiz_id)
        parcel.writeString(collection_id)
        parcel.writeString(thumb_video_bs2_url)
        parcel.writeString(video_id)
        parcel.writeString(videoTitle)
        parcel.writeString(videoTitleEnglish)
        parcel.writeString(videoThumbnail)
        parcel.writeString(accessType)
        parcel.writeString(quiz_type)
        parcel.writeString(videoTotalShares)
        parcel.writeString(videoTotalViews)
        parcel.writeParcelable(studio_info, flags)
        parcel.writeValue(isTransparent)
        parcel.writeString(isGenderRequired)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the platform finds it when unparcelling; newArray hands back an
     * all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<CollectionModel> {
        override fun createFromParcel(parcel: Parcel): CollectionModel {
            return CollectionModel(parcel)
        }

        override fun newArray(size: Int): Array<CollectionModel?> {
            return arrayOfNulls(size)
        }
    }


}
