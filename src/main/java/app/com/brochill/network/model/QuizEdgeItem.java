/*
 * Holds one id string from quiz_annotated_img_id; it is null when the server omits that key.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizEdgeItem {

    @SerializedName("quiz_annotated_img_id")
    @Expose
    private String quizAnnotatedImgId;

    public String getQuizAnnotatedImgId() {
        return quizAnnotatedImgId;
    }
}
