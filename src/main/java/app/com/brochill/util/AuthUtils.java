/*
 * Answers yes/no questions from values in AppPreferences: whether a user or guest session is
 * stored, whether the AI dialog flag is on, and whether an app update prompt is due. It also
 * checks whether a string parses as JSON.
 */
package app.com.brochill.util;

import app.com.brochill.BuildConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import app.com.brochill.helpers.AppPreferences;

public class AuthUtils {


    /**
     * Requires both tokens to be non-empty; an access token with an empty refresh token counts as
     * logged out.
     */
    public boolean isUserLogin() {

        return AppPreferences.getInstance().getString("accessToken").length() > 0
                && AppPreferences.getInstance().getString("refreshToken").length() > 0;
    }

    /**
     * A guest counts as logged in only when both the guest name and the guest profile image are
     * stored and non-empty.
     */
    public boolean isGuestLogin() {

        return AppPreferences.getInstance().getString(AppPreferenceConstants.GUEST_USERNAME).length() > 0
                && AppPreferences.getInstance().getString(AppPreferenceConstants.GUEST_USER_PROFILE_IMAGE).length() > 0;
    }

    /** Whether the server asks for the app-version check before an AI feature ("ai_feature_support_dialog"). */
    public static boolean isAIFeatureDialog() {
        return "true".equalsIgnoreCase(AppPreferences.getInstance().getString("ai_feature_support_dialog"));
    }

    /**
     * Tries an object first, then an array. For example, "[1,2]" fails as an object but passes as
     * an array, while "abc" fails both and gives false.
     */
    public static boolean isJSONValid(String text) {
        try {
            new JSONObject(text);
        } catch (JSONException notObject) {
            try {
                new JSONArray(text);
            } catch (JSONException notArray) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives true only when the stored latest version code is above this build's VERSION_CODE and
     * at least 48 hours have passed since the saved "later" timestamp. For example, 50 hours gives
     * true and 47 gives false. A missing or non-numeric version makes parseInt throw, which the
     * catch turns into false.
     */
    public static boolean isAppUpdateAvailable() {
        try {
            final int latest_version = Integer.parseInt(AppPreferences.getInstance().getString("app_latest_version_code"));
            int BROADCAST_MSG_PUSH_FREQUENCY_HOURS_DEFAULT = 48;
            boolean isAppUpdateOutdated = latest_version > BuildConfig.VERSION_CODE;

            if (isAppUpdateOutdated) {
                Long timeStampUpdateLater = AppPreferences.getInstance().getLong("app_update_later_timestamp");
                long timeDifferenceMillis = System.currentTimeMillis() - timeStampUpdateLater;
                long timeDifferenceHours = TimeUnit.MILLISECONDS.toHours(timeDifferenceMillis);
                // toHours truncates, so 47 hours 59 minutes still counts as 47.
                int hoursElapsedAfterUserClickedLater = (int) timeDifferenceHours;

                boolean isOkayForPromptAppUpdate = hoursElapsedAfterUserClickedLater >= BROADCAST_MSG_PUSH_FREQUENCY_HOURS_DEFAULT;

                return isOkayForPromptAppUpdate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
