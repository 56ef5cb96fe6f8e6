/*
 * Dismiss callback for CustomDialogListView that does nothing when the popup is cancelled.
 */
package com.image.stories.images.photoediting

import com.image.stories.images.component.CustomDialogListView

class ReportDismissListener : CustomDialogListView.OnDismiss {
    override fun cancelPopup() {

    }

}
