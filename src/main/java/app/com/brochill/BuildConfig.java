package app.com.brochill;

/**
 * Build constants of the app, in the form the Android build generates them (debug build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "app.com.brochill";
    public static final int VERSION_CODE = 230;
    public static final String VERSION_NAME = "1.0.54";
    // Push topic every install subscribes to
    public static final String TOPIC_NAME = "all_users";
}
