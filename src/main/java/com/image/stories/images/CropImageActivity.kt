/*
 * Lets the user crop the image named by the "uri" extra, starting in a square frame, switching
 * among free, 3:4, 4:3 and square ratios, or rotating it. The crop is then written to a PNG in the
 * external cache directory. The PNG's path goes back to the caller in the "fileUri" extra with
 * result code 2000. A failed crop or write shows a toast and keeps the screen open.
 */
package com.image.stories.images

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.image.stories.R
import com.image.stories.databinding.ActivityCropImageActBinding
import com.image.stories.images.helpers.Utils
import com.image.stories.images.photoediting.base.CustomBaseActivity
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CropImageActivity : CustomBaseActivity(), View.OnClickListener {

    private var binding : ActivityCropImageActBinding?= null

    /**
     * FILE_URI_KEY names the extra that carries the cropped file's path back to the caller.
     */
    companion object {
        const val FILE_URI_KEY = "fileUri"
        private const val TAG = "CropImageActivity"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_crop_image_act)
        setSupportActionBar(binding!!.appToolbar)

        if (supportActionBar!=null){
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        getIntents()
        Utils.setBottomNavColors(window,this)

        bindListeners()


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_crop, menu)
        return true
    }


    private fun bindListeners(){
        binding?.button34?.setOnClickListener(this)
        binding?.button43?.setOnClickListener(this)
        binding?.buttonFree?.setOnClickListener(this)
        binding?.buttonSquare?.setOnClickListener(this)
    }

    private fun getIntents(){
        try {
            // The string template turns a missing extra into the text "null" rather than a null
            // value.
            val uri = "${intent.getStringExtra("uri")}"
            Glide.with(this).load(uri).into(binding!!.cropImageView)
            // Square mode with a 200 dp minimum frame is the starting state; the ratio buttons
            // change the mode afterwards.
            binding!!.cropImageView.cropMode = CropImageView.CropMode.SQUARE
            binding!!.cropImageView.minFrameSizeInDp = 200
        }catch (e : NullPointerException){
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {finish()}
            item.itemId == R.id.menu_crop_image -> {
                // The crop request is built from the view's source Uri, and the callback below
                // receives either the cropped bitmap or the error.
                val request = binding?.cropImageView?.crop(binding?.cropImageView!!.sourceUri)
                request?.execute(object : CropCallback {
                    override fun onSuccess(cropped: Bitmap) {
                        val filePath = createTempFile(cropped)
                        // An empty path is how createTempFile reports a failed write.
                        if (filePath.isEmpty()) {
                            Toast.makeText(applicationContext,"Failed to crop image..Try again",Toast.LENGTH_LONG).show()
                            return
                        }
                        val returnIntent = Intent()
                        returnIntent.putExtra(FILE_URI_KEY,filePath)
                        // 2000 is sent as the result code, not RESULT_OK, and
                        // CreateImageHomeFragment.onActivityResult tests the result code for this
                        // value.
                        setResult(2000,returnIntent)
                        finish()
                    }
                    override fun onError(e: Throwable) {
                        Toast.makeText(applicationContext,"Failed to crop image..Try again",Toast.LENGTH_LONG).show()
                    }
                })
            }
            item.itemId == R.id.menu_rotate_clockwise -> {
                try {
                    binding?.cropImageView?.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }
        // Every item, handled or not, is reported as consumed.
        return true
    }


    /**
     * Names the file temp_ plus the current milliseconds plus .png, and writes the bitmap at
     * quality 80, which PNG ignores. Returns the absolute path, or an empty string on IOException.
     */
    private fun createTempFile(bitmap: Bitmap): String {
        val childName = "temp_" + System.currentTimeMillis() + ".png"
        val filesDir = externalCacheDir
        val imageFile = File(filesDir, childName)

        try {
            val fos = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos)
            fos.close()
            // The bitmap is recycled once written, so the caller must not draw or reuse it after
            // this returns.
            bitmap.recycle()
            return imageFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Each ratio button changes only the crop mode of the same view; the ids here match the four
     * buttons bound in bindListeners.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.button_free ->{
                binding?.cropImageView!!.cropMode = CropImageView.CropMode.FREE
            }
            R.id.button_3_4 ->{
                binding?.cropImageView!!.cropMode = CropImageView.CropMode.RATIO_3_4
            }
            R.id.button_4_3 -> {
                binding?.cropImageView!!.cropMode = CropImageView.CropMode.RATIO_4_3
            }
            R.id.button_square -> {
                binding?.cropImageView!!.cropMode = CropImageView.CropMode.SQUARE
            }
        }
    }
}
