/*
 * Keeps the notification badge in step with the stored unread count. run() gets the count LiveData
 * from the database, then hands off to the UI thread to observe it with the dashboard as lifecycle
 * owner.
 */
package app.com.brochill.ui.activity

import androidx.lifecycle.Observer
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.NotificationCount

class NotificationCountTask(dashboard: Dashboard) : Runnable {
    private val dashboard:Dashboard = dashboard
    override fun run() {
        val data =
            AppDatabase.getsInstance(dashboard).notificationsDao().loadNotificationsCount()
        // LiveData.observe must be called on the main thread, so the observer is attached inside
        // runOnUiThread.
        dashboard.runOnUiThread {
            data.observe(dashboard, object : Observer<NotificationCount?> {
                override fun onChanged(notificationCount: NotificationCount?) {
                    // A null or zero count removes the badge; a count of 3 shows a badge of 3.
                    if (notificationCount != null && notificationCount.count > 0) {
                        dashboard.addNotificationBadge(notificationCount.count)
                    } else {
                        dashboard.removeNotificationBadge()
                    }
                }
            })
        }
    }

}
