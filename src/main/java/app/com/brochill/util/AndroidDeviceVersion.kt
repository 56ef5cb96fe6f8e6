/*
 * Returns the device's user-visible Android release string through a no-argument function.
 */
package app.com.brochill.util

import android.os.Build

internal object AndroidDeviceVersion : () -> String {
    override fun invoke(): String = Build.VERSION.RELEASE
}
