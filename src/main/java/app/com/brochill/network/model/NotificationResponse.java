/*
 * Envelope for a notification list; with no @SerializedName, Gson matches the JSON keys status and
 * data to the field names.
 */
package app.com.brochill.network.model;

import java.util.List;

public class NotificationResponse {

    private String status;
    private List<NotificationItem> data;

    public String getStatus() {
        return status;
    }

    public List<NotificationItem> getData() {
        return data;
    }

}
