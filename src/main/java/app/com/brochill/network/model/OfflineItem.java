/*
 * Four string values from id, url, quiz_image_id and subtopic_id. The ids stay strings too, and
 * each value is null when its key is absent.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineItem {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The url key is stored as imageUrl, so code reads it through getImageUrl.
     */
    @SerializedName("url")
    @Expose
    private String imageUrl;

    @SerializedName("quiz_image_id")
    @Expose
    private String quizImageId;

    @SerializedName("subtopic_id")
    @Expose
    private String subTopicId;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getQuizImageId() {
        return quizImageId;
    }

    public String getSubTopicId() {
        return subTopicId;
    }
}
