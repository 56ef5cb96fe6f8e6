/*
 * Gson-mapped badge settings that link snake_case JSON keys to camelCase fields. All four values
 * are Strings, including the visibility flag, and none has an initializer, so a key missing from
 * the JSON leaves its field null.
 */
package app.com.brochill.database.model;

import com.google.gson.annotations.SerializedName;

public class UncustBadgeResponse {
    /**
     * Visibility arrives as text rather than a boolean, so callers must compare the string
     * themselves.
     */
    @SerializedName("is_visible")
    private String isVisible;
    @SerializedName("badge_text")
    private String badgeText;
    @SerializedName("badge_bg_col")
    private String badgeBgCol;
    @SerializedName("badge_text_col")
    private String badgeTextCol;

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public String getBadgeBgCol() {
        return badgeBgCol;
    }

    public void setBadgeBgCol(String badgeBgCol) {
        this.badgeBgCol = badgeBgCol;
    }

    public String getBadgeTextCol() {
        return badgeTextCol;
    }

    public void setBadgeTextCol(String badgeTextCol) {
        this.badgeTextCol = badgeTextCol;
    }

}
