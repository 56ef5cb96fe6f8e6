/*
 * Constrains the preview view inside the background layout to the given resolution's aspect ratio,
 * and for portrait resolutions also fixes the background's height.
 */
package app.com.brochill.ui.fragments.createvideo

import android.util.Size
import androidx.constraintlayout.widget.ConstraintSet
import app.com.brochill.util.Utils

internal suspend fun CreateVideoNewFragment.applyPreviewRatio(resolution: Size) { // Set Preview dimensions
        with(ConstraintSet()) {
            clone(binding.aeBackground)
            setDimensionRatio(binding.aePreview.id, "${resolution.width}:${resolution.height}")
            applyTo(binding.aeBackground)
            // Only strictly portrait input is capped; for example, a 2000-pixel screen height
            // gives the background 1300 pixels. Square and landscape input keep their height.
            if(resolution.height > resolution.width) {
                val screenSize = Utils.getScreenSize()
                (screenSize.height * 0.65).toInt().let { newHeight ->
                    binding.aeBackground.layoutParams.height = newHeight
                }
            }

        }
    }
