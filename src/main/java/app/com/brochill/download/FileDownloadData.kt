/*
 * Pairs a file name with its URL; equality compares both fields.
 */
package app.com.brochill.download

data class FileDownloadData(val fileName: String, val url: String)
