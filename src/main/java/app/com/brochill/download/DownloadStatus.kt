/*
 * Enumerates three download states, SUCCESS, FAILED and PROGRESS, with no data.
 */
package app.com.brochill.download

enum class DownloadStatus{
    SUCCESS, FAILED, PROGRESS
}
