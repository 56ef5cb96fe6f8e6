/*
 * A quiz list reply that carries a title and a view_all_endpoint string beyond status, message and
 * data. Unlike the other reply types here, it has a setter for every field.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class QuizzesResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<QuizItem> data;

    /**
     * title and view_all_endpoint come straight from their keys and are null when absent.
     */
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("view_all_endpoint")
    @Expose
    private String view_all_endpoint;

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

    /**
     * setData stores the given list itself, so later changes to that list show through getData.
     */
    public void setData(List<QuizItem> data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getView_all_endpoint() {
        return view_all_endpoint;
    }

    public void setView_all_endpoint(String view_all_endpoint) {
        this.view_all_endpoint = view_all_endpoint;
    }
}
