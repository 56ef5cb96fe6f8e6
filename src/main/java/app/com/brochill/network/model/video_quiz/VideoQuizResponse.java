/*
 * Gson model of a video quiz reply, with its status, its message and one object of this package's
 * Data type from "data". Absent keys read back as null.
 */
package app.com.brochill.network.model.video_quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoQuizResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
