/*
 * Room DAO for the studiotabentity table. It inserts with replace, deletes all rows, and looks
 * rows up either unfiltered or by language. The lookups come in blocking and LiveData forms.
 */
package app.com.brochill.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.com.brochill.database.model.StudioTabEntity

@Dao
interface StudioTabDao  {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStudioTab(dashTabEntity : StudioTabEntity)

    /**
     * Deletes every row and returns how many were removed, 0 on an empty table.
     */
    @Query("DELETE FROM studiotabentity")
    fun deleteStudioTab() : Int

    @Query("SELECT * FROM studiotabentity")
    fun getStudioTabEnt() : StudioTabEntity

    @Query("SELECT * FROM studiotabentity where language =:lang")
    fun getStudiohTabEntByL(lang: String) :Long?


    @Query("SELECT * FROM studiotabentity where language =:lang")
    fun getStudioTabByLan(lang: String) :StudioTabEntity

    /**
     * Room re-runs this query and emits again whenever the table changes.
     */
    @Query("SELECT * FROM studiotabentity where language =:lang")
    fun getStudioTabByLanLive(lang : String) :LiveData<StudioTabEntity>

}
