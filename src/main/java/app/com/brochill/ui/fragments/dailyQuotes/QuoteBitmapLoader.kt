/*
 * Fetches the user's profile image as a bitmap through Glide, using the source stored in
 * AppPreferences under USER_PROFILE_IMAGE. It then scales and crops the image to the width and
 * height in the quote's image_coordinates.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import android.graphics.Bitmap

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide

internal class QuoteBitmapLoader(
    private val dailyQuotes: DailyQuotes, val quote: Data
) {

    // Loads the user's profile image and fits it to the quote's image area
    fun load(): Bitmap {
            // Glide's get blocks the calling thread until the image is ready, so load belongs off
            // the main thread.
            val bitmap = Glide.with(dailyQuotes.requireContext())
                .asBitmap()
                .load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE"))
                .submit()
                .get()

            return Utils.scaleAndCropImageToContainer2(
                quote.image_coordinates.width_in_px.toFloat(),
                quote.image_coordinates.height_in_px.toFloat(),
                bitmap
            )
    }
}
