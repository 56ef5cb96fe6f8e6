package app.com.brochill.ui.fragments

import android.content.Context
import android.provider.MediaStore
import java.io.File

/**
 * File removal for shared storage (Android 10+): the media-store row of a file the app wrote goes
 * with the file, so galleries stop listing it.
 */
object AndroidXI {
    @JvmStatic
    fun delete(context: Context, file: File): Boolean {
        context.contentResolver.delete(
            MediaStore.Files.getContentUri("external"),
            MediaStore.MediaColumns.DATA + "=?",
            arrayOf(file.absolutePath)
        )
        return !file.exists() || file.delete()
    }
}
