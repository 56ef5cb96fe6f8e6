// Stand-in for the LanSong video SDK's image layer (com.lansosdk.LanSongAe.LSOAeImageLayer): one image asset of
// an AE/Lottie json and what replaced it.
package com.lansosdk.LanSongAe;

import android.graphics.Bitmap;

public class LSOAeImageLayer {
    public String imgId;
    public String layerName;
    /** size declared in the json */
    public int imageWidth, imageHeight;
    /** size of the current content */
    public int width, height;
    public Bitmap bitmap;
    public String imagePath;
    public String videoPath;
    public LSOAEVideoSetting videoSetting;
    public OnLSOAeImageLayerListener listener;

    LSOAeImageLayer(String imgId, int imageWidth, int imageHeight) {
        this.imgId = imgId;
        this.imageWidth = this.width = imageWidth;
        this.imageHeight = this.height = imageHeight;
    }
}
