/*
 * Keeps LanSong AE layer drawables, an audio asset and several strings as mutable nullable
 * properties of one process-wide object, all null until a caller assigns them.
 */
package app.com.brochill.ui.activity

import com.lansosdk.LanSongAe.LSOAeDrawable
import com.lansosdk.box.LSOAudioAsset

object SecondRendererAsset {

    var fourthLayer: LSOAeDrawable? = null
    var secondLayer: LSOAeDrawable? = null
    var sixthLayer: LSOAeDrawable? = null
    var aeModuleAudio: LSOAudioAsset? = null
    var destVideo: String? = null

    var firstLayer: String? = null
    var thirdOne: String? = null
    var thirdTwo: String? = null
    var fifthOne: String? = null
    var fifthTwo: String? = null


}
