/*
 * Describes one bottom-navigation entry as a mutable bean: display data (image, icons, labels), a
 * destination id, a dynamic link, a notification-visibility string, endpoint strings and two
 * flags. The two constructors give different starting states. The no-argument one leaves language,
 * navCount, image, icon, iconPrior, label, labelLocal and destId null and sets the other strings
 * to "". The twelve-argument one fills the display fields but always starts
 * collectionsApiEndPoint, videosFeedEndPoint and getCollectionById as "". Those three strings and
 * id can only be changed through their setters.
 */
package app.com.brochill.database.model.dashBoardBottomNav;

public class DashBottomNavEntity {

    /**
     * Starts at 0. Neither constructor sets it, so it only changes through setId.
     */
    private long id;

    private String language;

    /**
     * Stored as a String, not a number. Nothing here parses it.
     */
    private String navCount;

    private String image;

    private String icon;

    private String iconPrior;

    private String label;

    private String labelLocal;

    private String destId;

    private String dynamicLink;

    /**
     * A String rather than a boolean, so callers compare its text.
     */
    private String notifVisible;

    /**
     * A data field despite its verb-like name. Its accessors are therefore getGetCollectionById
     * and setGetCollectionById.
     */
    private String getCollectionById;

    /**
     * Primitive booleans, so these two flags are never null and read false until set.
     */
    private boolean showNewFlag;

    private boolean showRefFlag;

    private String collectionsApiEndPoint;

    private String videosFeedEndPoint;


    /**
     * Only the fields assigned here start as "" or false. Display fields such as label or icon
     * remain null, so callers reading them from a default-built entity must handle null.
     */
    public DashBottomNavEntity() {
        this.dynamicLink = "";
        this.notifVisible = "";
        this.collectionsApiEndPoint = "";
        this.videosFeedEndPoint = "";
        this.getCollectionById = "";
        this.showNewFlag = false;
        this.showRefFlag = false;
    }

    /**
     * Takes twelve values in declaration order, skipping id and the three endpoint-style strings.
     * Those three start as "" and are meant to be filled afterwards with setters.
     */
    public DashBottomNavEntity(String language, String navCount, String image, String icon, String iconPrior, String label, String labelLocal, String destId, String dynamicLink, String notifVisible, boolean showNewFlag, boolean showRefFlag) {
        this.collectionsApiEndPoint = "";
        this.videosFeedEndPoint = "";
        this.getCollectionById = "";
        this.language = language;
        this.navCount = navCount;
        this.image = image;
        this.icon = icon;
        this.iconPrior = iconPrior;
        this.label = label;
        this.labelLocal = labelLocal;
        this.destId = destId;
        this.dynamicLink = dynamicLink;
        this.notifVisible = notifVisible;
        this.showNewFlag = showNewFlag;
        this.showRefFlag = showRefFlag;
    }

    public String getCollectionsApiEndPoint() {
        return collectionsApiEndPoint;
    }

    public void setCollectionsApiEndPoint(String collectionsApiEndPoint) {
        this.collectionsApiEndPoint = collectionsApiEndPoint;
    }

    public String getVideosFeedEndPoint() {
        return videosFeedEndPoint;
    }

    public void setVideosFeedEndPoint(String videosFeedEndPoint) {
        this.videosFeedEndPoint = videosFeedEndPoint;
    }

    /**
     * The doubled prefix comes from the field being named getCollectionById.
     */
    public String getGetCollectionById() {
        return getCollectionById;
    }

    public void setGetCollectionById(String getCollectionById) {
        this.getCollectionById = getCollectionById;
    }

    public boolean isShowNewFlag() {
        return showNewFlag;
    }

    public void setShowNewFlag(boolean showNewFlag) {
        this.showNewFlag = showNewFlag;
    }

    public boolean isShowRefFlag() {
        return showRefFlag;
    }

    public void setShowRefFlag(boolean showRefFlag) {
        this.showRefFlag = showRefFlag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getNavCount() {
        return navCount;
    }

    public void setNavCount(String navCount) {
        this.navCount = navCount;
    }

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

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getDynamicLink() {
        return dynamicLink;
    }

    public void setDynamicLink(String dynamicLink) {
        this.dynamicLink = dynamicLink;
    }

    public String getNotifVisible() {
        return notifVisible;
    }

    public void setNotifVisible(String notifVisible) {
        this.notifVisible = notifVisible;
    }


}
