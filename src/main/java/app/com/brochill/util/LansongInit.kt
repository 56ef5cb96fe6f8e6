/*
 * Initializes the LanSong video editor SDK with its key file, then records support in preferences
 * only if that call returns, then clears the SDK's default directory.
 */
package app.com.brochill.util

import app.com.brochill.helpers.AppPreferences

import com.lansosdk.videoeditor.LanSoEditor
import com.lansosdk.videoeditor.LanSongFileUtil

internal fun initLansong() {
    LanSoEditor.initSDK(AppController.mInstance, "bro_LanSongSDK_android_permanet.key")
    AppPreferences.getInstance().saveSupportsLanSongSdk(true)
    LanSongFileUtil.deleteDefaultDir()
}
