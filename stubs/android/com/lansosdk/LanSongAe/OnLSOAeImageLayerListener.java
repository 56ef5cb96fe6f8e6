// Stand-in for the LanSong video SDK's listener type com.lansosdk.LanSongAe.OnLSOAeImageLayerListener: LSOAeDrawable only stores it.
package com.lansosdk.LanSongAe;

public interface OnLSOAeImageLayerListener {
}
