/*
 * Holds one annotation record read from JSON by Gson, each field bound to the key named in its
 * @SerializedName; the class only exposes getters.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnnotationItem {

    @SerializedName("quiz_id")
    @Expose
    private String quizId;

    /**
     * The share count is kept as text, so callers must parse it before doing arithmetic.
     */
    @SerializedName("total_shares")
    @Expose
    private String totalShares;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("quiz_image_id")
    @Expose
    private String quizImageId;

    public String getTotalShares() {
        return totalShares;
    }

    public String getQuizImageId() {
        return quizImageId;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
