/*
 * One annotated story as the API sends it: Gson maps annotated_story_id, annotated_story_url and
 * subtopic_id onto shorter field names, and leaves any missing key as null.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnnotationStoryItem {

    @SerializedName("annotated_story_id")
    @Expose
    private String id;

    @SerializedName("annotated_story_url")
    @Expose
    private String url;

    @SerializedName("subtopic_id")
    @Expose
    private String subTopicId;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSubTopicId() {
        return subTopicId;
    }
}
