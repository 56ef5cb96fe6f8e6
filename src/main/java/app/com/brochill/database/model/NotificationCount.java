package app.com.brochill.database.model;

/**
 * The unread notification counter, one row in notifications_count keyed by id.
 */
public class NotificationCount {
    private final int id;
    private final int count;

    public NotificationCount(int id, int count) {
        this.id = id;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }
}
