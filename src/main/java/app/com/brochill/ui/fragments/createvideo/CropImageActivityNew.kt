/*
 * Shows one image from a list passed in the intent, lets the user choose a crop ratio or rotate
 * it, and returns the cropped result. getIntents reads the ImageCropData extra, loads the selected
 * image with Glide, and copies the list and position into finalList and cropPosition. onClick
 * switches the crop frame. The crop menu item saves the bitmap as a PNG through createTempFile,
 * stores its path as croppedUrl in finalList, and returns the list under FINAL_LIST with result
 * code 2000. Up navigation returns code 2000 with an empty FILE_URI_KEY instead.
 */
package app.com.brochill.ui.fragments.createvideo

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.com.brochill.R
import app.com.brochill.ui.activity.CustomBaseActivity
import app.com.brochill.util.Utils
import com.bumptech.glide.Glide
import com.image.stories.databinding.ActivityCropImageActBinding
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.properties.Delegates

class CropImageActivityNew : CustomBaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityCropImageActBinding
    /**
     * Set only in getIntents when the selected image has a URL; reading it earlier throws
     * IllegalStateException.
     */
    var cropPosition by Delegates.notNull<Int>()
    /**
     * Ratio for button_default; replaced by the intent's cropDimensions when present.
     */
    var defaultDimension = ImageDimensions.FOUR
    var data: ImageCropData? = null
    /**
     * Initialized only when the selected image has a URL, so onSuccess checks isInitialized before
     * using it.
     */
    lateinit var finalList: MutableList<CreateVideoImageHolder>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_image_act)
        setSupportActionBar(binding.appToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        // getIntents may call finish, but onCreate still goes on to set colors and bind listeners.
        getIntents()
        Utils.setBottomNavColors(window, this)
        bindListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_crop, menu)
        return true
    }

    private fun bindListeners() {
        binding.button34.setOnClickListener(this)
        binding.button43.setOnClickListener(this)
        binding.buttonFree.setOnClickListener(this)
        binding.buttonSquare.setOnClickListener(this)
        binding.buttonDefault.setOnClickListener(this)
    }

    private fun getIntents() {
        data = intent.getParcelableExtra("crop_data")
        try {
            data?.let {
                // Starts in SQUARE mode; a custom ratio set just below overrides it when
                // cropDimensions is given.
                binding.cropImageView.setCropMode(CropImageView.CropMode.SQUARE)

                if (it.cropDimensions != null) {
                    binding.buttonDefault.visibility = View.VISIBLE
                    defaultDimension = it.cropDimensions
                    binding.cropImageView.setCustomRatio(
                        defaultDimension.width,
                        defaultDimension.height
                    )
                }
                if (it.list[it.position].imgUrl != null) {
                    Glide.with(this).load(it.list[it.position].imgUrl)
                        .into(binding.cropImageView)
                    finalList = it.list.toMutableList()
                    cropPosition = it.position
                    binding.cropImageView.setMinFrameSizeInDp(200)
                } else {
                    finish()
                }
            }
            // A missing extra closes the screen with no result set.
            if (data == null) {
                finish()
            }
        } catch (io: IOException) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_crop_image -> {
                binding.cropImageView.crop(binding.cropImageView.sourceUri)
                    .execute(object : CropCallback {
                        override fun onSuccess(cropped: Bitmap) {
                            val result = createTempFile(cropped)
                            // An empty path means createTempFile hit an IOException, so the screen
                            // stays open for a retry.
                            if (result.isEmpty()) {
                                Toast.makeText(
                                    applicationContext,
                                    "Failed to crop image..Try again",
                                    Toast.LENGTH_LONG
                                ).show()
                                return
                            }
                            val resultIntent = Intent()
                            if (this@CropImageActivityNew::finalList.isInitialized) {
                                finalList[cropPosition].croppedUrl = result
                                data?.let { imageCropData ->
                                    if (imageCropData.size > 1) {
                                        val croppedImage = finalList[cropPosition]
                                        for (i in 0 until imageCropData.size) {
                                            finalList[i] = croppedImage
                                        }
                                    }
                                }
                                resultIntent.putExtra(
                                    FINAL_LIST,
                                    CropResultList(finalList.toList())
                                )
                                // Code 2000 is also sent by up navigation, so FINAL_LIST, not the
                                // code, tells a crop apart from a cancel.
                                setResult(2000, resultIntent)
                                finish()
                            } else {
                                finish()
                            }
                        }

                        override fun onError(e: Throwable) {
                            Toast.makeText(
                                applicationContext,
                                "Failed to crop image..Try again",
                                Toast.LENGTH_LONG
                            ).show()

                        }
                    })
            }
            R.id.menu_rotate_clockwise -> {
                try {
                    if (binding.cropImageView != null) {
                        binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            android.R.id.home -> {
                val resultIntent = Intent()
                // An empty FILE_URI_KEY and no FINAL_LIST marks a return without cropping.
                resultIntent.putExtra(FILE_URI_KEY, "")
                setResult(2000, resultIntent)
                finish()
            }
        }
        return true
    }

    private fun createTempFile(bitmap: Bitmap): String {
        // The timestamp gives each crop its own file in the external cache directory.
        val tempFileName = "temp_${System.currentTimeMillis()}.png"
        val destFile = File(externalCacheDir, tempFileName)
        return try {
            val out = FileOutputStream(destFile)
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            // The bitmap is recycled after writing and must not be used again.
            bitmap.recycle()
            destFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.button_4_3 -> binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3)
            R.id.button_3_4 -> binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4)
            // Re-applies defaultDimension. The button is shown only when the intent supplied
            // cropDimensions.
            R.id.button_default -> binding.cropImageView.setCustomRatio(
                defaultDimension.width,
                defaultDimension.height
            )
            R.id.button_square -> binding.cropImageView.setCropMode(CropImageView.CropMode.SQUARE)
            R.id.button_free -> binding.cropImageView.setCropMode(CropImageView.CropMode.FREE)
        }
    }

    companion object {
        private const val TAG = "CropImageActivity"
        const val FILE_URI_KEY = "fileUri"
        const val FINAL_LIST = "final_list"
    }
}
