/*
 * Tracks which activity or fragment the user is on and, on each visit, decides whether to show a
 * question or a login prompt. Activity resumes and fragment events, from a FragmentLifeCycle
 * registered per activity class name, feed visitScreen. visitScreen counts the visit and checks
 * that screen's rules on a background coroutine through showInContainer. The rules come from
 * updateScreenData and updateForceToLoginData, and setLoginState picks which set applies. Both
 * maps start empty, and a screen with no entry triggers nothing.
 */
package com.data.userdata.ui.views.customView.view.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.data.userdata.data.model.ForceToLoginScreen
import com.data.userdata.data.model.ScreenData
import com.data.userdata.ui.model.ScreenReference
import com.data.userdata.ui.views.customView.view.ContainerType
import com.data.userdata.ui.views.customView.view.fragment.FragmentLifeCycle
import com.data.userdata.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Lifecycle(
    private val getContainerType: () -> ContainerType,
    private val askQuestion: (ContainerType, screenName: String) -> Unit,
    private val forceToLoginUser: (cancellable: Boolean) -> Unit
) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * When true, visits are checked against forceToLoginDataMap and call forceToLoginUser instead
     * of askQuestion.
     */
    private var forceToLogin: Boolean = false

    fun setLoginState(isUserLoggedIn: Boolean) {
        forceToLogin = !isUserLoggedIn
    }

    /**
     * Keyed by activity simple class name, so instances of the same class share one slot; the
     * value is null after that activity is destroyed.
     */
    private val fragmentLifecycles = mutableMapOf<String, FragmentLifeCycle?>()

    fun updateScreenData(screensData: List<ScreenData>) {
        screenDataMap = screensData.associateBy { it.name }
    }

    fun updateForceToLoginData(forceToLoginScreenData: ForceToLoginScreen) {
        forceToLoginDataMap = forceToLoginScreenData.screens.associateBy { it.name }
        // If Utils.NOE yields null, omitScreen keeps its previous list.
        Utils.NOE(forceToLoginScreenData.omitScreens)?.let {
            omitScreen = it
        }
    }

    /**
     * Overwritten on every visit so a delayed check can tell whether the user has moved on;
     * onActivityCreated resets it to an empty string.
     */
    private lateinit var currentScreen: String

    /**
     * Visit counts per screen name, locked on the map itself because the increments run on
     * Dispatchers.Default coroutines.
     */
    private val screenVisitedMap = mutableMapOf<String, Int>()
    private var screenDataMap: Map<String, ScreenData> = emptyMap()
    private var forceToLoginDataMap: Map<String, ScreenData> = emptyMap()
    private var omitScreen: List<String> = emptyList()
    lateinit var currentScreenReference: ScreenReference

    private fun visitScreen(screenName: String) {
        currentScreen = screenName
        Log.e("ScreenDataPoints", screenName)
        // The counting, the optional delay and the callbacks run on this coroutine rather than on
        // the lifecycle callback's thread.
        MainScope().launch(Dispatchers.Default) {
            synchronized(screenVisitedMap) {
                // The count is raised before the check, so the first visit passes 1 to
                // isValidInput.
                screenVisitedMap[screenName] = (screenVisitedMap[screenName] ?: 0) + 1
            }
            if (forceToLogin.not()) {
                showInContainer(screenDataMap[screenName])?.let {
                    askQuestion(it, screenName)
                }
            } else {
                val data = forceToLoginDataMap[screenName]
                showInContainer(data)?.let {
                    // data is non-null here, because showInContainer returns a container only for
                    // non-null data; cancellable defaults to true.
                    forceToLoginUser(data?.cancellable ?: true)
                }
            }
        }
    }

    // Returns the container to use, or null when the screen data doesn't apply or the user has left the screen.
    private suspend fun showInContainer(mScreenData: ScreenData?): ContainerType? {
        if (mScreenData == null) return null
        // start, offset and totalCount default to 1 when absent.
        val isValid = Utils.isValidInput(
            mScreenData.start ?: 1,
            mScreenData.offset ?: 1,
            mScreenData.totalCount ?: 1,
            getVisitedCount(mScreenData.name)
        )

        if (isValid.not()) return null
        // While suspended, further visits can replace currentScreen.
        mScreenData.timeToLaunch?.let { delay(it) }
        // Example: screen A with timeToLaunch 2000 leads to B after one second; currentScreen is
        // now B, so this returns null and nothing is shown.
        return if (currentScreen == mScreenData.name) {
            Log.i("ScreenDataPoints", "current screen is $currentScreen , about to ask question")
            // The screen's own container type takes precedence over getContainerType.
            mScreenData.containerType ?: getContainerType()
        } else {
            Log.e("ScreenDataPoints", "current screen is $currentScreen but is it supposed to be ${mScreenData.name} so can't ask question")
            null
        }
    }

    private fun getVisitedCount(screenName: String): Int {
        return synchronized(screenVisitedMap) { screenVisitedMap[screenName] ?: 0 }
    }

    override fun onActivityCreated(mActivity: Activity, savedInstanceState: Bundle?) {
        // Clears the name so a delayed check from the previous screen fails the comparison.
        currentScreen = ""
        val activity = mActivity as? AppCompatActivity
        activity?.apply {
            // Removes any callback left by an earlier instance with the same class name before
            // replacing it.
            fragmentLifecycles[javaClass.simpleName]?.let {
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(it)
            }
            fragmentLifecycles[javaClass.simpleName] = FragmentLifeCycle { currentFragmentName, fragment ->
                Log.d("allScreensDataPoints", currentFragmentName)
                    if (omitScreen.contains(currentFragmentName).not()) {
                        currentScreenReference = ScreenReference.Fragment(fragment)
                        visitScreen(currentFragmentName)
                    }
            }
            fragmentLifecycles[javaClass.simpleName]?.let {
                // The true flag also reports events from child fragments.
                supportFragmentManager.registerFragmentLifecycleCallbacks(it, true)
            }
        }
    }

    override fun onActivityDestroyed(mActivity: Activity) {
        val activity = mActivity as? AppCompatActivity
        activity?.apply {
            fragmentLifecycles[javaClass.simpleName]?.let {
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(it)
            }
            // Marks the slot empty so the next onActivityCreated has nothing to unregister.
            fragmentLifecycles[javaClass.simpleName] = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d("allScreensDataPoints", activity.javaClass.simpleName)
        // Only AppCompatActivity screens are tracked, and names in omitScreen are skipped.
        if (activity is AppCompatActivity) {
            Utils.NOE(activity.javaClass.simpleName)?.let {
                if (omitScreen.contains(it).not()) {
                    visitScreen(it)
                    currentScreenReference = ScreenReference.Activity(activity)
                }
            }
        }
    }

    /**
     * Pausing changes nothing; currentScreen stays until the next visit replaces it.
     */
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
