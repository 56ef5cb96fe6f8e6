/*
 * Once the Ae preview's draw pad reports its new size, starts the fragment's preview and logs any
 * exception instead of rethrowing it.
 */
package app.com.brochill.ui.fragments

import com.lansosdk.box.onDrawPadSizeChangedListener

class AeSizeChangedListener(
    val fragment: AeJsonLoadedListener
) : onDrawPadSizeChangedListener {
    override fun onSizeChanged(width: Int, height: Int) {
        try {
            fragment.fragment.startAEPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
