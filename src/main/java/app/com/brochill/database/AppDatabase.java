/*
 * Room database that exposes the app's DAOs through one lazily created, process-wide instance. The
 * instance is built with double-checked locking on LOCK over a volatile field. It allows queries
 * on the main thread and has one explicit migration, from schema 33 to 34. An upgrade with no
 * migration path wipes and recreates the tables. Room's generated subclass implements each
 * abstract DAO accessor.
 */
package app.com.brochill.database;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.com.brochill.database.dao.AudioFilesDao;
import app.com.brochill.database.dao.DashBottomNavDao;
import app.com.brochill.database.dao.DashTabDao;
import app.com.brochill.database.dao.DashTabDetDao;
import app.com.brochill.database.dao.IconDao;
import app.com.brochill.database.dao.LanguageDao;
import app.com.brochill.database.dao.LoginLogsDao;
import app.com.brochill.database.dao.NotificationsDao;
import app.com.brochill.database.dao.QuizAssetsDao;
import app.com.brochill.database.dao.QuizImageAnnoDao;
import app.com.brochill.database.dao.QuizImageDao;
import app.com.brochill.database.dao.QuizTextDao;
import app.com.brochill.database.dao.QuizVideoAssetsDao;
import app.com.brochill.database.dao.QuizVideoFilesDao;
import app.com.brochill.database.dao.QuizVideoTextDao;
import app.com.brochill.database.dao.RateAppDao;
import app.com.brochill.database.dao.ShareDao;
import app.com.brochill.database.dao.ShareLogsDao;
import app.com.brochill.database.dao.StudioTabDao;
import app.com.brochill.database.dao.StudioTabDetailDao;
import app.com.brochill.database.dao.TryLogsDao;
import app.com.brochill.database.dao.UpdateAppLogsDao;
import app.com.brochill.database.dao.UserHistoryDao;
import app.com.brochill.database.dao.WebNotifDao;
import app.com.brochill.database.model.userData.LoggedInUserDao;

public abstract class AppDatabase extends RoomDatabase {
    private static final String LOG_TAG = "AppDatabase";
    private static final Object LOCK = new Object();
    private static final String DATABASE_NAME = "brochill_database";
    /**
     * volatile ensures a thread reading a non-null value also sees the fully built database.
     */
    private static volatile AppDatabase sInstance;

    public static AppDatabase getsInstance(Context context) {
        // The unsynchronised check lets every call after the first skip the lock.
        if (sInstance == null) {
            synchronized (LOCK) {
                // The second check stops two threads that both passed the first check from
                // building two databases.
                if (sInstance == null) {
                Log.d(LOG_TAG, "creating new database instance");
                // The application context is used so the singleton does not keep an Activity
                // alive. fallbackToDestructiveMigration drops every table when an upgrade has no
                // migration path, and migration_33_34 keeps the data from version 33.
                sInstance = Room.databaseBuilder(context.getApplicationContext(),
                        AppDatabase.class, AppDatabase.DATABASE_NAME).fallbackToDestructiveMigration().allowMainThreadQueries()
                        .addMigrations(migration_33_34)
                        .build();
                }
            }
        }
        Log.d(LOG_TAG, "getting the database instance");

        return sInstance;
    }

    public abstract StudioTabDetailDao studioTabDetailDao();

    public abstract StudioTabDao studioTabDao();

    public abstract DashTabDao dashTabDao();

    public abstract DashTabDetDao dashTabDetDao();

    public abstract IconDao iconDao();

    public abstract AudioFilesDao audioFilesDao();

    public abstract ShareDao shareDao();

    public abstract ShareLogsDao shareLogsDao();

    public abstract LoggedInUserDao loggedInUserDao();

    public abstract RateAppDao rateAppDao();

    public abstract UserHistoryDao userHistoryDao();

    public abstract UpdateAppLogsDao updateAppLogs();

    public abstract QuizVideoTextDao quizVideoTextDao();

    public abstract QuizVideoAssetsDao quizVideoAssetsDao();

    public abstract QuizVideoFilesDao quizVideoFilesDao();

    public abstract LoginLogsDao loginLogsDao();

    public abstract NotificationsDao notificationsDao();

    public abstract TryLogsDao tryLogsDao();

    public abstract DashBottomNavDao dashBottomNavDao();

    public abstract LanguageDao languageDao();

    public abstract QuizAssetsDao quizAssetsDao();

    public abstract QuizImageAnnoDao quizAnnoDao();

    public abstract QuizImageDao quizImageDao();

    public abstract QuizTextDao quizTextDao();

    public abstract WebNotifDao webNotifDao();

    /**
     * This static field is set when the class loads, before getsInstance can run, so it is never
     * null when it is passed to addMigrations.
     */
    public static Migration migration_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite ADD COLUMN with no default fills every existing row's new column with NULL.
            // The three statements run in order, each adding one column.
            database.execSQL("ALTER TABLE dash_bottom_nav_entity ADD COLUMN collections_api_end_point VARCHAR(255)");
            database.execSQL("ALTER TABLE dash_bottom_nav_entity ADD COLUMN videos_feed_end_point VARCHAR(255)");
            database.execSQL("ALTER TABLE dash_bottom_nav_entity ADD COLUMN get_collection_by_id VARCHAR(255)");

        }
    };
}
