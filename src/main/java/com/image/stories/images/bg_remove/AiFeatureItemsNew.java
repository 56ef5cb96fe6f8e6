/*
 * Holds one AI feature entry that Gson fills from JSON keys such as "ai_feature_id" and
 * "ai_feature_api_url", with four strings and two int version bounds. It implements Parcelable so
 * an entry can travel between Android components in an Intent or Bundle. writeToParcel flattens
 * the fields and the Parcel constructor rebuilds them in the same fixed order, with CREATOR as the
 * hook Android calls to run that constructor. The remaining methods are plain getters and setters
 * with no checks.
 */
package com.image.stories.images.bg_remove;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AiFeatureItemsNew implements Parcelable {
    @Expose
    @SerializedName("ai_feature_id")
    private String aiFeatureId;
    @Expose
    @SerializedName("ai_feature_api_url")
    private String aiFeatureApiUrl;
    @Expose
    @SerializedName("ai_feature_type")
    private String aiFeatureType;
    @Expose
    @SerializedName("ai_feature_name")
    private String aiFeatureName;

    /**
     * The class has no no-arg constructor, so Gson allocates it without running one; if either
     * version key is missing from the JSON, its int stays at 0, and a missing string stays null.
     */
    @Expose
    @SerializedName("ai_feature_min_app_version")
    private int ai_feature_min_app_version;
    @Expose
    @SerializedName("ai_feature_max_app_version")
    private int ai_feature_max_app_version;

    /**
     * Reads must follow the order writeToParcel writes: id, name, type, API URL, min app
     * version, max app version. Swapping two
     * reads silently puts one string in the other's field.
     */
    protected AiFeatureItemsNew(Parcel in) {
        aiFeatureId = in.readString();
        aiFeatureName = in.readString();
        aiFeatureType = in.readString();
        aiFeatureApiUrl = in.readString();
        ai_feature_min_app_version = in.readInt();
        ai_feature_max_app_version = in.readInt();
    }

    /**
     * flags are not read; null strings survive the round trip because Parcel.writeString and
     * readString both carry null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aiFeatureId);
        dest.writeString(aiFeatureName);
        dest.writeString(aiFeatureType);
        dest.writeString(aiFeatureApiUrl);
        dest.writeInt(ai_feature_min_app_version);
        dest.writeInt(ai_feature_max_app_version);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by reflection, so it must stay public, static and named CREATOR;
     * newArray serves when arrays of entries are unparcelled.
     */
    public static final Creator<AiFeatureItemsNew> CREATOR = new Creator<AiFeatureItemsNew>() {
        @Override
        public AiFeatureItemsNew createFromParcel(Parcel in) {
            return new AiFeatureItemsNew(in);
        }

        @Override
        public AiFeatureItemsNew[] newArray(int size) {
            return new AiFeatureItemsNew[size];
        }
    };

    public String getAiFeatureId() {
        return aiFeatureId;
    }

    public void setAiFeatureId(String aiFeatureId) {
        this.aiFeatureId = aiFeatureId;
    }

    public String getAiFeatureName() {
        return aiFeatureName;
    }

    public void setAiFeatureName(String aiFeatureName) {
        this.aiFeatureName = aiFeatureName;
    }

    public String getAiFeatureType() {
        return aiFeatureType;
    }

    public void setAiFeatureType(String aiFeatureType) {
        this.aiFeatureType = aiFeatureType;
    }

    public String getAiFeatureApiUrl() {
        return aiFeatureApiUrl;
    }

    public void setAiFeatureApiUrl(String aiFeatureApiUrl) {
        this.aiFeatureApiUrl = aiFeatureApiUrl;
    }

    public int getAi_feature_min_app_version() {
        return ai_feature_min_app_version;
    }

    public void setAi_feature_min_app_version(int ai_feature_min_app_version) {
        this.ai_feature_min_app_version = ai_feature_min_app_version;
    }

    public int getAi_feature_max_app_version() {
        return ai_feature_max_app_version;
    }

    public void setAi_feature_max_app_version(int ai_feature_max_app_version) {
        this.ai_feature_max_app_version = ai_feature_max_app_version;
    }
}
