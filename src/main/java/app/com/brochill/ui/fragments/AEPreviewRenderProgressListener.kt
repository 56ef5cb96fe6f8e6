/*
 * Receives LanSong SDK render progress updates and ignores every one of them.
 */
package app.com.brochill.ui.fragments

import com.lansosdk.box.OnLanSongSDKRenderProgressListener

internal object AEPreviewRenderProgressListener : OnLanSongSDKRenderProgressListener {

    override fun onLanSongSDKRenderProgress(timeUS: Long, percent: Int) {
    }
}
