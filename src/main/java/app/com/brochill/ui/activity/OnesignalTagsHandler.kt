/*
 * Receives the user's OneSignal tags and, only when neither language tag exists yet, sends both
 * from the saved locale and language preferences.
 */
package app.com.brochill.ui.activity

import app.com.brochill.helpers.AppPreferences
import com.onesignal.OneSignal
import org.json.JSONException
import org.json.JSONObject

object OnesignalTagsHandler : OneSignal.OSGetTagsHandler {
    override fun tagsAvailable(tags: JSONObject?) {
        // If either key is already present, nothing is sent, so a device tagged with only one of
        // them stays that way.
        if (tags != null && !tags.has("selected_language_locale") && !tags.has("selected_language_id")) {
            val tagsToSend = JSONObject()
            try {
                tagsToSend.put(
                    "selected_language_locale",
                    AppPreferences.getInstance().getString("locale")
                )
                tagsToSend.put(
                    "selected_language_id",
                    AppPreferences.getInstance().getString("language")
                )
                OneSignal.sendTags(tagsToSend)
            } catch (e: JSONException) {
                // Only the put calls can throw here; a failure means no tags are sent.
                e.printStackTrace()
            }

        }
    }
}
