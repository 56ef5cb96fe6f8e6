package app.com.brochill.helpers;

/**
 * Ad switches read from the stored ads-info options.
 */
public class AdsUtils {

    public static boolean isShowAd() {
        return AppConstants.displayAd();
    }

    /** Option show_native_ads. */
    public static boolean isShowNativeAd() {
        String value = AppPreferences.getInstance().getString("show_native_ads");
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** The top ad slot of the quiz result screen (option quiz_result_adslot_top). */
    public static boolean isQuizResultAdSlot0() {
        return AppPreferences.getInstance().getBoolean("quiz_result_adslot_top");
    }
}
