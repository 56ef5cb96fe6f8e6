/*
 * Shows an entry interstitial ad when the InterstitialAtEntry preference is "true" or "1", then
 * moves on to Dashboard. The ad loads asynchronously and is shown as soon as it arrives. Its
 * full-screen callback opens Dashboard when the ad is dismissed or cannot be shown. On a load
 * failure, an exception while starting the load, or the preference being off, Dashboard opens
 * directly and this activity finishes.
 */
package app.com.brochill.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import app.com.brochill.R;
import app.com.brochill.ads.AdConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.util.AppController;
import app.com.brochill.util.Utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/*
*
*                             *   Interstitial Ad Activity
*
*
*     Used for showing the Interstitial Ads.
*/

public class InterAdActivity extends CustomBaseActivity {

    /**
     * Holds the loaded ad only until it is shown; the load-failure and shown callbacks reset it to
     * null.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0, 0 turns off the transition animation into this screen.
        overridePendingTransition(0,0);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The flag is read from AppPreferences and compared as text, so only the exact values
        // "true" or "1" load an ad.
        if (AppPreferences.getInstance().getString(AdConstants.InterstitialAtEntry.name()).equals("true") || AppPreferences.getInstance().getString(AdConstants.InterstitialAtEntry.name()).equals("1")) {

            try {
                // The ad unit id comes from string resources; the loaded ad or the error arrives
                // in the callback below.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getString(R.string.ad_interstitial_entry_id), adRequest,new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback(){
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.show(InterAdActivity.this);
                        Utils.Companion.log( "InterAd loaded and showing");
                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback(){
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");

                                        // After the ad closes, Dashboard opens with a fade and
                                        // this activity finishes.
                                        startActivity(new Intent(getApplicationContext(), Dashboard.class));
                                        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                                        finish();
                                    }
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                        // If the loaded ad cannot be shown, the user goes straight
                                        // to Dashboard without the fade.
                                        startActivity(new Intent(getApplicationContext(), Dashboard.class));
                                        finish();

                                    }
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        mInterstitialAd = null;
                        // Load failures are reported to AppController with the screen, ad network,
                        // ad format, error code and message before Dashboard opens.
                        AppController.Companion.getInstance().putAdFailureEvent("InterAdActivity","google_admob","interstitial",String.valueOf(loadAdError.getCode()),loadAdError.getMessage());
                        Utils.Companion.log( "InterAd failed to load. code:"+ loadAdError);
                        startActivity(new Intent(getApplicationContext(), Dashboard.class));
                        finish();

                    }
                });

            } catch (Exception e) {
                // An exception while starting the load is printed and logged, and the user still
                // goes to Dashboard.
                e.printStackTrace();
                startActivity(new Intent(getApplicationContext(), Dashboard.class));
                finish();
                Utils.Companion.log( "InterAd Exception. e:"+ e);
            }


        } else {
            // When the flag holds any other value, no ad is requested.
            Utils.Companion.log( "InterAd false");
            startActivity(new Intent(getApplicationContext(), Dashboard.class));
            finish();
        }
    }
}
