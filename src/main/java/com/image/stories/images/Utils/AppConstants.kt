/*
 * Relative folder paths under app storage. getBaseDir appends the template folder to the internal
 * files directory, so a filesDir of /x/files gives /x/files/AppData/.Temp/.
 */
package com.image.stories.images.Utils

import android.content.Context

class AppConstants {

    fun getBaseDir(context: Context) = context.filesDir.toString() + AE_TEMPLATE_FILES_DIR

    companion object {
        @JvmField
        var AUDIO_PATH: String = "AppData/.audio/music/"

        @JvmField
        var FONTS_PATH: String = "/AppData/.Fonts/"
    }

    val AE_TEMPLATE_FILES_DIR: String = "/AppData/.Temp/"
}
