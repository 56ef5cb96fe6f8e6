// Stand-in for the LanSong video SDK's listener com.lansosdk.box.OnLanSongSDKErrorListener (AECompositionView callbacks).
package com.lansosdk.box;

public interface OnLanSongSDKErrorListener {
    void onLanSongSDKError(int errorCode);
}
