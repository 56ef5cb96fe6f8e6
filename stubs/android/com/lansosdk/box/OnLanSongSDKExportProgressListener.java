// Stand-in for the LanSong video SDK's listener com.lansosdk.box.OnLanSongSDKExportProgressListener (AECompositionView callbacks).
package com.lansosdk.box;

public interface OnLanSongSDKExportProgressListener {
    void onLanSongSDKExportProgress(long timeUS, int percent);
}
