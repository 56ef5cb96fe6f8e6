/*
 * A Gson-mapped, Parcelable record for one AI feature. It holds four strings (id, name, type, API
 * URL) and a minimum and maximum app version. Gson fills each field from the JSON key given in its
 * @SerializedName. @Expose only matters when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation. Instances cross component boundaries through writeToParcel
 * and CREATOR, which must stay in field-for-field order.
 */
package app.com.brochill.ai_features.model.bg_remove;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AiFeatureItems implements Parcelable {

    @Expose
    @SerializedName("ai_feature_id")
    private String aiFeatureId;

    @Expose
    @SerializedName("ai_feature_name")
    private String aiFeatureName;

    @Expose
    @SerializedName("ai_feature_type")
    private String aiFeatureType;

    @Expose
    @SerializedName("ai_feature_api_url")
    private String aiFeatureApiUrl;

    /**
     * If the JSON key is missing, this stays 0, and so does the max version below. Nothing in this
     * class compares the two values.
     */
    @Expose
    @SerializedName("ai_feature_min_app_version")
    private int ai_feature_min_app_version;

    @Expose
    @SerializedName("ai_feature_max_app_version")
    private int ai_feature_max_app_version;

    /**
     * Reads back in exactly the order writeToParcel writes. Reordering or adding a field on one
     * side without the other shifts every later value. The four strings are read first, then the
     * minimum and maximum app versions.
     */
    protected AiFeatureItems(Parcel in) {
        aiFeatureId = in.readString();
        aiFeatureName = in.readString();
        aiFeatureType = in.readString();
        aiFeatureApiUrl = in.readString();
        ai_feature_min_app_version = in.readInt();
        ai_feature_max_app_version = in.readInt();
    }

    /**
     * Parcel.writeString accepts null and readString returns null for it, so null strings survive
     * the round trip unchanged.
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
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling. createFromParcel
     * delegates to the Parcel constructor, and newArray supplies correctly typed arrays for
     * parcelled lists and arrays.
     */
    public static final Creator<AiFeatureItems> CREATOR = new Creator<AiFeatureItems>() {
        @Override
        public AiFeatureItems createFromParcel(Parcel in) {
            return new AiFeatureItems(in);
        }

        @Override
        public AiFeatureItems[] newArray(int size) {
            return new AiFeatureItems[size];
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
