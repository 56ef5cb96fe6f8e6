/*
 * Gson model of the reply to deleting one search entry, holding only a status and a message that
 * are null when absent.
 */
package app.com.brochill.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteSingleSearch {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
