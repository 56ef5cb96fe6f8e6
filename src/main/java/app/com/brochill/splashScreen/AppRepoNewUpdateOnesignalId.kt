/*
 * Forwards a OneSignal request body to the shared API client's update call.
 */
package app.com.brochill.splashScreen

import app.com.brochill.network.model.OnesignalReq

suspend fun updateOnesignalIdBody(onesignalReq: OnesignalReq) {
    AppRepoNew.apiClient.updateOnesignalId(onesignalReq)
}
