package app.com.brochill.database.model;

/**
 * One downloaded asset icon in icon_entity: the local file path (the key), the asset update date
 * it was fetched for, its source url and the reference name it is looked up by.
 */
public class IconEntity {
    private String path;
    private String createdAt;
    private String url;
    private String referenceName;

    public IconEntity() {
    }

    public IconEntity(String path, String createdAt, String url, String referenceName) {
        this.path = path;
        this.createdAt = createdAt;
        this.url = url;
        this.referenceName = referenceName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public void setReferenceName(String referenceName) {
        this.referenceName = referenceName;
    }
}
