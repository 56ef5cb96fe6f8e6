/*
 * Routes an incoming link to a screen chosen by its first path segment. Before routing, it sends
 * device config for logged-in users and sets up remote config. Most routes start their target at
 * once from the link's own path or query values. The "languages", "quizzes" and "images" routes
 * wait on an asynchronous Firebase Dynamic Links or Retrofit call and pick the screen in its
 * callback. Failures and unknown paths fall back to launchApp, which opens the splash screen. Quiz
 * and image screens are started through TaskStackBuilder so their parent screens sit beneath them.
 */
package app.com.brochill.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import app.com.brochill.R;
import app.com.brochill.ai_features.model.bg_remove.SingleImageDetails;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.RemoteConfigSingleton;
import app.com.brochill.network.interceptors.APIInterceptor;
import app.com.brochill.network.model.quiz_details.Data;
import app.com.brochill.network.model.quiz_details.QuizDetailsResponse;
import app.com.brochill.splashScreen.SplashScreenNewActivity;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.Utils;
import app.com.brochill.util.helpers.OpenEditText;
import app.com.brochill.webView.WebViewActivity;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
*
*  Used to handle Dynamic Links and route them to the matching screen.
* */

public class HandleDeepLinksActivity extends CustomBaseActivity {
    /**
     * Extra key under which launchCreateVideoScreen passes the quiz id to CreateVideoActivity.
     */
    public static String VIDEO_QUIZ_KEY="video";
    /**
     * Extra key for the quiz's access key in that same intent.
     */
    public static String ACCESS_KEY="access_key";


    /**
     * Does all routing once per launch from the intent's data URI; on the async routes the
     * activity stays open until a callback starts the next screen and finishes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.Companion.setBottomNavColors(getWindow(),this);
        // Device config is sent only when AuthUtils reports a logged-in user.
        if(new AuthUtils().isUserLogin()) {
            AppController appController=(AppController)getApplicationContext();
            appController.sendDeviceConfig();
        }

        //Get Deep link from result (may be null if no link is found)
        Uri appLinkData = getIntent().getData();

        Log.e("DynamicLink",String.valueOf(appLinkData != null ? appLinkData.getPath() : null));
        Utils.Companion.log("appLinkData: "+appLinkData+"Path:"+(appLinkData != null ? appLinkData.getPath() : null));
        try {
            // The application context is set on the singleton ahead of its setup calls, which run
            // in this order. An exception here is only printed, so link routing still goes ahead.
            RemoteConfigSingleton.context = getApplicationContext();
            RemoteConfigSingleton.INSTANCE.getFirebaseRemoteConfig();
            RemoteConfigSingleton.INSTANCE.initRemoteConfigDefaults();
            RemoteConfigSingleton.INSTANCE.getFirebaseRemoteConfigSettings();
            RemoteConfigSingleton.INSTANCE.initRemoteConfig();
            RemoteConfigSingleton.INSTANCE.setDashData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
                String path = appLinkData.getPathSegments().get(0);
                Utils.Companion.log("Deeplink: path:"+ path);
                switch (path){

                    case "languages":
                    {                     // Set the language where user click on the new app.
                        // This route reads the link again through FirebaseDynamicLinks rather than
                        // using appLinkData. All later work happens in the success or failure
                        // listener, both bound to this activity.
                        FirebaseDynamicLinks.getInstance()
                                .getDynamicLink(getIntent())
                                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                                    // Get deep link from result (may be null if no link is found)
                                    Uri deepLink = null;

                                    if (pendingDynamicLinkData != null) {
                                        deepLink = pendingDynamicLinkData.getLink();
                                    }
                                    // No pending link data, or data without a link, falls back to
                                    // the splash screen.
                                    if (deepLink == null) {
                                        launchApp();
                                        return;
                                    }

                                    String deepLinkPath = deepLink.toString();
                                    String[] deepLinkPathSegments = deepLinkPath.split("/");

                                    JSONObject tags = new JSONObject();
                                    try {
                                        tags.put("selected_language_id", deepLinkPathSegments[5]);
                                        // The locale tag is the first two letters of the name in
                                        // lower case, "en" for "English".
                                        tags.put("selected_language_locale", deepLinkPathSegments[4].substring(0,2).toLowerCase());
                                        // A JSONException here is only printed; the preferences
                                        // below are still saved and StartActivity still opens.
                                        OneSignal.sendTags(tags);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                        Intent intentToStartScreen = new Intent(HandleDeepLinksActivity.this, StartActivity.class);
                                        // The same locale, id and full name are stored in
                                        // AppPreferences before StartActivity opens.
                                        AppPreferences.getInstance().saveString("locale", deepLinkPathSegments[4].substring(0,2).toLowerCase());
                                        AppPreferences.getInstance().saveString("language", deepLinkPathSegments[5]);
                                        AppPreferences.getInstance().saveString("languageName", deepLinkPathSegments[4]);
                                        startActivity(intentToStartScreen);
                                        finish();
                                })
                                .addOnFailureListener(this, e -> {
                                    // A failure to resolve the dynamic link is logged and the app
                                    // opens normally.
                                    Log.w("Handle Deeplinking", "getDynamicLink:onFailure", e);
                                    launchApp();
                                });

                        break;
                    }
                    case "referral-program":
                        Utils.Companion.log("link from FirebaseDynamicLinks" + appLinkData);
                        // The referrer id is stored only when the query has a referrerId
                        // parameter; the splash screen opens either way.
                        String extractReferrerId = appLinkData.getQueryParameter("referrerId");
                        if (extractReferrerId != null) {
                            Utils.Companion.log("link from FirebaseDynamicLinks" + extractReferrerId);
                            AppPreferences.getInstance().saveString("referrerId", extractReferrerId);
                        }
                        launchApp();
                        break;

                    case "app-web-view":
                        // WebViewActivity gets the URL built from url_domain and ref_id, the
                        // link's title query value, and fixed "dest" and "dynamicLink" extras.
                        String url=getDomain(appLinkData);
                        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("to", url);
                        intent.putExtra("title", appLinkData.getQueryParameter("title"));
                        intent.putExtra("dest", "nav_android_web_view");
                        intent.putExtra("dynamicLink", "dynamic");
                        startActivity(intent);
                        finish();
                        break;

                    case "daily-quotes":
                        // The link carries no id for this route; Dashboard opens with the
                        // "dynamicLinkAndNotification" extra.
                        Intent intentNoti = new Intent(getApplicationContext(), Dashboard.class);
                        intentNoti.putExtra("dynamicLinkAndNotification", "Sucess");
                        startActivity(intentNoti);
                        finish();
                        break;

                    case "quizzes":{

                        // Video and image quizzes are routed on the basis of quiz_type.
                        String quiz_id=appLinkData.getPathSegments().get(2);
                        // The quiz id is the third path segment, e.g. 42 in /quizzes/x/42. The
                        // quiz details request picks the screen once it returns.
                        APIInterceptor.get().getQuizDetails(quiz_id).enqueue(new Callback<QuizDetailsResponse>() {
                            @Override
                            public void onResponse(Call<QuizDetailsResponse> call, Response<QuizDetailsResponse> response) {
                                try {
                                    // A missing body or data throws into the catch below, which
                                    // opens the splash screen. A null quiz_type does the same,
                                    // since switching on a null String throws.
                                    String quiz_type=response.body().getData().getQuizType();

                                    switch (quiz_type)
                                    {
                                        case "image":
                                            launchImageResultScreen(quiz_id);
                                            break;
                                        case "video":
                                                // Video quizzes whose access key is customized,
                                                // personalized_image or personalized_video go to
                                                // CreateVideoActivity with that key. Any other key,
                                                // or a null one, opens the short-video player with
                                                // type "link".
                                                if (response.body().getData().getAccessKey()!=null&&(response.body().getData().getAccessKey().equals("customized")||response.body().getData().getAccessKey().equals("personalized_image")||response.body().getData().getAccessKey().equals("personalized_video"))) {
                                                    launchCreateVideoScreen(quiz_id,response.body().getData());
                                                }
                                            else {
                                                launchOneShortScreen(quiz_id,"link");
                                                }
                                            Utils.Companion.log("navigate to CreateViewScreen from HandleDeepLinksActivity");
                                             break;
                                        // Quiz types other than image and video fall back to the
                                        // splash screen.
                                        default:
                                            launchApp();
                                            break;
                                    }

                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    launchApp();
                                }



                            }

                            @Override
                            public void onFailure(Call<QuizDetailsResponse> call, Throwable t) {
                                // A network failure also falls back to the splash screen.
                                launchApp();
                            }
                        });
                        break;
                    }

                    case "images":{
                        // The image id is the second path segment, e.g. "7" in /images/7.
                        String imageid = appLinkData.getPathSegments().get(1);
                        String imageUrl = (appLinkData.toString().split("imageUrl=")[1]);

                        Utils.Companion.log("imageId:"+imageid+" imageurl:"+imageUrl);

                        // The details response body is not read. Any response opens the image on
                        // Dashboard with the id and URL from the link, while a failed call opens
                        // the splash screen.
                        APIInterceptor.get().getImageDetails(imageid).enqueue(new Callback<SingleImageDetails>() {
                            @Override
                            public void onResponse(Call<SingleImageDetails> call, Response<SingleImageDetails> response) {
                                try {
                                    launchImagescreen(imageUrl,imageid);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    launchApp();
                                }

                            }

                            @Override
                            public void onFailure(Call<SingleImageDetails> call, Throwable t) {
                                launchApp();
                            }
                        });


                        break;
                    }

                    case "studios":
                    {
                        // A missing second segment throws on get(1) before the null check and ends
                        // in the outer catch. launchStudioProfile does not call finish, so this
                        // activity stays beneath the studio screen.
                        String studioId = appLinkData.getPathSegments().get(1);
                        if( studioId!=null) {
                            try {
                                launchStudioProfile(studioId);
                            } catch (Exception e) {
                                launchApp();
                            }
                        }else
                        {
                            launchApp();
                        }

                        break;
                    }

                    case "collections":
                        try {
                            // Title and id are the second and third path segments, e.g.
                            // /collections/Top/5 gives title "Top" and id "5"; a shorter path
                            // throws and opens the splash screen.
                            String collectionTitle = appLinkData.getPathSegments().get(1);
                            String collectionId = appLinkData.getPathSegments().get(2);
                            launchCollectionsScreen(collectionTitle, collectionId);
                        } catch (Exception e) {
                            launchApp();
                        }
                        break;


                    default:
                        // Unknown paths, including links that carry an "?imageid" query, all end
                        // on launchApp.
                        if(appLinkData!=null) {

                            String check = appLinkData.toString();

                            if(check.contains("?imageid")){

                                String[] pastCheck = check.split("\\?imageid=");
                                launchApp();

                            }else {
                                launchApp();
                            }

                        }else
                        {
                            launchApp();
                        }
                        break;
                }

        } catch (Exception e) {
            // Catches exceptions thrown during synchronous routing, such as a missing path
            // segment, and falls back to the splash screen. Errors inside the async callbacks are
            // not caught here.
            e.printStackTrace();
            launchApp();
        }

        // The layout is set after routing has already started, so it is what shows while an async
        // route waits on its callback.
        setContentView(R.layout.activity_handle_deep_links);
    }


    private String getDomain(Uri appLinkData) {

        String url=appLinkData.getQueryParameter("url_domain");
        url=url+"?ref_id="+appLinkData.getQueryParameter("ref_id");
        return url;

    }


    private void launchStudioProfile(String studioId) {
        // Passes the studio id under AppConstants.STUDIO.
        Intent intent=new Intent(HandleDeepLinksActivity.this, StudioDetailActivity.class);
        intent.putExtra(AppConstants.STUDIO,studioId);
        startActivity(intent);
    }

    private void launchEditImagescreen(String imageUrl,String imageid) {

        OpenEditText openEditText = new OpenEditText(HandleDeepLinksActivity.this);
        openEditText.launchEditImageActivity(imageid, imageUrl, null);

    }

    /**
     * Opens Dashboard with the image id, the URL and an "open_from" value of "notification".
     * TaskStackBuilder places the target's declared parent screens beneath it before this activity
     * finishes.
     */
    private void launchImagescreen(String imageUrl,String imageid) {

        Intent intent = new Intent(HandleDeepLinksActivity.this, Dashboard.class);
        intent.putExtra("img_id",imageid);
        intent.putExtra("img_url",imageUrl);
        intent.putExtra("open_from", "notification");

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(HandleDeepLinksActivity.this);
        taskStackBuilder.addNextIntentWithParentStack(intent);
        taskStackBuilder.startActivities();

        finish();

    }

    /**
     * Starts OneShortActivity for one quiz with interstitials off, an empty share_variant and the
     * given type, which the quizzes route sets to "link".
     */
    private void launchOneShortScreen(String quiz_id,String type) {
        Intent intent=new Intent(HandleDeepLinksActivity.this,OneShortActivity.class);
        intent.putExtra("current_page","DeepLink-ShortVideos");
        intent.putExtra("share_variant","");
        intent.putExtra("show_inter",false);
        intent.putExtra("type",type);
        intent.putExtra("quizid",quiz_id);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(HandleDeepLinksActivity.this);
        taskStackBuilder.addNextIntentWithParentStack(intent);
        taskStackBuilder.startActivities();
        finish();
    }

    /**
     * Opens image generation for a quiz, with empty topic_id and gender_required extras.
     */
    private void launchImageResultScreen(String quiz_id) {
        Intent intent=new Intent(HandleDeepLinksActivity.this, ImageGenerationActivity.class);
        intent.putExtra("type","quiz");
        intent.putExtra("quiz_id",quiz_id);
        intent.putExtra("topic_id","");
        intent.putExtra("gender_required","");
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(HandleDeepLinksActivity.this);
        taskStackBuilder.addNextIntentWithParentStack(intent);
        taskStackBuilder.startActivities();
        finish();
    }

    /**
     * The quizzes route calls this only when the access key is non-null.
     */
    private void launchCreateVideoScreen(String quiz_id,Data quiz_data) {

        Intent intent=new Intent(HandleDeepLinksActivity.this,CreateVideoActivity.class);
        intent.putExtra(VIDEO_QUIZ_KEY,quiz_id);
        intent.putExtra(ACCESS_KEY,quiz_data.getAccessKey());
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(HandleDeepLinksActivity.this);
        taskStackBuilder.addNextIntentWithParentStack(intent);
        taskStackBuilder.startActivities();
        finish();
    }

    /**
     * Starts QuizCollectionFeed directly, without a parent stack, and flags it with a "DeepLink"
     * extra.
     */
    private void launchCollectionsScreen(String collectionTitle, String collectionId) {
        Intent intent=new Intent(HandleDeepLinksActivity.this,QuizCollectionFeed.class);
        intent.putExtra("title",collectionTitle);
        intent.putExtra("collectionId",collectionId);
        intent.putExtra("DeepLink","DeepLink");
        startActivity(intent);
        finish();
    }

    /**
     * Common fallback: opens the splash screen and closes this activity.
     */
    private void launchApp() {
        Intent intent=new Intent(this, SplashScreenNewActivity.class);
        startActivity(intent);
        finish();
    }

}
