/*
 * Holds one video quiz item as Gson maps it from JSON keys, and flattens it to and from an Android
 * Parcel so it can be passed between components. The Parcel constructor must read fields in
 * exactly the order that writeToParcel writes them. Nullable Integers carry a presence byte before
 * their value, and nullable Booleans are packed into one byte: 0 for null, 1 for true, 2 for
 * false. The duration, width, height, liked and disliked getters replace missing values with
 * defaults, and most other getters return the raw field. Lens features, template assets, image
 * URLs and the AI-feature flag are never written to the parcel.
 */
package app.com.brochill.network.model.video_quiz;

import android.os.Parcel;
import android.os.Parcelable;

import app.com.brochill.ai_features.model.bg_remove.AiFeatureItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Implements Parcelable so instances can travel inside Intents and Bundles, rebuilt through
 * CREATOR on the other side.
 */
public class Data implements Parcelable {

    /**
     * Package-private, unlike most fields, so code in this package can read it directly and see
     * null; getVideoWidth instead maps a missing width to 0.
     */
    @SerializedName("video_width")
    @Expose
    Integer videoWidth;
    /**
     * Raw server value, which may be null or 0; getDuration replaces both with DEFAULT_DURATION.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    /**
     * Fallback of 30 returned by getDuration; being static, it is skipped by Gson's default field
     * mapping.
     */
    private static final Integer DEFAULT_DURATION = 30;
    /**
     * Stays null when the JSON lacks the key; the parcel round trip keeps that null rather than
     * turning it into an empty list.
     */
    @SerializedName("video_urls")
    @Expose
    private List<VideoUrl> videoUrls = null;
    @SerializedName("no_wmark_video_urls")
    @Expose
    private List<NoWaterMarkVideoUrl> noWaterMarkVideoUrls = null;
    @SerializedName("no_wmark_videos_exist")
    public boolean noWaterMarkVideoExist;
    @SerializedName("is_sixth_image")
    public boolean isSixthImage;
    /**
     * Not written to the parcel, so a copy rebuilt through CREATOR has this list null even if the
     * original had one.
     */
    @SerializedName("lense_features")
    @Expose
    private List<LensFeatures> lensFeatures = null;
    @SerializedName("text_configs")
    @Expose
    private List<FontDetails> inputTextData = null;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("ai_features")
    @Expose
    private List<AiFeatureItems> aiDetailsItems = null;

    /**
     * Filled from the JSON key has_lense_features; not parceled, so a rebuilt copy reads false.
     */
    @SerializedName("has_lense_features")
    @Expose
    private boolean has_ai_features;
    /**
     * Android looks up this static field to rebuild a Data from a Parcel through the protected
     * constructor, and to allocate typed arrays of it.
     */
    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel source) {
            return new Data(source);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
    @SerializedName("studio_name")
    @Expose
    private String studio_name;
    @SerializedName("studio_id")
    @Expose
    private String studio_id;
    @SerializedName("studio_thumbnail_url")
    @Expose
    private String studio_thumbnail_url;
    /**
     * Elements are untyped, so Gson fills them with its generic maps, lists, strings, numbers or
     * booleans; the list is not parceled.
     */
    @SerializedName("template_content_assets")
    @Expose
    private List<Object> templateContentAssets = null;
    @SerializedName("last_update_at")
    @Expose
    private String lastUpdateAt;
    /**
     * Starts as an empty string and keeps it when the key is absent, because Gson builds Data
     * through the no-arg constructor; a null written to the parcel still comes back as null.
     */
    @SerializedName("quiz_description")
    @Expose
    private String description = "";
    @SerializedName("quiz_id")
    @Expose
    private String quizId;
    @SerializedName("input_images_count")
    @Expose
    private Integer inputImagesCount;
    @SerializedName("user_images_count")
    @Expose
    private Integer userImageCount;
    @SerializedName("input_texts_count")
    @Expose
    private Integer inputTextsCount;
    @SerializedName("total_shares")
    @Expose
    private Integer totalShares;
    @SerializedName("json_url")
    @Expose
    private String jsonUrl;
    @SerializedName("video_mask_url")
    @Expose
    private String videoMaskUrl;
    @SerializedName("no_wmark_mask_video_url")
    @Expose
    private String noWMarkvideoMaskUrl;
    @SerializedName("replace_ip_texts")
    @Expose
    private List<String> replaceTexts;
    @SerializedName("repeat_result")
    @Expose
    private Boolean repeatResult;
    @SerializedName("people_used")
    @Expose
    private Integer peopleUsed;
    @SerializedName("quiz_title")
    @Expose
    private String quizTitle;
    @SerializedName("thumb_video_bs2_url")
    @Expose
    private String videoUrl;
    @SerializedName("video_height")
    @Expose
    private Integer videoHeight;
    @SerializedName("is_liked")
    @Expose
    private Boolean isLiked;
    @SerializedName("is_saved")
    @Expose
    private Boolean isSaved;
    @SerializedName("is_disliked")
    @Expose
    private Boolean isDisliked;
    /**
     * Holds the dynamic_link value and is exposed through getShareText and setShareText.
     */
    @SerializedName("dynamic_link")
    @Expose
    private String shareText;
    @SerializedName("replace_audio")
    @Expose
    private Boolean replaceAudio;
    @SerializedName("total_likes")
    @Expose
    private Integer totalLikes;
    @SerializedName("total_dislikes")
    @Expose
    private Integer totalDislikes;
    @SerializedName("total_views")
    @Expose
    private Integer totalViews;
    @SerializedName("total_comments")
    @Expose
    private Integer totalComments;
    @SerializedName("are_comments_disabled")
    @Expose
    private boolean commentsDisabled;
    /**
     * Holds the access_type value and is exposed through getAccessKey and setAccessKey.
     */
    @SerializedName("access_type")
    @Expose
    private String accessKey;
    /**
     * Primitive, so a missing key leaves 0; parceled as a plain int with no presence byte.
     */
    @SerializedName("is_verified")
    @Expose
    public int isVerified;
    @SerializedName("is_following")
    @Expose
    private String isFollowingStudio;
    /**
     * Primitive like isVerified: it defaults to 0 and is written last in the parcel.
     */
    @SerializedName("studio_total_followers")
    @Expose
    public int studioFollowers;

    @SerializedName("thumb_bs2_url")
    @Expose
    private String thubm_bs2_url;

    @SerializedName("font_url")
    @Expose
    private String fontUrl;

    @Expose
    private List<ImageUrl> image_urls;

    /**
     * Matched by field name like image_urls, but unlike that list it is written to the parcel.
     */
    @Expose
    private String vertical_thumb_url = null;

    /**
     * Gson uses this constructor to create instances, so field initialisers such as description =
     * "" run before JSON values are applied.
     */
    public Data() {
    }

    /**
     * Parcel data carries no field names, so each read here must match the type and position of
     * the write in writeToParcel; one mismatch shifts every later value.
     */
    protected Data(Parcel in) {
        // A presence byte of 0 means the Integer was null; any other value means an int follows.
        if (in.readByte() == 0) {
            videoWidth = null;
        } else {
            videoWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
        updatedAt = in.readString();
        studio_name = in.readString();
        studio_id = in.readString();
        studio_thumbnail_url = in.readString();
        vertical_thumb_url = in.readString();
        // Tri-state byte: 0 gives null, 1 gives true, and any other value (2 as written) gives
        // false.
        byte tmpReplaceAudio = in.readByte();
        replaceAudio = tmpReplaceAudio == 0 ? null : tmpReplaceAudio == 1;
        thubm_bs2_url = in.readString();
        lastUpdateAt = in.readString();
        quizId = in.readString();
        fontUrl = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so absent
        // lists stay null; each element type's CREATOR must match the one used when writing.
        videoUrls = in.createTypedArrayList(VideoUrl.CREATOR);
        inputTextData = in.createTypedArrayList(FontDetails.CREATOR);
        aiDetailsItems = in.createTypedArrayList(AiFeatureItems.CREATOR);
        noWaterMarkVideoUrls = in.createTypedArrayList(NoWaterMarkVideoUrl.CREATOR);
        if (in.readByte() == 0) {
            inputImagesCount = null;
        } else {
            inputImagesCount = in.readInt();
        }
        if (in.readByte() == 0) {
            userImageCount = null;
        } else {
            userImageCount = in.readInt();
        }
        if (in.readByte() == 0) {
            inputTextsCount = null;
        } else {
            inputTextsCount = in.readInt();
        }
        if (in.readByte() == 0) {
            totalShares = null;
        } else {
            totalShares = in.readInt();
        }
        jsonUrl = in.readString();
        videoMaskUrl = in.readString();
        noWMarkvideoMaskUrl = in.readString();
        // Reads the list written by writeStringList, keeping null when the source list was null.
        replaceTexts = in.createStringArrayList();
        byte tmpRepeatResult = in.readByte();
        repeatResult = tmpRepeatResult == 0 ? null : tmpRepeatResult == 1;
        if (in.readByte() == 0) {
            peopleUsed = null;
        } else {
            peopleUsed = in.readInt();
        }
        quizTitle = in.readString();
        videoUrl = in.readString();
        description = in.readString();
        if (in.readByte() == 0) {
            videoHeight = null;
        } else {
            videoHeight = in.readInt();
        }
        byte tmpIsLiked = in.readByte();
        isLiked = tmpIsLiked == 0 ? null : tmpIsLiked == 1;
        byte tmpIsSaved = in.readByte();
        isSaved = tmpIsSaved == 0 ? null : tmpIsSaved == 1;
        byte tmpIsDisliked = in.readByte();
        isDisliked = tmpIsDisliked == 0 ? null : tmpIsDisliked == 1;
        shareText = in.readString();
        if (in.readByte() == 0) {
            totalLikes = null;
        } else {
            totalLikes = in.readInt();
        }
        if (in.readByte() == 0) {
            totalDislikes = null;
        } else {
            totalDislikes = in.readInt();
        }
        if (in.readByte() == 0) {
            totalViews = null;
        } else {
            totalViews = in.readInt();
        }
        if (in.readByte() == 0) {
            totalComments = null;
        } else {
            totalComments = in.readInt();
        }
        // Primitive flags take one byte each with no null case, read back with != 0.
        commentsDisabled = in.readByte() != 0;
        accessKey = in.readString();
        // Plain int with no presence byte, matching dest.writeInt(isVerified).
        isVerified = in.readInt();
        isFollowingStudio = in.readString();
        noWaterMarkVideoExist = in.readByte() != 0;
        isSixthImage = in.readByte() != 0;
        // Last value written by writeToParcel; a new field must be added at the same position in
        // both methods.
        studioFollowers = in.readInt();
    }

    public List<LensFeatures> getLenseFeatures() {
        return lensFeatures;
    }

    public void setLenseFeatures(List<LensFeatures> lensFeatures) {
        this.lensFeatures = lensFeatures;
    }

    public List<ImageUrl> getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(List<ImageUrl> image_urls) {
        this.image_urls = image_urls;
    }

    public String getVertical_thumb_url() {
        return vertical_thumb_url;
    }

    public void setVertical_thumb_url(String vertical_thumb_url) {
        this.vertical_thumb_url = vertical_thumb_url;
    }

    public int getStudioFollowers() {
        return studioFollowers;
    }

    public void setStudioFollowers(int studioFollowers) {
        this.studioFollowers = studioFollowers;
    }

    public List<FontDetails> getInputTextData() {
        return inputTextData;
    }

    public void setInputTextData(List<FontDetails> inputTextData) {
        this.inputTextData = inputTextData;
    }

    public String getThubm_bs2_url() {
        return thubm_bs2_url;
    }

    public void setThubm_bs2_url(String thubm_bs2_url) {
        this.thubm_bs2_url = thubm_bs2_url;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public String getIsFollowingStudio() {
        return isFollowingStudio;
    }

    public void setIsFollowingStudio(String isFollowingStudio) {
        this.isFollowingStudio = isFollowingStudio;
    }

    /**
     * Returning 0 tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors; flags is not consulted.
     * Example: a duration of 45 is written as byte 1 then int 45, while a null duration is the
     * single byte 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte precedes each nullable Integer, so null and 0 stay distinct after the
        // round trip.
        if (videoWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(videoWidth);
        }
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(duration);
        }
        dest.writeString(updatedAt);
        dest.writeString(studio_name);
        dest.writeString(studio_id);
        dest.writeString(studio_thumbnail_url);
        dest.writeString(vertical_thumb_url);
        // Packs a nullable Boolean into one byte: null→0, true→1, false→2, giving the three states
        // that a plain boolean cannot hold.
        dest.writeByte((byte) (replaceAudio == null ? 0 : replaceAudio ? 1 : 2));
        dest.writeString(thubm_bs2_url);
        dest.writeString(lastUpdateAt);
        dest.writeString(quizId);
        dest.writeString(fontUrl);
        // writeTypedList accepts a null list and records it so the reader can restore null; the
        // order of these four lists must match the constructor.
        dest.writeTypedList(videoUrls);
        dest.writeTypedList(inputTextData);
        dest.writeTypedList(aiDetailsItems);
        dest.writeTypedList(noWaterMarkVideoUrls);
        if (inputImagesCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(inputImagesCount);
        }
        if (userImageCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userImageCount);
        }
        if (inputTextsCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(inputTextsCount);
        }
        if (totalShares == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalShares);
        }
        dest.writeString(jsonUrl);
        dest.writeString(videoMaskUrl);
        dest.writeString(noWMarkvideoMaskUrl);
        // writeStringList handles a null list, which createStringArrayList restores as null.
        dest.writeStringList(replaceTexts);
        dest.writeByte((byte) (repeatResult == null ? 0 : repeatResult ? 1 : 2));
        if (peopleUsed == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(peopleUsed);
        }
        dest.writeString(quizTitle);
        dest.writeString(videoUrl);
        dest.writeString(description);
        if (videoHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(videoHeight);
        }
        // Liked, saved and disliked use the same three-state byte, so a null isSaved survives the
        // round trip and getSaved returns it as null.
        dest.writeByte((byte) (isLiked == null ? 0 : isLiked ? 1 : 2));
        dest.writeByte((byte) (isSaved == null ? 0 : isSaved ? 1 : 2));
        dest.writeByte((byte) (isDisliked == null ? 0 : isDisliked ? 1 : 2));
        dest.writeString(shareText);
        if (totalLikes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalLikes);
        }
        if (totalDislikes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalDislikes);
        }
        if (totalViews == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalViews);
        }
        if (totalComments == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalComments);
        }
        // Primitive booleans are written as 1 or 0, with no null state.
        dest.writeByte((byte) (commentsDisabled ? 1 : 0));
        dest.writeString(accessKey);
        dest.writeInt(isVerified);
        dest.writeString(isFollowingStudio);
        dest.writeByte((byte) (noWaterMarkVideoExist ? 1 : 0));
        dest.writeByte((byte) (isSixthImage ? 1 : 0));
        // Written unconditionally as a primitive, so 0 is sent even when the key was missing.
        dest.writeInt(studioFollowers);
    }

    public String getStudio_id() {
        return studio_id;
    }

    public void setStudio_id(String studio_id) {
        this.studio_id = studio_id;
    }

    /**
     * Never returns null: a null or 0 duration gives DEFAULT_DURATION. Example: 0 → 30 and 45 →
     * 45; negative values pass through unchanged.
     */
    public Integer getDuration() {
        if (duration == null) {
            return DEFAULT_DURATION;
        }
        if (duration == 0) {
            return DEFAULT_DURATION;
        }
        return duration;
    }


    /**
     * Null becomes 0, so the result unboxes without a NullPointerException; a stored 0 and a
     * missing value look the same here.
     */
    public Integer getVideoHeight() {
        if (videoHeight == null)
            return 0;
        else
            return videoHeight;
    }


    /**
     * Null becomes false; getSaved, by contrast, returns the raw field and may return null.
     */
    public Boolean getLiked() {
        if (isLiked == null)
            return false;
        return isLiked;
    }


    /**
     * Accepts null, which getLiked reports as false and writeToParcel writes as byte 0.
     */
    public void setLiked(Boolean liked) {
        isLiked = liked;
    }

    /**
     * Same default as getLiked: a missing value reads as false.
     */
    public Boolean getDisliked() {
        if (isDisliked == null)
            return false;
        return isDisliked;
    }

    public void setDisliked(Boolean disliked) {
        isDisliked = disliked;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    /**
     * Returns the raw three-state value, which is null when the key was absent.
     */
    public Boolean getReplaceAudio() {
        return replaceAudio;
    }

    /**
     * Same rule as getVideoHeight: a null width becomes 0.
     */
    public Integer getVideoWidth() {
        if (videoWidth == null)
            return 0;
        else
            return videoWidth;
    }

    public String getNoWMarkvideoMaskUrl() {
        return noWMarkvideoMaskUrl;
    }

    public void setNoWMarkvideoMaskUrl(String noWMarkvideoMaskUrl) {
        this.noWMarkvideoMaskUrl = noWMarkvideoMaskUrl;
    }

    public String getLastUpdateAt() {
        return lastUpdateAt;
    }

    public String getQuizTitle() {
        return quizTitle;
    }

    public void setQuizTitle(String quizTitle) {
        this.quizTitle = quizTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns the raw Integer, which is null when absent, unlike the width and height getters.
     */
    public Integer getPeopleUsed() {
        return peopleUsed;
    }

    public void setPeopleUsed(Integer peopleUsed) {
        this.peopleUsed = peopleUsed;
    }

    public List<String> getReplaceTexts() {
        return replaceTexts;
    }

    public void setReplaceTexts(List<String> replaceTexts) {
        this.replaceTexts = replaceTexts;
    }

    public String getVideoMaskUrl() {
        return videoMaskUrl;
    }

    public void setVideoMaskUrl(String videoMaskUrl) {
        this.videoMaskUrl = videoMaskUrl;
    }

    public List<Object> getTemplateContentAssets() {
        return templateContentAssets;
    }

    public void setTemplateContentAssets(List<Object> templateContentAssets) {
        this.templateContentAssets = templateContentAssets;
    }

    /**
     * Raw count, which may be null; a caller that unboxes it must check for null first.
     */
    public Integer getInputImagesCount() {
        return inputImagesCount;
    }

    public void setInputImagesCount(Integer inputImagesCount) {
        this.inputImagesCount = inputImagesCount;
    }

    public Integer getUserImageCount() {
        return userImageCount;
    }

    public void setUserImageCount(Integer userImageCount) {
        this.userImageCount = userImageCount;
    }

    public Integer getInputTextsCount() {
        return inputTextsCount;
    }

    public void setInputTextsCount(Integer inputTextsCount) {
        this.inputTextsCount = inputTextsCount;
    }

    public Integer getTotalShares() {
        return totalShares;
    }

    public void setTotalShares(Integer totalShares) {
        this.totalShares = totalShares;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    /**
     * Raw Boolean with no default, so it may be null.
     */
    public Boolean getRepeatResult() {
        return repeatResult;
    }

    public void setRepeatResult(Boolean repeatResult) {
        this.repeatResult = repeatResult;
    }

    public List<VideoUrl> getVideoUrls() {
        return videoUrls;
    }

    public List<NoWaterMarkVideoUrl> getNoWaterMarkVideoUrls() {
        return noWaterMarkVideoUrls;
    }

    public void setVideoUrls(List<VideoUrl> videoUrls) {
        this.videoUrls = videoUrls;
    }

    public void setNoWaterMarkVideoUrls(List<NoWaterMarkVideoUrl> noWaterMarkVideoUrls) {
        this.noWaterMarkVideoUrls = noWaterMarkVideoUrls;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStudio_name() {
        return studio_name;
    }

    public void setStudio_name(String studio_name) {
        this.studio_name = studio_name;
    }

    public String getStudio_thumbnail_url() {
        return studio_thumbnail_url;
    }

    public void setStudio_thumbnail_url(String studio_thumbnail_url) {
        this.studio_thumbnail_url = studio_thumbnail_url;
    }

    public Integer getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(Integer totalLikes) {
        this.totalLikes = totalLikes;
    }

    public Integer getTotalDislikes() {
        return totalDislikes;
    }

    public void setTotalDislikes(Integer totalDislikes) {
        this.totalDislikes = totalDislikes;
    }

    public Integer getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(Integer totalViews) {
        this.totalViews = totalViews;
    }

    public Integer getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(Integer totalComments) {
        this.totalComments = totalComments;
    }

    public boolean isCommentsDisabled() {
        return commentsDisabled;
    }

    public void setCommentsDisabled(boolean commentsDisabled) {
        this.commentsDisabled = commentsDisabled;
    }


    /**
     * updatedAt has no getter in this class, but it is still parceled right after the duration.
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the raw field, which may be null, unlike getLiked and getDisliked, which default to
     * false.
     */
    public Boolean getSaved() {
        return isSaved;
    }

    public void setSaved(Boolean saved) {
        isSaved = saved;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    /**
     * Reflects the no_wmark_videos_exist value, which is false when the key is missing because the
     * field is primitive.
     */
    public boolean isNoWaterMarkVideoExist() {
        return noWaterMarkVideoExist;
    }

    public void setNoWaterMarkVideoExist(boolean noWaterMarkVideoExist) {
        this.noWaterMarkVideoExist = noWaterMarkVideoExist;
    }

    public List<AiFeatureItems> getAiDetailsItems() {
        return aiDetailsItems;
    }

    public void setAiDetailsItems(List<AiFeatureItems> aiDetailsItems) {
        this.aiDetailsItems = aiDetailsItems;
    }

    /**
     * Reflects only the JSON value; after a parcel round trip it is false because the field is not
     * written.
     */
    public boolean isHas_ai_features() {
        return has_ai_features;
    }

    public void setHas_ai_features(boolean has_ai_features) {
        this.has_ai_features = has_ai_features;
    }
}
