/*
 * Gson model of a reply with its status and message, a titled QuizItem list under "data", and the
 * "viewall_endpoint" string. Every field also has a setter, so code holding an instance can change
 * it after parsing. setData stores the very list it is given, and any key missing from the reply
 * leaves its field null.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UnCustomiseResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<QuizItem> data;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * The JSON key keeps its underscore in the field name and in both accessor names.
     */
    @SerializedName("viewall_endpoint")
    @Expose
    private String viewall_endpoint;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<QuizItem> getData() {
        return data;
    }

    public void setData(List<QuizItem> data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViewall_endpoint() {
        return viewall_endpoint;
    }

    public void setViewall_endpoint(String viewall_endpoint) {
        this.viewall_endpoint = viewall_endpoint;
    }
}
