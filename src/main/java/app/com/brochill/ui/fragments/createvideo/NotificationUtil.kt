/*
 * Turns a notification's JSON payload into a Bundle of known string fields, then turns such a
 * Bundle into an Intent for the screen that matches its "type". generateNotificationDataBundle
 * copies up to fifteen keys, and generateIntentWithNotificationData reads those same keys back, so
 * a new key must be added on both sides to reach a screen. Some branches write to AppPreferences
 * as a side effect instead of adding extras. The caller always gets an Intent: a missing Bundle or
 * an unmatched type falls back to the Dashboard.
 */
package app.com.brochill.ui.fragments.createvideo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.activity.CreateQuizImageActivity
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.ImageGenerationActivity
import app.com.brochill.ui.activity.NotificationWebView
import app.com.brochill.ui.activity.QuizCollectionFeed
import app.com.brochill.ui.activity.QuizFeedByTagsActivity
import app.com.brochill.ui.activity.ReferralActivity
import app.com.brochill.ui.activity.ShortVideoCollectionActivity
import app.com.brochill.ui.activity.StorySubTopicActivity
import app.com.brochill.ui.activity.StoryTopicsActivity
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils
import app.com.brochill.webView.WebViewActivity
import org.json.JSONObject

object NotificationUtil {
    /**
     * optString returns an empty string for a missing key, so a field is put only when Utils.NOE
     * returns non-null for it. Keys outside this list are dropped, and the Bundle can come back
     * empty.
     */
    fun generateNotificationDataBundle(json: JSONObject) : Bundle {
        val data = Bundle()
        Utils.NOE(json.optString("type"))?.also {
            data.putString("type", it)
        }
        Utils.NOE(json.optString("quiz_id"))?.also {
            data.putString("quiz_id", it)
        }
        Utils.NOE(json.optString("quiz_tags"))?.also {
            data.putString("quiz_tags", it)
        }
        Utils.NOE(json.optString("topic_id"))?.also {
            data.putString("topic_id", it)
        }
        Utils.NOE(json.optString("tags_id"))?.also {
            data.putString("tags_id", it)
        }
        Utils.NOE(json.optString("topic_name"))?.also {
            data.putString("topic_name", it)
        }
        Utils.NOE(json.optString("collection_id"))?.also {
            data.putString("collection_id", it)
        }
        Utils.NOE(json.optString("collection_name"))?.also {
            data.putString("collection_name", it)
        }
        Utils.NOE(json.optString("collection_type"))?.also {
            data.putString("collection_type", it)
        }
        Utils.NOE(json.optString("image_type"))?.also {
            data.putString("image_type", it)
        }
        Utils.NOE(json.optString("img_url"))?.also {
            data.putString("img_url", it)
        }
        Utils.NOE(json.optString("img_id"))?.also {
            data.putString("img_id", it)
        }
        Utils.NOE(json.optString("web_name"))?.also {
            data.putString("web_name", it)
        }
        Utils.NOE(json.optString("url"))?.also {
            data.putString("url", it)
        }
        Utils.NOE(json.optString("subtopic_id"))?.also {
            data.putString("subtopic_id", it)
        }
        return data
    }

    /**
     * Dispatches on the "type" entry, and a null Bundle goes straight to the fallback. Extra names
     * differ per screen: topic_id is sent as "topicId" for sub_topic but as "id" for topic. Each
     * target activity therefore has to be read with its own keys.
     */
    fun generateIntentWithNotificationData(context: Context, data: Bundle?): Intent {
        val intent: Intent? = data?.let { data ->
            when (data.getString("type")) {
                "collection" -> {
                    // collection_type picks the screen. An unknown or absent value yields null,
                    // which the ?. calls below skip and which later ends in the Dashboard
                    // fallback.
                    val intent = when (data.getString("collection_type")) {
                        "customized" -> {
                            Intent(
                                context,
                                QuizCollectionFeed::class.java
                            ).apply { putExtra("DeepLink", "DeepLink") }
                        }

                        "images" -> {
                            Intent(context, Dashboard::class.java)
                                .apply { putExtra("open_from", "notification") }
                        }

                        "uncustomized" -> {
                            Intent(context, ShortVideoCollectionActivity::class.java)
                        }

                        else -> null
                    }
                    // Both collection extras go to whichever of the three screens was picked, and
                    // a missing collection_name or collection_id is put as null.
                    intent?.putExtra("title", data.getString("collection_name"))
                    intent?.putExtra("collectionId", data.getString("collection_id"))
                    intent
                }

                "quiz" -> {
                    Intent(context, CreateQuizImageActivity::class.java).apply {
                        putExtra("quiz_id", data.getString("quiz_id"))
                        putExtra("type", data.getString("type"))
                        // quiz_tags is attached only when Utils.NOE returns non-null for it.
                        Utils.NOE(data.getString("quiz_tags"))?.also {
                            putExtra("quiz_tags", data.getString("quiz_tags"))
                        }
                    }
                }

                "quiz_by_tags" -> {
                    Intent(context, QuizFeedByTagsActivity::class.java).apply {
                        putExtra("id", data.getString("tags_id"))
                    }
                }

                "quiz_new" -> {
                    // No extras are added here. The tab choice goes through AppPreferences
                    // instead, and it is saved as soon as this Intent is built, even if the Intent
                    // is never launched.
                    Intent(context, Dashboard::class.java).apply {
                        AppPreferences.getInstance()
                            .saveString("NOTIFICATION_QUIZ_TAB" , "new")
                    }
                }

                "quiz_trending" -> {
                    // Same as quiz_new, but it stores "trending".
                    Intent(context, Dashboard::class.java).apply {
                        AppPreferences.getInstance()
                            .saveString("NOTIFICATION_QUIZ_TAB" , "trending")
                    }
                }

                "story" -> {
                    // The raw type value is forwarded along with topic_id.
                    Intent(context, ImageGenerationActivity::class.java).apply {
                        putExtra("topic_id", data.getString("topic_id"))
                        putExtra("type", data.getString("type"))
                    }
                }

                "sub_topic" -> {
                    Intent(context, StorySubTopicActivity::class.java).apply {
                        putExtra("topicId", data.getString("topic_id"))
                        putExtra("subtopicId", data.getString("subtopic_id"))
                        putExtra("name", data.getString("topic_name"))
                    }
                }

                "topic" -> {
                    Intent(context, StoryTopicsActivity::class.java).apply {
                        putExtra("id", data.getString("topic_id"))
                        putExtra("name", data.getString("topic_name"))
                    }
                }

                "daily-quotes" -> {
                    Intent(context, Dashboard::class.java).apply {
                        putExtra("dynamicLinkAndNotification", "Sucess")
                    }
                }

                "video-quiz" -> {
                    // The quiz_id value is passed under the "video" key, along with fixed markers
                    // for the notification origin and the access level.
                    Intent(context, CreateVideoActivity::class.java).apply {
                        putExtra("video", data.getString("quiz_id"))
                        putExtra("notifications", "notifications")
                        putExtra("access_key", "customized")
                    }
                }

                "web_url" -> {
                    Intent(context, NotificationWebView::class.java).apply {
                        Log.d("status" , " web url : ${data.getString("url")}")
                        putExtra("url", data.getString("url"))
                        putExtra("notifications", "notifications")
                    }
                }

                "video-quiz-uncustomized" -> {
                    Intent(context, Dashboard::class.java).apply {
                        putExtra("quizId", data.getString("quiz_id"))
                        putExtra("access_key", "uncustomized")
                        putExtra("notifications", "notifications")
                    }
                }

                "referral" -> {
                    // Login state decides the target. Logged-in users get ReferralActivity;
                    // everyone else gets Dashboard, with referral_force_login saved as "true".
                    if (AuthUtils().isUserLogin()) {
                        Intent(context, ReferralActivity::class.java)
                    } else {
                        Intent(context, Dashboard::class.java).apply {
                            AppPreferences.getInstance().saveString(
                                "referral_force_login", "true"
                            )
                        }
                    }
                }

                "image" -> {
                    Intent(context, Dashboard::class.java).apply {
                        putExtra(
                            "img_id", data.getString("img_id")
                        )
                        putExtra("img_url", data.getString("img_url"))
                        putExtra("image_type", data.getString("image_type"))
                        putExtra("open_from", "notification")
                    }
                }

                "nav_android_web_view",
                "nav_web_view" -> {
                    // Both web-view types share one builder, which also forwards the type under
                    // "dest".
                    webViewIntent(context, data)
                }

                else -> {
                    // Only an unknown "type" is reported this way; an unknown collection_type
                    // returns null without a report.
                    Utils.vlogException("no valid data from notification")
                    null
                }
            }
        }
        // Only matched intents get the opened_from_notification flag. The fallback Dashboard
        // Intent is built on the AppController instance rather than the passed context, and it
        // carries no extras. Example: type "collection" with collection_type "video" yields null
        // in the inner when, so the result is a bare Dashboard Intent.
        return intent?.apply { putExtra("opened_from_notification", "true") } ?: Intent(
            AppController.getInstance(), Dashboard::class.java
        )
    }

    /**
     * The url is put under "to" rather than "url", and web_name is forwarded as is.
     */
    private fun webViewIntent(context: Context, data: Bundle) : Intent {
        return Intent(context, WebViewActivity::class.java).apply {
            putExtra(
                "to", data.getString("url")
            )
            putExtra("dest", data.getString("type"))
            putExtra("web_name", data.getString("web_name"))
            putExtra("notifications", "notifications")
        }
    }
}
