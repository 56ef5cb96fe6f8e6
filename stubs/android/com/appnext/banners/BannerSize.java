// Stand-in for the Appnext ad SDK's banner sizes (com.appnext.banners.BannerSize).
package com.appnext.banners;

public enum BannerSize {
    BANNER, LARGE_BANNER, MEDIUM_RECTANGLE
}
