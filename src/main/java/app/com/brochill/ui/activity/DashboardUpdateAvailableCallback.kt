/*
 * Handles the outcome of an update check that was made through the AppUpdateManager. When an
 * update is reported, it turns the dialog into a clickable white-text button, swaps the Lottie
 * icon for the static logo and sets the title. A click then completes the update and relaunches
 * Dashboard as a new task. With no update, it shows a toast and closes the dashboard's exit
 * dialog.
 */
package app.com.brochill.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.com.brochill.R
import app.com.brochill.util.Utils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.AppUpdateManager

internal class DashboardUpdateAvailableCallback(
    private val ctaLayout: LinearLayout?,
    private val icLogo: ImageView?,
    private val ctaU: TextView,
    private val dashboard: Dashboard,
    private val icLogoLottie: LottieAnimationView,
    private val txtDesc: TextView?,
    private val txtTitle: TextView?
) : (Boolean, AppUpdateManager) -> Unit {
    override fun invoke(update: Boolean, appUpdateManager: AppUpdateManager) {
        if (update) {
            // The nullable views are touched through safe calls, so any missing view is skipped
            // without an error.
            ctaLayout?.isFocusable = true
            ctaLayout?.isClickable = true
            icLogo?.visibility = View.VISIBLE
            ctaU.setTextColor(dashboard.resources.getColor(R.color.white))
            icLogoLottie.visibility = View.INVISIBLE
            ctaLayout?.setBackgroundResource(R.drawable.primary_btn_bg)
            txtDesc?.visibility = View.INVISIBLE
            txtTitle?.text = "Download Successfully!"
            // The listener is attached only in this branch, so the layout cannot start an install
            // before an update is reported.
            ctaLayout?.setOnClickListener(
                handleUpdateClick(appUpdateManager, dashboard)
            )
        } else {
            Utils.toast(dashboard, "no updates available")
            dashboard.exitDialog?.dismiss()
        }
    }

    companion object {
        private fun handleUpdateClick(appUpdateManager: AppUpdateManager, dashboard: Dashboard): (View) -> Unit {
            return {
                // completeUpdate runs first, and only after it is the restart dialog closed and
                // the activity stack replaced.
                appUpdateManager.completeUpdate()
                dashboard.restartDialog?.dismiss()
                // Relaunch the dashboard as a fresh task after installing the update
                val intent = Intent(dashboard, Dashboard::class.java)
                // CLEAR_TASK together with NEW_TASK removes every existing activity, so the new
                // Dashboard starts alone in a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                dashboard.startActivity(intent)
                dashboard.finish()
            }
        }
    }
}
