/*
 * Mutable suggested-apps ad settings; the defaults give a count of five and a fixed title.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class SuggestedAppAdCred(
    var appCount: Int = 5,
    var appTitle: String = "Suggested Apps for you",
    var adUnitId: String = "",
    var titleColor: String = "#00ffffff",
    var appTitleColour: String = "#ff000000"
)
