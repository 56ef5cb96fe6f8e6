/*
 * Holds one quiz record read from a JSON response by Gson, which fills each field from the key
 * named in its SerializedName annotation by reflection, not through the setters. Values are kept
 * exactly as received: nothing is checked, converted or defaulted, and a key absent from the JSON
 * leaves its field null. Callers read the getters after parsing, and each setter only overwrites
 * its own field without keeping any other field in step.
 */
package app.com.brochill.network.model.quiz_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-argument constructor exists, and Gson uses it to create the instance before
 * assigning fields, so every field starts out null.
 */
public class Data {

    @SerializedName("quiz_id")
    @Expose
    private String quizId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("quiz_type")
    @Expose
    private String quizType;
    @SerializedName("template_type")
    @Expose
    private String templateType;
    /**
     * Declared as Object, so Gson chooses the Java type from the JSON value: a number becomes a
     * Double (for example 320 arrives as 320.0), a string a String, an object a map, an array a
     * list, and null stays null.
     */
    @SerializedName("quiz_height")
    @Expose
    private Object quizHeight;
    @SerializedName("quiz_width")
    @Expose
    private Object quizWidth;
    @SerializedName("language_id")
    @Expose
    private String languageId;
    @SerializedName("description")
    @Expose
    private Object description;
    @SerializedName("cover_bs2_id")
    @Expose
    private Object coverBs2Id;
    @SerializedName("thumb_bs2_id")
    @Expose
    private String thumbBs2Id;
    @SerializedName("thumb_video_bs2_id")
    @Expose
    private String thumbVideoBs2Id;
    @SerializedName("mask_video_bs2_id")
    @Expose
    private String maskVideoBs2Id;
    @SerializedName("content_type")
    @Expose
    private String contentType;
    /**
     * Integer fields take JSON numbers; a JSON null or a missing key leaves them null, so unboxing
     * to int without a check throws NullPointerException, and a fractional value such as 1.5 makes
     * Gson fail the whole parse.
     */
    @SerializedName("is_transparent")
    @Expose
    private Integer isTransparent;
    @SerializedName("has_gender")
    @Expose
    private Integer hasGender;
    @SerializedName("repeat_result")
    @Expose
    private Integer repeatResult;
    @SerializedName("allow_try_again")
    @Expose
    private Integer allowTryAgain;
    @SerializedName("is_active")
    @Expose
    private Integer isActive;
    @SerializedName("is_archived")
    @Expose
    private Integer isArchived;
    /**
     * Timestamps stay as the raw strings from the JSON with no parsing, so any format or time zone
     * handling falls to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("english_title")
    @Expose
    private String englishTitle;
    @SerializedName("quiz_anno_id")
    @Expose
    private String quizAnnoId;
    @SerializedName("thumb_bs2_url")
    @Expose
    private String thumbBs2Url;
    @SerializedName("thumb_video_bs2_url")
    @Expose
    private String thumbVideoBs2Url;
    @SerializedName("mask_video_bs2_url")
    @Expose
    private String maskVideoBs2Url;
    /**
     * The JSON key is access_type while the field and accessors use accessKey; serializing this
     * class writes the key access_type.
     */
    @SerializedName("access_type")
    @Expose
    private String accessKey;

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

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    /**
     * Returns the object Gson built, so casting straight to Integer throws ClassCastException when
     * the JSON held a number, since Gson stored it as a Double.
     */
    public Object getQuizHeight() {
        return quizHeight;
    }

    public void setQuizHeight(Object quizHeight) {
        this.quizHeight = quizHeight;
    }

    public Object getQuizWidth() {
        return quizWidth;
    }

    public void setQuizWidth(Object quizWidth) {
        this.quizWidth = quizWidth;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getCoverBs2Id() {
        return coverBs2Id;
    }

    public void setCoverBs2Id(Object coverBs2Id) {
        this.coverBs2Id = coverBs2Id;
    }

    public String getThumbBs2Id() {
        return thumbBs2Id;
    }

    public void setThumbBs2Id(String thumbBs2Id) {
        this.thumbBs2Id = thumbBs2Id;
    }

    public String getThumbVideoBs2Id() {
        return thumbVideoBs2Id;
    }

    public void setThumbVideoBs2Id(String thumbVideoBs2Id) {
        this.thumbVideoBs2Id = thumbVideoBs2Id;
    }

    public String getMaskVideoBs2Id() {
        return maskVideoBs2Id;
    }

    public void setMaskVideoBs2Id(String maskVideoBs2Id) {
        this.maskVideoBs2Id = maskVideoBs2Id;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns the boxed value, which may be null; comparing two Integer values with == compares
     * references outside the small cached range, so use equals or unbox after a null check.
     */
    public Integer getIsTransparent() {
        return isTransparent;
    }

    public void setIsTransparent(Integer isTransparent) {
        this.isTransparent = isTransparent;
    }

    public Integer getHasGender() {
        return hasGender;
    }

    public void setHasGender(Integer hasGender) {
        this.hasGender = hasGender;
    }

    public Integer getRepeatResult() {
        return repeatResult;
    }

    public void setRepeatResult(Integer repeatResult) {
        this.repeatResult = repeatResult;
    }

    public Integer getAllowTryAgain() {
        return allowTryAgain;
    }

    public void setAllowTryAgain(Integer allowTryAgain) {
        this.allowTryAgain = allowTryAgain;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public Integer getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(Integer isArchived) {
        this.isArchived = isArchived;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * A JSON null here yields null, so a non-null return only shows that the key held some value,
     * whose runtime type must still be checked.
     */
    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    public String getQuizAnnoId() {
        return quizAnnoId;
    }

    public void setQuizAnnoId(String quizAnnoId) {
        this.quizAnnoId = quizAnnoId;
    }

    public String getThumbBs2Url() {
        return thumbBs2Url;
    }

    public void setThumbBs2Url(String thumbBs2Url) {
        this.thumbBs2Url = thumbBs2Url;
    }

    public String getThumbVideoBs2Url() {
        return thumbVideoBs2Url;
    }

    public void setThumbVideoBs2Url(String thumbVideoBs2Url) {
        this.thumbVideoBs2Url = thumbVideoBs2Url;
    }

    public String getMaskVideoBs2Url() {
        return maskVideoBs2Url;
    }

    public void setMaskVideoBs2Url(String maskVideoBs2Url) {
        this.maskVideoBs2Url = maskVideoBs2Url;
    }

    /**
     * Returns the value read from the JSON key access_type, not from a key named access_key.
     */
    public String getAccessKey() {
        return accessKey;
    }

    /**
     * Sets the field that Gson writes under access_type when this object is serialized.
     */
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

}
