/*
 * Immutable pair of a share target and a quiz image id.
 */
package app.com.brochill.network.model;

public class UpdateQuizAnnoShare {
    private final String quiz_image_id;
    private final String shared_on;

    /**
     * Takes sharedOn first and quiz_image_id second, the reverse of the field order.
     */
    public UpdateQuizAnnoShare(String sharedOn, String quiz_image_id) {
        this.shared_on = sharedOn;
        this.quiz_image_id = quiz_image_id;
    }
}
