/*
 * Keeps two LSOAeDrawable animation layers and, for each layer, maps from layer key to a
 * replacement bitmap, video path or text. The update methods push new content into drawable1 and
 * record it in the json1 maps, so that replaceJsonAsset can later apply the stored content again
 * to drawable1 and drawable2. Photos are loaded at a target size through ImageRotationHelper, with
 * Glide as an asynchronous fallback and blank ARGB_8888 bitmaps for missing entries. When
 * newTextVideoType is set, texts are drawn into bitmaps and placed in "image_" slots rather than
 * passed as layer text. context and the drawables must be assigned before these calls, and context
 * is also needed for font loading whenever fontPath is non-null.
 */
package com.image.stories.images.Utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.image.stories.images.helpers.ImageRotationHelper
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.FontDetails
import com.lansosdk.LanSongAe.LSOAeDrawable
import com.lansosdk.box.LSOAudioAsset

import java.io.IOException

class AEAsset {
    var context: Context? = null
    var drawableText: LSOAeDrawable? = null
    var drawable1: LSOAeDrawable? = null
    var drawable2: LSOAeDrawable? = null
    /**
     * Used as the first "image_" slot for rendered text, minus one: a count of 3 makes text start
     * at image_2.
     */
    var inputTextCount = 0
    var inputImageCount = 0
    /**
     * Default target size for decodeSampledBitmapFromResource, used when a caller passes 0 for
     * either dimension.
     */
    private val width = 440
    private val height = 780
    var fontPath: String? = null

    /**
     * Content recorded for drawable1; replaceJsonAsset applies these maps again in one pass.
     */
    var json1ReplaceBitmaps = HashMap<String, Bitmap>()
    var json1ReplaceVideos = HashMap<String, String>()
    var json1ReplaceTexts = HashMap<String, String>()

    var json2ReplaceBitmaps = HashMap<String, Bitmap>()
    var json2ReplaceVideos = HashMap<String, String>()
    var json2ReplaceTexts = HashMap<String, String>()

    /**
     * Settings read by textAsBitmap. The bitmap it produces is always boxWidth by boxHeight,
     * whatever the measured text size.
     */
    var fontSize: Float = 50f
    var boxWidth: Int = 500
    var boxHeight: Int = 70
    var textColor: String = "#FFFFFF"
    var textAlignment: String = "CENTER"
    var fontName = "friend.ttf"

    /**
     * When true, texts are drawn as bitmaps into image_ keys instead of being passed as layer
     * text.
     */
    var newTextVideoType = false

    var audioAsset: LSOAudioAsset? = null
    var bgVideo: String? = null

    var json1Path: String? = null
    var json2Path: String? = null
    var mvColorPath1: String? = null
    var mvMaskPath1: String? = null
    var mvColorPath2: String? = null
    var mvMaskPath2: String? = null

    /**
     * Applies each layer's stored maps to its drawable, drawable1 first. A null drawable is
     * skipped.
     */
    fun replaceJsonAsset() {
        drawable1?.let {
            replaceJsonAsset(it, json1ReplaceBitmaps, json1ReplaceVideos, json1ReplaceTexts)
        }
        drawable2?.let {
            replaceJsonAsset(it, json2ReplaceBitmaps, json2ReplaceVideos, json2ReplaceTexts)
        }

    }

    /**
     * If LSOAudioAsset cannot be built from the path, audioAsset is left null, so callers must
     * check it before use.
     */
    fun setAudioPath(path: String?) {
        try {
            audioAsset = LSOAudioAsset(path)
        } catch (e: Exception) {
            e.printStackTrace()
            audioAsset = null
        }
    }

    /**
     * Applies bitmaps, then video paths, then texts, and sets the font file last when fontPath is
     * non-null. A null map is skipped.
     */
    private fun replaceJsonAsset(
        drawable: LSOAeDrawable,
        bitmapMaps: HashMap<String, Bitmap>?,
        videoMaps: HashMap<String, String>?,
        textpMaps: HashMap<String, String>?
    ) {
        var keys: Iterator<String>
        var key: String
        var value: Bitmap?
        if (bitmapMaps != null) {
            keys = bitmapMaps.keys.iterator()
            while (keys.hasNext()) {
                key = keys.next()
                value = bitmapMaps[key]
                drawable.updateBitmap(key, value)
            }
        }
        if (videoMaps != null) {
            keys = videoMaps.keys.iterator()
            while (keys.hasNext()) {
                key = keys.next()
                val videoPath = videoMaps[key]
                drawable.updateVideoBitmap(key, videoPath)
            }
        }
        if (textpMaps != null) {
            var textKey: String
            var index = 0
            if (newTextVideoType) {
                // In this mode the map's keys, not its values, are the strings drawn. Slots are
                // assigned in HashMap iteration order, which is not insertion order, and the
                // bitmaps go to drawable1 whatever drawable was passed in.
                val keysList: List<String> = ArrayList(textpMaps.keys)
                var tempCount = inputTextCount - 1
                while (index < keysList.size) {
                    textKey = keysList[index]
                    drawable1!!.updateBitmap(IMAGE_KEY_PREFIX + tempCount, textAsBitmap(textKey))

                    tempCount++

                    index++
                }
            } else {
                // In this mode each key is a text layer name and its value is the replacement
                // string.
                keys = textpMaps.keys.iterator()
                while (keys.hasNext()) {
                    key = keys.next()
                    val text = textpMaps[key]
                    drawable.updateTextWithJsonText(key, text)
                }
            }


        }
        if (fontPath != null) {
            drawable.setFontFilePath(fontPath)
        }
    }

    /**
     * Replaces the bitmap under key in drawable1 and records it in json1ReplaceBitmaps. Nothing
     * changes while drawable1 is null. Only IOException is caught, so other exceptions reach the
     * caller.
     */
    fun updateImage(
        context: Context?,
        key: String,
        path: String?,
        width: Int,
        height: Int,
        uploadBlankImage: Boolean
    ) {
        try {
            if (!uploadBlankImage) {
                val rotationRequiredBitmap =
                    ImageRotationHelper.getCorrectlyOrientedImage(context!!, path!!, width, height)
                // A null result from the rotation helper switches to Glide, which loads the same
                // path without the size arguments.
                if (rotationRequiredBitmap != null) {
                    if (drawable1 != null) {
                        drawable1!!.updateBitmap(key, rotationRequiredBitmap)
                        json1ReplaceBitmaps[key] = rotationRequiredBitmap
                    }
                } else {
                    // Fall back to loading the image through Glide
                    if (drawable1 != null) {
                        // submit() runs the request asynchronously, so the bitmap reaches
                        // drawable1 and the map inside onResourceReady, after updateImage has
                        // already returned.
                        Glide.with(context)
                            .asBitmap()
                            .load(path)
                            .listener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    Log.e("snap", "Bitmap conversion failed")
                                    // Returning false lets Glide continue its normal failure
                                    // handling. The drawable keeps its previous bitmap.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Bitmap, model: Any,
                                    target: Target<Bitmap>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    Log.e("snap ", "Snap =$resource")
                                    if (resource != null) {
                                        drawable1!!.updateBitmap(key, resource)
                                        json1ReplaceBitmaps[key] = resource
                                    } else {
                                        drawable1!!.updateBitmap(
                                            key,
                                            Bitmap.createBitmap(
                                                width,
                                                height,
                                                Bitmap.Config.ARGB_8888,
                                            )
                                        )
                                        json1ReplaceBitmaps[key] = Bitmap.createBitmap(
                                            width,
                                            height,
                                            Bitmap.Config.ARGB_8888
                                        )
                                    }
                                    // Returning false leaves the loaded resource to Glide's normal
                                    // delivery to its target.
                                    return false
                                }
                            }).submit()
                    }
                }
            } else {
                Utils.log("Update imaige with key to blank:" + key)
                // A blank request gives a fully transparent width-by-height bitmap. The map
                // receives a second blank bitmap of the same size, not the instance passed to the
                // drawable.
                if (drawable1 != null) {
                    drawable1!!.updateBitmap(
                        key, Bitmap.createBitmap(
                            width,
                            height,
                            Bitmap.Config.ARGB_8888
                        )
                    )
                    json1ReplaceBitmaps[key] =
                        (Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
                }
            }
        } catch (e: IOException) {
            Utils.log("EXCEPTION WHILE UPDATING IMAGE: " + e.localizedMessage)
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "AEAsset"
        /**
         * Joined with an index to form slot keys such as image_0, used both for photos and for
         * rendered text.
         */
        const val IMAGE_KEY_PREFIX = "image_"
    }

    /**
     * Sizes of zero or less do nothing, because Bitmap.createBitmap rejects non-positive
     * dimensions.
     */
    fun emptyImagesFromAeAsset(key: String, width: Int, height: Int) {
        if (drawable1 != null) {
            if (width > 0 && height > 0) {
                Utils.log("emptyImagesFromAeAsset...")
                val blankBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                drawable1!!.updateBitmap(key, blankBitmap)
                json1ReplaceBitmaps[key] =
                    (Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
            }

        }
    }

    /**
     * In text-bitmap mode, slots start at inputTextCount - 1 and empty strings are skipped without
     * leaving gaps. For example, with inputTextCount 3 and texts ["a", "", "b"], image_2 shows "a"
     * and image_3 shows "b".
     */
    fun updateText(replaceTexts: List<String>, texts: ArrayList<String>) {
        Log.e("asdfasdf", "updateText")
        drawable1?.let {
            if (newTextVideoType) {
                var tempCount = inputTextCount - 1
                Log.e(
                    "asdfasdf",
                    "update text temp Count: $tempCount" + "input text count: $inputTextCount"
                )
                if (texts.size > 0) {
                    for (i in texts.indices) {
                        if (texts[i] != "") {
                            Log.e("asdfasdf", "update text adding as bitmap")
                            it.updateBitmap(IMAGE_KEY_PREFIX + tempCount, textAsBitmap(texts[i]))
                            tempCount++
                        }
                    }
                } else {
                    for (i in replaceTexts.indices) {
                        Log.e("asdfasdf", "update text as empty bitmap")
                        it.updateBitmap(IMAGE_KEY_PREFIX + tempCount, textAsBitmap(""))
                        tempCount++
                    }
                }
            } else {
                // Pairs are matched by position, and only up to the shorter list. Each pair is
                // applied to drawable1 and recorded in json1ReplaceTexts.
                var i = 0
                // iterate over the data
                while (i < replaceTexts.size && i < texts.size) {
                    it.updateTextWithJsonText(
                        replaceTexts[i],
                        texts[i]
                    )
                    json1ReplaceTexts[replaceTexts[i]] = texts[i]
                    i++
                }
            }
        }
    }


    /**
     * Each FontDetails is drawn into a bitmap under its own ref_id. These bitmaps are not recorded
     * in any map, so replaceJsonAsset does not apply them again.
     */
    fun updateInputTextText(inputTextData: List<FontDetails>) {
        drawable1?.let { lsoAeDrawable ->

            for (i in inputTextData.indices) {
                lsoAeDrawable.updateBitmap(
                    inputTextData[i].ref_id,
                    inputIextAsBitmap(inputTextData[i])
                )
            }
        }
    }


    /**
     * Same slot rule as updateText in text-bitmap mode. In the other mode the texts are only
     * recorded in json1ReplaceTexts and show up once replaceJsonAsset runs.
     */
    fun showPrevTexts(replaceTexts: List<String>, texts: List<String>) {
        drawable1?.let {
            if (newTextVideoType) {
                var tempCount = inputTextCount - 1
                for (i in texts.indices) {
                    if (texts[i] != "") {
                        it.updateBitmap(IMAGE_KEY_PREFIX + tempCount, textAsBitmap(texts[i]))
                        tempCount++
                    }
                }
            } else {
                var i = 0
                while (i < replaceTexts.size && i < texts.size) {
                    json1ReplaceTexts[replaceTexts[i]] = texts[i]
                    i++
                }
            }
        }
    }

    /**
     * Clears json1ReplaceBitmaps and then fills image_0, image_1 and so on from the list by
     * position. A null path gives a blank width-by-height bitmap. A path the helper cannot decode
     * leaves that slot untouched and unrecorded.
     */
    fun showImages(context: Context?, images: List<String?>?, width: Int, height: Int) {
        if (images != null) {
            json1ReplaceBitmaps.clear()

            for (i in images.indices) {
                try {
                    if (context != null && images[i] != null) {
                        drawable1?.let {

                            val rotationRequiredBitmap =
                                ImageRotationHelper.getCorrectlyOrientedImage(
                                    context,
                                    images[i]!!,
                                    width,
                                    height
                                )
                            if (rotationRequiredBitmap != null) {
                                Utils.log("key:" + "image" + "_" + "_" + i + " url: " + images[i])
                                it.updateBitmap(IMAGE_KEY_PREFIX + i, rotationRequiredBitmap)
                                json1ReplaceBitmaps[IMAGE_KEY_PREFIX + i] =
                                    (rotationRequiredBitmap)
                            }
                        }
                    } else if (context != null && images[i] == null && drawable1 != null) {
                        drawable1!!.updateBitmap(
                            IMAGE_KEY_PREFIX + i, Bitmap.createBitmap(
                                width,
                                height,
                                Bitmap.Config.ARGB_8888
                            )
                        )
                        json1ReplaceBitmaps[IMAGE_KEY_PREFIX + i] =
                            (Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Decodes the file downsampled by a power of two, so that large photos are not loaded at full
     * resolution. decodeFile returns null if the file cannot be decoded.
     */
    fun decodeSampledBitmapFromResource(res: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        var reqWidth = reqWidth
        var reqHeight = reqHeight
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        // This first pass fills only outWidth and outHeight, without allocating pixels, so that
        // the sample size can be computed.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(res, options)

        if (reqWidth == 0 || reqHeight == 0) {
            reqWidth = this.width
            reqHeight = this.height
        }

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(res, options)
    }


    /**
     * Doubles the sample size while the halved source still meets both requested sizes. For
     * example, a 4000x3000 source with a 440x780 request gives halfWidth 2000 and halfHeight 1500;
     * at 1, 1500 >= 780 and 2000 >= 440, so the size becomes 2; at 2, 750 < 780, so it returns 2
     * and the decode is 2000x1500.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // A source already within the requested size in both dimensions keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Draws text on a transparent boxWidth-by-boxHeight bitmap using fontSize and textColor. An
     * alignment other than LEFT, RIGHT or CENTER returns the bitmap blank.
     */
    fun textAsBitmap(text: String): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        if (fontPath != null) {
            // The typeface comes from the asset named fontName; fontPath only decides whether a
            // typeface is loaded at all.
            paint.typeface = Typeface.createFromAsset(context!!.assets, fontName)
        }
        paint.textSize = fontSize
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // missing "#".
        paint.color = Color.parseColor(textColor)
        // ascent() is negative, so this gives the distance from the top of the bitmap to the
        // baseline. LEFT alignment uses it as the y coordinate.
        val baseline = -paint.ascent()
        val textWidth = paint.measureText(text).toInt()
        val textHeight = (baseline + paint.descent()).toInt()
        val newWidth = if (textWidth == boxWidth) textWidth else boxWidth
        val newHeight = if (textHeight == boxHeight) textHeight else boxHeight
        val image = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(image)
        when (textAlignment) {
            "LEFT" -> canvas.drawText(text, 0f, baseline, paint)
            "RIGHT" -> drawText(canvas, paint, text, newHeight, newWidth, "RIGHT")
            "CENTER" -> drawText(canvas, paint, text, newHeight, newWidth, "CENTER")
            else -> {}
        }
        return image
    }

    /**
     * Uses user_text, or sample_text when user_text is empty, cut to char_limit characters. For
     * example, a 14-character text with char_limit 10 keeps its first 10 characters.
     */
    fun inputIextAsBitmap(fontDetails: FontDetails): Bitmap {
        var text = (if (fontDetails.user_text == "") fontDetails.sample_text else fontDetails.user_text) ?: ""
        if (text.length > fontDetails.char_limit) {
            text = text.substring(0, fontDetails.char_limit)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        if (fontPath != null) {
            val fontId = fontDetails.font_id
            // A missing or unknown font_id falls back to arial_black.otf from assets.
            if (fontId != null && isAssetExists(fontId)) {
                paint.typeface = Typeface.createFromAsset(context!!.assets, fontId)
            } else {
                paint.typeface = Typeface.createFromAsset(context!!.assets, "arial_black.otf")
            }
        }
        paint.textSize = fontDetails.size
        paint.color = Color.parseColor(fontDetails.color)
        val baseline = -paint.ascent()
        val textWidth = paint.measureText(text).toInt()
        var newHeight = (baseline + paint.descent()).toInt()
        // Both branches end at box_width and box_height, so the bitmap size comes from FontDetails
        // rather than from the measured text.
        val newWidth = if (textWidth != fontDetails.box_width) fontDetails.box_width else textWidth
        newHeight = if (newHeight != fontDetails.box_height) fontDetails.box_height else newHeight
        val image = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(image)
        when (fontDetails.text_alignment) {
            "LEFT" -> canvas.drawText(text, 0f, baseline, paint)
            "RIGHT" -> drawText(canvas, paint, text, newHeight, newWidth, "RIGHT")
            "CENTER" -> drawText(canvas, paint, text, newHeight, newWidth, "CENTER")
            else -> {}
        }
        return image
    }

    /**
     * Positions the text by its pixel bounds rather than by font metrics. For CENTER, with a width
     * of 500 and bounds 200 wide starting at left 4, x = 250 - 100 - 4 = 146. For a height of 70,
     * bounds 40 high and bottom 8, y = 35 + 20 - 8 = 47, which centres the glyphs vertically.
     */
    fun drawText(
        canvas: Canvas,
        paint: Paint,
        text: String,
        cHeight: Int,
        cWidth: Int,
        alignment: String
    ) {
        val textBounds = Rect()
        // getTextBounds on the next line overwrites these clip bounds, so only the text bounds are
        // used.
        canvas.getClipBounds(textBounds)
        // The x values below assume left alignment; another Paint.Align setting would shift the
        // text again.
        paint.textAlign = Paint.Align.LEFT
        paint.getTextBounds(text, 0, text.length, textBounds)

        val x: Float = if (alignment == "CENTER") {
            cWidth / 2f - textBounds.width() / 2f - textBounds.left
        } else if (alignment == "RIGHT") {
            cWidth - textBounds.width().toFloat()
        } else {
            0f
        }
        val y = cHeight / 2f + textBounds.height() / 2f - textBounds.bottom
        canvas.drawText(text, x, y, paint)
    }

    private fun calculateMaxTextSize(
        text: String?,
        paint: Paint?,
        maxWidth: Int,
        maxHeight: Int
    ): Float {
        if (text == null || paint == null) return 0f
        val bounds = Rect()
        var i = 1f
        while (true) {
            paint.getTextBounds(text, 0, text.length, bounds)
            if (bounds.width() < maxWidth) {
                if (bounds.height() >= maxHeight) {
                    return i - 1
                }
                i += 1f
                paint.textSize = i
            } else {
                return i - 1
            }
        }
    }

    /**
     * Searches only the top level of the app's assets. An IOException while listing counts as not
     * found.
     */
    private fun isAssetExists(filename: String): Boolean {
        return try {
            context!!.assets.list("")?.contains(filename) == true
        } catch (e: IOException) {
            false
        }
    }

    private fun setJsonFontPath(drawable: LSOAeDrawable) {
    }
}
