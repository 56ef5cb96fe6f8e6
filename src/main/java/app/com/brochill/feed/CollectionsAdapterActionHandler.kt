/*
 * Wraps the fragment as a function-typed callback that passes each StartCollectionActivity action
 * unchanged to its triggerAction.
 */
package app.com.brochill.feed

import app.com.brochill.feed.adapter.AdapterActions

class CollectionsAdapterActionHandler(private val fragment: CentralizedFeedFragment) :
    (AdapterActions.StartCollectionActivity) -> Unit {
    override fun invoke(action: AdapterActions.StartCollectionActivity) {
        fragment.triggerAction(action)
    }
}
