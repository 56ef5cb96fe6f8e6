/*
 * Starts Firebase, configures analytics and begins fetching the messaging registration token. The
 * analytics settings run on the default dispatcher, which is why the function suspends, and they
 * apply only if an analytics instance was obtained. The returned task saves the token under
 * "fcmToken" on success and only logs on failure, and callers receive it before it completes.
 */
package app.com.brochill.util

import android.util.Log

import app.com.brochill.helpers.AppPreferences

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun firebaseInit(controller: AppController): Task<String> {
    FirebaseApp.initializeApp(controller)

    AppController.mFirebaseAnalytics = FirebaseAnalytics.getInstance(controller)
    AppController.mFirebaseAnalytics?.apply {
        withContext(Dispatchers.Default) {
            setAnalyticsCollectionEnabled(true)
            // The timeout is given in milliseconds, so 500 ends a session after half a second of
            // inactivity.
            setSessionTimeoutDuration(500)
            val status = if (Utils.isUserLogin()) "logged_in" else "non_logged_in"
            setUserProperty("user_login_status", status)
            Log.e("FirebaseUserProperty", "user logged_in status :- $status")
        }
    }

    // Get Firebase registration token
    return FirebaseMessaging.getInstance().token.addOnSuccessListener {token ->
        AppPreferences.getInstance().saveString("fcmToken", token)
        Log.e("FirebaseUserProperty", "Fetching FCM registration token success")
    }.addOnFailureListener {
        Log.e("FirebaseUserProperty", "Fetching FCM registration token failed ${it.message} and ${it.localizedMessage} and ${it.stackTrace}")
    }
}
