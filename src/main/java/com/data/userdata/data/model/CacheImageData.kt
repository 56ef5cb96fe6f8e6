/*
 * Pairs a URL string with an in-memory Bitmap; neither field may be null.
 */
package com.data.userdata.data.model

import android.graphics.Bitmap

data class CacheImageData(val url: String, val bitmap: Bitmap)
