/*
 * One notification parsed by Gson: notification_id maps to id and image_url to imageUrl, while the
 * other keys match their field names.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem {

    @SerializedName("notification_id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    /**
     * created_at is kept as the raw string sent by the server; nothing here parses it into a date
     * or time.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
