/*
 * Posts a system notification for each incoming Firebase Cloud Messaging message that has a
 * notification part, and makes tapping it open a screen chosen from the message's data payload.
 * onMessageReceived passes the message to prepareNotification. That method loads the optional
 * notification image with Glide, then calls one of two showNotification overloads: the
 * three-argument one when a bitmap was obtained, the two-argument one otherwise. Both overloads
 * map the payload's "type" to an Intent with extras, wrap it in a PendingIntent and post it under
 * notification id 0, so a newer message replaces the one already shown. Both build their custom
 * layout through getCustomDesign, and the video-quiz routes attach the app's foreground state from
 * foregrounded().
 */
package app.com.brochill.fcm;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.com.brochill.R;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.CreateQuizImageActivity;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.ImageGenerationActivity;
import app.com.brochill.ui.activity.NotificationWebView;
import app.com.brochill.ui.activity.OneShortVideoNotificationActivity;
import app.com.brochill.ui.activity.QuizCollectionFeed;
import app.com.brochill.ui.activity.QuizFeedByTagsActivity;
import app.com.brochill.ui.activity.ReferralActivity;
import app.com.brochill.ui.activity.ShortVideoCollectionActivity;
import app.com.brochill.ui.activity.StorySubTopicActivity;
import app.com.brochill.ui.activity.StoryTopicsActivity;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.Utils;
import app.com.brochill.webView.WebViewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

/**
 * As a FirebaseMessagingService subclass, Firebase calls onMessageReceived and onNewToken here. It
 * keeps no instance fields, so each message is handled on its own, with no state carried over from
 * earlier messages.
 */
public class FirebaseMessageReciever extends FirebaseMessagingService
{
    private static final String TAG="FCM";
    /**
     * Extra key under which the video-quiz route stores the quiz id for CreateVideoActivity. It is
     * public and not final, so any code that reassigns it changes the key written by both
     * showNotification overloads.
     */
    public static String VIDEO_QUIZ_KEY="video";
    /**
     * Extra key used by the web view and video routes. The value they store under it is the same
     * string, so a receiving screen can check either for the key's presence or for its value.
     */
    public static  String FROM="notifications";

    /**
     * FCM calls this for data messages, and for notification messages that arrive while the app is
     * in the foreground. Notification messages that arrive while the app is in the background are
     * shown by the system tray and never reach this method.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);
        Log.e("status","onMessageReceived");

        prepareNotification(remoteMessage);
    }

    /**
     * Converts the data map to JSON, drops messages without a notification part, and chooses the
     * overload by whether an image bitmap can be obtained. When an image URL is present, the load
     * is asynchronous, so the notification is posted later from a Glide callback rather than
     * before this method returns.
     */
    void prepareNotification(RemoteMessage remoteMessage) {
        // Each payload entry becomes a string value in this JSONObject. Later getString calls
        // throw JSONException when a key is absent, and the overloads' catch blocks absorb that.
        JSONObject data=new JSONObject(remoteMessage.getData());
        Log.e("status","prepareNotification: "+data);

        // Data-only messages stop here, because both overloads read the title and body from
        // getNotification(); such messages produce no notification at all.
        if (remoteMessage.getNotification()==null){
            return;
        }

        // A null image URL skips Glide entirely and posts the text-only notification right away.
        Uri imageUrl=remoteMessage.getNotification().getImageUrl();
        if (imageUrl!=null){
            Log.e("status","prepareNotification: imageUrl - " + imageUrl);
            // Glide delivers the loaded image to this target's callbacks, which decide which
            // overload posts the notification.
            Glide.with(this)
                    .load(imageUrl)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Only a BitmapDrawable yields a bitmap for the large icon and
                            // expanded view; any other Drawable type falls back to the text-only
                            // overload.
                            Bitmap bitmap = (resource instanceof BitmapDrawable) ? ((BitmapDrawable)resource).getBitmap() : null;

                            if (bitmap!=null) {
                                Log.e("status", "onResourceReady: "+bitmap );
                                showNotification(remoteMessage, data, bitmap);
                            } else
                                showNotification(remoteMessage, data);

                        }

                        // A failed download still posts the notification, just without the
                        // picture, so a bad image URL does not suppress the message.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Log.e("status","onLoadFailed: "+errorDrawable );
                            showNotification(remoteMessage,data);
                        }

                        // Also routes to the text-only overload; because both overloads notify
                        // under id 0, any repeat replaces the shown notification rather than
                        // adding another.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            showNotification(remoteMessage,data);
                        }
                    });
        }
        else {
            showNotification(remoteMessage,data);
            Log.e("status", "imageUrl: null");
        }
    }

    /**
     * Builds the tap target from the payload and posts a notification that shows bitmap1 both as
     * the large icon and in the expanded custom layout; the collapsed layout is built without the
     * bitmap.
     */
    void showNotification(RemoteMessage remoteMessage, JSONObject data, Bitmap bitmap1) {
        Intent intent = null;
        // Sampled once when the notification is built, not when it is tapped, so the is_apprunning
        // extra reflects the app state at the moment the message arrived.
        Boolean isAppRunning=foregrounded();
        Log.e("notify","noftification opened`");
        try {
            if (data != null) {

                // The "type" value selects the destination. A payload without "type" makes
                // getString throw before any Intent exists, so the method returns without posting,
                // while an unrecognised type value falls to the default Dashboard route.
                switch (data.getString("type")) {
                    case "quiz":
                        intent = new Intent(getApplicationContext(), CreateQuizImageActivity.class);
                        // Keys other than quiz_tags are read with getString and so are required.
                        // If quiz_id is missing, the throw happens after the Intent was created,
                        // so the Intent survives the catch and the notification still opens
                        // CreateQuizImageActivity, only without these extras.
                        intent.putExtra("quiz_id", data.getString("quiz_id"));
                        intent.putExtra("type", data.getString("type"));
                        // quiz_tags is optional and checked with has(), so its absence neither
                        // throws nor drops the extras already added.
                        if (data.has("quiz_tags")) {
                            intent.putExtra("quiz_tags", data.getString("quiz_tags"));
                        }
                        break;
                    case "daily-quotes":
                        intent = new Intent(getApplicationContext(), Dashboard.class);
                        intent.putExtra("dynamicLinkAndNotification", "Sucess");
                        break;
                    case "story":
                        intent = new Intent(getApplicationContext(), ImageGenerationActivity.class);
                        intent.putExtra("topic_id", data.getString("topic_id"));
                        intent.putExtra("type", data.getString("type"));
                        break;
                    case "quiz_by_tags":
                        intent = new Intent(getApplicationContext(), QuizFeedByTagsActivity.class);
                        intent.putExtra("id", data.getString("tags_id"));
                        break;
                    case "topic":
                        intent = new Intent(getApplicationContext(), StoryTopicsActivity.class);
                        intent.putExtra("id", data.getString("topic_id"));
                        intent.putExtra("name", data.getString("topic_name"));
                        break;
                    case "sub_topic":
                        intent = new Intent(getApplicationContext(), StorySubTopicActivity.class);
                        intent.putExtra("topicId", data.getString("topic_id"));
                        intent.putExtra("subtopicId", data.getString("subtopic_id"));
                        intent.putExtra("name", data.getString("topic_name"));
                        break;
                    case "video-quiz":
                        Utils.Companion.log("nav to createvideoActivity");
                        intent = new Intent(getApplicationContext(), CreateVideoActivity.class);
                        // The quiz id goes under VIDEO_QUIZ_KEY, and access_key marks this as the
                        // customized variant, in contrast to the uncustomized route below.
                        intent.putExtra(VIDEO_QUIZ_KEY,data.getString("quiz_id"));
                        intent.putExtra(FROM,"notifications");
                        intent.putExtra("is_apprunning",isAppRunning);
                        intent.putExtra("access_key","customized");
                        break;
                    case "video-quiz-uncustomized":
                        intent = new Intent(getApplicationContext(), OneShortVideoNotificationActivity.class);
                        intent.putExtra("quizId", data.getString("quiz_id"));
                        intent.putExtra("access_key", "uncustomized");
                        intent.putExtra(FROM,"notifications");
                        intent.putExtra("is_apprunning",isAppRunning);
                        break;
                    case "quiz_trending":
                        intent = new Intent(getApplicationContext(), Dashboard.class);
                        // The preference is written when the message arrives, not when the user
                        // taps, so the Dashboard tab choice persists even if the notification is
                        // dismissed. If both quiz_trending and quiz_new messages arrive, the later
                        // one wins.
                        AppPreferences.getInstance().saveString("NOTIFICATION_QUIZ_TAB", "trending");
                        break;
                    case "quiz_new":
                        intent = new Intent(getApplicationContext(), Dashboard.class);
                        AppPreferences.getInstance().saveString("NOTIFICATION_QUIZ_TAB", "new");
                        break;
                    case "web_url":
                        Log.d("status", " web url : " + data.getString("url"));
                        intent = new Intent(getApplicationContext(), NotificationWebView.class);
                        intent.putExtra("url", data.getString("url"));
                        intent.putExtra(FROM, "notifications");
                        break;
                    // Both type values share one route, and the "dest" extra carries the actual
                    // type string, so WebViewActivity can still tell them apart.
                    case "nav_android_web_view":
                    case "nav_web_view":
                        intent = new Intent(getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("to", data.getString("url"));
                        intent.putExtra("dest", data.getString("type"));
                        intent.putExtra("web_name", data.getString("web_name"));
                        intent.putExtra(FROM, "notifications");
                        break;
                    case "image":
                        intent = new Intent(getApplicationContext(), Dashboard.class);
                        intent.putExtra("img_id", data.getString("img_id"));
                        intent.putExtra("img_url", data.getString("img_url"));
                        intent.putExtra("image_type", data.getString("image_type"));
                        intent.putExtra("open_from", "notification");
                        break;
                    case "collection":
                        // collection_type chooses among three screens, and title and collectionId
                        // are added after the if-chain so that whichever screen is chosen receives
                        // them.
                        if (data.getString("collection_type").equals("customized")) {
                            intent = new Intent(getApplicationContext(), QuizCollectionFeed.class);
                            intent.putExtra("DeepLink", "DeepLink");
                        } else if (data.getString("collection_type").equals("images")) {
                            intent = new Intent(getApplicationContext(), Dashboard.class);
                            intent.putExtra("open_from", "notification");
                        } else if (data.getString("collection_type").equals("uncustomized")) {
                            intent = new Intent(getApplicationContext(), ShortVideoCollectionActivity.class);
                        }
                        intent.putExtra("title", data.getString("collection_name"));
                        intent.putExtra("collectionId", data.getString("collection_id"));
                        break;
                    case "referral":
                        // Login state is checked at receipt time, not at tap time. A logged-out
                        // user is routed to Dashboard with the referral_force_login preference
                        // set, and both branches get the open_from extra.
                        if (new AuthUtils().isUserLogin()) {
                            intent = new Intent(getApplicationContext(), ReferralActivity.class);
                        } else {
                            intent = new Intent(getApplicationContext(), Dashboard.class);
                            AppPreferences.getInstance().saveString("referral_force_login", "true");
                        }
                        intent.putExtra("open_from", "notification");
                        break;
                    default:
                        intent = new Intent(getApplicationContext(), Dashboard.class);
                        break;
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }

        }
        catch (Exception e){
            // Any JSONException or other exception from the switch is logged and swallowed;
            // whatever Intent had been assigned before the throw is still used below.
            e.printStackTrace();
            Log.e("status", "Exception :" + e.getLocalizedMessage());
        }

        // No target screen could be built from the payload
        if (intent == null) {
            return;
        }

        // If an instance of the target activity is already in the task, every activity above it is
        // finished before the target receives this Intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flag;
        // FLAG_IMMUTABLE exists from API 23, and from API 31 every PendingIntent must declare its
        // mutability, so only older versions use FLAG_ONE_SHOT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
        }else{
            flag =PendingIntent.FLAG_ONE_SHOT;
        }
        // Request code 0 is shared by every notification, and extras are not part of Intent
        // equality, so FLAG_UPDATE_CURRENT rewrites the extras of an existing matching
        // PendingIntent. For example, two quiz messages in a row leave a single PendingIntent
        // carrying the second quiz_id. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flag | PendingIntent.FLAG_UPDATE_CURRENT);


        // On Android O and later this id overrides the builder's "notification_channel" through
        // setChannelId below, so the image overload posts to a different channel from the
        // text-only overload.
        String channelid="ID_OF_THE_CHANNEL";
        // setPriority only matters below Android O; from O on, the channel's importance and
        // vibration settings govern. The vibration pattern in milliseconds starts with a wait: 1 s
        // wait, 1 s buzz, 1 s pause, 1 s buzz, 1 s pause. setOnlyAlertOnce keeps an update to a
        // still-visible id-0 notification silent.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "notification_channel")
                .setSmallIcon(R.drawable.brochill_icon)
                .setLargeIcon(bitmap1)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContent(getCustomDesign(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), null))
                .setCustomBigContentView(getCustomDesign(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), bitmap1));


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not change its importance, so
        // IMPORTANCE_DEFAULT only takes effect the first time this channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelid, "name_of_the_channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelid);
        }

        // Id 0 is shared with the other overload, so each new notification replaces the previous
        // one rather than adding a second entry.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Routes the payload exactly as the bitmap overload does, key for key, but posts a text-only
     * notification. It sets no large icon, no expanded view and no priority, and uses the
     * "notification_channel" channel created with IMPORTANCE_HIGH.
     */
    void showNotification(RemoteMessage remoteMessage, JSONObject data) {
       // Sampled at build time, as in the other overload.
       Boolean isAppRunning=foregrounded();
        Intent intent = null;
        Log.e("notify","noftification opened`");
        try {
            if (data != null) {

                // Reading "type" for the log means a missing key throws here, before the switch,
                // with the same result: no Intent and nothing posted.
                Log.e("notify",data.getString("type"));
                switch (data.getString("type")) {
                    case "quiz":
                        intent = new Intent(getApplicationContext(), CreateQuizImageActivity.class);
                        intent.putExtra("quiz_id", data.getString("quiz_id"));
                        intent.putExtra("type", data.getString("type"));
                        if (data.has("quiz_tags")) {
                            intent.putExtra("quiz_tags", data.getString("quiz_tags"));
                        }
                        break;
                    case "daily-quotes":
                        intent = new Intent(getApplicationContext(), Dashboard.class);
                        intent.putExtra("dynamicLinkAndNotification", "Sucess");
                        break;
                    case "story":
                        intent = new Intent(getApplicationContext(), ImageGenerationActivity.class);
                        intent.putExtra("topic_id", data.getString("topic_id"));
                        intent.putExtra("type", data.getString("type"));
                        break;
                    case "quiz_by_tags":
                        intent = new Intent(getApplicationContext(), QuizFeedByTagsActivity.class);
                        intent.putExtra("id", data.getString("tags_id"));
                        break;
                    case "topic":
                        intent = new Intent(getApplicationContext(), StoryTopicsActivity.class);
                        intent.putExtra("id", data.getString("topic_id"));
                        intent.putExtra("name", data.getString("topic_name"));
                        break;
                    case "sub_topic":
                        intent = new Intent(getApplicationContext(), StorySubTopicActivity.class);
                        intent.putExtra("topicId", data.getString("topic_id"));
                        intent.putExtra("subtopicId", data.getString("subtopic_id"));
                        intent.putExtra("name", data.getString("topic_name"));
                        break;
                    case "video-quiz":
                        Utils.Companion.log("nav to createvideoActivity");
                        intent = new Intent(getApplicationContext(), CreateVideoActivity.class);
                        intent.putExtra(VIDEO_QUIZ_KEY,data.getString("quiz_id"));
                        intent.putExtra(FROM,"notifications");
                        intent.putExtra("is_apprunning",isAppRunning);
                        intent.putExtra("access_key","customized");
                        break;
                    case "video-quiz-uncustomized":
                        intent = new Intent(getApplicationContext(), OneShortVideoNotificationActivity.class);
                        intent.putExtra("quizId", data.getString("quiz_id"));
                        intent.putExtra("access_key", "uncustomized");
                        intent.putExtra(FROM,"notifications");
                        intent.putExtra("is_apprunning",isAppRunning);
                        break;
                    case "quiz_trending":
                        intent = new Intent(getApplicationContext(), Dashboard.class);
                        AppPreferences.getInstance().saveString("NOTIFICATION_QUIZ_TAB", "trending");
                        break;
                    case "quiz_new":
                        intent = new Intent(getApplicationContext(), Dashboard.class);
                        AppPreferences.getInstance().saveString("NOTIFICATION_QUIZ_TAB", "new");
                        break;
                    case "web_url":
                        Log.d("status", " web url : " + data.getString("url"));
                        intent = new Intent(getApplicationContext(), NotificationWebView.class);
                        intent.putExtra("url", data.getString("url"));
                        intent.putExtra(FROM, "notifications");
                        break;
                    case "nav_android_web_view":
                    case "nav_web_view":
                        Log.d("status", " Android web url : " + data.getString("url"));
                        intent = new Intent(getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("to", data.getString("url"));
                        intent.putExtra("dest", data.getString("type"));
                        intent.putExtra("web_name", data.getString("web_name"));
                        intent.putExtra(FROM, "notifications");
                        break;
                    case "image":
                        intent = new Intent(getApplicationContext(), Dashboard.class);
                        intent.putExtra("img_id", data.getString("img_id"));
                        intent.putExtra("img_url", data.getString("img_url"));
                        intent.putExtra("image_type", data.getString("image_type"));
                        intent.putExtra("open_from", "notification");
                       break;
                    case "collection":
                        if (data.getString("collection_type").equals("customized")) {
                            intent = new Intent(getApplicationContext(), QuizCollectionFeed.class);
                           intent.putExtra("DeepLink", "DeepLink");
                        } else if (data.getString("collection_type").equals("images")) {
                            intent = new Intent(getApplicationContext(), Dashboard.class);
                            intent.putExtra("open_from", "notification");
                        } else if (data.getString("collection_type").equals("uncustomized")) {
                            intent = new Intent(getApplicationContext(), ShortVideoCollectionActivity.class);
                        }
                        intent.putExtra("title", data.getString("collection_name"));
                        intent.putExtra("collectionId", data.getString("collection_id"));
                        break;
                    case "referral":
                        if (new AuthUtils().isUserLogin()) {
                            intent = new Intent(getApplicationContext(), ReferralActivity.class);
                        } else {
                            intent = new Intent(getApplicationContext(), Dashboard.class);
                            AppPreferences.getInstance().saveString("referral_force_login", "true");
                        }
                        intent.putExtra("open_from", "notification");
                        break;
                    default:
                        intent = new Intent(getApplicationContext(), Dashboard.class);
                        break;
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }

        }
        catch (Exception e){
            e.printStackTrace();
            Log.e("notify", "" + e.getMessage());
            Log.e("status", "Exception :" + e.getLocalizedMessage());
        }

        // No target screen could be built from the payload
        if (intent == null) {
            return;
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
        }else{
            flag =PendingIntent.FLAG_ONE_SHOT;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flag | PendingIntent.FLAG_UPDATE_CURRENT);

        // The builder and the channel use the same id, so no setChannelId call is needed. On
        // Android O and later, this channel's IMPORTANCE_HIGH allows heads-up display, which the
        // bitmap overload's DEFAULT channel does not.
        String channelid="notification_channel";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelid)
                .setSmallIcon(R.drawable.brochill_icon)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setContent(getCustomDesign(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), null));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelid, "BroChill", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // Same id 0 as the bitmap overload, so text-only and image notifications replace each
        // other.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Fills the notification layout with the title, the message and the fixed app icon. The
     * parameter named imageUrl is a decoded Bitmap; when it is null, the large_icon_image view
     * keeps whatever the layout defines.
     */
    private RemoteViews getCustomDesign(String title, String message, Bitmap imageUrl) {
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, message);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.brochill_icon);
        if (imageUrl != null) {
            remoteViews.setImageViewBitmap(R.id.large_icon_image, imageUrl);
        }
        return remoteViews;
    }

    /**
     * Firebase calls this when the registration token is created or rotated. Here the token is
     * only logged, so nothing else in this class receives it.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.d("status","onNewToken : " + token);
    }

    /**
     * Reports whether this app's process is in the foreground or visible, using the importance
     * that getMyMemoryState fills in. Any lower importance, such as a background or service-only
     * process, gives false.
     */
    public boolean foregrounded() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState writes into the object passed in rather than returning a value, which
        // is why an empty RunningAppProcessInfo is created first.
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    /**
     * Only calls the superclass and logs; Firebase creates the service when a message or token
     * event needs it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("status","onCreate :FirebaseMessageReciever : ");

    }
}
