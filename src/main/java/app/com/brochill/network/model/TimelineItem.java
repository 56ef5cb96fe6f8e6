/*
 * Represents one timeline entry parsed by Gson, carrying the ids of its related quiz, quiz image,
 * sub-topic and story along with its type and creation time. Only the annotated image id, bs2 id,
 * creation time, URL and type have setters; the other ids are read-only once parsed.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimelineItem {

    @SerializedName("quiz_annotated_img_id")
    @Expose
    private String quizAnnotatedImgId;
    @SerializedName("quiz_image_id")
    @Expose
    private String quizImageId;
    @SerializedName("bs2_id")
    @Expose
    private String bs2Id;
    /**
     * Held as the raw string from the response; no date parsing happens here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("bs2_url")
    @Expose
    private String bs2Url;
    @SerializedName("quiz_id")
    @Expose
    private String quizId;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Read from the key sub_topic_id, not the subtopic_id key used by SubTopicsItem, so the two
     * payloads cannot share one field mapping.
     */
    @SerializedName("sub_topic_id")
    @Expose
    private String subtopicId;
    /**
     * Free-form string; this class does not enforce which of the id fields is filled for a given
     * type.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("story_id")
    @Expose
    private String storyId;



    public String getStoryId() {
        return storyId;
    }

    public String getSubtopicId() {
        return subtopicId;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getQuizImageId() {
        return quizImageId;
    }

    public String getId() {
        return id;
    }


    public String getQuizAnnotatedImgId() {
        return quizAnnotatedImgId;
    }

    public void setQuizAnnotatedImgId(String quizAnnotatedImgId) {
        this.quizAnnotatedImgId = quizAnnotatedImgId;
    }


    public String getBs2Id() {
        return bs2Id;
    }

    public void setBs2Id(String bs2Id) {
        this.bs2Id = bs2Id;
    }


    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


    public String getBs2Url() {
        return bs2Url;
    }

    public void setBs2Url(String bs2Url) {
        this.bs2Url = bs2Url;
    }



    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
