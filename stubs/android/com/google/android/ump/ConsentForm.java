// Stand-in for the User Messaging Platform's consent form (com.google.android.ump.ConsentForm): only its dismissal
// callback type is used.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
