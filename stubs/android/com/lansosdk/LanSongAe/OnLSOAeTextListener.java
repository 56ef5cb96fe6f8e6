// Stand-in for the LanSong video SDK's listener type com.lansosdk.LanSongAe.OnLSOAeTextListener: LSOAeDrawable only stores it.
package com.lansosdk.LanSongAe;

public interface OnLSOAeTextListener {
}
