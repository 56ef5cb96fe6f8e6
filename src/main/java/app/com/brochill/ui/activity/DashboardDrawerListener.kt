/*
 * Reacts to the dashboard navigation drawer by updating views owned by the Dashboard activity.
 * Opening the drawer refreshes the follow-us section and the login or profile header, and logs a
 * menu-click event. Closing it calls switchQuotes, and any state change re-syncs the notification
 * switch. The feature flags are read through a shared reference, so whatever value it holds when
 * the drawer opens is the one used.
 */
package app.com.brochill.ui.activity

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout

import app.com.brochill.R
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.navigation_menu.NativeFeatureX
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils

import kotlin.jvm.internal.Ref

class DashboardDrawerListener (private val nativeFeature: Ref.ObjectRef<NativeFeatureX?>, private val dashboard: Dashboard) : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }
    override fun onDrawerOpened(drawerView: View) {
        Log.e("isDrawer", "drawer is drag and opened")
        // Treated as hidden when the reference, its follow_us entry or enable is null, so only an
        // explicit true shows the section.
        val show_follow_us = nativeFeature.element?.follow_us?.enable == true
        if (show_follow_us) {
            dashboard.followUsCollection.visibility = View.VISIBLE
        } else {
            dashboard.followUsCollection.visibility = View.GONE
        }
        AppController.getInstance()
            .putEvent(FirebaseEvents.navigation_menu_clicks.name)
        if (AuthUtils().isUserLogin()) {
            dashboard.cv_login.visibility = View.GONE
            dashboard.iv_edit.visibility = View.VISIBLE
            dashboard.tv_user_name.visibility = View.VISIBLE
            dashboard.findViewById<TextView>(R.id.tv_user_info).visibility = View.VISIBLE
            dashboard.loadProfileImage()
            dashboard.tv_user_name.text = AppPreferences.getInstance().getString("USER_PROFILE_NAME")
            dashboard.findViewById<TextView>(R.id.tv_user_info).text = dashboard.getString(R.string.update_profile_desc)
        } else {
            dashboard.iv_edit.visibility = View.GONE
            dashboard.cv_login.visibility = View.VISIBLE
        }
    }
    override fun onDrawerClosed(drawerView: View) {
        dashboard.switchQuotes()
    }
    override fun onDrawerStateChanged(newState: Int) {
        // Runs on every drag, settle and idle transition, so the switch matches what
        // isNotificationEnabled reports whenever the drawer is used.
        dashboard.notification_toggle_switch.isChecked = dashboard.isNotificationEnabled(dashboard)
    }
}
