// Stand-in for the User Messaging Platform (com.google.android.ump.UserMessagingPlatform), a plain stand-in: there
// is no consent service here, so consent is not required, ads may be requested, an update succeeds and no form is
// shown (the dismissal callback comes at once with no error). Callbacks come on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ConsentInformation NOT_REQUIRED = new ConsentInformation() {
        @Override
        public boolean canRequestAds() {
            return true;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            MAIN.post(onSuccess::onConsentInfoUpdateSuccess);
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return NOT_REQUIRED;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(() -> listener.onConsentFormDismissed(null));
    }
}
