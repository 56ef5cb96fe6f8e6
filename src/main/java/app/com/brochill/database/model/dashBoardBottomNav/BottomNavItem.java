/*
 * Gson binding for one bottom navigation entry: image, icon, iconPrior, label and local label
 * strings, a destination id, a web view link and a notification visibility value, each read from
 * its own JSON key.
 */
package app.com.brochill.database.model.dashBoardBottomNav;

import com.google.gson.annotations.SerializedName;

public class BottomNavItem {

    /**
     * Every field starts as the empty string, so a key missing from the JSON leaves "" rather than
     * null; an explicit JSON null still overwrites it with null, and the setters accept null as
     * well.
     */
    @SerializedName("image")

    private String image = "";
    @SerializedName("icon")

    private String icon = "";
    @SerializedName("iconPrior")

    private String iconPrior = "";
    @SerializedName("label")

    private String label = "";

    /**
     * The keys mix styles, camelCase above and snake_case here and below, so each annotation must
     * match the server key exactly, including the spelling of "notification_visiblity".
     */
    @SerializedName("label_local")
    private String labelLocal = "";

    @SerializedName("destinationId")
    private String destinationId = "";
    @SerializedName("web_view_dynamic_link")
    private String webViewDynamicLink = "";

    @SerializedName("notification_visiblity")
    private String notifVisiblity = "";

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconPrior() {
        return iconPrior;
    }

    public void setIconPrior(String iconPrior) {
        this.iconPrior = iconPrior;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelLocal() {
        return labelLocal;
    }

    public void setLabelLocal(String labelLocal) {
        this.labelLocal = labelLocal;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getWebViewDynamicLink() {
        return webViewDynamicLink;
    }

    public void setWebViewDynamicLink(String webViewDynamicLink) {
        this.webViewDynamicLink = webViewDynamicLink;
    }

    public String getNotifVisiblity() {
        return notifVisiblity;
    }

    public void setNotifVisiblity(String notifVisiblity) {
        this.notifVisiblity = notifVisiblity;
    }
}
