// Stand-in for the LanSong video SDK's callback of LSOLoadAeJsons.loadAsync (com.lansosdk.LanSongAe.OnLSOAeJsonLoadedListener).
package com.lansosdk.LanSongAe;

public interface OnLSOAeJsonLoadedListener {
    /** drawables: one per json path that loaded, in order; null when none loaded. */
    void onCompositionsLoaded(LSOAeDrawable[] drawables);
}
