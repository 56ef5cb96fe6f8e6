/*
 * Supplies a fragment's argument bundle on demand as a function, throwing IllegalStateException
 * when the fragment has no arguments.
 */
package app.com.brochill.ui.fragments.createvideo

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsBundleProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
