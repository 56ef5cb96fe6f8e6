/*
 * Plain mutable holder that callers fill through setters; nothing here parses JSON or checks
 * values.
 */
package app.com.brochill.network.model;

import android.graphics.Bitmap;

/**
 * A recently used audio file as the audio picker lists it: its metadata, cover art and the
 * trimmed range chosen earlier.
 */
public class AudioItem {

    private String title;
    private String desc;
    /**
     * Keeps the decoded cover image itself, so each item holds its bitmap in memory for as long as
     * the item is referenced.
     */
    private Bitmap icon;
    private String duration;
    /**
     * start and end are the bounds of the chosen range as doubles. The setters accept any values,
     * so nothing ensures start stays below end.
     */
    private double start;
    private double end;
    private String uri;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public double getStart() {
        return start;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public double getEnd() {
        return end;
    }

    public void setEnd(double end) {
        this.end = end;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
