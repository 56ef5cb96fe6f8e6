/*
 * Holds the single string ID that Gson reads from or writes to the quiz_video_user_annotations_id
 * JSON key.
 */
package app.com.brochill.network.model.video_quiz_annotation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Stays null when the key is missing from the parsed JSON.
     */
    @SerializedName("quiz_video_user_annotations_id")
    @Expose
    private String quizVideoUserAnnotationsId;

    public String getQuizVideoUserAnnotationsId() {
        return quizVideoUserAnnotationsId;
    }

    public void setQuizVideoUserAnnotationsId(String quizVideoUserAnnotationsId) {
        this.quizVideoUserAnnotationsId = quizVideoUserAnnotationsId;
    }

}
