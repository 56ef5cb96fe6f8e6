/*
 * Top-level reply for subtopics, holding a status string and a list of SubTopicItem entries.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubTopicResponse {

    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Final and null in source, but Gson sets it reflectively; if the reply lacks data it stays
     * null.
     */
    @Expose
    @SerializedName("data")
    private final List<SubTopicItem> data = null;

    public String getStatus() {
        return status;
    }

    public List<SubTopicItem> getData() {
        return data;
    }
}
