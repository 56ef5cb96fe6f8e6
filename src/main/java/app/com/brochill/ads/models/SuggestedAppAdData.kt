/*
 * Mutable holder for a suggested-app ad's count, title, adUnitInd and nullable titleColor.
 */
package app.com.brochill.ads.models

data class SuggestedAppAdData(
        var appCount: Int,
        var appTitle: String,
        var adUnitInd: String,
        var titleColor: String?
)
