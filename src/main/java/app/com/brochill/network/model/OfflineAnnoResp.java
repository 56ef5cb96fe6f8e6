/*
 * Response envelope holding a status and an OfflineItem payload.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineAnnoResp {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Starts as null, and no code here assigns it, so a reply without "data" makes getData()
     * return null.
     */
    @SerializedName("data")
    @Expose
    private final OfflineItem data = null;

    public String getStatus() {
        return status;
    }

    public OfflineItem getData() {
        return data;
    }

}
