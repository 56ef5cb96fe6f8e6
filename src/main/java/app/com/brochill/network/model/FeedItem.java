/*
 * Describes one feed entry read from JSON: ids for the quiz, subtopic and bs2 media, title and
 * topic names, thumbnail and media URLs, and view, like, comment and share counts. Gson sets each
 * field from the key in its @SerializedName, so a Java name can differ from its key. Most fields
 * are read-only, but the view, like and comment counts, the access value and the quiz type have
 * setters, so the object can be changed in place after parsing.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedItem {

    @SerializedName("subtopic_id")
    @Expose
    private String subtopicId;

    @SerializedName("thumb_url")
    @Expose
    private String thumbUrl;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("quiz_id")
    @Expose
    private String quizId;

    /**
     * Bound to the "access_type" key, so renaming the Java field keeps parsing working, while
     * changing the annotation value does not.
     */
    @SerializedName("access_type")
    @Expose
    private String accessKey;

    @SerializedName("subtopic_name")
    @Expose
    private String subTopicName;

    @SerializedName("topic_name")
    @Expose
    private String topicName;

    /**
     * Kept as the raw JSON string rather than a boolean, so callers interpret its text.
     */
    @SerializedName("is_gender_required")
    @Expose
    private String isGenderRequired;

    /**
     * Counts are strings, and the setters below replace the whole text, so any increment has to
     * parse the number and format it again.
     */
    @SerializedName("total_views")
    @Expose
    private String total_views;

    @SerializedName("total_likes")
    @Expose
    private String total_likes;

    @SerializedName("total_comments")
    @Expose
    private String total_comments;

    @SerializedName("total_shares")
    @Expose
    private String totalShares;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("quiz_type")
    @Expose
    private String quizType;

    @SerializedName("bs2_id")
    @Expose
    private String bs2Id;

    @SerializedName("bs2_url")
    @Expose
    private String bs2Url;

    @SerializedName("thumb_bs2_id")
    @Expose
    private String thumbBs2Id;

    public String getTotal_views() {
        return total_views;
    }

    public void setTotal_views(String total_views) {
        this.total_views = total_views;
    }

    public String getTotal_likes() {
        return total_likes;
    }

    public void setTotal_likes(String total_likes) {
        this.total_likes = total_likes;
    }

    public String getTotal_comments() {
        return total_comments;
    }

    public void setTotal_comments(String total_comments) {
        this.total_comments = total_comments;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSubTopicName() {
        return subTopicName;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getIsGenderRequired() {
        return isGenderRequired;
    }

    public String getTotalShares() {
        return totalShares;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbBs2Id() {
        return thumbBs2Id;
    }

    public String getType() {
        return type;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getId() {
        return id;
    }

    public String getBs2Id() {
        return bs2Id;
    }

    public String getBs2Url() {
        return bs2Url;
    }

    public String getSubtopicId() {
        return subtopicId;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }
}
