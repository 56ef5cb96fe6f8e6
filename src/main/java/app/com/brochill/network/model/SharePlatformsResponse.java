/*
 * Status, message and a list of SharePlatformItem. That item class lives in the database model
 * package, so the parsed entries are instances of it directly, with no separate network-side type
 * in between.
 */
package app.com.brochill.network.model;

import app.com.brochill.database.model.SharePlatformItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SharePlatformsResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<SharePlatformItem> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SharePlatformItem> getData() {
        return data;
    }
}
