/*
 * Shows a rate-the-app dialog driven by the local RateApp row and sends the chosen rating through
 * LanguageViewModel. showRatingDialog reads the row, then builds a dialog with no title that
 * cannot be cancelled, and wires three handlers. The rating bar listener writes the picked value
 * into local variables. The Done handler reads that value to choose between the store listing and
 * a toast, then sends it. The Remind handler stores the current time and a dismiss counter.
 * openAppInPlayStore is called from Done for ratings of 4.0 and above.
 */
package jalraFen.util

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RatingBar
import android.widget.TextView

import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.rateApp.RateApp
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.UserRatingBody
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel

import java.util.Calendar

class DialogUtils {
    fun showRatingDialog(context: Context, viewModel: LanguageViewModel, packageName: String) {
        val ratedDatabase = AppDatabase.getsInstance(context).rateAppDao()
        val storedRateApp = ratedDatabase.fetchRateApp()
        Utils.getRateAppResponseFromPref()
        // Stops without showing anything when there is no row or its rated flag is null. A stored
        // true or false both pass this check.
        if (storedRateApp?.isUserRatedOurApp == null) return
        // Both locals are captured by the listeners below. ratingPoint stays 0.0 until the rating
        // bar listener assigns it, and Done reads its latest value.
        var rating = 0
        var ratingPoint: Float = 0.0f
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps do not close the dialog. In this code only the Done
            // and Remind handlers dismiss it.
            dialog.setCancelable(false)
        val layout = R.layout.rate_us_layout
            dialog.setContentView(layout)
            val window = dialog.window!!
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val ratingBar = dialog.findViewById<RatingBar>(R.id.ratingBar)
            val done_bt = dialog.findViewById<TextView>(R.id.rating_done_bt)
            val remind_bt = dialog.findViewById<TextView>(R.id.rating_remind_later_bt)
            val tap_tv = dialog.findViewById<TextView>(R.id.tap)
            // On any change, the hint and Remind button are hidden and Done is shown.
            ratingBar.onRatingBarChangeListener =
                    RatingBar.OnRatingBarChangeListener { ratingBar, ratingValue, isFromUser ->
                        remind_bt.visibility = View.GONE
                        tap_tv.visibility = View.GONE
                        done_bt.visibility = View.VISIBLE

                        // Only exact half-step values are matched. ratingPoint copies the value,
                        // and rating is ten times the stars except 4.5 gives 42 and 5.0 gives 60;
                        // for example, 3.5 gives 35 and 3.5. Any other value leaves both as they
                        // were.
                        if (ratingValue == 0.0f) {
                            rating = 0
                            ratingPoint = 0.0f
                        } else if (ratingValue == 0.5f) {
                            Utils.log("0.5")
                            rating = 5
                            ratingPoint = 0.5f
                        } else if (ratingValue == 1.0f) {
                            Utils.log("1.0")
                            rating = 10
                            ratingPoint = 1.0f
                        } else if (ratingValue == 1.5f) {
                            Utils.log("1.5")
                            rating = 15
                            ratingPoint = 1.5f
                        } else if (ratingValue == 2.0f) {
                            Utils.log("2.0")
                            rating = 20
                            ratingPoint = 2.0f
                        } else if (ratingValue == 2.5f) {
                            rating = 25
                            Utils.log("2.5")
                            ratingPoint = 2.5f
                        } else if (ratingValue == 3.0f) {
                            Utils.log("3.0")
                            rating = 30
                            ratingPoint = 3.0f
                        } else if (ratingValue == 3.5f) {
                            Utils.log("3.5")
                            rating = 35
                            ratingPoint = 3.5f
                        } else if (ratingValue == 4.0f) {
                            Utils.log("4.0")
                            rating = 40
                            ratingPoint = 4.0f
                        } else if (ratingValue == 4.5f) {
                            Utils.log("4.5")
                            rating = 42
                            ratingPoint = 4.5f
                        } else if (ratingValue == 5.0f) {
                            Utils.log("5.0")
                            rating = 60
                            ratingPoint = 5.0f
                        }
                    }
            // The dialog is dismissed and the row is marked as rated first. Then 4.0 or more opens
            // the store, and anything lower, including 0.0 when nothing was picked, only shows a
            // toast.
            done_bt.setOnClickListener {
                dialog.dismiss()
                ratedDatabase.updateUserRatedApp(true)
                if (ratingPoint >= 4.0f) {
                    // open play store
                    openAppInPlayStore(context, packageName)
                } else {
                    Utils.showShortToast(context, "Thank you !")
                }

                // Sent in both branches, with the saved "language" preference and the last
                // ratingPoint.
                val userRatingBody = UserRatingBody()
                userRatingBody.langId = AppPreferences.getInstance().getString("language")
                userRatingBody.rating = ratingPoint
                viewModel.userRatingApp(userRatingBody)

            }
            remind_bt.setOnClickListener {
                dialog.dismiss()
                Utils.showShortToast(context, "Thank you !")
                // Stores now as the last shown time, then re-reads the row to get the current
                // dismiss count.
                val lastShownDateTime = Calendar.getInstance().time
                Utils.log("setting last shown date/time to:$lastShownDateTime")
                ratedDatabase.updateLastTime(lastShownDateTime)
                val lastShownNow: RateApp? = ratedDatabase.fetchRateApp()
                val noOfTimesDissmissed = lastShownNow?.noOfTimesDismiss
                Utils.log("noOfTimesDissmissed before: $noOfTimesDissmissed")
                // A missing row, a null count or a zero count all store 1. Otherwise the count
                // goes up by one, for example 2 to 3.
                if (noOfTimesDissmissed != null && noOfTimesDissmissed != 0) {
                    ratedDatabase.updateNoOfTimesDismissed(noOfTimesDissmissed + 1)
                } else {
                    ratedDatabase.updateNoOfTimesDismissed(1)
                }
                Utils.log("noOfTimesDissmissed after: " + ratedDatabase.fetchRateApp()?.noOfTimesDismiss)
            }
            dialog.show()
    }



    private fun openAppInPlayStore(context: Context, packageName: String) {
        val uri: Uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the opened store screen out of the back stack once the user leaves it.
        goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        // The market scheme is tried first. If no activity handles it, the web listing URL is
        // opened in a plain view intent without these flags.
        try {
            context.startActivity(goToMarket, null)
        } catch (e: ActivityNotFoundException) {
            // This second start is not wrapped, so an ActivityNotFoundException here reaches the
            // Done click handler.
            context.startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    ), null
            )
        }
    }
}
