/*
 * Three named share layout variants, with no behaviour attached here.
 */
package app.com.brochill.ui.fragments.createvideo

enum class ShareLayoutVarients {
    SHARE_LAYOUT_ONE,
    SHARE_LAYOUT_TWO,
    SHARE_LAYOUT_THREE
}
