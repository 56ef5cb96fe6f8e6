/*
 * Room queries that save native ad layout JSON and read it back by layout name or update time.
 */
package app.com.brochill.feed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface DynamicNativeAdsDao {
    @Upsert
    suspend fun upsertJsonData(data : List<DynamicNativeAdJson>)

    /**
     * Yields null when no row has that layout name.
     */
    @Query("SELECT native_layout_data from DynamicNativeAdJson where native_layout_name == :layoutName")
    suspend fun getAdJsonString(layoutName : String) : String?

    @Query("SELECT native_layout_name, updated_at from DynamicNativeAdJson")
    suspend fun getTimeKey(): List<DynamicNativeTimeKey>
}
