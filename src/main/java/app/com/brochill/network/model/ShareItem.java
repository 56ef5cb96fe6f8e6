/*
 * Wraps a single share count read from JSON.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareItem {

    /**
     * Boxed, so a missing share_count stays null; unboxing it straight into an int would throw.
     */
    @Expose
    @SerializedName("share_count")
    private Integer shareCount;

    public Integer getShareCount() {
        return shareCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }
}
