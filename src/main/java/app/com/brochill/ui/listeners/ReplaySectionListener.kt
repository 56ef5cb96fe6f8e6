/*
 * Callbacks to load replies after a given comment and to handle a banner notification click.
 */
package app.com.brochill.ui.listeners

import app.com.brochill.network.model.CommentItem
import app.com.brochill.notification.BannerNotificationClick

//Interface to declare Custom OnClick Listener
interface ReplaySectionListener {
    fun fetchReplay(lastComment: CommentItem)
    fun notification(banner: BannerNotificationClick)
}
