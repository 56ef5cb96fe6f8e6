/*
 * Immutable pair of an image path string and its creation Date, both fixed by the constructor and
 * read back through getters.
 */
package app.com.brochill.database.model;

import java.util.Date;

public class ImagesUri {
    private final String path;
    private final Date createAt;

    public ImagesUri(String path, Date createAt) {
        this.path = path;
        this.createAt = createAt;
    }

    public String getPath() {
        return path;
    }

    public Date getCreateAt() {
        return createAt;
    }
}
