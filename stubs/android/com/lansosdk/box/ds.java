// Stand-in for the LanSong video SDK's internal settings class (com.lansosdk.box.ds):
// a = skip the image size check in LSOAeDrawable.isImageOutMaxValue.
package com.lansosdk.box;

public class ds {
    public static boolean a = false;
}
