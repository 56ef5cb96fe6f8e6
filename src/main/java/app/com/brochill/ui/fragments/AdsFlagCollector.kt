/*
 * Any emitted value, whatever its number, refreshes the adapter's session-ads flag from Utils and
 * redraws every item.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.util.Utils

import kotlinx.coroutines.flow.FlowCollector

class AdsFlagCollector(val fragment: PlayVideoFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.adapter.shouldShowSessionAds = Utils.shouldShowSessionAds()
        fragment.adapter.notifyDataSetChanged()
    }

}
