/*
 * Two display kinds; ordinal follows declaration order, so BANNER is 0.
 */
package app.com.brochill.ui.fragments.createvideo.ad

enum class AdKind(){
    BANNER,
    ROAD_BLOCKER
}
