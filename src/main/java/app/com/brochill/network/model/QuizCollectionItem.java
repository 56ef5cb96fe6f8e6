/*
 * Describes one quiz collection as mapped from JSON by Gson: ids, names, slug, language, thumbnail
 * data, status, trending and archive flags, timestamps and access type. Fields are public and
 * mostly paired with plain getters. accessType is the only one with a setter, and webview_data has
 * no accessor here.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizCollectionItem {

    public String getCollectionId() {
        return collectionId;
    }

    @Expose
    @SerializedName("collection_id")
    public String collectionId;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("english_title")
    public String englishTitle;

    @Expose
    @SerializedName("slug")
    public String slug;

    @Expose
    @SerializedName("language_id")
    public String languageId;

    @Expose
    @SerializedName("thumb")
    public String thumb;

    @Expose
    @SerializedName("status")
    public String status;

    /**
     * Integer flags rather than booleans; as primitives they stay 0 when the key is missing.
     */
    @Expose
    @SerializedName("is_trending")
    public int isTrending;

    @Expose
    @SerializedName("is_archived")
    public int isArchived;

    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("updated_at")
    public String updatedAt;

    @Expose
    @SerializedName("new_video_added_at")
    public String new_video_added_at;

    public String getNew_video_added_at() {
        return new_video_added_at;
    }

    /**
     * Typed as Object, so Gson picks the Java type from the JSON value; for example, null stays
     * null and a string becomes a String.
     */
    @Expose
    @SerializedName("deleted_at")
    public Object deletedAt;

    @Expose
    @SerializedName("webview_data")
    public WebviewDataCen webview_data;

    public String getName() {
        return name;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getSlug() {
        return slug;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getThumb() {
        return thumb;
    }

    public String getStatus() {
        return status;
    }

    public int getIsTrending() {
        return isTrending;
    }

    public int getIsArchived() {
        return isArchived;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    /**
     * Filled from thumb_url, a key separate from thumb, so the two values can differ.
     */
    @Expose
    @SerializedName("thumb_url")
    public String thumbUrl;

    public String getThumbUrl() {
        return thumbUrl;
    }

    @Expose
    @SerializedName("access_type")
    public String accessType;

    public String getAccessType() {
        return accessType;
    }


    /**
     * The only setter, letting the access type be replaced after parsing.
     */
    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }
}
