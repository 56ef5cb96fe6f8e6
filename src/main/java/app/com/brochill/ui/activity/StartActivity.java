/*
 * Routes launches to the next screen and then closes itself. On creation it reads the advert flags
 * and the saved locale from app preferences and applies that locale. If the launch intent carries
 * advert extras, it copies them. It then starts either the custom interstitial ad screen, passing
 * those extras on, or the dashboard, and finishes.
 */
package app.com.brochill.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import app.com.brochill.ads.AdConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.util.Utils;

import java.util.Locale;

public class StartActivity extends CustomBaseActivity {

    private static final String TAG = "StartActivity";
    String advert_image_url;
    String advert_call_to_action;
    String advert_cta_url;
    String advert_call_to_dismiss;
    String customStatus;
    private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.Companion.log(TAG);


        // Each flag is true when its stored string is exactly "1" or "true"; any other value, such
        // as "yes" or "0", counts as disabled.
        Boolean isCustomAdEnabled = AppPreferences.getInstance().getString(AdConstants.CustomAdsInterstitialAtEntry.name()).equals("1") ||
                AppPreferences.getInstance().getString(AdConstants.CustomAdsInterstitialAtEntry.name()).equals("true") ? true : false;

        Boolean isAdEnabled = AppPreferences.getInstance().getString("displayAd").equals("true") ||
                AppPreferences.getInstance().getString("displayAd").equals("1") ? true : false;
        setLocale(AppPreferences.getInstance().getString("locale"));
        Utils.Companion.setBottomNavColors(getWindow(), this);

        // The advert fields are filled only when a "status" extra exists; otherwise they stay null
        // and are forwarded to the ad screen as null extras.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("status")) {
                customStatus = getIntent().getStringExtra("status");
                advert_image_url = getIntent().getStringExtra("advert_image_url");
                advert_call_to_action = getIntent().getStringExtra("advert_call_to_action");
                advert_cta_url = getIntent().getStringExtra("advert_cta_url");
                advert_call_to_dismiss = getIntent().getStringExtra("advert_call_to_dismiss");
            }

        }

        Utils.Companion.log(TAG + " " + isAdEnabled);
        final Intent topicsIntent = new Intent(this, Dashboard.class);
        Intent newIntent = new Intent(topicsIntent);
        // The default target is the dashboard intent, and it is replaced only when both ads are
        // enabled.
        Intent c_newIntent = newIntent;

        // This equals isCustomAdEnabled && isAdEnabled. For example, custom ads on but display ads
        // off gives !(false || true) = false, so the dashboard opens.
        if (!(!isCustomAdEnabled || !isAdEnabled)) {
            c_newIntent = new Intent(this, CustomInterAdActivity.class);
            c_newIntent.putExtra("status", customStatus);
            c_newIntent.putExtra("advert_image_url", advert_image_url);
            c_newIntent.putExtra("advert_call_to_action", advert_call_to_action);
            c_newIntent.putExtra("advert_cta_url", advert_cta_url);
            c_newIntent.putExtra("advert_call_to_dismiss", advert_call_to_dismiss);
        }
        startActivity(c_newIntent);
        // Finishing removes this routing screen from the back stack, so pressing back from the
        // next screen does not return here.
        finish();

    }


    /**
     * Applies the language to this activity's resources through the Configuration locale field and
     * also saves it under "locale". That is the same key onCreate reads, so the stored value is
     * written back unchanged.
     */
    private void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        AppPreferences.getInstance().saveString("locale", lang);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


}
