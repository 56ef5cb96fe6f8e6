/*
 * Describes one dashboard tab as a mutable bean: its language, a local and an English tab name,
 * collection and video endpoint strings, a collection type, a parent dashTabID and optional web,
 * image-stories and shorts settings. The flags and dashTabID are wrapper types, so they can be
 * null until a setter runs, and unboxing a null into a boolean or long throws a
 * NullPointerException. The seven-argument constructor fills the core tab data. The web, shorts,
 * stories, destination and collection-detail settings are only assigned through setters.
 */
package app.com.brochill.database.model.dashViewPager;

public class DashTabDetailEntity {

    /**
     * Primitive, so it reads 0 until setId is called. No constructor assigns it.
     */
    private long id;

    private String language;

    private String tabName;

    private String tabNameEn;

    /**
     * Boolean wrapper: null means never set, which is a third state besides true and false.
     */
    private Boolean web_tab;

    private String web_url;

    private String destination;

    private Boolean images_stories_tab;

    private String colTabEndPoint;

    private String colTabType;

    private String vidTableEndPoint;

    private String defaultThumbnailUrl;

    /**
     * A Long distinct from id, and null when the entity is built with the no-argument constructor.
     */
    private Long dashTabID;

    /**
     * Exposed through getShorts and setShorts rather than accessors named after the field. Its
     * value is null until set.
     */
    private Boolean isShorts;

    private String collectionDetailUrl;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public Boolean getWeb_tab() {
        return web_tab;
    }

    public void setWeb_tab(Boolean web_tab) {
        this.web_tab = web_tab;
    }

    /**
     * Argument order differs from field order, with dashTabID before colTabType and colTabType
     * last. Positional callers must follow this signature.
     */
    public DashTabDetailEntity(String language, String tabName, String tabNameEn, String colTabEndPoint, String vidTableEndPoint, Long dashTabID, String colTabType) {
        this.language = language;
        this.tabName = tabName;
        this.tabNameEn = tabNameEn;
        this.colTabEndPoint = colTabEndPoint;
        this.vidTableEndPoint = vidTableEndPoint;
        this.dashTabID = dashTabID;
        this.colTabType = colTabType;
        this.defaultThumbnailUrl = defaultThumbnailUrl;
    }

    /**
     * Leaves every reference field null and id at 0, so each value must come from a setter.
     */
    public DashTabDetailEntity() {
    }

    public Boolean getImages_stories_tab() {
        return images_stories_tab;
    }

    public void setImages_stories_tab(Boolean images_stories_tab) {
        this.images_stories_tab = images_stories_tab;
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

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabNameEn() {
        return tabNameEn;
    }

    public void setTabNameEn(String tabNameEn) {
        this.tabNameEn = tabNameEn;
    }

    public String getColTabType() {
        return colTabType;
    }

    public void setColTabType(String colTabType) {
        this.colTabType = colTabType;
    }

    public String getColTabEndPoint() {
        return colTabEndPoint;
    }

    public void setColTabEndPoint(String colTabEndPoint) {
        this.colTabEndPoint = colTabEndPoint;
    }

    public String getVidTableEndPoint() {
        return vidTableEndPoint;
    }

    public void setVidTableEndPoint(String vidTableEndPoint) {
        this.vidTableEndPoint = vidTableEndPoint;
    }

    public String getDefaultThumbnailUrl() {
        return defaultThumbnailUrl;
    }

    public void setDefaultThumbnailUrl(String defaultThumbnailUrl) {
        this.defaultThumbnailUrl = defaultThumbnailUrl;
    }

    public Long getDashTabID() {
        return dashTabID;
    }

    public void setDashTabID(Long dashTabID) {
        this.dashTabID = dashTabID;
    }

    public Boolean getShorts() {
        return isShorts;
    }

    public void setShorts(Boolean shorts) {
        isShorts = shorts;
    }

    public String getCollectionDetailUrl() {
        return collectionDetailUrl;
    }

    public void setCollectionDetailUrl(String collectionDetailUrl) {
        this.collectionDetailUrl = collectionDetailUrl;
    }

}
