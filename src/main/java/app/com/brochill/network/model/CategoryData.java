/*
 * Wraps a reply whose "data" key is a list of CategoryItem, read by Gson together with a status
 * string.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryData {

    /**
     * This is null, not an empty list, when "data" is missing.
     */
    @SerializedName("data")
    @Expose
    private final List<CategoryItem> data = null;

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public List<CategoryItem> getData() {
        return data;
    }
}
