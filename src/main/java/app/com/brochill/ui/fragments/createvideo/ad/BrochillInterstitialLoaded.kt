/*
 * Calls the optional loaded callback, yielding null when none is given.
 */
package app.com.brochill.ui.fragments.createvideo.ad

suspend fun brochillInterstitialLoaded(
    loaded: (() -> Unit)?
): Unit? = loaded?.invoke()
