/*
 * Pairs an untyped ad object with its type and network; readers must cast it.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class AdStorageModel(val adType : CentralizedAd.AdsTypes,val network : CentralizedAd.AdsNetwork,val ad : Any)
