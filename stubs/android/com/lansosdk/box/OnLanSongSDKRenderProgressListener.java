// Stand-in for the LanSong video SDK's listener com.lansosdk.box.OnLanSongSDKRenderProgressListener (AECompositionView callbacks).
package com.lansosdk.box;

public interface OnLanSongSDKRenderProgressListener {
    void onLanSongSDKRenderProgress(long timeUS, int percent);
}
