/*
 * Holds a video's id and URL, which Gson fills from the JSON keys video_id and video_url, and
 * which travel between Android components as a Parcelable that writes and reads both strings.
 */
package app.com.brochill.network.model.video_quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoUrl implements Parcelable {

    public VideoUrl() {
    }
    public static final Creator<VideoUrl> CREATOR = new Creator<VideoUrl>() {
        @Override
        public VideoUrl createFromParcel(Parcel in) {
            return new VideoUrl(in);
        }

        @Override
        public VideoUrl[] newArray(int size) {
            return new VideoUrl[size];
        }
    };

    /**
     * Reads the id, then the URL, in the order writeToParcel writes them; reading them in a
     * different order would swap the two values.
     */
    protected VideoUrl(Parcel in) {
        videoId = in.readString();
        videoUrl = in.readString();
    }

    @SerializedName("video_id")
    @Expose
    private String videoId;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        // Zero, because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(videoUrl);
    }
}
