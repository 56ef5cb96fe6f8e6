package app.com.brochill.database.model;

import java.util.Date;

/**
 * A text the user typed for a video, keyed by the text itself in video_texts. key is not stored:
 * it only travels with the item to the image editor.
 */
public class VideoTexts {
    private final String name;
    private final Date created;
    private int key;

    public VideoTexts(String name, Date created) {
        this.name = name;
        this.created = created;
    }

    public String getName() {
        return name;
    }

    public Date getCreated() {
        return created;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
