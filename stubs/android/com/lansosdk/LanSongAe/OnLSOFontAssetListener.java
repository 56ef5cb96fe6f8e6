// Stand-in for the LanSong video SDK's listener type com.lansosdk.LanSongAe.OnLSOFontAssetListener: LSOAeDrawable only stores it.
package com.lansosdk.LanSongAe;

public interface OnLSOFontAssetListener {
}
