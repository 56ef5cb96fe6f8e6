/*
 * Starts remote config loading. The asset list and bottom nav setup run in separate child
 * coroutines of the caller's scope. The remaining getters run synchronously on the calling thread,
 * in order, before the function returns.
 */
package app.com.brochill.helpers

import android.util.Log

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.setup() {
    launch {
        RemoteConfigSingleton.getDynamicAssetList()
        // Logs a timestamp only after the asset list call has returned.
        Log.d("RemoteConfig", "initAssetList: assetList " + Calendar.getInstance().time)
    }
    launch {
        RemoteConfigSingleton.setDashBoardBottomNav()
    }
    // These calls do not wait for either launched coroutine.
    RemoteConfigSingleton.getDashBoard()
    RemoteConfigSingleton.getLowMemToast()
    RemoteConfigSingleton.getPermissionMessage()
    RemoteConfigSingleton.getDynamicLinkWebView()
    RemoteConfigSingleton.getQuizTabUnBadge()
    RemoteConfigSingleton.getVideoConfig()
    RemoteConfigSingleton.getProfileInfo()
    RemoteConfigSingleton.getQuizStatusInfo()
    RemoteConfigSingleton.getAppUpdate()
    RemoteConfigSingleton.getShareApkData()
    RemoteConfigSingleton.getRemoveWatermark()
    RemoteConfigSingleton.getCreateVideoAssets()
}
