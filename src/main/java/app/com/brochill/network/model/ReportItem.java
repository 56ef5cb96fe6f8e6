/*
 * Holds one report suggestion as an id and a display name, both bound from JSON and changeable
 * through setters.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportItem {
    /**
     * The JSON key suggestion_id lands in a field named id, so getId and setId carry the
     * suggestion's id.
     */
    @Expose
    @SerializedName("suggestion_id")
    private String id;
        @Expose
        @SerializedName("suggestion_name")
    private String suggestionName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSuggestionName() {
        return suggestionName;
    }

    public void setSuggestionName(String suggestionName) {
        this.suggestionName = suggestionName;
    }
}
