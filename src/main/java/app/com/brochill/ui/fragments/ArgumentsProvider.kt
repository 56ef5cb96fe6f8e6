/*
 * Supplies a fragment's arguments Bundle on demand, and fails with IllegalStateException when the
 * fragment has none.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
