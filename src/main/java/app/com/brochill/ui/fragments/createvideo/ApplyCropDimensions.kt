/*
 * Reads the JSON file at the given path into AeJsonData and records, for each asset index, the
 * ImageDimensions value matching that asset's exact width and height. A missing file changes
 * nothing.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.ui.fragments.createvideo.aeJson.AeJsonData

import com.google.gson.Gson

import java.io.File
import java.io.FileInputStream

suspend fun CreateVideoNewViewModel.applyCropDimensions(assetPath: String) {
    val file = File(assetPath)
    if (file.exists()) {
        val gson = Gson()
        var jsonData = ""
        FileInputStream(file).bufferedReader().use { inputStream ->
            jsonData = inputStream.readText()
        }
        // An asset of any other size assigns nothing, so whatever its index already held in
        // imagesCropDimension stays.
        val aeJsonData = gson.fromJson<AeJsonData>(
            jsonData,
            AeJsonData::class.java
        )
        // Each asset's width and height select the crop ratio for the image at the same position
        aeJsonData.assets?.forEachIndexed { index, asset ->
            if (asset.w == 540 && asset.h == 800) {
                // For example, an asset at index 2 with w 540 and h 800 sets entry 2 to ONE.
                imagesCropDimension[index] = ImageDimensions.ONE
            } else if (asset.w == 800 && asset.h == 540) {
                imagesCropDimension[index] = ImageDimensions.TWO
            } else if (asset.w == 540 && asset.h == 960) {
                imagesCropDimension[index] = ImageDimensions.THREE
            } else if (asset.w == 540 && asset.h == 540) {
                imagesCropDimension[index] = ImageDimensions.FOUR
            }
        }
    }
}
