package app.com.brochill.database.model.dashViewPager;

/**
 * The dashboard tab set for one language in dash_tab_entity. Its detail rows carry this row's id
 * as dash_tab_id.
 */
public class DashTabEntity {
    private long id;
    private final String tabCount;
    private final String language;
    private final Long dashTabDetId;

    public DashTabEntity(String tabCount, String language, Long dashTabDetId) {
        this.tabCount = tabCount;
        this.language = language;
        this.dashTabDetId = dashTabDetId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTabCount() {
        return tabCount;
    }

    public String getLanguage() {
        return language;
    }

    public Long getDashTabDetId() {
        return dashTabDetId;
    }
}
