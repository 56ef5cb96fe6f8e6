/*
 * Carries one feed or studio item as Gson parses it from JSON, and passes it between Android
 * components as a Parcelable. Gson fills the annotated fields by their JSON keys. The Parcel
 * constructor and writeToParcel copy a fixed subset of fields in one shared order. Several fields
 * hold the same kind of flag under different JSON keys, such as is_liked and isLiked, and each
 * keeps its own value. Fields that writeToParcel leaves out come back null after a parcel round
 * trip, since none of them has an initializer.
 */
package app.com.brochill.network;

import android.os.Parcel;
import android.os.Parcelable;

import app.com.brochill.database.model.studiodetail.CollectionModel;
import app.com.brochill.network.model.QuizTags;
import app.com.brochill.network.model.StudioInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreatorQuizItem implements Parcelable {

    @Expose
    @SerializedName("quiz_id")
    private String quizId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("quiz_type")
    private String quizType;
    /**
     * Counts such as total_shares are held as Strings, so callers parse them before any
     * arithmetic.
     */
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
     * Primitive, so a missing is_transparent key leaves 0; writeValue boxes it to Integer and the
     * Parcel constructor unboxes the value it reads back.
     */
    @Expose
    @SerializedName("is_transparent")
    private int isTransparent;
    /**
     * These boxed flags stay null when their key is absent; unboxing them then throws
     * NullPointerException.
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
    @SerializedName("replace_audio")
    private Integer replaceAudio;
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
     * Starts null, so getTags returns null for JSON with no tags key, but the Parcel constructor
     * always replaces it with a fresh list.
     */
    @Expose
    @SerializedName("tags")
    private List<QuizTags> tags = null;
    @Expose
    @SerializedName("thumb_bs2_url")
    private String thumbBs2Url;
    /**
     * The JSON key thumb_video_url fills this field, which getVideoUrl and setVideoUrl expose.
     */
    @Expose
    @SerializedName("thumb_video_url")
    private String videoUrl;
    @Expose
    @SerializedName("is_gender_required")
    private String isGenderRequired;
    @Expose
    @SerializedName("edge_image_id")
    private String edge_image_id;
    @Expose
    @SerializedName("image_url")
    private String image_url;
    @Expose
    @SerializedName("thumb_url")
    private String thumbUrl;
    @Expose
    @SerializedName("thumb_url_domain")
    private String thumb_url_domain;
    @Expose
    @SerializedName("thumb_url_id")
    private String thumb_url_id;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * The access_type key fills this field, which getAccessKey exposes.
     */
    @Expose
    @SerializedName("access_type")
    private String accessKey;
    /**
     * Primitive with a false default, so a missing is_comment_disabled key reads as false;
     * isIscommentDisable() returns this field, not the boxed isIscommentDisable.
     */
    @Expose
    @SerializedName("is_comment_disabled")
    private boolean iscommentDisable = false;
    /**
     * Integer form of the disabled flag from are_comments_disabled; getCommentsDisabled and
     * isCommentsDisabled both return it, and it is not parceled.
     */
    @Expose
    @SerializedName("are_comments_disabled")
    private Integer commentsDisabled;
    /**
     * Separate key, returned by getIscommentDisable; neither it nor isEditable is parceled, so
     * both are null after unparceling.
     */
    @Expose
    @SerializedName("isIscommentDisable")
    private Boolean isIscommentDisable;
    @Expose
    @SerializedName("isEditable")
    private Boolean isEditable;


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
    @SerializedName("total_views")
    private Integer total_views;

    /**
     * The videos key fills this list; like tags, it starts null and the Parcel constructor
     * rebuilds it as a list.
     */
    @Expose
    @SerializedName("videos")
    private List<CollectionModel> listOfCollections = null;

    @Expose
    @SerializedName("collection_id")
    private String studioCollectionId = null;

    /**
     * Defaults to 0 when total_videos is missing, and crosses the Parcel as a plain int through
     * writeInt and readInt.
     */
    @Expose
    @SerializedName("total_videos")
    private int totalCollectionvideos=0;

    /**
     * Gson matches keys case-sensitively, so only the exact key studio_Id fills this field.
     */
    @Expose
    @SerializedName("studio_Id")
    private String studioId;


    /**
     * The comment, like and dislike totals, total_tries, the admin flag and the share text are
     * filled only by Gson; writeToParcel skips them.
     */
    @Expose
    @SerializedName("total_comments")
    private Integer totalComments;

    @Expose
    @SerializedName("total_likes")
    private Integer totalLikes;

    @Expose
    @SerializedName("is_disabled_by_admin")
    private String is_disabled_by_admin;

    @Expose
    @SerializedName("total_tries")
    private String total_tries;

    @Expose
    @SerializedName("total_dislikes")
    private Integer totalDislikes;

    @Expose
    @SerializedName("dynamic_link")
    private String shareText;

    /**
     * Read through getLiked, getSaved and getDisliked, which turn a missing value into false;
     * these three fields are not parceled.
     */
    @Expose
    @SerializedName("is_liked")
    private Boolean isLiked;

    @Expose
    @SerializedName("is_saved")
    private Boolean isSaved;


    @Expose
    @SerializedName("is_disliked")
    private Boolean isDisliked;

    @Expose
    @SerializedName("is_following")
    private Boolean isFollowingStudio;

    private String search_title;
    private Boolean isPlaying=false;
    private String tap_on_single_item_endpoint;

    @SerializedName("thumb_image_bs2_url")
    private String thumb_image_bs2_url;

    @SerializedName("thumb_video_bs2_url")
    private String thumb_video_bs2_url;

    /**
     * The key isLiked is distinct from is_liked, so this field and isLiked hold separate values;
     * unlike isLiked, this one is parceled.
     */
    @Expose
    @SerializedName("isLiked")
    private Boolean isLikedSv;

    @Expose
    @SerializedName("isSaved")
    private Boolean  isSavedSv;

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public void setTotalShares(String totalShares) {
        this.totalShares = totalShares;
    }

    /**
     * Public no-argument constructor that Gson can use, so field defaults such as false and 0
     * apply to keys the JSON omits.
     */
    public CreatorQuizItem() {
    }

    public void setThumbBs2Url(String thumbBs2Url) {
        this.thumbBs2Url = thumbBs2Url;
    }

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

    public String getEdge_image_id() {
        return edge_image_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getThumb_url_domain() {
        return thumb_url_domain;
    }

    public String getThumb_url_id() {
        return thumb_url_id;
    }

    public String getTotal_tries() {
        return total_tries;
    }

    public Integer getCommentsDisabled() {
        return commentsDisabled;
    }

    public String getIs_disabled_by_admin() {
        return is_disabled_by_admin;
    }

    public Boolean getEditable() {
        return isEditable;
    }

    /**
     * Returns the boxed isIscommentDisable field, which may be null, whereas isIscommentDisable()
     * returns the primitive iscommentDisable.
     */
    public Boolean getIscommentDisable() {
        return isIscommentDisable;
    }

    public Boolean getFollowingStudio() {
        return isFollowingStudio;
    }

    public void setFollowingStudio(Boolean followingStudio) {
        isFollowingStudio = followingStudio;
    }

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

    public String getThumbUrl() {
        return thumbUrl;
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

    /**
     * Rebuilds an item by reading values in exactly the order writeToParcel writes them; adding,
     * removing or reordering a field on one side only shifts every later read onto the wrong
     * value.
     */
    protected CreatorQuizItem(Parcel in) {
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
        // readValue yields an Integer that is unboxed into the int field; it is non-null because
        // writeValue received a boxed primitive.
        isTransparent = (Integer) in.readValue(Integer.class.getClassLoader());
        repeatResult = (Integer) in.readValue(Integer.class.getClassLoader());
        allowTryAgain = (Integer) in.readValue(Integer.class.getClassLoader());
        isActive = (Integer) in.readValue(Integer.class.getClassLoader());
        replaceAudio = (Integer) in.readValue(Integer.class.getClassLoader());
        isArchived = (Integer) in.readValue(Integer.class.getClassLoader());
        createdAt = in.readString();
        updatedAt = in.readString();
        deletedAt = in.readString();
        englishTitle = in.readString();
        // The lists are created before readList because readList appends into the list it is
        // given, so tags and listOfCollections are never null here.
        tags = new ArrayList<QuizTags>();
        listOfCollections = new ArrayList<CollectionModel>();
        in.readList(tags, QuizTags.class.getClassLoader());
        in.readList(listOfCollections, CollectionModel.class.getClassLoader());
        thumbBs2Url = in.readString();
        videoUrl = in.readString();
        isGenderRequired = in.readString();
        // Unboxed into the primitive field; writeToParcel always writes a non-null Boolean for it,
        // because the source is a primitive.
        iscommentDisable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        accessKey = in.readString();
        // Uses StudioInfo's class loader to find its CREATOR; a null studio_info written by
        // writeParcelable reads back as null.
        studio_info = in.readParcelable(StudioInfo.class.getClassLoader());
        contributor = in.readString();
        language_name = in.readString();
        // Must stay paired with writeInt rather than writeValue, because writeInt writes no type
        // tag for readValue to find.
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
        // These are the last two values; a new parceled field must go at the same position on both
        // sides.
        isLikedSv = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isSavedSv = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of the requested size with null entries.
     */
    public static final Creator<CreatorQuizItem> CREATOR = new Creator<CreatorQuizItem>() {
        @Override
        public CreatorQuizItem createFromParcel(Parcel in) {
            return new CreatorQuizItem(in);
        }

        @Override
        public CreatorQuizItem[] newArray(int size) {
            return new CreatorQuizItem[size];
        }
    };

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

    public Integer getReplaceAudio() {
        return replaceAudio;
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

    /**
     * Returns the stored list itself, so changes made through it alter this item.
     */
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

    /**
     * Returns the stored list itself; after unparceling it is an empty list rather than null.
     */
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

    public Integer isCommentsDisabled() {
        return commentsDisabled;
    }

    public void setCommentsDisabled(Integer commentsDisabled) {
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
     * Maps null to false, so a missing is_liked key gives false while true or false pass through;
     * the result is never null.
     */
    public Boolean getLiked() {
        return isLiked != null ? isLiked : false;
    }

    public void setLiked(Boolean liked) {
        isLiked = liked;
    }

    public Boolean getSaved() {
        return isSaved != null ? isSaved : false;
    }

    public void setSaved(Boolean saved) {
        isSaved = saved;
    }

    public Boolean getDisliked() {
        return isDisliked != null ? isDisliked : false;
    }

    public void setDisliked(Boolean disliked) {
        isDisliked = disliked;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parceled fields in the order the Parcel constructor reads them. The totals, the
     * image ids, thumbUrl, isEditable, shareText, the like/save/dislike flags and the comment
     * flags other than iscommentDisable are not written.
     */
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
        // writeValue boxes the primitive int and tags it as an Integer, which matches the
        // readValue and cast on the read side.
        dest.writeValue(isTransparent);
        dest.writeValue(repeatResult);
        dest.writeValue(allowTryAgain);
        dest.writeValue(isActive);
        dest.writeValue(replaceAudio);
        dest.writeValue(isArchived);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(deletedAt);
        dest.writeString(englishTitle);
        // writeList writes a size and then each element through writeValue, so QuizTags and
        // CollectionModel entries must be types that Parcel can write.
        dest.writeList(tags);
        dest.writeList(listOfCollections);
        dest.writeString(thumbBs2Url);
        dest.writeString(videoUrl);
        dest.writeString(isGenderRequired);
        dest.writeValue(iscommentDisable);
        dest.writeString(accessKey);
        // The flags argument is passed through unchanged for the nested StudioInfo write.
        dest.writeParcelable(studio_info, flags);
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
        dest.writeValue(isLikedSv);
        dest.writeValue(isSavedSv);
    }
}
