// Stand-in for the LanSong video SDK's listener com.lansosdk.box.OnLanSongSDKCompletedListener (AECompositionView callbacks).
package com.lansosdk.box;

public interface OnLanSongSDKCompletedListener {
    void onLanSongSDKCompleted(String dstVideo);
}
