// Stand-in for the User Messaging Platform's consent state (com.google.android.ump.ConsentInformation).
package com.google.android.ump;

import android.app.Activity;

/**
 * Only two methods appear here; the library's interface also has getConsentStatus, reset and
 * isConsentFormAvailable.
 */
public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    boolean canRequestAds();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);
}
