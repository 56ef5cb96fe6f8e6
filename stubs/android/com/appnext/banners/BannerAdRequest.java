// Stand-in for the Appnext ad SDK's banner request (com.appnext.banners.BannerAdRequest).
package com.appnext.banners;

public class BannerAdRequest {
}
