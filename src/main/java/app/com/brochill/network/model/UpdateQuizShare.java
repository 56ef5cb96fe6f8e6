/*
 * Immutable one-field body that Gson serializes under the key shared_on, set once in the
 * constructor.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateQuizShare {
    @SerializedName("shared_on")
    @Expose
    private final String sharedOn;

    public UpdateQuizShare(String sharedOn) {
        this.sharedOn = sharedOn;
    }
}
