/*
 * Reply holding a list of CreatorQuizItem under data, beside status and message. The item type
 * comes from the network package, not from network.model like the other item types here.
 */
package app.com.brochill.network.model;

import app.com.brochill.network.CreatorQuizItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CreatorQuizzesResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<CreatorQuizItem> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CreatorQuizItem> getData() {
        return data;
    }
}
