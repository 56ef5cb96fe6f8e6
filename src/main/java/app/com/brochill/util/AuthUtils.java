package app.com.brochill.util;

import app.com.brochill.helpers.AppPreferences;

public class AuthUtils {


    /**
     * Logged in only when both the access and refresh tokens are non-empty.
     */
    public boolean isUserLogin() {

        return AppPreferences.getInstance().getString("accessToken").length() > 0
                && AppPreferences.getInstance().getString("refreshToken").length() > 0;
    }

    /**
     * A guest needs both a username and a profile image saved.
     */
    public boolean isGuestLogin() {

        return AppPreferences.getInstance().getString(AppPreferenceConstants.GUEST_USERNAME).length() > 0
                && AppPreferences.getInstance().getString(AppPreferenceConstants.GUEST_USER_PROFILE_IMAGE).length() > 0;
    }
}
