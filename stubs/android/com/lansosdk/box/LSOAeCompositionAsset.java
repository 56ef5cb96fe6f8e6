// Stand-in for the LanSong video SDK's composition asset (com.lansosdk.box.LSOAeCompositionAsset),
// as used by LSOAeDrawable.updateImageIdByAeCompositionAsset: wraps a loaded LSOAeDrawable.
package com.lansosdk.box;

import com.lansosdk.LanSongAe.LSOAeDrawable;

public class LSOAeCompositionAsset {
    private final LSOAeDrawable drawable;

    public LSOAeCompositionAsset(LSOAeDrawable drawable) {
        this.drawable = drawable;
    }

    public boolean prepare() {
        return drawable != null && drawable.aeDrawable != null;
    }

    public LSOAeDrawable getDrawable() {
        return drawable;
    }
}
