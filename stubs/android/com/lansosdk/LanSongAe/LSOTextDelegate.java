// Stand-in for the LanSong video SDK's text delegate (com.lansosdk.LanSongAe.LSOTextDelegate): LSOAeDrawable only stores it.
package com.lansosdk.LanSongAe;

public class LSOTextDelegate {
}
