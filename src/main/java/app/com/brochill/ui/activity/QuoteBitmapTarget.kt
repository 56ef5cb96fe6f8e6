/*
 * Glide target for one quote image. It encodes the loaded bitmap as a string and stores it in
 * dashboard.bitmap under its index. Once every item has arrived, the whole map is saved as JSON
 * under the "bitmap" preference and the quote flow continues.
 */
package app.com.brochill.ui.activity

import android.graphics.Bitmap
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.notification.PriorityDashBoard
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.util.Utils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson

class QuoteBitmapTarget(
    private val dashboard: Dashboard,
    private val index: Int,
    private val mDataList: List<Data>
) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {

        var bitmapString = dashboard.convertBitmapToString(resource)
        dashboard.bitmap[index] = bitmapString
        Utils.log("saving bitmap ${dashboard.bitmap.size}")

        // The check counts map entries, not indices. A repeated index overwrites its entry and
        // delays the save; for example, three items with distinct indices save on the third
        // arrival.
        if (mDataList.size == dashboard.bitmap.size) {
            val json = Gson().toJson(dashboard.bitmap)
            AppPreferences.getInstance().saveString("bitmap", json)
            Utils.log("saved successfully in local")
            // Logged-in creators go to getDailyQuotes, which fails if dashboard.quotes is null.
            // Everyone else sets the daily-quotes flag and calls getQuotes(false).
            if (Utils.isUserLogin() && AppPreferences.getInstance().getBoolean("isCreatorLogin")) dashboard.getDailyQuotes(dashboard.quotes!!, dashboard.dynamicLink, dashboard.navDrawer) else {
                PriorityDashBoard.dailQuotes = true
                dashboard.getQuotes(false)
            }
        }
    }
}
