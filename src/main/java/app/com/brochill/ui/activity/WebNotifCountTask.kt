/*
 * Runnable that gets the web-notification count LiveData from the database, then on the UI thread
 * observes it with the dashboard as lifecycle owner to show or hide the given badge.
 */
package app.com.brochill.ui.activity

import androidx.lifecycle.Observer
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.WebNotCount
import com.google.android.material.badge.BadgeDrawable

class WebNotifCountTask(private val dashboard: Dashboard, private val badge: BadgeDrawable) :
    Runnable {
    override fun run() {
        val data =
            AppDatabase.getsInstance(dashboard).webNotifDao().loadWebNotCount()
        dashboard.runOnUiThread {
            // The badge is visible only for a non-null count above 0.
            data.observe(dashboard, Observer<WebNotCount?> { count ->
                badge.setVisible(count != null && count.count > 0)
            })
        }
    }
}
