/*
 * Holds one language entry parsed from JSON by Gson: identifiers, display names, locale, status,
 * timestamps and two icons, each given by an id and a URL. No field has a setter, so values come
 * only from deserialization, and any absent key reads as null.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("icon_bs2_id")
    @Expose
    private String iconBs2Id;
    @SerializedName("icon2_bs2_id")
    @Expose
    private String icon2Bs2Id;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Timestamps stay as raw strings; no date parsing happens here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("native_name")
    @Expose
    private String nativeName;
    /**
     * These two keys are camelCase, unlike the snake_case keys above. The annotation value must
     * match the server key exactly, or the field stays null.
     */
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;
    @SerializedName("icon2Url")
    @Expose
    private String icon2Url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getIconBs2Id() {
        return iconBs2Id;
    }

    public String getIcon2Bs2Id() {
        return icon2Bs2Id;
    }

    public String getLocale() {
        return locale;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getNativeName() {
        return nativeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIcon2Url() {
        return icon2Url;
    }
}
