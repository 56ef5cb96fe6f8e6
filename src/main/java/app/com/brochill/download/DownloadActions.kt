/*
 * Enumerates two download actions, STARTED and COMPLETED, carrying no extra data.
 */
package app.com.brochill.download

enum class DownloadActions{
    STARTED, COMPLETED
}
