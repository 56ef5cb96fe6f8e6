/*
 * Click handler for the rate-app dialog's submit action. It closes the dialog, marks the app as
 * rated, reacts to the chosen score, and sends the rating with the language id.
 */
package app.com.brochill.ui.activity

import android.app.Dialog
import android.view.View
import app.com.brochill.database.model.rateApp.RateApp
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.UserRatingBody
import app.com.brochill.util.Utils
import kotlin.jvm.internal.Ref

/**
 * selectedUserRating is a shared reference read at click time, so it holds the latest value the
 * dialog set.
 */
class RateAppClickListener(private val dialog: Dialog,private val selectedUserRating:Ref.FloatRef,private val dashboard:Dashboard,private val dbRateApp:RateApp):View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dashboard.rateAppDao.updateUserRatedApp(true)
        // A rating of 3.5 shows a thank-you toast; 4 or higher opens the Play Store page.
        if (selectedUserRating.element<4){
            Utils.showShortToast(dashboard, "Thank you !")
        } else{
            dashboard.openAppInPlayStore()
        }
        val body = UserRatingBody()
        body.langId = AppPreferences.getInstance().getString("language")
        body.rating = selectedUserRating.element
        // If viewModel is null, the rating is not sent.
        dashboard.viewModel?.userRatingApp(body)
    }
}
