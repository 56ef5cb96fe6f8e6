/*
 * Wraps a response whose JSON data object Gson maps into a QuizItem, alongside a status string;
 * both are read-only through getters.
 */
package app.com.brochill.network.model.video_quiz;

import app.com.brochill.network.model.QuizItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizSingleVideoResponse {


    @SerializedName("data")
    @Expose
    private QuizItem data;
    @SerializedName("status")
    @Expose
    private String status;


    public QuizItem getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
