/*
 * Log entry of a creation Date and a platform string, with an int id that only the three-argument
 * constructor sets.
 */
package app.com.brochill.database.model;

import java.util.Date;

public class LoginLogs {
    private int id;
    private final Date createdAt;
    private final String platform;

    public LoginLogs(int id, Date createdAt, String platform){
        this.id = id;
        this.createdAt = createdAt;
        this.platform = platform;
    }
    /**
     * Leaves id at the int default of 0; id has no setter, so it stays 0 for objects built this
     * way.
     */
    public LoginLogs(Date createdAt,String platform){
        this.createdAt = createdAt;
        this.platform= platform;
    }

    public int getId() {
        return id;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getPlatform() {
        return platform;
    }
}
