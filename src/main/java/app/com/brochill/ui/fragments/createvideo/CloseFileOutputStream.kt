/*
 * Flushes buffered bytes first, then closes the given stream.
 */
package app.com.brochill.ui.fragments.createvideo

import java.io.FileOutputStream

suspend fun closeFileOutputStream(fOut: FileOutputStream) {
    fOut.flush()
    fOut.close()
}
