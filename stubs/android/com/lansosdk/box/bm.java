// Stand-in for the LanSong video SDK's video scale types (com.lansosdk.box.bm), read by LSOAEVideoSetting.
package com.lansosdk.box;

public enum bm {
    VIDEO_SCALE_TYPE
}
