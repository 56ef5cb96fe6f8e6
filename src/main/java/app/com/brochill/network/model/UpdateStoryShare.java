/*
 * Immutable body that Gson serializes under the keys shared_on and subtopic_id.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateStoryShare {

    @SerializedName("subtopic_id")
    @Expose
    private final String subtopicId;

    @SerializedName("shared_on")
    @Expose
    private final String sharedOn;

    /**
     * Takes sharedOn first, then subtopicId, the reverse of the field order.
     */
    public UpdateStoryShare(String sharedOn, String subtopicId) {
        this.sharedOn = sharedOn;
        this.subtopicId = subtopicId;
    }
}
