/*
 * Bundles an Applications value with a Uri and a nullable path string.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import android.net.Uri
import app.com.brochill.ui.fragments.createvideo.Applications

data class SharedFlow(
    var application: Applications, var uri:Uri, var path:String?
)
