// Stand-in for the LanSong video SDK's listener com.lansosdk.box.OnLanSongSDKProgressListener (AECompositionView callbacks).
package com.lansosdk.box;

public interface OnLanSongSDKProgressListener {
    void onLanSongSDKProgress(long timeUS, int percent);
}
