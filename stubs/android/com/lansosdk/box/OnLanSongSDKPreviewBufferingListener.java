// Stand-in for the LanSong video SDK's listener com.lansosdk.box.OnLanSongSDKPreviewBufferingListener (AECompositionView callbacks).
package com.lansosdk.box;

public interface OnLanSongSDKPreviewBufferingListener {
    void onLanSongSDKBuffering(boolean isBuffering);
}
