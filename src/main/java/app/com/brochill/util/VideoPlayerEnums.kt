/*
 * Declares four plain enum constants, with no fields or behavior of their own.
 */
package app.com.brochill.util

enum class VideoPlayerEnums {
    video_cover,
    video_result,
    exoplayer,
    videoview
}
