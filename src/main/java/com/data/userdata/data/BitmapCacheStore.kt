/*
 * Holds one bitmap with its URL and, when store is called, upserts them as one cached image row
 * through the repository's local database.
 */
package com.data.userdata.data

import android.graphics.Bitmap
import com.data.userdata.data.model.CacheImageData

internal class BitmapCacheStore(
    private val impl: DataPointsRepositoryImpl,
    private val bitmap: Bitmap,
    private val imageUrl: String
) {

    suspend fun store() {
        impl.localDb.cacheImageDao.upsertBitmap(
            CacheImageData(imageUrl, bitmap)
        )
    }
}
