// Stand-in for the LanSong video SDK's draw-pad size callback (com.lansosdk.box.onDrawPadSizeChangedListener).
package com.lansosdk.box;

public interface onDrawPadSizeChangedListener {
    void onSizeChanged(int width, int height);
}
