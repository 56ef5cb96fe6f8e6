/*
 * Flag marking whether a collected video has been used or not.
 */
package app.com.brochill.ui.fragments.createvideo

enum class VideoUsedStatus {
  USED, NOT_USED
}
