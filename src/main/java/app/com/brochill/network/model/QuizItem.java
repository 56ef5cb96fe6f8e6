/*
 * Holds one feed entry parsed by Gson, with fields bound to JSON keys through @SerializedName, and
 * carries it between Android components as a Parcelable. A Parcel has no field names, so the
 * Parcel constructor and writeToParcel must read and write the same fields in the same order with
 * matching calls, or every later value is misread. Only fields written in writeToParcel survive a
 * Parcel round trip; the rest come back with their declared initial values of null, 0 or false.
 * Accessors pass values through unchanged, except getLiked, getSaved and getDisliked, which turn
 * null into false.
 */
package app.com.brochill.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.com.brochill.ImagesHome;
import app.com.brochill.ai_features.model.bg_remove.AiFeatureItems;
import app.com.brochill.database.model.studiodetail.CollectionModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuizItem implements Parcelable {

    @SerializedName("web_view_call_to_action")
    public String web_view_call_to_action;
    @SerializedName("web_view_cta_button_color")
    public String web_view_cta_button_color;
    @SerializedName("web_view_cta_button_text_color")
    public String web_view_cta_button_text_color;
    @SerializedName("web_view_cta_url")
    public String web_view_cta_url;
    @SerializedName("web_view_call_to_dismiss")
    public String web_view_call_to_dismiss;
    @SerializedName("web_view_ctd_button_color")
    public String web_view_ctd_button_color;
    @SerializedName("web_view_ctd_button_text_color")
    public String web_view_ctd_button_text_color;
    @SerializedName("web_view_id")
    public String web_view_id;
    @SerializedName("web_view_image_url")
    public String web_view_image_url;
    /**
     * Height and width are primitives, so a missing JSON key leaves 0; writeValue boxes them and
     * the constructor unboxes the Integer that readValue returns.
     */
    @SerializedName("web_view_layout_height")
    public int web_view_layout_height;
    @SerializedName("web_view_layout_width")
    public int web_view_layout_width;
    @SerializedName("web_view_post_description")
    public String web_view_post_description;
    @SerializedName("web_view_post_text")
    public String web_view_post_text;
    @SerializedName("web_view_type")
    public String web_view_type;
    /**
     * web_view_name is the one web_view field that writeToParcel does not write, so it is null
     * after unparcelling.
     */
    @SerializedName("web_view_name")
    public String web_view_name;

    /**
     * Declared as Object, so Gson assigns whichever JSON value type the key holds, and writeValue
     * parcels it as that runtime type.
     */
    @SerializedName("is_dismiss_button_active")
    public Object is_dismiss_button_active;
    @Expose
    @SerializedName("is_action_button_active")
    public Object is_action_button_active;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Has no annotations and is filled through its setter; it is parcelled, so a value set before
     * the item is passed on is kept.
     */
    private String tap_on_single_item_endpoint;
    @SerializedName("thumb_video_bs2_url")
    private String thumb_video_bs2_url;
    @SerializedName("thumb_image_bs2_url")
    private String thumb_image_bs2_url;
    /**
     * isSavedSv and isLikedSv bind the camel-case keys isSaved and isLiked and are separate from
     * the isSaved and isLiked fields below, which bind is_saved and is_liked; only these two are
     * parcelled, and their getters return them raw, possibly null.
     */
    @Expose
    @SerializedName("isSaved")
    private Boolean isSavedSv;
    @Expose
    @SerializedName("isLiked")
    private Boolean isLikedSv;
    /**
     * The AI feature list and has_ai_features are not parcelled, so they are null and false after
     * a Parcel round trip.
     */
    @Expose
    @SerializedName("ai_features")
    private List<AiFeatureItems> aiDetailsItems = null;
    @Expose
    @SerializedName("has_ai_features")
    private boolean has_ai_features;

    /**
     * Playback state kept on the model; Gson builds objects through the no-argument constructor,
     * so this stays false unless something sets it.
     */
    private Boolean isPlaying = false;
    @Expose
    @SerializedName("total_views")
    private Integer total_views;
    @Expose
    @SerializedName("is_following")
    private Boolean isFollowingStudio;
    @Expose
    @SerializedName("quiz_id")
    private String quizId;
    @Expose
    @SerializedName("lens_id")
    private String lens_id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("quiz_type")
    private String quizType;
    @Expose
    @SerializedName("total_shares")
    private String totalShares;
    @Expose
    @SerializedName("quiz_height")
    private String quizHeight;
    @Expose
    @SerializedName("quiz_width")
    private String quizWidth;
    @Expose
    @SerializedName("language_id")
    private String languageId;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("cover_bs2_id")
    private String coverBs2Id;
    @Expose
    @SerializedName("thumb_bs2_id")
    private String thumbBs2Id;
    /**
     * A primitive int, so it can never be null; writeValue boxes it on write and the constructor
     * unboxes it on read.
     */
    @Expose
    @SerializedName("is_transparent")
    private int isTransparent;
    /**
     * These nullable Integers go through writeValue and readValue, which carry null as well as
     * numbers, so a missing JSON value stays null across parcelling.
     */
    @Expose
    @SerializedName("repeat_result")
    private Integer repeatResult;
    @Expose
    @SerializedName("allow_try_again")
    private Integer allowTryAgain;
    @Expose
    @SerializedName("is_active")
    private Integer isActive;
    @Expose
    @SerializedName("is_archived")
    private Integer isArchived;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("deleted_at")
    private String deletedAt;
    @Expose
    @SerializedName("english_title")
    private String englishTitle;
    /**
     * tags and listOfCollections are null when the JSON lacks these keys, but they are non-null
     * after unparcelling because the constructor assigns new lists before readList fills them.
     */
    @Expose
    @SerializedName("tags")
    private List<QuizTags> tags = null;
    @Expose
    @SerializedName("thumb_bs2_url")
    private String thumbBs2Url;
    @Expose
    @SerializedName("thumb_video_url")
    private String videoUrl;
    @Expose
    @SerializedName("is_gender_required")
    private String isGenderRequired;
    /**
     * Defaults to false when the key is missing; separate from commentsDisabled, which binds
     * are_comments_disabled as an int and is not parcelled.
     */
    @Expose
    @SerializedName("is_comment_disabled")
    private boolean iscommentDisable = false;
    @Expose
    @SerializedName("access_type")
    private String accessKey;
    /**
     * Final and initialized to null, so no code in this class assigns it; neither it nor
     * total_images is parcelled.
     */
    @Expose
    @SerializedName("images")
    private final List<ImagesHome> images = null;
    @Expose
    @SerializedName("total_images")
    private int total_images;
    /**
     * writeValue can only marshal types Parcel supports, such as Parcelable or Serializable
     * objects, so StudioInfo must be one of them or writeToParcel throws.
     */
    @Expose
    @SerializedName("studio_info")
    private StudioInfo studio_info;
    @Expose
    @SerializedName("contributor")
    private String contributor;
    @Expose
    @SerializedName("language_name")
    private String language_name;
    @Expose
    @SerializedName("videos")
    private List<CollectionModel> listOfCollections = null;
    /**
     * The only field written with writeInt and read with readInt; both sides must keep that pair.
     */
    @Expose
    @SerializedName("total_videos")
    private int totalCollectionvideos = 0;
    @Expose
    @SerializedName("collection_id")
    private String studioCollectionId;
    /**
     * The counters, is_liked, is_saved, is_disliked, shareText, lens_id, thumbUrl, both cover
     * URLs, replaceAudio and commentsDisabled are not parcelled, so after a round trip they reset
     * to null or 0.
     */
    @Expose
    @SerializedName("total_comments")
    private Integer totalComments;
    @Expose
    @SerializedName("total_likes")
    private Integer totalLikes;
    @Expose
    @SerializedName("total_dislikes")
    private Integer totalDislikes;
    @Expose
    @SerializedName("is_liked")
    private Boolean isLiked;
    @Expose
    @SerializedName("dynamic_link")
    private String shareText;
    @Expose
    @SerializedName("lense_cover_icon_url")
    private String lense_cover_icon_url;
    @Expose
    @SerializedName("is_saved")
    private Boolean isSaved;
    @Expose
    @SerializedName("is_disliked")
    private Boolean isDisliked;

    @Expose
    @SerializedName("cover_image_url")
    private String cover_image_url;

    @Expose
    @SerializedName("studio_Id")
    private String studioId;
    @Expose
    @SerializedName("thumb_url")
    private String thumbUrl;
    /**
     * Has no JSON binding here; it is set through setSearch_title and is parcelled.
     */
    private String search_title;

    @Expose
    @SerializedName("replace_audio")
    private Integer replaceAudio;

    @Expose
    @SerializedName("are_comments_disabled")
    private int commentsDisabled;

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public void setTotalShares(String totalShares) {
        this.totalShares = totalShares;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public String getLense_cover_icon_url() {
        return lense_cover_icon_url;
    }

    public void setLense_cover_icon_url(String lense_cover_icon_url) {
        this.lense_cover_icon_url = lense_cover_icon_url;
    }

    /**
     * Returns the field's own list reference, so a caller that changes the list changes this item.
     */
    public List<ImagesHome> getImages() {
        return images;

    }

    /**
     * Gson uses this no-argument constructor, so field initializers such as isPlaying = false and
     * totalCollectionvideos = 0 apply to parsed items.
     */
    public QuizItem() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field needs its read here
     * and its write there at the same position, with matching call types.
     */
    protected QuizItem(Parcel in) {
        quizId = in.readString();
        title = in.readString();
        quizType = in.readString();
        totalShares = in.readString();
        quizHeight = in.readString();
        quizWidth = in.readString();
        languageId = in.readString();
        description = in.readString();
        coverBs2Id = in.readString();
        thumbBs2Id = in.readString();
        // readValue returns the Integer that writeValue boxed from the int, and the cast unboxes
        // it back into the primitive field.
        isTransparent = (Integer) in.readValue(Integer.class.getClassLoader());
        repeatResult = (Integer) in.readValue(Integer.class.getClassLoader());
        allowTryAgain = (Integer) in.readValue(Integer.class.getClassLoader());
        isActive = (Integer) in.readValue(Integer.class.getClassLoader());
        isArchived = (Integer) in.readValue(Integer.class.getClassLoader());
        createdAt = in.readString();
        updatedAt = in.readString();
        deletedAt = in.readString();
        englishTitle = in.readString();
        // New lists are created first because readList fills the list it is given rather than
        // returning one.
        tags = new ArrayList<QuizTags>();
        listOfCollections = new ArrayList<CollectionModel>();
        in.readList(tags, QuizTags.class.getClassLoader());
        in.readList(listOfCollections, CollectionModel.class.getClassLoader());
        thumbBs2Url = in.readString();
        videoUrl = in.readString();
        isGenderRequired = in.readString();
        // Unboxed into the primitive field; writeValue boxed a primitive on write, so the value
        // read here is not null.
        iscommentDisable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        accessKey = in.readString();
        // The StudioInfo class loader is passed so readValue can resolve that class when
        // rebuilding the object.
        studio_info = (StudioInfo) in.readValue(StudioInfo.class.getClassLoader());
        contributor = in.readString();
        language_name = in.readString();
        // Must stay readInt to match the writeInt in writeToParcel.
        totalCollectionvideos = in.readInt();
        studioCollectionId = in.readString();
        studioId = in.readString();
        isFollowingStudio = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isPlaying = (Boolean) in.readValue(Boolean.class.getClassLoader());
        total_views = (Integer) in.readValue(Integer.class.getClassLoader());
        search_title = in.readString();
        type = in.readString();
        tap_on_single_item_endpoint = in.readString();
        thumb_image_bs2_url = in.readString();
        thumb_video_bs2_url = in.readString();
        isLikedSv = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isSavedSv = (Boolean) in.readValue(Boolean.class.getClassLoader());
        is_action_button_active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        is_dismiss_button_active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        web_view_call_to_action = in.readString();
        web_view_cta_button_color = in.readString();
        web_view_cta_button_text_color = in.readString();
        web_view_cta_url = in.readString();
        web_view_call_to_dismiss = in.readString();
        web_view_ctd_button_color = in.readString();
        web_view_ctd_button_text_color = in.readString();
        web_view_id = in.readString();
        web_view_image_url = in.readString();
        // These int fields were written as boxed Integers, so readValue returns a non-null Integer
        // that unboxes directly.
        web_view_layout_height = (Integer) in.readValue(Integer.class.getClassLoader());
        web_view_layout_width = (Integer) in.readValue(Integer.class.getClassLoader());
        web_view_post_description = in.readString();
        web_view_post_text = in.readString();
        web_view_type = in.readString();
    }

    public int getTotal_images() {
        return total_images;
    }

    public void setTotal_images(int total_images) {
        this.total_images = total_images;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild QuizItem objects from a
     * Parcel, including items inside lists written with writeList.
     */
    public static final Creator<QuizItem> CREATOR = new Creator<QuizItem>() {
        @Override
        public QuizItem createFromParcel(Parcel in) {
            return new QuizItem(in);
        }

        @Override
        public QuizItem[] newArray(int size) {
            // Parcel uses this to allocate typed arrays, and every slot starts null.
            return new QuizItem[size];
        }
    };

    public void setThumbBs2Url(String thumbBs2Url) {
        this.thumbBs2Url = thumbBs2Url;

    }

    /**
     * Returns the raw isLiked key value, which can be null, unlike getLiked.
     */
    public Boolean getLikedSv() {
        return isLikedSv;
    }

    public void setLikedSv(Boolean likedSv) {
        isLikedSv = likedSv;
    }

    public Boolean getSavedSv() {
        return isSavedSv;
    }

    public void setSavedSv(Boolean savedSv) {
        isSavedSv = savedSv;
    }

    /**
     * Null when the JSON lacked is_following; writeValue and readValue preserve that null across
     * parcelling.
     */
    public Boolean getFollowingStudio() {
        return isFollowingStudio;
    }

    public void setFollowingStudio(Boolean followingStudio) {
        isFollowingStudio = followingStudio;
    }

    /**
     * Returns false for a new item, but null if setPlaying(null) was called, since nothing
     * replaces null here.
     */
    public Boolean getPlaying() {
        return isPlaying;
    }

    public void setPlaying(Boolean playing) {
        isPlaying = playing;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getTotal_views() {
        return total_views;
    }

    public void setTotal_views(Integer total_views) {
        this.total_views = total_views;
    }

    public String getTap_on_single_item_endpoint() {
        return tap_on_single_item_endpoint;
    }

    public void setTap_on_single_item_endpoint(String tap_on_single_item_endpoint) {
        this.tap_on_single_item_endpoint = tap_on_single_item_endpoint;
    }

    public String getThumb_image_bs2_url() {
        return thumb_image_bs2_url;
    }

    public void setThumb_image_bs2_url(String thumb_image_bs2_url) {
        this.thumb_image_bs2_url = thumb_image_bs2_url;
    }

    public String getThumb_video_bs2_url() {
        return thumb_video_bs2_url;
    }

    public void setThumb_video_bs2_url(String thumb_video_bs2_url) {
        this.thumb_video_bs2_url = thumb_video_bs2_url;
    }

    public List<AiFeatureItems> getAiDetailsItems() {
        return aiDetailsItems;
    }

    public void setAiDetailsItems(List<AiFeatureItems> aiDetailsItems) {
        this.aiDetailsItems = aiDetailsItems;
    }

    public boolean isHas_ai_features() {
        return has_ai_features;
    }

    public void setHas_ai_features(boolean has_ai_features) {
        this.has_ai_features = has_ai_features;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getIsGenderRequired() {
        return isGenderRequired;
    }

    public String getTotalShares() {
        return totalShares;
    }

    public String getSearch_title() {
        return search_title;
    }

    public void setSearch_title(String search_title) {
        this.search_title = search_title;
    }


    public String getQuizId() {
        return quizId;
    }

    public String getTitle() {
        return title;
    }

    public String getQuizHeight() {
        return quizHeight;
    }

    public String getQuizWidth() {
        return quizWidth;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverBs2Id() {
        return coverBs2Id;
    }

    public String getThumbBs2Id() {
        return thumbBs2Id;
    }

    /**
     * Primitive, so it returns 0 when the key was absent.
     */
    public int getIsTransparent() {
        return isTransparent;
    }

    public Integer getRepeatResult() {
        return repeatResult;
    }

    public Integer getAllowTryAgain() {
        return allowTryAgain;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public Integer getIsArchived() {
        return isArchived;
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

    public String getEnglishTitle() {
        return englishTitle;
    }

    public List<QuizTags> getTags() {
        return tags;
    }

    public String getThumbBs2Url() {
        return thumbBs2Url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }


    public String getQuizType() {
        return quizType;
    }

    public StudioInfo getStudio_info() {
        return studio_info;
    }

    public void setStudio_info(StudioInfo studio_info) {
        this.studio_info = studio_info;
    }

    public String getContributor() {
        return contributor;
    }

    public void setContributor(String contributor) {
        this.contributor = contributor;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }

    public List<CollectionModel> getListOfCollections() {
        return listOfCollections;
    }

    public void setListOfCollections(List<CollectionModel> listOfCollections) {
        this.listOfCollections = listOfCollections;
    }

    public String getStudioCollectionId() {
        return studioCollectionId;
    }

    public void setStudioCollectionId(String studioCollectionId) {
        this.studioCollectionId = studioCollectionId;
    }

    public int getTotalCollectionvideos() {
        return totalCollectionvideos;
    }

    public void setTotalCollectionvideos(int totalCollectionvideos) {
        this.totalCollectionvideos = totalCollectionvideos;
    }

    public String getStudioId() {
        return studioId;
    }

    public void setStudioId(String studioId) {
        this.studioId = studioId;
    }

    /**
     * Returns the raw int from are_comments_disabled, not a boolean, and the value is not
     * parcelled.
     */
    public int isCommentsDisabled() {
        return commentsDisabled;
    }

    public void setCommentsDisabled(int commentsDisabled) {
        this.commentsDisabled = commentsDisabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    public Integer getTotalComments() {
        return totalComments;
    }

    public boolean isIscommentDisable() {
        return iscommentDisable;
    }

    public void setIscommentDisable(boolean iscommentDisable) {
        this.iscommentDisable = iscommentDisable;
    }

    public String getLens_id() {
        return lens_id;
    }

    public void setLens_id(String lens_id) {
        this.lens_id = lens_id;
    }

    public void setTotalComments(Integer totalComments) {
        this.totalComments = totalComments;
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

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }


    /**
     * Treats a missing is_liked value as false, so JSON without the key yields false here while
     * the field itself stays null.
     */
    public Boolean getLiked() {
        return isLiked != null ? isLiked : false;
    }

    public void setLiked(Boolean liked) {
        isLiked = liked;
    }

    /**
     * Same null-to-false rule as getLiked, applied to is_saved.
     */
    public Boolean getSaved() {
        return isSaved != null ? isSaved : false;
    }

    public void setSaved(Boolean saved) {
        isSaved = saved;
    }

    /**
     * Same null-to-false rule, applied to is_disliked.
     */
    public Boolean getDisliked() {
        return isDisliked != null ? isDisliked : false;
    }

    public void setDisliked(Boolean disliked) {
        isDisliked = disliked;
    }

    /**
     * Returns 0 because the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quizId);
        dest.writeString(title);
        dest.writeString(quizType);
        dest.writeString(totalShares);
        dest.writeString(quizHeight);
        dest.writeString(quizWidth);
        dest.writeString(languageId);
        dest.writeString(description);
        dest.writeString(coverBs2Id);
        dest.writeString(thumbBs2Id);
        dest.writeValue(isTransparent);
        dest.writeValue(repeatResult);
        dest.writeValue(allowTryAgain);
        dest.writeValue(isActive);
        dest.writeValue(isArchived);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(deletedAt);
        dest.writeString(englishTitle);
        // writeList writes each element through writeValue, so QuizTags and CollectionModel items
        // must be types Parcel can marshal.
        dest.writeList(tags);
        dest.writeList(listOfCollections);
        dest.writeString(thumbBs2Url);
        dest.writeString(videoUrl);
        dest.writeString(isGenderRequired);
        dest.writeValue(iscommentDisable);
        dest.writeString(accessKey);
        dest.writeValue(studio_info);
        dest.writeString(contributor);
        dest.writeString(language_name);
        dest.writeInt(totalCollectionvideos);
        dest.writeString(studioCollectionId);
        dest.writeString(studioId);
        dest.writeValue(isFollowingStudio);
        dest.writeValue(isPlaying);
        dest.writeValue(total_views);
        dest.writeString(search_title);
        dest.writeString(type);
        dest.writeString(tap_on_single_item_endpoint);
        dest.writeString(thumb_image_bs2_url);
        dest.writeString(thumb_video_bs2_url);
        // These are the isLiked and isSaved key values; the is_liked and is_saved fields are not
        // written.
        dest.writeValue(isLikedSv);
        dest.writeValue(isSavedSv);
        // Written as whatever runtime type Gson gave these Object fields.
        dest.writeValue(is_action_button_active);
        dest.writeValue(is_dismiss_button_active);
        dest.writeString(web_view_call_to_action);
        dest.writeString(web_view_cta_button_color);
        dest.writeString(web_view_cta_button_text_color);
        dest.writeString(web_view_cta_url);
        dest.writeString(web_view_call_to_dismiss);
        dest.writeString(web_view_ctd_button_color);
        dest.writeString(web_view_ctd_button_text_color);
        dest.writeString(web_view_id);
        dest.writeString(web_view_image_url);
        // Boxed to Integer by writeValue; the constructor unboxes them in the same positions.
        dest.writeValue(web_view_layout_height);
        dest.writeValue(web_view_layout_width);
        dest.writeString(web_view_post_description);
        dest.writeString(web_view_post_text);
        // The last value written; web_view_name, declared after it in the field list, is never
        // written.
        dest.writeString(web_view_type);
    }
}
