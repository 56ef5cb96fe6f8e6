/*
 * Enumerates three event kinds: shown, answered and closed.
 */
package com.data.userdata.data.model

enum class UserDataEvent {
    SHOWN,
    ANSWERED,
    CLOSED
}
