/*
 * Sets up the splash screen by applying its layout when the activity is created. The other fields
 * hold state for animation, app-link, analytics and advert handling, but no code in this class
 * reads or assigns them beyond their initial values.
 */
package app.com.brochill.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.com.brochill.R;
import app.com.brochill.customlottie.CustomLottieAnim;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.viewmodel.viewmodel.CustomAdsViewModel;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SplashScreenActivity extends CustomBaseActivity {

    int SPLASH_TIME = 5000;
    TextView versionNameTextView;
    ConstraintLayout versionNameLayout;
    Runnable runnable;
    private CustomLottieAnim animationView;
    private ImageView logoImage;
    private AdvertisingIdClient.Info info;
    Uri appLinkData;
    Intent appLinkIntent;
    private final int MY_REQUEST_CODE = 10;
    private FirebaseAnalytics firebaseAnalytics;
    private static final String TAG = "SplashScreenActivity";
    public static String VIDEO_QUIZ_KEY = "video";
    private CustomAdModel customAdModel;
    private CustomAdsViewModel mViewModel;
    boolean animationPlayed = false;
    InterstitialAd interstitialAd = null;
    /**
     * Being static, this flag is shared by every instance and outlives a single activity object
     * for as long as the process lives, unlike the per-instance flags around it.
     */
    private static boolean activityStarted = false;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * activity object, so posted runnables run on that thread.
     */
    Handler handler = new Handler();
    Boolean googleInterstitial = false;
    boolean isDestroyed = false;
    boolean isInterstitialLaunched = false;

    private static final String ALGO = " AES/GCM/NoPadding";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate so the base activity is set up before the view hierarchy is
        // inflated.
        setContentView(R.layout.activity_splash_screen);
    }
}
