// Stand-in for the LanSong video SDK's AECompositionExecute progress callback (com.lansosdk.box.OnAERenderProgressListener).
package com.lansosdk.box;

public interface OnAERenderProgressListener {
    void onProgress(long timeUs, int percent);
}
