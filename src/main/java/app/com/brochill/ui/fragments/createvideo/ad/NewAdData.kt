/*
 * Ties a numeric key to one ad's type, network and credential string.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class NewAdData(val key: Int,
                     val ad_type : CentralizedAd.AdsTypes,
                     val ad_network : CentralizedAd.AdsNetwork,
                     val cred: String)
