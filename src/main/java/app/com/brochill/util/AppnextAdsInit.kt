/*
 * Initializes the Appnext SDK, passing the application controller as its context.
 */
package app.com.brochill.util

import com.appnext.base.Appnext

internal fun appnextAdsInit(controller: AppController) {
    Appnext.init(controller)
}
