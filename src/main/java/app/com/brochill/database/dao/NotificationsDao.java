package app.com.brochill.database.dao;

import androidx.lifecycle.LiveData;

import app.com.brochill.database.model.NotificationCount;

/**
 * The unread notification counter.
 */
public interface NotificationsDao {

    void insertNotifiCount(NotificationCount notificationCount);

    /**
     * Sets count on the row with the given id.
     */
    void updateNotifications(int count, int id);

    void deleteNofications();

    NotificationCount loadNotificationCount();

    LiveData<NotificationCount> loadNotificationsCount();

}
