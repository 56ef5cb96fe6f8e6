/*
 * Stores decoded images in CacheImageData keyed by url: a lookup returns null when no row has the
 * url, an upsert replaces an existing entry, and a delete drops one.
 */
package com.data.userdata.data.local.relational.dao

import android.graphics.Bitmap
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.data.userdata.data.model.CacheImageData

@Dao
interface CacheBitmapDao {

    @Query("SELECT bitmap FROM CacheImageData WHERE url = :url")
    suspend fun getBitmap(url: String): Bitmap?

    @Upsert
    suspend fun upsertBitmap(data: CacheImageData)

    @Query("DELETE FROM CacheImageData WHERE url = :url")
    suspend fun deleteBitmap(url: String)

}
