/*
 * Each call gets the database on the caller's thread and queues one insert on the diskIO executor.
 * The method returns before the row exists, and a failing insert does not throw back to the
 * caller.
 */
package app.com.brochill.helpers;

import android.content.Context;

import java.util.Date;

import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.model.ShareLogs;
import app.com.brochill.database.model.TryLogs;
import app.com.brochill.util.AppExecutors;

/**
 * Records shares and tries in the local log tables, off the main thread.
 */
public class DbLogsHelper {

    public void insertShareLogs(Context context, String type, String typeId) {
        AppDatabase db = AppDatabase.getsInstance(context);
        // new Date() is built inside the task, so the stored time is when the executor runs it,
        // which may be later than the call.
        AppExecutors.getsInstance().diskIO().execute(() ->
                db.shareLogsDao().insertShareLogs(new ShareLogs(new Date(), type, typeId)));
    }

    public void tryLogs(Context context, String type, String typeId) {
        AppDatabase db = AppDatabase.getsInstance(context);
        AppExecutors.getsInstance().diskIO().execute(() ->
                db.tryLogsDao().insertTryLogs(new TryLogs(new Date(), type, typeId)));
    }
}
