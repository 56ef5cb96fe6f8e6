/*
 * Returns the shared Firebase Remote Config client; each call reapplies a zero minimum fetch
 * interval and the in-app defaults from an XML resource.
 */
package app.com.brochill.helpers;

import app.com.brochill.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigInstance {
    public static FirebaseRemoteConfig getInstance(){
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        // Neither returned task is awaited, so callers may read the instance before these settings
        // take effect.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.rem_con);
        return mFirebaseRemoteConfig;
    }
}
