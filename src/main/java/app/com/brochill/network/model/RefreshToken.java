/*
 * Status, message and the token wrapped in a list of AccessTokenItem, so a caller reads an element
 * of data and must allow for a null or empty list.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RefreshToken {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<AccessTokenItem> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<AccessTokenItem> getData() {
        return data;
    }
}
