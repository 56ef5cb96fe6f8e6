/*
 * Log entry with the same shape as ShareLogs: a creation Date, a type string, a type id, and an
 * int id set only by the four-argument constructor.
 */
package app.com.brochill.database.model;

import java.util.Date;

public class TryLogs {
    private int id;
    private final Date createdAt;
    private final String type;
    private final String typeId;

    public TryLogs(int id, Date createdAt, String type, String typeId){
        this.id = id;
        this.createdAt = createdAt;
        this.type = type;
        this.typeId = typeId;
    }

    /**
     * Leaves id at the int default of 0, and with no setter it stays 0 for objects built this way.
     */
    public TryLogs(Date createdAt,String type, String typeId){
        this.createdAt = createdAt;
        this.type = type;
        this.typeId = typeId;
    }

    public int getId() {
        return id;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }
}
