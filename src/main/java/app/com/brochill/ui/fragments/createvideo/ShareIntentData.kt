/*
 * Pairs an Applications value with an optional intent and share type.
 */
package app.com.brochill.ui.fragments.createvideo

import android.content.Intent

data class ShareIntentData(
    val app: Applications,
    val intent: Intent?,
    val type: ShareType?
)
