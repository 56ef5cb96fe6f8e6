/*
 * Holds one sub-topic entry parsed from JSON by Gson, with each field filled from the key named in
 * its SerializedName annotation; every value, the share count included, arrives as a string.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubTopicsItem {

    @SerializedName("bs2_id")
    @Expose
    private String bs2Id;
    @SerializedName("bs2_url")
    @Expose
    private String bs2Url;
    /**
     * Kept as a string, so callers that need a number must parse it and handle null when the key
     * is absent from the response.
     */
    @SerializedName("total_shares")
    @Expose
    private String totalShares;
    @SerializedName("subtopic_id")
    @Expose
    private String subTopicId;
    @SerializedName("id")
    @Expose
    private String id;

    public String getSubTopicId() {
        return subTopicId;
    }

    public String getTotalShares() {
        return totalShares;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBs2Id(){

        return bs2Id;
    }

    public void setBs2Id(String id) {
        this.bs2Id = id;
    }

    public String getBs2Url() {
        return bs2Url;
    }

    public void setBs2Url(String url) {
        this.bs2Url = url;
    }
}
