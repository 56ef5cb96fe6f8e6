package app.com.brochill.database.dao

import app.com.brochill.database.model.userhistory.UserHistory

interface UserHistoryDao {
    fun addUserHistory(userHistory: UserHistory)

    /**
     * The stored history, or null when nothing is stored yet.
     */
    val userHistory: UserHistory?

    /**
     * Takes no argument, so it cannot target a single entry.
     */
    fun deleteUserHistory()

    fun updateUserHistory(userHistory: UserHistory)

}
