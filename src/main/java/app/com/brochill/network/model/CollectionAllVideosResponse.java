/*
 * Status, message and one CollectionAllVideosModel read from the data key, which here is an
 * object, not a list.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectionAllVideosResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Named like the response, yet it holds only the data object, and it is null when the key is
     * absent.
     */
    @SerializedName("data")
    @Expose
    private CollectionAllVideosModel collectionAllVideosResponse;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CollectionAllVideosModel getCollectionAllVideosResponse() {
        return collectionAllVideosResponse;
    }
}
