/*
 * Wraps a reply whose "data" key holds a single AnnotationItem next to a status string; data stays
 * null when that key is absent.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnnotationsResponse {

    @SerializedName("data")
    @Expose
    private final AnnotationItem data = null;

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public AnnotationItem getData() {
        return data;
    }
}
