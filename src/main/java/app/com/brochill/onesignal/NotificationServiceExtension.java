/*
 * Reacts to each OneSignal remote notification that reaches the app. It logs the notification id,
 * then moves to the disk IO executor to bump the stored notification counter when the payload
 * carries additional data. Database work stays off the calling thread, and any exception raised
 * there is only logged.
 */
package app.com.brochill.onesignal;

import android.content.Context;
import android.util.Log;

import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.model.NotificationCount;
import app.com.brochill.util.AppExecutors;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notif) {


        Log.e("messgae","new message received");

        Log.d("status", "OneSignalNotificationReceivedHandler : notificationReceived " + notif.getNotification().getNotificationId());

        AppExecutors.getsInstance().diskIO().execute(() -> {

            try {
                if (notif.getNotification().getAdditionalData() != null) {
                    NotificationCount notificationCount = AppDatabase.getsInstance(context).notificationsDao().loadNotificationCount();
                    // The counter moves only if a NotificationCount row already exists. A new
                    // NotificationCount with id 1 and the old count plus one is passed to
                    // insertNotifiCount, so a stored 4 becomes 5; when no row exists nothing is
                    // written.
                    if (notificationCount != null)
                        AppDatabase.getsInstance(context).notificationsDao().insertNotifiCount(new NotificationCount(1, (notificationCount.getCount() + 1)));

                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("status", "OneSignalNotificationReceivedHandler : error :  "+e.getMessage());
            }
        });
    }

}
