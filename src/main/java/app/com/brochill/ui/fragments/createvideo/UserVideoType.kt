/*
 * Two kinds of user video: with a watermark or without one.
 */
package app.com.brochill.ui.fragments.createvideo

enum class UserVideoType {
  VIDEO_WITH_WATER_MARK,
  VIDEO_WITHOUT_WATER_MARK
}
