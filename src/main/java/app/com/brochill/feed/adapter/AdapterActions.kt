/*
 * Closed set of actions that feed adapters hand back to their host instead of acting themselves.
 * Because the class is sealed, a when expression over it can be exhaustive, and adding a subtype
 * makes each such when fail to compile until it handles the new case.
 */
package app.com.brochill.feed.adapter

import android.content.Intent
import app.com.brochill.feed.CollectionFeedInitData
import app.com.brochill.feed.FeedViews
import app.com.brochill.network.model.BroadcastMessageModel
import app.com.brochill.notification.BannerNotificationClick

sealed class AdapterActions {
    data class StartActivity(val intent: Intent) : AdapterActions()
    data class SendEvents(val name: String) : AdapterActions()
    data class StartCollectionActivity(val collectionData: CollectionFeedInitData) :
        AdapterActions()


    data class LoadAPage(val page: Int, val groupLangUrl: String) : AdapterActions()
    /**
     * A singleton object because it carries no data, so match it with is or by identity.
     */
    object BackToTop : AdapterActions()

    data class ShowView(val feedView: FeedViews) : AdapterActions()
    data class BroadcastToTab(val broadcast: BroadcastMessageModel) : AdapterActions()
    data class OpenQuotes(val position: Int)  : AdapterActions()
    data class NotificationHolder(val response: BannerNotificationClick) : AdapterActions()


}
