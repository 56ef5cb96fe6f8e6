/*
 * Static helpers for logging, toasts, system bar colours, downloading a bitmap and choosing loader
 * text. filterLoaderData parses a JSON config into a LoaderModel with Gson and picks the section
 * for the LoaderType. It then returns the entry for the language. A config that is missing or
 * cannot be parsed, a disabled section, or no match for the language all fall back to fixed
 * English text with an empty URL. getBitmapFromURL makes a blocking network call, which Android
 * does not allow on the main thread.
 */
package com.image.stories.images.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.image.stories.R
import com.image.stories.images.component.loader.ListData
import com.image.stories.images.component.loader.LoaderData
import com.image.stories.images.component.loader.LoaderModel
import com.image.stories.images.component.loader.LoaderType

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class Utils {

    companion object{

        val TAG = "IMAGE"

        fun log(message: String){
            Log.i(TAG,message)
        }

        fun showShortToast(context: Context, message: String){
            Toast.makeText(context, message,Toast.LENGTH_SHORT).show()
        }

        /**
         * Sets a dark primary status bar and a white navigation bar. The light-navigation flag
         * draws dark icons so they stay visible on white.
         */
        fun setBottomNavColors(window: Window, context: Context) {
            window.apply {
                //add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                //finally change the color
                statusBarColor = ContextCompat.getColor(context,R.color.colorPrimaryDark)
                navigationBarColor =
                    ContextCompat.getColor(context, android.R.color.white)
                // This assignment replaces any system UI visibility flags set earlier.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

            }
        }

        /**
         * Returns null on any IOException. A null or malformed src throws MalformedURLException,
         * which also returns null. decodeStream also gives null for data it cannot decode.
         */
        fun getBitmapFromURL(src: String?): Bitmap? {
            return try {
                val url = URL(src)
                val connection: HttpURLConnection = url
                    .openConnection() as HttpURLConnection
                try {
                    connection.setDoInput(true)
                    connection.connect()
                    val input: InputStream = connection.getInputStream()
                    // use closes the stream even if decoding throws.
                    val myBitmap = input.use { BitmapFactory.decodeStream(it) }
                    log("converting url to bitmap success")
                    myBitmap
                } finally {
                    // Runs on success and on failure, so the connection is always released.
                    connection.disconnect()
                }
            } catch (e: IOException) {
                // localizedMessage can be null, so it is appended only when present.
                if(e.localizedMessage.isNullOrEmpty()){
                    log("converting url to bitmap Exception")
                }else{
                    log("converting url to bitmap Exception "+e.localizedMessage)
                }
                null
            }
        }

        /**
         * Any parse error is caught and turned into null, which filterLoaderData treats as having
         * no config.
         */
        private fun getLoader(jsonData: String, context: Context): LoaderModel? {
            try {
                return Gson().fromJson(jsonData, LoaderModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Copies a raw resource into memory one byte at a time and decodes it with the platform
         * default charset. On a read error it returns the bytes read so far.
         */
        private fun readTxt(id: Int, context: Context): String {
            val inputStream: InputStream = context.getResources().openRawResource(id)
            val byteArrayOutputStream = ByteArrayOutputStream()
            var i: Int = -1
            try {
                i = inputStream.read()
                while (i != -1) {
                    byteArrayOutputStream.write(i)
                    i = inputStream.read()
                }
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return byteArrayOutputStream.toString()
        }


        /**
         * show_loading_animation is the JSON config. It is parsed once to test for null and again
         * below to use it. Example: AI_FILTERS with "Hindi" and isOnlyEnglish false gives "hindi".
         * If the section is enabled and holds a "hindi" entry, that entry's text and url are
         * returned.
         */
        fun filterLoaderData(
            type: LoaderType,
            languageName: String,
            isOnlyEnglish: Boolean,
            show_loading_animation: String,
            context: Context
        ): LoaderData {
            if (getLoader(show_loading_animation, context) == null) {
                // A type other than the three named ones gets the rendering text.
                return when (type) {
                    LoaderType.LOADING -> LoaderData(
                        "Loading...",
                        "",
                        ""
                    )
                    LoaderType.AI_FILTERS -> LoaderData(
                        "Applying AI Filter...",
                        "",
                        ""
                    )
                    LoaderType.LENSES -> LoaderData(
                        "Please wait a moment!",
                        "",
                        "Applying Filter!"
                    )
                    else -> LoaderData(
                        "Rendering...",
                        "",
                        ""
                    )
                }

            } else {
                val loaderData = getLoader(show_loading_animation, context)!!
                // Lowercased before matching, so only entries with a lowercase lang can match.
                // isOnlyEnglish forces "english".
                var languageNameSel = languageName.lowercase()
                if (isOnlyEnglish) {
                    languageNameSel = "english"
                }
                var data: List<ListData>
                // A disabled section returns its type's default at once, without looking at
                // languages.
                when (type) {
                    LoaderType.LOADING -> if (loaderData.loading.enable) {
                        data = loaderData.loading.data
                    } else {
                        return LoaderData("Loading...", "", "")
                    }
                    LoaderType.AI_FILTERS -> if (loaderData.apply_ai_filters.enable) {
                        data = loaderData.apply_ai_filters.data
                    } else {
                        return LoaderData("Applying AI Filter....", "", "")
                    }
                    LoaderType.LENSES -> if (loaderData.apply_lense.enable) {
                        data = loaderData.apply_lense.data
                    } else {
                        return LoaderData("Please wait a moment!", "", "Applying Filter!")
                    }
                    else -> if (loaderData.rendering.enable) {
                        data = loaderData.rendering.data
                    } else {
                        return LoaderData("Rendering...", "", "")
                    }
                }
                // The first entry whose lang matches wins, and later duplicates are ignored. A
                // null text_1 becomes "".
                if (!data.isEmpty()) {
                    for (item in data) {
                        if (item.lang == languageNameSel) {
                            return LoaderData(
                                item.data.text, item.data.url,
                                item.data.text_1 ?: ""
                            )
                        }
                    }
                }
                // Reached when the list is empty or has no entry for the language. Uses the same
                // defaults as a missing config.
                return when (type) {
                    LoaderType.LOADING -> LoaderData(
                        "Loading...",
                        "",
                        ""
                    )
                    LoaderType.AI_FILTERS -> LoaderData(
                        "Applying AI Filter...",
                        "",
                        ""
                    )
                    LoaderType.LENSES -> LoaderData(
                        "Please wait a moment!",
                        "",
                        "Applying Filter!"
                    )
                    else -> LoaderData(
                        "Rendering...",
                        "",
                        ""
                    )
                }
            }
        }
    }

}
