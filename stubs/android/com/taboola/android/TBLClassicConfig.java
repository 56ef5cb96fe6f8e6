// Stand-in for the Taboola SDK's settings (com.taboola.android.TBLClassicConfig); with no Taboola service they change
// nothing.
package com.taboola.android;

import java.util.EnumSet;

public class TBLClassicConfig {
    public TBLClassicConfig setPlacementForcedThumbnail(EnumSet<TBLPlacementForcedThumbnail> thumbnails) {
        return this;
    }
}
