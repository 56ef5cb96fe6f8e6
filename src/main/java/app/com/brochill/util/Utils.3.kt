package app.com.brochill.util

import android.content.Context
import android.graphics.RectF
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.gif_button.GifButton
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.snap.SnapCanvasGravity
import app.com.brochill.ui.fragments.createvideo.SnapMetrics
import app.com.brochill.ui.fragments.creatorProfileFragment.ProfileInfo
import com.facebook.ads.BuildConfig
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.image.stories.images.component.loader.ListData
import com.image.stories.images.component.loader.LoaderData
import com.image.stories.images.component.loader.LoaderModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Locale
import org.jetbrains.anko.windowManager
import org.json.JSONException

class Utils {
    companion object {

        /**
         * Returns the URL whose lang matches the app language, ignoring case, only when isShow is
         * "true" or "1" (any case). Returns "" when the preference is empty, parsing fails, the
         * flag is off or no language matches, so callers must treat "" as no URL.
         */
        fun getCreateGifUrl(language: String?): String {

            var newLang = language
            // isOnlyEnglish overrides the stored language for the lookup below.
            if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                newLang = "english"
            }

            var mylang = newLang
            if (AppPreferences.getInstance() != null
                && AppPreferences.getInstance().getString("creatvideo_button_gif") != null
            ) {
                if (AppPreferences.getInstance().getString("creatvideo_button_gif").isNotEmpty()) {
                    try {
                        var gifButton: GifButton = Gson().fromJson(
                            AppPreferences.getInstance()
                                .getString("creatvideo_button_gif"),
                            object : TypeToken<GifButton?>() {}.type
                        )
                        Log.d("status", " gif isShow : ${gifButton.isShow}")
                        if (gifButton.isShow.equals("true", true) || gifButton.isShow.equals("1", true)) {
                            for (i in gifButton.no_videos_url) {
                                if (mylang.equals(i.lang, true)) {
                                    return i.url
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("status", "gif data : ${e.message}")
                    }
                }
            }
            return ""
        }

        /**
         * From API 30 the size comes from the current window bounds. Older versions read the
         * default display metrics, which can exclude system decoration, so the two branches may
         * report different sizes on the same device.
         */
        fun getScreenSize(): Size {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = AppController.mInstance.applicationContext.windowManager.currentWindowMetrics
                Size(windowMetrics.bounds.width(), windowMetrics.bounds.height())
            } else {
                val displayMetrics = DisplayMetrics()
                AppController.mInstance.applicationContext.windowManager.defaultDisplay.getMetrics(displayMetrics)
                Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
            }
        }

        /**
         * Places an imgWidth by imgHeight box inside the canvas at the given gravity. Centred axes
         * use (canvas - img) / 2 and (canvas + img) / 2. For example, a 1080x1920 canvas with a
         * 200x100 image at MIDDLE_CENTER gives (440, 910, 640, 1010). Nothing is clamped, so an
         * image larger than the canvas yields negative coordinates.
         */
        fun getRectF(gravity: SnapCanvasGravity, metrics: SnapMetrics): RectF {

            val rect: RectF = when (gravity) {
                SnapCanvasGravity.TOP_START -> RectF(
                    0f, 0f, metrics.imgWidth, metrics.imgHeight
                )
                // END variants pin the right edge to canvasWidth, so left is canvasWidth -
                // imgWidth.
                SnapCanvasGravity.TOP_END -> RectF(
                    metrics.canvasWidth - metrics.imgWidth, 0f,
                    metrics.canvasWidth, metrics.imgHeight
                )
                SnapCanvasGravity.BOTTOM_START -> RectF(
                    0f,
                    metrics.canvasHeight - metrics.imgHeight,
                    metrics.imgWidth,
                    metrics.canvasHeight
                )
                SnapCanvasGravity.BOTTOM_END -> RectF(
                    metrics.canvasWidth - metrics.imgWidth,
                    metrics.canvasHeight - metrics.imgHeight,
                    metrics.canvasWidth,
                    metrics.canvasHeight
                )

                SnapCanvasGravity.MIDDLE_START -> RectF(
                    0f, (metrics.canvasHeight - metrics.imgHeight) / 2f,
                    metrics.imgWidth, (metrics.canvasHeight + metrics.imgHeight) / 2f
                )
                SnapCanvasGravity.MIDDLE_END -> RectF(
                    metrics.canvasWidth - metrics.imgWidth, (metrics.canvasHeight - metrics.imgHeight) / 2f,
                    metrics.canvasWidth, (metrics.canvasHeight + metrics.imgHeight) / 2f
                )

                SnapCanvasGravity.TOP_CENTER -> RectF(
                    (metrics.canvasWidth - metrics.imgWidth) / 2f, 0f,
                    (metrics.canvasWidth + metrics.imgWidth) / 2f, metrics.imgHeight
                )
                SnapCanvasGravity.BOTTOM_CENTER -> RectF(
                    (metrics.canvasWidth - metrics.imgWidth) / 2f,
                    metrics.canvasHeight - metrics.imgHeight,
                    (metrics.canvasWidth + metrics.imgWidth) / 2f,
                    metrics.canvasHeight
                )

                SnapCanvasGravity.MIDDLE_CENTER -> RectF(
                    (metrics.canvasWidth - metrics.imgWidth) / 2f,
                    (metrics.canvasHeight - metrics.imgHeight) / 2f,
                    (metrics.canvasWidth + metrics.imgWidth) / 2f,
                    (metrics.canvasHeight + metrics.imgHeight) / 2f
                )
            }
            return rect
        }


        /**
         * Fixed list returned as is by getActivitiesToSkipConsent.
         */
        private val activitiesToSkipConsent = listOf("AdActivity", "SplashScreenNewActivity")

        /**
         * Each type has its own enable flag. A disabled type returns its built-in text at once. An
         * enabled type with no entry for the current language falls through to the same built-in
         * defaults at the end.
         */
        fun filterLoaderData(type: LoaderType): LoaderData {
            getLoader()?.let {
                var currLang = getLoader()!!
                // Lowercased with the default locale and compared below with ==, so entry langs
                // must already be stored in lowercase to match.
                var language =
                    AppPreferences.getInstance().getString("languageName")
                        .lowercase(Locale.getDefault())
                if (AppPreferences.getInstance()
                        .getBoolean("isOnlyEnglish")
                ) {
                    language = "english"
                }
                var data: List<ListData> = emptyList()
                when (type) {
                    LoaderType.LOADING -> {
                        if (currLang.loading.enable) {
                            data = currLang.loading.data
                        } else
                            return LoaderData("Loading...", "", "")
                    }

                    LoaderType.AI_FILTERS -> {
                        if (currLang.apply_ai_filters.enable) {
                            data = currLang.apply_ai_filters.data
                        } else
                            return LoaderData("Applying AI Filter....", "", "")
                    }

                    LoaderType.LENSES -> {
                        if (currLang.apply_lense.enable) {
                            data = currLang.apply_lense.data
                        } else
                            return LoaderData("Please wait a moment!", "", "Applying Filter!")
                    }

                    else -> {
                        if (currLang.rendering.enable) {
                            data = currLang.rendering.data
                        } else
                            return LoaderData("Rendering...", "", "")
                    }
                }


                if (data.isNotEmpty()) {
                    for (i in data) {
                        if (i.lang == language) {
                            return LoaderData(
                                i.data.text,
                                i.data.url,
                                i.data.text_1 ?: ""
                            )
                        }
                    }
                }
            }
            return when (type) {
                LoaderType.LOADING -> {
                    LoaderData("Loading...", "", "")
                }

                LoaderType.AI_FILTERS -> {
                    LoaderData("Applying AI Filter...", "", "")
                }

                LoaderType.LENSES -> {
                    LoaderData("Please wait a moment!", "", "Applying Filter!")
                }

                else -> {
                    LoaderData("Rendering...", "", "")
                }
            }
        }

        /**
         * Any exception while parsing the stored JSON yields null, which makes filterLoaderData
         * use its defaults.
         */
        private fun getLoader(): LoaderModel? {
            val loader = AppPreferences.getInstance().getString("show_loading_animation")
            try {
                val loaderModel: LoaderModel = Gson().fromJson(loader, LoaderModel::class.java)
                return loaderModel
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        fun getActivitiesToSkipConsent(): List<String> {
            return activitiesToSkipConsent
        }

        /**
         * Copies the raw resource one byte at a time and decodes it with the platform default
         * charset. After an IOException it returns whatever was read up to that point.
         */
        private fun readTxt(resource: Int): String {
            val inputStream = AppController.mInstance.resources.openRawResource(resource)
            val byteArrayOutputStream = ByteArrayOutputStream()
            try {
                var i = inputStream.read()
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

        fun getCreateVideoAssetsFromRemConfig(): CreateVideoAssetsResponse {
            return try {
                val createVideoAssetsResponse: CreateVideoAssetsResponse = Gson().fromJson(
                    RemoteConfigSingleton.firebaseRemoteConfig.getString("createVideoAssets"),
                    object : TypeToken<CreateVideoAssetsResponse?>() {}.type
                )
                log("remote config success createVideoAssetsResponse. ")
                createVideoAssetsResponse
            } catch (e: JSONException) {
                log("remote config createVideoAssetsResponse error.")
                Gson().fromJson(
                    RemoteConfigSingleton.firebaseRemoteConfig.getString("createVideoAssets"),
                    object : TypeToken<CreateVideoAssetsResponse?>() {}.type
                )
            }
        }

        /**
         * The whole ad view is set to GONE here and never made visible again in this method, so
         * the caller must show it. Every asset view used below must be registered on adView with
         * the cast type, or the !! and casts throw.
         */
        fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            adView.visibility = View.GONE

            // Set other ad assets.
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.headlineView as TextView).visibility = View.VISIBLE
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction

            // These assets aren't guaranteed to be in every native ad, so it's important to
            // check before trying to display them.
            val icon = nativeAd.icon
            // When body is null the body view keeps whatever visibility it already had.
            if (nativeAd.body != null) {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
            // Missing optional assets use INVISIBLE rather than GONE, so the layout keeps their
            // space.
            if (icon == null) {
                adView.iconView!!.visibility = View.INVISIBLE
            } else {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                (adView.iconView as ImageView).visibility = View.VISIBLE
            }
            if (nativeAd.price == null) {
                adView.priceView!!.visibility = View.INVISIBLE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
            if (nativeAd.store == null) {
                adView.storeView!!.visibility = View.INVISIBLE
            } else {
                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store

            }
            if (nativeAd.starRating == null) {
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).setRating(nativeAd.starRating!!.toFloat())
                (adView.starRatingView as RatingBar).visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                (adView.advertiserView as TextView).visibility = View.VISIBLE
            }
            // Image children added by the media view get adjustViewBounds so they keep their
            // aspect ratio when scaled.
            adView.mediaView!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    if (child is ImageView) {
                        child.adjustViewBounds = true
                    }
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {
                }
            })
            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)
        }

        fun isDebug(): Boolean {
            return BuildConfig.DEBUG
        }


        /**
         * A null message is shown as the text "null". Any exception from creating or showing the
         * toast is logged instead of thrown.
         */
        fun showShortToast(context: Context?, message: String?) {
            try {
                Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                log("error in showing toast : ${e.message}")
            }
        }

        /**
         * Deletes children depth-first, then the entry itself, and also works on a plain file.
         * Returns false if the file does not exist. Otherwise the result reflects only the final
         * delete, which fails if any child could not be removed.
         */
        fun deleteDirectory(file: File): Boolean {
            if (file.exists()) {
                if (file.isDirectory) {
                    val files = file.listFiles()
                    if (files != null) {
                        for (i in files.indices) {
                            if (files[i].isDirectory) {
                                deleteDirectory(files[i])
                            } else {
                                files[i].delete()
                            }
                        }
                    }
                }
            } else {
                return false
            }
            return file.delete()
        }


        /**
         * Unlike showShortToast, exceptions here reach the caller.
         */
        fun showLongToast(context: Context?, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        fun isInternetAvailable(context: Context?): Boolean {
            val isInternetAvailable: Boolean = NetworkConnectionHelper().connectionStatus(context)
            return isInternetAvailable
        }

        /**
         * Parsing errors are not caught here, so they propagate to the caller.
         */
        fun parseJsonProfileInfo(): ProfileInfo {

            val profileInfoData: ProfileInfo = Gson().fromJson(
                RemoteConfigSingleton.firebaseRemoteConfig.getString("new_profile_info"),
                object : TypeToken<ProfileInfo?>() {}.type
            )
            Log.d(
                "status",
                "parseJsonProfileInfo profile info : ${Gson().toJson(profileInfoData.non_creator_profile)}"
            )
            return profileInfoData
        }
    }
}
