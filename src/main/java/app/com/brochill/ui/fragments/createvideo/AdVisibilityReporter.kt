/*
 * Emits the top ad layout's height, visible region and top offset to the view model's visibility
 * flow.
 */
package app.com.brochill.ui.fragments.createvideo

import android.graphics.Rect
import app.com.brochill.ui.fragments.createvideo.ad.AdVisibilityData

class AdVisibilityReporter(private val fragment: CreateVideoNewFragment) {

    suspend fun report() {
        Rect().let {
            // Fills the new Rect with the part of the layout that is visible, in the layout's own
            // coordinates.
            fragment.binding.adTopLayout.layout.getLocalVisibleRect(it)
            fragment.viewModel.adViewVisibilityFlow.emit(
                AdVisibilityData(
                    fragment.binding.adTopLayout.layout.height,
                    it,
                    fragment.binding.adTopLayout.layout.top,
                )
            )
        }
    }
}
