package app.com.brochill.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.com.brochill.R
import app.com.brochill.ads.models.AdUnitsResponse
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.database.model.rateApp.RateResponse
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NumberFormat
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.SplashScreenModel
import app.com.brochill.ui.fragments.createvideo.ad.NewAdUnitsResponse
import app.com.brochill.util.modals.DataPointsExportType
import app.com.brochill.webView.WebViewActivity
import com.data.userdata.data.model.ExportData
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.concurrent.TimeUnit

class Utils {

    companion object {

        // Counts one more view for the rate-app prompt while the user has not rated the app yet.
        fun updateViewInDb(context: Context) {
            val dao = AppDatabase.getsInstance(context).rateAppDao()
            if (dao.fetchRateApp()?.isUserRatedOurApp != null) {
                if (dao.fetchRateApp()?.isUserRatedOurApp!! == false) {
                    val viewCount = dao.fetchRateApp()?.viewCount
                    log("before RateApp database has view: $viewCount")
                    // Both a null count and a zero count are written as 1.
                    if (viewCount != null && viewCount != 0) {
                        dao.updateViewCount(viewCount + 1)
                    } else {
                        dao.updateViewCount(1)
                    }
                    log("after RateApp database viewCount req: ${dao.fetchRateApp()?.show_when_views} viewCount: ${dao.fetchRateApp()?.viewCount}")
                }
            }
        }

        // Counts one more try for the rate-app prompt while the user has not rated the app yet.
        fun updateTriesInDb(rateAppDao: RateAppDao) {
            if (rateAppDao.fetchRateApp()?.isUserRatedOurApp != null) {
                if (rateAppDao.fetchRateApp()?.isUserRatedOurApp!! == false) {
                    val tryCount = rateAppDao.fetchRateApp()?.tryCount
                    log("before RateApp database has tryCount: $tryCount")
                    // Both a null count and a zero count are written as 1.
                    if (tryCount != null && tryCount != 0) {
                        rateAppDao.updatetryCount(tryCount + 1)
                    } else {
                        rateAppDao.updatetryCount(1)
                    }
                    log("after RateApp database tryCount req: ${rateAppDao.fetchRateApp()?.show_when_tries} current: ${rateAppDao.fetchRateApp()?.tryCount}")
                }
            }
        }

        fun getRateAppResponseFromPref(): RateResponse? {
            val rateAppResponse = AppPreferences.getInstance().rateAppResponse
            return if (rateAppResponse != null && rateAppResponse.isNotEmpty()) {
                // Parsing through JSONObject first means malformed JSON throws JSONException
                // before Gson sees it. A null or empty preference returns null.
                val response = JSONObject(rateAppResponse)
                com.google.gson.Gson().fromJson(
                    response.toString(),
                    RateResponse::class.java
                )
            } else
                null
        }

        fun setBottomNavColors(window: Window, context: Context) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                ContextCompat.getColor(context, R.color.colorPrimaryDark)
            window.navigationBarColor =
                ContextCompat.getColor(context, android.R.color.white)
            // Assigning replaces every other system UI flag. The light navigation bar flag
            // switches to dark icons to suit the white bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        fun setBottomNavColorsNew(window: Window) {
            val instance = AppController.getInstance()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                ContextCompat.getColor(instance, R.color.colorPrimaryDark)
            window.navigationBarColor =
                ContextCompat.getColor(instance, android.R.color.white)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        fun setDarkBottomNavColors(window: Window, context: Context) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                ContextCompat.getColor(context, android.R.color.transparent)
            window.navigationBarColor =
                ContextCompat.getColor(context, R.color.black)
            // From API 30 setDecorFitsSystemWindows replaces the deprecated layout flags; both
            // make content draw behind the system bars.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.setDecorFitsSystemWindows(false)
            }

        }

        /**
         * A null or malformed src makes URL() throw MalformedURLException, an IOException, so this
         * returns null rather than crashing. The connection is wrapped by Firebase Performance so
         * the request is recorded in network metrics.
         */
        fun getBitmapFromURL(src: String?): Bitmap? {
            return try {
                val url = URL(src)
                val connection: HttpURLConnection =
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input: InputStream = connection.inputStream
                // decodeStream returns null when the bytes are not a decodable image, so a
                // successful request can still yield null.
                val bitmap = BitmapFactory.decodeStream(input)
                "converting url to bitmap success".log()
                bitmap
            } catch (e: java.io.IOException) {
                 if (e.localizedMessage.isNullOrEmpty()) {
                    "converting url to bitmap Exception".log()
                } else {
                    "converting url to bitmap Exception ${e.localizedMessage}".log()
                }
                null
            }
        }

        fun getViewsAndShares(
            totalViews: String?,
            videoTotalShares: String?
        ): String? {
            // Counts must parse as Int; a non-numeric value throws NumberFormatException here.
            // Zero or negative counts drop that part, and null is returned when both parts are
            // dropped.
            val views = if (totalViews != null && totalViews.toInt() > 0) {
                NumberFormat.getInstance().getConvertedNumToString(totalViews.toLong())
            } else {
                ""
            }

            val shares = if (videoTotalShares != null && videoTotalShares.toInt() > 0) {
                NumberFormat.getInstance().getConvertedNumToString(videoTotalShares.toLong())
            } else {
                ""
            }

            return when {
                views != "" && shares != "" -> {
                    "$views Views \u2022 $shares Shares"
                }

                views == "" && shares != "" -> {
                    "$shares Shares"
                }

                shares == "" && views != "" -> {
                    "$views Views"
                }
                else -> {
                    null
                }
            }
        }

        fun hideSoftKeyboard(activity: Activity?) {

            activity?.let {
                val view = it.currentFocus
                // Without a focused view there is no window token, so nothing is hidden.
                if (view != null) {
                    val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }

        }

        fun calculateTime(seconds: Long): String {
            val day = TimeUnit.SECONDS.toDays(seconds).toInt()
            val hours = TimeUnit.SECONDS.toHours(seconds)
            // Hours are subtracted but never shown, so 3725 seconds gives "2:5": minutes within
            // the hour, and seconds with no zero padding.
            val minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(
                TimeUnit.SECONDS.toHours(
                    seconds
                )
            )
            val second =
                TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.SECONDS.toMinutes(
                        seconds
                    )
                )
            return "${minutes}:${second}"
        }

        fun shouldShowPeriod(splash: SplashScreenModel): Boolean {
            // Display dates are compared in epoch seconds, and both bounds are exclusive.
            val currentTIme = (Date().time) / 1000
            Log.d("SHOW_TIME", "${currentTIme}  ${splash.display_start_date}  ${splash.display_end_date}")
            return when {
                currentTIme > splash.display_start_date -> {
                    currentTIme < splash.display_end_date
                }
                else -> {
                    false
                }
            }
        }

        fun ViewPager2.showHorizontalPreview(
            offsetDpLeft: Int,
            offsetDpRight: Int,
            marginBtwItems: Int,
            displayMetrics: DisplayMetrics
        ) {
            // Disabling clipping lets the neighbouring pages draw inside the side padding, which
            // creates the preview effect.
            clipToPadding = false
            clipChildren = false
            // Keeps the neighbouring pages laid out so the peeking pages are already rendered.
            offscreenPageLimit = 3
            setPadding(
                offsetDpLeft.toPx(displayMetrics),
                0,
                offsetDpRight.toPx(displayMetrics),
                0
            )

            val marginPx = marginBtwItems.toPx(displayMetrics)
            setPageTransformer(MarginPageTransformer(marginPx))
        }

        /**
         * Truncates instead of rounding, so 10 dp at density 2.75 becomes 27 px.
         */
        fun Int.toPx(displayMetrics: DisplayMetrics): Int =
            (this * displayMetrics.density).toInt()

        fun Int.dp(context: Context): Int =
            (this * context.resources.displayMetrics.density).toInt()

        /**
         * Reads the density from RemoteConfigSingleton.context, so that context must be set before
         * this is called.
         */
        fun Int.dp(): Int =
            (this * RemoteConfigSingleton.context.resources.displayMetrics.density).toInt()

        fun getTopLanguageIconForLocale(locale: String): Int {
            return when (locale) {
                "en" -> {
                    // For "en", the icon of the previous locale is shown unless that locale was
                    // also "en". The recursive call ends because any other value matches a
                    // non-recursive branch.
                    val previousLocale = AppPreferences.getInstance()
                        .getString("previousLocale")
                    if (previousLocale == "en") R.drawable.ic_top_english else getTopLanguageIconForLocale(
                        previousLocale
                    )
                }
                "kn" -> R.drawable.ic_top_telugu
                "pa" -> R.drawable.ic_top_punjabi
                "hi" -> R.drawable.ic_top_hindi
                "te" -> R.drawable.ic_top_telugu
                "ta" -> R.drawable.ic_top_tamil
                "ml" -> R.drawable.ic_top_malayalam
                "gu" -> R.drawable.ic_top_gujarathi
                "or" -> R.drawable.ic_top_odia
                "be" -> R.drawable.ic_top_bengali
                "as" -> R.drawable.ic_top_assamese
                else -> R.drawable.ic_top_hindi
            }

        }

        fun getDrawableIdFromName(imageName: String?, context: Context): Int {
            // getIdentifier returns 0 when no drawable has that name.
            return context.resources.getIdentifier(imageName, "drawable", context.packageName)
        }

        suspend fun populateAdUnits(data: AdUnitsResponse?) {
            // Runs the population work on the Default dispatcher and suspends the caller until it
            // finishes.
            withContext(Dispatchers.Default) {
                populateAdUnitsWork(data)
            }
        }

        suspend fun populateAdUnitsNew(data: NewAdUnitsResponse?) {
            withContext(Dispatchers.Default) {
                populateAdUnitsNewWork(data)
            }
        }

        fun generateWebViewIntent(context: Context, url: String, dest: String?, name: String?): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("to", url)
            intent.putExtra("dest", dest)
            // A null name is sent as an empty string, while a null dest is passed through as null.
            intent.putExtra("web_name", name.orEmpty())
            return intent
        }

        fun processAndGetIntent(context: Context, exportData: ExportData): Intent? {
            // Matches the enum name exactly, so the comparison is case-sensitive. Because this
            // when is used as an expression, adding a DataPointsExportType constant requires a new
            // branch here.
            return when (DataPointsExportType.values().firstOrNull { it.name == exportData.type }) {
                DataPointsExportType.ADB_URL_WEB -> {
                    Intent(context, WebViewActivity::class.java).apply {
                        val bundle = generateBundle(exportData.data)
                        if (bundle != null) {
                            putExtras(bundle)
                        }
                    }
                }
                null -> {
                    "Export type is wrong so Redirection won't happen".vlogDP(Log.ERROR)
                    null
                }
            }
        }

        private fun generateBundle(data: Map<String, String?>): Bundle? {
            // Returns null for an empty map or one holding only "type". Otherwise a bundle is
            // returned even if every entry is filtered out below.
            return if (data.isNotEmpty() && (data.size != 1 || data.keys.contains("type").not())) {
                Bundle().apply {
                    data.entries.forEach { entry ->
                        // the type key is not added to the bundle
                        val key = entry.key
                        val value = entry.value
                        if (key != "type" && value?.NOE() != null) {
                            putString(entry.key, entry.value)
                        }
                    }
                }
            } else {
                null
            }
        }

        inline fun <reified T : Enum<T>> String?.toEnumOrNull(): T? {
            // Matching is case-sensitive, and a null receiver returns null.
            return enumValues<T>().find { it.name == this }
        }
    }
}
