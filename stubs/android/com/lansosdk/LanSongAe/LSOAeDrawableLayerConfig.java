// Stand-in for the LanSong video SDK's layer configuration (com.lansosdk.LanSongAe.LSOAeDrawableLayerConfig):
// which image layer of a composition is the first one used, and how many are used.
package com.lansosdk.LanSongAe;

public class LSOAeDrawableLayerConfig {
    public final int startLayer;
    public final int layerCount;

    public LSOAeDrawableLayerConfig(int startLayer, int layerCount) {
        this.startLayer = startLayer;
        this.layerCount = layerCount;
    }

    public static LSOAeDrawableLayerConfig createWithLayerCount(int startLayer, int layerCount) {
        return new LSOAeDrawableLayerConfig(startLayer, layerCount);
    }
}
