/*
 * Envelope for a quiz image annotations reply: a status string and a QuizImageAnnoItem from the
 * "data" key, null when that key is absent.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizImageAnnotationsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private QuizImageAnnoItem data;

    public String getStatus() {
        return status;
    }

    public QuizImageAnnoItem getData() {
        return data;
    }

}
