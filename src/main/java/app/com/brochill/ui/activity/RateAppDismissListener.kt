/*
 * Click handler for dismissing the rate-app dialog. It records the current time as the last time
 * the dialog was shown, raises the stored dismiss count by one, logs the count before and after,
 * and closes the dialog.
 */
package app.com.brochill.ui.activity

import android.app.Dialog
import android.view.View
import app.com.brochill.database.model.rateApp.RateApp
import app.com.brochill.util.Utils
import java.util.Calendar

class RateAppDismissListener(private val dialog: Dialog,private val dashboard:Dashboard,private val dbRateApp:RateApp):View.OnClickListener {
    override fun onClick(v: View?) {
        val lastTime = Calendar.getInstance().time
        Utils.log("setting last shown date/time to:$lastTime")
        dashboard.rateAppDao.updateLastTime(lastTime)
        val noOfTimesDissmissed = dashboard.rateAppDao.fetchRateApp()?.noOfTimesDismiss
        Utils.log("noOfTimesDissmissed before: $noOfTimesDissmissed")
        // A null or zero count becomes 1; a stored 2 becomes 3.
        if (noOfTimesDissmissed==null || noOfTimesDissmissed==0) {
            dashboard.rateAppDao.updateNoOfTimesDismissed(1)
        } else {
            dashboard.rateAppDao.updateNoOfTimesDismissed(noOfTimesDissmissed + 1)
        }

        Utils.log("noOfTimesDissmissed after: ${dashboard.rateAppDao.fetchRateApp()?.noOfTimesDismiss}")
        dialog.dismiss()
    }
}
