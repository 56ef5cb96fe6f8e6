/*
 * Shows a short "audio failed" toast using the application context from AppController.
 */
package app.com.brochill.ui.fragments.createvideo

import android.widget.Toast

import app.com.brochill.util.AppController

internal suspend fun showAudioFailedToast() =
        Toast.makeText(AppController.getInstance().applicationContext, "audio failed", Toast.LENGTH_SHORT).show()
