/*
 * Carries a shared_on value and a subtopic id, both fixed once by the constructor.
 */
package app.com.brochill.network.model;

public class UpdateStoryAnnoShare {

    private final String shared_on;
    private final String subtopic_id;

    public UpdateStoryAnnoShare(String shared_on, String sub_topic_id) {
        this.shared_on = shared_on;
        this.subtopic_id = sub_topic_id;

    }
}
