/*
 * Key names for values stored through AppPreferences; each constant's value is the same text as
 * its name.
 */
package app.com.brochill.util;

public class AppPreferenceConstants {

    public static final String USER_ID = "USER_ID";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_GENDER = "USER_GENDER";
    public static final String USER_PROFILE_IMAGE = "USER_PROFILE_IMAGE";
    public static final String GUEST_USERNAME = "GUEST_USERNAME";
    public static final String GUEST_USER_PROFILE_IMAGE = "GUEST_USER_PROFILE_IMAGE";
    public static final String USER_PROFILE_IMAGE_ID = "USER_PROFILE_IMAGE_ID";
    public static final String USER_PROFILE_NAME = "USER_PROFILE_NAME";

    /**
     * Written by the notification opened handler, with "trending" or "new", before it opens the
     * dashboard.
     */
    public static final String NOTIFICATION_QUIZ_TAB = "NOTIFICATION_QUIZ_TAB";


}
