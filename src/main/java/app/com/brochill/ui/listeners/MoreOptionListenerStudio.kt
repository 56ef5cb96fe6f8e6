/*
 * Callback for a more-options tap with its view, card id and URL type.
 */
package app.com.brochill.ui.listeners

import android.view.View

interface MoreOptionListenerStudio {
    fun onClick(itemView: View, card_id: String, urlType: String)
}
