/*
 * Gson binding for a "bottomNav" object holding a BottomNavItem list and a count string, read as
 * one field of DashBottomNavResponse.
 */
package app.com.brochill.database.model.dashBoardBottomNav;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BottomNavEn {
    /**
     * Null when the key is missing; the setter stores the given list reference as is.
     */
    @SerializedName("bottomNav")

    private List<BottomNavItem> bottomNav;
    /**
     * Held as a string, not parsed or compared with the list length.
     */
    @SerializedName("botNavCount")
    private String botNavCount;

    public List<BottomNavItem> getBottomNav() {
        return bottomNav;
    }

    public void setBottomNav(List<BottomNavItem> bottomNav) {
        this.bottomNav = bottomNav;
    }

    public String getBotNavCount() {
        return botNavCount;
    }

    public void setBotNavCount(String botNavCount) {
        this.botNavCount = botNavCount;
    }


}
