package app.com.brochill.database.model.userData

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LoggedInUserDao : BaseDao<LoggedInUser> {

    /**
     * Only the first row is returned if several exist, and null when there is none.
     */
    @get:Query("Select * from logged_in_user")
    val profileData: LoggedInUser?

    /**
     * Removes all rows.
     */
    @Query("DELETE FROM logged_in_user")
    fun deteleProfileData()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfileData(profileData: LoggedInUser)

}
