/*
 * Mutable holder for layer inputs: strings or LanSong drawables per layer, plus an optional audio
 * asset; every field starts null.
 */
package app.com.brochill.ui.fragments.createvideo

import com.lansosdk.LanSongAe.LSOAeDrawable
import com.lansosdk.box.LSOAudioAsset

data class AeAssetData(
    var layerOne: String? = null,
    var layerTwo: LSOAeDrawable? = null,
    var layerThreeColor: String?  = null,
    var layerThreeMask: String?  = null,
    var layerFour: LSOAeDrawable? = null,
    var layerFiveColor: String?  = null,
    var layerFiveMask: String?  = null,
    var layerSix: LSOAeDrawable? = null,
    var layerAudio: LSOAudioAsset? = null
)
