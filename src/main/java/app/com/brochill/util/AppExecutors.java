package app.com.brochill.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors of the app. diskIO runs database and file work one task at a time, in order.
 */
public class AppExecutors {
    private static AppExecutors sInstance;
    private final Executor diskIO;

    private AppExecutors(Executor diskIO) {
        this.diskIO = diskIO;
    }

    public static synchronized AppExecutors getsInstance() {
        if (sInstance == null) {
            sInstance = new AppExecutors(Executors.newSingleThreadExecutor());
        }
        return sInstance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
