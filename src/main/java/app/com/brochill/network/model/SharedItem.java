/*
 * Describes one shared item as a mutable Gson bean that carries story fields and quiz fields in a
 * single class. Each field maps to the snake_case key in its annotation, and any key missing from
 * the JSON leaves its field null. Callers read whichever group they need and must allow for the
 * rest being null.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SharedItem {
    @Expose
    @SerializedName("subtopic_id")
    private String subtopicId;
    /**
     * Kept as a raw String; no fixed set of values is enforced here.
     */
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("story_id")
    private String storyId;
    @Expose
    @SerializedName("story_url")
    private String storyUrl;
    @Expose
    @SerializedName("annotated_story_url")
    private String annotatedStoryUrl;
    @Expose
    @SerializedName("annotated_story_id")
    private String annotatedStoryId;
    /**
     * The share time stays an unparsed String, so any date handling belongs to the caller.
     */
    @Expose
    @SerializedName("shared_on")
    private String sharedOn;

    /**
     * The quiz fields below are independent of the story fields above; nothing ties them together,
     * so both groups can be filled or null at the same time.
     */
    @Expose
    @SerializedName("quiz_id")
    private String quizId;
    @Expose
    @SerializedName("quiz_image_id")
    private String quizImageId;
    @Expose
    @SerializedName("quiz_annotated_img_id")
    private String quizAnnotatedImgId;;
    @Expose
    @SerializedName("annotated_quiz_url")
    private String annotatedQuizUrl;

    public String getSubtopicId() {
        return subtopicId;
    }

    public void setSubtopicId(String subtopicId) {
        this.subtopicId = subtopicId;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public String getSharedOn() {
        return sharedOn;
    }

    public void setSharedOn(String sharedOn) {
        this.sharedOn = sharedOn;
    }

    public String getStoryUrl() {
        return storyUrl;
    }

    public void setStoryUrl(String storyUrl) {
        this.storyUrl = storyUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnnotatedStoryId() {
        return annotatedStoryId;
    }

    public void setAnnotatedStoryId(String annotatedStoryId) {
        this.annotatedStoryId = annotatedStoryId;
    }

    public String getAnnotatedStoryUrl() {
        return annotatedStoryUrl;
    }

    public void setAnnotatedStoryUrl(String annotatedStoryUrl) {
        this.annotatedStoryUrl = annotatedStoryUrl;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getQuizImageId() {
        return quizImageId;
    }

    public void setQuizImageId(String quizImageId) {
        this.quizImageId = quizImageId;
    }

    public String getQuizAnnotatedImgId() {
        return quizAnnotatedImgId;
    }

    public void setQuizAnnotatedImgId(String quizAnnotatedImgId) {
        this.quizAnnotatedImgId = quizAnnotatedImgId;
    }

    public String getAnnotatedQuizUrl() {
        return annotatedQuizUrl;
    }

    public void setAnnotatedQuizUrl(String annotatedQuizUrl) {
        this.annotatedQuizUrl = annotatedQuizUrl;
    }
}
