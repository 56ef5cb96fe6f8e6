package app.com.brochill.datapoints;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** What a phone gives the app and Robolectric does not: notifications allowed, a validated network, WorkManager. */
final class Device {
    private Device() {
    }

    static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // WorkManager as the manifest's startup provider builds it on a device (Robolectric starts no providers),
        // for this test's application, in its main process and on Robolectric's clock.
        long wallAtStart = System.currentTimeMillis() - SystemClock.uptimeMillis();
        Configuration config = new Configuration.Builder()
                .setClock(() -> wallAtStart + SystemClock.uptimeMillis())
                .setDefaultProcessName(app.getPackageName())
                .build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    static void release() {
        WorkManagerImpl.setDelegate(null);
    }
}
