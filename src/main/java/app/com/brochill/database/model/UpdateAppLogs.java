/*
 * Log entry holding a creation Date, a response string and a quota flag, with an int id set only
 * by the four-argument constructor.
 */
package app.com.brochill.database.model;

import java.util.Date;

public class UpdateAppLogs {
    private int id;
    private final boolean quotaReached;
    private final Date createdAt;
    private final String response;

    /**
     * Argument order is createdAt, response, quotaReached, which differs from the field order.
     */
    public UpdateAppLogs(int id, Date createdAt, String response,boolean quotaReached){
        this.id = id;
        this.quotaReached = quotaReached;
        this.createdAt = createdAt;
        this.response = response;
    }

    /**
     * Leaves id at 0, and id has no setter.
     */
    public UpdateAppLogs(Date createdAt,String response,boolean quotaReached){
        this.createdAt = createdAt;
        this.response= response;
        this.quotaReached = quotaReached;
    }

    public int getId() {
        return id;
    }

    /**
     * Named with a get prefix rather than is, which differs from the boolean getters in Quizzes.
     */
    public boolean getQuotaReached() {
        return quotaReached;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getResponse() {
        return response;
    }
}
