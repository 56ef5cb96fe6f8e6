/*
 * Room DAO that saves, deletes and fetches cached bitmaps by url in the CacheImageData table.
 */
package app.com.brochill.feed

import android.graphics.Bitmap
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface CacheBitmapDao {

    /**
     * Inserts the row, or replaces the existing row with the same primary key. Every method
     * suspends, so it must be called from a coroutine.
     */
    @Upsert
    suspend fun upsertBitmap(data : CacheImageData)

    @Query("DELETE FROM CacheImageData where url =:url")
    suspend fun deleteBitmap(url : String)

    /**
     * Returns null when no row has this url.
     */
    @Query("SELECT bitmap FROM CacheImageData where url=:url")
    suspend fun getBitmap(url: String) : Bitmap?
}
