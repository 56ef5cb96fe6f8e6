/*
 * Log entry recording a creation Date, a type string and a related type id. The int id is set only
 * by the four-argument constructor.
 */
package app.com.brochill.database.model;

import java.util.Date;

public class ShareLogs {
    private int id;
    private final Date createdAt;
    private final String type;
    private final String typeId;

    public ShareLogs(int id, Date createdAt, String type, String typeId){
        this.id = id;
        this.createdAt = createdAt;
        this.type = type;
        this.typeId = typeId;
    }

    /**
     * Leaves id at the int default of 0; since id has no setter, objects built this way always
     * report 0.
     */
    public ShareLogs(Date createdAt,String type, String typeId){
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
