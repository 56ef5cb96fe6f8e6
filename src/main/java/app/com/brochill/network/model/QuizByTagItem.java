/*
 * Holds one quiz summary from a tag listing as Gson parses it: id, title, thumbnail references,
 * type, access type, gender flag, share count and tags. Values are kept exactly as received, so
 * callers do any conversion. Some fields have setters; others, including the tags, are read-only.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizByTagItem {

    @SerializedName("quiz_id")
    @Expose
    private String quizId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumb_bs2_id")
    @Expose
    private String thumbBs2Id;
    /**
     * Two thumbnail URLs come from separate keys, thumb_bs2_url and thumb_url, alongside the bs2
     * id; nothing here derives one from another.
     */
    @SerializedName("thumb_bs2_url")
    @Expose
    private String thumbBs2Url;
    @SerializedName("thumb_url")
    @Expose
    private String thumbUrl;
    @SerializedName("quiz_type")
    @Expose
    private String quizType;
    @SerializedName("access_type")
    @Expose
    private String accessType;
    /**
     * The flag and the count both stay strings exactly as sent; callers must parse them and handle
     * null for an absent key.
     */
    @SerializedName("is_gender_required")
    @Expose
    private String isGenderRequired;
    @SerializedName("total_shares")
    @Expose
    private String totalShares;
    /**
     * Final and initialized to null, with no setter; only deserialization fills it, so getTags()
     * returns null when the key is absent.
     */
    @SerializedName("tags")
    @Expose
    private final List<QuizTags> tags = null;

    public String getThumbBs2Url() {
        return thumbBs2Url;
    }

    public String getIsGenderRequired() {
        return isGenderRequired;
    }

    public String getTotalShares() {
        return totalShares;
    }

    public List<QuizTags> getTags() {
        return tags;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbBs2Id() {
        return thumbBs2Id;
    }

    public void setThumbBs2Id(String thumbBs2Id) {
        this.thumbBs2Id = thumbBs2Id;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

}
