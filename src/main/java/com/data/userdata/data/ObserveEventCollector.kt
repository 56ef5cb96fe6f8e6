/*
 * Flow collector that hands every emitted UserDataEvent, one at a time, directly to the supplied
 * callback.
 */
package com.data.userdata.data

import com.data.userdata.data.model.UserDataEvent
import kotlinx.coroutines.flow.FlowCollector

class ObserveEventCollector(
    private val postEvent: (UserDataEvent) -> Unit
) : FlowCollector<UserDataEvent> {

    override suspend fun emit(value: UserDataEvent) {
        postEvent(value)
    }
}
