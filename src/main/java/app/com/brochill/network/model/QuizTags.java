/*
 * Holds one tag that links a quiz id to a tag id and tag name, read from JSON by Gson through
 * @SerializedName and passed between Android components as a Parcelable. The Parcel constructor
 * reads the three strings in the same order writeToParcel writes them (quizId, tagId, tagName), so
 * any new field must go at the same position in both.
 */
package app.com.brochill.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizTags implements Parcelable {

    @Expose
    @SerializedName("quiz_id")
    private String quizId;
    @Expose
    @SerializedName("tag_id")
    private String tagId;
    @Expose
    @SerializedName("tag_name")
    private String tagName;

    public QuizTags() {

    }

    /**
     * readString returns null where writeString wrote null, so unset fields stay null after
     * unparcelling.
     */
    protected QuizTags(Parcel in) {
        quizId = in.readString();
        tagId = in.readString();
        tagName = in.readString();
    }

    /**
     * Found by name when QuizItem unparcels its tags list with readList.
     */
    public static final Creator<QuizTags> CREATOR = new Creator<QuizTags>() {
        @Override
        public QuizTags createFromParcel(Parcel in) {
            return new QuizTags(in);
        }

        @Override
        public QuizTags[] newArray(int size) {
            return new QuizTags[size];
        }
    };

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quizId);
        dest.writeString(tagId);
        dest.writeString(tagName);
    }
}
