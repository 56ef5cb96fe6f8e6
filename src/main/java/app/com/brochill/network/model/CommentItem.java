/*
 * Represents one comment or reply as mapped from JSON by Gson, where @SerializedName ties each
 * annotated field to its JSON key, and adds Android Parcel support so an item can be written to
 * and rebuilt from a Parcel. writeToParcel and the Parcel constructor must stay in lockstep: they
 * write and read the same fields in the same order, and only those fields survive a round trip.
 * The parent ids, reply info and the public display-state fields are not parceled, so a restored
 * item has null parent data and the public fields at their initial values.
 */
package app.com.brochill.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentItem implements Parcelable {

    @Expose
    @SerializedName("comment_id")
    private String commentId;

    @Expose
    @SerializedName("image_comment_id")
    private String imagecommentId;

    @Expose
    @SerializedName("user_type")
    private String user_type;

    @Expose
    @SerializedName("user_id")
    private String userID;

    @Expose
    @SerializedName("studio_id")
    private String studio_id;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("profile_pic")
    private String profilePic;

    @Expose
    @SerializedName("comment_text")
    private String commentText;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Boxed so a count absent from the data stays null instead of 0; the parcel code keeps that
     * difference with a presence byte.
     */
    @Expose
    @SerializedName("total_replies")
    private Integer totalReplies;

    @Expose
    @SerializedName("total_likes")
    private Integer totalLikes;

    @Expose
    @SerializedName("is_liked")
    private boolean isCommentLiked;

    @Expose
    @SerializedName("is_comment_disabled")
    private boolean isCommentDisabled;

    @Expose
    @SerializedName("disabled_description")
    private String disabledDescription;

    @Expose
    @SerializedName("parent_id")
    private String parent_id;

    @Expose
    @SerializedName("parent_image_id")
    private String parent_image_id;
    /**
     * Boxed flag with no JSON key; it is not written to the parcel.
     */
    public Boolean isThisReplay = false;

    /**
     * Nested comment of the same type, read from reply_info; it has a getter but no setter and is
     * dropped when parceling.
     */
    @Expose
    @SerializedName("reply_info")
    private CommentItem replyInfo;



    /**
     * These public fields have no JSON annotations and are not parceled, so they hold per-item
     * state that lives only in memory; an item built from a Parcel gets the values given here.
     */
    public boolean viewMoreTab=false;
    public int repliesPage=0;
    public boolean isNotVisible=false;
    public int isItAllowToShowReplies=0;
    public Boolean showFirstReply=true;

    public String getImagecommentId() {
        return imagecommentId;
    }

    public void setImagecommentId(String imagecommentId) {
        this.imagecommentId = imagecommentId;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    /**
     * Returns the same CREATOR instance declared below.
     */
    public static Creator<CommentItem> getCREATOR() {
        return CREATOR;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getParent_image_id() {
        return parent_image_id;
    }

    public String getStudio_id() {
        return studio_id;
    }

    public void setStudio_id(String studio_id) {
        this.studio_id = studio_id;
    }

    public CommentItem getReplyInfo() {
        return replyInfo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any added, removed or reordered
     * field must change both methods or later reads pick up the wrong bytes.
     */
    protected CommentItem(Parcel in) {
        commentId = in.readString();
        imagecommentId = in.readString();
        user_type = in.readString();
        userID = in.readString();
        studio_id = in.readString();
        userName = in.readString();
        profilePic = in.readString();
        commentText = in.readString();
        updatedAt = in.readString();
        // A 0 byte marks a null count, so no int follows; any other byte means the next int is the
        // value.
        if (in.readByte() == 0) {
            totalReplies = null;
        } else {
            totalReplies = in.readInt();
        }
        if (in.readByte() == 0) {
            totalLikes = null;
        } else {
            totalLikes = in.readInt();
        }
        // Any nonzero byte reads back as true, matching the 1 written for true.
        isCommentLiked = in.readByte() != 0;
        isCommentDisabled = in.readByte() != 0;
        disabledDescription = in.readString();
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isCommentLiked() {
        return isCommentLiked;
    }

    public void setCommentLiked(boolean commentLiked) {
        isCommentLiked = commentLiked;
    }

    public Integer getTotalReplies() {
        return totalReplies;
    }

    public void setTotalReplies(Integer totalReplies) {
        this.totalReplies = totalReplies;
    }

    public boolean isCommentDisabled() {
        return isCommentDisabled;
    }

    public void setCommentDisabled(boolean commentDisabled) {
        isCommentDisabled = commentDisabled;
    }

    public String getDisabledDescription() {
        return disabledDescription;
    }

    public void setDisabledDescription(String disabledDescription) {
        this.disabledDescription = disabledDescription;
    }

    public Integer getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(Integer totalLikes) {
        this.totalLikes = totalLikes;
    }


    /**
     * Android rebuilds items through this static creator, which delegates to the Parcel
     * constructor; newArray only allocates an array of nulls.
     */
    public static final Creator<CommentItem> CREATOR = new Creator<CommentItem>() {
        @Override
        public CommentItem createFromParcel(Parcel in) {
            return new CommentItem(in);
        }

        @Override
        public CommentItem[] newArray(int size) {
            return new CommentItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(imagecommentId);
        dest.writeString(user_type);
        dest.writeString(userID);
        dest.writeString(studio_id);
        dest.writeString(userName);
        dest.writeString(profilePic);
        dest.writeString(commentText);
        dest.writeString(updatedAt);
        // Presence byte then value: a null totalReplies writes only byte 0, while 5 writes byte 1
        // followed by int 5, which the constructor decodes back to null or 5.
        if (totalReplies == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalReplies);
        }
        if (totalLikes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalLikes);
        }
        // Booleans go out as 1 or 0 bytes.
        dest.writeByte((byte) (isCommentLiked ? 1 : 0));
        dest.writeByte((byte) (isCommentDisabled ? 1 : 0));
        // Last field written, and read last by the constructor.
        dest.writeString(disabledDescription);
    }
}
