/*
 * Gson model of a carousel reply, with its status, its message, its title and the CarouselModel
 * list under "data". Every field has a setter, so a holder can rename or refill it after parsing.
 * setData keeps the list reference it is given, and a reply without "data" leaves the list null.
 */
package app.com.brochill.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CarouselResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<CarouselModel> data;

    @SerializedName("title")
    @Expose
    private String title;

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

    public List<CarouselModel> getData() {
        return data;
    }

    public void setData(List<CarouselModel> data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
