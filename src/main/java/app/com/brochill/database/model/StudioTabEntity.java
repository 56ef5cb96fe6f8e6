package app.com.brochill.database.model;

/**
 * The studio tab set for one language in studio_tab_entity: how many tabs, and the detail rows
 * they link to.
 */
public class StudioTabEntity {
    private long id;
    private String tabCount;
    private String language;
    private Long studioTabDetId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTabCount() {
        return tabCount;
    }

    public void setTabCount(String tabCount) {
        this.tabCount = tabCount;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Long getStudioTabDetId() {
        return studioTabDetId;
    }

    public void setStudioTabDetId(Long studioTabDetId) {
        this.studioTabDetId = studioTabDetId;
    }
}
