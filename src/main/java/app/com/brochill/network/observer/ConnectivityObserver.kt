/*
 * Contract that reports connectivity changes as a Flow of one of four Status values.
 */
package app.com.brochill.network.observer

import kotlinx.coroutines.flow.Flow

interface ConnectivityObserver {

    fun observe(): Flow<Status>

    enum class Status{
        Available, Unavailable, Losing, Lost
    }

}
