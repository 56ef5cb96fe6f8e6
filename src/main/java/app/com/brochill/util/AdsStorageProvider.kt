/*
 * Creates a fresh AdsStorage on every call, serving as a no-argument factory function.
 */
package app.com.brochill.util

import app.com.brochill.ui.fragments.createvideo.ad.AdsStorage

internal object AdsStorageProvider : () -> AdsStorage {
    override fun invoke(): AdsStorage = AdsStorage()
}
