/*
 * Sets up the app process in onCreate: multidex, ad SDKs, the downloader, remote config, the
 * Fresco image pipeline, Google Analytics, OneSignal push handlers and the LanSo video editor. It
 * then keeps the instance in a static field for getInstance. Analytics trackers are built lazily
 * into one shared static field that both tracker getters read and overwrite. Push notifications
 * take two paths: a received handler raises a stored notification count on a disk thread, and an
 * opened handler turns the payload's type into an Intent for one screen. The tracker getters and
 * handlers depend on onCreate, since it assigns sAnalytics and registers the handlers.
 */
package app.com.brochill.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.model.NotificationCount;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.RemoteConfigSingleton;
import app.com.brochill.ui.activity.CreateQuizImageActivity;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.ImageGenerationActivity;
import app.com.brochill.ui.activity.NotificationWebView;
import app.com.brochill.ui.activity.QuizFeedByTagsActivity;
import app.com.brochill.ui.activity.StorySubTopicActivity;
import app.com.brochill.ui.activity.StoryTopicsActivity;
import app.com.brochill.ui.fragments.images.photoediting.EditImageActivity;
import app.com.brochill.util.helpers.AppOpenManager;

import com.downloader.PRDownloader;
import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class AppController extends MultiDexApplication {

    /**
     * Log tag for this class's Log calls; the opened handler also writes one log line with the
     * same text spelled out.
     */
    public static final String TAG = "ApplicationBrochill";
    /**
     * Extra key that the opened handler puts with the value "notifications". It is not final, so
     * the key used is whatever this field holds when a notification is opened.
     */
    public static String FROM = "notifications";
    /**
     * Extra key under which both video-quiz cases pass the payload's quiz_id.
     */
    public static String VIDEO_QUIZ_KEY = "video";
    /**
     * Assigned in onCreate after Fresco starts, so getInstance returns null before that point in
     * startup.
     */
    private static AppController mInstance;
    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;
    /**
     * Only created when the showAppOpenAD preference is true at launch; otherwise it stays null
     * for the whole process.
     */
    private static AppOpenManager appOpenManager;

    /**
     * Returns whatever onCreate stored; nothing here creates an instance.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files while the base context is attached, before onCreate and
        // the SDK setup in it load their classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);

        // Given the application context rather than this, so the downloader does not depend on any
        // activity's lifetime.
        PRDownloader.initialize(getApplicationContext());
        // The context is assigned before the five INSTANCE calls, which run in a fixed order:
        // fetch the config object, set defaults, apply settings, initialise, then set the
        // dashboard data. Keep new calls after this assignment.
        RemoteConfigSingleton.context = getApplicationContext();
        RemoteConfigSingleton.INSTANCE.getFirebaseRemoteConfig();
        RemoteConfigSingleton.INSTANCE.initRemoteConfigDefaults();
        RemoteConfigSingleton.INSTANCE.getFirebaseRemoteConfigSettings();
        RemoteConfigSingleton.INSTANCE.initRemoteConfig();
        RemoteConfigSingleton.INSTANCE.setDashData();


        // Fresco must be initialised before any Fresco view is inflated. The builder swaps in a
        // pool factory whose PoolConfig sets the bitmap pool's maximum bitmap size.
        Fresco.initialize(
                AppController.this,
                ImagePipelineConfig.newBuilder(AppController.this).setPoolFactory(new PoolFactory(PoolConfig.newBuilder().setBitmapPoolMaxBitmapSize(4).build())).build());

        mInstance = this;
        // Both tracker getters call methods on sAnalytics, so they must not run before this line.
        sAnalytics = GoogleAnalytics.getInstance(this);
        FacebookSdk.sdkInitialize(this.getApplicationContext());


        // Registers the received and opened handlers below. A notification arriving while the app
        // is in focus is shown as a normal notification, and the device unsubscribes when the user
        // turns notifications off.
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new AppController.OneSignalNotificationReceivedHandler())
                .setNotificationOpenedHandler(new AppController.OneSignalNotificationOpenedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // Runs right after init. The user id is saved only if the SDK already reports one;
        // otherwise nothing is stored on this launch.
        saveOneSignalToken();

        List<String> testDeviceIds = Arrays.asList("73184A3C4D915ABBBACDD8BCF0752DEC");
        MobileAds.initialize(this);


        // UnsatisfiedLinkError is an Error, not an Exception, so it is caught by name. Either
        // branch records in preferences whether the native editor loaded, so other code can read
        // that flag instead of calling into the SDK.
        try {

            LanSoEditor.initSDK(this, "bro_LanSongSDK_android_permanet.key");
            AppPreferences.getInstance().saveSupportsLanSongSdk(true);

        } catch (UnsatisfiedLinkError e) {

            Utils.Companion.log("ERROR UnsatisfiedLinkError $e");
            AppPreferences.getInstance().saveSupportsLanSongSdk(false);
            e.printStackTrace();
        }

        // Called on every launch after the try, whether or not initSDK succeeded.
        LanSongFileUtil.deleteDefaultDir();

        if (AppPreferences.getInstance().showAppOpenAD()) {
            appOpenManager = new AppOpenManager(this);
        }

        AdRequest request =
                new AdRequest.Builder().addTestDevice("73184A3C4D915ABBBACDD8BCF0752DEC").build();

    }

    /**
     * Builds the shared tracker only on the first call. It uses the GA id from preferences when
     * that is non-null, and the XML config otherwise. Later calls return the stored tracker
     * unchanged, even if the saved id changes or getCustomTracker has replaced it. For example,
     * after getCustomTracker("B"), this method returns B's tracker.
     */
    synchronized public Tracker getDefaultTracker() {
        if (sTracker == null) {
            Utils.Companion.log("defaultTrakcer null");
            if (AppPreferences.getInstance().getGAId() != null) {
                Utils.Companion.log("defaultTrakcer from sp: " + AppPreferences.getInstance().getGAId());
                sTracker = sAnalytics.newTracker(AppPreferences.getInstance().getGAId());
            } else {
                Utils.Companion.log("defaultTrakcer from old ");
                sTracker = sAnalytics.newTracker(R.xml.global_tracker);
            }

            // These options are set only on a newly built tracker; a reused one keeps whatever was
            // set when it was built.
            sTracker.enableExceptionReporting(true);
            sTracker.enableAdvertisingIdCollection(true);
            sTracker.enableAutoActivityTracking(true);
        } else {
            Utils.Companion.log("default tracket not null");
        }
        return sTracker;
    }

    /**
     * Both branches build a fresh tracker for trackingId and overwrite the shared field, so every
     * call replaces the tracker that getDefaultTracker later returns. The "&tid" set call also
     * stamps the id onto the tracker's hits.
     */
    synchronized public Tracker getCustomTracker(String trackingId) {
        if (sTracker == null) {
            Utils.Companion.log("getCustomTracker null");

            sTracker = sAnalytics.newTracker(trackingId);
            sTracker.enableExceptionReporting(true);
            sTracker.enableAdvertisingIdCollection(true);
            sTracker.enableAutoActivityTracking(true);
            sTracker.set("&tid", trackingId);
        } else {
            Utils.Companion.log("getCustomTracker not null");
            sTracker = sAnalytics.newTracker(trackingId);
            sTracker.enableExceptionReporting(true);
            sTracker.enableAdvertisingIdCollection(true);
            sTracker.enableAutoActivityTracking(true);
            sTracker.set("&tid", trackingId);
        }
        return sTracker;
    }

    /**
     * Stores the subscription's user id under the preference key "playerId"; a null id leaves any
     * earlier value in place.
     */
    private void saveOneSignalToken() {
        String userId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        if (userId != null) {
            AppPreferences.getInstance().saveString("playerId", userId);
            Log.d(TAG, "saveOneSignalToken: " + userId);
        }
    }


    /**
     * Asks the platform for this process's importance. Only IMPORTANCE_FOREGROUND or
     * IMPORTANCE_VISIBLE count as running; a cached or background process gives false.
     */
    public boolean foregrounded() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    /**
     * Counts incoming notifications in the local database on the disk-IO executor, keeping the
     * read and the write off the thread that calls the handler.
     */
    private class OneSignalNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            AppExecutors.getsInstance().diskIO().execute(() -> {
                try {
                    // Only payloads with additional data are counted.
                    if (notification.payload.additionalData != null) {
                        NotificationCount notificationCount = AppDatabase
                                .getsInstance(AppController.this)
                                .notificationsDao()
                                .loadNotificationCount();

                        // The count row is written with id 1 and the old count plus one, so a
                        // stored count of 3 becomes 4. When no row exists yet, nothing is
                        // inserted, and the notification goes uncounted.
                        if (notificationCount != null) {
                            AppDatabase
                                    .getsInstance(AppController.this)
                                    .notificationsDao()
                                    .insertNotifiCount(
                                            new NotificationCount(1, notificationCount.getCount() + 1));
                        }
                    }
                } catch (Exception e) {
                    // A database failure is printed and dropped; the notification itself is
                    // unaffected.
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Reads the payload and the app's foreground state, then builds at most one Intent from the
     * payload and starts it from the application context.
     */
    private class OneSignalNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {

            // Declared outside the first try so the second block can read them; the early return
            // on failure guarantees both are assigned there.
            JSONObject data;
            Boolean isAppRunning;
            try {
                data = result.notification.payload.additionalData;
                OSNotificationAction.ActionType actionType = result.action.type;
                Log.e("ApplicationBrochill", "notificationOpened: " + data);

                Utils.Companion.log("notificationOpened: " + data);
                // Sampled when the notification is opened; both video-quiz cases pass it on as
                // is_apprunning.
                isAppRunning = foregrounded();
                Utils.Companion.log("isAppRunning :" + isAppRunning);
            } catch (Exception e) {
                Log.w(TAG, e.getLocalizedMessage());
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                Intent intent = null;

                if (data != null) {
                    // Routes on the payload's "type". getString throws when a key is missing; the
                    // outer catch prints it and shows a toast, so nothing opens. An unknown type
                    // leaves intent null, which also opens nothing.
                    switch (data.getString("type")) {
                        case "image":
                            Utils.Companion.log("image notification.");

                            intent = new Intent(getApplicationContext(), EditImageActivity.class);
                            intent.putExtra("img_id", data.getString("img_id"));
                            intent.putExtra("img_url", data.getString("img_url"));
                            intent.putExtra("open_from", "notification");
                            break;
                        case "topic":
                            intent = new Intent(getApplicationContext(), StoryTopicsActivity.class);
                            intent.putExtra("id", data.getString("topic_id"));
                            intent.putExtra("name", data.getString("topic_name"));
                            break;

                        case "quiz_by_tags":
                            intent = new Intent(getApplicationContext(), QuizFeedByTagsActivity.class);
                            intent.putExtra("id", data.getString("tags_id"));
                            break;

                        case "story":
                            intent = new Intent(getApplicationContext(), ImageGenerationActivity.class);
                            intent.putExtra("topic_id", data.getString("topic_id"));
                            // Because the case matched, this extra always holds "story"; the quiz
                            // case below does the same with "quiz".
                            intent.putExtra("type", data.getString("type"));
                            break;

                        case "sub_topic":
                            intent = new Intent(getApplicationContext(), StorySubTopicActivity.class);
                            intent.putExtra("topicId", data.getString("topic_id"));
                            intent.putExtra("subtopicId", data.getString("subtopic_id"));
                            intent.putExtra("name", data.getString("topic_name"));
                            break;

                        case "quiz":
                            intent = new Intent(getApplicationContext(), CreateQuizImageActivity.class);
                            intent.putExtra("quiz_id", data.getString("quiz_id"));
                            intent.putExtra("type", data.getString("type"));

                            // quiz_tags is the only optional key, guarded with has(); every other
                            // key read by getString must be present.
                            if (data.has("quiz_tags")) {
                                intent.putExtra("quiz_tags", data.getString("quiz_tags"));
                            }

                            break;
                        case "quiz_trending":
                            // The dashboard gets no extras. The chosen tab travels through the
                            // NOTIFICATION_QUIZ_TAB preference instead, here "trending" and in the
                            // next case "new".
                            intent = new Intent(getApplicationContext(), Dashboard.class);
                            AppPreferences.getInstance().saveString(AppPreferenceConstants.NOTIFICATION_QUIZ_TAB, "trending");
                            break;

                        case "quiz_new":
                            intent = new Intent(getApplicationContext(), Dashboard.class);
                            AppPreferences.getInstance().saveString(AppPreferenceConstants.NOTIFICATION_QUIZ_TAB, "new");
                            break;

                        case "web_url":
                            intent = new Intent(getApplicationContext(), NotificationWebView.class);
                            intent.putExtra("url", data.getString("url"));
                            intent.putExtra(FROM, "notifications");
                            break;

                        case "video-quiz":
                            intent = new Intent(getApplicationContext(), CreateVideoActivity.class);
                            intent.putExtra(VIDEO_QUIZ_KEY, data.getString("quiz_id"));
                            intent.putExtra(FROM, "notifications");
                            intent.putExtra("is_apprunning", isAppRunning);
                            // The two video-quiz cases differ only in this access_key value:
                            // "customized" here, "uncustomized" below.
                            intent.putExtra("access_key", "customized");

                            break;
                        case "video-quiz-uncustomized":
                            intent = new Intent(getApplicationContext(), CreateVideoActivity.class);
                            intent.putExtra(VIDEO_QUIZ_KEY, data.getString("quiz_id"));
                            intent.putExtra("access_key", "uncustomized");
                            intent.putExtra(FROM, "notifications");
                            intent.putExtra("is_apprunning", isAppRunning);

                            break;

                    }

                } else {
                    // With no additional data, a payload launch URL opens through ACTION_VIEW in
                    // whatever app handles it; with neither, only a toast is shown.
                    if (result.notification.payload.launchURL != null) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.notification.payload.launchURL));
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
                if (intent != null) {
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application
                    // context. REORDER_TO_FRONT brings an existing instance of the target activity
                    // forward instead of stacking another.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    AppController.this.startActivity(intent);
                }



            } catch (Exception e) {
                // If showing the toast itself throws, the second catch logs that error and tries
                // the toast once more.
                try {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {

                    Log.w(TAG, e1.getLocalizedMessage());
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }


}
