/*
 * Room DAO for the rate_app table, which stores rating state and usage counters. Reads target the
 * row with id 1. The UPDATE statements have no WHERE clause, so each one sets its column on every
 * row present.
 */
package app.com.brochill.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.com.brochill.database.model.rateApp.RateApp
import java.util.Date

@Dao
interface RateAppDao {
    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRateApp(rateApp: RateApp)

    /**
     * Returns null when no row with id 1 exists yet.
     */
    @Query("select * from rate_app where id = 1")
    fun fetchRateApp() : RateApp?

    @Query("UPDATE rate_app SET user_rated_app = :rate")
    fun updateUserRatedApp(rate: Boolean)

    /**
     * Writes the given number into no_of_times_app_opened.
     */
    @Query("UPDATE rate_app SET no_of_times_app_opened = :no")
    fun updateNoOfTimesDismissed(no: Int)

    @Query("UPDATE rate_app SET last_time_opened = :time")
    fun updateLastTime(time: Date)


    @Query("UPDATE rate_app SET like_count = :likeCount")
    fun updatelikeCount(likeCount: Int)

    @Query("UPDATE rate_app SET view_count = :viewCount")
    fun updateViewCount(viewCount: Int)

    @Query("UPDATE rate_app SET comment_count = :commentCount")
    fun updatecommentCount(commentCount: Int)

    @Query("UPDATE rate_app SET try_count = :tryCount")
    fun updatetryCount(tryCount: Int)

    @Query("UPDATE rate_app SET share_count = :shareCount")
    fun updateshareCount(shareCount: Int)

    @Query("UPDATE rate_app SET share_apk_count = :shareApkCount")
    fun updateshareApkCount(shareApkCount: Int)

}
