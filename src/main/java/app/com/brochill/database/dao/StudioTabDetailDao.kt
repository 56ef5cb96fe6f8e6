/*
 * Room DAO for studiotabdetailentity. It replaces rows on insert and clears the table. It returns
 * the rows matching an id, either once or as LiveData that updates when the table changes.
 */
package app.com.brochill.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.com.brochill.database.model.StudioTabDetailEntity

@Dao
interface StudioTabDetailDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStudioTabDetail(studioDetailEntity: StudioTabDetailEntity)

    @Query("DELETE FROM studiotabdetailentity")
    fun deleteStudioTabDetail(): Int

    /**
     * id is the primary key, so the list holds at most one entity. A null id compares as NULL in
     * SQL and matches nothing, giving an empty list.
     */
    @Query("SELECT * FROM studiotabdetailentity where id=:id")
    fun getStudioTabDetaillive(id : Long?):LiveData<List<StudioTabDetailEntity>>

    @Query("SELECT * FROM studiotabdetailentity where id=:id")
    fun getStudioTabDetail(id : Long?): List<StudioTabDetailEntity>

}
