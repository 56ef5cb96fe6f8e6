// Stand-in for the LanSong video SDK's audio asset (com.lansosdk.box.LSOAudioAsset): the path of an audio file.
package com.lansosdk.box;

public class LSOAudioAsset {
    private final String path;

    public LSOAudioAsset(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
