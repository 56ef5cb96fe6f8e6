/*
 * Starts remote config work from a coroutine scope. The asset list read and the bottom navigation
 * setup run in two coroutines launched in the receiver scope. The remaining properties are read
 * directly on the calling thread, and their values are discarded, so each read matters only for
 * what its getter does.
 */
package app.com.brochill.helpers

import android.util.Log

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.initRemoteConfigTasks() {
    // Uses the scope's own dispatcher. The timestamp is logged after the asset list read returns.
    launch {
        RemoteConfigSingleton.dynamicAssetList
        val calendar = Calendar.getInstance()
        Log.d("RemoteConfig", "initAssetList: assetList " + calendar.time)
    }
    launch {
        RemoteConfigSingleton.setDashBoardBottomNav()
    }
    // Since launch returns immediately, these reads run on the caller's thread and may overlap the
    // two launched coroutines.
    RemoteConfigSingleton.dashBoard

    //Others-----
    RemoteConfigSingleton.lowMemToast
    RemoteConfigSingleton.permissionMessage
    RemoteConfigSingleton.dynamicLinkWebView
    RemoteConfigSingleton.quizTabUnBadge
    RemoteConfigSingleton.videoConfig
    RemoteConfigSingleton.profileInfo_2
    RemoteConfigSingleton.appUpdate_2
    RemoteConfigSingleton.shareApkData
    RemoteConfigSingleton.removeWatermark
}
