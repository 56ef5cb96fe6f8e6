package app.com.brochill.util.helpers

import android.content.Context

import app.com.brochill.helpers.NumberFormat
import app.com.brochill.util.Utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Small formatting and housekeeping helpers shared by the comment and feed screens.
 */
object RandomUtils {

    // Server timestamps are UTC, with or without milliseconds and a trailing Z.
    private val TIMESTAMP_PATTERNS = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss"
    )

    /**
     * A count such as 1500 shown as "1.5K"; a missing count shows as 0.
     */
    @JvmStatic
    fun getKCountFor(count: Int?): String {
        return NumberFormat.getInstance().getConvertedNumToString((count ?: 0).toLong())
    }

    /**
     * How long ago a server timestamp was: "just now", "5m", "3h", "2d", "4w" or "1y". A value that
     * is not a timestamp is returned as it is, and a missing one as an empty string.
     */
    @JvmStatic
    fun getElapsedTimeFromString(timestamp: String?): String {
        if (timestamp.isNullOrEmpty()) return ""
        var time: Long? = null
        for (pattern in TIMESTAMP_PATTERNS) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US)
                format.timeZone = TimeZone.getTimeZone("UTC")
                time = format.parse(timestamp)?.time
                if (time != null) break
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        if (time == null) return timestamp
        val seconds = (System.currentTimeMillis() - time) / 1000
        return when {
            seconds < 60 -> "just now"
            seconds < 60 * 60 -> "${seconds / 60}m"
            seconds < 24 * 60 * 60 -> "${seconds / (60 * 60)}h"
            seconds < 7 * 24 * 60 * 60 -> "${seconds / (24 * 60 * 60)}d"
            seconds < 365 * 24 * 60 * 60 -> "${seconds / (7 * 24 * 60 * 60)}w"
            else -> "${seconds / (365 * 24 * 60 * 60)}y"
        }
    }

    /**
     * Empties the app's cache folder.
     */
    @JvmStatic
    fun deleteCache(context: Context) {
        try {
            Utils.deleteDirectory(context.cacheDir)
        } catch (e: Exception) {
            Utils.log("unable to clear cache: ${e.message}")
        }
    }
}
