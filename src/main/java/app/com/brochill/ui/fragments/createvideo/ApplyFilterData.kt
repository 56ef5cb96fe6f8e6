/*
 * Bundles a mutable list of nullable URI strings with lens data, an AEAsset and an integer snap
 * position.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.create_video.AEAsset
import app.com.brochill.network.model.video_quiz.LensData

data class ApplyFilterData(
    val uriList: MutableList<String?>,
    val lensData: LensData,
    val aeAsset: AEAsset,
    val snapPosition: Int
)
