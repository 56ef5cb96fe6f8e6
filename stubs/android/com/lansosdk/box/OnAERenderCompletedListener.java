// Stand-in for the LanSong video SDK's AECompositionExecute completion callback (com.lansosdk.box.OnAERenderCompletedListener).
package com.lansosdk.box;

public interface OnAERenderCompletedListener {
    void onCompleted(String dstVideo);
}
