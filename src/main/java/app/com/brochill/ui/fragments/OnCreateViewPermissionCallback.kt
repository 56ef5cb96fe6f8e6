/*
 * Reacts to a string result: only "success" shows the notification prompt in the given view and
 * wires its two buttons, and any other result leaves the view untouched. Closing the prompt sets
 * AppSession.playVideoBanner to true and hides it, while the permit button hands off to
 * LaunchNotificationPrompt.
 */
package app.com.brochill.ui.fragments

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher

import app.com.brochill.R
import app.com.brochill.notification.AppSession
import app.com.brochill.notification.LaunchNotificationPrompt
import app.com.brochill.notification.NotificationPlacements

class OnCreateViewPermissionCallback(
    private val view: View,
    private val fragment: PlayVideoFragment,
    private val requestPermissionLauncher: ActivityResultLauncher<String>
) : (String) -> Unit {
    override fun invoke(result: String) {
        if (result == "success") {

            view.findViewById<LinearLayout>(R.id.notification_prompt).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.close_notification).setOnClickListener {

                AppSession.playVideoBanner = true


                view.findViewById<LinearLayout>(R.id.notification_prompt).visibility = View.GONE
            }

            view.findViewById<TextView>(R.id.permit).setOnClickListener {
                // The banner flag is read at each click, not when the listener is attached; the
                // trailing completion block does nothing.
                LaunchNotificationPrompt.launch(
                    context = fragment.requireActivity(),
                    packageName = fragment.requireActivity().packageName,
                    supportFragmentManager = fragment.parentFragmentManager,
                    requestPermissionLauncher = requestPermissionLauncher,
                    placements = NotificationPlacements.LEARNMORE,
                    appSession = AppSession.playVideoBanner,
                    placeName = "playVideo"
                ) {

                }
            }
        }
    }
}
