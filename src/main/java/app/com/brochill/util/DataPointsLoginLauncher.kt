/*
 * Opens the data points login screen from the current activity, passing whether the user may
 * cancel it; if no activity is current, nothing starts.
 */
package app.com.brochill.util

import android.content.Intent

import app.com.brochill.dataPoints.DataPointsLoginActivity

internal fun startDataPointsLogin(controller: AppController, cancellable: Boolean) {
    val intent = Intent(controller, DataPointsLoginActivity::class.java)
    intent.putExtra("cancellable", cancellable)
    controller.currentActivity?.startActivity(intent)
}
