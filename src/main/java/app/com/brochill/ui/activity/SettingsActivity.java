/*
 * Settings screen that shows or hides rows based on login state, shows the build version, and
 * opens notification settings, web pages and the blocked-user list, and also logs out or deletes
 * the account. onCreate reads the stored login provider into type and wires up the views. onStart
 * builds and connects the Google API client that logoutUser needs for Google sign-out, and
 * onDestroy disconnects it. Logout signs out of Facebook or Google depending on type, removes the
 * stored tokens and user fields, deletes the local profile data, and reopens StartActivity as a
 * fresh task.
 */
package app.com.brochill.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.databinding.ActivitySettingsBinding;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.user.DeleteAccountDialog;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.Utils;
import app.com.brochill.webView.WebViewActivity;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Handles clicks for the logout, about, privacy and back rows; the other rows have their own
 * listeners.
 */
public class SettingsActivity extends CustomBaseActivity implements View.OnClickListener {

    private ActivitySettingsBinding binding;
    /**
     * Login provider from the "type" preference: "facebook" selects Facebook logout, and any other
     * value selects Google logout.
     */
    private String type;
    /**
     * Built once per activity instance in onStart, and disconnected and set to null in onDestroy.
     */
    private GoogleApiClient mGoogleApiClient;
    private Tracker mTracker;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initializes the Facebook SDK before any use of LoginManager in logoutUser.
        FacebookSdk.sdkInitialize(getApplicationContext());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        Utils.Companion.setBottomNavColors(getWindow(),this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // type must be read before any logout click can reach logoutUser.
        type = AppPreferences.getInstance().getString("type");

        bindViews();

        // The stored preference sets an initial state, but onResume, which runs after onCreate,
        // replaces it with the system's current notification setting.
        setNotificationSwitch();

        // When the package lookup fails, getVersion returns an empty string and the label reads
        // "Build version: ".
        binding.versionString.setText("Build version: "+ getVersion());

        AppController application = (AppController) getApplication();
        mTracker = AppController.Companion.getDefaultTracker();

        sendGoogleAnalytics();

        TextView firebase_token = findViewById(R.id.fcm_token);
        if(firebase_token != null){
            // The token row starts hidden; when clicked, it shares the stored FCM token as plain
            // text through a chooser.
            firebase_token.setVisibility(View.GONE);
            firebase_token.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String token = AppPreferences.getInstance().getString("fcmToken");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/*");
                    intent.putExtra(Intent.EXTRA_TEXT, "fcm token is :" + token);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, getString(R.string.msg_share_image)));
                }
            });
        }

        RadioGroup radioGroup = findViewById(R.id.api_selection);
    }

    private void sendGoogleAnalytics() {
        new AnalyticsHelper().logScreenView(mTracker,getClass().getSimpleName(),"settings");
    }

    @Override
    protected void onStart() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();

        // The client is built only once; later onStart calls reconnect the same client.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }

        mGoogleApiClient.connect();

        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.disconnect();
        mGoogleApiClient = null;
    }

    private void bindViews() {
        boolean islogin = false;
        if (new AuthUtils().isUserLogin()) {
            islogin = true;
        }

        // Logged-out users do not see the logout, blocked-list and delete rows, although their
        // listeners are still attached below.
        if(!islogin) {
            binding.settingsLogout.setVisibility(View.GONE);
            binding.settingsBlockedList.setVisibility(View.GONE);
            binding.settingsDelete.setVisibility(View.GONE);
        }

        binding.settingsLogout.setOnClickListener(this);
        binding.settingsAbout.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.settingsPrivacy.setOnClickListener(this);
        binding.settingsBlockedList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingsActivity.this, BlockedUsersActivity.class);
                startActivity(i);
            }
        });

        binding.settingsDelete.setOnClickListener(v -> {
            // Deleting the account ends with the same logout flow; the callback returns null
            // because its interface requires a return value.
            new DeleteAccountDialog(SettingsActivity.this,() -> {
                logoutUser();
                return null;
            }).show();
        });

        // Tapping the switch opens the system notification settings instead of changing state
        // here: the app's notification page from Android O on, and the app details page before
        // that. onResume syncs the switch when the user returns.
        binding.settingsNotificationsSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    SettingsActivity.this.startActivity(intent);

                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    SettingsActivity.this.startActivity(intent);
                }
            }
        });
    }

    private void setNotificationSwitch() {
        String notificationEnable = AppPreferences.getInstance().getString("notificationEnable");
        // Only the exact string "true" checks the switch; any other value unchecks it.
        binding.settingsNotificationsSwitch.setChecked(notificationEnable.equals("true"));
    }

    private Boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context.getApplicationContext());
        return notificationManagerCompat.areNotificationsEnabled();
    }

    private void updateNotificationSwitch(boolean b) {
        if (b) {
            AppPreferences.getInstance().saveString("notificationEnable", "true");
        } else {
            AppPreferences.getInstance().saveString("notificationEnable", "false");
        }
    }

    /**
     * Returns the package's versionName, or an empty string if the package lookup throws
     * NameNotFoundException.
     */
    private String getVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reflects whether notifications are allowed at the system level each time the screen
        // becomes visible.
        binding.settingsNotificationsSwitch.setChecked(isNotificationEnabled(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.settings_logout:
                logoutUser();
                break;

            case R.id.settings_about:
                intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                // The about and privacy rows both open WebViewActivity with a page address; they
                // pass their heading under different extra keys, "web_name" and "title".
                intent.putExtra("to", "https://site.example/apps/about-us");
                intent.putExtra("web_name", "About us");
                startActivity(intent);
                break;
            case R.id.settings_privacy:
                intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                intent.putExtra("to", "https://www.site.example/privacy-policy/");
                intent.putExtra("title", "Privacy Policy");
                startActivity(intent);
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }

    void logoutUser() {
        // Google sign-out uses the client built in onStart, so this must run after onStart. After
        // the provider sign-out, the stored tokens and user fields are removed and the profile
        // data is deleted.
        if (type.equals("facebook")) {
            LoginManager.getInstance().logOut();
            finish();
        } else {
            // The sign-out result is not acted on.
            Auth.GoogleSignInApi.signOut(mGoogleApiClient)
                    .setResultCallback(
                            new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status status) {
                                }

                            });
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            finish();
        }
        AppPreferences.getInstance().removeItem("accessToken");
        AppPreferences.getInstance().removeItem("refreshToken");
        AppPreferences.getInstance().removeItem("isUserLogin");
        AppPreferences.getInstance().removeItem("username");
        AppPreferences.getInstance().removeItem("user_email");

        AppDatabase.getsInstance(this).loggedInUserDao().deteleProfileData();

        Intent intent = new Intent(SettingsActivity.this, StartActivity.class);
        // CLEAR_TASK with NEW_TASK starts StartActivity as the root of a new task, so Back cannot
        // return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

}
