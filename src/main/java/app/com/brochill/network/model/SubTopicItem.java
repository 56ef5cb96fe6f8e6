/*
 * Read-only model of one subtopic as sent by the server. With no setters, its values come only
 * from deserialization, and every field is a reference type that is null when its key is absent.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubTopicItem {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("topic_id")
    private String topicId;

    /**
     * thumb and cover are separate image references, and both are returned unchanged.
     */
    @Expose
    @SerializedName("thumb")
    private String thumb;
    @Expose
    @SerializedName("cover")
    private String cover;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * A boxed Integer rather than a boolean: a missing is_trending gives null, so check for null
     * before unboxing or comparing it.
     */
    @Expose
    @SerializedName("is_trending")
    private Integer isTrending;
    /**
     * The three timestamps stay unparsed Strings, and nothing here filters out entries whose
     * deletedAt is set.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("deleted_at")
    private String deletedAt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getTopicId() {
        return topicId;
    }


    public String getThumb() {
        return thumb;
    }

    public String getCover() {
        return cover;
    }

    public String getStatus() {
        return status;
    }

    public Integer getIsTrending() {
        return isTrending;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }


}
