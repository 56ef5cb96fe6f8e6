package app.com.brochill.ui.fragments.createvideo.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity callbacks the Application registers for the ad code: each resumed activity is handed
 * to onActivityResume, so ads that need an activity can find the one in front.
 */
class ActivityLifeCycleAds(
    private val onActivityResume: (Activity) -> Unit,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        onActivityResume(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
