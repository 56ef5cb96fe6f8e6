package app.com.brochill.database.dao

import app.com.brochill.database.model.userhistory.UserHistory

interface UserHistoryDao {
    fun addUserHistory(userHistory: UserHistory)

    /**
     * Returns a non-null value, so implementations must supply one even when nothing is stored.
     */
    fun getUserHistory(): UserHistory

    /**
     * Takes no argument, so it cannot target a single entry.
     */
    fun deleteUserHistory()

    fun updateUserHistory(userHistory: UserHistory)

}
