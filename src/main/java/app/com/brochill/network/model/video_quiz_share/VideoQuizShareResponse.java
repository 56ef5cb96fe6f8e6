/*
 * Gson model of the reply to sharing a video quiz, holding only a status and a message that read
 * back as null when absent.
 */
package app.com.brochill.network.model.video_quiz_share;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoQuizShareResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
