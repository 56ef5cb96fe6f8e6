/*
 * Status, message and a single QuizEdgeItem under data, an object rather than an array; parsing
 * fails if the server sends a list there.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizEdgeResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private QuizEdgeItem data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public QuizEdgeItem getData() {
        return data;
    }
}
