// Stand-in for the Taboola SDK's thumbnail setting (com.taboola.android.TBLPlacementForcedThumbnail).
package com.taboola.android;

public enum TBLPlacementForcedThumbnail {
    NONE
}
