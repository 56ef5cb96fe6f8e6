/*
 * Holds one AI feature entry as Gson maps it from JSON keys, and passes it between Android
 * components as a Parcelable. The protected constructor, which CREATOR calls, must read strings in
 * the same order that writeToParcel writes them.
 */
package com.image.stories.images.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AiFeatureItems : Parcelable {

    @SerializedName("ai_feature_id")
    @Expose
    var aiFeatureId: String? = null
    @SerializedName("ai_feature_name")
    @Expose
    var aiFeatureName: String? = null
    @SerializedName("ai_feature_type")
    @Expose
    var aiFeatureType: String? = null
    @SerializedName("ai_feature_api_url")
    @Expose
    var aiFeatureApiUrl: String? = null
    @SerializedName("ai_feature_min_app_version")
    @Expose
    var ai_feature_min_app_version: Int = 0
    @SerializedName("ai_feature_max_app_version")
    @Expose
    var ai_feature_max_app_version: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Four nullable strings are written in a fixed order. writeString accepts null, and readString
     * gives null back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(aiFeatureId)
        dest.writeString(aiFeatureName)
        dest.writeString(aiFeatureType)
        dest.writeString(aiFeatureApiUrl)
    }

    // Reads back exactly what writeToParcel writes; the version fields are not parceled
    protected constructor(inf: Parcel) {
        aiFeatureId = inf.readString()
        aiFeatureName = inf.readString()
        aiFeatureType = inf.readString()
        aiFeatureApiUrl = inf.readString()
    }

    companion object CREATOR : Parcelable.Creator<AiFeatureItems> {
        override fun createFromParcel(parcel: Parcel): AiFeatureItems {
            return AiFeatureItems(parcel)
        }

        override fun newArray(size: Int): Array<AiFeatureItems?> {
            return arrayOfNulls(size)
        }
    }
}
