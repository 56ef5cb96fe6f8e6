/*
 * Returns a fragment's arguments Bundle on demand, and throws IllegalStateException when the
 * fragment has no arguments.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class PlayVideoArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
