/*
 * Sends Google Analytics screen-view and event hits without blocking the caller. Each call starts
 * a new MainScope coroutine on Dispatchers.IO that carries logScreenViewEH. Any exception thrown
 * while sending reaches that handler, which only logs it through Utils.vlogException. Both methods
 * do nothing when the tracker is null.
 */
package app.com.brochill.helpers

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

import app.com.brochill.util.Utils

import java.util.Locale

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AnalyticsHelper {

    /**
     * One handler is shared by both methods. It logs the exception and lets the coroutine end.
     */
    private val logScreenViewEH = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Utils.vlogException("Exception in logScreenViewEH error :- ${exception.stackTrace} message :- ${exception.message}")
        }
    }

    fun logScreenView(tracker: Tracker?, activityName : String?, simpleNmae : String) {
        MainScope().launch(Dispatchers.IO + logScreenViewEH) {
            if (tracker !=null){
                tracker!!.enableAutoActivityTracking(true)
                // The stored language name is lowercased and prefixed to the title. For example,
                // "Hindi" with "HomeActivity" gives "hindi HomeActivity".
                var lang = AppPreferences.getInstance().getString("languageName")
                // A null activityName throws here. The handler catches it and no hit is sent.
                tracker!!.setPage(activityName!!)
               tracker!!.setTitle("${lang.lowercase(Locale.getDefault())} ${simpleNmae}")
                tracker!!.send(HitBuilders.ScreenViewBuilder().build())
            }
        }
    }

    /**
     * Sends one event hit for screenName on the IO dispatcher; a throw is only logged.
     */
    fun logEvent(tracker: Tracker?, category: String, action: String, label: String, screenName: String?) {
        MainScope().launch(Dispatchers.IO + logScreenViewEH) {
            if (tracker != null) {
                tracker.setPage(screenName)
                tracker.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build())
            }
        }
    }
}
