/*
 * Gson model of a comment list reply, with its status, its message and the CommentItem list read
 * from "data". The item type comes from the parent network model package, and a reply without
 * "data" gives a null list.
 */
package app.com.brochill.network.model.quiz_details;

import app.com.brochill.network.model.CommentItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CommentResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<CommentItem> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CommentItem> getData() {
        return data;
    }
}
