/*
 * Immutable request body that pairs a quiz image id with a profile id, both fixed in the
 * constructor; with no getters, they leave only through JSON serialization.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizResultEdgeRequest {

    @Expose
    @SerializedName("quiz_image_id")
    private final String quizImageId;
    @Expose
    @SerializedName("profile_bs2_id")
    private final String profileBs2Id;

    public QuizResultEdgeRequest(String quizImageId, String profile_bs2_id) {
        this.quizImageId = quizImageId;
        this.profileBs2Id = profile_bs2_id;
    }
}
