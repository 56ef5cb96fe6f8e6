/*
 * Immutable record of one audio item: a URI string, a creation Date, and start and end positions
 * as doubles, all fixed by the constructor and read through getters.
 */
package app.com.brochill.database.model;

import java.util.Date;

public class AudioFiles {
    private final String uri;
    private final Date createdAt;
    private final double start;
    private final double end;

    /**
     * No check orders start before end or limits either value.
     */
    public AudioFiles(String uri, Date createdAt, double start, double end) {
        this.uri = uri;
        this.createdAt = createdAt;
        this.start = start;
        this.end = end;

    }
    public String getUri() {
        return uri;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public double getEnd() {
        return end;
    }

    public double getStart() {
        return start;
    }
}
