/*
 * Models one story in a feed as a Gson bean. The ids, the subtopic id, the bs2 URL and the story
 * type have setters. The topic name, subtopic name and share total are read-only and come only
 * from JSON.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoryFeedItem {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("bs2_id")
    private String bs2Id;
    @Expose
    @SerializedName("subtopic_id")
    private String subtopicId;
    @Expose
    @SerializedName("bs2_url")
    private String bs2Url;
    /**
     * Stored as a String even though it is a count: Gson reads a numeric JSON value into it as
     * text, so callers must parse it before comparing or adding.
     */
    @Expose
    @SerializedName("total_shares")
    private String totalShares;
    @Expose
    @SerializedName("story_type")
    private String storyType;
    /**
     * The subtopic and topic names come with the story, so showing them needs no separate lookup
     * by subtopicId.
     */
    @Expose
    @SerializedName("subtopic_name")
    private String subTopicName;
    @Expose
    @SerializedName("topic_name")
    private String topicName;

    public String getTopicName() {
        return topicName;
    }

    public String getSubTopicName() {
        return subTopicName;
    }

    public String getTotalShares() {return totalShares;}


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBs2Id() {
        return bs2Id;
    }

    public void setBs2Id(String bs2Id) {
        this.bs2Id = bs2Id;
    }

    public String getSubtopicId() {
        return subtopicId;
    }

    public void setSubtopicId(String subtopicId) {
        this.subtopicId = subtopicId;
    }

    public String getBs2Url() {
        return bs2Url;
    }

    public void setBs2Url(String bs2Url) {
        this.bs2Url = bs2Url;
    }

    public String getStoryType() {
        return storyType;
    }

    public void setStoryType(String storyType) {
        this.storyType = storyType;
    }
}
