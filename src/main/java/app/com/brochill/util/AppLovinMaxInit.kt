/*
 * Sets the AppLovin mediation provider to "max" before starting SDK initialization, then logs once
 * initialization reports completion.
 */
package app.com.brochill.util

import com.applovin.sdk.AppLovinSdk

internal fun appLovinMaxInit(controller: AppController) {
    AppLovinSdk.getInstance(controller).mediationProvider = "max"
    AppLovinSdk.getInstance(controller).initializeSdk {
        Utils.vlogAds("app lovin max init success")
    }
}
